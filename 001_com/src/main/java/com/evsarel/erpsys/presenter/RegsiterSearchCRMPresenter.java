/*
 * Runs a paged CRM guest search that needs permission K2. It works like RegsiterPresenter's paged
 * search but uses its own URL path and sends the current user's staff and consultation shop as a
 * JSON body. It stores the date range and orderId so refresh can repeat the search, and it reports
 * through its own RegisterSearchResult. A response that is not OK is reported as a failure.
 */
package com.evsarel.erpsys.presenter;

import com.evsarel.App;
import com.evsarel.UserInfoKt;
import com.evsarel.UserPermissionsKt;
import com.evsarel.common.nohttp.CallServer;
import com.evsarel.common.nohttp.Contact;
import com.evsarel.common.nohttp.ImplHttpResults;
import com.evsarel.common.nohttp.JavaBeanRequest;
import com.evsarel.common.nohttp.ext.BaseRequest;
import com.evsarel.common.utils.DateTemplate;
import com.evsarel.common.utils.DateUtil;
import com.evsarel.common.utils.ToastUtils;
import com.evsarel.erpsys.entity.RegisterEntity;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

public class RegsiterSearchCRMPresenter {
    RegisterSearchResult resultListener;
    /**
     * Page number sent with each search. It moves forward only after a full page of 20 rows.
     */
    int pageIndex = 0;
    String orderId = "";
    String startDate = "20171001";
    String endDate = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER);

    public void refresh() {
        // With the flag false, pageIndex is kept: after a full page this loads the next page, and
        // otherwise it repeats the same page.
        searchCrmGuestInfo(false, startDate, endDate, orderId);
    }

    /**
     * CRM_用户信息查询
     */
    public void searchCrmGuestInfo(boolean isSearchWithoutLoadMore, String startDate, String endDate, String orderId) {
        if(!UserPermissionsKt.hasAccess("K2")){
            ToastUtils.snackbarShort("无权限查询(K2)");
            return;
        }
        // True starts again from page 0. False continues from the stored pageIndex.
        if (isSearchWithoutLoadMore) {
            pageIndex = 0;
        }
        this.orderId = orderId;
        this.startDate = startDate;
        this.endDate = endDate;
        // The placeholders are filled in order: token, start date, end date, orderId, page, limit
        // 20, then shop code.
        String url = Contact.getFullUrl("__EPR__/SXWebErpAppStaff/SX_CRMInquireGuestInfo?Token=%s&StartDate=%s&EndDate=%s&orderid=%s&page=%s&limit=%s&Code=%s", Contact.TOKEN,
                startDate, endDate, orderId, pageIndex, 20, App.getInstance().getLoginUser().shop_code);
        BaseRequest request = new JavaBeanRequest(url, RegisterEntity.class);
        // The staff and consultation shop come from the current user. They are added to the JSON
        // body before param2Json is called.
        request.addBodyJson("staff_id", UserInfoKt.getCurrentUser().staff_id);
        request.addBodyJson("staff_name", UserInfoKt.getCurrentUser().staffname);
        request.addBodyJson("consulation_shop_code", UserInfoKt.getCurrentUser().shop_code);
        request.addBodyJson("consulation_shop_name", UserInfoKt.getCurrentUser().shop_name);
        request.param2Json();
        ImplHttpResults httpResults = new ImplHttpResults<RegisterEntity>() {
            @Override
            public void onFailed(int what, Response response) {
                // Call setResultListener before searching, because the callbacks use the listener
                // without a null check.
                resultListener.onLoadFailed(response, pageIndex);
            }

            @Override
            public void onSucceed(int what, Response response) {
                if (((RegisterEntity) response.get()).isOK()) {
                    // For example, 20 rows on page 0 give isFirstPage true and hasMore true, and
                    // then pageIndex becomes 1.
                    resultListener.onDataLoaded(((RegisterEntity) response.get()).getData(), pageIndex == 0, ((RegisterEntity) response.get()).getData().size() >= 20);
                    if (((RegisterEntity) response.get()).getData().size() >= 20) {
                        pageIndex++;
                    }
                } else {
                    // Unlike the non-CRM presenter, a response that is not OK goes to
                    // onLoadFailed, and pageIndex is left unchanged.
                    resultListener.onLoadFailed(response, pageIndex);
                }
            }
        };
        CallServer.getInstance().add(request, httpResults, 9, false, false);
    }

    public void setResultListener(RegisterSearchResult resultListener) {
        this.resultListener = resultListener;
    }

    public interface RegisterSearchResult {
        void onLoadFailed(Response<RegisterEntity> response, int pageIndex);

        void onDataLoaded(List<RegisterEntity.DataBean> data, boolean isFirstPage, boolean hasMore);
    }
}
