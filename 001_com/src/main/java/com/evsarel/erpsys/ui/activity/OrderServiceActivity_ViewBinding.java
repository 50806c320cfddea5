/*
 * Connects an OrderServiceActivity to the views of its inflated layout and routes their taps back
 * to it. The constructor looks up each view by resource id under the given root, casts it to the
 * widget type the activity field expects, and stores it in that field. For 26 of the 28 views it
 * also installs a click listener that forwards to the activity's single onClick(View). unbind
 * reverses the work: it clears the activity's fields, detaches every listener and drops its own
 * references, and it may run only once per binding.
 */
package com.evsarel.erpsys.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsarel.erpsys.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Holds the bound activity plus a second reference to each clickable view, so that unbind can
 * later remove exactly the listeners this constructor attached.
 */
public class OrderServiceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call; unbind uses null here to detect that
   * the bindings were already cleared.
   */
  private OrderServiceActivity target;

  /**
   * Each view field below mirrors one clickable view; it exists only so unbind can detach that
   * view's listener after the activity's own field has been set to null.
   */
  private View viewTvStoreName;

  private View viewCustomerId;

  private View viewTvOrderType;

  private View viewTvSubscribeDate;

  private View viewTvConsumeType;

  private View viewEtManName;

  private View viewEtWomanName;

  private View viewTvCustomerSource;

  private View viewTvCustomerZone;

  private View viewTvOrderReceivingSite;

  private View viewTvOutletsReception;

  private View viewTvReception;

  private View viewEtOutletsForThree;

  private View viewTvCardNumber;

  private View viewTvMemberType;

  private View viewEtManPhone;

  private View viewEtWomanPhone;

  private View viewTvManager;

  private View viewTvSupportStaff;

  private View viewTvEngagementDate;

  private View viewTvMarriageDate;

  private View viewEtCustomerRemarks;

  private View viewImgFold;

  private View viewEtSaySomething;

  private View viewBtnStartService;

  private View viewServiceComplete;

  /**
   * Must run on the main thread, because it attaches listeners to live views; source is the root
   * searched for every id. Every lookup is required, so a layout lacking any of these ids fails
   * here rather than leaving a field null. The description string passed with each id names the
   * field and method, for use in that failure's message.
   */
  @UiThread
  public OrderServiceActivity_ViewBinding(final OrderServiceActivity target, View source) {
    this.target = target;

    View view;
    // The description mentions both the field and onClick because this one view is stored in the
    // activity and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName' and method 'onClick'");
    // castView checks the found view against TextView, so a layout element of an incompatible type
    // fails at bind time instead of at first use.
    target.mTvStoreName = Utils.castView(view, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    // The same view object is kept here as well, because unbind nulls the activity's field before
    // it removes the listeners.
    viewTvStoreName = view;
    // A debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a fast double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to this same method, so the activity tells
        // the source apart from the View argument, not from which listener fired.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_id, "field 'mCustomerId' and method 'onClick'");
    target.mCustomerId = Utils.castView(view, R.id.customer_id, "field 'mCustomerId'", TextView.class);
    viewCustomerId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This and the following lookups repeat the same four steps in a fixed pattern: find the view,
    // cast it, remember it, attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_order_type, "field 'mTvOrderType' and method 'onClick'");
    target.mTvOrderType = Utils.castView(view, R.id.tv_order_type, "field 'mTvOrderType'", TextView.class);
    viewTvOrderType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subscribe_date, "field 'mTvSubscribeDate' and method 'onClick'");
    target.mTvSubscribeDate = Utils.castView(view, R.id.tv_subscribe_date, "field 'mTvSubscribeDate'", TextView.class);
    viewTvSubscribeDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consume_type, "field 'mTvConsumeType' and method 'onClick'");
    target.mTvConsumeType = Utils.castView(view, R.id.tv_consume_type, "field 'mTvConsumeType'", TextView.class);
    viewTvConsumeType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This field is an EditText rather than a TextView; it still gets a click listener, so a tap
    // on the input field also reaches onClick.
    view = Utils.findRequiredView(source, R.id.et_man_name, "field 'mEtManName' and method 'onClick'");
    target.mEtManName = Utils.castView(view, R.id.et_man_name, "field 'mEtManName'", EditText.class);
    viewEtManName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_woman_name, "field 'mEtWomanName' and method 'onClick'");
    target.mEtWomanName = Utils.castView(view, R.id.et_woman_name, "field 'mEtWomanName'", EditText.class);
    viewEtWomanName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_source, "field 'mTvCustomerSource' and method 'onClick'");
    target.mTvCustomerSource = Utils.castView(view, R.id.tv_customer_source, "field 'mTvCustomerSource'", TextView.class);
    viewTvCustomerSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_zone, "field 'mTvCustomerZone' and method 'onClick'");
    target.mTvCustomerZone = Utils.castView(view, R.id.tv_customer_zone, "field 'mTvCustomerZone'", TextView.class);
    viewTvCustomerZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_receiving_site, "field 'mTvOrderReceivingSite' and method 'onClick'");
    target.mTvOrderReceivingSite = Utils.castView(view, R.id.tv_order_receiving_site, "field 'mTvOrderReceivingSite'", TextView.class);
    viewTvOrderReceivingSite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id and the field are matched by hand in each block, so renaming a layout id means
    // changing both arguments that carry it.
    view = Utils.findRequiredView(source, R.id.tv_outlets_reception, "field 'mTvOutletsReception' and method 'onClick'");
    target.mTvOutletsReception = Utils.castView(view, R.id.tv_outlets_reception, "field 'mTvOutletsReception'", TextView.class);
    viewTvOutletsReception = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reception, "field 'mTvReception' and method 'onClick'");
    target.mTvReception = Utils.castView(view, R.id.tv_reception, "field 'mTvReception'", TextView.class);
    viewTvReception = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_outlets_for_three, "field 'mEtOutletsForThree' and method 'onClick'");
    target.mEtOutletsForThree = Utils.castView(view, R.id.et_outlets_for_three, "field 'mEtOutletsForThree'", EditText.class);
    viewEtOutletsForThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_number, "field 'mTvCardNumber' and method 'onClick'");
    target.mTvCardNumber = Utils.castView(view, R.id.tv_card_number, "field 'mTvCardNumber'", TextView.class);
    viewTvCardNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_type, "field 'mTvMemberType' and method 'onClick'");
    target.mTvMemberType = Utils.castView(view, R.id.tv_member_type, "field 'mTvMemberType'", TextView.class);
    viewTvMemberType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The phone inputs are cast to EditText as well, so the layout elements with these ids must be
    // EditText or a subclass of it.
    view = Utils.findRequiredView(source, R.id.et_man_phone, "field 'mEtManPhone' and method 'onClick'");
    target.mEtManPhone = Utils.castView(view, R.id.et_man_phone, "field 'mEtManPhone'", EditText.class);
    viewEtManPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_woman_phone, "field 'mEtWomanPhone' and method 'onClick'");
    target.mEtWomanPhone = Utils.castView(view, R.id.et_woman_phone, "field 'mEtWomanPhone'", EditText.class);
    viewEtWomanPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'mTvManager' and method 'onClick'");
    target.mTvManager = Utils.castView(view, R.id.tv_manager, "field 'mTvManager'", TextView.class);
    viewTvManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_support_staff, "field 'mTvSupportStaff' and method 'onClick'");
    target.mTvSupportStaff = Utils.castView(view, R.id.tv_support_staff, "field 'mTvSupportStaff'", TextView.class);
    viewTvSupportStaff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_engagement_date, "field 'mTvEngagementDate' and method 'onClick'");
    target.mTvEngagementDate = Utils.castView(view, R.id.tv_engagement_date, "field 'mTvEngagementDate'", TextView.class);
    viewTvEngagementDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_marriage_date, "field 'mTvMarriageDate' and method 'onClick'");
    target.mTvMarriageDate = Utils.castView(view, R.id.tv_marriage_date, "field 'mTvMarriageDate'", TextView.class);
    viewTvMarriageDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_customer_remarks, "field 'mEtCustomerRemarks' and method 'onClick'");
    target.mEtCustomerRemarks = Utils.castView(view, R.id.et_customer_remarks, "field 'mEtCustomerRemarks'", EditText.class);
    viewEtCustomerRemarks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The only ImageView in the binding, and it is clickable like the text views around it.
    view = Utils.findRequiredView(source, R.id.img_fold, "field 'mImgFold' and method 'onClick'");
    target.mImgFold = Utils.castView(view, R.id.img_fold, "field 'mImgFold'", ImageView.class);
    viewImgFold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_say_something, "field 'mEtSaySomething' and method 'onClick'");
    target.mEtSaySomething = Utils.castView(view, R.id.et_say_something, "field 'mEtSaySomething'", EditText.class);
    viewEtSaySomething = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Lookup and cast happen in one call here, and no listener is attached. That is why this view
    // has no field of its own and is skipped when unbind removes listeners.
    target.mSmrvSaySomething = Utils.findRequiredViewAsType(source, R.id.smrv_say_something, "field 'mSmrvSaySomething'", SwipeMenuRecyclerView.class);
    // The start button's taps go to the same onClick as every other view rather than to a method
    // of their own.
    view = Utils.findRequiredView(source, R.id.btn_start_service, "field 'mBtnStartService' and method 'onClick'");
    target.mBtnStartService = Utils.castView(view, R.id.btn_start_service, "field 'mBtnStartService'", Button.class);
    viewBtnStartService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_complete, "field 'mServiceComplete' and method 'onClick'");
    // The cast is to Button, so whatever element carries this id in the layout must be a Button or
    // a subclass, or binding fails here.
    target.mServiceComplete = Utils.castView(view, R.id.tv_service_complete, "field 'mServiceComplete'", Button.class);
    viewServiceComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound last and without a listener; like the recycler view above, only the activity field is
    // set, and unbind clears only that field.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  /**
   * Subclasses that override this must call it. The method clears everything the constructor set,
   * in three phases: it checks and clears the target, nulls all 28 activity fields, then removes
   * the 26 listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderServiceActivity target = this.target;
    // A second call, or any call after this one has started, finds target already null and throws
    // instead of clearing views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so even if a later step throws, a repeat call
    // still fails at the check above.
    this.target = null;

    // After this block every bound field on the activity is null, so activity code that touches a
    // view after unbind gets a NullPointerException rather than a stale view.
    target.mTvStoreName = null;
    target.mCustomerId = null;
    target.mTvOrderType = null;
    target.mTvSubscribeDate = null;
    target.mTvConsumeType = null;
    target.mEtManName = null;
    target.mEtWomanName = null;
    target.mTvCustomerSource = null;
    target.mTvCustomerZone = null;
    target.mTvOrderReceivingSite = null;
    target.mTvOutletsReception = null;
    target.mTvReception = null;
    target.mEtOutletsForThree = null;
    target.mTvCardNumber = null;
    target.mTvMemberType = null;
    target.mEtManPhone = null;
    target.mEtWomanPhone = null;
    target.mTvManager = null;
    target.mTvSupportStaff = null;
    target.mTvEngagementDate = null;
    target.mTvMarriageDate = null;
    target.mEtCustomerRemarks = null;
    target.mImgFold = null;
    target.mEtSaySomething = null;
    // The recycler view and the time text appear only in this block because the constructor
    // attached no listener to them.
    target.mSmrvSaySomething = null;
    target.mBtnStartService = null;
    target.mServiceComplete = null;
    target.mTvTime = null;

    // Each anonymous listener holds the activity, so a view outliving it would still call onClick
    // on it; removing the listener cuts that link before the local reference is dropped.
    viewTvStoreName.setOnClickListener(null);
    viewTvStoreName = null;
    viewCustomerId.setOnClickListener(null);
    viewCustomerId = null;
    viewTvOrderType.setOnClickListener(null);
    viewTvOrderType = null;
    viewTvSubscribeDate.setOnClickListener(null);
    viewTvSubscribeDate = null;
    viewTvConsumeType.setOnClickListener(null);
    viewTvConsumeType = null;
    viewEtManName.setOnClickListener(null);
    viewEtManName = null;
    viewEtWomanName.setOnClickListener(null);
    viewEtWomanName = null;
    viewTvCustomerSource.setOnClickListener(null);
    viewTvCustomerSource = null;
    viewTvCustomerZone.setOnClickListener(null);
    viewTvCustomerZone = null;
    viewTvOrderReceivingSite.setOnClickListener(null);
    viewTvOrderReceivingSite = null;
    viewTvOutletsReception.setOnClickListener(null);
    viewTvOutletsReception = null;
    viewTvReception.setOnClickListener(null);
    viewTvReception = null;
    viewEtOutletsForThree.setOnClickListener(null);
    viewEtOutletsForThree = null;
    viewTvCardNumber.setOnClickListener(null);
    viewTvCardNumber = null;
    viewTvMemberType.setOnClickListener(null);
    viewTvMemberType = null;
    viewEtManPhone.setOnClickListener(null);
    viewEtManPhone = null;
    viewEtWomanPhone.setOnClickListener(null);
    viewEtWomanPhone = null;
    viewTvManager.setOnClickListener(null);
    viewTvManager = null;
    viewTvSupportStaff.setOnClickListener(null);
    viewTvSupportStaff = null;
    viewTvEngagementDate.setOnClickListener(null);
    viewTvEngagementDate = null;
    viewTvMarriageDate.setOnClickListener(null);
    viewTvMarriageDate = null;
    viewEtCustomerRemarks.setOnClickListener(null);
    viewEtCustomerRemarks = null;
    viewImgFold.setOnClickListener(null);
    viewImgFold = null;
    viewEtSaySomething.setOnClickListener(null);
    viewEtSaySomething = null;
    viewBtnStartService.setOnClickListener(null);
    viewBtnStartService = null;
    // The last pair of steps; once done, this object holds no views and no activity, and any later
    // call throws at the null check.
    viewServiceComplete.setOnClickListener(null);
    viewServiceComplete = null;
  }
}
