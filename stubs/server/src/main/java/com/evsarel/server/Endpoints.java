package com.evsarel.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * The endpoint table. The app reaches the sub-systems under the prefixes that the company-domain lookup
 * hands out (/mc, /crm, /erp, /oa); the rest of each path is the one in the app's Contact constants.
 * Collections are those of demo-data.json.
 */
final class Endpoints {
    /** The app key: Contact.TOKEN, sent by the app as parameter Token of the ERP addresses. */
    static final String APP_KEY = "evsarel-app-key-2020";
    /** Secret of the SIGN header (md5 of "staff_id=..&token=.." + secret), as in Login2.ERPTokenDetection. */
    static final String SIGN_SECRET = "SIGN_SECRET_PLACEHOLDER";
    /** The fields of a staff record that the app receives (its UserEntity); password and leave_date stay here. */
    static final String[] USER_FIELDS = {"staff_id", "staffname", "staffnumber", "token", "shop_code", "shop_name",
            "sn", "brandclass", "brandclass_id", "shop_type", "department_id", "department_name", "is_belong", "boss_page",
            "main_position_code", "main_position_name", "position_code", "main_work_type", "work_type", "jg_username", "erp_ver", "session_id"};

    private static final Map<String, Endpoint> TABLE = new LinkedHashMap<>();

    static {
        add(new Endpoint("/company/domain").custom(Endpoints::companyDomain));

        // ERP (Contact "__EPR__")
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_StaffLogin").key().custom(Endpoints::login));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_LoginPermission").key()
                .list("permissions").in("PositionCode", "position_code").pluck("code"));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_BaseTakeVersion").key().list("versions").select("VersionDate", "VersionNumber", "isnewcrmguest"));
        add(new Endpoint("/erp/SX_ChildErpAppNew/SX_MyAchievement").key()
                .sum("achievements").from("StartDate", "date").to("EndDate", "date")
                .eq("Code", "shop_code").eq("StaffName", "staffname")
                .ratio("newjj", "newcs", "newcount").ratio("exjj", "excs", "excount").percent("xpjxlv", "excount", "xpovercount"));
        add(new Endpoint("/erp/SX_ChildErpAppNew/SX_DecryptMade").key()
                .list("products").eq("Productid", "app_code").select("app_code", "password"));

        // MC (Contact "__MC__")
        add(new Endpoint("/mc/api/5d2f1c8e4a7b3").custom(Endpoints::remoteVerification));
        add(new Endpoint("/mc/api/5bc871078bcee").custom(Endpoints::logout));
        add(new Endpoint("/mc/api/59f933a395abe").one("staff").eq("staff_id", "staff_id").select("leave_date"));

        // CRM (Contact "__CRM__")
        add(new Endpoint("/crm/index/App/getMenu").staff()
                .list("crm_menus").eq("main_position_code", "position_code").select("menu_code", "menu_name"));

        // ---- erp-entry: order entry (orders, products, services, signatures, password) and the order searches ----
        add(new Endpoint("/mc/api/5c3a7e9d1b2f4").update("staff").eq("staff_id", "staff_id").eq("oldPassword", "password")
                .set("newPassword", "password").select("staff_id"));
        // the photography signature record of order Orderid: the order's customer (xingming wname/mname), baby, package and photo day
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_JZSignatureSYLCD").key().custom(call -> {
            JSONObject order = call.store.find("orders", "orderId", call.param("Orderid"));
            if (order == null) {
                return Reply.fail("201", "订单不存在");
            }
            JSONObject record = project(order, "orderId", "bbname", "consumption_type", "package_name", "photodate");
            record.put("xingming", order.getString("wname") + "/" + order.getString("mname"));
            return Reply.ok(new JSONArray(Arrays.<Object>asList(record)));
        }));
        add(new Endpoint("/mc/api/5c4b8f0e2a6d3").key().custom(Endpoints::signatureSubmit));
        add(new Endpoint("/mc/index/index/print").custom(Endpoints::printPicture));
        add(new Endpoint("/mc/index/index/printImage").custom(Endpoints::printImage));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_LaiColorServiceList").key().list("services").eq("Code", "shop_code")
                .eq("Orderid", "orderId").from("StartDate", "serverdate").to("EndDate", "serverdate").page("page", "limit"));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_LaiColorServiceStart").key().custom(Endpoints::serviceStart));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_LaiColorServiceEnd").key().custom(Endpoints::serviceEnd));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_LaiColorSelectRoom").key().list("select_rooms").eq("Code", "shop_code"));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_LaiColorPhotoStudio").key().list("photo_studios").eq("Code", "shop_code"));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_LaiColorDressRoom").key().list("dress_rooms").eq("Code", "shop_code"));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_LaiColorMakeupRoom").key().list("makeup_rooms").eq("Code", "shop_code"));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_ProductSet").key().list("product_items").eq("Code", "shop_code"));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_AddProduct").key().custom(Endpoints::addProducts));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_OrderNumber").key().custom(Endpoints::orderNumber));
        add(new Endpoint("/erp/SX_ChildErpAppNew/SX_OpenOrder").key().custom(Endpoints::openOrder));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_JumpOrder").key().list("orders").eq("Key", "orderId"));
        add(new Endpoint("/erp/SX_ChildErpAppNew/SX_GlobalSet").key().list("global_sets"));
        add(new Endpoint("/erp/SX_ChildErpAppNew/SX_MustfillSet").key().custom(call -> {
            JSONObject set = call.store.find("mustfill_sets", "consumption_name", call.param("Consumption_Name"));
            return set == null ? Reply.fail("201", "未设置必填项") : Reply.ok(set.getString("fields"));
        }));
        add(new Endpoint("/erp/SX_ChildErpAppNew/SX_GetCusChannel").key().custom(Endpoints::customerChannel));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_OpRecordAdd").key().custom(Endpoints::operationRecord));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_OpenOrder").key().custom(Endpoints::openOrder));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_CRMCustomerByPhone").key().custom(Endpoints::customerByPhone));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_CustomerReport").key().custom(call -> {
            JSONObject report = new JSONObject(true);
            report.putAll(call.params);
            report.remove("Token");
            call.store.all("customer_reports").add(report);
            return Reply.ok("提交成功", null);
        }));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_VerifyPrice").key().custom(Endpoints::verifyPrice));
        add(new Endpoint("/crm/index/App/getShopStaffs").staff().list("shop_staffs").eq("shop_code", "shop_code"));
        add(new Endpoint("/crm/index/App/getShop").staff().list("shops").eq("brandclass_id", "brandclass_id"));
        // ERP list and pickers (erpsys ui/activity/optin): the options of the shop (parameter Code)
        String staffSet = "/erp/SXWebErpAppStaff/";
        add(new Endpoint(staffSet + "SX_ChannelSourceSet").key().list("channel_sources").eq("Code", "shop_code"));
        add(new Endpoint(staffSet + "SX_ConsumptionTypeSet").key().list("consumption_types").eq("Code", "shop_code"));
        add(new Endpoint(staffSet + "SX_CustomerIntentionSet").key().list("customer_intentions").eq("Code", "shop_code"));
        add(new Endpoint(staffSet + "SX_CustomerSourceSet").key().list("customer_sources").eq("Code", "shop_code"));
        add(new Endpoint(staffSet + "SX_CustomerZoneSet").key().list("customer_zones").eq("Code", "shop_code"));
        add(new Endpoint(staffSet + "SX_DressTypeSet").key().list("dress_types").eq("Code", "shop_code"));
        add(new Endpoint(staffSet + "SX_YinDaoShiSet").key().list("mentors").eq("Code", "shop_code"));
        add(new Endpoint(staffSet + "SX_HuaZhuangShiSet").key().list("makeup_artists").eq("Code", "shop_code"));
        add(new Endpoint(staffSet + "SX_SheYingShiSet").key().list("photographers").eq("Code", "shop_code"));
        add(new Endpoint(staffSet + "SX_SheYingZhuLiSet").key().list("photo_assistants").eq("Code", "shop_code"));
        add(new Endpoint(staffSet + "SX_NewOrderTypeSet").key().list("new_order_types")
                .eq("Code", "shop_code").eq("ConsumptionType", "consumption_type"));
        add(new Endpoint(staffSet + "SX_CanExecuteShop").key().list("executable_shops").eq("StaffId", "staff_id"));
        add(new Endpoint(staffSet + "SX_AcceptorAddressSet").key().list("receiving_sites").eq("Code", "shop_code"));
        add(new Endpoint(staffSet + "SX_MenShiSet").key().list("outlets_receptions").eq("Code", "shop_code"));
        add(new Endpoint(staffSet + "SX_WangXiaoMenShiSet").key().list("market_receptions").eq("Code", "shop_code"));
        add(new Endpoint(staffSet + "SX_PackageSet").key().list("packages").eq("Code", "shop_code"));
        add(new Endpoint(staffSet + "SX_PhotoShopSet").key().list("shops").eq("BrandClass", "brandclass"));
        add(new Endpoint(staffSet + "SX_ThemeSet").key().list("shoot_themes").eq("Code", "shop_code"));
        add(new Endpoint("/erp/SX_ChildErpAppNew/SX_HospitalSet").key().list("hospitals").eq("Code", "shop_code"));
        add(new Endpoint("/crm/index/App/getAccessShop").list("shops").eq("brandclass_id", "brandclass_id"));
        // the posts open to the holders of the main position(s) in position_code
        add(new Endpoint("/crm/index/App/getJobPost").list("job_posts").in("position_code", "holder"));

        // CRM home, guest lists and detail (crmsys fragments and guest screens): the guests of crm_customers
        String app = "/crm/index/App/";
        add(new Endpoint(app + "crmLogin").custom(Endpoints::crmLogin));
        add(new Endpoint(app + "index").staff().one("crm_index").eq("shop_code", "shop_code"));
        add(new Endpoint(app + "getHomeShow").staff().custom(Endpoints::homeShow));
        add(new Endpoint(app + "homeCount").staff().custom(Endpoints::introduceCount));
        // all_time names the date field that start/end limit
        add(new Endpoint(app + "customerList").staff().list("crm_customers").eq("shop_code", "shop_code")
                .like("search", "customer_name", "customer_tel", "customer_wechat").eq("is_loss", "is_loss")
                .eq("is_success", "is_success").eq("is_valid", "is_valid").eq("is_fp", "is_fp").eq("is_intostore", "is_intostore")
                .eq("dj_staff_id", "dj_staff_id").eq("sales_staff_id", "sales_staff_id").eq("customer_channel", "customer_channel")
                .where((r, c) -> c.param("all_time").isEmpty() || inSpan(r.getString(c.param("all_time")), c.param("start"), c.param("end")))
                .page0("page", "limit"));
        add(new Endpoint(app + "getCustomerInfo").staff().one("crm_customers").eq("id", "id"));
        add(new Endpoint(app + "customerDetail").one("crm_customers").eq("id", "id"));
        add(new Endpoint(app + "signValid").update("crm_customers").eq("id", "id").value("is_valid", "1"));
        add(new Endpoint(app + "loss").update("crm_customers").eq("id", "id").set("loss_cause", "loss_cause").value("is_loss", "1"));
        add(new Endpoint(app + "allotToMe").staff().list("crm_customers").eq("staff_id", "sales_staff_id")
                .from("start", "fp_day").to("end", "fp_day").page0("page", "limit"));
        add(new Endpoint(app + "myCustomer").staff().list("crm_customers").eq("staff_id", "dj_staff_id")
                .from("start", "dj_day").to("end", "dj_day").page0("page", "limit"));
        add(new Endpoint(app + "myWork").staff().custom(Endpoints::myWork));
        add(new Endpoint(app + "getOrderHistory").staff().list("crm_orders").eq("id", "customer_id"));
        add(new Endpoint(app + "getTrackLog").staff().list("crm_track_logs").eq("id", "customer_id"));
        add(new Endpoint(app + "getSetting").staff().one("crm_settings").eq("shop_code", "shop_code"));
        add(new Endpoint(app + "getMsgModel").staff().list("sms_templates").eq("shop_code", "shop_code"));
        add(new Endpoint(app + "appSendMsg").staff().insert("sms_messages", "id").set("ids", "customer_id")
                .set("receive_name", "receive_name").set("send_msg", "send_msg").set("model_id", "model_id").set("staff_id", "staff_id"));
        add(new Endpoint(app + "sales").staff().custom(Endpoints::sales));
        add(new Endpoint(app + "customerRejectBack").staff().update("crm_customers").eq("id", "id")
                .set("fbhReason", "fbh_reason").value("is_valid", "5"));
        add(new Endpoint(app + "appDelCustomer").staff().custom(Endpoints::deleteCustomer));
        // ---- crm-b: CRM pickers, guest forms, channel costs, CRM statistics (guests in crm_customers) ----
        String crm = "/crm/index/App/";
        add(new Endpoint(crm + "getAccessModel").staff().list("crm_access_models").eq("shop_code", "shop_code"));
        add(new Endpoint(crm + "getChannel").staff().list("crm_channels").eq("shop_code", "shop_code"));
        add(new Endpoint(crm + "getConsumptionType").staff().list("consumption_types").eq("shop_code", "shop_code"));
        add(new Endpoint(crm + "getIntention").staff().list("customer_intentions").eq("shop_code", "shop_code"));
        add(new Endpoint(crm + "getSource").staff().list("customer_sources").eq("shop_code", "shop_code"));
        add(new Endpoint(crm + "orderSource").staff().list("crm_order_sources").eq("shop_code", "shop_code"));
        add(new Endpoint(crm + "getShop").staff().list("shops").eq("brandclass_id", "brandclass_id"));
        // flag: the role asked for (dj, sales, reception, camera ...), one of the staff member's flags
        add(new Endpoint(crm + "getShopStaffs").staff().list("crm_shop_staffs").eq("shop_code", "shop_code").like("flag", "flags"));
        add(new Endpoint(crm + "getBrandclass").staff().custom(c -> Reply.ok(matching(c, "crm_brandclasses"))
                .with("android_shops", c.store.all("shops"))));
        add(new Endpoint(crm + "appGetDepartment").staff().custom(c -> Reply.ok(matching(c, "crm_departments", "shop_code", "shop_code"))
                .with("staff", matching(c, "crm_shop_staffs", "shop_code", "shop_code"))));
        add(new Endpoint(crm + "appGetGroupByDepId").staff().custom(c -> Reply.ok(matching(c, "crm_groups", "department_id", "department_id"))
                .with("staff", matching(c, "crm_shop_staffs", "shop_code", "shop_code", "department_id", "department_id"))));
        add(new Endpoint(crm + "getGroupStaffs").staff().list("crm_shop_staffs").eq("group_id", "group_id"));
        add(new Endpoint(crm + "appFP").staff().custom(Endpoints::assignGuests));
        add(new Endpoint(crm + "customerAdd").staff().custom(c -> {
            JSONObject rule = c.store.find("crm_customer_add", "shop_code", c.param("shop_code"));
            return rule == null ? Reply.fail("201", "未设置") : Reply.ok(rule.get("fields")).with("zjs_channel", rule.get("zjs_channel"));
        }));
        add(new Endpoint(crm + "introSearch").staff().list("crm_referrer_orders").like("customer_name", "customer_name"));
        add(new Endpoint(crm + "addNewCustomer").staff().custom(Endpoints::addGuest));
        add(new Endpoint(crm + "uploadImg").staff().custom(c -> Reply.ok(null).with("url", "/crm/uploads/" + c.param("file"))));
        add(new Endpoint(crm + "getSalesMust").staff().custom(c -> {
            JSONObject rule = c.store.find("crm_sales_must", "shop_code", c.param("shop_code"));
            return rule == null ? Reply.fail("201", "未设置") : Reply.ok(null).with("hidden", rule.get("hidden")).with("must", rule.get("must"));
        }));
        add(new Endpoint(crm + "onlineOrderShow").staff().custom(Endpoints::onlineOrderShow));
        // the ERP 6+1 edition sends no staff_id: checked by the token alone
        add(new Endpoint(crm + "onlineOrder").custom(Endpoints::onlineOrder));
        add(new Endpoint(crm + "showCost").staff().custom(c -> {
            JSONObject config = c.store.find("crm_cost_config", "shop_code", c.param("shop_code"));
            return config == null ? Reply.fail("201", "未设置") : Reply.ok(c.store.all("crm_regions").stream().filter(r -> "0".equals(r.getString("pid")))
                    .collect(Collectors.toList())).with("flag", config.get("flag")).with("android", config.get("android"));
        }));
        add(new Endpoint(crm + "getCity").staff().list("crm_regions").eq("pid", "pid"));
        add(new Endpoint(crm + "channelCostSearch").staff().custom(Endpoints::channelCosts));
        add(new Endpoint(crm + "channelCostEdit").staff().update("crm_channel_costs").eq("channel_id", "id").set("cost", "cost"));
        add(new Endpoint(crm + "getDepartmentByShop").list("crm_departments").eq("shop_code", "shop_code"));
        add(new Endpoint(crm + "staffCustomerConversion").staff().custom(Endpoints::staffConversion));
        // erpsys order search: keyword on order no., customer names and phones, within the shop (the order's shop or the shop
        // it was opened in), only the orders of salesstaff when it is sent (staff without A32), 20 a page from page 0; the
        // rows' days as yyyyMMdd (OrderAdapter, OrderAdapter_V2_61)
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_SearchOrder").key()
                .list("orders").like("Key", "orderId", "mname", "mphone", "wname", "wphone", "bbname")
                .eq("Code", "shop_code", "code").eq("salesstaff", "storeconsuitant1")
                .from("StartDate", "targetdate").to("EndDate", "targetdate").page0("Page", "Limit").days("targetdate", "bbithdate"));

        // erp-detail: order detail pages (ui/fragment/order_details) and my orders (Contact's erp-detail block)
        add(new Endpoint(staffSet + "SX_MyOrder").key().list("orders").eq("StaffName", "storeconsuitant1").eq("Code", "shop_code")
                .from("StartDate", "targetdate").to("EndDate", "targetdate").eq("shop_id", "valid").page0("pageIndex", "pageSize")
                .days("targetdate", "bbithdate")); // as MyOrderFragment reads them
        add(new Endpoint(staffSet + "SX_MyOrderCount").key().custom(Endpoints::myOrderCount));
        add(new Endpoint(staffSet + "SX_OrderDress").key().list("order_dresses").eq("OrderId", "orderId"));
        add(new Endpoint(staffSet + "SX_EmployeeSaid").key().list("employee_saids").eq("OrderId", "orderid"));
        add(new Endpoint(staffSet + "SX_EmployeeSaidDelete").key().custom(call -> remove(call, "employee_saids", "id", "Id")));
        add(new Endpoint(staffSet + "SX_EmployeeSaidType").key().list("employee_types").eq("Code", "shop_code"));
        add(new Endpoint(staffSet + "SX_EmployeeSaidAdd").key().custom(Endpoints::addEmployeeSaid));
        add(new Endpoint(staffSet + "SX_OrderDeleteCheck").key().list("orders").eq("OrderId", "orderId")
                .select("order_type", "blankoutannal", "reservelock", "addlock"));
        add(new Endpoint(staffSet + "SX_OrderProduct").key().list("order_packages").eq("OrderId", "orderId"));
        add(new Endpoint(staffSet + "SX_OrderPackageDelete").key().custom(call -> remove(call, "order_packages", "orderId", "OrderId")));
        add(new Endpoint("/erp/SX_ChildErpAppNew/SX_OrderPackageDelete").key().custom(Endpoints::deletePackage));
        add(new Endpoint(staffSet + "SX_OrderProductDelete").key().custom(Endpoints::deleteProducts));
        add(new Endpoint(staffSet + "SX_OrderPackageAdd").key().custom(Endpoints::addPackage));
        add(new Endpoint(staffSet + "SX_OrderPayment").key().list("receipts").eq("OrderId", "orderId"));
        add(new Endpoint(staffSet + "SX_VipCard").key().list("vip_cards").eq("OrderId", "orderId"));
        add(new Endpoint(staffSet + "SX_OrderPhotoService").key().list("photo_services").eq("OrderId", "orderId"));
        add(new Endpoint(staffSet + "SX_UpdatePhotoServicer").key().update("photo_services").eq("Photoid", "id").eq("Orderid", "orderId")
                .set("photostate", "photostate").set("cameraman", "cameraman").set("makeupartist", "makeupartist").set("guide", "guide"));
        // 选片资料: the selection and layout-viewing fields of an order
        Endpoint selectService = new Endpoint(staffSet + "SX_UpdateSelectService").key().update("orders").eq("Orderid", "orderId");
        for (String f : new String[]{"selectday", "sptstate", "xdorder_xuanpianstaff", "xp_overdate", "kanbanriqi", "kanbanstate",
                "kanban_staff", "kanban_overdate", "sheji_staff", "yangqian_staff", "paiban_staff", "yanghou_staff", "sp_room",
                "spImport_photocount", "spcount", "spbook_photocount", "sp_remark"}) {
            selectService.set(f, f);
        }
        add(selectService);
        add(new Endpoint(staffSet + "SX_InquireOpRecordInfo").key().list("op_records").eq("orderid", "orderid").eq("cxtype", "cxtype")
                .from("StartDate", "update_time").to("EndDate", "update_time").page0("pageIndex", "pageSize"));
        add(new Endpoint("/erp/SX_ChildErpAppNew/SX_TakeAlbumProduct").key().list("take_album_products")
                .eq("OrderId", "orderId").eq("Currentfc", "currentfc"));
        add(new Endpoint("/erp/SX_ChildErpAppNew/SX_TakeAlbum").key().custom(Endpoints::takeAlbum));

        // OA (oasys): attendance, borrowings, approvals (Contact "__MC__/api/..."); the asset inventory's URL is in its QR code
        add(new Endpoint("/mc/api/5e6a1f2b3c4d7").staff().one("clock_rules").like("staff_id", "staff_ids")
                .select("name", "address", "longitude", "latitude", "radius", "flex_type", "flex_time", "banci_list"));
        add(new Endpoint("/mc/api/5e6a1f2b3c4d5").staff().custom(Endpoints::clockIn));
        add(new Endpoint("/mc/api/5e6a1f2b3c4d6").staff().custom(Endpoints::todayClockIns));
        add(new Endpoint("/mc/api/5e6a1f2b3c4d8").staff().list("borrows").eq("staff_id", "staff_id").eq("status", "status"));
        add(new Endpoint("/mc/api/5e6a1f2b3c4d9").staff().list("approvals")
                .eq("applicant_id", "applicant_id").like("approver_id", "approver_ids").like("cc_id", "cc_ids")
                .select("id", "title", "applicant_name", "status", "regdate"));
        add(new Endpoint("/mc/api/5e6a1f2b3c4da").staff().one("approvals").eq("id", "id"));
        add(new Endpoint("/oa/index/Assets/inventory").staff().custom(Endpoints::inventory));
        // ---- erp-sched: schedule slots (photo / picture selection / dress) of a day and shop, the orders found for a slot,
        // booking, moving and freeing slots; shops and kinds for the schedules; the scene picker; walk-in guests and CRM leads ----
        String[][] photo = {{"Customerid", "customerid"}, {"Phototype", "phototype"}, {"Ordernote", "photonote"}, {"Photodate", "photodate"}};
        String[][] select = {{"Customerid", "customerid"}, {"Select_order_name", "select_order_name"}, {"Spremarks", "ordernote"},
                {"Selectday", "selectday"}};
        String[][] dress = {{"phtotdress_type", "phtotdress_type"}, {"phototype", "phototype"}, {"photodate", "photodate"},
                {"ordernote", "photonote"}, {"choosedate", "choosedate"}};
        add(new Endpoint(staffSet + "SX_PhotoSchemeByDay").key().list("photo_schedules").from("Date", "day").to("Date", "day").eq("Code", "shop_code"));
        add(new Endpoint(staffSet + "SX_PhotoSchemeByMonth").key().custom(call -> monthCounts(call, "photo_schedules")));
        add(new Endpoint(staffSet + "SX_AddPhotoScheme").key().custom(call -> book(call, "photo_schedules", slot(call, "photo_schedules"), "photoid", "", photo)));
        add(new Endpoint(staffSet + "SX_ChangePhotoScheme").key().custom(call -> book(call, "photo_schedules", slot(call, "photo_schedules"), "photoid", call.param("Photoid"), photo)));
        add(new Endpoint("/erp/SX_ChildErpAppNew/SX_AddPhotoScheme").key().custom(call -> book(call, "photo_schedules",
                slot(call, "photo_schedules"), "photoid", call.param("Photoid").replace("null", ""), photo)));
        add(new Endpoint(staffSet + "SX_DeletePhotoScheme").key().custom(call -> free(call, "photo_schedules", "photoid", call.param("Photoid"))));
        add(new Endpoint(staffSet + "SX_SearchPhotoOrder").key().custom(call -> schemeSearch(call, "photo_schedules", "photoid", "phototime")));
        add(new Endpoint(staffSet + "SX_SelectPhotoSchemeByDay").key().list("select_schedules").from("Date", "day").to("Date", "day").eq("Code", "shop_code"));
        add(new Endpoint(staffSet + "SX_SelectPhotoSchemeByMonth").key().custom(call -> monthCounts(call, "select_schedules")));
        add(new Endpoint(staffSet + "SX_AddSelectPhotoScheme").key().custom(call -> book(call, "select_schedules", slot(call, "select_schedules"), "spid", "", select)));
        add(new Endpoint(staffSet + "SX_ChangeSelectPhotoScheme").key().custom(call -> book(call, "select_schedules", slot(call, "select_schedules"), "spid", call.param("Spid"), select)));
        add(new Endpoint(staffSet + "SX_DeleteSelectPhotoScheme").key().custom(call -> free(call, "select_schedules", "spid", call.param("Spid"))));
        add(new Endpoint(staffSet + "SX_SearchSelectPhotoOrder").key().custom(call -> schemeSearch(call, "select_schedules", "spid", "selectTime")));
        add(new Endpoint(staffSet + "SX_DressSchemeByDay").key().list("dress_schedules").from("Date", "day").to("Date", "day").eq("Code", "shop_code"));
        add(new Endpoint(staffSet + "SX_DressSchemeByMonth").key().custom(call -> monthCounts(call, "dress_schedules")));
        add(new Endpoint(staffSet + "SX_AddDressScheme").key().custom(call -> book(call, "dress_schedules", dressSlot(call), "photoid", "", dress)));
        add(new Endpoint(staffSet + "SX_ChangeDressScheme").key().custom(call -> book(call, "dress_schedules", dressSlot(call), "photoid", call.param("id"), dress)));
        add(new Endpoint(staffSet + "SX_DeleteDressScheme").key().custom(call -> free(call, "dress_schedules", "photoid", call.param("Photoid"))));
        add(new Endpoint(staffSet + "SX_SearchDressOrder").key().custom(call -> schemeSearch(call, "dress_schedules", "photoid", "dresschoosetime")));
        add(new Endpoint(staffSet + "SX_ScheduleShopSet").key().list("shops").eq("BrandClassId", "brandclass_id"));
        add(new Endpoint(staffSet + "SX_PhotoTypeSet").key().list("photo_types").eq("Code", "shop_code"));
        add(new Endpoint(staffSet + "SX_SelectPhotoTypeSet").key().list("select_photo_types").eq("Code", "shop_code"));
        add(new Endpoint(staffSet + "SX_IndoorSettingTheme").key().list("indoor_topics").eq("Code", "shop_code"));
        add(new Endpoint(staffSet + "SX_OutdoorSettingTheme").key().list("outdoor_topics").eq("Code", "shop_code"));
        add(new Endpoint(staffSet + "SX_IndoorSettingScene").key().list("indoor_scenes").eq("Code", "shop_code").eq("Topic", "topic"));
        add(new Endpoint(staffSet + "SX_OutdoorSettingScene").key().list("outdoor_scenes").eq("Code", "shop_code").eq("Topic", "topic"));
        // walk-in guests: flag 1 未进店, 2 已成交, 3 进店未成交, 5 进店流失; yjd_day the day expected in the shop
        add(new Endpoint(staffSet + "SX_GuestRegistration").key().custom(Endpoints::registerGuest));
        add(new Endpoint(staffSet + "SX_GuestDuplicate").key().custom(call -> call.store.find("guests", "customer_tel", call.param("Phone")) == null
                ? Reply.ok("可以登记", null) : Reply.fail("201", "该电话已登记")));
        // jktype: the kind of an ERP registration tile (0 所有, 1 已成交, 2 流失, 3 已进店, 4 未进店, 5 进店未成)
        add(new Endpoint(staffSet + "SX_InquireGuestInfo").key().list("guests").like("orderid", "customer_number", "customer_name", "customer_tel")
                .like("Keyword", "customer_number", "customer_name", "customer_tel").eq("Code", "consulation_shop_code")
                .where((r, c) -> c.param("jktype").isEmpty() || Arrays.asList(new String[][]{{"1", "2", "3", "5"}, {"2"}, {"5"}, {"2", "3", "5"},
                        {"1"}, {"3"}}[Integer.parseInt(c.param("jktype"))]).contains(r.getString("flag")))
                .from("StartDate", "yjd_day").to("EndDate", "yjd_day").page0("page", "limit"));
        add(new Endpoint(staffSet + "SX_CRMInquireGuestInfo").key().list("guests").like("orderid", "customer_number", "customer_name", "customer_tel")
                .eq("Code", "consulation_shop_code").from("StartDate", "yjd_day").to("EndDate", "yjd_day").page0("page", "limit"));
        add(new Endpoint(staffSet + "SX_GuestIntoStoreCount").key().custom(Endpoints::guestCounts));
        add(new Endpoint(staffSet + "SX_GuestUnmarkedCount").key().custom(Endpoints::guestCounts));
        add(new Endpoint(staffSet + "SX_CRMInquireGuestInfoSLHZ").key().custom(Endpoints::guestCounts));
        add(new Endpoint("/crm/index/App/getIntostoreList").list("guests").eq("flag", "flag").eq("consulation_shop_code", "consulation_shop_code")
                .like("content", "customer_name", "customer_tel").from("start", "yjd_day").to("end", "yjd_day").page0("page", "limit"));
        add(new Endpoint(staffSet + "SX_CRMGuestVerificationPhone").key().custom(call -> call.store.find("guests", "customer_tel", call.param("customer_tel")) == null
                ? Reply.ok("可以登记", null) : Reply.fail("201", "该电话已在CRM中")));
        add(new Endpoint(staffSet + "SX_CRMOpenGuestCRM").key().custom(Endpoints::openCrmLead));
        add(new Endpoint(staffSet + "SX_CRMAlterIntoStore").key().custom(Endpoints::alterIntoStore));
        add(new Endpoint(staffSet + "SX_CRMGuestHuiMen").key().custom(Endpoints::returnVisit));

        // ---- erp-home: the ERP tab's figures of the days (dayFigures: from the records the cards' lists show) and the
        // customers of the process kinds (home_customers: type = 预约进店, 拍照订单, 礼服订单, 化妆订单, 选片订单, 看版订单, 取件订单, 服务订单) ----
        for (String figures : new String[]{staffSet + "SX_HomeSummary", staffSet + "SX_ReceiptsCollect", "/erp/SX_ChildErpAppNew/SX_ShopSummary",
                staffSet + "SX_BossSummary", staffSet + "SX_BossSummaryChildren", staffSet + "SX_MainCountInfoGroupH"}) {
            add(new Endpoint(figures).key().custom(Endpoints::dayFigures));
        }
        add(new Endpoint(staffSet + "SX_HomeCustomerCount").key().custom(Endpoints::homeCustomerCounts));
        add(new Endpoint(staffSet + "SX_HomeCustomerList").key().list("home_customers").from("StartDate", "date").to("EndDate", "date")
                .eq("Code", "shop_code").eq("Type", "type"));
        // ---- erp-receipts: receipts (收款), 实收/营收 per shop, order counts and the 看版/拍照 lists of the ERP home cards ----
        // receipts: paymentdate, fundname (款项), payclass_id 1 一销 / 2 二销 / 3 其他, paytype; sale_receipts: 商品 (4) and 礼服 (1)
        String rcpt = "/erp/SXWebErpAppStaff/";
        String rcptChild = "/erp/SX_ChildErpAppNew/";
        add(new Endpoint(rcpt + "SX_MSPaymentcontent").key().custom(call -> receiptsWithTotal(call, Endpoints.RECEIPTS)));
        add(new Endpoint(rcpt + "SX_MSPaymentcontentXZ").key().custom(call -> receiptsWithTotal(call, Endpoints.SALE_RECEIPTS)));
        add(new Endpoint(rcptChild + "SX_MSPaymentcontent").key().list("receipts").eq("Code", "shop_code")
                .from("StartDate", "paymentdate").to("EndDate", "paymentdate").page0("pageIndex", "pageSize"));
        add(new Endpoint(rcpt + "SX_MSCardPaymentcontent").key().list("receipts").eq("Code", "shop_code")
                .where((r, c) -> r.getString("paytype").contains("卡"))
                .from("StartDate", "paymentdate").to("EndDate", "paymentdate").page0("pageIndex", "pageSize"));
        // the older ERP (10002 示例客户二, 10007): login; the receipts of 今日实收 (no payclass, no KXName) as a plain page, those of
        // a pay class or 拍照补款 (TodayReceiptDtail_Wedding_Activity) with their total; the children collection as /erp's
        Endpoint plainReceipts = TABLE.get(rcptChild + "SX_MSPaymentcontent");
        add(new Endpoint("/erp/v1/SXWebErpAppStaff/SX_StaffLogin").key().custom(Endpoints::login));
        add(new Endpoint("/erp/v1/SXWebErpAppStaff/SX_MSPaymentcontent").key().custom(call -> (call.param("payclass") + call.param("KXName")).isEmpty()
                ? plainReceipts.handle(call) : receiptsWithTotal(call, Endpoints.RECEIPTS)));
        TABLE.put("/erp/v1/SX_ChildErpAppNew/SX_MSPaymentcontent", plainReceipts);
        add(new Endpoint(rcpt + "SX_PayinStatistics").key().custom(Endpoints::payinStatistics));
        // its 实收统计 (ReceiptsStatisticsActivity, ReceiptsDetailsActivity of an erp61 staff member) as /erp's standard receipts
        add(new Endpoint("/erp/v1/SX_ChildErpAppNew/SX_PayinStatistics").key().custom(Endpoints::payinStatistics));
        add(new Endpoint("/erp/v1/SX_ChildErpAppNew/SX_ShopPayInDetails").key().custom(Endpoints::shopPayInDetails));
        add(new Endpoint(rcptChild + "SX_PayinStatistics").key().custom(Endpoints::payinStatistics));
        add(new Endpoint(rcpt + "SX_ShopPayInDetails").key().custom(Endpoints::shopPayInDetails));
        add(new Endpoint(rcptChild + "SX_ShopPayInDetails").key().custom(Endpoints::shopPayInDetails));
        add(new Endpoint(rcpt + "SX_RevenueStatistics").key().custom(Endpoints::revenueByShop));
        add(new Endpoint(rcptChild + "SX_RevenueStoreGrouping").key().custom(Endpoints::revenueByShop));
        add(new Endpoint(rcptChild + "SX_RevenueStoreGroupingDetails").key().custom(Endpoints::revenueByType));
        add(new Endpoint(rcpt + "SX_TodayOrderCount").key().custom(Endpoints::orderCountByShop));
        // process_orders: kind 看版 (targetdate the viewing day) or 拍照 (photodate the photo day)
        add(new Endpoint(rcpt + "SX_LookBoardOrder").key().list("process_orders").where((r, c) -> "看版".equals(r.getString("kind")))
                .eq("Code", "shop_code").from("StartDate", "targetdate").to("EndDate", "targetdate"));
        add(new Endpoint(rcpt + "SX_TodayTakePhoto").key().list("process_orders").where((r, c) -> "拍照".equals(r.getString("kind")))
                .eq("Code", "shop_code").like("Keyword", "orderId", "mname", "wname", "bbname")
                .from("StartDate", "photodate").to("EndDate", "photodate").page0("page", "limit"));
        // ---- erp-jj: JJ order statistics per group (摄影/选片/门市订单), all-store statistics (全店统计) and the orders of the
        // days (drunken_tang_style), all of the shop Code ----
        add(new Endpoint(staffSet + "SX_MarketOrderStatistics").key().custom(call -> groupOrders(call, "market_order_groups")));
        add(new Endpoint(staffSet + "SX_PanelOrderStatistics").key().custom(call -> groupOrders(call, "panel_order_groups")));
        add(new Endpoint(staffSet + "SX_PhotographyOrderStatistics").key().custom(call -> groupOrders(call, "photo_order_groups")));
        add(new Endpoint(staffSet + "SX_LsColorAllStoreStatistics").key().custom(Endpoints::storeFigures));
        add(new Endpoint(staffSet + "SX_LsColorAllMsg").key().list("orders").like("Key", "orderId", "mname", "wname")
                .eq("Code", "shop_code").from("StartDate", "create_time").to("EndDate", "create_time").page0("page", "limit"));
        // ---- erp-261: the 2.61 screens (homeDetails/V2_61) ----
        // 看板 / 拍照单 / 选片单 / 取件单 rows of the days (date), 20 a page from Page 0, Data {ordercount (rows of the page), mx}
        String child = "/erp/SX_ChildErpAppNew/";
        add(v261Works(child + "SX_LookBoard", "看板"));
        add(v261Works(child + "SX_TodayTakePhoto", "拍照"));
        add(v261Works(child + "SX_TodaySelectPhoto", "选片"));
        add(v261Works(child + "SX_TodayTakeAlbum", "取件"));
        add(new Endpoint(child + "SX_InStorePhotoTaking").key().custom(call -> v261Shooting(call, "instoredate")));
        add(new Endpoint(child + "SX_StartTakingPictures").key().custom(call -> v261Shooting(call, "pz_startdate")));
        add(new Endpoint(child + "SX_EndTakingPictures").key().custom(call -> v261Shooting(call, "pz_enddate")));
        add(new Endpoint(child + "SX_BossPayinStatistics").key().custom(call -> v261Receipts(call, true)));
        add(new Endpoint(child + "SX_PayinStatistics").key().custom(call -> v261Receipts(call, false)));
        add(new Endpoint(child + "SX_ShopPayInDetails").key().custom(Endpoints::v261PayTypes));
        add(new Endpoint(child + "SX_BossShopOrderGroupCount").key().custom(Endpoints::v261ShopCounts));
        // the 2.61 order search answers Data {ordercount (all hits), mx (the page)}, as TodayOrder_V2_61Activity reads it
        Endpoint search261 = new Endpoint(child + "SX_SearchOrder").key()
                .list("orders").like("Key", "orderId", "mname", "mphone", "wname", "wphone", "bbname")
                .eq("Code", "shop_code", "code").eq("salesstaff", "storeconsuitant1")
                .from("StartDate", "targetdate").to("EndDate", "targetdate").days("targetdate", "bbithdate");
        add(new Endpoint(child + "SX_SearchOrder").key().custom(call -> v261Page(search261.handle(call), call, "Page", call.param("Limit"), true)));
        // ---- ERP orders: the option lists of the Shenyang order form (hotel standards, teams, micro films, photo lines) ----
        for (String[] set : new String[][]{{"SX_HotelStandardSet", "hotel_standards"}, {"SX_TeamSet", "teams"},
                {"SX_MicroFilmSet", "micro_films"}, {"SX_PhotoLineSet", "photo_lines"}}) {
            add(new Endpoint(staffSet + set[0]).key().list(set[1]).eq("Code", "shop_code"));
        }
        // the older ERP of 示例客户二 answers the order screens the same: the order, its payments, the services (ServiceActivity)
        for (String name : new String[]{"SX_JumpOrder", "SX_OrderPayment", "SX_LaiColorServiceList", "SX_LaiColorServiceStart",
                "SX_LaiColorServiceEnd", "SX_LaiColorSelectRoom", "SX_LaiColorPhotoStudio", "SX_LaiColorDressRoom", "SX_LaiColorMakeupRoom"}) {
            TABLE.put("/erp/v1/SXWebErpAppStaff/" + name, TABLE.get(staffSet + name));
        }
    }

    private Endpoints() {
    }

    private static void add(Endpoint endpoint) {
        TABLE.put(endpoint.path, endpoint);
    }

    static Endpoint find(String path) {
        Endpoint endpoint = TABLE.get(path);
        // the older ERP (/erp/v1) has no SX_ChildErpAppNew; its staff-app paths answer as /erp's where no older shape is set
        if (endpoint == null && path.startsWith("/erp/v1/SXWebErpAppStaff/")) {
            endpoint = TABLE.get("/erp" + path.substring("/erp/v1".length()));
        }
        return endpoint;
    }

    /** A copy of the record with only these fields (those it has). */
    static JSONObject project(JSONObject record, String... fields) {
        JSONObject out = new JSONObject(true);
        for (String f : fields) {
            if (record.containsKey(f)) {
                out.put(f, record.get(f));
            }
        }
        return out;
    }

    /** The record is the call's company's, or of no company. */
    static boolean ofCompany(JSONObject record, Call call) {
        return !record.containsKey("company_id") || call.company.equals(record.getString("company_id"));
    }

    /** The staff record of parameters staff_id + token, when that token is the one of its last login. */
    static JSONObject loggedInStaff(Call call) {
        JSONObject staff = call.store.find("staff", "staff_id", call.param("staff_id"));
        String token = call.param("token");
        return staff != null && !token.isEmpty() && token.equals(staff.getString("token")) ? staff : null;
    }

    /** company_id -> the company's domain list (msg: the company name), each api_url pointing back at this server. */
    private static Reply companyDomain(Call call) {
        JSONObject company = call.store.find("companies", "company_id", call.param("company_id"));
        if (company == null) {
            return Reply.fail("201", "公司ID不存在", new JSONArray());
        }
        JSONArray domains = new JSONArray();
        for (Object o : company.getJSONArray("domains")) {
            JSONObject d = (JSONObject) o;
            JSONObject out = project(d, "configuration_id", "app_code", "valid_date", "appVersionType");
            out.put("api_url", "http://" + call.host + d.getString("path"));
            domains.add(out);
        }
        return Reply.ok(company.getString("company_name"), domains);
    }

    /** Name (staffnumber or staffname) + Password -> [the company's staff] with a new token; earlier tokens stop working. */
    private static Reply login(Call call) {
        String name = call.param("Name");
        for (JSONObject staff : call.store.all("staff")) {
            if (!name.isEmpty() && (name.equals(staff.getString("staffnumber")) || name.equals(staff.getString("staffname")))
                    && call.company.equals(staff.getString("company_id"))) {
                if (!call.param("Password").equals(staff.getString("password"))) {
                    return Reply.fail("201", "密码错误");
                }
                staff.put("token", UUID.randomUUID().toString().replace("-", ""));
                JSONObject user = project(staff, USER_FIELDS);
                JSONObject company = call.store.find("companies", "company_id", staff.getString("company_id"));
                user.put("group_company_name", company == null ? null : company.getString("company_name"));
                JSONArray data = new JSONArray();
                data.add(user);
                return Reply.ok("登录成功", data);
            }
        }
        return Reply.fail("201", "用户不存在");
    }

    /** staff_id + token, signed in header SIGN: OK while the token is the one of the last login, else code 99. */
    private static Reply remoteVerification(Call call) {
        String signed = "staff_id=" + call.param("staff_id") + "&token=" + call.param("token") + SIGN_SECRET;
        if (!md5(signed).equalsIgnoreCase(call.header("SIGN"))) {
            return Reply.fail("201", "签名错误");
        }
        if (loggedInStaff(call) == null) {
            return Reply.fail("99", "账号已在其他设备登录或登录已失效,请重新登录");
        }
        return Reply.ok("验证通过", null);
    }

    /** staff_id -> its token is dropped. */
    private static Reply logout(Call call) {
        JSONObject staff = call.store.find("staff", "staff_id", call.param("staff_id"));
        if (staff == null) {
            return Reply.fail("201", "用户不存在");
        }
        staff.remove("token");
        return Reply.ok("退出成功", null);
    }

    // ---- erp-entry ----

    /** A signature record sent for signing (order, brand, view type, record data, code) is kept; data.url is its signing page. */
    private static Reply signatureSubmit(Call call) {
        JSONObject record = new JSONObject(true);
        record.put("orderId", call.param("Orderid"));
        for (String f : new String[]{"brandid", "viewtype", "data", "type", "code"}) {
            record.put(f, call.param(f));
        }
        record.put("url", "http://" + call.host + "/sign/" + call.param("code"));
        call.store.all("e_signatures").add(record);
        return Reply.ok("提交成功", record);
    }

    /** The ticket picture of order code (type 1): data.url, the picture printImage draws of it. */
    private static Reply printPicture(Call call) {
        if (!"1".equals(call.param("type")) || call.store.find("orders", "orderId", call.param("code")) == null) {
            return Reply.fail("201", "订单不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("url", "http://" + call.host + "/mc/index/index/printImage?code=" + call.param("code"));
        return Reply.ok(data);
    }

    /** A PNG of order code's number as bars (each character's 8 bits, a black bar for 1), the width of a 58 mm ticket. */
    private static Reply printImage(Call call) {
        byte[] code = call.param("code").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(384, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 384; x++) {
            int bit = x / 3;
            boolean black = bit / 8 < code.length && (code[bit / 8] >> (7 - bit % 8) & 1) == 1;
            for (int y = 0; y < 48; y++) {
                picture.setRGB(x, y, black ? 0 : 0xFFFFFF);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(picture, "png", png);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return Reply.ok(png.toByteArray());
    }

    /** The next free order number of a shop for today: shop sn + yyyyMMdd + 3 digits. */
    private static Reply orderNumber(Call call) {
        String prefix = call.param("Sn") + java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        int n = 1;
        while (call.store.find("orders", "orderId", prefix + String.format("%03d", n)) != null) {
            n++;
        }
        return Reply.ok(prefix + String.format("%03d", n));
    }

    /** A new order from the form keys (lower-cased field names; OrderId -> orderId, the order date -> targetdate, order_micro_film
     * -> order_micro_film1 as the order's replies carry it) with its package PackageName of the order's shop (as SX_OrderPackageAdd
     * stores it); code 700 when the order number is taken. Data: the order id. */
    private static Reply openOrder(Call call) {
        String orderId = call.param("OrderId");
        if (orderId.isEmpty() || call.param("Consumption_type").isEmpty()) {
            return Reply.fail("201", "订单编号和消费类型不能为空");
        }
        if (call.store.find("orders", "orderId", orderId) != null) {
            return Reply.fail("700", "订单编号" + orderId + "已被使用，请刷新单号");
        }
        java.util.List<JSONObject> orders = call.store.all("orders");
        JSONObject order = new JSONObject(true);
        order.put("id", String.valueOf(1000 + orders.size()));
        order.put("orderId", orderId);
        order.put("customerid", "C" + (1000 + orders.size()));
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            if (!e.getKey().equals("OrderId") && !e.getKey().equalsIgnoreCase("Token")) {
                order.put(e.getKey().equals("order_micro_film") ? "order_micro_film1" : e.getKey().toLowerCase(), e.getValue());
            }
        }
        if (call.param("shop_code").isEmpty()) { // the form's 订单店面, else the user's shop
            order.put("shop_code", call.param("Code"));
            order.put("shop_name", call.param("ShopName"));
        }
        // the fields every order's detail reads, as the Shenyang form stores them where it gives none, and its customer
        order.putIfAbsent("isjieji", "0");
        order.putIfAbsent("ordertopic", "");
        order.putIfAbsent("dresstheme", "");
        order.putIfAbsent("xingming", order.getString("wname") + "/" + order.getString("mname"));
        order.put("targetdate", !call.param("OrderDate").isEmpty() ? call.param("OrderDate")
                : !call.param("Targetdate").isEmpty() ? call.param("Targetdate") : java.time.LocalDate.now().toString());
        orders.add(order);
        String price = call.param("PackagePrice");
        for (JSONObject p : call.store.all("packages")) {
            if (p.getString("package_name").equals(call.param("PackageName")) && p.getString("shop_code").equals(order.getString("shop_code"))) {
                price = price.isEmpty() ? p.getString("package_price") : price;
                orderPackage(call, orderId, p.getString("id"), price);
            }
        }
        // the order's total is its package's price: nothing paid yet, all of it owed
        order.put("total_money", price.isEmpty() ? "0" : price);
        order.put("payment_money", "0");
        order.put("nopayment_money", order.getString("total_money"));
        return Reply.ok("开单成功", orderId);
    }

    /** The channel, source, address and sales staff of the customer with the father's (contactm) or mother's (contactw) phone. */
    private static Reply customerChannel(Call call) {
        for (JSONObject order : call.store.all("orders")) {
            if ((!call.param("contactm").isEmpty() && call.param("contactm").equals(order.getString("mphone")))
                    || (!call.param("contactw").isEmpty() && call.param("contactw").equals(order.getString("wphone")))) {
                JSONObject channel = new JSONObject(true);
                channel.put("customer_channel", order.getString("customer_channel"));
                channel.put("customer_cource", order.getString("cssname"));
                channel.put("customer_address", order.getString("address"));
                channel.put("sales_staff", order.getString("sales_staff"));
                return Reply.ok(new JSONArray(java.util.Collections.singletonList(channel)));
            }
        }
        return Reply.fail("201", "无客户渠道信息");
    }

    /** The customer (of an order) whose father's or mother's phone is Phone, as the CRM shows it. */
    private static Reply customerByPhone(Call call) {
        for (JSONObject order : call.store.all("orders")) {
            boolean father = call.param("Phone").equals(order.getString("mphone"));
            if (father || call.param("Phone").equals(order.getString("wphone"))) {
                JSONObject customer = new JSONObject(true);
                customer.put("customer_number", order.getString("customerid"));
                customer.put("customer_sex", father ? "男" : "女");
                customer.put("customer_cource", order.getString("cssname"));
                customer.put("customer_address", order.getString("address"));
                customer.put("sales_staff", order.getString("storeconsuitant2"));
                return Reply.ok(new JSONArray(java.util.Collections.singletonList(customer)));
            }
        }
        return Reply.fail("201", "无此客户");
    }

    /** The package (PackageId) exists and each product of Products ("id|count|price;...") is one of the shop's. */
    private static Reply verifyPrice(Call call) {
        if (call.store.find("packages", "id", call.param("PackageId")) == null) {
            return Reply.fail("201", "包套不存在");
        }
        for (String line : call.param("Products").split(";")) {
            if (!line.isEmpty() && call.store.find("product_items", "id", line.split("\\|")[0]) == null) {
                return Reply.fail("201", "产品不存在: " + line);
            }
        }
        return Reply.ok("价格核对通过", null);
    }

    /** An operation record (who, which page, add/update/delete, what changed) kept with the order's records. */
    private static Reply operationRecord(Call call) {
        JSONObject record = new JSONObject(true);
        record.put("orderid", call.param("Customer_id"));
        record.put("cxtype", "erp");
        record.put("controller", call.param("ClassName"));
        record.put("action1", call.param("OperationType"));
        record.put("staff_name", call.param("UserName"));
        record.put("module", call.param("Model"));
        record.put("update_time", java.time.LocalDate.now().toString());
        record.put("old_data", call.param("OldData"));
        call.store.all("op_records").add(record);
        return Reply.ok("记录成功", null);
    }

    /** Products "id|count|price;..." added to order Orderid: each joins the extra products (exf) of the order's first package record. */
    private static Reply addProducts(Call call) {
        JSONObject target = null;
        for (JSONObject r : call.store.all("order_packages")) {
            if (call.param("Orderid").equals(r.getString("orderId"))) {
                target = r;
                break;
            }
        }
        if (target == null) {
            return Reply.fail("201", "该订单没有包套,请先添加包套");
        }
        for (String line : call.param("Products").split(";")) {
            String[] p = line.split("\\|");
            JSONObject product = call.store.find("product_items", "id", p[0]);
            if (product == null || p.length < 3) {
                return Reply.fail("201", "产品不存在: " + line);
            }
            JSONObject added = new JSONObject(true);
            added.put("id", p[0]);
            added.put("consumption_name", product.getString("item_name"));
            added.put("price", p[2]);
            added.put("number", p[1]);
            added.put("staffname", call.param("StaffName"));
            target.getJSONArray("exf").add(added);
        }
        return Reply.ok("添加成功", null);
    }

    /** Starts a service of an order in a room (postionname); code 700 with the running one when that kind still runs. */
    private static Reply serviceStart(Call call) {
        java.util.List<JSONObject> services = call.store.all("services");
        for (JSONObject s : services) {
            if (call.param("orderid").equals(s.getString("orderId")) && call.param("postion").equals(s.getString("postion"))
                    && s.getString("overtime").isEmpty()) {
                return Reply.fail("700", "该订单的" + s.getString("postion") + "服务尚未结束", new JSONArray(java.util.Collections.singletonList(s)));
            }
        }
        JSONObject service = new JSONObject(true);
        service.put("id", services.size() + 1);
        service.put("fid", -1);
        service.put("ischaoshi", 0);
        service.put("orderId", call.param("orderid"));
        service.put("shop_code", call.param("shop_code"));
        service.put("serverdate", java.time.LocalDate.now().toString());
        for (String f : new String[]{"xingming", "postion", "postionname", "servertype", "serviceman"}) {
            service.put(f, call.param(f));
        }
        service.put("starttime", java.time.LocalTime.now().format(java.time.format.DateTimeFormatter.ofPattern("HHmm")));
        service.put("overtime", "");
        service.put("totaltime", "");
        services.add(service);
        return Reply.ok("服务开始", new JSONArray(java.util.Collections.singletonList(service)));
    }

    /** Ends service idd: end time and minutes taken. */
    private static Reply serviceEnd(Call call) {
        JSONObject service = call.store.find("services", "id", call.param("idd"));
        if (service == null || !service.getString("overtime").isEmpty()) {
            return Reply.fail("201", "没有进行中的服务");
        }
        java.time.LocalTime now = java.time.LocalTime.now();
        java.time.LocalTime start = java.time.LocalTime.parse(service.getString("starttime"), java.time.format.DateTimeFormatter.ofPattern("HHmm"));
        service.put("overtime", now.format(java.time.format.DateTimeFormatter.ofPattern("HHmm")));
        service.put("totaltime", String.valueOf(Math.max(0, java.time.Duration.between(start, now).toMinutes())));
        return Reply.ok("服务结束", new JSONArray(java.util.Collections.singletonList(service)));
    }

    // ---- OA (oasys) ----

    /**
     * A clock-in at longitude/latitude (bd09): its distance to the staff's clock rule point is stored with it; a
     * normal one (in_out 1) outside the rule's radius is refused, a field one (in_out 2) is kept with its photo
     * file name and remark. The environment check the app reports comes in error.
     */
    private static Reply clockIn(Call call) {
        JSONObject rule = null;
        for (JSONObject r : call.store.all("clock_rules")) {
            if (("," + r.getString("staff_ids") + ",").contains("," + call.param("staff_id") + ",")) {
                rule = r;
            }
        }
        if (rule == null) {
            return Reply.fail("201", "今日没有打卡规则");
        }
        double distance = metres(rule.getDoubleValue("latitude"), rule.getDoubleValue("longitude"),
                Double.parseDouble(call.param("latitude")), Double.parseDouble(call.param("longitude")));
        boolean normal = !"2".equals(call.param("in_out"));
        if (normal && distance > rule.getDoubleValue("radius")) {
            return Reply.fail("201", "不在打卡范围内(距" + rule.getString("name") + Math.round(distance) + "米)");
        }
        List<JSONObject> records = call.store.all("clock_records");
        JSONObject record = new JSONObject(true);
        record.put("id", records.size() + 1);
        record.put("staffid", call.param("staff_id"));
        for (String f : new String[]{"longitude", "latitude", "address", "in_out", "error", "device", "wifi", "ip",
                "location_mode", "sys_app_info", "out_remark", "file"}) {
            record.put(f, call.param(f));
        }
        record.put("distance", Math.round(distance * 10) / 10.0);
        record.put("res", normal ? "正常" : "外勤");
        record.put("day", LocalDate.now().toString());
        record.put("regdate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        records.add(record);
        return Reply.ok("打卡成功", null);
    }

    /** The staff's clock-ins of today, as data.list. */
    private static Reply todayClockIns(Call call) {
        JSONArray list = new JSONArray();
        for (JSONObject r : call.store.all("clock_records")) {
            if (call.param("staff_id").equals(r.getString("staffid")) && LocalDate.now().toString().equals(r.getString("day"))) {
                list.add(r);
            }
        }
        return Reply.ok(new JSONObject().fluentPut("list", list));
    }

    /**
     * The inventory task of parameter id: without codes it only says whether the task is open; with codes[] (sound)
     * and bads[] (damaged) each known asset gets its state, the task keeps the result, and the reply names them.
     */
    private static Reply inventory(Call call) {
        JSONObject task = call.store.find("inventories", "id", call.param("id"));
        if (task == null || !"盘点中".equals(task.getString("status"))) {
            return Reply.fail("201", "盘点单不存在或已结束");
        }
        if (call.param("codes[]").isEmpty() && call.param("bads[]").isEmpty()) {
            return Reply.ok(task.getString("name"), null);
        }
        StringBuilder msg = new StringBuilder("盘点提交成功");
        int count = 0;
        int bads = 0;
        for (String[] kind : new String[][]{{"codes[]", "正常"}, {"bads[]", "损坏"}}) {
            for (String code : call.param(kind[0]).split(",")) {
                JSONObject asset = call.store.find("assets", "code", code.trim());
                if (asset == null) {
                    msg.append("\n未登记:").append(code);
                    continue;
                }
                asset.put("state", kind[1]);
                asset.put("inventory_id", task.getString("id"));
                msg.append("\n").append(kind[1]).append(":").append(asset.getString("name")).append("(").append(code).append(")");
                if (kind[1].equals("正常")) {
                    count++;
                } else {
                    bads++;
                }
            }
        }
        task.put("checked_by", call.param("staff_id"));
        task.put("count", count);
        task.put("bads", bads);
        return Reply.ok(msg.toString(), null).with("count", count).with("bads", bads);
    }

    /** Metres between two points (haversine, as the map's DistanceUtil). */
    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6378137.0 * Math.asin(Math.sqrt(h));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- CRM home, guest lists and detail ----

    /** The records whose fields equal the parameters (pairs: parameter, field); an empty parameter does not filter. */
    private static List<JSONObject> where(Call call, String collection, String... paramField) {
        List<JSONObject> out = new ArrayList<>();
        next:
        for (JSONObject r : call.store.all(collection)) {
            for (int i = 0; i < paramField.length; i += 2) {
                String v = call.param(paramField[i]);
                if (!v.isEmpty() && !v.equals(r.getString(paramField[i + 1]))) {
                    continue next;
                }
            }
            out.add(r);
        }
        return out;
    }

    /** The date lies between from and to (days; an empty bound does not limit); an empty date lies nowhere. */
    private static boolean inSpan(String date, String from, String to) {
        String d = day(date);
        return !d.isEmpty() && (from.isEmpty() || d.compareTo(day(from)) >= 0) && (to.isEmpty() || d.compareTo(day(to)) <= 0);
    }

    private static String day(String date) {
        String digits = date == null ? "" : date.replaceAll("[^0-9]", "");
        return digits.length() > 8 ? digits.substring(0, 8) : digits;
    }

    private static String percent(int part, int whole) {
        return (whole == 0 ? 0 : Math.round(part * 100f / whole)) + "%";
    }

    /** The CRM web pages' login: staffname (login name) + password of a staff member of the company. */
    private static Reply crmLogin(Call call) {
        String name = call.param("staffname");
        for (JSONObject staff : call.store.all("staff")) {
            if ((name.equals(staff.getString("staffnumber")) || name.equals(staff.getString("staffname")))
                    && call.company.equals(staff.getString("company_id"))) {
                return call.param("password").equals(staff.getString("password")) ? Reply.ok("登录成功", null) : Reply.fail("201", "密码错误");
            }
        }
        return Reply.fail("201", "用户不存在");
    }

    /** time (yesterday, today, week, month) -> the shop's guest counts of the guests registered in that span. */
    private static Reply homeShow(Call call) {
        LocalDate today = LocalDate.now();
        LocalDate from = today;
        LocalDate to = today;
        switch (call.param("time")) {
            case "yesterday": from = to = today.minusDays(1); break;
            case "week": from = today.with(DayOfWeek.MONDAY); to = today.with(DayOfWeek.SUNDAY); break;
            case "month": from = today.withDayOfMonth(1); to = today.withDayOfMonth(today.lengthOfMonth()); break;
            default: break;
        }
        int all = 0, valid = 0, store = 0, deal = 0, lost = 0;
        for (JSONObject c : where(call, "crm_customers", "shop_code", "shop_code")) {
            if (inSpan(c.getString("dj_day"), from.toString(), to.toString())) {
                all++;
                valid += "1".equals(c.getString("is_valid")) ? 1 : 0;
                store += "2".equals(c.getString("is_intostore")) ? 1 : 0;
                deal += "1".equals(c.getString("is_success")) ? 1 : 0;
                lost += "1".equals(c.getString("is_loss")) ? 1 : 0;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("毛客资", all);
        data.put("有效客资", valid);
        data.put("有效率", percent(valid, all));
        data.put("有效进店", store);
        data.put("进店率", percent(store, valid));
        data.put("有效新单", deal);
        data.put("成交率", percent(deal, store));
        data.put("流失客资", lost);
        return Reply.ok(data);
    }

    /** The referrals (customer_type 2) registered from start to end in the shop (and department_id): mkz guests,
     * order of them dealt, rate; list: the same per staff member of field staff (default dj_staff). */
    private static Reply introduceCount(Call call) {
        String by = call.param("staff").isEmpty() ? "dj_staff" : call.param("staff");
        Map<String, int[]> perStaff = new LinkedHashMap<>();
        int[] total = new int[2];
        for (JSONObject c : where(call, "crm_customers", "shop_code", "shop_code", "department_id", "dj_department_id")) {
            if ("2".equals(c.getString("customer_type")) && inSpan(c.getString("dj_day"), call.param("start"), call.param("end"))) {
                int deal = "1".equals(c.getString("is_success")) ? 1 : 0;
                int[] n = perStaff.computeIfAbsent(String.valueOf(c.getString(by)), k -> new int[2]);
                n[0]++;
                n[1] += deal;
                total[0]++;
                total[1] += deal;
            }
        }
        JSONObject list = new JSONObject(true);
        for (Map.Entry<String, int[]> e : perStaff.entrySet()) {
            JSONObject row = introduceRow(e.getValue());
            row.put("staff", e.getKey());
            list.put(e.getKey(), row);
        }
        JSONObject data = introduceRow(total);
        data.put("list", list);
        return Reply.ok(data);
    }

    private static JSONObject introduceRow(int[] n) {
        JSONObject row = new JSONObject(true);
        row.put("mkz", n[0]);
        row.put("order", n[1]);
        row.put("rate", percent(n[1], n[0]));
        return row;
    }

    /** The staff member's work from start to end: guests registered, track records, appointments, and their guests
     * (sales_staff_id, allotted in the span) come to the shop, dealt and lost. */
    private static Reply myWork(Call call) {
        String me = call.param("staff_id");
        String from = call.param("start");
        String to = call.param("end");
        int add = 0, track = 0, invite = 0, store = 0, order = 0, loss = 0;
        for (JSONObject c : call.store.all("crm_customers")) {
            add += me.equals(c.getString("dj_staff_id")) && inSpan(c.getString("dj_day"), from, to) ? 1 : 0;
            if (me.equals(c.getString("sales_staff_id")) && inSpan(c.getString("fp_day"), from, to)) {
                store += "2".equals(c.getString("is_intostore")) || "3".equals(c.getString("is_intostore")) ? 1 : 0;
                order += "1".equals(c.getString("is_success")) ? 1 : 0;
                loss += "1".equals(c.getString("is_loss")) ? 1 : 0;
            }
        }
        for (JSONObject log : call.store.all("crm_track_logs")) {
            if (me.equals(log.getString("sales_staff_id")) && inSpan(log.getString("sales_day"), from, to)) {
                track++;
                invite += "3".equals(log.getString("no_track")) ? 1 : 0;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("add_count", add);
        data.put("track_count", track);
        data.put("invite_count", invite);
        data.put("intostore_count", store);
        data.put("order_count", order);
        data.put("loss_count", loss);
        return Reply.ok(data);
    }

    private static final String[] TRACK_RESULTS = {"", "继续追踪", "驳回", "邀约进店", "不在追踪"};
    private static final List<String> NOT_GUEST_FIELDS = Arrays.asList("token", "staff_id", "shop_code", "noTrack", "id",
            "customer_id", "sales_remark", "reason", "reject_reason");

    /** A track record of the guest customer_id (or id) by the staff member; the other parameters update the guest;
     * noTrack 1 继续追踪, 2 驳回 (is_valid 4), 3 邀约进店 (yjd_action_day today), 4 不在追踪 (is_loss 1, loss_cause = reason). */
    private static Reply sales(Call call) {
        String id = call.param("customer_id").isEmpty() ? call.param("id") : call.param("customer_id");
        JSONObject guest = call.store.find("crm_customers", "id", id);
        int noTrack = call.param("noTrack").matches("[1-4]") ? Integer.parseInt(call.param("noTrack")) : 0;
        if (guest == null || noTrack == 0) {
            return Reply.fail("201", guest == null ? "客资不存在" : "缺少参数 noTrack");
        }
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            if (!NOT_GUEST_FIELDS.contains(e.getKey())) {
                guest.put(e.getKey(), e.getValue());
            }
        }
        if (noTrack == 2) {
            guest.put("is_valid", "4");
            guest.put("reject_reason", call.param("reject_reason"));
        } else if (noTrack == 3) {
            guest.put("yjd_action_day", LocalDate.now().toString());
        } else if (noTrack == 4) {
            guest.put("is_loss", "1");
            guest.put("loss_cause", call.param("reason"));
        }
        guest.put("last_trackday", LocalDate.now().toString());
        JSONObject staff = loggedInStaff(call);
        List<JSONObject> logs = call.store.all("crm_track_logs");
        int last = 0;
        for (JSONObject log : logs) {
            last = Math.max(last, log.getIntValue("id"));
        }
        JSONObject log = new JSONObject(true);
        log.put("id", last + 1);
        log.put("customer_id", id);
        log.put("sales_day", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        log.put("sales_staff_id", staff.getString("staff_id"));
        log.put("sales_staff", staff.getString("staffname"));
        log.put("tel_static", TRACK_RESULTS[noTrack]);
        log.put("customer_intention", guest.getString("customer_intention"));
        log.put("sales_remark", (call.param("reason") + call.param("reject_reason") + " " + call.param("sales_remark")).trim());
        log.put("sales_remark_img", "");
        log.put("no_track", String.valueOf(noTrack));
        logs.add(0, log);
        return Reply.ok("操作成功", log);
    }

    private static Reply deleteCustomer(Call call) {
        return call.store.all("crm_customers").removeIf(c -> call.param("id").equals(c.getString("id")))
                ? Reply.ok("删除成功", null) : Reply.fail("201", "客资不存在");
    }

    // ---- crm-b: CRM pickers, guest forms, channel costs, CRM statistics ----

    /** The records of the collection whose fields equal the parameters (pairs: parameter, field; an empty parameter does not filter),
     * of the call's company. */
    private static List<JSONObject> matching(Call call, String collection, String... paramField) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : call.store.all(collection)) {
            boolean ok = ofCompany(r, call);
            for (int i = 0; i < paramField.length; i += 2) {
                String v = call.param(paramField[i]);
                ok &= v.isEmpty() || v.equals(r.getString(paramField[i + 1]));
            }
            if (ok) {
                out.add(r);
            }
        }
        return out;
    }

    /** The parameters of a form, less the login ones; "key[]" (one value per guest group) is stored as key. */
    private static JSONObject formFields(Call call) {
        JSONObject record = new JSONObject(true);
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            if (!e.getKey().equals("token") && !e.getKey().equals("Token")) {
                record.put(e.getKey().replace("[]", ""), e.getValue());
            }
        }
        return record;
    }

    private static int nextId(List<JSONObject> records) {
        int max = 0;
        for (JSONObject r : records) {
            max = Math.max(max, r.getIntValue("id"));
        }
        return max + 1;
    }

    /** 客资提报 / 转介绍提报: a new guest of the staff member's shop, registered today by the staff member. */
    private static Reply addGuest(Call call) {
        JSONObject guest = formFields(call);
        if (guest.getString("customer_name") == null || guest.getString("customer_name").isEmpty()
                || guest.getString("customer_tel") == null || guest.getString("customer_tel").isEmpty()) {
            return Reply.fail("201", "客户姓名和电话不能为空");
        }
        JSONObject staff = loggedInStaff(call);
        List<JSONObject> guests = call.store.all("crm_customers");
        guest.put("id", String.valueOf(nextId(guests)));
        guest.putIfAbsent("shop_code", staff.getString("shop_code"));
        if (guest.getString("dj_staff_id") == null || guest.getString("dj_staff_id").isEmpty()) {
            guest.put("dj_staff_id", staff.getString("staff_id"));
            guest.put("dj_staff", staff.getString("staffname"));
        }
        guest.put("dj_department_id", staff.getString("department_id"));
        guest.putIfAbsent("customer_type", guest.containsKey("zjs_from") ? "2" : "1"); // 2: a referral (转介绍)
        guests.add(registeredToday(guest));
        return Reply.ok("提报成功<br/>客户: " + guest.getString("customer_name"), guest);
    }

    /** A new CRM guest, registered today: not yet valid, lost or dealt; assigned today (is_fp 1, status 已分配) when a tracker
     * (sales_staff_id) was chosen, else unassigned (2, 未分配). */
    private static JSONObject registeredToday(JSONObject guest) {
        guest.put("dj_day", LocalDate.now().toString());
        guest.putIfAbsent("is_valid", "2");
        guest.put("is_loss", "2");
        guest.put("is_success", "2");
        boolean tracked = guest.getString("sales_staff_id") != null && !guest.getString("sales_staff_id").isEmpty();
        guest.put("is_fp", tracked ? "1" : "2");
        guest.put("fp_day", tracked ? LocalDate.now().toString() : "");
        guest.put("status", tracked ? "已分配" : "未分配");
        return guest;
    }

    /** 客资分配: the guests cid ("id1,id2,") go to the staff member sales_staff_id. */
    private static Reply assignGuests(Call call) {
        JSONObject to = call.store.find("crm_shop_staffs", "id", call.param("sales_staff_id"));
        int n = 0;
        for (String id : call.param("cid").split(",")) {
            JSONObject guest = call.store.find("crm_customers", "id", id.trim());
            if (guest != null && to != null) {
                guest.put("sales_staff_id", to.getString("id"));
                guest.put("sales_staff", to.getString("staffname"));
                guest.put("is_fp", "1");
                guest.put("fp_day", LocalDate.now().toString());
                guest.put("status", "已分配");
                n++;
            }
        }
        return n == 0 ? Reply.fail("201", "分配失败") : Reply.ok("分配成功", null);
    }

    /** 网付订单 (ERP 6+1): the order's defaults — the guest, option lists of the shop, required fields per consumption type. */
    private static Reply onlineOrderShow(Call call) {
        JSONObject guest = call.store.find("crm_customers", "id", call.param("id"));
        if (guest == null) {
            return Reply.fail("201", "客资不存在");
        }
        String shop = call.param("shop_code");
        JSONObject info = new JSONObject(true);
        info.put("dt_s_consumptiontype", matching(call, "crm_order_consumption_types", "shop_code", "shop_code"));
        info.put("dt_s_hospitalset", matching(call, "hospitals", "shop_code", "shop_code"));
        info.put("dt_s_acceptoraddress", matching(call, "receiving_sites", "shop_code", "shop_code"));
        info.put("dt_s_packageset", matching(call, "packages", "shop_code", "shop_code"));
        info.put("dt_c_paymenttype", call.store.all("crm_payment_types"));
        info.put("dt_s_customerareaset", matching(call, "customer_zones", "shop_code", "shop_code"));
        JSONObject data = new JSONObject(true);
        data.put("orderInfo", info);
        data.put("rec", matching(call, "outlets_receptions", "shop_code", "shop_code"));
        data.put("cameraman", matching(call, "photographers", "shop_code", "shop_code"));
        data.put("dipian", call.store.all("crm_dipian"));
        data.put("cusInfo", guest);
        data.put("order_sn", shop + LocalDate.now().toString().replace("-", "") + (call.store.all("crm_online_orders").size() + 1));
        data.put("today", LocalDate.now().toString());
        return Reply.ok(data);
    }

    /** 网付订单: the order of the guest customer_id; the guest has dealt. */
    private static Reply onlineOrder(Call call) {
        if (call.store.find("staff", "token", call.param("token")) == null) {
            return Reply.fail("99", "登录已失效,请重新登录");
        }
        JSONObject order = formFields(call);
        List<JSONObject> orders = call.store.all("crm_online_orders");
        order.put("id", String.valueOf(nextId(orders)));
        orders.add(order);
        JSONObject guest = call.store.find("crm_customers", "id", call.param("customer_id"));
        if (guest != null) {
            guest.put("is_success", "1");
        }
        return Reply.ok("提交成功", order);
    }

    /** 渠道花费 of the day cost_date (department, channel name, shop or region); page from 0; total: the sum. */
    private static Reply channelCosts(Call call) {
        List<JSONObject> hits = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        String department = call.param("department_id").equals("0") ? "" : call.param("department_id"); // 0: none chosen
        for (JSONObject r : matching(call, "crm_channel_costs", "shop_code", "shop_code", "cost_date", "cost_date",
                "belong_shop_code", "belong_shop_code", "city_id", "city_id", "province_id", "province_id")) {
            if (r.getString("channel_name").contains(call.param("channel_name"))
                    && (department.isEmpty() || department.equals(r.getString("department_id")))) {
                hits.add(r);
                total = total.add(r.getBigDecimal("cost"));
            }
        }
        int limit = call.param("limit").isEmpty() ? hits.size() : Integer.parseInt(call.param("limit"));
        int from = Math.min(hits.size(), (call.param("page").isEmpty() ? 0 : Integer.parseInt(call.param("page"))) * limit);
        JSONObject data = new JSONObject(true);
        data.put("count", hits.size());
        data.put("total", total.toPlainString());
        data.put("data", hits.subList(from, Math.min(hits.size(), from + limit)));
        return Reply.ok(data);
    }

    /** 客服部转介绍 of one staff member: the referrals (customer_type 2) whose field staff (dj_staff) is search_staff,
     * registered from start to end: mkz, order (dealt), rate, list (page from 0). */
    private static Reply staffConversion(Call call) {
        String by = call.param("staff").isEmpty() ? "dj_staff" : call.param("staff");
        List<JSONObject> hits = new ArrayList<>();
        int deals = 0;
        for (JSONObject g : matching(call, "crm_customers", "shop_code", "shop_code")) {
            String day = g.getString("dj_day") == null ? "" : g.getString("dj_day");
            if ("2".equals(g.getString("customer_type")) && call.param("search_staff").equals(g.getString(by))
                    && (call.param("start").isEmpty() || day.compareTo(call.param("start")) >= 0)
                    && (call.param("end").isEmpty() || day.compareTo(call.param("end")) <= 0)) {
                hits.add(g);
                deals += "1".equals(g.getString("is_success")) ? 1 : 0;
            }
        }
        int limit = call.param("limit").isEmpty() ? hits.size() : Integer.parseInt(call.param("limit"));
        int from = Math.min(hits.size(), (call.param("page").isEmpty() ? 0 : Integer.parseInt(call.param("page"))) * limit);
        return Reply.ok(null).with("mkz", hits.size()).with("order", deals)
                .with("rate", (hits.isEmpty() ? 0 : Math.round(deals * 100f / hits.size())) + "%")
                .with("list", hits.subList(from, Math.min(hits.size(), from + limit)));
    }

    // ---- erp-detail handlers ----
    private static final Endpoint MY_ORDERS = new Endpoint("").list("orders").eq("StaffName", "storeconsuitant1")
            .eq("Code", "shop_code").from("StartDate", "targetdate").to("EndDate", "targetdate");
    private static final Endpoint ADD_EMPLOYEE_SAID = new Endpoint("").insert("employee_saids", "id")
            .set("typename", "typename").set("sendman", "sendman").set("info", "info").set("orderid", "orderid");

    /** The staff member's orders of the days (as SX_MyOrder): all of them, the valid ("1") and the invalid ("0"). */
    private static Reply myOrderCount(Call call) {
        int all = 0, valid = 0, invalid = 0;
        for (Object o : (JSONArray) MY_ORDERS.handle(call).data) {
            String v = ((JSONObject) o).getString("valid");
            all++;
            valid += "1".equals(v) ? 1 : 0;
            invalid += "0".equals(v) ? 1 : 0;
        }
        JSONObject counts = new JSONObject(true);
        counts.put("allcount", all);
        counts.put("yxcount", valid);
        counts.put("wxcount", invalid);
        JSONArray data = new JSONArray();
        data.add(counts);
        return Reply.ok(data);
    }

    /** Drops the records whose field equals the parameter. */
    private static Reply remove(Call call, String collection, String field, String param) {
        String value = call.param(param);
        boolean removed = !value.isEmpty() && call.store.all(collection).removeIf(r -> value.equals(r.getString(field)));
        return removed ? Reply.ok("删除成功", null) : Reply.fail("201", "记录不存在");
    }

    /** A note on an order, stamped with the time it was posted. */
    private static Reply addEmployeeSaid(Call call) {
        if (call.param("info").isEmpty() || call.param("orderid").isEmpty()) {
            return Reply.fail("201", "缺少参数");
        }
        Reply reply = ADD_EMPLOYEE_SAID.handle(call);
        ((JSONObject) reply.data).put("createtime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        return reply;
    }

    /** The order's package PackageId (its yxp[0].id) with its products. */
    private static Reply deletePackage(Call call) {
        boolean removed = call.store.all("order_packages").removeIf(r -> call.param("OrderId").equals(r.getString("orderId"))
                && call.param("PackageId").equals(r.getJSONArray("yxp").getJSONObject(0).getString("id")));
        return removed ? Reply.ok("删除成功", null) : Reply.fail("201", "记录不存在");
    }

    /** The products Cid ("id;id") of the order's packages. */
    private static Reply deleteProducts(Call call) {
        List<String> ids = Arrays.asList(call.param("Cid").split(";"));
        int removed = 0;
        for (JSONObject r : call.store.all("order_packages")) {
            if (call.param("OrderId").equals(r.getString("orderId"))) {
                for (String group : new String[]{"yxf", "exf"}) {
                    JSONArray products = r.getJSONArray(group);
                    int before = products.size();
                    products.removeIf(p -> ids.contains(((JSONObject) p).getString("id")));
                    removed += before - products.size();
                }
            }
        }
        return removed > 0 ? Reply.ok("删除成功", null) : Reply.fail("201", "记录不存在");
    }

    /** A package for the order (no products yet). */
    private static Reply addPackage(Call call) {
        if (call.param("OrderId").isEmpty() || call.param("PackageId").isEmpty()) {
            return Reply.fail("201", "缺少参数");
        }
        orderPackage(call, call.param("OrderId"), call.param("PackageId"), call.param("PackagePrice"));
        return Reply.ok("添加成功", null);
    }

    /** The order's record of package id (named PackageName) at the price, no products yet. */
    private static void orderPackage(Call call, String orderId, String id, String price) {
        JSONObject pack = new JSONObject(true);
        pack.put("id", id);
        pack.put("consumption_name", call.param("PackageName"));
        pack.put("price", price);
        JSONObject record = new JSONObject(true);
        record.put("orderId", orderId);
        record.put("yxp", new JSONArray(Arrays.<Object>asList(pack)));
        record.put("yxf", new JSONArray());
        record.put("exf", new JSONArray());
        call.store.all("order_packages").add(record);
    }

    /** The products cid ("id;id;") of the order's service Currentfc are taken away by Staffname today. */
    private static Reply takeAlbum(Call call) {
        List<String> ids = Arrays.asList(call.param("cid").split(";"));
        int taken = 0;
        for (JSONObject r : call.store.all("take_album_products")) {
            if (call.param("orderid").equals(r.getString("orderId")) && ids.contains(r.getString("id"))) {
                r.put("getuser", call.param("Staffname"));
                r.put("take_away_date", LocalDate.now().toString());
                r.put("whether_already_take", "已取件");
                taken++;
            }
        }
        return taken > 0 ? Reply.ok("取件成功", null) : Reply.fail("201", "未选择产品");
    }

    // ---- erp-sched ----
    /** The fields a slot keeps when it is freed. */
    private static final List<String> SLOT_FIELDS = Arrays.asList("day", "shop_code", "pcid", "pctime", "area");

    /** The company's ERP is the children version (appVersionType of its domains). */
    private static boolean childrenVersion(Call call) {
        return call.store.find("companies", "company_id", call.company).getJSONArray("domains").stream()
                .anyMatch(d -> "ChildrenVersion".equals(((JSONObject) d).getString("appVersionType")));
    }

    /** The slot Pcid of the collection, or null. */
    private static JSONObject slot(Call call, String collection) {
        return call.store.find(collection, "pcid", call.param("Pcid"));
    }

    /** The dress slot of the day (pcday) and time (pctime) of the shop Code, or null. */
    private static JSONObject dressSlot(Call call) {
        for (JSONObject r : call.store.all("dress_schedules")) {
            if (call.param("Code").equals(r.getString("shop_code")) && call.param("pctime").equals(r.getString("pctime"))
                    && digits(call.param("pcday")).equals(digits(r.getString("day")))) {
                return r;
            }
        }
        return null;
    }

    private static String digits(String date) {
        return date == null ? "" : date.replaceAll("[^0-9]", "");
    }

    /** The slot booked for the order of the body (Orderid or orderid) with the fields of the body; with keepId (a move) the
     * booking keepId leaves its old slot and keeps its id, else it gets the next id. */
    private static Reply book(Call call, String collection, JSONObject slot, String idField, String keepId, String[][] bodyToField) {
        String orderId = call.param("Orderid").isEmpty() ? call.param("orderid") : call.param("Orderid");
        if (slot == null || orderId.isEmpty()) {
            return Reply.fail("201", slot == null ? "排程时段不存在" : "缺少订单号");
        }
        if (!slot.getString("orderId").isEmpty() && !keepId.equals(slot.getString(idField))) {
            return Reply.fail("201", "该时段已有排程");
        }
        int next = 1;
        for (JSONObject r : call.store.all(collection)) {
            String id = r.getString(idField);
            next = id != null && id.matches("[0-9]+") ? Math.max(next, Integer.parseInt(id) + 1) : next;
        }
        if (!keepId.isEmpty()) {
            free(call, collection, idField, keepId);
        }
        slot.put("orderId", orderId);
        slot.put(idField, keepId.isEmpty() ? String.valueOf(next) : keepId);
        for (String[] f : bodyToField) {
            slot.put(f[1], call.param(f[0]));
        }
        return Reply.ok("排程成功", null);
    }

    /** The slot of booking id is free again. */
    private static Reply free(Call call, String collection, String idField, String id) {
        int freed = 0;
        for (JSONObject r : call.store.all(collection)) {
            if (!id.isEmpty() && id.equals(r.getString(idField))) {
                r.keySet().removeIf(k -> !SLOT_FIELDS.contains(k));
                r.put("orderId", "");
                freed++;
            }
        }
        return freed > 0 ? Reply.ok("删除成功", null) : Reply.fail("201", "排程不存在");
    }

    /** The booked slots of the shop Code per day of the month of Date: riqi (yyyy-MM-dd), pccount, xingqi. */
    private static Reply monthCounts(Call call, String collection) {
        Map<String, Integer> counts = new java.util.TreeMap<>();
        String month = digits(call.param("Date")).substring(0, 6);
        for (JSONObject r : call.store.all(collection)) {
            if (call.param("Code").equals(r.getString("shop_code")) && digits(r.getString("day")).startsWith(month)
                    && !r.getString("orderId").isEmpty()) {
                counts.merge(r.getString("day"), 1, Integer::sum);
            }
        }
        JSONArray days = new JSONArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JSONObject day = new JSONObject(true);
            day.put("riqi", e.getKey());
            day.put("pccount", String.valueOf(e.getValue()));
            day.put("xingqi", "周" + "一二三四五六日".charAt(LocalDate.parse(e.getKey()).getDayOfWeek().getValue() - 1));
            days.add(day);
        }
        return Reply.ok(days);
    }

    /** The orders of the shop Code matching Keyword (number, names, phones), each with its bookings in the collection
     * (one row a booking: id = its idField, timeField = its slot time), or one row without id; page / limit from page 0. */
    private static Reply schemeSearch(Call call, String collection, String idField, String timeField) {
        JSONArray rows = new JSONArray();
        String key = call.param("Keyword");
        for (JSONObject o : call.store.all("orders")) {
            boolean hit = key.isEmpty();
            for (String f : new String[]{"orderId", "mname", "wname", "mphone", "wphone", "bbname"}) {
                hit |= o.getString(f) != null && o.getString(f).contains(key);
            }
            if (!hit || !call.param("Code").equals(o.getString("shop_code"))) {
                continue;
            }
            JSONObject order = project(o, "customerid", "targetdate", "total_money", "nopayment_money", "consumption_type");
            order.put("orderid", o.getString("orderId"));
            order.put("xingming", o.getString("wname") + "/" + o.getString("mname"));
            if (collection.equals("dress_schedules")) { // the dress rows' order day as yyyyMMdd, as DressSchemeOrderAdapter reads it
                order.put("targetdate", digits(o.getString("targetdate")));
            }
            int before = rows.size();
            for (JSONObject b : call.store.all(collection)) {
                if (o.getString("orderId").equals(b.getString("orderId"))) {
                    JSONObject row = new JSONObject(true);
                    row.putAll(order);
                    row.putAll(b);
                    row.put("id", b.getString(idField));
                    row.put(timeField, b.getString("pctime"));
                    if (collection.equals("photo_schedules") && childrenVersion(call)) { // as SchemePhotographCommint61Activity reads it
                        row.put("photodate", digits(b.getString("photodate")));
                    } else if (!digits(b.getString("photodate")).isEmpty()) { // elsewhere as the commit screens and DressSchemeOrderAdapter parse it
                        row.put("photodate", LocalDate.parse(digits(b.getString("photodate")).substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE) + "T00:00:00");
                    }
                    if (b.containsKey("selectday")) { // as SchemePanelCommintActivity and SchemePanelCommint61Activity read it
                        row.put("selectday", digits(b.getString("selectday")));
                    }
                    if (b.containsKey("choosedate")) { // a dress booking's row: its 挑选时间 the booked day
                        row.put("targetdate", digits(b.getString("choosedate")));
                    }
                    rows.add(row);
                }
            }
            if (rows.size() == before) {
                rows.add(order);
            }
        }
        int limit = call.param("limit").isEmpty() ? rows.size() : Integer.parseInt(call.param("limit"));
        int start = Math.min(rows.size(), (call.param("page").isEmpty() ? 0 : Integer.parseInt(call.param("page"))) * limit);
        return Reply.ok(new JSONArray(rows.subList(start, Math.min(rows.size(), start + limit))));
    }

    /** A walk-in guest from the body (keys lower-cased), expected in the shop today unless Yjd_day is sent, not yet in
     * the shop (flag 1); customer name and phone are required. Data: the new guest's number. */
    private static Reply registerGuest(Call call) {
        if (call.param("Customer_name").isEmpty() || call.param("Customer_tel").isEmpty()) {
            return Reply.fail("201", "客户姓名和电话不能为空");
        }
        List<JSONObject> guests = call.store.all("guests");
        JSONObject guest = new JSONObject(true);
        guest.put("id", String.valueOf(guests.size() + 1));
        guest.put("customer_number", nextGuestNumber(call));
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            if (!e.getKey().equals("Token")) {
                guest.put(e.getKey().toLowerCase(), e.getValue());
            }
        }
        JSONObject source = call.store.find("customer_sources", "id", call.param("Customer_cource_id"));
        if (call.param("Customer_cource").isEmpty() && source != null) { // the Shenyang form sends the source by its id
            guest.put("customer_cource", source.getString("cus_name"));
        }
        guest.put("consulation_shop_code", call.param("Shop_code"));
        guest.put("consulation_shop_name", call.param("Shop_name"));
        guest.put("yjd_day", call.param("Yjd_day").isEmpty() ? LocalDate.now().toString() : call.param("Yjd_day"));
        guest.put("flag", "1");
        guest.put("is_intostore", "未进店");
        guests.add(guest);
        return Reply.ok("登记成功", guest.getString("customer_number"));
    }

    /** The guests of the shop Code expected between StartDate and EndDate, counted by flag: the ERP keys (allcount, newcount,
     * jdwccount, wjdcount, ycjcount, lscount, wycount) and the CRM keys (all, notJd, succ, loss). */
    private static Reply guestCounts(Call call) {
        Map<String, Integer> flags = new LinkedHashMap<>();
        int all = 0;
        for (JSONObject g : call.store.all("guests")) {
            String day = digits(g.getString("yjd_day"));
            day = day.length() > 8 ? day.substring(0, 8) : day;
            if (call.param("Code").equals(g.getString("consulation_shop_code")) && day.compareTo(digits(call.param("StartDate"))) >= 0
                    && day.compareTo(digits(call.param("EndDate"))) <= 0) {
                all++;
                flags.merge(g.getString("flag"), 1, Integer::sum);
            }
        }
        JSONObject counts = new JSONObject(true);
        counts.put("allcount", String.valueOf(all));
        counts.put("newcount", String.valueOf(flags.getOrDefault("2", 0) + flags.getOrDefault("3", 0) + flags.getOrDefault("5", 0)));
        counts.put("jdwccount", String.valueOf(flags.getOrDefault("3", 0)));
        counts.put("wjdcount", String.valueOf(flags.getOrDefault("1", 0)));
        counts.put("ycjcount", String.valueOf(flags.getOrDefault("2", 0)));
        counts.put("lscount", String.valueOf(flags.getOrDefault("5", 0)));
        counts.put("wycount", String.valueOf(flags.getOrDefault("1", 0)));
        counts.put("all", String.valueOf(all));
        counts.put("notJd", counts.get("wjdcount"));
        counts.put("succ", counts.get("ycjcount"));
        counts.put("loss", counts.get("lscount"));
        return Reply.ok(new JSONArray(Arrays.<Object>asList(counts)));
    }

    /** 进店登记 in the new CRM mode, from the body (the registertocrm form keys and the staff and shop); name and phone are
     * required. The guest is expected in the shop today (guests: the registration board, 所有客资 and 客资搜索) and is the
     * CRM's guest registered today by the staff member (crm_customers: the CRM tab), under one customer number. */
    private static Reply openCrmLead(Call call) {
        if (call.param("customer_name").isEmpty() || call.param("customer_tel").isEmpty()) {
            return Reply.fail("201", "客户姓名和电话不能为空");
        }
        List<JSONObject> guests = call.store.all("guests");
        JSONObject guest = formFields(call);
        guest.put("id", String.valueOf(guests.size() + 1));
        guest.put("customer_number", nextGuestNumber(call));
        guest.put("consulation_shop_code", call.param("shop_code"));
        guest.put("consulation_shop_name", call.param("shop_name"));
        guest.put("dj_staff", call.param("staff_name"));
        guest.put("yjd_day", LocalDate.now().toString());
        guest.put("flag", "1");
        guest.put("is_intostore", "未进店");
        guests.add(guest);
        List<JSONObject> customers = call.store.all("crm_customers");
        JSONObject customer = formFields(call);
        customer.put("id", String.valueOf(nextId(customers)));
        customer.put("customer_number", guest.getString("customer_number"));
        customer.put("dj_staff_id", call.param("staff_id"));
        customer.put("dj_staff", call.param("staff_name"));
        customer.put("customer_type", "1");
        customers.add(registeredToday(customer));
        return Reply.ok("提交成功", null);
    }

    /** The customer number past the highest that a walk-in or CRM guest holds (KZ and 4 digits). */
    private static String nextGuestNumber(Call call) {
        int last = 0;
        for (String collection : new String[]{"guests", "crm_customers"}) {
            for (JSONObject g : call.store.all(collection)) {
                String n = digits(g.getString("customer_number"));
                last = n.isEmpty() ? last : Math.max(last, Integer.parseInt(n));
            }
        }
        return String.format("KZ%04d", last + 1);
    }

    /** Guest jkid came into the shop at currenttime: is_intostore_sz 1 进店进客, 2 进店非进客, 3 进店流失 (reason oss_reason). */
    private static Reply alterIntoStore(Call call) {
        JSONObject guest = call.store.find("guests", "id", call.param("jkid"));
        if (guest == null) {
            return Reply.fail("201", "客资不存在");
        }
        String status = call.param("is_intostore_sz");
        guest.put("syjd_day", call.param("currenttime"));
        guest.put("is_intostore", "3".equals(status) || "2".equals(status) ? "进店非进客" : "进店进客");
        guest.put("flag", "3".equals(status) ? "5" : "3");
        if ("3".equals(status)) {
            guest.put("is_success", "进店流失");
            guest.put("oss_reason", call.param("oss_reason"));
        }
        return Reply.ok("修改成功", new JSONArray(Arrays.<Object>asList(guest)));
    }

    /** A return visit (回门) of guest jkid: a new guest record of the same person expected at currenttime. */
    private static Reply returnVisit(Call call) {
        JSONObject guest = call.store.find("guests", "id", call.param("jkid"));
        if (guest == null) {
            return Reply.fail("201", "客资不存在");
        }
        List<JSONObject> guests = call.store.all("guests");
        JSONObject visit = new JSONObject(true);
        visit.putAll(guest);
        visit.put("id", String.valueOf(guests.size() + 1));
        visit.put("yjd_day", call.param("currenttime"));
        visit.put("flag", "1");
        visit.put("is_intostore", "未进店");
        visit.put("is_success", "");
        visit.put("dj_staff", call.param("staff_name"));
        guests.add(visit);
        return Reply.ok("回门已创建", new JSONArray(Arrays.<Object>asList(visit)));
    }

    // ---- erp-home ----
    /** The number of home_customers of each process kind in the days and shop, as HomeCustmoerCountEntity's fields. */
    private static Reply homeCustomerCounts(Call call) {
        String[][] kinds = {{"预约进店", "jkyycount"}, {"拍照订单", "pzcount"}, {"礼服订单", "lfcount"}, {"化妆订单", "hzcount"},
                {"选片订单", "xpcount"}, {"看版订单", "kbcount"}, {"取件订单", "qjcount"}, {"服务订单", "fuwucount"}};
        JSONObject counts = new JSONObject(true);
        for (String[] kind : kinds) {
            counts.put(kind[1], "0");
        }
        String from = call.param("StartDate").replace("-", ""), to = call.param("EndDate").replace("-", "");
        for (JSONObject r : call.store.all("home_customers")) {
            String day = r.getString("date").replace("-", "");
            if (!r.getString("shop_code").equals(call.param("Code")) || day.compareTo(from) < 0 || day.compareTo(to) > 0) {
                continue;
            }
            for (String[] kind : kinds) {
                if (kind[0].equals(r.getString("type"))) {
                    counts.put(kind[1], String.valueOf(Integer.parseInt(counts.getString(kind[1])) + 1));
                }
            }
        }
        counts.put("pzlffuwucount", counts.getString("lfcount"));
        // 看版订单 and 拍照订单 count the rows of the lists they open (示例客户二's 拍照订单 opens the home customers)
        counts.put("kbcount", String.valueOf(((JSONArray) TABLE.get("/erp/SXWebErpAppStaff/SX_LookBoardOrder").handle(call).data).size()));
        if (!call.store.find("companies", "company_id", call.company).getString("company_name").equals("示例客户二")) {
            counts.put("pzcount", String.valueOf(((JSONArray) TABLE.get("/erp/SXWebErpAppStaff/SX_TodayTakePhoto").handle(call).data).size()));
        }
        return Reply.ok(Arrays.asList(counts));
    }

    // ---- erp-home handlers ----
    /** The records of the collection whose date field lies in StartDate..EndDate, of the shop Code (all shops when not sent). */
    private static List<Object> ofDays(Call call, String collection, String shopField, String dateField) {
        return (JSONArray) new Endpoint("").list(collection).eq("Code", shopField).from("StartDate", dateField).to("EndDate", dateField).handle(call).data;
    }

    private static void put(JSONObject figures, Object value, String... fields) {
        for (String f : fields) {
            figures.put(f, value);
        }
    }

    private static long count(List<Object> records, java.util.function.Predicate<JSONObject> which) {
        return records.stream().filter(o -> which.test((JSONObject) o)).count();
    }

    /** The ERP tab's figures of the days, each from the records its card's list shows: receipts (实收, by pay class, 拍照补款,
     * member-card payments), sale receipts (商品 4, 礼服 1), orders (their number; 营收 = the valid orders' amounts + 二销),
     * guests (客资), the 2.61 works by kind (the 我的 counts: those of StaffName), 2.61 receipts by sale and the JJ group orders. */
    private static Reply dayFigures(Call call) {
        List<Object> receipts = ofDays(call, "receipts", "shop_code", "paymentdate");
        List<Object> sales = ofDays(call, "sale_receipts", "shop_code", "paymentdate");
        List<Object> orders = ofDays(call, "orders", "shop_code", "targetdate");
        List<Object> works = ofDays(call, "v261_works", "shop_code", "date");
        List<Object> payments = new ArrayList<>(v261Payments(call));
        String pm = "payment_money";
        BigDecimal sold = sum(orders, "total_money", r -> !"0".equals(r.getString("valid")));
        BigDecimal second = sum(receipts, pm, r -> "2".equals(r.getString("payclass_id")));
        JSONObject f = new JSONObject(true);
        put(f, sum(receipts, pm, r -> true), "realmoney", "shishou", "zss", "ssmoney");
        // a 2.61 company (APP_ERP61 domain) is paid through the 2.61 receipts its boss lists show: 实收 their 一销 and 二销 (the card adds VIP充值)
        if (call.store.find("companies", "company_id", call.company).getJSONArray("domains").stream()
                .anyMatch(d -> "APP_ERP61".equals(((JSONObject) d).getString("configuration_id")))) {
            put(f, sum(payments, pm, r -> !"VIP充值".equals(r.getString("sale"))), "zss");
        }
        put(f, sold.add(second), "zongmoney", "zys");
        put(f, sold, "yxsx");
        put(f, sum(orders, "total_money", r -> true), "yxmoney"); // 今日新单营收 (children 2.61): the orders its list shows, void ones too
        put(f, sum(receipts, pm, r -> "1".equals(r.getString("payclass_id"))), "yixiao", "yxss");
        put(f, second, "erxiao", "exss", "exsx");
        put(f, sum(receipts, pm, r -> "3".equals(r.getString("payclass_id"))), "qita");
        put(f, sum(receipts, pm, r -> "拍照补款".equals(r.getString("fundname"))), "pzbk");
        put(f, sum(sales, pm, r -> "4".equals(r.getString("payclass_id"))), "sellmoney");
        put(f, sum(sales, pm, r -> "1".equals(r.getString("payclass_id"))), "dressmoney");
        put(f, sum(receipts, pm, r -> r.getString("paytype").contains("卡")), "menshizongvipkk", "vipkxmoney", "VIPkk");
        put(f, sum(sales, pm, r -> r.getString("paytype").contains("卡")), "shangpinvipkk");
        put(f, orders.size(), "rentotal", "ddl", "ddcount");
        put(f, ofDays(call, "guests", "consulation_shop_code", "yjd_day").size(), "jktotal");
        String staff = call.param("StaffName");
        for (String[] kind : new String[][]{{"拍照", "pz"}, {"选片", "xp"}, {"看板", "kb"}, {"取件", "qj"}}) {
            put(f, count(works, r -> kind[0].equals(r.getString("kind"))), kind[1] + "count");
            put(f, count(works, r -> kind[0].equals(r.getString("kind")) && staff.equals(r.getString("staffname"))), "my" + kind[1] + "count");
        }
        put(f, count(works, r -> "拍照".equals(r.getString("kind")) && !digits(r.getString("pz_enddate")).isEmpty()), "pzwccount");
        put(f, count(works, r -> "选片".equals(r.getString("kind")) && "已选完".equals(r.getString("sptstate"))), "xpwccount");
        put(f, sum(payments, pm, r -> "一销".equals(r.getString("sale"))), "menshiyixiao");
        put(f, sum(payments, pm, r -> "二销".equals(r.getString("sale"))), "menshierxiao");
        put(f, sum(payments, pm, r -> "VIP充值".equals(r.getString("sale"))), "VIPcz");
        put(f, sum(ofDays(call, "market_order_groups", "shop_code", "date"), "ordercount", r -> true), "ordercountz");
        put(f, sum(ofDays(call, "photo_order_groups", "shop_code", "date"), "ordercount", r -> true), "photocountz");
        put(f, sum(ofDays(call, "panel_order_groups", "shop_code", "date"), "ordercount", r -> true), "xuanpiancountz");
        return Reply.ok(Arrays.asList(f));
    }

    // ---- erp-receipts handlers ----
    private static final Endpoint RECEIPTS = new Endpoint("").list("receipts").eq("Code", "shop_code").eq("KXName", "fundname")
            .eq("payclass", "payclass_id").from("StartDate", "paymentdate").to("EndDate", "paymentdate");
    private static final Endpoint SALE_RECEIPTS = new Endpoint("").list("sale_receipts").eq("Code", "shop_code")
            .eq("payclass", "payclass_id").from("StartDate", "paymentdate").to("EndDate", "paymentdate");
    private static final Endpoint RECEIPTS_OF_DAYS = new Endpoint("").list("receipts").from("StartDate", "paymentdate").to("EndDate", "paymentdate");
    private static final Endpoint ORDERS_OF_DAYS = new Endpoint("").list("orders").from("StartDate", "targetdate").to("EndDate", "targetdate");

    /** The receipts of the filters: hz[0].counts = their total, mx = page pageIndex (from 0) of pageSize. */
    private static Reply receiptsWithTotal(Call call, Endpoint filters) {
        JSONArray all = (JSONArray) filters.handle(call).data;
        int size = Integer.parseInt(call.param("pageSize"));
        int from = Math.min(all.size(), Integer.parseInt(call.param("pageIndex")) * size);
        JSONObject hz = new JSONObject(true);
        hz.put("counts", sum(all, "payment_money", r -> true));
        JSONObject data = new JSONObject(true);
        data.put("hz", Arrays.asList(hz));
        data.put("mx", all.subList(from, Math.min(all.size(), from + size)));
        return Reply.ok(data);
    }

    private static BigDecimal sum(List<Object> records, String field, java.util.function.Predicate<JSONObject> which) {
        BigDecimal total = BigDecimal.ZERO;
        for (Object o : records) {
            JSONObject r = (JSONObject) o;
            if (which.test(r) && r.get(field) != null) {
                total = total.add(r.getBigDecimal(field));
            }
        }
        return total;
    }

    private static JSONObject keyValue(String key, Object value) {
        JSONObject kv = new JSONObject(true);
        kv.put("key", key);
        kv.put("value", String.valueOf(value));
        return kv;
    }

    /** The shops a per-shop statistic covers: all of them, or those of the brand of shop Code. */
    private static List<JSONObject> shopsOf(Call call) {
        JSONObject shop = call.store.find("shops", "shop_code", call.param("Code"));
        return call.store.all("shops").stream().filter(s -> shop == null || shop.getString("brandclass_id").equals(s.getString("brandclass_id")))
                .collect(Collectors.toList());
    }

    /** 实收 of the days per shop: 一销, 二销 and all receipts, and their totals. */
    private static Reply payinStatistics(Call call) {
        JSONArray receipts = (JSONArray) RECEIPTS_OF_DAYS.handle(call).data;
        JSONArray perShop = new JSONArray();
        for (JSONObject shop : shopsOf(call)) {
            String code = shop.getString("shop_code");
            JSONObject row = project(shop, "shop_code", "shop_name");
            row.put("yixiaoz", sum(receipts, "payment_money", r -> code.equals(r.getString("shop_code")) && "1".equals(r.getString("payclass_id"))).toString());
            row.put("erxiaoz", sum(receipts, "payment_money", r -> code.equals(r.getString("shop_code")) && "2".equals(r.getString("payclass_id"))).toString());
            row.put("zongjinez", sum(receipts, "payment_money", r -> code.equals(r.getString("shop_code"))).toString());
            row.put("yixiaoshishou", row.get("yixiaoz"));
            row.put("erxiaoshishou", row.get("erxiaoz"));
            row.put("allshishou", row.get("zongjinez"));
            perShop.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("allhz", Arrays.asList(keyValue("总门市一销", sum(perShop, "yixiaoz", r -> true)),
                keyValue("总门市二销", sum(perShop, "erxiaoz", r -> true)), keyValue("总收金额", sum(perShop, "zongjinez", r -> true))));
        data.put("allmx", perShop);
        return Reply.ok(data);
    }

    /** The receipts of the days of shop Code ('S001' quoted, or all shops) by pay type, with the total, the count and today's total. */
    private static Reply shopPayInDetails(Call call) {
        String code = call.param("Code").replace("'", "");
        List<Object> receipts = ((JSONArray) RECEIPTS_OF_DAYS.handle(call).data).stream()
                .filter(o -> code.isEmpty() || code.equals(((JSONObject) o).getString("shop_code"))).collect(Collectors.toList());
        Map<String, BigDecimal> byType = new LinkedHashMap<>();
        for (Object o : receipts) {
            JSONObject r = (JSONObject) o;
            byType.merge(r.getString("paytype"), r.getBigDecimal("payment_money"), BigDecimal::add);
        }
        JSONArray types = new JSONArray();
        byType.forEach((type, money) -> {
            JSONObject row = keyValue(type, money);
            row.put("paytype", type);
            types.add(row);
        });
        String today = LocalDate.now().toString();
        JSONObject data = new JSONObject(true);
        data.put("allhz", Arrays.asList(keyValue("总收金额", sum(receipts, "payment_money", r -> true)), keyValue("总收款笔数", receipts.size()),
                keyValue("今日收款", sum(receipts, "payment_money", r -> r.getString("paymentdate").startsWith(today)))));
        data.put("allmx", types);
        return Reply.ok(data);
    }

    /** 营收 of the days per shop: order counts (作废 = valid "0"), 一销 = order amounts, 二销 = 二销 receipts, their averages per valid order. */
    private static Reply revenueByShop(Call call) {
        JSONArray orders = (JSONArray) ORDERS_OF_DAYS.handle(call).data;
        JSONArray receipts = (JSONArray) RECEIPTS_OF_DAYS.handle(call).data;
        JSONArray perShop = new JSONArray();
        for (JSONObject shop : shopsOf(call)) {
            String code = shop.getString("shop_code");
            List<Object> own = orders.stream().filter(o -> code.equals(((JSONObject) o).getString("shop_code"))).collect(Collectors.toList());
            long invalid = own.stream().filter(o -> "0".equals(((JSONObject) o).getString("valid"))).count();
            long valid = own.size() - invalid;
            BigDecimal first = sum(own, "total_money", r -> !"0".equals(r.getString("valid")));
            BigDecimal second = sum(receipts, "payment_money", r -> code.equals(r.getString("shop_code")) && "2".equals(r.getString("payclass_id")));
            JSONObject row = project(shop, "shop_code", "shop_name");
            row.put("dingdanslz", own.size());
            row.put("zuofeislz", invalid);
            row.put("youxiaoslz", valid);
            row.put("tuikuanslz", 0);
            row.put("baoliuslz", 0);
            row.put("wuxiaoslz", 0);
            row.put("yixiaoz", first);
            row.put("junyixiao", average(first, valid));
            row.put("erxiaoz", second);
            row.put("junerxiao", average(second, valid));
            row.put("erxiaossz", second);
            row.put("junerxiaoss", average(second, valid));
            perShop.add(row);
        }
        BigDecimal first = sum(perShop, "yixiaoz", r -> true);
        BigDecimal second = sum(perShop, "erxiaoz", r -> true);
        long valid = sum(perShop, "youxiaoslz", r -> true).longValue();
        JSONObject data = new JSONObject(true);
        data.put("allhz", Arrays.asList(keyValue("总订单数", sum(perShop, "dingdanslz", r -> true)), keyValue("总作废单数", sum(perShop, "zuofeislz", r -> true)),
                keyValue("总有效单数", valid), keyValue("总退款单数", 0), keyValue("总保留单数", 0), keyValue("总无效单数", 0),
                keyValue("总一销金额", first), keyValue("总一销均值", average(first, valid)), keyValue("总二销金额", second),
                keyValue("总二销均值", average(second, valid)), keyValue("总二销实收", second), keyValue("总二销实收均值", average(second, valid))));
        data.put("allmx", perShop);
        return Reply.ok(data);
    }

    private static BigDecimal average(BigDecimal total, long count) {
        return count == 0 ? BigDecimal.ZERO : total.divide(BigDecimal.valueOf(count), 2, java.math.RoundingMode.HALF_UP);
    }

    /** 营收 of the days of shop Code ("" = all) by consumption type: valid orders and their average paid amount; totals. */
    private static Reply revenueByType(Call call) {
        List<Object> orders = ((JSONArray) ORDERS_OF_DAYS.handle(call).data).stream()
                .filter(o -> call.param("Code").isEmpty() || call.param("Code").equals(((JSONObject) o).getString("shop_code")))
                .filter(o -> !"0".equals(((JSONObject) o).getString("valid"))).collect(Collectors.toList());
        Map<String, List<Object>> byType = orders.stream().collect(Collectors.groupingBy(o -> ((JSONObject) o).getString("consumption_type"),
                LinkedHashMap::new, Collectors.toList()));
        JSONArray types = new JSONArray();
        byType.forEach((type, own) -> {
            JSONObject row = new JSONObject(true);
            row.put("consumption_type", type);
            row.put("youxiaoslz", own.size());
            row.put("junyixiaoss", average(sum(own, "payment_money", r -> true), own.size()));
            types.add(row);
        });
        JSONObject data = new JSONObject(true);
        data.put("allhz", Arrays.asList(keyValue("总有效单数", orders.size()), keyValue("总一销金额", sum(orders, "total_money", r -> true)),
                keyValue("总一销实收", sum(orders, "payment_money", r -> true))));
        data.put("allmx", types);
        return Reply.ok(data);
    }

    /** Orders of the days per shop and their total. */
    private static Reply orderCountByShop(Call call) {
        JSONArray orders = (JSONArray) ORDERS_OF_DAYS.handle(call).data;
        JSONArray perShop = new JSONArray();
        for (JSONObject shop : call.store.all("shops")) {
            JSONObject row = project(shop, "shop_code", "shop_name");
            row.put("count", orders.stream().filter(o -> shop.getString("shop_code").equals(((JSONObject) o).getString("shop_code"))).count());
            perShop.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("allhz", Arrays.asList(keyValue("总订单量", orders.size())));
        data.put("allmx", perShop);
        return Reply.ok(data);
    }

    // ---- erp-jj ----
    private static final Endpoint STORE_FIGURES = new Endpoint("").sum("store_day_figures").eq("Code", "shop_code")
            .from("StartDate", "date").to("EndDate", "date").ratio("ddjunjia", "ddzmoney", "ddcount")
            .ratio("pzjunjia", "pzzmoney", "pzcount").ratio("xpjunjia", "xpzmoney", "xpcount").percent("pzyylv", "yppzcount", "pzcount");
    /** The fields of the all-store figures (AllStoreStatisticsActivity.Data), all sent, as texts. */
    private static final String[] STORE_FIGURE_FIELDS = {"bargain_money", "ddcount", "ddjunjia", "ddzmoney", "hzsk", "jkcount",
            "jkwuxiaocount", "jkyouxiaocount", "kbcount", "kbywccount", "lfsk", "msexfu", "msexmoney", "msexzheng", "msyxfu", "msyxmoney",
            "msyxzheng", "mszongssmoney", "pzcount", "pzjunjia", "pzywccount", "pzyylv", "pzzmoney", "qjcount", "qjywccount", "sszong",
            "sszongfu", "sszongzheng", "wppzcount", "xpcount", "xpjunjia", "xpywccount", "xpzmoney", "yppzcount", "zuofei"};

    /** The shop's day figures of the days added up (Data[0]), every field present as a text, 0 where nothing was counted. */
    private static Reply storeFigures(Call call) {
        JSONObject sums = (JSONObject) ((List<?>) STORE_FIGURES.handle(call).data).get(0);
        JSONObject row = new JSONObject(true);
        for (String f : STORE_FIGURE_FIELDS) {
            row.put(f, sums.containsKey(f) ? sums.getString(f) : "0");
        }
        return Reply.ok(new JSONArray(Arrays.<Object>asList(row)));
    }

    private static final String[] GROUP_FIGURES = {"ordercount", "youxiaoorder", "othercount", "youxiaojine"};

    /** The day figures of the shop's groups (records: date, shop_code, groupname, groupstaff, GROUP_FIGURES) between
     * StartDate and EndDate: allhz = a row a group with its figures added up, allz = one row of the shop's totals. */
    private static Reply groupOrders(Call call, String collection) {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        JSONObject total = new JSONObject(true);
        for (JSONObject r : where(call, collection, "Code", "shop_code")) {
            if (!inSpan(r.getString("date"), call.param("StartDate"), call.param("EndDate"))) {
                continue;
            }
            JSONObject group = groups.computeIfAbsent(r.getString("groupname"), k -> project(r, "groupname", "groupstaff"));
            for (String f : GROUP_FIGURES) {
                for (JSONObject sum : new JSONObject[]{group, total}) {
                    sum.put(f, (sum.containsKey(f) ? sum.getBigDecimal(f) : BigDecimal.ZERO).add(r.getBigDecimal(f)));
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("allhz", new JSONArray(new ArrayList<Object>(groups.values())));
        data.put("allz", total.isEmpty() ? new JSONArray() : new JSONArray(Arrays.<Object>asList(total)));
        return Reply.ok(data);
    }

    // ---- erp-261 ----
    private static Endpoint v261Works(String path, String kind) {
        Endpoint rows = new Endpoint(path).key().list("v261_works").where((r, c) -> kind.equals(r.getString("kind")))
                .eq("Code", "shop_code").from("StartDate", "date").to("EndDate", "date")
                .like("Key", "orderId", "wname", "bbname").eq("StaffName", "staffname");
        return new Endpoint(path).key().custom(call -> v261Page(rows.handle(call), call, "Page", "20", false));
    }

    /** The page (from 0) of the rows a list row answered, as Data {ordercount, mx}. */
    private static Reply v261Page(Reply rows, Call call, String pageParam, String limit, boolean countAll) {
        if (!"200".equals(rows.code)) {
            return rows;
        }
        JSONArray all = (JSONArray) rows.data;
        int size = limit.isEmpty() ? Math.max(all.size(), 1) : Integer.parseInt(limit);
        int page = call.param(pageParam).isEmpty() ? 0 : Integer.parseInt(call.param(pageParam));
        List<Object> mx = all.subList(Math.min(all.size(), page * size), Math.min(all.size(), page * size + size));
        JSONObject data = new JSONObject(true);
        data.put("ordercount", countAll ? all.size() : mx.size());
        data.put("mx", new JSONArray(new ArrayList<>(mx)));
        return Reply.ok(data);
    }

    /** Arrival / start / end of the shooting of row Photoid of order Orderid: the field gets the time, by Staffname. */
    private static Reply v261Shooting(Call call, String field) {
        JSONObject row = call.store.find("v261_works", "id", call.param("Photoid"));
        if (row == null || !call.param("Orderid").equals(row.getString("orderId"))) {
            return Reply.fail("201", "未找到拍照记录");
        }
        row.put(field, LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        row.put("pz_staffname", call.param("Staffname"));
        return Reply.ok("操作成功", row);
    }

    private static List<JSONObject> v261Payments(Call call) {
        String code = call.param("Code").equals("null") ? "" : call.param("Code");
        String from = digits(call.param("StartDate"));
        String to = digits(call.param("EndDate"));
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject r : call.store.all("v261_receipts")) {
            String day = digits(r.getString("date"));
            if ((code.isEmpty() || code.equals(r.getString("shop_code"))) && (from.isEmpty() || day.compareTo(from) >= 0)
                    && (to.isEmpty() || day.compareTo(to) <= 0)) {
                hits.add(r);
            }
        }
        return hits;
    }

    private static JSONObject v261KeyValue(String key, Object value) {
        JSONObject o = new JSONObject(true);
        o.put("key", key);
        o.put("value", value);
        return o;
    }

    /** Receipts by shop: 一销, 二销, VIP充值 and their total; boss = all shops, else the shop Code ("" = all). */
    private static Reply v261Receipts(Call call, boolean boss) {
        Map<String, JSONObject> shops = new LinkedHashMap<>();
        BigDecimal one = BigDecimal.ZERO, two = BigDecimal.ZERO, vip = BigDecimal.ZERO;
        for (JSONObject r : v261Payments(call)) {
            JSONObject shop = shops.computeIfAbsent(r.getString("shop_code"), k -> {
                JSONObject o = new JSONObject(true);
                o.put("shop_code", k);
                o.put("shop_name", r.getString("shop_name"));
                o.put("menshiyixiao", BigDecimal.ZERO);
                o.put("menshierxiao", BigDecimal.ZERO);
                o.put("VIPcz", BigDecimal.ZERO);
                o.put("zss", BigDecimal.ZERO);
                return o;
            });
            BigDecimal money = r.getBigDecimal("payment_money");
            String field = "一销".equals(r.getString("sale")) ? "menshiyixiao" : "二销".equals(r.getString("sale")) ? "menshierxiao" : "VIPcz";
            shop.put(field, shop.getBigDecimal(field).add(money));
            shop.put("zss", shop.getBigDecimal("zss").add(money));
            if (field.equals("menshiyixiao")) one = one.add(money);
            else if (field.equals("menshierxiao")) two = two.add(money);
            else vip = vip.add(money);
        }
        JSONObject data = new JSONObject(true);
        data.put("allhz", Arrays.asList(v261KeyValue("总门市一销", one), v261KeyValue("总门市二销", two),
                v261KeyValue(boss ? "总VIP充值" : "总收金额", boss ? vip : one.add(two).add(vip))));
        data.put("allmx", new ArrayList<>(shops.values()));
        return Reply.ok(data);
    }

    /** Receipts of the shop Code ("" = all) by pay type, largest first: total and number of payments. */
    private static Reply v261PayTypes(Call call) {
        Map<String, BigDecimal> byType = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        List<JSONObject> payments = v261Payments(call);
        for (JSONObject r : payments) {
            byType.merge(r.getString("paytype"), r.getBigDecimal("payment_money"), BigDecimal::add);
            total = total.add(r.getBigDecimal("payment_money"));
        }
        List<JSONObject> allmx = new ArrayList<>();
        byType.forEach((type, money) -> {
            JSONObject o = new JSONObject(true);
            o.put("paytype", type);
            o.put("payment_money", money);
            allmx.add(o);
        });
        JSONObject data = new JSONObject(true);
        data.put("allhz", Arrays.asList(v261KeyValue("总收金额", total), v261KeyValue("总收款笔数", payments.size())));
        data.put("allmx", allmx);
        return Reply.ok(data);
    }

    /** Per shop of the company: cxType 1 orders (targetdate), 2 photo bookings, 3 shootings ended, 5 pictures chosen, of the days. */
    private static Reply v261ShopCounts(Call call) {
        String from = digits(call.param("StartDate"));
        String to = digits(call.param("EndDate"));
        String type = call.param("cxType");
        JSONArray out = new JSONArray();
        for (JSONObject shop : call.store.all("shops")) {
            int n = 0;
            boolean orders = "1".equals(type);
            for (JSONObject r : call.store.all(orders ? "orders" : "v261_works")) {
                String day = digits(r.getString(orders ? "targetdate" : "date"));
                boolean counted = orders
                        || "2".equals(type) && "拍照".equals(r.getString("kind"))
                        || "3".equals(type) && "拍照".equals(r.getString("kind")) && r.getString("pz_enddate") != null && !r.getString("pz_enddate").isEmpty()
                        || "5".equals(type) && "选片".equals(r.getString("kind")) && "已选完".equals(r.getString("sptstate"));
                if (counted && shop.getString("shop_code").equals(r.getString("shop_code")) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                    n++;
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("shop_name", shop.getString("shop_name"));
            o.put("Summary", n);
            out.add(o);
        }
        return Reply.ok(out);
    }
}
