/*
 * Holds 1521 public static final int constants and nothing else, so no state changes and no
 * methods run. The lone constructor is private, so the class is never instantiated. The first
 * field holds 2131296256 and each following field holds one more, up to 2131297776 on the last.
 * Any field's value minus 2131296256 is therefore its zero-based position, and no two fields share
 * a value. Fields appear in character-code order of their names, which decides where each name
 * sits and so which number it gets.
 */
package com.evsarel.erpsys;

/**
 * The class is final and its only constructor is private, so it can be neither extended nor
 * instantiated. Its fields are reached by qualified static access; for example R$id.ALT yields
 * 2131296256.
 */
public final class R$id {
  /**
   * First field and the base of the table: position 0, value 2131296256. Every later value is this
   * base plus the field's position; Translate holds 2131296275, so it sits at position 19.
   * Capitalised names open the list because ordering is by character code, in which 'A' (65) to
   * 'Z' (90) all come before 'a' (97).
   */
  public static final int ALT = 2131296256;
  
  /**
   * The four BaseQuickAdapter_ names share a prefix and fill positions 1 to 4 (2131296257 to
   * 2131296260). Their suffixes sort databinding, dragging, swiping, viewholder: 'd' < 's' < 'v',
   * and databinding precedes dragging because 'a' (97) < 'r' (114) at the second letter.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296257;
  
  public static final int BaseQuickAdapter_dragging_support = 2131296258;
  
  public static final int BaseQuickAdapter_swiping_support = 2131296259;
  
  public static final int BaseQuickAdapter_viewholder_support = 2131296260;
  
  /**
   * Big_linePieView follows the BaseQuickAdapter_ run because the names first differ at the second
   * character, where 'i' (105) comes after 'a' (97). That puts it at position 5, so 2131296256 + 5
   * = 2131296261.
   */
  public static final int Big_linePieView = 2131296261;
  
  /**
   * CTRL (position 6) comes before the two CW names because at the second character 'T' (84) is
   * lower than 'W' (87).
   */
  public static final int CTRL = 2131296262;
  
  /**
   * CW270 comes before CW90 even though 270 > 90. Names compare one character at a time, so '2'
   * (50) beats '9' (57) before numeric size or length matter. The pair therefore hold 2131296263
   * and 2131296264, positions 7 and 8.
   */
  public static final int CW270 = 2131296263;
  
  public static final int CW90 = 2131296264;
  
  public static final int EditNormal = 2131296265;
  
  public static final int FUNCTION = 2131296266;
  
  public static final int FixedBehind = 2131296267;
  
  public static final int FixedFront = 2131296268;
  
  public static final int Linear_webroot = 2131296269;
  
  /**
   * META (position 14) comes before MatchLayout (15) because the second characters compare as 'E'
   * (69) against 'a' (97). Every capital letter ranks below every lower-case letter here.
   */
  public static final int META = 2131296270;
  
  public static final int MatchLayout = 2131296271;
  
  /**
   * SHIFT, SYM and Scale hold positions 16, 17 and 18. They sort on their second character: 'H'
   * (72) < 'Y' (89) < 'c' (99).
   */
  public static final int SHIFT = 2131296272;
  
  public static final int SYM = 2131296273;
  
  public static final int Scale = 2131296274;
  
  public static final int Translate = 2131296275;
  
  /**
   * action0 is the first lower-case name, position 20. Like every field here it is a static final
   * int set from a literal, which makes it a constant expression. Other classes embed 2131296276
   * directly in their own compiled code and may use the name as a switch case label. A changed
   * value reaches those classes only when they are recompiled too.
   */
  public static final int action0 = 2131296276;
  
  /**
   * A name that is a prefix of another sorts first. action_bar (position 21) therefore comes
   * before action_bar_activity_content (22), and the action_bar_ run continues to action_bar_title
   * at 27, which is 2131296283.
   */
  public static final int action_bar = 2131296277;
  
  public static final int action_bar_activity_content = 2131296278;
  
  public static final int action_bar_container = 2131296279;
  
  public static final int action_bar_root = 2131296280;
  
  public static final int action_bar_spinner = 2131296281;
  
  public static final int action_bar_subtitle = 2131296282;
  
  public static final int action_bar_title = 2131296283;
  
  public static final int action_container = 2131296284;
  
  public static final int action_context_bar = 2131296285;
  
  public static final int action_divider = 2131296286;
  
  public static final int action_image = 2131296287;
  
  public static final int action_make_bargain = 2131296288;
  
  public static final int action_menu_divider = 2131296289;
  
  public static final int action_menu_presenter = 2131296290;
  
  public static final int action_mode_bar = 2131296291;
  
  public static final int action_mode_bar_stub = 2131296292;
  
  public static final int action_mode_close_button = 2131296293;
  
  public static final int action_not_into_shop = 2131296294;
  
  public static final int action_not_order = 2131296295;
  
  public static final int action_search = 2131296296;
  
  public static final int action_settings = 2131296297;
  
  public static final int action_srun_away = 2131296298;
  
  public static final int action_text = 2131296299;
  
  public static final int action_time = 2131296300;
  
  public static final int action_today = 2131296301;
  
  /**
   * actionbarLayoutId lands at position 46, right after action_today (45), because '_' (95) is
   * lower than 'b' (98). Then actions (47) follows, since 'b' (98) < 's' (115).
   */
  public static final int actionbarLayoutId = 2131296302;
  
  public static final int actions = 2131296303;
  
  public static final int activity_chooser_view_content = 2131296304;
  
  public static final int actv_channel = 2131296305;
  
  /**
   * add sits at position 50, value 2131296306. Short names get no special place; they fall
   * wherever their characters sort.
   */
  public static final int add = 2131296306;
  
  public static final int address_loading = 2131296307;
  
  public static final int album_menu_camera_image = 2131296308;
  
  public static final int album_menu_camera_video = 2131296309;
  
  public static final int album_menu_finish = 2131296310;
  
  public static final int alertButtonListView = 2131296311;
  
  public static final int alertTitle = 2131296312;
  
  public static final int all = 2131296313;
  
  public static final int always = 2131296314;
  
  /**
   * appBarLayout, app_bar, app_bar_layout and appbar are four separate constants: 2131296315,
   * 2131296316, 2131296317 and 2131296318. Java identifiers are case-sensitive, so writing one
   * where another was meant still compiles but yields a different number. Their order follows 'B'
   * (66) < '_' (95) < 'b' (98).
   */
  public static final int appBarLayout = 2131296315;
  
  public static final int app_bar = 2131296316;
  
  public static final int app_bar_layout = 2131296317;
  
  public static final int appbar = 2131296318;
  
  public static final int async = 2131296319;
  
  public static final int auto = 2131296320;
  
  public static final int avatar_iv = 2131296321;
  
  public static final int background_style_default = 2131296322;
  
  public static final int background_style_ripple = 2131296323;
  
  public static final int background_style_static = 2131296324;
  
  /**
   * barrier is at position 69. The b-names start here and run through btn_ and button before
   * cancel at position 133.
   */
  public static final int barrier = 2131296325;
  
  public static final int base_layout = 2131296326;
  
  public static final int baseweb_webview = 2131296327;
  
  public static final int beginning = 2131296328;
  
  public static final int big_img = 2131296329;
  
  public static final int blocking = 2131296330;
  
  public static final int bmapView = 2131296331;
  
  public static final int bmap_center_icon = 2131296332;
  
  public static final int bottom = 2131296333;
  
  public static final int bottomNavigationBar = 2131296334;
  
  public static final int bottom_navigation_bar_container = 2131296335;
  
  public static final int bottom_navigation_bar_item_container = 2131296336;
  
  public static final int bottom_navigation_bar_overLay = 2131296337;
  
  /**
   * Capitals after bt rank below '_', so btBluetoothScan and btCommintPWd (positions 82 and 83)
   * come before bt_10086 (84) and bt_123456 (85). The digits in those two names are plain
   * identifier characters; their values come only from position, 2131296340 and 2131296341.
   */
  public static final int btBluetoothScan = 2131296338;
  
  public static final int btCommintPWd = 2131296339;
  
  public static final int bt_10086 = 2131296340;
  
  public static final int bt_123456 = 2131296341;
  
  public static final int bt_hello = 2131296342;
  
  public static final int bt_login = 2131296343;
  
  public static final int bt_minus = 2131296344;
  
  public static final int bt_plus = 2131296345;
  
  public static final int bt_regist = 2131296346;
  
  /**
   * btnADDPackage (position 91, 2131296347) and btn_add_package (position 98, 2131296354) are
   * distinct constants seven apart. The capital run btnADDPackage to btnTakeAlbum ends before btn_
   * begins because 'T' (84) < '_' (95).
   */
  public static final int btnADDPackage = 2131296347;
  
  /**
   * btnCancel (2131296348, position 92), btn_cancel (2131296358, position 102) and cancel
   * (2131296389, position 133) are three unrelated values. Matching words in names give no link
   * between numbers.
   */
  public static final int btnCancel = 2131296348;
  
  public static final int btnDepartmentID = 2131296349;
  
  public static final int btnLogout = 2131296350;
  
  public static final int btnSave = 2131296351;
  
  public static final int btnSubmit = 2131296352;
  
  public static final int btnTakeAlbum = 2131296353;
  
  public static final int btn_add_package = 2131296354;
  
  public static final int btn_allocation = 2131296355;
  
  public static final int btn_camera_image = 2131296356;
  
  public static final int btn_camera_video = 2131296357;
  
  public static final int btn_cancel = 2131296358;
  
  public static final int btn_commint = 2131296359;
  
  public static final int btn_default = 2131296360;
  
  public static final int btn_delete_all = 2131296361;
  
  public static final int btn_done = 2131296362;
  
  public static final int btn_employee_said_issue = 2131296363;
  
  public static final int btn_end_service = 2131296364;
  
  public static final int btn_feedbak = 2131296365;
  
  public static final int btn_fit_delete = 2131296366;
  
  public static final int btn_fit_emotion = 2131296367;
  
  public static final int btn_go = 2131296368;
  
  public static final int btn_left = 2131296369;
  
  public static final int btn_manualcheck = 2131296370;
  
  public static final int btn_neg = 2131296371;
  
  public static final int btn_operate = 2131296372;
  
  public static final int btn_pos = 2131296373;
  
  public static final int btn_preview = 2131296374;
  
  public static final int btn_print = 2131296375;
  
  public static final int btn_product_one = 2131296376;
  
  public static final int btn_product_two = 2131296377;
  
  public static final int btn_red = 2131296378;
  
  public static final int btn_right = 2131296379;
  
  public static final int btn_sign_in = 2131296380;
  
  public static final int btn_start_service = 2131296381;
  
  public static final int btn_submint = 2131296382;
  
  public static final int btn_submint_order = 2131296383;
  
  public static final int btn_sure = 2131296384;
  
  public static final int btn_switch_dir = 2131296385;
  
  public static final int btn_track = 2131296386;
  
  /**
   * button (131) comes immediately before buttonPanel (132), since a name that is a prefix of
   * another sorts first.
   */
  public static final int button = 2131296387;
  
  public static final int buttonPanel = 2131296388;
  
  public static final int cancel = 2131296389;
  
  public static final int cancel_action = 2131296390;
  
  public static final int capture_container = 2131296391;
  
  public static final int capture_crop_view = 2131296392;
  
  public static final int capture_mask_bottom = 2131296393;
  
  public static final int capture_mask_top = 2131296394;
  
  public static final int capture_scan_line = 2131296395;
  
  public static final int cardViewSUM = 2131296396;
  
  public static final int cardview = 2131296397;
  
  /**
   * cbStatus and cbStauts differ only in the order of two letters. Each is its own constant:
   * 2131296398 at position 142 and 2131296399 at 143. cbStatus comes first because 'a' (97) < 'u'
   * (117) at the fifth character.
   */
  public static final int cbStatus = 2131296398;
  
  public static final int cbStauts = 2131296399;
  
  public static final int cb_all_prouduct = 2131296400;
  
  public static final int cb_allocation = 2131296401;
  
  public static final int cb_head = 2131296402;
  
  public static final int cb_one_all = 2131296403;
  
  public static final int cb_person = 2131296404;
  
  public static final int cb_placeholder = 2131296405;
  
  public static final int cb_product = 2131296406;
  
  public static final int cbox_all = 2131296407;
  
  public static final int center = 2131296408;
  
  public static final int center_horizontal = 2131296409;
  
  public static final int center_vertical = 2131296410;
  
  public static final int chains = 2131296411;
  
  public static final int changing = 2131296412;
  
  /**
   * check_box (157) and checkbox (158) differ only by the underscore and hold different values.
   * The underscore name sorts first since '_' (95) < 'b' (98).
   */
  public static final int check_box = 2131296413;
  
  public static final int checkbox = 2131296414;
  
  public static final int childPosition = 2131296415;
  
  public static final int chronometer = 2131296416;
  
  public static final int cl_web_error = 2131296417;
  
  public static final int cl_web_root = 2131296418;
  
  public static final int clip_horizontal = 2131296419;
  
  public static final int clip_vertical = 2131296420;
  
  public static final int cnv_left_bottom = 2131296421;
  
  public static final int cnv_left_top = 2131296422;
  
  public static final int cnv_right_bottom = 2131296423;
  
  public static final int cnv_right_top = 2131296424;
  
  public static final int collapseActionView = 2131296425;
  
  public static final int collapsingToolbarLayout = 2131296426;
  
  public static final int company_id = 2131296427;
  
  public static final int constraintLayout = 2131296428;
  
  /**
   * container (173) and container_erp (174) come before content (175). At the fifth character 'a'
   * (97) in contai- is lower than 'e' (101) in conten-.
   */
  public static final int container = 2131296429;
  
  public static final int container_erp = 2131296430;
  
  public static final int content = 2131296431;
  
  public static final int contentPanel = 2131296432;
  
  public static final int content_container = 2131296433;
  
  public static final int content_frame = 2131296434;
  
  public static final int content_view_layout = 2131296435;
  
  public static final int content_view_linearlayout = 2131296436;
  
  public static final int conversation = 2131296437;
  
  public static final int conversationlist = 2131296438;
  
  /**
   * coordinatoLayout (position 183) comes before coordinator (184). Both begin with the same ten
   * characters, and at the eleventh 'L' (76) ranks below 'r' (114).
   */
  public static final int coordinatoLayout = 2131296439;
  
  public static final int coordinator = 2131296440;
  
  public static final int copyright = 2131296441;
  
  public static final int cp = 2131296442;
  
  public static final int create_group_ll = 2131296443;
  
  public static final int crete_group = 2131296444;
  
  public static final int crm_sum_lable = 2131296445;
  
  public static final int crop_image = 2131296446;
  
  public static final int crop_view = 2131296447;
  
  /**
   * custom (192) is a prefix of the names after it, so it leads them. customPanel (193) comes next
   * because 'P' (80) < 'a' (97). The three customactivityoncrash_ names follow at 194 to 196, and
   * customer_id is at 197.
   */
  public static final int custom = 2131296448;
  
  public static final int customPanel = 2131296449;
  
  public static final int customactivityoncrash_error_activity_image = 2131296450;
  
  public static final int customactivityoncrash_error_activity_more_info_button = 2131296451;
  
  public static final int customactivityoncrash_error_activity_restart_button = 2131296452;
  
  public static final int customer_id = 2131296453;
  
  public static final int dampView = 2131296454;
  
  public static final int dataBinding = 2131296455;
  
  /**
   * The calendar-unit names are scattered by spelling, not grouped. day is 200, hour 348, min 629,
   * month 637, second 839, week 1511 and year 1519. One unit's value cannot be found from
   * another's by any fixed offset.
   */
  public static final int day = 2131296456;
  
  public static final int decor_content_parent = 2131296457;
  
  public static final int default_activity_button = 2131296458;
  
  public static final int define_my_location = 2131296459;
  
  public static final int design_bottom_sheet = 2131296460;
  
  public static final int design_menu_item_action_area = 2131296461;
  
  public static final int design_menu_item_action_area_stub = 2131296462;
  
  public static final int design_menu_item_text = 2131296463;
  
  public static final int design_navigation_view = 2131296464;
  
  public static final int detail_toolbar = 2131296465;
  
  public static final int devideline = 2131296466;
  
  public static final int dimensions = 2131296467;
  
  public static final int direct = 2131296468;
  
  public static final int disableHome = 2131296469;
  
  public static final int done_cancel_bar = 2131296470;
  
  public static final int downProgress = 2131296471;
  
  /**
   * drView (216) comes before drawer_layout (217) because 'V' (86) < 'a' (97) at the third
   * character.
   */
  public static final int drView = 2131296472;
  
  public static final int drawer_layout = 2131296473;
  
  public static final int drawer_search = 2131296474;
  
  public static final int edit_query = 2131296475;
  
  public static final int email = 2131296476;
  
  public static final int email_login_form = 2131296477;
  
  public static final int email_sign_in_button = 2131296478;
  
  public static final int end = 2131296479;
  
  public static final int end_padder = 2131296480;
  
  public static final int end_service = 2131296481;
  
  public static final int enterAlways = 2131296482;
  
  public static final int enterAlwaysCollapsed = 2131296483;
  
  /**
   * The capital et names, etCurrentPWD through etRepeatPWD, fill positions 228 to 231. They come
   * before et_add_to_pick_number (232) because every capital letter is lower than '_' (95).
   */
  public static final int etCurrentPWD = 2131296484;
  
  public static final int etMake = 2131296485;
  
  public static final int etNewPWD = 2131296486;
  
  public static final int etRepeatPWD = 2131296487;
  
  public static final int et_add_to_pick_number = 2131296488;
  
  public static final int et_art_editor_ps_pictrue = 2131296489;
  
  public static final int et_baby_name = 2131296490;
  
  /**
   * The custmoer and customer spellings are different identifiers. et_custmoer_address (235,
   * 2131296491) and et_customer_address (238, 2131296494) hold different values. custmoer sorts
   * first because 'm' (109) < 'o' (111). Inside the customer run, et_customer_QQ (237) comes
   * before et_customer_address because 'Q' (81) < 'a' (97).
   */
  public static final int et_custmoer_address = 2131296491;
  
  public static final int et_custmoer_mark = 2131296492;
  
  public static final int et_customer_QQ = 2131296493;
  
  public static final int et_customer_address = 2131296494;
  
  public static final int et_customer_email = 2131296495;
  
  /**
   * et_customer_name (240) comes before its _m and _w variants (241 and 242). The bare name is a
   * prefix of both, and 'm' (109) < 'w' (119).
   */
  public static final int et_customer_name = 2131296496;
  
  public static final int et_customer_name_m = 2131296497;
  
  public static final int et_customer_name_w = 2131296498;
  
  public static final int et_customer_phone = 2131296499;
  
  public static final int et_customer_phone_m = 2131296500;
  
  public static final int et_customer_phone_w = 2131296501;
  
  public static final int et_customer_qq_m = 2131296502;
  
  public static final int et_customer_qq_w = 2131296503;
  
  public static final int et_customer_remarks = 2131296504;
  
  public static final int et_customer_wechat = 2131296505;
  
  public static final int et_customer_wechat_m = 2131296506;
  
  public static final int et_customer_wechat_w = 2131296507;
  
  public static final int et_design_plot = 2131296508;
  
  public static final int et_employee_text = 2131296509;
  
  /**
   * et_erp_domain (254), et_mc_domain (270) and et_oa_domain (278) are spread apart. Only
   * alphabetical position separates them, so their gaps carry no meaning.
   */
  public static final int et_erp_domain = 2131296510;
  
  public static final int et_feeback = 2131296511;
  
  public static final int et_feeback_people = 2131296512;
  
  public static final int et_full_dress_number = 2131296513;
  
  /**
   * et_give_number_of_P (258) comes before et_give_number_of_sheets (259) because the capital 'P'
   * (80) ranks below 's' (115).
   */
  public static final int et_give_number_of_P = 2131296514;
  
  public static final int et_give_number_of_sheets = 2131296515;
  
  public static final int et_group_sum = 2131296516;
  
  public static final int et_indoor_clothes = 2131296517;
  
  public static final int et_leave_reason = 2131296518;
  
  public static final int et_loss_reason = 2131296519;
  
  public static final int et_man_name = 2131296520;
  
  public static final int et_man_phone = 2131296521;
  
  public static final int et_mate_QQ = 2131296522;
  
  public static final int et_mate_name = 2131296523;
  
  public static final int et_mate_phone = 2131296524;
  
  public static final int et_mate_wechat = 2131296525;
  
  public static final int et_mc_domain = 2131296526;
  
  public static final int et_model_number = 2131296527;
  
  public static final int et_name = 2131296528;
  
  public static final int et_notice_remarks = 2131296529;
  
  public static final int et_num = 2131296530;
  
  public static final int et_number_of_interior = 2131296531;
  
  public static final int et_number_of_location = 2131296532;
  
  public static final int et_number_sheets = 2131296533;
  
  public static final int et_oa_domain = 2131296534;
  
  public static final int et_out_price = 2131296535;
  
  public static final int et_outdoor_clothes = 2131296536;
  
  public static final int et_outlets_for_three = 2131296537;
  
  public static final int et_overseas_shoot_clothes = 2131296538;
  
  public static final int et_package_price = 2131296539;
  
  public static final int et_package_remark = 2131296540;
  
  public static final int et_pass = 2131296541;
  
  public static final int et_photography_remarks = 2131296542;
  
  public static final int et_price = 2131296543;
  
  public static final int et_product_remake = 2131296544;
  
  public static final int et_remark = 2131296545;
  
  public static final int et_reservation_number = 2131296546;
  
  public static final int et_say_something = 2131296547;
  
  public static final int et_seaview_clothes = 2131296548;
  
  public static final int et_selected_number = 2131296549;
  
  public static final int et_shoot_number = 2131296550;
  
  public static final int et_sms_content = 2131296551;
  
  public static final int et_take_clothes_number = 2131296552;
  
  public static final int et_text = 2131296553;
  
  public static final int et_truing_number = 2131296554;
  
  public static final int et_woman_name = 2131296555;
  
  public static final int et_woman_phone = 2131296556;
  
  /**
   * exitUntilCollapsed (301) follows the last et_ name because 'x' (120) comes after 't' (116). No
   * other e-name shares its second letter.
   */
  public static final int exitUntilCollapsed = 2131296557;
  
  public static final int expand_activities_button = 2131296558;
  
  public static final int expanded_menu = 2131296559;
  
  public static final int ext_main_bar = 2131296560;
  
  public static final int fdata = 2131296561;
  
  /**
   * fill (306), fill_horizontal (307) and fill_vertical (308) come before filled (309) because '_'
   * (95) < 'e' (101). fixed (310) then begins the fixed_ run.
   */
  public static final int fill = 2131296562;
  
  public static final int fill_horizontal = 2131296563;
  
  public static final int fill_vertical = 2131296564;
  
  public static final int filled = 2131296565;
  
  public static final int fixed = 2131296566;
  
  /**
   * The fixed_bottom_navigation_ run (badge, container, icon, icon_container, title) holds
   * positions 311 to 315. Each name has a shifting_bottom_navigation_ twin exactly 533 higher; for
   * example badge is 2131296567 here and 2131297100 there.
   */
  public static final int fixed_bottom_navigation_badge = 2131296567;
  
  public static final int fixed_bottom_navigation_container = 2131296568;
  
  public static final int fixed_bottom_navigation_icon = 2131296569;
  
  public static final int fixed_bottom_navigation_icon_container = 2131296570;
  
  public static final int fixed_bottom_navigation_title = 2131296571;
  
  public static final int fixed_head_root = 2131296572;
  
  public static final int flImage = 2131296573;
  
  public static final int fl_content_container = 2131296574;
  
  public static final int fl_head = 2131296575;
  
  public static final int fl_list_container = 2131296576;
  
  public static final int fl_scan = 2131296577;
  
  public static final int fl_title = 2131296578;
  
  public static final int fld = 2131296579;
  
  public static final int flipper = 2131296580;
  
  public static final int flutter_container = 2131296581;
  
  public static final int folow = 2131296582;
  
  public static final int forever = 2131296583;
  
  /**
   * fr (328) comes first, then fr_contact (329), fr_list_conversation (330) and fr_web (331), and
   * then fra (332). The underscore names come before fra because '_' (95) < 'a' (97).
   */
  public static final int fr = 2131296584;
  
  public static final int fr_contact = 2131296585;
  
  public static final int fr_list_conversation = 2131296586;
  
  public static final int fr_web = 2131296587;
  
  public static final int fra = 2131296588;
  
  public static final int fragment_contacts = 2131296589;
  
  public static final int fullWebView = 2131296590;
  
  public static final int ghost_view = 2131296591;
  
  public static final int gone = 2131296592;
  
  public static final int groupPosition = 2131296593;
  
  public static final int group_divider = 2131296594;
  
  public static final int groups = 2131296595;
  
  public static final int gv_apps = 2131296596;
  
  public static final int head_nav_use_defined_root = 2131296597;
  
  public static final int header = 2131296598;
  
  public static final int hierarchy = 2131296599;
  
  public static final int hl_list = 2131296600;
  
  public static final int home = 2131296601;
  
  public static final int homeAsUp = 2131296602;
  
  public static final int horizontalSteps = 2131296603;
  
  public static final int hour = 2131296604;
  
  public static final int ib_tel = 2131296605;
  
  public static final int icon = 2131296606;
  
  public static final int iconView = 2131296607;
  
  public static final int icon_box = 2131296608;
  
  public static final int icon_camera_schedule = 2131296609;
  
  public static final int icon_group = 2131296610;
  
  public static final int icon_schedule_menu = 2131296611;
  
  public static final int icon_schedule_option_dress = 2131296612;
  
  public static final int icon_select_pictrue_schedule = 2131296613;
  
  /**
   * idGet (358) comes before id_autolayout (359) because 'G' (71) < '_' (95). id_voice_image
   * follows at 360.
   */
  public static final int idGet = 2131296614;
  
  public static final int id_autolayout = 2131296615;
  
  public static final int id_voice_image = 2131296616;
  
  public static final int ifRoom = 2131296617;
  
  public static final int imagDwonLoad = 2131296618;
  
  public static final int imag_user_head = 2131296619;
  
  /**
   * imageView (365) and imageview (372) differ only in the case of one letter and are separate
   * values. The image_ names fall between them because 'V' (86) < '_' (95) < 'v' (118).
   */
  public static final int image = 2131296620;
  
  public static final int imageView = 2131296621;
  
  public static final int image_cc = 2131296622;
  
  public static final int image_flow_head = 2131296623;
  
  public static final int image_head_approve = 2131296624;
  
  public static final int image_head_schedule = 2131296625;
  
  public static final int image_view_crop = 2131296626;
  
  public static final int image_view_logo = 2131296627;
  
  public static final int imageview = 2131296628;
  
  /**
   * img (373) leads its group. The capital names imgCPLogo to imgVoucher (374 to 383) come before
   * img_action (384), and imgs (412) comes after img_top (411) because 's' (115) > '_' (95).
   */
  public static final int img = 2131296629;
  
  public static final int imgCPLogo = 2131296630;
  
  public static final int imgLog = 2131296631;
  
  public static final int imgMeHead = 2131296632;
  
  public static final int imgPic = 2131296633;
  
  public static final int imgRichpushBtnBack = 2131296634;
  
  public static final int imgScanQR = 2131296635;
  
  public static final int imgShare = 2131296636;
  
  public static final int imgStatus = 2131296637;
  
  public static final int imgView = 2131296638;
  
  public static final int imgVoucher = 2131296639;
  
  public static final int img_action = 2131296640;
  
  public static final int img_book = 2131296641;
  
  public static final int img_com_id = 2131296642;
  
  public static final int img_contact_head = 2131296643;
  
  public static final int img_current_location = 2131296644;
  
  public static final int img_delete_bucket = 2131296645;
  
  public static final int img_dot = 2131296646;
  
  public static final int img_emotion = 2131296647;
  
  public static final int img_emotion_type = 2131296648;
  
  public static final int img_flashlight = 2131296649;
  
  public static final int img_fold = 2131296650;
  
  public static final int img_icon = 2131296651;
  
  public static final int img_icon_type = 2131296652;
  
  public static final int img_id = 2131296653;
  
  public static final int img_line = 2131296654;
  
  public static final int img_list_head = 2131296655;
  
  public static final int img_msg = 2131296656;
  
  public static final int img_msg_status = 2131296657;
  
  public static final int img_product = 2131296658;
  
  public static final int img_pwd = 2131296659;
  
  public static final int img_qrcode = 2131296660;
  
  public static final int img_scheme = 2131296661;
  
  public static final int img_search = 2131296662;
  
  public static final int img_shopping = 2131296663;
  
  public static final int img_tel = 2131296664;
  
  public static final int img_today_head = 2131296665;
  
  public static final int img_toolbar_center = 2131296666;
  
  public static final int img_top = 2131296667;
  
  public static final int imgs = 2131296668;
  
  /**
   * The three immersion_ names fill positions 413 to 415 in the order fits_layout_overlap,
   * navigation_bar_view, status_bar_view, following 'f' < 'n' < 's'.
   */
  public static final int immersion_fits_layout_overlap = 2131296669;
  
  public static final int immersion_navigation_bar_view = 2131296670;
  
  public static final int immersion_status_bar_view = 2131296671;
  
  public static final int in_head_search = 2131296672;
  
  public static final int in_nav = 2131296673;
  
  public static final int in_sbsy_my_orders = 2131296674;
  
  public static final int in_search_date = 2131296675;
  
  public static final int in_search_nav = 2131296676;
  
  public static final int in_smartrefresh_and_recyclerview = 2131296677;
  
  public static final int info = 2131296678;
  
  public static final int inllv = 2131296679;
  
  public static final int invisible = 2131296680;
  
  public static final int isexpand = 2131296681;
  
  public static final int italic = 2131296682;
  
  public static final int item_package_line = 2131296683;
  
  public static final int item_package_root_layout = 2131296684;
  
  public static final int item_root_function = 2131296685;
  
  public static final int item_touch_helper_previous_elevation = 2131296686;
  
  /**
   * ivBanner (431) and ivIcon (432) come before iv_album (433), again because capitals rank below
   * '_'.
   */
  public static final int ivBanner = 2131296687;
  
  public static final int ivIcon = 2131296688;
  
  public static final int iv_album = 2131296689;
  
  public static final int iv_album_content_button = 2131296690;
  
  public static final int iv_album_content_image = 2131296691;
  
  public static final int iv_btn = 2131296692;
  
  public static final int iv_controller_root = 2131296693;
  
  public static final int iv_controller_rotation_left = 2131296694;
  
  public static final int iv_controller_rotation_right = 2131296695;
  
  public static final int iv_controller_scale_big = 2131296696;
  
  public static final int iv_controller_scale_small = 2131296697;
  
  public static final int iv_flash = 2131296698;
  
  public static final int iv_gallery_preview_image = 2131296699;
  
  public static final int iv_icon = 2131296700;
  
  public static final int iv_scan_line = 2131296701;
  
  public static final int iv_state = 2131296702;
  
  /**
   * The jmui_ run holds twelve consecutive values, from jmui_cancel_btn at 2131296703 (position
   * 447) to jmui_volume_hint_iv at 2131296714 (458).
   */
  public static final int jmui_cancel_btn = 2131296703;
  
  public static final int jmui_commit_btn = 2131296704;
  
  public static final int jmui_dialog_view = 2131296705;
  
  public static final int jmui_loading_img = 2131296706;
  
  public static final int jmui_loading_txt = 2131296707;
  
  public static final int jmui_msg_content = 2131296708;
  
  public static final int jmui_record_voice_tv = 2131296709;
  
  public static final int jmui_title = 2131296710;
  
  public static final int jmui_toast_content_tv = 2131296711;
  
  public static final int jmui_voice_fl = 2131296712;
  
  public static final int jmui_voice_iv = 2131296713;
  
  public static final int jmui_volume_hint_iv = 2131296714;
  
  public static final int keyboard = 2131296715;
  
  public static final int lLayout_bg = 2131296716;
  
  public static final int labeled = 2131296717;
  
  /**
   * largeLabel sits at 462, far from its counterpart smallLabel at 858. Related meanings in names
   * imply no nearby values.
   */
  public static final int largeLabel = 2131296718;
  
  public static final int lastupdatetime_view = 2131296719;
  
  public static final int layout_bottom = 2131296720;
  
  public static final int layout_container = 2131296721;
  
  public static final int layout_controller_rotation_left = 2131296722;
  
  public static final int layout_controller_rotation_right = 2131296723;
  
  public static final int layout_controller_scale_big = 2131296724;
  
  public static final int layout_controller_scale_small = 2131296725;
  
  public static final int layout_controller_title_root = 2131296726;
  
  public static final int layout_head = 2131296727;
  
  public static final int layout_layer = 2131296728;
  
  public static final int layout_loading = 2131296729;
  
  /**
   * left (474), leftBottom (475), leftTop (476) and left_top (477) are four values. leftTop and
   * left_top differ only by case and underscore, yet they do not share a number.
   */
  public static final int left = 2131296730;
  
  public static final int leftBottom = 2131296731;
  
  public static final int leftTop = 2131296732;
  
  public static final int left_top = 2131296733;
  
  /**
   * line1 (479) and line3 (480) are adjacent because values count only the names that are listed.
   * The digit suffix of a name gives no clue to its value.
   */
  public static final int line = 2131296734;
  
  public static final int line1 = 2131296735;
  
  public static final int line3 = 2131296736;
  
  public static final int line_fastentry = 2131296737;
  
  public static final int line_head = 2131296738;
  
  public static final int linearLayout = 2131296739;
  
  public static final int list = 2131296740;
  
  public static final int listMode = 2131296741;
  
  public static final int listNearbyHolder = 2131296742;
  
  public static final int list_item = 2131296743;
  
  public static final int list_view = 2131296744;
  
  /**
   * ll (489) leads. The capital names llContent to llTimes (490 to 495) follow, and then ll_
   * itself (496).
   */
  public static final int ll = 2131296745;
  
  public static final int llContent = 2131296746;
  
  public static final int llGroup1 = 2131296747;
  
  public static final int llGroup2 = 2131296748;
  
  public static final int llNoData = 2131296749;
  
  public static final int llOrder = 2131296750;
  
  public static final int llTimes = 2131296751;
  
  /**
   * ll_ is a complete identifier. Being a prefix of every ll_-something name, it sorts ahead of
   * them all at position 496, and ll_addition follows at 497.
   */
  public static final int ll_ = 2131296752;
  
  public static final int ll_addition = 2131296753;
  
  public static final int ll_all_consume = 2131296754;
  
  public static final int ll_allocation = 2131296755;
  
  public static final int ll_apply_common = 2131296756;
  
  public static final int ll_apply_other = 2131296757;
  
  public static final int ll_baby_birthday = 2131296758;
  
  public static final int ll_baby_infor = 2131296759;
  
  public static final int ll_baby_sex = 2131296760;
  
  public static final int ll_bargain_state = 2131296761;
  
  public static final int ll_const_address = 2131296762;
  
  public static final int ll_consumption_sub = 2131296763;
  
  public static final int ll_consumption_type = 2131296764;
  
  public static final int ll_content = 2131296765;
  
  public static final int ll_count = 2131296766;
  
  /**
   * ll_custmoer_address (511) and the ll_customer_ names from ll_customer_QQ (515) onward are
   * separate constants. custmoer comes first because 'm' (109) < 'o' (111).
   */
  public static final int ll_custmoer_address = 2131296767;
  
  public static final int ll_custmoer_relation = 2131296768;
  
  public static final int ll_custmoer_sex = 2131296769;
  
  public static final int ll_custmoer_source = 2131296770;
  
  public static final int ll_customer_QQ = 2131296771;
  
  public static final int ll_customer_birthday = 2131296772;
  
  public static final int ll_customer_birthday_m = 2131296773;
  
  public static final int ll_customer_birthday_w = 2131296774;
  
  public static final int ll_customer_intention = 2131296775;
  
  public static final int ll_customer_name = 2131296776;
  
  public static final int ll_customer_phone = 2131296777;
  
  public static final int ll_customer_remarks = 2131296778;
  
  public static final int ll_customer_sex = 2131296779;
  
  public static final int ll_customer_source = 2131296780;
  
  public static final int ll_customer_status = 2131296781;
  
  public static final int ll_customer_wechat = 2131296782;
  
  public static final int ll_customer_zone = 2131296783;
  
  public static final int ll_data = 2131296784;
  
  public static final int ll_details = 2131296785;
  
  public static final int ll_drees_theme = 2131296786;
  
  public static final int ll_engagement_dress = 2131296787;
  
  public static final int ll_fast_entry = 2131296788;
  
  public static final int ll_form = 2131296789;
  
  public static final int ll_head1 = 2131296790;
  
  public static final int ll_head2 = 2131296791;
  
  public static final int ll_head_click = 2131296792;
  
  public static final int ll_history_info = 2131296793;
  
  public static final int ll_id = 2131296794;
  
  public static final int ll_input_text = 2131296795;
  
  public static final int ll_intention_package = 2131296796;
  
  public static final int ll_intention_shop = 2131296797;
  
  public static final int ll_introducer = 2131296798;
  
  public static final int ll_invite_people = 2131296799;
  
  public static final int ll_item_root = 2131296800;
  
  public static final int ll_leave_flow = 2131296801;
  
  public static final int ll_leave_reason = 2131296802;
  
  public static final int ll_leave_time = 2131296803;
  
  public static final int ll_leave_type = 2131296804;
  
  public static final int ll_lossing = 2131296805;
  
  public static final int ll_marriage_date = 2131296806;
  
  public static final int ll_marriage_dress = 2131296807;
  
  public static final int ll_marry_date = 2131296808;
  
  public static final int ll_mate_birthday = 2131296809;
  
  public static final int ll_mate_sex = 2131296810;
  
  public static final int ll_msg = 2131296811;
  
  public static final int ll_net_status = 2131296812;
  
  public static final int ll_order_date = 2131296813;
  
  public static final int ll_order_id = 2131296814;
  
  public static final int ll_order_receiving_point = 2131296815;
  
  public static final int ll_order_receiving_site = 2131296816;
  
  public static final int ll_order_service_addres = 2131296817;
  
  public static final int ll_other_information = 2131296818;
  
  public static final int ll_out_detail = 2131296819;
  
  public static final int ll_outlets_reception = 2131296820;
  
  public static final int ll_package_infor = 2131296821;
  
  public static final int ll_package_remark = 2131296822;
  
  public static final int ll_package_set = 2131296823;
  
  public static final int ll_packages = 2131296824;
  
  public static final int ll_photo_shop_one = 2131296825;
  
  public static final int ll_photo_shop_two = 2131296826;
  
  public static final int ll_photography_remarks = 2131296827;
  
  public static final int ll_pop = 2131296828;
  
  public static final int ll_produc_batch = 2131296829;
  
  public static final int ll_product_chart_title = 2131296830;
  
  public static final int ll_reception = 2131296831;
  
  public static final int ll_reception_governor = 2131296832;
  
  public static final int ll_reception_market = 2131296833;
  
  public static final int ll_refresh_loacation = 2131296834;
  
  public static final int ll_reservation_date = 2131296835;
  
  public static final int ll_reservation_shoot_date = 2131296836;
  
  public static final int ll_root_bg = 2131296837;
  
  public static final int ll_saoYiSao = 2131296838;
  
  public static final int ll_scenes = 2131296839;
  
  public static final int ll_scheme = 2131296840;
  
  public static final int ll_search = 2131296841;
  
  public static final int ll_search_root = 2131296842;
  
  public static final int ll_serach = 2131296843;
  
  public static final int ll_service_number = 2131296844;
  
  public static final int ll_sex = 2131296845;
  
  public static final int ll_shoot_theme = 2131296846;
  
  public static final int ll_single_rent_dress = 2131296847;
  
  public static final int ll_sum = 2131296848;
  
  public static final int ll_take_picture_dress = 2131296849;
  
  public static final int ll_title = 2131296850;
  
  public static final int ll_toolbar_center_root = 2131296851;
  
  public static final int ll_top = 2131296852;
  
  public static final int ll_type = 2131296853;
  
  /**
   * llfold (598) comes after ll_type (597) because '_' (95) < 'f' (102). The ll names thus end
   * with the one that has no underscore.
   */
  public static final int llfold = 2131296854;
  
  public static final int loAlertButtons = 2131296855;
  
  public static final int loAlertHeader = 2131296856;
  
  public static final int load_more_load_end_view = 2131296857;
  
  public static final int load_more_load_fail_view = 2131296858;
  
  public static final int load_more_loading_view = 2131296859;
  
  public static final int loading = 2131296860;
  
  public static final int loadingProgress = 2131296861;
  
  public static final int loading_animation = 2131296862;
  
  public static final int loading_progress = 2131296863;
  
  public static final int loading_text = 2131296864;
  
  public static final int loading_tv_message = 2131296865;
  
  public static final int loading_view = 2131296866;
  
  public static final int location_tips = 2131296867;
  
  public static final int login = 2131296868;
  
  public static final int lvPairedDevices = 2131296869;
  
  /**
   * mChartBar1 to mChartBar4 hold four consecutive values, 2131296870 to 2131296873 (positions 614
   * to 617). Their digits sort in plain numeric order only because each is a single character.
   */
  public static final int mChartBar1 = 2131296870;
  
  public static final int mChartBar2 = 2131296871;
  
  public static final int mChartBar3 = 2131296872;
  
  public static final int mChartBar4 = 2131296873;
  
  public static final int mImgTop = 2131296874;
  
  public static final int main_content = 2131296875;
  
  public static final int map_location = 2131296876;
  
  public static final int mapholder = 2131296877;
  
  public static final int masked = 2131296878;
  
  public static final int mcvCalendar = 2131296879;
  
  public static final int media_actions = 2131296880;
  
  public static final int menu_action_ok = 2131296881;
  
  public static final int menu_send = 2131296882;
  
  public static final int message = 2131296883;
  
  public static final int middle = 2131296884;
  
  public static final int min = 2131296885;
  
  public static final int mini = 2131296886;
  
  public static final int mo_scanner_back = 2131296887;
  
  /**
   * The five mode_ names fill positions 632 to 636. mode_fixed (633) comes before
   * mode_fixed_no_title (634) by the prefix rule, and mode_shifting likewise precedes
   * mode_shifting_no_title.
   */
  public static final int mode_default = 2131296888;
  
  public static final int mode_fixed = 2131296889;
  
  public static final int mode_fixed_no_title = 2131296890;
  
  public static final int mode_shifting = 2131296891;
  
  public static final int mode_shifting_no_title = 2131296892;
  
  public static final int month = 2131296893;
  
  public static final int month_calendar = 2131296894;
  
  public static final int msg_content = 2131296895;
  
  public static final int mtrl_child_content_container = 2131296896;
  
  public static final int mtrl_internal_children_alpha_tag = 2131296897;
  
  public static final int multiply = 2131296898;
  
  public static final int nameAndPost = 2131296899;
  
  public static final int navigation_header_container = 2131296900;
  
  public static final int navigation_view = 2131296901;
  
  public static final int nestedScrollView = 2131296902;
  
  public static final int nested_scroll_view = 2131296903;
  
  public static final int never = 2131296904;
  
  public static final int none = 2131296905;
  
  public static final int normal = 2131296906;
  
  public static final int notification_background = 2131296907;
  
  public static final int notification_main_column = 2131296908;
  
  public static final int notification_main_column_container = 2131296909;
  
  public static final int nsac_search = 2131296910;
  
  public static final int nsv_main = 2131296911;
  
  /**
   * off (656) and on (659) are three apart because ok_search and oksac_search sort between them.
   * Opposite words get no paired offsets.
   */
  public static final int off = 2131296912;
  
  public static final int ok_search = 2131296913;
  
  public static final int oksac_search = 2131296914;
  
  /**
   * on (659) leads its group. onAttachStateChangeListener, onDateChanged and onTouch (660 to 662)
   * follow, and one_Search (663) comes last because 'e' (101) is higher than each of 'A', 'D' and
   * 'T'.
   */
  public static final int on = 2131296915;
  
  public static final int onAttachStateChangeListener = 2131296916;
  
  public static final int onDateChanged = 2131296917;
  
  public static final int onTouch = 2131296918;
  
  public static final int one_Search = 2131296919;
  
  public static final int only_recyclerview = 2131296920;
  
  /**
   * options1, options2 and options3 (665 to 667) come before optionspicker (668) because digits
   * (48 to 57) rank below letters.
   */
  public static final int options1 = 2131296921;
  
  public static final int options2 = 2131296922;
  
  public static final int options3 = 2131296923;
  
  public static final int optionspicker = 2131296924;
  
  public static final int outline = 2131296925;
  
  public static final int outmost_container = 2131296926;
  
  public static final int packed = 2131296927;
  
  public static final int parallax = 2131296928;
  
  public static final int parent = 2131296929;
  
  public static final int parentPanel = 2131296930;
  
  public static final int parent_matrix = 2131296931;
  
  public static final int password = 2131296932;
  
  public static final int pb_load = 2131296933;
  
  public static final int pb_loading = 2131296934;
  
  public static final int pb_refresh_location = 2131296935;
  
  public static final int percent = 2131296936;
  
  public static final int pin = 2131296937;
  
  public static final int popLayoutId = 2131296938;
  
  public static final int product_list = 2131296939;
  
  /**
   * progressBar (684) and progress_bar (685) are distinct neighbouring constants. The remaining
   * progress_ names run from progress_circular (686) to progress_wheel (689).
   */
  public static final int progressBar = 2131296940;
  
  public static final int progress_bar = 2131296941;
  
  public static final int progress_circular = 2131296942;
  
  public static final int progress_error = 2131296943;
  
  public static final int progress_horizontal = 2131296944;
  
  public static final int progress_wheel = 2131296945;
  
  /**
   * The ptr_classic_header_rotate_view run fills positions 690 to 694. Inside it, _header_text
   * (692) comes before _header_title (693) because 'e' (101) < 'i' (105).
   */
  public static final int ptr_classic_header_rotate_view = 2131296946;
  
  public static final int ptr_classic_header_rotate_view_header_last_update = 2131296947;
  
  public static final int ptr_classic_header_rotate_view_header_text = 2131296948;
  
  public static final int ptr_classic_header_rotate_view_header_title = 2131296949;
  
  public static final int ptr_classic_header_rotate_view_progressbar = 2131296950;
  
  public static final int pushPrograssBar = 2131296951;
  
  public static final int push_notification_big_icon = 2131296952;
  
  public static final int push_notification_content = 2131296953;
  
  public static final int push_notification_content_one_line = 2131296954;
  
  public static final int push_notification_date = 2131296955;
  
  public static final int push_notification_dot = 2131296956;
  
  public static final int push_notification_layout_lefttop = 2131296957;
  
  public static final int push_notification_small_icon = 2131296958;
  
  /**
   * push_notification_style_1 (703) and its four extensions (704 to 707) come before
   * push_notification_style_default (708), since '1' (49) < 'd' (100).
   */
  public static final int push_notification_style_1 = 2131296959;
  
  public static final int push_notification_style_1_big_icon = 2131296960;
  
  public static final int push_notification_style_1_content = 2131296961;
  
  public static final int push_notification_style_1_date = 2131296962;
  
  public static final int push_notification_style_1_title = 2131296963;
  
  public static final int push_notification_style_default = 2131296964;
  
  public static final int push_notification_sub_title = 2131296965;
  
  public static final int push_notification_title = 2131296966;
  
  public static final int push_root_view = 2131296967;
  
  public static final int radio = 2131296968;
  
  public static final int radio_1 = 2131296969;
  
  public static final int radio_2 = 2131296970;
  
  /**
   * rb0 (715) and rb1 (716) come first, then rbThisMonth, rbThisWeek and rbToday (717 to 719),
   * then rb_gallery_preview_check (720). This shows the full ranking: digits, then capitals, then
   * '_'.
   */
  public static final int rb0 = 2131296971;
  
  public static final int rb1 = 2131296972;
  
  public static final int rbThisMonth = 2131296973;
  
  public static final int rbThisWeek = 2131296974;
  
  public static final int rbToday = 2131296975;
  
  public static final int rb_gallery_preview_check = 2131296976;
  
  /**
   * The ten rc_ names run contiguously from rc_audio_input (721, 2131296977) to rc_voice_toggle
   * (730, 2131296986).
   */
  public static final int rc_audio_input = 2131296977;
  
  public static final int rc_edit_text = 2131296978;
  
  public static final int rc_emoticon_toggle = 2131296979;
  
  public static final int rc_plugin_layout = 2131296980;
  
  public static final int rc_plugin_toggle = 2131296981;
  
  public static final int rc_send_toggle = 2131296982;
  
  public static final int rc_switch_divider = 2131296983;
  
  public static final int rc_switch_layout = 2131296984;
  
  public static final int rc_switch_to_menu = 2131296985;
  
  public static final int rc_voice_toggle = 2131296986;
  
  public static final int re_addfriends = 2131296987;
  
  public static final int re_chatroom = 2131296988;
  
  public static final int re_scanner = 2131296989;
  
  public static final int rec = 2131296990;
  
  public static final int record_voice_layout = 2131296991;
  
  public static final int recy = 2131296992;
  
  /**
   * recycler (737) is followed by recycler_one_product (738) and recycler_view (739).
   * recycler_one_product comes first because 'o' (111) < 'v' (118).
   */
  public static final int recycler = 2131296993;
  
  public static final int recycler_one_product = 2131296994;
  
  public static final int recycler_view = 2131296995;
  
  public static final int refreshLayout = 2131296996;
  
  public static final int refreshSignature = 2131296997;
  
  public static final int reset_status = 2131296998;
  
  /**
   * rgKey (743) is 2131296999 and rgRoot (744) is 2131297000. The numbers grow by plain addition,
   * with no jump at round decimal values.
   */
  public static final int rgKey = 2131296999;
  
  public static final int rgRoot = 2131297000;
  
  public static final int rg_form_value = 2131297001;
  
  public static final int rg_vp = 2131297002;
  
  /**
   * right (747), rightBottom (748) and rightTop (749) each sit 273 above left, leftBottom and
   * leftTop. That gap is only a result of how many names sort between the two groups, so no code
   * should derive one value from the other.
   */
  public static final int right = 2131297003;
  
  public static final int rightBottom = 2131297004;
  
  public static final int rightTop = 2131297005;
  
  public static final int right_icon = 2131297006;
  
  public static final int right_side = 2131297007;
  
  public static final int rlMonthCalendar = 2131297008;
  
  public static final int rlNoTask = 2131297009;
  
  public static final int rlRichpushTitleBar = 2131297010;
  
  public static final int rlScheduleList = 2131297011;
  
  public static final int rl_buttons = 2131297012;
  
  public static final int rl_delete = 2131297013;
  
  public static final int rl_drees_theme = 2131297014;
  
  public static final int rl_fragment_contanct_root = 2131297015;
  
  public static final int rl_logo = 2131297016;
  
  public static final int rl_map = 2131297017;
  
  public static final int rl_msg = 2131297018;
  
  public static final int rl_organization = 2131297019;
  
  public static final int rl_root = 2131297020;
  
  public static final int rl_root_login = 2131297021;
  
  public static final int rl_shoot_theme = 2131297022;
  
  public static final int rl_work = 2131297023;
  
  public static final int root = 2131297024;
  
  public static final int root_layout_content_immersed = 2131297025;
  
  public static final int root_layout_status_immersed = 2131297026;
  
  public static final int rotate_header_grid_view_frame = 2131297027;
  
  /**
   * rv (772) and the capital names rvAll to rvScheduleList (773 to 778) come before rv_all_pay
   * (779). The rv_ run then continues to rv_works at 817.
   */
  public static final int rv = 2131297028;
  
  public static final int rvAll = 2131297029;
  
  public static final int rvCountCRM = 2131297030;
  
  public static final int rvDemarment = 2131297031;
  
  public static final int rvMyInfo = 2131297032;
  
  public static final int rvQuickDate = 2131297033;
  
  public static final int rvScheduleList = 2131297034;
  
  public static final int rv_all_pay = 2131297035;
  
  public static final int rv_all_schemed = 2131297036;
  
  public static final int rv_apply_for = 2131297037;
  
  public static final int rv_apply_other = 2131297038;
  
  public static final int rv_applys = 2131297039;
  
  public static final int rv_blocks = 2131297040;
  
  public static final int rv_book_recently_on = 2131297041;
  
  public static final int rv_book_type = 2131297042;
  
  public static final int rv_cc = 2131297043;
  
  public static final int rv_content = 2131297044;
  
  public static final int rv_content_list = 2131297045;
  
  public static final int rv_crm_function = 2131297046;
  
  public static final int rv_data = 2131297047;
  
  public static final int rv_datas = 2131297048;
  
  public static final int rv_details = 2131297049;
  
  public static final int rv_downing = 2131297050;
  
  public static final int rv_dress_theme = 2131297051;
  
  public static final int rv_emotion_type = 2131297052;
  
  public static final int rv_function = 2131297053;
  
  public static final int rv_introducer = 2131297054;
  
  public static final int rv_list = 2131297055;
  
  public static final int rv_location = 2131297056;
  
  public static final int rv_make_up = 2131297057;
  
  public static final int rv_msg = 2131297058;
  
  public static final int rv_navigation = 2131297059;
  
  public static final int rv_payment = 2131297060;
  
  public static final int rv_product = 2131297061;
  
  public static final int rv_punch_type = 2131297062;
  
  public static final int rv_register = 2131297063;
  
  public static final int rv_result = 2131297064;
  
  public static final int rv_schedule = 2131297065;
  
  public static final int rv_scheduled_history = 2131297066;
  
  public static final int rv_shoot_theme = 2131297067;
  
  public static final int rv_statistical = 2131297068;
  
  public static final int rv_today_classes = 2131297069;
  
  public static final int rv_today_sign_in_history = 2131297070;
  
  public static final int rv_top = 2131297071;
  
  public static final int rv_topbar = 2131297072;
  
  public static final int rv_works = 2131297073;
  
  public static final int save_image_matrix = 2131297074;
  
  public static final int save_non_transition_alpha = 2131297075;
  
  public static final int save_scale_type = 2131297076;
  
  public static final int sb_line = 2131297077;
  
  public static final int schedule_layout = 2131297078;
  
  public static final int screen = 2131297079;
  
  public static final int scroll = 2131297080;
  
  public static final int scrollIndicatorDown = 2131297081;
  
  public static final int scrollIndicatorUp = 2131297082;
  
  public static final int scrollView = 2131297083;
  
  public static final int scrollable = 2131297084;
  
  /**
   * The ten search_ names fill positions 829 to 838. search_go_btn (834) follows search_edit_frame
   * (833) because 'e' (101) < 'g' (103).
   */
  public static final int search_badge = 2131297085;
  
  public static final int search_bar = 2131297086;
  
  public static final int search_button = 2131297087;
  
  public static final int search_close_btn = 2131297088;
  
  public static final int search_edit_frame = 2131297089;
  
  public static final int search_go_btn = 2131297090;
  
  public static final int search_mag_icon = 2131297091;
  
  public static final int search_plate = 2131297092;
  
  public static final int search_src_text = 2131297093;
  
  public static final int search_voice_btn = 2131297094;
  
  public static final int second = 2131297095;
  
  public static final int select_dialog_listview = 2131297096;
  
  public static final int selected = 2131297097;
  
  public static final int send_message_ll = 2131297098;
  
  public static final int service_complete = 2131297099;
  
  /**
   * shifting_bottom_navigation_badge (844) through _title (848) mirror the fixed_ run at 311 to
   * 315. Each pair is 533 apart only because of how many names fall between them alphabetically.
   */
  public static final int shifting_bottom_navigation_badge = 2131297100;
  
  public static final int shifting_bottom_navigation_container = 2131297101;
  
  public static final int shifting_bottom_navigation_icon = 2131297102;
  
  public static final int shifting_bottom_navigation_icon_container = 2131297103;
  
  public static final int shifting_bottom_navigation_title = 2131297104;
  
  public static final int shortcut = 2131297105;
  
  public static final int showCustom = 2131297106;
  
  public static final int showHome = 2131297107;
  
  public static final int showTitle = 2131297108;
  
  public static final int show_message = 2131297109;
  
  public static final int sigin = 2131297110;
  
  public static final int size = 2131297111;
  
  public static final int slSchedule = 2131297112;
  
  public static final int sm_refresh = 2131297113;
  
  public static final int smallLabel = 2131297114;
  
  public static final int smar_contancts = 2131297115;
  
  public static final int smart_refresh = 2131297116;
  
  public static final int smlayout = 2131297117;
  
  public static final int smr_history = 2131297118;
  
  public static final int smrl_make_up = 2131297119;
  
  public static final int smrv_employee_said = 2131297120;
  
  public static final int smrv_images = 2131297121;
  
  public static final int smrv_say_something = 2131297122;
  
  public static final int smrv_select = 2131297123;
  
  public static final int smrv_service_fee = 2131297124;
  
  public static final int snackbar_action = 2131297125;
  
  public static final int snackbar_text = 2131297126;
  
  public static final int snap = 2131297127;
  
  public static final int snapMargins = 2131297128;
  
  /**
   * sp1, sp2 and sp3 (873 to 875) come before sp_employee_said_type (876) and sp_reason (877).
   * spacer (878) follows because '_' (95) < 'a' (97).
   */
  public static final int sp1 = 2131297129;
  
  public static final int sp2 = 2131297130;
  
  public static final int sp3 = 2131297131;
  
  public static final int sp_employee_said_type = 2131297132;
  
  public static final int sp_reason = 2131297133;
  
  public static final int spacer = 2131297134;
  
  public static final int spinner_approve_status = 2131297135;
  
  public static final int spinner_type = 2131297136;
  
  public static final int spl = 2131297137;
  
  public static final int split_action_bar = 2131297138;
  
  /**
   * spnDemarment (883, 2131297139) and spn_demarment (887, 2131297143) are distinct values.
   * rvDemarment (775) is a third, unrelated one.
   */
  public static final int spnDemarment = 2131297139;
  
  public static final int spn_SMS_template = 2131297140;
  
  public static final int spn_channel = 2131297141;
  
  public static final int spn_city = 2131297142;
  
  public static final int spn_demarment = 2131297143;
  
  public static final int spn_province = 2131297144;
  
  public static final int spread = 2131297145;
  
  public static final int spread_inside = 2131297146;
  
  public static final int sr_contanct = 2131297147;
  
  public static final int sr_content = 2131297148;
  
  public static final int sr_sign = 2131297149;
  
  public static final int src_atop = 2131297150;
  
  public static final int src_in = 2131297151;
  
  public static final int src_over = 2131297152;
  
  public static final int srl_conversation_list = 2131297153;
  
  public static final int srl_crm_home = 2131297154;
  
  public static final int srl_de = 2131297155;
  
  public static final int srl_employee_said = 2131297156;
  
  public static final int srl_fresh = 2131297157;
  
  public static final int srl_load = 2131297158;
  
  public static final int srv_detail = 2131297159;
  
  public static final int standard = 2131297160;
  
  public static final int start = 2131297161;
  
  public static final int status = 2131297162;
  
  public static final int statusLine = 2131297163;
  
  public static final int status_and_nav_layout = 2131297164;
  
  public static final int status_bar_latest_event_content = 2131297165;
  
  public static final int status_bar_view = 2131297166;
  
  public static final int stretch = 2131297167;
  
  public static final int stv_one_package = 2131297168;
  
  public static final int subconversationlist = 2131297169;
  
  public static final int submenuarrow = 2131297170;
  
  public static final int submit_area = 2131297171;
  
  public static final int subtitle = 2131297172;
  
  public static final int sure = 2131297173;
  
  public static final int sv = 2131297174;
  
  public static final int swipe_content = 2131297175;
  
  public static final int swipe_left = 2131297176;
  
  public static final int swipe_right = 2131297177;
  
  public static final int swipe_web = 2131297178;
  
  public static final int switch_not_tracking = 2131297179;
  
  public static final int tabMode = 2131297180;
  
  public static final int tablayout = 2131297181;
  
  public static final int tableLayout = 2131297182;
  
  public static final int tag_transition_group = 2131297183;
  
  public static final int tag_unhandled_key_event_manager = 2131297184;
  
  public static final int tag_unhandled_key_listeners = 2131297185;
  
  /**
   * tb (930) comes before tb_group (931) by the prefix rule, and text begins the next run at 932.
   */
  public static final int tb = 2131297186;
  
  public static final int tb_group = 2131297187;
  
  /**
   * In the text run, text2 (933) comes first, then the capital names textSpacerNoButtons to
   * textWatcher (934 to 937), then text_ names (938, 939), then textinput_ (940 to 942) and
   * textview (943). This follows digit < capital < '_' < lower case.
   */
  public static final int text = 2131297188;
  
  public static final int text2 = 2131297189;
  
  public static final int textSpacerNoButtons = 2131297190;
  
  public static final int textSpacerNoTitle = 2131297191;
  
  public static final int textStart = 2131297192;
  
  public static final int textWatcher = 2131297193;
  
  public static final int text_input_password_toggle = 2131297194;
  
  public static final int text_right = 2131297195;
  
  public static final int textinput_counter = 2131297196;
  
  public static final int textinput_error = 2131297197;
  
  public static final int textinput_helper_text = 2131297198;
  
  public static final int textview = 2131297199;
  
  public static final int tiet_nav_search = 2131297200;
  
  public static final int tiet_search = 2131297201;
  
  public static final int time = 2131297202;
  
  public static final int timepicker = 2131297203;
  
  /**
   * title (948), tvTitle (1036), tv_title (1417) and txt_title (1465) are four separate values
   * spread across the table. Picking the wrong one compiles without complaint.
   */
  public static final int title = 2131297204;
  
  public static final int titleDividerNoCustom = 2131297205;
  
  public static final int title_bar_layout = 2131297206;
  
  public static final int title_template = 2131297207;
  
  /**
   * toolBar (952), toolBarV (953), toolbar (954), toolbar2 (955) and toolbarLayout (956) are five
   * distinct constants. The capital 'B' (66) puts both toolBar names ahead of toolbar.
   */
  public static final int toolBar = 2131297208;
  
  public static final int toolBarV = 2131297209;
  
  public static final int toolbar = 2131297210;
  
  public static final int toolbar2 = 2131297211;
  
  public static final int toolbarLayout = 2131297212;
  
  public static final int top = 2131297213;
  
  public static final int topPanel = 2131297214;
  
  public static final int topline = 2131297215;
  
  public static final int total_recyle = 2131297216;
  
  public static final int touch_outside = 2131297217;
  
  public static final int transition_current_scene = 2131297218;
  
  public static final int transition_layout_save = 2131297219;
  
  public static final int transition_position = 2131297220;
  
  public static final int transition_scene_layoutid_cache = 2131297221;
  
  public static final int transition_transform = 2131297222;
  
  public static final int tt1 = 2131297223;
  
  public static final int tt2 = 2131297224;
  
  public static final int tt3 = 2131297225;
  
  /**
   * tv (970) is followed by tv1 (971), tv11 (972) and tv12 (973), then tv1_1 to tv1_3 (974 to
   * 976), then tv2 (977). '1' (49) < '_' (95), so tv11 and tv12 come before tv1_1.
   */
  public static final int tv = 2131297226;
  
  public static final int tv1 = 2131297227;
  
  public static final int tv11 = 2131297228;
  
  public static final int tv12 = 2131297229;
  
  public static final int tv1_1 = 2131297230;
  
  public static final int tv1_2 = 2131297231;
  
  public static final int tv1_3 = 2131297232;
  
  public static final int tv2 = 2131297233;
  
  public static final int tv21 = 2131297234;
  
  public static final int tv22 = 2131297235;
  
  public static final int tv2_1 = 2131297236;
  
  public static final int tv2_2 = 2131297237;
  
  public static final int tv3 = 2131297238;
  
  public static final int tv31 = 2131297239;
  
  public static final int tv32 = 2131297240;
  
  public static final int tv4 = 2131297241;
  
  public static final int tv41 = 2131297242;
  
  public static final int tv42 = 2131297243;
  
  /**
   * The capital tv names start here with tvAlert (988) and run to tvTmp (1037). They all come
   * before the tv_ names because 'A' to 'Z' rank below '_' (95).
   */
  public static final int tvAlert = 2131297244;
  
  public static final int tvAlertCancel = 2131297245;
  
  public static final int tvAlertMsg = 2131297246;
  
  public static final int tvAlertTitle = 2131297247;
  
  public static final int tvBuuton = 2131297248;
  
  public static final int tvCancel = 2131297249;
  
  public static final int tvCode = 2131297250;
  
  public static final int tvContent = 2131297251;
  
  public static final int tvCountName = 2131297252;
  
  public static final int tvCurrentLocation = 2131297253;
  
  public static final int tvCurrentPost = 2131297254;
  
  public static final int tvDistance = 2131297255;
  
  public static final int tvFingerprintLogin = 2131297256;
  
  public static final int tvGrop = 2131297257;
  
  /**
   * tvGrop (1001) comes before tvGrop0 to tvGrop3 (1002 to 1005) because a name that is a prefix
   * of another sorts first.
   */
  public static final int tvGrop0 = 2131297258;
  
  public static final int tvGrop1 = 2131297259;
  
  public static final int tvGrop2 = 2131297260;
  
  public static final int tvGrop3 = 2131297261;
  
  public static final int tvHi1 = 2131297262;
  
  public static final int tvHi2 = 2131297263;
  
  public static final int tvListCount = 2131297264;
  
  public static final int tvLocationType = 2131297265;
  
  public static final int tvLookAll = 2131297266;
  
  public static final int tvMenuAnchor = 2131297267;
  
  public static final int tvMones = 2131297268;
  
  public static final int tvMoney = 2131297269;
  
  public static final int tvMore = 2131297270;
  
  public static final int tvOPTime = 2131297271;
  
  public static final int tvOPType = 2131297272;
  
  public static final int tvOneName = 2131297273;
  
  public static final int tvOperator = 2131297274;
  
  public static final int tvPackageSalesAmount = 2131297275;
  
  public static final int tvReslut = 2131297276;
  
  public static final int tvRetry = 2131297277;
  
  public static final int tvReturn = 2131297278;
  
  public static final int tvRichpushTitle = 2131297279;
  
  public static final int tvRuler = 2131297280;
  
  /**
   * tvSUM (1025), tvSum (1030) and tv_sum (1409) differ only in case or underscore, and each has
   * its own value. tvSUM comes before tvServiceCount (1026) because 'U' (85) < 'e' (101).
   */
  public static final int tvSUM = 2131297281;
  
  public static final int tvServiceCount = 2131297282;
  
  public static final int tvSetLocation = 2131297283;
  
  public static final int tvShopName = 2131297284;
  
  public static final int tvShopNmae = 2131297285;
  
  public static final int tvSum = 2131297286;
  
  public static final int tvSumMone = 2131297287;
  
  public static final int tvSumSalesAmount = 2131297288;
  
  public static final int tvTakeAlbum = 2131297289;
  
  public static final int tvTakeStatus = 2131297290;
  
  public static final int tvTime = 2131297291;
  
  public static final int tvTitle = 2131297292;
  
  public static final int tvTmp = 2131297293;
  
  /**
   * tv_Sample_after_finishing (1038) directly follows tvTmp (1037) because 'T' (84) < '_' (95). It
   * is first among the tv_ names because its capital 'S' (83) ranks below every lower-case letter.
   */
  public static final int tv_Sample_after_finishing = 2131297294;
  
  public static final int tv_action_name = 2131297295;
  
  public static final int tv_add = 2131297296;
  
  public static final int tv_add_product = 2131297297;
  
  public static final int tv_add_scheme = 2131297298;
  
  public static final int tv_addition = 2131297299;
  
  public static final int tv_address = 2131297300;
  
  public static final int tv_all_count = 2131297301;
  
  public static final int tv_all_wifi = 2131297302;
  
  public static final int tv_allocation = 2131297303;
  
  public static final int tv_allocation_status = 2131297304;
  
  public static final int tv_apply_my = 2131297305;
  
  public static final int tv_approval = 2131297306;
  
  public static final int tv_approval_my = 2131297307;
  
  public static final int tv_approvals = 2131297308;
  
  public static final int tv_baby_birthday = 2131297309;
  
  public static final int tv_baby_name = 2131297310;
  
  public static final int tv_baby_sex = 2131297311;
  
  public static final int tv_bargain_state = 2131297312;
  
  public static final int tv_base_name = 2131297313;
  
  public static final int tv_block1 = 2131297314;
  
  public static final int tv_block2 = 2131297315;
  
  public static final int tv_block3 = 2131297316;
  
  public static final int tv_block4 = 2131297317;
  
  public static final int tv_block_name = 2131297318;
  
  /**
   * tv_camera_operator (1063) comes before tv_cameraman (1064) because '_' (95) < 'm' (109).
   * tv_cameramanA (1065) and tv_cameramanB (1066) follow their shared prefix.
   */
  public static final int tv_camera_operator = 2131297319;
  
  public static final int tv_cameraman = 2131297320;
  
  public static final int tv_cameramanA = 2131297321;
  
  public static final int tv_cameramanB = 2131297322;
  
  public static final int tv_card_number = 2131297323;
  
  public static final int tv_cc = 2131297324;
  
  public static final int tv_cc_me = 2131297325;
  
  public static final int tv_change = 2131297326;
  
  public static final int tv_change_scheme = 2131297327;
  
  public static final int tv_channel = 2131297328;
  
  public static final int tv_channel_money = 2131297329;
  
  public static final int tv_channel_name = 2131297330;
  
  public static final int tv_channel_sum_money = 2131297331;
  
  public static final int tv_checked = 2131297332;
  
  public static final int tv_classes_time = 2131297333;
  
  public static final int tv_classify = 2131297334;
  
  public static final int tv_clock_address = 2131297335;
  
  public static final int tv_clock_time = 2131297336;
  
  public static final int tv_clock_type = 2131297337;
  
  public static final int tv_commodity = 2131297338;
  
  public static final int tv_company_name = 2131297339;
  
  public static final int tv_confirm = 2131297340;
  
  public static final int tv_consume_type = 2131297341;
  
  public static final int tv_consumption_sub = 2131297342;
  
  public static final int tv_consumption_type = 2131297343;
  
  public static final int tv_consumption_type2 = 2131297344;
  
  public static final int tv_contact_name = 2131297345;
  
  public static final int tv_content = 2131297346;
  
  public static final int tv_controller_title_rotation = 2131297347;
  
  public static final int tv_controller_title_scale = 2131297348;
  
  public static final int tv_convertion_time = 2131297349;
  
  public static final int tv_count = 2131297350;
  
  public static final int tv_cum_order = 2131297351;
  
  public static final int tv_current_address = 2131297352;
  
  public static final int tv_current_schedule_shop = 2131297353;
  
  public static final int tv_current_version = 2131297354;
  
  public static final int tv_current_wifi = 2131297355;
  
  /**
   * tv_custmoer (1100) heads the custmoer run, which ends with tv_custmoer_wechat_key (1108).
   * tv_customer_QQ then continues at 1109, so the two spellings form separate adjacent blocks.
   */
  public static final int tv_custmoer = 2131297356;
  
  public static final int tv_custmoer_QQ_key = 2131297357;
  
  public static final int tv_custmoer_info = 2131297358;
  
  public static final int tv_custmoer_name_key = 2131297359;
  
  public static final int tv_custmoer_phone_key = 2131297360;
  
  public static final int tv_custmoer_relation = 2131297361;
  
  public static final int tv_custmoer_sex = 2131297362;
  
  public static final int tv_custmoer_source = 2131297363;
  
  public static final int tv_custmoer_wechat_key = 2131297364;
  
  public static final int tv_customer_QQ = 2131297365;
  
  public static final int tv_customer_QQ_key = 2131297366;
  
  public static final int tv_customer_address = 2131297367;
  
  public static final int tv_customer_birthday = 2131297368;
  
  public static final int tv_customer_birthday_key = 2131297369;
  
  public static final int tv_customer_birthday_m = 2131297370;
  
  public static final int tv_customer_birthday_w = 2131297371;
  
  public static final int tv_customer_infos = 2131297372;
  
  public static final int tv_customer_infos2 = 2131297373;
  
  public static final int tv_customer_intention = 2131297374;
  
  public static final int tv_customer_name = 2131297375;
  
  public static final int tv_customer_names = 2131297376;
  
  public static final int tv_customer_order_id = 2131297377;
  
  public static final int tv_customer_remarks = 2131297378;
  
  public static final int tv_customer_sex = 2131297379;
  
  public static final int tv_customer_source = 2131297380;
  
  public static final int tv_customer_status = 2131297381;
  
  public static final int tv_customer_wechat = 2131297382;
  
  public static final int tv_customer_wechat_key = 2131297383;
  
  public static final int tv_customer_zone = 2131297384;
  
  public static final int tv_date = 2131297385;
  
  public static final int tv_date_reset = 2131297386;
  
  public static final int tv_date_type = 2131297387;
  
  public static final int tv_debt_money = 2131297388;
  
  public static final int tv_delete = 2131297389;
  
  public static final int tv_department = 2131297390;
  
  public static final int tv_des = 2131297391;
  
  public static final int tv_design_staff = 2131297392;
  
  public static final int tv_device_mac = 2131297393;
  
  public static final int tv_device_name = 2131297394;
  
  /**
   * tv_dress_material10 (1140) sits between material1 (1139) and material2 (1141). Comparison is
   * per character, and "1" is a prefix of "10", so material9 comes last at 1148.
   */
  public static final int tv_dress_material1 = 2131297395;
  
  public static final int tv_dress_material10 = 2131297396;
  
  public static final int tv_dress_material2 = 2131297397;
  
  public static final int tv_dress_material3 = 2131297398;
  
  public static final int tv_dress_material4 = 2131297399;
  
  public static final int tv_dress_material5 = 2131297400;
  
  public static final int tv_dress_material6 = 2131297401;
  
  public static final int tv_dress_material7 = 2131297402;
  
  public static final int tv_dress_material8 = 2131297403;
  
  public static final int tv_dress_material9 = 2131297404;
  
  public static final int tv_dresser = 2131297405;
  
  public static final int tv_dresser_assistant = 2131297406;
  
  public static final int tv_dressing_room = 2131297407;
  
  public static final int tv_duration = 2131297408;
  
  public static final int tv_email = 2131297409;
  
  public static final int tv_emotion_name = 2131297410;
  
  public static final int tv_end_date = 2131297411;
  
  public static final int tv_end_day = 2131297412;
  
  public static final int tv_engagement_date = 2131297413;
  
  public static final int tv_engagement_dress = 2131297414;
  
  public static final int tv_entered_number = 2131297415;
  
  public static final int tv_error_details = 2131297416;
  
  public static final int tv_error_text = 2131297417;
  
  public static final int tv_expandable_header = 2131297418;
  
  public static final int tv_ff = 2131297419;
  
  public static final int tv_file_name = 2131297420;
  
  public static final int tv_filming_status = 2131297421;
  
  public static final int tv_filming_store = 2131297422;
  
  public static final int tv_filming_time = 2131297423;
  
  public static final int tv_filming_type = 2131297424;
  
  public static final int tv_follower = 2131297425;
  
  public static final int tv_form_key = 2131297426;
  
  public static final int tv_form_value = 2131297427;
  
  public static final int tv_function = 2131297428;
  
  public static final int tv_gallery_preview_title = 2131297429;
  
  public static final int tv_group = 2131297430;
  
  public static final int tv_group_moneys = 2131297431;
  
  public static final int tv_group_name = 2131297432;
  
  public static final int tv_group_order_status = 2131297433;
  
  public static final int tv_guest_info = 2131297434;
  
  public static final int tv_guest_status = 2131297435;
  
  public static final int tv_head_name = 2131297436;
  
  public static final int tv_hint = 2131297437;
  
  public static final int tv_history = 2131297438;
  
  public static final int tv_history_name = 2131297439;
  
  public static final int tv_history_value = 2131297440;
  
  public static final int tv_home_date = 2131297441;
  
  public static final int tv_home_head_key = 2131297442;
  
  public static final int tv_home_head_value = 2131297443;
  
  public static final int tv_home_info = 2131297444;
  
  public static final int tv_home_name = 2131297445;
  
  public static final int tv_import_number = 2131297446;
  
  public static final int tv_in_service = 2131297447;
  
  public static final int tv_info = 2131297448;
  
  public static final int tv_infor = 2131297449;
  
  public static final int tv_infor1 = 2131297450;
  
  public static final int tv_infor2 = 2131297451;
  
  public static final int tv_infor_name = 2131297452;
  
  public static final int tv_infor_status = 2131297453;
  
  public static final int tv_inscribe = 2131297454;
  
  public static final int tv_intention_package = 2131297455;
  
  public static final int tv_intostore_status = 2131297456;
  
  public static final int tv_introducer_clean = 2131297457;
  
  public static final int tv_invite_people = 2131297458;
  
  public static final int tv_issue = 2131297459;
  
  public static final int tv_issue_name = 2131297460;
  
  public static final int tv_issue_time = 2131297461;
  
  public static final int tv_item = 2131297462;
  
  public static final int tv_key = 2131297463;
  
  public static final int tv_layout_designer_staff = 2131297464;
  
  public static final int tv_leave_end_time = 2131297465;
  
  public static final int tv_leave_flow = 2131297466;
  
  public static final int tv_leave_reason = 2131297467;
  
  public static final int tv_leave_start_time = 2131297468;
  
  public static final int tv_leave_sum_time = 2131297469;
  
  public static final int tv_leave_type = 2131297470;
  
  public static final int tv_lighting_engineer = 2131297471;
  
  public static final int tv_lighting_engineer_assistant = 2131297472;
  
  public static final int tv_list_content = 2131297473;
  
  public static final int tv_list_name = 2131297474;
  
  public static final int tv_list_time = 2131297475;
  
  public static final int tv_load_dialog = 2131297476;
  
  public static final int tv_load_more_message = 2131297477;
  
  public static final int tv_location = 2131297478;
  
  public static final int tv_look_layout_finish_time = 2131297479;
  
  public static final int tv_look_layout_staff = 2131297480;
  
  public static final int tv_look_layout_status = 2131297481;
  
  public static final int tv_look_layout_time = 2131297482;
  
  public static final int tv_loss_time = 2131297483;
  
  public static final int tv_make_bargain = 2131297484;
  
  public static final int tv_make_date = 2131297485;
  
  public static final int tv_make_up_info = 2131297486;
  
  public static final int tv_make_up_info1 = 2131297487;
  
  public static final int tv_make_up_info2 = 2131297488;
  
  public static final int tv_make_up_number_info = 2131297489;
  
  public static final int tv_make_up_remarks = 2131297490;
  
  public static final int tv_makeup_date = 2131297491;
  
  /**
   * Each tv_man_ name has a tv_woman_ twin exactly 210 higher; for example tv_man_birthday_key is
   * 2131297493 and tv_woman_birthday_key is 2131297703. The gap only reflects how many names sort
   * between them.
   */
  public static final int tv_man_birthday = 2131297492;
  
  public static final int tv_man_birthday_key = 2131297493;
  
  public static final int tv_man_name = 2131297494;
  
  public static final int tv_man_name_key = 2131297495;
  
  public static final int tv_man_phone = 2131297496;
  
  public static final int tv_man_phone_key = 2131297497;
  
  public static final int tv_man_wechat = 2131297498;
  
  public static final int tv_man_wechat_key = 2131297499;
  
  public static final int tv_manager = 2131297500;
  
  public static final int tv_marriage_date = 2131297501;
  
  public static final int tv_marriage_dress = 2131297502;
  
  public static final int tv_marry_date = 2131297503;
  
  /**
   * tv_mate_QQ (1248) and tv_mate_QQ_key (1249) come before tv_mate_birthday (1250) because the
   * capital 'Q' (81) ranks below 'b' (98).
   */
  public static final int tv_mate_QQ = 2131297504;
  
  public static final int tv_mate_QQ_key = 2131297505;
  
  public static final int tv_mate_birthday = 2131297506;
  
  public static final int tv_mate_birthday_key = 2131297507;
  
  public static final int tv_mate_name = 2131297508;
  
  public static final int tv_mate_name_key = 2131297509;
  
  public static final int tv_mate_phone = 2131297510;
  
  public static final int tv_mate_phone_key = 2131297511;
  
  public static final int tv_mate_sex = 2131297512;
  
  public static final int tv_mate_wechat = 2131297513;
  
  public static final int tv_mate_wechat_key = 2131297514;
  
  public static final int tv_member_type = 2131297515;
  
  public static final int tv_message = 2131297516;
  
  public static final int tv_mine = 2131297517;
  
  public static final int tv_money = 2131297518;
  
  public static final int tv_money_details = 2131297519;
  
  public static final int tv_msg = 2131297520;
  
  public static final int tv_msg_notice_details = 2131297521;
  
  public static final int tv_msg_notice_title = 2131297522;
  
  public static final int tv_msg_read = 2131297523;
  
  public static final int tv_msg_recall = 2131297524;
  
  public static final int tv_mv = 2131297525;
  
  public static final int tv_mv_number = 2131297526;
  
  public static final int tv_my_order_num = 2131297527;
  
  public static final int tv_name = 2131297528;
  
  public static final int tv_name_and_post = 2131297529;
  
  public static final int tv_nav_contanct = 2131297530;
  
  public static final int tv_nav_left = 2131297531;
  
  public static final int tv_nav_right = 2131297532;
  
  public static final int tv_nav_search_left = 2131297533;
  
  public static final int tv_nav_search_right = 2131297534;
  
  public static final int tv_nav_title = 2131297535;
  
  public static final int tv_nearly_search = 2131297536;
  
  public static final int tv_net_error = 2131297537;
  
  public static final int tv_new_customer = 2131297538;
  
  public static final int tv_neworder_type = 2131297539;
  
  public static final int tv_not_in_shop = 2131297540;
  
  public static final int tv_not_into_shop = 2131297541;
  
  public static final int tv_notice = 2131297542;
  
  public static final int tv_notice_details = 2131297543;
  
  public static final int tv_notice_msg_details = 2131297544;
  
  public static final int tv_notice_staff = 2131297545;
  
  public static final int tv_notice_status = 2131297546;
  
  public static final int tv_notice_time = 2131297547;
  
  public static final int tv_notice_title = 2131297548;
  
  public static final int tv_now_date = 2131297549;
  
  public static final int tv_now_price = 2131297550;
  
  public static final int tv_number = 2131297551;
  
  public static final int tv_online_order = 2131297552;
  
  public static final int tv_order_address = 2131297553;
  
  public static final int tv_order_date = 2131297554;
  
  public static final int tv_order_end_date = 2131297555;
  
  public static final int tv_order_id = 2131297556;
  
  public static final int tv_order_infor = 2131297557;
  
  public static final int tv_order_money_infor = 2131297558;
  
  public static final int tv_order_receiving_point = 2131297559;
  
  public static final int tv_order_receiving_site = 2131297560;
  
  public static final int tv_order_search = 2131297561;
  
  public static final int tv_order_service_addres = 2131297562;
  
  public static final int tv_order_start_date = 2131297563;
  
  public static final int tv_order_status = 2131297564;
  
  public static final int tv_order_tel = 2131297565;
  
  public static final int tv_order_type = 2131297566;
  
  public static final int tv_other_assistant = 2131297567;
  
  public static final int tv_other_infromation = 2131297568;
  
  public static final int tv_outlets_order = 2131297569;
  
  public static final int tv_outlets_reception = 2131297570;
  
  public static final int tv_package_group_name = 2131297571;
  
  public static final int tv_package_name = 2131297572;
  
  public static final int tv_package_set = 2131297573;
  
  public static final int tv_paid_money = 2131297574;
  
  /**
   * The payee and payment pairs alternate _key and _value, each _value one above its _key, from
   * tv_payee_type_key (1319) to tv_payment_type_value (1328). This holds because 'k' (107) < 'v'
   * (118) and no other name shares those prefixes.
   */
  public static final int tv_payee_type_key = 2131297575;
  
  public static final int tv_payee_type_value = 2131297576;
  
  public static final int tv_payment_date_key = 2131297577;
  
  public static final int tv_payment_date_value = 2131297578;
  
  public static final int tv_payment_money_key = 2131297579;
  
  public static final int tv_payment_money_value = 2131297580;
  
  public static final int tv_payment_payee_key = 2131297581;
  
  public static final int tv_payment_payee_value = 2131297582;
  
  public static final int tv_payment_type_key = 2131297583;
  
  public static final int tv_payment_type_value = 2131297584;
  
  public static final int tv_photo_shop_one = 2131297585;
  
  public static final int tv_photo_shop_two = 2131297586;
  
  public static final int tv_photography_scenic_spot = 2131297587;
  
  public static final int tv_photography_theme = 2131297588;
  
  public static final int tv_pre_shooting_date = 2131297589;
  
  public static final int tv_printstatus = 2131297590;
  
  public static final int tv_product_info = 2131297591;
  
  public static final int tv_product_infor = 2131297592;
  
  public static final int tv_product_name = 2131297593;
  
  public static final int tv_product_number = 2131297594;
  
  public static final int tv_product_status = 2131297595;
  
  public static final int tv_product_sum_info = 2131297596;
  
  public static final int tv_progress = 2131297597;
  
  public static final int tv_prompt = 2131297598;
  
  public static final int tv_ps_num = 2131297599;
  
  public static final int tv_ranking = 2131297600;
  
  public static final int tv_reason = 2131297601;
  
  public static final int tv_receipt_date = 2131297602;
  
  public static final int tv_receipt_staff = 2131297603;
  
  public static final int tv_receipt_type = 2131297604;
  
  public static final int tv_reception = 2131297605;
  
  public static final int tv_reception_governor = 2131297606;
  
  public static final int tv_reception_market = 2131297607;
  
  public static final int tv_recorder = 2131297608;
  
  public static final int tv_refresh_loacation = 2131297609;
  
  public static final int tv_refresh_web = 2131297610;
  
  public static final int tv_register_consumption_type = 2131297611;
  
  public static final int tv_register_date = 2131297612;
  
  public static final int tv_register_into_shop = 2131297613;
  
  public static final int tv_register_name = 2131297614;
  
  public static final int tv_register_phone = 2131297615;
  
  public static final int tv_register_staff = 2131297616;
  
  public static final int tv_register_type = 2131297617;
  
  public static final int tv_register_zone = 2131297618;
  
  public static final int tv_remarks = 2131297619;
  
  public static final int tv_reservation_date = 2131297620;
  
  public static final int tv_reservation_shoot_date = 2131297621;
  
  public static final int tv_revenue_frequency = 2131297622;
  
  public static final int tv_revenue_money = 2131297623;
  
  public static final int tv_revenue_type = 2131297624;
  
  public static final int tv_right_data = 2131297625;
  
  public static final int tv_run_away = 2131297626;
  
  public static final int tv_run_reason = 2131297627;
  
  public static final int tv_sample_before_art = 2131297628;
  
  public static final int tv_scene_title = 2131297629;
  
  public static final int tv_schedule = 2131297630;
  
  public static final int tv_search = 2131297631;
  
  public static final int tv_selected_number = 2131297632;
  
  public static final int tv_selected_pictrue_finish_time = 2131297633;
  
  public static final int tv_selected_pictrue_room = 2131297634;
  
  public static final int tv_selected_pictrue_status = 2131297635;
  
  public static final int tv_selected_pictrue_store = 2131297636;
  
  public static final int tv_selected_pictrue_time = 2131297637;
  
  public static final int tv_selected_picture_staff = 2131297638;
  
  public static final int tv_selected_remarks = 2131297639;
  
  public static final int tv_send = 2131297640;
  
  public static final int tv_serial_number = 2131297641;
  
  public static final int tv_service = 2131297642;
  
  public static final int tv_service_address = 2131297643;
  
  public static final int tv_service_fee = 2131297644;
  
  public static final int tv_service_name = 2131297645;
  
  public static final int tv_service_number = 2131297646;
  
  public static final int tv_service_status = 2131297647;
  
  public static final int tv_service_time = 2131297648;
  
  public static final int tv_service_timeout = 2131297649;
  
  public static final int tv_sex = 2131297650;
  
  /**
   * tv_sign_in_type (1395) comes before tv_sing_in2 (1396) because at the fourth letter 'g' (103)
   * < 'n' (110).
   */
  public static final int tv_sign_in_type = 2131297651;
  
  public static final int tv_sing_in2 = 2131297652;
  
  public static final int tv_sing_in_declare = 2131297653;
  
  public static final int tv_single_rent_dress = 2131297654;
  
  public static final int tv_sms_customer_name = 2131297655;
  
  public static final int tv_soso_storefront = 2131297656;
  
  public static final int tv_staff = 2131297657;
  
  public static final int tv_start_date = 2131297658;
  
  public static final int tv_start_day = 2131297659;
  
  public static final int tv_status = 2131297660;
  
  public static final int tv_store_name = 2131297661;
  
  public static final int tv_styling_designer = 2131297662;
  
  public static final int tv_styling_designer_assistant = 2131297663;
  
  public static final int tv_subscribe_date = 2131297664;
  
  /**
   * tv_sum (1409) comes before tv_sum_money (1410) by the prefix rule. Neither is tied to tvSUM or
   * tvSum except by spelling.
   */
  public static final int tv_sum = 2131297665;
  
  public static final int tv_sum_money = 2131297666;
  
  public static final int tv_support_staff = 2131297667;
  
  public static final int tv_tag = 2131297668;
  
  public static final int tv_take_info = 2131297669;
  
  public static final int tv_take_picture_dress = 2131297670;
  
  public static final int tv_take_the_studio = 2131297671;
  
  public static final int tv_time = 2131297672;
  
  public static final int tv_title = 2131297673;
  
  /**
   * The nine tv_today_ names fill positions 1418 to 1426, from tv_today_bc (2131297674) to
   * tv_today_time (2131297682).
   */
  public static final int tv_today_bc = 2131297674;
  
  public static final int tv_today_customer_number = 2131297675;
  
  public static final int tv_today_history = 2131297676;
  
  public static final int tv_today_income = 2131297677;
  
  public static final int tv_today_money = 2131297678;
  
  public static final int tv_today_order_number = 2131297679;
  
  public static final int tv_today_receipt = 2131297680;
  
  public static final int tv_today_receipt_detail = 2131297681;
  
  public static final int tv_today_time = 2131297682;
  
  public static final int tv_token = 2131297683;
  
  public static final int tv_toolbar_center_title = 2131297684;
  
  public static final int tv_total_money = 2131297685;
  
  public static final int tv_total_money_number = 2131297686;
  
  public static final int tv_total_revenue = 2131297687;
  
  public static final int tv_track_log = 2131297688;
  
  public static final int tv_tracking_today = 2131297689;
  
  public static final int tv_trading_status = 2131297690;
  
  /**
   * tv_tutorA (1435) and tv_tutorB (1436) are adjacent with consecutive values because 'A' and 'B'
   * are consecutive character codes and nothing else shares the prefix.
   */
  public static final int tv_tutorA = 2131297691;
  
  public static final int tv_tutorB = 2131297692;
  
  public static final int tv_type = 2131297693;
  
  public static final int tv_type_name = 2131297694;
  
  public static final int tv_type_value = 2131297695;
  
  public static final int tv_unread = 2131297696;
  
  public static final int tv_updata_app = 2131297697;
  
  public static final int tv_user_name = 2131297698;
  
  public static final int tv_value = 2131297699;
  
  public static final int tv_values = 2131297700;
  
  public static final int tv_vip_zone = 2131297701;
  
  public static final int tv_woman_birthday = 2131297702;
  
  public static final int tv_woman_birthday_key = 2131297703;
  
  public static final int tv_woman_name = 2131297704;
  
  public static final int tv_woman_name_key = 2131297705;
  
  public static final int tv_woman_phone = 2131297706;
  
  public static final int tv_woman_phone_key = 2131297707;
  
  public static final int tv_woman_wechat = 2131297708;
  
  public static final int tv_woman_wechat_key = 2131297709;
  
  public static final int tv_work = 2131297710;
  
  public static final int tv_zone = 2131297711;
  
  /**
   * tvbb (1456) comes after the last tv_ name, tv_zone (1455), because 'b' (98) > '_' (95). The
   * lower-case tv names run from here to tvyeji (1462).
   */
  public static final int tvbb = 2131297712;
  
  public static final int tvintention_shop = 2131297713;
  
  public static final int tvmyyeji = 2131297714;
  
  /**
   * tvpzAppointmentCount (1459) comes before tvpzCount (1460) because 'A' (65) < 'C' (67).
   */
  public static final int tvpzAppointmentCount = 2131297715;
  
  public static final int tvpzCount = 2131297716;
  
  public static final int tvss = 2131297717;
  
  public static final int tvyeji = 2131297718;
  
  /**
   * txt_content (1463), txt_msg (1464) and txt_title (1465) are consecutive, in the order 'c' <
   * 'm' < 't'.
   */
  public static final int txt_content = 2131297719;
  
  public static final int txt_msg = 2131297720;
  
  public static final int txt_title = 2131297721;
  
  public static final int uniform = 2131297722;
  
  public static final int unlabeled = 2131297723;
  
  public static final int up = 2131297724;
  
  public static final int useLogo = 2131297725;
  
  /**
   * v (1470) comes before v21 (1471), then v_line (1472) and version (1473). Each step follows the
   * prefix rule, then '2' (50) < '_' (95) < 'e' (101).
   */
  public static final int v = 2131297726;
  
  public static final int v21 = 2131297727;
  
  public static final int v_line = 2131297728;
  
  public static final int version = 2131297729;
  
  public static final int vi_empty = 2131297730;
  
  public static final int vi_vline = 2131297731;
  
  public static final int vi_vline1 = 2131297732;
  
  public static final int videoplayer = 2131297733;
  
  /**
   * The capital view names, viewBG to viewStubVertical (1478 to 1482), come before view_arrows
   * (1483). view_line (1485) is a different value from viewLine (1479).
   */
  public static final int viewBG = 2131297734;
  
  public static final int viewLine = 2131297735;
  
  public static final int viewLine2 = 2131297736;
  
  public static final int viewStubHorizontal = 2131297737;
  
  public static final int viewStubVertical = 2131297738;
  
  public static final int view_arrows = 2131297739;
  
  public static final int view_bottom = 2131297740;
  
  public static final int view_line = 2131297741;
  
  public static final int view_line1 = 2131297742;
  
  public static final int view_line2 = 2131297743;
  
  public static final int view_offset_helper = 2131297744;
  
  public static final int view_overlay = 2131297745;
  
  public static final int view_package_line = 2131297746;
  
  public static final int view_pager = 2131297747;
  
  public static final int view_photos = 2131297748;
  
  public static final int view_placeholder = 2131297749;
  
  public static final int view_tl = 2131297750;
  
  public static final int view_top = 2131297751;
  
  /**
   * viewdevide (1496) comes before viewdevide2 (1497), and viewpager (1498) follows. viewpager is
   * a separate value from view_pager (1491).
   */
  public static final int viewdevide = 2131297752;
  
  public static final int viewdevide2 = 2131297753;
  
  public static final int viewpager = 2131297754;
  
  public static final int vilin = 2131297755;
  
  public static final int visible = 2131297756;
  
  public static final int voice_btn = 2131297757;
  
  public static final int voice_fl = 2131297758;
  
  public static final int voice_iv = 2131297759;
  
  public static final int voice_length_tv = 2131297760;
  
  public static final int vp = 2131297761;
  
  public static final int vp_emotion = 2131297762;
  
  public static final int vp_guide = 2131297763;
  
  public static final int vp_root = 2131297764;
  
  public static final int vsb_zoom = 2131297765;
  
  /**
   * wcvCalendar (1510) comes before week (1511), which heads week_bar (1512) and week_calendar
   * (1513) by the prefix rule.
   */
  public static final int wcvCalendar = 2131297766;
  
  public static final int week = 2131297767;
  
  public static final int week_bar = 2131297768;
  
  public static final int week_calendar = 2131297769;
  
  public static final int withText = 2131297770;
  
  public static final int wmrv_quickentry = 2131297771;
  
  /**
   * wrap (1516) and wrap_content (1517) are consecutive because the first name is a prefix of the
   * second.
   */
  public static final int wrap = 2131297772;
  
  public static final int wrap_content = 2131297773;
  
  public static final int wvPopwin = 2131297774;
  
  public static final int year = 2131297775;
  
  /**
   * Last field, position 1520, so 2131296256 + 1520 = 2131297776. It is 16185871 below the int
   * maximum of 2147483647, so every value here is a positive int.
   */
  public static final int zsanView = 2131297776;
  
  /**
   * A private constructor with an empty body replaces the default public one, so no instance of
   * this holder can be created.
   */
  private R$id() {}
}
