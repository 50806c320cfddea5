/*
 * Runs the attendance clock-in screen: it loads today's rules (target coordinates, radius, shifts)
 * and today's clock history from the server, locates the device through two location clients, and
 * submits clock-ins. Each location result arrives in onLocationResult and is kept per provider;
 * the one matching useBaiduLocation becomes locationResultData. trySignIn checks that result for
 * freshness, then calls commit for a normal clock-in, or takePic followed by commitOutside for a
 * field clock-in with a photo. Before a manual submission, checkDeviceEnvironment fills
 * errorMessage, which is sent to the server, and abnormalMessage, which is shown after success. A
 * background thread refreshes the clock text each second until onDestroy, and runtime permission
 * requests gate signing, locating and taking photos.
 */
package com.evsarel.oasys.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.text.ClipboardManager
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.baidu.mapapi.SDKInitializer
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lahm.library.EasyProtectorLib
import com.evsarel.App
import com.evsarel.getCurrentUser
import com.evsarel.getAppType
import com.evsarel.common.BrowserConfig
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.common.ui.dialog.PermissionSetting
import com.evsarel.common.utils.AppUtil
import com.evsarel.common.utils.ClickString
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.DrawableCompatUtil
import com.evsarel.common.utils.L
import com.evsarel.common.utils.PhoneUUID
import com.evsarel.common.utils.SimulatorDetectionUtils
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.ClockHistoryEntity
import com.evsarel.erpsys.entity.LocationResultData
import com.evsarel.erpsys.entity.SimpleEntity
import com.evsarel.erpsys.entity.TodayRulesEntity
import com.evsarel.oasys.location.LocationCallBack
import com.evsarel.oasys.location.Locations
import com.evsarel.oasys.location.baidu.BDLocation
import com.evsarel.oasys.location.gaode.GDLocation
import com.yanzhenjie.album.Album
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.FileBinary
import com.yanzhenjie.nohttp.Logger
import com.yanzhenjie.nohttp.rest.Response
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Rationale
import com.ysrc.antiva.AntiVA
import kotlinx.android.synthetic.main.activity_single_in.*
import java.io.File

class SignInActivity : TitleNavigationActivity(), LocationCallBack {
    // 用于接收从定位服务返回的结果数据
    lateinit var locationResultData: LocationResultData
    /**
     * Latest result from each provider, assigned in onLocationResult by the provider field;
     * locationResultData points at whichever one useBaiduLocation selects.
     */
    lateinit var locationResultDataGD: LocationResultData
    lateinit var locationResultDataBD: LocationResultData

    /**
     * 今日打卡规则中的经度、纬度和半径
     */
    private var destLongitude: Double = 0.toDouble()
    /**
     * All three stay 0 until applyTodayRules receives rules; trySignIn reads all-zero as "rules
     * not loaded yet" and reloads them.
     */
    private var destLatitude: Double = 0.toDouble()
    private var destRadius: Int = 0
    /**
     * Kept so checkGpsAndLocate can dismiss the previous GPS reminder before showing a new one,
     * which keeps them from stacking.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Set true once both location clients are started; it only chooses the toast text in trySignIn
     * ("定位中请稍后" versus "请先定位").
     */
    private var isLocating = false
    // 外勤打卡拍照后弹出的底部弹窗
    var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Created in onCreate with this activity as the callback and destroyed in onDestroy; started
     * together in checkGpsAndLocate.
     */
    private var bdLocation: Locations? = null
    private var gdLocation: Locations? = null

    /**
     * Loop flag for timeThread; the thread clears it on start and onDestroy sets it so the loop
     * ends at its next check.
     */
    var isTimeThreadStopped = true
    /**
     * Placeholder until the first tick of timeThread overwrites it with today's date.
     */
    var currentDate = "2000-11-11"

    /**
     * 每秒刷新打卡按钮上的时间和当前日期
     */
    private val timeThread = Thread {
        // The do-while body runs at least once; each pass posts the UI update to the main thread,
        // because the views may not be touched from this thread, then sleeps one second.
        isTimeThreadStopped = false
        do {
            runOnUiThread {
                tv_sing_in2.text = ("打卡\n" + DateUtil.getNowDate(DateTemplate.ONLY_TIME))
                currentDate = (DateUtil.getNowDate(DateTemplate.ONLY_DAY)!!)
                tv_now_date.text = (currentDate)
                // Appends a full-width space and the weekday, computed by parsing today's date
                // string back into a date.
                tv_now_date.append("　"+DateUtil.getWeekOfDate(DateUtil.stringToDate(DateUtil.getNowDate(DateTemplate.ONLY_DAY), DateTemplate.ONLY_DAY)))
            }
            Thread.sleep(1000)
        } while (!isTimeThreadStopped)
    }

    /**
     * 今日班次
     */
    var classesList: List<List<String>>? = null
    /**
     * 当前选中的班次下标
     */
    var selectedClassIndex: Int = 0

    /**
     * 班次信息适配器
     */
    var classesAdapter: QuickAdapter<List<String>> = object :
        QuickAdapter<List<String>>(R.layout.item_class_times, classesList){
         @SuppressLint("SetTextI18n")
         override fun convert(helper: BaseViewHolder, item: List<String>) {

             // Forces wrap-content size and dp-based padding on each chip, so the row of shifts
             // scrolls horizontally at natural width.
             val  tv = helper.getView<TextView>(R.id.tv_cn)
             val layoutParams = tv.layoutParams
             layoutParams.apply {
                 width = ViewGroup.LayoutParams.WRAP_CONTENT
                 height = ViewGroup.LayoutParams.WRAP_CONTENT
             }
             val paddingTD = DensityUtils.dp2px(tv.context, 2F)
             val paddingLR = DensityUtils.dp2px(tv.context, 10F)
             tv.setPadding(paddingLR,paddingTD,paddingLR,paddingTD)
             tv.background = resources.getDrawable(R.drawable.shap_today_bc_normal)
             // The label comes from the item's position plus one: positions 0, 1, 2 give 班次一, 班次二,
             // 班次三, and position 3 gives 班次4. Because lastIndexOf is used, identical shift entries
             // all take the number of the last match.
             val number = mData.lastIndexOf(item)+1
             tv.text = "班次" + if (number == 1) {
                         "一"
             } else if (number == 2) {
                         "二"
             } else if (number == 3) {
                         "三"
             } else number

             // Every chip is first drawn as unselected; only the chip whose index equals
             // selectedClassIndex is recolored below and writes its on and off times (item[0] and
             // item[1]) into tv_classes_time.
             tv.setTextColor(getSkinColor(R.color.colorTextHint))
              classesList?.apply {
                  if (lastIndexOf(item)==selectedClassIndex){
                      tv.setTextColor( getSkinColor(R.color.colorPrimaryTheme2))
                      tv.background =getSkinDrawable(R.drawable.shap_today_bc_selected)
                      findViewById<TextView>(R.id.tv_classes_time).text ="上班时间:"+item[0]
                      findViewById<TextView>(R.id.tv_classes_time).append("　|　")
                      findViewById<TextView>(R.id.tv_classes_time).append("下班时间:"+item[1])
                  }
               }
             }
    }

    /**
     * 用于展示历史打卡记录
     */
    private var historyList: List<ClockHistoryEntity.DataBean.ListBean>? = null

    /**
     * 历史打卡记录适配器
     */
    private var historyAdapter: QuickAdapter<ClockHistoryEntity.DataBean.ListBean> = object:
         QuickAdapter<ClockHistoryEntity.DataBean.ListBean>(
             R.layout.item_clock_history,
             historyList
         ) {
         // Each history row is drawn from one record: the type badge, the address with an enlarged
         // home icon, and the time of day.
         override fun convert(holder: BaseViewHolder?, bean: ClockHistoryEntity.DataBean.ListBean?) {
             val tvsignInType =  holder?.getView<TextView>(R.id.tv_single_in_type)
             // in_out 1 is shown as 正常 with a tinted badge; any other value, including a null
             // bean, is shown as 外出 with the untinted shape.
             if (bean?.in_out==1){
                 var drawable= resources.getDrawable(R.drawable.shap_today_history_shape)
                 drawable=DrawableCompatUtil.tintDrawable(drawable, getSkinColor( R.color.colorTextHint))
                 tvsignInType?.background=drawable
                 tvsignInType?.text="正常";

             }else{
                 var drawable= resources.getDrawable(R.drawable.shap_today_history_shape)
                 tvsignInType?.background=drawable
                 tvsignInType?.text="外出";
             }

             holder?.getView<TextView>(R.id.tv_sign_location)?.apply {
                 var drawable = this@SignInActivity.resources.getDrawable(R.mipmap.icon_home)
                 // Bounds are 1.5 times the minimum size, truncated; a 24 px icon becomes 36 px.
                 // setCompoundDrawables needs explicit bounds, or the icon is not drawn.
                 drawable.setBounds(0, 0, (drawable.getMinimumWidth() * 1.5).toInt(), (drawable.getMinimumHeight() * 1.5).toInt())
                 drawable =DrawableCompatUtil.tintDrawable(drawable, getSkinColor( R.color.colorTextHint));
                 this.setCompoundDrawables( drawable, null, null, null);
             }?.text=bean?.address

             // regdate is parsed with the ALL_TIME template and reformatted with ONLY_TIME, so
             // only the time part is shown.
             holder?.getView<TextView>(R.id.tv_sign_time)?.text= DateUtil.String2String(bean?.regdate,DateTemplate.ALL_TIME,DateTemplate.ONLY_TIME);
         }
    }
    /**
     * Last rules passed to applyTodayRules; the declare screen receives them as a JSON string
     * extra.
     */
    var todayRules: TodayRulesEntity.DataBean? = null

    /**
     * Chooses which provider's result feeds locationResultData and whether commit converts
     * coordinates; toggled from the options menu.
     */
    var useBaiduLocation = true

    /**
     * Timestamp of the last submission attempt, used by the five-second throttle in trySignIn.
     */
    private var lastCommitTime: Long = 0

    //进行检测后 记录的一些异常信息并在提交后弹窗提示
    var isDeviceAbnormal = false
    /**
     * Message shown in a dialog after a successful submission when isDeviceAbnormal is set;
     * errorMessage holds the same flags without the wrapping text and is sent to the server.
     */
    var abnormalMessage = ""
    private var errorMessage = ""

    /**
     * 检查当前模拟信息，Root等异常环境
     */
    fun checkDeviceEnvironment() {
        // These two calls are made for their own effect; their return values are not used in the
        // abnormal flags.
        EasyProtectorLib.checkXposedExistAndDisableIt()
        val isRoot = EasyProtectorLib.checkIsRoot()
        val xposedExist = EasyProtectorLib.checkIsXposedExist()
        EasyProtectorLib.checkIsBeingTracedByJava()
        val isVirtualApk = EasyProtectorLib.checkIsRunningInVirtualApk("f0", null)
        val isEmulator = EasyProtectorLib.checkIsRunningInEmulator(this, null)
        val isGPSSimulation = SimulatorDetectionUtils.isGPSSimulation(this)
        val virtualAppDetected = AntiVA.checkVirtualApp(this)
        val multiOpenDetected = AntiVA.checkMultiOpen(this)
        val devices: HashMap<String, String> = HashMap<String, String>()
        // Any one detection marks the device abnormal; the messages below list each one found.
        isDeviceAbnormal =
                isRoot || xposedExist || isEmulator || isGPSSimulation || virtualAppDetected || multiOpenDetected || isVirtualApk
        // Both messages are rebuilt from scratch on each call, so flags from an earlier check do
        // not carry over.
        abnormalMessage = "当前设备存在"
        errorMessage=""
        if (isRoot) {
            errorMessage += "Root、"
            abnormalMessage += "Root、"
        }
        if (xposedExist) {
            errorMessage += "xposed框架、"
            abnormalMessage += "xposed框架、"
        }

        if (isEmulator) {
            errorMessage += "模拟器、"
            abnormalMessage += "模拟器、"
        }
        if (isGPSSimulation) {
            errorMessage += "位置模拟、"
            abnormalMessage += "位置模拟、"
        }
        // Three separate detections share the single label 软件多开, which is appended once even if
        // all three fire.
        if (virtualAppDetected || multiOpenDetected || isVirtualApk) {
            errorMessage += "软件多开、"
            abnormalMessage += "软件多开、"
        }

        // Example: root plus an emulator gives errorMessage "Root、模拟器、" and abnormalMessage
        // "当前设备存在Root、模拟器、等行为。已经记录到异常打卡中!".
        abnormalMessage += "等行为。已经记录到异常打卡中!"

    }

    /**
     * 尝试签到
     */
    public fun trySignIn() {
        // Throttle: if the last submission was at 10:00:00.000, a tap at 10:00:03.000 (3000 ms
        // later) is refused, and one at 10:00:05.000 goes through.
        if (System.currentTimeMillis() - lastCommitTime < 5000) {
            ToastUtils.toastErrorInCenter(" 请勿频繁操作");
            return
        }
        // Rules count as loaded when any of the three values is non-zero. The distance check
        // against them is left to the server, so only the presence of a usable location is checked
        // here.
        if (destLatitude != 0.0 || destLongitude != 0.0 || destRadius != 0) {
            //有位置信息 直接发送 打卡 验证这一块交给服务器
            if (::locationResultData.isInitialized && !(locationResultData.longitude == 0.0 && locationResultData.latitude == 0.0)) {
                // The location must be initialized and not exactly 0,0, and it must be under 60000
                // ms old: one taken 59 s ago passes, one taken 61 s ago triggers a new permission
                // check and locate.
                val isInitData = System.currentTimeMillis() - locationResultData.loactionTimestamp < 60000
                if (locationResultData.isHasError || !isInitData) {
                    toastShort("位置过期或者不可用,正在刷新");
                    requstLocationPermission()
                } else {
                    // The type label picks the path: 正常 submits at once, and any other text (外勤)
                    // first takes a photo, which then submits through commitOutside.
                    tv_sign_in_type.apply { if (this.text.equals("正常")) commit() else takePic() }
                }
                return
            } else {

                // With no usable location, nothing is submitted; the toast says whether locating
                // is still running.
                ToastUtils.showImageToastCenter(if (isLocating) "定位中请稍后" else "请先定位",
                        DrawableCompatUtil.tintDrawableRes(R.mipmap.icon_location, getSkinColor(R.color.colorTextLeadInfo)))
                return
            }

        } else {
            // With no rules loaded, the rules are fetched and the user must tap again; this call
            // does not retry the sign-in.
            toastShort(" 打卡规则刷新中，请稍后")
            loadTodayRules()
            return
        }

    }

    /**
     * autoClock marks a Wi-Fi clock-in: it skips the environment check, sends an empty error, uses
     * wifiName as the address and "wifi" as location_mode. Callers must ensure locationResultData
     * is initialized, because it is read below.
     */
    fun commit(autoClock: Boolean = false, wifiMac: String = "", ip: String = "", wifiName: String = "") {
        if (!autoClock) {
            checkDeviceEnvironment()
        }
        // Recorded before the request is sent, so the throttle also counts submissions that fail.
        lastCommitTime = System.currentTimeMillis()
        loadingDalog?.setText("提交中")?.show()
        var requestPostWorksign = JavaBeanRequest<SimpleEntity>(Contact.getFullUrl(Contact.CLOCK_IN), SimpleEntity::class.java);
        requestPostWorksign?.add("staff_id", getCurrentUser()?.staff_id)
        requestPostWorksign?.add("token", getCurrentUser()?.token)
        // Device details are gathered once and used twice: hashed into the device id here, and
        // serialized as JSON inside sys_app_info.
        val deviceInfoEntity = PhoneUUID.getDeviceInfor(this)
        requestPostWorksign?.add("device", PhoneUUID.createUUID(deviceInfoEntity))
        requestPostWorksign?.add("wifi", wifiMac)
        requestPostWorksign?.add("ip", ip)

        // Baidu-mode results, or the lack of any GDLocation result, send locationResultData's
        // coordinates unchanged.
        if (useBaiduLocation || !::locationResultDataGD.isInitialized) {
            requestPostWorksign?.add("longitude", locationResultData.longitude)
            requestPostWorksign?.add("latitude", locationResultData.latitude)
            L.d("百度经纬度:",  locationResultData.longitude.toString() + "," + locationResultData.latitude.toString());
        } else {
            // Otherwise the GDLocation coordinates are converted with gps84_To_bd09, so the server
            // receives them in the same system as the other branch; index 0 is longitude and index
            // 1 is latitude.
            var bdPoint = GDLocation.gps84_To_bd09(locationResultDataGD.longitude, locationResultDataGD.latitude)
            L.d("百度经纬度:",  locationResultDataGD.longitude.toString() + "," + locationResultDataGD.latitude.toString());
            requestPostWorksign?.add("longitude", bdPoint[0])
            requestPostWorksign?.add("latitude", bdPoint[1])
            L.d("百度经纬度:",  "" + bdPoint[0] + "," + bdPoint[1]);
        }

        requestPostWorksign?.add("address", if (autoClock) wifiName else locationResultData.loactionAddr)
        // Fields are joined with "_" and "$". Underscores inside the version name become "$" and
        // underscores inside the device JSON become backticks, so those values cannot add
        // separators.
        val sysAppInfo = "android_" + DeviceUtils.getSDKVersionName() +
                "_" + DeviceUtils.getManufacturer() +
                "_" + DeviceUtils.getModel() +
                "$" + DeviceUtils.getSDKVersionCode() +
                "_" + AppUtils.getAppVersionName().replace("_", "$") +
                "$" + AppUtils.getAppVersionCode() +
                "$" + AppUtil.readMateData(this, "RELEASE_TIME") +
                "$" + getString(R.string.app_name) + "_" + getAppType() + "_" + JSON.toJSONString(deviceInfoEntity).replace("_", "`")
        Logger.d("设备信息长度" + sysAppInfo.length)
        requestPostWorksign?.add("sys_app_info", sysAppInfo)
        // Only a manual clock-in sends the flags collected by checkDeviceEnvironment; an automatic
        // one sends an empty string.
        requestPostWorksign?.add("error", if (autoClock) "" else errorMessage)
        requestPostWorksign?.add("location_mode", if (autoClock) "wifi" else locationResultData.operators)
        // Type sent to the server: 1 when the label reads 正常, 2 for anything else.
        requestPostWorksign?.add("in_out", if (tv_sign_in_type.text.equals("正常")) 1 else 2)
        request(12, requestPostWorksign, object : ImplHttpResults<SimpleEntity> {

            override fun onSucceed(what: Int, response: Response<SimpleEntity>) {
                val result = response.get() as SimpleEntity
                // The loading dialog is not dismissed on success here; loadTodayHistory, called
                // next, dismisses it.
                if (result.isOK) {
                    // The environment warning is shown only after the server accepts a manual
                    // clock-in, using the current activity as its host.
                    if (isDeviceAbnormal && !autoClock)
                        AlertDialog.newBuilder(App.instance.currentActivity()).setTitle("打卡环境存在异常!")
                                .setCancelable(true)
                                .setMessage(abnormalMessage)
                                .setPositiveButton("确定") { dialog, _ -> dialog.dismiss() }.show()
                    loadTodayHistory()
                    ToastUtils.showImageToastCenter(if (autoClock) "Wifi自动打卡成功" else "打卡成功!", resources.getDrawable(R.mipmap.autologin));
                } else {
                    // A rejected clock-in shows the server's message followed by 打卡失败.
                    loadingDalog?.dismiss()

                    ToastUtils.toastErrorInCenter(getMsg(response) + "\n打卡失败!")
                }
            }

            override fun onFailed(what: Int, response: Response<SimpleEntity>) {
                loadingDalog?.dismiss()
                ToastUtils.toastErrorInCenter("打卡失败,请稍后再试!")
            }

        }
                , false, true)
    }


    //外勤打卡提交
    fun commitOutside(out_remark: String, picPath: String) {
        // Field clock-in: it sends the photo file and remark along with the location, with empty
        // wifi and ip, and is called only from the bottom sheet's submit button.
        lastCommitTime = System.currentTimeMillis()
        loadingDalog?.setText("提交中")?.show()
        var requestPostWorksign = JavaBeanRequest<SimpleEntity>(Contact.getFullUrl(Contact.CLOCK_IN), SimpleEntity::class.java);
        requestPostWorksign?.add("staff_id", getCurrentUser()?.staff_id)
        requestPostWorksign?.add("token", getCurrentUser()?.token)
        val deviceInfoEntity = PhoneUUID.getDeviceInfor(this)
        requestPostWorksign?.add("device", PhoneUUID.createUUID(deviceInfoEntity))
        requestPostWorksign?.add("wifi", "")
        requestPostWorksign?.add("ip", "")
        // Sends locationResultData as is; unlike commit, there is no conversion of GDLocation
        // coordinates here.
        requestPostWorksign?.add("longitude", locationResultData.longitude)
        requestPostWorksign?.add("latitude", locationResultData.latitude)
        // The photo path from the camera result is uploaded as a file part of the same request.
        requestPostWorksign?.add("file", FileBinary(File(picPath)))
        requestPostWorksign?.add("out_remark", out_remark)
        val sysAppInfo = "android_" + DeviceUtils.getSDKVersionName() +
                "_" + DeviceUtils.getManufacturer() +
                "_" + DeviceUtils.getModel() +
                "$" + DeviceUtils.getSDKVersionCode() +
                "_" + AppUtils.getAppVersionName().replace("_", "$") +
                "$" + AppUtils.getAppVersionCode() +
                "$" + AppUtil.readMateData(this, "RELEASE_TIME") +
                "$" + getString(R.string.app_name) + "_" + getAppType() + "_" + JSON.toJSONString(deviceInfoEntity).replace("_", "`")
        Logger.d("设备信息长度" + sysAppInfo.length)
        requestPostWorksign?.add("sys_app_info", sysAppInfo)
        requestPostWorksign?.add("address", locationResultData.loactionAddr)
        // The environment check runs after most fields are added but before error is added, so
        // errorMessage is current when it is read.
        checkDeviceEnvironment()
        requestPostWorksign?.add("error", errorMessage)
        requestPostWorksign?.add("location_mode", locationResultData.operators)
        requestPostWorksign?.add("in_out", if (tv_sign_in_type.text.equals("正常")) 1 else 2)
        request(12, requestPostWorksign, object : ImplHttpResults<SimpleEntity> {

            override fun onSucceed(what: Int, response: Response<SimpleEntity>) {
                // The submit button was disabled on tap in takePic; it is enabled again whatever
                // the outcome, so a rejected submission can be retried.
                bottomSheetDialog?.findViewById<Button>(R.id.bt_sign_out_home)?.isEnabled = true
                val result = response.get() as SimpleEntity

                if (result.isOK) {
                    if (isDeviceAbnormal)
                        AlertDialog.newBuilder(App.instance.currentActivity())
                                .setTitle("打卡环境存在异常!")
                                .setCancelable(true)
                                .setMessage(abnormalMessage)
                                .setPositiveButton("确定") { dialog, _ -> dialog.dismiss() }.show()
                    loadTodayHistory()
                    // The sheet closes only on success, so after a failure the photo and remark
                    // stay in place for another try.
                    bottomSheetDialog?.dismiss()
                    ToastUtils.showImageToastCenter("打卡成功!", resources.getDrawable(R.mipmap.autologin));
                } else {
                    loadingDalog?.dismiss()
                    ToastUtils.showImageToastCenter(getMsg(response) + "\n打卡失败!", resources.getDrawable(R.mipmap.erro));
                }
            }

            override fun onFailed(what: Int, response: Response<SimpleEntity>) {
                bottomSheetDialog?.findViewById<Button>(R.id.bt_sign_out_home)?.isEnabled = true
                bottomSheetDialog?.findViewById<Button>(R.id.bt_sign_out_home)?.isEnabled = true
                loadingDalog?.dismiss()
                ToastUtils.showImageToastCenter("打卡失败,请稍后再试!", resources.getDrawable(R.mipmap.erro));
            }

        }
                , false, true)}

    /**
     * 加载今日打卡记录
     */
    fun loadTodayHistory() {
        // Called after a successful clock-in as well as on refresh, so it also closes the 提交中
        // dialog before loading.
        loadingDalog?.setText("加载中")?.dismiss()
        val requestPostWorksign = JavaBeanRequest<ClockHistoryEntity>(Contact.getFullUrl(Contact.TODDAY_CLOCK_HISTORY), ClockHistoryEntity::class.java);
        requestPostWorksign?.add("token", getCurrentUser()?.token)
        requestPostWorksign?.add("staff_id", getCurrentUser()?.staff_id)
        request(0, requestPostWorksign, object : ImplHttpResults<ClockHistoryEntity> {

            override fun onSucceed(what: Int, response: Response<ClockHistoryEntity>) {
                val result = response.get() as ClockHistoryEntity
                val bean = result.data
                loadingDalog?.dismiss()
                // A null data object or list is passed on and shown as the empty state.
                showTodayHistory(bean?.list)
            }

            override fun onFailed(what: Int, response: Response<ClockHistoryEntity>) {
                // On network failure the list is cleared and the empty text is shown rather than
                // keeping old rows.
                showTodayHistory(null)
                loadingDalog?.dismiss()
            }

        }
                , false, false)
    }

    /**
     * 加载当日班次信息
     */
    fun loadTodayRules() {
        // Fetches today's target coordinates, radius and shifts; its result decides whether
        // trySignIn can proceed.
        val requestPostWorksign =
                JavaBeanRequest<TodayRulesEntity>(Contact.getFullUrl(Contact.TODDAY_CLOCK_POSITION), TodayRulesEntity::class.java);
        requestPostWorksign?.add("staff_id", getCurrentUser()?.staff_id)
        requestPostWorksign?.add("token", getCurrentUser()?.token)
        request(0, requestPostWorksign, object : ImplHttpResults<TodayRulesEntity> {

            override fun onSucceed(what: Int, response: Response<TodayRulesEntity>) {
                // Ends the pull-to-refresh spinner started in onCreate or by the swipe gesture.
                sr_sign.isRefreshing = false;

                val result = response.get() as TodayRulesEntity
                if (result.isOK) {
                    val dataBean = result.data as TodayRulesEntity.DataBean

                    applyTodayRules(dataBean);
                } else {
                    ToastUtils.toastErrorInCenter(getMsg(response))
                    // A rejected response clears the rules, so the target goes back to 0,0,0 and
                    // the next trySignIn reloads them.
                    applyTodayRules(null);
                }
            }

            override fun onFailed(what: Int, response: Response<TodayRulesEntity>) {
                // On network failure only the spinner stops; earlier rules, if any, stay in
                // effect.
                sr_sign.isRefreshing = false;
            }

        }
                , false, false)
    }

    /**
     * 应用班次信息
     */

    public fun applyTodayRules(t: TodayRulesEntity.DataBean?) {
        // Null input resets all three target values to 0 and empties the shift list.
        classesList = t?.banci_list;
        todayRules = t;

        destLongitude = t?.longitude ?: 0.0
        destLatitude = t?.latitude ?: 0.0
        destRadius = t?.radius ?: 0
        // Hands the new list to the adapter, which redraws the chips and rewrites the selected
        // shift's times.
        classesAdapter.setNewData(classesList)
        if (classesList.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_today_bc)?.text = "今日班次:暂无班次"
        } else {
            findViewById<TextView>(R.id.tv_today_bc)?.text = "今日班次:"
        }
        // Resets the time line to the bare separator; the selected chip's convert replaces it when
        // the list has items.
        findViewById<TextView>(R.id.tv_classes_time).text = "　|　"
        if (t?.flex_type.equals("弹性") && t != null) {
            t.flex_time
        }
    }

    /**
     * 开始刷新定位动画
     */
    fun startLocateAnimation() {
        // If the icon's drawable is already an Animation, a second rotation is not started;
        // otherwise the infinite rotation is applied to the view.
        if (findViewById<ImageView>(R.id.pb_refresh_location).drawable is Animation) return
        // 加载动画
        val hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.infinite_rotate)
        // 使用ImageView显示动画
        findViewById<ImageView>(R.id.pb_refresh_location).startAnimation(hyperspaceJumpAnimation)
    }

    fun stopLocateAnimation() {
        // Clears the rotation, restores the skinned refresh icon and marks locating as finished;
        // called on each result, error, denial and in onDestroy.
        findViewById<ImageView>(R.id.pb_refresh_location).clearAnimation()
        findViewById<ImageView>(R.id.pb_refresh_location).setImageDrawable(getSkinDrawable(R.mipmap.icon_refresh))
        isLocating = false;

    }

    /**
     * 拍照
     */
    fun takePic() {
        // Both camera and storage permissions are needed to shoot and save the field photo; when a
        // rationale is required, OK continues the request and cancel aborts it.
        AndPermission.with(getWeakActivity()).runtime().permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale(Rationale<List<String>> { context, _, executor ->
                    AlertDialog.newBuilder(context)
                            .setMessage(context.getString(R.string.message_permission_take_pic_headset))
                            .setNegativeButton(R.string.cancel
                            ) { dialog, _ ->
                                dialog.dismiss()
                                executor.cancel()
                            }
                            .setNeutralButton(R.string.ok
                            ) { dialog, _ -> dialog.dismiss(); executor!!.execute() }
                            .create()
                            .show();
                })
                .onGranted(object : Action<List<String>> {
                    override fun onAction(permissions: List<String>) {

                        // Opens the camera; on a result the callback gets the saved image path as
                        // a string.
                        val cameraWrapper = Album.camera(this@SignInActivity).image()
                        cameraWrapper.onResult(object : com.yanzhenjie.album.Action<String> {
                            override fun onAction(result: String) {

                                // The sheet is created once in onCreate and reused, so each new
                                // photo rebinds its listeners, replacing the previous ones.
                                bottomSheetDialog?.show()
                                val ivSignOutPic = bottomSheetDialog?.findViewById<ImageView>(R.id.iv_sign_out_pic)
                                // 点击缩略图放大查看照片
                                ivSignOutPic?.setOnClickListener { view ->
                                    val preview = ImageView(view.context)
                                    // Tapping the thumbnail opens a plain dialog that shows the
                                    // same image at full size.
                                    Glide.with(view.context).load(result).into(preview)
                                    Dialog(view.context).apply { setContentView(preview) }.show()
                                }
                                // Retake starts the whole permission and camera flow again; its
                                // result replaces the photo and the submit target.
                                bottomSheetDialog?.findViewById<TextView>(R.id.tv_take_again)?.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        takePic();
                                    }
                                })
                                Glide.with(this@SignInActivity).load(result)
                                        .into(ivSignOutPic!!)
                                // The submit listener captures this photo's path, so it sends the
                                // latest shot together with the remark text read at tap time.
                                bottomSheetDialog?.findViewById<Button>(R.id.bt_sign_out_home)?.apply {

                                    var tvRemark = bottomSheetDialog?.findViewById<TextView>(R.id.tv_remark)
                                    this.setOnClickListener {
                                        // Disabled at once to block double submission;
                                        // commitOutside's callbacks enable it again.
                                        it.isEnabled = false
                                        commitOutside(tvRemark?.text.toString(), result)
                                    }
                                }

                            }
                        }
                        )
                        cameraWrapper.start()
                    }

                }
                )

                .onDenied(object : Action<List<String>> {
                    override fun onAction(permissions: List<String>?) {
                        // Permanently denied permissions lead to the settings prompt, and a denial
                        // there shows the no-permission state; an ordinary denial shows it at
                        // once.
                        if (AndPermission.hasAlwaysDeniedPermission(getWeakActivity(), permissions)) {
                            val b = PermissionSetting(getWeakActivity())
                            b.setDeniedCallBack(object : PermissionSetting.DeniedCallBack {
                                override fun denied(t: List<String>?) {
                                    ToastUtils.toastErrorInCenter("权限拒绝,功能无法使用")
                                    showNoLocationPermission()
                                }
                            })

                            b.showSetting(permissions)
                        } else {
                            showNoLocationPermission()
                            ToastUtils.toastErrorInCenter("权限拒绝,功能无法使用")
                        }
                    }
                }).start();
    }

    override fun onDestroy() {
        // Adapter click listeners are cleared first, since they capture this activity.
        historyAdapter.onItemClickListener = null
        classesAdapter.onItemClickListener = null
        super.onDestroy()
        // The location clients are destroyed so they stop calling back into this activity.
        stopLocateAnimation()
        bdLocation?.destroy()
        gdLocation?.destroy()

        try {
            // Setting the flag ends the loop at its next check after the one-second sleep; any
            // exception thrown while stopping the thread is ignored.
            isTimeThreadStopped = true
            timeThread.stop()
        } catch (e: Exception) {
        }

        // Dismissed so the sheet created with this activity is not left showing after the activity
        // is destroyed.
        bottomSheetDialog?.dismiss();
    }

    fun showAddress(locationResultData: LocationResultData) {
        // The location result has arrived, so the refresh animation stops before the address is
        // shown.
        stopLocateAnimation()

        if (locationResultData.satelliteNumber > 0 && locationResultData.satelliteNumber >= 4
                && locationResultData.satelliteNumber >= 6 && locationResultData.satelliteNumber >= 8
                && locationResultData.satelliteNumber > 10) {
            locationResultData.satelliteNumber
        }

        var address = locationResultData.loactionAddr
        // Only the first occurrence of 中国 is removed: "中国XX省XX市" becomes "XX省XX市".
        if (address != null && address.contains("中国")) {
            address = address.replaceFirst("中国", "")
        }
        // The two trailing full-width spaces leave room after the text; a null address prints as
        // "null".
        findViewById<TextView>(R.id.tv_current_address).text =
                address + "　　"

    }

    //展示今日打卡记录
    fun showTodayHistory(r: List<ClockHistoryEntity.DataBean.ListBean>?) {
        historyList = r
        // A null or empty list shows the 暂无打卡记录 text; either way the adapter gets the list.
        if (r.isNullOrEmpty()) tv_today_history.text = ("今日打卡记录:(暂无打卡记录)")
        else tv_today_history.text = ("今日打卡记录:")
        historyAdapter.setNewData(historyList)

    }

    override fun onLocationError() {
        // A failed locate from either client clears the locating flag and stops the animation; the
        // previous location, if any, stays.
        isLocating = false;
        stopLocateAnimation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 is used only for the location settings screen launched in
        // checkGpsAndLocate, so returning from it checks permission and locates again.
        if (requestCode == 0) {
            requstLocationPermission()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化全局 Context
        SDKInitializer.initialize(getApplicationContext())
        setContentView(R.layout.activity_single_in)
        // setCompoundDrawables does not size drawables, so each icon gets bounds equal to its
        // minimum size first.
        var drawable = getSkinDrawable(R.mipmap.clock)
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_sing_in2.setCompoundDrawables(null, drawable, null, null);

        drawable = getSkinDrawable(R.mipmap.icon_home)
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        findViewById<TextView>(R.id.tv_current_address).setCompoundDrawables(drawable, null, null, null);
        findViewById<ImageView>(R.id.pb_refresh_location).setImageDrawable(getSkinDrawable(R.mipmap.icon_refresh))

        // Both clients report to this activity through LocationCallBack; both run so that
        // switching provider can use the other's stored result.
        bdLocation = BDLocation(getApplicationContext(), this@SignInActivity);
        gdLocation = GDLocation(getApplicationContext(), this@SignInActivity);

        bottomSheetDialog = BottomSheetDialog(this);
        bottomSheetDialog?.setContentView(layoutInflater.inflate(R.layout.dailog_sign_out, null));

        // timeThread is a single Thread instance, so it is started only here.
        timeThread.start()
        var toolbar = supportToolbar()
        title = ("考勤打卡")
        // Toolbar subtitle is today's date in YEAR_MONTHE_DAY_TEXT format followed by the weekday
        // in parentheses, set once at creation.
        var todayTime=DateTemplate.YEAR_MONTHE_DAY_TEXT;
        val dateTime =DateUtil.getNowDate(todayTime)
        val week = "(" + DateUtil.getWeekOfDate(DateUtil.stringToDate(dateTime, todayTime)) + ")"
        toolbar?.subtitle = dateTime+(week)

        tv_sing_in2?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {

                // The clock button first asks for phone-state permission, likely for the device
                // details read in commit; trySignIn runs only when it is granted.
                AndPermission.with(getWeakActivity()).runtime().permission(Manifest.permission.READ_PHONE_STATE)
                        .rationale(Rationale<List<String>> { context, _, executor ->
                            AlertDialog.newBuilder(context)
                                    .setMessage(context.getString(R.string.message_permission_rationale_phone_headset))
                                    .setNegativeButton(R.string.cancel
                                    ) { dialog, _ -> dialog.dismiss(); executor.cancel() }
                                    .setNeutralButton(R.string.ok
                                    ) { dialog, _ -> dialog.dismiss(); executor!!.execute() }
                                    .create()
                                    .show();
                        })
                        .onGranted(object : Action<List<String>> {
                            override fun onAction(permissions: List<String>) {
                                trySignIn()
                            }
                        })
                        .onDenied(object : Action<List<String>> {
                            override fun onAction(permissions: List<String>?) {
                                if (AndPermission.hasAlwaysDeniedPermission(getWeakActivity(), permissions)) {
                                    val b = PermissionSetting(getWeakActivity())
                                    b.setDeniedCallBack(object : PermissionSetting.DeniedCallBack {
                                        override fun denied(t: List<String>?) {
                                            ToastUtils.toastErrorInCenter("权限拒绝,功能无法使用")
                                            showNoLocationPermission()
                                        }
                                    })

                                    b.showSetting(permissions)
                                } else {
                                    showNoLocationPermission()
                                    ToastUtils.toastErrorInCenter("权限拒绝,功能无法使用")
                                }
                            }
                        }).
                        start();
            }
        })

        tv_sing_in_declare.setOnClickListener {
            startActivity(Intent(this, SignInDeclareActivity::class.java).apply {
                // The current rules, or null, are passed as JSON to the declare screen.
                putExtra("ruler", JSON.toJSONString(todayRules))
            }
            )
        }
        // Pull-to-refresh reloads rules and history together; the location is not refreshed here.
        sr_sign.setOnRefreshListener {
            loadTodayRules()
            loadTodayHistory();
        }
        // The spinner is shown before the first load, and loadTodayRules' callbacks turn it off.
        sr_sign.isRefreshing = true;
        loadTodayRules()
        loadTodayHistory()

        sr_sign.setColorSchemeColors(getSkinColor(R.color.colorPrimaryTheme2), getSkinColor(R.color.colorTextHintLight), getSkinColor(R.color.colorTextContent))

        tv_sign_in_type.setOnClickListener {
            tv_sign_in_type.isSelected = !tv_sign_in_type.isSelected
            // The label alternates between 正常 and 外勤; trySignIn and the in_out field both read
            // this text to choose the clock-in type.
            tv_sign_in_type.text = if (tv_sign_in_type.text.equals("正常")) "外勤" else "正常"
        }
        // Shift chips scroll horizontally; the history list uses the default vertical layout set
        // further down.
        var vl_classes = LinearLayoutManager(applicationContext).apply { orientation = LinearLayoutManager.HORIZONTAL }
        findViewById<RecyclerView>(R.id.rv_today_classes).layoutManager = vl_classes
        findViewById<RecyclerView>(R.id.rv_today_classes).adapter = classesAdapter
        findViewById<RecyclerView>(R.id.rv_today_sign_in_history).adapter = historyAdapter
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            val bean: ClockHistoryEntity.DataBean.ListBean? = adapter.getItem(position) as? ClockHistoryEntity.DataBean.ListBean
            // Builds a text line of staff name, time, address and coordinates from the tapped
            // record, then copies it to the clipboard.
            var content: String = "${getCurrentUser()?.staffname}${bean?.regdate}在:${bean?.address} longitude: ${bean?.longitude} latitude :${bean?.latitude}";
            (applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
                setText(content)
            }
            ToastUtils.toastOkInCenter("已复制")
        }
        findViewById<RecyclerView>(R.id.rv_today_sign_in_history).layoutManager = LinearLayoutManager(applicationContext)

        classesAdapter.setOnItemClickListener { _, _, i ->
            var pre = selectedClassIndex
            selectedClassIndex = i
            classesAdapter.notifyItemChanged(pre)
            classesAdapter.notifyItemChanged(selectedClassIndex)
        }
        // The refresh area repeats the permission check, which starts a new locate when granted.
        findViewById<LinearLayout>(R.id.ll_refresh_loacation).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        requstLocationPermission()
                    }

                }
        )
        findViewById<TextView>(R.id.tv_current_address).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val manager = getSystemService(Context.CLIPBOARD_SERVICE) as android.text.ClipboardManager
                        // Copies the whole current location result as JSON, but only once a result
                        // exists.
                        if (::locationResultData.isInitialized && manager != null) {
                            manager?.text = JSON.toJSONString(locationResultData)
                        }
                    }

                }
        )
        // Locating starts at once on creation; the result arrives later through onLocationResult.
        requstLocationPermission()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        var drawable: Drawable = resources.getDrawable(R.mipmap.at_sign)
        // Uses 1.5 times the intrinsic size: a 48 px icon becomes 72 px wide.
        drawable.setBounds(0, 0, (drawable.getIntrinsicWidth() * 1.5).toInt(), (drawable.getIntrinsicHeight() * 1.5).toInt());
        drawable = DrawableCompatUtil.tintDrawable(drawable, getSkinColor(R.color.colorPrimaryTheme2))
        menu?.add(0, 1, 0, "10")?.setIcon(drawable)
                ?.setOnMenuItemClickListener {
                    // The page URL is built from Contact.OA, Contact.h5, and the current staff_id
                    // and token as query parameters.
                    var url = Contact.OA + Contact.h5 + "staff_id=" + getCurrentUser()?.staff_id + "&" + "token=" + getCurrentUser()?.token
                    BrowserConfig().go(baseContext, url)
                    true
                }
                ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        drawable = resources.getDrawable(R.mipmap.icon_bd)
        menu?.add(0, 2, 0, "10")?.setIcon(drawable)
                ?.setOnMenuItemClickListener {
                    // Each tap flips the provider and its icon. The stored location is switched
                    // only when the next result arrives, since onLocationResult makes that choice.
                    if (useBaiduLocation) {
                        it.setIcon(resources.getDrawable(R.mipmap.icon_gd))
                        useBaiduLocation = false;
                    } else {
                        it.setIcon(resources.getDrawable(R.mipmap.icon_bd))
                        useBaiduLocation = true;
                    }
                    // Only the animation starts here; no new location request is issued by this
                    // item.
                    startLocateAnimation();
                    true

                }
                ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Reports whether the network location provider is switched on in system settings.
     */
    fun isNetworkLocationEnabled(): Boolean {
        val locationManager = this@SignInActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)// 通过网络定位
    }

    /**
     * Reports whether the GPS provider is switched on; checkGpsAndLocate needs both providers on.
     */
    fun isGpsLocationEnabled(): Boolean {
        val locationManager = this@SignInActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)// 通过GPS定位
    }

    /**
     * 运行时弹出权限请求对话框
     */
    fun requstLocationPermission() {
        // Fine and coarse location are asked for together; granting leads to checkGpsAndLocate,
        // and denial leads to the no-permission address text.
        AndPermission.with(getWeakActivity()).runtime().permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .rationale(Rationale<List<String>> { context, _, executor ->
                    AlertDialog.newBuilder(context)
                            .setMessage(context.getString(R.string.message_permission_rationale_headset))
                            .setNegativeButton(R.string.cancel
                            ) { dialog, _ -> dialog.dismiss(); executor.cancel() }
                            .setNeutralButton(R.string.ok
                            ) { dialog, _ -> dialog.dismiss(); executor!!.execute() }
                            .create()
                            .show();
                })
                .onGranted(object : Action<List<String>> {
                    override fun onAction(permissions: List<String>) {
                        // The animation starts before the provider check, and checkGpsAndLocate
                        // stops it again if locating cannot start.
                        startLocateAnimation();
                        checkGpsAndLocate();

                    }
                }
                )
                //获取权限失败回调
                .onDenied(object : Action<List<String>> {
                    override fun onAction(permissions: List<String>?) {
                        // Permanently denied permissions go to the settings prompt; ordinary
                        // denials show the no-permission state at once.
                        if (AndPermission.hasAlwaysDeniedPermission(getWeakActivity(), permissions)) {
                            val b = PermissionSetting(getWeakActivity())
                            b.setDeniedCallBack(object : PermissionSetting.DeniedCallBack {
                                override fun denied(t: List<String>?) {
                                    ToastUtils.toastErrorInCenter("权限拒绝,定位功能无法使用")
                                    showNoLocationPermission()
                                }
                            })

                            b.showSetting(permissions)
                        } else {
                            showNoLocationPermission()
                            ToastUtils.toastErrorInCenter("权限拒绝,定位功能无法使用")
                        }
                    }
                }).start()

    }

    /**
     * 定位开关都已打开时开始定位，否则提示去设置中打开
     */
    fun checkGpsAndLocate() {
        // Both switches are read before anything starts, so one missing provider is enough to
        // block locating.
        val gpsEnabled = isGpsLocationEnabled()
        val networkEnabled = isNetworkLocationEnabled()


        // The message names one missing provider: GPS off gives "未打开GPS" even if network is also
        // off, and GPS on with network off names the precise mode.
        var prodiver = "未打开"
        if (!gpsEnabled) {
            prodiver += ("GPS")
        } else if (!networkEnabled) {
            prodiver += ("精准模式(使用GPS、WLAN和移动网络)")
        }
        // With both providers on, both clients start and the method returns, leaving the animation
        // running until a result or an error.
        if (gpsEnabled && networkEnabled) {
            bdLocation?.startLocation();
            gdLocation?.startLocation();
            isLocating = true;
            return
        } else {
            // The 打开 button opens location settings with request code 0, which onActivityResult
            // uses to try again.
            val builder = AlertDialog.newBuilder(this@SignInActivity).setTitle("GPS未开启提醒")
                    .setNegativeButton("打开", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            dialog?.dismiss()
                            startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0)
                        }
                    })
            // Any earlier reminder is dismissed before the new one is built and shown.
            alertDialog?.dismiss()

            builder.setMessage(prodiver)
            alertDialog = builder.create()
            alertDialog?.show()
        }
        // Reached only when locating did not start, so the animation started by the caller is
        // stopped.
        stopLocateAnimation()

    }

    /**
     * Replaces the address text with a no-permission notice and a clickable [开启] link that asks
     * for permission again.
     */
    private fun showNoLocationPermission() {
        stopLocateAnimation()
        var currentAddressContainerText = "无权限定位"
        val tvCurrent_address = findViewById<TextView>(R.id.tv_current_address)
        tvCurrent_address?.text = (currentAddressContainerText)
        // LinkMovementMethod is required for the ClickableSpan appended below to receive taps.
        tvCurrent_address?.movementMethod = LinkMovementMethod.getInstance()

        tvCurrent_address?.append(ClickString("[开启]").setColor(
                this@SignInActivity.getSkinColor(R.color.colorPrimaryTheme2)).setClickText(object : ClickableSpan() {
            override fun onClick(view: View) {
                requstLocationPermission()
            }

        }))
    }

    override fun onLocationResult(resultData: LocationResultData) {
        L.d("定位结果", JSON.toJSONString(resultData))

        // A result whose provider equals 高德 is stored as the GDLocation result; any other provider
        // is stored as the BDLocation result.
        if (resultData.provider.equals("高德")) {
            locationResultDataGD = resultData
        } else locationResultDataBD = resultData
        // Waits until the selected provider has produced a result; a result from the other
        // provider alone only updates storage.
        if (if (useBaiduLocation) !::locationResultDataBD.isInitialized else !::locationResultDataGD.isInitialized) return
        if (useBaiduLocation)
            locationResultData = locationResultDataBD
        else locationResultData = locationResultDataGD
        // Showing the address also stops the refresh animation.
        showAddress(locationResultData)
    }

}
