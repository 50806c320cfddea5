package com.evsarel.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Left-hand topic menu (items carry "topic"): one checked topic, and per topic the number of items
 * chosen under it in the shared selection map (topic item -> chosen items).
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, View v, RecyclerView.ViewHolder holder);
    }

    private final Context context;
    private final List<JSONObject> datas = new ArrayList<>();
    private HashMap<JSONObject, HashSet<JSONObject>> selected;
    private int checkedPosition = -1;
    private OnItemClickListener listener;

    public MenuAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<JSONObject> items) {
        datas.clear();
        datas.addAll(items);
        notifyDataSetChanged();
    }

    public void setSelected(HashMap<JSONObject, HashSet<JSONObject>> selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public void setItemChecked(int position) {
        checkedPosition = position;
        notifyDataSetChanged();
    }

    public JSONObject getItemeData(int position) {
        return datas.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final MenuHolder holder = new MenuHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_menu, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && listener != null) listener.onItemClick(position, v, holder);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        String topic = datas.get(position).getString("topic");
        int count = selectedCount(topic);
        holder.name.setText(count > 0 ? topic + "(" + count + ")" : topic);
        boolean checked = position == checkedPosition;
        holder.line.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setBackgroundColor(checked ? 0xFFFFFFFF : 0xFFF5F5F5);
        holder.name.setTextColor(checked ? ContextCompat.getColor(context, R.color.colorPrimary) : 0xFF333333);
    }

    private int selectedCount(String topic) {
        int count = 0;
        if (selected == null || topic == null) return 0;
        for (Map.Entry<JSONObject, HashSet<JSONObject>> entry : selected.entrySet()) {
            if (topic.equals(entry.getKey().getString("topic"))) count += entry.getValue().size();
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class MenuHolder extends RecyclerView.ViewHolder {
        final View line;
        final TextView name;

        MenuHolder(View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.view_line);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
