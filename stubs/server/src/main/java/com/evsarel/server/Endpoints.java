package com.evsarel.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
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

        // ---- erp-entry: order entry (orders, products, services, signatures, password) and the order searches ----
        add(new Endpoint("/mc/api/5c3a7e9d1b2f4").update("staff").eq("staff_id", "staff_id").eq("oldPassword", "password")
                .set("newPassword", "password").select("staff_id"));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_JZSignatureSYLCD").key().list("jz_signatures").eq("Orderid", "orderId"));
        add(new Endpoint("/mc/api/5c4b8f0e2a6d3").key().custom(Endpoints::signatureSubmit));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_LaiColorServiceList").key().list("services").eq("Code", "shop_code")
                .eq("Orderid", "orderId").from("StartDate", "serverdate").to("EndDate", "serverdate").page("page", "limit"));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_LaiColorServiceStart").key().custom(Endpoints::serviceStart));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_LaiColorServiceEnd").key().custom(Endpoints::serviceEnd));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_LaiColorSelectRoom").key().list("select_rooms").eq("Code", "shop_code"));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_LaiColorPhotoStudio").key().list("photo_studios").eq("Code", "shop_code"));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_LaiColorDressRoom").key().list("dress_rooms").eq("Code", "shop_code"));
        add(new Endpoint("/erp/SXWebErpAppStaff/SX_LaiColorMakeupRoom").key().list("makeup_rooms").eq("Code", "shop_code"));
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

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
