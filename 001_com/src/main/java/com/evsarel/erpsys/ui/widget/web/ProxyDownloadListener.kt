/*
 * Receives the details of a download that a page starts: address, agent, disposition, type and
 * size.
 */
package com.evsarel.erpsys.ui.widget.web

interface ProxyDownloadListener {
    fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long)
}
