/*
 * Shows the schedule types as a list and sends each tapped row to its schedule screen after a
 * permission check. onCreate fills formItems with two or three rows. formAdapter renders them, and
 * its click listener uses the row position to pick a destination. Photo scheduling first fetches
 * the shop list through openPhotographSchedule and opens its screen only when that list has shops.
 * The rows are built once in onCreate, and onRefresh only ends the pull gesture.
 */
package com.evsarel.erpsys.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.evsarel.AppVersionType
import com.evsarel.ServerVersion
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.StringUtils
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.FormEntity
import com.evsarel.erpsys.entity.PhotoShopEntity
import com.evsarel.erpsys.ui.activity.scheme.ScheduleDressActivity
import com.evsarel.erpsys.ui.activity.scheme.ScheduleOptionPanelActivity
import com.evsarel.erpsys.ui.activity.scheme.SchedulePhotographActivity
import com.evsarel.getCurrentUser
import com.evsarel.hasAccess
import com.evsarel.isBossPageAvailable
import com.evsarel.isVersionType
import com.evsarel.reloadUser
import com.evsarel.setSessionKey
import com.evsarel.setToken
import com.yanzhenjie.nohttp.rest.Response

class ScheduleTypeActivity : DetailsListCommandActivity() {

    /**
     * This is the same list handed to formAdapter, so adding to it changes what is shown, and
     * click handling reads rows from it by position.
     */
    private val formItems = arrayListOf<FormEntity>()
    private val formAdapter =
        object : QuickAdapter<FormEntity>(R.layout.item_form, formItems) {
            override fun convert(helper: BaseViewHolder, item: FormEntity) {
                val ll = helper.getView<LinearLayout>(R.id.ll_item_form)
                val layoutParams = ll.layoutParams as RecyclerView.LayoutParams
                // Each row's top margin comes from its own marginTop in dp, converted to pixels
                // for the current screen.
                layoutParams.setMargins(0, DensityUtils.dp2px(ll.context, item.marginTop.toFloat()), 0, 0)

                val tvTitle = helper.getView<TextView>(R.id.tv_item_form_title)
                val tvContent = helper.getView<TextView>(R.id.tv_item_form_content)
                val ivIcon01 = helper.getView<ImageView>(R.id.iv_item_form_icon_01)

                tvTitle.text = item.key
                // An empty value hides the content view, so the row shows only its title.
                if (StringUtils.empty(item.value)) {
                    tvContent.visibility = View.GONE
                } else {
                    tvContent.visibility = View.VISIBLE
                    tvContent.text = item.value
                }

                ivIcon01.setImageDrawable(resources.getDrawable(item.icon))
                // A null flag becomes an empty string, so the append below then adds nothing.
                val flag = (if (item.flag != null) item.flag else "") as String
                // The red flag text is added only when this activity was started without a "title"
                // extra. If the content view was hidden above, the appended text stays hidden too.
                if (!intent.hasExtra("title")) tvContent.append(
                    MyString(flag.toString()).setColor(resources.getColor(com.evsarel.R.color.colorRed01))
                )
            }
        }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return formAdapter
    }

    fun getFormItems(): ArrayList<FormEntity> {
        return formItems
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getToolbar()?.setTitle("排程")

        formItems.add(FormEntity("拍照排程", R.drawable.ic_schedule_drawer_schedule, 2))
        formItems.add(FormEntity("选片排程", R.drawable.ic_schedule_form_two, 2))
        // The third row is added only when the server version is at least 4 and the app is not the
        // children version.
        if (ServerVersion.instance.isVersionNumberAtLeast(4) &&
            !isVersionType(AppVersionType.ChildrenVersion)
        ) formItems.add(FormEntity("礼服排程", R.drawable.ic_schedule_form_three, 2))
        // Branches are chosen by index, so the order of the adds above must match them. Position 2
        // can only be tapped when the third row was added.
        formAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putString("title", getFormItems()[position].key)
            if (position == 0) { // 拍照排程
                // The required access code depends on whether the ERP version matches.
                if (hasAccess(if (ServerVersion.instance.isErpVersionMatched()) "M3" else "M2"))
                    openPhotographSchedule(bundle)
                else
                    ToastUtils.snackbarShort("无查看拍照排程权限", "确定")
            } else if (position == 1) { // 选片排程
                if (hasAccess(if (isVersionType(AppVersionType.ChildrenVersion)) "M9" else "M6")) {
                    // Shop extras are filled from the reloaded user only when the boss page is
                    // available. Otherwise the next screen gets just the title.
                    if (isBossPageAvailable()) {
                        /* 预填当前用户的门店 */
                        bundle.putString("shopCode", reloadUser()?.shop_code)
                        bundle.putString("shopName", reloadUser()?.shop_name)
                    }
                    startActivity(ScheduleOptionPanelActivity::class.java, bundle)
                } else
                    ToastUtils.snackbarShort("无查看选片排程权限", "确定")
            } else if (position == 2) { // 礼服排程
                if (hasAccess("M18"))
                    startActivity(ScheduleDressActivity::class.java, bundle)
                else
                    ToastUtils.snackbarShort("无查看拍照礼服排程权限", "确定")
            }
        }
    }

    /**
     * Sends request number 8 for the shop list, built from the reloaded user's brandclass and
     * staff_id. The result is handled in the callback rather than returned.
     */
    fun openPhotographSchedule(bundle: Bundle) {
        request(
            8, JavaBeanRequest(
                Contact.getFullUrl(Contact.PHOTO_SHOP, Contact.TOKEN, reloadUser()?.brandclass, reloadUser()?.staff_id),
                PhotoShopEntity::class.java
            ), object : ImplHttpResults<PhotoShopEntity> {
                override fun onSucceed(what: Int, response: Response<PhotoShopEntity>) {
                    if ((response.get() as PhotoShopEntity).isOK()) {
                        // A response that is not OK, or an OK one with an empty list, falls
                        // through to the no-shop toast below.
                        if ((response.get() as PhotoShopEntity).data.size > 0) {
                            /* 遍历门店列表,是否有该用户的shop_code 有则不修改,无则获取门店列表第一条数据的shop_code */
                            val isExitCurrentUserShop =
                                (response.get() as PhotoShopEntity).data.any { bean ->
                                    bean.shop_code.equals(getCurrentUser()?.shop_code, true) &&
                                        bean.shop_name.equals(getCurrentUser()?.shop_name, true)
                                }
                            if (isExitCurrentUserShop.not()) {
                                // With no match, the first shop is stored through setToken and
                                // setSessionKey and passed on as extras. With a match, the bundle
                                // gets no shop extras.
                                setToken((response.get() as PhotoShopEntity).data[0]?.shop_code)
                                setSessionKey((response.get() as PhotoShopEntity).data[0]?.shop_name)

                                bundle.putString("shopCode", (response.get() as PhotoShopEntity).data[0]?.shop_code)
                                bundle.putString("shopName", (response.get() as PhotoShopEntity).data[0]?.shop_name)
                            }

                            startActivity(SchedulePhotographActivity::class.java, bundle)
                            // Returning here keeps the no-shop toast from showing after the screen
                            // opens.
                            return
                        }
                    }
                    ToastUtils.toastErrorInCenter("无拍摄店面")
                }

                override fun onFailed(what: Int, response: Response<PhotoShopEntity>) {
                }
            }, false, false
        )
    }

    /**
     * The list is built locally with nothing to reload, so the refresh is finished at once to stop
     * the spinner.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshLayout.finishRefresh()
    }

}
