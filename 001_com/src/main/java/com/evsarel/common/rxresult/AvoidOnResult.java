package com.evsarel.common.rxresult;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

/**
 * startActivityForResult with a callback instead of onActivityResult: a headless
 * {@link AvoidOnResultFragment} added to the activity starts the intent and hands the result back.
 */
public class AvoidOnResult {
    private static final String TAG = "AvoidOnResult";

    private final AvoidOnResultFragment mAvoidOnResultFragment;

    public AvoidOnResult(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        AvoidOnResultFragment fragment = (AvoidOnResultFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new AvoidOnResultFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        mAvoidOnResultFragment = fragment;
    }

    public void startForResult(Intent intent, int requestCode, Callback callback) {
        mAvoidOnResultFragment.startForResult(intent, requestCode, callback);
    }

    public interface Callback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
