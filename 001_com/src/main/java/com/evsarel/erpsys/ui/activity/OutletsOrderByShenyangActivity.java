/*
 * Builds and submits a store order form as one RecyclerView of FormEntity rows keyed by their
 * Chinese labels, prefilled from the signed-in user and, when the launching Intent carries a
 * "data" registration, from that customer. Rows are either typed into or tapped to open a picker:
 * a cached option Intent from intentMap, a date picker, an address popup or a yes/no sheet. Picker
 * screens report back through the EventBus onMessageEvent overloads, which write values and id
 * tags into rows by label. Package, product, indoor and outdoor picks live in fields outside the
 * row list, and the multi-type FormAdapter renders them. Submitting runs checkForm, then a price
 * check when a package is chosen, then the referral report when one exists, and finally the order
 * request; on success a search by order number opens the order detail screen.
 */
package com.evsarel.erpsys.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evsarel.App;
import com.evsarel.common.adapter.QuickAdapter;
import com.evsarel.common.eventmsg.BaseMsg;
import com.evsarel.common.nohttp.Contact;
import com.evsarel.common.nohttp.FastJsonRequest;
import com.evsarel.common.nohttp.IHttpResults;
import com.evsarel.common.nohttp.ImplHttpResults;
import com.evsarel.common.nohttp.ext.BaseRequest;
import com.evsarel.common.ui.base.TitleNavigationActivity;
import com.evsarel.common.utils.AddressPop;
import com.evsarel.common.utils.DateTemplate;
import com.evsarel.common.utils.DateUtil;
import com.evsarel.common.utils.DensityUtils;
import com.evsarel.common.utils.DrawableCompatUtil;
import com.evsarel.common.utils.StringUtils;
import com.evsarel.common.utils.ToastUtils;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.common.OptionHelp;
import com.evsarel.erpsys.common.OptionHelpSorScene;
import com.evsarel.erpsys.entity.ConsumptionTypeEntity;
import com.evsarel.erpsys.entity.CustomerSourceEntity;
import com.evsarel.erpsys.entity.CustomerZoneEntity;
import com.evsarel.erpsys.entity.FormEntity;
import com.evsarel.erpsys.entity.HotelStandardEntity;
import com.evsarel.erpsys.entity.NewOrderTypeEntity;
import com.evsarel.erpsys.entity.OrderDataBean;
import com.evsarel.erpsys.entity.OrderReceivingSiteEntity;
import com.evsarel.erpsys.entity.OutletsReceptionEntity;
import com.evsarel.erpsys.entity.PackageEntity;
import com.evsarel.erpsys.entity.PhotoShopEntity;
import com.evsarel.erpsys.entity.ProductEntity;
import com.evsarel.erpsys.entity.RegisterEntity;
import com.evsarel.erpsys.entity.SearchOrderEntity;
import com.evsarel.erpsys.entity.UserEntity;
import com.evsarel.erpsys.presenter.OutletsOrderPresenter;
import com.evsarel.erpsys.presenter.connector.IOutletsOrderPresenter;
import com.evsarel.erpsys.presenter.connector.ISearchOrderResult;
import com.evsarel.erpsys.presenter.serch_order.SearchOrder;
import com.evsarel.erpsys.ui.widget.BasicItemDecoration;
import com.evsarel.erpsys.ui.widget.ScrollEditText;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 沈阳 地区门店订单
 */

public class OutletsOrderByShenyangActivity extends TitleNavigationActivity implements IOutletsOrderPresenter {
    /**
     * The one list that shows every form row. FormAdapter is attached to it in initView. Every
     * notifyItemChanged and notifyDataSetChanged call in this class goes through
     * recyclerView.getAdapter(), so the adapter must be bound before any value update runs.
     */
    @BindView(R.id.rv_form)
    RecyclerView recyclerView;

    /**
     * Created in onCreate with this activity as its callback. It fetches the order number at
     * start, and the "刷新单号" button of the submit reply dialog asks it again.
     */
    private OutletsOrderPresenter orderPresenter;

    /**
     * Model behind FormAdapter, built once in initFormData in the order of its label array.
     * Lookups by label (getFormValue, setFormItem) scan it and take the first match. The click
     * handler also relies on neighbours by position, e.g. "新单类型" sits directly after "消费类型".
     */
    ArrayList<FormEntity> formItems;
    /**
     * Products picked on the product screen. Null until the first PRODUCT message; later picks are
     * appended. Each entry's number and price are edited in place by productAdapter's watchers and
     * serialized by getProductsParam.
     */
    ArrayList<ProductEntity.DataBean> selectedProducts;
    /**
     * The chosen package, or null. When set, the consumption block's button switches from adding a
     * package to adding products, and submit calls verifyPrice first. onDeleteConfirmed clears it
     * together with the products.
     */
    PackageEntity.DataBean selectedPackage;

    /**
     * Zone and consumption-type lists loaded by loadCustomerInformation, used there to match the
     * prefilled names to ids.
     */
    CustomerZoneEntity customerZone;
    ConsumptionTypeEntity consumptionType;

    /**
     * Referral entries received over EventBus, read by position: index 0 carries the shop name and
     * code, and 1–6 are name/phone pairs used by isReportFilled and submitCustomerReport. Null
     * means no referral report is sent with the order.
     */
    ArrayList<CustomerInformationReportEntity> customerReports;

    /**
     * Registration record passed in the launching Intent under "data". When present it prefills
     * the customer rows, triggers loadCustomerInformation to resolve ids, makes submit send
     * requestType 1 instead of 0, and feeds the Customer_from and Jinkeid fields.
     */
    RegisterEntity.DataBean registerData;

    /**
     * Customer records found by queryCustomerByPhone, stored according to their customer_sex.
     * getCustomerValue reads the female one first and falls back to the male one.
     */
    JSONObject maleCustomer;
    JSONObject femaleCustomer;

    /**
     * Adapter for the product list nested in the consumption block. Its item layout lets the user
     * edit quantity and unit price, and the watchers write those edits straight back into the
     * ProductEntity.DataBean, so getProductsParam sees them without any separate sync step.
     */
    QuickAdapter<ProductEntity.DataBean> productAdapter = new QuickAdapter<ProductEntity.DataBean>(R.layout.use_ress_order_product_item, selectedProducts) {
        @Override
        protected void convert(BaseViewHolder helper, ProductEntity.DataBean item) {
            TextView tv1 = helper.getView(R.id.tv_product_type);
            TextView tv2 = helper.getView(R.id.tv_product_name);
            EditText num = helper.getView(R.id.et_product_num);
            TextView puNum = helper.getView(R.id.tv_product_pu_num);
            EditText price = helper.getView(R.id.et_price);
            tv2.setText(StringUtils.safetyString(item.getItem_name()));
            tv1.setText(StringUtils.safetyString(item.getCategory()));
            puNum.setText(item.getItem_pagecount() + "");
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Price text is stored exactly as typed, with no parsing, in now_price.
                    String upPrice = s.toString();
                    item.setNow_price(upPrice);
                }
            };
            TextWatcher textWatcherNum = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String upPrice = s.toString();
                    // Quantity text is converted to int through StringUtils.toInt on every change.
                    item.setNumber(StringUtils.toInt(upPrice));
                }
            };
            // A recycled view still carries the watcher of the product it showed before, kept in
            // the view tag. It is removed before setText, or filling in this item's price would
            // write into the previous item. The new watcher is then added and stored in the tag
            // for the next rebind.
            Object tag = price.getTag();
            if (tag != null && tag instanceof TextWatcher) {
                price.removeTextChangedListener((TextWatcher) tag);
            }
            price.setText(StringUtils.safetyString(item.getNow_price()));
            price.addTextChangedListener(textWatcher);
            price.setTag(textWatcher);


            // Same detach, fill, reattach sequence for the quantity field.
            tag = num.getTag();
            if (tag != null && tag instanceof TextWatcher) {
                num.removeTextChangedListener((TextWatcher) tag);
            }
            num.setText(item.getNumber() + "");
            num.addTextChangedListener(textWatcherNum);
            num.setTag(textWatcherNum);


        }
    };

    /**
     * Order matters here: initFormData builds this.formItems and the intent map before initView
     * hands the list to FormAdapter. The presenter is created only after the RecyclerView has its
     * adapter, because onOrderNumberLoaded writes through recyclerView.getAdapter().
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_order);
        ButterKnife.bind(this);
        useEventBus();
        useButterKnife();
        initFormData();
        initView();
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        supportToolbar(true);
        orderPresenter = new OutletsOrderPresenter(this, getRequestQueue());
        // Requests an order number; the result lands in onOrderNumberLoaded, which fills the
        // "订单编号" row.
        orderPresenter.loadOrderNumber();
        AddressPop.instance();
        // The submit button goes through onSubmitClick, which picks requestType by whether
        // registerData is present.
        idGetView(R.id.btn_submit).setOnClickListener(v -> {
            onSubmitClick(v);
        });
    }


    /**
     * Indoor and outdoor scene picks. Each key is a topic object and its set holds the items
     * chosen under it. The Intent event replaces them whole and onSettingItemDelete prunes them.
     * They are summarized in the "内景"/"外景" rows and serialized by getSettingsParam.
     */
    HashMap<JSONObject, HashSet<JSONObject>> outdoorSettings = new HashMap<>();
    HashMap<JSONObject, HashSet<JSONObject>> indoorSettings = new HashMap<>();


    /** 表单默认值 */
    Map<String, String> shopNames = new HashMap<>();
    /** 表单默认标识 */
    Map<String, String> shopCodes = new HashMap<>();

    /**
     * Builds the row model. It fills intentMap first, then a label-to-value map from registerData.
     * Next come label arrays that decide each row's input type, top margin, editability, line
     * count, required flag and pair partner. Finally it creates one FormEntity per label.
     * shopNames and shopCodes hold the signed-in user's defaults: values for the shop, date and
     * consultant rows, plus the shop code as the shop row's tag. getFormValue(..., true) returns
     * that tag for the shopCode extras and for shop_code.
     */
    private void initFormData() {
        initIntentMap();
        Map<String, String> sourceCustomer = new HashMap<>();
        Intent intent = getIntent();
        registerData = intent.getParcelableExtra("data");
        if (registerData != null) {
            // The registrant's own fields go to the rows of their sex and the mate's fields to the
            // other sex; any customer_sex other than "男" takes the second branch. Birthdays are
            // converted from JUST_DAY_NUMBER to ONLY_DAY, the display format that getFormDate
            // converts back on submit.
            if (registerData.getCustomer_sex().equals("男")) {
                sourceCustomer.put("男士姓名", registerData.getCustomer_name());
                sourceCustomer.put("男士生日", DateUtil.String2String(registerData.getCustomer_birthday(), DateTemplate.JUST_DAY_NUMBER, DateTemplate.ONLY_DAY));
                sourceCustomer.put("男士手机", registerData.getCustomer_tel());
                sourceCustomer.put("男士微信", registerData.getCustomer_wechat());
                sourceCustomer.put("女士姓名", registerData.getMate_name());
                sourceCustomer.put("女士生日", DateUtil.String2String(registerData.getMate_birthday(), DateTemplate.JUST_DAY_NUMBER, DateTemplate.ONLY_DAY));
                sourceCustomer.put("女士手机", registerData.getMate_tel());
                sourceCustomer.put("女士微信", registerData.getMate_wechat());
            } else {
                sourceCustomer.put("女士姓名", registerData.getCustomer_name());
                sourceCustomer.put("女士生日", DateUtil.String2String(registerData.getCustomer_birthday(), DateTemplate.JUST_DAY_NUMBER, DateTemplate.ONLY_DAY));
                sourceCustomer.put("女士手机", registerData.getCustomer_tel());
                sourceCustomer.put("女士微信", registerData.getCustomer_wechat());
                sourceCustomer.put("男士姓名", registerData.getMate_name());
                sourceCustomer.put("男士生日", DateUtil.String2String(registerData.getMate_birthday(), DateTemplate.JUST_DAY_NUMBER, DateTemplate.ONLY_DAY));
                sourceCustomer.put("男士手机", registerData.getMate_tel());
                sourceCustomer.put("男士微信", registerData.getMate_wechat());
            }
            // These values match rows by label only and set no tags. The ids for "客户分区" and "消费类型"
            // are looked up later by loadCustomerInformation, which matches on these names.
            sourceCustomer.put("网销门市", registerData.getSales_staff());
            sourceCustomer.put("进客ID", registerData.getId() + "");
            sourceCustomer.put("客户分区", registerData.getCustomer_area());
            sourceCustomer.put("消费类型", registerData.getConsultation_type());
            sourceCustomer.put("客户分区", registerData.getCustomer_area());
            sourceCustomer.put("客户来源", registerData.getCustomer_cource());
            sourceCustomer.put("接单点", registerData.getCustomer_orderaddress());
            sourceCustomer.put("详细地址", registerData.getCustomer_address());

        }


        // Row order of the form. Position-based code depends on it: the click handler reads the
        // row just before "新单类型" and before each "拍摄线路" row, which here are "消费类型" and the
        // matching "拍照店" row.
        String[] formItems = new String[]{
                "订单店面",
                "订单编号",
                "订单日期",
                "客户来源",
                "接单点",
                "消费类型",
                "新单类型",
                "结婚日期",
                "女士姓名",
                "女士手机",
                "女士微信",
                "女士生日",

                "男士姓名",
                "男士手机",
                "男士微信",
                "男士生日",


                "门市顾问",
                "门市主管",
                "网销门市",
                "客户邮箱",
                "介绍人",
                "介绍人手机",


                "取件地址",
                "详细地址",
                "推荐客资",
                "消费项目明细",
                "客户分区",
                "专业团队",
                "微电影",
                "拍照店一",
                "拍摄线路一",
                "拍照店二",
                "拍摄线路二",
                "总拍照张数",
                "精修张数",
                "入册张数",
                "美学修调",

                "总拍服装数",
                "内景服装数",
                "外景服装数",
                "旅拍服装数",
                "便装数",
                "内景",
                "外景",
                "是否接机",


                "酒店标准",
                "拍照日期",
                "客户备注",
                "酒店备注",
                "交易号",
                "快递单号",


        };


        // Both default maps are cleared before refilling, so a repeated initFormData starts from
        // the current user's values only.
        shopNames.clear();
        shopCodes.clear();

        shopNames.put("订单店面", App.getInstance().getUserInfo().shop_name);
        shopCodes.put("订单店面", App.getInstance().getUserInfo().shop_code);
        shopNames.put("订单日期", DateUtil.getNowDate(DateTemplate.ONLY_DAY));
        shopNames.put("门市顾问", App.getInstance().getUserInfo().staffname);


        // Rows listed here get a 10dp top margin, which FormAdapter applies to the row root to
        // open a new visual group.
        String[] enableVisibility = new String[]{
                "女士姓名",
                "男士姓名",
                "门市顾问",
                "推荐客资",
                "消费项目明细",
                "客户分区",
                "总拍照张数",
                "内景",
                "外景",
                "是否接机",
                "交易号",


        };

        // Only these rows take typed input. Every other row is pick-only: a tap on it goes to
        // initView's click handler and a picker, not the keyboard.
        String[] editAble = new String[]{
                "订单编号",
                "女士姓名",
                "女士手机",
                "女士微信",
                "男士姓名",
                "男士手机",
                "男士微信",
                "客户邮箱",
                "介绍人",
                "介绍人手机",
                "详细地址",
                "总拍照张数",
                "精修张数",
                "入册张数",
                "美学修调",
                "总拍服装数",
                "内景服装数",
                "外景服装数",
                "旅拍服装数",
                "便装数",
                "客户备注",
                "酒店备注",
                "交易号",
                "快递单号",
        };

        // Free-text rows shown with exactly three lines, since min and max are both set to 3.
        String[] multiLines = new String[]{
                "客户邮箱",
                "详细地址",
                "客户备注",
                "酒店备注",
        };


        // Count rows get numeric input; getFormNumber sends "0" for any of them left empty.
        String[] countNum = new String[]{
                "总拍照张数",
                "精修张数",
                "入册张数",
                "美学修调",
                "总拍服装数",
                "内景服装数",
                "外景服装数",
                "旅拍服装数",
                "便装数",
        };


        String[] phoneNum = new String[]{
                "女士手机",
                "男士手机",
                "介绍人手机"
        };

        // Both phone lists set TYPE_CLASS_PHONE, but only the couple's phones also get the
        // 11-character cap. All three phone rows trigger queryCustomerByPhone once their trimmed
        // text is 11 characters long.
        String[] phoneEditAble = new String[]{
                "男士手机",
                "女士手机",
        };


        /** 不能为空 */
        String[] mustFillIn = new String[]{
                "订单店面",
                "订单日期",
                "订单编号",
                "消费类型",
                "客户分区",
                "门市顾问",


        };


        // Pairs each name, phone and WeChat row with its counterpart of the other sex. A row in
        // this map becomes optional and shows its partner's label in the hint, e.g.
        // "请输入(与男士姓名二选一)" on "女士姓名". checkForm decides which groups need one filled value.
        Map<String, String> unionSelect = new HashMap<>();
        unionSelect.put("女士姓名", "男士姓名");
        unionSelect.put("女士手机", "男士手机");
        unionSelect.put("女士微信", "男士微信");
        unionSelect.put("男士姓名", "女士姓名");
        unionSelect.put("男士手机", "女士手机");
        unionSelect.put("男士微信", "女士微信");

        ArrayList<String> union = new ArrayList<>(unionSelect.keySet());

        this.formItems = new ArrayList<>();

        // Row indexes start at 1: i is incremented before use, so "订单店面" gets index 1.
        int i = 0;
        for (String string : formItems) {
            i++;
            FormEntity formEntity = new FormEntity(string);
            formEntity.setIndex(i);
            if (containsItem(countNum, string)) {
                formEntity.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            if (containsItem(phoneEditAble, string)) {
                formEntity.setInputType(InputType.TYPE_CLASS_PHONE);
                formEntity.setValueMax(11);
            }

            // Runs after the phoneEditAble check and sets the same type, so the 11-character limit
            // set just above stays on the couple's phone rows.
            if (containsItem(phoneNum, string)) {
                formEntity.setInputType(InputType.TYPE_CLASS_PHONE);
            }

            if (containsItem(enableVisibility, string)) {
                formEntity.setMarginTop(DensityUtils.dp2px(this, 10.0F));
            }
            if (containsItem(editAble, string)) {
                formEntity.setEditEnabled(true);
            }
            if (containsItem(multiLines, string)) {
                formEntity.setMinLine(3);
                formEntity.setMaxLine(3);
            }

            if (containsItem(mustFillIn, string)) {
                formEntity.setMustFill(true);
            }

            // Values are applied in two passes, user defaults first and registration data second,
            // so a label present in both ends up with the registration value.
            if (shopNames.containsKey(string)) {
                formEntity.setValue(shopNames.get(string));
            }

            if (shopCodes.containsKey(string)) {
                formEntity.setTag(shopCodes.get(string));
            }

            // The item type picks the FormAdapter layout: 2 for the package/product block and 1
            // for the scene rows with their topic list. Other rows keep FormEntity's default type.
            if (string.equals("消费项目明细")) {
                formEntity.setFormItemType(2);
            }

            if (string.equals("内景") || string.equals("外景")) {
                formEntity.setFormItemType(1);
            }

            // Pair rows are marked optional and remember their partner's label for the hint text.
            if (union.contains(string)) {
                formEntity.setOptional(true);
                formEntity.setOptionalKey(unionSelect.get(string));
            }
            if (sourceCustomer.containsKey(string)) {
                formEntity.setValue(sourceCustomer.get(string));
            }
            this.formItems.add(formEntity);
        }
        // Only with a registration are the zone and consumption-type lists fetched, to turn the
        // prefilled names into ids.
        if (registerData != null) {
            loadCustomerInformation();
        }

    }


    /**
     * Linear search over the label arrays, matching by equals or identity; e.g.
     * containsItem(countNum, "精修张数") is true and containsItem(countNum, "订单编号") is false.
     */
    boolean containsItem(Object[] items, Object item) {
        for (Object o : items) {
            if (o.equals(item) || o == item) {
                return true;
            }
        }
        return false;
    }


    /**
     * Routes row taps. Editable rows ignore taps, since they take the keyboard. A row with an
     * entry in intentMap opens that picker, with the order shop's code as "shopCode". The rest get
     * the airport sheet, the address popup, or else the date picker. The date rows (order,
     * wedding, birthdays, photo date) have no intent, so they reach the date picker.
     */
    void initView() {
        BaseQuickAdapter adapter = new FormAdapter(this.formItems);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            FormEntity formEntity = formItems.get(i);
            if (formEntity.getEditEnabled()) {
                return;
            }
            if (hasOptionIntent(formEntity.getKey())) {
                // "新单类型" needs the consumption type first. The row at i - 1 must have a value, and
                // that value is sent as the "ConsumptionType" extra.
                if ("新单类型".equals(formEntity.getKey())) {
                    if (StringUtils.empty(formItems.get(i - 1).getValue())) {
                        toastShort("请先选择消费类型");
                        return;
                    }
                    Intent intent = getOptionIntent(formEntity.getKey());
                    intent.putExtra("shopCode", getFormValue("订单店面", true));
                    intent.putExtra("ConsumptionType", formItems.get(i - 1).getValue().toString());
                    startActivity(intent);
                } else if (formEntity.getKey().contains("拍摄线路")) {
                    if (StringUtils.empty(formItems.get(i - 1).getValue())) {
                        toastShort("请先选择"+formItems.get(i - 1).getKey());
                        return;
                    }
                    Intent intent = getOptionIntent(formEntity.getKey());
                    intent.putExtra("photo_line_shopcode",
                            formItems.get(i - 1).getTag().toString());
                    intent.putExtra("shopCode", getFormValue("订单店面", true));
                    startActivity(intent);

                } else {
                    // Intents come from the cached map, so extras put here stay on the same Intent
                    // object across taps and are replaced when put again. "AllInformationReports"
                    // therefore carries the current referral list, not the null held when the map
                    // was built.
                    Intent intent = getOptionIntent(formEntity.getKey());
                    intent.putExtra("shopCode", getFormValue("订单店面", true));
                    intent.putExtra("AllInformationReports", customerReports);
                    startActivity(intent);
                }

            } else if (formEntity.getKey().equals("是否接机")) {
                showAirportPickupDialog(i);
            } else if (formEntity.getKey().equals("取件地址")) {
                showAddressPicker();
            } else {
                showDatePicker(i);
            }
        });


        // A plain vertical list with a divider in the skin's divider colour between rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new BasicItemDecoration(getSkinColor(R.color.divider)));

    }

    /**
     * Multi-type adapter over the row list: type 0 is a label plus ScrollEditText, 1 adds a scene
     * topic list below it, and 2 is the package and product editor.
     */
    class FormAdapter extends BaseMultiItemQuickAdapter<FormEntity, BaseViewHolder> {


        /**
         * Registers one layout for each of the item types 0, 1 and 2.
         */
        public FormAdapter(List<FormEntity> data) {
            super(data);
            addItemType(0, R.layout.item_form_edittext);
            addItemType(1, R.layout.item_form_info);
            addItemType(2, R.layout.item_order_product);

        }


        @Override
        protected void convert(BaseViewHolder helper, FormEntity item) {

            switch (item.getItemType()) {
                case 0:
                    View llMarign = helper.getView(R.id.ll_item_root);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llMarign.getLayoutParams();
                    layoutParams.setMargins(0, item.getMarginTop(), 0, 0);
                    ScrollEditText etValue = helper.getView(R.id.et_form_name);
                    TextView tvKey = helper.getView(R.id.tv_form_key);
                    tvKey.setText(item.getKey());
                    // Filters are replaced on each bind, so a recycled view drops the length cap
                    // of the row it showed before; getValueMax is 11 for the couple's phone rows.
                    etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(item.getValueMax())});
                    etValue.setMinLines(item.getMinLine());
                    etValue.setMaxLines(item.getMaxLine());
                    etValue.setEditEnable(item.getEditEnabled());
                    etValue.setParentClick(!(item.getEditEnabled()));
                    etValue.setInputType(item.getInputType());
                    tvKey.setTextColor(getSkinColor(R.color.text));
                    // Key colour is red for required rows and the primary colour for either-or
                    // rows. The optional check runs second, so it wins if a row were both.
                    if (item.getMustFill()) {
                        tvKey.setTextColor(getSkinColor(R.color.red));
                    }
                    if (item.getOptional()) {
                        tvKey.setTextColor(getSkinColor(R.color.colorPrimary));
                    }
                    // Drawables are cleared first because views are recycled; only pick-only rows
                    // get the right arrow back below.
                    etValue.setCompoundDrawables(null, null, null, null);
                    if (item.getEditEnabled()) {
                        etValue.setEditEnable(true);
                        if (item.getMustFill()) {
                            etValue.setHint("请输入(必填)");
                        } else if (item.getOptional()) {
                            etValue.setHint("请输入(与" + item.getOptionalKey() + "二选一)");
                        } else {
                            etValue.setHint("请输入");
                        }
                    } else {
                        Drawable arrowDrawable = getSkinDrawable(R.drawable.set_arrow);
                        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                        etValue.setCompoundDrawables(null, null, arrowDrawable, null);
                        if (item.getMustFill()) {
                            etValue.setHint("请选择(必选)");
                        } else if (item.getOptional()) {
                            etValue.setHint("请选择(与" + item.getOptionalKey() + "二选一)");
                        } else {
                            etValue.setHint("请选择");
                        }
                    }
                    // The trimmed text is stored on every change. When a phone-type row reaches 11
                    // characters after trimming, queryCustomerByPhone runs with the row's label
                    // and the number. It fires again on each later change that still leaves 11
                    // characters.
                    TextWatcher textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            String string = s.toString();
                            item.setValue(string.trim());
                            if (item.getInputType() == InputType.TYPE_CLASS_PHONE) {
                                if (string.trim().length() == 11) {
                                    queryCustomerByPhone(item.getKey(), string.trim());
                                }
                            }
                        }
                    };

                    // The old watcher is detached before setText, as in productAdapter, so filling
                    // this row does not write into the row the view showed before. Because the new
                    // watcher is added only after setText, prefilled phone values trigger no
                    // lookup. The cursor is then moved to the end of the text.
                    Object tagET = etValue.getTag();
                    if (tagET != null && tagET instanceof TextWatcher) {
                        etValue.removeTextChangedListener((TextWatcher) tagET);
                    }
                    etValue.setText(StringUtils.safetyString(item.getValue()));
                    etValue.setSelection(StringUtils.safetyString(item.getValue()).length());
                    etValue.addTextChangedListener(textWatcher);
                    etValue.setTag(textWatcher);
                    break;

                // The package/product block. With no package, only the add-package button shows
                // and delete is disabled. With one, its name, editable price and remark appear and
                // the button becomes add-product. Watchers kept in the view tags write edits back
                // into selectedPackage.
                case 2:

                    View ll2 = helper.getView(R.id.ll_item_product);
                    RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) ll2.getLayoutParams();
                    layoutParams2.setMargins(0, 30, 0, 30);

                    TextView tvDel = helper.getView(R.id.tv_del_form_item);
                    TextView tvSelectTitle = helper.getView(R.id.tv_select_package);

                    LinearLayout llPackage = helper.getView(R.id.ll_form_package);
                    LinearLayout llPackagePrice = helper.getView(R.id.ll_package_price);
                    TextView tvPackageName = helper.getView(R.id.tv_package_name);
                    EditText etPackagePrice = helper.getView(R.id.et_package_price);
                    EditText etPackageRemark = helper.getView(R.id.et_package_remark);
                    LinearLayout llAddProduct = helper.getView(R.id.ll_add_product);

                    // Delete asks for confirmation through showDeleteDialog before anything is
                    // dropped.
                    tvDel.setOnClickListener(v -> {
                        showDeleteDialog(v);
                    });

                    if (selectedPackage == null) {
                        tvSelectTitle.setText("添加包套");
                        tvDel.setEnabled(false);
                        llPackage.setVisibility(View.GONE);
                        llPackagePrice.setVisibility(View.GONE);
                    } else {
                        tvSelectTitle.setText("添加产品");
                        llPackage.setVisibility(View.VISIBLE);
                        llPackagePrice.setVisibility(View.VISIBLE);
                        tvDel.setEnabled(true);
                        tvPackageName.setText(StringUtils.safetyString(selectedPackage.getPackage_name()));


                        TextWatcher textWatcherPrice = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                String upPrice = s.toString();
                                selectedPackage.setPackage_price(upPrice);
                            }
                        };

                        TextWatcher textWatcherRemark = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                String upPrice = s.toString();
                                selectedPackage.setPack_remark(upPrice);
                            }
                        };

                        // Same detach, fill, reattach sequence as the other fields, here for price
                        // and remark. The price is shown through string concatenation, so a null
                        // price reads "null".
                        Object tag = etPackagePrice.getTag();
                        if (tag != null && tag instanceof TextWatcher) {
                            etPackagePrice.removeTextChangedListener((TextWatcher) tag);
                        }
                        etPackagePrice.setText(selectedPackage.getPackage_price() + "");
                        etPackagePrice.addTextChangedListener(textWatcherPrice);
                        etPackagePrice.setTag(textWatcherPrice);


                        tag = etPackageRemark.getTag();
                        if (tag != null && tag instanceof TextWatcher) {
                            etPackageRemark.removeTextChangedListener((TextWatcher) tag);
                        }
                        etPackageRemark.setText(StringUtils.safetyString(selectedPackage.getPack_remark()));
                        etPackageRemark.addTextChangedListener(textWatcherRemark);
                        etPackageRemark.setTag(textWatcherRemark);

                    }
                    // The product area stays hidden while there are no selected products.
                    if (selectedProducts == null || selectedProducts.size() < 1) {
                        llAddProduct.setVisibility(View.GONE);
                    } else {
                        llAddProduct.setVisibility(View.VISIBLE);
                    }

                    tvSelectTitle.setOnClickListener(v -> {
                        onAddClick(tvSelectTitle, v);
                    });
                    // The nested list is set up only once: swipe menu, divider, layout manager and
                    // productAdapter. Later binds find an adapter and only refresh it with
                    // updateAll(selectedProducts), which is how products added by the PRODUCT
                    // message show up.
                    SwipeMenuRecyclerView productRecycler = helper.getView(R.id.rv_products);
                    if (productRecycler.getAdapter() != null) {
                        productAdapter.updateAll(selectedProducts);
                        break;
                    } else {
                        // Each product row gets one right-side swipe item: a red delete button
                        // with a white-tinted icon, 100 wide and full height.
                        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
                            @Override
                            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

                                ColorDrawable redColor = new ColorDrawable(getSkinColor(R.color.red_light));

                                Drawable delIcon = getResources().getDrawable(R.drawable.ic_del);
                                final int color = getResources().getColor(R.color.white);
                                Drawable delIconWhite = DrawableCompatUtil.tintDrawable(delIcon, color);

                                {

                                    SwipeMenuItem delMenuItem = new SwipeMenuItem(productRecycler.getContext())
                                            .setBackground(redColor)
                                            .setText("删除")
                                            .setImage(delIconWhite)
                                            .setTextColor(Color.WHITE) // 文字颜色。
                                            .setWidth(100) // 宽。
                                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 高。


                                    swipeRightMenu.addMenuItem(delMenuItem);// 添加一个按钮到右侧菜单。

                                }
                            }
                        };


                        SwipeMenuItemClickListener mMenuItemClickListener =
                                new SwipeMenuItemClickListener() {
                                    @Override
                                    public void onItemClick(SwipeMenuBridge menuBridge) {
                                        menuBridge.closeMenu();

                                        int adapterPosition = menuBridge.getAdapterPosition();

                                        // Removal goes through productAdapter, with a bounds check
                                        // against selectedProducts; a swipe position beyond the
                                        // list is ignored.
                                        if (selectedProducts != null && adapterPosition < selectedProducts.size()) {
                                            productAdapter.remove(adapterPosition);

                                        }
                                    }
                                };
                        BasicItemDecoration basicItemDecoration = new BasicItemDecoration(getSkinColor(R.color.divider));
                        productRecycler.addItemDecoration(basicItemDecoration);
                        productRecycler.setSwipeMenuCreator(mSwipeMenuCreator);
                        productRecycler.setSwipeMenuItemClickListener(mMenuItemClickListener);
                        productRecycler.setLayoutManager(new LinearLayoutManager(productRecycler.getContext()));
                        productRecycler.setAdapter(productAdapter);
                    }

                    break;
                // Type 1, the scene rows "内景"/"外景". Label and hint are set up as in case 0, but
                // with no either-or colour, length filter or watcher, because only
                // updateSettingSummary writes these rows. Below the value, showSuggestionView
                // lists the chosen topics.
                default:

                    View llRoot1 = helper.getView(R.id.ll_item_root);
                    RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) llRoot1.getLayoutParams();
                    layoutParams1.setMargins(0, item.getMarginTop(), 0, 0);
                    ScrollEditText etValue1 = helper.getView(R.id.et_form_name);
                    TextView tvKey1 = helper.getView(R.id.tv_form_key);
                    tvKey1.setText(item.getKey());
                    etValue1.setMinLines(item.getMinLine());
                    etValue1.setMaxLines(item.getMinLine());
                    etValue1.setEditEnable(item.getEditEnabled());
                    etValue1.setParentClick(!(item.getEditEnabled()));
                    etValue1.setInputType(item.getInputType());
                    tvKey1.setTextColor(getSkinColor(R.color.text));
                    if (item.getMustFill()) {
                        tvKey1.setTextColor(getSkinColor(R.color.red));
                    }
                    etValue1.setCompoundDrawables(null, null, null, null);
                    if (item.getEditEnabled()) {
                        etValue1.setEditEnable(true);
                        if (item.getMustFill()) {
                            etValue1.setHint("请输入(必填)");
                        } else {
                            etValue1.setHint("请输入");
                        }
                    } else {
                        Drawable arrowDrawable = getSkinDrawable(R.drawable.set_arrow);
                        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                        etValue1.setCompoundDrawables(null, null, arrowDrawable, null);
                        if (item.getMustFill()) {
                            etValue1.setHint("请选择(必选)");
                        } else {
                            etValue1.setHint("请选择");
                        }
                    }

                    etValue1.setText(item.getValue());
                    LinearLayout llSuggestion = helper.getView(R.id.ll_item_suggestion);
                    View tvLine = helper.getView(R.id.view_line);
                    // Passes the row label, so showSuggestionView uses indoorSettings for "内景" and
                    // outdoorSettings for anything else.
                    showSuggestionView(llSuggestion, tvLine, item.getKey());
                    break;
            }


        }
    }

    /**
     * Sets the value and clears the tag, because the tag passed on is null. Use updateFormItem
     * when an id must be kept, as the customer source and zone handlers do.
     */
    public void updateFormValue(String key, String value) {
        updateFormItem(key, value, null);
    }

    public void updateFormItem(String key, String value, String tag) {
        setFormItem(key, value, tag, true);
    }

    /**
     * Writes value and tag on the first row whose label equals formKey, then stops; an unknown
     * label changes nothing. With notifyChanged false, callers can batch several writes and
     * refresh once, as the PACKAGE handler does with notifyDataSetChanged.
     */
    private void setFormItem(String formKey, String value, String tag, boolean notifyChanged) {
        for (int i = 0; i < formItems.size(); i++) {
            if (formItems.get(i).getKey().equals(formKey)) {
                formItems.get(i).setValue(value);
                formItems.get(i).setTag(tag);

                if (notifyChanged) {
                    recyclerView.getAdapter().notifyItemChanged(i);
                }

                return;
            }
        }
    }

    /**
     * Returns the row's value, or with returnTag its tag as a string, "" when the tag is null. A
     * label with no row yields "", and that is what submitOrder sends for keys this form lacks.
     */
    public String getFormValue(String formKey, boolean returnTag) {
        for (FormEntity formEntity : formItems) {
            if (formEntity.getKey().equals(formKey)) {
                return returnTag ? formEntity.getTag() == null ? "" : formEntity.getTag().toString() : formEntity.getValue();
            }
        }
        return "";
    }


    /**
     * Result of the presenter's number request. Code 9 takes the branch that toasts the number and
     * closes the screen. Any other code writes orderNumber into the "订单编号" row and refreshes only
     * that row.
     */
    @Override
    public void onOrderNumberLoaded(int code, String orderNumber) {
        if (code == 9) {
            toastShort("开单成功：" + orderNumber);
            finish();
        } else {

            for (int i = 0; i < formItems.size(); i++) {
                if (formItems.get(i).getKey().equals("订单编号")) {
                    formItems.get(i).setValue(orderNumber);
                    recyclerView.getAdapter().notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    public void onOrderNumberFailed(String msg) {
    }


    /**
     * Runs after a successful order submit and searches by the new order number. Exactly one hit
     * opens OrderDetailActivity with that order; no hit or several hits only show a snackbar.
     */
    SearchOrder searchOrder = new SearchOrder(this, new ISearchOrderResult<SearchOrderEntity, OrderDataBean>() {
        @Override
        public void searchDataSucceed(List<? extends OrderDataBean> list, boolean isMore, boolean canMore, JSONObject rawJson) {
            if (list == null || list.size() == 0) {
                ToastUtils.snackbarShort("未找到客户资料");
            } else {
                if (list.size() > 1) {
                    ToastUtils.snackbarShort("找到多条资料,无法进行跳转");
                } else {
                    OrderDataBean orderDataBean = list.get(0);
                    OrderDetailActivity.Companion.start(OutletsOrderByShenyangActivity.this, 0, orderDataBean);
                }
            }
        }

        @Override
        public void onSearchFailed(Response response, int what) {
        }
    });

    /**
     * Generic row update from a picker. The value is reformatted from JUST_DAY_NUMBER to ONLY_DAY
     * before it is stored, and the tag is kept as the row's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FormEntity formEntity) {
        String formKey = formEntity.getKey();
        String formValue = DateUtil.String2String(formEntity.getValue(),
                DateTemplate.JUST_DAY_NUMBER, DateTemplate.ONLY_DAY);
        String formIdValue = (String) formEntity.getTag();
        String formIdValue2 = (String) formEntity.getFlag();
        updateFormItem(formKey, formValue, formIdValue);

    }


    /**
     * Referral list from the report screen. Each filled name/phone pair (indexes 1–2, 3–4, 5–6)
     * counts once, and the "推荐客资" row shows the count: with pairs 1–2 and 5–6 filled it reads
     * "2个". With no filled pair the row is cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArrayList<CustomerInformationReportEntity> reports) {
        customerReports = reports;


        int count = 0;
        if (isReportFilled(1)) {
            count += 1;
        }

        if (isReportFilled(3)) {
            count += 1;
        }

        if (isReportFilled(5)) {
            count += 1;
        }

        if (count > 0) {
            updateFormValue("推荐客资", count + "个");
        } else {
            updateFormValue("推荐客资", "");
        }

    }

    /**
     * Scene picker result. Only Intents carrying an OptionHelpSorScene url tag are handled.
     * "selected_data" replaces the matching indoor or outdoor map, with an empty map when absent,
     * and the row summary is rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Intent intent) {
        Serializable urlTag = intent.getSerializableExtra("urlTag");
        if (urlTag != null && urlTag instanceof OptionHelpSorScene.UrlTag) {
            HashMap<JSONObject, HashSet<JSONObject>> settings = new HashMap<>();
            Serializable serializableExtra = intent.getSerializableExtra("selected_data");
            if (serializableExtra != null && serializableExtra instanceof HashMap) {
                settings = (HashMap<JSONObject, HashSet<JSONObject>>) serializableExtra;
            }
            switch ((OptionHelpSorScene.UrlTag) urlTag) {
                case OUTDOOR_SETTING:
                    outdoorSettings = settings;
                    updateSettingSummary("外景");
                    break;
                case INDOOR_SETTING:
                    indoorSettings = settings;
                    updateSettingSummary("内景");
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Single and multi pick results from OptionHelp screens, switched on the url tag set in
     * initIntentMap or onAddClick. Where the title serves as the row label (photo shop, zone,
     * hotel, route, team, micro film), the message's title must equal that row's label to change
     * anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseMsg baseMsg) {
        switch (baseMsg.getUrlTag()) {

            // Applying a package fills the zone, team, film and count rows without redrawing each
            // one. The whole list is then refreshed once, which also re-renders the package block.
            case PACKAGE:
                selectedPackage = ((PackageEntity.DataBean) baseMsg.getSingleChecked());
                // The zone row keeps its existing id tag only if the package's zone name equals
                // the current value. For example, current "A" tagged "7" with package zone "A"
                // keeps "7"; a different name leaves the tag null.
                setFormItem("客户分区", selectedPackage.getFuwufenqu(), TextUtils.equals(selectedPackage.getFuwufenqu(), getFormValue("客户分区", false)) ? getFormValue("客户分区", true) : null, false);
                setFormItem("专业团队", selectedPackage.getZhuanyetuandui(), null, false);
                setFormItem("微电影", selectedPackage.getWeidianying(), null, false);
                setFormItem("总拍照张数", selectedPackage.getPaizhaoshu() + "", null, false);
                setFormItem("精修张数", selectedPackage.getJingxiushu() + "", null, false);
                setFormItem("入册张数", selectedPackage.getRuceshu() + "", null, false);
                setFormItem("美学修调", selectedPackage.getMeixiuxiutiaoshu() + "", null, false);
                setFormItem("总拍服装数", selectedPackage.getTaoxifz() + "", null, false);
                setFormItem("内景服装数", selectedPackage.getShineifz() + "", null, false);
                setFormItem("外景服装数", selectedPackage.getWaijingfz() + "", null, false);
                setFormItem("旅拍服装数", selectedPackage.getLvpaifz() + "", null, false);
                setFormItem("便装数", selectedPackage.getNeijingfz() + "", null, false);
                recyclerView.getAdapter().notifyDataSetChanged();
                break;


            // New product picks are appended to the existing list; the first pick adopts the
            // delivered list itself. The full refresh rebinds the block, where updateAll hands the
            // list to productAdapter.
            case PRODUCT:
                if (selectedProducts != null) {
                    ArrayList<ProductEntity.DataBean> productsResult = (ArrayList<ProductEntity.DataBean>) baseMsg.getMultiSelected();
                    selectedProducts.addAll(productsResult);
                } else {
                    selectedProducts = (ArrayList<ProductEntity.DataBean>) baseMsg.getMultiSelected();
                }

                recyclerView.getAdapter().notifyDataSetChanged();
                break;

            case RECEPTION_MARKET:
                updateFormValue("网销门市", ((OutletsReceptionEntity.DataBean) baseMsg.getSingleChecked()).getStaffName());
                break;

            case OUTLETS_RECEPTION:
                updateFormValue("门市顾问", ((OutletsReceptionEntity.DataBean) baseMsg.getSingleChecked()).getStaffName());
                break;

            case OUTLETS_IN_CHARGE:
                updateFormValue("门市主管", ((OutletsReceptionEntity.DataBean) baseMsg.getSingleChecked()).getStaffName());
                break;

            // Customer source keeps its id in the tag, which submitOrder sends as Cssname_id.
            case CUSTOMER_SOURCE:
                updateFormItem("客户来源", ((CustomerSourceEntity.DataBean) baseMsg.getSingleChecked()).getCus_name(), ((CustomerSourceEntity.DataBean) baseMsg.getSingleChecked()).getId());
                break;

            // The title names the photo shop row. The shop code stored as its tag is sent as
            // photo_line_shopcode by the route rows and as PZCode/PZCode1 by submitOrder.
            case PHOTO_SHOP:
                updateFormItem(baseMsg.getmTitle(), ((PhotoShopEntity.DataBean) baseMsg.getSingleChecked()).getShop_name(), ((PhotoShopEntity.DataBean) baseMsg.getSingleChecked()).getShop_code());
                break;

            case ORDER_RECEIVING_SITE:
                updateFormValue("接单点", ((OrderReceivingSiteEntity.DataBean) baseMsg.getSingleChecked()).getAcceptoraddress_name());
                break;
            case CUSTOMER_ZONE:
                CustomerZoneEntity.DataBean zone = (CustomerZoneEntity.DataBean) baseMsg.getSingleChecked();
                updateFormItem(baseMsg.getmTitle(), zone.getArea_name(), zone.getId());
                break;
            case HOTEL_STANDARD:
                updateFormValue(baseMsg.getmTitle(), ((HotelStandardEntity.DataBean) baseMsg.getSingleChecked()).getHotel_level());
                break;

            // Only a message titled "订单店面" is applied. Its shop code becomes the tag that every
            // later picker sends as shopCode and submitOrder sends as shop_code.
            case OPTION_ORDER_SHOP:
                if ("订单店面".equals(baseMsg.getmTitle())) {
                    String shopname = ((UserEntity) baseMsg.getSingleChecked()).shop_name;
                    updateFormItem(baseMsg.getmTitle(), shopname, ((UserEntity) baseMsg.getSingleChecked()).shop_code);
                }

                break;
            case NEW_ORDER_TYPE:
                updateFormValue("新单类型", ((NewOrderTypeEntity.DataBean) baseMsg.getSingleChecked()).getOrdertype());
                break;
            // Both route rows take the "linename" field of the picked JSON object; the title
            // decides which row.
            case PHOTO_LINE:
                updateFormValue(baseMsg.getmTitle(), ((JSONObject) baseMsg.getSingleChecked()).getString("linename"));
                break;

            case TEAM:
                updateFormValue(baseMsg.getmTitle(), ((JSONObject) baseMsg.getSingleChecked()).getString("team_name"));
                break;
            case MICRO_MOVIE:
                updateFormValue(baseMsg.getmTitle(), ((JSONObject) baseMsg.getSingleChecked()).getString("micro_film_name"));
                break;

            // Stores the name and id for "消费类型", refreshes that row and returns straight out of
            // the handler.
            case CONSUMPTION_TYPE:
                for (int i = 0; i < formItems.size(); i++) {
                    if (formItems.get(i).getKey().equals("消费类型")) {
                        formItems.get(i).setValue(((ConsumptionTypeEntity.DataBean) baseMsg.getSingleChecked()).getConsumption_name());
                        formItems.get(i).setTag(((ConsumptionTypeEntity.DataBean) baseMsg.getSingleChecked()).getId().toString());
                        recyclerView.getAdapter().notifyItemChanged(i);
                        return;
                    }
                }


                break;
            default:
                break;
        }
    }


    /**
     * Asks for confirmation before dropping the package and all products; the dialog is built on
     * App's current activity.
     */
    private void showDeleteDialog(View view) {
        AlertDialog.newBuilder(App.getInstance().currentActivity()).setTitle("删除确认").setCancelable(true).setMessage("是否删除包套以及全部产品?").setPositiveButton("确定", this::onDeleteConfirmed).setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();

        }).show();
    }

    /**
     * Clears the package, empties the product list in place and rebinds everything, so the block
     * falls back to its add-package state.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        selectedPackage = null;
        if (selectedProducts != null) {
            selectedProducts.clear();
        }
        recyclerView.getAdapter().notifyDataSetChanged();

    }

    /**
     * One button, two jobs. Without a package it opens the single-select package picker; otherwise
     * it opens a multi-select product picker with "forData" set. Both carry the order shop's code,
     * and the keyboard is hidden first.
     */
    private void onAddClick(TextView textView, View v) {


        OptionHelp params = new OptionHelp(v.getContext());
        KeyboardUtils.hideSoftInput(textView);

        if (selectedPackage == null) {

            params.setTitle("添加包套");
            params.setUrlTag(OptionHelp.UrlTag.PACKAGE);
            Intent intent = params.build();
            intent.putExtra("shopCode", getFormValue("订单店面", true));
            startActivity(intent);


            toastShort("添加包套");
        } else {
            params.setTitle("添加产品");
            params.setUrlTag(OptionHelp.UrlTag.PRODUCT);
            params.setMultiSelect(true);
            Intent intent = params.build();
            intent.putExtra("forData", true);
            intent.putExtra("shopCode", getFormValue("订单店面", true));
            startActivity(intent);
        }
    }


    private void showAddressPicker() {
        AddressPop.instance()
                .show(this)
                .setSlecetResult((province, city, county) -> {
                    onAddressSelected(province, city, county);

                });
    }

    /**
     * The popup's three parts are joined for display in the "取件地址" row. They are also kept
     * separately for the address_sheng, address_shi and address_xian fields of submitOrder.
     */
    private void onAddressSelected(String province, String city, String county) {
        updateFormValue("取件地址", province + city + county);
        addressProvince = province;
        addressCity = city;
        addressCounty = county;
    }

    /**
     * These start empty, so an order without a picked address sends empty strings.
     * queryCustomerByPhone fills the row text but not these fields.
     */
    String addressProvince = "";
    String addressCity = "";
    String addressCounty = "";


    /**
     * Yes/no sheet for "是否接机". The chosen label is written into the row at the given position, and
     * submitOrder turns "是" into "1" and anything else into "0".
     */
    private void showAirportPickupDialog(int position) {
        String[] action = new String[]{"是", "否"};
        AlertView alertView = new AlertView(this, AlertView.Style.ACTIONSHEET, action, "是否接机", "取消", ((o, position1) -> {
            onAirportPickupSelected(position, action, o, position1);
        }));
        alertView.setMarginBottom((int) getResources().getDimension(R.dimen.w_135));
        alertView.show();
    }

    /**
     * Negative indexes are ignored, so only one of the two actions changes the row.
     */
    private void onAirportPickupSelected(int position, String[] action, Object o, int position1) {
        if (position1 >= 0) {
            formItems.get(position).setValue(action[position1]);
            recyclerView.getAdapter().notifyItemChanged(position);
        }
    }


    /**
     * 必填项 全部
     * 选填项 与其中一项对应 二选一
     */
    public boolean checkForm() {
        // Validates rows in order and stops at the first problem, scrolling to that row and
        // showing a toast. Required rows need a non-empty value. Either-or rows look up their
        // group (names, or phones and WeChat) and pass if any member has a value. Example: with a
        // name given but all four phone and WeChat rows empty, "女士手机" fails first with
        // "男士手机,女士手机,男士微信,女士微信选填".
        List<ArrayList<String>> unioList = new ArrayList<>();
        ArrayList<String> nameUnion = new ArrayList();
        nameUnion.add("男士姓名");
        nameUnion.add("女士姓名");
        unioList.add(nameUnion);
        ArrayList<String> phoneUnion = new ArrayList();
        phoneUnion.add("男士手机");
        phoneUnion.add("女士手机");
        phoneUnion.add("男士微信");
        phoneUnion.add("女士微信");

        unioList.add(phoneUnion);

        for (FormEntity formEntity : formItems) {
            if (formEntity.getMustFill()) {
                if (formEntity.getValue().isEmpty()) {
                    recyclerView.scrollToPosition(formItems.lastIndexOf(formEntity));
                    toastShort(formEntity.getKey() + "不能为空");
                    return false;
                }
            } else if (formEntity.getOptional()) {
                String key = formEntity.getKey();
                boolean isEmpty = true;
                int i = -1;
                String less = "";
                boolean flag = false;
                // Finds the index of the first group that lists this label; flag keeps later
                // groups from overriding it.
                for (ArrayList<String> list : unioList) {
                    if (!flag) {
                        for (String s : list) {
                            if (s.equals(key)) {
                                i = unioList.lastIndexOf(list);
                                flag = true;
                                break;
                            }
                        }
                    }
                }
                // Walks the group, collecting names up to the first filled member, then strips the
                // trailing comma. When every member is empty, less holds the whole group.
                if (i >= 0) {
                    for (String s : unioList.get(i)) {
                        less += s + ",";
                        if (!StringUtils.empty(getFormValue(s, false))) {
                            isEmpty = false;
                            break;
                        }
                    }
                    less = less.substring(0, less.lastIndexOf(","));
                }
                // A label in no group leaves isEmpty true and less empty, so the toast falls back
                // to the row's own label.
                if (isEmpty) {
                    recyclerView.scrollToPosition(formItems.lastIndexOf(formEntity));
                    toastShort((StringUtils.empty(less) ? formEntity.getKey() : less) + "选填");
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Looks the phone number up with the user's shop and brand. On an ok reply the first record is
     * used, unless its customer_number is empty. It is stored as the male or female customer by
     * customer_sex, and its source, wedding day, sales staff, introducer and address fill the
     * form.
     */
    private void queryCustomerByPhone(String number, String phoneStr) {

        request(66, new FastJsonRequest(Contact.getFullUrl(Contact.queary_customer_in_crm,
                Contact.TOKEN, App.getInstance().getUserInfo().shop_code, phoneStr, App.getInstance().getUserInfo().getBrandclass(),
                App.getInstance().getUserInfo().getBrandclass_id())), new ImplHttpResults<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                if (this.isOk(response)){
                    JSONArray dataJsonArray = getDataJsonArray(response);
                    JSONObject jsonObject = dataJsonArray.getJSONObject(0);
                    if (StringUtils.empty(jsonObject.getString("customer_number"))) return;
                    // Any customer_sex other than "男" is stored as the female record.
                    if (jsonObject.getString("customer_sex").equals("男")) {
                        maleCustomer = jsonObject;
                    } else {
                        femaleCustomer = jsonObject;
                    }

                    // Values come from getCustomerValue, so for each key the female record wins
                    // when it has a value and the male record fills the rest. Writes with false
                    // change only the model; the calls with true refresh their own row position.
                    // The wedding day is converted from ALL_TIME to ONLY_DAY.
                    setFormItem("客户来源", getCustomerValue("customer_cource"), getCustomerValue("customer_cource_id"), false);
                    setFormItem("结婚日期", DateUtil.String2String(getCustomerValue("marry_day"), DateTemplate.ALL_TIME, DateTemplate.ONLY_DAY), null, false);
                    setFormItem("网销门市", getCustomerValue("sales_staff"), getCustomerValue("sales_staff_id"), false);
                    setFormItem("介绍人", getCustomerValue("introducer_name"), getCustomerValue("introducer_number"), false);
                    setFormItem("介绍人手机", getCustomerValue("introducer_tel"), null, false);
                    setFormItem("详细地址", getCustomerValue("customer_address"), null, false);
                    setFormItem("取件地址", getCustomerValue("province") + getCustomerValue("city") + getCustomerValue("county"), null, true);

                    setFormItem("取件地址", getCustomerValue("province") + getCustomerValue("city") + getCustomerValue("county"), null, true);


                    setFormItem("门市主管", getCustomerValue("sales_staff"), null, true);

                }
            }
        });
    }


    /**
     * Fetches zone and consumption-type lists for the user's shop and brand. One callback serves
     * both, told apart by the request id 67 or 68. Each list is searched for an entry whose name
     * equals the row's current value; on a match the row gets that entry's id as tag, and no match
     * leaves the row unchanged.
     */
    public void loadCustomerInformation() {
        ImplHttpResults<JSONObject> httpResults = new ImplHttpResults<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                if (what == 67) {
                    customerZone = toBean(response.get(), CustomerZoneEntity.class);
                    List<CustomerZoneEntity.DataBean> data = customerZone.getData();
                    String itemValue = getFormValue("客户分区", false);
                    for (CustomerZoneEntity.DataBean dataBean : data) {
                        if (dataBean.getArea_name().equals(itemValue)) {
                            updateFormItem("客户分区", dataBean.getArea_name(), dataBean.getId());
                            break;
                        }
                    }
                } else if (what == 68 && this.isOk(response)) {
                    consumptionType = toBean(response.get(), ConsumptionTypeEntity.class);
                    String itemValue = getFormValue("消费类型", false);
                    List<ConsumptionTypeEntity.DataBean> data = consumptionType.getData();
                    for (ConsumptionTypeEntity.DataBean dataBean : data) {
                        if (dataBean.getConsumption_name().equals(itemValue)) {
                            updateFormItem("消费类型", dataBean.getConsumption_name(), dataBean.getId());
                            break;
                        }
                    }
                }
            }

        };


        request(67, new FastJsonRequest(Contact.getFullUrl(Contact.CUSTOMER_ZONE,
                Contact.TOKEN, App.getInstance().getUserInfo().getShop_code(), App.getInstance().getUserInfo().getBrandclass_id())),
                httpResults);


        request(68, new FastJsonRequest(Contact.getFullUrl(Contact.CONSUMPTION_TYPE,
                Contact.TOKEN, App.getInstance().getUserInfo().getShop_code(), App.getInstance().getUserInfo().getBrandclass_id())),
                httpResults);

    }


    /**
     * Label-to-Intent cache built in initIntentMap; hasOptionIntent checks its keys to decide
     * which rows open a picker.
     */
    Map<String, Intent> intentMap = new HashMap<>();

    /**
     * One OptionHelp builder is reused for every row. Title and url tag are set right before each
     * build() for that row, and the resulting Intent is cached under the row label.
     */
    public void initIntentMap() {
        OptionHelp builder = new OptionHelp(this);
        builder.setTitle("客户来源");
        builder.setUrlTag(OptionHelp.UrlTag.CUSTOMER_SOURCE);
        intentMap.put("客户来源", builder.build());
        builder.setTitle("网销门市");
        builder.setUrlTag(OptionHelp.UrlTag.RECEPTION_MARKET);
        intentMap.put("网销门市", builder.build());
        builder.setTitle("订单店面");
        builder.setUrlTag(OptionHelp.UrlTag.OPTION_ORDER_SHOP);
        intentMap.put("订单店面", builder.build());
        builder.setTitle(getString(R.string.order_receiving_site));
        builder.setUrlTag(OptionHelp.UrlTag.ORDER_RECEIVING_SITE);
        intentMap.put("接单点", builder.build());
        builder.setTitle(getString(R.string.choice_consumer_type));
        builder.setUrlTag(OptionHelp.UrlTag.CONSUMPTION_TYPE);
        intentMap.put("消费类型", builder.build());
        builder.setTitle("新单类型");
        builder.setUrlTag(OptionHelp.UrlTag.NEW_ORDER_TYPE);
        intentMap.put("新单类型", builder.build());
        builder.setTitle("门市主管");
        builder.setUrlTag(OptionHelp.UrlTag.OUTLETS_IN_CHARGE);
        intentMap.put("门市主管", builder.build());
        builder.setTitle("门市顾问");
        builder.setUrlTag(OptionHelp.UrlTag.OUTLETS_RECEPTION);
        intentMap.put("门市顾问", builder.build());
        builder.setTitle("网销门市");
        builder.setUrlTag(OptionHelp.UrlTag.RECEPTION_MARKET);
        intentMap.put("网销门市", builder.build());
        builder.setTitle("拍照店一");
        builder.setUrlTag(OptionHelp.UrlTag.PHOTO_SHOP);
        builder.setFlag("拍照店一");
        intentMap.put("拍照店一", builder.build());
        builder.setTitle("拍照店二");
        builder.setUrlTag(OptionHelp.UrlTag.PHOTO_SHOP);
        builder.setFlag("拍照店二");
        intentMap.put("拍照店二", builder.build());

        builder.setTitle(getString(R.string.choice_customer_zone));
        builder.setUrlTag(OptionHelp.UrlTag.CUSTOMER_ZONE);
        intentMap.put("客户分区", builder.build());
        builder.setTitle("酒店标准");
        builder.setUrlTag(OptionHelp.UrlTag.HOTEL_STANDARD);
        intentMap.put("酒店标准", builder.build());
        builder.setTitle("专业团队");
        builder.setUrlTag(OptionHelp.UrlTag.TEAM);
        intentMap.put("专业团队", builder.build());
        builder.setTitle("微电影");
        builder.setUrlTag(OptionHelp.UrlTag.MICRO_MOVIE);
        intentMap.put("微电影", builder.build());


        // Both route rows share the PHOTO_LINE tag and differ only by title, which the PHOTO_LINE
        // handler uses as the row label.
        builder.setUrlTag(OptionHelp.UrlTag.PHOTO_LINE);
        builder.setTitle("拍摄线路一");
        intentMap.put("拍摄线路一", builder.build());
        builder.setTitle("拍摄线路二");
        intentMap.put("拍摄线路二", builder.build());


        // Scene pickers use OptionHelpSorScene, whose url tags are the ones onMessageEvent(Intent)
        // checks for.
        OptionHelpSorScene optionHelpSorSceneBuilder = new OptionHelpSorScene(this);
        optionHelpSorSceneBuilder.setUrlTag(OptionHelpSorScene.UrlTag.INDOOR_SETTING);
        intentMap.put("内景", optionHelpSorSceneBuilder.build());
        optionHelpSorSceneBuilder.setUrlTag(OptionHelpSorScene.UrlTag.OUTDOOR_SETTING);
        intentMap.put("外景", optionHelpSorSceneBuilder.build());

        // customerReports is still null here, so this Intent starts without a report list; the
        // click handler puts the current list on it at each launch.
        Intent intent = new Intent(this, CustomerInformationReportActivity.class);
        intent.putExtra("AllInformationReports", customerReports);
        intentMap.put("推荐客资", intent);

    }

    public Intent getOptionIntent(String formContent) {
        return intentMap.get(formContent);
    }


    /**
     * Reads one key from the matched records, female first. An empty or missing female value falls
     * back to the male record, and with neither record the result is "".
     */
    public String getCustomerValue(String key) {
        String tempStr = getFemaleCustomerValue(key);
        if (StringUtils.empty(tempStr)) {
            return getMaleCustomerValue(key);
        }
        return tempStr;
    }

    public String getFemaleCustomerValue(String key) {
        if (femaleCustomer != null) {
            return femaleCustomer.getString(key);
        }

        return "";
    }

    public String getMaleCustomerValue(String key) {
        if (maleCustomer != null) {
            return maleCustomer.getString(key);
        }
        return "";
    }



    /**
     * requestType is 1 for an order opened from a registration and 0 otherwise; it is passed on to
     * the verify, report and order requests.
     */
    private void onSubmitClick(View view) {
        KeyboardUtils.hideSoftInput(view);
        if (registerData != null) {
            submit(1);
        } else {
            submit(0);
        }
    }

    /**
     * The submit pipeline starts with validation. With a package comes a price check that
     * continues only on an ok reply. With a referral list comes the report request, which goes on
     * to submitOrder whether it succeeds or fails; otherwise submitOrder runs directly. Without a
     * package, the package name, price and remark are sent empty.
     */
    void submit(@IntRange(from = 0, to = 1) int requestType) {
        if (!checkForm()) {
            return;
        }
        if (selectedPackage != null) {
            verifyPrice(requestType, StringUtils.safetyString(selectedPackage.getPackage_name()), "" + selectedPackage.getPackage_price(),
                    "" + selectedPackage.getPack_remark(), "" + selectedPackage.getId());
            return;
        }
        if (customerReports == null) {
            submitOrder(requestType, "", "", "");
        } else {
            submitCustomerReport(requestType, "", "", "", "");
        }
    }


    /**
     * Builds the order request. Shop, requestType and staff go into the URL and form values into a
     * JSON body by label: dates through getFormDate, counts through getFormNumber and ids through
     * getFormValue(label, true).
     */
    private void submitOrder(@IntRange(from = 0, to = 1) int requestType,
                   String packName, String packPrice, String packRemark) {
        String url = Contact.getFullUrl(Contact.open_wedding_order, Contact.TOKEN,
                packName, packPrice, App.getInstance().getUserInfo().shop_code, App.getInstance().getUserInfo().shop_name,
                requestType, App.getInstance().getUserInfo().staff_id);

        BaseRequest baseRequest = new FastJsonRequest(url);


        baseRequest.addBodyJson("zktype", requestType);

        baseRequest.addBodyJson("mname", getFormValue("男士姓名", false));//订单-男士姓名

        baseRequest.addBodyJson("mphone", getFormValue("男士手机", false)); //订单-男士手机

        baseRequest.addBodyJson("mwechat", getFormValue("男士微信", false)); //订单-男士微信

        // Labels such as "男士QQ", the ID fields, "介绍人编号" and the baby fields have no row in this
        // form, so getFormValue returns "" and they are sent empty.
        baseRequest.addBodyJson("mqq", getFormValue("男士QQ", false));//订单-男士QQ

        baseRequest.addBodyJson("wname", getFormValue("女士姓名", false));//订单-女士姓名

        baseRequest.addBodyJson("wphone", getFormValue("女士手机", false)); //订单-女士手机

        baseRequest.addBodyJson("wwechat", getFormValue("女士微信", false));//订单-女士微信

        baseRequest.addBodyJson("wqq", getFormValue("女士QQ", false)); //订单-女士QQ

        baseRequest.addBodyJson("address", getFormValue("详细地址", false)); //订单-详细地址

        baseRequest.addBodyJson("cssname", getFormValue("客户来源", false));//订单-客户来源

        baseRequest.addBodyJson("area", getFormValue("客户分区", false));//订单-客户分区

        baseRequest.addBodyJson("mbirthdate", getFormValue("男士生日", false));//订单-男士生日

        baseRequest.addBodyJson("wbirthdate", getFormValue("女士生日", false));//订单-女士生日

        baseRequest.addBodyJson("midtype", getFormValue("男士证件类型", false));//订单-男士证件类型

        baseRequest.addBodyJson("mid", getFormValue("男证件号码", false)); //订单-男士证件号码
        baseRequest.addBodyJson("introducerid", getFormValue("介绍人编号", false)); //订单-介绍人编号

        baseRequest.addBodyJson("introducer_name", getFormValue("介绍人", false));//订单-介绍人姓名

        baseRequest.addBodyJson("weddingdate", getFormDate("结婚日期"));//订单-结婚日期

        baseRequest.addBodyJson("wIdtype", getFormValue("女证件类型", false));//订单-女士证件类型

        baseRequest.addBodyJson("wid", getFormValue("女证件号码", false));//订单-女士证件号码

        baseRequest.addBodyJson("customernote", getFormValue("客户备注", false)); //订单-客户备注



        //宝宝-start

        baseRequest.addBodyJson("bbname", getFormValue("宝宝姓名", false)); //宝宝-宝宝姓名

        baseRequest.addBodyJson("bnickname", getFormValue("宝宝昵称", false));//宝宝-宝宝昵称

        baseRequest.addBodyJson("bbithdate", getFormDate("宝宝生日(阳历)"));//宝宝-宝宝生日(阳历)

        baseRequest.addBodyJson("liunardate", getFormDate("宝宝生日(阴历)")); //宝宝-宝宝生日(阴历)

        baseRequest.addBodyJson("bbsex", getFormValue("宝宝性别", false)); //宝宝-宝宝性别

        baseRequest.addBodyJson("bzodiac", getFormValue("宝宝生肖", false)); //宝宝-宝宝生肖

        //宝宝-end

        baseRequest.addBodyJson("email", getFormValue("客户邮箱", false));//订单-客户邮箱

        baseRequest.addBodyJson("shop_code", getFormValue("订单店面", true));//订单-订单店面

        baseRequest.addBodyJson("shop_name", getFormValue("订单店面", false)); //订单-订单店面名称
        baseRequest.addBodyJson("OrderId", getFormValue("订单编号", false)); //订单-订单编号

        baseRequest.addBodyJson("Consumption_type", getFormValue("消费类型", false));// 订单-消费类型

        baseRequest.addBodyJson("Package_name", packName); //订单-包套名称

        baseRequest.addBodyJson("Targetdate", getFormDate("订单日期"));//订单-订单日期

        baseRequest.addBodyJson("Storeconsuitant1", getFormValue("门市顾问", false));// 订单-门市顾问

        baseRequest.addBodyJson("Storeconsuitant2", getFormValue("网销门市", false));//订单-网销门市

        baseRequest.addBodyJson("Acceptor_address", getFormValue("接单点", false));//订单-接单点

        baseRequest.addBodyJson("Yc_day", getFormDate("预产日期"));//订单-预产日期

        baseRequest.addBodyJson("Bb_hospital", getFormValue("宝宝出生医院", false));//订单-宝宝出生医院

        baseRequest.addBodyJson("Brandid", App.getInstance().getUserInfo().getBrandclass_id());//订单-品牌ID

        baseRequest.addBodyJson("Opershop", App.getInstance().getUserInfo().getShop_name());//订单-开单门市

        baseRequest.addBodyJson("Oeder_newclass", getFormValue("新单类型", false));//订单-新单类型
        baseRequest.addBodyJson("Shareshoplist", getFormValue("共享店", false));//订单-共享店

        baseRequest.addBodyJson("Ordernote", getFormValue("客户备注", false));//订单-客户备注

        // Scene picks are flattened into "topic-item|topic-item" strings by getSettingsParam.
        baseRequest.addBodyJson("Ordertopic", getSettingsParam(indoorSettings));//订单-内景

        baseRequest.addBodyJson("Storeconsuitant3", getFormValue("门市主管", false));//订单-门市主管

        baseRequest.addBodyJson("Dresstheme", getSettingsParam(outdoorSettings));//订单-外景

        baseRequest.addBodyJson("Indoordresscount", getFormNumber("内景服装数", false));//订单-室内服装数

        baseRequest.addBodyJson("Outerdresscount", getFormNumber("外景服装数", false));//订单-外景服装数

        baseRequest.addBodyJson("Seadresscount", getFormNumber("便装数", false)); //订单-海景服装数

        baseRequest.addBodyJson("Travelresscount", getFormNumber("旅拍服装数", false)); //订单-旅拍服装数

        baseRequest.addBodyJson("Paizhaocount", getFormNumber("总拍照张数", false));//订单-拍照张数

        baseRequest.addBodyJson("Rucecount", getFormNumber("入册张数", false));//订单-入册张数

        baseRequest.addBodyJson("Jingxiucount", getFormNumber("精修张数", false));//订单-精修张数

        // Registration-only fields are sent as "" when the order was not opened from a
        // registration.
        baseRequest.addBodyJson("Customer_from", registerData != null ?
                StringUtils.safetyString(registerData.getCustomer_from()) : "");//订单-客户来源

            baseRequest.addBodyJson("Customer_from_index", registerData != null ?
                    StringUtils.safetyString(registerData.getFrom_index()) : "");//订单-客户来源索引

        baseRequest.addBodyJson("Jinkeid", registerData != null ?
                (registerData.getId() + "") : "");//订单-进客id

        baseRequest.addBodyJson("Consumption_type_id", getFormValue("消费类型", true));//订单-消费类型id

        baseRequest.addBodyJson("Cssname_id", getFormValue("客户来源", true));//订单-客户来源id

        baseRequest.addBodyJson("Area_id", getFormValue("客户分区", true));//订单-客户分区id

        baseRequest.addBodyJson("address_sheng", addressProvince);//订单-收货地址省份

        baseRequest.addBodyJson("address_shi", addressCity);//订单-收货地址城市

        baseRequest.addBodyJson("address_xian", addressCounty);//订单-收货地址县级市

        baseRequest.addBodyJson("zhuanyetuandui", getFormValue("专业团队", false));//订单-专业团队

        baseRequest.addBodyJson("introducer_tel", getFormValue("介绍人手机", false));//订单-介绍人手机号

        baseRequest.addBodyJson("packagecount", getFormNumber("总拍服装数", false));//订单-总拍服装数

        baseRequest.addBodyJson("meixiuxiutiaocount", getFormNumber("美学修调", false));//订单-美学修调

        baseRequest.addBodyJson("order_micro_film", getFormValue("微电影", false));//订单-微电影

        baseRequest.addBodyJson("isjieji", getFormValue("是否接机", false).equals("是") ? "1" : "0");//订单-是否接机


        baseRequest.addBodyJson("jiudianbiaozhun", getFormValue("酒店标准", false));//订单-酒店标准



        baseRequest.addBodyJson("ismiandan", getFormValue("是否为免单", false));//订单-是否为免单

        baseRequest.addBodyJson("tibaokezishu", getFormValue("提报客资数量", false));//订单-提报客资数量

        baseRequest.addBodyJson("onlineorders", getFormValue("交易号", false));//订单-交易号

        baseRequest.addBodyJson("hotelwhere", getFormValue("酒店备注", false));//订单-酒店备注

        baseRequest.addBodyJson("courier_number", getFormValue("快递单号", false));//订单-快递单号

        baseRequest.addBodyJson("PZCode", getFormValue("拍照店一", true));//订单-拍照店Code1

        baseRequest.addBodyJson("PZshopname", getFormValue("拍照店一", false));//订单-拍照店面1

        baseRequest.addBodyJson("PZCode1", getFormValue("拍照店二", true));//订单-拍照店code2

        baseRequest.addBodyJson("PZshopname1", getFormValue("拍照店二", false));//订单-拍照店面2

        baseRequest.addBodyJson("photodate", getFormDate("拍照日期"));//订单-拍照日期

        baseRequest.addBodyJson("phototime", getFormDate("拍照时间"));//订单-拍照时间

        baseRequest.addBodyJson("Lvpaixianluinfo", getFormValue("拍摄线路一", false));//订单-拍摄线路1

        baseRequest.addBodyJson("Lvpaixianluinfo1", getFormValue("拍摄线路二", false));//订单-拍摄线路2

        baseRequest.addBodyJson("Pcid", getFormValue("拍照日期", true));

        baseRequest.addBodyJson("txremarks", packRemark);//包套备注

        baseRequest.param2Json();


        // Handles the reply. A non-ok reply with code "700" shows a non-cancelable dialog whose
        // button asks the presenter for a new order number. An ok reply posts
        // "refresh_guest_information" on EventBus and searches for the new order to open it. Any
        // other reply shows the server message.
        request(88, baseRequest, new ImplHttpResults<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                if (!this.isOk(response) && getCode(response).equals("700")) {
                    AlertDialog.Builder dialog = AlertDialog.newBuilder(getWeakActivity());
                    dialog.setMessage(getMsg(response));
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("刷新单号", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            orderPresenter.loadOrderNumber();

                        }
                    });
                    dialog.show();
                } else if (this.isOk(response)) {
                    EventBus.getDefault().post("refresh_guest_information");
                    searchOrder.freshSearch(getFormValue("订单编号", false), "", "", true);
                } else {
                    ToastUtils.toastErrorInCenter(getMsg(response));
                }
            }

        });
    }


    /***
     * 拓客单
     */
    public void submitCustomerReport(@IntRange(from = 0, to = 1) int requestType, String packName, String packPrice, String packRemark, String packageId) {
        // Sends the referral report, reading customerReports by fixed positions: 0 for the shop
        // code (tag) and name, 1/3/5 for referrer names and 2/4/6 for their phones. The order
        // submit follows in both the success and the failure callback, so the order is sent
        // whatever the report's outcome.
        BaseRequest baseRequest = new FastJsonRequest(Contact.getFullUrl(Contact.customer_information_report, Contact.TOKEN, App.getInstance().getUserInfo().shop_code));
        baseRequest.addBodyJson("mname", getFormValue("男士姓名", false));
        baseRequest.addBodyJson("mphone", getFormValue("男士手机", false));
        baseRequest.addBodyJson("wname", getFormValue("女士姓名", false));
        baseRequest.addBodyJson("wphone", getFormValue("女士手机", false));
        baseRequest.addBodyJson("consumption_type", getFormValue("消费类型", false));
        baseRequest.addBodyJson("consumption_type_id", getFormValue("消费类型", true));

        baseRequest.addBodyJson("referrer", StringUtils.safetyString(customerReports.get(1).getVlaue()));

        baseRequest.addBodyJson("referrerphone", StringUtils.safetyString(customerReports.get(2).getVlaue()));

        baseRequest.addBodyJson("referrer1", StringUtils.safetyString(customerReports.get(3).getVlaue()));

        baseRequest.addBodyJson("referrerphone1", StringUtils.safetyString(customerReports.get(4).getVlaue()));

        baseRequest.addBodyJson("referrer2", StringUtils.safetyString(customerReports.get(5).getVlaue()));

        baseRequest.addBodyJson("referrerphone2", StringUtils.safetyString(customerReports.get(6).getVlaue()));

        baseRequest.addBodyJson("brandid", App.getInstance().getUserInfo().getBrandclass_id());//订单-品牌ID

        baseRequest.addBodyJson("brandclass", App.getInstance().getUserInfo().getBrandclass());//订单-品牌

        baseRequest.addBodyJson("username", App.getInstance().getUserInfo().getStaffname());//当前用户名称

        baseRequest.addBodyJson("staffid", App.getInstance().getUserInfo().getStaff_id());//当前用户id

        baseRequest.addBodyJson("shop_code", customerReports.get(0).getTag());//门市代号

        baseRequest.addBodyJson("shop_name", customerReports.get(0).getVlaue());//门市名称

        baseRequest.addBodyJson("orderId", getFormValue("订单编号", false)); //订单编号

        baseRequest.addBodyJson("customer_number", App.getInstance().getUserInfo().getBrandclass_id());

        baseRequest.param2Json();
        request(baseRequest, new ImplHttpResults<JSONObject>() {

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                submitOrder(requestType, packName, packPrice, packRemark);
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                submitOrder(requestType, packName, packPrice, packRemark);

            }


        });
    }


    /**
     * Drops the activity references given to searchOrder before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        searchOrder.setRequester(null);
        searchOrder.setResultCallback(null);
        super.onDestroy();
    }


    /**
     * Rewrites the "内景" or "外景" row as "总共:<topics>处,合计:<items>"; any other label is treated as
     * outdoor. Example: two topics with 3 and 1 items give "总共:2处,合计:4". The full refresh also
     * rebinds the topic list under the row.
     */
    public void updateSettingSummary(String itemName) {
        boolean isIndoor = itemName.equals("内景");
        HashSet<JSONObject> jsonObjects;
        HashMap<JSONObject, HashSet<JSONObject>> target;
        if (isIndoor) {
            target = indoorSettings;
        } else {
            target = outdoorSettings;
        }
        int sum = 0;
        // Adds up the item counts of every topic in the chosen map.
        for (JSONObject object : target.keySet()) {
            jsonObjects = target.get(object);
            sum += jsonObjects.size();
        }
        if (isIndoor) {
            updateFormValue("内景", "总共:" + indoorSettings.keySet().size() + "处,合计:" + sum);
        } else {
            updateFormValue("外景", "总共:" + outdoorSettings.keySet().size() + "处,合计:" + sum);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Flattens a scene map into "topic-item" pairs joined by "|", using each topic's "topic" and
     * each item's "tapitemsa", and removes the trailing "|". Topic A with items x and y gives
     * "A-x|A-y", in set order rather than pick order. A null or empty map gives "".
     */
    public String getSettingsParam(HashMap<JSONObject, HashSet<JSONObject>> settings) {
        HashSet<JSONObject> jsonObjects;
        StringBuilder builder = new StringBuilder();
        if (settings != null && settings.size() >= 1) {
            for (JSONObject object : settings.keySet()) {
                jsonObjects = settings.get(object);
                for (JSONObject jsonObject : jsonObjects) {
                    builder.append(object.getString("topic"));
                    builder.append("-");
                    builder.append(jsonObject.getString("tapitemsa"));
                    builder.append("|");
                }
            }
        }
        if (builder.toString().endsWith("|")) {
            builder.deleteCharAt(builder.lastIndexOf("|"));
        }
        return builder.toString();
    }

    /**
     * Encodes products as "id|number|price" joined by ";" and removes the trailing ";". Ids 5 and
     * 8 with 2×"100" and 1×"30" give "5|2|100;8|1|30"; no products give "".
     */
    public String getProductsParam() {
        StringBuilder builder = new StringBuilder();
        if (selectedProducts != null && selectedProducts.size() >= 1) {
            for (ProductEntity.DataBean product : selectedProducts) {
                builder.append(product.getId());
                builder.append("|");
                builder.append(product.getNumber());
                builder.append("|");
                builder.append(product.getNow_price());
                builder.append(";");
            }
            if (builder.toString().endsWith(";")) {
                builder.deleteCharAt(builder.lastIndexOf(";"));
            }
        }

        return builder.toString();
    }

    /**
     * Asks the server to check the package and product prices, with the products encoded by
     * getProductsParam, before anything is submitted. Only an ok reply continues: to the report
     * request if there is a referral list, otherwise straight to the order.
     */
    public void verifyPrice(@IntRange(from = 0, to = 1) int requestType, String packName, String packPrice, String packRemark, String packageId) {
        String str = getProductsParam();
        BaseRequest baseRequest = new FastJsonRequest(Contact.getFullUrl
                (Contact.verify_price, Contact.TOKEN, packName, packageId, App.getInstance().getUserInfo().shop_code,
                        App.getInstance().getUserInfo().shop_name, packPrice, str));
        request(baseRequest, new IHttpResults<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                if (this.isOk(response)) {
                    if (customerReports == null) {
                        submitOrder(requestType, packName, packPrice, packRemark);
                    } else {
                        submitCustomerReport(requestType, packName, packPrice, packRemark, packageId);
                    }
                }

            }

        });
    }


    /**
     * Value of a count row, with "0" in place of an empty or null value; e.g. an untouched "精修张数"
     * is sent as "0".
     */
    private String getFormNumber(String name, boolean contTag) {
        String number = getFormValue(name, contTag);
        if (StringUtils.empty(number)) {
            number = "0";
        }

        return number;
    }

    /**
     * Converts a stored ONLY_DAY date back to the JUST_DAY_NUMBER format for the request,
     * reversing the conversion done when rows are filled.
     */
    private String getFormDate(String key) {
        return DateUtil.String2String(getFormValue(key, false), DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER);
    }


    /**
     * A row opens a picker exactly when its label has a cached Intent.
     */
    public boolean hasOptionIntent(String item) {
        return intentMap.keySet().contains(item);
    }


    /**
     * Date picker for the row at position, with year, month and day columns only, opened at
     * today's date. The picked date is stored as ONLY_DAY text, and only that row is refreshed.
     */
    public void showDatePicker(int position) {
        KeyboardUtils.hideSoftInput(recyclerView);
        TimePickerView.Builder builder =
                new TimePickerView.Builder(OutletsOrderByShenyangActivity.this,
                        new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                formItems.get(position).setValue(DateUtil.dateToString(date, DateTemplate.ONLY_DAY));
                                recyclerView.getAdapter().notifyItemChanged(position);
                            }

                        });
        builder.setTitleText(formItems.get(position).getKey() + "选择");
        builder.setLineSpacingMultiplier(4.0F);
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setTitleColor(getResources().getColor(R.color.picker_title));
        builder.setTitleBgColor(getResources().getColor(R.color.white));

        TimePickerView pvTime = builder.build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }


    /**
     * True when both the name at position and the phone at position + 1 are non-empty. Callers
     * pass 1, 3 and 5, so customerReports must hold at least seven entries.
     */
    public boolean isReportFilled(int position) {
        CustomerInformationReportEntity customerReportIndoor = customerReports.get(position);
        CustomerInformationReportEntity customerReportOutDoor = customerReports.get(position + 1);
        boolean emptyNameStr = StringUtils.empty(customerReportIndoor.getVlaue());
        boolean emptyPhoneStr = StringUtils.empty(customerReportOutDoor.getVlaue());
        return !emptyNameStr && !emptyPhoneStr;
    }


    /**
     * Rebuilds the topic list under a scene row from scratch on each bind. The separator line
     * shows only when there is at least one topic. Each topic gets a title and a nested swipe list
     * of its items, whose delete action goes to onSettingItemDelete.
     */
    private void showSuggestionView(LinearLayout parent, View line, String tag) {
        LayoutInflater inflater = null;
        HashMap<JSONObject, HashSet<JSONObject>> settings = null;
        inflater = LayoutInflater.from(parent.getContext());
        if (tag.equals("内景")) {
            settings = indoorSettings;
        } else {
            settings = outdoorSettings;
        }
        Set<JSONObject> jsonObjects = settings.keySet();
        if (jsonObjects.size() > 0) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        parent.removeAllViews();
        for (JSONObject data : jsonObjects) {
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.item_suggestion, null);
            TextView tvName = linearLayout.findViewById(R.id.tv_suggestion_name);
            HashMap<JSONObject, HashSet<JSONObject>> finalSettings = settings;
            // A new nested list is made per topic; it is set to full width and wrap height after
            // being added to the inflated row.
            SwipeMenuRecyclerView recyclerView = new SwipeMenuRecyclerView(parent.getContext());
            recyclerView.setSwipeMenuItemClickListener(menuBridge -> {
                onSettingItemDelete(finalSettings, data, tag, menuBridge);
            });
            SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
                @Override
                public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

                    ColorDrawable redColor = new ColorDrawable(getSkinColor(R.color.red_light));
                    Drawable delIcon = getResources().getDrawable(R.drawable.ic_del);
                    final int color = getResources().getColor(R.color.white);
                    Drawable delIconWhite = DrawableCompatUtil.tintDrawable(delIcon, color);
                    {
                        SwipeMenuItem delMenuItem = new SwipeMenuItem(parent.getContext())
                                .setBackground(redColor)
                                .setText("删除")
                                .setImage(delIconWhite)
                                .setTextColor(Color.WHITE) // 文字颜色。
                                .setWidth(100) // 宽。
                                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 高。


                        swipeRightMenu.addMenuItem(delMenuItem);// 添加一个按钮到右侧菜单。

                    }
                }
            };
            recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            linearLayout.addView(recyclerView);
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();

            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The item list is a copy of the topic's set in its iteration order.
            // onSettingItemDelete copies the same unchanged set again, so an adapter position
            // points at the same item in both.
            HashSet<JSONObject> jsonObjects1 = settings.get(data);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            QuickAdapter adapter = new QuickAdapter<JSONObject>(R.layout.item_suggestion_item, new ArrayList(jsonObjects1)) {
                @Override
                protected void convert(BaseViewHolder helper, JSONObject item) {
                    TextView tvSugItem = helper.getView(R.id.tv_suggestion_item_name);
                    tvSugItem.setText(item.getString("tapitemsa"));

                }
            };
            recyclerView.setAdapter(adapter);
            tvName.setText("\n " + data.getString("topic"));
            parent.addView(linearLayout);
        }
    }

    /**
     * Removes one item from a topic by position: the set is copied to a list, the entry at the
     * swiped position is dropped and the set is refilled. A topic left with no items is removed
     * from the map, then the row summary and topic list are rebuilt.
     */
    private void onSettingItemDelete(HashMap<JSONObject, HashSet<JSONObject>> settings, JSONObject data, String tag, SwipeMenuBridge menuBridge) {
        menuBridge.closeMenu();
        int adapterPosition = menuBridge.getAdapterPosition();
        HashSet<JSONObject> jsonObjects1 = settings.get(data);
        ArrayList<JSONObject> jsonObjectsFinalResult = new ArrayList<>(jsonObjects1);
        jsonObjectsFinalResult.remove(adapterPosition);
        jsonObjects1.clear();
        jsonObjects1.addAll(jsonObjectsFinalResult);
        if (settings.get(data).size() < 1) {
            settings.remove(data);
        }
        updateSettingSummary(tag);
    }


}
