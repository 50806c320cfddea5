/*
 * Screen for submitting or changing a dress scheme: it shows a four-row form (dress type, pick
 * date, pick time, order note), lists history orders, and posts the form as JSON. `buildForms`
 * fixes the row order, and `canSubmit` and `submit` depend on it: row 0 must be the type and the
 * last row must be the note. `submit` picks the add or change endpoint from `isNewScheme` and
 * builds the body from `changeOrder`, `schemeData` and user info. On success it records the
 * operation, closes the order search screen, posts a refresh event and finishes.
 */
package com.evsarel.erpsys.ui.activity.scheme_commint

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.App
import com.evsarel.getUserInfo
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.StringUtils
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.FormEntity
import com.evsarel.erpsys.entity.SearchDressOrderEntity
import com.evsarel.erpsys.entity.SimpleEntity
import com.evsarel.erpsys.entity.TodayDressEntity
import com.evsarel.erpsys.presenter.OperatingRecord
import com.evsarel.erpsys.ui.activity.optin.DressTypeActivity
import com.evsarel.erpsys.ui.activity.search.SearchDressSchemeOrderActivity
import com.evsarel.erpsys.ui.widget.ScrollEditText
import com.yanzhenjie.nohttp.rest.Response

import org.greenrobot.eventbus.EventBus

class SchemeDressCommintActivity :
  SchemeCommintActivity<SearchDressOrderEntity.DataBean, TodayDressEntity.DataBean>() {

  /**
   * Renders each history order into two text views with the remark view hidden; the values are
   * appended in the subtitle colour after plain labels.
   */
  private val adapter =
    object : QuickAdapter<SearchDressOrderEntity.DataBean>(R.layout.item_change_order, null) {
      override fun convert(
        helper: BaseViewHolder, item: SearchDressOrderEntity.DataBean
      ) {
        val tvTarget = helper.getView<TextView>(R.id.tv_target)
        val tvType = helper.getView<TextView>(R.id.tv_type)
        helper.getView<TextView>(R.id.remark).visibility = View.GONE
        tvTarget.text = "拍照类型:"
        tvTarget.append(
          MyString(StringUtils.safetyString(item.phototype)).setTextColor(
            tvTarget.resources.getColor(
              R.color.subtitle
            )
          )
        )
        tvTarget.append("\n礼服类型:")
        tvTarget.append(
          MyString(StringUtils.safetyString(item.phtotdress_type)).setTextColor(
            tvTarget.resources.getColor(R.color.subtitle)
          )
        )
        tvType.text = "拍照日期:"
        // `photodate` is parsed with `RB_DATE_TIME_SYMBOL` but `targetdate` below with
        // `JUST_DAY_NUMBER`, so the two fields arrive in different formats and both are cut to the
        // day.
        tvType.append(MyString(
          DateUtil.String2String(
            StringUtils.safetyString(item.photodate),
            DateTemplate.RB_DATE_TIME_SYMBOL, DateTemplate.ONLY_DAY
          )
        ).setTextColor(
          tvTarget.resources.getColor(
            R.color.subtitle
          )
        ).setTextSize(12))
        tvType.append("\n挑选时间:")
        tvType.append(
          MyString(
            DateUtil.String2String(
              StringUtils.safetyString(item.targetdate),
              DateTemplate.JUST_DAY_NUMBER, DateTemplate.ONLY_DAY
            )
          ).setTextColor(tvTarget.resources.getColor(R.color.subtitle)).setTextSize(
            12
          )
        )
      }
    }

  override fun canSubmit(): Boolean {
    // Row 0 is the dress type row added first in `buildForms`; an empty or null value blocks
    // submission with a toast.
    if (formAdapter.getItem(0)?.value.isNullOrEmpty()) {
      ToastUtils.showImageToastCenter("请选择类型")
      return false
    }
    return true
  }

  override fun buildForms(): List<FormEntity> {
    val forms = arrayListOf<FormEntity>()
    forms += FormEntity("礼服类型").apply {
      hint = "请选择挑选类型"
      icon = R.drawable.ic_type
      mustFill = true
      isOption = true
    }
    forms += FormEntity("挑选日期").apply {
      icon = R.drawable.ic_book
      // The date row only shows `schemeData.choosedate` reformatted as a hint; it is not editable.
      hint = DateUtil.String2String(
        schemeData?.choosedate, DateTemplate.JUST_DAY_NUMBER, DateTemplate.YEAR_MONTHE_DAY_TEXT
      )
    }
    forms += FormEntity("挑选时间").apply {
      // The time row's hint is `pctime` with a colon inserted at offset 2.
      hint = StringUtils.insert(schemeData?.pctime, ":", 2)
      icon = R.drawable.ic_time
    }
    forms += FormEntity("订单备注").apply {
      hint = "请填写订单备注"
      editEnabled = true
      icon = R.drawable.ic_note
    }
    return forms
  }

  override fun getTitleName(): String {
    // Registering the row click here is a side effect of asking for the title; only row 0 reacts,
    // by opening the type picker.
    formAdapter.setOnItemClickListener { _, _, position ->
      if (position == 0) {
        startActivity(DressTypeActivity::class.java)
      }
    }
    return "礼服排程"
  }

  override fun createHistoryAdapter(): RecyclerView.Adapter<*> {
    // Reloads the adapter with the current `historyOrders` each time the base class asks for it.
    adapter.updateAll(historyOrders)
    return adapter
  }

  override fun submit() {
    // `day` is computed once and reused for the URL, the `choosedate` body field and the change
    // record.
    val day: String? = DateUtil.String2String(
      schemeData?.choosedate, DateTemplate.JUST_DAY_NUMBER, DateTemplate.ONLY_DAY
    )
    val url = if (isNewScheme) {
      Contact.getFullUrl(Contact.ADD_DRESS_SCHEME, Contact.TOKEN, day, getUserInfo()?.shop_code)
    } else {
      Contact.getFullUrl(Contact.CHANGE_DRESS_SCHEME, Contact.TOKEN, day, getUserInfo()?.shop_code)
    }
    // Reads the note from the last form row's edit view; this depends on the note staying last in
    // `buildForms` and its view being bound.
    val rightest = formAdapter.getViewByPosition(
      formAdapter.data.size - 1, R.id.et_content
    ) as ScrollEditText
    val request = JavaBeanRequest(
      url, SimpleEntity::class.java
    )
    // Copies `changeOrder` into a JSON object through a serialize/parse round trip. When that
    // object has fields, the form values overwrite them and the whole object is sent. When it is
    // null or empty, only the form fields are added one by one.
    val obj = JSON.parseObject(JSON.toJSONString(changeOrder))
    if (obj?.isEmpty() == false) {
      obj["username"] = getUserInfo()?.staffname
      obj["usershopcode"] = getUserInfo()?.shop_code
      obj["usershopname"] = getUserInfo()?.shop_name
      obj["ordernote"] = "${rightest.text}"
      obj["pcday"] = schemeData?.choosedate
      obj["pctime"] = schemeData?.pctime
      obj["phtotdress_type"] = formAdapter.getItem(0)?.value
      request.addBody(obj)
    } else {
      request.addBodyJson("username", getUserInfo()?.staffname)
      request.addBodyJson("usershopcode", getUserInfo()?.shop_code)
      request.addBodyJson("usershopname", getUserInfo()?.shop_name)
      request.addBodyJson("ordernote", "${rightest.text}")
      request.addBodyJson("pcday", schemeData?.choosedate)
      request.addBodyJson("pctime", schemeData?.pctime)
      request.addBodyJson("phtotdress_type", formAdapter.getItem(0)?.value)
    }
    // These two fields are added in both branches, after the object or fields above.
    request.addBodyJson("choosedate", day)
    request.addBodyJson("dresschoosetime", schemeData?.pctime)
    // Converts the accumulated body fields to JSON, so it must come after every `addBody` or
    // `addBodyJson` call.
    request.param2Json()

    val o = object : ImplHttpResults<SimpleEntity> {
      override fun onSucceed(index: Int, response: Response<SimpleEntity>) {
        val o = response.get() as SimpleEntity
        if (o.isOK) {
          // A new scheme records the whole request with type 1. A change records a map from old to
          // new values with type 2.
          if (isNewScheme) {
            OperatingRecord.get().recordRequest(
              historyOrders?.get(0)?.orderid, request, title.toString(), 1
            )
          } else {
            // old value -> new value
            val map = mutableMapOf<String, String>()
            // Keys are old values, so equal old values collide and the later entry wins. For
            // example, a missing type and a missing date both become the key "", and only the date
            // entry survives.
            map[changeOrder?.phtotdress_type ?: ""] = formAdapter.data[0].value ?: ""
            map[changeOrder?.choosedate ?: ""] = day ?: ""
            map[changeOrder?.dresschoosetime ?: ""] = schemeData?.pctime ?: ""
            // The old value comes from `photonote` while the new one is the note typed into the
            // last row.
            map[changeOrder?.photonote ?: ""] = "${rightest.text}" ?: ""
            OperatingRecord.get().recordChanges(
              historyOrders?.get(0)?.orderid, map, title.toString(), 2
            )
          }
          // Closes the search screen that led here and broadcasts the refresh string before
          // closing this screen.
          App.instance.finishActivity(
            SearchDressSchemeOrderActivity::class.java
          )
          EventBus.getDefault().post("refresh_scheme_information")
          finish()
        } else ToastUtils.toastErrorInCenter(getMsg(response))
      }

      override fun onFailed(
        index: Int, response: Response<SimpleEntity>
      ) {
      }
    }
    this.request(123, request, o, true, true)
  }
}
