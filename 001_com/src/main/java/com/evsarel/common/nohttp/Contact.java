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

    // ---- ERP list and pickers (erpsys/ui/activity/optin) ----
    /** 接入店: POST is_dig, brandclass_id -> BelongShopEntity. */
    public static final String ACCESS_STORE = "__CRM__/index/App/getAccessShop";
    /** 工作岗位: POST position_code ("main,current") -> JobPostEntity. */
    public static final String jobPost = "__CRM__/index/App/getJobPost";
    /** 渠道来源: (TOKEN, shop_code) -> ChannelSourcesEntity. */
    public static final String Channel_Sources = "__EPR__/SXWebErpAppStaff/SX_ChannelSourceSet?Token=%s&Code=%s";
    /** 消费类型: (TOKEN, shop_code, brandclass_id) -> ConsumptionTypeEntity. */
    public static final String CONSUMPTION_TYPE = "__EPR__/SXWebErpAppStaff/SX_ConsumptionTypeSet?Token=%s&Code=%s&BrandClassId=%s";
    /** 客户意向: (TOKEN, shop_code) -> CustomerIntentionEntity. */
    public static final String CUSTOMER_INTENTION = "__EPR__/SXWebErpAppStaff/SX_CustomerIntentionSet?Token=%s&Code=%s";
    /** 客户来源: (TOKEN, shop_code, brandclass_id) -> CustomerSourceEntity. */
    public static final String CUSTOMER_SOURCE = "__EPR__/SXWebErpAppStaff/SX_CustomerSourceSet?Token=%s&Code=%s&BrandClassId=%s";
    /** 客户分区: (TOKEN, shop_code, brandclass_id) -> CustomerZoneEntity. */
    public static final String CUSTOMER_ZONE = "__EPR__/SXWebErpAppStaff/SX_CustomerZoneSet?Token=%s&Code=%s&BrandClassId=%s";
    /** 礼服类型: (TOKEN, shop_code) -> DressTypeEntity. */
    public static final String DRESS_TYPE = "__EPR__/SXWebErpAppStaff/SX_DressTypeSet?Token=%s&Code=%s";
    /** 引导师: (TOKEN, shop_code) -> MakeUpArtistEntity. */
    public static final String Mentor = "__EPR__/SXWebErpAppStaff/SX_YinDaoShiSet?Token=%s&Code=%s";
    /** 新单类型: (TOKEN, shop_code, consumption type) -> NewOrderTypeEntity. */
    public static final String NEW_ORDER_TYPE = "__EPR__/SXWebErpAppStaff/SX_NewOrderTypeSet?Token=%s&Code=%s&ConsumptionType=%s";
    /** 可操作的店: (TOKEN, staff_id) -> LoginEntity (one UserEntity per shop). */
    public static final String CAN_EXECUTE_SHOP = "__EPR__/SXWebErpAppStaff/SX_CanExecuteShop?Token=%s&StaffId=%s";
    /** 接单点: (TOKEN, shop_code, brandclass_id) -> OrderReceivingSiteEntity. */
    public static final String ORDER_RECEIVING_SITE = "__EPR__/SXWebErpAppStaff/SX_AcceptorAddressSet?Token=%s&Code=%s&BrandClassId=%s";
    /** 门市人员: (TOKEN, shop_code) -> OutletsReceptionEntity. */
    public static final String OUTLETS_RECEPTION = "__EPR__/SXWebErpAppStaff/SX_MenShiSet?Token=%s&Code=%s";
    /** 网销门市 / 门市主管: (TOKEN, shop_code) -> OutletsReceptionEntity. */
    public static final String RECEPTION_MARKET = "__EPR__/SXWebErpAppStaff/SX_WangXiaoMenShiSet?Token=%s&Code=%s";
    /** 产品包套: (TOKEN, shop_code) -> PackageEntity. */
    public static final String PACKAGE = "__EPR__/SXWebErpAppStaff/SX_PackageSet?Token=%s&Code=%s";
    /** 拍照店: (TOKEN, brandclass, staff_id) -> PhotoShopEntity. */
    public static final String PHOTO_SHOP = "__EPR__/SXWebErpAppStaff/SX_PhotoShopSet?Token=%s&BrandClass=%s&StaffId=%s";
    /** 摄影主题: (TOKEN, shop_code) -> ThemeEntity. */
    public static final String SHOOT_THEME = "__EPR__/SXWebErpAppStaff/SX_ThemeSet?Token=%s&Code=%s";

    // ---- OA (oasys): attendance, borrowings, approvals; MC api paths like remoteVerification ----
    /** Clock in: POST staff_id, token, device, wifi, ip, longitude, latitude (bd09), address, sys_app_info, error,
     * location_mode, in_out (1 normal, 2 field: + file, out_remark) -> code 200, or the reason it was refused. */
    public static final String CLOCK_IN = "__MC__/api/5e6a1f2b3c4d5";
    /** Today's clock-ins: POST token, staff_id -> data.list (ClockHistoryEntity). */
    public static final String TODDAY_CLOCK_HISTORY = "__MC__/api/5e6a1f2b3c4d6";
    /** Today's clock rule: POST staff_id, token -> data: banci_list, longitude, latitude, radius, name, address (TodayRulesEntity). */
    public static final String TODDAY_CLOCK_POSITION = "__MC__/api/5e6a1f2b3c4d7";
    /** The attendance H5 page on the OA host: OA + h5 + "staff_id=..&token=..". */
    public static final String h5 = "/index/Attendance/h5?";
    /** My borrowings: POST staff_id, token, status (借阅中/已归还) -> data: [asset_code, asset_name, borrow_date, return_date]. */
    public static final String MY_BORROW = "__MC__/api/5e6a1f2b3c4d8";
    /** Applications: POST staff_id, token and one of applicant_id / approver_id / cc_id -> data: [id, title, applicant_name, status, regdate]. */
    public static final String APPROVAL_LIST = "__MC__/api/5e6a1f2b3c4d9";
    /** One application: POST staff_id, token, id -> data: title, content, approvers, status, cc [name], schedule [name, action, time]. */
    public static final String APPLY_DETAILS = "__MC__/api/5e6a1f2b3c4da";
}
