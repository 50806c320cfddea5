/*
 * Binds SelectedPictureInformationFragment's 19 view fields to an inflated layout and routes taps
 * on 17 of them into the fragment's single onClick method. For each clickable id, the constructor
 * finds the view, casts it into the fragment field, keeps its own copy of the view and installs a
 * debouncing listener that forwards to target.onClick. The last two ids are bound without
 * listeners. unbind reverses both halves: it nulls the fragment fields, then detaches each stored
 * listener. Construct on the UI thread after inflation and call unbind only once, since a second
 * call throws.
 */
package com.evsarel.erpsys.ui.fragment.order_details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsarel.erpsys.R;

/**
 * Besides the fragment, it keeps one View per clickable id, because unbind clears the fragment's
 * fields before the listeners and still needs the views at that point.
 */
public class SelectedPictureInformationFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, where null signals an earlier unbind.
   */
  private SelectedPictureInformationFragment target;

  /**
   * This field and the 16 that follow mirror the clickable fragment fields one to one; each is
   * written once in the constructor and read only in unbind to remove its listener.
   */
  private View selectedPictrueTimeView;

  private View selectedPictrueStatusView;

  private View selectedPictureStaffView;

  private View selectedPictrueFinishTimeView;

  private View lookLayoutTimeView;

  private View lookLayoutStatusView;

  private View lookLayoutStaffView;

  private View lookLayoutFinishTimeView;

  private View designStaffView;

  private View sampleBeforeArtView;

  private View layoutDesignerStaffView;

  private View sampleAfterFinishingView;

  private View selectedPictrueRoomView;

  private View importNumberView;

  private View selectedNumberView;

  private View enteredNumberView;

  private View selectedRemarksView;

  /**
   * target is final because every anonymous listener captures it, so each listener keeps the
   * fragment reachable until unbind removes it.
   */
  @UiThread
  public SelectedPictureInformationFragment_ViewBinding(final SelectedPictureInformationFragment target,
      View source) {
    this.target = target;

    // One reusable local carries each looked-up view from the find step to the cast, the stored
    // copy and the listener.
    View view;
    // The description names both the field and onClick, so if tv_selected_pictrue_time is absent,
    // the IllegalStateException says which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_selected_pictrue_time, "field 'mTvSelectedPictrueTime' and method 'onClick'");
    // Lookup and cast are split so the listener can go on the untyped view; castView throws
    // IllegalStateException if the view is not a TextView.
    target.mTvSelectedPictrueTime = Utils.castView(view, R.id.tv_selected_pictrue_time, "field 'mTvSelectedPictrueTime'", TextView.class);
    selectedPictrueTimeView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click from any such
    // listener is still being handled in the current main-thread pass, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All 17 listeners call the same onClick with the tapped view, so the fragment must tell
        // them apart by v, for instance by its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selected_pictrue_status, "field 'mTvSelectedPictrueStatus' and method 'onClick'");
    target.mTvSelectedPictrueStatus = Utils.castView(view, R.id.tv_selected_pictrue_status, "field 'mTvSelectedPictrueStatus'", TextView.class);
    selectedPictrueStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same four steps as above: find the view, cast it into the field, keep a copy, attach a
    // forwarding listener; only the id and field change.
    view = Utils.findRequiredView(source, R.id.tv_selected_picture_staff, "field 'mTvSelectedPictureStaff' and method 'onClick'");
    target.mTvSelectedPictureStaff = Utils.castView(view, R.id.tv_selected_picture_staff, "field 'mTvSelectedPictureStaff'", TextView.class);
    selectedPictureStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selected_pictrue_finish_time, "field 'mTvSelectedPictrueFinishTime' and method 'onClick'");
    target.mTvSelectedPictrueFinishTime = Utils.castView(view, R.id.tv_selected_pictrue_finish_time, "field 'mTvSelectedPictrueFinishTime'", TextView.class);
    selectedPictrueFinishTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_layout_time, "field 'mTvLookLayoutTime' and method 'onClick'");
    target.mTvLookLayoutTime = Utils.castView(view, R.id.tv_look_layout_time, "field 'mTvLookLayoutTime'", TextView.class);
    lookLayoutTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_layout_status, "field 'mTvLookLayoutStatus' and method 'onClick'");
    target.mTvLookLayoutStatus = Utils.castView(view, R.id.tv_look_layout_status, "field 'mTvLookLayoutStatus'", TextView.class);
    lookLayoutStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_layout_staff, "field 'mTvLookLayoutStaff' and method 'onClick'");
    target.mTvLookLayoutStaff = Utils.castView(view, R.id.tv_look_layout_staff, "field 'mTvLookLayoutStaff'", TextView.class);
    lookLayoutStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_layout_finish_time, "field 'mTvLookLayoutFinishTime' and method 'onClick'");
    target.mTvLookLayoutFinishTime = Utils.castView(view, R.id.tv_look_layout_finish_time, "field 'mTvLookLayoutFinishTime'", TextView.class);
    lookLayoutFinishTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each of these ids still needs a matching view in the layout, or construction stops here with
    // the earlier fields and listeners already in place.
    view = Utils.findRequiredView(source, R.id.tv_design_staff, "field 'mTvDesignStaff' and method 'onClick'");
    target.mTvDesignStaff = Utils.castView(view, R.id.tv_design_staff, "field 'mTvDesignStaff'", TextView.class);
    designStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sample_before_art, "field 'mTvSampleBeforeArt' and method 'onClick'");
    target.mTvSampleBeforeArt = Utils.castView(view, R.id.tv_sample_before_art, "field 'mTvSampleBeforeArt'", TextView.class);
    sampleBeforeArtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_layout_designer_staff, "field 'mTvLayoutDesignerStaff' and method 'onClick'");
    target.mTvLayoutDesignerStaff = Utils.castView(view, R.id.tv_layout_designer_staff, "field 'mTvLayoutDesignerStaff'", TextView.class);
    layoutDesignerStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id keeps the capital S of tv_Sample_after_finishing; resource ids are case-sensitive, so
    // the layout must use exactly this spelling.
    view = Utils.findRequiredView(source, R.id.tv_Sample_after_finishing, "field 'mTvSampleAfterFinishing' and method 'onClick'");
    target.mTvSampleAfterFinishing = Utils.castView(view, R.id.tv_Sample_after_finishing, "field 'mTvSampleAfterFinishing'", TextView.class);
    sampleAfterFinishingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selected_pictrue_room, "field 'mTvSelectedPictrueRoom' and method 'onClick'");
    target.mTvSelectedPictrueRoom = Utils.castView(view, R.id.tv_selected_pictrue_room, "field 'mTvSelectedPictrueRoom'", TextView.class);
    selectedPictrueRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_import_number, "field 'mTvImportNumber' and method 'onClick'");
    target.mTvImportNumber = Utils.castView(view, R.id.tv_import_number, "field 'mTvImportNumber'", TextView.class);
    importNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selected_number, "field 'mTvSelectedNumber' and method 'onClick'");
    target.mTvSelectedNumber = Utils.castView(view, R.id.tv_selected_number, "field 'mTvSelectedNumber'", TextView.class);
    selectedNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_entered_number, "field 'mTvEnteredNumber' and method 'onClick'");
    target.mTvEnteredNumber = Utils.castView(view, R.id.tv_entered_number, "field 'mTvEnteredNumber'", TextView.class);
    enteredNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last clickable binding; once it is done, 17 listeners are installed and 17 view copies are
    // stored.
    view = Utils.findRequiredView(source, R.id.tv_selected_remarks, "field 'mTvSelectedRemarks' and method 'onClick'");
    target.mTvSelectedRemarks = Utils.castView(view, R.id.tv_selected_remarks, "field 'mTvSelectedRemarks'", TextView.class);
    selectedRemarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two are bound without listeners, so they get no view copy and unbind only nulls their
    // fields.
    target.mTvServiceNumber = Utils.findRequiredViewAsType(source, R.id.tv_service_number, "field 'mTvServiceNumber'", TextView.class);
    // Typed as LinearLayout; if the layout declares another class at ll_service_number,
    // construction throws here.
    target.mLlServiceNumber = Utils.findRequiredViewAsType(source, R.id.ll_service_number, "field 'mLlServiceNumber'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taken into a local before the field is cleared, so the nulling steps below can still reach
    // the fragment.
    SelectedPictureInformationFragment target = this.target;
    // A second unbind finds null and throws, making release one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields first works because the listeners are reached through the
    // separately stored views, not through these fields.
    target.mTvSelectedPictrueTime = null;
    target.mTvSelectedPictrueStatus = null;
    target.mTvSelectedPictureStaff = null;
    target.mTvSelectedPictrueFinishTime = null;
    target.mTvLookLayoutTime = null;
    target.mTvLookLayoutStatus = null;
    target.mTvLookLayoutStaff = null;
    target.mTvLookLayoutFinishTime = null;
    target.mTvDesignStaff = null;
    target.mTvSampleBeforeArt = null;
    target.mTvLayoutDesignerStaff = null;
    target.mTvSampleAfterFinishing = null;
    target.mTvSelectedPictrueRoom = null;
    target.mTvImportNumber = null;
    target.mTvSelectedNumber = null;
    target.mTvEnteredNumber = null;
    target.mTvSelectedRemarks = null;
    target.mTvServiceNumber = null;
    target.mLlServiceNumber = null;

    // Removing the listener drops the anonymous object that captured target, so a view kept alive
    // elsewhere no longer calls the fragment's onClick after unbind.
    selectedPictrueTimeView.setOnClickListener(null);
    // Clearing the copy lets the view be released; after unbind these fields are null, which is
    // why the guard above must reject a second call before it gets here.
    selectedPictrueTimeView = null;
    selectedPictrueStatusView.setOnClickListener(null);
    selectedPictrueStatusView = null;
    selectedPictureStaffView.setOnClickListener(null);
    selectedPictureStaffView = null;
    selectedPictrueFinishTimeView.setOnClickListener(null);
    selectedPictrueFinishTimeView = null;
    lookLayoutTimeView.setOnClickListener(null);
    lookLayoutTimeView = null;
    lookLayoutStatusView.setOnClickListener(null);
    lookLayoutStatusView = null;
    lookLayoutStaffView.setOnClickListener(null);
    lookLayoutStaffView = null;
    lookLayoutFinishTimeView.setOnClickListener(null);
    lookLayoutFinishTimeView = null;
    designStaffView.setOnClickListener(null);
    designStaffView = null;
    sampleBeforeArtView.setOnClickListener(null);
    sampleBeforeArtView = null;
    layoutDesignerStaffView.setOnClickListener(null);
    layoutDesignerStaffView = null;
    sampleAfterFinishingView.setOnClickListener(null);
    sampleAfterFinishingView = null;
    selectedPictrueRoomView.setOnClickListener(null);
    selectedPictrueRoomView = null;
    importNumberView.setOnClickListener(null);
    importNumberView = null;
    selectedNumberView.setOnClickListener(null);
    selectedNumberView = null;
    enteredNumberView.setOnClickListener(null);
    enteredNumberView = null;
    // Follows the constructor's order and ends with the remarks view, so every one of the 17
    // stored views loses its listener.
    selectedRemarksView.setOnClickListener(null);
    selectedRemarksView = null;
  }
}
