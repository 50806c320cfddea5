/*
 * Routes activity results to callbacks registered per request code: startForResult stores the
 * callback and launches the activity, and onActivityResult removes and invokes it.
 */
package com.evsarel.common.rxresult;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AvoidOnResultFragment extends Fragment {

    private Map<Integer, AvoidOnResult.Callback> mCallbacks = new HashMap<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Removing the entry makes each callback fire at most once, and a result with no stored
        // callback is ignored.
        AvoidOnResult.Callback callback = mCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保留实例，使回调在配置变更后仍然有效
        setRetainInstance(true);
    }

    public void startForResult(Intent intent, int requestCode, AvoidOnResult.Callback callback) {
        // Reusing a request code replaces the earlier callback, which then never fires.
        mCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }
}
