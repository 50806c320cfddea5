/*
 * Declares int ids for the string resources of the com.evsarel.erpsys package, one public static
 * final field per named string, with no methods and no state beyond these constants. Each value
 * pairs the shared upper part 0x7f11 with a lower part that counts up by one in the order the
 * fields are listed, from 0x0000 for Did_not_take to 0x02b3 for 确定, so the 692 fields hold 692
 * distinct ids. The ints carry no text: callers hand them to Android resource lookups such as
 * Resources.getString(int), which return the matching string for the current configuration. Every
 * field is a compile-time constant, so code that reads one keeps its own copy of the number, and
 * this class and its readers have to be built from the same set of ids.
 */
package com.evsarel.erpsys;

/**
 * The class is final and its only constructor is private, so it is neither subclassed nor
 * instantiated; it is used only through static reads such as R$string.app_name. No field can be
 * reassigned, and since each initializer is a constant expression, javac folds the value into
 * every reading class instead of loading it from here at run time.
 */
public final class R$string {
  /**
   * The first field has lower part 0x0000, where the count starts. As a Java int, 0x7f110000 is
   * 2131820544: 0x7f is 127, times 2^24 gives 2130706432, and 0x11 times 2^16 adds 1114112. The
   * top bit is clear, so every id in this class is positive, and the 16-bit lower part leaves room
   * for 65536 entries, of which 692 are used.
   */
  public static final int Did_not_take=0x7f110000;

  /**
   * Capitalised names sit ahead of the lowercase ones, matching character-code order, where D
   * (0x44) and I (0x49) both come before a (0x61); ID_Identification takes slot 0x0001 and
   * a_quantity follows at 0x0002.
   */
  public static final int ID_Identification=0x7f110001;

  public static final int a_quantity=0x7f110002;

  public static final int abc_action_bar_home_description=0x7f110003;

  public static final int abc_action_bar_up_description=0x7f110004;

  public static final int abc_action_menu_overflow_description=0x7f110005;

  public static final int abc_action_mode_done=0x7f110006;

  public static final int abc_activity_chooser_view_see_all=0x7f110007;

  public static final int abc_activitychooserview_choose_application=0x7f110008;

  public static final int abc_capital_off=0x7f110009;

  /**
   * Hex counting: abc_capital_on follows abc_capital_off at 0x7f110009, so its lower part is 9 + 1
   * = 10, written 0x0a. Reading these values as decimal makes neighbours look farther apart than
   * the single step between them.
   */
  public static final int abc_capital_on=0x7f11000a;

  public static final int abc_font_family_body_1_material=0x7f11000b;

  public static final int abc_font_family_body_2_material=0x7f11000c;

  public static final int abc_font_family_button_material=0x7f11000d;

  public static final int abc_font_family_caption_material=0x7f11000e;

  public static final int abc_font_family_display_1_material=0x7f11000f;

  /**
   * A carry: the field before ends in 0x0f (15), so this one ends in 0x10 (16). The value still
   * grows by exactly one even though two hex digits change at once.
   */
  public static final int abc_font_family_display_2_material=0x7f110010;

  public static final int abc_font_family_display_3_material=0x7f110011;

  public static final int abc_font_family_display_4_material=0x7f110012;

  public static final int abc_font_family_headline_material=0x7f110013;

  public static final int abc_font_family_menu_material=0x7f110014;

  public static final int abc_font_family_subhead_material=0x7f110015;

  public static final int abc_font_family_title_material=0x7f110016;

  public static final int abc_menu_alt_shortcut_label=0x7f110017;

  public static final int abc_menu_ctrl_shortcut_label=0x7f110018;

  public static final int abc_menu_delete_shortcut_label=0x7f110019;

  public static final int abc_menu_enter_shortcut_label=0x7f11001a;

  public static final int abc_menu_function_shortcut_label=0x7f11001b;

  public static final int abc_menu_meta_shortcut_label=0x7f11001c;

  public static final int abc_menu_shift_shortcut_label=0x7f11001d;

  public static final int abc_menu_space_shortcut_label=0x7f11001e;

  public static final int abc_menu_sym_shortcut_label=0x7f11001f;

  public static final int abc_prepend_shortcut_label=0x7f110020;

  public static final int abc_search_hint=0x7f110021;

  public static final int abc_searchview_description_clear=0x7f110022;

  public static final int abc_searchview_description_query=0x7f110023;

  public static final int abc_searchview_description_search=0x7f110024;

  public static final int abc_searchview_description_submit=0x7f110025;

  public static final int abc_searchview_description_voice=0x7f110026;

  public static final int abc_shareactionprovider_share_with=0x7f110027;

  public static final int abc_shareactionprovider_share_with_application=0x7f110028;

  public static final int abc_toolbar_collapse_description=0x7f110029;

  /**
   * Worked position: counting from zero, about_us is index 42, and 42 in hex is 0x2a, giving
   * 0x7f11002a. The same rule yields any field's id from its place in the list; with one more
   * field ahead of it, this entry would read 0x7f11002b and every later id would be one higher as
   * well.
   */
  public static final int about_us=0x7f11002a;

  public static final int action_login_out=0x7f11002b;

  public static final int action_sign_in=0x7f11002c;

  public static final int action_sign_in_short=0x7f11002d;

  public static final int add_contacts=0x7f11002e;

  public static final int add_fee=0x7f11002f;

  public static final int add_to_pick_number=0x7f110030;

  public static final int addition=0x7f110031;

  /**
   * album_all_images opens the album_ fields at index 50 (0x32); they run without a gap to
   * album_title_permission_failed at 0x4b (75), 26 fields in all.
   */
  public static final int album_all_images=0x7f110032;

  public static final int album_all_images_videos=0x7f110033;

  public static final int album_all_videos=0x7f110034;

  public static final int album_camera_image_capture=0x7f110035;

  public static final int album_camera_video_capture=0x7f110036;

  public static final int album_cancel=0x7f110037;

  public static final int album_check=0x7f110038;

  public static final int album_check_album_little=0x7f110039;

  public static final int album_check_image_little=0x7f11003a;

  public static final int album_check_video_little=0x7f11003b;

  public static final int album_confirm=0x7f11003c;

  public static final int album_converting=0x7f11003d;

  public static final int album_item_unavailable=0x7f11003e;

  public static final int album_loading=0x7f11003f;

  public static final int album_menu_finish=0x7f110040;

  public static final int album_not_found_album=0x7f110041;

  public static final int album_not_found_image=0x7f110042;

  public static final int album_not_found_video=0x7f110043;

  public static final int album_ok=0x7f110044;

  public static final int album_permission_camera_image_failed_hint=0x7f110045;

  public static final int album_permission_camera_video_failed_hint=0x7f110046;

  public static final int album_permission_storage_failed_hint=0x7f110047;

  public static final int album_take_file_unavailable=0x7f110048;

  public static final int album_thumbnail=0x7f110049;

  public static final int album_title=0x7f11004a;

  public static final int album_title_permission_failed=0x7f11004b;

  public static final int any_area=0x7f11004c;

  public static final int any_time=0x7f11004d;

  /**
   * app_name sits at index 78, 4 × 16 + 14 = 0x4e, giving 0x7f11004e. Because readers inline that
   * number when they are compiled, a changed value here is seen only by classes compiled again
   * against this one.
   */
  public static final int app_name=0x7f11004e;

  public static final int appbar_scrolling_view_behavior=0x7f11004f;

  public static final int art_editor_ps_pictrue=0x7f110050;

  public static final int base_name=0x7f110051;

  public static final int belongs_tos_tore=0x7f110052;

  public static final int bluetooth_device_list=0x7f110053;

  public static final int bluetooth_device_requst_open=0x7f110054;

  public static final int bluetooth_is_not_enabled=0x7f110055;

  public static final int bottom_sheet_behavior=0x7f110056;

  /**
   * The build_ fields, like the rest, hold only ids; whatever text those resources contain lives
   * outside this class and is fetched at run time through the id, so changing that text needs no
   * edit here. build_branch is index 87, 0x57.
   */
  public static final int build_branch=0x7f110057;

  public static final int build_bugly_id=0x7f110058;

  public static final int build_company_id=0x7f110059;

  public static final int build_company_name=0x7f11005a;

  public static final int build_crm_domain=0x7f11005b;

  public static final int build_default_version_type=0x7f11005c;

  public static final int build_erp_domain=0x7f11005d;

  public static final int build_host=0x7f11005e;

  public static final int build_mc_domain=0x7f11005f;

  public static final int build_oa_domain=0x7f110060;

  public static final int build_revision=0x7f110061;

  public static final int camera_operator=0x7f110062;

  public static final int camera_schedule=0x7f110063;

  public static final int cameraman=0x7f110064;

  public static final int cameramanA=0x7f110065;

  public static final int cameramanB=0x7f110066;

  public static final int cancel=0x7f110067;

  public static final int card_number=0x7f110068;

  public static final int character_counter_content_description=0x7f110069;

  public static final int character_counter_pattern=0x7f11006a;

  /**
   * The field name is how Java code refers to this entry, so chip_select_nubmer keeps this exact
   * spelling; renaming it here alone would leave every reference to the current name failing to
   * compile. It is index 107, 6 × 16 + 11 = 0x6b.
   */
  public static final int chip_select_nubmer=0x7f11006b;

  public static final int clear_search_history=0x7f11006c;

  public static final int commodity=0x7f11006d;

  public static final int complete=0x7f11006e;

  public static final int complete_piece=0x7f11006f;

  public static final int connect=0x7f110070;

  public static final int connected=0x7f110071;

  public static final int connecting=0x7f110072;

  public static final int consume_type=0x7f110073;

  public static final int consumption_type=0x7f110074;

  public static final int copyright=0x7f110075;

  public static final int crm=0x7f110076;

  public static final int crop__cancel=0x7f110077;

  public static final int crop__done=0x7f110078;

  public static final int crop__pick_error=0x7f110079;

  public static final int crop__saving=0x7f11007a;

  public static final int crop__wait=0x7f11007b;

  /**
   * cube_ptr_hours_ago is index 124, 7 × 16 + 12 = 0x7c, so its id is 0x7f11007c. Entries sharing
   * a prefix such as cube_ptr_ are still separate resources with separate ids; nothing groups them
   * beyond their adjacent places in the list.
   */
  public static final int cube_ptr_hours_ago=0x7f11007c;

  public static final int cube_ptr_last_update=0x7f11007d;

  public static final int cube_ptr_minutes_ago=0x7f11007e;

  public static final int cube_ptr_pull_down=0x7f11007f;

  public static final int cube_ptr_pull_down_to_refresh=0x7f110080;

  public static final int cube_ptr_refresh_complete=0x7f110081;

  public static final int cube_ptr_refreshing=0x7f110082;

  public static final int cube_ptr_release_to_refresh=0x7f110083;

  public static final int cube_ptr_seconds_ago=0x7f110084;

  /**
   * Name length has no effect on the value: customactivityoncrash_error_activity_close_app is
   * index 133, 8 × 16 + 5 = 0x85, the same one-step id any short name gets.
   */
  public static final int customactivityoncrash_error_activity_close_app=0x7f110085;

  public static final int customactivityoncrash_error_activity_error_details=0x7f110086;

  public static final int customactivityoncrash_error_activity_error_details_clipboard_label=0x7f110087;

  public static final int customactivityoncrash_error_activity_error_details_close=0x7f110088;

  public static final int customactivityoncrash_error_activity_error_details_copied=0x7f110089;

  public static final int customactivityoncrash_error_activity_error_details_copy=0x7f11008a;

  public static final int customactivityoncrash_error_activity_error_details_title=0x7f11008b;

  public static final int customactivityoncrash_error_activity_error_occurred_explanation=0x7f11008c;

  public static final int customactivityoncrash_error_activity_restart_app=0x7f11008d;

  public static final int customer_complain_number=0x7f11008e;

  public static final int customer_id=0x7f11008f;

  public static final int customer_name=0x7f110090;

  public static final int customer_phone=0x7f110091;

  /**
   * customer_remark and customer_remarks, on the next field, are two resources with adjacent ids
   * 0x7f110092 and 0x7f110093; passing one where the other is wanted compiles and runs but reads a
   * different string.
   */
  public static final int customer_remark=0x7f110092;

  public static final int customer_remarks=0x7f110093;

  public static final int customer_source=0x7f110094;

  public static final int customer_zone=0x7f110095;

  public static final int cut=0x7f110096;

  public static final int cutting=0x7f110097;

  public static final int data_click_load_more=0x7f110098;

  public static final int data_empty=0x7f110099;

  public static final int data_load_error=0x7f11009a;

  public static final int data_load_more_message=0x7f11009b;

  public static final int data_more_not=0x7f11009c;

  public static final int de_actionbar_myacc=0x7f11009d;

  public static final int de_actionbar_set_public=0x7f11009e;

  public static final int de_actionbar_sub_defult=0x7f11009f;

  public static final int de_actionbar_sub_discussion=0x7f1100a0;

  public static final int de_actionbar_sub_group=0x7f1100a1;

  public static final int de_actionbar_sub_private=0x7f1100a2;

  public static final int de_actionbar_sub_system=0x7f1100a3;

  public static final int de_actionbar_system=0x7f1100a4;

  public static final int delete=0x7f1100a5;

  public static final int deny=0x7f1100a6;

  public static final int department=0x7f1100a7;

  public static final int design_plot=0x7f1100a8;

  public static final int details=0x7f1100a9;

  public static final int disconnect=0x7f1100aa;

  public static final int download_completed_toast=0x7f1100ab;

  public static final int dresser=0x7f1100ac;

  public static final int dresser_assistant=0x7f1100ad;

  public static final int dressing_room=0x7f1100ae;

  public static final int durban_controller_title_rotation=0x7f1100af;

  public static final int durban_controller_title_scale=0x7f1100b0;

  public static final int durban_menu_crop=0x7f1100b1;

  public static final int durban_title_crop=0x7f1100b2;

  public static final int employee_id=0x7f1100b3;

  public static final int empty_network_error=0x7f1100b4;

  public static final int empty_no_data=0x7f1100b5;

  public static final int end_date=0x7f1100b6;

  public static final int end_time=0x7f1100b7;

  public static final int engagement_date=0x7f1100b8;

  public static final int engagement_dress=0x7f1100b9;

  public static final int erp=0x7f1100ba;

  public static final int error_data_analysis=0x7f1100bb;

  public static final int error_field_required=0x7f1100bc;

  public static final int error_incorrect_password=0x7f1100bd;

  public static final int error_invalid_email=0x7f1100be;

  public static final int error_invalid_password=0x7f1100bf;

  public static final int error_not_found_cache=0x7f1100c0;

  public static final int error_not_found_server=0x7f1100c1;

  public static final int error_please_check_network=0x7f1100c2;

  public static final int error_service=0x7f1100c3;

  public static final int error_timeout=0x7f1100c4;

  public static final int error_unknow=0x7f1100c5;

  public static final int error_url_error=0x7f1100c6;

  /**
   * fab_transformation_scrim_behavior is index 199, 12 × 16 + 7 = 0xc7. It and
   * fab_transformation_sheet_behavior agree up to scrim and sheet, and with c (0x63) below h
   * (0x68) in character-code order, the scrim entry holds 0xc7 and the sheet entry 0xc8.
   */
  public static final int fab_transformation_scrim_behavior=0x7f1100c7;

  public static final int fab_transformation_sheet_behavior=0x7f1100c8;

  public static final int failure=0x7f1100c9;

  public static final int failure_permission=0x7f1100ca;

  public static final int fcm_topic_invalid=0x7f1100cb;

  public static final int fgh_mask_bottom=0x7f1100cc;

  public static final int fgh_mask_top_pull=0x7f1100cd;

  public static final int fgh_mask_top_release=0x7f1100ce;

  public static final int fgh_text_game_over=0x7f1100cf;

  public static final int fgh_text_loading=0x7f1100d0;

  public static final int fgh_text_loading_failed=0x7f1100d1;

  public static final int fgh_text_loading_finish=0x7f1100d2;

  public static final int file_fetch_failed=0x7f1100d3;

  public static final int film_number=0x7f1100d4;

  public static final int filming_status=0x7f1100d5;

  public static final int filming_store=0x7f1100d6;

  public static final int filming_time=0x7f1100d7;

  public static final int filming_type=0x7f1100d8;

  public static final int fit_on=0x7f1100d9;

  public static final int full_dress_number=0x7f1100da;

  public static final int give_back=0x7f1100db;

  public static final int give_number_of_P=0x7f1100dc;

  public static final int give_number_of_sheets=0x7f1100dd;

  /**
   * gprinter001 to gprinter004 take four consecutive ids, 0x7f1100de through 0x7f1100e1; index 222
   * is 13 × 16 + 14 = 0xde, and the count steps through 0xdf and 0xe0 to reach 0xe1.
   */
  public static final int gprinter001=0x7f1100de;

  public static final int gprinter002=0x7f1100df;

  public static final int gprinter003=0x7f1100e0;

  public static final int gprinter004=0x7f1100e1;

  public static final int group_chat=0x7f1100e2;

  public static final int group_sum=0x7f1100e3;

  public static final int hide_bottom_view_on_scroll_behavior=0x7f1100e4;

  public static final int hint_input_phonenumber_or_ordernumber_or_name_search=0x7f1100e5;

  public static final int history_notice=0x7f1100e6;

  /**
   * hw_api_unavailable opens a run of sixteen hw_ fields at index 231 (0xe7) that ends with
   * hw_timeout at 0xf6 (246), that is 231 + 15.
   */
  public static final int hw_api_unavailable=0x7f1100e7;

  public static final int hw_bindfail_resolution_required=0x7f1100e8;

  public static final int hw_canceled=0x7f1100e9;

  public static final int hw_developer_error=0x7f1100ea;

  public static final int hw_internal_error=0x7f1100eb;

  public static final int hw_invalid_account=0x7f1100ec;

  public static final int hw_license_check_failed=0x7f1100ed;

  public static final int hw_network_error=0x7f1100ee;

  public static final int hw_service_disabled=0x7f1100ef;

  public static final int hw_service_invalid=0x7f1100f0;

  public static final int hw_service_missing=0x7f1100f1;

  public static final int hw_service_missing_permission=0x7f1100f2;

  public static final int hw_service_unsupported=0x7f1100f3;

  public static final int hw_service_version_update_required=0x7f1100f4;

  public static final int hw_sign_in_required=0x7f1100f5;

  public static final int hw_timeout=0x7f1100f6;

  public static final int icon=0x7f1100f7;

  public static final int in_service=0x7f1100f8;

  public static final int information=0x7f1100f9;

  public static final int init_port_info=0x7f1100fa;

  public static final int into_customer_number=0x7f1100fb;

  public static final int invalid_number=0x7f1100fc;

  public static final int jg_channel_name_p_default=0x7f1100fd;

  public static final int jg_channel_name_p_high=0x7f1100fe;

  /**
   * jg_channel_name_p_low holds 0x7f1100ff, the largest id here whose lower part fits in one byte;
   * the next field, jg_channel_name_p_min, moves to 0x0100 (256). Nothing treats that boundary
   * specially; the count simply continues.
   */
  public static final int jg_channel_name_p_low=0x7f1100ff;

  public static final int jg_channel_name_p_min=0x7f110100;

  public static final int jmui_afternoon=0x7f110101;

  public static final int jmui_before_dawn=0x7f110102;

  public static final int jmui_before_yesterday=0x7f110103;

  public static final int jmui_business_card=0x7f110104;

  public static final int jmui_cancel_record_voice_hint=0x7f110105;

  public static final int jmui_create_file_failed=0x7f110106;

  public static final int jmui_day=0x7f110107;

  public static final int jmui_file_fetch_failed=0x7f110108;

  public static final int jmui_file_not_found_toast=0x7f110109;

  public static final int jmui_friday=0x7f11010a;

  public static final int jmui_local_picture_not_found_toast=0x7f11010b;

  public static final int jmui_location=0x7f11010c;

  public static final int jmui_monday=0x7f11010d;

  public static final int jmui_month=0x7f11010e;

  public static final int jmui_morning=0x7f11010f;

  public static final int jmui_move_to_cancel_hint=0x7f110110;

  public static final int jmui_night=0x7f110111;

  public static final int jmui_picture=0x7f110112;

  public static final int jmui_record_voice_hint=0x7f110113;

  public static final int jmui_record_voice_permission_denied=0x7f110114;

  public static final int jmui_record_voice_permission_request=0x7f110115;

  public static final int jmui_resend_message_hint=0x7f110116;

  public static final int jmui_rest_record_time_hint=0x7f110117;

  public static final int jmui_saturday=0x7f110118;

  public static final int jmui_sdcard_not_exist_toast=0x7f110119;

  /**
   * Digits inside names such as jmui_sdk_87x_871104 are part of the identifier only and have no
   * tie to the value; Java allows digits anywhere after an identifier's first character. This
   * field is index 282, 256 + 16 + 10 = 0x11a, so its id is 0x7f11011a.
   */
  public static final int jmui_sdk_87x_871104=0x7f11011a;

  public static final int jmui_sdk_87x_871201=0x7f11011b;

  public static final int jmui_sdk_87x_871303=0x7f11011c;

  public static final int jmui_sdk_87x_871304=0x7f11011d;

  public static final int jmui_sdk_87x_871305=0x7f11011e;

  public static final int jmui_sdk_87x_871309=0x7f11011f;

  public static final int jmui_sdk_87x_871310=0x7f110120;

  public static final int jmui_sdk_87x_871311=0x7f110121;

  public static final int jmui_sdk_87x_871312=0x7f110122;

  public static final int jmui_sdk_87x_871403=0x7f110123;

  public static final int jmui_sdk_87x_871404=0x7f110124;

  public static final int jmui_sdk_87x_871501=0x7f110125;

  public static final int jmui_sdk_87x_871502=0x7f110126;

  public static final int jmui_sdk_87x_871503=0x7f110127;

  public static final int jmui_sdk_87x_871504=0x7f110128;

  public static final int jmui_sdk_87x_871505=0x7f110129;

  public static final int jmui_sdk_87x_871506=0x7f11012a;

  public static final int jmui_sdk_http_898005=0x7f11012b;

  public static final int jmui_sdk_http_898006=0x7f11012c;

  public static final int jmui_sdk_http_898008=0x7f11012d;

  public static final int jmui_sdk_http_898009=0x7f11012e;

  public static final int jmui_sdk_http_898010=0x7f11012f;

  public static final int jmui_sdk_http_898030=0x7f110130;

  public static final int jmui_sdk_http_899001=0x7f110131;

  public static final int jmui_sdk_http_899006=0x7f110132;

  public static final int jmui_send=0x7f110133;

  public static final int jmui_send_voice_hint=0x7f110134;

  /**
   * jmui_server_800002 is index 309, 256 + 3 × 16 + 5 = 0x135; as with the jmui_sdk_ fields above,
   * the id comes from list position, not from the digits in the name.
   */
  public static final int jmui_server_800002=0x7f110135;

  public static final int jmui_server_800003=0x7f110136;

  public static final int jmui_server_800004=0x7f110137;

  public static final int jmui_server_800005=0x7f110138;

  public static final int jmui_server_800006=0x7f110139;

  public static final int jmui_server_800012=0x7f11013a;

  public static final int jmui_server_800013=0x7f11013b;

  public static final int jmui_server_801003=0x7f11013c;

  public static final int jmui_server_801004=0x7f11013d;

  public static final int jmui_server_802001=0x7f11013e;

  public static final int jmui_server_803001=0x7f11013f;

  public static final int jmui_server_803002=0x7f110140;

  public static final int jmui_server_803003=0x7f110141;

  public static final int jmui_server_803004=0x7f110142;

  public static final int jmui_server_803005=0x7f110143;

  public static final int jmui_server_803008=0x7f110144;

  public static final int jmui_server_808003=0x7f110145;

  public static final int jmui_server_808004=0x7f110146;

  public static final int jmui_server_810003=0x7f110147;

  public static final int jmui_server_810005=0x7f110148;

  public static final int jmui_server_810007=0x7f110149;

  public static final int jmui_server_810008=0x7f11014a;

  public static final int jmui_server_810009=0x7f11014b;

  public static final int jmui_server_811003=0x7f11014c;

  public static final int jmui_server_812002=0x7f11014d;

  public static final int jmui_server_818001=0x7f11014e;

  public static final int jmui_server_818002=0x7f11014f;

  public static final int jmui_server_818003=0x7f110150;

  public static final int jmui_server_818004=0x7f110151;

  public static final int jmui_sunday=0x7f110152;

  public static final int jmui_symbol_second=0x7f110153;

  public static final int jmui_take_photo=0x7f110154;

  public static final int jmui_thursday=0x7f110155;

  public static final int jmui_time_format_accuracy=0x7f110156;

  public static final int jmui_time_format_hours=0x7f110157;

  public static final int jmui_time_format_year_month_day=0x7f110158;

  public static final int jmui_time_too_short_toast=0x7f110159;

  public static final int jmui_tuesday=0x7f11015a;

  public static final int jmui_video=0x7f11015b;

  public static final int jmui_voice_fetch_failed_toast=0x7f11015c;

  public static final int jmui_voice_length=0x7f11015d;

  public static final int jmui_wednesday=0x7f11015e;

  /**
   * jmui_yesterday closes the jmui_ block at index 351, 256 + 5 × 16 + 15 = 0x15f; the block runs
   * without a gap from jmui_afternoon at 0x101, 95 fields in all.
   */
  public static final int jmui_yesterday=0x7f11015f;

  public static final int layout_dialog_loading=0x7f110160;

  public static final int lighting_engineer=0x7f110161;

  public static final int lighting_engineer_assistant=0x7f110162;

  public static final int lixiaoxiao=0x7f110163;

  public static final int load_end=0x7f110164;

  public static final int load_failed=0x7f110165;

  public static final int loading=0x7f110166;

  public static final int loading_default_messsage=0x7f110167;

  public static final int longtext=0x7f110168;

  public static final int look_board_schedule=0x7f110169;

  public static final int main_customer=0x7f11016a;

  public static final int makeup_date=0x7f11016b;

  public static final int man_name=0x7f11016c;

  public static final int man_phone=0x7f11016d;

  public static final int manager=0x7f11016e;

  public static final int marriage_date=0x7f11016f;

  public static final int marriage_dress=0x7f110170;

  public static final int member_type=0x7f110171;

  public static final int message_permission_always_failed=0x7f110172;

  public static final int message_permission_rationale=0x7f110173;

  public static final int model_number=0x7f110174;

  public static final int msg=0x7f110175;

  public static final int mtrl_chip_close_icon_content_description=0x7f110176;

  public static final int mv=0x7f110177;

  public static final int mv_number=0x7f110178;

  public static final int my=0x7f110179;

  public static final int no=0x7f11017a;

  public static final int none_bluetooth_device_found=0x7f11017b;

  public static final int none_paired=0x7f11017c;

  public static final int none_usb_device=0x7f11017d;

  public static final int notice=0x7f11017e;

  public static final int notice_remarks=0x7f11017f;

  public static final int notice_staff=0x7f110180;

  public static final int notice_status=0x7f110181;

  public static final int notice_time=0x7f110182;

  public static final int number_of_interior=0x7f110183;

  public static final int number_of_location=0x7f110184;

  public static final int ok=0x7f110185;

  public static final int option_dress_schedule=0x7f110186;

  public static final int order_id=0x7f110187;

  public static final int order_money_look=0x7f110188;

  public static final int order_number=0x7f110189;

  public static final int order_receiving_site=0x7f11018a;

  public static final int order_search=0x7f11018b;

  public static final int order_type=0x7f11018c;

  public static final int other_assistant=0x7f11018d;

  public static final int outlets_for_three=0x7f11018e;

  public static final int outlets_order=0x7f11018f;

  public static final int outlets_orders=0x7f110190;

  public static final int outlets_reception=0x7f110191;

  public static final int package_name=0x7f110192;

  public static final int package_select=0x7f110193;

  public static final int package_set_of_names=0x7f110194;

  /**
   * password_toggle_content_description is index 405, 256 + 9 × 16 + 5 = 0x195; the four
   * path_password_ fields that follow hold 0x196 to 0x199.
   */
  public static final int password_toggle_content_description=0x7f110195;

  public static final int path_password_eye=0x7f110196;

  public static final int path_password_eye_mask_strike_through=0x7f110197;

  public static final int path_password_eye_mask_visible=0x7f110198;

  public static final int path_password_strike_through=0x7f110199;

  public static final int pay_type=0x7f11019a;

  public static final int permission_calendar=0x7f11019b;

  public static final int permission_camera=0x7f11019c;

  public static final int permission_contact=0x7f11019d;

  public static final int permission_location=0x7f11019e;

  public static final int permission_microphone=0x7f11019f;

  public static final int permission_name_calendar=0x7f1101a0;

  public static final int permission_name_camera=0x7f1101a1;

  public static final int permission_name_contacts=0x7f1101a2;

  public static final int permission_name_location=0x7f1101a3;

  public static final int permission_name_microphone=0x7f1101a4;

  public static final int permission_name_phone=0x7f1101a5;

  public static final int permission_name_sensors=0x7f1101a6;

  public static final int permission_name_sms=0x7f1101a7;

  public static final int permission_name_storage=0x7f1101a8;

  public static final int permission_phone=0x7f1101a9;

  public static final int permission_rationale=0x7f1101aa;

  public static final int permission_sensors=0x7f1101ab;

  public static final int permission_setting=0x7f1101ac;

  public static final int permission_sms=0x7f1101ad;

  public static final int permission_storage=0x7f1101ae;

  public static final int phone_number=0x7f1101af;

  public static final int photographic_remark=0x7f1101b0;

  public static final int photographic_remarks=0x7f1101b1;

  public static final int photography_scenic_spot=0x7f1101b2;

  public static final int photography_theme=0x7f1101b3;

  /**
   * picker_internalerror and pickerview_cancel sit side by side at 0x1b4 and 0x1b5 and share a
   * prefix, yet they are unrelated resources; index 436 is 256 + 11 × 16 + 4.
   */
  public static final int picker_internalerror=0x7f1101b4;

  public static final int pickerview_cancel=0x7f1101b5;

  public static final int pickerview_day=0x7f1101b6;

  public static final int pickerview_hours=0x7f1101b7;

  public static final int pickerview_minutes=0x7f1101b8;

  public static final int pickerview_month=0x7f1101b9;

  public static final int pickerview_seconds=0x7f1101ba;

  public static final int pickerview_submit=0x7f1101bb;

  public static final int pickerview_year=0x7f1101bc;

  /**
   * The please_ fields run from here, index 445 (0x1bd), to please_selsect_outlets_reception at
   * index 499 (0x1f3), 55 consecutive ids.
   */
  public static final int please_fill_in_photography_remarks=0x7f1101bd;

  public static final int please_input_customer_name=0x7f1101be;

  public static final int please_input_customer_remarks=0x7f1101bf;

  public static final int please_input_full_dress_number=0x7f1101c0;

  public static final int please_input_mv_number=0x7f1101c1;

  public static final int please_input_notice_remarks=0x7f1101c2;

  public static final int please_input_order_id=0x7f1101c3;

  public static final int please_input_phone_number=0x7f1101c4;

  public static final int please_input_remarkes=0x7f1101c5;

  public static final int please_lighting_engineer_assistant=0x7f1101c6;

  public static final int please_select_baby_birthday=0x7f1101c7;

  public static final int please_select_base_name=0x7f1101c8;

  public static final int please_select_camera_operator=0x7f1101c9;

  public static final int please_select_cameraman=0x7f1101ca;

  public static final int please_select_cameramanA=0x7f1101cb;

  public static final int please_select_cameramanB=0x7f1101cc;

  public static final int please_select_consumption_type=0x7f1101cd;

  public static final int please_select_customer_source=0x7f1101ce;

  public static final int please_select_customer_zone=0x7f1101cf;

  public static final int please_select_dresser=0x7f1101d0;

  public static final int please_select_dresser_assistant=0x7f1101d1;

  public static final int please_select_dressing_room=0x7f1101d2;

  public static final int please_select_engagement_date=0x7f1101d3;

  public static final int please_select_filming_status=0x7f1101d4;

  public static final int please_select_filming_time=0x7f1101d5;

  public static final int please_select_filming_type=0x7f1101d6;

  public static final int please_select_lighting_engineer=0x7f1101d7;

  public static final int please_select_manager=0x7f1101d8;

  public static final int please_select_marriage_date=0x7f1101d9;

  public static final int please_select_member_type=0x7f1101da;

  public static final int please_select_name=0x7f1101db;

  public static final int please_select_notice_staff=0x7f1101dc;

  public static final int please_select_notice_status=0x7f1101dd;

  public static final int please_select_notice_time=0x7f1101de;

  public static final int please_select_order_receiving_site=0x7f1101df;

  public static final int please_select_other_assistant=0x7f1101e0;

  public static final int please_select_outlets_for_three=0x7f1101e1;

  public static final int please_select_package_set=0x7f1101e2;

  public static final int please_select_photographic_remarks=0x7f1101e3;

  public static final int please_select_photography_scenic_spot=0x7f1101e4;

  public static final int please_select_photography_theme=0x7f1101e5;

  public static final int please_select_reception=0x7f1101e6;

  public static final int please_select_selected_pictrue_staff=0x7f1101e7;

  public static final int please_select_selected_pictrue_status=0x7f1101e8;

  public static final int please_select_sex=0x7f1101e9;

  public static final int please_select_styling_designer=0x7f1101ea;

  public static final int please_select_styling_designer_assistant=0x7f1101eb;

  public static final int please_select_subscribe_date=0x7f1101ec;

  public static final int please_select_support_staff=0x7f1101ed;

  public static final int please_select_take_the_studio=0x7f1101ee;

  public static final int please_select_tutorA=0x7f1101ef;

  public static final int please_select_tutorB=0x7f1101f0;

  /**
   * please_selecte_selected_pictrue_time falls after the please_select_ entries and before
   * please_selected_pictrue_store, matching character-code order: after the shared please_select
   * the underscore (0x5f) is below e (0x65), and after please_selecte it is below d (0x64). Its id
   * is index 497, 0x1f1.
   */
  public static final int please_selecte_selected_pictrue_time=0x7f1101f1;

  public static final int please_selected_pictrue_store=0x7f1101f2;

  public static final int please_selsect_outlets_reception=0x7f1101f3;

  public static final int port=0x7f1101f4;

  public static final int private_chat=0x7f1101f5;

  public static final int product_select=0x7f1101f6;

  public static final int prompt_password=0x7f1101f7;

  public static final int prompt_person_id=0x7f1101f8;

  public static final int prompt_pleases_input_company_id=0x7f1101f9;

  public static final int query_storefront=0x7f1101fa;

  public static final int rc_audio_input=0x7f1101fb;

  public static final int rc_ext_send=0x7f1101fc;

  public static final int receipt_staff=0x7f1101fd;

  public static final int recently_search=0x7f1101fe;

  public static final int reception=0x7f1101ff;

  /**
   * recycler_swipe_click_load_more is index 512, exactly 0x200, a second carry where the upper
   * byte of the lower part goes from 1 to 2.
   */
  public static final int recycler_swipe_click_load_more=0x7f110200;

  public static final int recycler_swipe_data_empty=0x7f110201;

  public static final int recycler_swipe_load_error=0x7f110202;

  public static final int recycler_swipe_load_more_message=0x7f110203;

  public static final int recycler_swipe_more_not=0x7f110204;

  public static final int reservation_number=0x7f110205;

  public static final int resume=0x7f110206;

  public static final int revenue=0x7f110207;

  public static final int salesroom=0x7f110208;

  public static final int say_something=0x7f110209;

  public static final int scan=0x7f11020a;

  public static final int scaning=0x7f11020b;

  public static final int search_menu_title=0x7f11020c;

  public static final int second=0x7f11020d;

  public static final int select_bluetooth_device=0x7f11020e;

  public static final int selected_number=0x7f11020f;

  public static final int selected_pictrue_remarks=0x7f110210;

  public static final int selected_pictrue_status=0x7f110211;

  /**
   * selected_pictrue_time and selected_picture_staff, one field apart, spell their middle word
   * differently; a reference must use its field's exact spelling, or compilation fails with an
   * unknown symbol.
   */
  public static final int selected_pictrue_time=0x7f110212;

  public static final int selected_picture_staff=0x7f110213;

  public static final int selected_picture_store=0x7f110214;

  public static final int selected_time=0x7f110215;

  public static final int send_location_error=0x7f110216;

  public static final int serial_number=0x7f110217;

  public static final int service_complete=0x7f110218;

  public static final int service_fee=0x7f110219;

  public static final int service_information=0x7f11021a;

  public static final int service_name=0x7f11021b;

  public static final int service_price=0x7f11021c;

  public static final int service_staff=0x7f11021d;

  public static final int service_stores=0x7f11021e;

  public static final int service_time=0x7f11021f;

  public static final int setting=0x7f110220;

  public static final int sex=0x7f110221;

  public static final int shoot_number=0x7f110222;

  public static final int single_rent_dress=0x7f110223;

  public static final int soso=0x7f110224;

  /**
   * srl_component_falsify is index 549, 512 + 32 + 5 = 0x225, and the srl_ fields go on without a
   * gap to srl_header_update at 0x235 (565), 17 fields in all.
   */
  public static final int srl_component_falsify=0x7f110225;

  public static final int srl_content_empty=0x7f110226;

  public static final int srl_footer_failed=0x7f110227;

  public static final int srl_footer_finish=0x7f110228;

  public static final int srl_footer_loading=0x7f110229;

  public static final int srl_footer_nothing=0x7f11022a;

  public static final int srl_footer_pulling=0x7f11022b;

  public static final int srl_footer_refreshing=0x7f11022c;

  public static final int srl_footer_release=0x7f11022d;

  public static final int srl_header_failed=0x7f11022e;

  public static final int srl_header_finish=0x7f11022f;

  public static final int srl_header_loading=0x7f110230;

  public static final int srl_header_pulling=0x7f110231;

  public static final int srl_header_refreshing=0x7f110232;

  public static final int srl_header_release=0x7f110233;

  public static final int srl_header_secondary=0x7f110234;

  public static final int srl_header_update=0x7f110235;

  public static final int start_date=0x7f110236;

  public static final int start_service=0x7f110237;

  public static final int start_time=0x7f110238;

  public static final int status_bar_notification_info_overflow=0x7f110239;

  public static final int stop_scan=0x7f11023a;

  /**
   * strNetworkTipsCancelBtn, index 571 (0x23b), and the other camel-case str names sit ahead of
   * str_address although all begin with str, matching character-code order, where N, T and U
   * (0x4e, 0x54, 0x55) are below the underscore (0x5f).
   */
  public static final int strNetworkTipsCancelBtn=0x7f11023b;

  public static final int strNetworkTipsConfirmBtn=0x7f11023c;

  public static final int strNetworkTipsMessage=0x7f11023d;

  public static final int strNetworkTipsTitle=0x7f11023e;

  public static final int strNotificationClickToContinue=0x7f11023f;

  public static final int strNotificationClickToInstall=0x7f110240;

  public static final int strNotificationClickToRetry=0x7f110241;

  public static final int strNotificationClickToView=0x7f110242;

  public static final int strNotificationDownloadError=0x7f110243;

  public static final int strNotificationDownloadSucc=0x7f110244;

  public static final int strNotificationDownloading=0x7f110245;

  public static final int strNotificationHaveNewVersion=0x7f110246;

  public static final int strToastCheckUpgradeError=0x7f110247;

  public static final int strToastCheckingUpgrade=0x7f110248;

  public static final int strToastYourAreTheLatestVersion=0x7f110249;

  public static final int strUpgradeDialogCancelBtn=0x7f11024a;

  public static final int strUpgradeDialogContinueBtn=0x7f11024b;

  public static final int strUpgradeDialogFeatureLabel=0x7f11024c;

  public static final int strUpgradeDialogFileSizeLabel=0x7f11024d;

  public static final int strUpgradeDialogInstallBtn=0x7f11024e;

  public static final int strUpgradeDialogRetryBtn=0x7f11024f;

  public static final int strUpgradeDialogUpdateTimeLabel=0x7f110250;

  public static final int strUpgradeDialogUpgradeBtn=0x7f110251;

  public static final int strUpgradeDialogVersionLabel=0x7f110252;

  /**
   * str_address is index 595, 512 + 5 × 16 + 3 = 0x253, and opens the str_ run that ends with
   * str_wifi_port at 0x28e (654).
   */
  public static final int str_address=0x7f110253;

  public static final int str_baudrate=0x7f110254;

  public static final int str_bluetooth=0x7f110255;

  public static final int str_bluetooth_connect=0x7f110256;

  /**
   * str_cancel and cancel, which holds 0x7f110067, are separate fields with separate ids,
   * 0x7f110257 here, so swapping one for the other changes which resource is read.
   */
  public static final int str_cancel=0x7f110257;

  public static final int str_cann_printer=0x7f110258;

  public static final int str_choice_printer_command=0x7f110259;

  public static final int str_confirm=0x7f11025a;

  public static final int str_conn_devices=0x7f11025b;

  public static final int str_conn_fail=0x7f11025c;

  public static final int str_conn_receipt_and_label_continuity_print=0x7f11025d;

  public static final int str_conn_state_connected=0x7f11025e;

  public static final int str_conn_state_connecting=0x7f11025f;

  public static final int str_conn_state_disconnect=0x7f110260;

  public static final int str_conn_successful=0x7f110261;

  public static final int str_connecting=0x7f110262;

  public static final int str_continuity_count=0x7f110263;

  public static final int str_continuityprinter=0x7f110264;

  public static final int str_cpcl_print=0x7f110265;

  public static final int str_cpclmode=0x7f110266;

  public static final int str_disconn=0x7f110267;

  public static final int str_disconnect=0x7f110268;

  public static final int str_disconnect_success=0x7f110269;

  public static final int str_enter_print_counts=0x7f11026a;

  public static final int str_escmode=0x7f11026b;

  public static final int str_interface_undefine=0x7f11026c;

  public static final int str_ip=0x7f11026d;

  public static final int str_label_print=0x7f11026e;

  public static final int str_mode_change=0x7f11026f;

  public static final int str_no_serialport=0x7f110270;

  public static final int str_port=0x7f110271;

  public static final int str_print_selftest=0x7f110272;

  public static final int str_print_xml=0x7f110273;

  public static final int str_printer_conn_normal=0x7f110274;

  public static final int str_printer_error=0x7f110275;

  public static final int str_printer_open_cover=0x7f110276;

  public static final int str_printer_out_of_paper=0x7f110277;

  public static final int str_printer_printmode_cpcl=0x7f110278;

  public static final int str_printer_printmode_esc=0x7f110279;

  public static final int str_printer_printmode_tsc=0x7f11027a;

  public static final int str_receipt_print=0x7f11027b;

  public static final int str_select_printer_id=0x7f11027c;

  public static final int str_serialport=0x7f11027d;

  public static final int str_serialport_connect=0x7f11027e;

  public static final int str_serialport_path=0x7f11027f;

  public static final int str_state=0x7f110280;

  public static final int str_state_query=0x7f110281;

  public static final int str_stop_continuityprint=0x7f110282;

  public static final int str_stop_continuityprint_success=0x7f110283;

  public static final int str_synchronous_print=0x7f110284;

  public static final int str_title_newdev=0x7f110285;

  public static final int str_title_pairedev=0x7f110286;

  public static final int str_tscmode=0x7f110287;

  public static final int str_tv_printcount=0x7f110288;

  public static final int str_usb=0x7f110289;

  public static final int str_usb_connect=0x7f11028a;

  public static final int str_wifi=0x7f11028b;

  public static final int str_wifi_connect=0x7f11028c;

  public static final int str_wifi_ip=0x7f11028d;

  public static final int str_wifi_port=0x7f11028e;

  public static final int styling_designer=0x7f11028f;

  public static final int styling_designer_assistant=0x7f110290;

  public static final int submit=0x7f110291;

  public static final int subscribe_date=0x7f110292;

  public static final int success=0x7f110293;

  public static final int successfully=0x7f110294;

  public static final int support_staff=0x7f110295;

  public static final int take_clothes_number=0x7f110296;

  public static final int take_pictrue_schedule=0x7f110297;

  public static final int take_picture_dress=0x7f110298;

  public static final int take_piece=0x7f110299;

  public static final int take_the_studio=0x7f11029a;

  public static final int time_number=0x7f11029b;

  /**
   * title_activity_login is index 668, 512 + 9 × 16 + 12 = 0x29c, giving 0x7f11029c.
   */
  public static final int title_activity_login=0x7f11029c;

  public static final int title_dialog=0x7f11029d;

  public static final int title_other_devices=0x7f11029e;

  public static final int title_paired_devices=0x7f11029f;

  public static final int total_revenue=0x7f1102a0;

  public static final int tutorA=0x7f1102a1;

  public static final int tutorB=0x7f1102a2;

  public static final int usb_devices_list=0x7f1102a3;

  public static final int used=0x7f1102a4;

  public static final int version=0x7f1102a5;

  public static final int view_photos=0x7f1102a6;

  public static final int vip_zone=0x7f1102a7;

  public static final int wait_dialog_title=0x7f1102a8;

  public static final int woman_name=0x7f1102a9;

  public static final int woman_phone=0x7f1102aa;

  public static final int women=0x7f1102ab;

  public static final int work=0x7f1102ac;

  /**
   * xm_autherication_error is index 685, 0x2ad; references use this spelling verbatim, so it stays
   * as it stands while those references exist.
   */
  public static final int xm_autherication_error=0x7f1102ad;

  public static final int xm_internal_error=0x7f1102ae;

  public static final int xm_invalid_payload=0x7f1102af;

  public static final int xm_service_unavailable=0x7f1102b0;

  public static final int year=0x7f1102b1;

  /**
   * zero holds the id 0x7f1102b2 (index 690) like any other field; its name has no bearing on its
   * value, and no field in this class holds 0.
   */
  public static final int zero=0x7f1102b2;

  /**
   * Java identifiers may be made of Unicode letters, so 确定 is a legal field name, read as
   * R$string.确定 like any other. It is the last field, index 691 (0x2b3). The source must be read
   * in an encoding that keeps these characters, such as UTF-8, or the field name will not come out
   * as written.
   */
  public static final int 确定=0x7f1102b3;

  /**
   * The private constructor is the only one, so no instance can be made from outside, and the
   * class makes none itself; with no instance fields, an instance would carry nothing anyway.
   */
  private R$string() {}
}
