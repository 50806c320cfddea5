/*
 * Wraps a single-upload result into callBack, adding the whole picture array and this picture's
 * index so the receiver knows which upload finished.
 */
package com.evsarel.crmsys.ui.actvity

import com.alibaba.fastjson.JSONArray

class IntroduceGuestInformationActivityToUpInlinedForEachIndexedLambda1(private val index: Int,private val activity: IntroduceGuestInformationActivity,private val allPic: JSONArray,
                           private val callBack: (JSONArray, Int, Boolean, String?) -> Unit) : (Boolean, String?) -> kotlin.Unit{
    override fun invoke(success: Boolean, message: String?) {
        callBack(allPic, index, success, message)
    }
}
