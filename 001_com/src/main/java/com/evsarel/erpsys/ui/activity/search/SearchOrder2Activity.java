/*
 * Runs order searches through a SearchOrder presenter and shows the results in an OrderAdapter
 * list. fetchData first decides whether the user may search, using the server's version flags to
 * pick which permission codes to check. Only when permitted does it show the loading dialog and
 * start the presenter's search. Results and failures come back through searchResultCallback, which
 * fills the list or reports the error and then dismisses the dialog. loadMore repeats the
 * presenter's last search, and tapping a row opens the order detail screen.
 */
package com.evsarel.erpsys.ui.activity.search;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evsarel.ServerVersion;
import com.evsarel.UserPermissionsKt;
import com.evsarel.common.adapter.QuickAdapter;
import com.evsarel.common.utils.L;
import com.evsarel.common.utils.ToastUtils;
import com.evsarel.erpsys.adapters.order.OrderAdapter;
import com.evsarel.erpsys.entity.OrderDataBean;
import com.evsarel.erpsys.entity.SearchOrderEntity;
import com.evsarel.erpsys.presenter.connector.ISearchOrderResult;
import com.evsarel.erpsys.presenter.serch_order.Realness;
import com.evsarel.erpsys.presenter.serch_order.SearchOrder;
import com.evsarel.erpsys.ui.activity.OrderDetailActivity;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

public class SearchOrder2Activity extends SearchOrderCommonActivity<OrderDataBean>{

    /**
     * Field initializers run in textual order, so this callback already exists when
     * searchPresenter is built further down with it. Both branches dismiss the loading dialog that
     * fetchData showed.
     */
    ISearchOrderResult searchResultCallback = new ISearchOrderResult<SearchOrderEntity,OrderDataBean>() {
        @Override
        public void onSearchFailed(Response<SearchOrderEntity> response, int what) {
            onLoadError(response,what);
            getLoadingDalog().dismiss();
        }

        @Override
        public void searchDataSucceed(List<? extends OrderDataBean> dataList, boolean isFirstPage, boolean hasNextPage, JSONObject responseData) {
            fillData((List<OrderDataBean>)dataList,isFirstPage,hasNextPage);
            getLoadingDalog().dismiss();
        }
    };

    @Override
    public void fetchData(String searchText, boolean clearList) {
        // Child-version servers check A2 when the ERP version matches and A1 otherwise. Other
        // servers check A31 or A32 through hasAccess when the release date meets the threshold,
        // and A2 otherwise. Every granted branch makes the same presenter call. Every denial shows
        // a centered error toast and logs the message, and starts no search.
        if(ServerVersion.getInstance().isChildrenVersion()){
            if(ServerVersion.getInstance().isErpVersionMatched()){
                if(UserPermissionsKt.hasPermission("A2")){
                    getLoadingDalog().show();
                    searchPresenter.searchByRealness(searchText,"","",clearList, Realness.All);
                }else {
                    ToastUtils.toastErrorInCenter("无权限查询");
                    L.d("无权限查询");
                }

            }else{
                if(UserPermissionsKt.hasPermission("A1")){
                    getLoadingDalog().show();
                    searchPresenter.searchByRealness(searchText,"","",clearList, Realness.All);
                }else {
                    ToastUtils.toastErrorInCenter("无权限查询");
                    L.d("无权限查询");
                }

            }
        }else{
            if (ServerVersion.getInstance().isReleaseDateAtLeast(20190313)) {
                if(UserPermissionsKt.hasAccess("A31") || UserPermissionsKt.hasAccess("A32")){
                    getLoadingDalog().show();
                    searchPresenter.searchByRealness(searchText,"","",clearList, Realness.All);
                }else {
                    ToastUtils.toastErrorInCenter("无权限查询");
                    L.d("无权限查询");
                }
            }else{
                if(UserPermissionsKt.hasAccess("A2")){
                    getLoadingDalog().show();
                    searchPresenter.searchByRealness(searchText,"","",clearList, Realness.All);
                }else {
                    ToastUtils.toastErrorInCenter("无权限查询");
                    L.d("无权限查询");
                }
            }
        }


    }

    QuickAdapter orderAdapter = new OrderAdapter();

    @Override
    public QuickAdapter<OrderDataBean> createAdapter() {
        // Rows are read back from orderAdapter itself, so the clicked position indexes that
        // adapter's data.
        orderAdapter.setOnItemClickListener((adapter,view,position)->onOrderItemClick(adapter,view,position));
        return orderAdapter;
    }

    SearchOrder searchPresenter = new SearchOrder(this, searchResultCallback);

    @Override
    public void loadMore() {
        // Repeats the presenter's last search. Unlike fetchData, it checks no permission and shows
        // no loading dialog.
        searchPresenter.searchAgain();
    }

    private void onOrderItemClick(BaseQuickAdapter adapter, View view, int position){
        OrderDataBean itemData = (OrderDataBean)orderAdapter.getData().get(position);
        OrderDetailActivity.Companion.start(this,0,itemData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's references to this activity and its callback, then drops the
        // presenter. Any later loadMore or fetchData would throw NullPointerException.
        searchPresenter.setRequester(null);
        searchPresenter.setResultCallback(null);
        searchPresenter = null;
    }
}
