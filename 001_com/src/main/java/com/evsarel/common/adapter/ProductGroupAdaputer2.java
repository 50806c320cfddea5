package com.evsarel.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsarel.erpsys.R;
import com.evsarel.erpsys.entity.CustomerProductEntity.ProductBean;
import com.evsarel.erpsys.entity.CustomerProductNewEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of a customer's package in two groups: first sale (yxf, "one") and second sale
 * (exf, "two"). While editing, rows of a group that may be deleted get a check box; each change is
 * reported to the BoxChangeMonitor, and "product_option_all" / "product_option_None" is posted on
 * EventBus as every such row is checked or not.
 */
public class ProductGroupAdaputer2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface BoxChangeMonitor {
        void onBoxChangeMonitor();
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CHILD = 1;

    private final Context context;
    private final boolean showGroupTitle;
    private CustomerProductNewEntity.DataBean dataBean;
    /** A group title (String) or a product (ProductBean) per row. */
    private final List<Object> rows = new ArrayList<>();
    private boolean showCheckBox;
    private boolean oneCheckable;
    private boolean twoCheckable;
    private BoxChangeMonitor boxChangeMonitor;

    public ProductGroupAdaputer2(Context context, boolean showGroupTitle, CustomerProductNewEntity.DataBean dataBean) {
        this.context = context;
        this.showGroupTitle = showGroupTitle;
        upData(dataBean);
    }

    public CustomerProductNewEntity.DataBean getDataBean() {
        return dataBean;
    }

    /** Shows the products of dataBean (none when null). */
    public void upData(CustomerProductNewEntity.DataBean dataBean) {
        this.dataBean = dataBean;
        rows.clear();
        if (dataBean != null) {
            addGroup("一销产品", dataBean.getYxf());
            addGroup("二销产品", dataBean.getExf());
        }
        notifyDataSetChanged();
    }

    private void addGroup(String title, List<ProductBean> products) {
        if (products == null || products.isEmpty()) return;
        if (showGroupTitle) rows.add(title);
        rows.addAll(products);
    }

    public void setBoxChangeMonitor(BoxChangeMonitor boxChangeMonitor) {
        this.boxChangeMonitor = boxChangeMonitor;
    }

    public boolean oneHasChecked() {
        return hasChecked(dataBean == null ? null : dataBean.getYxf());
    }

    public boolean twoHasChecked() {
        return hasChecked(dataBean == null ? null : dataBean.getExf());
    }

    /**
     * Edit mode on or off; first-sale rows may be checked when oneCheckable (the order's package is
     * not locked), second-sale rows when twoCheckable. Leaving edit mode unchecks every row.
     */
    public void setShowCheckBox(boolean show, boolean oneCheckable, boolean twoCheckable) {
        this.showCheckBox = show;
        this.oneCheckable = oneCheckable;
        this.twoCheckable = twoCheckable;
        if (!show) setAll(false, false);
        notifyDataSetChanged();
    }

    /**
     * Checks or unchecks every row; when onlyCheckable, rows of a group that may not be checked are
     * left unchecked (the whole package is deleted with onlyCheckable false).
     */
    public void setCheckAll(boolean checked, boolean onlyCheckable, boolean oneCheckable, boolean twoCheckable) {
        this.oneCheckable = oneCheckable;
        this.twoCheckable = twoCheckable;
        setAll(checked && (!onlyCheckable || oneCheckable), checked && (!onlyCheckable || twoCheckable));
        notifyDataSetChanged();
        if (boxChangeMonitor != null) boxChangeMonitor.onBoxChangeMonitor();
    }

    private void setAll(boolean one, boolean two) {
        if (dataBean == null) return;
        setChecked(dataBean.getYxf(), one);
        setChecked(dataBean.getExf(), two);
    }

    private static void setChecked(List<ProductBean> products, boolean checked) {
        if (products == null) return;
        for (ProductBean product : products) product.setChecked(checked);
    }

    private static boolean hasChecked(List<ProductBean> products) {
        if (products == null) return false;
        for (ProductBean product : products) if (product.isChecked()) return true;
        return false;
    }

    private boolean isCheckable(ProductBean product) {
        List<ProductBean> one = dataBean.getYxf();
        return one != null && one.contains(product) ? oneCheckable : twoCheckable;
    }

    private void onRowChecked(ProductBean product, boolean checked) {
        product.setChecked(checked);
        boolean all = true;
        for (Object row : rows) {
            if (row instanceof ProductBean && isCheckable((ProductBean) row) && !((ProductBean) row).isChecked()) {
                all = false;
                break;
            }
        }
        EventBus.getDefault().post(all ? "product_option_all" : "product_option_None");
        if (boxChangeMonitor != null) boxChangeMonitor.onBoxChangeMonitor();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? TYPE_HEADER : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_product_group_header, parent, false)) {
            };
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_product_group_child, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof String) {
            ((TextView) holder.itemView.findViewById(R.id.tv_group_title)).setText((String) row);
            return;
        }
        final ProductBean product = (ProductBean) row;
        ((TextView) holder.itemView.findViewById(R.id.tv_product_name)).setText(product.getConsumption_name());
        ((TextView) holder.itemView.findViewById(R.id.tv_product_price)).setText("¥:" + product.getPrice());
        CheckBox box = holder.itemView.findViewById(R.id.cb_product);
        box.setOnCheckedChangeListener(null);
        box.setChecked(product.isChecked());
        boolean checkable = showCheckBox && isCheckable(product);
        box.setVisibility(checkable ? View.VISIBLE : View.GONE);
        box.setOnCheckedChangeListener((button, checked) -> onRowChecked(product, checked));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
