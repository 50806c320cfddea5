/*
 * Callbacks for an order-number load: type and label, or failure text.
 */
package com.evsarel.erpsys.presenter.connector;

public interface IOutletsOrderPresenter {
    void onOrderNumberLoaded(int type, String label);
    void onOrderNumberFailed(String s);
}
