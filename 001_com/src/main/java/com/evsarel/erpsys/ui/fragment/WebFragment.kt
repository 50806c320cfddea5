package com.evsarel.erpsys.ui.fragment

import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.evsarel.common.BrowserConfig
import com.evsarel.common.GlobalConfigSavers
import com.evsarel.common.ui.base.BaseSupportFragment
import com.evsarel.common.ui.dialog.PermissionSetting
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.widget.web.IJSThemeColorCallback
import com.evsarel.erpsys.ui.widget.web.ProxyDownloadListener
import com.evsarel.erpsys.ui.widget.web.WebViewConfig2
import com.evsarel.erpsys.ui.widget.web.WebViewLoadingUrlMonitor
import com.evsarel.erpsys.ui.widget.web.permission.ProxyFileChooce
import com.evsarel.erpsys.ui.widget.web.permission.ProxyValueCallback
import com.evsarel.erpsys.ui.widget.web.webView.WebViews
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import android.webkit.WebChromeClient as SystemChromeClient
import android.webkit.WebView as SystemWebView
import com.tencent.smtt.sdk.WebChromeClient as X5WebChromeClient
import com.tencent.smtt.sdk.WebView as X5View

/**
 * 应用内网页：参数 "data" 为 BrowserConfig 的 JSON。按其设定显示标题栏（页面标题、返回、关闭、更多菜单）、进度、下拉刷新，
 * 带其 cookies 与请求头加载 url（不是网址时显示其文字），注册 JS 接口 ErpJsBridge、WebSettingBridge、webColorBack；
 * 返回键先在网页历史中后退。选择文件与下载由这里申请权限并完成。
 */
class WebFragment : BaseSupportFragment(), WebViewLoadingUrlMonitor, ProxyFileChooce, ProxyDownloadListener,
        IJSThemeColorCallback {

    lateinit var config: BrowserConfig
    var pendingIntent: Intent? = null
    var fileResultCallback: ProxyValueCallback<Array<Uri>>? = null
    var filePathCallback: ProxyValueCallback<Array<Uri>>? = null

    lateinit var webViews: WebViews
    private lateinit var toolbar: Toolbar
    private lateinit var refreshLayout: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gson 经无参构造再设字段，webViewConfigsId 仍指向打开者登记的 WebViewConfig（cookies、请求头）
        config = Gson().fromJson(arguments?.getString("data"), BrowserConfig::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_web, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        webViews = view.findViewById(R.id.baseweb_webview)
        webViews.wConfig = WebViewConfig2().apply {
            loadingUrlMonitor = this@WebFragment
            fileChooser = this@WebFragment
            downloadListener = this@WebFragment
        }
        webViews.addJsInterface(ErpJsBridge(), "ErpJsBridge")
        webViews.addJsInterface(WebSettingBridge(this), "WebSettingBridge")
        webViews.addJsInterface(this, "webColorBack")
        toolbar.setNavigationOnClickListener { onBackPressedSupport() }
        view.findViewById<View>(R.id.iv_close_web).setOnClickListener { callSuperOnBackPressed() }
        refreshLayout.setOnChildScrollUpCallback(webViews)
        refreshLayout.setOnRefreshListener { reloadWeb() }
        applyViewConfig()
        webViews.setCookies(GlobalConfigSavers.cookies)
        webViews.setCookies(config.getWebViewConfig()?.getCookies())
        webloadUrl(config.url)
    }

    private fun webloadUrl(url: String) {
        when {
            url.isBlank() -> AlertDialog.newBuilder(requireContext())
                    .setTitle("提示")
                    .setMessage("网页地址为空")
                    .setPositiveButton("确定", WebloadUrlClickListener)
                    .setOnDismissListener(WebloadUrlDismissListener)
                    .show()
            URLUtil.isNetworkUrl(url) -> webViews.loadUrl(url, config.getWebViewConfig()?.getHeads()?.get(url) ?: emptyMap())
            else -> webViews.loadData(null, "<pre>" + TextUtils.htmlEncode(url) + "</pre>", "text/html", "utf-8", null)
        }
    }

    /** 按 config 显示或隐藏标题栏、返回与关闭按钮、下拉刷新和更多菜单 */
    fun applyViewConfig() {
        toolbar.visibility = if (config.showToolbar) View.VISIBLE else View.GONE
        if (config.showTitleBack) toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material) else toolbar.navigationIcon = null
        requireView().findViewById<View>(R.id.iv_close_web).visibility = if (config.showOneClose) View.VISIBLE else View.GONE
        refreshLayout.isEnabled = config.showRefresh
        toolbar.menu.clear()
        if (!config.showMoreMenu) return
        addMenu(config.refreshMenu, "刷新") { reloadWeb() }
        addMenu(config.copyMenu, "复制链接") {
            (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText("url", webViews.getUrl()))
            ToastUtils.toastOkInCenter("已复制")
        }
        addMenu(config.shareMenu, "分享") {
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, webViews.getUrl()), "分享"))
        }
        addMenu(config.browserOpenMenu, "浏览器打开") { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webViews.getUrl()))) }
        addMenu(config.downloadManagementMenu, "下载管理") { startActivity(Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)) }
    }

    private fun addMenu(show: Boolean, title: String, action: () -> Unit) {
        if (show) toolbar.menu.add(title).setOnMenuItemClickListener { action(); true }
    }

    fun reloadWeb() {
        webViews.reloadWebView()
    }

    /** 网页能后退就后退，否则关闭 */
    override fun onBackPressedSupport(): Boolean {
        if (webViews.canGoBack()) {
            webViews.navigateBack()
            return true
        }
        return callSuperOnBackPressed()
    }

    fun callSuperOnBackPressed(): Boolean = super.onBackPressedSupport()

    override fun onPause() {
        webViews.pauseWebView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webViews.resumeWebView()
    }

    override fun onDestroyView() {
        webViews.clearWebView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        config.onDestroy()
        super.onDestroy()
    }

    // ---- WebViewLoadingUrlMonitor ----

    /** 没有应用能打开的非网页地址：提示并拦下 */
    override fun interceptUrl(view: View?, url: String): Boolean {
        if (URLUtil.isNetworkUrl(url)) return false
        if (Intent(Intent.ACTION_VIEW, Uri.parse(url)).resolveActivity(requireContext().packageManager) != null) return false
        AlertDialog.newBuilder(requireContext())
                .setTitle("提示")
                .setMessage("无法打开此链接:\n$url")
                .setPositiveButton("确定", WebFragmentWebloadUrlMonitorShouldOverrideUrlLoadingClosure1x4())
                .show()
        return true
    }

    override fun onUrlLoad(url: String) {
    }

    override fun onProgressChanged(progress: Int) {
        val loading = progress < 100
        val bar = view?.findViewById<ProgressBar>(R.id.progressBar) ?: return
        bar.progress = progress
        bar.visibility = if (config.showProgress && loading) View.VISIBLE else View.GONE
        if (config.showLoading && loading) loadingDalog.show() else loadingDalog.dismiss()
        if (!loading) refreshLayout.isRefreshing = false
    }

    override fun onReceivedTitle(title: String) {
        toolbar.title = title
    }

    /** 网页 meta theme-color 的颜色用作标题栏背景 */
    override fun webOnColor(color: String) {
        activity?.runOnUiThread {
            try {
                toolbar.setBackgroundColor(Color.parseColor(color))
            } catch (e: IllegalArgumentException) {
            }
        }
    }

    // ---- 选择文件 ----

    override fun onShowFileChooser(webView: X5View?, fileChooserParams: X5WebChromeClient.FileChooserParams, valueCallback: ProxyValueCallback<Array<Uri>>): Boolean {
        filePathCallback = valueCallback
        val capture = fileChooserParams.isCaptureEnabled
        AndPermission.with(this).runtime()
                .permission(*if (capture) arrayOf(Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE) else arrayOf(Permission.READ_EXTERNAL_STORAGE))
                .rationale(if (capture) FileChooserCameraRationale() else FileChooserStorageRationale())
                .onGranted { startFileChooser(fileChooserParams.createIntent(), filePathCallback) }
                .onDenied(FileChooserPermissionAction(this, fileChooserParams))
                .start()
        return true
    }

    override fun onShowSystemFileChooser(view: SystemWebView?, valueCallback: ProxyValueCallback<Array<Uri>>, fileChooserParams: SystemChromeClient.FileChooserParams): Boolean {
        startFileChooser(fileChooserParams.createIntent(), valueCallback)
        return true
    }

    private fun startFileChooser(intent: Intent, callback: ProxyValueCallback<Array<Uri>>?) {
        fileResultCallback = callback
        filePathCallback = null
        startActivityForResult(intent, FILE_CHOOSER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILE_CHOOSER) {
            fileResultCallback?.onReceiveValue(SystemChromeClient.FileChooserParams.parseResult(resultCode, data))
            fileResultCallback = null
        }
    }

    // ---- 下载 ----

    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long) {
        AndPermission.with(this).runtime()
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .rationale(DownloadStorageRationale())
                .onGranted { download(url ?: return@onGranted, userAgent, contentDisposition, mimeType) }
                .onDenied {
                    if (AndPermission.hasAlwaysDeniedPermission(this, it)) {
                        PermissionSetting(weakActivity).apply { setDeniedCallBack(DownloadDeniedCallBack) }.showSetting(it)
                    } else {
                        DownloadDeniedCallBack.denied(it)
                    }
                }
                .start()
    }

    /** 交给系统下载器，下载完成由 DownloadCompleteReceiver 打开文件 */
    private fun download(url: String, userAgent: String?, contentDisposition: String?, mimeType: String?) {
        val request = DownloadManager.Request(Uri.parse(url))
                .addRequestHeader("Cookie", webViews.getCookie(url))
                .setMimeType(mimeType)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType))
        if (userAgent != null) request.addRequestHeader("User-Agent", userAgent)
        (requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        ToastUtils.toastOkInCenter("开始下载")
    }

    companion object {
        private const val FILE_CHOOSER = 101
    }
}
