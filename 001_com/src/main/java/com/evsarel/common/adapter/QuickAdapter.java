package com.evsarel.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's single-layout list adapter: BRVAH's BaseQuickAdapter with the list helpers the screens use.
 * Java, so that Kotlin subclasses may override convert with nullable or non-null parameters alike.
 */
public class QuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public QuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public QuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    /** Binds one row; subclasses fill the row's views from item. */
    @Override
    protected void convert(BaseViewHolder helper, T item) {
    }

    /** Shows exactly list (nothing when null). */
    public void updateAll(List<T> list) {
        setNewData(list);
    }

    /** Appends list after the rows shown. */
    public void apped(List<? extends T> list) {
        if (list != null && !list.isEmpty()) addData(list);
    }

    /** Shows no rows. */
    public void clean() {
        setNewData(new ArrayList<T>());
    }
}
