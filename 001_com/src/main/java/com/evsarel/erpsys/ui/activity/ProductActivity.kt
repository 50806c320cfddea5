/*
 * Shows a searchable product list from the server and lets the user build a cart of cloned product
 * entries, then submits that cart to an order. Three lists are shared: matchedItems is what the
 * main list shows, ns.sourceData is the full loaded list, and cartList holds the cart copies. Plus
 * taps change both the list item's count and its cart copy. The bottom-sheet dialog edits only
 * cartList, and closing it rebuilds the list counts from the cart. Every cart change must be
 * followed by updateSummary, which needs initShoppingDialog to have run first.
 */
package com.evsarel.erpsys.ui.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evsarel.getCurrentUser
import com.evsarel.common.adapter.BaseRecyclerAdapter
import com.evsarel.common.adapter.RecyclerHolder
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.StringUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.ProductEntity
import com.evsarel.erpsys.entity.ProductEntity.DataBean
import com.evsarel.erpsys.entity.SimpleEntity
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.NativeSearchAutoCompleteText
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.rest.Response

import org.greenrobot.eventbus.EventBus

/**
 * Product picker screen; the generic base supplies matchedItems, emptyView, request, loadSucceed
 * and showLoadFailure used below.
 */
class ProductActivity : BaseChooseListActivity<ProductEntity.DataBean>() {
    /**
     * Created once by initShoppingDialog and reused on each tap of the cart button.
     */
    var shoppingCartDialog: BottomSheetDialog? = null
    /**
     * Bound to matchedItems; refresh is used to swap in a new list after search or reload.
     */
    var productAdapter: BaseRecyclerAdapter<DataBean>? = null
    /* 购物车内的商品信息，各商品信息类为从商品列表之中复制而来，但是随购物车修改而各自变化 */
    private val cartList = mutableListOf<DataBean>()
    /* 原型搜索 */
    val ns: NativeSearch<DataBean> = ProductActivityNsClosure()
    /* 浮窗的底部显示布置 */
    private var popAdapter: BaseRecyclerAdapter<DataBean>? = null
    private var popRecyclerView: RecyclerView? = null
    /**
     * lateinit fields inside the dialog layout, assigned in initShoppingDialog; updateSummary
     * reads them, so it must not run before that method.
     */
    lateinit var tvPopProductSumInfo: TextView
    lateinit var btnPopDeleteAll: TextView
    lateinit var tvPopAddProduct: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_product
    }

    /**
     * initShoppingDialog runs before anything else because the click handlers set up below call
     * updateSummary, which uses the dialog's lateinit views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initShoppingDialog()
        // The bottom bar's submit button does nothing while the cart is empty; submitCart relies
        // on that check.
        findViewById<TextView>(R.id.tv_add_product).setOnClickListener {
            if (cartList.size > 0) submitCart()
        }
        setTitle(intent.getStringExtra("title") ?: "产品")
        // Rows use item.number as the count badge; this count lives on the list entry, separate
        // from the cart copy's number.
        productAdapter = object : BaseRecyclerAdapter<DataBean>(findViewById(R.id.recycler_view), matchedItems, R.layout.item_product_purchase) {
            override fun convert(holder: RecyclerHolder, item: DataBean, position: Int, isScrolling: Boolean) {
                if (isScrolling) return
                val tvItemName = holder.getView(R.id.add_pur_name) as TextView
                val btnDecrease = holder.getView(R.id.add_pur_count) as TextView
                val cartMinus = holder.getView(R.id.add_pur_Minus) as ImageButton
                val cartNumber = holder.getView(R.id.add_pur_number) as TextView
                val cartAdd = holder.getView(R.id.add_pur_Add) as ImageButton
                tvItemName.text = item.getItem_name()
                tvItemName.append("\n¥:" + item.getItem_price())
                // Example: the first tap sets item.number from 0 to 1 and adds a clone with number
                // 1; a second tap makes both 2.
                cartAdd.setOnClickListener {
                    animateFlyToCart(cartAdd)
                    item.number += 1
                    val inCart = cartList.find { c -> c.id == item.id }
                    if (inCart != null) {
                        inCart.number += 1
                    } else {
                        val it = item.clone()
                        it.number = 1
                        // A new cart copy starts with now_price equal to the list price; only the
                        // cart copy's price can later be edited.
                        it.setNow_price(it.getItem_price().toString())
                        cartList += it
                    }
                    // Redraws just this row so the count badge and minus button appear.
                    notifyItemChanged(position)
                    updateSummary()
                }
                if (item.number > 0) {
                    cartNumber.visibility = View.VISIBLE
                    cartMinus.visibility = View.VISIBLE
                    cartNumber.text = "${item.number}"
                } else {
                    cartNumber.visibility = View.GONE
                    cartMinus.visibility = View.GONE
                }
                if (item.number > 0) {
                    cartNumber.visibility = View.VISIBLE
                    cartNumber.text = "${item.number}"
                    cartMinus.visibility = View.VISIBLE
                    // Lowers the list count and, through decreaseCartItem, the cart copy; that
                    // copy is removed when its count reaches zero.
                    cartMinus.setOnClickListener {
                        item.number -= 1
                        decreaseCartItem(item.id)
                        updateSummary()
                        // A full refresh is used here so the row hides its badge once the count
                        // drops to 0.
                        notifyDataSetChanged()
                    }
                }
            }
        }
        // Typing and tapping the left icon both rerun the filter on the field's current text.
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).run {
            visibility = View.VISIBLE
            setTextChanged(object : OneKeyClearAutoCompleteText.TextChanged {
                override fun onTextChanged(s: Editable) {
                    filterProducts(this@ProductActivity.findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
                }
            })
            setLeftDrawableClickListen(object : OneKeyClearAutoCompleteText.LeftDrawableClickListen {
                override fun onLeftDrawableClick() {
                    filterProducts(this@ProductActivity.findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
                }
            })
        }
        findViewById<RecyclerView>(R.id.recycler_view).run {
            adapter = getAdapter()
        }
        setupItemClick()
        // Reloads the cart rows from cartList before showing the sheet, so edits made in the main
        // list appear.
        findViewById<ImageButton>(R.id.img_shopping).setOnClickListener {
            if (popAdapter != null) {
                popAdapter?.refresh(cartList)
                popAdapter?.notifyDataSetChanged()
                shoppingCartDialog?.show()
            }
        }
    }

    /**
     * Silently returns unless the intent carries both order_id and customerId.
     */
    fun submitCart() {
        if (!this.intent.hasExtra("order_id") || !this.intent.hasExtra("customerId")) return
        val orderId = this.intent.extras!!.getString("order_id")
        val customerId = this.intent.extras!!.getString("customerId")
        val products = StringBuilder()
        // Each entry is encoded as id|count|integer price followed by ';'; for example, id 5 ×2 at
        // "30" and id 8 ×1 at "15" give "5|2|30;8|1|15" once the last ';' is removed.
        for (cart in cartList) {
            products.append(cart.getId()).append("|").append(cart.number).append("|").append(StringUtils.toInt(cart.getNow_price())).append(";")
        }
        // Both callers check that cartList is non-empty, so there is always a trailing ';' to
        // delete here.
        products.deleteCharAt(products.lastIndexOf(";"))
        val url = Contact.getFullUrl(Contact.ADD_PRODUCT2,
                Contact.TOKEN, orderId, customerId, products.toString(), 0, 0,
                getCurrentUser()?.getShop_code(),
                getCurrentUser()?.getShop_name(),
                getCurrentUser()?.getBrandclass_id(),
                getCurrentUser()?.brandclass,
                getCurrentUser()?.staff_id,
                getCurrentUser()?.staffname,
                getCurrentUser()?.main_position_name
        )
        request(0, JavaBeanRequest(url, SimpleEntity::class.java), object : ImplHttpResults<SimpleEntity> {
            override fun onSucceed(what: Int, response: Response<SimpleEntity>) {
                val `object` = response.get() as SimpleEntity
                // On an OK reply, broadcasts the "freshProduct" string on the default EventBus and
                // leaves the screen; a failed request leaves the screen and cart as they were.
                if (`object`.isOK) {
                    EventBus.getDefault().post("freshProduct")
                    onBackPressed()
                }
            }

            override fun onFailed(what: Int, response: Response<SimpleEntity>) {

            }
        }, false, true)

    }

    /**
     * Attaches the adapter and a new LinearLayoutManager each time it is called; onCreate,
     * loadProducts and reload all go through it.
     */
    override fun getAdapter(): BaseRecyclerAdapter<DataBean>? {
        findViewById<RecyclerView>(R.id.recycler_view).let {
            it.adapter = productAdapter
            it.layoutManager = LinearLayoutManager(this)
        }
        return productAdapter
    }
    /**
    初始化购物车信息
     */
    private fun initShoppingDialog() {
        // Guard so the sheet, its views and popAdapter are built only once.
        if (shoppingCartDialog != null) return
        findViewById<LinearLayout>(R.id.ll_sum).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.img_shopping)?.visibility = View.VISIBLE
        shoppingCartDialog = BottomSheetDialog(this)
        // Closing the sheet zeroes every list count and adds back each cart copy's count. Example:
        // a product added 3 times in the list and reduced to 1 in the sheet shows 1 after closing.
        shoppingCartDialog?.setOnDismissListener {
            // 关闭时处理，将关闭前购物车信息提交至产品列表之中
            resetCartNumbers()
            for (product in cartList) {
                val id = product.id
                // Searches the full list when loaded, so products hidden by the current filter
                // also get their counts; it falls back to matchedItems otherwise.
                for (newProduct in ns.sourceData ?: matchedItems) {
                    if (newProduct.id == id) {
                        newProduct.number += product.number
                        break
                    }
                }
            }
            productAdapter?.notifyDataSetChanged()
            updateSummary()

            it.dismiss()
        }
        val contentView = this.layoutInflater.inflate(R.layout.dialog_product_cart, null)
        tvPopProductSumInfo = contentView.findViewById<View>(R.id.tv_product_sum_info) as TextView
        tvPopAddProduct = contentView.findViewById<View>(R.id.tv_add_product) as TextView
        btnPopDeleteAll = contentView.findViewById<View>(R.id.produce_del) as TextView
        // Clears only the cart; the list's count badges are rebuilt from the empty cart when the
        // sheet closes.
        btnPopDeleteAll.setOnClickListener {
            cartList.clear()
            popAdapter?.refresh(cartList)
            updateSummary()
        }
        tvPopAddProduct.setOnClickListener {
            if (cartList.size > 0) submitCart()
        }
        popRecyclerView = contentView.findViewById(R.id.purchase_recyclev_list)
        // Must come after popRecyclerView is assigned, since the adapter is built on that view.
        productShoppingCart()
        popRecyclerView?.addItemDecoration(BasicItemDecoration(resources.getColor(R.color.photo_form_divider)))
        shoppingCartDialog?.setContentView(contentView)
    }
    /**
     * 统计购物车内商品的数量与总价并刷新显示
     */
    fun updateSummary() {
        // Totals count and value as the sum of each cart copy's now_price × number. Example: 2 at
        // "10" plus 1 at "5" shows "¥:25.0" and 3 items, because price is a Double.
        var num = 0
        var price = 0.0
        for (p in cartList) {
            num += p.number
            price += StringUtils.toDouble(p.getNow_price()) * p.number
        }
        // The same text is written to the activity's bottom bar (looked up null-safely) and to the
        // sheet's own copy.
        findViewById<TextView>(R.id.tv_product_sum_info)?.run {
            this.text = "¥:$price"
            this.append("\n共计${num}件商品")
        }
        tvPopProductSumInfo.text = "¥:$price"
        tvPopProductSumInfo.append("\n共计${num}件商品")
        tvPopAddProduct.background = null
        findViewById<TextView>(R.id.tv_add_product)?.background = null
        // An empty cart greys both submit buttons and hides delete-all; any item highlights them
        // and shows delete-all.
        if (num == 0) {
            tvPopAddProduct.setBackgroundColor(resources.getColor(R.color.product_cart_empty))
            findViewById<TextView>(R.id.tv_add_product)?.setBackgroundColor(resources.getColor(R.color.product_cart_empty))
            btnPopDeleteAll.visibility = View.GONE
        } else {
            btnPopDeleteAll.visibility = View.VISIBLE
            tvPopAddProduct.setBackgroundColor(resources.getColor(R.color.highlight_text))
            findViewById<TextView>(R.id.tv_add_product)?.setBackgroundColor(resources.getColor(R.color.highlight_text))
        }
    }

    /**
     * 搜索相关
     */
    fun filterProducts(key: String) {
        // An empty key restores the full list, so matchedItems then refers to the same list as
        // ns.sourceData.
        if (key.isEmpty()) {
            matchedItems = ns.sourceData ?: mutableListOf()
            productAdapter?.refresh(matchedItems)
        } else {
            emptyView.setEmptyText("未检索到匹配项")
            // Matches on the search field's current text; both callers pass that same text as key.
            matchedItems = ns.match(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            productAdapter?.refresh(matchedItems)
        }
    }
    /**
     * 减少购物车内对应产品的数量
     */
    fun decreaseCartItem(id: Int) {
        // 获取当前的信息
        var position = -1
        // Keeps the last index of an entry with this id, so if duplicates existed, the later one
        // is the one changed.
        for (p in cartList) {
            if (p.getId() == id) {
                position = cartList.lastIndexOf(p)
            }
        }
        if (position >= 0) {
            // Example: a count of 2 becomes 1; a count of 1 removes the entry instead of keeping
            // it at 0.
            val num = cartList[position].number - 1
            if (num > 0) {
                cartList[position].number = num
            } else {
                cartList.removeAt(position)
            }
        }
    }
    /**
     * 重设产品列表内全部商品的数量
     */
    fun resetCartNumbers() {
        // Zeroes counts in both the shown list and the full list, which may hold different objects
        // after filtering.
        if (matchedItems != null)
            for (p in matchedItems!!) {
                p.number = 0
            }
        ns.sourceData?.forEach { p -> p.number = 0 }


    }

    /**
     * Loads the product list for the current user's shop code.
     */
    private fun loadProducts() {
        val url = Contact.getFullUrl(Contact.PRODUCT, Contact.TOKEN, getCurrentUser()?.getShop_code())
        request(0, JavaBeanRequest(url, ProductEntity::class.java), object : ImplHttpResults<ProductEntity> {
            override fun onSucceed(what: Int, response: Response<ProductEntity>) {
                var isSuccess: Boolean = (response.get() as ProductEntity).isOK
                // Ends the loading state whether or not the reply is OK.
                loadSucceed(true, false)
                if (isSuccess) {
                    // matchedItems becomes a fresh copy of the data and ns.sourceData points to
                    // that same list, so the cart is cleared to match the new entries.
                    matchedItems = ArrayList((response.get() as ProductEntity).getData())
                    ns.sourceData = matchedItems
                    cartList.clear()
                    updateSummary()
                    getAdapter()?.refresh(matchedItems)
                }
            }
            override fun onFailed(what: Int, response: Response<ProductEntity>) {
                showLoadFailure(true)
            }
        }, false, false)
    }
    /**
     * Empties both lists and the shown rows before fetching again; the two lists may be the same
     * object.
     */
    override fun reload() {
        matchedItems.clear()
        ns.sourceData?.clear()
        getAdapter()?.refresh(matchedItems)
        loadProducts()
    }

    /**
     * 初始化部分
     */
    private fun productShoppingCart() {
        // 购买商品列表 浮窗内的适配器。这里cartList为可变的性质
        popAdapter = object : BaseRecyclerAdapter<DataBean>(popRecyclerView, cartList, R.layout.item_product_purchase) {
            // Binding is skipped while scrolling and outside a layout pass.
            override fun convert(holder: RecyclerHolder, item: DataBean, position: Int, isScrolling: Boolean) {
                if (isScrolling) return
                // 仅在布局计算过程中绑定条目
                if (!recyclerView.isComputingLayout) return
                val tvItemName = holder.getView(R.id.add_pur_name) as TextView
                val tvItemCount = holder.getView(R.id.add_pur_count) as TextView
                val btnItemMinus = holder.getView(R.id.add_pur_Minus) as ImageButton
                val tvItemNumber = holder.getView(R.id.add_pur_number) as TextView
                val btnItemAdd = holder.getView(R.id.add_pur_Add) as ImageButton
                // The price cell shows now_price as an integer, and tapping it opens the price
                // editor once the count is above 0.
                tvItemCount.text = "¥:" + StringUtils.toInt(item.getNow_price())
                tvItemCount.setOnClickListener { }
                tvItemName.text = item.getItem_name();
                tvItemName.append(MyString("\n原价¥:"))
                val itemNowPrice = StringUtils.safetyString(item.getNow_price())
                // The original price is struck through when now_price's text differs from
                // item_price's string form, marking an edited price.
                if (itemNowPrice == "" + item.getItem_price())
                    tvItemName.append(MyString("" + item.getItem_price()))
                else {
                    tvItemName.append(MyString("" + item.getItem_price()).setDeletLine())
                }
                // Adding here changes only the cart copy; the main list's count catches up when
                // the sheet closes.
                btnItemAdd.setOnClickListener {
                    // 增加事件
                    item.number += 1
                    // 这里购物车内的数量与浮窗内的数量同步
                    cartList[position].number = item.number
                    // 刷新
                    popAdapter?.notifyDataSetChanged()
                    // 当前购物车对应商品的修改
                    updateSummary()
                }
                if (item.number > 0) {
                    tvItemNumber.visibility = View.VISIBLE
                    tvItemNumber.text = "" + item.number
                    tvItemCount.setOnClickListener {
                        showChangePrice(position)
                    }
                    btnItemMinus.visibility = View.VISIBLE
                    btnItemMinus.setOnClickListener {
                        // 减少事件
                        item.number -= 1
                        // At zero the entry is removed and the whole list is refreshed, because
                        // later positions shift down by one.
                        if (item.number == 0) {
                            // 刷新整个列表
                            cartList.removeAt(position)
                            popAdapter?.refresh(cartList)
                        } else {
                            // 同步数量并刷新
                            cartList[position].number = item.number
                            popAdapter?.notifyDataSetChanged()
                        }
                        // 当前购物车的产品信息更改 以及更新总数
                        updateSummary()
                    }
                } else {
                    // Any entry bound with a count of 0 or less is dropped from the cart and the
                    // sheet.
                    cartList.remove(item)
                    popAdapter?.remove(position)
                }
            }
        }

    }

    /**
     * Prefills the current price as an integer with the cursor at the end; confirming stores the
     * typed text converted to an integer, so "15" becomes now_price "15", then redraws the sheet
     * and totals.
     */
    fun showChangePrice(position: Int) {
        val contentView = this.layoutInflater.inflate(R.layout.dialog_product_price, null)
        val editText = contentView.findViewById<EditText>(R.id.dialog_price)
        editText.setText("" + StringUtils.toInt(cartList[position].getNow_price()))
        // 移动光标至文本框末尾
        editText.setSelection(editText.getText().toString().length)
        AlertDialog.newBuilder(this)
                .setTitle("产品价格修改:")
                .setView(contentView)
                .setMessage(cartList[position].getItem_name())
                .setPositiveButton("确定") { dialog, which ->
                    if (editText.text.toString() != null) {
                        val nowPrice = editText.text.toString()
                        cartList[position].setNow_price("" + StringUtils.toInt(nowPrice))
                        popAdapter?.notifyDataSetChanged()
                        updateSummary()
                    }
                }.setNegativeButton("取消") { _, _ -> }
                .show()
    }

    /**
     * 点击商品的飞入逻辑
     */
    private val tempPosition = FloatArray(2)
    /**
     * Adds a 15dp copy of the plus icon to rl_root. With no layout rules it sits at the root's
     * top-left, so its translation equals coordinates relative to the root.
     */
    private fun animateFlyToCart(target: ImageView) {
        val moveView = ImageView(this)
        moveView.setImageDrawable(target.drawable)
        // 开始点
        val size = DensityUtils.dp2px(moveView.context, 15f)
        val params = RelativeLayout.LayoutParams(size, size)
        findViewById<RelativeLayout>(R.id.rl_root)?.addView(moveView, params)
        val parentLocation = IntArray(2)
        findViewById<RelativeLayout>(R.id.rl_root)?.getLocationInWindow(parentLocation)
        val startLoc = IntArray(2)
        target.getLocationInWindow(startLoc)
        // 终点
        val endLoc = IntArray(2)
        findViewById<ImageButton>(R.id.img_shopping)?.getLocationInWindow(endLoc)
        // 刚开始飞入时的起始位置(绝对位置 - 父控件位置)
        val startX = (startLoc[0] - parentLocation[0] + target.width / 2).toFloat()
        val startY = (startLoc[1] - parentLocation[1] + target.height / 2).toFloat()
        // 运动轨迹最终点(绝对位置 - 父控件位置)
        val endX = (endLoc[0] - parentLocation[0] + (findViewById<ImageButton>(R.id.img_shopping)?.width?:0) / 5).toFloat()
        val endY = (endLoc[1] - parentLocation[1]).toFloat()
        val path = Path()
        path.moveTo(startX, startY)
        // The control point sits at the horizontal midpoint and the start height, so the icon arcs
        // sideways before dropping. Example: start (100,800) and end (300,1500) give control
        // (200,800).
        path.quadTo((startX + endX) / 2, startY, endX, endY)
        val mPathMeasure = PathMeasure(path, false)
        // Animates distance along the curve from 0 to its length over 500 ms at constant speed,
        // placing the icon at that point on each frame.
        val valueAnimator = ValueAnimator.ofFloat(0f, mPathMeasure.length)
        valueAnimator.duration = 500
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val value = animation.animatedValue as Float
            // 获取当前点坐标封装到tempPosition
            // boolean getPosTan(float distance, float[] pos, float[] tan) ：
            // 传入一个距离distance(0<=distance<=getLength)，然后会计算当前距离的坐标点和切线，
            // pos会自动填充上坐标。
            mPathMeasure.getPosTan(value, tempPosition, null)
            // 移动的商品图片（动画图片）的坐标设置为该点的坐标
            moveView.translationX = tempPosition[0]
            // tempPosition is one shared buffer, but each frame reads it immediately after
            // getPosTan fills it.
            moveView.translationY = tempPosition[1]
        })
        valueAnimator.start()
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Removes the flying copy from the layout once it reaches the cart.
                findViewById<RelativeLayout>(R.id.rl_root)?.removeView(moveView)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }
}
