/*
 * Binds a layout whose root is a LinearLayout holding thirteen text views, and hands those views
 * to the MBing constructor. A static table maps each view id to a slot in the array that
 * mapBindings fills. Change tracking rests on pendingBits: invalidateAll sets it and requests a
 * rebind, hasPendingBindings reports whether it is nonzero, and executeBindings clears it.
 * setVariable accepts only variable id 1 and forwards it to setData.
 */
package com.evsarel.erpsys.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.evsarel.erpsys.R;

public class MBingImpl extends MBing {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Each view id maps to its slot in the array mapBindings fills. Slot 0 is kept for the root
    // layout, so the slots run from 1 to 13 and the array size passed is 14.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv11, 1);
    sViewsWithIds.put(R.id.tv12, 2);
    sViewsWithIds.put(R.id.tv21, 3);
    sViewsWithIds.put(R.id.tv22, 4);
    sViewsWithIds.put(R.id.tv31, 5);
    sViewsWithIds.put(R.id.tv32, 6);
    sViewsWithIds.put(R.id.tvpzAppointmentCount, 7);
    sViewsWithIds.put(R.id.tvpzCount, 8);
    sViewsWithIds.put(R.id.tvReturn, 9);
    sViewsWithIds.put(R.id.tvSumSalesAmount, 10);
    sViewsWithIds.put(R.id.tvPackageSalesAmount, 11);
    sViewsWithIds.put(R.id.tv41, 12);
    sViewsWithIds.put(R.id.tv42, 13);
  }
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  /**
   * Starts at -1, with all bits set, until the constructor's invalidateAll call replaces it with
   * 0x2. Any nonzero value means a rebind is pending.
   */
  private long pendingBits = -1;

  public MBingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree under root and returns a 14-slot array, placed by the id
    // table above, which the private constructor then unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private MBingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the order MBing's parameters expect: 12 and 13 come before 11, and 9 and
    // 10 before 7 and 8. Reordering them would hand the wrong view to each parameter.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The root's own tag is cleared before setRootTag stores this binding on root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write from racing executeBindings, which clears the same field.
    // requestRebind runs outside the lock.
    synchronized(this) {
        pendingBits = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingBits != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id other than 1 returns false, so the caller learns this binding has no such variable. A
    // null value for id 1 is still accepted.
    boolean variableSet = true;
    // 1 is the binding variable id of the statistics data
    if (1 == variableId) {
      setData((com.evsarel.erpsys.ui.activity.drunken_tang_style.AllStoreStatisticsActivity.Data) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  public void setData(@Nullable com.evsarel.erpsys.ui.activity.drunken_tang_style.AllStoreStatisticsActivity.Data Data) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the bits under the lock makes hasPendingBindings report false until the next
    // invalidateAll.
    synchronized(this) {
      pendingBits = 0;
    }
  }
}
