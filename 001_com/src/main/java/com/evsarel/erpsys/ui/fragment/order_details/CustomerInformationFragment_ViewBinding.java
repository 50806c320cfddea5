/*
 * Wires CustomerInformationFragment's view fields to the views of an inflated layout, and later
 * releases them. The constructor looks up 38 ids under the given root, checks each view's type and
 * stores it straight into a fragment field. unbind sets those same fields back to null. The
 * binding must be created on the UI thread after the layout exists, and unbind may run only once,
 * since a second call throws. No listeners are attached, so the class only moves references in and
 * out.
 */
package com.evsarel.erpsys.ui.fragment.order_details;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.evsarel.erpsys.R;

/**
 * Fills in exactly one fragment; through the Unbinder interface the fragment can keep this object
 * and call unbind without knowing its concrete type.
 */
public class CustomerInformationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads null here as the sign that bindings were
   * already cleared.
   */
  private CustomerInformationFragment target;

  /**
   * source must be the root of a hierarchy that contains every id below; if an id is missing,
   * construction stops partway and the earlier fields stay set.
   */
  @UiThread
  public CustomerInformationFragment_ViewBinding(CustomerInformationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType searches source for the id and throws IllegalStateException if no
    // view has it or if the view is not the given class. The quoted text is used only to name the
    // field in that message; for example, a layout lacking tv_storeName fails here before any
    // other field is set.
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_storeName, "field 'mTvStoreName'", TextView.class);
    target.mCustomerId = Utils.findRequiredViewAsType(source, R.id.customer_id, "field 'mCustomerId'", TextView.class);
    target.mTvSubscribeDate = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_date, "field 'mTvSubscribeDate'", TextView.class);
    target.mTvConsumeType = Utils.findRequiredViewAsType(source, R.id.tv_consumeType, "field 'mTvConsumeType'", TextView.class);
    target.mTvNeworderType = Utils.findRequiredViewAsType(source, R.id.tv_neworderType, "field 'mTvNeworderType'", TextView.class);
    target.mTvBabyName = Utils.findRequiredViewAsType(source, R.id.tv_babyName, "field 'mTvBabyName'", TextView.class);
    target.mTvBabySex = Utils.findRequiredViewAsType(source, R.id.tv_babySex, "field 'mTvBabySex'", TextView.class);
    target.mLlBabySex = Utils.findRequiredViewAsType(source, R.id.ll_babySex, "field 'mLlBabySex'", LinearLayout.class);
    // The only editable input among these fields, typed as the material TextInputEditText, so the
    // layout must declare that class or a subclass at et_customer_qq_w.
    target.mEtCustomerQqW = Utils.findRequiredViewAsType(source, R.id.et_customer_qq_w, "field 'mEtCustomerQqW'", TextInputEditText.class);
    target.mTvBabyBirthday = Utils.findRequiredViewAsType(source, R.id.tv_baby_birthday, "field 'mTvBabyBirthday'", TextView.class);
    target.mLlBabyBirthday = Utils.findRequiredViewAsType(source, R.id.ll_baby_birthday, "field 'mLlBabyBirthday'", LinearLayout.class);
    target.mLlBabyInfor = Utils.findRequiredViewAsType(source, R.id.ll_baby_infor, "field 'mLlBabyInfor'", LinearLayout.class);
    // Each *Key view is bound separately from its value view, so both ids must exist in the
    // layout.
    target.mTvWomanNameKey = Utils.findRequiredViewAsType(source, R.id.tv_woman_name_key, "field 'mTvWomanNameKey'", TextView.class);
    target.mTvWomanName = Utils.findRequiredViewAsType(source, R.id.tv_woman_name, "field 'mTvWomanName'", TextView.class);
    target.mTvWomanPhoneKey = Utils.findRequiredViewAsType(source, R.id.tv_woman_phone_key, "field 'mTvWomanPhoneKey'", TextView.class);
    target.mTvWomanPhone = Utils.findRequiredViewAsType(source, R.id.tv_woman_phone, "field 'mTvWomanPhone'", TextView.class);
    target.mTvWomanWechatKey = Utils.findRequiredViewAsType(source, R.id.tv_woman_wechat_key, "field 'mTvWomanWechatKey'", TextView.class);
    target.mTvWomanWechat = Utils.findRequiredViewAsType(source, R.id.tv_woman_wechat, "field 'mTvWomanWechat'", TextView.class);
    target.mTvWomanBirthdayKey = Utils.findRequiredViewAsType(source, R.id.tv_woman_birthday_key, "field 'mTvWomanBirthdayKey'", TextView.class);
    target.mTvWomanBirthday = Utils.findRequiredViewAsType(source, R.id.tv_woman_birthday, "field 'mTvWomanBirthday'", TextView.class);
    target.mTvManNameKey = Utils.findRequiredViewAsType(source, R.id.tv_man_name_key, "field 'mTvManNameKey'", TextView.class);
    target.mTvManName = Utils.findRequiredViewAsType(source, R.id.tv_man_name, "field 'mTvManName'", TextView.class);
    target.mTvManPhoneKey = Utils.findRequiredViewAsType(source, R.id.tv_man_phone_key, "field 'mTvManPhoneKey'", TextView.class);
    target.mTvManPhone = Utils.findRequiredViewAsType(source, R.id.tv_man_phone, "field 'mTvManPhone'", TextView.class);
    target.mTvManWechatKey = Utils.findRequiredViewAsType(source, R.id.tv_man_wechat_key, "field 'mTvManWechatKey'", TextView.class);
    target.mTvManWechat = Utils.findRequiredViewAsType(source, R.id.tv_man_wechat, "field 'mTvManWechat'", TextView.class);
    target.mTvManBirthdayKey = Utils.findRequiredViewAsType(source, R.id.tv_man_birthday_key, "field 'mTvManBirthdayKey'", TextView.class);
    target.mTvManBirthday = Utils.findRequiredViewAsType(source, R.id.tv_man_birthday, "field 'mTvManBirthday'", TextView.class);
    target.mTvMarryDate = Utils.findRequiredViewAsType(source, R.id.tv_marry_date, "field 'mTvMarryDate'", TextView.class);
    target.mLlMarriageDate = Utils.findRequiredViewAsType(source, R.id.ll_marriage_date, "field 'mLlMarriageDate'", LinearLayout.class);
    target.mTvReception = Utils.findRequiredViewAsType(source, R.id.tv_reception, "field 'mTvReception'", TextView.class);
    target.mTvReceptionMarket = Utils.findRequiredViewAsType(source, R.id.tv_reception_market, "field 'mTvReceptionMarket'", TextView.class);
    target.mTvReceptionGovernor = Utils.findRequiredViewAsType(source, R.id.tv_reception_governor, "field 'mTvReceptionGovernor'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    // The button is stored only as a field; no click listener is set on it here.
    target.mBtnSubmint = Utils.findRequiredViewAsType(source, R.id.btn_submint, "field 'mBtnSubmint'", Button.class);
    target.mTvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tv_service_address, "field 'mTvServiceAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the remaining statements still
    // reach the fragment.
    CustomerInformationFragment target = this.target;
    // A second call finds null and throws, so unbind is strictly one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, releasing the fragment's hold on the
    // views; fragment code that reads these fields after unbind gets null.
    target.mTvStoreName = null;
    target.mCustomerId = null;
    target.mTvSubscribeDate = null;
    target.mTvConsumeType = null;
    target.mTvNeworderType = null;
    target.mTvBabyName = null;
    target.mTvBabySex = null;
    target.mLlBabySex = null;
    target.mEtCustomerQqW = null;
    target.mTvBabyBirthday = null;
    target.mLlBabyBirthday = null;
    target.mLlBabyInfor = null;
    target.mTvWomanNameKey = null;
    target.mTvWomanName = null;
    target.mTvWomanPhoneKey = null;
    target.mTvWomanPhone = null;
    target.mTvWomanWechatKey = null;
    target.mTvWomanWechat = null;
    target.mTvWomanBirthdayKey = null;
    target.mTvWomanBirthday = null;
    target.mTvManNameKey = null;
    target.mTvManName = null;
    target.mTvManPhoneKey = null;
    target.mTvManPhone = null;
    target.mTvManWechatKey = null;
    target.mTvManWechat = null;
    target.mTvManBirthdayKey = null;
    target.mTvManBirthday = null;
    target.mTvMarryDate = null;
    target.mLlMarriageDate = null;
    target.mTvReception = null;
    target.mTvReceptionMarket = null;
    target.mTvReceptionGovernor = null;
    target.mTvEmail = null;
    target.mTvAddress = null;
    target.mTvRemarks = null;
    target.mBtnSubmint = null;
    target.mTvServiceAddress = null;
  }
}
