/*
 * Binds seven views of ApprovalActivity with Butterknife. For each id the constructor finds the
 * required view in source, casts it to the declared type, stores it in the target's field, and
 * sets a DebouncingOnClickListener that passes the clicked view to target.onClicks, so one handler
 * tells the views apart. Each view is also kept here so unbind can remove its listener. unbind
 * clears target first, so a second call throws IllegalStateException, and then nulls the seven
 * fields and listeners.
 */
package com.evsarel.oasys.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsarel.erpsys.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ApprovalActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; whether it is null is the only guard against
     * unbinding twice.
     */
    private ApprovalActivity target;

    /**
     * Held only so unbind can clear the click listeners; these are the same objects stored in the
     * target's fields.
     */
    private View tvApplyMyView;
    private View tvApprovalMyView;
    private View tvCcMeView;
    private View llApplyCommonView;
    private View rvApplyForView;
    private View rvApplyOtherView;
    private View llApplyOtherView;

    @UiThread
    public ApprovalActivity_ViewBinding(final ApprovalActivity target, View source) {
        this.target = target;

        View view;
        // If an id is absent from source, findRequiredView throws and none of the later bindings
        // are made; the string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_apply_my, "field 'mTvApplyMy' and method 'onClicks'");
        // castView throws if the view is not a TextView, naming the field in the message.
        target.mTvApplyMy = Utils.castView(view, R.id.tv_apply_my, "field 'mTvApplyMy'", TextView.class);
        tvApplyMyView = view;
        // The debouncing listener ignores repeat clicks until its re-enable task runs on the main
        // thread, so rapid taps reach onClicks once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_approval_my, "field 'mTvApprovalMy' and method 'onClicks'");
        target.mTvApprovalMy = Utils.castView(view, R.id.tv_approval_my, "field 'mTvApprovalMy'", TextView.class);
        tvApprovalMyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source,R.id.tv_cc_me, "field 'mTvCcMe' and method 'onClicks'");
        target.mTvCcMe = Utils.castView(view, R.id.tv_cc_me, "field 'mTvCcMe'", TextView.class);
        tvCcMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source,R.id.ll_apply_common, "field 'mLlApplyCommon' and method 'onClicks'");
        target.mLlApplyCommon = Utils.castView(view, R.id.ll_apply_common, "field 'mLlApplyCommon'", TextView.class);
        llApplyCommonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        // The listener is on the list view itself, so it fires for clicks on the list view and not
        // through its item views.
        view = Utils.findRequiredView(source, R.id.rv_apply_for, "field 'mRvApplyFor' and method 'onClicks'");
        target.mRvApplyFor = Utils.castView(view, R.id.rv_apply_for, "field 'mRvApplyFor'", SwipeMenuRecyclerView.class);
        rvApplyForView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rv_apply_other, "field 'mRvApplyOther' and method 'onClicks'");
        target.mRvApplyOther = Utils.castView(view, R.id.rv_apply_other, "field 'mRvApplyOther'", SwipeMenuRecyclerView.class);
        rvApplyOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_apply_other, "field 'mLlApplyOther' and method 'onClicks'");
        target.mLlApplyOther = Utils.castView(view, R.id.ll_apply_other, "field 'mLlApplyOther'", LinearLayout.class);
        llApplyOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApprovalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvApplyMy = null;
        target.mTvApprovalMy = null;
        target.mTvCcMe = null;
        target.mLlApplyCommon = null;
        target.mRvApplyFor = null;
        target.mRvApplyOther = null;
        target.mLlApplyOther = null;

        // Removing each listener also releases the anonymous class, which holds the captured
        // target.
        tvApplyMyView.setOnClickListener(null);
        tvApplyMyView = null;
        tvApprovalMyView.setOnClickListener(null);
        tvApprovalMyView = null;
        tvCcMeView.setOnClickListener(null);
        tvCcMeView = null;
        llApplyCommonView.setOnClickListener(null);
        llApplyCommonView = null;
        rvApplyForView.setOnClickListener(null);
        rvApplyForView = null;
        rvApplyOtherView.setOnClickListener(null);
        rvApplyOtherView = null;
        llApplyOtherView.setOnClickListener(null);
        llApplyOtherView = null;
    }
}
