/*
 * Independent helper and extension functions with no shared state. They cover date formatting,
 * JSON-encoded Intent and Bundle extras, null defaults and HTML stripping. Others style
 * SmartRefreshLayout headers, detach a view, set margins on a view or format file sizes.
 */
@file:JvmName("ExtendKt")

package com.evsarel.common

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import java.lang.ref.WeakReference
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 按指定格式转换为时间字符串
 * @param pattern 字符串：要转换成的时间格式
 */
fun String?.conversion2DateString(pattern: String = "yyyy-MM-dd HH:mm"): String {
    // SimpleDateFormat.format accepts only a Date or a Number, so a String receiver throws
    // IllegalArgumentException, and the receiver itself, or "" for null, is returned.
    val format = SimpleDateFormat(pattern, Locale.CHINA)
    var str = ""
    try {
        str = format.format(this)
    } catch (e: ParseException) {
        e.printStackTrace()
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
        return this ?: ""
    }
    return str
}

/**
 * Returns the raw JSON text written by putExtrasAsString; callers parse it themselves.
 */
fun Intent.getExtrasAsString(key: String): String {
    return getStringExtra(key)
}

fun Intent.putExtrasAsString(key: String, value: Any?) {
    this.putExtra(key, JSON.toJSONString(value))
}

fun Bundle.putExtrasAsString(key: String, value: Any?) {
    // Encodes with Gson, whereas the Intent variant uses fastjson.
    this.putString(key, Gson().toJson(value))
}

fun notNullOrBlank(str:CharSequence?):Boolean{
    // True only for a non-null value containing at least one non-whitespace character.
    return !(str==null||str.isBlank())
}

fun removeNull(s:String?):String{
    return s ?: ""
}
fun removeNull(i:Int?,defaultValue:Int=0):Int{
    return i ?: defaultValue
}

fun <T> JSONObject.getListObject(key: String, clazz: Class<T>): List<T> {
    // The key's value is read as text and parsed as a JSON array of clazz elements.
    val jsonStr = this.getString(key)
    return JSON.parseArray(jsonStr, clazz)
}

@Suppress("UNCHECKED_CAST")
fun <T> getWeakReference(tag:Any?): T?{
    try {
        // The reference is read back immediately, so the result is tag itself when the cast
        // succeeds, or null.
        return WeakReference<T?>(tag as? T).get()
    } catch (e: Exception) {
        return null
    }

}

//移除富文本标签
fun removeHTML_Elements(text: String?): String {
    // fromHtml emits U+FFFC for embedded objects such as images, and those characters are dropped.
    return Html.fromHtml(text ?: "").toString().replace("\uFFFC", "")
}


fun SmartRefreshLayout.setHeadBackgroundColor(@ColorInt color:Int){
    (refreshHeader as? ClassicsHeader)?.setBackgroundColor(color)
}

fun SmartRefreshLayout.setHeadBackgroundWithView(color:View){
    (refreshHeader as? ClassicsHeader)?.setBackground(color.background)
}


fun View.removeParent() {
    // Assumes the parent is a ViewGroup.
    if (this.parent != null)
        (this.parent as ViewGroup).removeView(this)
}

fun View.setMargins(left:Int,top:Int,right:Int,bottom:Int){
    // Each listed type extends MarginLayoutParams; any other params are ignored, and no relayout
    // is requested.
    when(layoutParams){
        is LinearLayout.LayoutParams->{
            (layoutParams as LinearLayout.LayoutParams).setMargins(left,top,right,bottom)
        }
        is RelativeLayout.LayoutParams->{
            (layoutParams as RelativeLayout.LayoutParams).setMargins(left,top,right,bottom)
        }
        is RecyclerView.LayoutParams->{
            (layoutParams as RecyclerView.LayoutParams).setMargins(left, top, right, bottom)
        }
        is FrameLayout.LayoutParams->{
            (layoutParams as FrameLayout.LayoutParams).setMargins(left, top, right, bottom)
        }
        is ViewGroup.MarginLayoutParams->{
            (layoutParams as ViewGroup.MarginLayoutParams).setMargins(left, top, right, bottom)
        }
    }
}

fun toFileSize(fileSize: Long): String {
    val kb = fileSize / 1024f
    val mb = kb / 1024f
    val gb = kb / 1024 / 1024f

    // Picks the largest unit that reaches 1, e.g. 1536 → kb 1.5 → "1.50 KB", while 500 stays "500
    // B".
    return when {
        gb >= 1 -> String.format("%.2f G", gb)
        mb >= 1 -> String.format("%.2f M", mb)
        kb >= 1 -> String.format("%.2f KB", kb)
        else -> "$fileSize B"
    }

}
