/*
 * Binds ApplyDetailsAcitivity's views with Butterknife: the constructor finds each required view
 * in source, casts it into the target's field, and sends clicks on the approvals text and the CC
 * list to target.onClicks through a debouncing listener. The two clickable views are also kept
 * here so unbind can detach their listeners. unbind nulls target first, then the fields and
 * listeners, so a second call throws IllegalStateException.
 */
package com.evsarel.oasys.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsarel.erpsys.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ApplyDetailsAcitivity_ViewBinding implements Unbinder {
    private ApplyDetailsAcitivity target;

    private View tvApprovalsView;
    private View rvCcView;

    @UiThread
    public ApplyDetailsAcitivity_ViewBinding(final ApplyDetailsAcitivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_approvals, "field 'mTvApprovals' and method 'onClicks'");
        target.mTvApprovals = Utils.castView(view, R.id.tv_approvals, "field 'mTvApprovals'", TextView.class);
        tvApprovalsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source,R.id.rv_cc, "field 'mRvCc' and method 'onClicks'");
        target.mRvCc = Utils.castView(view, R.id.rv_cc, "field 'mRvCc'", SwipeMenuRecyclerView.class);
        rvCcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        // The schedule list gets no click listener, so it is not stored here and unbind only
        // clears its field.
        target.mRvSchedule = Utils.findRequiredViewAsType(source, R.id.rv_schedule, "field 'mRvSchedule'", SwipeMenuRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyDetailsAcitivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvApprovals = null;
        target.mRvCc = null;
        target.mRvSchedule = null;

        tvApprovalsView.setOnClickListener(null);
        tvApprovalsView = null;
        rvCcView.setOnClickListener(null);
        rvCcView = null;
    }
}
