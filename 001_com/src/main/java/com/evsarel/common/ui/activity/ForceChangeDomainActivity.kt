package com.evsarel.common.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.erpsys.R

class ForceChangeDomainActivity : TitleNavigationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_change_domain)
        supportToolbar()
        setTitle("域名修改")
        val localOa = Contact.OA.toLowerCase().replace("http://", "")
        val localMc = Contact.MC.toLowerCase().replace("http://", "")
        val localErp = Contact.ERP.toLowerCase().replace("http://", "")

        findViewById<EditText?>(R.id.et_oa_domain)!!.setText(localOa)
        findViewById<EditText?>(R.id.et_mc_domain)!!.setText(localMc)
        findViewById<EditText?>(R.id.et_erp_domain)!!.setText(localErp)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.add(Menu.NONE, Menu.FIRST, Menu.NONE, "保存")
            ?.setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    Contact.OA = "http://" + findViewById<EditText?>(R.id.et_oa_domain)!!.text.trim()
                    Contact.MC = "http://" + findViewById<EditText?>(R.id.et_mc_domain)!!.text.trim()
                    Contact.ERP = "http://" + findViewById<EditText?>(R.id.et_erp_domain)!!.text.trim()
                    KeyboardUtils.hideSoftInput(findViewById<EditText?>(R.id.et_erp_domain)!!)
                    // Contact is written before leaving, so these values take effect; leaving
                    // without the Save action keeps the old addresses.
                    onBackPressedSupport()
                    return true
                }
            })
            ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

}
