package com.evsarel.erpsys.ui.fragment.order_details;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.evsarel.common.nohttp.Contact;
import com.evsarel.common.nohttp.FastJsonRequest;
import com.evsarel.common.nohttp.ImplHttpResults;
import com.evsarel.common.ui.base.BaseSupportFragment;
import com.evsarel.common.utils.StringUtils;
import com.evsarel.erpsys.R;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * 选片资料: the order's picture selection and layout viewing (time, state, staff, finish time), its designers, room,
 * picture counts and remarks, from the order's record (the order search that gives the other pages their data).
 * A tap on a value edits it (a state from 已完成 / 未完成, the others typed) and stores it on the order.
 * Views bound by SelectedPictureInformationFragment_ViewBinding.
 */
public class SelectedPictureInformationFragment extends BaseSupportFragment {
    TextView mTvSelectedPictrueTime;
    TextView mTvSelectedPictrueStatus;
    TextView mTvSelectedPictureStaff;
    TextView mTvSelectedPictrueFinishTime;
    TextView mTvLookLayoutTime;
    TextView mTvLookLayoutStatus;
    TextView mTvLookLayoutStaff;
    TextView mTvLookLayoutFinishTime;
    TextView mTvDesignStaff;
    TextView mTvSampleBeforeArt;
    TextView mTvLayoutDesignerStaff;
    TextView mTvSampleAfterFinishing;
    TextView mTvSelectedPictrueRoom;
    TextView mTvImportNumber;
    TextView mTvSelectedNumber;
    TextView mTvEnteredNumber;
    TextView mTvSelectedRemarks;
    TextView mTvServiceNumber;
    LinearLayout mLlServiceNumber;

    /** Each value view and the order field it shows. */
    private final Map<TextView, String> fields = new LinkedHashMap<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selected_picture_information, container, false);
        ButterKnife.bind(this, view);
        String[] names = {"selectday", "sptstate", "xdorder_xuanpianstaff", "xp_overdate", "kanbanriqi", "kanbanstate",
                "kanban_staff", "kanban_overdate", "sheji_staff", "yangqian_staff", "paiban_staff", "yanghou_staff",
                "sp_room", "spImport_photocount", "spcount", "spbook_photocount", "sp_remark"};
        TextView[] views = {mTvSelectedPictrueTime, mTvSelectedPictrueStatus, mTvSelectedPictureStaff, mTvSelectedPictrueFinishTime,
                mTvLookLayoutTime, mTvLookLayoutStatus, mTvLookLayoutStaff, mTvLookLayoutFinishTime, mTvDesignStaff,
                mTvSampleBeforeArt, mTvLayoutDesignerStaff, mTvSampleAfterFinishing, mTvSelectedPictrueRoom, mTvImportNumber,
                mTvSelectedNumber, mTvEnteredNumber, mTvSelectedRemarks};
        for (int i = 0; i < views.length; i++) {
            fields.put(views[i], names[i]);
        }
        loadOrder();
        return view;
    }

    private void loadOrder() {
        String orderId = getArguments().getString("order_id");
        request(0, new FastJsonRequest(Contact.getFullUrl(Contact.SCHEMED_JUMP_ORDER, Contact.TOKEN, orderId)), new ImplHttpResults<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                List<JSONObject> orders = isOK(response) ? getListJSONObject(response) : null;
                if (orders == null || orders.isEmpty() || getView() == null) {
                    return;
                }
                JSONObject order = orders.get(0);
                for (Map.Entry<TextView, String> field : fields.entrySet()) {
                    field.getKey().setText(StringUtils.safetyString(order.getString(field.getValue())));
                }
                mTvServiceNumber.setText(StringUtils.safetyString(order.getString("servicenumber")));
                mLlServiceNumber.setVisibility(StringUtils.empty(order.getString("servicenumber")) ? View.GONE : View.VISIBLE);
            }
        }, false, false);
    }

    void onClick(View v) {
        TextView value = (TextView) v;
        if (value == mTvSelectedPictrueStatus || value == mTvLookLayoutStatus) {
            String[] states = {"已完成", "未完成"};
            AlertDialog.newBuilder(requireContext()).setItems(states, (dialog, which) -> save(value, states[which])).show();
            return;
        }
        EditText input = new EditText(requireContext());
        input.setText(value.getText());
        if (value == mTvImportNumber || value == mTvSelectedNumber || value == mTvEnteredNumber) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        AlertDialog.newBuilder(requireContext()).setView(input)
                .setPositiveButton("确定", (dialog, which) -> save(value, input.getText().toString()))
                .setNegativeButton("取消", null).show();
    }

    /** Stores the field of the value view on the order, then shows it. */
    private void save(TextView value, String text) {
        FastJsonRequest request = new FastJsonRequest(Contact.getFullUrl("__EPR__/SXWebErpAppStaff/SX_UpdateSelectService?Token=%s", Contact.TOKEN));
        request.addBodyJson("Orderid", getArguments().getString("order_id"));
        request.addBodyJson(fields.get(value), text);
        request.param2Json();
        request(18, request, new ImplHttpResults<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                if (isOK(response)) {
                    value.setText(text);
                }
            }
        });
    }
}
