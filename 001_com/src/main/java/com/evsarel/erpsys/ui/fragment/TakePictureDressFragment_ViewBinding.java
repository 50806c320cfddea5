/*
 * Binds eight views of a TakePictureDressFragment, four TextViews and four LinearLayouts, into the
 * target's fields and sends each one's clicks to target.onClick through a debouncing listener.
 * Each bound view is also kept here so unbind can remove its listener. unbind clears the target's
 * fields and every listener, and it may run only once per binding.
 */
package com.evsarel.erpsys.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsarel.erpsys.R;

public class TakePictureDressFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private TakePictureDressFragment target;

  /**
   * Each of the eight View fields keeps its bound view so unbind can remove the listener after the
   * target's fields have been cleared.
   */
  private View tvTakePictureDressView;

  private View llTakePictureDressView;

  private View tvSingleRentDressView;

  private View llSingleRentDressView;

  private View tvEngagementDressView;

  private View llEngagementDressView;

  private View tvMarriageDressView;

  private View llMarriageDressView;

  @UiThread
  public TakePictureDressFragment_ViewBinding(final TakePictureDressFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a missing view surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.tv_take_picture_dress, "field 'mTvTakePictureDress' and method 'onClick'");
    // castView fails if the view found is not a TextView.
    target.mTvTakePictureDress = Utils.castView(view, R.id.tv_take_picture_dress, "field 'mTvTakePictureDress'", TextView.class);
    tvTakePictureDressView = view;
    // One handler serves all eight views: the clicked view is passed to target.onClick, and the
    // debouncing listener drops further clicks until the main thread has run once after the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_take_picture_dress, "field 'mLlTakePictureDress' and method 'onClick'");
    // Same pattern for the row layout, cast to LinearLayout; the text and the row of each pair
    // both route to onClick.
    target.mLlTakePictureDress = Utils.castView(view, R.id.ll_take_picture_dress, "field 'mLlTakePictureDress'", LinearLayout.class);
    llTakePictureDressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_single_rent_dress, "field 'mTvSingleRentDress' and method 'onClick'");
    target.mTvSingleRentDress = Utils.castView(view, R.id.tv_single_rent_dress, "field 'mTvSingleRentDress'", TextView.class);
    tvSingleRentDressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_single_rent_dress, "field 'mLlSingleRentDress' and method 'onClick'");
    target.mLlSingleRentDress = Utils.castView(view, R.id.ll_single_rent_dress, "field 'mLlSingleRentDress'", LinearLayout.class);
    llSingleRentDressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_engagement_dress, "field 'mTvEngagementDress' and method 'onClick'");
    target.mTvEngagementDress = Utils.castView(view, R.id.tv_engagement_dress, "field 'mTvEngagementDress'", TextView.class);
    tvEngagementDressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_engagement_dress, "field 'mLlEngagementDress' and method 'onClick'");
    target.mLlEngagementDress = Utils.castView(view, R.id.ll_engagement_dress, "field 'mLlEngagementDress'", LinearLayout.class);
    llEngagementDressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_marriage_dress, "field 'mTvMarriageDress' and method 'onClick'");
    target.mTvMarriageDress = Utils.castView(view, R.id.tv_marriage_dress, "field 'mTvMarriageDress'", TextView.class);
    tvMarriageDressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_marriage_dress, "field 'mLlMarriageDress' and method 'onClick'");
    target.mLlMarriageDress = Utils.castView(view, R.id.ll_marriage_dress, "field 'mLlMarriageDress'", LinearLayout.class);
    llMarriageDressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePictureDressFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding counts as unbound from here on.
    this.target = null;

    // Nulls the target's view fields so the fragment holds no bound views after unbinding.
    target.mTvTakePictureDress = null;
    target.mLlTakePictureDress = null;
    target.mTvSingleRentDress = null;
    target.mLlSingleRentDress = null;
    target.mTvEngagementDress = null;
    target.mLlEngagementDress = null;
    target.mTvMarriageDress = null;
    target.mLlMarriageDress = null;

    // Removing each listener drops the anonymous listener's reference to the target from the view.
    tvTakePictureDressView.setOnClickListener(null);
    tvTakePictureDressView = null;
    llTakePictureDressView.setOnClickListener(null);
    llTakePictureDressView = null;
    tvSingleRentDressView.setOnClickListener(null);
    tvSingleRentDressView = null;
    llSingleRentDressView.setOnClickListener(null);
    llSingleRentDressView = null;
    tvEngagementDressView.setOnClickListener(null);
    tvEngagementDressView = null;
    llEngagementDressView.setOnClickListener(null);
    llEngagementDressView = null;
    tvMarriageDressView.setOnClickListener(null);
    tvMarriageDressView = null;
    llMarriageDressView.setOnClickListener(null);
    llMarriageDressView = null;
  }
}
