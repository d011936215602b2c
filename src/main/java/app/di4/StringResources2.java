/*
 * Maps each name to one int identifier through public static int fields of a single class with no
 * methods, so other code gets a value by naming a field; for example, StringResources2.cancel
 * yields 2131755176. The fields are listed in the order of the character codes of their names, and
 * their values rise down that list, so a name that sorts later carries a larger number. The values
 * form contiguous runs broken by skipped numbers: 2131755057, for instance, is held by no field,
 * though it lies between analyzing_title at 2131755056 and api_key at 2131755058. No field is
 * computed or depends on another, so no order of initialization or calls is needed.
 */
package app.di4;

/**
 * Being final, the class cannot be subclassed. It still gets the default constructor, but an
 * instance holds nothing of its own, since every field is static. The fields are not final, so
 * they are not compile-time constants: javac does not inline them into code that reads them, and
 * they cannot be used as case labels in a switch, so a caller that branches on them needs if/else
 * comparisons. Any code can also assign to them, and the new value is what every later reader of
 * that field sees.
 */
public final class StringResources2 {
    /**
     * Share is the only name here that starts with an upper-case letter. Upper-case letters have
     * lower character codes than lower-case ones, so it stands first and holds the smallest value,
     * 2131755008, ahead of about at 2131755036.
     */
    public static int Share = 2131755008;
    /**
     * The 27 numbers from 2131755009 through 2131755035 are held by no field. A neighbour's value
     * plus one therefore does not reliably give the next field's value.
     */
    public static int about = 2131755036;
    public static int accept_and_continue = 2131755037;
    public static int accessibility = 2131755038;
    public static int acquiring_license_please_wait = 2131755039;
    public static int action_settings = 2131755040;
    public static int activate = 2131755041;
    public static int activating = 2131755042;
    public static int activation_code = 2131755043;
    public static int activation_code_already_activated = 2131755044;
    public static int activation_code_copied = 2131755045;
    public static int activation_code_error = 2131755046;
    public static int activation_code_invalid = 2131755047;
    public static int activation_code_success = 2131755048;
    public static int activation_code_text = 2131755049;
    public static int activation_code_used_before = 2131755050;
    public static int all_apps_safe_title = 2131755051;
    public static int all_safe_apk_files_analysis = 2131755052;
    public static int all_safe_apps_analysis = 2131755053;
    public static int allow_location = 2131755054;
    public static int analyzing_message_progress_dialog = 2131755055;
    public static int analyzing_title = 2131755056;
    public static int api_key = 2131755058;
    public static int apk_notification_threat_text_single_app = 2131755059;
    public static int app_background_scan_event = 2131755060;
    public static int app_is_up_to_date = 2131755061;
    public static int app_scan_background_toast = 2131755062;
    public static int app_update_available = 2131755063;
    /**
     * appbarTitleFontFeature comes after app_update_available because the underscore, code 95,
     * sorts before the letter b, code 98. Names that mix camel case and underscores still follow
     * this character ordering, as titleTextViewFont does after title.
     */
    public static int appbarTitleFontFeature = 2131755064;
    public static int applications_notification_threat_text_single_app = 2131755065;
    public static int apps_permission_card_button_text = 2131755066;
    public static int apps_permission_card_description = 2131755067;
    public static int apps_permission_card_title = 2131755068;
    public static int apps_permissions_filter_all = 2131755069;
    public static int apps_permissions_filter_not_empty = 2131755070;
    public static int apps_permissions_sort_alphabetically = 2131755071;
    public static int apps_permissions_sort_by_number_of_permissions = 2131755072;
    public static int apps_threats_summary_events = 2131755073;
    public static int are_you_browsing_the_web_safely = 2131755074;
    public static int are_you_sure_apk_file_remove = 2131755075;
    public static int ask_location_permission_dialog_message = 2131755076;
    public static int auto_registration_problem_button = 2131755077;
    public static int background_network_scan_event = 2131755079;
    public static int background_network_scan_event_no_wifi_name = 2131755080;
    public static int background_network_scan_event_no_wifi_password = 2131755081;
    /**
     * The block_categories_ names fill one unbroken run from 2131755082 to 2131755163: 82 fields
     * on 82 consecutive values. Within this group each value is exactly one more than the field
     * above it. The risk levels, reset, select_all and selected_of_total sit inside the run by
     * name order instead of standing apart from the category names.
     */
    public static int block_categories = 2131755082;
    public static int block_categories_alcohol_and_tobacco = 2131755083;
    public static int block_categories_anonymizer = 2131755084;
    public static int block_categories_art_or_culture = 2131755085;
    public static int block_categories_blogs_or_personal_pages = 2131755086;
    public static int block_categories_botnets = 2131755087;
    public static int block_categories_business_or_economy = 2131755088;
    public static int block_categories_button_text = 2131755089;
    public static int block_categories_child_abuse = 2131755090;
    public static int block_categories_computers_or_internet = 2131755091;
    public static int block_categories_critical_risk = 2131755092;
    public static int block_categories_education = 2131755093;
    public static int block_categories_email = 2131755094;
    public static int block_categories_entertainment = 2131755095;
    public static int block_categories_fashion = 2131755096;
    public static int block_categories_file_storage_and_sharing = 2131755097;
    public static int block_categories_financial_services = 2131755098;
    public static int block_categories_gambling = 2131755099;
    public static int block_categories_games = 2131755100;
    public static int block_categories_general = 2131755101;
    public static int block_categories_government_or_military = 2131755102;
    public static int block_categories_greeting_cards = 2131755103;
    public static int block_categories_hacking = 2131755104;
    public static int block_categories_hate_or_racism = 2131755105;
    public static int block_categories_health = 2131755106;
    public static int block_categories_high_risk = 2131755107;
    public static int block_categories_illegal_drugs = 2131755108;
    public static int block_categories_illegal_or_questionable = 2131755109;
    public static int block_categories_inactive_sites = 2131755110;
    public static int block_categories_inappropriate_content = 2131755111;
    public static int block_categories_instant_chat = 2131755112;
    public static int block_categories_instant_messaging = 2131755113;
    public static int block_categories_job_search_or_careers = 2131755114;
    public static int block_categories_lifestyle = 2131755115;
    public static int block_categories_lingerie_and_swimsuit_or_suggestive = 2131755116;
    public static int block_categories_low_risk = 2131755117;
    public static int block_categories_marijuana = 2131755118;
    public static int block_categories_media_sharing = 2131755119;
    public static int block_categories_media_streams = 2131755120;
    public static int block_categories_medium_risk = 2131755121;
    public static int block_categories_nature_or_conservation = 2131755122;
    public static int block_categories_news_or_media = 2131755123;
    public static int block_categories_newsgroups_or_forums = 2131755124;
    public static int block_categories_non_profits_and_ngos = 2131755125;
    public static int block_categories_nudity = 2131755126;
    public static int block_categories_other_web_content = 2131755127;
    /**
     * p2p_file_sharing comes after other_web_content and before personals_or_dating because the
     * digit 2 has a lower character code than the letter e.
     */
    public static int block_categories_p2p_file_sharing = 2131755128;
    public static int block_categories_personals_or_dating = 2131755129;
    public static int block_categories_phishing = 2131755130;
    public static int block_categories_political_or_legal = 2131755131;
    public static int block_categories_pornography = 2131755132;
    public static int block_categories_real_estate = 2131755133;
    public static int block_categories_recreation = 2131755134;
    public static int block_categories_religion = 2131755135;
    public static int block_categories_reset = 2131755136;
    public static int block_categories_restaurants_or_dining_or_food = 2131755137;
    public static int block_categories_search_engines_or_portals = 2131755138;
    public static int block_categories_security = 2131755139;
    /**
     * select_all comes before selected_of_total because the underscore sorts before e. sex then
     * follows both because x comes after l, so the ordering is by single characters, not by whole
     * words.
     */
    public static int block_categories_select_all = 2131755140;
    public static int block_categories_selected_of_total = 2131755141;
    public static int block_categories_sex = 2131755142;
    public static int block_categories_sex_education = 2131755143;
    public static int block_categories_shopping = 2131755144;
    public static int block_categories_social_and_gaming = 2131755145;
    public static int block_categories_social_networking = 2131755146;
    public static int block_categories_software_downloads = 2131755147;
    public static int block_categories_spam = 2131755148;
    public static int block_categories_sports = 2131755149;
    public static int block_categories_spyware = 2131755150;
    public static int block_categories_streaming_and_file_sharing = 2131755151;
    public static int block_categories_suspicious_content = 2131755152;
    public static int block_categories_tasteless = 2131755153;
    public static int block_categories_title = 2131755154;
    public static int block_categories_translation = 2131755155;
    public static int block_categories_travel = 2131755156;
    public static int block_categories_uncategorized = 2131755157;
    public static int block_categories_url_filtering = 2131755158;
    public static int block_categories_vehicles = 2131755159;
    public static int block_categories_very_low_risk = 2131755160;
    public static int block_categories_violence = 2131755161;
    public static int block_categories_weapons = 2131755162;
    public static int block_categories_web_advertisements = 2131755163;
    public static int body_sensors = 2131755164;
    public static int ca_certificate = 2131755165;
    public static int calendar = 2131755166;
    public static int call_logs = 2131755167;
    /**
     * camera holds 2131755175, right after call_logs at 2131755167, so the seven values from
     * 2131755168 to 2131755174 are used by no field.
     */
    public static int camera = 2131755175;
    public static int cancel = 2131755176;
    public static int cant_find_app = 2131755177;
    public static int cant_open_website = 2131755178;
    public static int carrier_app_instructions = 2131755179;
    public static int carrier_app_name = 2131755180;
    public static int carrier_name = 2131755181;
    public static int change = 2131755182;
    public static int clean_cache = 2131755183;
    public static int clean_cache_toast = 2131755184;
    public static int click_to_edit_blocked_websites = 2131755185;
    public static int close = 2131755186;
    public static int collecting_log_error = 2131755189;
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131755190;
    public static int com_google_firebase_crashlytics_version_control_info = 2131755191;
    /**
     * The two fields above hold 2131755190 and 2131755191, and this one jumps to 2131755210. The
     * 18 values between them are held by no field.
     */
    public static int connect_to_cellular_network_button = 2131755210;
    public static int consent_links = 2131755211;
    public static int consent_links_prefix = 2131755212;
    public static int contact_support_link = 2131755213;
    public static int contact_support_not_activated = 2131755214;
    public static int contact_support_text = 2131755215;
    public static int contacts = 2131755216;
    public static int copy_activation_code = 2131755217;
    public static int copyright_message = 2131755218;
    public static int current_plan = 2131755219;
    /**
     * default_web_client_id takes 2131755222 after current_plan at 2131755219, skipping 2131755220
     * and 2131755221.
     */
    public static int default_web_client_id = 2131755222;
    public static int default_wifi_name = 2131755223;
    public static int demo_mode = 2131755224;
    public static int demo_settings = 2131755225;
    public static int device_name_text = 2131755226;
    public static int device_no_sim_support = 2131755227;
    public static int device_notification_threat_text_rooted = 2131755228;
    public static int disable = 2131755229;
    public static int disable_notifications_snackbar_message = 2131755230;
    public static int disable_vpn_permission_text = 2131755231;
    public static int disable_vpn_permission_title = 2131755232;
    public static int disable_zero_phishing = 2131755233;
    public static int disable_zero_phishing_dialog_text = 2131755234;
    public static int disconnect_from_malicious_network_toast = 2131755235;
    public static int disconnect_from_wifi_button = 2131755236;
    public static int disconnect_wifi_to_register = 2131755237;
    public static int done = 2131755238;
    /**
     * edit holds 2131755240 while done above holds 2131755238, so 2131755239 is skipped.
     */
    public static int edit = 2131755240;
    public static int email_address = 2131755241;
    public static int email_address_report_a_bug = 2131755242;
    public static int email_issue_notes = 2131755243;
    public static int empty_string = 2131755244;
    public static int enable_background_scans_description = 2131755245;
    public static int enable_background_scans_title = 2131755246;
    public static int enable_notifications = 2131755247;
    public static int enable_notifications_description = 2131755248;
    public static int enable_to_scan_local_files = 2131755249;
    public static int enter_an_activation_code = 2131755250;
    public static int enter_it_here = 2131755251;
    public static int error_activating = 2131755252;
    public static int error_activating_no_partner_name = 2131755253;
    public static int error_vendor_service_not_active = 2131755254;
    public static int extensive_log_off = 2131755255;
    public static int extensive_log_on = 2131755256;
    public static int extensive_logs_message = 2131755257;
    public static int extensive_logs_title = 2131755258;
    public static int failed_to_send_sms_to_device = 2131755259;
    public static int file_malicious_message_dialog = 2131755260;
    public static int filter = 2131755261;
    public static int firebase_database_url = 2131755262;
    public static int first_time_scan_failed = 2131755263;
    public static int foreground_service_channel = 2131755264;
    public static int foreground_service_name_channel = 2131755265;
    public static int foreground_service_notification_text = 2131755266;
    public static int foreground_service_notification_title = 2131755267;
    public static int fragment_certs_save_certificate = 2131755268;
    public static int free_trial_header = 2131755269;
    public static int gcm_defaultSenderId = 2131755270;
    public static int get_started = 2131755271;
    public static int go_to_app = 2131755272;
    public static int google_api_key = 2131755273;
    public static int google_app_id = 2131755274;
    public static int google_crash_reporting_api_key = 2131755275;
    public static int google_storage_bucket = 2131755276;
    public static int harmful_site_blocked_dialog_text = 2131755277;
    public static int harmful_site_blocked_dialog_title = 2131755278;
    public static int harmful_site_blocked_event = 2131755279;
    public static int here_text = 2131755280;
    public static int hide = 2131755281;
    public static int hide_notifications_fragment_description = 2131755282;
    public static int hide_notifications_step_1 = 2131755283;
    public static int hide_notifications_step_2 = 2131755284;
    public static int high_risk = 2131755285;
    public static int high_risk_analysis_apk = 2131755286;
    public static int high_risk_analysis_app = 2131755287;
    public static int high_risk_system_app = 2131755288;
    public static int history = 2131755289;
    public static int history_events_list_title = 2131755290;
    public static int history_events_summary_title = 2131755291;
    /**
     * info_description_channel at 2131755294 follows history_events_summary_title at 2131755291,
     * leaving 2131755292 and 2131755293 unused.
     */
    public static int info_description_channel = 2131755294;
    public static int info_name_channel = 2131755295;
    public static int insert_activation_code = 2131755296;
    public static int insert_code = 2131755297;
    public static int inspect_encrypted_connections = 2131755298;
    public static int install_ca_certificate = 2131755299;
    public static int install_ca_certificate_explanation = 2131755300;
    public static int installation_instructions = 2131755301;
    public static int installed = 2131755302;
    public static int installer_label = 2131755303;
    public static int internet_connectivity = 2131755304;
    public static int latest_app_version_installed = 2131755305;
    public static int license_agreement = 2131755306;
    /**
     * license_key_not_valid takes 2131755309 right after license_agreement at 2131755306, skipping
     * two values.
     */
    public static int license_key_not_valid = 2131755309;
    /**
     * The link_scanning_ fields run unbroken from 2131755311 to 2131755329, 19 names on 19
     * consecutive values. The value 2131755310 just before them is skipped, since
     * license_key_not_valid above holds 2131755309.
     */
    public static int link_scanning_camera_permission_rationale = 2131755311;
    public static int link_scanning_categories_label = 2131755312;
    public static int link_scanning_connectivity_required_error = 2131755313;
    public static int link_scanning_dialog_scan = 2131755314;
    public static int link_scanning_fragment_title = 2131755315;
    public static int link_scanning_input_dialog_input_hint = 2131755316;
    public static int link_scanning_input_error_message = 2131755317;
    public static int link_scanning_label = 2131755318;
    public static int link_scanning_open_link_button_text = 2131755319;
    public static int link_scanning_recommended_action_connectivity_error = 2131755320;
    public static int link_scanning_recommended_action_restricted_safe = 2131755321;
    public static int link_scanning_recommended_action_restricted_unsafe = 2131755322;
    public static int link_scanning_recommended_action_safe_link = 2131755323;
    public static int link_scanning_recommended_action_scanning_error = 2131755324;
    public static int link_scanning_recommended_action_unknown = 2131755325;
    public static int link_scanning_scanning_error = 2131755326;
    public static int link_scanning_scanning_link = 2131755327;
    public static int link_scanning_text_safe = 2131755328;
    public static int link_scanning_text_threats = 2131755329;
    public static int loading = 2131755330;
    public static int location = 2131755331;
    public static int location_message = 2131755332;
    public static int log_collecting = 2131755333;
    public static int log_failed_to_prepare = 2131755334;
    public static int log_pass = 2131755335;
    public static int long_app_name = 2131755336;
    public static int low_risk = 2131755337;
    /**
     * main_scanning_step1 opens at 2131755404 while low_risk above holds 2131755337, so the 66
     * values from 2131755338 to 2131755403 belong to no field. The four step fields then take the
     * consecutive values 2131755404 to 2131755407. Their digit suffixes sort in numeric order only
     * because each is a single digit.
     */
    public static int main_scanning_step1 = 2131755404;
    public static int main_scanning_step2 = 2131755405;
    public static int main_scanning_step3 = 2131755406;
    public static int main_scanning_step4 = 2131755407;
    public static int main_screen_link_scan_button_text = 2131755408;
    public static int main_screen_scan_button_text = 2131755409;
    public static int main_screen_share_links_tip = 2131755410;
    public static int malicious_apk_file_alert_message = 2131755411;
    public static int malicious_app_alert_message = 2131755412;
    public static int malicious_network_alert_message = 2131755413;
    public static int manual_full_scan_event = 2131755414;
    public static int maybe_later = 2131755415;
    public static int microphone = 2131755416;
    public static int mobile_data_needed_to_register = 2131755417;
    public static int monthly_subscription = 2131755418;
    public static int more_details = 2131755419;
    public static int mute = 2131755420;
    public static int my_apps = 2131755421;
    /**
     * my_device and its suffixed names run from 2131755422 to 2131755439 with no hole. my_apps
     * just above holds 2131755421, so the run continues straight on from it.
     */
    public static int my_device = 2131755422;
    public static int my_device_backup_and_restore = 2131755423;
    public static int my_device_contact_manufacturer = 2131755424;
    public static int my_device_device_is_rooted = 2131755425;
    public static int my_device_device_is_secure = 2131755426;
    public static int my_device_device_not_rooted = 2131755427;
    public static int my_device_exploit_detected = 2131755428;
    public static int my_device_fixing_requires_flash = 2131755429;
    public static int my_device_malware_detected = 2131755430;
    public static int my_device_proper_security_settings = 2131755431;
    public static int my_device_proper_settings = 2131755432;
    public static int my_device_restore_instructions = 2131755433;
    public static int my_device_rooted_explanation = 2131755434;
    public static int my_device_turn_off = 2131755435;
    public static int my_device_turn_off_usb_debugging = 2131755436;
    public static int my_device_update = 2131755437;
    public static int my_device_update_version = 2131755438;
    public static int my_device_usb_debugging_explanation = 2131755439;
    /**
     * The my_network names continue the same run from 2131755440 to 2131755451, and the my_web
     * names below carry it on to 2131755461.
     */
    public static int my_network = 2131755440;
    public static int my_network_checked_no_risks = 2131755441;
    public static int my_network_connection_encrypted = 2131755442;
    public static int my_network_connection_not_encrypted = 2131755443;
    public static int my_network_disconnect = 2131755444;
    public static int my_network_disconnect_immediately = 2131755445;
    public static int my_network_disconnect_network = 2131755446;
    public static int my_network_do_not_use_secrets = 2131755447;
    public static int my_network_encryption_check = 2131755448;
    public static int my_network_scanned_no_risks = 2131755449;
    public static int my_network_vuln_check = 2131755450;
    public static int my_network_wifi_encryption = 2131755451;
    public static int my_web = 2131755452;
    public static int my_web_content_filtering_analysis = 2131755453;
    public static int my_web_enable_phish_protection_explanation = 2131755454;
    public static int my_web_enable_vpn_explanation = 2131755455;
    public static int my_web_install = 2131755456;
    public static int my_web_install_phishing_protection = 2131755457;
    public static int my_web_phish_protection_explanation = 2131755458;
    public static int my_web_safe_browsing = 2131755459;
    public static int my_web_safe_browsing_explanation = 2131755460;
    public static int my_web_why_vpn_permission_required = 2131755461;
    /**
     * network_details_not_available takes 2131755463 after my_web_why_vpn_permission_required at
     * 2131755461. That makes 2131755462 the first value missing after the 41 consecutive values
     * that begin at my_apps.
     */
    public static int network_details_not_available = 2131755463;
    public static int network_error = 2131755464;
    public static int network_notification_threat_text_with_android_o_changes = 2131755465;
    public static int network_protection = 2131755466;
    public static int network_scan_failed_toast = 2131755467;
    public static int network_scans_summary_events = 2131755468;
    public static int network_threats_summary_events = 2131755469;
    public static int new_app_scanned_event = 2131755470;
    public static int new_app_threat_found_event = 2131755471;
    public static int new_apps_summary_events = 2131755472;
    public static int new_network_threat_found_event = 2131755473;
    public static int next = 2131755474;
    public static int no = 2131755475;
    public static int no_apk_found_analysis = 2131755476;
    public static int no_apk_found_title = 2131755477;
    public static int no_info_toast = 2131755478;
    public static int no_internet_toast = 2131755479;
    public static int not_correct_sim = 2131755481;
    public static int not_secured_item_2 = 2131755482;
    /**
     * notification_many_apps_safe at 2131755484 skips 2131755483. notification_one_app_safe and
     * notification_two_apps_safe are not adjacent, because three other notification_ names sort
     * between them, so their values 2131755485 and 2131755489 differ by four.
     */
    public static int notification_many_apps_safe = 2131755484;
    public static int notification_one_app_safe = 2131755485;
    public static int notification_perm_recommended_steps = 2131755486;
    public static int notification_settings = 2131755487;
    public static int notification_threat_title = 2131755488;
    public static int notification_two_apps_safe = 2131755489;
    public static int notification_two_apps_safe_no_name = 2131755490;
    public static int off = 2131755491;
    public static int ok = 2131755492;
    public static int on = 2131755493;
    public static int onp_badssl_page = 2131755494;
    public static int onp_block_download = 2131755495;
    public static int onp_block_page = 2131755496;
    public static int onp_zp_block_page = 2131755498;
    public static int or_save_percent_by_paying_annually = 2131755499;
    public static int or_text = 2131755500;
    public static int partner_subscription = 2131755502;
    public static int password = 2131755503;
    public static int per_month = 2131755504;
    public static int per_year = 2131755505;
    public static int permission_count_subtitle = 2131755506;
    public static int permission_negative_button = 2131755507;
    public static int permission_notification_description = 2131755508;
    public static int permission_notifications_title = 2131755509;
    public static int permission_positive_button = 2131755510;
    public static int permission_screen_title = 2131755511;
    public static int permission_screen_tooltip = 2131755512;
    public static int permission_vpn_description = 2131755513;
    public static int permission_vpn_title = 2131755514;
    public static int phone = 2131755515;
    public static int phone_number = 2131755516;
    public static int phone_number_verification = 2131755517;
    public static int please_disable_usb_debug = 2131755518;
    public static int please_insert_email_address = 2131755519;
    public static int please_insert_password = 2131755520;
    public static int please_insert_phone_number = 2131755521;
    public static int please_tell_us_problem = 2131755522;
    public static int please_try_again = 2131755523;
    /**
     * please_try_again_seconds follows please_try_again because a longer name sorts after a name
     * that is its own prefix, giving 2131755524 after 2131755523.
     */
    public static int please_try_again_seconds = 2131755524;
    public static int please_update_app_now = 2131755525;
    public static int please_wait = 2131755526;
    public static int powered_by_check_point = 2131755527;
    public static int privacy_policy = 2131755529;
    public static int privacy_policy_menu_title = 2131755530;
    public static int problem_validating_purchase = 2131755531;
    public static int project_id = 2131755532;
    public static int qr_scanner_pinch_to_zoom_hint = 2131755533;
    public static int ransomeware_analyze_description = 2131755536;
    public static int ransomeware_recommended_steps = 2131755537;
    public static int ransomeware_safe_title = 2131755538;
    public static int ransomeware_title = 2131755539;
    public static int receive_security_analysis_based_on_your_location = 2131755540;
    public static int recommended_steps_system_app = 2131755541;
    public static int reconnect_vpn_text = 2131755542;
    public static int reconnect_vpn_title = 2131755543;
    public static int refresh = 2131755544;
    public static int reg_activation_code_instruction = 2131755545;
    public static int reg_learn_more_button = 2131755546;
    public static int reg_learn_more_title = 2131755547;
    public static int reg_sms_instruction = 2131755548;
    public static int registration_failed = 2131755549;
    public static int registration_title = 2131755550;
    public static int remove = 2131755551;
    public static int remove_apk_dialog_title = 2131755552;
    public static int remove_file = 2131755553;
    public static int repackage_risk_alert_message = 2131755554;
    public static int report_bug = 2131755555;
    public static int report_bug_msg = 2131755556;
    public static int restore_purchases = 2131755557;
    public static int results_not_updated = 2131755558;
    public static int risk_description_channel = 2131755559;
    public static int risk_detected = 2131755560;
    public static int risk_name_channel = 2131755561;
    public static int risks_detected = 2131755562;
    public static int safe_apk_files_title = 2131755563;
    public static int safe_apps_analysis = 2131755564;
    public static int safe_apps_title = 2131755565;
    public static int safe_browsing_always_on_vpn_recommended_steps = 2131755566;
    public static int safe_browsing_and_advanced_phishing_text = 2131755567;
    public static int safe_browsing_device_not_compatible_analysis = 2131755568;
    public static int safe_browsing_device_not_compatible_recommended_steps = 2131755569;
    public static int safe_browsing_switch_text = 2131755570;
    public static int safe_title = 2131755571;
    public static int save_ca_certificate_explanation = 2131755572;
    public static int scan = 2131755573;
    public static int scan_failed = 2131755574;
    public static int scan_failed_dialog_message = 2131755575;
    public static int scan_failed_message_dialog = 2131755576;
    public static int security_settings = 2131755578;
    public static int send_code_again = 2131755580;
    public static int send_code_text = 2131755581;
    public static int send_email_dialog_title = 2131755582;
    public static int settings_and_stats = 2131755583;
    public static int share_text = 2131755584;
    public static int share_title = 2131755585;
    public static int share_via = 2131755586;
    public static int short_app_name = 2131755587;
    public static int sign_in = 2131755588;
    public static int single_apk_file_safe_title = 2131755589;
    public static int single_safe_apk_file_analysis = 2131755590;
    public static int sites_blocked_summary_events = 2131755591;
    public static int sites_scans_summary_event = 2131755592;
    public static int skip = 2131755593;
    public static int sms = 2131755594;
    public static int sms_activation_no_sms_hint = 2131755595;
    public static int sms_activation_otp_incorrect_or_expired = 2131755596;
    public static int sms_activation_otp_no_license = 2131755597;
    public static int sms_activation_otp_too_many_requests = 2131755598;
    public static int sms_activation_too_many_requests = 2131755599;
    public static int sort = 2131755601;
    public static int start_scan = 2131755602;
    public static int status_with_colon = 2131755607;
    public static int step_1 = 2131755608;
    public static int step_2 = 2131755609;
    public static int storage = 2131755610;
    public static int submit = 2131755611;
    public static int submit_license_key_while_disconnected = 2131755612;
    public static int subscribe = 2131755613;
    public static int subscribe_screen_title = 2131755614;
    public static int subscribed = 2131755615;
    public static int subscribed_click_here_to_change = 2131755616;
    /**
     * subscription and its subscription_ names hold the consecutive values 2131755617 to
     * 2131755636, 20 fields with no gap. The four subscribe names directly above take 2131755613
     * to 2131755616, because subscribe sorts ahead of subscription at the letter b versus p.
     */
    public static int subscription = 2131755617;
    public static int subscription_check_internet = 2131755618;
    public static int subscription_expired = 2131755619;
    public static int subscription_expires_text = 2131755620;
    public static int subscription_general_error = 2131755621;
    public static int subscription_message_timeout_install_referrer = 2131755622;
    public static int subscription_message_timeout_install_referrer_code_received = 2131755623;
    public static int subscription_no_purchases_found = 2131755624;
    public static int subscription_play_store_check = 2131755625;
    public static int subscription_previously_purchased = 2131755626;
    public static int subscription_restored = 2131755627;
    public static int subscription_screen_activation_code_button = 2131755628;
    public static int subscription_screen_instructions = 2131755629;
    public static int subscription_screen_main_titile = 2131755630;
    public static int subscription_screen_monthly = 2131755631;
    public static int subscription_screen_restore_button = 2131755632;
    public static int subscription_screen_start_trial_button = 2131755633;
    public static int subscription_screen_yearly = 2131755634;
    public static int subscription_suspended = 2131755635;
    public static int subscription_title_timeout_install_referrer = 2131755636;
    public static int summary_events_notification_message = 2131755637;
    public static int summary_events_notification_title = 2131755638;
    public static int support = 2131755639;
    public static int support_address = 2131755640;
    /**
     * thank_you_purchase holds 2131755644 after support_address at 2131755640, so three values are
     * skipped here.
     */
    public static int thank_you_purchase = 2131755644;
    public static int threat_description_channel = 2131755645;
    public static int threat_detected = 2131755646;
    public static int threat_name_channel = 2131755647;
    /**
     * threat_detected and threats_detected sit on the adjacent values 2131755646 and 2131755648
     * only because threat_name_channel sorts between them. The same kind of split separates
     * risk_detected from risks_detected above.
     */
    public static int threats_detected = 2131755648;
    public static int title = 2131755649;
    public static int titleTextViewFont = 2131755650;
    public static int to = 2131755651;
    public static int toolbar_title_content_filtering = 2131755652;
    public static int trying_to_connect_please_wait = 2131755655;
    public static int turn_off_permission = 2131755656;
    public static int turn_off_vpn_permission = 2131755657;
    public static int turn_on_permission = 2131755658;
    public static int unable_to_disable_usb_debugging_text = 2131755659;
    public static int unable_to_disable_usb_debugging_title = 2131755660;
    public static int uninstall = 2131755661;
    public static int uninstall_application = 2131755662;
    public static int unmute = 2131755663;
    public static int update_app_scanned_event = 2131755664;
    public static int update_message = 2131755665;
    public static int update_now = 2131755666;
    public static int update_zonealarm = 2131755667;
    public static int usb_debugging_insecure = 2131755668;
    public static int usb_debugging_safe = 2131755669;
    public static int validate_email_address = 2131755670;
    public static int validate_phone_number = 2131755671;
    public static int version_text = 2131755672;
    public static int vpn_is_now_available_after_delayed_initialization = 2131755673;
    public static int vpn_is_on_after_delayed_initialization = 2131755674;
    public static int vpn_permission_notification_text = 2131755675;
    public static int vpn_permission_notification_title = 2131755676;
    public static int weekly_summary_text = 2131755677;
    public static int weekly_summary_title = 2131755678;
    public static int welcome = 2131755679;
    public static int welcome_screen_app_name = 2131755680;
    public static int welcome_screen_title = 2131755681;
    public static int wrong_code = 2131755682;
    public static int wrong_email_password = 2131755683;
    public static int yearly_subscription = 2131755684;
    public static int yes = 2131755685;
    public static int you_are_all_set = 2131755686;
    public static int za_version_check_insecure = 2131755687;
    public static int zp_threat_recommended_steps = 2131755688;
    /**
     * The last field holds the largest value, 2131755689, which is 681 above Share's 2131755008.
     * The 682 numbers in that span are shared by only 532 fields, so 150 of them are held by no
     * field.
     */
    public static int zp_threat_recommended_steps_api_30 = 2131755689;
}
