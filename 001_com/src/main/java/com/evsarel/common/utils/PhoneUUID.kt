/*
 * Collects hardware and build identifiers from Android system services, sysfs, /proc and reflected
 * platform methods, and turns them into a device UUID. getDeviceInfor fills a DeviceInfoEntity and
 * derives two hash codes, one from the serial and one from the serial plus the Build field
 * lengths. getMyUUID and createUUID pack those two hashes into a java.util.UUID. Most of the MAC,
 * CPU, IMEI and serial readers catch their own failures and return a fixed fallback string such as
 * "unkow" instead of throwing. The object keeps no state between calls apart from the two private
 * path and address values.
 */
package com.evsarel.common.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.evsarel.erpsys.entity.DeviceInfoEntity
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringWriter
import java.net.NetworkInterface
import java.util.Collections
import java.util.UUID

object PhoneUUID {

    /**
     * getAdresseMAC compares the MAC reported by Wi-Fi with this value to decide whether to look
     * for the address elsewhere. It also returns this value when those lookups throw.
     */
    private var marshmallowMacAddress = "02:00:00:00:00:00"
    private var fileAddressMac = "/sys/class/net/wlan0/address"

    /**
     * Reads the whole stream as UTF-8 in 2048-char chunks into a StringWriter and closes the
     * stream in finally, even if a read fails. A null stream yields "No Contents" rather than an
     * empty string.
     */
    private fun crunchifyGetStringFromStream(stream: InputStream?): String {
        return if (stream != null) {
            val writer = StringWriter()
            val buffer = CharArray(2048)
            try {
                val reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                var n: Int = reader.read(buffer)
                while (n != -1) {
                    writer.write(buffer, 0, n)
                    n = reader.read(buffer)
                }
            } finally {
                stream.close()
            }
            writer.toString()
        } else {
            "No Contents"
        }

    }


    /**
     * Saves the current Wi-Fi state and switches Wi-Fi on while reading the sysfs address file.
     * Afterwards it leaves Wi-Fi enabled only if the saved state was WIFI_STATE_ENABLED, so a
     * radio that was off is turned back off. The state must be captured before enabling, or the
     * restore would always leave Wi-Fi on.
     */
    private fun getAddressMacByFile(wm: WifiManager): String {
        val ret: String
        val wifiState = wm.wifiState
        wm.isWifiEnabled = true
        val fl = File(fileAddressMac)
        val fin = FileInputStream(fl)
        ret = crunchifyGetStringFromStream(fin)
        fin.close()
        val enabled = WifiManager.WIFI_STATE_ENABLED == wifiState
        wm.isWifiEnabled = enabled
        return ret
    }

    /**
     * Scans all network interfaces for one named wlan0, ignoring case. It returns "" when that
     * interface has no hardware address, and null when none matches or enumeration throws;
     * getAdresseMAC treats null as the cue to try the file.
     */
    private fun getAdressMacByInterface(): String? {
        try {
            val all = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                if (nif.name.equals("wlan0", ignoreCase = true)) {
                    val macBytes = nif.hardwareAddress ?: return ""
                    val res1 = StringBuilder()
                    for (b in macBytes) {
                        // %02X on a byte prints it as unsigned two-digit hex, so bytes 0x0A and -1
                        // become "0A:FF:" before the trailing colon is removed.
                        res1.append(String.format("%02X:", b))
                    }
                    if (res1.length > 0) {
                        res1.deleteCharAt(res1.length - 1)
                    }
                    return res1.toString()
                }
            }

        } catch (ex: Exception) {
            Log.e("MobileAcces", "Erreur lecture propriete Adresse MAC ")
        }

        return null
    }

    /**
     * Builds the same UUID as getMyUUID but from an entity the caller already filled, so a stored
     * DeviceInfoEntity gives back the UUID derived from it.
     */
    fun createUUID(deviceInfoEntity: DeviceInfoEntity): String {

        Log.d("手机信息:", JSON.toJSONString(deviceInfoEntity))
        // hashDevice fills the most significant half of the UUID and verify the least significant
        // half.
        @Suppress("SpellCheckingInspection") val deviceUuid =
            UUID(deviceInfoEntity.hashDevice.toLong(), deviceInfoEntity.verify.toLong())
        return deviceUuid.toString()

    }

    @Throws(Exception::class)
    fun doCmds(cmds: List<String>) {
        var process: Process? = null
        // Commands are written to the su process's stdin one per line, and the final exit makes
        // the shell end so that waitFor can return.
        process = Runtime.getRuntime().exec("su")
        val os = DataOutputStream(process!!.outputStream)
        for (cmd in cmds) {
            os.writeBytes(cmd + "\n")
        }
        os.writeBytes("exit\n")
        os.flush()
        os.close()
        process!!.waitFor()
    }

    // 获取 MAC 地址
    @SuppressLint("MissingPermission")
    fun getAdresseMAC(context: Context): String {

        val wm = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wInfo = wm.connectionInfo


        var macAddress = ""
        // The interface list and then the sysfs file are tried only when the reported MAC equals
        // marshmallowMacAddress. An empty string from the interface is returned as is and does not
        // trigger the file read. Any exception ends in returning marshmallowMacAddress.
        if (wInfo != null && marshmallowMacAddress == wInfo.macAddress) {
            try {
                val interfaceMac = getAdressMacByInterface()
                if (interfaceMac != null) {
                    return interfaceMac
                } else {
                    macAddress = getAddressMacByFile(wm)
                    return macAddress
                }
            } catch (ex: IOException) {
                Log.e("MobileAccess", "Erreur lecture propriete Adresse MAC")
            } catch (ex: Exception) {
                Log.e("MobileAcces", "Erreur lecture propriete Adresse MAC ")
            }
            macAddress = marshmallowMacAddress
        } else {
            // Otherwise the reported MAC is returned, or "" when the connection info or its
            // address is null.
            if (wInfo != null && wInfo.macAddress != null) {
                macAddress = wInfo.macAddress

            } else {
                macAddress = ""
            }
            return macAddress
        }
        return macAddress
    }

    // 获取CPU指纹信息
    fun getCpuInfo(): Array<String> {
        // Only the first two lines of /proc/cpuinfo are used. Every token of line one from the
        // third on is joined, each with a trailing space, into element 0, and the third token of
        // line two goes into element 1. For "Processor : AArch64 Processor rev 4", element 0
        // becomes "AArch64 Processor rev 4 ". An IOException leaves both elements empty.
        val str1 = "/proc/cpuinfo"
        var str2 = ""
        val cpuInfo = arrayOf("", "")
        var localBufferedReader: BufferedReader? = null
        try {
            localBufferedReader = BufferedReader(FileReader(str1), 8192)
            str2 = localBufferedReader!!.readLine()
            val arrays = str2!!.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            for (i in 2 until arrays.size) {
                cpuInfo[0] = cpuInfo[0] + arrays[i] + " "
            }
            str2 = localBufferedReader.readLine()
            val arrays2 = str2!!.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            cpuInfo[1] += arrays2[2]
            localBufferedReader.close()
        } catch (e: IOException) {
        }

        return cpuInfo
    }

    fun getDeviceID(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // deviceId is queried only when READ_PHONE_STATE is granted, and a SecurityException is
        // turned into null, so a denied or failed read ends as "unkow".
        val imei = if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
        ) {
            try { tm.deviceId } catch (e: SecurityException) { null }
        } else null
        return if (imei.isNullOrBlank()) "unkow" else imei
    }

    @SuppressLint("MissingPermission")
    internal fun getIMEI(context: Context, slotId: Int): String {
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // getImei(int) is looked up reflectively and called with the slot index. Any failure,
            // including the method being absent, yields "unkow", while a null result becomes the
            // text "null".
            val method = tm.javaClass.getMethod("getImei", Int::class.javaPrimitiveType)
            return method.invoke(tm, slotId).toString()
        } catch (e: Exception) {
            return "unkow"
        }
    }

    internal fun getInfo(cmd: String): String {
        try {
            val p = Runtime.getRuntime().exec(cmd)
            val input = p.inputStream
            val ir = InputStreamReader(input)
            val br = BufferedReader(ir)
            @Suppress("LocalVariableName") val _sb = StringBuffer()
            val buffer = CharArray(1024)
            var len = 0
            // The lambda assigns the count from read to len and yields it, so the loop stops at
            // end of stream (-1) or on a zero-length read.
            while ({len = br.read(buffer);len}() > 0) {
                _sb.append(buffer, 0, len)
            }
            br.close()
            return _sb.toString()
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }

    }

    // 获取手机唯一序列码
    fun getMyUUID(context: Context): String {
        // The entity is built first so that hashDevice and verify are set before the UUID is
        // formed from them.
        val deviceInfoEntity = getDeviceInfor(context)

        Log.d("手机信息:", JSON.toJSONString(deviceInfoEntity))
        @Suppress("SpellCheckingInspection") val deviceUuid =
                UUID(deviceInfoEntity.hashDevice.toLong(), deviceInfoEntity.verify.toLong())
        return deviceUuid.toString()
    }

    fun getDeviceInfor(context: Context): DeviceInfoEntity {
        val deviceInfoEntity = DeviceInfoEntity()
        // getSerial is called again below for the serial field, and both calls read the same Build
        // values.
        val serialNum = getSerial()
        deviceInfoEntity.board = Build.BOARD
        deviceInfoEntity.brand = Build.BRAND
        deviceInfoEntity.cpu_abi = Build.CPU_ABI
        deviceInfoEntity.device = Build.DEVICE
        deviceInfoEntity.id = Build.ID
        deviceInfoEntity.manufacturer = Build.MANUFACTURER
        deviceInfoEntity.model = Build.MODEL
        deviceInfoEntity.product = Build.PRODUCT
        deviceInfoEntity.tags = Build.TAGS
        deviceInfoEntity.type = Build.TYPE
        deviceInfoEntity.user = Build.USER
        deviceInfoEntity.IMEI1 = getIMEI(context, 0)
        deviceInfoEntity.IMEI2 = getIMEI(context, 1)
        deviceInfoEntity.serial = getSerial()
        deviceInfoEntity.MEID = getDeviceID(context)
        // Appends one digit per Build field, its length mod 10, to the serial. With serial
        // "unkow", a BOARD of length 7 and a BRAND of length 6, temp starts "unkow76" and grows to
        // eleven appended digits. verify hashes the serial alone and hashDevice hashes this
        // string, so the UUID changes when the serial or the last digit of any of these lengths
        // changes.
        val temp = serialNum +
                Build.BOARD.length % 10 +
                Build.BRAND.length % 10 +
                Build.CPU_ABI.length % 10 +
                Build.DEVICE.length % 10 +
                Build.ID.length % 10 +
                Build.MANUFACTURER.length % 10 +
                Build.MODEL.length % 10 +
                Build.PRODUCT.length % 10 +
                Build.TAGS.length % 10 +
                Build.TYPE.length % 10 +
                Build.USER.length % 10
        deviceInfoEntity.verify = serialNum.hashCode()
        deviceInfoEntity.hashDevice = temp.hashCode()
        return deviceInfoEntity
    }

    fun getSerial(): String {
        // The value stays "unkow" when both reads are blank or either one throws.
        var serial = "unkow"
        try {
            var buildSerial: String = Build.SERIAL
            // fall back to reading the field reflectively when the constant is blank
            if (buildSerial.isNullOrBlank()) {
                buildSerial = Build::class.java.getField("SERIAL").get(null).toString()
            }
            if (!buildSerial.isNullOrBlank()) {
                serial = buildSerial
            }
        } catch (e: Exception) {
        }

        return serial
    }

    // 获取手机SN
    fun getDeviceSN1(): String {
        try {
            // Reads the ro.serialno system property by calling SystemProperties.get through
            // reflection. Any failure prints the stack trace and returns a fixed fallback text.
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getMethod("get", String::class.java)
            return get.invoke(c, "ro.serialno") as String
        } catch (e: Exception) {
            e.printStackTrace()
            return "鬼知道"
        }

    }
}
