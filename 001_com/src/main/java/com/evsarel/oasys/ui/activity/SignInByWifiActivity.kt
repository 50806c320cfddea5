/*
 * Shows a Wi-Fi diagnostic screen. On creation it writes the current connection's details and
 * several IP, gateway and mask readings into one text view. In a second view it lists the networks
 * WifiUtils reports as available, each with a signal-quality label. It then turns Wi-Fi on if
 * needed and starts a scan, and scanResultReceiver appends each result from the scan-results
 * broadcast to the second view. The receiver is registered in onCreate before the scan and
 * unregistered in onDestroy, and it reads the WifiManager field that onCreate sets.
 */
package com.evsarel.oasys.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.common.utils.WifiUtils

class SignInByWifiActivity : TitleNavigationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val sdkInt = Build.VERSION.SDK_INT
        super.onCreate(savedInstanceState)
        setContentView(com.evsarel.erpsys.R.layout.fragment_wifisign)
        setTitle("WIFI打卡")
        supportToolbar()
        // enableWifiAndScan dereferences this field with !!, so the assignment must come before
        // that call.
        this.wifiManager = this.applicationContext.getSystemService(android.content.Context.WIFI_SERVICE) as android.net.wifi.WifiManager
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.wifi.SCAN_RESULTS")
        // Registered before enableWifiAndScan starts the scan, so the results broadcast cannot
        // arrive before anything is listening.
        this.registerReceiver(this.scanResultReceiver, intentFilter)

        // Every field below goes through a safe call, so a null connection info prints the text
        // null for each value instead of failing.
        val wifiInfo = this.wifiManager?.connectionInfo
        val wifiInfoStr = StringBuffer("WiFiInfor:当前\n")
                .append("名称:" + wifiInfo?.ssid)
                .append("\n强度:" + wifiInfo?.rssi)
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            wifiInfoStr.append("\n频率:" + wifiInfo?.frequency)
        }
        wifiInfoStr
                .append("\nbssid(路由器mac):" + wifiInfo?.bssid)
                .append("\n网速:" + wifiInfo?.linkSpeed)
                .append("\nmacAddress 地址:${wifiInfo?.macAddress}")
                .append("\nnetworkId 地址:" + wifiInfo?.networkId)
                .append("\nhiddenSSID :" + wifiInfo?.hiddenSSID)
                .append("\n状态:" + wifiInfo?.supplicantState)
                .append("\nIP:" + (if(wifiInfo != null) intToIpString(wifiInfo.ipAddress) else null))

        val wifiinfo = this.findViewById<TextView>(com.evsarel.erpsys.R.id.wifiinfo)
        // setText replaces the layout's text; the network block below is then appended after it.
        wifiinfo.setText(wifiInfoStr.toString())

        // The scan's results are not returned here; they reach scanResultReceiver later and are
        // appended after the list built below.
        this.enableWifiAndScan()

        // 显示网络状态
        wifiinfo
                .append("\n网络信息:\n" + "ipV4:" + NetworkUtils.getIPAddress(true)
                        + "\nipV6:" + NetworkUtils.getIPAddress(false)
                        + "\nWiFi 获取网络 IP 地址:" + NetworkUtils.getIpAddressByWifi()
                        + "\n根据 WiFi 获取网关 IP 地址:" + NetworkUtils.getGatewayByWifi()
                        + "\n根据 WiFi 获取子网掩码 IP 地址:" + NetworkUtils.getNetMaskByWifi()
                        + "\n根据 WiFi 获取服务端 IP 地址:" + NetworkUtils.getServerAddressByWifi())

        val availablewifi = this.findViewById<TextView>(com.evsarel.erpsys.R.id.availablewifi)
        // Read synchronously, before the scan requested above can deliver its broadcast.
        val availableWifis = WifiUtils.getAvailableNetworks(this)
        val wifiScanResults = StringBuffer()
        for (s in availableWifis){
            wifiScanResults.append(
                    "\n设备名：" + s.SSID
                            + "MAC"+s.BSSID
                            + "加密方式:" + s.capabilities + " 信号强度："
                            + s.level + this.getSignalQuality(s.level))
                    // The venue name is only added on API 23 and up; each entry starts with a
                    // newline, so every network gets its own line.
                    if (sdkInt >= Build.VERSION_CODES.M ){ // API >= 23
                        wifiScanResults.append("场地名称:" + s.venueName)
                    }
        }
        availablewifi.append("可连接wifi\n"+wifiScanResults.toString())
    }


    private fun enableWifiAndScan() {
        // The !! throws if onCreate has not yet set the manager; the only caller runs after that
        // assignment.
        if (!this.wifiManager!!.isWifiEnabled) {
            this.wifiManager?.isWifiEnabled = true
        }
        // Results arrive as the SCAN_RESULTS broadcast handled by scanResultReceiver.
        this.wifiManager?.startScan()
    }

    // The int holds the IPv4 address with its first octet in the lowest byte
    private fun intToIpString(paramInt: Int): String {
        // Example: 0x0101A8C0 gives 192.168.1.1. Masking each shifted value with 0xFF keeps every
        // octet in 0..255 even for a negative int, where shr copies the sign bit.
        return ((paramInt and 0xFF)
                .toString() + "."
                + (paramInt shr 8 and 0xFF) + "."
                + (paramInt shr 16 and 0xFF) + "."
                + (paramInt shr 24 and 0xFF))
    }

    /**
     * Each band includes its upper bound: -50 is in the best band, -65 the second, -75 the third
     * and -90 the fourth. Anything below -100, and any positive value, falls through to the last
     * label.
     */
    fun getSignalQuality(dBm: Int): String {
        if (dBm <= 0 && dBm >= -50) {
            return "信号很好"
        } else if (dBm < -50 && dBm >= -70) {
            return "信号较好"
        } else if (dBm < -70 && dBm >= -80) {
            return "信号一般"
        } else if (dBm < -80 && dBm >= -100) {
            return "信号较差"
        }
        return "信号很差"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException, so the two calls must stay in step.
        this.unregisterReceiver(this.scanResultReceiver)
    }


    /**
     * Held in a property so the same instance is both registered and unregistered.
     */
    private val scanResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            // Other actions are ignored, though the filter only lists this one.
            if (action != "android.net.wifi.SCAN_RESULTS") return
            // If the manager or its result list is null, the callback returns without output.
            for (scanResult in this@SignInByWifiActivity.getWifiManager()?.getScanResults()?:return) {
                val level = scanResult.level
                val capabilities = scanResult.capabilities
                val ssid = scanResult.SSID
                val frequency = scanResult.frequency
                val timeStamp = scanResult.timestamp
                val wifiInfo = StringBuffer("WiFiInfor:")
                    .append("名称:" + scanResult.SSID)
                    .append("强度:" + scanResult.level)
                    .append("加密方式:" + scanResult.capabilities)
                    .append("频率:" + scanResult.frequency)
                    .append("时间戳:" + scanResult.timestamp)
                // Each result is appended to the view's existing text, so every further broadcast
                // adds to it rather than replacing it.
                this@SignInByWifiActivity.findViewById<TextView>(com.evsarel.erpsys.R.id.availablewifi).append(wifiInfo.toString())
            }
        }
    }

    /**
     * Used by the receiver to reach the private field.
     */
    fun getWifiManager(): WifiManager? {
        return this.wifiManager
    }

    /**
     * Null until onCreate assigns it.
     */
    private var wifiManager: WifiManager? = null

}
