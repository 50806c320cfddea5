package com.evsarel.common.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-layout RecyclerView adapter over its own copy of a list. Tells convert whether the list is
 * being scrolled (rows may skip heavy work then) and rebinds the rows when scrolling stops.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {
    protected RecyclerView recyclerView;
    protected List<T> data;
    private final int itemLayoutId;
    private boolean isScrolling;

    public BaseRecyclerAdapter(RecyclerView recyclerView, List<T> data, int itemLayoutId) {
        this.recyclerView = recyclerView;
        this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        this.itemLayoutId = itemLayoutId;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView rv, int newState) {
                    isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                    if (!isScrolling) notifyDataSetChanged();
                }
            });
        }
    }

    public abstract void convert(RecyclerHolder holder, T item, int position, boolean isScrolling);

    /** Shows a copy of list (nothing when null). */
    public void refresh(List<T> list) {
        data = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size() - position);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        convert(holder, data.get(position), position, isScrolling);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
