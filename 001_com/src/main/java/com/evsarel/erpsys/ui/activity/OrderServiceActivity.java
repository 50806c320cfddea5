package com.evsarel.erpsys.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsarel.common.ui.base.TitleNavigationActivity;
import com.evsarel.erpsys.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * The order service form whose views OrderServiceActivity_ViewBinding binds (every row and button reports to onClick).
 * The order detail's menu 订单服务 starts it; of its clicks only the fold arrow has a job here: it folds the remarks away and back.
 */
public class OrderServiceActivity extends TitleNavigationActivity {
    TextView mTvStoreName;
    TextView mCustomerId;
    TextView mTvOrderType;
    TextView mTvSubscribeDate;
    TextView mTvConsumeType;
    EditText mEtManName;
    EditText mEtWomanName;
    TextView mTvCustomerSource;
    TextView mTvCustomerZone;
    TextView mTvOrderReceivingSite;
    TextView mTvOutletsReception;
    TextView mTvReception;
    EditText mEtOutletsForThree;
    TextView mTvCardNumber;
    TextView mTvMemberType;
    EditText mEtManPhone;
    EditText mEtWomanPhone;
    TextView mTvManager;
    TextView mTvSupportStaff;
    TextView mTvEngagementDate;
    TextView mTvMarriageDate;
    EditText mEtCustomerRemarks;
    TextView mTvTime;
    ImageView mImgFold;
    EditText mEtSaySomething;
    SwipeMenuRecyclerView mSmrvSaySomething;
    Button mBtnStartService;
    Button mServiceComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_service);
        useButterKnife();
        supportToolbar(true);
        setTitle("订单服务");
    }

    public void onClick(View v) {
        if (v.getId() == R.id.img_fold) {
            int shown = mEtSaySomething.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            mEtSaySomething.setVisibility(shown);
            mSmrvSaySomething.setVisibility(shown);
        }
    }
}
