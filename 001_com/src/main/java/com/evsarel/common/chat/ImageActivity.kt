package com.evsarel.common.chat

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.bertsir.zbar.utils.QRUtils
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.evsarel.App
import com.evsarel.StringTag
import com.evsarel.common.BrowserConfig
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.DownLoad
import com.evsarel.common.ui.PinchImageView
import com.evsarel.common.utils.MIMETypeTool
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.reloadUser
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.concurrent.thread

/**
 * Full-screen viewer for the image named by the "uri" intent extra. Once the image is loaded, it
 * offers actions to share it, save it to the download folder, and open a QR code found in it.
 */
class ImageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this call has to stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image)
        // While the real image loads, the load_bg placeholder is shown. The request runs at high
        // priority and Glide picks the disk cache strategy.
        val options = RequestOptions().placeholder(R.drawable.load_bg)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        // Tapping anywhere on the zoomable image closes the viewer.
        findViewById<PinchImageView>(R.id.big_img).setOnClickListener {
            onBackPressed()
        }
        // The same extra is used two ways: as a local file path for the existence check below, and
        // as a Glide source, so it may be either a file path or a remote URL.
        val url = intent.getStringExtra("uri")
        // The result goes to a custom target instead of straight into the view, so the buttons can
        // be updated once the real image (not the thumbnail) is ready.
        val target = object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                findViewById<PinchImageView>(R.id.big_img).setImageDrawable(resource)
                val mMenu = findViewById<ImageView>(R.id.imgShare)
                mMenu.visibility = View.VISIBLE
                // getQRString reads the drawable back from big_img, so it must run after
                // setImageDrawable above. An empty result keeps the scan button hidden.
                val urlStr = getQRString()
                if (urlStr.isNotEmpty()) {
                    findViewById<ImageView>(R.id.imgScanQR).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.imgScanQR).setOnClickListener {
                        // The decoded text is opened as-is. Unlike showReslut, no token or
                        // staff_id is appended here.
                        loadURL(urlStr)
                    }
                } else {
                    findViewById<ImageView>(R.id.imgScanQR).visibility = View.GONE
                }

            }
        }

        // The small load_bg_small image is shown as a thumbnail until the full image arrives.
        Glide.with(this).load(url).apply(options).thumbnail(Glide.with(this).load(R.drawable.load_bg_small)).into(target)
        val mHelper = ImmersionBar.with(this)
        // Hides both the status bar and the navigation bar for a full-screen view.
        mHelper.hideBar(BarHide.FLAG_HIDE_BAR)
        mHelper.init() //状态栏与底部虚拟按键导航栏都会隐藏
        //判断文件是否存在,如果不存在,显示保存文件按钮
        val targetFile = FileUtils.getFileByPath(url)
        var fileExists = false
        if (targetFile != null) {
            if (targetFile.exists()) {
                fileExists = true
                findViewById<ImageView>(R.id.imagDwonLoad).visibility = View.GONE
            }
        }
        // The download button is shown when getFileByPath returned null or the path does not
        // exist. For example, an http URL gives a File that does not exist, so the button appears.
        if (fileExists.not()) {
            findViewById<ImageView>(R.id.imagDwonLoad).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.imagDwonLoad).setOnClickListener {
                downFile()
            }
        }

        //显示按钮
        findViewById<ImageView>(R.id.imgShare).setOnClickListener {
            // Existence is checked again at click time. An existing local file is shared directly;
            // anything else is shared as a snapshot of what the view currently draws.
            if (targetFile != null) {
                if (targetFile.exists()) {
                    shareFile(url)
                    return@setOnClickListener
                }
            }
            shareSingleImage(url)
        }
    }

    /**
     * <p>分享图片</p>
     */
    fun shareFile(filePath: String) {
        // The content Uri is built by App.fileHelper, and the MIME type is looked up from the
        // path. Missing files only produce an error toast.
        val file = File(filePath)
        if (file.exists()) {
            val uri = App.fileHelper.getUriForFile(filePath)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.type = MIMETypeTool.getInstance().getMIMEType(filePath)
            this.startActivity(Intent.createChooser(shareIntent, "分享到"))
        } else {
            ToastUtils.toastErrorInCenter("文件不存在")
        }
    }

    /**
     * Shares a rendering of the image view, not the original bytes. The file name comes from
     * DownLoad's mapping of the URL, and the JPEG is written into StringTag.downloadDir.
     */
    fun shareSingleImage(url: String) {
        val filePath = DownLoad.getInstance().getUrlFlieName(url)
        val br = findViewById<PinchImageView>(R.id.big_img)
        val bitmap = getBitmapByView(br)
        val targetFile = bitMap2File(bitmap, filePath)
        if (targetFile.exists() && targetFile.isFile) {
            // insertImage copies the file into the MediaStore image collection and returns a
            // content Uri string, or null on failure. Null is reported as a share failure.
            val insertedPath = MediaStore.Images.Media.insertImage(
                    contentResolver,
                    targetFile.absolutePath,
                    filePath,
                    "nothing"
            )
            if (insertedPath == null) {
                ToastUtils.toastErrorInCenter("分享失败")
                return
            }
            val uri = Uri.parse(insertedPath)
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.setType("image/*")
            this.startActivity(Intent.createChooser(shareIntent, "分享到"))
        } else {
            ToastUtils.toastErrorInCenter("分享失败")
        }
    }

    /**
     * Draws the view into a bitmap the size of the view. The view must already be laid out,
     * because createBitmap rejects a width or height of zero.
     */
    fun getBitmapByView(headerView: View): Bitmap {
        val i = headerView.height
        val bitmap = Bitmap.createBitmap(headerView.width, i, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        headerView.draw(canvas)
        return bitmap
    }

    /**
     * Replaces any existing file of the same name with a quality-100 JPEG, then recycles the
     * bitmap, so callers must not use the bitmap afterwards. IO errors are only printed, and the
     * returned File may not exist, which is why shareSingleImage checks exists().
     */
    fun bitMap2File(bitmap: Bitmap, fileName: String): File {
        val dirFile = File(StringTag.downloadDir, fileName)
        if (dirFile.exists()) {
            dirFile.delete()  //先删除原来的文件
        }
        try {
            val fileOutputStream = FileOutputStream(dirFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
            bitmap.recycle()   //回收bitmap空间
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return dirFile
    }


    fun downFile() {
        // Runs on a background thread because Glide's submit().get() blocks until the file is
        // available. Glide refuses to run that call on the main thread.
        thread {
            try {
                val url = intent.getStringExtra("uri")
                // asFile() returns the image file from Glide's cache, downloading it first if
                // needed. That file is then copied to the download folder.
                val swuresult = Glide.with(this@ImageActivity).asFile().load(url).submit().get()
                val fileName = DownLoad.getInstance().getFileName(url, "", "img/*")
                val target = StringTag.downloadDir + fileName
                FileUtils.createOrExistsFile(target)
                FileUtils.copy(swuresult, FileUtils.getFileByPath(target))
                // Toasts touch the UI, so results are posted back to the main thread.
                this@ImageActivity.runOnUiThread {
                    ToastUtils.toastOkInCenter("已保存至:$target")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                this@ImageActivity.runOnUiThread {
                    ToastUtils.toastErrorInCenter("下载失败")
                }
            }
        }
    }

    fun getQRString(): String {
        return try {
            val mImage = findViewById<PinchImageView>(R.id.big_img)
            // The cast fails when the view holds some other kind of drawable, such as the
            // placeholder. The catch then turns that into an empty string, which callers treat as
            // no QR code.
            val drawable = mImage.drawable as BitmapDrawable
            // Decoding works on a mutable ARGB_8888 copy, so the bitmap the view is displaying is
            // left untouched.
            val bitmap: Bitmap = drawable.bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val urlStr = QRUtils.getInstance().decodeQRcode(bitmap)
            urlStr
        } catch (e: Exception) {
            ""
        }
    }

    fun showReslut(url: String) {
        val full = url.toLowerCase()
        if (full.startsWith("http://") || full.startsWith("https://")) {
            // An empty prefix is skipped, because startsWith("") would match every URL.
            if (Contact.OA.isNotEmpty()) {
                if (full.startsWith(Contact.OA.toLowerCase())) {
                    // Uses & when a query string is already present and ? otherwise, so the
                    // parameters are always appended correctly.
                    if (url.contains("?")) {
                        loadURL("$url&token=${reloadUser()?.token}&staff_id=${reloadUser()?.staff_id}")
                    } else {
                        loadURL("$url?token=${reloadUser()?.token}&staff_id=${reloadUser()?.staff_id}")
                    }
                    return
                }
            }
            if (Contact.CRM.isNotEmpty()) {
                if (full.startsWith(Contact.CRM.toLowerCase())) {
                    if (url.contains("?")) {
                        loadURL("$url&token=${reloadUser()?.token}&staff_id=${reloadUser()?.staff_id}")
                    } else {
                        loadURL("$url?token=${reloadUser()?.token}&staff_id=${reloadUser()?.staff_id}")
                    }
                    return
                }
            }
            if (Contact.MC.isNotEmpty()) {
                if (full.startsWith(Contact.MC.toLowerCase())) {
                    if (url.contains("?")) {
                        loadURL("$url&token=${reloadUser()?.token}&staff_id=${reloadUser()?.staff_id}")
                    } else {
                        loadURL("$url?token=${reloadUser()?.token}&staff_id=${reloadUser()?.staff_id}")
                    }
                    return
                }
            }
            if (Contact.ERP.isNotEmpty()) {
                if (full.startsWith(Contact.ERP.toLowerCase())) {
                    if (url.contains("?")) {
                        loadURL("$url&token=${reloadUser()?.token}&staff_id=${reloadUser()?.staff_id}")
                    } else {
                        loadURL("$url?token=${reloadUser()?.token}&staff_id=${reloadUser()?.staff_id}")

                    }
                    return
                }
            }
            if (Contact.CRM.isNotEmpty()) {
                if (full.startsWith(Contact.CRM.toLowerCase())) {
                    if (url.contains("?")) {
                        loadURL("$url&token=${reloadUser()?.token}&staff_id=${reloadUser()?.staff_id}")
                    } else {
                        loadURL("$url?token=${reloadUser()?.token}&staff_id=${reloadUser()?.staff_id}")
                    }
                    return
                }
            }
            // An http or https URL that matches no service prefix is opened without any added
            // parameters.
            loadURL(url)
        } else {
            //按照字符串进行处理
            loadURL(url)
            ToastUtils.toastOkInCenter(url)
        }
    }

    /**
     * Builds an action menu anchored to tvMenuAnchor. It offers QR recognition only when a code
     * was decoded, and download only when the local file is missing. If neither item applies, it
     * returns without showing anything.
     */
    fun popMenu() {
        val popup = PopupMenu(findViewById<TextView>(R.id.tvMenuAnchor).context, findViewById(R.id.tvMenuAnchor))
        val target = getQRString()
        // The decoded text is toasted even when it is empty.
        ToastUtils.toastOkInCenter(target)
        if (target.isNotEmpty()) {
            popup.menu.add("识别二维码")
        }
        val targetFile = FileUtils.getFileByPath(intent.getStringExtra("uri"))
        if (targetFile == null || targetFile.exists().not()) {
            popup.menu.add("下载到本地")
        }
        if (targetFile != null) {
            if (targetFile.exists() && target.isBlank()) {
                return
            }
        }
        popup.setOnMenuItemClickListener {
            // Items are identified by their titles, so these strings must match the ones added
            // above exactly.
            when (it?.title) {
                "识别二维码" -> {
                    popup.dismiss()
                    showReslut(target)
                }
                "下载到本地" -> {
                    popup.dismiss()
                    downFile()
                }
            }
            // Returning false leaves the click unconsumed, so the menu handles it normally after
            // the explicit dismiss.
            false
        }
        popup.show()
    }

    fun loadURL(url: String?) {
        // A null URL is ignored. Otherwise the URL is handed to BrowserConfig, which opens it from
        // this activity.
        if (url != null) {
            BrowserConfig(url = url).go(this)
        }
    }
}
