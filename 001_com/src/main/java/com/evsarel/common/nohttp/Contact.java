package com.evsarel.common.nohttp;

import com.blankj.utilcode.util.SPUtils;
import com.evsarel.erpsys.entity.CompanyDomainEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The server addresses. MC, CRM, ERP and OA are the base URLs of the company's sub-systems, set from
 * the company-domain lookup (Company.kt applyDomains); the constants are address templates whose
 * leading __MC__, __CRM__ or __EPR__ (ERP) getFullUrl replaces by that base.
 */
public class Contact {
    public static String MC = "";
    public static String CRM = "";
    public static String ERP = "";
    public static String OA = "";

    /** The app key, sent as Token to the ERP. */
    public static final String TOKEN = "evsarel-app-key-2020";

    /** Login: (TOKEN, name, password) -> LoginEntity. */
    public static final String LOGIN = "__EPR__/SXWebErpAppStaff/SX_StaffLogin?Token=%s&Name=%s&Password=%s";
    /** Page permissions: (TOKEN, "main_work_type,work_type", "main_position_code,position_code", shop_code) -> PermissionEntity. */
    public static final String LOGIN_PERMISSION = "__EPR__/SXWebErpAppStaff/SX_LoginPermission?Token=%s&WorkType=%s&PositionCode=%s&Code=%s";
    /** Token check: POST staff_id, token; header SIGN. */
    public static final String remoteVerification = "__MC__/api/5d2f1c8e4a7b3";
    /** My achievements: (TOKEN, start date, end date, shop_code, shop_name, staffname). */
    public static final String Myachievement = "__EPR__/SX_ChildErpAppNew/SX_MyAchievement?Token=%s&StartDate=%s&EndDate=%s&Code=%s&ShopName=%s&StaffName=%s";
    /** The order's printed signature picture: form type=1, code=order id -> Data.url (image). */
    public static final String print = "__MC__/index/index/print";

    /** The company-domain lookup server (setting domain_server). */
    public static String domainServer() {
        return SPUtils.getInstance().getString("domain_server", "http://127.0.0.1:8080");
    }

    /**
     * The template with its leading __MC__, __CRM__ or __EPR__ replaced by MC, CRM or ERP, and each %s by
     * the next argument, URL-encoded (callers pass raw values such as names and keywords; null gives "").
     */
    public static String getFullUrl(String template, Object... args) {
        String url = template;
        if (url.startsWith("__MC__")) {
            url = MC + url.substring("__MC__".length());
        } else if (url.startsWith("__CRM__")) {
            url = CRM + url.substring("__CRM__".length());
        } else if (url.startsWith("__EPR__")) {
            url = ERP + url.substring("__EPR__".length());
        }
        if (args.length == 0) {
            return url;
        }
        Object[] encoded = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            try {
                encoded[i] = URLEncoder.encode(args[i] == null ? "" : String.valueOf(args[i]), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return String.format(url, encoded);
    }

    /** No customised build here: the domains always come from the company-domain lookup. */
    public static boolean isCustomizationDomain() {
        return false;
    }

    public static List<CompanyDomainEntity.DataBean> getCustomizationDomainNameAddress() {
        return new ArrayList<>();
    }

    public static void reSetCompanyDomain() {
        MC = "";
        CRM = "";
        ERP = "";
        OA = "";
    }

    // ---- erpsys order search (serch_order presenters) ----
    /** 订单查询: (TOKEN, start date, end date, keyword, keyword again, page from 0, page size, shop_code, realness, type) -> SearchOrderEntity; body salesstaff. */
    public static final String SEARCH_ORDER_STANDARD = "__EPR__/SXWebErpAppStaff/SX_SearchOrder?Token=%s&StartDate=%s&EndDate=%s&Key=%s&OrderId=%s&Page=%s&Limit=%s&Code=%s&Realness=%s&Type=%s";
    /** 订单查询 6.1: (TOKEN, start date, end date, keyword, page from 0, page size, shop_code or "", type) -> SearchOrderEntity; body salesstaff. */
    public static final String SEARCH_ORDER_STANDARD_V2_61 = "__EPR__/SX_ChildErpAppNew/SX_SearchOrder?Token=%s&StartDate=%s&EndDate=%s&Key=%s&Page=%s&Limit=%s&Code=%s&Type=%s";
}
