package com.evsarel.oasys.location.gaode

import android.content.Context
import android.location.Location
import com.evsarel.oasys.location.LocationCallBack
import com.evsarel.oasys.location.Locations
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** 高德定位：GPS 坐标（wgs84），提交时由 gps84_To_bd09 换成百度坐标 */
class GDLocation(context: Context, callBack: LocationCallBack) : Locations(context, callBack, "高德") {
    override fun coordinate(location: Location) = doubleArrayOf(location.longitude, location.latitude)

    companion object {
        private const val A = 6378245.0
        private const val EE = 0.00669342162296594323

        /** wgs84 -> gcj02 -> bd09，返回 [经度, 纬度] */
        @JvmStatic
        fun gps84_To_bd09(lon: Double, lat: Double): DoubleArray {
            val x = lon - 105.0
            val y = lat - 35.0
            var dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x)) +
                    (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0 +
                    (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0 +
                    (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
            var dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x)) +
                    (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0 +
                    (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0 +
                    (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
            val radLat = lat / 180.0 * PI
            val magic = 1 - EE * sin(radLat) * sin(radLat)
            dLat = dLat * 180.0 / (A * (1 - EE) / (magic * sqrt(magic)) * PI)
            dLon = dLon * 180.0 / (A / sqrt(magic) * cos(radLat) * PI)
            val gx = lon + dLon
            val gy = lat + dLat
            val z = sqrt(gx * gx + gy * gy) + 0.00002 * sin(gy * PI * 3000.0 / 180.0)
            val theta = atan2(gy, gx) + 0.000003 * cos(gx * PI * 3000.0 / 180.0)
            return doubleArrayOf(z * cos(theta) + 0.0065, z * sin(theta) + 0.006)
        }
    }
}
