/*
 * Builds a home-page grid of order-count cards and routes taps on them to detail screens. refresh
 * either requests today's customer counts or empties the grid when the boss page is available. On
 * a successful reply, filterForms changes the inherited formList entries in place: it hides every
 * card, then shows and fills only those the user has access to. The visible subset then replaces
 * the adapter's data. Each refresh reuses and overwrites the same FormEntity objects.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment.Process_statistics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.ServerVersion
import com.evsarel.getCurrentUser
import com.evsarel.isBossPageAvailable
import com.evsarel.hasAccess
import com.evsarel.matchesCompanyName
import com.evsarel.common.CompanyName
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.L
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.StringUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.FormEntity
import com.evsarel.erpsys.entity.HomeCustmoerCountEntity
import com.evsarel.erpsys.ui.activity.TodayCustomerActivity
import com.evsarel.erpsys.ui.activity.homeDetails.LookBoardActivity
import com.evsarel.erpsys.ui.activity.homeDetails.PhotoOrderActivity
import com.evsarel.erpsys.ui.fragment.erpfragment.DefaultProcess
import com.yanzhenjie.nohttp.rest.Response

open class ProcessData_CityGarden constructor(context: Context) : DefaultProcess() {

 private val quickAdapter = object :QuickAdapter<FormEntity>(R.layout.item_home_list) {
   init {
    // Taps are routed by the card's key text, so these labels must match the keys created in
    // createFormList exactly.
    setOnItemClickListener { adapter, view, position ->
     val item = getItem(position)
     when (item?.key) {
      "拍照订单" -> {
       // For the Color company the photo-order card behaves like the default branch, opening
       // TodayCustomerActivity with a title, instead of PhotoOrderActivity.
       if (matchesCompanyName(CompanyName.Color)) {
        val i = Intent(view.context, TodayCustomerActivity::class.java)
        i.putExtra("title", item?.key)
        val b = Bundle()
        b.putString("title", item?.key ?: null)
        i.putExtras(b)
        view.context.startActivity(i)
       } else {
        val i = Intent(view.context, PhotoOrderActivity::class.java)
        view.context.startActivity(i)
       }
      }
      "看版订单" -> view.context.startActivity(Intent(view.context, LookBoardActivity::class.java))
      else -> {
       val intent = Intent(view.context, TodayCustomerActivity::class.java)
       intent.putExtra("title", item?.key)
       var bundle = Bundle()
       bundle.putString("title", item?.key ?: null)
       intent.putExtras(bundle)
       view.context.startActivity(intent)
      }
     }
    }
   }

   override fun convert(helper: BaseViewHolder, item: FormEntity) {
    helper.getView<ImageView>(R.id.img_icon).setImageResource(item.icon)
    helper.getView<TextView>(R.id.tv_text).text = item.key
    // A card with an empty count shows "0" rather than a blank value.
    helper.getView<TextView>(R.id.tv_values).text = if (StringUtils.empty(item.value)) "0" else item.value
   }

  }

  override fun getProcessAdapter(): RecyclerView.Adapter<*> {
   return quickAdapter
  }

  override fun refresh(ir: IRequst, callback: (() -> Unit)?) {
   // No request is made in the boss-page case; the list is simply cleared.
   if (!isBossPageAvailable()) {
    requestCustomerCount(ir)
   } else {
    quickAdapter.clean()
   }
  }

  override fun createFormList(): List<FormEntity> {

   return listOf(
    FormEntity("预约进店", icon = R.mipmap.icon_index_nav2, value = ""),
    FormEntity("拍照订单", icon = R.mipmap.icon_index_nav1, value = ""),
    FormEntity("看版订单", icon = R.mipmap.icon_index_nav3, value = ""),
    FormEntity("礼服订单", icon = R.mipmap.icon_index_nav4, value = ""),
    FormEntity("化妆订单", icon = R.mipmap.icon_index_nav5, value = ""),
    FormEntity("选片订单", icon = R.mipmap.icon_index_nav6, value = ""),
    FormEntity("取件订单", icon = R.mipmap.icon_index_nav7, value = "")
   )

  }

  fun getQuickAdapter(): QuickAdapter<FormEntity> {
   return quickAdapter
  }

  fun requestCustomerCount(erp: IRequst) {
   // The same date is passed as both range bounds, so the counts cover only today.
   val nowDate = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)
   // If there is no current user, empty strings are sent for the shop code and name.
   val url = Contact.getFullUrl(Contact.HOME_CUSTOMER_COUNT_Process, Contact.TOKEN, nowDate, nowDate, getCurrentUser()?.shop_code ?: "", getCurrentUser()?.shop_name ?: "")
   var request = JavaBeanRequest(url, HomeCustmoerCountEntity::class.java)
   erp.request(0, request, object : ImplHttpResults<HomeCustmoerCountEntity> {
    override fun onSucceed(what: Int, response: Response<HomeCustmoerCountEntity>) {
     var entity = response.get() as HomeCustmoerCountEntity
     // Only an OK reply replaces the data. A failed or non-OK reply leaves the cards from the
     // previous refresh on screen, because onFailed does nothing.
     if (entity.isOK()) {
      getQuickAdapter().setNewData(filterForms((response.get() as HomeCustmoerCountEntity).data))

     }
    }

    override fun onFailed(what: Int, response: Response<HomeCustmoerCountEntity>) {
    }

   }, false, false)
  }


  fun filterForms(dataBeans: List<HomeCustmoerCountEntity.DataBean>): List<FormEntity> {

   // Every card is hidden first, so a card stays hidden unless its access check below passes;
   // without this, a card shown on an earlier refresh would linger.
   formList.forEach {
    it.hide = true
   }
   // Keys are unique labels, so associateBy maps each label to its single entity, and changes made
   // through the map reach formList.
   val formMap = formList.associateBy { it.key } // key: formName, value: FormEntity (key顯
   // 示卡片主文本，value顯示卡片次文本)
   val data = dataBeans.firstOrNull() ?: HomeCustmoerCountEntity.DataBean()
   // 预约进店
   if (hasAccess("I50") && !ServerVersion.instance.isNewCrmGuestMode()) {
    val form = formMap["预约进店"]
    form?.hide = false
    form?.value = data.jkyycount
   }
   // 拍照订单
   if (hasAccess("I51")) {
    val form = formMap["拍照订单"]
    form?.hide = false
    form?.value = data.pzcount
   }

   // 礼服订单
   if (hasAccess("I54")) {
    // "礼服选款" is tried first; createFormList here only defines "礼服订单", so the fallback is what
    // matches.
    val form = formMap["礼服选款"] ?: formMap["礼服订单"]
    form?.hide = false
    form?.value = data.lfcount
   }
   //化妆订单
   if (hasAccess("I55")) {
    val form = formMap["化妆订单"]
    form?.hide = false
    form?.value = data.hzcount
   }
   // 选片订单
   if (hasAccess("I52")) {
    val form = formMap["选片订单"]
    form?.hide = false
    form?.value = data.xpcount
   }
   // 看版订单
   if (hasAccess("I53")) {
    val form = formMap["看版订单"]
    form?.hide = false
    form?.value = data.kbcount
   }
   // 取件订单
   if (hasAccess("I56")) {
    val form = formMap["取件订单"]
    form?.hide = false
    form?.value = data.qjcount
   }

   L.d("流程模块", JSON.toJSONString(formList))
   // Example: a user with only I51 and I53 gets two cards, 拍照订单 and 看版订单, in formList order.
   return formList.filter { !it.hide }
  }


 }
