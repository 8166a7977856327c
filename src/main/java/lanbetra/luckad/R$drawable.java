/*
 * Holds the integer resource IDs the Android build assigns to this app's drawable resources, so
 * code can pass them to calls such as setImageResource or Resources.getDrawable instead of naming
 * files. Each value follows the standard Android resource ID layout: the top byte 0x7f is the app
 * package, the next byte 0x07 is the drawable type, and the low 16 bits are the entry index. The
 * class holds only static fields and has no behaviour. All fields but one are compile-time
 * constants. One field is set in a static initializer, so its value is read when the class is
 * initialized rather than copied into callers.
 */
package lanbetra.luckad;

/**
 * Final with a private constructor, so it cannot be subclassed or instantiated. Callers only read
 * its static fields.
 */
public final class R$drawable
{

    /**
     * Entries with the abc_ prefix come from the AppCompat support library. Their IDs start at
     * entry 0x0000 and rise by one through 0x0055. Because these fields are constant expressions,
     * javac copies their values into any class that reads them. Changing a value here has no
     * effect on such callers until they are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070000;
    public static final int abc_action_bar_item_background_material = 0x7f070001;
    public static final int abc_btn_borderless_material = 0x7f070002;
    public static final int abc_btn_check_material = 0x7f070003;
    public static final int abc_btn_check_material_anim = 0x7f070004;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070005;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070006;
    public static final int abc_btn_colored_material = 0x7f070007;
    public static final int abc_btn_default_mtrl_shape = 0x7f070008;
    public static final int abc_btn_radio_material = 0x7f070009;
    public static final int abc_btn_radio_material_anim = 0x7f07000a;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07000b;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07000c;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07000d;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07000e;
    public static final int abc_cab_background_internal_bg = 0x7f07000f;
    public static final int abc_cab_background_top_material = 0x7f070010;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070011;
    public static final int abc_control_background_material = 0x7f070012;
    public static final int abc_dialog_material_background = 0x7f070013;
    public static final int abc_edit_text_material = 0x7f070014;
    public static final int abc_ic_ab_back_material = 0x7f070015;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070016;
    public static final int abc_ic_clear_material = 0x7f070017;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070018;
    public static final int abc_ic_go_search_api_material = 0x7f070019;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001a;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001b;
    public static final int abc_ic_menu_overflow_material = 0x7f07001c;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f07001d;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07001e;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f07001f;
    public static final int abc_ic_search_api_material = 0x7f070020;
    public static final int abc_ic_star_black_16dp = 0x7f070021;
    public static final int abc_ic_star_black_36dp = 0x7f070022;
    public static final int abc_ic_star_black_48dp = 0x7f070023;
    public static final int abc_ic_star_half_black_16dp = 0x7f070024;
    public static final int abc_ic_star_half_black_36dp = 0x7f070025;
    public static final int abc_ic_star_half_black_48dp = 0x7f070026;
    public static final int abc_ic_voice_search_api_material = 0x7f070027;
    public static final int abc_item_background_holo_dark = 0x7f070028;
    public static final int abc_item_background_holo_light = 0x7f070029;
    public static final int abc_list_divider_material = 0x7f07002a;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;
    public static final int abc_list_focused_holo = 0x7f07002c;
    public static final int abc_list_longpressed_holo = 0x7f07002d;
    public static final int abc_list_pressed_holo_dark = 0x7f07002e;
    public static final int abc_list_pressed_holo_light = 0x7f07002f;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070033;
    public static final int abc_list_selector_holo_dark = 0x7f070034;
    public static final int abc_list_selector_holo_light = 0x7f070035;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;
    public static final int abc_popup_background_mtrl_mult = 0x7f070037;
    public static final int abc_ratingbar_indicator_material = 0x7f070038;
    public static final int abc_ratingbar_material = 0x7f070039;
    public static final int abc_ratingbar_small_material = 0x7f07003a;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;
    public static final int abc_seekbar_thumb_material = 0x7f070040;
    public static final int abc_seekbar_tick_mark_material = 0x7f070041;
    public static final int abc_seekbar_track_material = 0x7f070042;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;
    public static final int abc_spinner_textfield_background_material = 0x7f070044;
    public static final int abc_switch_thumb_material = 0x7f070045;
    public static final int abc_switch_track_mtrl_alpha = 0x7f070046;
    public static final int abc_tab_indicator_material = 0x7f070047;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f070048;
    public static final int abc_text_cursor_material = 0x7f070049;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07004a;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f07004b;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f07004c;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f07004d;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f07004e;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f07004f;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070050;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070051;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070052;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070053;
    public static final int abc_textfield_search_material = 0x7f070054;
    /**
     * The IDs are not contiguous. This entry is 0x7f070055 and the next is 0x7f070059. Code must
     * not derive one drawable's ID from another by adding an offset.
     */
    public static final int abc_vector_test = 0x7f070055;
    /**
     * From here the app's own drawables follow. IDs keep ascending in the same alphabetical order
     * as the field names, so a name's position in the list matches its place in the numbering.
     */
    public static final int action_item_btn = 0x7f070059;
    public static final int action_item_card_selector = 0x7f07005a;
    public static final int action_item_selected = 0x7f07005b;
    public static final int ad_button_bg = 0x7f07005c;
    public static final int ad_button_selector = 0x7f07005d;
    public static final int ad_charge_bg = 0x7f07005f;
    /**
     * Unlike its neighbours, this field has no initializer on its declaration. It is a blank final
     * given its value in the static block below, so it is not a compile-time constant. It cannot
     * serve as a case label in a switch, and it is read from this class at run time instead of
     * being inlined into callers.
     */
    public static final int ad_icon1;
    public static final int ad_popwindow_fb_bg = 0x7f070062;
    public static final int ad_popwindow_white_bg = 0x7f070063;
    public static final int app_icon_exit = 0x7f070069;
    public static final int base_md_btn_selected = 0x7f070090;
    public static final int base_md_btn_selector = 0x7f070091;
    public static final int bg_default_icon = 0x7f0700b3;
    /**
     * Several base names are paired with an _icon entry whose ID is exactly one higher. Examples
     * are bp at 0x7f0700ca and bp_icon at 0x7f0700cb, and mc at 0x7f0701db and mc_icon at
     * 0x7f0701dc. Lookups by name should still use each field directly.
     */
    public static final int bp = 0x7f0700ca;
    public static final int bp_icon = 0x7f0700cb;
    /**
     * These checkbox and radio entries pair a static state drawable with an animated transition
     * drawable for each direction. For example, btn_checkbox_checked_mtrl and
     * btn_checkbox_checked_to_unchecked_mtrl_animation are two separate IDs.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0700ce;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0700cf;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0700d0;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0700d1;
    public static final int btn_radio_off_mtrl = 0x7f0700d9;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0700da;
    public static final int btn_radio_on_mtrl = 0x7f0700db;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0700dc;
    public static final int button_ad_click = 0x7f0700dd;
    public static final int button_ad_normal = 0x7f0700de;
    public static final int button_charge_ad = 0x7f0700e2;
    public static final int button_quickboost_ad = 0x7f0700e8;
    public static final int button_stroke_selector_leftover = 0x7f0700ea;
    public static final int charging_screen_bg = 0x7f0700ee;
    public static final int common_default_icon = 0x7f070101;
    public static final int common_full_open_on_phone = 0x7f070102;
    /**
     * These IDs are the sign-in button images used by the Google Play services library. They come
     * in dark and light, icon and text, and focused, normal and disabled variants. Each variant is
     * its own ID, so selecting one by theme means choosing the matching field.
     */
    public static final int common_google_signin_btn_icon_dark = 0x7f070103;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f070104;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f070105;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f070106;
    public static final int common_google_signin_btn_icon_disabled = 0x7f070107;
    public static final int common_google_signin_btn_icon_light = 0x7f070108;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f070109;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f07010a;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f07010b;
    public static final int common_google_signin_btn_text_dark = 0x7f07010c;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f07010d;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f07010e;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f07010f;
    public static final int common_google_signin_btn_text_disabled = 0x7f070110;
    public static final int common_google_signin_btn_text_light = 0x7f070111;
    public static final int common_google_signin_btn_text_light_focused = 0x7f070112;
    public static final int common_google_signin_btn_text_light_normal = 0x7f070113;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f070114;
    public static final int corners_bg = 0x7f070118;
    public static final int corners_bg_ad = 0x7f070119;
    public static final int corners_bg_fb = 0x7f07011a;
    /**
     * The suffix ffffff in the name matches opaque white in hex colour notation. The field itself
     * holds only a resource ID, not a colour value.
     */
    public static final int drawable_color_white_ffffff = 0x7f07012d;
    public static final int giftbox_ad_button_selector = 0x7f070137;
    public static final int googleg_disabled_color_18 = 0x7f070138;
    public static final int googleg_standard_color_18 = 0x7f070139;
    /**
     * A worked decomposition of the ID layout: 0x7f07015b splits into package 0x7f, type 0x07 and
     * entry 0x015b. The entry index 0x015b is 1*256 + 5*16 + 11 = 347.
     */
    public static final int ic_launcher = 0x7f07015b;
    public static final int icon_ad_off = 0x7f07016f;
    public static final int icon_gp_download = 0x7f07018b;
    public static final int icon_menu_back = 0x7f07018d;
    public static final int image_bg = 0x7f0701ab;
    public static final int lockscreen_battery = 0x7f0701c3;
    public static final int lockscreen_boost = 0x7f0701c4;
    public static final int lockscreen_clean = 0x7f0701c5;
    /**
     * These luckad_ entries come as normal, pressed and selector variants, for example
     * luckad_button_bg, luckad_button_press_bg and luckad_button_selector. Only the IDs live here;
     * the state mapping is defined in the resource files they point to.
     */
    public static final int luckad_base_card_selector = 0x7f0701c8;
    public static final int luckad_base_item_normal = 0x7f0701c9;
    public static final int luckad_base_item_pressed = 0x7f0701ca;
    public static final int luckad_button_bg = 0x7f0701cb;
    public static final int luckad_button_bg_fm = 0x7f0701cc;
    public static final int luckad_button_press_bg = 0x7f0701cd;
    public static final int luckad_button_selector = 0x7f0701ce;
    public static final int luckad_button_selector_fm = 0x7f0701cf;
    public static final int luckad_card_group_selector = 0x7f0701d0;
    public static final int luckad_group_normal = 0x7f0701d1;
    public static final int luckad_group_pressed = 0x7f0701d2;
    public static final int mc = 0x7f0701db;
    public static final int mc_icon = 0x7f0701dc;
    public static final int md_btn_selected = 0x7f0701dd;
    public static final int md_btn_selected_dark = 0x7f0701de;
    public static final int md_btn_selector = 0x7f0701df;
    public static final int md_btn_selector_dark = 0x7f0701e0;
    public static final int md_item_selected = 0x7f0701e1;
    public static final int md_item_selected_dark = 0x7f0701e2;
    public static final int md_selector = 0x7f0701e3;
    public static final int md_selector_dark = 0x7f0701e4;
    public static final int md_transparent = 0x7f0701e5;
    /**
     * The mobpower_core_ entries form one prefixed group, with IDs consecutive from 0x7f0701ee to
     * 0x7f0701f6.
     */
    public static final int mobpower_core_backward = 0x7f0701ee;
    public static final int mobpower_core_cbox_selector = 0x7f0701ef;
    public static final int mobpower_core_ckbox = 0x7f0701f0;
    public static final int mobpower_core_close = 0x7f0701f1;
    public static final int mobpower_core_forward = 0x7f0701f2;
    public static final int mobpower_core_icon_close = 0x7f0701f3;
    public static final int mobpower_core_loading = 0x7f0701f4;
    public static final int mobpower_core_refresh = 0x7f0701f5;
    public static final int mobpower_core_unckbox = 0x7f0701f6;
    /**
     * These notification background and template IDs are the drawables used by the support
     * library's notification layouts. The sequence skips some entry numbers, for example
     * 0x7f0701f7 is followed by 0x7f0701f9, so none of these IDs should be computed from a
     * neighbour.
     */
    public static final int notification_action_background = 0x7f0701f7;
    public static final int notification_bg = 0x7f0701f9;
    public static final int notification_bg_low = 0x7f0701fa;
    public static final int notification_bg_low_normal = 0x7f0701fb;
    public static final int notification_bg_low_pressed = 0x7f0701fc;
    public static final int notification_bg_normal = 0x7f0701fd;
    public static final int notification_bg_normal_pressed = 0x7f0701fe;
    public static final int notification_icon_background = 0x7f070200;
    public static final int notification_template_icon_bg = 0x7f070201;
    public static final int notification_template_icon_low_bg = 0x7f070202;
    public static final int notification_tile_bg = 0x7f070203;
    public static final int notify_panel_notification_icon_bg = 0x7f070211;
    public static final int popup = 0x7f07021c;
    /**
     * The three banner IDs are consecutive here (0x7f070232, 0x7f070233, 0x7f070234). Any code
     * that picks one by adding an index to the first depends on that ordering staying the same.
     */
    public static final int reward_recommend_banner_1 = 0x7f070232;
    public static final int reward_recommend_banner_2 = 0x7f070233;
    public static final int reward_recommend_banner_3 = 0x7f070234;
    public static final int ripple_btn_shape = 0x7f070235;
    public static final int safescanner = 0x7f070237;
    public static final int safescanner_icon = 0x7f070238;
    public static final int screenad_button_bg = 0x7f070239;
    public static final int screenad_button_selector = 0x7f07023a;
    public static final int shape_rounded = 0x7f070246;
    public static final int sudoku = 0x7f070251;
    public static final int sudoku_icon = 0x7f070252;
    public static final int tapcoloring = 0x7f07025d;
    public static final int tapcoloring_icon = 0x7f07025e;
    public static final int tapcoloringlite = 0x7f07025f;
    public static final int tapcoloringlite_icon = 0x7f070260;
    public static final int toast_bg = 0x7f070268;
    public static final int toast_custom_bg = 0x7f070269;
    public static final int tooltip_frame_dark = 0x7f070275;
    public static final int tooltip_frame_light = 0x7f070276;

    /**
     * Runs once, when the class is initialized. That happens on the first read of ad_icon1,
     * because it is not a compile-time constant. Reading the constant fields does not trigger it,
     * since their values are inlined.
     */
    static
    {
        // This gives ad_icon1 the entry 0x0061, which falls between ad_charge_bg at 0x005f and
        // ad_popwindow_fb_bg at 0x0062. It therefore stays in the same ascending order as the rest
        // of the list. A blank final must be assigned exactly once here, or the class will not
        // compile.
        ad_icon1 = 0x7f070061;
    }

    /**
     * Private and empty, so no instance of the class can be created.
     */
    private R$drawable()
    {
    }

}
