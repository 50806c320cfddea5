package com.evsarel.erpsys.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base for the statistics layout. The constructor forwards only the component, root and
 * local field count to ViewDataBinding.
 */
public abstract class MBing extends ViewDataBinding {
  // Text views are passed in resource id order; the number is their index in the layout bindings.
  protected MBing(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statText1, TextView statText2, TextView statText3,
      TextView statText4, TextView statText5, TextView statText6,
      TextView statText12, TextView statText13, TextView statText11,
      TextView statText9, TextView statText10, TextView statText7,
      TextView statText8) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
