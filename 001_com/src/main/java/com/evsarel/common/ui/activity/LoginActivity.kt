package com.evsarel.common.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.view.View
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils
import com.evsarel.CompanyID
import com.evsarel.ServerVersion
import com.evsarel.applyDomains
import com.evsarel.common.FingerprintUtil
import com.evsarel.common.ui.activity.login.ILogin
import com.evsarel.common.ui.activity.login.Login
import com.evsarel.common.ui.base.BaseActivity
import com.evsarel.common.utils.AppUtil
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.CompanyDomainEntity
import com.evsarel.getCompanyId
import com.evsarel.getLoginName
import com.evsarel.saveCompanyData
import com.evsarel.setCompanyDomains
import com.evsarel.setCompanyId
import com.evsarel.setCompanyName
import com.yanzhenjie.alertdialog.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 登录：公司ID、用户名、密码。先按公司ID取公司各系统的域名，再登录
 */
class LoginActivity : BaseActivity(), ILogin {

    var fingerprintUtil: FingerprintUtil? = null
    var popupWindow: Dialog? = null

    private val etCompanyId by lazy { findViewById<EditText>(R.id.company_id) }
    private val etName by lazy { findViewById<EditText>(R.id.et_name) }
    private val etPassword by lazy { findViewById<EditText>(R.id.password) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        setContentView(R.layout.activity_login)
        fingerprintUtil = FingerprintUtil(this)

        etCompanyId.setText(getCompanyId() ?: "")
        etName.setText(getLoginName())
        etPassword.setOnLongClickListener(PasswordLongClickListener(this))
        findViewById<Button>(R.id.bt_login).setOnClickListener { attemptLogin() }
        findViewById<View>(R.id.tv_how_obtain_id).setOnClickListener(HowToObtainIdClickListener)
        findViewById<TextView>(R.id.tv_current_version).text = "版本 " + AppUtil.getVersionName(this)
        val fingerprint = findViewById<View>(R.id.tvFingerprintLogin)
        if (SPUtils.getInstance().getString("FingerprintEnable").isNotEmpty()) {
            fingerprint.visibility = View.VISIBLE
            fingerprint.setOnClickListener(FingerprintClickListener(this))
        }
        if (!SPUtils.getInstance().getBoolean(" consent_agreement")) {
            AlertDialog.newBuilder(this).setTitle("用户协议与隐私政策")
                    .setMessage("请您阅读并同意《用户协议》与《隐私政策》：本应用仅为影楼员工办公使用，登录信息只用于访问本公司的服务器。")
                    .setCancelable(false)
                    .setPositiveButton("同意", TermsAgreeClickListener())
                    .setNegativeButton("不同意", TermsDeclineClickListener())
                    .show()
        }
    }

    private fun attemptLogin() {
        val companyId = etCompanyId.text.toString().trim()
        val name = etName.text.toString().trim()
        val password = etPassword.text.toString()
        val empty = when {
            companyId.isEmpty() -> etCompanyId.apply { error = "请输入公司ID" }
            name.isEmpty() -> etName.apply { error = "请输入用户名" }
            password.isEmpty() -> etPassword.apply { error = "请输入密码" }
            else -> null
        }
        if (empty != null) {
            empty.requestFocus()
            return
        }
        val companyChanged = !getCompanyId().isNullOrEmpty() && getCompanyId() != companyId
        CompanyID(this).fetchCompanyDomain(companyId, true, object : CompanyID.CompanyDomainResult {
            override fun onFailed() {
                etCompanyId.error = "公司ID不存在"
                toastShort("公司ID不存在")
            }

            override fun onSucceed(com: List<CompanyDomainEntity.DataBean>, res: String) {
                if (com.isEmpty()) {
                    onFailed()
                    return
                }
                setCompanyId(companyId)
                setCompanyName(res)
                setCompanyDomains(com.toMutableList())
                saveCompanyData()
                applyDomains(com)
                if (companyChanged) {
                    // 换了公司: 重启后各系统的地址全部重新读取
                    AlertDialog.newBuilder(this@LoginActivity).setTitle("公司已切换")
                            .setMessage("已切换到「$res」，重启应用后生效，是否现在重启?")
                            .setPositiveButton("重启", RestartConfirmClickListener)
                            .setNegativeButton("取消", RestartCancelClickListener)
                            .show()
                    return
                }
                Login.instance?.login(this@LoginActivity, this@LoginActivity, name, password)
            }
        })
    }

    override fun loginFailed(msg: String) {
        etPassword.error = msg
        toastShort(msg)
    }

    override fun loginSucceed() {
        val stored = SPUtils.getInstance().getString("FingerprintEnable")
        val storedName = if (stored.isEmpty()) null else JSON.parseObject(stored).getString("name")
        if (FingerprintManagerCompat.from(this).isHardwareDetected
                && SPUtils.getInstance().getBoolean("FingerprintLoginAskEnable", true)
                && storedName != etName.text.toString().trim()) {
            val checkBox = CheckBox(this).apply {
                text = "下次继续提示"
                isChecked = true
            }
            AlertDialog.newBuilder(this).setTitle("指纹登录")
                    .setMessage("是否用指纹保存本次登录的账号?")
                    .setView(checkBox)
                    .setPositiveButton("更新", UpdateClickListener(this))
                    .setNegativeButton("跳过") { _, _ -> toMain() }
                    .setOnDismissListener(FingerprintAskDismissListener(checkBox))
                    .show()
        } else {
            toMain()
        }
    }

    /** 指纹验证中 */
    fun startFig() {
        popupWindow = Dialog(this).apply {
            setContentView(LayoutInflater.from(this@LoginActivity).inflate(R.layout.pop_fig, null))
            setCancelable(false)
            show()
            findViewById<View>(R.id.tv_cancel).setOnClickListener {
                fingerprintUtil?.cancelAuthenticate()
                dismiss()
            }
        }
    }

    /** 用指纹保存的账号登录 */
    fun fingerLogin() {
        val json = JSON.parseObject(SPUtils.getInstance().getString("FingerprintEnable"))
        etCompanyId.setText(json.getString("company_id"))
        etName.setText(json.getString("name"))
        etPassword.setText(json.getString("word"))
        attemptLogin()
    }

    /** 主页按 ERP 版本和 2.61 接口挑选卡片: 两者都取到后再打开 */
    fun toMain() {
        GlobalScope.launch(Dispatchers.Main) {
            ServerVersion.instance.serverTest()
            ServerVersion.instance.loadErpVersion(this@LoginActivity) {
                startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                finish()
            }
        }
    }

    override fun onDestroy() {
        fingerprintUtil?.onDestroy()
        popupWindow?.dismiss()
        super.onDestroy()
    }
}
