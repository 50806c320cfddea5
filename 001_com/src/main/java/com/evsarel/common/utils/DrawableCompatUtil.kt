/*
 * Tints drawables and views in two ways: by setting an SRC_ATOP color filter, or by wrapping with
 * DrawableCompat and setting a tint list. The `$tint` overloads all funnel into the ColorStateList
 * version, turning a single color into a one-state list. It also formats a packed color int as a
 * "#rrggbb" string and places a skin-resolved drawable on one side of a TextView.
 */
package com.evsarel.common.utils

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.core.graphics.drawable.DrawableCompat

import com.evsarel.App

import solid.ren.skinlibrary.utils.SkinResourcesUtils

object DrawableCompatUtil {

    @JvmStatic
    fun tintDrawable(drawable: Drawable, color: Int): Drawable {
        val wrappedDrawable = DrawableCompat.wrap(drawable)
        if (null != wrappedDrawable) {
            // SRC_ATOP paints the color only where the drawable is opaque, so its shape and alpha
            // survive while its colors are replaced.
            wrappedDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
        return wrappedDrawable
    }

    @JvmStatic
    fun tintDrawableRes(drawableRes: Int, color: Int): Drawable {
        // Resolves the resource through App.instance, so the application instance must already
        // exist when this is called.
        val drawable = App.instance.resources.getDrawable(drawableRes)
        return DrawableCompatUtil.tintDrawable(drawable, color)
    }

    fun `$tint`(
            originDrawable: Drawable,
            tintColor: Int,
            tintMode: PorterDuff.Mode?
    ): Drawable {
        return `$tint`(originDrawable, ColorStateList.valueOf(tintColor), tintMode)
    }

    fun convertColor(color: Int): String {
        // `and` and `shr` share precedence and apply left to right, so the mask comes before the
        // shift. For 0xFF336699: R=0x33, G=0x66, B=0x99, giving "#336699"; the alpha byte is
        // dropped.
        val R = color and 0xff0000 shr 16
        val G = color and 0x00ff00 shr 8
        val B = color and 0x0000ff
        val defaultColor = "#"
        // %02x pads each channel to two lowercase hex digits, so 5 becomes "05".
        return StringBuffer(defaultColor).append(String.format("%02x", R)).append(String.format("%02x", G)).append(String.format("%02x", B)).toString()
    }

    /**
     * @param position 0,左;1,上;2,右;,3,下
     */
    fun skinDrawable2View(
        tv: TextView,
        @DrawableRes resId: Int,
        @IntRange(from = 0, to = 3) position: Int = 0
    ) {
        val lineDraw = SkinResourcesUtils.getDrawable(resId)
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized to
        // its minimum width and height.
        lineDraw.setBounds(0, 0, lineDraw.minimumWidth, lineDraw.minimumHeight)
        // Any position outside 0..3 falls back to the left side, like 0; each branch also clears
        // the other three sides.
        when (position) {
            0 -> tv.setCompoundDrawables(lineDraw, null, null, null)
            1 -> tv.setCompoundDrawables(null, lineDraw, null, null)
            2 -> tv.setCompoundDrawables(null, null, lineDraw, null)
            3 -> tv.setCompoundDrawables(null, null, null, lineDraw)
            else -> tv.setCompoundDrawables(lineDraw, null, null, null)
        }
    }

    fun tintImageView(
            imageView: ImageView,
            tintColor: Int
    ) {
        val drawable = imageView.drawable
        // Mutates the view's current drawable in place; a view without a drawable throws a
        // NullPointerException here.
        drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
        imageView.setImageDrawable(drawable)
    }

    @JvmOverloads
    fun `$tint`(
            originDrawable: Drawable,
            colorStateList: ColorStateList,
            tintMode: PorterDuff.Mode? = null
    ): Drawable {
        val wrappedDrawable = DrawableCompat.wrap(originDrawable)
        // A null tintMode leaves the wrapped drawable's existing tint mode unchanged.
        if (null != tintMode) {
            DrawableCompat.setTintMode(wrappedDrawable, tintMode)
        }
        DrawableCompat.setTintList(wrappedDrawable, colorStateList)
        return wrappedDrawable
    }

    fun `$tint`(
            originDrawable: Drawable,
            tintColor: Int
    ): Drawable {
        return `$tint`(originDrawable, ColorStateList.valueOf(tintColor))
    }

    fun tintDrawable(drawable: Drawable, colors: ColorStateList): Drawable {
        val wrappedDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTintList(wrappedDrawable, colors)
        return wrappedDrawable
    }

    fun tintDrawable(imageView: ImageView, color: Int): Drawable {
        // The view's drawable is not wrapped; the filter is applied to it directly, and that same
        // drawable is returned.
        val wrappedDrawable = imageView.drawable
        wrappedDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        return wrappedDrawable
    }

    @JvmStatic
    fun tintDrawable(textView: TextView, color: Int) {
        val drawables = textView.compoundDrawables
        // compoundDrawables holds left, top, right and bottom, with null for empty sides, hence
        // the safe call.
        for (drawable in drawables) {
            drawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }

    }
}
