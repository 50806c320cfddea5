package com.evsarel.erpsys.ui.fragment.order_details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evsarel.common.ui.base.BaseSupportFragment;
import com.evsarel.common.utils.StringUtils;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.entity.OrderDataBean;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.ButterKnife;

/**
 * 客户资料 of the companies that are neither 示例客户一 nor 2.61: the order's shop, numbers, types, baby, the lady and the
 * gentleman, the receptionists and the addresses, from the order (argument data). The baby and wedding-date rows show only
 * when the order has them. Views bound by CustomerInformationFragment_ViewBinding.
 */
public class CustomerInformationFragment extends BaseSupportFragment {
    TextView mTvStoreName;
    TextView mCustomerId;
    TextView mTvSubscribeDate;
    TextView mTvConsumeType;
    TextView mTvNeworderType;
    TextView mTvBabyName;
    TextView mTvBabySex;
    LinearLayout mLlBabySex;
    TextInputEditText mEtCustomerQqW;
    TextView mTvBabyBirthday;
    LinearLayout mLlBabyBirthday;
    LinearLayout mLlBabyInfor;
    TextView mTvWomanNameKey;
    TextView mTvWomanName;
    TextView mTvWomanPhoneKey;
    TextView mTvWomanPhone;
    TextView mTvWomanWechatKey;
    TextView mTvWomanWechat;
    TextView mTvWomanBirthdayKey;
    TextView mTvWomanBirthday;
    TextView mTvManNameKey;
    TextView mTvManName;
    TextView mTvManPhoneKey;
    TextView mTvManPhone;
    TextView mTvManWechatKey;
    TextView mTvManWechat;
    TextView mTvManBirthdayKey;
    TextView mTvManBirthday;
    TextView mTvMarryDate;
    LinearLayout mLlMarriageDate;
    TextView mTvReception;
    TextView mTvReceptionMarket;
    TextView mTvReceptionGovernor;
    TextView mTvEmail;
    TextView mTvAddress;
    TextView mTvRemarks;
    Button mBtnSubmint;
    TextView mTvServiceAddress;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_information, container, false);
        ButterKnife.bind(this, view);
        OrderDataBean order = getArguments().getParcelable("data");
        if (order == null) {
            return view;
        }
        mTvStoreName.setText(StringUtils.safetyString(order.getShop_name()));
        mCustomerId.setText(StringUtils.safetyString(order.getOrderId()));
        mTvSubscribeDate.setText(StringUtils.safetyString(order.getTargetdate()));
        mTvConsumeType.setText(StringUtils.safetyString(order.getConsumption_type()));
        mTvNeworderType.setText(StringUtils.safetyString(order.getOeder_newclass()));
        mLlBabyInfor.setVisibility(StringUtils.empty(order.getBbname()) ? View.GONE : View.VISIBLE);
        mTvBabyName.setText(StringUtils.safetyString(order.getBbname()));
        mTvBabySex.setText(StringUtils.safetyString(order.getBbsex()));
        mTvBabyBirthday.setText(StringUtils.safetyString(order.getBbithdate()));
        mTvWomanName.setText(StringUtils.safetyString(order.getWname()));
        mTvWomanPhone.setText(StringUtils.safetyString(order.getWphone()));
        mTvWomanWechat.setText(StringUtils.safetyString(order.getWwechat()));
        mEtCustomerQqW.setText(StringUtils.safetyString(order.getWqq()));
        mTvWomanBirthday.setText(StringUtils.safetyString(order.getWbirthdate()));
        mTvManName.setText(StringUtils.safetyString(order.getMname()));
        mTvManPhone.setText(StringUtils.safetyString(order.getMphone()));
        mTvManWechat.setText(StringUtils.safetyString(order.getMwechat()));
        mTvManBirthday.setText(StringUtils.safetyString(order.getMbirthdate()));
        mLlMarriageDate.setVisibility(StringUtils.empty(order.getWeddingdate()) ? View.GONE : View.VISIBLE);
        mTvMarryDate.setText(StringUtils.safetyString(order.getWeddingdate()));
        mTvReception.setText(StringUtils.safetyString(order.getStoreconsuitant1()));
        mTvReceptionMarket.setText(StringUtils.safetyString(order.getStoreconsuitant2()));
        mTvReceptionGovernor.setText(StringUtils.safetyString(order.getStoreconsuitant3()));
        mTvEmail.setText(StringUtils.safetyString(order.getEmail()));
        mTvAddress.setText(StringUtils.safetyString(order.getAddress()));
        mTvRemarks.setText(StringUtils.safetyString(order.getCustomernote()));
        mTvServiceAddress.setText(StringUtils.safetyString(order.getAcceptor_address()));
        return view;
    }
}
