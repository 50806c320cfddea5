package com.evsarel.erpsys.presenter.connector;

public interface IOutletsOrderPresenter {
    void showResult(int type, String label);
    void showMessage(String s);
}
