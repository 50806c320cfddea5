/*
 * Shows one customer's tracking logs as a pull-to-refresh timeline list. setLayoutId reads the
 * customer bean from the "data" argument, and onViewCreated then builds the empty view, starts the
 * first load and wires up the refresh layout and RecyclerView. loadTrackLogs checks permissions,
 * posts the staff id, customer id and token, and on an OK response replaces every adapter row.
 * Each row shows its text, an optional remark image whose path goes through toAbsoluteUrl, and a
 * timeline line and dot chosen by position. A fresh-code event addressed to this class reloads the
 * list without a loading dialog.
 */
package com.evsarel.crmsys.ui.fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.evsarel.checkPermission
import com.evsarel.getUser
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.chat.ImageActivity
import com.evsarel.common.eventmsg.EventMsgWrapper
import com.evsarel.common.eventmsg.exeCode_Fresh
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.IHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.nohttp.ext.BaseRequest
import com.evsarel.common.ui.base.LazyFragment
import com.evsarel.common.utils.ImageGetterUtils
import com.evsarel.common.utils.L
import com.evsarel.crmsys.entitys.CRMCustmoerEntity
import com.evsarel.crmsys.entitys.TrackLogEntity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.evsarel.erpsys.ui.widget.ErrorView
import com.yanzhenjie.nohttp.rest.Response
import kotlinx.android.synthetic.main.trackingrecord_fragment_layout.*
import org.greenrobot.eventbus.Subscribe

/**
 * 追踪记录
 */
class TrackingRecordFragment : LazyFragment() {

    /**
     * Starts with no data, and rows are only ever replaced as a whole through updateAll in
     * loadTrackLogs.
     */
    val trackLogAdapter: QuickAdapter<TrackLogEntity.DataBean> = object : QuickAdapter<TrackLogEntity.DataBean>(R.layout.view_tracklog_item_layout, null) {
        override fun convert(holder: BaseViewHolder?, bean: TrackLogEntity.DataBean?) {
            // The position comes from searching the data list with equals, so if two rows compare
            // equal, both get the later index.
            val index = data.lastIndexOf(bean)
            val v_vertical = holder?.getView<View>(R.id.v_vertical)
            val iv_point = holder?.getView<ImageView>(R.id.iv_point)
            val tv_content = holder?.getView<TextView>(R.id.tv_content)
            val iv_img = holder?.getView<ImageView>(R.id.iv_img)
            //追踪时间
            tv_content?.setText("追踪时间:" + (bean?.sales_day ?: ""))
            tv_content?.append("\n追踪人:" + (bean?.sales_staff ?: ""))
            tv_content?.append("\n追踪结果:" + (bean?.tel_static ?: ""))
            tv_content?.append("\n客户意向:" + (bean?.customer_intention ?: ""))
            tv_content?.append("\n追踪备注:")
            // API 24 and above use the flags overload, while older versions use the legacy
            // overload with a leading space. Both pass an image getter bound to tv_content for
            // inline images in the remark.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_content?.append(Html.fromHtml(bean?.sales_remark ?: "", Html.FROM_HTML_MODE_LEGACY, ImageGetterUtils.MyImageGetter(mContext, tv_content), null))
            } else {
                tv_content?.append(Html.fromHtml(" " + (bean?.sales_remark ?: ""), ImageGetterUtils.MyImageGetter(mContext, tv_content), null))
            }


            // A null bean or a null or blank image path hides the image. Both branches set
            // visibility because row views are recycled.
            if (bean?.sales_remark_img?.isBlank() ?: true) {
                iv_img?.visibility = View.GONE
            } else {
                iv_img?.visibility = View.VISIBLE
                // bean is non-null here, because a null bean makes the check above true.
                val url = toAbsoluteUrl(bean!!.sales_remark_img)

                val options = RequestOptions()
                      .centerCrop()
                      .placeholder(R.drawable.box_default)
                      .error(R.drawable.box_default)
                      .priority(Priority.HIGH)
                      .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                // Tying the load to the fragment lets Glide follow its lifecycle.
                Glide.with(this@TrackingRecordFragment)
                      .load(url)
                      .apply(options)
                      .into(iv_img!!)

                // The viewer receives the normalized URL under the "uri" extra.
                iv_img?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent(this@TrackingRecordFragment.activity, ImageActivity::class.java)
                        intent.putExtra("uri", url)
                        startActivity(intent)
                    }
                })
            }

            // With three rows, indices 0 and 1 show the connector line and index 2 hides it.
            // INVISIBLE keeps the line's space in the layout. Only index 0 gets the selected dot.
            if (index != data.size - 1) {
                v_vertical?.visibility = View.VISIBLE
            } else {
                v_vertical?.visibility = View.INVISIBLE
            }
            if (index == 0) {
                iv_point?.setImageDrawable(resources.getDrawable(R.drawable.timeline_selected))
            } else {
                iv_point?.setImageDrawable(resources.getDrawable(R.drawable.timeline_normal))
            }
        }
    }

    /**
     * 消息
     */
    @Subscribe fun onEventMsg(event: EventMsgWrapper<String>) {
        // Matches only events whose msgType is this class's fully qualified name.
        if ((event.msgType as Any?) == TrackingRecordFragment::class.java.name && event.exeCode == exeCode_Fresh) {
            loadTrackLogs(false)
        }
    }

    /**
     * Set in setLayoutId. If it is null, the request sends the text "null" as the id.
     */
    private var customerData: CRMCustmoerEntity.DataBean? = null
    private var errorView: ErrorView? = null

    //处理一下url
    fun toAbsoluteUrl(oldurl: String): String {
        var temp = oldurl
        if (!(temp.startsWith("http", true) || temp.startsWith("https", true))) {
            if (temp.startsWith("/")) {
                temp = Contact.CRM + temp
            } else {
                var originPath = temp.substringBeforeLast("/", "")
                originPath = originPath.replace("https://", "", true)
                originPath = originPath.replace("https://", "", true)
                if (!originPath.contains(".")) {
                    temp = if (Contact.CRM.endsWith("/")) {
                        Contact.CRM + temp
                    } else {
                        Contact.CRM + "/" + temp
                    }
                }
            }

            if (!(temp.startsWith("http", true) || temp.startsWith("https", true))) {
                temp = "http://" + temp
            }
        }

        // Debug log of the original and resolved paths.
        L.d("路径： 原" + oldurl + " 新路径：" + temp)

        return temp
    }

    fun loadTrackLogs(doLoadingDialog: Boolean = true) {
        // Either permission is enough. When both are missing, the request is skipped and the empty
        // view says access is denied.
        if (!checkPermission("查看追踪记录") && !checkPermission("menu1512971583")) {
            errorView?.setEmptyText("无权查看")
            return
        }
        val url = Contact.getFullUrl("__CRM__/index/App/getTrackLog")
        val request = JavaBeanRequest(url, TrackLogEntity::class.java)
        request.add("staff_id", getUser()?.staff_id)
        request.add("id", customerData?.id.toString())
        request.add("token", getUser()?.token)

        // Rows change only when the HTTP call succeeds and the body reports isOK. Any other
        // outcome leaves the current rows in place.
        request(request, object : IHttpResults<TrackLogEntity> {
            override fun onSucceed(what: Int, response: Response<TrackLogEntity>) {
                if (response.isSucceed()) {
                    val trackLog = response.get() as TrackLogEntity
                    if (trackLog.isOK()) {
                        trackLogAdapter.updateAll((response.get() as TrackLogEntity).data)
                    }
                }
            }
        }, false, doLoadingDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        useEventBus()

        // A new empty view is created each time the view is built, and the adapter shows it while
        // it has no rows.
        errorView = ErrorView(context)
        errorView?.setEmptyText("暂无记录")

        //下载
        loadTrackLogs()

        // finishRefresh(3000) closes the indicator after 3000 ms, whether or not the reload has
        // finished.
        srl_fresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                refreshlayout.finishRefresh(3000)
                loadTrackLogs()
            }
        })

        trackLogAdapter.setEmptyView(errorView)
        recycler_view.adapter = trackLogAdapter
        recycler_view.layoutManager = LinearLayoutManager(context)
        // Row dividers are drawn in the skin's fresh_theme_huihuise color.
        recycler_view.addItemDecoration(BasicItemDecoration(getSkinColor(R.color.fresh_theme_huihuise)))
        srl_fresh.setEnableLoadMore(false)
    }

    /**
     * customerData is filled as a side effect of requesting the layout id, so the argument is read
     * whenever the layout is looked up.
     */
    override fun setLayoutId(): Int {
        customerData = arguments?.getParcelable("data")
        return R.layout.trackingrecord_fragment_layout
    }

    /**
     * Only defers to the base class.
     */
    override fun onDestroyView() {

        super.onDestroyView()
    }

}
