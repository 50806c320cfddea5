/*
 * Runs an asset stock-take: a first QR scan supplies a submit URL, the server checks it, and later
 * scans fill a list of asset codes that can each be flagged as bad. openQrScanner checks the URL
 * and stores it in requestUrl, then startBatchScan hands static callbacks to ScanActivity. Those
 * callbacks feed handleScanResult and the bad flags into scannedSet, which is the shared state the
 * list, the summary, the save and the submit all read. submitInventory posts the set to
 * requestUrl. saveData and loadSavedData keep the set and URL in SPUtils between runs.
 */
package com.evsarel.oasys.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bertsir.zbar.Qr.ScanResult
import cn.bertsir.zbar.QrConfig
import cn.bertsir.zbar.QrManager
import cn.lzq.zbarscanner.demo.ScanActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.App
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.fragment.OAWebFragment
import com.evsarel.reloadUser
import com.yanzhenjie.nohttp.rest.Response

class AssetsInventoryActivity: TitleNavigationActivity() {

    /**
     * One scanned asset. key is the scanned text and bad is its damaged flag, which decides
     * whether submitInventory sends it under bads[] or codes[].
     */
    data class Data(var key: String = "", var bad: Boolean? = false)

    // Injects a key event through the shell
    private fun sendKeyCode1(keyCode: Int) {
        /**
         * Runs the shell "input keyevent" command; any exception is only printed, so a failed
         * injection does not stop the caller from finishing.
         */
        try {
            val command = "input keyevent $keyCode"
            val runtime = Runtime.getRuntime()
            runtime.exec(command)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val adapter = object :
        BaseQuickAdapter<Data, BaseViewHolder>(R.layout.item_stocktaking, null) {
        override fun convert(holder: BaseViewHolder?, item: Data?) {
            val checkBox = holder?.getView<CheckBox>(R.id.checkBox)
            val textView = holder?.getView<TextView>(R.id.stockingListItemText)
            // The old listener is removed before isChecked is set, because on a recycled row the
            // programmatic check change would otherwise fire the previous row's listener and write
            // the flag into the wrong item.
            checkBox?.setOnCheckedChangeListener(null)
            checkBox?.isChecked = item?.bad ?: false
            textView?.text = item?.key
            // A user toggle writes straight into the shared Data object, so scannedSet sees the
            // change without a lookup, and the header count is refreshed.
            checkBox?.setOnCheckedChangeListener { _, isChecked ->
                item?.bad = isChecked
                updateSummary()
            }
        }
    }

    private val dataKey = "assetInventoryData"
    private val commitOnKey = "assetInventoryConmintOn"
    @Synchronized
    fun handleScanResult(result: String) {

        // Locks the same monitor that @Synchronized already holds; the lock is reentrant, so this
        // nests without blocking.
        synchronized(this) {
            var theBads = findDataByKey(result)
            // Keys are matched by text only, so a repeat scan reuses the stored entry with its
            // existing bad flag and plays no sound. Only a new key is added with bad=false.
            if (theBads == null) {
                theBads = Data(result)
                scannedSet.add(theBads)
                // SoundPool.play arguments: sound ID 1, full volume on both channels, priority 0,
                // no loop and normal rate.
                soundPool?.play(1, 1f, 1f, 0, 0, 1f)
            }
            val builder = AlertDialog.Builder(this)
            builder.setTitle("状态")
            // Read right after this call by the ScanActivity result callback, which returns this
            // entry's bad flag.
            currentData = theBads
        }
    }

    var currentData: AssetsInventoryActivity.Data? = null
        private set

    fun submitInventory( sendBack:Boolean = false) {
        // With nothing scanned, no request is made. The activity just closes, and sendBack first
        // injects BACK so that a ScanActivity on top is closed too.
        if ( scannedSet.size<=0) {

            if (sendBack){
                sendKeyCode1(KeyEvent.KEYCODE_BACK)
            }
            finish()
            return
        }

        val request = FastJsonRequest(requestUrl)
        request.add("staff_id", reloadUser()?.staff_id ?: "")
        request.add("token", reloadUser()?.token ?: "")
        request.addHeader("Accept", "application/json")
            .addHeader("X-Requested-With", "XMLHttpRequest")
            .addHeader("Content-Type", "application/x-www-form-urlencoded")


        // Splits the entries by flag. For example, A(bad=false) and B(bad=true) produce codes[]=A
        // and bads[]=B, and a null flag counts as good.
        scannedSet.forEach {
            val k = "codes[]"
            if (it.bad == true){
                request.add("bads[]", it.key)
            } else {
                request.add(k, it.key)
            }
        }


        loadingDalog?.show()
        request(request, object : ImplHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                // Only on success is the list cleared, on dialog dismiss and before finish, so the
                // save in onDestroy then stores an empty list. On a server error the data stays
                // for a retry.
                if (isOK(response)) {
                    AlertDialog.Builder(this@AssetsInventoryActivity)
                        .setMessage(getMsg(response))
                        .setPositiveButton("确定") { _, _ -> }
                        .setOnDismissListener {
                            if (sendBack) {
                                sendKeyCode1(KeyEvent.KEYCODE_BACK)
                            }
                            scannedSet.clear()
                            adapter.notifyDataSetChanged()
                            finish()
                        }
                        .show()
                } else {
                    AlertDialog.Builder(this@AssetsInventoryActivity)
                        .setMessage(getMsg(response))
                        .setPositiveButton("确定") { _, _ -> }
                        .show()
                }
            }
        })

    }

    /**
     * Linear search by key that returns the first match or null.
     */
    fun findDataByKey(str: String): Data? {
        val found = scannedSet.find { it.key == str }
        if (found != null) {
            return found
        }
        return null
    }

    /**
     * Empty until a scanned URL passes the server check. It is saved under commitOnKey, and an
     * empty value makes onCreate and the scan menu item open the QR scanner first.
     */
    var requestUrl: String = ""
    /**
     * When b is true (the change-code menu item), a valid code only replaces requestUrl and does
     * not start batch scanning. A failed request then also keeps the activity open.
     */
    fun openQrScanner(b: Boolean? = false) {
        // Scanner setup for reading the inventory code
        val builder: QrConfig.Builder = QrConfig.Builder()
            .setDesText("(识别二维码)")
            .setShowDes(true)
            .setShowLight(true)
            .setShowTitle(true)
            .setShowAlbum(true)
            .setCornerColor(Color.WHITE)
            .setLineColor(Color.WHITE)
            .setLineSpeed(2000)
            .setScanType(1)
            .setScanViewType(1)
            .setCustombarcodeformat(25)
            .setPlaySound(true)
            .setNeedCrop(false)
            .setIsOnlyCenter(true)
            .setTitleText("扫描盘点码")
            .setTitleBackgroudColor(getSkinColor(R.color.AliceBlue))
            .setTitleTextColor(Color.WHITE)
            .setShowZoom(true)
            .setAutoZoom(false)
            .setFingerZoom(true)
            .setScreenOrientation(1)
            .setDoubleEngine(true)
            .setOpenAlbumText("选择要识别的图片")
            .setLooperScan(false)
        val config = builder.create()
        val manager: QrManager = QrManager.getInstance()
        manager.init(config)
        manager.startScan(this, object : QrManager.OnScanResultCallback {
            override fun onScanSuccess(result: ScanResult?) {
                // The scanned text, lowercased, must be accepted by OAWebFragment.isServerUrl for
                // one of the four server bases before anything is sent to it.
                if (listOf(Contact.OA, Contact.MC, Contact.CRM, Contact.ERP)
                        .any { OAWebFragment.isServerUrl(result?.content.orEmpty().lowercase(), it) }
                ) {
                    val request = FastJsonRequest(result!!.content)
                    request.add("staff_id", reloadUser()?.staff_id ?: "")
                    request.add("token", reloadUser()?.token ?: "")
                    request.addHeader("Accept", "application/json")
                        .addHeader("X-Requested-With", "XMLHttpRequest")
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")

                    request(request, object : ImplHttpResults<JSONObject> {
                        override fun onSucceed(what: Int, response: Response<JSONObject>) {
                            val parseObject = response.get() as JSONObject
                            // The scanned URL itself is posted with the user's credentials. A
                            // "code" string of exactly "200" accepts it, and any other reply shows
                            // its msg in a dialog that cannot be cancelled and whose button closes
                            // the activity.
                            if (parseObject.containsKey("code") && parseObject.getString("code") == "200") {
                                requestUrl = result.content!!
                                if (b != true) {
                                    startBatchScan()
                                }

                            } else {
                                AlertDialog.Builder(App.instance.currentActivity())
                                    .setCancelable(false)
                                    .setMessage(parseObject.getString("msg"))
                                    .setPositiveButton("确定") { dialog, which ->
                                        finish()
                                    }.show()
                            }
                        }

                        override fun onFailed(what: Int, response: Response<JSONObject>?) {
                            super.onFailed(what, response)
                            ToastUtils.toastErrorInCenter("服务数据不可用")
                            if (b != true) {
                                finish()
                            }
                        }
                    })


                } else {
                    ToastUtils.toastErrorInCenter("请扫正确格式的码")
                    // The retry is opened with the default b, so a valid code scanned next also
                    // starts batch scanning, even when this began from the change-code item.
                    openQrScanner()
                }
            }

        })

    }

    fun startBatchScan() {
        val intent1 = Intent(this, ScanActivity::class.java)
        intent1.putExtra("multiple", true)
        startActivity(intent1)
        // The callbacks are static fields on ScanActivity. Each batch start replaces them,
        // pointing ScanActivity at this activity's set.
        ScanActivity.resultCallBack = object :ScanActivity.ResultCallBack{
            override fun onResult(value: String?): Boolean {
                handleScanResult(value!!)
                // Returns the stored flag, so a repeated code reports its earlier bad state and a
                // new code reports false.
                return  currentData?.bad?:false
            }
        }
        ScanActivity.statusCallBack = object :ScanActivity.CbStaus{
            override fun onStatusChanged(value: String?, status: Boolean) {
                // Changes the flag only for a key already in the set; an unknown key is ignored.
                var theBads = findDataByKey(value!!)
                if (theBads != null) {
                    theBads.bad = status
                }
            }
        }
        ScanActivity.onSubmitListener = View.OnClickListener {
            // sendBack=true closes the ScanActivity on top through an injected BACK key as well as
            // finishing this activity.
            submitInventory(true)
        }
    }


    private var soundPool: SoundPool? = null
    fun loadSavedData(){
        // Defaults to an empty JSON array, so a first run loads nothing.
        var saved = com.blankj.utilcode.util.SPUtils.getInstance().getString(dataKey, "[]")
        var arr = com.alibaba.fastjson.JSON.parseArray(saved,AssetsInventoryActivity.Data::class.java)
        // requestUrl is restored only when saved entries exist. With an empty saved list it stays
        // blank, and onCreate asks for a new code.
        if (arr.size>0){
            scannedSet.addAll(arr.toSet())
            requestUrl = com.blankj.utilcode.util.SPUtils.getInstance().getString(commitOnKey, "")
        }
    }
    /**
     * Called from the save menu item and from onDestroy, so it writes whatever the set holds at
     * that moment, including an empty set after clearing or submitting.
     */
    fun saveData(){
        com.blankj.utilcode.util.SPUtils.getInstance().put(dataKey,JSON.toJSONString(scannedSet))
        com.blankj.utilcode.util.SPUtils.getInstance().put(commitOnKey,requestUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading must come first, because the blank check right after it depends on the restored
        // requestUrl.
        loadSavedData()
        if (requestUrl.isNullOrBlank()) {
            openQrScanner()
        }
        // Up to 10 streams on the system stream. It is created after openQrScanner, which is why
        // handleScanResult uses a null-safe call.
        soundPool = SoundPool(10, AudioManager.STREAM_SYSTEM, 5)
        soundPool?.load(this, R.raw.qrscan, 1)
        setContentView(R.layout.compontent_new_assets_inventory)
        supportToolbar()
        findViewById<RecyclerView>(R.id.rvAll).adapter = adapter
        findViewById<RecyclerView>(R.id.rvAll).layoutManager = LinearLayoutManager(this)
        summaryView = TextView(this)
        val padding = DensityUtils.dip2px(this, 10f)
        summaryView?.setPadding(padding, padding, padding, padding)
        // The summary TextView sits as the adapter header, so updateSummary only has to change its
        // text.
        adapter.addHeaderView(summaryView)
    }

    /**
     * Filled by loadSavedData, handleScanResult and clearing, and read by the adapter refresh in
     * onResume and by submit and save.
     */
    val scannedSet = HashSet<AssetsInventoryActivity.Data>()

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        // All items share ID 1 and are told apart only by their own click listeners. Scanning
        // needs a checked URL first, so this item goes through openQrScanner until requestUrl is
        // set.
        menu?.add(0, 1, 0, "扫码")?.setIcon(R.drawable.drawable_small_keyboard5)?.setOnMenuItemClickListener {

            if (requestUrl.isEmpty()) {
                openQrScanner()
            } else {
                startBatchScan()
            }
            true
        }?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu?.add(0, 1, 0, "提交")?.setIcon(R.drawable.ic_save_white_36dp)?.setOnMenuItemClickListener {
            submitInventory()
            true
        }?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu?.add(0, 1, 1, "修改盘点码")
            ?.setOnMenuItemClickListener {
                openQrScanner(true)
                true
            }
        menu?.add(0, 1, 1, "保存本地")
            ?.setOnMenuItemClickListener {
                saveData()
                true
            }
        menu?.add(0, 1, 1, "清空数据")
            ?.setOnMenuItemClickListener {
                // Only the memory is cleared here. The stored copy changes at the next saveData,
                // which onDestroy always runs.
                scannedSet.clear()
                adapter.setNewData(scannedSet.toList())
                updateSummary()
                true
            }
        return super.onCreateOptionsMenu(menu)
    }


    private var summaryView: TextView? = null
    fun updateSummary() {
        // Counts from the adapter's list rather than scannedSet. For example, 5 rows with 2
        // flagged give "总共:5损坏:2".
        val count = adapter.data.count { it.bad == true }
        summaryView?.apply {
            text = "总共:${adapter.data.size}损坏:$count"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        saveData()
    }



    override fun onResume() {
        // ScanActivity changes scannedSet while this activity is paused, so the list is rebuilt
        // from a fresh copy of the set on every return.
        adapter.setNewData(scannedSet.toList())
        updateSummary()
        super.onResume()
    }
}
