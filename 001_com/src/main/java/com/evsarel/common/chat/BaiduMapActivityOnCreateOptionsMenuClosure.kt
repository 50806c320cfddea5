package com.evsarel.common.chat

import android.view.View

/**
 * Holds no state, so a single shared instance can serve every caller.
 */
internal object BaiduMapActivityOnCreateOptionsMenuClosure : View.OnClickListener {

    /** Consumes the click without doing anything. */
    override fun onClick(v: View?) {
        // no op
    }
}
