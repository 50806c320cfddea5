/*
 * Displays an order passed in the fragment arguments as a scrolling list of labelled rows.
 * onViewCreated builds one FormEntity per label, then fillOrderFields copies the order's values
 * into the matching rows through setEntryValue, and the rows keyed 内景 and 外景 are switched to item
 * type 1. The inner Adapter binds type 0 rows as a label with a text field. It binds type 1 rows
 * as a subtitle whose body buildNestedItems fills from the order's pipe-separated topic or
 * dress-theme strings. The row list must exist before fillOrderFields runs, and orderData must be
 * set before any type 1 row is bound.
 */
package com.evsarel.erpsys.ui.fragment.order_details;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evsarel.common.adapter.QuickAdapter;
import com.evsarel.common.ui.base.BaseSupportFragment;
import com.evsarel.common.utils.StringUtils;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.entity.FormEntity;
import com.evsarel.erpsys.entity.OrderDataBean;
import com.evsarel.erpsys.ui.widget.BasicItemDecoration;
import com.evsarel.erpsys.ui.widget.ScrollEditText;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CustomerInformationBySYFragment extends BaseSupportFragment {
    /**
     * Rows shown by the adapter, in display order, one per label from onViewCreated; the adapter
     * is built on this same list object.
     */
    ArrayList<FormEntity> formEntities = new ArrayList<>();

    /**
     * Set by fillOrderFields from the arguments and read again later by buildNestedItems whenever
     * a type 1 row is bound.
     */
    OrderDataBean orderData;

    /**
     * Reads the parcelable under key "data" and writes each display value into the row with the
     * same label; it must run after formEntities is populated, or every setEntryValue call finds
     * nothing and is ignored.
     */
    private void fillOrderFields() {
        orderData = getArguments().getParcelable("data");
        setEntryValue("订单店面", StringUtils.safetyString(orderData.getShop_name()));
        setEntryValue("订单编号", StringUtils.safetyString(orderData.getOrderId()));
        setEntryValue("订单日期", StringUtils.safetyString(orderData.getTargetdate()));
        setEntryValue("客户来源", StringUtils.safetyString(orderData.getCssname()));

        setEntryValue("接\u2000单\u2000点", StringUtils.safetyString(orderData.getAcceptor_address()));
        setEntryValue("消费类型", StringUtils.safetyString(orderData.getConsumption_type()));
        setEntryValue("新单类型", StringUtils.safetyString(orderData.getOeder_newclass()));
        setEntryValue("包套名称", StringUtils.safetyString(orderData.getPackage_name()));

        // Money rows show a yen sign and colon in front of the StringUtils.moneyFormat output.
        setEntryValue("订单总额", "\u00a5:" + StringUtils.moneyFormat(orderData.getTotal_money()));
        setEntryValue("订单已付", "\u00a5:" + StringUtils.moneyFormat(orderData.getPayment_money()));
        setEntryValue("订单欠款", "\u00a5:" + StringUtils.moneyFormat(orderData.getNopayment_money()));

        setEntryValue("女士姓名", StringUtils.safetyString(orderData.getWname()));
        setEntryValue("女士手机", StringUtils.safetyString(orderData.getWphone()));
        setEntryValue("女士微信", StringUtils.safetyString(orderData.getWwechat()));
        setEntryValue("女士生日", StringUtils.safetyString(orderData.getWbirthdate()));

        setEntryValue("男士姓名", StringUtils.safetyString(orderData.getMname()));
        setEntryValue("男士手机", StringUtils.safetyString(orderData.getMphone()));
        setEntryValue("男士微信", StringUtils.safetyString(orderData.getMwechat()));
        setEntryValue("男士生日", StringUtils.safetyString(orderData.getMbirthdate()));

        setEntryValue("结婚日期", StringUtils.safetyString(orderData.getWeddingdate()));
        setEntryValue("门市顾问", StringUtils.safetyString(orderData.getStoreconsuitant1()));
        setEntryValue("门市主管", StringUtils.safetyString(orderData.getStoreconsuitant3()));
        setEntryValue("网销门市", StringUtils.safetyString(orderData.getStoreconsuitant2()));
        setEntryValue("客户邮箱", StringUtils.safetyString(orderData.getEmail()));
        setEntryValue("介\u2000绍\u2000人", StringUtils.safetyString(orderData.getIntroducer_name()));
        setEntryValue("介绍人手机", StringUtils.safetyString(orderData.getIntroducer_tel()));

        // Joins the three address parts with no separator, each passed through safetyString first.
        setEntryValue("取件地址", StringUtils.safetyString(orderData.getAddress_sheng())
                + StringUtils.safetyString(orderData.getAddress_shi())
                + StringUtils.safetyString(orderData.getAddress_xian()));
        setEntryValue("详细地址", StringUtils.safetyString(orderData.getAddress()));
        setEntryValue("客户分区", StringUtils.safetyString(orderData.getArea()));
        setEntryValue("专业团队", StringUtils.safetyString(orderData.getZhuanyetuandui()));

        setEntryValue("微\u2000电影\u2000", StringUtils.safetyString(orderData.getOrder_micro_film1()));
        // Count fields are turned into text by concatenating with an empty string.
        setEntryValue("总拍照张数", orderData.getPaizhaocount() + "");
        setEntryValue("精修张数", orderData.getJingxiucount() + "");
        setEntryValue("入册张数", orderData.getRucecount() + "");
        setEntryValue("美学修调", orderData.getMeixiuxiutiaocount() + "");

        setEntryValue("总拍服装数", orderData.getPackagecount() + "");
        setEntryValue("内景服装数", orderData.getIndoordresscount() + "");
        setEntryValue("外景服装数", orderData.getOuterdresscount() + "");

        setEntryValue("旅拍服装数", orderData.getTravelresscount() + "");
        setEntryValue("便\u2000装\u2000数", orderData.getSeadresscount() + "");
        // Only the exact string "0" shows 否; any other value shows 是.
        setEntryValue("是否接机", orderData.getIsjieji().equals("0") ? "否" : "是");
        setEntryValue("酒店标准", StringUtils.safetyString(orderData.getJiudianbiaozhun()));
        setEntryValue("拍照日期", StringUtils.safetyString(orderData.getPhotodate()));
        setEntryValue("客户备注", StringUtils.safetyString(orderData.getCustomernote()));

        setEntryValue("酒店备注", StringUtils.safetyString(orderData.getHotelwhere()));
        setEntryValue("交\u2000易\u2000号", StringUtils.safetyString(orderData.getOnlineorders()));

        setEntryValue("快递单号", StringUtils.safetyString(orderData.getCourier_number()));
    }

    /**
     * Rebuilds the body of a subtitle row, one inflated block per title, each with a vertical list
     * of that title's items. A type of 内景 reads the order topic string; any other type reads the
     * dress theme string.
     */
    private void buildNestedItems(LinearLayout mRecyclerView, View line, String type) {
        HashMap<String, HashSet<String>> stringArrayListHashMap = new HashMap<>();
        // Entries are separated by a literal pipe, which has to be escaped because split takes a
        // regex.
        String[] typeStringS = (type.equals("内景") ? orderData.getOrdertopic() : orderData.getDresstheme()).split("\\|");
        for (String s : typeStringS) {
            // Splits only at the first hyphen: it is swapped for a $->$ marker and the string is
            // split on that marker. For example, "A-B-C" becomes "A$->$B-C", giving title "A" and
            // item "B-C".
            String[] titleString = s.replaceFirst("-", "\\$->\\$").split("\\$->\\$");
            String title = titleString[0];
            // Pieces with no hyphen have no item and are dropped, so they never create a title.
            if (titleString.length > 1) {
                String item = titleString[1];
                // Items are collected per title in a HashSet, so repeated items under one title
                // collapse into one. Neither titles nor items keep the order they had in the
                // source string.
                if (stringArrayListHashMap.containsKey(title)) {
                    stringArrayListHashMap.get(title).add(item);
                } else {
                    HashSet<String> tempArray = new HashSet<>();
                    tempArray.add(item);
                    stringArrayListHashMap.put(title, tempArray);
                }
            }
        }
        Set<String> titles = stringArrayListHashMap.keySet();
        // Clears views from an earlier bind, because a recycled row would otherwise keep stacking
        // blocks.
        mRecyclerView.removeAllViews();
        // The separator line is shown only when at least one title survived parsing; otherwise it
        // is hidden and the container stays empty.
        if (titles.size() > 0) {
            line.setVisibility(View.VISIBLE);
            for (String title : titles) {
                LinearLayout v = (LinearLayout) LayoutInflater.from(mRecyclerView.getContext()).
                        inflate(R.layout.item_list_shop_nested, null);
                TextView titleTxt = v.findViewById(R.id.txt_title);
                SwipeMenuRecyclerView nestedRecyclerView = new SwipeMenuRecyclerView(mRecyclerView.getContext());
                LinearLayoutManager layoutManager = new LinearLayoutManager(mRecyclerView.getContext());
                nestedRecyclerView.setLayoutManager(layoutManager);
                // Layout params are changed only after addView, because the view has no params
                // until the parent gives it defaults.
                v.addView(nestedRecyclerView);
                ViewGroup.LayoutParams lp = nestedRecyclerView.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                HashSet<String> nested = stringArrayListHashMap.get(title);
                LinearLayoutManager nestedLayoutManager = new LinearLayoutManager(mRecyclerView.getContext());
                // This second layout manager replaces the one set a few lines above.
                nestedRecyclerView.setLayoutManager(nestedLayoutManager);
                QuickAdapter<String> stringQuickAdapter = new QuickAdapter<String>(R.layout.item_list_nested_entry, new ArrayList<>(nested)) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        TextView key = helper.getView(R.id.item_key);
                        key.setText(item);
                    }
                };
                nestedRecyclerView.setAdapter(stringQuickAdapter);
                // The title is prefixed with a newline and a space.
                titleTxt.setText("\n " + title);
                mRecyclerView.addView(v);
            }
        } else {
            line.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the first row whose key equals the given label and sets its value. A label with no row
     * is silently ignored; later duplicates of a label would never be updated.
     */
    public void setEntryValue(String key, String value) {
        for (int i = 0; i < formEntities.size(); i++) {
            if (formEntities.get(i).getKey().equals(key)) {
                formEntities.get(i).setValue(value);
                return;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The whole view is a bare RecyclerView; onViewCreated casts the view back to it.
        return new RecyclerView(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Display order of the rows. 内景 and 外景 have no setEntryValue calls and become the nested
        // subtitle rows.
        String[] titleStirng = {"订单店面", "订单编号", "订单日期", "客户来源",
                "接\u2000单\u2000点", "消费类型", "新单类型", "包套名称",
                "订单总额", "订单已付", "订单欠款",
                "女士姓名", "女士手机", "女士微信", "女士生日",
                "男士姓名", "男士手机", "男士微信", "男士生日",
                "结婚日期", "门市顾问", "门市主管", "网销门市", "客户邮箱", "介\u2000绍\u2000人", "介绍人手机",
                "取件地址", "详细地址", "客户分区", "专业团队",
                "微\u2000电影\u2000", "内景", "外景", "总拍照张数", "精修张数", "入册张数", "美学修调",
                "总拍服装数", "内景服装数", "外景服装数", "旅拍服装数", "便\u2000装\u2000数",
                "是否接机", "酒店标准", "拍照日期", "客户备注", "酒店备注", "交\u2000易\u2000号",
                "快递单号"
        };
        ArrayList titleList = new ArrayList<>(Arrays.asList(titleStirng));
        // Clearing first keeps the rows from being added twice when the view is created again for
        // the same fragment instance.
        formEntities.clear();
        for (int i = 0; i < titleStirng.length; i++) {
            String itemName = titleStirng[i];
            FormEntity stringFormEntity = new FormEntity(itemName);
            formEntities.add(stringFormEntity);

        }
        fillOrderFields();
        for (FormEntity f : formEntities) {
            // Type 1 is set after the values are filled; any other row keeps whatever item type
            // FormEntity starts with.
            if (f.getKey().equals("内景") || f.getKey().equals("外景")) {
                f.setFormItemType(1);
            }
        }
        Adapter adapter = new Adapter(formEntities);
        RecyclerView editor = (RecyclerView) view;
        //添加分割线
        editor.setLayoutManager(new LinearLayoutManager(getContext()));
        editor.addItemDecoration(new BasicItemDecoration(getSkinColor(R.color.d_line)));

        editor.setAdapter(adapter);

    }

    /**
     * Maps item type 0 to the entry layout and type 1 to the subtitle layout. Each convert call
     * rebinds every property, so recycled views carry no state over from other rows.
     */
    class Adapter extends BaseMultiItemQuickAdapter<FormEntity, BaseViewHolder> {

        public Adapter(List<FormEntity> data) {
            super(data);
            addItemType(0, R.layout.item_list_entry);
            addItemType(1, R.layout.item_list_subtitle);

        }

        @Override
        protected void convert(BaseViewHolder helper, FormEntity item) {
            switch (item.getItemType()) {
                case 0:
                    View linearLayout = helper.getView(R.id.entry_header);
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
                    // Applies the row's own top margin on the header's RecyclerView layout params.
                    lp.setMargins(0, item.getMarginTop(), 0, 0);
                    ScrollEditText editText = helper.getView(R.id.input_content);
                    TextView txtKey = helper.getView(R.id.txt_key);
                    txtKey.setText(item.getKey());
                    // Limits typed length to the row's valueMax.
                    InputFilter lengthfilter = new InputFilter.LengthFilter(item.getValueMax());
                    editText.setFilters(new InputFilter[]{lengthfilter});
                    editText.setMinLines(item.getMinLine());
                    // Min and max lines both take minLine, so the field keeps a fixed height.
                    editText.setMaxLines(item.getMinLine());
                    editText.setEditEnable(item.getEditEnabled());
                    // Parent clicks are turned on exactly when editing is off.
                    editText.setParentClick(!item.getEditEnabled());
                    editText.setInputType(item.getInputType());
                    // Colour precedence: the default info colour, then red if the row must be
                    // filled, then yellow if it is optional; a row that is both ends up yellow.
                    txtKey.setTextColor(getSkinColor(R.color.t_info));
                    if (item.getMustFill()) {
                        txtKey.setTextColor(getSkinColor(R.color.light_red));
                    }
                    if (item.getOptional()) {
                        txtKey.setTextColor(getSkinColor(R.color.yellow));
                    }
                    editText.setCompoundDrawables(null, null, null, null);

                    editText.setHint(item.getHint());
                    editText.setText(item.getValue());

                    break;
                // Every non-zero type takes this branch. It sets no length filter, hint or
                // optional colour, and hands the row key to buildNestedItems, so 内景 lists topics
                // and 外景 lists dress themes.
                default:
                    View recyclerViewBox = helper.getView(R.id.entry_header);
                    RecyclerView.LayoutParams lp2 = (RecyclerView.LayoutParams) recyclerViewBox.getLayoutParams();
                    lp2.setMargins(0, item.getMarginTop(), 0, 0);
                    ScrollEditText editText2 = helper.getView(R.id.input_content);
                    TextView txtKey2 = helper.getView(R.id.txt_key);
                    txtKey2.setText(item.getKey());
                    editText2.setMinLines(item.getMinLine());
                    editText2.setMaxLines(item.getMinLine());
                    editText2.setEditEnable(item.getEditEnabled());
                    editText2.setParentClick(!item.getEditEnabled());
                    editText2.setInputType(item.getInputType());
                    txtKey2.setTextColor(getSkinColor(R.color.t_info));
                    if (item.getMustFill()) {
                        txtKey2.setTextColor(getSkinColor(R.color.light_red));
                    }
                    editText2.setCompoundDrawables(null, null, null, null);
                    editText2.setText(item.getValue());
                    LinearLayout mRecyclerView = (LinearLayout) helper.getView(R.id.recyclerview);
                    View line = (View) helper.getView(R.id.sub_title_line);
                    // Rebuilds the nested block on every bind, with orderData already set by
                    // fillOrderFields.
                    buildNestedItems(mRecyclerView, line, item.getKey());

                    break;
            }
        }

    }
}
