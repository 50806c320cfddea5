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
            "sn", "brandclass", "brandclass_id", "shop_type", "department_id", "is_belong", "boss_page",
            "main_position_code", "position_code", "main_work_type", "work_type", "jg_username", "erp_ver", "session_id"};

    private static final Map<String, Endpoint> TABLE = new LinkedHashMap<>();

    static {
        add(new Endpoint("/company/domain").custom(Endpoints::companyDomain));

        // ERP (Contact "__EPR__")
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_StaffLogin").key().custom(Endpoints::login));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_LoginPermission").key()
                .list("permissions").in("PositionCode", "position_code").pluck("code"));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_BaseTakeVersion").key().list("versions"));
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
    }

    private Endpoints() {
    }

    private static void add(Endpoint endpoint) {
        TABLE.put(endpoint.path, endpoint);
    }

    static Endpoint find(String path) {
        return TABLE.get(path);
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
            JSONObject out = project(d, "configuration_id", "app_code", "valid_date");
            out.put("api_url", "http://" + call.host + d.getString("path"));
            domains.add(out);
        }
        return Reply.ok(company.getString("company_name"), domains);
    }

    /** Name (staffnumber or staffname) + Password -> [the staff] with a new token; earlier tokens stop working. */
    private static Reply login(Call call) {
        String name = call.param("Name");
        for (JSONObject staff : call.store.all("staff")) {
            if (!name.isEmpty() && (name.equals(staff.getString("staffnumber")) || name.equals(staff.getString("staffname")))) {
                if (!call.param("Password").equals(staff.getString("password"))) {
                    return Reply.fail("201", "密码错误");
                }
                staff.put("token", UUID.randomUUID().toString().replace("-", ""));
                JSONArray data = new JSONArray();
                data.add(project(staff, USER_FIELDS));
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

    /** The CRM web pages' login: staffname (login name) + password of a staff member. */
    private static Reply crmLogin(Call call) {
        String name = call.param("staffname");
        for (JSONObject staff : call.store.all("staff")) {
            if (name.equals(staff.getString("staffnumber")) || name.equals(staff.getString("staffname"))) {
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
     * noTrack 1 继续追踪, 2 驳回 (is_valid 4), 3 邀约进店, 4 不在追踪 (is_loss 1, loss_cause = reason). */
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

    /** The records of the collection whose fields equal the parameters (pairs: parameter, field; an empty parameter does not filter). */
    private static List<JSONObject> matching(Call call, String collection, String... paramField) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : call.store.all(collection)) {
            boolean ok = true;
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
        guest.put("dj_day", LocalDate.now().toString());
        guest.putIfAbsent("customer_type", guest.containsKey("zjs_from") ? "2" : "1"); // 2: a referral (转介绍)
        guest.putIfAbsent("is_valid", "2");
        guest.put("is_loss", "2");
        guest.put("is_success", "2");
        guests.add(guest);
        return Reply.ok("提报成功<br/>客户: " + guest.getString("customer_name"), guest);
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
}
