/*
 * Base screen for creating or changing a scheme: subclasses supply the title, the form fields, the
 * history list adapter, the submit check and the submit action. onCreate reads the intent extras
 * into schemeData, changeOrder and historyOrders, builds the form rows, then sets the title and
 * binds the history and form lists. readIntent must run before updateTitle, because the title
 * suffix depends on newScheme. Selection events delivered on the main thread through EventBus
 * overwrite the first form row's value and redraw only that row.
 */
package com.evsarel.erpsys.ui.activity.scheme_commint

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.ServerVersion
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.eventmsg.BaseMsg
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.common.utils.StringUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.common.OptionHelp
import com.evsarel.erpsys.entity.DressTypeEntity
import com.evsarel.erpsys.entity.FormEntity
import com.evsarel.erpsys.entity.OptionPanelTypeEntity
import com.evsarel.erpsys.entity.PhotoTypeEntity
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.evsarel.erpsys.ui.widget.ScrollEditText
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class SchemeCommintActivity<S : Parcelable, K : Parcelable> : TitleNavigationActivity() {
    var schemeData: K? = null
        private set
    var historyOrders: ArrayList<S>? = null
        private set
    var changeOrder: S? = null
        private set
    val isNewScheme: Boolean
        get() = newScheme
    /**
     * Set only in readIntent: true when the intent carries no "change_scheme_order" extra.
     */
    private var newScheme: Boolean = false
    /**
     * Starts empty and is handed to formAdapter at construction; readIntent replaces it and pushes
     * the new list with updateAll. The event handlers index forms[0], so they throw if buildForms
     * returned an empty list.
     */
    private var forms: List<FormEntity> = ArrayList()

    /**
     * Binds one row per FormEntity: the icon, an optional must-fill marker, editability, the key
     * as the title, and either the value or the hint.
     */
    val formAdapter: QuickAdapter<FormEntity> = object : QuickAdapter<FormEntity>(R.layout.item_forms, forms) {
        override fun convert(helper: BaseViewHolder?, form: FormEntity?) {
            val title = helper?.getView<View>(R.id.title) as TextView
            val etContent = helper?.getView<View>(R.id.et_content) as ScrollEditText
            val iconView = helper?.getView<ImageView>(R.id.iv_icon)
            // form.icon must be a non-null drawable resource id; the !! throws otherwise.
            iconView!!.setImageDrawable(resources.getDrawable(form?.icon!!))
            if (form?.mustFill!!) {
                val drawable = resources.getDrawable(R.drawable.ic_must_fill)
                // setCompoundDrawables draws a drawable with the bounds it already has, so they
                // are set to its minimum size first.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                etContent.setCompoundDrawables(null, null, drawable, null)
            }
            // Editable rows are fixed at exactly three lines. Other rows have editing turned off
            // and pass taps to the parent.
            if (form?.editEnabled!!) {
                etContent.minLines = 3
                etContent.maxLines = 3
                etContent.isFocusableInTouchMode = true
                etContent.isFocusable = true
            } else {
                etContent.setEditEnable(false)
                etContent.isParentClick = true
            }

            title.text = form!!.key
            // Example: a value of "" or null leaves the text unset and shows the hint; a value of
            // "A" shows "A".
            if (StringUtils.empty(form.value)) {
                etContent.hint = StringUtils.safetyString(form.hint)
            } else {
                etContent.setText(StringUtils.safetyString(form.value))
            }
        }
    }

    abstract fun getTitleName(): String

    /**
     * 构建表格的字段定义列表
     */
    abstract fun buildForms(): List<FormEntity>

    abstract fun canSubmit(): Boolean
    abstract fun createHistoryAdapter(): RecyclerView.Adapter<*>


    private fun readIntent() {
        // Each extras!! read throws if the activity was started without extras.
        schemeData = intent.extras!!.getParcelable<K>("schemeData")

        changeOrder = intent.extras!!.getParcelable("change_scheme_order")
        // Example: with no change order extra, newScheme is true and the title gets the "(新增)"
        // suffix; with one, it gets "(修改)".
        newScheme = if (changeOrder == null) true else false

        historyOrders = intent.extras!!
                .getParcelableArrayList("scheme_hisory_order")


        // 表格的字段
        forms = buildForms()
        formAdapter.updateAll(forms)
    }

    fun updateTitle() {
        // The add or change suffix is added only when the server's ERP version is reported as not
        // matched.
        if (!ServerVersion.instance.isErpVersionMatched()) {
            if (newScheme) {
                title = getTitleName() + "(新增)"
            } else {
                title = getTitleName() + "(修改)"
            }
        } else {
            title = getTitleName()
        }
    }

    open fun setupRecyclerViews() {
        val rvScheduledHistory: RecyclerView? = findViewById(R.id.rv_scheduled_history)
        // Both lists are nullable lookups, so a layout without one of these ids skips its setup.
        rvScheduledHistory?.addItemDecoration(BasicItemDecoration(
                resources.getColor(R.color.divider_color)))
        rvScheduledHistory?.layoutManager = LinearLayoutManager(baseContext)
        rvScheduledHistory?.adapter = createHistoryAdapter()

        val rvForms: RecyclerView? = findViewById(R.id.rv_list)
        rvForms?.layoutManager = LinearLayoutManager(baseContext)
        rvForms?.adapter = formAdapter
        rvForms?.addItemDecoration(BasicItemDecoration(
                resources.getColor(R.color.divider_color)))
        // Binds the adapter to the form list again by id, after the adapter was already set on it
        // above.
        formAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_list))
    }

    // ================= 提交 =================
    abstract fun submit()

    // ================= 生命周期 =================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_brief)
        useEventBus()
        supportToolbar()
        readIntent()
        updateTitle()
        setupRecyclerViews()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // A single always-visible item with id 1. Its listener returns true in every case, so the
        // tap counts as handled even when canSubmit rejects it.
        menu?.add(0, 1, 1, "提交")
                ?.setEnabled(true)
                ?.setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener {
                    if (canSubmit()) {
                        submit()
                    }
                    true
                })
                ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        return super.onCreateOptionsMenu(menu)
    }

    // ================= EventBus =================
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(baseMsg: BaseMsg<*>) {
        // The tag decides which entity type singleChecked is cast to; any other tag is ignored. A
        // mismatched type throws ClassCastException.
        when (baseMsg.urlTag) {
            OptionHelp.UrlTag.OPTION_PANEL_TYPE_SET -> {
                var selectedOptionPanel = baseMsg.singleChecked as OptionPanelTypeEntity.DataBean
                forms[0].value = selectedOptionPanel.selectordername
                formAdapter.notifyItemChanged(0)
            }

            OptionHelp.UrlTag.PHOTO_TYPE_SET -> {
                var selectedPhotoType = baseMsg.singleChecked as PhotoTypeEntity.DataBean
                forms[0].value = selectedPhotoType.phototype
                formAdapter.notifyItemChanged(0)
            }

            else -> {
            }
        }
    }

    /**
     * A separate subscriber for dress type selections; it also writes into the first form row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(dress: DressTypeEntity.DataBean) {
        forms[0].value = dress.phototdresstype
        formAdapter.notifyItemChanged(0)

    }
}
