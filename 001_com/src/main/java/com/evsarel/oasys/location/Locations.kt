package com.evsarel.oasys.location

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.erpsys.entity.LocationResultData

/**
 * 定位：百度、高德定位 SDK 不在本工程里，由系统的 LocationManager（GPS 与网络）取一次位置，
 * 地址由 Geocoder 反查，结果以 provider（"百度"/"高德"）标明来源交给 callBack。
 */
abstract class Locations(context: Context, private val callBack: LocationCallBack, private val provider: String) : LocationListener {
    private val context = context.applicationContext
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** 该定位方式的经纬度 [经度, 纬度] */
    protected abstract fun coordinate(location: Location): DoubleArray

    fun startLocation() {
        try {
            var requested = false
            for (p in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
                if (manager.isProviderEnabled(p)) {
                    manager.requestSingleUpdate(p, this, Looper.getMainLooper())
                    requested = true
                }
            }
            if (!requested) callBack.onLocationError()
        } catch (e: SecurityException) {
            callBack.onLocationError()
        }
    }

    fun destroy() {
        manager.removeUpdates(this)
    }

    override fun onLocationChanged(location: Location) {
        val point = coordinate(location)
        callBack.onLocationResult(LocationResultData().apply {
            loactionTimestamp = System.currentTimeMillis()
            loactionTime = DateUtil.getNowDate(DateTemplate.ALL_TIME)
            locType = if (location.provider == LocationManager.GPS_PROVIDER) "GPS" else "网络"
            loactionAddr = address(location)
            operators = location.provider
            altitude = location.altitude
            longitude = point[0]
            latitude = point[1]
            radius = location.accuracy
            provider = this@Locations.provider
            satelliteNumber = location.extras?.getInt("satellites") ?: 0
        })
    }

    private fun address(location: Location): String? = try {
        Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()?.let { a ->
            (0..a.maxAddressLineIndex).joinToString("") { a.getAddressLine(it) }
        }
    } catch (e: Exception) {
        null
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}
}
