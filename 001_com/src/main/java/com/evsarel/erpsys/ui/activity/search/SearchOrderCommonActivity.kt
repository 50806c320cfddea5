/*
 * An abstract search screen that uses one RecyclerView, smr_history, for two things: the saved
 * search history while idle and the subclass's results after a search. onCreate builds the views,
 * attaches historyAdapter, takes the result adapter from createAdapter and calls resetView to show
 * history. The IME search key, a dropdown pick, the input's left drawable, a history tap or a scan
 * all lead to doSearch, which records the keyword in the shared SearchHistory, hides history and
 * calls the subclass's fetchData. The subclass answers through fillData or onLoadError, which move
 * smr_history over to the result adapter. Subclasses supply createAdapter, fetchData and loadMore.
 */
package com.evsarel.erpsys.ui.activity.search

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager

import cn.bertsir.zbar.Qr.ScanResult
import cn.bertsir.zbar.QrConfig
import cn.bertsir.zbar.QrManager

import com.bigkoo.alertview.AlertView
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.App
import com.evsarel.common.BrowserConfig
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.HttpResponseListener
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.DrawableCompatUtil
import com.evsarel.common.utils.StringUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.HistoryEntity
import com.evsarel.erpsys.presenter.SearchHistory
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.evsarel.erpsys.ui.widget.ErrorView
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.erpsys.ui.widget.TextViewDrawableClickView
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.rest.Response
import kotlinx.android.synthetic.main.commom_search_layout.*

abstract class SearchOrderCommonActivity<T> : TitleNavigationActivity(), OneKeyClearAutoCompleteText.LeftDrawableClickListen {

    // Divider used while history is listed; it stays null until initViews builds it.
    private var lineDecoration: BasicItemDecoration? = null

    // Spacing decoration used while results are listed; it stays null until initViews builds it.
    private var paddingDecoration: BasicItemDecoration? = null

    // The result adapter from createAdapter. It may be null, so every use is a safe call.
    private var adapter: QuickAdapter<T>? = null

    // Created in initViews. It serves as the results' empty view and also as the error or retry
    // view.
    lateinit var errorView: ErrorView

    // The empty view of historyAdapter, with its text set in onCreate.
    lateinit var histroyEmpty: ErrorView

    // When this dialog is showing, a back press dismisses it instead of leaving the screen.
    private var alertView: AlertView? = null

    // Computed once, when the activity object is built.
    private val todayDate = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)

    // One shared store that feeds both the history list and the dropdown suggestions.
    val searchHistory = SearchHistory.instance

    // onActivityResult only handles results whose request code matches this value.
    private val scanRequestCode = 153

    // resetView calls this hook with true when history is shown, and hideHistory calls it with
    // false when history is hidden.
    open fun onHistoryVisibilityChanged(visible: Boolean) {

    }

    // Starts with the histories as they are when the activity is built. Later changes arrive
    // through updateAll, using the lists returned by addHistory and clearHistories.
    val historyAdapter = object : QuickAdapter<HistoryEntity>(R.layout.history_list_item, searchHistory.getHistories()) {

        override fun convert(holder: BaseViewHolder, item: HistoryEntity) {
            val tv = holder.getView<TextView>(R.id.tv_history_title)
            val tv2 = holder.getView<TextView>(R.id.tv_history_date)
            // The returned day offset picks the label: 0, -1 and -2 get a relative-day prefix plus
            // the ONLY_HOUR_MINUTE time, and any other value gets the full YEAR_MONTHE_DAY_TEXT
            // date. For example, an entry from two days ago takes the -2 branch. A null date
            // throws here.
            val result = DateUtil.getTodayOrYesterday(item.date!!)
            if (result == 0L) {
                tv2.text = "今天" + DateUtil.long2String(item.date!!, DateTemplate.ONLY_HOUR_MINUTE)
            } else if (result == -1L) {
                tv2.text = "昨天" + DateUtil.long2String(item.date!!, DateTemplate.ONLY_HOUR_MINUTE)
            } else if (result == -2L)
                tv2.text = "前天" + DateUtil.long2String(item.date!!, DateTemplate.ONLY_HOUR_MINUTE)
            else
                tv2.text = DateUtil.long2String(item.date!!, DateTemplate.YEAR_MONTHE_DAY_TEXT)
            tv.text = item.name
        }

    }

    open fun layoutId(): Int {
        return R.layout.commom_search_layout
    }

    // Wires the ways of starting a search from the field, all through doSearch(true). The dropdown
    // suggestions come from the history names, or from an empty array when there are none.
    private fun initSearchInput() {
        tiet_nav_search.setLeftDrawableClickListen(this)
        tiet_nav_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                return when (actionId) {
                    // Only the search action is consumed. Other actions return false so that the
                    // default handling still runs.
                    EditorInfo.IME_ACTION_SEARCH -> {
                        doSearch(true)
                        true
                    }
                    else -> false
                }
            }
        })
        // Picking a suggestion fills the field and searches at once.
        tiet_nav_search.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                doSearch(true)
            }
        })
        tiet_nav_search.setAdapter(ArrayAdapter(this@SearchOrderCommonActivity, R.layout.capture_customer_dropdown, searchHistory.getHistoryNames() ?: arrayOf<String>()))
    }


    // Detaches the adapter and both decorations, then re-adds exactly one of them: padding with
    // zero view padding when resetPadding is true, otherwise the line divider. Removing first
    // keeps repeated calls from stacking duplicate decorations.
    private fun updateHistoryList(resetPadding: Boolean) {
        smr_history.adapter = null
        if (lineDecoration != null) {
            smr_history.removeItemDecoration(lineDecoration!!)
        }
        if (paddingDecoration != null) {
            smr_history.removeItemDecoration(paddingDecoration!!)
        }
        if (resetPadding) {
            if (paddingDecoration != null) {
                smr_history.addItemDecoration(paddingDecoration!!)
            }
            smr_history.setPadding(0, 0, 0, 0)
        } else {
            if (lineDecoration != null) {
                smr_history.addItemDecoration(lineDecoration!!)
            }
        }
    }

    // Switches into history mode. It hides in_sbsy_my_orders if the layout has it, disables
    // refresh and load-more so a pull cannot start doSearch, shows the history header and attaches
    // historyAdapter with only the line divider.
    private fun resetView() {
        in_sbsy_my_orders?.visibility = View.GONE
        setSearchMode(true)
        smart_refresh.isEnabled = false
        smart_refresh.setEnableLoadMore(false)
        in_head_search.visibility = View.VISIBLE
        updateHistoryList(false)
        // With no history, the clear drawable is removed, so there is nothing to tap to clear.
        if (searchHistory.getHistories().isNullOrEmpty()) {
            //remove drawable
            tv_nearly_search.setCompoundDrawables(null, null, null, null)
        }
        smr_history.adapter = historyAdapter
        if (lineDecoration != null) {
            smr_history.removeItemDecoration(lineDecoration!!)
        }
        if (lineDecoration != null) {
            smr_history.addItemDecoration(lineDecoration!!)
        }
        if (paddingDecoration != null) {
            smr_history.removeItemDecoration(paddingDecoration!!)
        }
        onHistoryVisibilityChanged(true)
    }


    // Hides the keyboard, then asks for confirmation through a dialog built on App's current
    // activity. On confirm, it clears the store, refreshes the list and rebuilds the dropdown from
    // the now-empty names.
    fun alterDelete() {
        KeyboardUtils.hideSoftInput(tiet_nav_search)
        AlertDialog.newBuilder(App.instance.currentActivity())
                .setTitle("清除历史记录").setCancelable(true)
                .setMessage("确认清除历史记录?").setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which ->
                    tv_nearly_search.setCompoundDrawables(null, null, null, null)
                    searchHistory.clearHistories()
                    historyAdapter.updateAll(searchHistory.clearHistories())
                    //reset dropdown suggestions
                    tiet_nav_search.setAdapter(null)
                    tiet_nav_search.setAdapter(ArrayAdapter(this@SearchOrderCommonActivity, R.layout.capture_customer_dropdown, searchHistory.getHistoryNames()))
                }).setNegativeButton("取消", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }).show()
    }

    // With false (results mode), it closes the dropdown and the keyboard and makes errorView
    // focusable in touch mode. With true (editing), it shows the cursor and places it at the end
    // of the text.
    fun setSearchMode(value: Boolean) {
        if (!value) {
            tiet_nav_search?.let {
                it.dismissDropDown()
                KeyboardUtils.hideSoftInput(tiet_nav_search)
                errorView.isFocusableInTouchMode = true
            }
        } else {
            tiet_nav_search?.let {
                it.isCursorVisible = true
                it.isFocusableInTouchMode = true
                it.setSelection(tiet_nav_search.text.toString().length)
            }
        }
    }

    // Leaves history mode. It clears the child views, hides the header and detaches the adapter.
    // The padding decoration is removed before being added, so it ends up attached once, while the
    // line divider stays off.
    fun hideHistory() {
        smr_history.removeAllViews()
        in_head_search.visibility = View.GONE
        smr_history.adapter = null
        if (lineDecoration != null) {
            smr_history.removeItemDecoration(lineDecoration!!)
        }
        if (paddingDecoration != null) {
            smr_history.removeItemDecoration(paddingDecoration!!)
            smr_history.addItemDecoration(paddingDecoration!!)
        }
        onHistoryVisibilityChanged(false)
    }

    // Must create errorView and histroyEmpty: setClickListeners and onCreate use them, and a
    // lateinit read before assignment throws. An override has to keep that.
    open fun initViews() {

        errorView = ErrorView(this@SearchOrderCommonActivity)
        histroyEmpty = ErrorView(this@SearchOrderCommonActivity)

        // This call has to come after errorView is assigned, because the first listener uses it.
        setClickListeners()

        //build decoration
        lineDecoration = BasicItemDecoration(resources.getColor(R.color.good_divide_line), DensityUtils.dp2px(this@SearchOrderCommonActivity, 18f), 2)

        paddingDecoration = BasicItemDecoration(resources.getColor(R.color.good_main_background), 0, DensityUtils.dp2px(this@SearchOrderCommonActivity, 10f))

        val rightDrawable = DrawableCompat.wrap(resources.getDrawable(R.drawable.fblmm_gcmf))
        val dra = DrawableCompatUtil.tintDrawable(rightDrawable, getSkinColor(R.color.nav_main_background))
        // The bounds shrink the icon to two-thirds, dividing first. For example, a minimum width
        // of 50 gives 50 / 3 * 2 = 32.
        dra.setBounds(0, 0, dra.minimumWidth / 3 * 2, dra.minimumHeight / 3 * 2)
        tv_nav_search_right.setCompoundDrawables(null, null, dra, null)
        // The layout manager is set here, before resetView attaches any adapter.
        smr_history!!.layoutManager = LinearLayoutManager(baseContext)

        //apply skin color to smart refresh
        dynamicAddView(smart_refresh, "smartview", R.color.nav_main_background)

        // This right drawable is the clear-history trigger handled in setClickListeners.
        val rightDrawable2 = resources.getDrawable(R.drawable.sous_nav)
        rightDrawable2.setBounds(0, 0, rightDrawable2.intrinsicWidth, rightDrawable2.minimumHeight)
        val dra2 = DrawableCompatUtil.tintDrawable(rightDrawable2, getSkinColor(R.color.nav_main_background))
        tv_nearly_search.setCompoundDrawables(null, null, dra2, null)
        tv_nearly_search.postInvalidate()
    }

    fun setClickListeners() {

        // autoRefresh fires the refresh listener set in onCreate, which reruns doSearch(false).
        errorView.setOnClickListener {
            errorView.setLoading(true)
            smart_refresh.autoRefresh()
        }

        tv_nearly_search.setDrawableRightClick(object : TextViewDrawableClickView.DrawableRightClickListener {
            override fun onDrawableRightClick(view: View) {
                alterDelete()
            }
        })

        tv_nav_search_right.setOnClickListener {
            openScanner()
        }

        tv_nav_search_left.setOnClickListener {
            finish()
        }

        // Tapping the field goes back to history mode.
        tiet_nav_search.setOnClickListener {
            resetView()
        }

    }

    // The key is trimmed of characters at or below a space. Only a non-empty key is recorded: the
    // suggestions are rebuilt and the clear icon is restored, since it may have been removed while
    // history was empty. An empty key is still passed to fetchData. The old results are cleared
    // and load-more is turned off before the fetch, so old rows do not mix with the new page.
    fun doSearch(isNewSearch: Boolean) {
        setSearchMode(false)
        val searchKey = tiet_nav_search.text.toString().trim { it <= ' ' }
        if (searchKey.isNotEmpty()) {
            historyAdapter.updateAll(searchHistory.addHistory(searchKey))
            tiet_nav_search.setAdapter(ArrayAdapter<String>(this@SearchOrderCommonActivity, R.layout.capture_customer_dropdown, searchHistory.getHistoryNames()))
            val rightDrawable2 = resources.getDrawable(R.drawable.sous_nav)
            rightDrawable2.setBounds(0, 0, rightDrawable2.intrinsicWidth, rightDrawable2.minimumHeight)
            val dra2 = DrawableCompatUtil.tintDrawable(rightDrawable2, getSkinColor(R.color.nav_main_background))
            tv_nearly_search.setCompoundDrawables(null, null, dra2, null)
            tv_nearly_search.postInvalidate()
        }

        //no more data for next page
        adapter?.setEnableLoadMore(false)
        adapter?.updateAll(null)
        hideHistory()
        //fetch data for the keyword
        fetchData(searchKey, isNewSearch)
    }

    // Called once in onCreate, after initViews. Returning null is allowed.
    abstract fun createAdapter(): QuickAdapter<T>?

    abstract fun fetchData(keyword: String, isNew: Boolean)

    // Runs from the load-more listener. A later fillData with isNew false appends the rows and
    // finishes load-more.
    abstract fun loadMore()

    // The input's left drawable acts as a search button.
    override fun onLeftDrawableClick() {
        doSearch(true)
    }

    // pageIndex 0 means the first page. In that case it ends the refresh, puts the message into
    // errorView and attaches the result adapter so errorView can show as its empty view. A null
    // response gets the fixed message. On any page, refresh is enabled again and the load-more is
    // marked failed.
    fun <D> onLoadError(response: Response<D>?, pageIndex: Int) {
        if (pageIndex == 0) {
            smart_refresh.finishRefresh(true)
            errorView.showError((if (response == null) "暂无数据" else HttpResponseListener.errorReason(response, "暂无数据\n 点击重试", true)) + "\n 点击重试")
            smr_history.adapter = adapter
        }
        smart_refresh.isEnabled = true
        smart_refresh.setEnableRefresh(true)
        smart_refresh.finishLoadMore(false)
    }

    // With isNew, the data replaces the list: the decorations switch to results mode and errorView
    // carries the text shown when the data is empty. Otherwise the data is appended. For example,
    // fillData(20 rows, true, false) shows 20 rows and setNoMoreData(true) stops further
    // load-more.
    fun fillData(data: List<T>?, isNew: Boolean, hasMore: Boolean) {
        smart_refresh.isEnabled = true
        smart_refresh.setEnableRefresh(true)
        smart_refresh.setEnableLoadMore(true)
        smart_refresh.setNoMoreData(!hasMore)
        if (isNew) {
            smart_refresh.finishRefresh()
            updateHistoryList(true)
            smr_history.adapter = adapter
            errorView.showError("未检索到数据\n 点击重试")
            adapter?.setEmptyView(errorView)
            adapter?.setNewData(data)
        } else {
            adapter?.apped(data)
            smart_refresh.finishLoadMore()
        }
    }

    fun openScanner() {
        //scanner configuration
        val qrConfig = QrConfig.Builder()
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
                .setTitleText("扫描二维码")
                .setTitleBackgroudColor(getSkinColor(R.color.nav_main_background))
                .setTitleTextColor(Color.WHITE)
                .setShowZoom(true)
                .setAutoZoom(true)
                .setFingerZoom(true)
                .setScreenOrientation(1)
                .setDoubleEngine(true)
                .setOpenAlbumText("选择要识别的图片")
                .setLooperScan(false)
                .create()
        val manager = QrManager.getInstance()
        manager.init(qrConfig)
        // The callback path of the scanner started here.
        manager.startScan(this, object : QrManager.OnScanResultCallback {
            override fun onScanSuccess(result: ScanResult?) {
                // http and https content opens in the browser. Anything else becomes the search
                // key, with the cursor at the end.
                if (result?.content!!.startsWith("http://") || result.content.startsWith("https://")) {
                    BrowserConfig(url = result.content).go(this@SearchOrderCommonActivity)
                } else {
                    tiet_nav_search.setText(StringUtils.safetyString(result.content))
                    tiet_nav_search.setSelection(tiet_nav_search.text.toString().length)
                    doSearch(true)
                }
            }
        })
    }

    override fun initImmersionBar() {
        // Registers status_bar_view before the base setup runs.
        setStatusBarFollow(status_bar_view)
        super.initImmersionBar()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A second way in for scan results, read from the "result" extra. A missing extra takes
        // the search branch through StringUtils.safetyString.
        if (requestCode == scanRequestCode && resultCode == RESULT_OK) {
            val bundle = data?.extras
            val scanResult = bundle?.getString("result")
            if (scanResult != null && (scanResult.startsWith("http://") || scanResult.startsWith("https://"))) {
                BrowserConfig(url = scanResult).go(this)
            } else {
                tiet_nav_search.setText(StringUtils.safetyString(scanResult))
                tiet_nav_search.setSelection(tiet_nav_search.text.toString().length)
                doSearch(true)
            }
        }
    }

    override fun onBackPressedSupport() {
        if (alertView?.isShowing() == true) {
            alertView?.dismiss()
            return
        }
        super.onBackPressedSupport()
    }

    // setContentView must come before initViews, which reaches views through the synthetic
    // properties. initViews must come before histroyEmpty is used. createAdapter must come before
    // resetView.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        this.setSwipeBackEnable(false)//不需要侧滑手势
        initViews()
        historyAdapter.emptyView = histroyEmpty
        histroyEmpty.setEmptyText("暂无检索历史")

        historyAdapter.setOnItemClickListener { adapter, view, position ->
            tiet_nav_search.setText(searchHistory.getHistories()?.get(position)?.name)
            val end = searchHistory.getHistories()?.get(position)?.name?.length
            if (end != null) {
                tiet_nav_search.setSelection(end)
            }
            tiet_nav_search.dismissDropDown()
            doSearch(true)
        }

        adapter = createAdapter()
        adapter?.apply {
            emptyView = errorView
        }
        resetView()
        initSearchInput()
        smart_refresh.setOnLoadMoreListener {
            loadMore()
        }
        // These are raw pixels, not dp.
        smart_refresh.setPadding(0, 30, 0, 30)
        // Pull-to-refresh reruns the current keyword with isNewSearch false.
        smart_refresh.setOnRefreshListener {
            doSearch(false)
        }
    }


}
