package com.evsarel.oasys.location

import com.evsarel.erpsys.entity.LocationResultData

/** 定位结果回调 */
interface LocationCallBack {
    fun onLocationResult(resultData: LocationResultData)

    fun onLocationError()
}
