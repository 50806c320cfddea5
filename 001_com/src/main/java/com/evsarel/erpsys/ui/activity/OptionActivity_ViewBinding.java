/*
 * Binds seven views from a layout to fields of an OptionActivity and clears them again. The
 * constructor looks up each view by resource id inside the given source view and casts it to the
 * field's type. unbind nulls those same fields and may run only once per binding.
 */
package com.evsarel.erpsys.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsarel.erpsys.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OptionActivity_ViewBinding implements Unbinder {
  private OptionActivity target;

  @UiThread
  public OptionActivity_ViewBinding(OptionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type; the quoted
    // text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mRotateHeaderGridViewFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_grid_view_frame, "field 'mRotateHeaderGridViewFrame'", PtrClassicFrameLayout.class);
    target.mLlsum = Utils.findRequiredViewAsType(source, R.id.ll_sum, "field 'mLlsum'", LinearLayout.class);
    target.btnShopping = Utils.findRequiredViewAsType(source, R.id.button_shopping, "field 'btnShopping'", ImageButton.class);
    target.productSumInfo = Utils.findRequiredViewAsType(source, R.id.product_sum_info, "field 'productSumInfo'", TextView.class);
    target.addProduct = Utils.findRequiredViewAsType(source, R.id.add_product, "field 'addProduct'", TextView.class);
    target.mShoppingCartRly = Utils.findRequiredViewAsType(source, R.id.shopping_cart_rly, "field 'mShoppingCartRly'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionActivity target = this.target;
    // A second unbind lands here because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference first lets the activity be released.
    this.target = null;

    target.mRecyclerView = null;
    target.mRotateHeaderGridViewFrame = null;
    target.mLlsum = null;
    target.btnShopping = null;
    target.productSumInfo = null;
    target.addProduct = null;
    target.mShoppingCartRly = null;
  }
}
