/*
 * Holds a fixed table of named int constants that other code uses as numeric identifiers, looked
 * up by name rather than computed. There is no state and no behaviour beyond the constants
 * themselves. Each field is a compile-time constant, so its value is copied into any class that
 * reads it, and a change here reaches that code only once it is recompiled. Values climb as the
 * names advance in character-code order (digits, then uppercase letters, then underscore, then
 * lowercase), with gaps. Neither adjacency nor arithmetic on the values carries meaning.
 */
package lanbetra.toolbox.full.baseresources;

/**
 * A namespace for static constants and nothing else. The class is final and its only constructor
 * is private, so it is neither subclassed nor instantiated. Because every member is a constant
 * variable of primitive type, reading one of these fields never triggers initialization of this
 * class; the value is already in the caller.
 */
public final class R$id {
    /**
     * Lowest value in the table, 2131230727. Every constant has the same form, public static final
     * int with a literal initializer, so each is a constant expression usable as a case label in a
     * switch. A switch that listed two names sharing one value would fail to compile.
     */
    public static final int accessibility_action_clickable_span = 2131230727;
    /**
     * The 32 custom-action constants, suffixed 0 through 31, take the consecutive values
     * 2131230728 to 2131230759. They are ordered by the text of the suffix, not its numeric value,
     * so suffix N does not sit at 2131230728 plus N.
     */
    public static final int accessibility_custom_action_0 = 2131230728;
    public static final int accessibility_custom_action_1 = 2131230729;
    /**
     * Suffix 10 comes directly after suffix 1 (2131230729 then 2131230730), because a name that is
     * a prefix of another sorts first. Suffixes 10 to 19 therefore fill 2131230730 to 2131230739
     * before suffix 2 appears.
     */
    public static final int accessibility_custom_action_10 = 2131230730;
    public static final int accessibility_custom_action_11 = 2131230731;
    public static final int accessibility_custom_action_12 = 2131230732;
    public static final int accessibility_custom_action_13 = 2131230733;
    public static final int accessibility_custom_action_14 = 2131230734;
    public static final int accessibility_custom_action_15 = 2131230735;
    public static final int accessibility_custom_action_16 = 2131230736;
    public static final int accessibility_custom_action_17 = 2131230737;
    public static final int accessibility_custom_action_18 = 2131230738;
    public static final int accessibility_custom_action_19 = 2131230739;
    /**
     * Worked example: suffix 2 lands at 2131230740, right after suffix 19 at 2131230739. Computing
     * 2131230728 + 2 gives 2131230730, which is suffix 10. Any mapping from an index to one of
     * these constants has to go through the names one by one.
     */
    public static final int accessibility_custom_action_2 = 2131230740;
    public static final int accessibility_custom_action_20 = 2131230741;
    public static final int accessibility_custom_action_21 = 2131230742;
    public static final int accessibility_custom_action_22 = 2131230743;
    public static final int accessibility_custom_action_23 = 2131230744;
    public static final int accessibility_custom_action_24 = 2131230745;
    public static final int accessibility_custom_action_25 = 2131230746;
    public static final int accessibility_custom_action_26 = 2131230747;
    public static final int accessibility_custom_action_27 = 2131230748;
    public static final int accessibility_custom_action_28 = 2131230749;
    public static final int accessibility_custom_action_29 = 2131230750;
    public static final int accessibility_custom_action_3 = 2131230751;
    /**
     * Suffixes 30 and 31 (2131230752 and 2131230753) sit between suffix 3 and suffix 4, which
     * pushes suffix 4 to 2131230754 rather than 2131230732.
     */
    public static final int accessibility_custom_action_30 = 2131230752;
    public static final int accessibility_custom_action_31 = 2131230753;
    public static final int accessibility_custom_action_4 = 2131230754;
    public static final int accessibility_custom_action_5 = 2131230755;
    public static final int accessibility_custom_action_6 = 2131230756;
    public static final int accessibility_custom_action_7 = 2131230757;
    public static final int accessibility_custom_action_8 = 2131230758;
    /**
     * Suffix 9 closes the run at 2131230759. The next constant, action_bar, is 2131230761, so
     * 2131230760 has no name in this class. Gaps like this recur throughout, which is another
     * reason not to step from one value to the next.
     */
    public static final int accessibility_custom_action_9 = 2131230759;
    /**
     * The action_bar family fills 2131230761 to 2131230767. The bare name comes first, then its
     * longer forms in text order: activity_content, container, root, spinner, subtitle, title.
     */
    public static final int action_bar = 2131230761;
    public static final int action_bar_activity_content = 2131230762;
    public static final int action_bar_container = 2131230763;
    public static final int action_bar_root = 2131230764;
    public static final int action_bar_spinner = 2131230765;
    public static final int action_bar_subtitle = 2131230766;
    public static final int action_bar_title = 2131230767;
    public static final int action_button = 2131230768;
    public static final int action_container = 2131230769;
    public static final int action_context_bar = 2131230770;
    public static final int action_divider = 2131230771;
    public static final int action_image = 2131230772;
    /**
     * action_iv is 2131230773 and action_menu_divider is 2131230775, skipping 2131230774. Likewise
     * 2131230780 is skipped between action_mode_close_button (779) and action_text (781).
     */
    public static final int action_iv = 2131230773;
    public static final int action_menu_divider = 2131230775;
    public static final int action_menu_presenter = 2131230776;
    public static final int action_mode_bar = 2131230777;
    public static final int action_mode_bar_stub = 2131230778;
    public static final int action_mode_close_button = 2131230779;
    public static final int action_text = 2131230781;
    /**
     * actions (2131230782) follows action_text (2131230781) because the underscore, code 95, sorts
     * before the lowercase s, code 115.
     */
    public static final int actions = 2131230782;
    public static final int activity_chooser_view_content = 2131230783;
    /**
     * adBody precedes ad_adchoiceLayer because uppercase B (66) sorts before the underscore (95).
     * The four camel-case names adBody, adChoiceIcon, adIcon and adTitle take 2131230784 to
     * 2131230787, ahead of the ad_ names that start at 2131230788.
     */
    public static final int adBody = 2131230784;
    public static final int adChoiceIcon = 2131230785;
    public static final int adIcon = 2131230786;
    public static final int adTitle = 2131230787;
    /**
     * A base name and its two suffixed variants occupy adjacent slots: ad_adchoiceLayer at
     * 2131230788, then its variants at 789 and 790. The same base-then-variants pattern recurs for
     * ad_layout, ad_rel, closeIcon, several nativeAd names and the tips names.
     */
    public static final int ad_adchoiceLayer = 2131230788;
    public static final int ad_adchoiceLayer_admob = 2131230789;
    public static final int ad_adchoiceLayer_ym = 2131230790;
    public static final int ad_admob = 2131230791;
    /**
     * ad_admob is 2131230791 and ad_iv is 2131230795, so three values, 792 to 794, carry no name
     * here.
     */
    public static final int ad_iv = 2131230795;
    public static final int ad_layout = 2131230796;
    public static final int ad_layout_admob = 2131230797;
    public static final int ad_layout_main = 2131230798;
    public static final int ad_layout_top = 2131230799;
    public static final int ad_layout_ym = 2131230800;
    public static final int ad_ll = 2131230801;
    public static final int ad_main = 2131230802;
    public static final int ad_rel = 2131230803;
    public static final int ad_rel_admob = 2131230804;
    public static final int ad_rel_ym = 2131230805;
    /**
     * add (2131230809) comes after every ad_ name because the underscore sorts before d. Values
     * 806 to 808 are skipped between ad_rel_ym and add.
     */
    public static final int add = 2131230809;
    public static final int adjust_height = 2131230810;
    public static final int adjust_width = 2131230811;
    public static final int adlayout_fl = 2131230812;
    public static final int adunit_button_iv = 2131230816;
    public static final int adunit_button_ll = 2131230817;
    public static final int adunit_button_ll_admob = 2131230818;
    public static final int adunit_button_ll_ym = 2131230819;
    public static final int adunit_button_tv = 2131230820;
    public static final int adunit_button_tv_admob = 2131230821;
    public static final int adunit_button_tv_ll = 2131230822;
    public static final int adunit_button_tv_ll_admob = 2131230823;
    public static final int adunit_button_tv_ym = 2131230824;
    public static final int alertTitle = 2131230825;
    public static final int appName = 2131230833;
    public static final int app_icon_iv = 2131230836;
    public static final int app_name_tv = 2131230837;
    public static final int app_reset_tips = 2131230841;
    public static final int async = 2131230851;
    public static final int audio_container_rl = 2131230852;
    public static final int audio_content_rl = 2131230853;
    public static final int auto = 2131230854;
    /**
     * back_iv (2131230856) precedes background_iv (2131230857). The names first differ at the
     * fifth character, where the underscore (95) sorts before g (103).
     */
    public static final int back_iv = 2131230856;
    public static final int background_iv = 2131230857;
    public static final int backuped_tv = 2131230858;
    public static final int base_card = 2131230860;
    public static final int base_card_group = 2131230861;
    public static final int blocking = 2131230877;
    public static final int body = 2131230878;
    public static final int boost = 2131230879;
    public static final int bottom = 2131230891;
    public static final int bottom_btn_ll = 2131230892;
    public static final int bottom_button = 2131230893;
    public static final int bottom_button_2 = 2131230894;
    public static final int bottom_layout = 2131230895;
    public static final int bottom_ll = 2131230896;
    public static final int bottom_rl = 2131230897;
    public static final int browser_actions_header_text = 2131230899;
    public static final int browser_actions_menu_item_icon = 2131230900;
    public static final int browser_actions_menu_item_text = 2131230901;
    public static final int browser_actions_menu_items = 2131230902;
    public static final int browser_actions_menu_view = 2131230903;
    /**
     * The three buttonDefault names take 2131230909 to 2131230911 in the order of their last word.
     * buttonPanel follows at 912 because D sorts before P.
     */
    public static final int buttonDefaultNegative = 2131230909;
    public static final int buttonDefaultNeutral = 2131230910;
    public static final int buttonDefaultPositive = 2131230911;
    public static final int buttonPanel = 2131230912;
    public static final int cb_muted = 2131230919;
    public static final int cb_no_remind = 2131230920;
    public static final int center = 2131230921;
    public static final int checkbox = 2131230926;
    public static final int checkbox_cb = 2131230927;
    public static final int checkbox_ll = 2131230928;
    public static final int checkbox_rl = 2131230929;
    public static final int checked = 2131230930;
    public static final int choice_place = 2131230931;
    public static final int chronometer = 2131230932;
    public static final int circle = 2131230933;
    public static final int clean = 2131230945;
    /**
     * closeIcon (2131230954) precedes its two suffixed forms at 955 and 956, since a name that is
     * a prefix of another sorts first.
     */
    public static final int closeIcon = 2131230954;
    public static final int closeIcon_admob = 2131230955;
    public static final int closeIcon_ym = 2131230956;
    public static final int common_single_btn_rl = 2131230960;
    public static final int container_rl = 2131230966;
    /**
     * content is 2131230967. The camel-case extensions follow at 968 to 971 in the order ListView,
     * ListViewFrame, Panel, ScrollView: L before P before S, and ListView before ListViewFrame by
     * the prefix rule.
     */
    public static final int content = 2131230967;
    public static final int contentListView = 2131230968;
    public static final int contentListViewFrame = 2131230969;
    public static final int contentPanel = 2131230970;
    public static final int contentScrollView = 2131230971;
    public static final int control = 2131230978;
    public static final int count_tv = 2131230979;
    public static final int cpucooler = 2131230986;
    public static final int custom = 2131230987;
    public static final int customPanel = 2131230988;
    public static final int customViewFrame = 2131230989;
    public static final int custom_toast_ll = 2131230990;
    public static final int custom_toast_tv = 2131230991;
    /**
     * The numeric suffixes 0, 180, 270 and 90 receive 2131230992 to 2131230995 in that order. Text
     * order puts 90 last because 9 sorts after 2, so the numeric size of a suffix does not predict
     * the order of the values.
     */
    public static final int cw_0 = 2131230992;
    public static final int cw_180 = 2131230993;
    public static final int cw_270 = 2131230994;
    public static final int cw_90 = 2131230995;
    public static final int dark = 2131230996;
    public static final int decor_content_parent = 2131230998;
    public static final int default_activity_button = 2131230999;
    public static final int detail_tv = 2131231002;
    public static final int dialog_button = 2131231004;
    public static final int dialog_list = 2131231006;
    public static final int divider_iv = 2131231020;
    public static final int doubleRipple = 2131231022;
    public static final int download_progress = 2131231024;
    public static final int drawover_tv_1 = 2131231026;
    public static final int drawover_tv_2 = 2131231027;
    public static final int duplicate_files = 2131231029;
    public static final int edit_query = 2131231030;
    public static final int empty_layout = 2131231033;
    /**
     * end is 2131231034 and et_search_edit is 2131231036, skipping 1035.
     */
    public static final int end = 2131231034;
    public static final int et_search_edit = 2131231036;
    public static final int exit_admob = 2131231038;
    public static final int expand_activities_button = 2131231041;
    public static final int expanded_menu = 2131231044;
    public static final int facebook_ad_iv = 2131231045;
    public static final int facebook_junk_image_btn = 2131231049;
    public static final int facebook_photo_iv_1 = 2131231050;
    public static final int facebook_photo_iv_2 = 2131231051;
    public static final int facebook_photo_iv_3 = 2131231052;
    public static final int facebook_photo_iv_4 = 2131231053;
    public static final int facebook_photo_ll = 2131231054;
    public static final int fgelv_tag_changed_visibility = 2131231066;
    public static final int fifth_info = 2131231067;
    public static final int file_back_iv = 2131231068;
    public static final int file_icon_iv = 2131231069;
    public static final int file_modify_tv = 2131231070;
    public static final int file_name_tv = 2131231071;
    public static final int file_path_tv = 2131231072;
    public static final int file_size_tv = 2131231073;
    public static final int fillSpiral = 2131231075;
    public static final int filter_edit = 2131231078;
    public static final int flexible_space = 2131231080;
    public static final int flipper = 2131231081;
    public static final int fm_ad_layout = 2131231082;
    public static final int foldername = 2131231084;
    public static final int forever = 2131231088;
    public static final int fourth_info = 2131231090;
    /**
     * function_item_1 through function_item_8 run without a gap from 2131231093 to 2131231100, so
     * here suffix k equals 2131231092 + k. This holds only because the suffixes are the single
     * digits 1 to 8 and no other name falls between them.
     */
    public static final int function_item_1 = 2131231093;
    public static final int function_item_2 = 2131231094;
    public static final int function_item_3 = 2131231095;
    public static final int function_item_4 = 2131231096;
    public static final int function_item_5 = 2131231097;
    public static final int function_item_6 = 2131231098;
    public static final int function_item_7 = 2131231099;
    public static final int function_item_8 = 2131231100;
    /**
     * function_layout (2131231101) follows function_item_8 directly, because item sorts before
     * layout.
     */
    public static final int function_layout = 2131231101;
    public static final int go_tv = 2131231110;
    public static final int grant_bottom_tv = 2131231111;
    public static final int grant_cancel_tip_tv = 2131231112;
    public static final int grant_content_tips = 2131231113;
    /**
     * The grant_item names are grouped by kind, not by index. The icons take 2131231114 to
     * 2131231117, the rl names 1118 to 1121, sv 1122, and the tv names 1123 to 1126. So icon_k and
     * tv_k are always 9 apart; for example icon_0 is 2131231114 and tv_0 is 2131231123.
     */
    public static final int grant_item_icon_0 = 2131231114;
    public static final int grant_item_icon_1 = 2131231115;
    public static final int grant_item_icon_2 = 2131231116;
    public static final int grant_item_icon_3 = 2131231117;
    public static final int grant_item_rl_0 = 2131231118;
    public static final int grant_item_rl_1 = 2131231119;
    public static final int grant_item_rl_2 = 2131231120;
    public static final int grant_item_rl_3 = 2131231121;
    public static final int grant_item_sv = 2131231122;
    public static final int grant_item_tv_0 = 2131231123;
    public static final int grant_item_tv_1 = 2131231124;
    public static final int grant_item_tv_2 = 2131231125;
    public static final int grant_item_tv_3 = 2131231126;
    public static final int grant_tip_phone_iv = 2131231127;
    public static final int grant_tip_tv = 2131231128;
    public static final int grant_title_ll = 2131231129;
    public static final int grid_img_iv = 2131231130;
    /**
     * grid_item_layout_0 to grid_item_layout_7 are consecutive at 2131231131 to 2131231138. Here
     * index k maps to 2131231131 + k, and grid_mask follows at 1139.
     */
    public static final int grid_item_layout_0 = 2131231131;
    public static final int grid_item_layout_1 = 2131231132;
    public static final int grid_item_layout_2 = 2131231133;
    public static final int grid_item_layout_3 = 2131231134;
    public static final int grid_item_layout_4 = 2131231135;
    public static final int grid_item_layout_5 = 2131231136;
    public static final int grid_item_layout_6 = 2131231137;
    public static final int grid_item_layout_7 = 2131231138;
    public static final int grid_mask = 2131231139;
    public static final int group_divider = 2131231141;
    public static final int group_margin_layout = 2131231142;
    public static final int group_name_tv = 2131231143;
    public static final int group_rl = 2131231144;
    public static final int group_view_margin = 2131231145;
    public static final int guide_bottom_tv = 2131231147;
    public static final int guide_drawover_ll = 2131231149;
    public static final int guide_item_sep_view = 2131231151;
    /**
     * The four guide_step_0 names take 2131231153 to 2131231156 in suffix text order (itv, rl,
     * summary_tv, tv), so summary_tv precedes tv.
     */
    public static final int guide_step_0_itv = 2131231153;
    public static final int guide_step_0_rl = 2131231154;
    public static final int guide_step_0_summary_tv = 2131231155;
    public static final int guide_step_0_tv = 2131231156;
    /**
     * The guide_step_1 names do not mirror those of step 0. They run icon, iv2, rl, summary, tv at
     * 2131231157 to 2131231161, so the values of matching roles differ by different amounts.
     */
    public static final int guide_step_1_icon = 2131231157;
    public static final int guide_step_1_iv2 = 2131231158;
    public static final int guide_step_1_rl = 2131231159;
    public static final int guide_step_1_summary = 2131231160;
    public static final int guide_step_1_tv = 2131231161;
    public static final int guide_tip_phone_iv = 2131231163;
    public static final int guide_tip_tv = 2131231164;
    public static final int header = 2131231165;
    public static final int header_layout = 2131231166;
    public static final int home = 2131231167;
    public static final int horizontal = 2131231169;
    public static final int icon = 2131231174;
    public static final int icon_group = 2131231177;
    public static final int icon_iv = 2131231178;
    public static final int icon_only = 2131231179;
    public static final int icon_tv = 2131231183;
    public static final int iconics_tag_id = 2131231185;
    public static final int id_fragment = 2131231186;
    public static final int image = 2131231189;
    public static final int image_container_rl = 2131231190;
    public static final int image_content_rl = 2131231191;
    public static final int img_compress_action_ll = 2131231199;
    public static final int img_size_tv = 2131231200;
    public static final int indicator_iv = 2131231201;
    public static final int info = 2131231203;
    public static final int inside = 2131231207;
    public static final int installer_size_tv = 2131231213;
    public static final int installer_version_tv = 2131231214;
    public static final int italic = 2131231216;
    public static final int item_click_support = 2131231220;
    public static final int item_left_ll = 2131231224;
    public static final int item_ll = 2131231225;
    public static final int item_touch_helper_previous_elevation = 2131231228;
    public static final int iv_aio_icon = 2131231235;
    public static final int iv_app_icon = 2131231237;
    /**
     * iv_app_icon (2131231237) precedes its numbered forms _1 to _5 at 1238 to 1242, which again
     * shows the prefix rule.
     */
    public static final int iv_app_icon_1 = 2131231238;
    public static final int iv_app_icon_2 = 2131231239;
    public static final int iv_app_icon_3 = 2131231240;
    public static final int iv_app_icon_4 = 2131231241;
    public static final int iv_app_icon_5 = 2131231242;
    public static final int iv_arrow_1 = 2131231244;
    public static final int iv_arrow_2 = 2131231245;
    public static final int iv_arrow_big_file = 2131231246;
    public static final int iv_bell = 2131231247;
    public static final int iv_checked = 2131231250;
    public static final int iv_default = 2131231256;
    public static final int iv_go = 2131231258;
    public static final int iv_icon = 2131231260;
    public static final int iv_icon_1 = 2131231261;
    public static final int iv_icon_2 = 2131231262;
    public static final int iv_notification_icon = 2131231270;
    public static final int iv_push_message = 2131231272;
    public static final int iv_quite_icon = 2131231273;
    public static final int iv_red = 2131231274;
    public static final int iv_search_back = 2131231277;
    public static final int iv_setting_arrow = 2131231278;
    public static final int iv_tip_icon = 2131231280;
    public static final int iv_title_arrow = 2131231283;
    public static final int iv_titlebar_right = 2131231284;
    public static final int junk_file_btn_rl = 2131231285;
    public static final int junk_file_btn_tv = 2131231286;
    public static final int junk_file_container_rl = 2131231287;
    public static final int junk_file_content_rl = 2131231288;
    public static final int junk_file_des_tv = 2131231289;
    public static final int junk_file_image_iv = 2131231290;
    public static final int junk_file_progress = 2131231291;
    public static final int junk_file_size_view = 2131231292;
    public static final int junk_file_title_tv = 2131231293;
    public static final int junk_list = 2131231294;
    public static final int junk_photo_rl = 2131231295;
    public static final int label = 2131231296;
    public static final int layout = 2131231297;
    public static final int left = 2131231300;
    public static final int light = 2131231301;
    public static final int lin_fm_icon = 2131231302;
    /**
     * line, line1, line3 and linear take 2131231303 to 2131231306. Digits sort before lowercase
     * letters. There is no line2, so line1 and line3 are adjacent.
     */
    public static final int line = 2131231303;
    public static final int line1 = 2131231304;
    public static final int line3 = 2131231305;
    public static final int linear = 2131231306;
    public static final int listMode = 2131231313;
    public static final int list_container = 2131231314;
    public static final int list_item = 2131231315;
    public static final int ll_app_icon = 2131231323;
    public static final int ll_app_search = 2131231324;
    public static final int ll_content = 2131231327;
    public static final int ll_fm_search = 2131231328;
    public static final int ll_info_content = 2131231332;
    public static final int ll_push_message = 2131231340;
    public static final int ll_title_left = 2131231346;
    public static final int ll_titlebar = 2131231347;
    public static final int ll_titlebar_action = 2131231348;
    public static final int ll_titlebar_right = 2131231349;
    public static final int ll_uninstall_search = 2131231354;
    public static final int ln_content = 2131231356;
    public static final int ln_down = 2131231357;
    public static final int ln_empty = 2131231358;
    public static final int ln_loading = 2131231359;
    /**
     * ln_opt_1 to ln_opt_5 are consecutive from 2131231360 to 2131231364. ln_path_content follows
     * at 1365, and ln_up comes after a skipped 1366.
     */
    public static final int ln_opt_1 = 2131231360;
    public static final int ln_opt_2 = 2131231361;
    public static final int ln_opt_3 = 2131231362;
    public static final int ln_opt_4 = 2131231363;
    public static final int ln_opt_5 = 2131231364;
    public static final int ln_path_content = 2131231365;
    public static final int ln_up = 2131231367;
    public static final int loading_layout = 2131231368;
    public static final int lv_notification = 2131231377;
    public static final int lv_setting = 2131231382;
    public static final int menu_iv = 2131231387;
    public static final int message = 2131231388;
    public static final int minMax = 2131231390;
    public static final int mintegral_banner_view = 2131231391;
    public static final int mobpower_policy_agree_view = 2131231399;
    public static final int mobpower_policy_check_box = 2131231400;
    public static final int mobpower_policy_check_text = 2131231401;
    public static final int mobpower_policy_check_view = 2131231402;
    public static final int mobpower_policy_close_view = 2131231403;
    public static final int mobpower_policy_content_view = 2131231404;
    public static final int mobpower_policy_loading_view = 2131231405;
    public static final int mobpower_policy_reject_view = 2131231406;
    public static final int mobpower_policy_webview = 2131231407;
    public static final int mobpower_webview_bg = 2131231408;
    public static final int multiply = 2131231409;
    public static final int name_tv = 2131231411;
    /**
     * nativeAdBody (2131231412) has two suffixed forms at 1413 and 1414. Not every nativeAd base
     * name has both: nativeAdMedia has only one (1426), and nativeAdImage, nativeAdSocial,
     * nativeAdStarRating and nativeAdTips have none.
     */
    public static final int nativeAdBody = 2131231412;
    public static final int nativeAdBody_admob = 2131231413;
    public static final int nativeAdBody_ym = 2131231414;
    public static final int nativeAdChoices = 2131231415;
    public static final int nativeAdChoices_admob = 2131231416;
    public static final int nativeAdChoices_ym = 2131231417;
    public static final int nativeAdCover = 2131231418;
    public static final int nativeAdCover_admob = 2131231419;
    public static final int nativeAdCover_ym = 2131231420;
    public static final int nativeAdIcon = 2131231421;
    public static final int nativeAdIcon_admob = 2131231422;
    public static final int nativeAdIcon_ym = 2131231423;
    public static final int nativeAdImage = 2131231424;
    public static final int nativeAdMedia = 2131231425;
    public static final int nativeAdMedia_admob = 2131231426;
    public static final int nativeAdSocial = 2131231427;
    public static final int nativeAdSocialContext = 2131231428;
    /**
     * nativeAdStarRating is 2131231430, after nativeAdSocialContext at 1428, so 1429 has no name
     * here.
     */
    public static final int nativeAdStarRating = 2131231430;
    public static final int nativeAdTips = 2131231431;
    public static final int nativeAdTitle = 2131231432;
    public static final int nativeAdTitle_admob = 2131231433;
    public static final int nativeAdTitle_ym = 2131231434;
    public static final int nativeMediaView = 2131231435;
    public static final int native_ad_container = 2131231436;
    public static final int native_ad_icon = 2131231437;
    /**
     * none (2131231441) and normal (2131231442) are adjacent; 1438 to 1440 are skipped before
     * them.
     */
    public static final int none = 2131231441;
    public static final int normal = 2131231442;
    public static final int notification_ad = 2131231447;
    public static final int notification_background = 2131231448;
    public static final int notification_list_title_layout = 2131231451;
    public static final int notification_main_column = 2131231452;
    public static final int notification_main_column_container = 2131231453;
    /**
     * off (2131231459) and on (2131231460) are adjacent values, but any code that tells them apart
     * must compare the full value, not rely on their order.
     */
    public static final int off = 2131231459;
    public static final int on = 2131231460;
    public static final int operation_view = 2131231461;
    public static final int outside = 2131231462;
    public static final int pager = 2131231463;
    public static final int parentPanel = 2131231464;
    public static final int path_tv = 2131231473;
    public static final int pathbar = 2131231474;
    public static final int photo_desc_tv = 2131231491;
    public static final int photo_title_tv = 2131231492;
    public static final int placeholder = 2131231494;
    public static final int pnlite_mrect = 2131231495;
    public static final int pop_screen_ad_bg = 2131231497;
    public static final int primary_info = 2131231517;
    public static final int processList = 2131231518;
    public static final int progressBar1 = 2131231520;
    public static final int progress_circular = 2131231522;
    public static final int progress_horizontal = 2131231524;
    public static final int progress_wheel = 2131231529;
    public static final int progressbar_circle_pb = 2131231530;
    public static final int progressbar_fl = 2131231531;
    public static final int progressbar_horizontal_pb = 2131231532;
    public static final int progressbar_tv = 2131231533;
    public static final int radial = 2131231541;
    public static final int radio = 2131231542;
    public static final int rectangle = 2131231549;
    public static final int recycle_ll = 2131231551;
    public static final int recycle_view = 2131231554;
    public static final int restart = 2131231557;
    public static final int restore_layout = 2131231558;
    public static final int result_ad_banner_tv = 2131231561;
    public static final int result_ad_button = 2131231562;
    public static final int result_ad_button_ll = 2131231563;
    public static final int result_content_tv1 = 2131231565;
    public static final int result_content_tv2 = 2131231566;
    /**
     * reverse (2131231592) follows result_content_tv2 (2131231566). That is a jump of 26 with no
     * names in between, the second-largest gap in the table.
     */
    public static final int reverse = 2131231592;
    public static final int right = 2131231599;
    public static final int right_icon = 2131231600;
    public static final int right_side = 2131231601;
    public static final int rl_access_tip_content = 2131231602;
    public static final int rl_ad_rel = 2131231604;
    public static final int rl_app_loading = 2131231606;
    public static final int rl_big_file_1 = 2131231609;
    public static final int rl_big_file_2 = 2131231610;
    public static final int rl_content_1 = 2131231614;
    public static final int rl_content_2 = 2131231615;
    public static final int rl_item_layout = 2131231617;
    public static final int rl_item_root = 2131231618;
    public static final int rl_notification_list_layout = 2131231619;
    public static final int rl_operation_content = 2131231620;
    public static final int rl_result = 2131231621;
    public static final int rl_switch_setting = 2131231624;
    public static final int rl_tip_root = 2131231625;
    /**
     * root is 2131231633, rootView 1634 and round 1637. Uppercase V sorts before the u of round,
     * and 1635 and 1636 are skipped.
     */
    public static final int root = 2131231633;
    public static final int rootView = 2131231634;
    public static final int round = 2131231637;
    public static final int screen = 2131231640;
    /**
     * The scroll family fills 2131231649 to 2131231654 in the order scroll, scrollIndicatorDown,
     * scrollIndicatorUp, scrollView, scroll_frame, scroller. This is uppercase before underscore
     * before lowercase.
     */
    public static final int scroll = 2131231649;
    public static final int scrollIndicatorDown = 2131231650;
    public static final int scrollIndicatorUp = 2131231651;
    public static final int scrollView = 2131231652;
    public static final int scroll_frame = 2131231653;
    public static final int scroller = 2131231654;
    public static final int searchView = 2131231657;
    public static final int search_badge = 2131231658;
    public static final int search_bar = 2131231659;
    public static final int search_button = 2131231660;
    public static final int search_close_btn = 2131231661;
    public static final int search_edit_frame = 2131231662;
    public static final int search_go_btn = 2131231663;
    public static final int search_mag_icon = 2131231664;
    public static final int search_plate = 2131231665;
    public static final int search_src_text = 2131231666;
    public static final int search_voice_btn = 2131231667;
    public static final int secondary_info = 2131231668;
    public static final int select_dialog_listview = 2131231670;
    public static final int select_rl = 2131231671;
    public static final int setting_title_layout = 2131231674;
    public static final int shape_bacground = 2131231676;
    public static final int shimmer_ll = 2131231677;
    public static final int shortcut = 2131231678;
    public static final int simpleRipple = 2131231682;
    public static final int single_layout = 2131231683;
    public static final int single_layout_view = 2131231684;
    public static final int size_progress = 2131231685;
    public static final int size_progress_device = 2131231686;
    public static final int size_progress_sd = 2131231687;
    public static final int size_tv = 2131231688;
    public static final int sliding_tabs = 2131231689;
    public static final int solo = 2131231691;
    public static final int spacer = 2131231692;
    public static final int splash_screen_ad_bg = 2131231696;
    public static final int split_action_bar = 2131231697;
    /**
     * src_atop, src_in and src_over are consecutive at 2131231698 to 2131231700, in the
     * alphabetical order of their suffixes.
     */
    public static final int src_atop = 2131231698;
    public static final int src_in = 2131231699;
    public static final int src_over = 2131231700;
    public static final int standard = 2131231701;
    public static final int start = 2131231703;
    public static final int start_tv = 2131231711;
    public static final int statusbar_left_tv = 2131231715;
    public static final int statusbar_ll = 2131231716;
    public static final int statusbar_right_ll = 2131231717;
    public static final int statusbar_right_tv = 2131231718;
    /**
     * step1_tv, step2_tv and steps_tv take 2131231719 to 2131231721, because the digits 1 and 2
     * sort before the letter s.
     */
    public static final int step1_tv = 2131231719;
    public static final int step2_tv = 2131231720;
    public static final int steps_tv = 2131231721;
    public static final int storage_action_ll = 2131231722;
    public static final int strokeSpiral = 2131231723;
    public static final int submenuarrow = 2131231726;
    public static final int submit_area = 2131231727;
    public static final int tabMode = 2131231740;
    /**
     * The tag_ names run without a gap from 2131231742 to 2131231753, with the accessibility names
     * first because a sorts before the other leading letters.
     */
    public static final int tag_accessibility_actions = 2131231742;
    public static final int tag_accessibility_clickable_spans = 2131231743;
    public static final int tag_accessibility_heading = 2131231744;
    public static final int tag_accessibility_pane_title = 2131231745;
    public static final int tag_first = 2131231746;
    public static final int tag_screen_reader_focusable = 2131231747;
    public static final int tag_second = 2131231748;
    public static final int tag_space_wrapper_name = 2131231749;
    public static final int tag_storage_path_bar = 2131231750;
    public static final int tag_transition_group = 2131231751;
    public static final int tag_unhandled_key_event_manager = 2131231752;
    public static final int tag_unhandled_key_listeners = 2131231753;
    public static final int tertiary_info = 2131231755;
    /**
     * text, text2, textSpacerNoButtons, textSpacerNoTitle and textViewLayout take 2131231756 to
     * 2131231760. Digit before uppercase, then B before T before V.
     */
    public static final int text = 2131231756;
    public static final int text2 = 2131231757;
    public static final int textSpacerNoButtons = 2131231758;
    public static final int textSpacerNoTitle = 2131231759;
    public static final int textViewLayout = 2131231760;
    public static final int time = 2131231768;
    public static final int time_tv = 2131231769;
    public static final int tipsBody = 2131231770;
    public static final int tipsBody_admob = 2131231771;
    public static final int tipsBody_ym = 2131231772;
    public static final int tipsTitle = 2131231773;
    public static final int tipsTitle_admob = 2131231774;
    public static final int tipsTitle_ym = 2131231775;
    public static final int tips_action_rl = 2131231776;
    public static final int tips_action_tv = 2131231777;
    public static final int tips_rl = 2131231778;
    public static final int tips_title_tv = 2131231779;
    /**
     * title is 2131231782. Its camel-case extensions come next, then the title_ names, and
     * titlebar (1792) sorts after title_tv (1791) because the underscore precedes b.
     */
    public static final int title = 2131231782;
    public static final int titleDividerNoCustom = 2131231784;
    public static final int titleFrame = 2131231785;
    public static final int title_back_btn = 2131231786;
    public static final int title_right_iv = 2131231789;
    public static final int title_template = 2131231790;
    public static final int title_tv = 2131231791;
    public static final int titlebar = 2131231792;
    public static final int titlebar_action_ad_ll = 2131231793;
    public static final int titlebar_action_iv = 2131231794;
    public static final int titlebar_action_ll = 2131231795;
    public static final int titlebar_action_menu_ll = 2131231796;
    public static final int titlebar_action_review_ll = 2131231797;
    public static final int titlebar_ad_ll = 2131231799;
    public static final int titlebar_back_iv = 2131231800;
    public static final int titlebar_back_ll = 2131231801;
    public static final int titlebar_ll = 2131231802;
    public static final int titlebar_menu_iv = 2131231803;
    public static final int titlebar_review_iv = 2131231804;
    public static final int titlebar_review_ll = 2131231805;
    public static final int tool_icon = 2131231806;
    public static final int toolbar_button2_iv = 2131231807;
    public static final int toolbar_button2_ll = 2131231808;
    public static final int toolbar_button2_tv = 2131231809;
    public static final int toolbar_button_iv = 2131231810;
    public static final int toolbar_button_ll = 2131231811;
    public static final int toolbar_button_tv = 2131231812;
    public static final int toolbar_checkbox_ll = 2131231813;
    public static final int toolbar_ll = 2131231814;
    /**
     * toolbox (2131231815) follows toolbar_ll (2131231814): the names first differ at their sixth
     * character, and a sorts before o.
     */
    public static final int toolbox = 2131231815;
    public static final int top = 2131231817;
    public static final int topPanel = 2131231818;
    public static final int tracks = 2131231819;
    public static final int tv_access_tip_title = 2131231831;
    public static final int tv_app_name = 2131231833;
    public static final int tv_avail_info = 2131231834;
    public static final int tv_clean = 2131231845;
    public static final int tv_content = 2131231848;
    public static final int tv_content1 = 2131231849;
    public static final int tv_content2 = 2131231850;
    public static final int tv_count = 2131231853;
    public static final int tv_current_info = 2131231856;
    public static final int tv_device = 2131231858;
    public static final int tv_device_storage = 2131231859;
    public static final int tv_download_finished = 2131231860;
    public static final int tv_downloading = 2131231861;
    public static final int tv_empty = 2131231862;
    public static final int tv_image_select = 2131231867;
    public static final int tv_info = 2131231868;
    public static final int tv_loading_default = 2131231874;
    public static final int tv_menu = 2131231875;
    public static final int tv_name = 2131231876;
    /**
     * tv_name_opt_1 to tv_name_opt_5 (2131231877 to 1881) and tv_opt_1 to tv_opt_5 (1887 to 1891)
     * are 10 apart. For example, 2131231887 minus 2131231877 is 10. The offset depends on the
     * names that fall between the two runs, such as tv_negative and the notification names, plus
     * two skipped values.
     */
    public static final int tv_name_opt_1 = 2131231877;
    public static final int tv_name_opt_2 = 2131231878;
    public static final int tv_name_opt_3 = 2131231879;
    public static final int tv_name_opt_4 = 2131231880;
    public static final int tv_name_opt_5 = 2131231881;
    public static final int tv_negative = 2131231882;
    public static final int tv_notification_num = 2131231884;
    public static final int tv_notification_summary = 2131231885;
    public static final int tv_opt_1 = 2131231887;
    public static final int tv_opt_2 = 2131231888;
    public static final int tv_opt_3 = 2131231889;
    public static final int tv_opt_4 = 2131231890;
    public static final int tv_opt_5 = 2131231891;
    public static final int tv_positive = 2131231893;
    public static final int tv_push_message_content = 2131231894;
    public static final int tv_push_message_title = 2131231895;
    public static final int tv_remind = 2131231897;
    public static final int tv_result_3 = 2131231899;
    public static final int tv_result_4 = 2131231900;
    public static final int tv_sd = 2131231903;
    public static final int tv_sd_storage = 2131231904;
    public static final int tv_select = 2131231905;
    public static final int tv_select_sd = 2131231906;
    public static final int tv_summary = 2131231913;
    public static final int tv_time = 2131231915;
    public static final int tv_title = 2131231916;
    public static final int tv_title1 = 2131231917;
    public static final int tv_title_text = 2131231918;
    public static final int tv_total_info = 2131231919;
    /**
     * unchecked (2131231924) sits far from checked (2131230930). Related names are only near each
     * other when they share a leading text, so pairs like these are not adjacent.
     */
    public static final int unchecked = 2131231924;
    public static final int uniform = 2131231925;
    public static final int uninstaller_size_tv = 2131231927;
    public static final int unlock_boost_dialog_button = 2131231928;
    public static final int up = 2131231931;
    public static final int version_name_tv = 2131231934;
    public static final int vertical = 2131231936;
    public static final int video_container_rl = 2131231937;
    public static final int video_content_rl = 2131231938;
    public static final int view = 2131231939;
    public static final int view_5 = 2131231940;
    public static final int view_shadow = 2131231944;
    public static final int voice_container_rl = 2131231949;
    public static final int voice_content_rl = 2131231950;
    public static final int webview_wv = 2131231953;
    public static final int whats_grid_mask = 2131231955;
    public static final int whats_group_ll = 2131231956;
    /**
     * Each of the four whatsapp_ media groups runs btn_rl, btn_tv, des_tv, an icon or image name,
     * then title_tv. The image group's image_iv takes the slot that icon_iv takes in the others,
     * so matching roles across groups are at uneven distances.
     */
    public static final int whatsapp_audio_btn_rl = 2131231957;
    public static final int whatsapp_audio_btn_tv = 2131231958;
    public static final int whatsapp_audio_des_tv = 2131231959;
    public static final int whatsapp_audio_icon_iv = 2131231960;
    public static final int whatsapp_audio_title_tv = 2131231961;
    public static final int whatsapp_grid_iv = 2131231964;
    public static final int whatsapp_image_btn_rl = 2131231966;
    public static final int whatsapp_image_btn_tv = 2131231967;
    public static final int whatsapp_image_des_tv = 2131231968;
    public static final int whatsapp_image_iv = 2131231969;
    public static final int whatsapp_image_title_tv = 2131231970;
    public static final int whatsapp_junk_size_view = 2131231971;
    public static final int whatsapp_left_ll = 2131231972;
    public static final int whatsapp_right_ll = 2131231975;
    public static final int whatsapp_video_btn_rl = 2131231978;
    public static final int whatsapp_video_btn_tv = 2131231979;
    public static final int whatsapp_video_des_tv = 2131231980;
    public static final int whatsapp_video_icon_iv = 2131231982;
    public static final int whatsapp_video_title_tv = 2131231983;
    public static final int whatsapp_voice_btn_rl = 2131231984;
    public static final int whatsapp_voice_btn_tv = 2131231985;
    public static final int whatsapp_voice_des_tv = 2131231986;
    public static final int whatsapp_voice_icon_iv = 2131231987;
    public static final int whatsapp_voice_title_tv = 2131231988;
    /**
     * wide is 2131231991 and window_ll is 2131232059. The 68-value gap between them is the largest
     * jump in the table.
     */
    public static final int wide = 2131231991;
    public static final int window_ll = 2131232059;
    /**
     * Highest value, 2131232061. All values are positive and close to Integer.MAX_VALUE
     * (2147483647), with only 16251586 of headroom above this one. Adding two of these constants
     * overflows; for example, 2131230727 doubled exceeds the int range and wraps to a negative
     * number.
     */
    public static final int wrap_content = 2131232061;

    /**
     * The empty private constructor is the only constructor. No code in the class calls it, so no
     * instance ever exists, and together with final it stops other code from extending the class.
     */
    private R$id() {
    }
}
