package com.evsarel.crmsys.ui.actvity

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.eventmsg.EventMsgWrapper
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.isMatch
import com.evsarel.crmsys.entitys.ShopEntity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.NativeSearchAutoCompleteText
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.yanzhenjie.nohttp.rest.Response
import org.greenrobot.eventbus.EventBus

class PhotoShopActivity : BaseChooseListActivity<ShopEntity.DataBean>() {
    // Matches shops by pinyin against their shop name
    val ns: NativeSearch<ShopEntity.DataBean> = object : NativeSearch<ShopEntity.DataBean>() {
        public override fun match(key: String): List<ShopEntity.DataBean> {
            val list = ArrayList<ShopEntity.DataBean>()
            if (sourceData != null)
                for (shop in sourceData!!) {
                    if (matchItem(key, shop)) list.add(shop)
                }
            return list
        }

        public override fun matchItem(key: String, t: ShopEntity.DataBean): Boolean {
            return key.isMatch(t.shop_name)
        }
    }

    enum class Flag(val title: String, val value: String) {
        photo("拍照店", "photo"), intention("意向店", "intention")
    }

    private var flag = Flag.photo
    /**
     * adapter
     */
    override fun getAdapter() = adapter

    private val adapter: QuickAdapter<ShopEntity.DataBean> = object : QuickAdapter<ShopEntity.DataBean>(R.layout.item_employee_select, null) {

        override fun convert(helper: BaseViewHolder, item: ShopEntity.DataBean) {
            val textView = helper.getView<TextView>(R.id.tv_delete)
            textView.text = item.shop_name
            if (selectedItems?.isNotEmpty()!!)
                if (item == selectedItems?.get(0)) {
                    val drawable = resources.getDrawable(R.mipmap.ic_selected)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumWidth)
                    textView.setCompoundDrawables(null, null, drawable, null)
                    textView.setBackgroundColor(resources.getColor(R.color.white))
                } else {
                    textView.background = null
                    textView.setCompoundDrawables(null, null, null, null)
                }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            val data = intent.getStringExtra("data")
            for (flag in Flag.values()) {
                if (flag.value == data) {
                    this.flag = flag
                    break
                }
            }
            setTitle(intent.getStringExtra("title") ?: flag.title)
            findViewById<View>(R.id.nsac_search).visibility = View.VISIBLE
            findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setTextChanged(object : OneKeyClearAutoCompleteText.TextChanged {
                override fun onTextChanged(s: Editable) {
                    searchByKey(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
                }
            })
            adapter.emptyView = emptyView
            findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setLeftDrawableClickListen(object : OneKeyClearAutoCompleteText.LeftDrawableClickListen {
                override fun onLeftDrawableClick() {
                    searchByKey(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
                }
            })
        setupItemClick()
        adapter.emptyView = emptyView
        emptyView.showLoading()
    }

    override fun commitSelection() {
        if (getMultiple()) {
            EventBus.getDefault().post(selectedItems)
            val result = EventMsgWrapper<MutableList<ShopEntity.DataBean>?>()
            result.requestIntent = intent
            result.msgType = selectedItems
            EventBus.getDefault().post(result)
        } else {
            EventBus.getDefault().post(selectedItems!![0])
            val result = EventMsgWrapper<ShopEntity.DataBean?>()
            result.requestIntent = intent
            result.msgType = selectedItems!![0]
            EventBus.getDefault().post(result)
        }
        onBackPressed()
    }

    fun searchByKey(key: String) {
        if (key.length == 0) {
            matchedItems = ns.sourceData
            adapter.updateAll(matchedItems)
        } else {
            emptyView.setEmptyText("未检索到匹配项")
            matchedItems = ns.match(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            adapter.updateAll(matchedItems)
        }
    }   override fun reload() {
        val request = JavaBeanRequest(Contact.getFullUrl("__CRM__/index/App/getShop"), ShopEntity::class.java)
        matchedItems!!.clear()
        ns.sourceData?.clear()
        adapter.updateAll(matchedItems)
        request.add("shop_code", com.evsarel.getUser()?.shop_code)
        request.add("token", com.evsarel.getUser()?.token)
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        request.add("brandclass_id", com.evsarel.getUser()?.brandclass_id)
        request.add("flag", flag.value)
        request(request, object : ImplHttpResults<ShopEntity> {
            override fun onSucceed(what: Int, response: Response<ShopEntity>) {
                val result = response.get() as ShopEntity?
                matchedItems = result?.data ?: ArrayList()
                ns.sourceData = matchedItems
                adapter.updateAll(matchedItems)
                loadSucceed(true, false)
            }

            override fun onFailed(what: Int, response: Response<ShopEntity>?) {
                loadSucceed(true, false)
            }
        })    }

}
