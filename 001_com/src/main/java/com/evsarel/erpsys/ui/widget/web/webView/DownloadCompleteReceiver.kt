/*
 * Handles DownloadManager broadcasts. For a completed download it looks up the file's MIME type
 * and content URI and tries to open the file in another app. Notification clicks are ignored, one
 * other branch shows a toast, and all remaining actions do nothing.
 */
package com.evsarel.erpsys.ui.widget.web.webView

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.evsarel.common.utils.L
import com.evsarel.common.utils.ToastUtils

class DownloadCompleteReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        L.v("webView 下载器onReceive. intent:" + intent?.toUri(0))
        intent?.apply {
            when {
                DownloadManager.ACTION_DOWNLOAD_COMPLETE == action -> {

                    // Defaults to -1 when the extra is missing; the manager lookups below are then
                    // made with that id.
                    val downloadId = getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

                    L.d("Web下载器 downloadId: $downloadId ")

                    val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

                    var type = manager.getMimeTypeForDownloadedFile(downloadId)
                    val query = DownloadManager.Query()
                    query.setFilterById(downloadId)
                    val cursor = manager.query(query)
                    cursor.close()
                    L.d("Web下载器 getMimeTypeForDownloadedFile: $type ")

                    if (TextUtils.isEmpty(type)) {
                        type = "*/*"
                    }
                    // The URI can be null, for example when the download did not succeed, and in
                    // that case the uri?.apply block skips opening.
                    val uri = manager.getUriForDownloadedFile(downloadId)

                    L.d("Web下载器 UriForDownloadedFile: $uri $type ")

                    uri?.apply {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(uri, type)
                        // NEW_TASK is needed because a receiver's context is not an Activity; the
                        // read grant lets the target app open the content URI.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        try {
                            context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // When no installed app handles the type, the failure is only logged.
                            L.d("Web下载器 no activity to open: $uri $type ")
                        }
                    }
                }
                action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED) -> {
                    // 点击通知不做处理
                }
                // 文件已存在
                action.equals(DownloadManager.ERROR_FILE_ALREADY_EXISTS) -> {

                    ToastUtils.toastErrorInCenter( "文件已存在!")
                }
                else -> {
                }
            }
        }
    }

}
