/*
 * Holds the items of a ListView-style BaseAdapter whose rows default to the platform single-choice
 * list layout. getView inflates a row or reuses one, and subclasses fill in every row through
 * bindItemView.
 */
package com.evsarel.crmsys.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class AlertDialogAdaputer<T> extends BaseAdapter {

    /**
     * Package-private, so code in this package, including subclasses, can replace it. A new layout
     * only affects rows inflated after the change, because recycled rows are passed back as they
     * are.
     */
    int itemLayoutId=android.R.layout.simple_list_item_single_choice;
    private List<T> items;

    public void setItems(List<T> Items) {
        this.items = Items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(itemLayoutId, null);
        }
        bindItemView(i, view, viewGroup, items);
        return view;
    }

    public abstract void bindItemView(int position, View itemView, ViewGroup parent, List<T> items);


}
