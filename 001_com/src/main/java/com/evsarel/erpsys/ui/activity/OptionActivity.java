package com.evsarel.erpsys.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evsarel.UserInfoKt;
import com.evsarel.common.adapter.QuickAdapter;
import com.evsarel.common.eventmsg.BaseMsg;
import com.evsarel.common.nohttp.Contact;
import com.evsarel.common.nohttp.FastJsonRequest;
import com.evsarel.common.nohttp.ImplHttpResults;
import com.evsarel.common.ui.base.TitleNavigationActivity;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.common.OptionHelp;
import com.evsarel.erpsys.entity.UserEntity;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The option list that {@link OptionHelp} opens: the items of its UrlTag, loaded for the shop (extra shopCode, else
 * the user's). One tap answers a single choice; with multiSelect the taps fill a cart whose button answers the list.
 * The answer is a {@link BaseMsg} on the EventBus (tag, title, item or items). Views bound by OptionActivity_ViewBinding.
 */
public class OptionActivity extends TitleNavigationActivity {
    SwipeMenuRecyclerView mRecyclerView;
    PtrClassicFrameLayout mRotateHeaderGridViewFrame;
    LinearLayout mLlsum;
    ImageButton btnShopping;
    TextView productSumInfo;
    TextView addProduct;
    RelativeLayout mShoppingCartRly;

    private OptionHelp.UrlTag urlTag;
    private String title;
    private final List<Object> cart = new ArrayList<>();
    private QuickAdapter<Object> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option);
        useButterKnife();
        supportToolbar(true);
        urlTag = (OptionHelp.UrlTag) getIntent().getSerializableExtra("urlTag");
        title = getIntent().getStringExtra("title");
        setTitle(title);
        boolean multiSelect = getIntent().getBooleanExtra("multiSelect", false);
        String checkedName = getIntent().getStringExtra("checkedName");
        mShoppingCartRly.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        adapter = new QuickAdapter<Object>(R.layout.item_option) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                String name = label(item);
                helper.setText(R.id.tv_option_name, name);
                helper.itemView.setSelected(name.equals(checkedName));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            Object item = adapter.getItem(position);
            if (multiSelect) {
                cart.add(item);
                productSumInfo.setText("已选" + cart.size() + "项");
            } else {
                EventBus.getDefault().post(new BaseMsg<>(urlTag, title, item, null));
                finish();
            }
        });
        addProduct.setOnClickListener(v -> {
            EventBus.getDefault().post(new BaseMsg<>(urlTag, title, null, new ArrayList<>(cart)));
            finish();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRotateHeaderGridViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                load();
            }
        });
        load();
    }

    private String label(Object item) {
        String name = ((JSONObject) JSON.toJSON(item)).getString(urlTag.label);
        return name == null ? "" : name;
    }

    private void load() {
        UserEntity user = UserInfoKt.getCurrentUser();
        // a photo line belongs to the photo shop chosen before it (extra photo_line_shopcode)
        String shopCode = getIntent().hasExtra("photo_line_shopcode") ? getIntent().getStringExtra("photo_line_shopcode")
                : getIntent().hasExtra("shopCode") ? getIntent().getStringExtra("shopCode") : user == null ? "" : user.shop_code;
        FastJsonRequest request = new FastJsonRequest(Contact.getFullUrl(urlTag.url, Contact.TOKEN, shopCode,
                getIntent().hasExtra("ConsumptionType") ? getIntent().getStringExtra("ConsumptionType") : user == null ? "" : user.brandclass_id));
        request(request, new ImplHttpResults<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                mRotateHeaderGridViewFrame.refreshComplete();
                JSONArray data = isOK(response) ? response.get().getJSONArray("Data") : null;
                adapter.setNewData(data == null ? new ArrayList<>() : new ArrayList<>(data.toJavaList(urlTag.bean)));
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                mRotateHeaderGridViewFrame.refreshComplete();
            }
        });
    }
}
