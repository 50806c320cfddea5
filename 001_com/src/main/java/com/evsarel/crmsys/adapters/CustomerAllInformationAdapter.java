/*
 * Shows customer information sections in a grouped RecyclerView. Each section has a header with a
 * title and an arrow, plus at most one child row that holds a nested list of key/value form
 * entries. upData replaces the backing list. Tapping a header flips that entity's expand flag and
 * refreshes the adapter, and getChildrenCount then adds or removes the child row. Long-pressing a
 * header copies the whole section to the clipboard. Tapping a copyable entry in the child list
 * copies that entry alone.
 */
package com.evsarel.crmsys.adapters;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.evsarel.common.adapter.QuickAdapter;
import com.evsarel.common.utils.DensityUtils;
import com.evsarel.common.utils.StringUtils;
import com.evsarel.common.utils.ToastUtils;
import com.evsarel.crmsys.entitys.ExCustomerInformationEntity;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.entity.FormEntity;

import java.util.ArrayList;
import java.util.List;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class CustomerAllInformationAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Null until the first upData. getGroupCount treats null as empty, so no other group callback
     * runs before that, although those callbacks index the list directly.
     */
    List<ExCustomerInformationEntity> customers;

    public CustomerAllInformationAdapter(Context context) {
        super(context);
    }

    @Override
    public int getGroupCount() {
        return customers == null ? 0 : customers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group never has more than one child: that single row carries the nested list of all
        // form entries, not one row per entry.
        return isExpand(groupPosition) ? 1 : 0;
    }

    /**
     * Reads the flag straight from the entity, so expand state lives on the entity objects and
     * follows whatever flags the entities passed to upData carry.
     */
    public boolean isExpand(int position) {
        return customers.get(position).isExpand();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.listview_customer_all_information_header;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        // With no footers, the zero returned by getFooterLayout is never used as a layout.
        return false;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.recyclerview_customer_all_information;
    }


    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // Final so the click listener can capture it. The listener toggles this exact entity, not
        // a position looked up later.
        final ExCustomerInformationEntity customer = customers.get(groupPosition);
        holder.setText(R.id.tv_title, customer.getTitle());
        final ImageView imageView = holder.get(R.id.iv_arrow);
        FrameLayout view = holder.get(R.id.rl_header);
        // Listeners are set again on every bind, so a recycled header always acts on the group it
        // currently shows.
        view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        customer.setExpand(!customer.isExpand());
                                        // A full refresh is needed because the child count and the
                                        // arrow angle both depend on the flag just changed.
                                        notifyDataSetChanged();
                                    }

                                }
        );
        // Returning true consumes the long press, so the click handler does not also toggle the
        // group.
        view.setOnLongClickListener((v)->{
            return copyGroupToClipboard(groupPosition,v);
        });
        ViewGroup.LayoutParams layoutParams =view.getLayoutParams();
        int dp = DensityUtils.dp2px(view.getContext(), 5);
        // Adds a top and bottom margin of 5 dp only when the header's params are RecyclerView or
        // LinearLayout params. Any other params type keeps its margins.
        if(layoutParams!=null&&layoutParams instanceof RecyclerView.LayoutParams){
            RecyclerView.LayoutParams marginLayoutParams=(RecyclerView.LayoutParams)layoutParams;
            marginLayoutParams.setMargins(0,dp,0,dp);
        }else if(layoutParams!=null&&layoutParams instanceof LinearLayout.LayoutParams){
            LinearLayout.LayoutParams marginLayoutParams=(LinearLayout.LayoutParams) view.getLayoutParams();
            marginLayoutParams.setMargins(0,dp,0,dp);
        }
        // Both branches set the rotation, so a recycled header never keeps the angle from the
        // group it showed before.
        if (customer.isExpand()) {
            imageView.setRotation(90);
        } else {
            imageView.setRotation(0);
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // A new layout manager and adapter are built on every bind, so the nested list always
        // shows the current getFormEntiy list of this group.
        RecyclerView childRecyclerView = holder.get(R.id.rv_child);
        childRecyclerView.setLayoutManager(new LinearLayoutManager(childRecyclerView.getContext()));
        List<FormEntity> formEntiy = customers.get(groupPosition).getFormEntiy();
        BaseQuickAdapter quickAdapter=new QuickAdapter<FormEntity>(R.layout.recyclerview_formkeyvalue,formEntiy) {
            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, FormEntity item) {
                TextView key=helper.getView(R.id.tv_key);
                TextView value=helper.getView(R.id.tv_value);
                key.setText(item.getKey());
                // Uses the same replicable and non-empty test as the tap handler and the group
                // copy. As a result, an entry shows the main skin color exactly when it can be
                // copied, and grey otherwise.
                if(item.getReplicable()&&!StringUtils.empty(item.getValue())){
                    value.setTextColor(SkinResourcesUtils.getColor(R.color.color_main));
                }else{
                    value.setTextColor(SkinResourcesUtils.getColor(R.color.color_grey));
                }
                value.setText(StringUtils.safetyString(item.getValue()));
            }
        };
        // Copies a single "key:value" line only when the same replicable and non-empty test
        // passes; tapping any other entry does nothing.
        quickAdapter.setOnItemClickListener((adapter, view, position) -> {
            FormEntity item = (FormEntity) adapter.getItem(position);
            if(item.getReplicable()&&!StringUtils.empty(item.getValue())){
                // setText on this android.text ClipboardManager replaces the clipboard contents
                // with plain text.
                ClipboardManager  clipboardManager=   (ClipboardManager) view.getContext().getSystemService( Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(item.getKey()+":"+item.getValue());
                ToastUtils.toastOkInCenter("已复制");
            }
        });
        childRecyclerView.setAdapter(quickAdapter);
    }

    /**
     * Copies the elements into an adapter-owned list rather than keeping the caller's reference,
     * so later changes to the caller's list do not reach the adapter. A null argument empties the
     * list, and the list is created on first use.
     */
    public void upData(List<ExCustomerInformationEntity> data) {
        if(data==null){
            if(this.customers!=null){
                this.customers.clear();
            }else{
                this.customers=new ArrayList<>();
            }
        }else{
            if(this.customers!=null){
                this.customers.clear();
            }else{
                this.customers=new ArrayList<>();
            }
            this.customers.addAll(data);
        }

        notifyDataSetChanged();
    }

    /**
     * 复制Group信息到剪贴板
     */
    private boolean copyGroupToClipboard(int groupPosition, View v) {
        // Builds the title line followed by one "key:value" line for each copyable entry. For
        // example, title "A" with k1=v1 replicable and k2 with an empty value gives "A\nk1:v1\n".
        List<FormEntity> entityList = customers.get(groupPosition).getFormEntiy();
        StringBuffer buffer=new StringBuffer();
        buffer.append(customers.get(groupPosition).getTitle()+"\n");
        for(FormEntity item:entityList){
            if(item.getReplicable()&&!StringUtils.empty(item.getValue())){
                buffer.append(item.getKey()+":"+ item.getValue()+"\n");
            }
        }
        ClipboardManager  clipboardManager=   (ClipboardManager) v.getContext().getSystemService( Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(buffer.toString());
        ToastUtils.toastOkInCenter("已复制");
        return true;
    }
}
