/*
 * Builds a form screen from a JSON asset and shows it as a RecyclerView list, one row per JSON
 * object. onCreate reads the file named by getFormFileName, accepts either a bare array or an
 * object whose "item" field holds the array, and hands the rows to FormAdaputer. The adapter sends
 * each row to convertItem, which by default fills only type 0 rows through bindNormalItem. Row
 * taps go through bindItemClick to handleItemAction, which dispatches on the row's "action"
 * string. Subclasses can override these hooks and commintButtnClick, and they see user input
 * because edits and picks are written back into the same JSONobj rows.
 */
package com.evsarel.erpsys.ui.activity.optin

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bigkoo.alertview.AlertView
import com.bigkoo.alertview.OnItemClickListener
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ResourceUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.common.utils.L
import com.evsarel.common.utils.StringUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.evsarel.erpsys.ui.widget.ScrollEditText
import kotlinx.android.synthetic.main.activity_form_base.*

/**
 * 一个动态表单
 */

open class FormBaseActivity : TitleNavigationActivity() {

    // The adapter is created with no data; onCreate fills it once the asset is parsed.
    private val adapter = FormAdaputer(null)

    // Subclasses override this to handle actions other than "sex". Rows with no action, or an
    // unknown one, do nothing on tap.
    open fun handleItemAction(recel: RecyclerView, position: Int, value: JSONobj) {
        when (value.getString("action")) {
            "sex" -> showSexDialog(recel, value, position)
        }
    }

    fun bindItemClick(recel: RecyclerView, formAdaputer: FormAdaputer) {

        formAdaputer.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // The tapped position is relative to the data list. Adding the header count gives
                // the adapter position, so notifyItemChanged refreshes the right row when headers
                // are present.
                val value: JSONobj = adapter.getItem(position) as JSONobj
                handleItemAction(recel, position + formAdaputer.headerLayoutCount, value)
            }
        }
    }

    // Only type 0 is bound here. Types 1 and 2 are registered with their own layouts in
    // FormAdaputer but stay unbound unless a subclass overrides this.
    open fun convertItem(helper: BaseViewHolder, item: JSONobj) {
        val type = item.itemType
        when (type) {
            0 -> bindNormalItem(helper, item)
        }
    }

    // Subclasses choose the asset by overriding this or by calling setFormFileName before
    // super.onCreate, because onCreate reads the name only once.
    open fun getFormFileName(): String {
        return formFileName
    }

    open fun setFormFileName(formFileName: String) {
        this.formFileName = formFileName
    }

    fun bindNormalItem(helper: BaseViewHolder, item: JSONobj) {

        val icon: ImageView = helper.getView(R.id.imageview)
        val title: TextView = helper.getView(R.id.tv_title)
        val value: ScrollEditText = helper.getView(R.id.edittext_value)
        val line: View = helper.getView(R.id.line_bottom)
        val lineParams = line.layoutParams as RecyclerView.LayoutParams
        // Every property is set in both branches because row views are recycled; a margin left
        // over from an earlier row would otherwise stay.
        if (item.containsKey("offsetTop")) {
            lineParams.setMargins(0, item.getIntValue("offsetTop"), 0, 0)
        } else {
            lineParams.setMargins(0, 0, 0, 0)
        }

        val iconStr = item.getString("icon")
        title.text = item.getString("key")

        // A row whose "notNull" is "0" gets the NoNullTitle colour and, when it has no hint of its
        // own, a hint with the required suffix.
        if (item.containsKey("notNull") && item.getString("notNull").equals("0")) {
            title.setTextColor(getSkinColor(R.color.NoNullTitle))
        } else {
            title.setTextColor(getSkinColor(R.color.normaltitle))
        }

        if (null != iconStr && iconStr.isNotEmpty()) {
            icon.setImageDrawable(getSkinDrawable(resources.getIdentifier(iconStr, "drawable", packageName)))
        }

        // Drawables are cleared first so a recycled view doesn't keep an arrow from a row that had
        // an action. A non-empty action adds a right arrow to show that the row opens a picker.
        value.setCompoundDrawables(null, null, null, null)
        if (item.containsKey("action")) {

            if (!item.getString("action").isNullOrEmpty()) {
                val drawableRight = getSkinDrawable(R.drawable.arrow_expand_right)
                drawableRight!!.setBounds(0, 0, drawableRight.minimumWidth, drawableRight.minimumHeight)
                value.setCompoundDrawables(null, null, drawableRight, null)
            }
        }

        // An explicit "hint" takes priority. Otherwise the hint is built from "key", using the
        // select prefix when the row has a non-empty action and the input prefix when it does not.
        if (item.containsKey("hint")
                && !item.getString("hint").isNullOrEmpty()
        ) {
            value.hint = item.getString("hint")
        } else {
            if (item.containsKey("notNull") && item.getString("notNull").equals("0")) {

                if (item.containsKey("action")) {
                    if (!item.getString("action").isNullOrEmpty())
                        value.hint = ("请选择" + item.getString("key") + "(必选)")
                    else
                        value.hint = ("请输入" + item.getString("key") + "(必填)")
                } else {
                    value.hint = ("请输入" + item.getString("key") + "(必填)")
                }

            } else {
                var hint = item.getString("key")
                // Each "about" entry is appended after a slash. For example, key "Phone" with
                // about ["Mobile","Tel"] gives "Phone/Mobile/Tel" before the prefix is added.
                if (item.containsKey("about") && item.getJSONArray("about").size > 0) {
                    val arr = item.getJSONArray("about") as JSONArray
                    for (i in 0 until arr.size) {
                        hint += "/${arr.getString(i)}"
                    }
                    L.e("${item.getJSONArray("about").size}rei$hint")
                }

                if (item.containsKey("action")) {
                    if (!item.getString("action").isNullOrEmpty()) {
                        value.hint = ("请选择" + hint)
                    } else {
                        value.hint = ("请输入" + hint)
                    }
                } else {
                    value.hint = ("请输入" + hint)
                }

            }
        }

        // The length filter is reset to effectively unlimited before the type is applied. Without
        // this, a recycled view would keep the 11-character cap set for a "phone" row.
        value.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(Integer.MAX_VALUE))
        if (item.containsKey("inputType")) {
            val inputT = item.getString("inputType")

            if (inputT.equals("text", true)) {
                value.inputType = InputType.TYPE_CLASS_TEXT
            } else if (inputT.equals("phone", true)) {
                value.inputType = InputType.TYPE_CLASS_PHONE
                value.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
            } else if (inputT.equals("int", true) || inputT.equals("number", true)) {
                value.inputType = InputType.TYPE_CLASS_NUMBER
            } else if (inputT.equals("double", true) || inputT.equals("float", true) || inputT.equals("decimal", true)) {
                // The two flags add up to 2 + 8192 = 8194, a number field that accepts a decimal
                // point.
                value.inputType = InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL
            } else {
                // otherwise the value is taken as a raw input type number
                var n = InputType.TYPE_CLASS_TEXT
                // A value that isn't a named type is parsed as an InputType number, so "2" gives
                // TYPE_CLASS_NUMBER. Text that won't parse falls back to TYPE_CLASS_TEXT.
                try {
                    n = Integer.parseInt(inputT)
                } catch (e: Exception) {

                }
                value.inputType = n
            }
        }

        // "minLine" above 1 makes the field multi-line. Anything else, missing or not, gives a
        // single line.
        if (item.containsKey("minLine") && item.getIntValue("minLine") > 1) {
            value.minLines = item.getIntValue("minLine")
            value.setSingleLine(false)
        } else {
            value.minLines = 1
            value.setSingleLine()
        }

        if (item.containsKey("maxLine") && item.getIntValue("maxLine") > 0) {
            val max = item.getIntValue("maxLine")
            value.maxLines = max

            if (max > 0) {
                value.maxLines = max
            } else {
                value.maxLines = 1
            }

        }

        // The watcher from this view's previous binding is stored in its tag and removed before
        // setText. Otherwise the text set here would be written into the previously bound row's
        // JSONobj.
        if (null != value.tag && value.tag is TextWatcher) {
            value.removeTextChangedListener(value.tag as TextWatcher)
        }

        val valueStr = item.getString("value")
        value.setText(StringUtils.safetyString(valueStr))

        value.setSelection(StringUtils.safetyString(valueStr).length)

        // Only an "editable" value of "0" allows interaction. With an action, typing is off and
        // taps go to the parent row, which opens the picker. Without one, typing is allowed and
        // each change is copied into item["value"]. Any other value makes the field read-only.
        if (item.containsKey("editable") && item.getString("editable")!!.equals("0")) {

            if (item.containsKey("action") && !item.getString("action").isNullOrEmpty()) {
                value.setEditEnable(false)
                value.isParentClick = true
            } else {
                value.setEditEnable(true)
                value.isParentClick = false
                val textWatcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        val str = s.toString()
                        item["value"] = str
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                }
                // The watcher is added after setText, so filling in the stored value does not fire
                // it. It is kept in the tag so the next binding can remove it.
                value.addTextChangedListener(textWatcher)
                value.tag = textWatcher
            }
        } else {
            value.isParentClick = false
            value.setEditEnable(false)
        }
        // "Left", matched without regard to case, gives left alignment, and any other non-empty
        // value gives right alignment. A missing or empty value gives left alignment.
        if (item.containsKey("valueGravity") && !item.getString("valueGravity").isNullOrEmpty()) {

            val gravity = item.getString("valueGravity")
            if (gravity.equals("Left", true)) {
                value.gravity = Gravity.LEFT
            } else {
                value.gravity = Gravity.RIGHT
            }
        } else {
            value.gravity = Gravity.LEFT
        }
    }

    // Called after the keyboard is hidden when the submit button is tapped. It does nothing here;
    // subclasses override it to read the filled-in rows.
    open fun commintButtnClick() {}

    fun showSexDialog(recel: RecyclerView, value: JSONobj, position: Int) {
        // The keyboard is hidden first so it doesn't cover the action sheet.
        KeyboardUtils.hideSoftInput(getmContextView())
        val gender = AlertView(getString(R.string.select_gender),
                null,
                getString(R.string.select_gender_cancel),
                null,
                resources.getStringArray(R.array.gender_array),
                this@FormBaseActivity,
                AlertView.Style.ACTIONSHEET,
                OnItemClickListener { sender, which ->

                    if (which == 1) {
                        // Choices 0 and 1 each write their gender string into the row's "value"
                        // and refresh that row, so bindNormalItem shows the new text. Any other
                        // value leaves the row unchanged.
                        if (value.containsKey("value")) {
                            value["value"] = "女"
                        } else {
                            value["value"] = "女"
                        }

                        val adapter = recel.adapter
                        if (null != adapter) {
                            adapter.notifyItemChanged(position)
                        }
                    } else if (which == 0) {
                        if (value.containsKey("value")) {
                            value["value"] = "男"
                        } else {
                            value["value"] = "男"
                        }
                        val adapter = recel.adapter
                        if (null != adapter) {
                            adapter.notifyItemChanged(position)
                        }
                    }
                })
        gender.setMarginBottom(60)
        gender.show()
    }

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_form_base)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportToolbar()

        // The asset may be a bare JSON array or an object with an "item" array. With any other
        // root, jsonList stays null and the list starts empty.
        val json = ResourceUtils.readAssets2String(getFormFileName())

        val json_t = JSON.parse(json)
        var jsonList: List<JSONobj>? = null
        if (json_t is JSONArray) {
            jsonList = JSON.parseArray(json, JSONobj::class.java)

        } else if (json_t is JSONObject) {
            jsonList = JSON.parseArray(json_t.getString("item"), JSONobj::class.java)
        }

        adapter.setNewData(jsonList)

        val recel = recycler

        recel.setAdapter(adapter)
        recycler!!.setLayoutManager(LinearLayoutManager(this))

        val controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down)
        recycler!!.setLayoutAnimation(controller)

        recycler!!.addItemDecoration(BasicItemDecoration(getSkinColor(R.color.lightgrey)))

        // Taps are wired after the adapter is attached so the same RecyclerView is passed to
        // handleItemAction for later row refreshes.
        bindItemClick(recel, adapter)

        btn_submint_order.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                KeyboardUtils.hideSoftInput(v)
                commintButtnClick()
            }
        })

    }

    // Default asset name, used unless a subclass overrides getFormFileName or calls
    // setFormFileName.
    private var formFileName = "form_test.json"

    // An inner class, so convert can hand off to the activity's overridable convertItem. The init
    // block maps item types 0, 1 and 2 to their layouts.
    inner class FormAdaputer(list: List<JSONobj>?) : BaseMultiItemQuickAdapter<JSONobj, BaseViewHolder>(list) {
        init {
            addItemType(0, R.layout.item_normal)
            addItemType(1, R.layout.item_recycler_view)
            addItemType(2, R.layout.item_recycler_view_vertical)
        }

        override fun convert(helper: BaseViewHolder, item: JSONobj) {
            this@FormBaseActivity.convertItem(helper, item)
        }
    }
}
