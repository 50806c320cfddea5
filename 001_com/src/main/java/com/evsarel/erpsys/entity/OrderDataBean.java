/*
 * Carries one order record between Android components as a flat set of nullable strings, with
 * plain getters and setters and a Parcelable implementation. writeToParcel pushes the parcelled
 * fields into a Parcel in a fixed sequence. The protected Parcel constructor, reached through
 * CREATOR.createFromParcel, pulls them back in that same sequence, so the two lists form a
 * positional contract that must change together. introducer_tel and the block from hotelwhere to
 * zhuanyetuandui sit outside that contract and come back null on the receiving side. setShouji is
 * the one setter with a side effect: it copies the number into wphone or mphone, so the value can
 * travel through the parcel inside those fields.
 */
package com.evsarel.erpsys.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evsarel.common.utils.StringUtils;

/**
 * Every value is held as a String, including amounts, counts, dates and flag codes, so nothing
 * here parses, validates or cross-checks them. A field left unset stays null, and null is what
 * readers on the other side of a parcel will see. Apart from setShouji, a setter touches only its
 * own field: setting one amount, date or status never recomputes a related one.
 */
public class OrderDataBean implements Parcelable {


    /**
     * Static accessor for the CREATOR instance declared near the end of the class. It returns that
     * one shared object on every call, because the field is static final and initialised once when
     * the class loads. Callers that need to rebuild beans from a Parcel by hand can use it, for
     * example getCREATOR().createFromParcel(parcel), instead of naming the field directly.
     */
    public static Creator<OrderDataBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Both declaration and parcel layout start with this field: writeToParcel writes it first and
     * the Parcel constructor reads it first. Any field inserted ahead of it on one side only would
     * therefore shift every later value by one slot.
     */
    private String id;// 订单ID
    /**
     * Second slot of the parcel layout, directly after id. The channel is kept as free text and no
     * setter restricts the values it may hold.
     */
    private String customer_channel;//顾客渠道
    /**
     * mname, mphone, wname and wphone are parcelled as a contiguous run in that order. mphone and
     * wphone can also be filled indirectly by setShouji, not only by their own setters.
     */
    private String mname;//订单所属用户姓名
    private String mphone;//订单所属用户电话
    private String wname;//订单另一所属用户姓名
    /**
     * setShouji fills this field before mphone when both are empty, so a lone number supplied
     * through setShouji ends up here.
     */
    private String wphone;//订单另一所属用户电话
    private String viptype;//VIP 等级
    /**
     * vipnum and viptype are independent strings; changing the VIP level through setViptype leaves
     * vipnum untouched, and vipdiscount is stored separately again.
     */
    private String vipnum;//VIP号
    private String area;//订单所属区域
    /**
     * address is declared here but is parcelled much later, right after customerid1, so its slot
     * in the parcel does not follow declaration order. Moving its write means moving its read by
     * the same amount.
     */
    private String address;//收货地址
    private String familytel;//家庭电话
    private String iswhethercantake;//是否能提款
    private String bbname;//准宝宝名字
    /**
     * bbithdate and yc_day are separate fields, and setting one never copies into the other. A
     * screen that shows the expected date has to decide which of the two it reads.
     */
    private String bbithdate;//准宝宝生日  预产期
    private String bbsex;//准宝宝性别
    private String yc_day;//预产期
    private String bb_hospital;//准宝宝生产医院
    private String order_type_name;//订单类型名称
    private String shareshoplist;//分成门店列表
    private String ordertopic;//订单题目
    private String from_index; //来自页面
    /**
     * The type is a string code, so callers compare with equals, for example
     * "1".equals(getOrder_type()); a numeric comparison would need parsing first. order_type1 is a
     * distinct field with its own getter, setter and parcel slot.
     */
    private String order_type;//1为结婚2为亲子3为旅拍
    private String isalreadytake;// 是否已经提款
    private String qj_getDate;// 亲子相片预计合成日期
    private String qj_sjgetDate;//亲子相片实际合成日期
    private String take_takaddress;//亲子相片提取地点
    private String qj_renname;
    private String qj_bzname;//亲子相片备注
    /**
     * id1, orderId and wdorderid are kept apart from id; none of the setters copies one into
     * another, so each must be filled on its own.
     */
    private String id1;
    private String orderId;
    private String customerid;
    private String order_type1;
    /**
     * The code is stored verbatim. No setter checks it against the listed values, and an unknown
     * code is parcelled and returned unchanged.
     */
    private String consumption_type;//1为5000现金赠16000卡券2为15000现金接一般礼品3为15800现金选16918洛可可卡券4为15000卡券接万元现金5为38800（约四万）6为89900（9万）7为110000（11万）8为150000（15万）9为数据迁移（15000）10为（1888）11为5800-7800
    private String package_name;//套类（洛可可5800、高端旅拍6980）
    private String targetdate;//订单维系日期
    private String targetime;//订单维系时间
    private String storeconsuitant1;
    private String storeconsuitant2;
    private String acceptor_address;//选送礼品收货地址
    /**
     * total_money, payment_money and nopayment_money are independent strings. Setting
     * payment_money does not recompute nopayment_money, so with total "15000" and payment "5000"
     * the outstanding field shows whatever was last set, not "10000". Callers adding amounts must
     * parse them and handle null or blank values themselves.
     */
    private String total_money;//订单金额
    private String payment_money;
    private String nopayment_money;
    private String supplementary_money;
    private String bargain_money;
    /**
     * allfinishfate, payoervedate and firstpaydate hold dates as unparsed text. Ordering them
     * chronologically requires parsing, because lexical order matches date order only when every
     * value uses the same fixed-width format.
     */
    private String allfinishfate ;//全部订单完成时间
    private String payoervedate ;// 付尾款日期
    private String firstpaydate ;// 付首款日期
    private String dressmony;
    private String sellmoney;
    private String ordernote;//订单备注
    /**
     * shop_order_name, shop_code and shop_name are three separate strings parcelled one after
     * another. Nothing keeps the code and the names consistent with each other.
     */
    private String shop_order_name;//订单所属门店
    private String shop_code;
    private String shop_name;
    private String create_time;//实际成交日期
    private String blankoutannal;//洗片档期公历日期，为空则未确定档期
    private String blankoutannalremark;//洗片档期备注
    private String iswhethercantake1;//婚纱礼服洗片是否可提取
    private String isalreadytake1;//婚纱礼服洗片是否已提取
    private String whethercantakedate;//婚纱礼服洗片是否可提取时间
    private String alreadytakedate;//婚纱礼服洗片是否已提取时间
    private String take_takaddress1;//婚纱礼服洗片提取地点
    /**
     * dresstotal, dresspay and dressnonpay follow the same pattern as the order amounts: three
     * independent strings with no arithmetic tying them together.
     */
    private String dresstotal;//总
    private String dresspay;//已付
    private String dressnonpay;//未付款
    private String uploadoriginal;//原片是否已上传
    private String uploaddesign;//设计图是否已上传
    /**
     * makeuptotal, makeuppay and makeupnonpay are likewise unrelated at the code level; each
     * setter changes only its own field.
     */
    private String makeuptotal;//总
    private String makeuppay;//已付
    private String makeupnonpay;//未付款
    private String spImport_photocount;
    private String spcount;
    private String spbook_photocount;
    private String sendtime;//礼品预计送达日期
    private String getDate;//礼品实际送达日期
    private String shareshoplist1;//婚纱礼服分成门店
    private String opershop;//婚纱礼服归属门店
    /**
     * The transfer flag is compared as text, so "1" and an empty or null value are the only
     * distinctions the existing comment gives; any other string passes through unchanged.
     */
    private String turntype;//是否转出 1 为已转出
    /**
     * server1 through server7 are written and read as a consecutive run of seven slots. Adding an
     * eighth one means inserting it at the same relative position on both sides of the parcel
     * code.
     */
    private String server1;
    private String server2;
    private String server3;
    private String server4;
    private String server5;
    private String server6;
    private String server7;
    /**
     * refund, refunddate, refund1 and refunddate1 are four separate fields with their own parcel
     * slots; the pairs are not synchronised by any setter.
     */
    private String refund;//退单是否完成
    private String refunddate;//退单日期
    /**
     * reservelock and addlock each have companion day and staff fields further down. Those
     * companions are parcelled in a later block, not next to these flags.
     */
    private String reservelock;// 是否有锁备注
    private String addlock;// 是否有锁备注
    private String order_type_name1;
    private String ordertopic1;
    private String dresstheme;
    private String customernote;
    private String qj_producttype;
    private String qj_sjgetDate1;
    private String qj_bzname1;
    private String qj_produceover;
    private String sj_sendnumber;
    private String qj_staymark;//驻留备注
    private String qj_staymarkday;//驻留时间
    private String qj_staymarkbz;//驻留备注
    private String storeconsuitant3;
    private String indoordresscount;
    private String outerdresscount;
    private String seadresscount;
    private String travelresscount;
    private String oeder_newclass;
    private String paizhaocount;
    private String rucecount;
    private String jingxiucount;
    private String qj_psjdate;
    private String qj_renname1;
    private String customerphoto;
    private String servicenumber;
    private String wancheng;
    private String qj_produceoverday;
    private String selkey;
    private String islocktxkz;
    private String ischeckorder;
    private String checkorderday;
    private String checkorderstaff;
    private String oldcustomerid;
    private String is_online;
    private String iskesongjianday;
    private String jiandangren;
    private String blankoutannalday;
    private String yixiaochengben;//一销成本
    private String erxiaochengben;//二销成本
    private String zengpinchengben;//赠品成本
    private String zongchengben;//总成本
    private String sindex;//订单摄影系数
    /**
     * Because the flag is a String, a check for the over-cost case has to compare against "2" as
     * text; an integer 2 would never match.
     */
    private String ischaochuchenben;//是否超出成本 为2时为超出成本
    private String isduodan;//是否为多单客户
    private String sellItemstotal;
    private String sellItemspaymoney;
    private String sellItemsnomoney;
    private String ischaochenben;//选礼品时，选择不为成本礼品且一销
    private String chenbenremark;//成本超出备注
    private String isvalid;//礼品可选物品鉴定
    private String validdate;//礼品可选物品鉴定时间
    private String yixiaokakou;//一销卡扣
    private String erxiaokakou;//二销卡扣
    private String yixiaoshishou;//一销实收
    private String erxiaoshishou;//二销实收
    private String wdorderid;//外单订单ID
    /**
     * The changed flag is not maintained by this class: calling any setter leaves ischanged as it
     * was, so it reflects only what was loaded or set explicitly.
     */
    private String ischanged;//订单是否修改过 1：未修改 2：修改过
    private String manjianjine;
    private String kdnumber;
    private String courierdate;//快递发货日期
    private String couriercost;//快递费用
    private String kdcishu;//快递次数
    private String mark_type;
    private String mark_nextdate;
    private String mark_remark;//订单提醒
    private String xdorder_photostaff;//系单摄影
    private String xdorder_huazhuangstaff;//系单化妆
    private String xdorder_daoshistaff;//系单导购
    private String xdorder_xuanpianstaff;//系单选片
    private String reservelockday;// 是否有锁备注时间
    private String reservelockstaff;// 是否有锁备注员工
    private String addlockday;// 是否有锁备注时间
    private String addlockstaff;// 是否有锁备注员工
    private String bargainoverday;//订单谈判完成时间

    /**
     * Parcelled right after bargainoverday and before wancheng1.
     */
    private String FC;

    private String wancheng1;

    /**
     * blankoutannal1 is independent of blankoutannal, and each has its own slot in the parcel.
     */
    private String blankoutannal1;//洗片档期公历日期，为空则未确定档期
    private String refund1;//退单是否完成备注

    /**
     * mwechat, wwechat, mqq and wqq are parcelled as a block of four directly after refund1, in
     * this order.
     */
    private String mwechat;
    private String wwechat;
    private String mqq;
    private String wqq;
    private String cssname;//客户属性
    private String refunddate1;//退单日期

    private String area1;//订单所属区域

    //甜蜜客户相关信息
    private String mbirthdate;//新郎生日
    /**
     * mbirthdate and wbirthdate are written and read back to back, after area1 and before midtype.
     */
    private String wbirthdate;//新娘生日
    private String midtype;//新郎证件类型
    private String mid;//新郎证件号
    private String introducerid;//介绍人ID
    private String introducer_name;//介绍人姓名
    /**
     * introducer_tel has a getter and setter but no parcel slot, so after a round trip through a
     * Parcel it is null even though introducer_name beside it survives.
     */
    private String introducer_tel;
    private String weddingdate;//婚期
    /**
     * Two accessor pairs, getWIdtype/setWIdtype and getwIdtype/setwIdtype, read and write this one
     * field, so either naming style reaches the same value.
     */
    private String wIdtype;//新娘证件类型
    private String wid;//新娘证件号
    private String mid1;//新郎微信
    private String mid2;//新郎QQ
    private String customernote1;//客户备注
    private String email;//邮箱
    private String customerid1;//客户身份证号
    /**
     * vipdiscount is declared among these customer fields but is parcelled immediately after
     * address, near the end of the layout.
     */
    private String vipdiscount;
    /**
     * From hotelwhere down to zhuanyetuandui, none of these fields is written by writeToParcel or
     * read by the Parcel constructor. A bean rebuilt from a Parcel has them all null, whatever the
     * sender held. Parcelling one of them means adding a write and a matching read at the same
     * relative position.
     */
    private String hotelwhere; //入住酒店
    private String address_sheng;
    private String address_shi;
    private String address_xian;
    private String courier_number;
    private String isjieji;
    private String jiudianbiaozhun;
    private String meixiuxiutiaocount;
    private String onlineorders;
    private String order_micro_film1;
    private String packagecount;
    /**
     * shouji itself is not parcelled, but the copy that setShouji may place in wphone or mphone
     * is, so the number can still reach the receiver that way.
     */
    private String shouji;
    private String xingming;
    private String zhuanyetuandui;

    //基本信息
    private String qj_producttype1;

    /**
     * fcstate, currentfc, allfc and islastfc are parcelled in this order right after
     * qj_producttype1. No setter relates currentfc to allfc.
     */
    private String fcstate;  //FC状态
    private String currentfc; //当前FC
    private String allfc;  //总FC
    private String islastfc; //是否最后一拍

    /**
     * The photo scheduling fields from phototype to bbage form one contiguous block in the parcel,
     * written and read in declaration order.
     */
    private String phototype; //拍照情况
    private String photodate; //拍摄日期
    private String phototime; //拍摄时间
    private String photostate;  //拍照状态
    private String select_order_name;    //拍摄门店
    private String selectday;   //选片日期
    private String selectTime;  //选片时间
    private String sptstate;   //审片状态
    private String kanbanriqi;   //开版日期
    private String kanbanshijian; //开版时间
    private String kanbanstate;    //开版状态
    private String photostate1;  //拍照状态
    private String bbage; //亲子宝宝的年龄

    /**
     * cardmoney is parcelled after bbage and before the four shop name and code fields.
     */
    private String cardmoney;//卡券


    /**
     * These four shop fields are the last values in the parcel. Fields added after them must be
     * appended at the end of both writeToParcel and the Parcel constructor.
     */
    private String photo_shop_name ; //拍摄门店
    private String photo_shop_code ;//拍摄门店代码
    private String sp_shop_name ;//选片门店
    private String sp_shop_code ;//选片门店代码


    /**
     * Leaves every field null. This no-argument constructor is separate from the protected Parcel
     * constructor, so building a bean this way triggers no parcel reading and no setShouji side
     * effect.
     */
    public  OrderDataBean(){


    }

    /**
     * Returns the stored reference directly. Strings are immutable, so a caller cannot change this
     * bean through the returned value.
     */
    public String getAcceptor_address() {
        return acceptor_address;
    }

    /**
     * Plain assignment; null is accepted and parcelled as null.
     */
    public void setAcceptor_address(String acceptor_address) {
        this.acceptor_address = acceptor_address;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_code() {
        return shop_code;
    }

    public void setShop_code(String shop_code) {
        this.shop_code = shop_code;
    }

    /**
     * Returns the first refund date field; refunddate1 is a different field with its own getter.
     */
    public String getRefunddate() {
        return refunddate;
    }

    public void setRefunddate(String refunddate) {
        this.refunddate = refunddate;
    }


    /**
     * Returns yc_day only; bbithdate is not consulted even when yc_day is null.
     */
    public String getYc_day() {
        return yc_day;
    }

    public void setYc_day(String yc_day) {
        this.yc_day = yc_day;
    }

    /**
     * Returns the raw code string, or null when it was never set.
     */
    public String getConsumption_type() {
        return consumption_type;
    }

    public void setConsumption_type(String consumption_type) {
        this.consumption_type = consumption_type;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getOrder_type1() {
        return order_type1;
    }

    public void setOrder_type1(String order_type1) {
        this.order_type1 = order_type1;
    }

    public String getMark_type() {
        return mark_type;
    }

    public void setMark_type(String mark_type) {
        this.mark_type = mark_type;
    }

    public String getMark_nextdate() {
        return mark_nextdate;
    }

    public void setMark_nextdate(String mark_nextdate) {
        this.mark_nextdate = mark_nextdate;
    }

    public String getMark_remark() {
        return mark_remark;
    }

    public void setMark_remark(String mark_remark) {
        this.mark_remark = mark_remark;
    }

    /**
     * Returns the id held here; orderId, id1 and wdorderid are separate and may differ or be null.
     */
    public String getId() {
        return id;
    }

    /**
     * Changing id does not update orderId or id1, which keep their earlier values.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getViptype() {
        return viptype;
    }

    public void setViptype(String viptype) {
        this.viptype = viptype;
    }

    public String getVipdiscount() {
        return vipdiscount;
    }

    public void setVipdiscount(String vipdiscount) {
        this.vipdiscount = vipdiscount;
    }

    public String getWname() {
        return wname;
    }

    public void setWname(String wname) {
        this.wname = wname;
    }

    public String getIswhethercantake() {
        return iswhethercantake;
    }

    public void setIswhethercantake(String iswhethercantake) {
        this.iswhethercantake = iswhethercantake;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getOrder_type_name() {
        return order_type_name;
    }

    public void setOrder_type_name(String order_type_name) {
        this.order_type_name = order_type_name;
    }

    public String getBbname() {
        return bbname;
    }

    public void setBbname(String bbname) {
        this.bbname = bbname;
    }

    public String getBbithdate() {
        return bbithdate;
    }

    public void setBbithdate(String bbithdate) {
        this.bbithdate = bbithdate;
    }

    public String getBbsex() {
        return bbsex;
    }

    public void setBbsex(String bbsex) {
        this.bbsex = bbsex;
    }

    public String getVipnum() {
        return vipnum;
    }

    public void setVipnum(String vipnum) {
        this.vipnum = vipnum;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Returns address as set or as read from a parcel, where it occupies a slot near the end of
     * the layout rather than its declaration position.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFamilytel() {
        return familytel;
    }

    public void setFamilytel(String familytel) {
        this.familytel = familytel;
    }

    public String getTargetime() {
        return targetime;
    }

    public void setTargetime(String targetime) {
        this.targetime = targetime;
    }

    public String getStoreconsuitant2() {
        return storeconsuitant2;
    }

    public void setStoreconsuitant2(String storeconsuitant2) {
        this.storeconsuitant2 = storeconsuitant2;
    }

    public String getTargetdate() {
        return targetdate;
    }

    public void setTargetdate(String targetdate) {
        this.targetdate = targetdate;
    }

    public String getStoreconsuitant1() {
        return storeconsuitant1;
    }

    public void setStoreconsuitant1(String storeconsuitant1) {
        this.storeconsuitant1 = storeconsuitant1;
    }

    /**
     * The amount comes back as text, so arithmetic needs parsing and a null or blank value must be
     * handled first.
     */
    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getPayment_money() {
        return payment_money;
    }

    /**
     * Setting the paid amount leaves total_money and nopayment_money unchanged.
     */
    public void setPayment_money(String payment_money) {
        this.payment_money = payment_money;
    }

    public String getNopayment_money() {
        return nopayment_money;
    }

    public void setNopayment_money(String nopayment_money) {
        this.nopayment_money = nopayment_money;
    }

    public String getSupplementary_money() {
        return supplementary_money;
    }

    public void setSupplementary_money(String supplementary_money) {
        this.supplementary_money = supplementary_money;
    }

    public String getBargain_money() {
        return bargain_money;
    }

    public void setBargain_money(String bargain_money) {
        this.bargain_money = bargain_money;
    }

    public String getAllfinishfate() {
        return allfinishfate;
    }

    public void setAllfinishfate(String allfinishfate) {
        this.allfinishfate = allfinishfate;
    }

    public String getPayoervedate() {
        return payoervedate;
    }

    public void setPayoervedate(String payoervedate) {
        this.payoervedate = payoervedate;
    }

    public String getFirstpaydate() {
        return firstpaydate;
    }

    public void setFirstpaydate(String firstpaydate) {
        this.firstpaydate = firstpaydate;
    }

    public String getCustomer_channel() {
        return customer_channel;
    }

    public void setCustomer_channel(String customer_channel) {
        this.customer_channel = customer_channel;
    }

    public String getBb_hospital() {
        return bb_hospital;
    }

    public void setBb_hospital(String bb_hospital) {
        this.bb_hospital = bb_hospital;
    }


    public String getShareshoplist() {
        return shareshoplist;
    }

    public void setShareshoplist(String shareshoplist) {
        this.shareshoplist = shareshoplist;
    }

    public String getOrdertopic() {
        return ordertopic;
    }

    public void setOrdertopic(String ordertopic) {
        this.ordertopic = ordertopic;
    }

    public String getDressmony() {
        return dressmony;
    }

    public void setDressmony(String dressmony) {
        this.dressmony = dressmony;
    }

    public String getSellmoney() {
        return sellmoney;
    }

    public void setSellmoney(String sellmoney) {
        this.sellmoney = sellmoney;
    }

    public String getOrdernote() {
        return ordernote;
    }

    public void setOrdernote(String ordernote) {
        this.ordernote = ordernote;
    }

    public String getShop_order_name() {
        return shop_order_name;
    }

    public void setShop_order_name(String shop_order_name) {
        this.shop_order_name = shop_order_name;
    }

    /**
     * May hold a number copied in by setShouji rather than one set through setWphone.
     */
    public String getWphone() {
        return wphone;
    }

    /**
     * Calling this after setShouji replaces any number setShouji copied here. Calling it before
     * setShouji makes the value non-empty, so setShouji then fills mphone instead.
     */
    public void setWphone(String wphone) {
        this.wphone = wphone;
    }

    /**
     * Receives the setShouji number only when wphone was already non-empty and this field was
     * empty at that moment.
     */
    public String getMphone() {
        return mphone;
    }

    /**
     * Setting mphone after setShouji overwrites any number setShouji placed here.
     */
    public void setMphone(String mphone) {
        this.mphone = mphone;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getBlankoutannal() {
        return blankoutannal;
    }

    public void setBlankoutannal(String blankoutannal) {
        this.blankoutannal = blankoutannal;
    }

    public String getBlankoutannalremark() {
        return blankoutannalremark;
    }

    public void setBlankoutannalremark(String blankoutannalremark) {
        this.blankoutannalremark = blankoutannalremark;
    }

    public String getIswhethercantake1() {
        return iswhethercantake1;
    }

    public void setIswhethercantake1(String iswhethercantake1) {
        this.iswhethercantake1 = iswhethercantake1;
    }

    public String getIsalreadytake1() {
        return isalreadytake1;
    }

    public void setIsalreadytake1(String isalreadytake1) {
        this.isalreadytake1 = isalreadytake1;
    }

    public String getWhethercantakedate() {
        return whethercantakedate;
    }

    public void setWhethercantakedate(String whethercantakedate) {
        this.whethercantakedate = whethercantakedate;
    }

    public String getAlreadytakedate() {
        return alreadytakedate;
    }

    public void setAlreadytakedate(String alreadytakedate) {
        this.alreadytakedate = alreadytakedate;
    }

    public String getTake_takaddress1() {
        return take_takaddress1;
    }

    public void setTake_takaddress1(String take_takaddress1) {
        this.take_takaddress1 = take_takaddress1;
    }

    public String getDresstotal() {
        return dresstotal;
    }

    public void setDresstotal(String dresstotal) {
        this.dresstotal = dresstotal;
    }

    public String getDresspay() {
        return dresspay;
    }

    public void setDresspay(String dresspay) {
        this.dresspay = dresspay;
    }

    public String getDressnonpay() {
        return dressnonpay;
    }

    public void setDressnonpay(String dressnonpay) {
        this.dressnonpay = dressnonpay;
    }

    public String getUploadoriginal() {
        return uploadoriginal;
    }

    public void setUploadoriginal(String uploadoriginal) {
        this.uploadoriginal = uploadoriginal;
    }

    public String getUploaddesign() {
        return uploaddesign;
    }

    public void setUploaddesign(String uploaddesign) {
        this.uploaddesign = uploaddesign;
    }

    public String getMakeuptotal() {
        return makeuptotal;
    }

    public void setMakeuptotal(String makeuptotal) {
        this.makeuptotal = makeuptotal;
    }

    public String getMakeuppay() {
        return makeuppay;
    }

    public void setMakeuppay(String makeuppay) {
        this.makeuppay = makeuppay;
    }

    public String getMakeupnonpay() {
        return makeupnonpay;
    }

    public void setMakeupnonpay(String makeupnonpay) {
        this.makeupnonpay = makeupnonpay;
    }

    public String getSpImport_photocount() {
        return spImport_photocount;
    }

    public void setSpImport_photocount(String spImport_photocount) {
        this.spImport_photocount = spImport_photocount;
    }

    public String getSpcount() {
        return spcount;
    }

    public void setSpcount(String spcount) {
        this.spcount = spcount;
    }

    public String getSpbook_photocount() {
        return spbook_photocount;
    }

    public void setSpbook_photocount(String spbook_photocount) {
        this.spbook_photocount = spbook_photocount;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getGetDate() {
        return getDate;
    }

    public void setGetDate(String getDate) {
        this.getDate = getDate;
    }

    public String getShareshoplist1() {
        return shareshoplist1;
    }

    public void setShareshoplist1(String shareshoplist1) {
        this.shareshoplist1 = shareshoplist1;
    }

    public String getOpershop() {
        return opershop;
    }

    public void setOpershop(String opershop) {
        this.opershop = opershop;
    }

    public String getTurntype() {
        return turntype;
    }

    public void setTurntype(String turntype) {
        this.turntype = turntype;
    }

    /**
     * server1 to server7 each have an independent getter; nothing collects them into a list.
     */
    public String getServer1() {
        return server1;
    }

    public void setServer1(String server1) {
        this.server1 = server1;
    }

    public String getServer2() {
        return server2;
    }

    public void setServer2(String server2) {
        this.server2 = server2;
    }

    public String getServer3() {
        return server3;
    }

    public void setServer3(String server3) {
        this.server3 = server3;
    }

    public String getServer4() {
        return server4;
    }

    public void setServer4(String server4) {
        this.server4 = server4;
    }

    public String getServer5() {
        return server5;
    }

    public void setServer5(String server5) {
        this.server5 = server5;
    }

    public String getServer6() {
        return server6;
    }

    public void setServer6(String server6) {
        this.server6 = server6;
    }

    public String getServer7() {
        return server7;
    }

    public void setServer7(String server7) {
        this.server7 = server7;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public String getOrder_type_name1() {
        return order_type_name1;
    }

    public void setOrder_type_name1(String order_type_name1) {
        this.order_type_name1 = order_type_name1;
    }

    public String getOrdertopic1() {
        return ordertopic1;
    }

    public void setOrdertopic1(String ordertopic1) {
        this.ordertopic1 = ordertopic1;
    }

    public String getDresstheme() {
        return dresstheme;
    }

    public void setDresstheme(String dresstheme) {
        this.dresstheme = dresstheme;
    }

    public String getCustomernote() {
        return customernote;
    }

    public void setCustomernote(String customernote) {
        this.customernote = customernote;
    }

    public String getQj_producttype() {
        return qj_producttype;
    }

    public void setQj_producttype(String qj_producttype) {
        this.qj_producttype = qj_producttype;
    }

    public String getQj_sjgetDate1() {
        return qj_sjgetDate1;
    }

    public void setQj_sjgetDate1(String qj_sjgetDate1) {
        this.qj_sjgetDate1 = qj_sjgetDate1;
    }

    public String getQj_bzname1() {
        return qj_bzname1;
    }

    public void setQj_bzname1(String qj_bzname1) {
        this.qj_bzname1 = qj_bzname1;
    }


    public String getQj_produceover() {
        return qj_produceover;
    }

    public void setQj_produceover(String qj_produceover) {
        this.qj_produceover = qj_produceover;
    }

    public String getSj_sendnumber() {
        return sj_sendnumber;
    }

    public void setSj_sendnumber(String sj_sendnumber) {
        this.sj_sendnumber = sj_sendnumber;
    }

    public String getQj_staymark() {
        return qj_staymark;
    }

    public void setQj_staymark(String qj_staymark) {
        this.qj_staymark = qj_staymark;
    }

    public String getQj_staymarkday() {
        return qj_staymarkday;
    }

    public void setQj_staymarkday(String qj_staymarkday) {
        this.qj_staymarkday = qj_staymarkday;
    }

    public String getQj_staymarkbz() {
        return qj_staymarkbz;
    }

    public void setQj_staymarkbz(String qj_staymarkbz) {
        this.qj_staymarkbz = qj_staymarkbz;
    }

    public String getStoreconsuitant3() {
        return storeconsuitant3;
    }

    public void setStoreconsuitant3(String storeconsuitant3) {
        this.storeconsuitant3 = storeconsuitant3;
    }

    public String getIndoordresscount() {
        return indoordresscount;
    }

    public void setIndoordresscount(String indoordresscount) {
        this.indoordresscount = indoordresscount;
    }

    public String getOuterdresscount() {
        return outerdresscount;
    }

    public void setOuterdresscount(String outerdresscount) {
        this.outerdresscount = outerdresscount;
    }

    public String getSeadresscount() {
        return seadresscount;
    }

    public void setSeadresscount(String seadresscount) {
        this.seadresscount = seadresscount;
    }

    public String getTravelresscount() {
        return travelresscount;
    }

    public void setTravelresscount(String travelresscount) {
        this.travelresscount = travelresscount;
    }

    public String getOeder_newclass() {
        return oeder_newclass;
    }

    public void setOeder_newclass(String oeder_newclass) {
        this.oeder_newclass = oeder_newclass;
    }

    public String getPaizhaocount() {
        return paizhaocount;
    }

    public void setPaizhaocount(String paizhaocount) {
        this.paizhaocount = paizhaocount;
    }

    public String getRucecount() {
        return rucecount;
    }

    public void setRucecount(String rucecount) {
        this.rucecount = rucecount;
    }

    public String getJingxiucount() {
        return jingxiucount;
    }

    public void setJingxiucount(String jingxiucount) {
        this.jingxiucount = jingxiucount;
    }

    public String getServicenumber() {
        return servicenumber;
    }

    public void setServicenumber(String servicenumber) {
        this.servicenumber = servicenumber;
    }

    public String getMeixiuxiutiaocount() {
        return meixiuxiutiaocount;
    }

    public void setMeixiuxiutiaocount(String meixiuxiutiaocount) {
        this.meixiuxiutiaocount = meixiuxiutiaocount;
    }

    /**
     * Returns the code as a string; it is independent of order_type1 and order_type_name.
     */
    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    /**
     * packagecount is not parcelled, so this returns null on a bean created from a Parcel.
     */
    public String getPackagecount() {
        return packagecount;
    }

    public void setPackagecount(String packagecount) {
        this.packagecount = packagecount;
    }

    public String getZhuanyetuandui() {
        return zhuanyetuandui;
    }

    public void setZhuanyetuandui(String zhuanyetuandui) {
        this.zhuanyetuandui = zhuanyetuandui;
    }

    public String getJiudianbiaozhun() {
        return jiudianbiaozhun;
    }

    public void setJiudianbiaozhun(String jiudianbiaozhun) {
        this.jiudianbiaozhun = jiudianbiaozhun;
    }

    public String getCustomerphoto() {
        return customerphoto;
    }

    public void setCustomerphoto(String customerphoto) {
        this.customerphoto = customerphoto;
    }

    public String getQj_renname() {
        return qj_renname;
    }

    public void setQj_renname(String qj_renname) {
        this.qj_renname = qj_renname;
    }

    public String getQj_bzname() {
        return qj_bzname;
    }

    public void setQj_bzname(String qj_bzname) {
        this.qj_bzname = qj_bzname;
    }

    public String getQj_renname1() {
        return qj_renname1;
    }

    public void setQj_renname1(String qj_renname1) {
        this.qj_renname1 = qj_renname1;
    }

    public String getQj_psjdate() {
        return qj_psjdate;
    }

    public void setQj_psjdate(String qj_psjdate) {
        this.qj_psjdate = qj_psjdate;
    }

    public String getWancheng() {
        return wancheng;
    }

    public void setWancheng(String wancheng) {
        this.wancheng = wancheng;
    }

    public String getQj_produceoverday() {
        return qj_produceoverday;
    }

    public void setQj_produceoverday(String qj_produceoverday) {
        this.qj_produceoverday = qj_produceoverday;
    }

    public String getSelkey() {
        return selkey;
    }

    public void setSelkey(String selkey) {
        this.selkey = selkey;
    }

    public String getIslocktxkz() {
        return islocktxkz;
    }

    public void setIslocktxkz(String islocktxkz) {
        this.islocktxkz = islocktxkz;
    }

    public String getIscheckorder() {
        return ischeckorder;
    }

    public void setIscheckorder(String ischeckorder) {
        this.ischeckorder = ischeckorder;
    }

    public String getCheckorderday() {
        return checkorderday;
    }

    public void setCheckorderday(String checkorderday) {
        this.checkorderday = checkorderday;
    }

    public String getCheckorderstaff() {
        return checkorderstaff;
    }

    public void setCheckorderstaff(String checkorderstaff) {
        this.checkorderstaff = checkorderstaff;
    }

    public String getQj_getDate() {
        return qj_getDate;
    }

    public void setQj_getDate(String qj_getDate) {
        this.qj_getDate = qj_getDate;
    }

    public String getQj_sjgetDate() {
        return qj_sjgetDate;
    }

    public void setQj_sjgetDate(String qj_sjgetDate) {
        this.qj_sjgetDate = qj_sjgetDate;
    }

    public String getTake_takaddress() {
        return take_takaddress;
    }

    public void setTake_takaddress(String take_takaddress) {
        this.take_takaddress = take_takaddress;
    }

    public String getAddlock() {
        return addlock;
    }

    public void setAddlock(String addlock) {
        this.addlock = addlock;
    }

    /**
     * customerid and customerid1 are separate fields; this getter returns only the first.
     */
    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getOldcustomerid() {
        return oldcustomerid;
    }

    public void setOldcustomerid(String oldcustomerid) {
        this.oldcustomerid = oldcustomerid;
    }

    public String getIs_online() {
        return is_online;
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    public String getIskesongjianday() {
        return iskesongjianday;
    }

    public void setIskesongjianday(String iskesongjianday) {
        this.iskesongjianday = iskesongjianday;
    }

    public String getJiandangren() {
        return jiandangren;
    }

    public void setJiandangren(String jiandangren) {
        this.jiandangren = jiandangren;
    }

    public String getBlankoutannalday() {
        return blankoutannalday;
    }

    public void setBlankoutannalday(String blankoutannalday) {
        this.blankoutannalday = blankoutannalday;
    }

    public String getYixiaochengben() {
        return yixiaochengben;
    }

    public void setYixiaochengben(String yixiaochengben) {
        this.yixiaochengben = yixiaochengben;
    }

    public String getErxiaochengben() {
        return erxiaochengben;
    }

    public void setErxiaochengben(String erxiaochengben) {
        this.erxiaochengben = erxiaochengben;
    }

    public String getZengpinchengben() {
        return zengpinchengben;
    }

    public void setZengpinchengben(String zengpinchengben) {
        this.zengpinchengben = zengpinchengben;
    }

    public String getZongchengben() {
        return zongchengben;
    }

    public void setZongchengben(String zongchengben) {
        this.zongchengben = zongchengben;
    }

    public String getSindex() {
        return sindex;
    }

    public void setSindex(String sindex) {
        this.sindex = sindex;
    }

    public String getIsduodan() {
        return isduodan;
    }

    public void setIsduodan(String isduodan) {
        this.isduodan = isduodan;
    }

    public String getIschaochuchenben() {
        return ischaochuchenben;
    }

    public void setIschaochuchenben(String ischaochuchenben) {
        this.ischaochuchenben = ischaochuchenben;
    }

    public String getSellItemstotal() {
        return sellItemstotal;
    }

    public void setSellItemstotal(String sellItemstotal) {
        this.sellItemstotal = sellItemstotal;
    }

    public String getSellItemspaymoney() {
        return sellItemspaymoney;
    }

    public void setSellItemspaymoney(String sellItemspaymoney) {
        this.sellItemspaymoney = sellItemspaymoney;
    }

    public String getSellItemsnomoney() {
        return sellItemsnomoney;
    }

    public void setSellItemsnomoney(String sellItemsnomoney) {
        this.sellItemsnomoney = sellItemsnomoney;
    }

    public String getIschaochenben() {
        return ischaochenben;
    }

    public void setIschaochenben(String ischaochenben) {
        this.ischaochenben = ischaochenben;
    }

    public String getChenbenremark() {
        return chenbenremark;
    }

    public void setChenbenremark(String chenbenremark) {
        this.chenbenremark = chenbenremark;
    }

    public String getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(String isvalid) {
        this.isvalid = isvalid;
    }

    public String getValiddate() {
        return validdate;
    }

    public void setValiddate(String validdate) {
        this.validdate = validdate;
    }

    public String getYixiaokakou() {
        return yixiaokakou;
    }

    public void setYixiaokakou(String yixiaokakou) {
        this.yixiaokakou = yixiaokakou;
    }

    public String getErxiaokakou() {
        return erxiaokakou;
    }

    public void setErxiaokakou(String erxiaokakou) {
        this.erxiaokakou = erxiaokakou;
    }

    public String getYixiaoshishou() {
        return yixiaoshishou;
    }

    public void setYixiaoshishou(String yixiaoshishou) {
        this.yixiaoshishou = yixiaoshishou;
    }

    public String getErxiaoshishou() {
        return erxiaoshishou;
    }

    public void setErxiaoshishou(String erxiaoshishou) {
        this.erxiaoshishou = erxiaoshishou;
    }

    public String getWdorderid() {
        return wdorderid;
    }

    public void setWdorderid(String wdorderid) {
        this.wdorderid = wdorderid;
    }

    public String getId1() {
        return id1;
    }

    public void setId1(String id1) {
        this.id1 = id1;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getFrom_index() {
        return from_index;
    }

    public void setFrom_index(String from_index) {
        this.from_index = from_index;
    }

    public String getIsalreadytake() {
        return isalreadytake;
    }

    public void setIsalreadytake(String isalreadytake) {
        this.isalreadytake = isalreadytake;
    }

    /**
     * Returns whatever flag was loaded or set; edits made through other setters do not change it.
     */
    public String getIschanged() {
        return ischanged;
    }

    public void setIschanged(String ischanged) {
        this.ischanged = ischanged;
    }

    public String getManjianjine() {
        return manjianjine;
    }

    public void setManjianjine(String manjianjine) {
        this.manjianjine = manjianjine;
    }

    public String getKdnumber() {
        return kdnumber;
    }

    public void setKdnumber(String kdnumber) {
        this.kdnumber = kdnumber;
    }

    public String getCourierdate() {
        return courierdate;
    }

    public void setCourierdate(String courierdate) {
        this.courierdate = courierdate;
    }

    public String getCouriercost() {
        return couriercost;
    }

    public void setCouriercost(String couriercost) {
        this.couriercost = couriercost;
    }

    public String getKdcishu() {
        return kdcishu;
    }

    public void setKdcishu(String kdcishu) {
        this.kdcishu = kdcishu;
    }

    public String getXdorder_photostaff() {
        return xdorder_photostaff;
    }

    public void setXdorder_photostaff(String xdorder_photostaff) {
        this.xdorder_photostaff = xdorder_photostaff;
    }

    public String getXdorder_huazhuangstaff() {
        return xdorder_huazhuangstaff;
    }

    public void setXdorder_huazhuangstaff(String xdorder_huazhuangstaff) {
        this.xdorder_huazhuangstaff = xdorder_huazhuangstaff;
    }

    public String getXdorder_daoshistaff() {
        return xdorder_daoshistaff;
    }

    public void setXdorder_daoshistaff(String xdorder_daoshistaff) {
        this.xdorder_daoshistaff = xdorder_daoshistaff;
    }

    public String getXdorder_xuanpianstaff() {
        return xdorder_xuanpianstaff;
    }

    public void setXdorder_xuanpianstaff(String xdorder_xuanpianstaff) {
        this.xdorder_xuanpianstaff = xdorder_xuanpianstaff;
    }

    public String getReservelockday() {
        return reservelockday;
    }

    public void setReservelockday(String reservelockday) {
        this.reservelockday = reservelockday;
    }

    public String getReservelockstaff() {
        return reservelockstaff;
    }

    public void setReservelockstaff(String reservelockstaff) {
        this.reservelockstaff = reservelockstaff;
    }

    public String getAddlockday() {
        return addlockday;
    }

    public void setAddlockday(String addlockday) {
        this.addlockday = addlockday;
    }

    public String getAddlockstaff() {
        return addlockstaff;
    }

    public void setAddlockstaff(String addlockstaff) {
        this.addlockstaff = addlockstaff;
    }

    public String getReservelock() {
        return reservelock;
    }

    public void setReservelock(String reservelock) {
        this.reservelock = reservelock;
    }

    public String getBargainoverday() {
        return bargainoverday;
    }

    public void setBargainoverday(String bargainoverday) {
        this.bargainoverday = bargainoverday;
    }

    /**
     * Returns the value set through setFC or read from the parcel, where it follows
     * bargainoverday.
     */
    public String getFC() {
        return FC;
    }

    public void setFC(String FC) {
        this.FC = FC;
    }

    public String getWancheng1() {
        return wancheng1;
    }

    public void setWancheng1(String wancheng1) {
        this.wancheng1 = wancheng1;
    }

    public String getBlankoutannal1() {
        return blankoutannal1;
    }

    public void setBlankoutannal1(String blankoutannal1) {
        this.blankoutannal1 = blankoutannal1;
    }

    public String getRefund1() {
        return refund1;
    }

    public void setRefund1(String refund1) {
        this.refund1 = refund1;
    }

    public String getMwechat() {
        return mwechat;
    }

    public void setMwechat(String mwechat) {
        this.mwechat = mwechat;
    }

    public String getWwechat() {
        return wwechat;
    }

    public void setWwechat(String wwechat) {
        this.wwechat = wwechat;
    }

    public String getMqq() {
        return mqq;
    }

    public void setMqq(String mqq) {
        this.mqq = mqq;
    }

    public String getWqq() {
        return wqq;
    }

    public void setWqq(String wqq) {
        this.wqq = wqq;
    }

    public String getCssname() {
        return cssname;
    }

    public void setCssname(String cssname) {
        this.cssname = cssname;
    }

    public String getRefunddate1() {
        return refunddate1;
    }

    public void setRefunddate1(String refunddate1) {
        this.refunddate1 = refunddate1;
    }

    public String getArea1() {
        return area1;
    }

    public void setArea1(String area1) {
        this.area1 = area1;
    }

    public String getMbirthdate() {
        return mbirthdate;
    }

    public void setMbirthdate(String mbirthdate) {
        this.mbirthdate = mbirthdate;
    }

    public String getWbirthdate() {
        return wbirthdate;
    }

    public void setWbirthdate(String wbirthdate) {
        this.wbirthdate = wbirthdate;
    }

    public String getMidtype() {
        return midtype;
    }

    public void setMidtype(String midtype) {
        this.midtype = midtype;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getIntroducerid() {
        return introducerid;
    }

    public void setIntroducerid(String introducerid) {
        this.introducerid = introducerid;
    }

    public String getWeddingdate() {
        return weddingdate;
    }

    public void setWeddingdate(String weddingdate) {
        this.weddingdate = weddingdate;
    }

    /**
     * Same field as getwIdtype; the two getters always return the same value.
     */
    public String getWIdtype() {
        return wIdtype;
    }

    public void setWIdtype(String wIdtype) {
        this.wIdtype = wIdtype;
    }

    /**
     * Alias of getWIdtype, reading the very same field.
     */
    public String getwIdtype() {
        return wIdtype;
    }

    /**
     * Writes the same field as setWIdtype, so the later of the two calls wins.
     */
    public void setwIdtype(String wIdtype) {
        this.wIdtype = wIdtype;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getMid1() {
        return mid1;
    }

    public void setMid1(String mid1) {
        this.mid1 = mid1;
    }

    public String getMid2() {
        return mid2;
    }

    public void setMid2(String mid2) {
        this.mid2 = mid2;
    }

    public String getCustomernote1() {
        return customernote1;
    }

    public void setCustomernote1(String customernote1) {
        this.customernote1 = customernote1;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCustomerid1() {
        return customerid1;
    }

    public void setCustomerid1(String customerid1) {
        this.customerid1 = customerid1;
    }

    public String getIntroducer_name() {
        return introducer_name;
    }

    public void setIntroducer_name(String introducer_name) {
        this.introducer_name = introducer_name;
    }

    /**
     * introducer_tel is not parcelled, so this returns null on a bean received through a Parcel
     * even if the sender set it.
     */
    public String getIntroducer_tel() {
        return introducer_tel;
    }

    public void setIntroducer_tel(String introducer_tel) {
        this.introducer_tel = introducer_tel;
    }

    /**
     * hotelwhere is outside the parcel layout, so this value is lost when the bean is parcelled.
     */
    public String getHotelwhere() {
        return hotelwhere;
    }

    public void setHotelwhere(String hotelwhere) {
        this.hotelwhere = hotelwhere;
    }

    /**
     * The three address parts are not parcelled and are not combined into address by any code
     * here.
     */
    public String getAddress_sheng() {
        return address_sheng;
    }

    public void setAddress_sheng(String address_sheng) {
        this.address_sheng = address_sheng;
    }

    public String getAddress_shi() {
        return address_shi;
    }

    public void setAddress_shi(String address_shi) {
        this.address_shi = address_shi;
    }

    public String getAddress_xian() {
        return address_xian;
    }

    public void setAddress_xian(String address_xian) {
        this.address_xian = address_xian;
    }

    /**
     * courier_number is distinct from kdnumber and is not parcelled, whereas kdnumber is.
     */
    public String getCourier_number() {
        return courier_number;
    }

    public void setCourier_number(String courier_number) {
        this.courier_number = courier_number;
    }

    public String getIsjieji() {
        return isjieji;
    }

    public void setIsjieji(String isjieji) {
        this.isjieji = isjieji;
    }

    public String getOnlineorders() {
        return onlineorders;
    }

    public void setOnlineorders(String onlineorders) {
        this.onlineorders = onlineorders;
    }

    public String getOrder_micro_film1() {
        return order_micro_film1;
    }

    public void setOrder_micro_film1(String order_micro_film1) {
        this.order_micro_film1 = order_micro_film1;
    }

    /**
     * Returns only the shouji field; it does not fall back to wphone or mphone.
     */
    public String getShouji() {
        return shouji;
    }

    /**
     * Stores shouji, then copies it into the first empty phone field, checking wphone before
     * mphone and using StringUtils.empty for the test. With wphone empty and mphone empty, only
     * wphone receives it. With wphone set and mphone empty, mphone receives it. With both set,
     * neither changes. Passing null stores null and may copy null into an empty field.
     */
    public void setShouji(String shouji) {
        this.shouji = shouji;
        // 手机号补到尚未填写的联系电话上
        if (StringUtils.empty(wphone)) {
            // wphone takes precedence, so with both fields empty only wphone is filled and mphone
            // stays as it was.
            wphone = shouji;
        } else if (StringUtils.empty(mphone)) {
            // Reached only when wphone is non-empty; an already filled mphone is never overwritten
            // here.
            mphone = shouji;
        }
    }

    /**
     * xingming is not parcelled, so this returns null on a bean rebuilt from a Parcel.
     */
    public String getXingming() {
        return xingming;
    }

    public void setXingming(String xingming) {
        this.xingming = xingming;
    }

    public String getQj_producttype1() {
        return qj_producttype1;
    }

    public void setQj_producttype1(String qj_producttype1) {
        this.qj_producttype1 = qj_producttype1;
    }

    public String getFcstate() {
        return fcstate;
    }

    public void setFcstate(String fcstate) {
        this.fcstate = fcstate;
    }

    public String getCurrentfc() {
        return currentfc;
    }

    public void setCurrentfc(String currentfc) {
        this.currentfc = currentfc;
    }

    public String getAllfc() {
        return allfc;
    }

    public void setAllfc(String allfc) {
        this.allfc = allfc;
    }

    public String getIslastfc() {
        return islastfc;
    }

    public void setIslastfc(String islastfc) {
        this.islastfc = islastfc;
    }

    public String getPhototype() {
        return phototype;
    }

    public void setPhototype(String phototype) {
        this.phototype = phototype;
    }

    public String getPhotodate() {
        return photodate;
    }

    public void setPhotodate(String photodate) {
        this.photodate = photodate;
    }

    public String getPhototime() {
        return phototime;
    }

    public void setPhototime(String phototime) {
        this.phototime = phototime;
    }

    public String getPhotostate() {
        return photostate;
    }

    public void setPhotostate(String photostate) {
        this.photostate = photostate;
    }

    public String getSelect_order_name() {
        return select_order_name;
    }

    public void setSelect_order_name(String select_order_name) {
        this.select_order_name = select_order_name;
    }

    public String getSelectday() {
        return selectday;
    }

    public void setSelectday(String selectday) {
        this.selectday = selectday;
    }

    public String getSelectTime() {
        return selectTime;
    }

    public void setSelectTime(String selectTime) {
        this.selectTime = selectTime;
    }

    public String getSptstate() {
        return sptstate;
    }

    public void setSptstate(String sptstate) {
        this.sptstate = sptstate;
    }

    public String getKanbanriqi() {
        return kanbanriqi;
    }

    public void setKanbanriqi(String kanbanriqi) {
        this.kanbanriqi = kanbanriqi;
    }

    public String getKanbanshijian() {
        return kanbanshijian;
    }

    public void setKanbanshijian(String kanbanshijian) {
        this.kanbanshijian = kanbanshijian;
    }

    public String getKanbanstate() {
        return kanbanstate;
    }

    public void setKanbanstate(String kanbanstate) {
        this.kanbanstate = kanbanstate;
    }

    public String getPhotostate1() {
        return photostate1;
    }

    public void setPhotostate1(String photostate1) {
        this.photostate1 = photostate1;
    }

    public String getBbage() {
        return bbage;
    }

    public void setBbage(String bbage) {
        this.bbage = bbage;
    }

    public String getCardmoney() {
        return cardmoney;
    }

    public void setCardmoney(String cardmoney) {
        this.cardmoney = cardmoney;
    }


    /**
     * Together with photo_shop_code, this is among the last values in the parcel.
     */
    public String getPhoto_shop_name() {
        return photo_shop_name;
    }

    public void setPhoto_shop_name(String photo_shop_name) {
        this.photo_shop_name = photo_shop_name;
    }

    public String getPhoto_shop_code() {
        return photo_shop_code;
    }

    public void setPhoto_shop_code(String photo_shop_code) {
        this.photo_shop_code = photo_shop_code;
    }

    public String getSp_shop_name() {
        return sp_shop_name;
    }

    public void setSp_shop_name(String sp_shop_name) {
        this.sp_shop_name = sp_shop_name;
    }

    /**
     * sp_shop_code is the final slot of the parcel layout and the final read in the Parcel
     * constructor.
     */
    public String getSp_shop_code() {
        return sp_shop_code;
    }

    public void setSp_shop_code(String sp_shop_code) {
        this.sp_shop_code = sp_shop_code;
    }


    /**
     * Android looks for a public static final field named CREATOR on Parcelable classes when
     * reading them from a Parcel. Renaming the field or making it non-static would stop the
     * framework from rebuilding this type.
     */
    public static final Creator<OrderDataBean> CREATOR = new Creator<OrderDataBean>() {
        @Override
        public OrderDataBean createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which consumes the strings in the
            // order writeToParcel produced them.
            return new OrderDataBean(in);
        }

        @Override
        public OrderDataBean[] newArray(int size) {
            // Returns an array of the requested length whose entries are all null; the framework
            // fills the slots afterwards.
            return new OrderDataBean[size];
        }
    };

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors, so the
     * CONTENTS_FILE_DESCRIPTOR bit is never needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads this first slot back into id. Every later write has a
        // matching read at the same offset in the constructor.
        dest.writeString(this.id);
        dest.writeString(this.customer_channel);
        dest.writeString(this.mname);
        dest.writeString(this.mphone);
        dest.writeString(this.wname);
        dest.writeString(this.wphone);
        dest.writeString(this.viptype);
        dest.writeString(this.vipnum);
        dest.writeString(this.area);
        // familytel is written here, while address, declared between area and familytel, is
        // written much further down.
        dest.writeString(this.familytel);
        dest.writeString(this.iswhethercantake);
        dest.writeString(this.bbname);
        dest.writeString(this.bbithdate);
        dest.writeString(this.bbsex);
        dest.writeString(this.yc_day);
        dest.writeString(this.bb_hospital);
        dest.writeString(this.order_type_name);
        dest.writeString(this.shareshoplist);
        dest.writeString(this.ordertopic);
        dest.writeString(this.from_index);
        dest.writeString(this.order_type);
        dest.writeString(this.isalreadytake);
        dest.writeString(this.qj_getDate);
        dest.writeString(this.qj_sjgetDate);
        dest.writeString(this.take_takaddress);
        dest.writeString(this.qj_renname);
        dest.writeString(this.qj_bzname);
        dest.writeString(this.id1);
        dest.writeString(this.orderId);
        dest.writeString(this.customerid);
        dest.writeString(this.order_type1);
        // consumption_type and package_name are adjacent in both the write and read sequences.
        dest.writeString(this.consumption_type);
        dest.writeString(this.package_name);
        dest.writeString(this.targetdate);
        dest.writeString(this.targetime);
        dest.writeString(this.storeconsuitant1);
        dest.writeString(this.storeconsuitant2);
        dest.writeString(this.acceptor_address);
        // The money strings are written verbatim; no formatting or rounding happens on the way
        // into the parcel.
        dest.writeString(this.total_money);
        dest.writeString(this.payment_money);
        dest.writeString(this.nopayment_money);
        dest.writeString(this.supplementary_money);
        dest.writeString(this.bargain_money);
        dest.writeString(this.allfinishfate);
        dest.writeString(this.payoervedate);
        dest.writeString(this.firstpaydate);
        dest.writeString(this.dressmony);
        dest.writeString(this.sellmoney);
        dest.writeString(this.ordernote);
        dest.writeString(this.shop_order_name);
        dest.writeString(this.shop_code);
        dest.writeString(this.shop_name);
        dest.writeString(this.create_time);
        dest.writeString(this.blankoutannal);
        dest.writeString(this.blankoutannalremark);
        dest.writeString(this.iswhethercantake1);
        dest.writeString(this.isalreadytake1);
        dest.writeString(this.whethercantakedate);
        dest.writeString(this.alreadytakedate);
        dest.writeString(this.take_takaddress1);
        dest.writeString(this.dresstotal);
        dest.writeString(this.dresspay);
        dest.writeString(this.dressnonpay);
        dest.writeString(this.uploadoriginal);
        dest.writeString(this.uploaddesign);
        dest.writeString(this.makeuptotal);
        dest.writeString(this.makeuppay);
        dest.writeString(this.makeupnonpay);
        dest.writeString(this.spImport_photocount);
        dest.writeString(this.spcount);
        dest.writeString(this.spbook_photocount);
        dest.writeString(this.sendtime);
        dest.writeString(this.getDate);
        dest.writeString(this.shareshoplist1);
        dest.writeString(this.opershop);
        dest.writeString(this.turntype);
        // server1 to server7 occupy seven consecutive slots here and in the reads.
        dest.writeString(this.server1);
        dest.writeString(this.server2);
        dest.writeString(this.server3);
        dest.writeString(this.server4);
        dest.writeString(this.server5);
        dest.writeString(this.server6);
        dest.writeString(this.server7);
        dest.writeString(this.refund);
        dest.writeString(this.refunddate);
        dest.writeString(this.reservelock);
        dest.writeString(this.addlock);
        dest.writeString(this.order_type_name1);
        dest.writeString(this.ordertopic1);
        dest.writeString(this.dresstheme);
        dest.writeString(this.customernote);
        dest.writeString(this.qj_producttype);
        dest.writeString(this.qj_sjgetDate1);
        dest.writeString(this.qj_bzname1);
        dest.writeString(this.qj_produceover);
        dest.writeString(this.sj_sendnumber);
        dest.writeString(this.qj_staymark);
        dest.writeString(this.qj_staymarkday);
        dest.writeString(this.qj_staymarkbz);
        dest.writeString(this.storeconsuitant3);
        dest.writeString(this.indoordresscount);
        dest.writeString(this.outerdresscount);
        dest.writeString(this.seadresscount);
        dest.writeString(this.travelresscount);
        dest.writeString(this.oeder_newclass);
        dest.writeString(this.paizhaocount);
        dest.writeString(this.rucecount);
        dest.writeString(this.jingxiucount);
        dest.writeString(this.qj_psjdate);
        dest.writeString(this.qj_renname1);
        dest.writeString(this.customerphoto);
        dest.writeString(this.servicenumber);
        dest.writeString(this.wancheng);
        dest.writeString(this.qj_produceoverday);
        dest.writeString(this.selkey);
        dest.writeString(this.islocktxkz);
        dest.writeString(this.ischeckorder);
        dest.writeString(this.checkorderday);
        dest.writeString(this.checkorderstaff);
        dest.writeString(this.oldcustomerid);
        dest.writeString(this.is_online);
        dest.writeString(this.iskesongjianday);
        dest.writeString(this.jiandangren);
        dest.writeString(this.blankoutannalday);
        dest.writeString(this.yixiaochengben);
        dest.writeString(this.erxiaochengben);
        dest.writeString(this.zengpinchengben);
        dest.writeString(this.zongchengben);
        dest.writeString(this.sindex);
        dest.writeString(this.ischaochuchenben);
        dest.writeString(this.isduodan);
        dest.writeString(this.sellItemstotal);
        dest.writeString(this.sellItemspaymoney);
        dest.writeString(this.sellItemsnomoney);
        dest.writeString(this.ischaochenben);
        dest.writeString(this.chenbenremark);
        dest.writeString(this.isvalid);
        dest.writeString(this.validdate);
        dest.writeString(this.yixiaokakou);
        dest.writeString(this.erxiaokakou);
        dest.writeString(this.yixiaoshishou);
        dest.writeString(this.erxiaoshishou);
        dest.writeString(this.wdorderid);
        dest.writeString(this.ischanged);
        dest.writeString(this.manjianjine);
        dest.writeString(this.kdnumber);
        dest.writeString(this.courierdate);
        dest.writeString(this.couriercost);
        dest.writeString(this.kdcishu);
        dest.writeString(this.mark_type);
        dest.writeString(this.mark_nextdate);
        dest.writeString(this.mark_remark);
        dest.writeString(this.xdorder_photostaff);
        dest.writeString(this.xdorder_huazhuangstaff);
        dest.writeString(this.xdorder_daoshistaff);
        dest.writeString(this.xdorder_xuanpianstaff);
        dest.writeString(this.reservelockday);
        dest.writeString(this.reservelockstaff);
        dest.writeString(this.addlockday);
        dest.writeString(this.addlockstaff);
        dest.writeString(this.bargainoverday);
        // FC's slot sits between bargainoverday and wancheng1, and the constructor reads it at the
        // same position.
        dest.writeString(this.FC);
        dest.writeString(this.wancheng1);
        dest.writeString(this.blankoutannal1);
        dest.writeString(this.refund1);
        dest.writeString(this.mwechat);
        dest.writeString(this.wwechat);
        dest.writeString(this.mqq);
        dest.writeString(this.wqq);
        dest.writeString(this.cssname);
        dest.writeString(this.refunddate1);
        dest.writeString(this.area1);
        dest.writeString(this.mbirthdate);
        dest.writeString(this.wbirthdate);
        dest.writeString(this.midtype);
        dest.writeString(this.mid);
        dest.writeString(this.introducerid);
        // introducer_tel is skipped: weddingdate is written directly after introducer_name, and
        // the reads follow the same sequence.
        dest.writeString(this.introducer_name);
        dest.writeString(this.weddingdate);
        // One write for wIdtype covers both accessor pairs, because they share this field.
        dest.writeString(this.wIdtype);
        dest.writeString(this.wid);
        dest.writeString(this.mid1);
        dest.writeString(this.mid2);
        dest.writeString(this.customernote1);
        dest.writeString(this.email);
        dest.writeString(this.customerid1);
        // address is written here, out of declaration order, and read back at the matching
        // position after customerid1. Moving this line alone would give every later field the
        // previous field's value.
        dest.writeString(this.address);
        // vipdiscount comes straight after address; the constructor reads it in the same place.
        dest.writeString(this.vipdiscount);
        dest.writeString(this.qj_producttype1);
        dest.writeString(this.fcstate);
        dest.writeString(this.currentfc);
        dest.writeString(this.allfc);
        dest.writeString(this.islastfc);
        dest.writeString(this.phototype);
        dest.writeString(this.photodate);
        dest.writeString(this.phototime);
        dest.writeString(this.photostate);
        dest.writeString(this.select_order_name);
        dest.writeString(this.selectday);
        dest.writeString(this.selectTime);
        dest.writeString(this.sptstate);
        dest.writeString(this.kanbanriqi);
        dest.writeString(this.kanbanshijian);
        dest.writeString(this.kanbanstate);
        dest.writeString(this.photostate1);
        dest.writeString(this.bbage);
        dest.writeString(this.cardmoney);
        // The last four writes are the shop name and code fields. New fields appended after them
        // need matching reads appended after the constructor's last read.
        dest.writeString(this.photo_shop_name);
        dest.writeString(this.photo_shop_code);
        dest.writeString(this.sp_shop_name);
        // Final value written; the constructor's final read takes it back into sp_shop_code.
        dest.writeString(this.sp_shop_code);
    }

    /**
     * Rebuilds a bean by reading one string per parcelled field, in exactly the order
     * writeToParcel wrote them. Parcel carries no field names, so each readString simply takes the
     * next value. If a write were added without its read, every later field would receive its
     * predecessor's value; for example, with an extra string after id, customer_channel would get
     * that string and mname would get customer_channel's value. Fields outside the layout are left
     * null.
     */
    protected OrderDataBean(Parcel in) {
        // The first read pairs with the first write, id. Nothing here checks lengths or formats,
        // so empty strings and nulls come back exactly as sent.
        this.id = in.readString();
        this.customer_channel = in.readString();
        this.mname = in.readString();
        this.mphone = in.readString();
        this.wname = in.readString();
        this.wphone = in.readString();
        this.viptype = in.readString();
        this.vipnum = in.readString();
        this.area = in.readString();
        // familytel follows area here, just as in the write order. address is read much later.
        this.familytel = in.readString();
        this.iswhethercantake = in.readString();
        this.bbname = in.readString();
        this.bbithdate = in.readString();
        this.bbsex = in.readString();
        this.yc_day = in.readString();
        this.bb_hospital = in.readString();
        this.order_type_name = in.readString();
        this.shareshoplist = in.readString();
        this.ordertopic = in.readString();
        this.from_index = in.readString();
        this.order_type = in.readString();
        this.isalreadytake = in.readString();
        this.qj_getDate = in.readString();
        this.qj_sjgetDate = in.readString();
        this.take_takaddress = in.readString();
        this.qj_renname = in.readString();
        this.qj_bzname = in.readString();
        this.id1 = in.readString();
        this.orderId = in.readString();
        this.customerid = in.readString();
        this.order_type1 = in.readString();
        this.consumption_type = in.readString();
        this.package_name = in.readString();
        this.targetdate = in.readString();
        this.targetime = in.readString();
        this.storeconsuitant1 = in.readString();
        this.storeconsuitant2 = in.readString();
        this.acceptor_address = in.readString();
        this.total_money = in.readString();
        this.payment_money = in.readString();
        this.nopayment_money = in.readString();
        this.supplementary_money = in.readString();
        this.bargain_money = in.readString();
        this.allfinishfate = in.readString();
        this.payoervedate = in.readString();
        this.firstpaydate = in.readString();
        this.dressmony = in.readString();
        this.sellmoney = in.readString();
        this.ordernote = in.readString();
        this.shop_order_name = in.readString();
        this.shop_code = in.readString();
        this.shop_name = in.readString();
        this.create_time = in.readString();
        this.blankoutannal = in.readString();
        this.blankoutannalremark = in.readString();
        this.iswhethercantake1 = in.readString();
        this.isalreadytake1 = in.readString();
        this.whethercantakedate = in.readString();
        this.alreadytakedate = in.readString();
        this.take_takaddress1 = in.readString();
        this.dresstotal = in.readString();
        this.dresspay = in.readString();
        this.dressnonpay = in.readString();
        this.uploadoriginal = in.readString();
        this.uploaddesign = in.readString();
        this.makeuptotal = in.readString();
        this.makeuppay = in.readString();
        this.makeupnonpay = in.readString();
        this.spImport_photocount = in.readString();
        this.spcount = in.readString();
        this.spbook_photocount = in.readString();
        this.sendtime = in.readString();
        this.getDate = in.readString();
        this.shareshoplist1 = in.readString();
        this.opershop = in.readString();
        this.turntype = in.readString();
        this.server1 = in.readString();
        this.server2 = in.readString();
        this.server3 = in.readString();
        this.server4 = in.readString();
        this.server5 = in.readString();
        this.server6 = in.readString();
        this.server7 = in.readString();
        this.refund = in.readString();
        this.refunddate = in.readString();
        this.reservelock = in.readString();
        this.addlock = in.readString();
        this.order_type_name1 = in.readString();
        this.ordertopic1 = in.readString();
        this.dresstheme = in.readString();
        this.customernote = in.readString();
        this.qj_producttype = in.readString();
        this.qj_sjgetDate1 = in.readString();
        this.qj_bzname1 = in.readString();
        this.qj_produceover = in.readString();
        this.sj_sendnumber = in.readString();
        this.qj_staymark = in.readString();
        this.qj_staymarkday = in.readString();
        this.qj_staymarkbz = in.readString();
        this.storeconsuitant3 = in.readString();
        this.indoordresscount = in.readString();
        this.outerdresscount = in.readString();
        this.seadresscount = in.readString();
        this.travelresscount = in.readString();
        this.oeder_newclass = in.readString();
        this.paizhaocount = in.readString();
        this.rucecount = in.readString();
        this.jingxiucount = in.readString();
        this.qj_psjdate = in.readString();
        this.qj_renname1 = in.readString();
        this.customerphoto = in.readString();
        this.servicenumber = in.readString();
        this.wancheng = in.readString();
        this.qj_produceoverday = in.readString();
        this.selkey = in.readString();
        this.islocktxkz = in.readString();
        this.ischeckorder = in.readString();
        this.checkorderday = in.readString();
        this.checkorderstaff = in.readString();
        this.oldcustomerid = in.readString();
        this.is_online = in.readString();
        this.iskesongjianday = in.readString();
        this.jiandangren = in.readString();
        this.blankoutannalday = in.readString();
        this.yixiaochengben = in.readString();
        this.erxiaochengben = in.readString();
        this.zengpinchengben = in.readString();
        this.zongchengben = in.readString();
        this.sindex = in.readString();
        this.ischaochuchenben = in.readString();
        this.isduodan = in.readString();
        this.sellItemstotal = in.readString();
        this.sellItemspaymoney = in.readString();
        this.sellItemsnomoney = in.readString();
        this.ischaochenben = in.readString();
        this.chenbenremark = in.readString();
        this.isvalid = in.readString();
        this.validdate = in.readString();
        this.yixiaokakou = in.readString();
        this.erxiaokakou = in.readString();
        this.yixiaoshishou = in.readString();
        this.erxiaoshishou = in.readString();
        this.wdorderid = in.readString();
        this.ischanged = in.readString();
        this.manjianjine = in.readString();
        this.kdnumber = in.readString();
        this.courierdate = in.readString();
        this.couriercost = in.readString();
        this.kdcishu = in.readString();
        this.mark_type = in.readString();
        this.mark_nextdate = in.readString();
        this.mark_remark = in.readString();
        this.xdorder_photostaff = in.readString();
        this.xdorder_huazhuangstaff = in.readString();
        this.xdorder_daoshistaff = in.readString();
        this.xdorder_xuanpianstaff = in.readString();
        this.reservelockday = in.readString();
        this.reservelockstaff = in.readString();
        this.addlockday = in.readString();
        this.addlockstaff = in.readString();
        this.bargainoverday = in.readString();
        // Matches the FC write between bargainoverday and wancheng1.
        this.FC = in.readString();
        this.wancheng1 = in.readString();
        this.blankoutannal1 = in.readString();
        this.refund1 = in.readString();
        this.mwechat = in.readString();
        this.wwechat = in.readString();
        this.mqq = in.readString();
        this.wqq = in.readString();
        this.cssname = in.readString();
        this.refunddate1 = in.readString();
        this.area1 = in.readString();
        this.mbirthdate = in.readString();
        this.wbirthdate = in.readString();
        this.midtype = in.readString();
        this.mid = in.readString();
        this.introducerid = in.readString();
        this.introducer_name = in.readString();
        // weddingdate is read right after introducer_name, so introducer_tel remains null on this
        // copy.
        this.weddingdate = in.readString();
        this.wIdtype = in.readString();
        this.wid = in.readString();
        this.mid1 = in.readString();
        this.mid2 = in.readString();
        this.customernote1 = in.readString();
        this.email = in.readString();
        this.customerid1 = in.readString();
        // address is read at its late slot after customerid1, mirroring writeToParcel; vipdiscount
        // follows.
        this.address = in.readString();
        this.vipdiscount = in.readString();
        // From qj_producttype1 onward the reads follow the declaration order of the remaining
        // parcelled fields, ending with the shop name and code fields.
        this.qj_producttype1 = in.readString();
        this.fcstate = in.readString();
        this.currentfc = in.readString();
        this.allfc = in.readString();
        this.islastfc = in.readString();
        this.phototype = in.readString();
        this.photodate = in.readString();
        this.phototime = in.readString();
        this.photostate = in.readString();
        this.select_order_name = in.readString();
        this.selectday = in.readString();
        this.selectTime = in.readString();
        this.sptstate = in.readString();
        this.kanbanriqi = in.readString();
        this.kanbanshijian = in.readString();
        this.kanbanstate = in.readString();
        this.photostate1 = in.readString();
        this.bbage = in.readString();
        this.cardmoney = in.readString();
        this.photo_shop_name = in.readString();
        this.photo_shop_code = in.readString();
        this.sp_shop_name = in.readString();
        // The last read. Any new parcelled field has to be read after this line only if its write
        // was placed after the sp_shop_code write.
        this.sp_shop_code = in.readString();
    }


}
