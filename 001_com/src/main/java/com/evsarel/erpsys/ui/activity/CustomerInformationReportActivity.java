package com.evsarel.erpsys.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evsarel.UserInfoKt;
import com.evsarel.common.ui.base.TitleNavigationActivity;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.entity.UserEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 推荐客资: the shop and up to three recommended guests (name, phone). The rows come in as extra
 * "AllInformationReports" when already filled; 确定 posts them (ArrayList of CustomerInformationReportEntity, the
 * shop first) on the EventBus and closes.
 */
public class CustomerInformationReportActivity extends TitleNavigationActivity {
    private static final String[] KEYS = {"门市", "推荐人一", "推荐人一手机", "推荐人二", "推荐人二手机", "推荐人三", "推荐人三手机"};
    private ArrayList<CustomerInformationReportEntity> reports;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_information_report);
        supportToolbar(true);
        setTitle("推荐客资");
        reports = (ArrayList<CustomerInformationReportEntity>) getIntent().getSerializableExtra("AllInformationReports");
        if (reports == null) {
            UserEntity user = UserInfoKt.getCurrentUser();
            reports = new ArrayList<>();
            for (String key : KEYS) {
                reports.add(key.equals("门市") ? new CustomerInformationReportEntity(key, user == null ? "" : user.shop_name, user == null ? "" : user.shop_code)
                        : new CustomerInformationReportEntity(key, "", null));
            }
        }
        LinearLayout rows = findViewById(R.id.ll_reports);
        for (CustomerInformationReportEntity report : reports) {
            EditText row = new EditText(this);
            row.setHint(report.getKey());
            row.setText(report.getVlaue());
            row.setEnabled(!report.getKey().equals("门市"));
            if (report.getKey().endsWith("手机")) row.setInputType(InputType.TYPE_CLASS_PHONE);
            rows.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.btn_report_ok).setOnClickListener(v -> {
            for (int i = 0; i < reports.size(); i++) {
                reports.get(i).setVlaue(((EditText) rows.getChildAt(i)).getText().toString().trim());
            }
            EventBus.getDefault().post(reports);
            finish();
        });
    }
}
