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
import com.evsarel.crmsys.entitys.StaffEntity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.NativeSearchAutoCompleteText
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.yanzhenjie.nohttp.rest.Response
import org.greenrobot.eventbus.EventBus

class StaffActivity: BaseChooseListActivity<StaffEntity.DataBean>() {

    enum class Flag(private val title: String, private val value: String) {
        dj("登记人","dj"),
        sales("追踪人","sales"),
        sk("筛客人","sk"),
        reception("接待人","reception"),
        camera("摄影师","camera"),
        huazhuang("化妆师","huazhuang"),
        yindao("引导师","yindao");

        fun getTitle() = title

        fun getValue() = value
    }

    private val adapter = object : QuickAdapter<StaffEntity.DataBean>(R.layout.list_item_staff, null) {
        override fun convert(helper: BaseViewHolder, item: StaffEntity.DataBean) {
            val tv = helper.getView<TextView>(R.id.tv_title)
            tv.text = item.staffname
            selectedItems?.let {
                if (it.isNotEmpty()) {
                    if (it[0] == item) {
                        val drawable = resources.getDrawable(R.drawable
                                .ic_edit_done_white)
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumWidth)
                        tv.setCompoundDrawables(null, null, drawable, null)
                        tv.setBackgroundColor(resources.getColor(R.color.app_theme))
                    } else {
                        tv.background = null
                        tv.setCompoundDrawables(null, null, null, null)
                    }
                }
            }

        }
    }

    private val nativeSearch = object : NativeSearch<StaffEntity.DataBean>() {
        override fun match(key: String): MutableList<StaffEntity.DataBean> {
            val matched = ArrayList<StaffEntity.DataBean>()
            sourceData?.forEach {
                if (matchItem(key, it)) {
                    matched.add(it)
                }
            }
            return matched
        }

        override fun matchItem(key: String, t: StaffEntity.DataBean): Boolean {
            return (com.evsarel.common.utils.isMatch(key, t.staffname)
                    || com.evsarel.common.utils.isMatch(key, t.telephone))
        }
    }

    override fun reload() {
        val url = Contact.getFullUrl("__CRM__/index/App/getShopStaffs")
        matchedItems.clear()
        nativeSearch.sourceData?.clear()
        adapter.updateAll(matchedItems)
        val request = JavaBeanRequest(url, StaffEntity::class.java)
        request.add("is_belong", com.evsarel.getUser()?.is_belong)
        request.add("brandclass_id", com.evsarel.getUser()?.brandclass_id)
        request.add("shop_code", com.evsarel.getUser()?.shop_code)
        request.add("token", com.evsarel.getUser()?.token)
        request.add("flag", flag.getValue())
        request.add("staff_id", com.evsarel.getUser()?.staff_id?:"")
        request.add("department_id", com.evsarel.getUser()?.department_id?:"")
        request(request,object: ImplHttpResults<StaffEntity> {
            override fun onFailed(what: Int, response: Response<StaffEntity>) {
                loadSucceed(true, false)
            }
            override fun onSucceed(what: Int, response: Response<StaffEntity>) {
                matchedItems = (response.get() as StaffEntity?)?.data ?: ArrayList()
                nativeSearch.sourceData = matchedItems
                adapter.updateAll(matchedItems)
                loadSucceed(true, false)
            }
        })
    }

    private var flag:Flag = Flag.dj

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data = intent.getStringExtra("data")
        for (f in Flag.values()) {
            if (f.getValue() == data) {
                this.flag = f
                break
            }
        }

        setTitle(intent.getStringExtra("title")?:this.flag.getTitle())

        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).visibility = View.VISIBLE
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setTextChanged(object :
                OneKeyClearAutoCompleteText.TextChanged {
            override fun onTextChanged(text: Editable) {
                filterByKey(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            }
        })
        adapter.emptyView = emptyView
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setLeftDrawableClickListen(object:
                OneKeyClearAutoCompleteText.LeftDrawableClickListen {
            override fun onLeftDrawableClick() {
                filterByKey(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            }
        })
        setupItemClick()
        adapter.emptyView = emptyView
        emptyView.showLoading()
    }

    override fun commitSelection() {
        if (getMultiple()) {/*多选状态下可以选择多分模板*/
            EventBus.getDefault().post(selectedItems)
            /*单独封装包含意图的事件消息将其发出*/
            val wrapper = EventMsgWrapper<MutableList<StaffEntity.DataBean>>()
            wrapper.requestIntent = intent
            wrapper.msgType = selectedItems
            EventBus.getDefault().post(wrapper)
        } else {/*否则当前状态为单选，选择好后直接返回*/
            EventBus.getDefault().post(selectedItems[0])
            val wrapper = EventMsgWrapper<StaffEntity.DataBean>()
            wrapper.requestIntent = intent
            wrapper.msgType = selectedItems[0]
            EventBus.getDefault().post(wrapper)
        }
        this.onBackPressed()
    }

    fun getNativeSearch() = nativeSearch

    fun filterByKey(key: String) {
        if (key.isEmpty())
            matchedItems = nativeSearch.sourceData ?: ArrayList()
        else {
            emptyView.setEmptyText("未检索到匹配项")
            matchedItems = nativeSearch.match(findViewById<NativeSearchAutoCompleteText>
            (R.id.nsac_search).text.toString())
        }
        adapter.updateAll(matchedItems)
    }

    override fun getAdapter() = adapter
}
