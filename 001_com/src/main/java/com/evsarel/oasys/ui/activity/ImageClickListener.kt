/*
 * Opens ImageActivity from the clicked view's context, passing the path, which may be null, as the
 * "uri" extra.
 */
package com.evsarel.oasys.ui.activity

import android.content.Intent
import android.view.View
import com.evsarel.common.chat.ImageActivity

class ImageClickListener(private val path: String?) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(v.context, ImageActivity::class.java)
        intent.putExtra("uri", path)
        v.context.startActivity(intent)
    }
}
