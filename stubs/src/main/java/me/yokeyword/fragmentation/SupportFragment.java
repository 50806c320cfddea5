// Stand-in for Fragmentation's SupportFragment (not served): visibility callbacks, child loading, back press.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * _mActivity; onSupportVisible/Invisible when shown or hidden, resumed or paused, pager-selected, with its parent;
 * child fragments loaded into a container; lookup by class.
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    protected FragmentActivity _mActivity;
    private boolean mIsSupportVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    // ---- visibility ----

    @Override
    public void onResume() {
        super.onResume();
        dispatchSupportVisible(shouldBeVisible());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchSupportVisible(shouldBeVisible());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchSupportVisible(shouldBeVisible());
    }

    private boolean shouldBeVisible() {
        Fragment parent = getParentFragment();
        boolean parentVisible = !(parent instanceof ISupportFragment) || ((ISupportFragment) parent).isSupportVisible();
        return isResumed() && !isHidden() && getUserVisibleHint() && parentVisible;
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == mIsSupportVisible) return;
        mIsSupportVisible = visible;
        if (visible) onSupportVisible();
        else onSupportInvisible();
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    SupportFragment f = (SupportFragment) child;
                    f.dispatchSupportVisible(visible && f.shouldBeVisible());
                }
            }
        }
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public final boolean isSupportVisible() {
        return mIsSupportVisible;
    }

    @Override
    public void onNewBundle(Bundle args) {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /** This stand-in plays no fragment animations. */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    // ---- child fragments ----

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    /** Adds toFragment to the container of this fragment's view, tagged with its class name. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        Fragment to = (Fragment) toFragment;
        String tag = to.getClass().getName();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction().add(containerId, to, tag);
        if (addToBackStack) ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }

    /** Puts toFragment in this fragment's place (same container, same manager). */
    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        Fragment to = (Fragment) toFragment;
        String tag = to.getClass().getName();
        FragmentTransaction ft = requireFragmentManager().beginTransaction().replace(getId(), to, tag);
        if (addToBackStack) ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }

    public void popChild() {
        getChildFragmentManager().popBackStack();
    }

    /** The last added fragment of this class beside this one, or null. */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return find(getFragmentManager(), fragmentClass);
    }

    /** The last added child fragment of this class, or null. */
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return find(getChildFragmentManager(), fragmentClass);
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager manager, Class<T> fragmentClass) {
        if (manager == null) return null;
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.getClass().getName().equals(fragmentClass.getName())) return (T) f;
        }
        return null;
    }
}
