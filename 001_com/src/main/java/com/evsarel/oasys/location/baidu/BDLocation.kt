package com.evsarel.oasys.location.baidu

import android.content.Context
import android.location.Location
import com.evsarel.oasys.location.LocationCallBack
import com.evsarel.oasys.location.Locations
import com.evsarel.oasys.location.gaode.GDLocation

/** 百度定位：百度坐标（bd09） */
class BDLocation(context: Context, callBack: LocationCallBack) : Locations(context, callBack, "百度") {
    override fun coordinate(location: Location) = GDLocation.gps84_To_bd09(location.longitude, location.latitude)
}
