package com.evsarel.common.adapter;

import android.app.Activity;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.entity.DressEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 可展开的分组列表：组头为礼服类别，展开后列出其礼服
 */
public class ExpandableAdapter extends GroupedRecyclerViewAdapter {

    private final List<DressEntity.DataBean> groups = new ArrayList<>();
    private final List<Boolean> expanded = new ArrayList<>();

    public ExpandableAdapter(Activity activity, List<DressEntity.DataBean> data) {
        super(activity);
        upData(data);
    }

    public void upData(List<DressEntity.DataBean> data) {
        groups.clear();
        expanded.clear();
        if (data != null) {
            groups.addAll(data);
            for (int i = 0; i < data.size(); i++) expanded.add(false);
        }
        notifyDataSetChanged();
    }

    public boolean isExpand(int groupPosition) {
        return expanded.get(groupPosition);
    }

    public void expandGroup(int groupPosition) {
        expanded.set(groupPosition, true);
        notifyDataSetChanged();
    }

    public void collapseGroup(int groupPosition) {
        expanded.set(groupPosition, false);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<DressEntity.DataBean.ListBean> list = groups.get(groupPosition).getList();
        return isExpand(groupPosition) && list != null ? list.size() : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_expandable_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_expandable_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.tv_expandable_header, (isExpand(groupPosition) ? "▼ " : "▶ ") + groups.get(groupPosition).getTitle());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        holder.setText(R.id.tv_expandable_child, groups.get(groupPosition).getList().get(childPosition).getDressname());
    }
}
