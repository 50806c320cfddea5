/*
 * Defines the constant 100 and a getter for it, plus a mutable generic holder for an event
 * message's type, codes, class name and Intent.
 */
package com.evsarel.common.eventmsg

import android.content.Intent

const val exeCode_Fresh = 100

fun getExeCode_Fresh() = exeCode_Fresh

data class EventMsgWrapper<T>(var msgType: T? = null,
                              var requestCode: Int = 0,
                              var exeCode: Int = 0,
                              var exeClassName:String="",
                              var requestIntent: Intent? = null
)
{
}
