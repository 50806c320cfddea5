/*
 * Looks up guest registration records for the login user's shop in two ways, both needing
 * permission K2. queryGuestInfo is a single lookup over a Date range that answers to the caller's
 * callback. searchGuestInfo is a paged search in pages of 20. It stores its date range and orderId
 * so refresh can repeat it, and it answers through RegisterSearchResult. Both lookups read the
 * shared pageIndex, but only searchGuestInfo changes it.
 */
package com.evsarel.erpsys.presenter;

import com.evsarel.App;
import com.evsarel.UserPermissionsKt;
import com.evsarel.common.nohttp.CallServer;
import com.evsarel.common.nohttp.Contact;
import com.evsarel.common.nohttp.ImplHttpResults;
import com.evsarel.common.nohttp.JavaBeanRequest;
import com.evsarel.common.utils.DateTemplate;
import com.evsarel.common.utils.DateUtil;
import com.evsarel.common.utils.ToastUtils;
import com.evsarel.erpsys.entity.RegisterEntity;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Date;
import java.util.List;

public class RegsiterPresenter {
    RegisterSearchResult resultListener;
    /**
     * Page number sent with each search. It is reset by a new search and moves forward only after
     * a full page of 20.
     */
    int pageIndex = 0;
    String orderId = "";
    /**
     * The default range is used by refresh before any search has run. Both ends use the
     * JUST_DAY_NUMBER form.
     */
    String startDate = "20171001";
    String endDate = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER);
    String keyword = "";
    /** 进店登记统计项的客资类别（jktype），空为全部 */
    public String jktype = "";

    /**
     * Results go straight to guestCallback, so this path never touches resultListener or the
     * stored search state.
     */
    public void queryGuestInfo(Date startDate, Date endDate, String keyword, ImplHttpResults<RegisterEntity> guestCallback) {
        if (!UserPermissionsKt.hasAccess("K2")) {
            ToastUtils.snackbarShort("无权限查询客户信息(K2)");
            return;
        }
        // Both staff filters start as the login staff name. Each is cleared to "" only when its
        // permission is held.
        String staff_name = App.getInstance().getLoginUser().staffname;
        String staff_name_others = App.getInstance().getLoginUser().staffname;
        // K14/K15 lift the restriction to the current staff member's own records
        if (UserPermissionsKt.hasAccess("K14")) {
            staff_name = "";
        }
        if (UserPermissionsKt.hasAccess("K15")) {
            staff_name_others = "";
        }
        // The Date arguments are formatted as ONLY_DAY here. searchGuestInfo instead sends its
        // strings exactly as received.
        String StartDate = DateUtil.dateToString(startDate, DateTemplate.ONLY_DAY);
        String EndDate = DateUtil.dateToString(endDate, DateTemplate.ONLY_DAY);
        // orderId is sent empty and the limit is 20. The current pageIndex is sent but is not
        // changed here.
        String url = Contact.getFullUrl(Contact.INQUIRE_GUEST_INFO, Contact.TOKEN, StartDate, EndDate, "", pageIndex, 20, App.getInstance().getLoginUser().shop_code,keyword, staff_name,staff_name_others);
        JavaBeanRequest request = new JavaBeanRequest(url, RegisterEntity.class);
        CallServer.getInstance().add(request, guestCallback, 9, false, false);
    }

    public void refresh() {
        // Because newRequest is false, pageIndex keeps its value. After a full page this asks for
        // the next page; otherwise it asks again for the same page.
        searchGuestInfo(false, startDate, endDate, orderId);
    }

    public void searchGuestInfo(boolean newRequest, String startDate, String endDate, String orderId) {
        if (!UserPermissionsKt.hasAccess("K2")) {
            ToastUtils.snackbarShort("无权限查询客户信息（K2）");
            return;
        }
        // For example, a new search sets pageIndex to 0. If it returns 20 rows, the listener gets
        // isFirstPage true and hasMore true, and pageIndex becomes 1.
        if (newRequest) {
            pageIndex = 0;
        }

        // Stored so that refresh can repeat this search.
        this.orderId = orderId;
        this.startDate = startDate;
        this.endDate = endDate;
        String staff_name = App.getInstance().getLoginUser().staffname;
        String staff_name_others = App.getInstance().getLoginUser().staffname;
        // K14/K15 lift the restriction to the current staff member's own records
        if (UserPermissionsKt.hasAccess("K14")) {
            staff_name = "";
        }
        if (UserPermissionsKt.hasAccess("K15")) {
            staff_name_others = "";
        }
        String endDateStr = DateUtil.String2String(endDate, DateTemplate.JUST_DAY_NUMBER, DateTemplate.ONLY_DAY);
        String startDateStr = DateUtil.String2String(startDate, DateTemplate.JUST_DAY_NUMBER, DateTemplate.ONLY_DAY);

        // The stored date strings go into the URL unchanged, in the form the caller passed them.
        String url = Contact.getFullUrl(Contact.INQUIRE_GUEST_INFO, Contact.TOKEN, this.startDate, this.endDate, this.orderId, pageIndex, 20,App.getInstance().getLoginUser().shop_code, keyword, staff_name,staff_name_others);
        JavaBeanRequest request = new JavaBeanRequest(url, RegisterEntity.class);
        // The jktype value set on this presenter goes along as a request parameter with every
        // paged search.
        request.add("jktype", jktype);

        ImplHttpResults httpResults = new ImplHttpResults<RegisterEntity>() {

            @Override
            public void onFailed(int what, Response response) {
                // setResultListener must be called before any response arrives, because both
                // callbacks use the listener without a null check.
                resultListener.onLoadFailed(response, pageIndex);
            }

            @Override
            public void onSucceed(int what, Response response) {
                if (((RegisterEntity) response.get()).isOK()) {
                    // isFirstPage is worked out before pageIndex is increased. hasMore is true
                    // only for exactly a full page, so 12 rows give false.
                    resultListener.onDataLoaded(((RegisterEntity) response.get()).getData(), pageIndex == 0, ((RegisterEntity) response.get()).getData().size() >= 20);
                    if (((RegisterEntity) response.get()).getData().size() >= 20) {
                        pageIndex++;
                    }
                } else {
                    // A response that is not OK is still passed on as loaded data, with hasMore
                    // false rather than a failure.
                    resultListener.onDataLoaded(((RegisterEntity) response.get()).getData(), pageIndex == 0, false);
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
