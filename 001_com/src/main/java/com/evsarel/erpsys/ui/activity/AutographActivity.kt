/*
 * Shows the signature-confirmation screen for one order and turns its signature data into a QR
 * code. Opening the screen starts an automatic refresh, and its handler runs loadSignature.
 * loadSignature fetches the order's signature records, ends the refresh and sends the first record
 * to submitSignature, which posts it and renders the returned URL into img_qrcode. Customer names
 * come from orderData, a static value set through setOrderData before the activity is created. The
 * order id comes from the intent's data parcelable.
 */
package com.evsarel.erpsys.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.evsarel.getCurrentUser
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.IHttpResults
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.CustomerPhotoEntity
import com.evsarel.erpsys.entity.OrderDataBean
import com.yanzhenjie.nohttp.rest.Response
import java.util.Hashtable

class AutographActivity : TitleNavigationActivity() {

    companion object {

        /**
         * The companion shares this value with every instance and keeps it until it is replaced;
         * when it is null, the header shows null/null.
         */
        private var orderData: OrderDataBean? = null

        fun setOrderData(orderData: OrderDataBean?) {
            this.orderData = orderData
        }
    }

    fun showQrCode(qrContent: String?, im1: ImageView) {
        try {

            // Null or empty content returns early and leaves whatever image the view already
            // shows.
            if (qrContent == null || qrContent == "" || qrContent.length < 1) {
                return
            }

            val hints = Hashtable<EncodeHintType, String>()
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            val bitMatrix = QRCodeWriter().encode(
                qrContent,
                BarcodeFormat.QR_CODE, 500, 500, hints
            )
            // The buffer is row-major: module (x, y) goes to y * 500 + x, opaque black when set
            // and opaque white otherwise, which matches the stride of 500 passed to setPixels.
            val pixels = IntArray(500 * 500)
            for (y in 0..499) {
                for (x in 0..499) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * 500 + x] = -0x1000000
                    } else {
                        pixels[y * 500 + x] = -0x1
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, 500, 0, 0, 500, 500)
            im1.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    fun submitSignature(data: JSONObject) {
        val getExtras = intent.getParcelableExtra<CustomerPhotoEntity.DataBean>("data")
        val request = FastJsonRequest(Contact.getFullUrl(Contact.msSinin, Contact.TOKEN, getExtras.orderId))
        request.add("brandid", getCurrentUser()?.brandclass_id)
        request.add("viewtype", "signphotoafter")
        request.add("data", data.toJSONString())
        request.add("type", 1)
        // Makes the code unique per submission by putting the current millisecond count in front
        // of the order id.
        request.add("code", System.currentTimeMillis().toString() + "_" + getExtras.orderId)
        request(request, object : IHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                val obj = response.get() as JSONObject
                // A response without data or url passes null, and showQrCode ignores it.
                showQrCode(obj.getJSONObject("data")?.getString("url"), findViewById(R.id.img_qrcode))
            }
        })
    }

    fun loadSignature() {
        val getExtras = intent.getParcelableExtra<CustomerPhotoEntity.DataBean>("data")
        val request = FastJsonRequest(
            Contact.getFullUrl(
                "__EPR__/SXWebErpAppStaff/SX_JZSignatureSYLCD?Token=%s&Orderid=%s",
                Contact.TOKEN, getExtras.orderId
            )
        )
        request(request, object : IHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                val obj = response.get() as JSONObject
                val arr = obj.getJSONArray("Data")
                // The refresh indicator is ended before the empty check, so an order with no
                // signature records still stops spinning.
                findViewById<SmartRefreshLayout>(R.id.refreshSignature).finishRefresh()
                if (arr == null || arr.isEmpty()) return
                // Only the first record is submitted, and any others are ignored.
                submitSignature(arr.getJSONObject(0))
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the intent has no extras; the data parcelable supplies the order id shown
        // under the names.
        val getExtras = intent.extras!!.getParcelable<CustomerPhotoEntity.DataBean>("data")
        setContentView(R.layout.activity_autograph)
        supportToolbar()
        title = "摄影流程签字确认"

        findViewById<TextView>(R.id.tv_cum_order).text =
            "${orderData?.mname}/${orderData?.wname}\n"
        findViewById<TextView>(R.id.tv_cum_order).append(getExtras.orderId)
        findViewById<SmartRefreshLayout>(R.id.refreshSignature).apply {
            this.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {

                    loadSignature()
                    // Schedules the indicator to end after 3000 ms even if the request never
                    // succeeds, because only the success path calls finishRefresh.
                    it.finishRefresh(3000)

                }
            })
            this.autoRefresh()
        }

    }
}
