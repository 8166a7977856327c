/*
 * Gives each name a fixed int id in a single static table. Every field is a public static final
 * int set from a literal, so there is no state to build, no lifecycle and no call order to
 * respect. Because each value is a compile-time constant, javac copies the number into any class
 * that reads it. A value changed here therefore reaches other classes only when they are
 * recompiled too. Values rise strictly from the first field to the last, so no two fields share an
 * id, but the sequence skips numbers in many places. Callers must reach an entry through its field
 * name, never by arithmetic on another id.
 */
package lanbetra.toolbox.full.baseresources;

/**
 * Every read goes through the type name, as in R$string.cancel: the class is final and its one
 * constructor is private, so it has neither subclasses nor instances, and every member is static.
 * The dollar sign is an ordinary identifier character in Java, so source code spells the type
 * exactly as declared here. No field is assigned after class initialisation. Final static fields
 * with constant initialisers are visible to every thread without locking, so readers on any thread
 * see the same numbers.
 */
public final class R$string {
  /**
   * Lowest id in the table, 2131623936. From here down to active_now the values run without a
   * break, so within that stretch a field's id equals 2131623936 plus its position in the list,
   * counting from zero. For example abc_capital_off is at position 6 and holds 2131623936 + 6 =
   * 2131623942. Past active_now that formula no longer holds.
   */
  public static final int abc_action_bar_home_description = 2131623936;
  
  public static final int abc_action_bar_up_description = 2131623937;
  
  public static final int abc_action_menu_overflow_description = 2131623938;
  
  public static final int abc_action_mode_done = 2131623939;
  
  public static final int abc_activity_chooser_view_see_all = 2131623940;
  
  public static final int abc_activitychooserview_choose_application = 2131623941;
  
  public static final int abc_capital_off = 2131623942;
  
  public static final int abc_capital_on = 2131623943;
  
  public static final int abc_menu_alt_shortcut_label = 2131623944;
  
  public static final int abc_menu_ctrl_shortcut_label = 2131623945;
  
  public static final int abc_menu_delete_shortcut_label = 2131623946;
  
  public static final int abc_menu_enter_shortcut_label = 2131623947;
  
  public static final int abc_menu_function_shortcut_label = 2131623948;
  
  public static final int abc_menu_meta_shortcut_label = 2131623949;
  
  public static final int abc_menu_shift_shortcut_label = 2131623950;
  
  public static final int abc_menu_space_shortcut_label = 2131623951;
  
  public static final int abc_menu_sym_shortcut_label = 2131623952;
  
  public static final int abc_prepend_shortcut_label = 2131623953;
  
  public static final int abc_search_hint = 2131623954;
  
  public static final int abc_searchview_description_clear = 2131623955;
  
  public static final int abc_searchview_description_query = 2131623956;
  
  public static final int abc_searchview_description_search = 2131623957;
  
  public static final int abc_searchview_description_submit = 2131623958;
  
  public static final int abc_searchview_description_voice = 2131623959;
  
  public static final int abc_shareactionprovider_share_with = 2131623960;
  
  public static final int abc_shareactionprovider_share_with_application = 2131623961;
  
  public static final int abc_toolbar_collapse_description = 2131623962;
  
  public static final int about_item_privacy = 2131623963;
  
  public static final int access_content = 2131623964;
  
  public static final int access_tips = 2131623965;
  
  public static final int action_settings = 2131623966;
  
  /**
   * Ends the opening unbroken stretch: 2131623967 is 31 above the first field, and this is the
   * 32nd field. The next field, ad_unit_id, holds 2131623969, so active_now + 1 = 2131623968 is an
   * id that no field in this class declares.
   */
  public static final int active_now = 2131623967;
  
  public static final int ad_unit_id = 2131623969;
  
  public static final int add_muted_tip = 2131623970;
  
  public static final int admob_id = 2131623971;
  
  public static final int analyzing_whatsapp = 2131623972;
  
  public static final int android_device = 2131623973;
  
  public static final int answer = 2131623974;
  
  public static final int answer_not_null = 2131623975;
  
  public static final int apk_cleaner_content = 2131623976;
  
  public static final int apk_cleaner_title = 2131623977;
  
  public static final int apk_remove_dialog_content = 2131623978;
  
  /**
   * apk_remove_dialog_content holds 2131623978 and this holds 2131623980. The value 2131623979
   * between them has no field, so a loop stepping through ids one at a time would reach numbers
   * this class has no name for.
   */
  public static final int app = 2131623980;
  
  public static final int app2sd_dialog_confirm_content2_1 = 2131623981;
  
  public static final int app2sd_dialog_confirm_content2_2 = 2131623982;
  
  public static final int app2sd_dialog_remind_content = 2131623983;
  
  public static final int app2sd_settings = 2131623984;
  
  public static final int app2sd_tab_1 = 2131623985;
  
  public static final int app_leftover = 2131623986;
  
  public static final int app_manager_apk = 2131623987;
  
  public static final int app_manager_apk_aio_backup = 2131623988;
  
  public static final int app_manager_apk_mc_backup = 2131623989;
  
  public static final int app_manager_app_move = 2131623990;
  
  public static final int app_manager_button_backup = 2131623991;
  
  public static final int app_manager_details = 2131623992;
  
  public static final int app_manager_empty_tip = 2131623993;
  
  public static final int app_manager_move = 2131623994;
  
  public static final int app_manager_move_btn = 2131623995;
  
  public static final int app_manager_move_on_phone = 2131623996;
  
  public static final int app_manager_move_on_sd = 2131623997;
  
  public static final int app_manager_setting_sort_name = 2131623998;
  
  public static final int app_manager_setting_sort_size = 2131623999;
  
  public static final int app_manager_setting_sort_time = 2131624000;
  
  public static final int app_manager_setting_sort_title = 2131624001;
  
  public static final int app_manager_summary = 2131624002;
  
  public static final int app_manager_title = 2131624003;
  
  public static final int app_manager_uninstalls = 2131624004;
  
  public static final int app_move_widget = 2131624005;
  
  public static final int app_name = 2131624006;
  
  public static final int app_name_applock = 2131624007;
  
  public static final int app_name_pro = 2131624008;
  
  public static final int app_reset = 2131624009;
  
  public static final int app_reset_action_desc = 2131624010;
  
  public static final int app_reset_content = 2131624011;
  
  public static final int app_reset_step_1 = 2131624012;
  
  public static final int app_reset_step_2 = 2131624013;
  
  public static final int app_reset_tip_title = 2131624014;
  
  public static final int app_reset_tips = 2131624015;
  
  public static final int app_reset_title = 2131624016;
  
  public static final int application_not_available = 2131624017;
  
  /**
   * The five applock_ fields run from 2131624019 to 2131624023 with no break, so here
   * applock_on_off + 4 = 2131624023 = applock_window_get. That arithmetic holds only while the
   * group keeps this layout. The value just before, 2131624018, matches no field, since
   * application_not_available holds 2131624017.
   */
  public static final int applock_on_off = 2131624019;
  
  public static final int applock_on_off_summary = 2131624020;
  
  public static final int applock_setting = 2131624021;
  
  public static final int applock_title = 2131624022;
  
  public static final int applock_window_get = 2131624023;
  
  public static final int arp_security = 2131624024;
  
  public static final int ask_question = 2131624025;
  
  public static final int auto_start_exit_confirm_message = 2131624026;
  
  public static final int back = 2131624027;
  
  public static final int back_to_clean = 2131624028;
  
  public static final int backup = 2131624029;
  
  public static final int backup_archived = 2131624030;
  
  public static final int backup_in_process = 2131624031;
  
  public static final int backup_not_archived = 2131624032;
  
  public static final int backup_toast = 2131624033;
  
  public static final int backup_window = 2131624034;
  
  public static final int backup_window_fail_toast = 2131624035;
  
  public static final int base_details = 2131624036;
  
  public static final int base_tab_2 = 2131624037;
  
  public static final int battery = 2131624038;
  
  public static final int battery_button_detail = 2131624039;
  
  /**
   * battery_button_detail is 2131624039 and this is 2131624050, a step of 11. Checked pair by
   * pair, that is the widest step between neighbouring fields anywhere in the table. Every other
   * step is 9 or less, and most are exactly 1.
   */
  public static final int battery_des = 2131624050;
  
  public static final int battery_list_empty = 2131624051;
  
  public static final int battery_progress_des = 2131624054;
  
  public static final int battery_progress_title = 2131624055;
  
  public static final int battery_result_hibernated_count = 2131624056;
  
  public static final int battery_result_hibernated_release = 2131624057;
  
  /**
   * battery_result_hibernated_release holds 2131624057, so the step to this field is 4, and
   * 2131624058 to 2131624060 carry no name here. The battery_ fields as a whole therefore span
   * 2131624038 to 2131624057 with more ids than fields.
   */
  public static final int bc_inc = 2131624061;
  
  public static final int boost = 2131624062;
  
  public static final int boost_accessibility_dialog_content = 2131624063;
  
  public static final int boost_accessibility_window_content = 2131624064;
  
  public static final int boost_accessibility_window_get = 2131624065;
  
  /**
   * Steps 9 up from boost_accessibility_window_get at 2131624065, the second widest step in the
   * table. So the boost_ names, though they sort together, do not form one arithmetic run: boost +
   * 4 = 2131624066 names nothing, while boost_ignore_summary is boost + 12.
   */
  public static final int boost_ignore_summary = 2131624074;
  
  public static final int boost_ignore_title = 2131624075;
  
  public static final int boost_plus = 2131624076;
  
  public static final int boost_plus_accessibility_des = 2131624077;
  
  public static final int boost_plus_guide_button_des = 2131624078;
  
  public static final int boost_plus_guide_window_action_2 = 2131624079;
  
  public static final int boost_plus_off = 2131624080;
  
  public static final int boost_plus_processing_window_des = 2131624081;
  
  public static final int boost_setting = 2131624082;
  
  public static final int boost_shortcut = 2131624083;
  
  public static final int boost_shortcut_confirmation = 2131624084;
  
  public static final int boost_shortcut_confirmation2 = 2131624085;
  
  /**
   * Sits between two skips: boost_shortcut_confirmation2 is 2131624085, this is 2131624088, and
   * brightness is 2131624090. None of 2131624086, 2131624087 or 2131624089 belongs to a field.
   */
  public static final int bp_content = 2131624088;
  
  public static final int brightness = 2131624090;
  
  public static final int broken = 2131624091;
  
  public static final int btn_scanning = 2131624092;
  
  /**
   * byteShort, kilobyteShort, megabyteShort, gigabyteShort, terabyteShort and petabyteShort hold
   * 2131624093, 2131624425, 2131624481, 2131624373, 2131624914 and 2131624557. Sorted by value
   * they follow the spelling of their names: byte, giga, kilo, mega, peta, tera. So none of the
   * six can be reached by adding a fixed offset or a step count to byteShort, and each has to be
   * named directly.
   */
  public static final int byteShort = 2131624093;
  
  /**
   * Two above byteShort (2131624093), so the value 2131624094 between them carries no field name
   * in this table.
   */
  public static final int cache_dialog_loading = 2131624095;
  
  /**
   * Being a constant expression, this value can stand as a case label in a switch over an int id.
   * Because every value in the table is distinct, any set of these fields used as labels in one
   * switch never triggers a duplicate-label compile error. A literal copied in place of the field
   * name would keep compiling even if the value here changed.
   */
  public static final int cancel = 2131624096;
  
  /**
   * Two above cancel at 2131624096. The change_ fields that follow, change_password through
   * change_success, then run consecutively to 2131624101.
   */
  public static final int change_password = 2131624098;
  
  public static final int change_password_summary = 2131624099;
  
  public static final int change_setting_question = 2131624100;
  
  public static final int change_success = 2131624101;
  
  public static final int charge_complete = 2131624102;
  
  public static final int charging_boost_content = 2131624103;
  
  public static final int charging_boost_title = 2131624104;
  
  public static final int charging_continuous = 2131624105;
  
  public static final int charging_quick = 2131624106;
  
  public static final int charging_screen_boost = 2131624107;
  
  public static final int charging_screen_boost_battery = 2131624108;
  
  public static final int charging_screen_boost_used = 2131624109;
  
  public static final int charging_screen_boosted = 2131624110;
  
  public static final int charging_screen_boosting = 2131624111;
  
  public static final int charging_screen_slide_to_unlock = 2131624112;
  
  public static final int charging_trickle = 2131624113;
  
  public static final int check_best_auto_tip = 2131624114;
  
  public static final int circle_boost = 2131624115;
  
  public static final int circle_used = 2131624116;
  
  public static final int clean = 2131624117;
  
  public static final int clean_anim_info = 2131624118;
  
  public static final int clean_anim_title = 2131624119;
  
  public static final int clean_duplicate_summary = 2131624120;
  
  public static final int clean_duplicate_title = 2131624121;
  
  public static final int clean_facebook_title = 2131624122;
  
  /**
   * clean_facebook_title holds 2131624122 and this holds 2131624124, so the clean_ fields split
   * into separate runs and 2131624123 belongs to none of them.
   */
  public static final int clean_group_select_confirm = 2131624124;
  
  public static final int clean_refresh_tip_1 = 2131624125;
  
  public static final int clean_refresh_tip_2 = 2131624126;
  
  public static final int clean_released_memory = 2131624127;
  
  public static final int clean_size = 2131624128;
  
  /**
   * A step of 5 from clean_size at 2131624128. clean_whatsapp_summary and clean_whatsapp_title
   * follow each other at 2131624133 and 2131624134, with the four values 2131624129 to 2131624132
   * unnamed.
   */
  public static final int clean_whatsapp_summary = 2131624133;
  
  public static final int clean_whatsapp_title = 2131624134;
  
  public static final int cleaning = 2131624135;
  
  public static final int click_to_lock = 2131624136;
  
  public static final int cmp_content = 2131624137;
  
  public static final int cmp_title = 2131624138;
  
  /**
   * Opens eighteen common_ fields on the consecutive ids 2131624139 through 2131624156, ending
   * with common_signin_button_text_long. Inside this prefix, and only here, the last field equals
   * the first plus 17.
   */
  public static final int common_google_play_services_enable_button = 2131624139;
  
  public static final int common_google_play_services_enable_text = 2131624140;
  
  public static final int common_google_play_services_enable_title = 2131624141;
  
  public static final int common_google_play_services_install_button = 2131624142;
  
  public static final int common_google_play_services_install_text = 2131624143;
  
  public static final int common_google_play_services_install_title = 2131624144;
  
  public static final int common_google_play_services_notification_channel_name = 2131624145;
  
  public static final int common_google_play_services_notification_ticker = 2131624146;
  
  public static final int common_google_play_services_unknown_issue = 2131624147;
  
  public static final int common_google_play_services_unsupported_text = 2131624148;
  
  public static final int common_google_play_services_update_button = 2131624149;
  
  public static final int common_google_play_services_update_text = 2131624150;
  
  public static final int common_google_play_services_update_title = 2131624151;
  
  public static final int common_google_play_services_updating_text = 2131624152;
  
  public static final int common_google_play_services_wear_update_text = 2131624153;
  
  public static final int common_open_on_phone = 2131624154;
  
  public static final int common_signin_button_text = 2131624155;
  
  public static final int common_signin_button_text_long = 2131624156;
  
  public static final int compress_btn = 2131624157;
  
  public static final int compress_confirm_message = 2131624158;
  
  public static final int compress_confirm_title = 2131624159;
  
  public static final int compress_finished_tip = 2131624160;
  
  public static final int compress_img_stop = 2131624161;
  
  public static final int compress_max_safe_info = 2131624162;
  
  public static final int compressed_file_name = 2131624163;
  
  public static final int compressing = 2131624164;
  
  public static final int compressing_error = 2131624165;
  
  public static final int compressing_success = 2131624166;
  
  /**
   * compressing_success is 2131624166, this is 2131624168 and confirm_cancel is 2131624170. Those
   * are two steps of 2 in a row, each skipping one id.
   */
  public static final int config_setting_question = 2131624168;
  
  public static final int confirm_cancel = 2131624170;
  
  public static final int confirm_ok = 2131624171;
  
  public static final int confirm_title = 2131624172;
  
  public static final int connect_with_us = 2131624173;
  
  public static final int connecting_wifi_toast = 2131624174;
  
  public static final int cooler_boost_already_complete_msg = 2131624175;
  
  public static final int cooler_boost_complete_msg = 2131624176;
  
  public static final int cooler_boost_kill_cpu_high_app = 2131624177;
  
  public static final int cooler_boost_plus_dialog_content = 2131624178;
  
  public static final int cooler_boost_plus_dialog_later = 2131624179;
  
  public static final int cooler_boost_plus_dialog_not_show = 2131624180;
  
  public static final int cooler_boost_plus_dialog_tips = 2131624181;
  
  public static final int cooler_cool_down_button = 2131624182;
  
  public static final int cooler_cpu_tips = 2131624183;
  
  public static final int cooler_cpu_tips_info = 2131624184;
  
  public static final int cooler_cpu_tips_info_number = 2131624185;
  
  public static final int cooler_cpu_tips_name = 2131624186;
  
  public static final int cooler_option_tips_good = 2131624187;
  
  public static final int cooler_option_tips_high = 2131624188;
  
  public static final int cooler_over_app_info = 2131624189;
  
  public static final int cooler_over_app_tips = 2131624190;
  
  public static final int cooler_scanning_text = 2131624191;
  
  public static final int cooler_temp_good = 2131624192;
  
  public static final int cooler_temp_high = 2131624193;
  
  public static final int cooler_temp_little_high = 2131624194;
  
  public static final int cooler_title = 2131624195;
  
  public static final int cooler_tmep_c = 2131624196;
  
  public static final int cooler_tmep_f = 2131624197;
  
  public static final int copied = 2131624198;
  
  public static final int copied_file_name = 2131624199;
  
  public static final int copied_file_name_2 = 2131624200;
  
  public static final int copies = 2131624201;
  
  public static final int copy = 2131624202;
  
  public static final int copy_error = 2131624203;
  
  public static final int copying = 2131624204;
  
  public static final int copyright = 2131624205;
  
  public static final int copyright_and_duration = 2131624206;
  
  public static final int cpu_title = 2131624207;
  
  public static final int create_dir_failure = 2131624208;
  
  public static final int create_dir_success = 2131624209;
  
  public static final int create_new_folder = 2131624210;
  
  public static final int customize_user = 2131624211;
  
  /**
   * default is a reserved word in Java, so it cannot be a field name on its own. The trailing
   * underscore makes the name legal, and every reference must include it.
   */
  public static final int default_ = 2131624212;
  
  /**
   * Two above default_ (2131624212). From here the delete_ fields run without a break to deleting
   * at 2131624222, nine values for nine fields.
   */
  public static final int delete = 2131624214;
  
  public static final int delete_duplicate_photo_dlg_message = 2131624215;
  
  public static final int delete_duplicate_photo_dlg_tip_1 = 2131624216;
  
  public static final int delete_duplicate_photo_dlg_tip_2 = 2131624217;
  
  public static final int delete_duplicate_photo_dlg_title = 2131624218;
  
  public static final int delete_failure = 2131624219;
  
  public static final int delete_size = 2131624220;
  
  public static final int delete_success = 2131624221;
  
  public static final int deleting = 2131624222;
  
  /**
   * deleting holds 2131624222, so this field steps 2 and 2131624223 is unnamed.
   */
  public static final int device_connection = 2131624224;
  
  public static final int dex_loading_content = 2131624225;
  
  public static final int dex_loading_title = 2131624226;
  
  public static final int dialog_cancle = 2131624227;
  
  public static final int dialog_locate = 2131624228;
  
  public static final int dialog_ok = 2131624229;
  
  public static final int directory_pick = 2131624230;
  
  public static final int disable_charging_screen_dialog_content = 2131624231;
  
  public static final int disable_charging_screen_dialog_title = 2131624232;
  
  public static final int disableall_cancel = 2131624233;
  
  public static final int disableall_ok = 2131624234;
  
  public static final int dns_security = 2131624235;
  
  public static final int done = 2131624236;
  
  public static final int download_cleaner_content = 2131624237;
  
  public static final int download_cleaner_title = 2131624238;
  
  public static final int download_cta = 2131624239;
  
  public static final int downloading = 2131624240;
  
  public static final int drawover_content = 2131624241;
  
  public static final int drawover_guide_tip_0 = 2131624242;
  
  public static final int drawover_guide_tip_1 = 2131624243;
  
  public static final int drawover_summary = 2131624244;
  
  public static final int drawover_tips = 2131624245;
  
  public static final int drawover_title = 2131624246;
  
  /**
   * Begins twenty duplicate_ fields on ids 2131624247 to 2131624266 with no break. Inside this
   * group the last field, duplicate_uncheck_all, equals duplicate_delete_content + 19, and the
   * duplicate_photo_ names are interleaved by spelling rather than kept apart.
   */
  public static final int duplicate_delete_content = 2131624247;
  
  public static final int duplicate_delete_tip = 2131624248;
  
  public static final int duplicate_delete_title = 2131624249;
  
  public static final int duplicate_dialog_cancle = 2131624250;
  
  public static final int duplicate_dialog_locate = 2131624251;
  
  public static final int duplicate_dialog_ok = 2131624252;
  
  public static final int duplicate_files_btn_text = 2131624253;
  
  public static final int duplicate_files_content = 2131624254;
  
  public static final int duplicate_files_title = 2131624255;
  
  public static final int duplicate_group_counts = 2131624256;
  
  public static final int duplicate_group_file = 2131624257;
  
  public static final int duplicate_newest = 2131624258;
  
  public static final int duplicate_oldest = 2131624259;
  
  public static final int duplicate_photo_delete_all_tip = 2131624260;
  
  public static final int duplicate_photo_delete_toast = 2131624261;
  
  public static final int duplicate_photo_no_found = 2131624262;
  
  public static final int duplicate_select_content = 2131624263;
  
  public static final int duplicate_select_title = 2131624264;
  
  public static final int duplicate_title = 2131624265;
  
  public static final int duplicate_uncheck_all = 2131624266;
  
  public static final int easy_swipe = 2131624267;
  
  public static final int enable_notification_quiet = 2131624268;
  
  public static final int enabled = 2131624269;
  
  public static final int errorcount = 2131624270;
  
  public static final int examine = 2131624271;
  
  public static final int examine_dialog_shortcut = 2131624272;
  
  public static final int examine_dialog_shortcut2 = 2131624273;
  
  public static final int examine_ram_free = 2131624274;
  
  public static final int examine_ram_total = 2131624275;
  
  public static final int exit = 2131624276;
  
  /**
   * The eight external_action_ fields span nine ids, 2131624280 to 2131624288.
   * external_action_camera is 2131624282 and external_action_gallery is 2131624284, so 2131624283
   * inside the group matches no field. For this group, last minus first plus one gives 9, not the
   * field count of 8. The step from exit at 2131624276 to here is 4.
   */
  public static final int external_action_alarm = 2131624280;
  
  public static final int external_action_calculator = 2131624281;
  
  public static final int external_action_camera = 2131624282;
  
  public static final int external_action_gallery = 2131624284;
  
  public static final int external_action_music = 2131624285;
  
  public static final int external_action_ram_boost = 2131624286;
  
  public static final int external_action_recent = 2131624287;
  
  public static final int external_action_setting = 2131624288;
  
  public static final int extracting = 2131624289;
  
  public static final int extracting_error = 2131624290;
  
  public static final int extracting_success = 2131624291;
  
  public static final int facebook_app_id = 2131624292;
  
  public static final int facebook_junk_file_desc = 2131624293;
  
  public static final int facebook_junk_file_release = 2131624294;
  
  public static final int facebook_junk_file_title = 2131624295;
  
  public static final int faile = 2131624296;
  
  public static final int file_analysis_button = 2131624297;
  
  public static final int file_analysis_content = 2131624298;
  
  public static final int file_apk_name = 2131624299;
  
  public static final int file_audio_name = 2131624300;
  
  /**
   * summary1, summary2, title1 and title2 hold 2131624301 to 2131624304 in that order. So a
   * summary and the title with the same suffix are two apart, not adjacent: file_big_file_title1 −
   * file_big_file_summary1 = 2.
   */
  public static final int file_big_file_summary1 = 2131624301;
  
  public static final int file_big_file_summary2 = 2131624302;
  
  public static final int file_big_file_title1 = 2131624303;
  
  public static final int file_big_file_title2 = 2131624304;
  
  public static final int file_dialog_operation_copy_button = 2131624305;
  
  public static final int file_dialog_operation_copy_title = 2131624306;
  
  public static final int file_dialog_operation_in_progress = 2131624307;
  
  public static final int file_dialog_operation_move_button = 2131624308;
  
  public static final int file_dialog_operation_move_title = 2131624309;
  
  public static final int file_dialog_select_sdcard = 2131624310;
  
  public static final int file_document_name = 2131624311;
  
  /**
   * The five file_document_type_ fields are consecutive, 2131624312 to 2131624316. For suffix k
   * from 1 to 5 the id is 2131624311 + k, and 2131624311 is file_document_name, the field just
   * above, so type_3 = file_document_name + 3 = 2131624314.
   */
  public static final int file_document_type_1 = 2131624312;
  
  public static final int file_document_type_2 = 2131624313;
  
  public static final int file_document_type_3 = 2131624314;
  
  public static final int file_document_type_4 = 2131624315;
  
  public static final int file_document_type_5 = 2131624316;
  
  public static final int file_empty_msg = 2131624317;
  
  public static final int file_exists = 2131624318;
  
  /**
   * For the eight file_function_item_ fields the id is 2131624318 + k for suffix k. For example
   * file_function_item_5 = 2131624323, and 2131624318 itself is file_exists, the field just above.
   */
  public static final int file_function_item_1 = 2131624319;
  
  public static final int file_function_item_2 = 2131624320;
  
  public static final int file_function_item_3 = 2131624321;
  
  public static final int file_function_item_4 = 2131624322;
  
  public static final int file_function_item_5 = 2131624323;
  
  public static final int file_function_item_6 = 2131624324;
  
  public static final int file_function_item_7 = 2131624325;
  
  public static final int file_function_item_8 = 2131624326;
  
  public static final int file_home_internal_name = 2131624327;
  
  public static final int file_home_loading = 2131624328;
  
  public static final int file_home_sd_name = 2131624329;
  
  public static final int file_image_name = 2131624330;
  
  public static final int file_manage = 2131624331;
  
  public static final int file_operation_copy = 2131624332;
  
  public static final int file_operation_cut = 2131624333;
  
  public static final int file_operation_delete = 2131624334;
  
  public static final int file_operation_more = 2131624335;
  
  public static final int file_operation_send = 2131624336;
  
  public static final int file_operation_unzip = 2131624337;
  
  public static final int file_operation_zip = 2131624338;
  
  public static final int file_path_no_permission_message = 2131624339;
  
  public static final int file_recent_name = 2131624340;
  
  public static final int file_scanning = 2131624341;
  
  public static final int file_search_message = 2131624342;
  
  public static final int file_search_no_result = 2131624343;
  
  public static final int file_sort = 2131624344;
  
  public static final int file_sort_by_default = 2131624345;
  
  public static final int file_sort_by_name = 2131624346;
  
  public static final int file_sort_by_time = 2131624347;
  
  public static final int file_sort_dialog_title = 2131624348;
  
  public static final int file_video_name = 2131624349;
  
  public static final int file_zip_name = 2131624350;
  
  public static final int filename_hint = 2131624351;
  
  /**
   * filename_hint is 2131624351 and this is 2131624353. folder_name then follows at 2131624354 and
   * force_stop at 2131624355 with no further skip.
   */
  public static final int first_put_password = 2131624353;
  
  public static final int folder_name = 2131624354;
  
  public static final int force_stop = 2131624355;
  
  /**
   * force_stop holds 2131624355, so this step is 4 and the three values 2131624356 to 2131624358
   * carry no name here.
   */
  public static final int forget_password = 2131624359;
  
  public static final int freeable_memory_tip = 2131624360;
  
  public static final int function_title = 2131624361;
  
  public static final int function_unlock_toast_content = 2131624362;
  
  public static final int ga_sampleFrequency = 2131624363;
  
  public static final int ga_trackingId = 2131624364;
  
  public static final int ga_trackingId_china = 2131624365;
  
  /**
   * ga_trackingId_china holds 2131624365, so gdpr_dialog_agree steps 2. The three gdpr_dialog_
   * fields then sit on 2131624367 to 2131624369.
   */
  public static final int gdpr_dialog_agree = 2131624367;
  
  public static final int gdpr_dialog_disagree = 2131624368;
  
  public static final int gdpr_dialog_info = 2131624369;
  
  /**
   * Three above gdpr_dialog_info at 2131624369, leaving 2131624370 and 2131624371 unnamed.
   */
  public static final int general_title = 2131624372;
  
  public static final int gigabyteShort = 2131624373;
  
  /**
   * A step of 5 from gigabyteShort at 2131624373. After it, the grant_ fields run on consecutive
   * ids through grant_permission_tip at 2131624392.
   */
  public static final int grant = 2131624378;
  
  public static final int grant_access = 2131624379;
  
  public static final int grant_access_check_battery = 2131624380;
  
  public static final int grant_access_check_big_file = 2131624381;
  
  public static final int grant_access_check_category_takes = 2131624382;
  
  public static final int grant_access_check_cpu = 2131624383;
  
  public static final int grant_access_check_device_state = 2131624384;
  
  public static final int grant_access_check_manage_file = 2131624385;
  
  public static final int grant_access_check_network = 2131624386;
  
  public static final int grant_access_check_storage = 2131624387;
  
  public static final int grant_access_phone_tips = 2131624388;
  
  public static final int grant_access_sdcard_tips = 2131624389;
  
  public static final int grant_access_tips = 2131624390;
  
  public static final int grant_permission = 2131624391;
  
  public static final int grant_permission_tip = 2131624392;
  
  public static final int guide_anim_tip_date = 2131624393;
  
  public static final int guide_anim_tip_time = 2131624394;
  
  public static final int guide_phone = 2131624395;
  
  public static final int guide_phone_state_step = 2131624396;
  
  public static final int guide_phone_state_tip = 2131624397;
  
  public static final int guide_sdcard_tip = 2131624398;
  
  public static final int guide_storage = 2131624399;
  
  public static final int guide_tip = 2131624400;
  
  public static final int handle = 2131624401;
  
  public static final int help_us_translate = 2131624402;
  
  /**
   * help_us_translate holds 2131624402, so this field steps 3. hours, two fields below, steps 2
   * again from home_result_cpu_title at 2131624406.
   */
  public static final int home_result_cpu_content = 2131624405;
  
  public static final int home_result_cpu_title = 2131624406;
  
  public static final int hours = 2131624408;
  
  public static final int ignore_folder = 2131624409;
  
  public static final int ignorelist_empty = 2131624410;
  
  public static final int img_compress_loading = 2131624411;
  
  public static final int install = 2131624412;
  
  /**
   * install is 2131624412 and this is 2131624414. The install_ names do not all sit next to each
   * other, although they sort together.
   */
  public static final int install_confirm_message = 2131624414;
  
  public static final int install_time = 2131624415;
  
  public static final int installer_button_1 = 2131624416;
  
  public static final int installer_list_empty = 2131624417;
  
  public static final int installer_status_amount = 2131624418;
  
  public static final int interval = 2131624419;
  
  public static final int isRcovered = 2131624420;
  
  public static final int is_installed = 2131624421;
  
  /**
   * Sits between is_installed at 2131624421 and item_icon at 2131624423 in value order, although
   * its spelling would sort before both. Values here follow the order of declaration, not the
   * alphabetical order of every name.
   */
  public static final int cyraren = 2131624422;
  
  public static final int item_icon = 2131624423;
  
  public static final int items = 2131624424;
  
  public static final int kilobyteShort = 2131624425;
  
  public static final int large_files = 2131624426;
  
  public static final int large_files_confirm_dialog_content = 2131624427;
  
  public static final int large_files_confirm_dialog_no_remind = 2131624428;
  
  public static final int large_files_content = 2131624429;
  
  public static final int large_files_deleted_toast = 2131624430;
  
  public static final int large_files_item_dialog_content_path = 2131624431;
  
  public static final int large_files_item_dialog_content_size = 2131624432;
  
  public static final int large_files_no_exist = 2131624433;
  
  public static final int large_files_result_content = 2131624434;
  
  /**
   * leftover_category1 + 1 = 2131624436, which is leftover_category10, not leftover_category2. In
   * value order the suffixes run 1, 10, 2, 3, 4, 5, 6, 7, 9, so a suffix cannot be turned into an
   * id by adding it to leftover_category1.
   */
  public static final int leftover_category1 = 2131624435;
  
  public static final int leftover_category10 = 2131624436;
  
  public static final int leftover_category2 = 2131624437;
  
  public static final int leftover_category3 = 2131624438;
  
  public static final int leftover_category4 = 2131624439;
  
  public static final int leftover_category5 = 2131624440;
  
  public static final int leftover_category6 = 2131624441;
  
  public static final int leftover_category7 = 2131624442;
  
  /**
   * Directly follows leftover_category7 at 2131624442, with no step between them. So the suffix
   * jumps from 7 to 9 while the id rises by only 1.
   */
  public static final int leftover_category9 = 2131624443;
  
  public static final int leftover_dialogmessage = 2131624444;
  
  public static final int leftover_dialogpositive = 2131624445;
  
  public static final int leftover_scan_window_tip = 2131624446;
  
  public static final int leftover_window_text = 2131624447;
  
  public static final int leftover_window_text2 = 2131624448;
  
  public static final int leftover_window_toast = 2131624449;
  
  public static final int link_privacy_policy = 2131624450;
  
  public static final int link_toolbox = 2131624451;
  
  public static final int loading = 2131624452;
  
  public static final int lock_mode_title = 2131624453;
  
  public static final int lockscreen_battery_des = 2131624454;
  
  public static final int lockscreen_charging = 2131624455;
  
  public static final int lockscreen_charging_full = 2131624456;
  
  public static final int lockscreen_continuous_charge = 2131624457;
  
  public static final int lockscreen_disable_dialog_content = 2131624458;
  
  public static final int lockscreen_disable_dialog_title = 2131624459;
  
  public static final int lockscreen_fast_charge = 2131624460;
  
  public static final int lockscreen_not_charging = 2131624461;
  
  public static final int lockscreen_result_view_turn_on_toast = 2131624462;
  
  public static final int lockscreen_trickle_charge = 2131624463;
  
  public static final int log_boosttype_interval = 2131624464;
  
  public static final int log_boosttype_screenoff = 2131624465;
  
  public static final int log_boosttype_threshold = 2131624466;
  
  public static final int main_disable = 2131624467;
  
  public static final int main_file_analysis = 2131624468;
  
  public static final int main_file_analysis_summary = 2131624469;
  
  public static final int main_function_summary = 2131624470;
  
  public static final int main_function_title = 2131624471;
  
  public static final int main_notification_manager = 2131624472;
  
  public static final int main_notification_manager_content = 2131624473;
  
  public static final int main_settings = 2131624474;
  
  /**
   * main_settings holds 2131624474, so main_wifi steps 2. main_wifi_summary follows at 2131624477
   * and mainpage at 2131624478.
   */
  public static final int main_wifi = 2131624476;
  
  public static final int main_wifi_summary = 2131624477;
  
  public static final int mainpage = 2131624478;
  
  public static final int mc_content = 2131624479;
  
  /**
   * mc_content is 2131624479, so megabyteShort steps 2.
   */
  public static final int megabyteShort = 2131624481;
  
  public static final int memory_usage = 2131624482;
  
  public static final int menu_compress = 2131624483;
  
  public static final int menu_create_shortcut = 2131624484;
  
  public static final int menu_open = 2131624485;
  
  public static final int menu_rename = 2131624486;
  
  public static final int menu_send = 2131624487;
  
  public static final int minutes = 2131624488;
  
  public static final int move_confirm_message = 2131624489;
  
  public static final int move_error = 2131624490;
  
  public static final int move_old_backup_data_content = 2131624491;
  
  public static final int moved = 2131624492;
  
  public static final int moving = 2131624493;
  
  public static final int muted_apps = 2131624494;
  
  public static final int my_device = 2131624495;
  
  public static final int network_connection = 2131624496;
  
  public static final int newquickaction3d_app_name = 2131624497;
  
  public static final int newquickaction3d_hello = 2131624498;
  
  public static final int no_large_file = 2131624499;
  
  public static final int no_leftover_scanned = 2131624500;
  
  public static final int no_result = 2131624501;
  
  public static final int no_wifi_connecting = 2131624502;
  
  public static final int not_enough_space = 2131624503;
  
  public static final int not_installed = 2131624504;
  
  public static final int not_muted_apps = 2131624505;
  
  public static final int notification = 2131624506;
  
  public static final int notification_blocked = 2131624507;
  
  public static final int notification_clear_tip = 2131624508;
  
  public static final int notification_empty_tip = 2131624509;
  
  public static final int notification_free = 2131624510;
  
  public static final int notification_name2 = 2131624511;
  
  /**
   * notification_name2 holds 2131624511, so this steps 3. After notifier_process_remind_details,
   * the eight notifier_window_ fields follow on consecutive ids 2131624516 to 2131624523.
   */
  public static final int notifier_process_remind = 2131624514;
  
  public static final int notifier_process_remind_details = 2131624515;
  
  public static final int notifier_window_battery_desc = 2131624516;
  
  public static final int notifier_window_battery_title = 2131624517;
  
  public static final int notifier_window_boost_desc = 2131624518;
  
  public static final int notifier_window_boost_title = 2131624519;
  
  public static final int notifier_window_clean_desc = 2131624520;
  
  public static final int notifier_window_clean_title = 2131624521;
  
  public static final int notifier_window_cpu_content = 2131624522;
  
  public static final int notifier_window_cpu_title = 2131624523;
  
  public static final int notify_easy_swipe_message = 2131624524;
  
  public static final int notify_leftover = 2131624525;
  
  public static final int obsolete_apk = 2131624526;
  
  public static final int offline_notification_text = 2131624527;
  
  public static final int offline_notification_title = 2131624528;
  
  public static final int offline_opt_in_confirm = 2131624529;
  
  public static final int offline_opt_in_confirmation = 2131624530;
  
  public static final int offline_opt_in_decline = 2131624531;
  
  public static final int offline_opt_in_message = 2131624532;
  
  public static final int offline_opt_in_title = 2131624533;
  
  /**
   * Fields with similar names hold unrelated ids: ok is 2131624534, dialog_ok 2131624229 and
   * confirm_ok 2131624171. All are plain ints, so the compiler cannot tell one from another, and
   * swapping one name for a similar one compiles and silently selects a different entry.
   */
  public static final int ok = 2131624534;
  
  public static final int one_key_boost_shortcut = 2131624535;
  
  public static final int open_wifi = 2131624536;
  
  public static final int optimize = 2131624537;
  
  /**
   * optimize holds 2131624537, so other_title steps 2.
   */
  public static final int other_title = 2131624539;
  
  public static final int overdraw_grant = 2131624540;
  
  public static final int overwrite_question = 2131624541;
  
  public static final int pass_four = 2131624542;
  
  public static final int password_error = 2131624543;
  
  public static final int password_not_equal = 2131624544;
  
  public static final int password_stytle = 2131624545;
  
  public static final int pattern_invisible_summary = 2131624546;
  
  public static final int pattern_invisible_title = 2131624547;
  
  public static final int percent_status_cooling_msg = 2131624548;
  
  public static final int permission_denied = 2131624549;
  
  /**
   * permission_guide_step_1, permission_guide_step_2 and permission_guide_steps sit on 2131624550,
   * 2131624551 and 2131624552. The plural name follows the numbered ones because the order follows
   * spelling.
   */
  public static final int permission_guide_step_1 = 2131624550;
  
  public static final int permission_guide_step_2 = 2131624551;
  
  public static final int permission_guide_steps = 2131624552;
  
  public static final int permission_summary = 2131624553;
  
  public static final int permissions = 2131624554;
  
  public static final int permit_drawing_over_other_apps = 2131624555;
  
  public static final int permit_tips = 2131624556;
  
  public static final int petabyteShort = 2131624557;
  
  public static final int phone_state_grant = 2131624558;
  
  public static final int photo = 2131624559;
  
  public static final int photo_delete_toast = 2131624560;
  
  public static final int photo_desc = 2131624561;
  
  public static final int photo_restore = 2131624562;
  
  public static final int photo_restore_delete_message = 2131624563;
  
  public static final int photo_restore_delete_title = 2131624564;
  
  public static final int photo_restore_empty = 2131624565;
  
  public static final int photo_restore_restore_message = 2131624566;
  
  public static final int photo_restore_restore_title = 2131624567;
  
  public static final int pick_button_default = 2131624568;
  
  /**
   * Two above pick_button_default at 2131624568. pre_category_clean_setting, two fields on, is
   * again two above this one at 2131624572.
   */
  public static final int please_wait = 2131624570;
  
  public static final int pre_category_clean_setting = 2131624572;
  
  public static final int pre_category_locker = 2131624573;
  
  public static final int pre_category_notification = 2131624574;
  
  public static final int pre_category_other = 2131624575;
  
  public static final int pre_category_rate = 2131624576;
  
  public static final int pre_category_startup = 2131624577;
  
  public static final int preference_search_category = 2131624578;
  
  public static final int preference_search_dialog_message = 2131624579;
  
  public static final int preference_search_title = 2131624580;
  
  public static final int privacy_clean = 2131624581;
  
  public static final int privacy_title = 2131624582;
  
  public static final int process_listitem_kill = 2131624583;
  
  public static final int process_listitem_whitelist = 2131624584;
  
  public static final int process_sortby_battery = 2131624585;
  
  public static final int process_statusbar_running = 2131624586;
  
  public static final int process_statusbar_sort = 2131624587;
  
  public static final int process_toolbar_button = 2131624588;
  
  public static final int profression_clean = 2131624589;
  
  /**
   * protected is a reserved word in Java, so the trailing underscore is part of the identifier and
   * must be written in every reference. profression_clean, the field above, holds 2131624589, so
   * this field steps 2.
   */
  public static final int protected_ = 2131624591;
  
  public static final int protection_app = 2131624592;
  
  public static final int protection_appsummary = 2131624593;
  
  public static final int put_password = 2131624594;
  
  public static final int queding = 2131624595;
  
  public static final int query_error = 2131624596;
  
  public static final int question_answer_title = 2131624597;
  
  public static final int question_change_success = 2131624598;
  
  public static final int question_error = 2131624599;
  
  public static final int question_setting_success = 2131624600;
  
  public static final int question_title = 2131624601;
  
  public static final int question_title_summary = 2131624602;
  
  public static final int quickBoost = 2131624603;
  
  public static final int quick_ram_boost_anim_msg = 2131624604;
  
  public static final int quick_ram_boost_complete_result = 2131624605;
  
  public static final int quick_ram_boost_finish_msg = 2131624606;
  
  public static final int quick_ram_boost_finish_msg_boosted = 2131624607;
  
  public static final int quick_ram_boost_finish_result_boosted = 2131624608;
  
  public static final int quick_ram_boost_finish_title = 2131624609;
  
  public static final int quiet_notification_off = 2131624610;
  
  public static final int quiet_notification_on = 2131624611;
  
  public static final int ram = 2131624612;
  
  public static final int rate_comment = 2131624613;
  
  public static final int rate_title = 2131624614;
  
  public static final int rating_dialog_never = 2131624615;
  
  public static final int really_delete = 2131624616;
  
  public static final int really_delete_multiselect = 2131624617;
  
  public static final int recycle_bin = 2131624618;
  
  public static final int recycle_remain = 2131624619;
  
  public static final int recycle_restore = 2131624620;
  
  public static final int refresh_window = 2131624621;
  
  public static final int remind_text = 2131624622;
  
  public static final int remind_title = 2131624623;
  
  public static final int remove_muted_tip = 2131624624;
  
  public static final int rename_failure = 2131624625;
  
  public static final int rename_success = 2131624626;
  
  public static final int require_exsd_access_confirm = 2131624627;
  
  public static final int require_exsd_access_content = 2131624628;
  
  public static final int require_exsd_access_title = 2131624629;
  
  public static final int require_float_window_confirm = 2131624630;
  
  public static final int require_float_window_content = 2131624631;
  
  public static final int require_usage_access_confirm = 2131624632;
  
  public static final int require_usage_access_content = 2131624633;
  
  public static final int require_usage_access_content_2 = 2131624634;
  
  public static final int require_usage_access_positive = 2131624635;
  
  public static final int require_usage_access_title = 2131624636;
  
  public static final int restore = 2131624637;
  
  public static final int restore_confirm_delete_backup = 2131624638;
  
  public static final int restore_dialog_no_remind = 2131624639;
  
  public static final int restore_dialog_remind = 2131624640;
  
  public static final int restore_old_backup_data_default = 2131624641;
  
  public static final int restore_old_backup_data_title = 2131624642;
  
  public static final int restore_task_result = 2131624643;
  
  /**
   * Begins thirty-nine result_ fields on ids 2131624644 to 2131624682 with no break.
   * result_title_facebook, the last of them, equals result_applock_content + 38.
   */
  public static final int result_applock_content = 2131624644;
  
  public static final int result_battery_tip_content = 2131624645;
  
  public static final int result_battery_tip_title = 2131624646;
  
  public static final int result_big_file_button = 2131624647;
  
  public static final int result_big_file_content = 2131624648;
  
  public static final int result_big_file_title = 2131624649;
  
  public static final int result_boost_tip_content = 2131624650;
  
  public static final int result_boost_tip_title = 2131624651;
  
  public static final int result_clean_tip_content = 2131624652;
  
  public static final int result_clean_tip_title = 2131624653;
  
  public static final int result_cleaned = 2131624654;
  
  public static final int result_complete_title = 2131624655;
  
  public static final int result_cooler_anim_finish_button = 2131624656;
  
  public static final int result_cooler_button = 2131624657;
  
  public static final int result_cooler_content = 2131624658;
  
  public static final int result_cooler_title = 2131624659;
  
  public static final int result_cpu_shortcut_title = 2131624660;
  
  public static final int result_cpu_tip_content = 2131624661;
  
  public static final int result_cpu_tip_title = 2131624662;
  
  public static final int result_duplicate_photo_content = 2131624663;
  
  public static final int result_duplicate_photo_content_locked = 2131624664;
  
  public static final int result_duplicate_photo_title = 2131624665;
  
  public static final int result_item_advanced_btn_text = 2131624666;
  
  public static final int result_junk_file_content = 2131624667;
  
  public static final int result_junk_file_title = 2131624668;
  
  public static final int result_low_battery_content = 2131624669;
  
  public static final int result_low_battery_title = 2131624670;
  
  public static final int result_low_cpu_content = 2131624671;
  
  public static final int result_low_cpu_title = 2131624672;
  
  public static final int result_low_mem_button = 2131624673;
  
  public static final int result_low_mem_content = 2131624674;
  
  public static final int result_low_mem_title = 2131624675;
  
  public static final int result_message_keep = 2131624676;
  
  public static final int result_message_keep3 = 2131624677;
  
  public static final int result_message_keep3_for26 = 2131624678;
  
  public static final int result_message_keep_title_sdk26 = 2131624679;
  
  public static final int result_protect = 2131624680;
  
  public static final int result_released = 2131624681;
  
  public static final int result_title_facebook = 2131624682;
  
  public static final int review_notnow = 2131624683;
  
  public static final int review_plug = 2131624684;
  
  public static final int review_ratenow = 2131624685;
  
  public static final int review_result_message_total = 2131624686;
  
  public static final int review_summary = 2131624687;
  
  public static final int review_url = 2131624688;
  
  public static final int reward_ad_preparing = 2131624689;
  
  /**
   * The three reward_recommend_ad_ fields sit on 2131624690 to 2131624692. The three
   * reward_recommend_dialog_content fields follow directly on 2131624693 to 2131624695, so these
   * six form one unbroken run.
   */
  public static final int reward_recommend_ad_1_content = 2131624690;
  
  public static final int reward_recommend_ad_2_content = 2131624691;
  
  public static final int reward_recommend_ad_3_content = 2131624692;
  
  public static final int reward_recommend_dialog_content = 2131624693;
  
  public static final int reward_recommend_dialog_content_2 = 2131624694;
  
  public static final int reward_recommend_dialog_content_3 = 2131624695;
  
  public static final int rom = 2131624696;
  
  public static final int rom_clean_summary = 2131624697;
  
  public static final int rom_clean_title = 2131624698;
  
  public static final int s1 = 2131624699;
  
  public static final int s2 = 2131624700;
  
  public static final int s3 = 2131624701;
  
  public static final int s4 = 2131624702;
  
  public static final int s5 = 2131624703;
  
  public static final int s6 = 2131624704;
  
  public static final int s7 = 2131624705;
  
  public static final int sacn_exit_title = 2131624706;
  
  public static final int safescanner_content = 2131624707;
  
  /**
   * safescanner_content is 2131624707 and this is 2131624709, so 2131624708 carries no name here.
   */
  public static final int save = 2131624709;
  
  public static final int scan_exit_content = 2131624710;
  
  public static final int scanning = 2131624711;
  
  public static final int screen_mode = 2131624712;
  
  public static final int screen_off = 2131624713;
  
  public static final int sd_path = 2131624714;
  
  public static final int sdcard = 2131624715;
  
  public static final int search_empty_tip = 2131624716;
  
  public static final int search_hint = 2131624717;
  
  public static final int search_history_cleared = 2131624718;
  
  public static final int search_menu_title = 2131624719;
  
  public static final int search_settings_descr = 2131624720;
  
  public static final int second_put_password = 2131624721;
  
  public static final int seconds = 2131624722;
  
  public static final int security_title = 2131624723;
  
  public static final int select_none = 2131624724;
  
  public static final int selected_title = 2131624725;
  
  public static final int send_chooser_title = 2131624726;
  
  public static final int send_not_available = 2131624727;
  
  public static final int setting_about = 2131624728;
  
  /**
   * keep_1, keep_2 and keep_3 hold 2131624729 to 2131624731, and
   * setting_app_manager_backup_no_limit follows at 2131624732, so the four form one run.
   */
  public static final int setting_app_manager_backup_keep_1 = 2131624729;
  
  public static final int setting_app_manager_backup_keep_2 = 2131624730;
  
  public static final int setting_app_manager_backup_keep_3 = 2131624731;
  
  public static final int setting_app_manager_backup_no_limit = 2131624732;
  
  public static final int setting_backup_limit_delete_toast = 2131624733;
  
  public static final int setting_backup_limit_delete_toast_none = 2131624734;
  
  public static final int setting_backup_limit_progress_dialog_message = 2131624735;
  
  public static final int setting_backup_limit_progress_dialog_title = 2131624736;
  
  public static final int setting_backup_limit_title = 2131624737;
  
  public static final int setting_backup_limit_warning_dialog_content = 2131624738;
  
  public static final int setting_backup_limit_warning_dialog_title = 2131624739;
  
  public static final int setting_battery_saver = 2131624740;
  
  public static final int setting_battery_saver_text = 2131624741;
  
  public static final int setting_charge = 2131624742;
  
  public static final int setting_charge_desc = 2131624743;
  
  public static final int setting_cpu_remind_summary = 2131624744;
  
  public static final int setting_cpu_remind_title = 2131624745;
  
  public static final int setting_empty_tip = 2131624746;
  
  public static final int setting_feedback = 2131624747;
  
  public static final int setting_leftoversummary = 2131624748;
  
  public static final int setting_leftovertitle = 2131624749;
  
  /**
   * setting_leftovertitle holds 2131624749, so this field steps 2.
   */
  public static final int setting_lockscreen_charge_summary = 2131624751;
  
  public static final int setting_lockscreen_charge_title = 2131624752;
  
  public static final int setting_notification_subtitle = 2131624753;
  
  public static final int setting_notification_title = 2131624754;
  
  public static final int setting_pro = 2131624755;
  
  public static final int setting_process_reminder = 2131624756;
  
  public static final int setting_process_reminder_text = 2131624757;
  
  public static final int setting_question = 2131624758;
  
  public static final int setting_rate = 2131624759;
  
  public static final int setting_rate_2 = 2131624760;
  
  public static final int setting_reminder = 2131624761;
  
  public static final int setting_reminder_text = 2131624762;
  
  public static final int setting_share = 2131624763;
  
  public static final int setting_subtitle_2 = 2131624764;
  
  /**
   * setting_subtitle_2 is 2131624764, two below this field.
   */
  public static final int shortcut_boost_result = 2131624766;
  
  public static final int shortcut_boost_result_ok = 2131624767;
  
  public static final int shortcut_boost_tips = 2131624768;
  
  public static final int shortcut_clean_result = 2131624769;
  
  public static final int shortcut_clean_result_ok = 2131624770;
  
  public static final int shortcut_clean_tips = 2131624771;
  
  public static final int shortcut_cooling_tips = 2131624772;
  
  public static final int signal_strength = 2131624773;
  
  public static final int size = 2131624774;
  
  /**
   * A step of 5 from size at 2131624774. From here the sp_default_value_ and sp_key_ fields form
   * one unbroken run of 79 fields on the 79 ids 2131624779 to 2131624857, so sp_key_widget equals
   * this field + 78.
   */
  public static final int sp_default_value_apk_sort = 2131624779;
  
  public static final int sp_default_value_move_app_sort = 2131624780;
  
  public static final int sp_default_value_setting_app_manager_sort = 2131624781;
  
  public static final int sp_default_value_setting_backup_limit = 2131624782;
  
  public static final int sp_key_ad_counter_triggered = 2131624783;
  
  public static final int sp_key_ad_previous_language = 2131624784;
  
  public static final int sp_key_alarm_check_count = 2131624785;
  
  public static final int sp_key_apk_path = 2131624786;
  
  public static final int sp_key_app2sd_sort_by = 2131624787;
  
  public static final int sp_key_app_manager_apk_sort_by = 2131624788;
  
  public static final int sp_key_app_manager_move_app_sort_by = 2131624789;
  
  public static final int sp_key_backup = 2131624790;
  
  public static final int sp_key_backup_path = 2131624791;
  
  public static final int sp_key_battery_saver = 2131624792;
  
  public static final int sp_key_boost_whitelist = 2131624793;
  
  public static final int sp_key_clean_apk_group_select_percent = 2131624794;
  
  public static final int sp_key_clean_cache_group_select_percent = 2131624795;
  
  public static final int sp_key_clean_empty_group_select_percent = 2131624796;
  
  public static final int sp_key_clean_enable_recycle = 2131624797;
  
  public static final int sp_key_clean_leftover_group_select_percent = 2131624798;
  
  public static final int sp_key_clean_process_group_select_percent = 2131624799;
  
  public static final int sp_key_clean_show_apk = 2131624800;
  
  public static final int sp_key_clean_show_cache = 2131624801;
  
  public static final int sp_key_clean_show_cacheonstorage = 2131624802;
  
  public static final int sp_key_clean_show_empty = 2131624803;
  
  public static final int sp_key_clean_show_leftover = 2131624804;
  
  public static final int sp_key_clean_show_process = 2131624805;
  
  public static final int sp_key_clean_show_temp = 2131624806;
  
  public static final int sp_key_clean_show_thumb = 2131624807;
  
  public static final int sp_key_clean_thumb_group_select_percent = 2131624808;
  
  public static final int sp_key_clean_trash_group_select_percent = 2131624809;
  
  public static final int sp_key_cpu_remind = 2131624810;
  
  public static final int sp_key_debug = 2131624811;
  
  public static final int sp_key_enable_swipe_for = 2131624812;
  
  public static final int sp_key_file_path = 2131624813;
  
  public static final int sp_key_first_install_time = 2131624814;
  
  public static final int sp_key_first_start = 2131624815;
  
  public static final int sp_key_ignorelist = 2131624816;
  
  public static final int sp_key_install_path = 2131624817;
  
  public static final int sp_key_languages = 2131624818;
  
  public static final int sp_key_lockscreen_charge = 2131624819;
  
  public static final int sp_key_notifier = 2131624820;
  
  public static final int sp_key_notifier_app2sd = 2131624821;
  
  public static final int sp_key_notifier_backup = 2131624822;
  
  public static final int sp_key_notifier_bg = 2131624823;
  
  public static final int sp_key_notifier_customize = 2131624824;
  
  public static final int sp_key_notifier_leftover = 2131624825;
  
  public static final int sp_key_open_source_license = 2131624826;
  
  public static final int sp_key_orientation = 2131624827;
  
  public static final int sp_key_plugin_counter_triggered = 2131624828;
  
  public static final int sp_key_plugin_modified_date = 2131624829;
  
  public static final int sp_key_plugin_previous_language = 2131624830;
  
  public static final int sp_key_privacy_policy = 2131624831;
  
  public static final int sp_key_process_remind = 2131624832;
  
  public static final int sp_key_process_sort = 2131624833;
  
  public static final int sp_key_prokey = 2131624834;
  
  public static final int sp_key_rate = 2131624835;
  
  public static final int sp_key_root = 2131624836;
  
  public static final int sp_key_root_check = 2131624837;
  
  public static final int sp_key_schedule = 2131624838;
  
  public static final int sp_key_sdcard_path = 2131624839;
  
  public static final int sp_key_setting_app_manager_sort = 2131624840;
  
  public static final int sp_key_setting_backup_limit = 2131624841;
  
  public static final int sp_key_shortcut = 2131624842;
  
  public static final int sp_key_startup_silent = 2131624843;
  
  public static final int sp_key_startup_silent_int = 2131624844;
  
  public static final int sp_key_startup_time = 2131624845;
  
  public static final int sp_key_swipe_active_area_position = 2131624846;
  
  public static final int sp_key_swipe_trigger_method = 2131624847;
  
  public static final int sp_key_system_cache = 2131624848;
  
  public static final int sp_key_timer = 2131624849;
  
  public static final int sp_key_today_cleaned = 2131624850;
  
  public static final int sp_key_total_cleaned = 2131624851;
  
  public static final int sp_key_trash_path = 2131624852;
  
  public static final int sp_key_trash_remind = 2131624853;
  
  public static final int sp_key_uninstall_sort_by = 2131624854;
  
  public static final int sp_key_unlock_boost_enabled = 2131624855;
  
  public static final int sp_key_whitelist = 2131624856;
  
  public static final int sp_key_widget = 2131624857;
  
  public static final int special_recommendation = 2131624858;
  
  public static final int ssl_security = 2131624859;
  
  public static final int status_bar_notification_info_overflow = 2131624860;
  
  public static final int stop = 2131624861;
  
  public static final int storage_analysis = 2131624862;
  
  public static final int storage_analysis_avail_size = 2131624863;
  
  public static final int storage_analysis_delete = 2131624864;
  
  public static final int storage_analysis_scan_count = 2131624865;
  
  public static final int storage_analysis_total_size = 2131624866;
  
  public static final int storage_grant = 2131624867;
  
  /**
   * storage_grant holds 2131624867, so string_about steps 2.
   */
  public static final int string_about = 2131624869;
  
  public static final int sudoku_content = 2131624870;
  
  public static final int sudoku_cta = 2131624871;
  
  public static final int sudoku_title = 2131624872;
  
  public static final int sufficient_free_space = 2131624873;
  
  public static final int suggest_question = 2131624874;
  
  public static final int super_locker_settings = 2131624875;
  
  public static final int swipe_add_app_title = 2131624876;
  
  public static final int swipe_guide_1_content_1 = 2131624877;
  
  public static final int swipe_guide_1_content_2 = 2131624878;
  
  public static final int swipe_guide_2_content_1 = 2131624879;
  
  public static final int swipe_guide_2_content_2 = 2131624880;
  
  public static final int swipe_guide_2_start = 2131624881;
  
  public static final int swipe_menu_1_msg = 2131624882;
  
  public static final int swipe_menu_2_msg = 2131624883;
  
  public static final int swipe_menu_3_msg = 2131624884;
  
  public static final int swipe_menu_add_msg = 2131624885;
  
  /**
   * Each sub-item in this swipe_setting_ group sorts straight after its parent. So
   * swipe_setting_2_2 is 2131624890, three above swipe_setting_2_1 at 2131624887, because the two
   * swipe_setting_2_1_dialog_item_ fields sit in between.
   */
  public static final int swipe_setting_1 = 2131624886;
  
  public static final int swipe_setting_2_1 = 2131624887;
  
  public static final int swipe_setting_2_1_dialog_item_1 = 2131624888;
  
  public static final int swipe_setting_2_1_dialog_item_2 = 2131624889;
  
  public static final int swipe_setting_2_2 = 2131624890;
  
  public static final int swipe_setting_2_2_dialog_item_1 = 2131624891;
  
  public static final int swipe_setting_2_2_dialog_item_2 = 2131624892;
  
  public static final int swipe_setting_2_2_dialog_item_3 = 2131624893;
  
  public static final int swipe_setting_2_3 = 2131624894;
  
  public static final int swipe_setting_2_3_dialog_item_1 = 2131624895;
  
  public static final int swipe_setting_2_3_dialog_item_2 = 2131624896;
  
  public static final int swipe_setting_2_3_dialog_item_3 = 2131624897;
  
  public static final int swipe_setting_2_4 = 2131624898;
  
  public static final int swipe_setting_2_4_dialog_confirm = 2131624899;
  
  public static final int swipe_setting_2_4_dialog_content = 2131624900;
  
  public static final int swipe_setting_2_4_summary = 2131624901;
  
  public static final int swipe_setting_title_1 = 2131624902;
  
  public static final int switch_float_window_msg = 2131624903;
  
  public static final int system_apps = 2131624904;
  
  public static final int system_cache = 2131624905;
  
  public static final int system_cache_title = 2131624906;
  
  public static final int system_title = 2131624907;
  
  /**
   * system_title is 2131624907 and this is 2131624908. tapcoloringlite_content at 2131624910 and
   * temperature_c at 2131624912 each step 2 from the field before.
   */
  public static final int tapcoloring_content = 2131624908;
  
  public static final int tapcoloringlite_content = 2131624910;
  
  public static final int temperature_c = 2131624912;
  
  public static final int temperature_f = 2131624913;
  
  public static final int terabyteShort = 2131624914;
  
  /**
   * terabyteShort holds 2131624914, so this field steps 2.
   */
  public static final int this_folder_is_empty = 2131624916;
  
  public static final int toast_exit = 2131624917;
  
  public static final int toast_lock = 2131624918;
  
  public static final int toast_optimize_1 = 2131624919;
  
  public static final int toast_optimize_2 = 2131624920;
  
  public static final int toast_unlock = 2131624921;
  
  public static final int toolbox_app2sd_emptylist = 2131624922;
  
  public static final int toolbox_app2sd_toast = 2131624923;
  
  public static final int toolbox_cache_size = 2131624924;
  
  public static final int toolbox_communication_clean = 2131624925;
  
  public static final int toolbox_history_browser = 2131624926;
  
  public static final int toolbox_history_clipboard = 2131624927;
  
  public static final int toolbox_history_earth = 2131624928;
  
  public static final int toolbox_history_gmail = 2131624929;
  
  public static final int toolbox_history_map = 2131624930;
  
  public static final int toolbox_history_market = 2131624931;
  
  public static final int total_size = 2131624932;
  
  /**
   * total_size holds 2131624932, so transfer_button steps 2.
   */
  public static final int transfer_button = 2131624934;
  
  public static final int translate_content = 2131624935;
  
  public static final int translate_title = 2131624936;
  
  public static final int trash_group_empty = 2131624937;
  
  public static final int trash_group_temp = 2131624938;
  
  public static final int trash_group_thumb = 2131624939;
  
  public static final int tray_authority = 2131624940;
  
  public static final int uncharged = 2131624941;
  
  public static final int uninstall = 2131624942;
  
  public static final int uninstall_app_content = 2131624943;
  
  public static final int uninstall_app_title = 2131624944;
  
  public static final int uninstall_confirm_message = 2131624945;
  
  public static final int uninstaller_button_1 = 2131624946;
  
  public static final int unknown = 2131624947;
  
  public static final int unknown_device = 2131624948;
  
  public static final int unknown_device_tip = 2131624949;
  
  /**
   * The five unlock_boost_dialog_ fields spread over seven ids, 2131624950 to 2131624956.
   * content_os8 is 2131624953 and ok is 2131624955, so 2131624952 and 2131624954 fall inside the
   * group's range without a field.
   */
  public static final int unlock_boost_dialog_content = 2131624950;
  
  public static final int unlock_boost_dialog_content_2 = 2131624951;
  
  public static final int unlock_boost_dialog_content_os8 = 2131624953;
  
  public static final int unlock_boost_dialog_ok = 2131624955;
  
  public static final int unlock_boost_dialog_title = 2131624956;
  
  public static final int unlock_boost_setting_summary = 2131624957;
  
  public static final int unlock_boost_setting_title = 2131624958;
  
  public static final int unprotected = 2131624959;
  
  public static final int update = 2131624960;
  
  public static final int usage_access_granted_toast = 2131624961;
  
  public static final int user_title = 2131624962;
  
  public static final int values_dpi_test = 2131624963;
  
  public static final int values_resolution_test = 2131624964;
  
  public static final int values_test = 2131624965;
  
  /**
   * Begins twenty-one whatsapp fields on the unbroken ids 2131624966 to 2131624986, so
   * whatsapp_voice_title equals whatsapp + 20.
   */
  public static final int whatsapp = 2131624966;
  
  public static final int whatsapp_audio_summary = 2131624967;
  
  public static final int whatsapp_audio_title = 2131624968;
  
  public static final int whatsapp_delete_all_tip = 2131624969;
  
  public static final int whatsapp_delete_audio = 2131624970;
  
  public static final int whatsapp_delete_image = 2131624971;
  
  public static final int whatsapp_delete_tip_des = 2131624972;
  
  public static final int whatsapp_delete_tip_title = 2131624973;
  
  public static final int whatsapp_delete_toast = 2131624974;
  
  public static final int whatsapp_delete_video = 2131624975;
  
  public static final int whatsapp_delete_voice = 2131624976;
  
  public static final int whatsapp_deleting = 2131624977;
  
  public static final int whatsapp_empty_tip = 2131624978;
  
  public static final int whatsapp_image_summary = 2131624979;
  
  public static final int whatsapp_image_title = 2131624980;
  
  public static final int whatsapp_received_audio = 2131624981;
  
  public static final int whatsapp_received_voice = 2131624982;
  
  public static final int whatsapp_video_summary = 2131624983;
  
  public static final int whatsapp_video_title = 2131624984;
  
  public static final int whatsapp_voice_summary = 2131624985;
  
  public static final int whatsapp_voice_title = 2131624986;
  
  public static final int white_add_success = 2131624987;
  
  public static final int white_del_success = 2131624988;
  
  public static final int whitelist_button_1 = 2131624989;
  
  public static final int whitelist_category = 2131624990;
  
  public static final int whitelist_subtitle = 2131624991;
  
  public static final int whitelist_title = 2131624992;
  
  public static final int widget_activity_button_1 = 2131624993;
  
  /**
   * widget_activity_button_1 holds 2131624993, so widget_battery steps 2.
   */
  public static final int widget_battery = 2131624995;
  
  public static final int widget_tap_boost = 2131624996;
  
  public static final int widget_tap_boosted = 2131624997;
  
  public static final int widget_tap_boosting = 2131624998;
  
  public static final int wifi_analysis = 2131624999;
  
  public static final int wifi_boost_connceting_network_apps = 2131625000;
  
  public static final int wifi_boost_increase = 2131625001;
  
  public static final int wifi_completed = 2131625002;
  
  public static final int wifi_connecting_devices = 2131625003;
  
  public static final int wifi_connecting_one_device = 2131625004;
  
  public static final int wifi_detect = 2131625005;
  
  public static final int wifi_detect_not_safe = 2131625006;
  
  public static final int wifi_detect_result_fb_share_content = 2131625007;
  
  public static final int wifi_detect_safe = 2131625008;
  
  public static final int wifi_encrypted = 2131625009;
  
  /**
   * Highest id in the table, 2131625012, a step of 3 from wifi_encrypted. It lies 1076 above
   * abc_action_bar_home_description, so the 993 fields take 993 of the 1077 values in that span
   * and 84 carry no name. Every value is positive and below Integer.MAX_VALUE (2147483647), so
   * none of these ids equals 0 or is negative.
   */
  public static final int za_remove = 2131625012;
  
  /**
   * Without this declaration Java would supply a public no-argument constructor. Because it is
   * private and nothing in the class calls it, no instance can ever exist.
   */
  private R$string() {}
}
