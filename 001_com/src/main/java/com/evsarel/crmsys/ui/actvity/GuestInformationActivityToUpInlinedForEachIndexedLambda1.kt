/*
 * Adapts a single upload's (success, message) result to the four-argument callback by adding the
 * fixed image array and this upload's index.
 */
package com.evsarel.crmsys.ui.actvity

import com.alibaba.fastjson.JSONArray

/**
 * 上传后一系列操作
 */
internal class GuestInformationActivityToUpInlinedForEachIndexedLambda1(val index: Int, val activity: GuestInformationActivity, val allPic: JSONArray, val callBack: (JSONArray, Int, Boolean, String?) -> Unit): (Boolean, String?) -> Unit{
    override operator fun invoke(boolean: Boolean, msg: String?) {
        callBack(allPic, index, boolean, msg)
    }
}
