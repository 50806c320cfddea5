/*
 * Supplies the card list for the Rome variant, choosing one of two fixed lists by whether the app
 * runs as the children version.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment.Process_statistics

import android.content.Context

import com.evsarel.AppVersionType
import com.evsarel.isVersionType
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.FormEntity

/**
 * 本地数据流程数据生成
 */
class ProcessData_Rome constructor(context: Context) : ProcessData(context) {

  override fun createFormList(): List<FormEntity> {

    // The children version gets six cards, including makeup but no dress card. Otherwise there are
    // seven cards, and the dress card is labelled 礼服选款 rather than 礼服订单; that is the label the
    // dress lookup in ProcessData_CityGarden.filterForms tries first.
    if (isVersionType(AppVersionType.ChildrenVersion)) {
      // 童装模式
      return listOf(

        FormEntity("预约进店", icon = R.mipmap.icon_index_nav2, value = ""),
        FormEntity("拍照订单", icon = R.mipmap.icon_index_nav1, value = ""),
        FormEntity("化妆订单", icon = R.mipmap.icon_index_nav5, value = ""),
        FormEntity("看版订单", icon = R.mipmap.icon_index_nav3, value = ""),
        FormEntity("选片订单", icon = R.mipmap.icon_index_nav6, value = ""),
        FormEntity("取件订单", icon = R.mipmap.icon_index_nav7, value = ""))

    }
    else {
      return listOf(
        FormEntity("预约进店", icon = R.mipmap.icon_index_nav2, value = ""),
        FormEntity("拍照订单", icon = R.mipmap.icon_index_nav1, value = ""),
        FormEntity("看版订单", icon = R.mipmap.icon_index_nav3, value = ""),
        FormEntity("礼服选款", icon = R.mipmap.icon_index_nav4, value = ""),
        FormEntity("化妆订单", icon = R.mipmap.icon_index_nav5, value = ""),
        FormEntity("选片订单", icon = R.mipmap.icon_index_nav6, value = ""),
        FormEntity("取件订单", icon = R.mipmap.icon_index_nav7, value = ""))

    }
  }

}
