/*
 * Lets a user change their password: after the layout is set, the three password fields and an
 * image are tinted with the skin's primary color, and the submit button checks the fields, then
 * sends the staff id with the old and new passwords. A response accepted by isOK logs the app out;
 * any other response shows the server's message. On API 21 and later, tinting uses each field's
 * backgroundTintList. Older versions use a state-based tint list and change the cursor through
 * reflection. setContentView must run before applySkinTint because the synthetic view properties
 * need the inflated layout.
 */
package com.evsarel.erpsys.ui.activity

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat

import com.alibaba.fastjson.JSONObject
import com.evsarel.App
import com.evsarel.getCurrentUser
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.common.utils.DrawableCompatUtil
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.yanzhenjie.nohttp.rest.Response
import kotlinx.android.synthetic.main.activity_changepwd.*

import java.lang.reflect.Field

class ChangePassWordActivity: TitleNavigationActivity(){
    /**
     * ColorStateList uses the first state set that matches, so order matters: a pressed, enabled
     * field gets pressed before the plain enabled entry can match, and the empty last set is the
     * fallback that returns normal. The colors array lines up index by index: pressed, focused
     * (enabled+focused), normal (enabled), focused (focused only), unable (window focused), normal
     * (default).
     */
    private fun createColorStateList(normal: Int, @ColorInt pressed: Int, focused: Int, unable: Int): ColorStateList {
        val colors = intArrayOf(pressed, focused, normal, focused, unable, normal)
        val states = arrayOfNulls<IntArray>(6)
        states[0] = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)
        states[1] = intArrayOf(android.R.attr.state_enabled, android.R.attr.state_focused)
        states[2] = intArrayOf(android.R.attr.state_enabled)
        states[3] = intArrayOf(android.R.attr.state_focused)
        states[4] = intArrayOf(android.R.attr.state_window_focused)
        states[5] = intArrayOf()
        return ColorStateList(states, colors)
    }
    fun applySkinTint() {
        if (Build.VERSION.SDK_INT >= 21) {
            etCurrentPWD.backgroundTintList = ColorStateList.valueOf(getSkinColor(R.color.colorPrimary))
            etRepeatPWD.backgroundTintList = ColorStateList.valueOf(getSkinColor(R.color.colorPrimary))
            etNewPWD.backgroundTintList = ColorStateList.valueOf(getSkinColor(R.color.colorPrimary))
        } else {
            // 低版本
            val color1 = getSkinColor(R.color.colorPrimary)
            // color1 fills the normal, pressed and window-focused slots, so only the focused
            // states show the accent color.
            val bg: ColorStateList? = createColorStateList(color1, color1, getSkinColor(R.color.colorAccent), color1)
            ViewCompat.setBackgroundTintList(etCurrentPWD, bg)
            ViewCompat.setBackgroundTintMode(etCurrentPWD, PorterDuff.Mode.DARKEN)

            // Unlike the other two fields, the repeat field gets a flat primary tint with no
            // state-based change.
            ViewCompat.setBackgroundTintList(etRepeatPWD, ColorStateList.valueOf(getSkinColor(R.color.colorPrimary)))
            ViewCompat.setBackgroundTintMode(etRepeatPWD, PorterDuff.Mode.DARKEN)
            ViewCompat.setBackgroundTintList(etNewPWD, bg)
            ViewCompat.setBackgroundTintMode(etNewPWD, PorterDuff.Mode.DARKEN)

            setCursorTint(etCurrentPWD, getSkinColor(R.color.colorPrimary))
            setCursorTint(etRepeatPWD, getSkinColor(R.color.colorPrimary))
            setCursorTint(etNewPWD, getSkinColor(R.color.colorPrimary))
            etCurrentPWD.background = null
            etRepeatPWD.background = null
            etNewPWD.background = null

        }

        // Runs on every API level, after the version-specific branch.
        DrawableCompatUtil.tintDrawable(etRepeatPWD, getSkinColor(R.color.colorPrimary))

        DrawableCompatUtil.tintImageView(idGetView(R.id.imgChange) as ImageView, getSkinColor(R.color.colorPrimary))
    }

    /**
     * Reads TextView's private cursor resource id, then the Editor's mCursorDrawable field. It
     * replaces that field with a two-element array holding the tinted copy of the drawable. Any
     * reflection or lookup failure is caught and ignored, so the cursor keeps its default look.
     */
    fun setCursorTint(editText: EditText, @ColorInt color: Int) {
        try {
            // 拿到 mCursorDrawableRes 字段
            var f: Field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            f.isAccessible = true
            // 拿到 mEditor 对象
            val resId: Int = f.getInt(editText)
            f = TextView::class.java.getDeclaredField("mEditor")
            f.isAccessible = true
            val editor = f.get(editText)
            f = editor.javaClass.getDeclaredField("mCursorDrawable")
            f.isAccessible = true

            // This check runs only after all three fields have been looked up, so a missing field
            // throws first and ends up in the catch.
            if (resId <= 0) { // 如果没有设置光标则不再改变其颜色
                return
            }
            val drawable = editText.context.resources.getDrawable(resId)
            if (drawable != null) {
                val tinted = DrawableCompatUtil.tintDrawable(drawable, ColorStateList.valueOf(color))
                // Both slots of the array hold the same tinted instance.
                f.set(editor, arrayOf(tinted, tinted))
            }
        } catch (ignored: Throwable) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_changepwd)
        supportToolbar()
        applySkinTint()
        setTitle("密码修改")
        // The checks run in this order: current, new, repeat, then a match test. The first check
        // that fails shows a toast and returns without sending a request. A blank check treats
        // whitespace-only input as empty, but the match test compares the raw text, so "abc " and
        // "abc" do not match.
        btCommintPWd.setOnClickListener {
            if (etCurrentPWD.text.toString().isNullOrBlank() == true) {
                ToastUtils.toastErrorInCenter("请输入当前密码")
                return@setOnClickListener
            }
            if (etNewPWD.text.toString().isNullOrBlank() == true) {
                ToastUtils.toastErrorInCenter("请输入新密码")
                return@setOnClickListener
            }
            if (etRepeatPWD.text.toString().isNullOrBlank() == true) {
                ToastUtils.toastErrorInCenter("请输入重复密码")
                return@setOnClickListener
            } else {
                if (etRepeatPWD.text.toString() != etNewPWD.text.toString()) {
                    ToastUtils.toastErrorInCenter("新密码与重复密码不一致")
                    return@setOnClickListener
                }
            }
            val url = Contact.getFullUrl(Contact.changePWd)
            val request = FastJsonRequest(url)
            val currentUser = getCurrentUser()
            // If there is no current user, currentUser?.staff_id is null and null is passed to
            // add.
            request.add("staff_id", currentUser?.staff_id)
            request.add("oldPassword", etCurrentPWD.text.toString())
            request.add("newPassword", etNewPWD.text.toString())

            // The dialog is shown before the request and dismissed in both callbacks.
            loadingDalog?.setText("提交中")
            loadingDalog?.show()
            this.request(request, object : ImplHttpResults<JSONObject> {
                override fun onFailed(what: Int, response: Response<JSONObject>) {
                    super.onFailed(what, response)
                    loadingDalog?.dismiss()
                    // Falls back to a fixed failure message when getMsg returns null.
                    ToastUtils.toastErrorInCenter(getMsg(response) ?: "修改失败")
                }

                override fun onSucceed(what: Int, response: Response<JSONObject>) {
                    loadingDalog?.dismiss()
                    // A successful HTTP response can still carry a rejection, so isOK decides
                    // between logging out and showing the message.
                    if (isOK(response)) {
                        App.instance.logout()
                    } else {
                        ToastUtils.toastErrorInCenter(getMsg(response))
                    }

                }

            })


        }

    }
}
