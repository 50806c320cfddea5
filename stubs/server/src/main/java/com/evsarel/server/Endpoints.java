package com.evsarel.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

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
}
