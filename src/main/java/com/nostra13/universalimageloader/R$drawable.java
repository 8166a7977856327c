/*
 * Assigns a fixed int identifier to each drawable resource name as public static final constants
 * in a class that holds no state and runs no code. Callers read a field such as R$drawable.about
 * and pass the int to whatever platform call loads or shows a drawable by identifier. Every value
 * lies between 0x7f070000 (2131165184) and 2131165866, so all share the upper bits 0x7f07 and
 * differ only in the low part. Names appear in character-code order and values rise with them,
 * with some steps larger than one. No field depends on another, so nothing must be called or set
 * up in any order before use.
 */
package com.nostra13.universalimageloader;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated from outside; its only use is static field access. The dollar sign is a legal Java
 * identifier character, so R$drawable is a plain top-level class name here and is written as is in
 * source that refers to it.
 */
public final class R$drawable {

	/**
	 * Each field is static final with a constant initializer, so it is a compile-time constant:
	 * the Java compiler copies the number into every class that reads it, and it can serve as a
	 * switch case label or annotation value. Changing a value here therefore affects callers only
	 * once they are recompiled. This one is the lowest value in the class, 0x7f070000, which is
	 * 2131165184 in decimal.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070000;
	/**
	 * 0x7f070001 is 2131165185, exactly one above the field before it. Hex and decimal literals
	 * yield the same int type, so the mix of radixes across this class has no effect on behaviour
	 * or comparison.
	 */
	public static final int abc_action_bar_item_background_material = 0x7f070001;
	/**
	 * The decimal 2131165186 is the same number as 0x7f070002, so this field continues the run
	 * from the two hex values above without a break.
	 */
	public static final int abc_btn_borderless_material = 2131165186;
	/**
	 * 0x7f070003 works out to 2131165184 + 3 = 2131165187, which sits between 2131165186 above and
	 * 2131165188 below, keeping the values in ascending order.
	 */
	public static final int abc_btn_check_material = 0x7f070003;
	/**
	 * Same name as the field above plus a suffix; because a string that is a prefix of another
	 * sorts first, the longer name comes after it and gets the next value, 2131165188.
	 */
	public static final int abc_btn_check_material_anim = 2131165188;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131165189;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131165190;
	public static final int abc_btn_colored_material = 2131165191;
	public static final int abc_btn_default_mtrl_shape = 2131165192;
	/**
	 * 0x7f070009 is 2131165184 + 9 = 2131165193, one above abc_btn_default_mtrl_shape (2131165192)
	 * and one below abc_btn_radio_material_anim (2131165194), so this hex literal is consistent
	 * with its decimal neighbours.
	 */
	public static final int abc_btn_radio_material = 0x7f070009;
	public static final int abc_btn_radio_material_anim = 2131165194;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131165195;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131165196;
	/**
	 * Numeric suffixes are compared as text, not as numbers; "00001" and "00012" happen to sort in
	 * numeric order only because they have the same number of digits.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165197;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165198;
	public static final int abc_cab_background_internal_bg = 2131165199;
	public static final int abc_cab_background_top_material = 2131165200;
	public static final int abc_cab_background_top_mtrl_alpha = 2131165201;
	public static final int abc_control_background_material = 2131165202;
	public static final int abc_dialog_material_background = 2131165203;
	public static final int abc_edit_text_material = 2131165204;
	public static final int abc_ic_ab_back_material = 2131165205;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131165206;
	public static final int abc_ic_clear_material = 2131165207;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165208;
	public static final int abc_ic_go_search_api_material = 2131165209;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165210;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131165211;
	public static final int abc_ic_menu_overflow_material = 2131165212;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165213;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165214;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131165215;
	public static final int abc_ic_search_api_material = 2131165216;
	public static final int abc_ic_star_black_16dp = 2131165217;
	public static final int abc_ic_star_black_36dp = 2131165218;
	public static final int abc_ic_star_black_48dp = 2131165219;
	public static final int abc_ic_star_half_black_16dp = 2131165220;
	public static final int abc_ic_star_half_black_36dp = 2131165221;
	public static final int abc_ic_star_half_black_48dp = 2131165222;
	public static final int abc_ic_voice_search_api_material = 2131165223;
	public static final int abc_item_background_holo_dark = 2131165224;
	public static final int abc_item_background_holo_light = 2131165225;
	public static final int abc_list_divider_material = 2131165226;
	public static final int abc_list_divider_mtrl_alpha = 2131165227;
	public static final int abc_list_focused_holo = 2131165228;
	public static final int abc_list_longpressed_holo = 2131165229;
	public static final int abc_list_pressed_holo_dark = 2131165230;
	public static final int abc_list_pressed_holo_light = 2131165231;
	public static final int abc_list_selector_background_transition_holo_dark = 2131165232;
	public static final int abc_list_selector_background_transition_holo_light = 2131165233;
	public static final int abc_list_selector_disabled_holo_dark = 2131165234;
	public static final int abc_list_selector_disabled_holo_light = 2131165235;
	public static final int abc_list_selector_holo_dark = 2131165236;
	public static final int abc_list_selector_holo_light = 2131165237;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;
	public static final int abc_popup_background_mtrl_mult = 2131165239;
	public static final int abc_ratingbar_indicator_material = 2131165240;
	public static final int abc_ratingbar_material = 2131165241;
	public static final int abc_ratingbar_small_material = 2131165242;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;
	public static final int abc_scrubber_track_mtrl_alpha = 2131165247;
	public static final int abc_seekbar_thumb_material = 2131165248;
	public static final int abc_seekbar_tick_mark_material = 2131165249;
	public static final int abc_seekbar_track_material = 2131165250;
	public static final int abc_spinner_mtrl_am_alpha = 2131165251;
	public static final int abc_spinner_textfield_background_material = 2131165252;
	public static final int abc_switch_thumb_material = 2131165253;
	public static final int abc_switch_track_mtrl_alpha = 2131165254;
	public static final int abc_tab_indicator_material = 2131165255;
	public static final int abc_tab_indicator_mtrl_alpha = 2131165256;
	public static final int abc_text_cursor_material = 2131165257;
	public static final int abc_text_select_handle_left_mtrl_dark = 2131165258;
	public static final int abc_text_select_handle_left_mtrl_light = 2131165259;
	public static final int abc_text_select_handle_middle_mtrl_dark = 2131165260;
	public static final int abc_text_select_handle_middle_mtrl_light = 2131165261;
	public static final int abc_text_select_handle_right_mtrl_dark = 2131165262;
	public static final int abc_text_select_handle_right_mtrl_light = 2131165263;
	public static final int abc_textfield_activated_mtrl_alpha = 2131165264;
	public static final int abc_textfield_default_mtrl_alpha = 2131165265;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131165266;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131165267;
	public static final int abc_textfield_search_material = 2131165268;
	public static final int abc_vector_test = 2131165269;
	/**
	 * about is 2131165270, and 2131165270 − 2131165184 = 86, which is 0x56, so in hex this value
	 * would be written 0x7f070056. It follows abc_vector_test because at the third character 'c'
	 * sorts before 'o'.
	 */
	public static final int about = 2131165270;
	public static final int about_bg_text_selector = 2131165271;
	public static final int access_tip_arrow = 2131165272;
	public static final int action_item_btn = 2131165273;
	public static final int action_item_card_selector = 2131165274;
	public static final int action_item_selected = 2131165275;
	public static final int ad_button_bg = 2131165276;
	public static final int ad_button_selector = 2131165277;

	/**
	 * The value here is 2131165279 while ad_button_selector above is 2131165277; no field in this
	 * class holds 2131165278. Values are therefore not contiguous, and adding an offset to one
	 * field does not reliably give another field's value.
	 */
	public static final int ad_charge_bg = 2131165279;
	public static final int ad_icon = 2131165280;
	public static final int ad_icon1 = 2131165281;
	public static final int ad_popwindow_fb_bg = 2131165282;
	public static final int ad_popwindow_white_bg = 2131165283;
	public static final int adimg_bak = 2131165284;
	public static final int advance_item_selector = 2131165285;
	public static final int anim_ram_round = 2131165286;
	public static final int apk_clean = 2131165287;
	public static final int app_icon = 2131165288;
	public static final int app_icon_exit = 2131165289;
	public static final int applock_9 = 2131165290;
	public static final int applock_arrow = 2131165291;

	/**
	 * Jumps from 2131165291 (applock_arrow) to 2131165295, a step of four, so the blank line above
	 * happens to coincide with a gap in the numbering.
	 */
	public static final int arrow_list_common_rest_left = 2131165295;
	public static final int arrow_list_common_rest_right = 2131165296;
	public static final int arrow_list_down = 2131165297;
	public static final int arrow_list_up = 2131165298;

	/**
	 * 2131165300 follows arrow_list_up at 2131165298, again a step of two rather than one.
	 */
	public static final int arrow_widget_rest_right = 2131165300;

	/**
	 * back is 2131165302, two above arrow_widget_rest_right (2131165300); as elsewhere, the gap
	 * carries no meaning that callers can rely on.
	 */
	public static final int back = 2131165302;
	public static final int background_button_float = 2131165303;
	public static final int backup_window_list_selector = 2131165304;
	public static final int base_bg = 2131165305;
	public static final int base_bg_dark = 2131165306;
	public static final int base_bg_light = 2131165307;
	public static final int base_button = 2131165308;
	public static final int base_button_on = 2131165309;
	public static final int base_card = 2131165310;
	public static final int base_card_group_selector = 2131165311;
	public static final int base_card_group_with_line_selector = 2131165312;
	public static final int base_card_press = 2131165313;
	public static final int base_card_selector = 2131165314;
	public static final int base_card_without_sep_selector = 2131165315;
	public static final int base_checkbox_selector = 2131165316;
	public static final int base_group_normal = 2131165317;
	public static final int base_group_normal_with_line = 2131165318;
	public static final int base_group_pressed = 2131165319;
	public static final int base_group_pressed_with_line = 2131165320;
	public static final int base_horizontal_separator = 2131165321;
	public static final int base_item_normal = 2131165322;
	public static final int base_item_pressed = 2131165323;
	public static final int base_list_bg = 2131165324;
	public static final int base_list_bg_light = 2131165325;
	public static final int base_list_selector = 2131165326;
	public static final int base_long_button_focus = 2131165327;
	public static final int base_md_btn_selected = 2131165328;
	public static final int base_md_btn_selector = 2131165329;
	public static final int base_pane_middle_bg = 2131165330;
	public static final int base_pane_title_bg = 2131165331;
	public static final int base_preference_checkbox_selector = 2131165332;
	public static final int base_pressed_holo_light = 2131165333;
	public static final int base_switch_selector = 2131165334;
	public static final int base_tab_indicator = 2131165335;
	public static final int base_tab_indicator_bg = 2131165336;
	public static final int base_tab_indicator_show = 2131165337;
	public static final int base_tab_selector = 2131165338;
	public static final int base_tools_back = 2131165339;
	public static final int base_tools_bg = 2131165340;
	public static final int base_tools_bg_xml = 2131165341;
	public static final int base_tools_tab_black = 2131165342;
	public static final int base_tools_tab_selector = 2131165343;
	public static final int base_tools_tab_white = 2131165344;
	public static final int base_tools_titlebar_bg = 2131165345;
	public static final int base_tools_titlebar_selector = 2131165346;
	public static final int base_vertical_separator = 2131165347;
	public static final int base_white_checkbox_selector = 2131165348;
	public static final int base_widget_bg = 2131165349;
	public static final int base_widget_bottom_blue = 2131165350;

	/**
	 * battery_0 through battery_80 are ordered as text: battery_100 (2131165352) comes before
	 * battery_20 (2131165353) because at the first differing character '1' sorts before '2'.
	 * Picking one of these fields from a numeric level therefore cannot be done by adding an
	 * offset to battery_0; a lookup keyed on the level is needed.
	 */
	public static final int battery_0 = 2131165351;
	public static final int battery_100 = 2131165352;
	public static final int battery_20 = 2131165353;
	public static final int battery_40 = 2131165354;
	public static final int battery_60 = 2131165355;
	public static final int battery_80 = 2131165356;
	public static final int battery_charging = 2131165357;
	public static final int battery_f = 2131165358;
	public static final int battery_i = 2131165359;

	/**
	 * 2131165361 is two above battery_i (2131165359), so the blank line here again lines up with a
	 * skipped value.
	 */
	public static final int bg_blue_with_line = 2131165361;

	public static final int bg_default_icon = 2131165363;
	public static final int bg_fm_image_list = 2131165364;
	public static final int bg_ok_line = 2131165365;
	public static final int bg_orange_with_line = 2131165366;
	public static final int bg_progress_bar = 2131165367;
	public static final int bg_text_edit_line = 2131165368;
	public static final int bg_text_selector = 2131165369;
	public static final int bg_white_with_top_line = 2131165370;
	public static final int boost_ball = 2131165371;
	public static final int boost_card_selector = 2131165372;
	public static final int boost_dialog_like_bg = 2131165373;
	public static final int boost_f = 2131165374;
	public static final int boost_fragment_fanview = 2131165375;
	public static final int boost_fragment_fanview_circle = 2131165376;
	public static final int boost_i = 2131165377;

	public static final int boost_plus_anim_circle = 2131165379;
	public static final int boost_plus_anim_progress = 2131165380;
	public static final int boost_plus_header_view_enable_selector = 2131165381;
	public static final int boost_progress_drawable = 2131165382;
	public static final int boost_progress_drawable_new = 2131165383;
	public static final int boost_result_tick = 2131165384;
	/**
	 * bp follows boost_result_tick since "bo" sorts before "bp"; its value 2131165386 is two above
	 * 2131165384.
	 */
	public static final int bp = 2131165386;
	public static final int bp_icon = 2131165387;
	public static final int btn_battery_pressed_button = 2131165388;
	public static final int btn_battery_rest_button = 2131165389;
	public static final int btn_checkbox_checked_mtrl = 2131165390;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165391;
	public static final int btn_checkbox_unchecked_mtrl = 2131165392;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165393;
	public static final int btn_common_pressed_button = 2131165394;
	public static final int btn_common_rest_button = 2131165395;
	public static final int btn_dlg_common_disable = 2131165396;
	public static final int btn_filter_common_disable = 2131165397;
	public static final int btn_filter_common_selected = 2131165398;
	public static final int btn_filter_common_selected_1 = 2131165399;
	public static final int btn_filter_common_white = 2131165400;
	public static final int btn_radio_off_mtrl = 2131165401;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131165402;
	public static final int btn_radio_on_mtrl = 2131165403;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131165404;
	public static final int button_ad_click = 2131165405;
	public static final int button_ad_normal = 2131165406;
	public static final int button_battery_selector = 2131165407;

	/**
	 * button_bg is 2131165408, exactly one above button_battery_selector (2131165407), so a blank
	 * line in this class does not always mark a gap in values.
	 */
	public static final int button_bg = 2131165408;

	public static final int button_charge_ad = 2131165410;
	public static final int button_common_rest_selector = 2131165411;
	public static final int button_off = 2131165412;
	public static final int button_on = 2131165413;
	public static final int button_press_bg = 2131165414;

	public static final int button_quickboost_ad = 2131165416;

	public static final int button_stroke_selector_leftover = 2131165418;
	public static final int button_tool_click = 2131165419;
	public static final int button_tool_normal = 2131165420;

	public static final int charging_screen_bg = 2131165422;

	/**
	 * clean_circle_bg at 2131165428 is six above charging_screen_bg (2131165422), the widest step
	 * seen so far; gap size has no relation to how far apart the names are.
	 */
	public static final int clean_circle_bg = 2131165428;
	public static final int clean_f = 2131165429;
	public static final int clean_header_btn_selector = 2131165430;
	public static final int clean_i = 2131165431;
	public static final int clean_progress_drawable = 2131165432;
	public static final int clean_refresh_loading = 2131165433;

	public static final int close_pass = 2131165435;
	public static final int color_cursor = 2131165436;
	public static final int common_button_bg_selector = 2131165437;
	public static final int common_button_stroke_selector = 2131165438;
	public static final int common_checkbox_selector = 2131165439;
	public static final int common_color_cursor = 2131165440;
	public static final int common_default_icon = 2131165441;
	public static final int common_full_open_on_phone = 2131165442;
	/**
	 * The _dark, _dark_focused, _dark_normal and _dark_normal_background names run in that order
	 * because a shorter prefix sorts before any longer name that extends it, and "focused" sorts
	 * before "normal".
	 */
	public static final int common_google_signin_btn_icon_dark = 2131165443;
	public static final int common_google_signin_btn_icon_dark_focused = 2131165444;
	public static final int common_google_signin_btn_icon_dark_normal = 2131165445;
	public static final int common_google_signin_btn_icon_dark_normal_background = 2131165446;
	public static final int common_google_signin_btn_icon_disabled = 2131165447;
	public static final int common_google_signin_btn_icon_light = 2131165448;
	public static final int common_google_signin_btn_icon_light_focused = 2131165449;
	public static final int common_google_signin_btn_icon_light_normal = 2131165450;
	public static final int common_google_signin_btn_icon_light_normal_background = 2131165451;
	public static final int common_google_signin_btn_text_dark = 2131165452;
	public static final int common_google_signin_btn_text_dark_focused = 2131165453;
	public static final int common_google_signin_btn_text_dark_normal = 2131165454;
	public static final int common_google_signin_btn_text_dark_normal_background = 2131165455;
	public static final int common_google_signin_btn_text_disabled = 2131165456;
	public static final int common_google_signin_btn_text_light = 2131165457;
	public static final int common_google_signin_btn_text_light_focused = 2131165458;
	public static final int common_google_signin_btn_text_light_normal = 2131165459;
	public static final int common_google_signin_btn_text_light_normal_background = 2131165460;
	public static final int common_icon_menu_search_input = 2131165461;
	public static final int common_item_selector = 2131165462;
	public static final int common_progress_drawable = 2131165463;
	public static final int corners_bg = 2131165464;
	public static final int corners_bg_ad = 2131165465;
	public static final int corners_bg_fb = 2131165466;

	public static final int cpu_anim_layout_scanner_bg_disk = 2131165468;
	public static final int cpu_f = 2131165469;
	public static final int cpu_i = 2131165470;

	public static final int custom_progress_bar_horizontal = 2131165472;
	public static final int dailog_back = 2131165473;
	public static final int delete_pass = 2131165474;
	public static final int desktop_widget_card_selector = 2131165475;
	public static final int deskwidget_bg = 2131165476;
	public static final int divider_line_bg = 2131165477;
	public static final int diy_edit_item_all_selector = 2131165478;
	public static final int diy_edit_item_selector = 2131165479;
	public static final int diy_md_btn_selected = 2131165480;
	public static final int diy_md_btn_selector = 2131165481;
	public static final int dlg_checkbox_selector = 2131165482;
	public static final int dotted_line = 2131165483;
	public static final int downloading_progress_drawable = 2131165484;
	/**
	 * The int held here is a resource identifier, 2131165485, not a colour; despite the hex-like
	 * text in its name it must not be used where an ARGB colour int is expected, since it would be
	 * read as a different, almost opaque colour.
	 */
	public static final int drawable_color_white_ffffff = 2131165485;
	public static final int duplicate_photo_i = 2131165486;
	public static final int empty_img = 2131165487;
	public static final int file_analysis_i = 2131165488;
	public static final int file_dir_placeholder_drawable = 2131165489;

	public static final int float_button_shadow1 = 2131165491;
	public static final int fm_opt_dialog_card_selector = 2131165492;

	public static final int giftbox_ad_button_selector = 2131165495;
	public static final int googleg_disabled_color_18 = 2131165496;
	public static final int googleg_standard_color_18 = 2131165497;
	public static final int guide_item_off = 2131165498;
	public static final int history_clipboard = 2131165499;
	public static final int home_button_scroll_tips = 2131165500;
	public static final int home_card_bg = 2131165501;
	public static final int home_card_btn_selector = 2131165502;
	public static final int home_card_selected = 2131165503;
	public static final int home_card_selector = 2131165504;
	public static final int home_circle_bg = 2131165505;
	public static final int home_diy_selector = 2131165506;
	public static final int home_tab_selected = 2131165507;
	public static final int home_tab_selector = 2131165508;
	public static final int home_titlebar_btn_selector = 2131165509;
	public static final int horizontal_one_progress = 2131165510;
	public static final int horizontal_second_progress = 2131165511;
	public static final int ic_action_new = 2131165512;

	public static final int ic_best_star = 2131165515;

	public static final int ic_file_main_apk = 2131165524;
	public static final int ic_file_main_audio = 2131165525;
	public static final int ic_file_main_compress = 2131165526;

	public static final int ic_file_main_doc = 2131165527;
	public static final int ic_file_main_download = 2131165528;

	public static final int ic_file_main_image = 2131165529;

	public static final int ic_file_main_video = 2131165530;

	/**
	 * ic_launcher (2131165531) comes directly before ic_launcher_shortcut (2131165532), by the
	 * same prefix-first ordering.
	 */
	public static final int ic_launcher = 2131165531;

	public static final int ic_launcher_shortcut = 2131165532;
	public static final int ic_navbar_home = 2131165533;
	public static final int ic_navbar_sdcard = 2131165534;

	public static final int ic_result_file = 2131165536;

	public static final int ic_warn = 2131165537;

	public static final int ic_wifi_android = 2131165538;

	public static final int ic_wifi_boost = 2131165539;
	public static final int ic_wifi_boost_disable = 2131165540;

	public static final int ic_wifi_detect = 2131165541;
	public static final int ic_wifi_detect_disable = 2131165542;

	public static final int ic_wifi_unknown = 2131165544;
	/**
	 * icon_ follows ic_wifi_unknown because at the third character '_' (0x5F) sorts before 'o'
	 * (0x6F); the value steps from 2131165544 to 2131165546.
	 */
	public static final int icon_action_common_off = 2131165546;
	public static final int icon_action_common_on = 2131165547;
	public static final int icon_action_common_rest_delete = 2131165548;
	public static final int icon_action_common_rest_download = 2131165549;
	public static final int icon_action_common_rest_download_red = 2131165550;
	public static final int icon_ad_off = 2131165551;
	public static final int icon_ad_off_grey = 2131165552;
	public static final int icon_bell = 2131165553;
	public static final int icon_bell_bule = 2131165554;
	public static final int icon_best_star = 2131165555;
	public static final int icon_bg_blue = 2131165556;
	public static final int icon_bg_blue_round = 2131165557;
	public static final int icon_bg_green = 2131165558;
	public static final int icon_bg_green_round = 2131165559;
	public static final int icon_bg_nagiva_green_round = 2131165560;
	public static final int icon_bg_nagiva_violet_round = 2131165561;
	public static final int icon_bg_orange_round = 2131165562;
	public static final int icon_bg_pink = 2131165563;
	public static final int icon_bg_red = 2131165564;
	public static final int icon_bg_violet = 2131165565;
	public static final int icon_bg_violet_round = 2131165566;
	public static final int icon_bg_white = 2131165567;
	public static final int icon_bg_yellow_round = 2131165568;
	public static final int icon_checked = 2131165569;
	public static final int icon_clean_browser = 2131165570;
	public static final int icon_clean_gmail = 2131165571;
	public static final int icon_clean_google_earth = 2131165572;
	public static final int icon_clean_google_map = 2131165573;
	public static final int icon_clean_google_play = 2131165574;
	public static final int icon_clean_thumbimages = 2131165575;
	public static final int icon_common_empty = 2131165576;
	public static final int icon_cpu_scanning = 2131165577;
	public static final int icon_giftbox = 2131165578;
	public static final int icon_gp_download = 2131165579;
	public static final int icon_leftover_ok = 2131165580;
	public static final int icon_menu_back = 2131165581;
	public static final int icon_menu_clean = 2131165582;
	public static final int icon_menu_delete = 2131165583;
	public static final int icon_menu_search = 2131165584;
	public static final int icon_menu_search_input = 2131165585;
	public static final int icon_message_push = 2131165586;
	public static final int icon_more = 2131165587;
	public static final int icon_navigation_common_rest_more = 2131165588;
	public static final int icon_notification_alert = 2131165589;
	public static final int icon_notification_logo = 2131165590;
	public static final int icon_permission_phone_layer_list = 2131165591;
	public static final int icon_permission_safe = 2131165592;
	public static final int icon_permission_sdcard = 2131165593;
	public static final int icon_permission_storage_layer_list = 2131165594;
	public static final int icon_permission_tip = 2131165595;
	public static final int icon_plugin_b = 2131165596;
	public static final int icon_plugin_w = 2131165597;
	public static final int icon_setting = 2131165598;
	public static final int icon_shortcut_boost = 2131165599;
	public static final int icon_shortcut_clean = 2131165600;
	public static final int icon_sys_cache_clean = 2131165601;
	public static final int icon_tab_new = 2131165602;
	public static final int icon_toolbox_features = 2131165603;
	public static final int icon_toolbox_hot = 2131165604;
	public static final int icon_toolbox_widgets = 2131165605;
	public static final int icon_widget_advanced_cleaning = 2131165606;
	public static final int icon_widget_bg = 2131165607;
	public static final int icon_widget_ram = 2131165608;
	public static final int icon_widget_round_bg = 2131165609;
	public static final int ignore_image_selector = 2131165610;
	public static final int image_bg = 2131165611;
	public static final int img_file_tips = 2131165612;
	public static final int indicator_code_lock_drag_direction_green_up_holo = 2131165613;
	public static final int indicator_code_lock_drag_direction_red_up_holo = 2131165614;
	public static final int indicator_code_lock_point_area_default_holo = 2131165615;
	public static final int indicator_code_lock_point_area_green_holo = 2131165616;
	public static final int indicator_code_lock_point_area_red_holo = 2131165617;
	public static final int item_loading = 2131165618;
	public static final int item_progress_loading = 2131165619;
	public static final int item_selected = 2131165620;
	public static final int item_selector = 2131165621;
	public static final int junk = 2131165622;
	public static final int leftover_corner_flag = 2131165623;
	public static final int leftover_dialog_frame_shape = 2131165624;
	public static final int leftover_window_list_selector = 2131165625;
	public static final int list_pressed_holo_gry = 2131165626;
	public static final int list_pressed_holo_light = 2131165627;
	public static final int loading = 2131165628;
	public static final int lock = 2131165629;
	public static final int lock_i = 2131165630;
	public static final int lock_screen_ad_gift = 2131165631;
	public static final int lock_screen_charge_icon_bg = 2131165632;
	public static final int locker = 2131165633;
	public static final int locker_i = 2131165634;
	public static final int lockscreen_battery = 2131165635;
	public static final int lockscreen_boost = 2131165636;
	public static final int lockscreen_clean = 2131165637;
	public static final int logo_small = 2131165638;
	public static final int logo_small_red_icon = 2131165639;
	public static final int luckad_base_card_selector = 2131165640;
	public static final int luckad_base_item_normal = 2131165641;
	public static final int luckad_base_item_pressed = 2131165642;
	public static final int luckad_button_bg = 2131165643;
	public static final int luckad_button_bg_fm = 2131165644;
	public static final int luckad_button_press_bg = 2131165645;
	public static final int luckad_button_selector = 2131165646;
	public static final int luckad_button_selector_fm = 2131165647;
	public static final int luckad_card_group_selector = 2131165648;
	public static final int luckad_group_normal = 2131165649;
	public static final int luckad_group_pressed = 2131165650;
	public static final int main_circle_1 = 2131165651;
	public static final int main_circle_2 = 2131165652;
	public static final int main_circle_land = 2131165653;
	/**
	 * main_titlebar_setting is 2131165657, four above main_circle_land at 2131165653, with no
	 * blank line marking that step.
	 */
	public static final int main_titlebar_setting = 2131165657;
	public static final int mainpage = 2131165658;
	public static final int mc = 2131165659;
	public static final int mc_icon = 2131165660;
	public static final int md_btn_selected = 2131165661;
	public static final int md_btn_selected_dark = 2131165662;
	/**
	 * 0x7f0701df is 2131165184 + 0x1df, that is 2131165184 + 479 = 2131165663, one above
	 * md_btn_selected_dark and one below md_btn_selector_dark, so this hex literal keeps the
	 * ascending sequence.
	 */
	public static final int md_btn_selector = 0x7f0701df;
	public static final int md_btn_selector_dark = 2131165664;
	public static final int md_item_selected = 2131165665;
	public static final int md_item_selected_dark = 2131165666;
	/**
	 * 0x7f0701e3 is 2131165184 + 483 = 2131165667, placed between md_item_selected_dark
	 * (2131165666) and md_selector_dark (2131165668).
	 */
	public static final int md_selector = 0x7f0701e3;
	public static final int md_selector_dark = 2131165668;
	public static final int md_transparent = 2131165669;
	public static final int mem = 2131165670;

	/**
	 * 2131165678 is eight above mem (2131165670), the widest step in this class between two
	 * consecutive fields.
	 */
	public static final int mobpower_core_backward = 2131165678;
	public static final int mobpower_core_cbox_selector = 2131165679;
	public static final int mobpower_core_ckbox = 2131165680;
	public static final int mobpower_core_close = 2131165681;
	public static final int mobpower_core_forward = 2131165682;
	public static final int mobpower_core_icon_close = 2131165683;
	public static final int mobpower_core_loading = 2131165684;
	public static final int mobpower_core_refresh = 2131165685;
	public static final int mobpower_core_unckbox = 2131165686;
	public static final int notification_action_background = 2131165687;
	public static final int notification_battery = 2131165688;
	public static final int notification_bg = 2131165689;
	public static final int notification_bg_low = 2131165690;
	public static final int notification_bg_low_normal = 2131165691;
	public static final int notification_bg_low_pressed = 2131165692;
	public static final int notification_bg_normal = 2131165693;
	public static final int notification_bg_normal_pressed = 2131165694;
	public static final int notification_i = 2131165695;
	public static final int notification_icon_background = 2131165696;
	public static final int notification_template_icon_bg = 2131165697;
	public static final int notification_template_icon_low_bg = 2131165698;
	public static final int notification_tile_bg = 2131165699;
	public static final int notifier_btn_selector = 2131165700;
	public static final int notifier_divider = 2131165701;
	public static final int notifier_divider_dark = 2131165702;
	public static final int notifier_progress = 2131165703;
	public static final int notifier_round_btn_normal = 2131165704;
	public static final int notifier_round_btn_pressed = 2131165705;
	public static final int notifier_round_btn_selector = 2131165706;
	public static final int notifier_window_bg_dark = 2131165707;
	public static final int notifier_window_bg_light = 2131165708;
	public static final int notifier_window_button_bg = 2131165709;
	public static final int notify_0 = 2131165710;
	public static final int notify_clock_0 = 2131165711;
	public static final int notify_no_0 = 2131165712;
	public static final int notify_panel_notification_icon_bg = 2131165713;
	public static final int number_click = 2131165714;
	public static final int ok_cancel_click = 2131165715;
	public static final int password = 2131165716;
	public static final int password_blue = 2131165717;
	public static final int password_gry = 2131165718;
	public static final int photo_compress_i = 2131165719;
	public static final int photo_compress_reward_i = 2131165720;
	public static final int point_default = 2131165721;
	public static final int point_right = 2131165722;
	public static final int point_wrong = 2131165723;
	public static final int popup = 2131165724;
	public static final int popup_push_message = 2131165725;
	public static final int popup_review_bg = 2131165726;
	public static final int progress_drawable = 2131165727;
	public static final int progress_drawable_blue = 2131165728;
	public static final int progress_drawable_blue3 = 2131165729;
	public static final int progress_drawable_grey = 2131165730;
	public static final int progress_normal = 2131165731;
	public static final int progress_white = 2131165732;
	public static final int question_ok_back = 2131165733;
	public static final int quick_boost = 2131165734;
	public static final int quick_boost_circle_bg = 2131165735;
	public static final int quick_boost_widget_circle_bg = 2131165736;
	public static final int result_complete_extend_share_bg = 2131165737;
	public static final int result_item_icon_bg_blue = 2131165738;
	public static final int result_item_icon_bg_red = 2131165739;
	public static final int result_tick = 2131165740;
	public static final int result_view_btn_disable = 2131165741;
	public static final int result_view_btn_normal = 2131165742;
	public static final int result_view_btn_pressed = 2131165743;
	public static final int result_view_btn_selector = 2131165744;
	public static final int review_good = 2131165745;
	public static final int reward_recommend_banner_1 = 2131165746;
	public static final int reward_recommend_banner_2 = 2131165747;
	public static final int reward_recommend_banner_3 = 2131165748;
	public static final int ripple_btn_shape = 2131165749;

	public static final int safescanner = 2131165751;
	public static final int safescanner_icon = 2131165752;
	public static final int screenad_button_bg = 2131165753;
	public static final int screenad_button_selector = 2131165754;
	public static final int search_icon = 2131165755;
	public static final int search_icon_hint = 2131165756;
	public static final int selectoption = 2131165757;
	public static final int selectoption_gry = 2131165758;
	/**
	 * setting_item_bg_selector is 2131165760, two above selectoption_gry (2131165758), with no
	 * blank line before it.
	 */
	public static final int setting_item_bg_selector = 2131165760;
	/**
	 * shape_bg (2131165763) and shape_circle_theme_color (2131165765) each step by three and two
	 * from the field before.
	 */
	public static final int shape_bg = 2131165763;
	public static final int shape_circle_theme_color = 2131165765;
	public static final int shape_rounded = 2131165766;
	public static final int shortcut_boost_anim = 2131165767;
	public static final int shortcut_boost_result = 2131165768;
	public static final int shortcut_circle_anim = 2131165769;
	public static final int shortcut_clean_anim = 2131165770;
	public static final int shortcut_clean_result = 2131165771;
	public static final int skin_radio_selector = 2131165772;
	public static final int spinner_ab_focused_holo_dark = 2131165773;
	public static final int spinner_ab_focused_holo_light = 2131165774;
	public static final int spinnerclick = 2131165775;
	public static final int start_button_bg = 2131165776;
	public static final int sudoku = 2131165777;
	public static final int sudoku_icon = 2131165778;
	public static final int swipe_btn_filter_common_disable = 2131165779;
	public static final int swipe_btn_filter_common_selected = 2131165780;
	public static final int swipe_checkbox_selector = 2131165781;
	public static final int swipe_circle_bg = 2131165782;
	public static final int swipe_circle_bg_2 = 2131165783;
	public static final int swipe_guide_item_bg = 2131165784;
	public static final int switch_off = 2131165785;
	public static final int switch_on = 2131165786;
	public static final int sym_def_app_icon = 2131165787;
	public static final int system_icon = 2131165788;
	public static final int tapcoloring = 2131165789;
	public static final int tapcoloring_icon = 2131165790;
	public static final int tapcoloringlite = 2131165791;
	public static final int tapcoloringlite_icon = 2131165792;
	public static final int text_no_line_bg = 2131165793;
	public static final int text_no_line_pressed = 2131165794;
	public static final int text_no_line_selector = 2131165795;
	public static final int textfield_activated_holo_light = 2131165796;
	public static final int textview_border = 2131165797;
	public static final int tip = 2131165798;
	public static final int tips_image = 2131165799;
	public static final int toast_bg = 2131165800;
	public static final int toast_custom_bg = 2131165801;
	/**
	 * tool_click_button_selector at 2131165803 is two above toast_custom_bg at 2131165801.
	 */
	public static final int tool_click_button_selector = 2131165803;
	public static final int tool_i = 2131165804;

	public static final int toolbox_item_selector = 2131165807;
	public static final int toolbox_selected_bg1 = 2131165808;
	public static final int toolbox_selected_bg2 = 2131165809;
	public static final int tools_applock_blue = 2131165811;

	public static final int tooltip_frame_dark = 2131165813;
	public static final int tooltip_frame_light = 2131165814;
	/**
	 * unlock (2131165816) and user_icon (2131165817) are consecutive even though a blank line
	 * separates them.
	 */
	public static final int unlock = 2131165816;

	public static final int user_icon = 2131165817;

	public static final int v6_toolbar_btn = 2131165820;
	public static final int v6_toolbar_btn_blue = 2131165821;
	public static final int v6_toolbar_btn_blue_boost = 2131165822;
	public static final int v6_toolbar_btn_blue_selected = 2131165823;
	public static final int v6_toolbar_btn_blue_selected_boost = 2131165824;
	public static final int v6_toolbar_btn_blue_selector = 2131165825;
	public static final int v6_toolbar_btn_blue_selector_boost = 2131165826;

	/**
	 * Jumps from 2131165826 to 2131165830, a step of four within the v6_toolbar_btn names.
	 */
	public static final int v6_toolbar_btn_red = 2131165830;
	public static final int v6_toolbar_btn_red_selected = 2131165831;
	public static final int v6_toolbar_btn_red_selector = 2131165832;
	public static final int v6_toolbar_btn_selected = 2131165833;
	public static final int v6_toolbar_btn_selector = 2131165834;
	public static final int v6_toolbar_btn_white = 2131165835;
	public static final int v6_toolbar_btn_white_selected = 2131165836;
	public static final int v6_toolbar_btn_white_selector = 2131165837;
	/**
	 * v8_ names follow all v6_ names because '6' sorts before '8' at the second character.
	 */
	public static final int v8_base_preference_checkbox_selector = 2131165838;
	public static final int v8_icon_action_common_off = 2131165839;
	public static final int v8_icon_action_common_on = 2131165840;
	public static final int v8_icon_bg_blue = 2131165841;
	public static final int v8_icon_bg_pink_round = 2131165842;
	public static final int v8_icon_bg_violet_round = 2131165843;
	public static final int v8_image_default_drawable = 2131165844;
	public static final int v8_toolbar_btn_blue = 2131165845;
	public static final int v8_toolbar_btn_blue_disable = 2131165846;
	public static final int v8_toolbar_btn_blue_selected = 2131165847;
	public static final int v8_toolbar_btn_blue_selector = 2131165848;
	/**
	 * whats_grid_checkbox_selector sorts before whatsapp_i because at the sixth character '_'
	 * (0x5F) comes before 'a' (0x61).
	 */
	public static final int whats_grid_checkbox_selector = 2131165849;
	public static final int whatsapp_i = 2131165850;
	/**
	 * widget_b_0 through widget_b_7 happen to be consecutive, 2131165851 to 2131165858, but that
	 * is not guaranteed by anything in this class; an array of the eight constants picks one by
	 * index without relying on that spacing.
	 */
	public static final int widget_b_0 = 2131165851;
	public static final int widget_b_1 = 2131165852;
	public static final int widget_b_2 = 2131165853;
	public static final int widget_b_3 = 2131165854;
	public static final int widget_b_4 = 2131165855;
	public static final int widget_b_5 = 2131165856;
	public static final int widget_b_6 = 2131165857;
	public static final int widget_b_7 = 2131165858;
	public static final int widget_item_selector = 2131165859;
	public static final int widget_item_selector_skin_dark = 2131165860;
	public static final int widget_settings_bg = 2131165861;
	public static final int widget_settings_bg_skin_dark = 2131165862;
	public static final int widget_settings_edit_bg = 2131165863;
	public static final int widget_settings_first_item_bg = 2131165864;
	public static final int wifi_detect_view_bg = 2131165865;
	/**
	 * The highest value in the class: 2131165866 − 2131165184 = 682, which is 0x2aa, so this is
	 * 0x7f0702aa. It is still below Integer.MAX_VALUE (2147483647); a decimal literal above that
	 * would not compile as an int, and a hex literal above 0x7fffffff would produce a negative
	 * int.
	 */
	public static final int wifi_i = 2131165866;

	/**
	 * Private and empty, so no code outside this class can create an instance; every field is
	 * reached through the class name.
	 */
	private R$drawable() {
	}
}
