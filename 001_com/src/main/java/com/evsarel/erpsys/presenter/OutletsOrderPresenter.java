/*
 * Requests an order number from the server for the current user's shop, terminal and staff member,
 * and passes the result or an error message to an IOutletsOrderPresenter view. The view and
 * request queue are given to the constructor, and loadOrderNumber sends each request through that
 * queue.
 */
package com.evsarel.erpsys.presenter;

import com.evsarel.UserInfoKt;
import com.evsarel.common.nohttp.CallServer;
import com.evsarel.common.nohttp.Contact;
import com.evsarel.common.nohttp.ImplHttpResults;
import com.evsarel.common.nohttp.JavaBeanRequest;
import com.evsarel.erpsys.entity.OrderNumberEntity;
import com.evsarel.erpsys.presenter.connector.IOutletsOrderPresenter;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

public class OutletsOrderPresenter {
    RequestQueue requestQueue;
    IOutletsOrderPresenter view;

    public OutletsOrderPresenter(IOutletsOrderPresenter view, RequestQueue requestQueue) {
        this.view = view;
        this.requestQueue = requestQueue;
    }

    public void loadOrderNumber() {
        // The arguments fill the ORDER_NUMBER template in order: token, shop code, sn, then
        // staff_sn. Reordering them sends the wrong values.
        String url = Contact.getFullUrl(Contact.ORDER_NUMBER, Contact.TOKEN, UserInfoKt.getCurrentUser().getShop_code(), UserInfoKt.getCurrentUser().getSn(), UserInfoKt.getUserInfo().getStaff_sn());
        JavaBeanRequest request = new JavaBeanRequest(url, RequestMethod.POST, OrderNumberEntity.class);
        ImplHttpResults httpResults = new ImplHttpResults() {
            @Override
            public void onFailed(int what, Response response) {
                if (view != null) {
                    // A failed request may still carry a parsed body. When it does, the server's
                    // message is shown; otherwise a fixed message is used.
                    OrderNumberEntity resultBean = (OrderNumberEntity) response.get();
                    if (resultBean != null) {
                        view.onOrderNumberFailed(resultBean.getMsg());
                    } else {
                        view.onOrderNumberFailed("获取订单号失败");
                    }
                }
            }

            @Override
            public void onSucceed(int what, Response response) {
                if (view != null) {
                    OrderNumberEntity resultBean = (OrderNumberEntity) response.get();
                    // A response that arrives but is not OK is still reported as a failure, with
                    // the server's message.
                    if (resultBean.isOK()) {
                        view.onOrderNumberLoaded(what, resultBean.getData());
                    } else {
                        view.onOrderNumberFailed(resultBean.getMsg());
                    }
                }
            }
        };
        // The shared CallServer is pointed at this presenter's queue before the request is added.
        CallServer.getInstance().setQueue(requestQueue).add(request, httpResults, 0, false, true);
    }
}
