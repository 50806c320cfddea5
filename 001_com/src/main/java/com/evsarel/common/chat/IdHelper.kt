package com.evsarel.common.chat

import android.content.Context

object IdHelper {
    /** The drawable's id by its name, 0 when there is none. */
    fun getDrawable(context: Context, name: String) = context.resources.getIdentifier(name, "drawable", context.packageName)
}
