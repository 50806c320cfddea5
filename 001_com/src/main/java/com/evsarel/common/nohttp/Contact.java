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

    // ---- erp-entry: order entry (new order, products, services, signatures, password) and the order searches ----
    /** New order number: POST (TOKEN, shop_code, shop sn, staff sn) -> OrderNumberEntity (Data: the number). */
    public static final String ORDER_NUMBER = "__EPR__/SXWebErpAppStaff/SX_OrderNumber?Token=%s&Code=%s&Sn=%s&StaffSn=%s";
    /** Open an order (children edition): (TOKEN, package name, package price, shop_code, shop_name, photo shop code,
     * photo shop name, 2nd photo shop code, 2nd photo shop name, from a guest 0/1, staff_id) + JSON body of the form keys
     * -> OpenWeddingOrderEntity (Data: the order id; Code 700 = the order number is taken). */
    public static final String OPEN_WEDDING_ORDER = "__EPR__/SX_ChildErpAppNew/SX_OpenOrder?Token=%s&PackageName=%s&PackagePrice=%s&Code=%s&ShopName=%s&PZCode=%s&PZShopName=%s&PZCode1=%s&PZShopName1=%s&FromData=%s&StaffId=%s";
    /** The one order with this id or phone: (TOKEN, key) -> SearchOrderEntity. */
    public static final String SCHEMED_JUMP_ORDER = "__EPR__/SXWebErpAppStaff/SX_JumpOrder?Token=%s&Key=%s";
    /** Dress schedules of orders: (TOKEN, start, end, keyword, page, limit, shop_code) -> SearchDressOrderEntity. */
    public static final String SEARCH_DRESS_ORDER = "__EPR__/SXWebErpAppStaff/SX_SearchDressOrder?Token=%s&StartDate=%s&EndDate=%s&Keyword=%s&page=%s&limit=%s&Code=%s";
    /** Picture-selection schedules of orders: same parameters -> SearchOptionPanelEntity. */
    public static final String OPTION_PANEL_SCHEME = "__EPR__/SXWebErpAppStaff/SX_SearchSelectPhotoOrder?Token=%s&StartDate=%s&EndDate=%s&Keyword=%s&page=%s&limit=%s&Code=%s";
    /** Photo schedules of orders: same parameters -> PhotoSchemeSearchEntity. */
    public static final String PHOTO_SCHEME_SEARCH = "__EPR__/SXWebErpAppStaff/SX_SearchPhotoOrder?Token=%s&StartDate=%s&EndDate=%s&Keyword=%s&page=%s&limit=%s&Code=%s";
    /** Registered guests: (TOKEN, start, end, order id, page, limit, shop_code, keyword, staff name, other staff name) -> RegisterEntity. */
    public static final String INQUIRE_GUEST_INFO = "__EPR__/SXWebErpAppStaff/SX_InquireGuestInfo?Token=%s&StartDate=%s&EndDate=%s&orderid=%s&page=%s&limit=%s&Code=%s&Keyword=%s&StaffName=%s&StaffNameOthers=%s";
    /** Change the password: POST staff_id, oldPassword, newPassword. */
    public static final String changePWd = "__MC__/api/5c3a7e9d1b2f4";
    /** Submit a signature record for signing: (TOKEN, order id), POST brandid, viewtype, data, type, code -> data.url (the signing page). */
    public static final String msSinin = "__MC__/api/5c4b8f0e2a6d3?Token=%s&Orderid=%s";
    /** Today's services of an order: (TOKEN, start, end, shop_code, page, limit, order id, staff name) -> LaiColorTodayServiceCustomerEntity. */
    public static final String SERVICE_DETAIL = "__EPR__/SXWebErpAppStaff/SX_LaiColorServiceList?Token=%s&StartDate=%s&EndDate=%s&Code=%s&page=%s&limit=%s&Orderid=%s&StaffName=%s";
    /** Start a service: (TOKEN) + JSON body idd, serverdate, shop_code, servertype, orderid, postion, postionname, xingming, serviceman... (Code 700 = one is running). */
    public static final String START_SERVICE_BY_LAICOLOR = "__EPR__/SXWebErpAppStaff/SX_LaiColorServiceStart?Token=%s";
    /** End a service: (TOKEN) + JSON body idd (the service id) ... */
    public static final String END_SERVICE_BY_LAICOLOR = "__EPR__/SXWebErpAppStaff/SX_LaiColorServiceEnd?Token=%s";
    /** The rooms a service can take place in: (TOKEN, shop_code) -> ServiceEntity (selecthouse / housename / subarea_name / makeuproom). */
    public static final String LAICOLOR_SELECT_ROOM = "__EPR__/SXWebErpAppStaff/SX_LaiColorSelectRoom?Token=%s&Code=%s";
    public static final String LAICOLOR_PHOTO_STUDIO = "__EPR__/SXWebErpAppStaff/SX_LaiColorPhotoStudio?Token=%s&Code=%s";
    public static final String LAICOLOR_DRESS_ROOM = "__EPR__/SXWebErpAppStaff/SX_LaiColorDressRoom?Token=%s&Code=%s";
    public static final String LAICOLOR_MAKEUP_ROOM = "__EPR__/SXWebErpAppStaff/SX_LaiColorMakeupRoom?Token=%s&Code=%s";
    /** The shop's products: (TOKEN, shop_code) -> ProductEntity. */
    public static final String PRODUCT = "__EPR__/SXWebErpAppStaff/SX_ProductSet?Token=%s&Code=%s";
    /** Add products to an order: (TOKEN, order id, customer id, "id|count|price;...", package flag, gift flag, shop_code,
     * shop_name, brandclass_id, brandclass, staff_id, staff name, position name) -> SimpleEntity. */
    public static final String ADD_PRODUCT2 = "__EPR__/SXWebErpAppStaff/SX_AddProduct?Token=%s&Orderid=%s&Customerid=%s&Products=%s&IsPackage=%s&IsGift=%s&Code=%s&ShopName=%s&Brandid=%s&Brandclass=%s&StaffId=%s&StaffName=%s&PositionName=%s";
    /** Open an order (Shenyang form): (TOKEN, package name, package price, shop_code, shop_name, from a guest 0/1, staff_id)
     * + JSON body of the order fields -> Data: the order id (Code 700 = the order number is taken). */
    public static final String open_wedding_order = "__EPR__/SXWebErpAppStaff/SX_OpenOrder?Token=%s&PackageName=%s&PackagePrice=%s&Code=%s&ShopName=%s&FromData=%s&StaffId=%s";
    /** The CRM customer with this phone: (TOKEN, shop_code, phone, brandclass, brandclass_id) -> Data: [customer_number, customer_sex, customer_cource...]. */
    public static final String queary_customer_in_crm = "__EPR__/SXWebErpAppStaff/SX_CRMCustomerByPhone?Token=%s&Code=%s&Phone=%s&Brandclass=%s&Brandid=%s";
    /** Recommended guests of an order (推荐客资): (TOKEN, shop_code) + JSON body referrer/referrerphone 1-3, orderId... */
    public static final String customer_information_report = "__EPR__/SXWebErpAppStaff/SX_CustomerReport?Token=%s&Code=%s";
    /** Check a package's price and products: (TOKEN, package name, package id, shop_code, shop_name, price, "id|count|price;..."). */
    public static final String verify_price = "__EPR__/SXWebErpAppStaff/SX_VerifyPrice?Token=%s&PackageName=%s&PackageId=%s&Code=%s&ShopName=%s&Price=%s&Products=%s";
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

    // ---- CRM home, guest lists and detail (crmsys fragments, guest screens) ----
    /** CRM 网页登录 (大屏/报表之前取 cookie): POST staffname, password, five. */
    public static final String crm_login = "__CRM__/index/App/crmLogin";
    /** 大屏 (web page): (staff_id). */
    public static final String CRM_BIG_SCREEN = "__CRM__/crm/index/bigScreen/staff_id/%s";
    /** 报表 (web page): (token, staff_id). */
    public static final String 报表 = "__CRM__/crm/index/report/token/%s/staff_id/%s";
    /** 客资详情: POST staff_id, shop_code, token, id -> CustomerAllInformationEntity. */
    public static final String GUEST_DETAIL = "__CRM__/index/App/getCustomerInfo";
    /** 分配到我: POST start, end, limit, page, staff_id, token -> CRMGuestEntity (count). */
    public static final String ALLOCATION_TO_ME = "__CRM__/index/App/allotToMe";
    /** 我的客资 (我提报的): POST start, end, limit, page, staff_id, token -> CRMGuestEntity (count). */
    public static final String MY_COMMINT_GUEST = "__CRM__/index/App/myCustomer";
    /** 我的工作: POST start, end, staff_id, shop_code, token -> data {add_count, track_count, ...}. */
    public static final String myWork = "__CRM__/index/App/myWork";
    /** 客资详情 (表单): POST id -> data (the guest). */
    public static final String customerDetail = "__CRM__/index/App/customerDetail";
    /** 标记有效: POST id, token. */
    public static final String signValid = "__CRM__/index/App/signValid";
    /** 标记流失: POST id, loss_cause, token. */
    public static final String loss = "__CRM__/index/App/loss";

    // ---- crm-b: CRM guest forms and CRM statistics ----
    /** Upload a guest's picture: POST file, token, main_position_code, staff_id -> url (the picture's address). */
    public static final String upload_img = "__CRM__/index/App/uploadImg";
    /** Referral counts for the dates: POST staff_id, staff_name, token, start, end, staff (dj_staff / sales_staff),
     * main_position_code, shop_code, department_id -> data {mkz, order, rate, list: {staff: {staff, mkz, order, rate}}}. */
    public static final String CRM_HOME_COUNT = "__CRM__/index/App/homeCount";
    /** The shop's departments: POST shop_code -> data [{id, department_name}]. */
    public static final String deparentByShop = "__CRM__/index/App/getDepartmentByShop";
    /** One staff member's referred guests for the dates: POST search_staff, staff, start, end, page, limit, ... ->
     * mkz, order, rate, list (the guests). */
    public static final String staff_customer_conversion = "__CRM__/index/App/staffCustomerConversion";
    // ---- erpsys order search (serch_order presenters) ----
    /** 订单查询: (TOKEN, start date, end date, keyword, keyword again, page from 0, page size, shop_code, realness, type) -> SearchOrderEntity; body salesstaff. */
    public static final String SEARCH_ORDER_STANDARD = "__EPR__/SXWebErpAppStaff/SX_SearchOrder?Token=%s&StartDate=%s&EndDate=%s&Key=%s&OrderId=%s&Page=%s&Limit=%s&Code=%s&Realness=%s&Type=%s";
    /** 订单查询 6.1: (TOKEN, start date, end date, keyword, page from 0, page size, shop_code or "", type) -> SearchOrderEntity; body salesstaff. */
    public static final String SEARCH_ORDER_STANDARD_V2_61 = "__EPR__/SX_ChildErpAppNew/SX_SearchOrder?Token=%s&StartDate=%s&EndDate=%s&Key=%s&Page=%s&Limit=%s&Code=%s&Type=%s";

    // ---- erp-detail: order detail (ui/fragment/order_details), my orders ----
    /** 我的订单: (TOKEN, start date, end date, staffname, page from 0, shop_code, "" all / 1 valid / 0 invalid) -> SearchOrderEntity, 20 a page. */
    public static final String myOrder = "__EPR__/SXWebErpAppStaff/SX_MyOrder?Token=%s&StartDate=%s&EndDate=%s&StaffName=%s&pageIndex=%s&Code=%s&shop_id=%s&pageSize=20";
    /** 我的订单数: (TOKEN, start date, end date, staffname, shop_code) -> Data[0] allcount, yxcount, wxcount. */
    public static final String myOrderCount = "__EPR__/SXWebErpAppStaff/SX_MyOrderCount?Token=%s&StartDate=%s&EndDate=%s&StaffName=%s&Code=%s";
    /** 礼服资料: (TOKEN, order id, shop_code) -> DressEntity. */
    public static final String CUSTOMER_DRESS = "__EPR__/SXWebErpAppStaff/SX_OrderDress?Token=%s&OrderId=%s&Code=%s";
    /** 员工意见: (TOKEN, order id) -> EmployeeIssueEntity. */
    public static final String employee_saids = "__EPR__/SXWebErpAppStaff/SX_EmployeeSaid?Token=%s&OrderId=%s";
    /** 删除员工意见: (TOKEN, id). */
    public static final String delete_employee_saids = "__EPR__/SXWebErpAppStaff/SX_EmployeeSaidDelete?Token=%s&Id=%s";
    /** 员工意见类型: (TOKEN, shop_code) -> EmployeeTypeEntity. */
    public static final String EmployeeType = "__EPR__/SXWebErpAppStaff/SX_EmployeeSaidType?Token=%s&Code=%s";
    /** 发布员工意见: (TOKEN); POST typename, sendman, info, orderid. */
    public static final String employee_said_issue = "__EPR__/SXWebErpAppStaff/SX_EmployeeSaidAdd?Token=%s";
    /** 产品可否删除: (TOKEN, order id, shop_code) -> DeleteCheckEntity. */
    public static final String DELETE_CHEKE = "__EPR__/SXWebErpAppStaff/SX_OrderDeleteCheck?Token=%s&OrderId=%s&Code=%s";
    /** 产品资料: (TOKEN, order id, shop_code) -> CustomerProductNewEntity (per package: yxp package, yxf / exf products). */
    public static final String CUSTOMER_PRODUCT = "__EPR__/SXWebErpAppStaff/SX_OrderProduct?Token=%s&OrderId=%s&Code=%s";
    /** 删除订单的包套及产品: (TOKEN, order id, shop_code, brandclass_id); JSON body. */
    public static final String DELETE_PACKAGE = "__EPR__/SXWebErpAppStaff/SX_OrderPackageDelete?Token=%s&OrderId=%s&Code=%s&BrandId=%s";
    /** 删除包套 6.1: (TOKEN, order id, package id, shop_code, shop_name, staffname, brandclass_id). */
    public static final String DELETE_PRODUCT61 = "__EPR__/SX_ChildErpAppNew/SX_OrderPackageDelete?Token=%s&OrderId=%s&PackageId=%s&Code=%s&ShopName=%s&StaffName=%s&BrandId=%s";
    /** 删除产品: (TOKEN, order id, product ids "id;id", shop_code, brandclass_id); JSON body. */
    public static final String DELETE_PRODUCT = "__EPR__/SXWebErpAppStaff/SX_OrderProductDelete?Token=%s&OrderId=%s&Cid=%s&Code=%s&BrandId=%s";
    /** 添加包套: (TOKEN, order id, customer id, package name, package id, shop_code, shop_name, price, discount, brandclass_id, brandclass, staff_id, staffname, position, consumption type) -> SimpleEntity. */
    public static final String ADD_PACKAGE2 = "__EPR__/SXWebErpAppStaff/SX_OrderPackageAdd?Token=%s&OrderId=%s&CustomerId=%s&PackageName=%s&PackageId=%s&Code=%s&ShopName=%s&PackagePrice=%s&Discount=%s&BrandId=%s&BrandClass=%s&StaffId=%s&StaffName=%s&PositionName=%s&ConsumptionType=%s";
    /** 会员卡: (TOKEN, order id, shop_code, vip number) -> VIPCardEntity. */
    public static final String VIP_CARD = "__EPR__/SXWebErpAppStaff/SX_VipCard?Token=%s&OrderId=%s&Code=%s&VipNum=%s";
    /** 摄影资料: (TOKEN, order id, shop_code) -> Data[] of photo services. */
    public static final String CUSTOMER_PHOTO_INFO = "__EPR__/SXWebErpAppStaff/SX_OrderPhotoService?Token=%s&OrderId=%s&Code=%s";
    /** 取件资料 6.1: (TOKEN, order id, shop_code, service number) -> Data[] of products. */
    public static final String CUSTOMER_TAKE_Album_V2_61 = "__EPR__/SX_ChildErpAppNew/SX_TakeAlbumProduct?Token=%s&OrderId=%s&Code=%s&Currentfc=%s";
    /** 取件 6.1: (TOKEN); POST orderid, cid ("id;id;"), staffid, Staffname, Currentfc, Istodian, Chanpingname. */
    public static final String TakeAlbum_V2_61 = "__EPR__/SX_ChildErpAppNew/SX_TakeAlbum?Token=%s";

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
    // ---- erp-sched: schedules (排程), the scene picker and walk-in guest registration (进店登记) ----
    /** Photo slots of a day: (TOKEN, day yyyy-MM-dd, shop_code) -> TodayPhotoScheduleEntity. */
    public static final String PHOTO_SCHEME_BY_DAY = "__EPR__/SXWebErpAppStaff/SX_PhotoSchemeByDay?Token=%s&Date=%s&Code=%s";
    /** Booked photo slots per day of the month of a day: (TOKEN, any day, shop_code) -> PhotoSchemeMonthEntity. */
    public static final String PHOTO_SCHEME_BY_MONTH = "__EPR__/SXWebErpAppStaff/SX_PhotoSchemeByMonth?Token=%s&Date=%s&Code=%s";
    /** Frees a photo slot: (TOKEN, pcid, photoid, reason, staff name), body the slot. */
    public static final String DELETE_PHOTOGRAPH_SCHEME = "__EPR__/SXWebErpAppStaff/SX_DeletePhotoScheme?Token=%s&Pcid=%s&Photoid=%s&Reason=%s&StaffName=%s";
    /** Books photo slot Pcid for an order: (TOKEN, day, shop_code), body Orderid, Phototype, Ordernote ... -> SimpleEntity. */
    public static final String ADD_PHOTOGRAPH_SCHEME = "__EPR__/SXWebErpAppStaff/SX_AddPhotoScheme?Token=%s&Date=%s&Code=%s";
    /** Moves photo booking Photoid to slot Pcid: (TOKEN, day, shop_code, photoid), body as ADD_PHOTOGRAPH_SCHEME. */
    public static final String CHANGE_PHOTOGRAPH_SCHEME = "__EPR__/SXWebErpAppStaff/SX_ChangePhotoScheme?Token=%s&Date=%s&Code=%s&Photoid=%s";
    /** 6+1 photo booking (new, or a move of Photoid in the body): (TOKEN, day, shop_code, count, kind). */
    public static final String ADD_PHOTOGRAPH_SCHEME2 = "__EPR__/SX_ChildErpAppNew/SX_AddPhotoScheme?Token=%s&Date=%s&Code=%s&Count=%s&Kind=%s";
    /** Picture-selection slots of a day: (TOKEN, day, shop_code) -> TodayOptionPhotoSchemeEntity. */
    public static final String TODAY_PICTRUE_SCHEME = "__EPR__/SXWebErpAppStaff/SX_SelectPhotoSchemeByDay?Token=%s&Date=%s&Code=%s";
    /** Booked picture-selection slots per day of the month: (TOKEN, any day, shop_code) -> PhotoSchemeMonthEntity. */
    public static final String PICTRUE_SCHEME_BY_MONTH = "__EPR__/SXWebErpAppStaff/SX_SelectPhotoSchemeByMonth?Token=%s&Date=%s&Code=%s";
    /** Frees a picture-selection slot: (TOKEN, pcid, spid, reason, staff name). */
    public static final String DELETE_OPTION_PANEL_SCHEME = "__EPR__/SXWebErpAppStaff/SX_DeleteSelectPhotoScheme?Token=%s&Pcid=%s&Spid=%s&Reason=%s&StaffName=%s";
    /** Books picture-selection slot Pcid: (TOKEN, day, shop_code), body Orderid, Select_order_name, Spremarks ... */
    public static final String ADD_OPTION_PANEL_SCHEME = "__EPR__/SXWebErpAppStaff/SX_AddSelectPhotoScheme?Token=%s&Date=%s&Code=%s";
    /** Moves picture-selection booking Spid to slot Pcid: (TOKEN, day, shop_code, spid). */
    public static final String CHANGE_OPTION_PANEL_SCHEME = "__EPR__/SXWebErpAppStaff/SX_ChangeSelectPhotoScheme?Token=%s&Date=%s&Code=%s&Spid=%s";
    /** Dress slots of a day: (TOKEN, day, shop_code) -> TodayDressEntity. */
    public static final String DRESS_SCHEME_BY_DAY = "__EPR__/SXWebErpAppStaff/SX_DressSchemeByDay?Token=%s&Date=%s&Code=%s";
    /** Booked dress slots per day of the month: (TOKEN, any day, shop_code) -> PhotoSchemeMonthEntity. */
    public static final String DRESS_SCHEME_BY_MONTH = "__EPR__/SXWebErpAppStaff/SX_DressSchemeByMonth?Token=%s&Date=%s&Code=%s";
    /** Frees the dress slot of photo booking photoid: (TOKEN, photoid), body the slot. */
    public static final String DELETE_DRESS_SCHEME = "__EPR__/SXWebErpAppStaff/SX_DeleteDressScheme?Token=%s&Photoid=%s";
    /** Books a dress pick for a photo booking: (TOKEN, day, shop_code), body pcday, pctime, phtotdress_type, orderid ... */
    public static final String ADD_DRESS_SCHEME = "__EPR__/SXWebErpAppStaff/SX_AddDressScheme?Token=%s&Date=%s&Code=%s";
    /** Moves the dress pick of photo booking id (in the body) to the day and time: (TOKEN, day, shop_code). */
    public static final String CHANGE_DRESS_SCHEME = "__EPR__/SXWebErpAppStaff/SX_ChangeDressScheme?Token=%s&Date=%s&Code=%s";
    /** Shops of the brand that schedules are kept for: (TOKEN, shop_code, brandclass_id) -> PhotoShopEntity. */
    public static final String SCHEDULE_SHOP = "__EPR__/SXWebErpAppStaff/SX_ScheduleShopSet?Token=%s&Code=%s&BrandClassId=%s";
    /** Photo kinds (拍照类型) of the shop: (TOKEN, shop_code) -> PhotoTypeEntity. */
    public static final String PHOTO_TYPE_SET = "__EPR__/SXWebErpAppStaff/SX_PhotoTypeSet?Token=%s&Code=%s";
    /** Picture-selection kinds (选片类型) of the shop: (TOKEN, shop_code) -> OptionPanelTypeEntity. */
    public static final String OPTION_PANEL_TYPE_SET = "__EPR__/SXWebErpAppStaff/SX_SelectPhotoTypeSet?Token=%s&Code=%s";
    /** Topics of the indoor scenes (内景): (TOKEN, shop_code) -> Data[] {topic}. */
    public static final String indoor_setting_theme = "__EPR__/SXWebErpAppStaff/SX_IndoorSettingTheme?Token=%s&Code=%s";
    /** Topics of the outdoor scenes (外景): (TOKEN, shop_code) -> Data[] {topic}. */
    public static final String outdoor_setting_theme = "__EPR__/SXWebErpAppStaff/SX_OutdoorSettingTheme?Token=%s&Code=%s";
    /** Indoor scenes of a topic: (TOKEN, shop_code, topic) -> Data[] {topic, tapitemsa}. */
    public static final String indoor_setting_scene = "__EPR__/SXWebErpAppStaff/SX_IndoorSettingScene?Token=%s&Code=%s&Topic=%s";
    /** Outdoor scenes of a topic: (TOKEN, shop_code, topic) -> Data[] {topic, tapitemsa}. */
    public static final String outdoor_setting_scene = "__EPR__/SXWebErpAppStaff/SX_OutdoorSettingScene?Token=%s&Code=%s&Topic=%s";
    /** Registers a walk-in guest: (TOKEN), body the guest (Customer_name, Customer_tel ...) -> GustRegistrationEntity (Data: its number). */
    public static final String GUEST_REGISTRATION = "__EPR__/SXWebErpAppStaff/SX_GuestRegistration?Token=%s";
    /** Guests already registered with a phone: (TOKEN, phone, name); code 200 = none. */
    public static final String RegisterDe_weight = "__EPR__/SXWebErpAppStaff/SX_GuestDuplicate?Token=%s&Phone=%s&Name=%s";
    /** Guest counts of the days: (TOKEN, start, end, order id, page, limit, shop_code, staff, other staff) -> CustomerIntoStoreCountEntity. */
    public static final String CUSTOMER_INTO_STORE_COUNT = "__EPR__/SXWebErpAppStaff/SX_GuestIntoStoreCount?Token=%s&StartDate=%s&EndDate=%s&orderid=%s&page=%s&limit=%s&Code=%s&StaffName=%s&StaffNameOthers=%s";
    /** Guests of the days without an into-store mark: same parameters -> UnremarkCustomerCountEntity (wycount). */
    public static final String UNREMARK_CUSTOMER_INTO_STORE_DATE_COUNT = "__EPR__/SXWebErpAppStaff/SX_GuestUnmarkedCount?Token=%s&StartDate=%s&EndDate=%s&orderid=%s&page=%s&limit=%s&Code=%s&StaffName=%s&StaffNameOthers=%s";

    // ---- erp-home: the ERP tab (statistics cards, process cards, function grid) and 今日客户 ----
    /** The shop's day totals (营收, 实收, 一销 ...): (TOKEN, start, end, shop_code, shop_name) -> Data[0]. */
    public static final String HOME_SUM = "__EPR__/SXWebErpAppStaff/SX_HomeSummary?Token=%s&StartDate=%s&EndDate=%s&Code=%s&ShopName=%s";
    /** The shop's receipts of the days: (TOKEN, start, end, shop_code) -> Data[0]. */
    public static final String official_receipts_collect = "__EPR__/SXWebErpAppStaff/SX_ReceiptsCollect?Token=%s&StartDate=%s&EndDate=%s&Code=%s";
    /** 2.61 shop figures of the days: (TOKEN, start, end, shop_code, shop_name, staff name) -> Data[0]. */
    public static final String shopSUM = "__EPR__/SX_ChildErpAppNew/SX_ShopSummary?Token=%s&StartDate=%s&EndDate=%s&Code=%s&ShopName=%s&StaffName=%s";
    /** The company's day totals for the boss: (TOKEN, start, end) -> Data[0]. */
    public static final String Boss4 = "__EPR__/SXWebErpAppStaff/SX_BossSummary?Token=%s&StartDate=%s&EndDate=%s";
    /** Same for 木棉 (with VIP扣款): (TOKEN, start, end) -> Data[0]. */
    public static final String BossChidrenKing = "__EPR__/SXWebErpAppStaff/SX_BossSummaryChildren?Token=%s&StartDate=%s&EndDate=%s";
    /** 门市/摄影/选片 order counts of the days: (TOKEN, start, end, shop_code) -> Data[0]. */
    public static final String JJ_MainCountInfoGroupH = "__EPR__/SXWebErpAppStaff/SX_MainCountInfoGroupH?Token=%s&StartDate=%s&EndDate=%s&Code=%s";
    /** Customer counts of the process kinds of the days: (TOKEN, start, end, shop_code, shop_name) -> HomeCustmoerCountEntity. */
    public static final String HOME_CUSTOMER_COUNT_Process = "__EPR__/SXWebErpAppStaff/SX_HomeCustomerCount?Token=%s&StartDate=%s&EndDate=%s&Code=%s&ShopName=%s";
    /** Customers of a process kind (预约进店, 化妆订单 ...) of the days: (TOKEN, start, end, shop_code, kind) -> TodayCustomerEntity. */
    public static final String HOME_CUSTOMER_LIST = "__EPR__/SXWebErpAppStaff/SX_HomeCustomerList?Token=%s&StartDate=%s&EndDate=%s&Code=%s&Type=%s";
    /** CRM web pages 新客资 / 转介绍 report (opened after crm_login). */
    public static final String crm_new_customer = "__CRM__/crm/index/customerAdd";
    public static final String crm_referral_customer = "__CRM__/crm/index/referralAdd";
    // ---- erp-receipts: receipts, revenue, today's orders and the process lists started from the ERP home cards ----
    /** Receipts of the shop: (TOKEN, start, end, pageIndex from 0, pageSize, shop_code, 款项 KXName, payclass 1 一销 / 2 二销 / 3 其他) -> Data: hz[0].counts (total), mx (the page); the older ERP (/erp/v1) answers Data = the page. */
    public static final String TODAY_COLLECTION_MONEY = "__EPR__/SXWebErpAppStaff/SX_MSPaymentcontent?Token=%s&StartDate=%s&EndDate=%s&pageIndex=%s&pageSize=%s&Code=%s&KXName=%s&payclass=%s";
    /** Receipts of the shop (children ERP): (TOKEN, start, end, pageIndex from 0, pageSize, shop_code) -> Data: the page of receipts. */
    public static final String TODAY_COLLECTION_MONEY_CH = "__EPR__/SX_ChildErpAppNew/SX_MSPaymentcontent?Token=%s&StartDate=%s&EndDate=%s&pageIndex=%s&pageSize=%s&Code=%s";
    /** Receipts paid from a member card (卡扣): same parameters as TODAY_COLLECTION_MONEY_CH -> Data: the page. */
    public static final String TODAY_CARD_COLLECTION_MONEY = "__EPR__/SXWebErpAppStaff/SX_MSCardPaymentcontent?Token=%s&StartDate=%s&EndDate=%s&pageIndex=%s&pageSize=%s&Code=%s";
    /** 实收 per shop: (TOKEN, start, end yyyyMMdd) -> Data: allhz [{key, value}] (总门市一销, 总门市二销, 总收金额), allmx per shop. */
    public static final String PayinStatistics = "__EPR__/SXWebErpAppStaff/SX_PayinStatistics?Token=%s&StartDate=%s&EndDate=%s";
    /** 实收 per shop, ERP 6.1: (TOKEN, shop_code, start, end) -> as PayinStatistics. */
    public static final String PayinStatistics_61 = "__EPR__/SX_ChildErpAppNew/SX_PayinStatistics?Token=%s&Code=%s&StartDate=%s&EndDate=%s";
    /** Receipts of one shop ('code' quoted, "" = all) by pay type: (TOKEN, code, start, end) -> Data: allhz (总收金额, 总收款笔数, 今日收款), allmx [{key, value, paytype}]. */
    public static final String ShopPayInDetails = "__EPR__/SXWebErpAppStaff/SX_ShopPayInDetails?Token=%s&Code=%s&StartDate=%s&EndDate=%s";
    /** As ShopPayInDetails, ERP 6.1. */
    public static final String ShopPayInDetails_61 = "__EPR__/SX_ChildErpAppNew/SX_ShopPayInDetails?Token=%s&Code=%s&StartDate=%s&EndDate=%s";
    /** 营收 per shop: (TOKEN, start, end) -> RevenueStatisticsEntity (allhz totals, allmx per shop). */
    public static final String Revenuestatistics = "__EPR__/SXWebErpAppStaff/SX_RevenueStatistics?Token=%s&StartDate=%s&EndDate=%s";
    /** 营收 per shop of the brand of shop_code: (TOKEN, start, end, shop_code) -> RevenueStatisticsEntity. */
    public static final String RevenueStoreGrouping = "__EPR__/SX_ChildErpAppNew/SX_RevenueStoreGrouping?Token=%s&StartDate=%s&EndDate=%s&Code=%s";
    /** 营收 by consumption type of a shop ("" = all): (TOKEN, start, end, shop_code) -> JJ_RevenueStatisticsDetailsEntity. */
    public static final String RevenueStoreGroupingDetails = "__EPR__/SX_ChildErpAppNew/SX_RevenueStoreGroupingDetails?Token=%s&StartDate=%s&EndDate=%s&Code=%s";
    /** Orders per shop: (TOKEN, start, end) -> Data: allhz [{key 总订单量, value}], allmx [{shop_name, count}]. */
    public static final String todayOrderCount = "__EPR__/SXWebErpAppStaff/SX_TodayOrderCount?Token=%s&StartDate=%s&EndDate=%s";
    /** 看版订单 of the shop: (TOKEN, start, end, page from 0, shop_code) -> TodayCustomerEntity (20 a page). */
    public static final String look_board = "__EPR__/SXWebErpAppStaff/SX_LookBoardOrder?Token=%s&StartDate=%s&EndDate=%s&page=%s&Code=%s";
    /** 拍照订单 of the shop: (TOKEN, start, end, shop_code, page from 0, keyword) -> TodayCustomerEntity (20 a page). */
    public static final String Today_TakePhoto = "__EPR__/SXWebErpAppStaff/SX_TodayTakePhoto?Token=%s&StartDate=%s&EndDate=%s&Code=%s&page=%s&Keyword=%s";
    // ---- erp-jj: JJ order statistics (摄影/选片/门市订单), all-store statistics and order history (drunken_tang_style) ----
    /** 门市订单 per group of the days: (TOKEN, start yyyyMMdd, end yyyyMMdd, shop_code) -> MarkedOrderStatistisEntity (allhz per group, allz totals). */
    public static final String MarketOrderStatistics = "__EPR__/SXWebErpAppStaff/SX_MarketOrderStatistics?Token=%s&StartDate=%s&EndDate=%s&Code=%s";
    /** 选片订单 per group of the days: same parameters and answer. */
    public static final String PanelOrderStatistics = "__EPR__/SXWebErpAppStaff/SX_PanelOrderStatistics?Token=%s&StartDate=%s&EndDate=%s&Code=%s";
    /** 摄影订单 per group of the days: same parameters and answer. */
    public static final String PhotographyOrderStatistics = "__EPR__/SXWebErpAppStaff/SX_PhotographyOrderStatistics?Token=%s&StartDate=%s&EndDate=%s&Code=%s";
    /** 全店统计 of the days: (TOKEN, start, end, shop_code) -> Data[0] (jkcount, ddcount, ddzmoney ... zuofei). */
    public static final String lsColorAllStoreStatistics = "__EPR__/SXWebErpAppStaff/SX_LsColorAllStoreStatistics?Token=%s&StartDate=%s&EndDate=%s&Code=%s";
    /** Orders made in the days: (TOKEN, start, end, keyword, page from 0, limit, shop_code) -> SearchOrderEntity. */
    public static final String lsColorAllMSG = "__EPR__/SXWebErpAppStaff/SX_LsColorAllMsg?Token=%s&StartDate=%s&EndDate=%s&Key=%s&page=%s&limit=%s&Code=%s";
    // erp-261: the 2.61 screens (homeDetails/V2_61)
    /** 看板 orders of the days: (TOKEN, start, end, page from 0, shop_code, keyword, staff or "") -> Data {ordercount, mx[]}. */
    public static final String look_board_V2_61 = "__EPR__/SX_ChildErpAppNew/SX_LookBoard?Token=%s&StartDate=%s&EndDate=%s&Page=%s&Code=%s&Key=%s&StaffName=%s";
    /** 拍照单 of the days: (TOKEN, start, end, shop_code, page from 0, keyword, staff or "") -> Data {ordercount, mx[]}. */
    public static final String Today_TakePhoto_V2_61 = "__EPR__/SX_ChildErpAppNew/SX_TodayTakePhoto?Token=%s&StartDate=%s&EndDate=%s&Code=%s&Page=%s&Key=%s&StaffName=%s";
    /** 选片单 of the days: (TOKEN, start, end, shop_code, page from 0, keyword, staff or "") -> Data {ordercount, mx[]}. */
    public static final String TODAY_OPTION_PANEL_V2_61 = "__EPR__/SX_ChildErpAppNew/SX_TodaySelectPhoto?Token=%s&StartDate=%s&EndDate=%s&Code=%s&Page=%s&Key=%s&StaffName=%s";
    /** 取件单 of the days: (TOKEN, start, end, page from 0, shop_code, keyword, staff or "") -> Data {ordercount, mx[]}. */
    public static final String take_album_v2_61 = "__EPR__/SX_ChildErpAppNew/SX_TodayTakeAlbum?Token=%s&StartDate=%s&EndDate=%s&Page=%s&Code=%s&Key=%s&StaffName=%s";
    /** Marks the guest of photo booking Photoid arrived for shooting: (TOKEN), body Orderid, Photoid, Staffname, Todain. */
    public static final String InStorePhotoTaking_V2_61 = "__EPR__/SX_ChildErpAppNew/SX_InStorePhotoTaking?Token=%s";
    /** Starts the shooting of photo booking Photoid: (TOKEN), body Orderid, Photoid, Staffname, Todain. */
    public static final String StartTakingPictures_V2_61 = "__EPR__/SX_ChildErpAppNew/SX_StartTakingPictures?Token=%s";
    /** Ends the shooting of photo booking Photoid: (TOKEN), body Orderid, Photoid, Staffname, Todain. */
    public static final String ENDTakingPictures_V2_61 = "__EPR__/SX_ChildErpAppNew/SX_EndTakingPictures?Token=%s";
    /** Receipts of all shops (boss): (TOKEN, start, end) -> Data {allhz[{key, value}], allmx[{shop_code, shop_name, menshiyixiao, menshierxiao, VIPcz, zss}]}. */
    public static final String dsb = "__EPR__/SX_ChildErpAppNew/SX_BossPayinStatistics?Token=%s&StartDate=%s&EndDate=%s";
    /** Receipts of a shop ("" = all) by pay type: (TOKEN, shop_code, start, end) -> Data {allhz[{key, value}], allmx[{paytype, payment_money}]}. */
    public static final String ShopPayInDetails_V2_61 = "__EPR__/SX_ChildErpAppNew/SX_ShopPayInDetails?Token=%s&Code=%s&StartDate=%s&EndDate=%s";

    // ---- ERP orders: the option lists of the Shenyang order form (OptionHelp), each (TOKEN, shop_code, brandclass_id) -> Data[] ----
    public static final String HOTEL_STANDARD = "__EPR__/SXWebErpAppStaff/SX_HotelStandardSet?Token=%s&Code=%s&BrandClassId=%s";
    public static final String TEAM = "__EPR__/SXWebErpAppStaff/SX_TeamSet?Token=%s&Code=%s&BrandClassId=%s";
    public static final String MICRO_MOVIE = "__EPR__/SXWebErpAppStaff/SX_MicroFilmSet?Token=%s&Code=%s&BrandClassId=%s";
    public static final String PHOTO_LINE = "__EPR__/SXWebErpAppStaff/SX_PhotoLineSet?Token=%s&Code=%s&BrandClassId=%s";
}
