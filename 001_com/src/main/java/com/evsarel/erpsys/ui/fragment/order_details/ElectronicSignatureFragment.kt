/*
 * Shows an order's label and a QR code for its signature page. onViewCreated writes the customer
 * name (wname, else mname) followed by the order_id into tv_cum_order. It then calls
 * loadSignatureQrCode, which builds the signature URL. showQrCode encodes that URL into a 500x500
 * bitmap in img_qrcode, and the whole process runs locally with no network request.
 */
package com.evsarel.erpsys.ui.fragment.order_details

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.evsarel.AppVersionType
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.ui.base.BaseSupportFragment
import com.evsarel.common.utils.GlideRoundTransform
import com.evsarel.common.utils.L
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.isVersionType
import kotlinx.android.synthetic.main.fragment_electronic_signature.*
import java.util.Hashtable

/**
 * A simple [Fragment] subclass.
 */
class ElectronicSignatureFragment : BaseSupportFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_electronic_signature, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val orderData = arguments?.getParcelable<OrderDataBean>("data")
        // Uses wname when it is non-null and falls back to mname otherwise.
        tv_cum_order.text=orderData?.wname?:orderData?.mname
        tv_cum_order.append(arguments?.getString("order_id"))
        loadSignatureQrCode()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Encodes str as a 500x500 QR matrix using a UTF-8 hint. A null or empty str leaves the
     * ImageView unchanged.
     */
    fun showQrCode(str: String?, im1: ImageView) {
        if (str != null && "" != str && str.length >= 1) {
            try {
                // 设置字符集，防止乱码
                // 获取二维码数据
                val hints = Hashtable<EncodeHintType, Any>()
                hints[EncodeHintType.CHARACTER_SET] = "utf-8"
                val qRCodeWriter = QRCodeWriter()
                // Throws WriterException when encoding fails. The catch below only prints it, so
                // the image keeps its previous content.
                val encode = qRCodeWriter.encode(str, BarcodeFormat.QR_CODE, 500, 500, hints)
                // 利用二维码数据生成Bitmap
                val pixels = IntArray(500 * 500)
                // The pixels are row-major: point (x=3, y=2) goes to index 2*500+3 = 1003.
                for (y in 0 until 500) {
                    for (x in 0 until 500) {
                        if (encode.get(x, y)) {
                            // A set module is opaque black (0xFF000000) and a clear one is opaque
                            // white (0xFFFFFFFF, i.e. -0x1).
                            pixels[y * 500 + x] = -0x1000000
                        } else {
                            pixels[y * 500 + x] = -0x1
                        }
                    }
                }
                val bitmap = Bitmap.createBitmap(500, 500,
                        Bitmap.Config.ARGB_8888)
                // The stride is 500 because each row of the array is exactly one bitmap row wide.
                bitmap.setPixels(pixels, 0, 500, 0, 0, 500, 500)
                im1.setImageBitmap(bitmap)
            } catch (e: WriterException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * 加载二维码.
     */
    fun loadSignatureQrCode() {
        // The children app version picks the SX_ChildCrmApi path name, and every other version
        // uses SX_CrmApi.
        val isChildren=isVersionType(AppVersionType.ChildrenVersion)
        // The order_id argument becomes sign_code, so the QR code ties the signature page to this
        // order.
        val url=Contact.getFullUrl("__MC__/index/index/signature?sign_code=%s&apipathname=%s",arguments?.getString("order_id"),if(isChildren) "SX_ChildCrmApi" else "SX_CrmApi")
        L.d("二维码地址："+url)
        val options = RequestOptions().centerCrop().placeholder(R.drawable.square_image).error(R.drawable.icon_error).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transform(GlideRoundTransform(10))
        // Renders the built URL straight into the QR image view.
        showQrCode(url, img_qrcode)
    }
}
