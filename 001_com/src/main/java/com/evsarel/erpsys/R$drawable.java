/*
 * Integer IDs for the app's drawable resources, one `public static final int` per name, for code
 * to pass wherever the Android platform expects a drawable resource ID. Names are in alphabetical
 * order and values rise by one from 0x7f080007 to 0x7f080286, so there are 640 constants and no
 * two share a value. The class holds no state and has no methods. Because each field is a
 * compile-time constant, Java copies its value into every class that reads it, so a class compiled
 * against older values keeps those values until it is recompiled.
 */
package com.evsarel.erpsys;

/**
 * Only static constants and a private constructor live here, so code reads IDs as
 * `R$drawable.name` and never creates an instance.
 */
public final class R$drawable {
  /**
   * Every value has the same upper half, 0x7f08, and only the lower 16 bits change from one field
   * to the next. Here that lower half is 0x0007, and each later field adds one. A value compared
   * against this class should therefore be between 0x7f080007 and 0x7f080286 inclusive.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  public static final int abc_btn_check_material = 0x7f08000a;

  /**
   * The trailing 000 and 015 are part of the names, not numbers the code reads. These two IDs are
   * consecutive, 0x7f08000b and 0x7f08000c, only because the names sort next to each other.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;

  public static final int abc_btn_colored_material = 0x7f08000d;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000e;

  public static final int abc_btn_radio_material = 0x7f08000f;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080010;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080011;

  /**
   * These two names also end in digit strings, 00001 and 00012, which are only sort keys. The
   * values 0x7f080012 and 0x7f080013 differ by one whatever the digits say.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080012;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080013;

  public static final int abc_cab_background_internal_bg = 0x7f080014;

  public static final int abc_cab_background_top_material = 0x7f080015;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080016;

  public static final int abc_control_background_material = 0x7f080017;

  public static final int abc_dialog_material_background = 0x7f080018;

  public static final int abc_edit_text_material = 0x7f080019;

  public static final int abc_ic_ab_back_material = 0x7f08001a;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001b;

  public static final int abc_ic_clear_material = 0x7f08001c;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001d;

  public static final int abc_ic_go_search_api_material = 0x7f08001e;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001f;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080020;

  public static final int abc_ic_menu_overflow_material = 0x7f080021;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080022;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080023;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080024;

  public static final int abc_ic_search_api_material = 0x7f080025;

  public static final int abc_ic_star_black_16dp = 0x7f080026;

  public static final int abc_ic_star_black_36dp = 0x7f080027;

  public static final int abc_ic_star_black_48dp = 0x7f080028;

  public static final int abc_ic_star_half_black_16dp = 0x7f080029;

  public static final int abc_ic_star_half_black_36dp = 0x7f08002a;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002b;

  public static final int abc_ic_voice_search_api_material = 0x7f08002c;

  public static final int abc_item_background_holo_dark = 0x7f08002d;

  public static final int abc_item_background_holo_light = 0x7f08002e;

  public static final int abc_list_divider_material = 0x7f08002f;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080030;

  public static final int abc_list_focused_holo = 0x7f080031;

  public static final int abc_list_longpressed_holo = 0x7f080032;

  public static final int abc_list_pressed_holo_dark = 0x7f080033;

  public static final int abc_list_pressed_holo_light = 0x7f080034;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080035;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080036;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080037;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080038;

  public static final int abc_list_selector_holo_dark = 0x7f080039;

  public static final int abc_list_selector_holo_light = 0x7f08003a;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003b;

  public static final int abc_popup_background_mtrl_mult = 0x7f08003c;

  public static final int abc_ratingbar_indicator_material = 0x7f08003d;

  public static final int abc_ratingbar_material = 0x7f08003e;

  public static final int abc_ratingbar_small_material = 0x7f08003f;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080040;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080041;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080042;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080043;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080044;

  public static final int abc_seekbar_thumb_material = 0x7f080045;

  public static final int abc_seekbar_tick_mark_material = 0x7f080046;

  public static final int abc_seekbar_track_material = 0x7f080047;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080048;

  public static final int abc_spinner_textfield_background_material = 0x7f080049;

  public static final int abc_switch_thumb_material = 0x7f08004a;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004b;

  public static final int abc_tab_indicator_material = 0x7f08004c;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004d;

  public static final int abc_text_cursor_material = 0x7f08004e;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004f;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080050;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080051;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080052;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080053;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080054;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080055;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080056;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080057;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080058;

  public static final int abc_textfield_search_material = 0x7f080059;

  public static final int abc_vector_test = 0x7f08005a;

  public static final int ac_back_icon = 0x7f08005b;

  /**
   * The album_ entries are eight consecutive IDs, 0x7f08005c through 0x7f080063, held together
   * only by their shared prefix. Adding a name that sorts between them would move every later
   * value up by one.
   */
  public static final int album_abc_spinner_white = 0x7f08005c;

  public static final int album_ic_add_photo_white = 0x7f08005d;

  public static final int album_ic_back_white = 0x7f08005e;

  public static final int album_ic_done_white = 0x7f08005f;

  public static final int album_ic_eye_white = 0x7f080060;

  public static final int album_ic_image_camera_white = 0x7f080061;

  public static final int album_ic_video_camera_white = 0x7f080062;

  public static final int album_tag_video_white = 0x7f080063;

  public static final int apk = 0x7f080064;

  public static final int arrows_down_gray = 0x7f080065;

  public static final int arrows_left_black = 0x7f080066;

  public static final int arrows_right_gray = 0x7f080067;

  public static final int arrows_right_white = 0x7f080068;

  public static final int arrows_status = 0x7f080069;

  public static final int arrows_up_gray = 0x7f08006a;

  public static final int ask = 0x7f08006b;

  public static final int attention = 0x7f08006c;

  public static final int avd_hide_password = 0x7f08006d;

  public static final int avd_show_password = 0x7f08006e;

  public static final int baby_birth_day = 0x7f08006f;

  public static final int baby_name = 0x7f080070;

  public static final int baby_sex = 0x7f080071;

  public static final int back_red = 0x7f080072;

  public static final int background_corner = 0x7f080073;

  public static final int bg_actionsheet_cancel = 0x7f080074;

  public static final int bg_actionsheet_header = 0x7f080075;

  public static final int bg_alertbutton_bottom = 0x7f080076;

  public static final int bg_alertbutton_left = 0x7f080077;

  public static final int bg_alertbutton_none = 0x7f080078;

  public static final int bg_alertbutton_right = 0x7f080079;

  public static final int bg_alertview_alert = 0x7f08007a;

  public static final int bg_card = 0x7f08007b;

  public static final int bg_chat_from_normal = 0x7f08007c;

  public static final int bg_chat_from_pressed = 0x7f08007d;

  public static final int bg_contacts = 0x7f08007e;

  public static final int bg_login = 0x7f08007f;

  public static final int bg_msg_other_normal = 0x7f080080;

  public static final int bg_msg_other_prss = 0x7f080081;

  public static final int bg_my = 0x7f080082;

  public static final int bg_work = 0x7f080083;

  public static final int bluetooth = 0x7f080084;

  public static final int bs = 0x7f080085;

  public static final int btn_back_press = 0x7f080086;

  public static final int button_style = 0x7f080087;

  public static final int channel = 0x7f080088;

  public static final int chengjiaolv = 0x7f080089;

  public static final int chiled = 0x7f08008a;

  public static final int circle_trans_black = 0x7f08008b;

  public static final int complete_state_selector = 0x7f08008c;

  public static final int complted = 0x7f08008d;

  public static final int content = 0x7f08008e;

  public static final int conv_location_icon = 0x7f08008f;

  public static final int conv_voice_rec = 0x7f080090;

  public static final int crm = 0x7f080091;

  /**
   * These names carry a double underscore, as in crop__divider. The double underscore is part of
   * the identifier and must be kept exactly when code refers to these fields.
   */
  public static final int crop__divider = 0x7f080092;

  public static final int crop__ic_cancel = 0x7f080093;

  public static final int crop__ic_done = 0x7f080094;

  public static final int crop__selectable_background = 0x7f080095;

  public static final int crop__texture = 0x7f080096;

  public static final int crop__tile = 0x7f080097;

  public static final int customactivityoncrash_error_image = 0x7f080098;

  public static final int dcrm = 0x7f080099;

  public static final int default_icon = 0x7f08009a;

  public static final int design_bottom_navigation_item_background = 0x7f08009b;

  public static final int design_fab_background = 0x7f08009c;

  public static final int design_ic_visibility = 0x7f08009d;

  public static final int design_ic_visibility_off = 0x7f08009e;

  public static final int design_password_eye = 0x7f08009f;

  public static final int design_snackbar_background = 0x7f0800a0;

  public static final int dialog_bg = 0x7f0800a1;

  public static final int down = 0x7f0800a2;

  public static final int down1 = 0x7f0800a3;

  /**
   * The durban_ entries run from 0x7f0800a4 to 0x7f0800aa. The two rotation names differ only in
   * left and right, so they are separate IDs, 0x7f0800a6 and 0x7f0800a7.
   */
  public static final int durban_ic_back_white = 0x7f0800a4;

  public static final int durban_ic_done_white = 0x7f0800a5;

  public static final int durban_ic_rotation_90_left_white = 0x7f0800a6;

  public static final int durban_ic_rotation_90_right_white = 0x7f0800a7;

  public static final int durban_ic_scale_in_white = 0x7f0800a8;

  public static final int durban_ic_scale_out_white = 0x7f0800a9;

  public static final int durban_vector_ic_crop_logo = 0x7f0800aa;

  public static final int edit = 0x7f0800ab;

  public static final int empty_icon = 0x7f0800ac;

  public static final int error_state_selector = 0x7f0800ad;

  public static final int file = 0x7f0800ae;

  public static final int finished = 0x7f0800af;

  public static final int flashlight_off = 0x7f0800b0;

  public static final int flashlight_on = 0x7f0800b1;

  public static final int fragmentation_help = 0x7f0800b2;

  public static final int fragmentation_ic_expandable = 0x7f0800b3;

  public static final int fragmentation_ic_right = 0x7f0800b4;

  public static final int fragmentation_ic_stack = 0x7f0800b5;

  /**
   * guide1 to guide4 are 0x7f0800b6 to 0x7f0800b9. Here the digit in the name matches its
   * position, so guide1 + k equals guide(k+1) for k from 0 to 3. That holds only because no other
   * name sorts between them; see the loading frames further down for a case where it does not.
   */
  public static final int guide1 = 0x7f0800b6;

  public static final int guide2 = 0x7f0800b7;

  public static final int guide3 = 0x7f0800b8;

  public static final int guide4 = 0x7f0800b9;

  public static final int holo_red_dark_ripple_bg = 0x7f0800ba;

  public static final int huafei = 0x7f0800bb;

  public static final int huoqudianhua = 0x7f0800bc;

  /**
   * Names starting ic_ and names starting icon_ are separate sets. For example, ic_location is
   * 0x7f0800c2 while icon_location is 0x7f08010a, so mixing up the prefix silently picks a
   * different drawable rather than failing to compile.
   */
  public static final int ic_filter = 0x7f0800bd;

  public static final int ic_filter_white = 0x7f0800be;

  public static final int ic_fly_refresh_smartphone = 0x7f0800bf;

  public static final int ic_launcher = 0x7f0800c0;

  public static final int ic_launcher_foreground = 0x7f0800c1;

  public static final int ic_location = 0x7f0800c2;

  public static final int ic_mtrl_chip_checked_black = 0x7f0800c3;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0800c4;

  public static final int ic_mtrl_chip_close_circle = 0x7f0800c5;

  public static final int ic_refresh = 0x7f0800c6;

  public static final int ic_star = 0x7f0800c7;

  public static final int ico_toast_error = 0x7f0800c8;

  /**
   * The icon_ block is the largest run, from 0x7f0800c9 to 0x7f080174. Many entries come in
   * _normal and _pressed pairs; the two members of a pair are adjacent because they share
   * everything but the suffix.
   */
  public static final int icon_add = 0x7f0800c9;

  public static final int icon_add_bg_gray = 0x7f0800ca;

  public static final int icon_add_product = 0x7f0800cb;

  public static final int icon_add_white = 0x7f0800cc;

  public static final int icon_addition = 0x7f0800cd;

  public static final int icon_all_customer = 0x7f0800ce;

  public static final int icon_all_data = 0x7f0800cf;

  public static final int icon_already_make_bargain = 0x7f0800d0;

  public static final int icon_asterisk = 0x7f0800d1;

  public static final int icon_backspace = 0x7f0800d2;

  public static final int icon_camera = 0x7f0800d3;

  public static final int icon_camera_schedule = 0x7f0800d4;

  public static final int icon_chart_group = 0x7f0800d5;

  public static final int icon_chart_single = 0x7f0800d6;

  public static final int icon_chip_select_number = 0x7f0800d7;

  public static final int icon_clear = 0x7f0800d8;

  public static final int icon_close_web = 0x7f0800d9;

  public static final int icon_consumption_type = 0x7f0800da;

  /**
   * icon_contact_normal 0x7f0800db and icon_contact_pressed 0x7f0800dc are an example of such a
   * pair. Code that picks one by state should name both fields rather than add one to the normal
   * ID, since that adjacency depends only on sorting.
   */
  public static final int icon_contact_normal = 0x7f0800db;

  public static final int icon_contact_pressed = 0x7f0800dc;

  public static final int icon_contacts_msg = 0x7f0800dd;

  public static final int icon_contancts_department = 0x7f0800de;

  public static final int icon_contancts_tel = 0x7f0800df;

  public static final int icon_crm_big_screen = 0x7f0800e0;

  public static final int icon_crm_normal = 0x7f0800e1;

  public static final int icon_crm_pressed = 0x7f0800e2;

  public static final int icon_current = 0x7f0800e3;

  public static final int icon_current_location = 0x7f0800e4;

  public static final int icon_cusotmer_source = 0x7f0800e5;

  public static final int icon_customer_complain_number = 0x7f0800e6;

  public static final int icon_customer_home = 0x7f0800e7;

  public static final int icon_customer_name = 0x7f0800e8;

  public static final int icon_customer_phone = 0x7f0800e9;

  public static final int icon_customer_remarks = 0x7f0800ea;

  public static final int icon_customer_zone = 0x7f0800eb;

  public static final int icon_date = 0x7f0800ec;

  public static final int icon_delete_bucket = 0x7f0800ed;

  public static final int icon_ding = 0x7f0800ee;

  public static final int icon_dot = 0x7f0800ef;

  public static final int icon_dress_customer_home = 0x7f0800f0;

  public static final int icon_edit_product = 0x7f0800f1;

  public static final int icon_email = 0x7f0800f2;

  public static final int icon_engagement = 0x7f0800f3;

  public static final int icon_erp_normal = 0x7f0800f4;

  public static final int icon_erp_pressed = 0x7f0800f5;

  public static final int icon_error = 0x7f0800f6;

  public static final int icon_film_number = 0x7f0800f7;

  public static final int icon_fingerprint = 0x7f0800f8;

  /**
   * icon_fingerprint and icon_fingerprint_sb are separate constants, 0x7f0800f8 and 0x7f0800f9.
   * The _sb suffix is used as it stands.
   */
  public static final int icon_fingerprint_sb = 0x7f0800f9;

  public static final int icon_finished = 0x7f0800fa;

  public static final int icon_first = 0x7f0800fb;

  public static final int icon_framework = 0x7f0800fc;

  public static final int icon_get_photo_custmoer_home = 0x7f0800fd;

  public static final int icon_head = 0x7f0800fe;

  public static final int icon_heads = 0x7f0800ff;

  /**
   * The icon_home_nav_ pairs are not uniform. The register pair ends in _normal/_pressed, but the
   * scheme pair ends in _normal/_press, so building these names from a shared suffix would miss
   * one.
   */
  public static final int icon_home_nav_register_gust_normal = 0x7f080100;

  public static final int icon_home_nav_register_gust_pressed = 0x7f080101;

  public static final int icon_home_nav_scheme_normal = 0x7f080102;

  public static final int icon_home_nav_scheme_press = 0x7f080103;

  public static final int icon_id = 0x7f080104;

  public static final int icon_in_shop_unlabeled = 0x7f080105;

  public static final int icon_into_customer_number = 0x7f080106;

  public static final int icon_into_shop_unbargain = 0x7f080107;

  public static final int icon_keziguanli = 0x7f080108;

  public static final int icon_kezitibao = 0x7f080109;

  public static final int icon_location = 0x7f08010a;

  public static final int icon_lock = 0x7f08010b;

  public static final int icon_look_board = 0x7f08010c;

  public static final int icon_make_into_store_home = 0x7f08010d;

  public static final int icon_make_up_home = 0x7f08010e;

  public static final int icon_man_head = 0x7f08010f;

  public static final int icon_marry_date = 0x7f080110;

  public static final int icon_me_custmer_home = 0x7f080111;

  public static final int icon_minus = 0x7f080112;

  public static final int icon_msg_normal = 0x7f080113;

  public static final int icon_msg_pressed = 0x7f080114;

  public static final int icon_msg_send_failed = 0x7f080115;

  public static final int icon_msg_task = 0x7f080116;

  public static final int icon_my_head = 0x7f080117;

  public static final int icon_my_normal = 0x7f080118;

  public static final int icon_my_pressed = 0x7f080119;

  public static final int icon_new_customer = 0x7f08011a;

  public static final int icon_not_in_shop = 0x7f08011b;

  public static final int icon_notice_menu = 0x7f08011c;

  public static final int icon_option_panel_custmoer_home = 0x7f08011d;

  public static final int icon_order = 0x7f08011e;

  public static final int icon_order_custmoer_package = 0x7f08011f;

  public static final int icon_order_customer_name = 0x7f080120;

  public static final int icon_order_id = 0x7f080121;

  public static final int icon_order_item_customer_name = 0x7f080122;

  public static final int icon_order_number = 0x7f080123;

  public static final int icon_order_receiving_site = 0x7f080124;

  public static final int icon_order_search = 0x7f080125;

  public static final int icon_order_search_home = 0x7f080126;

  public static final int icon_organization = 0x7f080127;

  public static final int icon_outlets_order = 0x7f080128;

  public static final int icon_outlets_order_home = 0x7f080129;

  public static final int icon_outlets_reception = 0x7f08012a;

  public static final int icon_package_set_name = 0x7f08012b;

  public static final int icon_packaging_done = 0x7f08012c;

  public static final int icon_packaging_done_date = 0x7f08012d;

  public static final int icon_pay_type = 0x7f08012e;

  public static final int icon_person = 0x7f08012f;

  public static final int icon_photo_custmoer_home = 0x7f080130;

  public static final int icon_photo_type = 0x7f080131;

  public static final int icon_photography_remarks = 0x7f080132;

  public static final int icon_pk = 0x7f080133;

  public static final int icon_play = 0x7f080134;

  public static final int icon_plus = 0x7f080135;

  public static final int icon_product_ok = 0x7f080136;

  public static final int icon_product_package = 0x7f080137;

  public static final int icon_product_remarks = 0x7f080138;

  public static final int icon_project_name = 0x7f080139;

  public static final int icon_pz_appointment_count = 0x7f08013a;

  public static final int icon_pz_count = 0x7f08013b;

  /**
   * icon_qrcod_san 0x7f08013c and icon_qrcode_scan 0x7f08013d are two distinct fields despite
   * their near-identical spelling. Each must be referred to by its exact name.
   */
  public static final int icon_qrcod_san = 0x7f08013c;

  public static final int icon_qrcode_scan = 0x7f08013d;

  public static final int icon_qudaohuafei = 0x7f08013e;

  public static final int icon_receipt_date = 0x7f08013f;

  public static final int icon_receipt_staff = 0x7f080140;

  public static final int icon_receipt_type = 0x7f080141;

  public static final int icon_reception = 0x7f080142;

  public static final int icon_return = 0x7f080143;

  public static final int icon_revenue = 0x7f080144;

  public static final int icon_right_blue = 0x7f080145;

  public static final int icon_right_gray = 0x7f080146;

  public static final int icon_right_gray_diss = 0x7f080147;

  public static final int icon_run_away = 0x7f080148;

  public static final int icon_schedule_add = 0x7f080149;

  public static final int icon_schedule_camera = 0x7f08014a;

  public static final int icon_schedule_lock = 0x7f08014b;

  public static final int icon_schedule_menu = 0x7f08014c;

  public static final int icon_schedule_option_dress = 0x7f08014d;

  public static final int icon_schedule_select_pictrue = 0x7f08014e;

  public static final int icon_schedule_take_pictrue = 0x7f08014f;

  public static final int icon_schedule_unlock = 0x7f080150;

  public static final int icon_scheme_home = 0x7f080151;

  public static final int icon_second = 0x7f080152;

  public static final int icon_send_address = 0x7f080153;

  public static final int icon_send_area = 0x7f080154;

  public static final int icon_send_car_number = 0x7f080155;

  public static final int icon_send_date = 0x7f080156;

  public static final int icon_send_person = 0x7f080157;

  public static final int icon_send_remarks = 0x7f080158;

  public static final int icon_service_customer = 0x7f080159;

  public static final int icon_sex = 0x7f08015a;

  public static final int icon_shop = 0x7f08015b;

  public static final int icon_shopping_box = 0x7f08015c;

  public static final int icon_sign_in_histroy = 0x7f08015d;

  public static final int icon_simple_data = 0x7f08015e;

  public static final int icon_single_rent = 0x7f08015f;

  public static final int icon_soso = 0x7f080160;

  public static final int icon_soso_white = 0x7f080161;

  public static final int icon_store = 0x7f080162;

  public static final int icon_take_date = 0x7f080163;

  public static final int icon_take_done = 0x7f080164;

  public static final int icon_take_number = 0x7f080165;

  public static final int icon_take_type = 0x7f080166;

  public static final int icon_tel = 0x7f080167;

  public static final int icon_third = 0x7f080168;

  public static final int icon_tick = 0x7f080169;

  public static final int icon_time = 0x7f08016a;

  public static final int icon_today = 0x7f08016b;

  public static final int icon_unfinished = 0x7f08016c;

  public static final int icon_unlock = 0x7f08016d;

  public static final int icon_watches = 0x7f08016e;

  public static final int icon_winfo = 0x7f08016f;

  public static final int icon_work_normal = 0x7f080170;

  public static final int icon_work_pressed = 0x7f080171;

  public static final int icon_worry_date = 0x7f080172;

  public static final int icon_zan = 0x7f080173;

  public static final int icon_zhuanjieshao = 0x7f080174;

  public static final int img = 0x7f080175;

  public static final int img_location_placeholder = 0x7f080176;

  public static final int img_placeholder = 0x7f080177;

  public static final int indicator = 0x7f080178;

  public static final int jieshaorendingdan = 0x7f080179;

  public static final int jindianlv = 0x7f08017a;

  public static final int jmui_cancel_record = 0x7f08017b;

  public static final int jmui_dialog_bottom_left_btn = 0x7f08017c;

  public static final int jmui_dialog_bottom_right_btn = 0x7f08017d;

  public static final int jmui_dialog_default_style = 0x7f08017e;

  public static final int jmui_dialog_top = 0x7f08017f;

  public static final int jmui_head_icon = 0x7f080180;

  /**
   * The jmui_loading_ numbers sort as text, not as numbers. jmui_loading_1 is 0x7f080182,
   * jmui_loading_10 through _14 follow at 0x7f080183 to 0x7f080187, and jmui_loading_2 only comes
   * at 0x7f080188. A frame loop that adds k to jmui_loading_1 would show frame 10 second, so
   * frames must be listed by name.
   */
  public static final int jmui_loading = 0x7f080181;

  public static final int jmui_loading_1 = 0x7f080182;

  public static final int jmui_loading_10 = 0x7f080183;

  public static final int jmui_loading_11 = 0x7f080184;

  public static final int jmui_loading_12 = 0x7f080185;

  public static final int jmui_loading_13 = 0x7f080186;

  public static final int jmui_loading_14 = 0x7f080187;

  public static final int jmui_loading_2 = 0x7f080188;

  public static final int jmui_loading_3 = 0x7f080189;

  public static final int jmui_loading_4 = 0x7f08018a;

  public static final int jmui_loading_5 = 0x7f08018b;

  public static final int jmui_loading_6 = 0x7f08018c;

  public static final int jmui_loading_7 = 0x7f08018d;

  public static final int jmui_loading_8 = 0x7f08018e;

  public static final int jmui_loading_9 = 0x7f08018f;

  public static final int jmui_message_sending = 0x7f080190;

  /**
   * jmui_mic_1 to jmui_mic_5 are 0x7f080191 to 0x7f080195. With single digits and no neighbours in
   * between, their numeric and sort order agree.
   */
  public static final int jmui_mic_1 = 0x7f080191;

  public static final int jmui_mic_2 = 0x7f080192;

  public static final int jmui_mic_3 = 0x7f080193;

  public static final int jmui_mic_4 = 0x7f080194;

  public static final int jmui_mic_5 = 0x7f080195;

  public static final int jmui_msg_send_bg = 0x7f080196;

  /**
   * The jmui_receive_ and jmui_send_ triples are each consecutive, 0x7f080197 to 0x7f080199 and
   * 0x7f08019b to 0x7f08019d. jmui_round_background sits between them because of the sort.
   */
  public static final int jmui_receive_1 = 0x7f080197;

  public static final int jmui_receive_2 = 0x7f080198;

  public static final int jmui_receive_3 = 0x7f080199;

  public static final int jmui_round_background = 0x7f08019a;

  public static final int jmui_send_1 = 0x7f08019b;

  public static final int jmui_send_2 = 0x7f08019c;

  public static final int jmui_send_3 = 0x7f08019d;

  public static final int jmui_send_msg = 0x7f08019e;

  public static final int jmui_sending_img = 0x7f08019f;

  public static final int jmui_toast_default_bg = 0x7f0801a0;

  public static final int jmui_voice_bg = 0x7f0801a1;

  public static final int jmui_voice_receive = 0x7f0801a2;

  public static final int jmui_voice_send = 0x7f0801a3;

  public static final int jpush_ic_richpush_actionbar_back = 0x7f0801a4;

  public static final int jpush_ic_richpush_actionbar_divider = 0x7f0801a5;

  public static final int jpush_richpush_btn_selector = 0x7f0801a6;

  public static final int jpush_richpush_progressbar = 0x7f0801a7;

  /**
   * kuang_1 to kuang_5 are 0x7f0801a8 to 0x7f0801ac, consecutive and in numeric order, since all
   * five suffixes are single digits.
   */
  public static final int kuang_1 = 0x7f0801a8;

  public static final int kuang_2 = 0x7f0801a9;

  public static final int kuang_3 = 0x7f0801aa;

  public static final int kuang_4 = 0x7f0801ab;

  public static final int kuang_5 = 0x7f0801ac;

  public static final int liushikezi = 0x7f0801ad;

  /**
   * loading_ follows the same text ordering as jmui_loading_. loading_1 is 0x7f0801af, then
   * loading_10 0x7f0801b0, loading_11 0x7f0801b1, loading_12 0x7f0801b2, and loading_2 only at
   * 0x7f0801b3. loading itself, with no suffix, is the lower 0x7f0801ae, and loading_img comes
   * after loading_9 at 0x7f0801bb.
   */
  public static final int loading = 0x7f0801ae;

  public static final int loading_1 = 0x7f0801af;

  public static final int loading_10 = 0x7f0801b0;

  public static final int loading_11 = 0x7f0801b1;

  public static final int loading_12 = 0x7f0801b2;

  public static final int loading_2 = 0x7f0801b3;

  public static final int loading_3 = 0x7f0801b4;

  public static final int loading_4 = 0x7f0801b5;

  public static final int loading_5 = 0x7f0801b6;

  public static final int loading_6 = 0x7f0801b7;

  public static final int loading_7 = 0x7f0801b8;

  public static final int loading_8 = 0x7f0801b9;

  public static final int loading_9 = 0x7f0801ba;

  public static final int loading_img = 0x7f0801bb;

  public static final int location_tips = 0x7f0801bc;

  public static final int login_button_sp = 0x7f0801bd;

  public static final int logo = 0x7f0801be;

  public static final int maokezi = 0x7f0801bf;

  public static final int maokezidingdanlv = 0x7f0801c0;

  public static final int mapbaidu = 0x7f0801c1;

  public static final int mapgd = 0x7f0801c2;

  public static final int marryday = 0x7f0801c3;

  public static final int message = 0x7f0801c4;

  public static final int mode = 0x7f0801c5;

  public static final int mtrl_snackbar_background = 0x7f0801c6;

  public static final int mtrl_tabs_default_indicator = 0x7f0801c7;

  public static final int mum_loading = 0x7f0801c8;

  public static final int my_kanban = 0x7f0801c9;

  public static final int my_paizhao = 0x7f0801ca;

  public static final int my_qujian = 0x7f0801cb;

  public static final int my_xuanpian = 0x7f0801cc;

  public static final int my_yeji = 0x7f0801cd;

  public static final int name = 0x7f0801ce;

  public static final int navigation = 0x7f0801cf;

  public static final int navigation_empty_icon = 0x7f0801d0;

  public static final int no_package = 0x7f0801d1;

  public static final int none = 0x7f0801d2;

  public static final int not_data = 0x7f0801d3;

  public static final int notice = 0x7f0801d4;

  /**
   * The notification_ entries run from 0x7f0801d5 to 0x7f0801df. notify_panel_notification_icon_bg
   * uses another prefix and sits just after them only because of sorting.
   */
  public static final int notification_action_background = 0x7f0801d5;

  public static final int notification_bg = 0x7f0801d6;

  public static final int notification_bg_low = 0x7f0801d7;

  public static final int notification_bg_low_normal = 0x7f0801d8;

  public static final int notification_bg_low_pressed = 0x7f0801d9;

  public static final int notification_bg_normal = 0x7f0801da;

  public static final int notification_bg_normal_pressed = 0x7f0801db;

  public static final int notification_icon_background = 0x7f0801dc;

  public static final int notification_template_icon_bg = 0x7f0801dd;

  public static final int notification_template_icon_low_bg = 0x7f0801de;

  public static final int notification_tile_bg = 0x7f0801df;

  public static final int notify_panel_notification_icon_bg = 0x7f0801e0;

  public static final int oppo_ad_bg = 0x7f0801e1;

  public static final int order = 0x7f0801e2;

  public static final int oval = 0x7f0801e3;

  public static final int page = 0x7f0801e4;

  public static final int pay = 0x7f0801e5;

  public static final int pdf = 0x7f0801e6;

  public static final int phonetel = 0x7f0801e7;

  public static final int photo_choose_bg = 0x7f0801e8;

  public static final int picker_map_geo_icon = 0x7f0801e9;

  public static final int picker_map_local_icon = 0x7f0801ea;

  public static final int picker_map_nearby_divider = 0x7f0801eb;

  public static final int pop_add = 0x7f0801ec;

  public static final int pop_chat = 0x7f0801ed;

  public static final int pop_group = 0x7f0801ee;

  public static final int popwindow_bg = 0x7f0801ef;

  public static final int ppt = 0x7f0801f0;

  public static final int product = 0x7f0801f1;

  public static final int progress_bar_states = 0x7f0801f2;

  public static final int progressbar = 0x7f0801f3;

  public static final int ptr_rotate_arrow = 0x7f0801f4;

  public static final int qq = 0x7f0801f5;

  public static final int qqweixin = 0x7f0801f6;

  public static final int qr_code_bg = 0x7f0801f7;

  public static final int radio_button_style = 0x7f0801f8;

  public static final int radiobtn_checked_style = 0x7f0801f9;

  public static final int radiobtn_unchecked_style = 0x7f0801fa;

  /**
   * Several rc_ names come in sets of a base name, a _hover variant and a _selector variant, such
   * as rc_send_toggle, rc_send_toggle_hover and rc_send_toggle_selector at 0x7f080211 to
   * 0x7f080213. They are three independent IDs, so code must pick the one it needs by name.
   */
  public static final int rc_announce = 0x7f0801fb;

  public static final int rc_announce_arrow = 0x7f0801fc;

  public static final int rc_audio_toggle = 0x7f0801fd;

  public static final int rc_audio_toggle_hover = 0x7f0801fe;

  public static final int rc_bg_toast = 0x7f0801ff;

  public static final int rc_corner_location_style = 0x7f080200;

  public static final int rc_edit_text_background = 0x7f080201;

  public static final int rc_edit_text_background_hover = 0x7f080202;

  public static final int rc_edit_text_background_selector = 0x7f080203;

  public static final int rc_emotion_toggle = 0x7f080204;

  public static final int rc_emotion_toggle_hover = 0x7f080205;

  public static final int rc_emotion_toggle_selector = 0x7f080206;

  public static final int rc_ext_plugin_toggle = 0x7f080207;

  public static final int rc_ext_plugin_toggle_hover = 0x7f080208;

  public static final int rc_ext_voice_btn_hover = 0x7f080209;

  public static final int rc_ext_voice_btn_normal = 0x7f08020a;

  public static final int rc_ic_bubble_right = 0x7f08020b;

  public static final int rc_ic_bubble_right_file = 0x7f08020c;

  public static final int rc_menu_text = 0x7f08020d;

  public static final int rc_menu_text_hover = 0x7f08020e;

  public static final int rc_menu_text_selector = 0x7f08020f;

  public static final int rc_plugin_toggle_selector = 0x7f080210;

  public static final int rc_send_toggle = 0x7f080211;

  public static final int rc_send_toggle_hover = 0x7f080212;

  public static final int rc_send_toggle_selector = 0x7f080213;

  /**
   * rc_voice_input_selector and rc_voice_toggle_selector differ only in the middle word and have
   * values 0x7f080214 and 0x7f080215.
   */
  public static final int rc_voice_input_selector = 0x7f080214;

  public static final int rc_voice_toggle_selector = 0x7f080215;

  public static final int refresh_location = 0x7f080216;

  public static final int refuse = 0x7f080217;

  public static final int remarks = 0x7f080218;

  public static final int ren = 0x7f080219;

  public static final int sample_footer_loading = 0x7f08021a;

  public static final int sample_footer_loading_progress = 0x7f08021b;

  public static final int save = 0x7f08021c;

  public static final int scan_line = 0x7f08021d;

  public static final int scan_qr = 0x7f08021e;

  public static final int scanner_album = 0x7f08021f;

  public static final int scanner_back_img = 0x7f080220;

  public static final int scanner_light = 0x7f080221;

  public static final int selector_btn_back = 0x7f080222;

  public static final int selector_btn_top = 0x7f080223;

  public static final int selector_pickerview_btn = 0x7f080224;

  public static final int set = 0x7f080225;

  public static final int sex = 0x7f080226;

  public static final int shadow = 0x7f080227;

  public static final int shadow_bottom = 0x7f080228;

  public static final int shadow_left = 0x7f080229;

  public static final int shadow_right = 0x7f08022a;

  public static final int shape_card = 0x7f08022b;

  public static final int shape_dialog_bg = 0x7f08022c;

  public static final int shape_drag_point_item = 0x7f08022d;

  public static final int shape_drag_point_red = 0x7f08022e;

  public static final int share = 0x7f08022f;

  public static final int shop = 0x7f080230;

  /**
   * The sl_ and sp_ prefixes sort into two long runs, sl_ from 0x7f080231 to 0x7f08023e and sp_
   * from 0x7f08023f to 0x7f080261. A name shared across them, such as sl_btn and sp_button_gray,
   * still denotes a different constant.
   */
  public static final int sl_arrows_up_down = 0x7f080231;

  public static final int sl_bg_chat_oneself_message = 0x7f080232;

  public static final int sl_bg_chat_other_people_message = 0x7f080233;

  public static final int sl_btn = 0x7f080234;

  public static final int sl_btn_theme = 0x7f080235;

  public static final int sl_butn_gray_theme = 0x7f080236;

  public static final int sl_button_delete = 0x7f080237;

  public static final int sl_class = 0x7f080238;

  public static final int sl_delete_gray_red = 0x7f080239;

  public static final int sl_dot = 0x7f08023a;

  public static final int sl_dot_theme = 0x7f08023b;

  public static final int sl_login_btn = 0x7f08023c;

  public static final int sl_right_gray_blue = 0x7f08023d;

  public static final int sl_sign_in_type = 0x7f08023e;

  public static final int sp_border_black = 0x7f08023f;

  public static final int sp_border_gray = 0x7f080240;

  public static final int sp_border_orange = 0x7f080241;

  public static final int sp_border_theme = 0x7f080242;

  public static final int sp_button_gray = 0x7f080243;

  public static final int sp_button_pale_gray = 0x7f080244;

  public static final int sp_button_white = 0x7f080245;

  public static final int sp_circular_bead_theme = 0x7f080246;

  public static final int sp_circular_bead_warning = 0x7f080247;

  public static final int sp_circular_bg_white = 0x7f080248;

  public static final int sp_circular_boder = 0x7f080249;

  public static final int sp_circular_imaginary = 0x7f08024a;

  public static final int sp_delete_product = 0x7f08024b;

  public static final int sp_edittext = 0x7f08024c;

  public static final int sp_gradual_change = 0x7f08024d;

  public static final int sp_head = 0x7f08024e;

  public static final int sp_login_button_press = 0x7f08024f;

  public static final int sp_msg_number = 0x7f080250;

  /**
   * sp_n1 to sp_n4 are 0x7f080251 to 0x7f080254 in numeric order. sp_register_search follows at
   * 0x7f080255.
   */
  public static final int sp_n1 = 0x7f080251;

  public static final int sp_n2 = 0x7f080252;

  public static final int sp_n3 = 0x7f080253;

  public static final int sp_n4 = 0x7f080254;

  public static final int sp_register_search = 0x7f080255;

  public static final int sp_register_search_btn = 0x7f080256;

  public static final int sp_scheme_add = 0x7f080257;

  public static final int sp_scheme_add_gray = 0x7f080258;

  public static final int sp_scheme_change = 0x7f080259;

  public static final int sp_search = 0x7f08025a;

  public static final int sp_service_pop = 0x7f08025b;

  public static final int sp_service_pop_bg = 0x7f08025c;

  public static final int sp_shopping_bg = 0x7f08025d;

  public static final int sp_sign_in_btn_bg = 0x7f08025e;

  public static final int sp_st_circular_bead_gray = 0x7f08025f;

  public static final int sp_st_circular_bead_theme = 0x7f080260;

  public static final int sp_vertical_decorate = 0x7f080261;

  public static final int spinner_raow_selector = 0x7f080262;

  public static final int splash = 0x7f080263;

  public static final int store = 0x7f080264;

  public static final int tel = 0x7f080265;

  public static final int telnet = 0x7f080266;

  /**
   * textcolor, textcolor2 and textcolor3 are drawable IDs in this class despite their names, with
   * values 0x7f080267 to 0x7f080269.
   */
  public static final int textcolor = 0x7f080267;

  public static final int textcolor2 = 0x7f080268;

  public static final int textcolor3 = 0x7f080269;

  public static final int to = 0x7f08026a;

  public static final int tooltip_frame_dark = 0x7f08026b;

  public static final int tooltip_frame_light = 0x7f08026c;

  public static final int track = 0x7f08026d;

  public static final int upgrade = 0x7f08026e;

  public static final int vertical_decorate = 0x7f08026f;

  public static final int video = 0x7f080270;

  public static final int wangfuliang = 0x7f080271;

  public static final int waveball_frame = 0x7f080272;

  public static final int web_erro = 0x7f080273;

  public static final int wechat = 0x7f080274;

  public static final int word = 0x7f080275;

  public static final int wzry = 0x7f080276;

  public static final int xindanchengben = 0x7f080277;

  public static final int xls = 0x7f080278;

  public static final int yaoyue = 0x7f080279;

  public static final int yaoyuezhuanhualv = 0x7f08027a;

  public static final int yingshou = 0x7f08027b;

  public static final int yixiang = 0x7f08027c;

  public static final int yixiaojunjia = 0x7f08027d;

  public static final int yixiaoshishou = 0x7f08027e;

  public static final int youxiaojindian = 0x7f08027f;

  public static final int youxiaokezi = 0x7f080280;

  public static final int youxiaolv = 0x7f080281;

  public static final int youxiaoxindan = 0x7f080282;

  public static final int zhuanhualv = 0x7f080283;

  public static final int zip = 0x7f080284;

  public static final int zongshishou = 0x7f080285;

  /**
   * This is the last and highest constant, 0x7f080286. Any ID read through this class is at most
   * this value.
   */
  public static final int zoudan = 0x7f080286;


  /**
   * The private empty constructor stops code outside the class from creating instances. Every
   * member is static, so an instance would carry nothing.
   */
  private R$drawable() {
  }
}
