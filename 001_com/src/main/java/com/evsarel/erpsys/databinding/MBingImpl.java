package com.evsarel.erpsys.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MBingImpl extends MBing {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(2131297228, 1);
    sViewsWithIds.put(2131297229, 2);
    sViewsWithIds.put(2131297234, 3);
    sViewsWithIds.put(2131297235, 4);
    sViewsWithIds.put(2131297239, 5);
    sViewsWithIds.put(2131297240, 6);
    sViewsWithIds.put(2131297715, 7);
    sViewsWithIds.put(2131297716, 8);
    sViewsWithIds.put(2131297278, 9);
    sViewsWithIds.put(2131297288, 10);
    sViewsWithIds.put(2131297275, 11);
    sViewsWithIds.put(2131297242, 12);
    sViewsWithIds.put(2131297243, 13);
  }
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  private long pendingBits = -1;

  public MBingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private MBingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
    synchronized(this) {
      pendingBits = 0;
    }
  }
}
