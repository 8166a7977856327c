/*
 * Maps color names to int identifiers through public static final fields, so callers name a color
 * by field instead of writing its number. Most fields carry their value in the declaration, which
 * makes them constant variables that javac copies into any class compiled against them. Fifteen
 * are declared blank and get their numbers in the static block near the end, so readers fetch
 * those at run time, after R$color has been initialized. Values climb as the names move down the
 * sorted list, from 2131034112 at the top to 2131034875 at the bottom. Nothing is computed, and
 * nothing changes after initialization.
 */
package lanbetra.toolbox.full.baseresources;

/**
 * Declared final and given only a private constructor, the class serves as a namespace of static
 * fields: code reads R$color.name directly and never creates or extends an instance. No field
 * reads another, so any one can be used on its own.
 */
public final class R$color {
   /**
    * The 24 fields from here through abc_tint_switch_track hold consecutive values 2131034112 to
    * 2131034135, each one greater than the field above. Because they are initialized in their
    * declarations, a class compiled against them keeps the number it saw at compile time; if a
    * value here changes, such callers must be recompiled to pick it up.
    */
   public static final int abc_background_cache_hint_selector_material_dark = 2131034112;
   public static final int abc_background_cache_hint_selector_material_light = 2131034113;
   public static final int abc_btn_colored_borderless_text_material = 2131034114;
   public static final int abc_btn_colored_text_material = 2131034115;
   public static final int abc_color_highlight_material = 2131034116;
   public static final int abc_hint_foreground_material_dark = 2131034117;
   public static final int abc_hint_foreground_material_light = 2131034118;
   public static final int abc_input_method_navigation_guard = 2131034119;
   public static final int abc_primary_text_disable_only_material_dark = 2131034120;
   public static final int abc_primary_text_disable_only_material_light = 2131034121;
   public static final int abc_primary_text_material_dark = 2131034122;
   public static final int abc_primary_text_material_light = 2131034123;
   /**
    * The four abc_search_url_text fields are consecutive, 2131034124 to 2131034127, with the plain
    * name ahead of its _normal, _pressed and _selected forms in name order.
    */
   public static final int abc_search_url_text = 2131034124;
   public static final int abc_search_url_text_normal = 2131034125;
   public static final int abc_search_url_text_pressed = 2131034126;
   public static final int abc_search_url_text_selected = 2131034127;
   public static final int abc_secondary_text_material_dark = 2131034128;
   public static final int abc_secondary_text_material_light = 2131034129;
   public static final int abc_tint_btn_checkable = 2131034130;
   public static final int abc_tint_default = 2131034131;
   public static final int abc_tint_edittext = 2131034132;
   public static final int abc_tint_seek_thumb = 2131034133;
   public static final int abc_tint_spinner = 2131034134;
   public static final int abc_tint_switch_track = 2131034135;
   /**
    * The two about_ fields continue the run directly at 2131034136 and 2131034137, one past
    * abc_tint_switch_track.
    */
   public static final int about_main_text_color = 2131034136;
   public static final int about_text_color = 2131034137;
   /**
    * Dark and light variants sit side by side in name order, so the dark field comes first and is
    * one lower: 2131034138 here against 2131034139 for accent_material_light. The same holds for
    * the background_material, bright_foreground_material, foreground_material and
    * primary_dark_material pairs further down.
    */
   public static final int accent_material_dark = 2131034138;
   public static final int accent_material_light = 2131034139;
   public static final int actionbar_bg = 2131034140;
   public static final int add_ignore_list_message_color = 2131034141;
   public static final int advance_clean_bg = 2131034142;
   public static final int advance_clean_iv_advance_item_arrow_bg = 2131034143;
   public static final int advance_item_facebook_color = 2131034144;
   public static final int analysis_bottom_bg_color = 2131034145;
   public static final int app_manager_bg_color = 2131034146;
   public static final int app_manager_group_text_color = 2131034147;
   public static final int app_manager_item_title_color = 2131034148;
   public static final int app_manager_move_group_iv = 2131034149;
   public static final int app_manager_not_archived = 2131034150;
   public static final int app_manager_single_text = 2131034151;
   public static final int arrow_icon = 2131034152;
   public static final int audio_dir_item_text_color = 2131034153;
   public static final int auto_check_text_color = 2131034154;
   /**
    * The four background_ fields run 2131034155 to 2131034158, the floating pair first because
    * background_floating sorts before background_material.
    */
   public static final int background_floating_material_dark = 2131034155;
   public static final int background_floating_material_light = 2131034156;
   public static final int background_material_dark = 2131034157;
   public static final int background_material_light = 2131034158;
   /**
    * The 12 backup_window_ fields occupy 2131034159 through 2131034170 without a break, so the
    * group spans exactly twelve consecutive numbers.
    */
   public static final int backup_window_backup_icon_color = 2131034159;
   public static final int backup_window_backup_text_color = 2131034160;
   public static final int backup_window_bg = 2131034161;
   public static final int backup_window_content_tv_color = 2131034162;
   public static final int backup_window_mask_bg = 2131034163;
   public static final int backup_window_open_icon_color = 2131034164;
   public static final int backup_window_open_text_color = 2131034165;
   public static final int backup_window_rating_tv_color = 2131034166;
   public static final int backup_window_title_color = 2131034167;
   public static final int backup_window_title_ll_bg = 2131034168;
   public static final int backup_window_title_tv_color = 2131034169;
   public static final int backup_window_title_tv_font_color = 2131034170;
   /**
    * The 26 base_ fields take 2131034171 to 2131034196 in one unbroken run. Underscores and digits
    * in names such as base_white_1_4rd_tranparent are part of the identifier only; the stored
    * value is a literal and is not derived from them.
    */
   public static final int base_bg = 2131034171;
   public static final int base_black = 2131034172;
   public static final int base_blue = 2131034173;
   public static final int base_blue_light = 2131034174;
   public static final int base_blue_text = 2131034175;
   public static final int base_blue_wiget_bottom = 2131034176;
   public static final int base_card_activated = 2131034177;
   public static final int base_card_background = 2131034178;
   public static final int base_card_group_text_color = 2131034179;
   public static final int base_card_pressed = 2131034180;
   public static final int base_divider = 2131034181;
   public static final int base_grey = 2131034182;
   public static final int base_item_grey = 2131034183;
   public static final int base_list_grey = 2131034184;
   public static final int base_notifier_bg_dark = 2131034185;
   public static final int base_notifier_progress_bg = 2131034186;
   public static final int base_notifier_text_dark = 2131034187;
   public static final int base_silver = 2131034188;
   public static final int base_transparent = 2131034189;
   public static final int base_view_grey = 2131034190;
   public static final int base_white = 2131034191;
   public static final int base_white_10_percent_tranparent = 2131034192;
   public static final int base_white_1_4rd_tranparent = 2131034193;
   public static final int base_white_3_4rd_tranparent = 2131034194;
   public static final int base_white_semi_tranparent = 2131034195;
   public static final int base_yellow = 2131034196;
   public static final int battery_boost_complete_summary = 2131034197;
   public static final int battery_boost_complete_tip = 2131034198;
   public static final int battery_smart_charge_bg = 2131034199;
   /**
    * The int stored here, as for every field, is a literal written in this class, 2131034200;
    * nothing derives a value from the text after the underscore.
    */
   public static final int black_000000 = 2131034200;
   public static final int blue = 2131034201;
   /**
    * Fields whose names end in the same text are still separate ids: blue_1470a5 holds 2131034202
    * while color_1470a5 holds 2131034303, and red_f74a4e (2131034719) differs from color_f74a4e
    * (2131034339), so swapping one name for another changes the number a caller receives.
    */
   public static final int blue_1470a5 = 2131034202;
   public static final int blue_1990d4 = 2131034203;
   /**
    * Declared blank, this field is set to 2131034204 in the static block, a value between
    * blue_1990d4 (2131034203) and blue_9dd8f9 (2131034205), which keeps the sorted run intact.
    * Lacking an initializer, it is not a constant expression: it cannot be a switch case label,
    * and each read from another class goes to the field at run time, first triggering R$color's
    * static initialization.
    */
   public static final int blue_1ca0ec;
   public static final int blue_9dd8f9 = 2131034205;
   public static final int blue_d2ecfb = 2131034206;
   public static final int blue_edf8fe = 2131034207;
   /**
    * The 39 boost_ fields, through boost_window_animator_text_color, span 2131034208 to 2131034246
    * with no break.
    */
   public static final int boost_appbar_desc_text = 2131034208;
   public static final int boost_appbar_text = 2131034209;
   public static final int boost_bg = 2131034210;
   public static final int boost_button_bg = 2131034211;
   public static final int boost_card_bg = 2131034212;
   public static final int boost_circular_progress_underlay = 2131034213;
   public static final int boost_fragment_header_view_09C392 = 2131034214;
   public static final int boost_fragment_header_view_progressbar_tv_cleaning_color = 2131034215;
   public static final int boost_fragment_header_view_progressbar_tv_color = 2131034216;
   public static final int boost_fragment_header_view_statusbar_ll_color = 2131034217;
   public static final int boost_fragment_header_view_statusbar_text_color = 2131034218;
   public static final int boost_fragment_progress_text_color = 2131034219;
   public static final int boost_item_name_color = 2131034220;
   public static final int boost_item_ram_color = 2131034221;
   public static final int boost_list_header_view_bg = 2131034222;
   public static final int boost_main_color = 2131034223;
   public static final int boost_plus_acc_window_dialog_rl_color = 2131034224;
   public static final int boost_plus_acc_window_tv_get_color = 2131034225;
   public static final int boost_plus_acc_window_tv_info_color = 2131034226;
   public static final int boost_plus_acc_window_tv_step_1_color = 2131034227;
   public static final int boost_plus_acc_window_tv_title_color = 2131034228;
   public static final int boost_plus_anim_window_color = 2131034229;
   public static final int boost_plus_anim_window_itv_arrow = 2131034230;
   public static final int boost_plus_anim_window_titlebar_text_color = 2131034231;
   public static final int boost_plus_anim_window_tv_content_switch_1 = 2131034232;
   public static final int boost_plus_anim_window_tv_summary_color = 2131034233;
   public static final int boost_plus_header_view_app_name_color = 2131034234;
   public static final int boost_plus_header_view_itv_icon_color = 2131034235;
   public static final int boost_plus_wave_behind_color = 2131034236;
   public static final int boost_plus_wave_front_color = 2131034237;
   public static final int boost_progress_button_text_selector = 2131034238;
   public static final int boost_result_item_battery_desc = 2131034239;
   public static final int boost_result_item_title = 2131034240;
   public static final int boost_root_view_bg = 2131034241;
   public static final int boost_shadow_text = 2131034242;
   public static final int boost_shadow_text_color = 2131034243;
   public static final int boost_statusbar_ll_bg = 2131034244;
   public static final int boost_underlay_bg = 2131034245;
   public static final int boost_window_animator_text_color = 2131034246;
   /**
    * The five bottom_ fields follow at 2131034247 to 2131034251.
    */
   public static final int bottom_bg = 2131034247;
   public static final int bottom_bg_color = 2131034248;
   public static final int bottom_line_color = 2131034249;
   public static final int bottom_text_color = 2131034250;
   public static final int bottom_text_tip_color = 2131034251;
   /**
    * Six bright_foreground_ fields run 2131034252 to 2131034257, covering disabled, inverse and
    * plain variants with dark before light in each.
    */
   public static final int bright_foreground_disabled_material_dark = 2131034252;
   public static final int bright_foreground_disabled_material_light = 2131034253;
   public static final int bright_foreground_inverse_material_dark = 2131034254;
   public static final int bright_foreground_inverse_material_light = 2131034255;
   public static final int bright_foreground_material_dark = 2131034256;
   public static final int bright_foreground_material_light = 2131034257;
   /**
    * The four browser_actions_ fields take 2131034258 to 2131034261.
    */
   public static final int browser_actions_bg_grey = 2131034258;
   public static final int browser_actions_divider_color = 2131034259;
   public static final int browser_actions_text_color = 2131034260;
   public static final int browser_actions_title_color = 2131034261;
   /**
    * Adjacent fields need not differ by one: this value is 2131034263 while
    * browser_actions_title_color above holds 2131034261. Code that needs a particular color must
    * read its field rather than add an offset to a neighbour's id.
    */
   public static final int button_material_dark = 2131034263;
   public static final int button_material_light = 2131034264;
   public static final int button_normal = 2131034265;
   public static final int button_press = 2131034266;
   public static final int card_bg = 2131034267;
   public static final int cardpressed_bg = 2131034268;
   public static final int category_title_color = 2131034269;
   public static final int charge_grey = 2131034270;
   /**
    * The 28 fields from cleam_anim_list_bg to clean_title_sep_color form one run, 2131034271 to
    * 2131034298; the first name is used as spelled and sorts ahead of the clean_ names because m
    * comes before n.
    */
   public static final int cleam_anim_list_bg = 2131034271;
   public static final int clean_anim_icon_bg_1 = 2131034272;
   public static final int clean_anim_icon_bg_2 = 2131034273;
   public static final int clean_arrow_color = 2131034274;
   public static final int clean_child_dialog_white_sep = 2131034275;
   public static final int clean_child_item_color = 2131034276;
   public static final int clean_common_bg = 2131034277;
   public static final int clean_count_orange = 2131034278;
   public static final int clean_group_item_title_color = 2131034279;
   public static final int clean_indicator_color = 2131034280;
   public static final int clean_item_expand_icon_color = 2131034281;
   public static final int clean_item_sub2_color = 2131034282;
   public static final int clean_item_sub3_bg_color = 2131034283;
   public static final int clean_junk_num_color = 2131034284;
   public static final int clean_junk_size_color_b = 2131034285;
   public static final int clean_junk_size_color_r = 2131034286;
   public static final int clean_junk_size_color_y = 2131034287;
   public static final int clean_junk_unit_color = 2131034288;
   public static final int clean_progress_color = 2131034289;
   public static final int clean_refresh_bg_color = 2131034290;
   public static final int clean_refresh_text_color = 2131034291;
   public static final int clean_result_item_btn_color = 2131034292;
   public static final int clean_scan_status_bar_color = 2131034293;
   public static final int clean_scan_text_color = 2131034294;
   public static final int clean_shortcut_text_color_1 = 2131034295;
   public static final int clean_shortcut_text_color_2 = 2131034296;
   public static final int clean_status_result_text_color = 2131034297;
   public static final int clean_title_sep_color = 2131034298;
   public static final int clear_edit_text_color = 2131034299;
   public static final int clear_edit_text_hint_color = 2131034300;
   /**
    * The color_ fields run from 2131034301 here to 2131034343 at color_white_80. Their order
    * places uppercase letters before lowercase ones, which is why color_4C71BF_50 comes before
    * color_4a and color_BDC6D9 before color_BlueIcon.
    */
   public static final int color_1097e4 = 2131034301;
   public static final int color_115FB1 = 2131034302;
   public static final int color_1470a5 = 2131034303;
   public static final int color_14E2BD = 2131034304;
   public static final int color_18BF7B = 2131034305;
   public static final int color_233253 = 2131034306;
   public static final int color_32_alpha_70 = 2131034307;
   public static final int color_338AF0 = 2131034308;
   public static final int color_37486D = 2131034309;
   public static final int color_394664 = 2131034310;
   public static final int color_3f = 2131034311;
   public static final int color_4060A2 = 2131034312;
   public static final int color_455477 = 2131034313;
   public static final int color_4C71BF = 2131034314;
   public static final int color_4C71BF_50 = 2131034315;
   public static final int color_4a = 2131034316;
   public static final int color_656F86 = 2131034317;
   public static final int color_9198A9 = 2131034319;
   public static final int color_95A7CE = 2131034320;
   public static final int color_95A7CE_40 = 2131034321;
   public static final int color_999 = 2131034322;
   public static final int color_9d72eb = 2131034323;
   public static final int color_BDC6D9 = 2131034324;
   public static final int color_BlueIcon = 2131034325;
   public static final int color_DFE6F4 = 2131034326;
   public static final int color_EFF2F9 = 2131034328;
   public static final int color_ExternalCircle = 2131034329;
   public static final int color_FC429B = 2131034330;
   public static final int color_FF5C5A = 2131034331;
   public static final int color_FFC700 = 2131034332;
   public static final int color_FFC745 = 2131034333;
   public static final int color_GreenIcon = 2131034334;
   public static final int color_button = 2131034335;
   public static final int color_ccc = 2131034336;
   public static final int color_f1f1f1 = 2131034337;
   public static final int color_f66b6e = 2131034338;
   public static final int color_f74a4e = 2131034339;
   public static final int color_fe7282 = 2131034340;
   public static final int color_white_15 = 2131034341;
   public static final int color_white_50 = 2131034342;
   public static final int color_white_80 = 2131034343;
   /**
    * The common_ fields span 2131034344 to 2131034397, with the common_google_signin_ group nested
    * inside by name order and four of the group left blank for the static block.
    */
   public static final int common_arrow_color = 2131034344;
   public static final int common_bg = 2131034345;
   public static final int common_bg_2 = 2131034346;
   public static final int common_btn_pressed = 2131034347;
   public static final int common_button1_text_color = 2131034348;
   public static final int common_button2_text_color = 2131034349;
   public static final int common_button_bg = 2131034350;
   /**
    * The common_button_bg_ trio holds 2131034351 to 2131034353, and the stroke_bg_ and stroke_
    * trios follow at 2131034354 to 2131034359, disabled, normal and pressed in that order.
    */
   public static final int common_button_bg_disabled_color = 2131034351;
   public static final int common_button_bg_normal_color = 2131034352;
   public static final int common_button_bg_pressed_color = 2131034353;
   public static final int common_button_stroke_bg_disabled_color = 2131034354;
   public static final int common_button_stroke_bg_normal_color = 2131034355;
   public static final int common_button_stroke_bg_pressed_color = 2131034356;
   public static final int common_button_stroke_disabled_color = 2131034357;
   public static final int common_button_stroke_normal_color = 2131034358;
   public static final int common_button_stroke_pressed_color = 2131034359;
   public static final int common_button_stroke_text_disabled_color = 2131034360;
   public static final int common_button_stroke_text_normal_color = 2131034361;
   public static final int common_button_stroke_text_selector = 2131034362;
   public static final int common_button_text_disabled_color = 2131034363;
   public static final int common_button_text_normal_color = 2131034364;
   public static final int common_button_text_selector = 2131034365;
   /**
    * Blank here and set to 2131034366 in the static block; with common_empty_view_text_color it
    * fills the two values between common_button_text_selector (2131034365) and
    * common_google_signin_btn_text_dark (2131034368).
    */
   public static final int common_empty_view_color;
   /**
    * Gets 2131034367 in the static block. A blank final must be assigned exactly once there, so
    * deleting that assignment or adding a second one stops the class from compiling.
    */
   public static final int common_empty_view_text_color;
   /**
    * The 11 common_google_signin_btn_ fields take 2131034368 to 2131034378, the dark set before
    * the light set, then the tint field.
    */
   public static final int common_google_signin_btn_text_dark = 2131034368;
   public static final int common_google_signin_btn_text_dark_default = 2131034369;
   public static final int common_google_signin_btn_text_dark_disabled = 2131034370;
   public static final int common_google_signin_btn_text_dark_focused = 2131034371;
   public static final int common_google_signin_btn_text_dark_pressed = 2131034372;
   public static final int common_google_signin_btn_text_light = 2131034373;
   public static final int common_google_signin_btn_text_light_default = 2131034374;
   public static final int common_google_signin_btn_text_light_disabled = 2131034375;
   public static final int common_google_signin_btn_text_light_focused = 2131034376;
   public static final int common_google_signin_btn_text_light_pressed = 2131034377;
   public static final int common_google_signin_btn_tint = 2131034378;
   public static final int common_home_blue = 2131034379;
   public static final int common_item_default_color = 2131034380;
   public static final int common_item_detail_color = 2131034381;
   public static final int common_item_selected_color = 2131034382;
   public static final int common_item_text2_color = 2131034383;
   public static final int common_item_text_color = 2131034384;
   public static final int common_list_primary_text_selector = 2131034385;
   public static final int common_list_secondary_text_selector = 2131034386;
   public static final int common_progressbar_text_color = 2131034387;
   public static final int common_red = 2131034388;
   public static final int common_right_btn_text_selector = 2131034389;
   public static final int common_search_edit_text = 2131034390;
   /**
    * Set to 2131034391 in the static block, between common_search_edit_text (2131034390) and
    * common_title_back_color (2131034393). Reading it from another class runs R$color's static
    * initializer if it has not run yet, whereas reading an inline field such as common_title_bg
    * does not.
    */
   public static final int common_statusbar_bg;
   /**
    * Assigned 2131034392 in the static block; unlike the inline fields around it, it cannot appear
    * as a switch case label because it is not a constant expression.
    */
   public static final int common_statusbar_text_color;
   public static final int common_title_back_color = 2131034393;
   public static final int common_title_bg = 2131034394;
   public static final int common_title_text_color = 2131034395;
   public static final int common_transparent = 2131034396;
   public static final int common_widget_text_color = 2131034397;
   /**
    * The ten cpu_ fields, from cpu_cooler_anim_text_color to cpu_temp_view_very_high_color, run
    * 2131034398 to 2131034407.
    */
   public static final int cpu_cooler_anim_text_color = 2131034398;
   public static final int cpu_cooler_boost_complete_msg_digit_color = 2131034399;
   public static final int cpu_cooler_content_high_color = 2131034400;
   public static final int cpu_cooler_content_normal_color = 2131034401;
   public static final int cpu_cooler_temp_high_color = 2131034402;
   public static final int cpu_cooler_temp_normal_color = 2131034403;
   public static final int cpu_scanning_text_color = 2131034404;
   public static final int cpu_temp_view_high_color = 2131034405;
   public static final int cpu_temp_view_normal_color = 2131034406;
   public static final int cpu_temp_view_very_high_color = 2131034407;
   public static final int desktop_widget_drawable_color_dark = 2131034408;
   public static final int desktop_widget_selected_color = 2131034409;
   /**
    * Four dim_foreground_ fields sit at 2131034410 to 2131034413, disabled before plain, dark
    * before light.
    */
   public static final int dim_foreground_disabled_material_dark = 2131034410;
   public static final int dim_foreground_disabled_material_light = 2131034411;
   public static final int dim_foreground_material_dark = 2131034412;
   public static final int dim_foreground_material_light = 2131034413;
   public static final int disable = 2131034414;
   public static final int dividing_line_color = 2131034415;
   public static final int diy_blue_press = 2131034416;
   public static final int diy_drawer_line = 2131034417;
   public static final int diy_item_drawable_style1_color = 2131034418;
   public static final int diy_item_drawable_style2_color = 2131034419;
   public static final int diy_item_drawable_style3_color = 2131034420;
   public static final int diy_white_press = 2131034421;
   public static final int duplicate_group_title_text_color = 2131034422;
   public static final int edit_diy_item_all_text_color = 2131034423;
   public static final int edit_diy_item_text_color = 2131034424;
   public static final int edit_hint_text_color = 2131034425;
   public static final int edit_text_color = 2131034426;
   public static final int empty_view_iv_bg_color = 2131034427;
   /**
    * Left blank and set to 2131034428 in the static block, one above empty_view_iv_bg_color and
    * one below error_color_material_dark, so the run stays unbroken.
    */
   public static final int empty_view_tv_color;
   public static final int error_color_material_dark = 2131034429;
   public static final int error_color_material_light = 2131034430;
   public static final int feedback_tip_color = 2131034431;
   public static final int feedback_view_bg = 2131034432;
   public static final int file_home_detail_color = 2131034433;
   /**
    * The 26 file_manager_ fields run 2131034434 to 2131034459, following file_home_detail_color at
    * 2131034433.
    */
   public static final int file_manager_bg = 2131034434;
   public static final int file_manager_big_file_analysis_color = 2131034435;
   public static final int file_manager_empty_drawable_color = 2131034436;
   public static final int file_manager_empty_text_color = 2131034437;
   public static final int file_manager_home_bg = 2131034438;
   public static final int file_manager_home_function_bg = 2131034439;
   public static final int file_manager_home_function_bigfile_color = 2131034440;
   public static final int file_manager_home_function_item_count_color = 2131034441;
   public static final int file_manager_home_function_item_text_color = 2131034442;
   public static final int file_manager_home_function_storage_color = 2131034443;
   public static final int file_manager_home_item_arrow_color = 2131034444;
   public static final int file_manager_home_item_info_color = 2131034445;
   public static final int file_manager_home_item_name_color = 2131034446;
   public static final int file_manager_icon_apk_color = 2131034447;
   public static final int file_manager_icon_file_color = 2131034448;
   public static final int file_manager_icon_folder_color = 2131034449;
   public static final int file_manager_icon_zip_color = 2131034450;
   public static final int file_manager_image_dir_text_color = 2131034451;
   public static final int file_manager_loading_color = 2131034452;
   public static final int file_manager_opt_bg = 2131034453;
   public static final int file_manager_opt_item_drawable_color = 2131034454;
   public static final int file_manager_opt_item_text_color = 2131034455;
   public static final int file_manager_opt_menu_color = 2131034456;
   public static final int file_manager_opt_select_color = 2131034457;
   public static final int file_manager_path_arrow_color = 2131034458;
   public static final int file_manager_path_text_color = 2131034459;
   public static final int float_bg = 2131034460;
   public static final int fm_bg_color = 2131034461;
   public static final int fm_group_iv_color = 2131034462;
   public static final int fm_immersive_color = 2131034463;
   public static final int fm_main_duplicate_icon_color = 2131034464;
   public static final int fm_separate_color = 2131034465;
   public static final int fools_string_color = 2131034466;
   public static final int fools_test_chart_line_color = 2131034467;
   public static final int fools_test_chart_text_color = 2131034468;
   public static final int fools_test_chart_x_color = 2131034469;
   public static final int foreground_material_dark = 2131034470;
   public static final int foreground_material_light = 2131034471;
   /**
    * function_item_color_1 to function_item_color_7 hold 2131034472 to 2131034478, so suffix and
    * value rise together; the suffix is part of the name, not an index the class computes with.
    */
   public static final int function_item_color_1 = 2131034472;
   public static final int function_item_color_2 = 2131034473;
   public static final int function_item_color_3 = 2131034474;
   public static final int function_item_color_4 = 2131034475;
   public static final int function_item_color_5 = 2131034476;
   public static final int function_item_color_6 = 2131034477;
   public static final int function_item_color_7 = 2131034478;
   public static final int green = 2131034479;
   public static final int green_26c15f = 2131034480;
   public static final int green_29BD6C = 2131034481;
   /**
    * Nine grey_ fields sit at 2131034482 to 2131034490.
    */
   public static final int grey_333333 = 2131034482;
   public static final int grey_666666 = 2131034483;
   public static final int grey_999999 = 2131034484;
   public static final int grey_cccccc = 2131034485;
   public static final int grey_dadada = 2131034486;
   public static final int grey_e5e5e5 = 2131034487;
   public static final int grey_eeeeee = 2131034488;
   public static final int grey_f1f1f1 = 2131034489;
   public static final int grey_f9f9f9 = 2131034490;
   public static final int guide_image_bg = 2131034491;
   public static final int highlighted_text_material_dark = 2131034492;
   public static final int highlighted_text_material_light = 2131034493;
   public static final int hint = 2131034494;
   public static final int holo_blue_light = 2131034495;
   public static final int holo_grey_dark = 2131034496;
   /**
    * The home_ fields span 2131034497 to 2131034517; three of them, home_slide_indicator_color,
    * home_tab_bg_line and home_tab_text_selector, are blank here and filled by the static block.
    */
   public static final int home_bg = 2131034497;
   public static final int home_blue = 2131034498;
   public static final int home_circle_shadow_color = 2131034499;
   public static final int home_circle_shadow_color_end = 2131034500;
   public static final int home_common_bg = 2131034501;
   public static final int home_common_status_text_color = 2131034502;
   public static final int home_common_title_back_color = 2131034503;
   public static final int home_common_title_bg = 2131034504;
   public static final int home_common_title_text_color = 2131034505;
   public static final int home_drawer_item_color = 2131034506;
   public static final int home_header_side_arrow_color = 2131034507;
   public static final int home_header_side_percent_color = 2131034508;
   public static final int home_header_side_title_color = 2131034509;
   public static final int home_remcommend_item_button_color = 2131034510;
   public static final int home_remcommend_item_icon_color = 2131034511;
   /**
    * Given 2131034512 in the static block, the slot between home_remcommend_item_icon_color
    * (2131034511) and home_slide_tabs_bg (2131034513).
    */
   public static final int home_slide_indicator_color;
   public static final int home_slide_tabs_bg = 2131034513;
   /**
    * Set to 2131034514 in the static block. The block assigns home_tab_text_selector before this
    * field, the reverse of declaration order; that has no effect because each assignment is a bare
    * literal that reads no other field.
    */
   public static final int home_tab_bg_line;
   /**
    * Set to 2131034515 in the static block, just below home_white at 2131034516.
    */
   public static final int home_tab_text_selector;
   public static final int home_white = 2131034516;
   public static final int home_white_line = 2131034517;
   public static final int horizontal_one_progress_color = 2131034518;
   public static final int horizontal_second_progress_color = 2131034519;
   public static final int icon_image_color = 2131034520;
   public static final int image_dir_item_text_color = 2131034521;
   public static final int img_compressed_color = 2131034522;
   public static final int img_guide_blue = 2131034523;
   public static final int img_guide_red = 2131034524;
   public static final int img_guide_text_color = 2131034525;
   public static final int immersive_color = 2131034526;
   public static final int info_circle_center_onlay_color = 2131034527;
   public static final int info_circle_left_onlay_color = 2131034528;
   public static final int info_circle_right_onlay_color = 2131034529;
   public static final int info_circle_underonlay_color = 2131034530;
   public static final int item_title_color = 2131034531;
   /**
    * The 20 junkrecord_ fields take 2131034532 to 2131034551 without a break.
    */
   public static final int junkrecord_centertext1_color = 2131034532;
   public static final int junkrecord_centertext2_color = 2131034533;
   public static final int junkrecord_close_btn_color = 2131034534;
   public static final int junkrecord_down_view_bg = 2131034535;
   public static final int junkrecord_lable_color = 2131034536;
   public static final int junkrecord_line_color = 2131034537;
   public static final int junkrecord_pie_item_apk_files_color = 2131034538;
   public static final int junkrecord_pie_item_app_leftovers_color = 2131034539;
   public static final int junkrecord_pie_item_cache_color = 2131034540;
   public static final int junkrecord_pie_item_empty_color = 2131034541;
   public static final int junkrecord_pie_item_process_text_color = 2131034542;
   public static final int junkrecord_pie_item_ram_color = 2131034543;
   public static final int junkrecord_pie_item_temp_files_color = 2131034544;
   public static final int junkrecord_pie_item_thumb_image_color = 2131034545;
   public static final int junkrecord_primary_color = 2131034546;
   public static final int junkrecord_secondary2_color = 2131034547;
   public static final int junkrecord_secondary_color = 2131034548;
   public static final int junkrecord_text_blue_color = 2131034549;
   public static final int junkrecord_up_view_bg = 2131034550;
   public static final int junkrecord_xy_line_color = 2131034551;
   public static final int layout_wave = 2131034552;
   /**
    * The 11 leftover_window_ fields run 2131034553 to 2131034563.
    */
   public static final int leftover_window_bg = 2131034553;
   public static final int leftover_window_button_ll2_color = 2131034554;
   public static final int leftover_window_button_tv1_color = 2131034555;
   public static final int leftover_window_button_tv1_hightlight = 2131034556;
   public static final int leftover_window_button_tv2_color = 2131034557;
   public static final int leftover_window_button_tv3_color = 2131034558;
   public static final int leftover_window_button_tv4_color = 2131034559;
   public static final int leftover_window_itv_arrow_color = 2131034560;
   public static final int leftover_window_mask_bg = 2131034561;
   public static final int leftover_window_title_ll_bg = 2131034562;
   public static final int leftover_window_title_tv_color = 2131034563;
   /**
    * The 19 light_ fields, through light_ffffffff_dark_ffd1d1d3, hold 2131034564 to 2131034582.
    * light_ff4A5FE4_dark_ff333339 sorts before light_ff4a5fe4_dark_ff6573ba because uppercase
    * letters come first in this ordering.
    */
   public static final int light_80ffffff_dark_80C53539 = 2131034564;
   public static final int light_80ffffff_dark_80ffffff = 2131034565;
   public static final int light_ff333333_dark_ff999999 = 2131034566;
   public static final int light_ff333333_dark_ffd1d1d3 = 2131034567;
   public static final int light_ff3b4cb6_dark_ff3c456f = 2131034568;
   public static final int light_ff4A5FE4_dark_ff333339 = 2131034569;
   public static final int light_ff4A5FE4_dark_ff434348 = 2131034570;
   public static final int light_ff4a5fe4_dark_ff6573ba = 2131034571;
   public static final int light_ff666666_dark_ff999999 = 2131034572;
   public static final int light_ff8695e0_dark_ff3c456f = 2131034573;
   public static final int light_ff96a7fa_dark_ff6573ba = 2131034574;
   public static final int light_ff999999_dark_ff999999 = 2131034575;
   public static final int light_ffE4EFFA_dark_ff434348 = 2131034576;
   public static final int light_ffd4dadd_dark_4da0a0a4 = 2131034577;
   public static final int light_ffe5eaed_dark_ff29292f = 2131034578;
   public static final int light_fff1f1f1_dark_ff434348 = 2131034579;
   public static final int light_ffffffff_dark_ff333339 = 2131034580;
   public static final int light_ffffffff_dark_ffc53539 = 2131034581;
   public static final int light_ffffffff_dark_ffd1d1d3 = 2131034582;
   public static final int line = 2131034583;
   public static final int line_color = 2131034584;
   public static final int list_primary_text_selector = 2131034585;
   public static final int list_secondary_text_selector = 2131034586;
   public static final int loading_progress_color = 2131034587;
   /**
    * Ten lockscreen_ fields sit at 2131034588 to 2131034597.
    */
   public static final int lockscreen_percent_battery_text = 2131034588;
   public static final int lockscreen_percent_date_text = 2131034589;
   public static final int lockscreen_percent_desc_text = 2131034590;
   public static final int lockscreen_percent_view_summary_text = 2131034591;
   public static final int lockscreen_percent_view_underlay = 2131034592;
   public static final int lockscreen_setting_category = 2131034593;
   public static final int lockscreen_setting_category_bg = 2131034594;
   public static final int lockscreen_setting_desc = 2131034595;
   public static final int lockscreen_setting_title = 2131034596;
   public static final int lockscreen_text_selector = 2131034597;
   /**
    * The four luckad_ fields follow at 2131034598 to 2131034601.
    */
   public static final int luckad_base_transparent = 2131034598;
   public static final int luckad_bottom_bg = 2131034599;
   public static final int luckad_button_normal = 2131034600;
   public static final int luckad_button_press = 2131034601;
   public static final int main_bg = 2131034602;
   public static final int main_circle_onlay_color = 2131034603;
   public static final int main_circle_text_color = 2131034604;
   public static final int main_circle_text_info_color = 2131034605;
   public static final int main_circle_text_suffix_color = 2131034606;
   public static final int main_circle_text_summary_color = 2131034607;
   public static final int main_circle_underonlay_color = 2131034608;
   public static final int main_diy_item_drawable_color = 2131034609;
   public static final int main_diy_item_text_color = 2131034610;
   public static final int main_drawer_bg = 2131034611;
   public static final int main_drawer_item_drawable_color = 2131034612;
   public static final int main_statusbar_text_color = 2131034613;
   public static final int main_wave_behind_color = 2131034614;
   public static final int main_wave_front_color = 2131034615;
   public static final int mask_bg = 2131034616;
   /**
    * The 12 material_ fields hold 2131034617 to 2131034628. Numeric suffixes do not set the order:
    * material_grey_50 sorts after material_grey_300 and gets 2131034624, because names are
    * compared as text.
    */
   public static final int material_blue_grey_800 = 2131034617;
   public static final int material_blue_grey_900 = 2131034618;
   public static final int material_blue_grey_950 = 2131034619;
   public static final int material_deep_teal_200 = 2131034620;
   public static final int material_deep_teal_500 = 2131034621;
   public static final int material_grey_100 = 2131034622;
   public static final int material_grey_300 = 2131034623;
   public static final int material_grey_50 = 2131034624;
   public static final int material_grey_600 = 2131034625;
   public static final int material_grey_800 = 2131034626;
   public static final int material_grey_850 = 2131034627;
   public static final int material_grey_900 = 2131034628;
   /**
    * The 14 md_ fields span 2131034629 to 2131034642; md_content_text_color among them is blank
    * and takes its value from the static block.
    */
   public static final int md_background_color = 2131034629;
   public static final int md_btn_selected = 2131034630;
   public static final int md_btn_selected_dark = 2131034631;
   /**
    * Its static-block value 2131034632 sits between md_btn_selected_dark (2131034631) and
    * md_divider_black (2131034633).
    */
   public static final int md_content_text_color;
   public static final int md_divider_black = 2131034633;
   public static final int md_divider_white = 2131034634;
   public static final int md_edittext_error = 2131034635;
   public static final int md_material_4C71BF = 2131034636;
   public static final int md_material_blue_800 = 2131034637;
   public static final int md_negative_color = 2131034638;
   public static final int md_neutral_color = 2131034639;
   public static final int md_positive_color = 2131034640;
   public static final int md_title_text_color = 2131034641;
   public static final int md_widget_unchecked_color = 2131034642;
   public static final int medal_content_text_color = 2131034643;
   public static final int medal_text_blue = 2131034644;
   /**
    * The 28 module_bg_ fields run 2131034645 to 2131034672, with module_bg_startup_add directly
    * after module_bg_startup.
    */
   public static final int module_bg_advancedclean = 2131034645;
   public static final int module_bg_applock = 2131034646;
   public static final int module_bg_appmanager = 2131034647;
   public static final int module_bg_checkad = 2131034648;
   public static final int module_bg_compass = 2131034649;
   public static final int module_bg_cpucooler = 2131034650;
   public static final int module_bg_easyswipe = 2131034651;
   public static final int module_bg_fileclean = 2131034652;
   public static final int module_bg_flashlight = 2131034653;
   public static final int module_bg_gamebooster = 2131034654;
   public static final int module_bg_junk_record = 2131034655;
   public static final int module_bg_menu_download = 2131034656;
   public static final int module_bg_menu_option = 2131034657;
   public static final int module_bg_permissioncheck = 2131034658;
   public static final int module_bg_photoclean = 2131034659;
   public static final int module_bg_prokey = 2131034660;
   public static final int module_bg_qrcode = 2131034661;
   public static final int module_bg_quicksetting = 2131034662;
   public static final int module_bg_quietnotification = 2131034663;
   public static final int module_bg_sensorbox = 2131034664;
   public static final int module_bg_skinmanager = 2131034665;
   public static final int module_bg_slimuninstall = 2131034666;
   public static final int module_bg_startup = 2131034667;
   public static final int module_bg_startup_add = 2131034668;
   public static final int module_bg_systeminfo = 2131034669;
   public static final int module_bg_timer = 2131034670;
   public static final int module_bg_volumesetting = 2131034671;
   public static final int module_bg_whatsapp = 2131034672;
   public static final int new_flag_bg = 2131034673;
   /**
    * Four notification_ fields sit at 2131034674 to 2131034677.
    */
   public static final int notification_action_color_filter = 2131034674;
   public static final int notification_config_tips_bg = 2131034675;
   public static final int notification_icon_bg_color = 2131034676;
   public static final int notification_item_selected_color = 2131034677;
   /**
    * The seven nqa_ fields hold 2131034679 to 2131034685; nqa_blue is two above the field before
    * it.
    */
   public static final int nqa_blue = 2131034679;
   public static final int nqa_disable = 2131034680;
   public static final int nqa_hint = 2131034681;
   public static final int nqa_orange = 2131034682;
   public static final int nqa_primary = 2131034683;
   public static final int nqa_secondary = 2131034684;
   public static final int nqa_white = 2131034685;
   public static final int orange = 2131034686;
   public static final int orange_luckad = 2131034687;
   /**
    * permission_grant_sep_line and the seven permission_grant_text_color_ fields take 2131034688
    * to 2131034695.
    */
   public static final int permission_grant_sep_line = 2131034688;
   public static final int permission_grant_text_color_1 = 2131034689;
   public static final int permission_grant_text_color_2 = 2131034690;
   public static final int permission_grant_text_color_3 = 2131034691;
   public static final int permission_grant_text_color_4 = 2131034692;
   public static final int permission_grant_text_color_5 = 2131034693;
   public static final int permission_grant_text_color_6 = 2131034694;
   public static final int permission_grant_text_color_7 = 2131034695;
   /**
    * Four pocket_color_ fields sit at 2131034696 to 2131034699, suffix and value rising together.
    */
   public static final int pocket_color_1 = 2131034696;
   public static final int pocket_color_2 = 2131034697;
   public static final int pocket_color_3 = 2131034698;
   public static final int pocket_color_4 = 2131034699;
   public static final int pressed = 2131034700;
   public static final int primary = 2131034701;
   public static final int primary_dark_material_dark = 2131034702;
   public static final int primary_dark_material_light = 2131034703;
   public static final int primary_material_dark = 2131034704;
   public static final int primary_material_light = 2131034705;
   public static final int primary_text_default_material_dark = 2131034706;
   public static final int primary_text_default_material_light = 2131034707;
   public static final int primary_text_disabled_material_dark = 2131034708;
   public static final int primary_text_disabled_material_light = 2131034709;
   public static final int push_message_content = 2131034710;
   public static final int push_message_title = 2131034711;
   public static final int quick_action_bg = 2131034712;
   public static final int quick_action_item_text_color = 2131034713;
   public static final int quick_boost_drawable_color = 2131034714;
   public static final int radio_unchecked_color = 2131034715;
   public static final int ram_circle_bg = 2131034716;
   public static final int red = 2131034717;
   public static final int red_de4246 = 2131034718;
   public static final int red_f74a4e = 2131034719;
   /**
    * The 12 result_ fields run 2131034720 to 2131034731.
    */
   public static final int result_anim_view_layout_face_bg = 2131034720;
   public static final int result_anim_view_layout_tv_clean_color = 2131034721;
   public static final int result_anim_view_layout_tv_clean_info_color = 2131034722;
   public static final int result_anim_view_tv_clean_color = 2131034723;
   public static final int result_complete_text_color = 2131034724;
   public static final int result_complete_text_color2 = 2131034725;
   public static final int result_view_bg = 2131034726;
   public static final int result_view_complete_des_tv_color = 2131034727;
   public static final int result_view_complete_title_tv_color = 2131034728;
   public static final int result_view_googleplus_icon_iv_color = 2131034729;
   public static final int result_view_item_des_style_color = 2131034730;
   public static final int result_view_item_title_style_color = 2131034731;
   public static final int review_dialog_star_color = 2131034732;
   public static final int review_dialog_star_color_hollow = 2131034733;
   /**
    * rippelColor and ripper_color are two separate fields with different values, 2131034734 and
    * 2131034735; rippelColor sorts first because the names first differ at the sixth letter, l
    * before r.
    */
   public static final int rippelColor = 2131034734;
   public static final int ripper_color = 2131034735;
   public static final int ripple_material_dark = 2131034736;
   public static final int ripple_material_light = 2131034737;
   public static final int rom_clean_info_text = 2131034738;
   public static final int scanning_bg = 2131034739;
   public static final int search_highlight = 2131034740;
   public static final int secondary = 2131034741;
   public static final int secondary_text_default_material_dark = 2131034742;
   public static final int secondary_text_default_material_light = 2131034743;
   public static final int secondary_text_disabled_material_dark = 2131034744;
   public static final int secondary_text_disabled_material_light = 2131034745;
   public static final int selector_bg = 2131034746;
   public static final int setting_category_color = 2131034747;
   public static final int setting_item_arrow_color = 2131034748;
   public static final int setting_item_divider_line = 2131034749;
   public static final int setting_item_title_color = 2131034750;
   public static final int settings_widget_pressed = 2131034751;
   public static final int shortcut_bg_1 = 2131034752;
   public static final int shortcut_bg_4 = 2131034753;
   public static final int shortcut_bg_6 = 2131034754;
   public static final int skin_dark = 2131034755;
   public static final int skin_item_pro_color = 2131034756;
   public static final int skin_item_radio_color = 2131034757;
   public static final int skin_item_text_color = 2131034758;
   public static final int skin_light = 2131034759;
   /**
    * Blank here, assigned 2131034760 in the static block, between skin_light (2131034759) and
    * slide_tabs_bg (2131034761).
    */
   public static final int slide_indicator_color;
   public static final int slide_tabs_bg = 2131034761;
   /**
    * Four slim_uninstall_ fields sit at 2131034762 to 2131034765.
    */
   public static final int slim_uninstall_delete_color = 2131034762;
   public static final int slim_uninstall_delete_root_color = 2131034763;
   public static final int slim_uninstall_delete_suggestion = 2131034764;
   public static final int slim_uninstall_protect_suggestion = 2131034765;
   public static final int spb_default_color = 2131034766;
   public static final int spiralColor = 2131034767;
   public static final int splash_bg = 2131034768;
   public static final int splash_info_color = 2131034769;
   public static final int splash_logo_color = 2131034770;
   /**
    * The four startup_add_ fields take 2131034771 to 2131034774, then
    * startupadd_list_item_checkbox gets 2131034775; it is a separate name without the underscore
    * and sorts after them since the underscore precedes a lowercase a.
    */
   public static final int startup_add_button_float_bg = 2131034771;
   public static final int startup_add_cancel_color = 2131034772;
   public static final int startup_add_mask_bg = 2131034773;
   public static final int startup_add_text_color = 2131034774;
   public static final int startupadd_list_item_checkbox = 2131034775;
   public static final int submit_tip_color = 2131034776;
   public static final int swip_access_line = 2131034777;
   public static final int swip_add_title_num = 2131034778;
   public static final int swipe_indicator_blue = 2131034779;
   public static final int swipe_permission_dialog_content_text_color = 2131034780;
   /**
    * Six switch_thumb_ fields sit at 2131034781 to 2131034786, disabled, plain and normal variants
    * with dark first.
    */
   public static final int switch_thumb_disabled_material_dark = 2131034781;
   public static final int switch_thumb_disabled_material_light = 2131034782;
   public static final int switch_thumb_material_dark = 2131034783;
   public static final int switch_thumb_material_light = 2131034784;
   public static final int switch_thumb_normal_material_dark = 2131034785;
   public static final int switch_thumb_normal_material_light = 2131034786;
   /**
    * The six system_ fields from system_cache_bg to system_info_item_value_color run 2131034787 to
    * 2131034792.
    */
   public static final int system_cache_bg = 2131034787;
   public static final int system_cache_bg_color = 2131034788;
   public static final int system_cache_clean_color = 2131034789;
   public static final int system_clean_size = 2131034790;
   public static final int system_info_circle_text = 2131034791;
   public static final int system_info_item_value_color = 2131034792;
   /**
    * Assigned last in the static block, taking 2131034793 between system_info_item_value_color
    * (2131034792) and text_color (2131034794).
    */
   public static final int tab_text_selector;
   public static final int text_color = 2131034794;
   public static final int text_content_bg = 2131034795;
   public static final int tips_icon_bg = 2131034796;
   public static final int title_bg = 2131034797;
   public static final int toast_bg = 2131034798;
   public static final int tool_icon = 2131034799;
   public static final int tool_icon_blue = 2131034800;
   public static final int tool_icon_protrait = 2131034801;
   public static final int tool_title = 2131034802;
   /**
    * The 19 toolbox_ fields run 2131034803 to 2131034821.
    */
   public static final int toolbox_bg = 2131034803;
   public static final int toolbox_grid_arrow_color = 2131034804;
   public static final int toolbox_grid_item_text_color = 2131034805;
   public static final int toolbox_item_bg = 2131034806;
   public static final int toolbox_line_color = 2131034807;
   public static final int toolbox_list_item_summary_text_color = 2131034808;
   public static final int toolbox_list_item_text_color = 2131034809;
   public static final int toolbox_list_menu_color = 2131034810;
   public static final int toolbox_plugin_drawable_color = 2131034811;
   public static final int toolbox_plugin_install_tips_color = 2131034812;
   public static final int toolbox_plugin_uninstall_drawable_color = 2131034813;
   public static final int toolbox_plugin_uninstall_text_color = 2131034814;
   public static final int toolbox_plugin_uninstall_tips_color = 2131034815;
   public static final int toolbox_quick_action_drawable_color = 2131034816;
   public static final int toolbox_recycle_view_bg = 2131034817;
   public static final int toolbox_tips_bg = 2131034818;
   public static final int toolbox_tips_text_color = 2131034819;
   public static final int toolbox_tools_bg = 2131034820;
   public static final int toolbox_tools_drawable_color = 2131034821;
   public static final int tooltip_background_dark = 2131034822;
   public static final int tooltip_background_light = 2131034823;
   /**
    * transparent and transparent_all, at 2131034824 and 2131034825, are distinct from
    * base_transparent (2131034189), common_transparent (2131034396), luckad_base_transparent
    * (2131034598) and widget_transparent (2131034872); names sharing the word still carry
    * different ids.
    */
   public static final int transparent = 2131034824;
   public static final int transparent_all = 2131034825;
   public static final int ui_tip_blue_color = 2131034826;
   public static final int usecolor = 2131034827;
   /**
    * The 23 v8_ fields take 2131034828 to 2131034850; the leading v8 is part of each name as
    * written.
    */
   public static final int v8_app_manager_bg = 2131034828;
   public static final int v8_app_manager_card_bg = 2131034829;
   public static final int v8_common_bg = 2131034830;
   public static final int v8_common_btn_click_bg = 2131034831;
   public static final int v8_common_card_bg = 2131034832;
   public static final int v8_common_statusbar_text_color = 2131034833;
   public static final int v8_common_title_bg = 2131034834;
   public static final int v8_common_title_view_color = 2131034835;
   public static final int v8_divider = 2131034836;
   public static final int v8_hint = 2131034837;
   public static final int v8_icon_bg_yellow = 2131034838;
   public static final int v8_item_text_color = 2131034839;
   public static final int v8_light_blue = 2131034840;
   public static final int v8_menu = 2131034841;
   public static final int v8_notifier_item_edit_bg = 2131034842;
   public static final int v8_primary = 2131034843;
   public static final int v8_swipe_blue = 2131034844;
   public static final int v8_swipe_grey = 2131034845;
   public static final int v8_tool_header_view_6573BA = 2131034846;
   public static final int v8_tool_icon_bg_grey = 2131034847;
   public static final int v8_tool_icon_grey = 2131034848;
   public static final int v8_tool_title = 2131034849;
   public static final int v8_tool_title_grey = 2131034850;
   public static final int whats_grid_mask = 2131034851;
   public static final int whatsapp_card_detail_text_color = 2131034852;
   public static final int whatsapp_card_title_text_color = 2131034853;
   public static final int whatsapp_video_icon_color = 2131034854;
   /**
    * white and white_ffffff are blank and set in the static block to 2131034855 and 2131034857,
    * while white_61 between them is an inline constant at 2131034856; blank and inline fields
    * interleave, so position alone does not tell which kind a field is.
    */
   public static final int white;
   public static final int white_61 = 2131034856;
   /**
    * Gets 2131034857 from the static block, one above white_61 and one below white_translucence.
    */
   public static final int white_ffffff;
   public static final int white_translucence = 2131034858;
   /**
    * Six whitelist_ fields sit at 2131034859 to 2131034864.
    */
   public static final int whitelist_circular_progress_overlay = 2131034859;
   public static final int whitelist_circular_progress_underlay = 2131034860;
   public static final int whitelist_fragment_process_list_bg = 2131034861;
   public static final int whitelist_item_des_text_color = 2131034862;
   public static final int whitelist_item_switch_tv_color = 2131034863;
   public static final int whitelist_toolbar_button_text_color = 2131034864;
   /**
    * The eight widget_ fields span 2131034865 to 2131034872, widget_ram_circle_bg among them being
    * blank and filled with 2131034871 by the static block.
    */
   public static final int widget_bottom_text_color = 2131034865;
   public static final int widget_circle_onlay_color = 2131034866;
   public static final int widget_circle_text_color = 2131034867;
   public static final int widget_circle_underlay_color = 2131034868;
   public static final int widget_drawable_color = 2131034869;
   public static final int widget_list_bg = 2131034870;
   public static final int widget_ram_circle_bg;
   public static final int widget_transparent = 2131034872;
   public static final int wifi_digit_num_color = 2131034873;
   public static final int wifi_digit_unit_color = 2131034874;
   /**
    * The last field and the highest value in the class, 2131034875; the sequence that began at
    * 2131034112 on abc_background_cache_hint_selector_material_dark ends here, 763 above it.
    */
   public static final int yellow_fdc60e = 2131034875;

   static {
      // Runs once, when R$color is first initialized, and gives the fifteen blank finals their
      // values. The order here does not follow declaration order, and need not: each line stores a
      // literal and reads nothing, so reordering the lines changes no result. Inline fields are
      // constant variables and get their values without this block.
      common_statusbar_bg = 2131034391;
      common_statusbar_text_color = 2131034392;
      common_empty_view_color = 2131034366;
      common_empty_view_text_color = 2131034367;
      md_content_text_color = 2131034632;
      home_tab_text_selector = 2131034515;
      home_tab_bg_line = 2131034514;
      slide_indicator_color = 2131034760;
      home_slide_indicator_color = 2131034512;
      // blue_1ca0ec is assigned after the home_ and slide_ fields although it is declared far
      // earlier; a blank field left out of this block, or assigned twice in it, stops the class
      // from compiling.
      blue_1ca0ec = 2131034204;
      white_ffffff = 2131034857;
      white = 2131034855;
      widget_ram_circle_bg = 2131034871;
      empty_view_tv_color = 2131034428;
      // Last assignment; once it runs, every field in the class holds its final value and
      // initialization is complete.
      tab_text_selector = 2131034793;
   }

   /**
    * Private and empty, so no code outside the class can create an instance; with the class also
    * final, the static fields are the only way to use it.
    */
   private R$color() {
   }
}
