/*
 * Base fragment that looks up colors and drawables through the skin library and keeps its views
 * skinnable. onCreate builds a SkinInflaterFactory when the host is an AppCompatActivity, and the
 * dynamicAdd methods register views with it. onResume attaches the fragment to SkinManager,
 * onThemeUpdate re-applies the skin and then initImmersionBar, and onDestroyView unregisters the
 * whole view tree, detaches and cleans the factory. It also caches a weak activity reference and a
 * lazily made loading dialog, both released in onDestroy, and routes back presses through the
 * child stack first.
 */
package com.evsarel.erpsys.ui.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evsarel.common.ui.dialog.MumLoaddingDialog;
import com.evsarel.common.utils.L;

import java.lang.ref.WeakReference;
import java.util.List;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

import solid.ren.skinlibrary.ISkinUpdate;
import solid.ren.skinlibrary.attr.base.DynamicAttr;
import solid.ren.skinlibrary.loader.SkinInflaterFactory;
import solid.ren.skinlibrary.loader.SkinManager;
import solid.ren.skinlibrary.utils.SkinL;
import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class SkinFragement extends SupportFragment implements ISkinUpdate {

    private MumLoaddingDialog mumLoaddingDialog;
    public MumLoaddingDialog getLoadingDalog() {
        // Created once on first use and reused until onDestroy dismisses it and drops the
        // reference.
        if (mumLoaddingDialog == null) {
            mumLoaddingDialog = MumLoaddingDialog.create(getWeakActivity());
        }
        return mumLoaddingDialog;
    }
    WeakReference<Activity> weakActvity;
    public Activity getWeakActivity() {

        // The activity is only looked up while nothing is cached; if it is finishing or destroyed,
        // null is returned and nothing is stored, so a later call tries again. After onDestroy
        // clears the cache, the next call looks it up afresh.
        if (weakActvity == null) {
            Activity activity = getActivity();
            if (activity.isFinishing() || activity.isDestroyed()) return null;
            weakActvity = new WeakReference<>(activity);
        }
        return weakActvity.get();
    }

    WeakReference<Fragment>  weakFragment ;
    public Fragment getWeakFragment() {

        if (weakFragment == null && !isDetached()) {
            weakFragment = new WeakReference<>(this);
        }
        return weakFragment.get();
    }

    /**
     * Set in onCreate only when the host is an AppCompatActivity; every helper that uses it does
     * nothing while it is null.
     */
    SkinInflaterFactory mSkinInflaterFactory;

    public SkinFragement() {
        // Required empty public constructor
    }

    /**
     * 添加指定的文字的字体为换肤的
     */
    public void dynamicAddFontView(TextView text) {
        if (mSkinInflaterFactory != null) {
            mSkinInflaterFactory.dynamicAddFontEnableView(getActivity(), text);
        }
    }

    /**
     * getColor and getSkinColor behave the same way: both resolve through SkinResourcesUtils
     * rather than the fragment's own resources.
     */
    public int getColor(@ColorRes int id) {
        return SkinResourcesUtils.getColor(id);
    }

    public Drawable getDrawable(@DrawableRes int id) {
        return SkinResourcesUtils.getDrawable(id);
    }

    public final SkinInflaterFactory getSkinInflaterFactory() {
        return mSkinInflaterFactory;
    }

    public int getSkinColor(@ColorRes int id) {
        return SkinResourcesUtils.getColor(id);
    }

    /**
     * Empty hook for subclasses; onThemeUpdate calls it after re-applying the skin.
     */
    public void initImmersionBar() {
    }

    public Drawable getSkinDrawable(@DrawableRes int id) {
        return SkinResourcesUtils.getDrawable(id);
    }

    /**
     * 动态的添加View属性，不单指支持skin:enable
     */
    public void dynamicAddView(View view, List<DynamicAttr> pDAttrs) {
        if (mSkinInflaterFactory != null) {
            mSkinInflaterFactory.dynamicAddSkinEnableView(view.getContext(), view, pDAttrs);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // With more than one child entry the top child is popped; otherwise the press goes to the
        // host activity. Either way true is returned, so the press counts as handled here.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            popChild();
        } else {
            ((ISupportActivity) _mActivity).onBackPressedSupport();
        }
        return true;
    }

    /**
     * 要换肤的View保存在mSkinInflaterFactory中，对应的换肤操作在mSkinInflaterFactory中执行
     */
    @Override
    public void onThemeUpdate() {
        SkinL.i("skin", "Fragment:onThemeUpdate");
        if (mSkinInflaterFactory != null) {
            mSkinInflaterFactory.applySkin();
        }
        initImmersionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers for theme updates each time the fragment resumes; the matching detach happens
        // in onDestroyView.
        SkinManager.getInstance().attach(this);
    }
    @Override
    public void onDestroy() {
       if (mumLoaddingDialog != null) {
           // Any exception from dismiss is printed and ignored so that the rest of onDestroy still
           // runs.
           try {
               mumLoaddingDialog.dismiss();
           } catch (Exception e) {
               e.printStackTrace();
           }
           mumLoaddingDialog = null;
       }
        if (weakActvity!= null) weakActvity.clear();
        weakActvity = null;
        super.onDestroy();
    }
    @Override
    public void onCreate(Bundle inInstanceSted) {
       super.onCreate(inInstanceSted);
        if (getActivity() instanceof AppCompatActivity) {
            // The factory needs an AppCompatActivity; other hosts get no skinning, only a log
            // line.
            mSkinInflaterFactory = new SkinInflaterFactory((AppCompatActivity) getActivity());
        } else {
            L.d(" Skin","因当前Activity不是AppCompatActivity不支持换肤");
        }
    }
    @Override
    public void onDestroyView() {
        // Order matters: the view tree is dropped from the factory first, then the fragment stops
        // receiving updates, then the factory is cleaned, all before the superclass tears the view
        // down.
        removeAllView(getView());
        SkinManager.getInstance().detach(this);
        if (mSkinInflaterFactory != null) {
            mSkinInflaterFactory.clean();
        }
        super.onDestroyView();
    }


    /**
     * 动态的添加View属性，不单指支持skin:enable
     */
    public void dynamicAddView(View view, String attrName, int attrValueResId) {
        if (mSkinInflaterFactory != null) {
            mSkinInflaterFactory.dynamicAddSkinEnableView(view.getContext(), view, attrName, attrValueResId);
        }
    }

    /**
     * 清理View的资源，特别是mSkinInflaterFactory中释放无用的View减少内存
     */
    protected void removeAllView(View view) {
        // Depth first: each child subtree is removed before its parent group, and a view that is
        // not a group goes straight to the factory.
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int index = 0; index < parent.getChildCount(); index++) {
                View child = parent.getChildAt(index);
                removeAllView(child);
            }
            removeViewInSkinInflaterFactory(view);
        } else {
            removeViewInSkinInflaterFactory(view);
        }
    }

    /**
     * 从mSkinInflaterFactory中移除无用的View
     */
    private void removeViewInSkinInflaterFactory(View view) {
        if (getSkinInflaterFactory() != null) {
            getSkinInflaterFactory().removeSkinView(view);
        }
    }
}
