/*
 * Draws each form entry of a home-menu list as a cell with a text label and an icon above it. The
 * cell width depends on how many entries the adapter holds. Up to four entries fill the parent
 * width, and more entries each get a fixed width of about a quarter of the screen.
 */
package com.evsarel.common.adapter

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.utils.ScreenUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.FormEntity

import solid.ren.skinlibrary.utils.SkinResourcesUtils

class FunctionalAdapter : QuickAdapter<FormEntity>(R.layout.item_home_menu_record, null) {
    override fun convert(helper: BaseViewHolder, item: FormEntity) {
        val roots: CoordinatorLayout = helper.getView(R.id.item_home_menu_record_rela)

        if(mData.size<=4){
            roots.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        }else{
            // For example, a 1080-pixel-wide screen gives 1080 / 4 - 5 = 265 pixels per cell.
            val w = ScreenUtils.getScreenWidth(roots.context) / 4 -5
            roots.layoutParams = RecyclerView.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        val v = helper.getView<TextView>(R.id.item_home_menu_record_tv)
            .apply {
                text = item.key

                val dr: Drawable =
                    SkinResourcesUtils.getDrawable(item.icon)

                // setCompoundDrawables needs explicit bounds, so the drawable's minimum size is
                // used as its drawn size.
                val bounds = Rect(0, 0, dr.minimumWidth, dr.minimumHeight)

                dr.bounds = bounds

                setCompoundDrawables(null, dr, null, null)
            }
    }
}
