/*
 * Checks an app store details page for a newer release of this app and, if one is found, shows an
 * upgrade dialog on the current activity. coolApkUpgrade calls getCoolAPK, which scrapes the page
 * on the IO dispatcher and reports through a callback. The callback switches to the main
 * dispatcher and filters out versions the user ignored or that another upgrade path already
 * covers. Only then does it call showUpgrade, which builds the dialog and tracks its visibility in
 * isShowCoolApkUpgrade on the shared singleton.
 */
package com.evsarel.common

import android.view.ViewGroup
import android.widget.CheckBox
import com.blankj.utilcode.util.SPUtils
import com.evsarel.App
import com.evsarel.common.utils.AppUtil
import com.evsarel.common.utils.L
import com.evsarel.erpsys.UpgradeActivity
import com.tencent.bugly.beta.Beta
import com.yanzhenjie.alertdialog.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jsoup.Jsoup

class CoolAPKUpgrade {
    //升级弹窗是否正在显示
    var isShowCoolApkUpgrade = false
    companion object {
        /**
         * 单例模式
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { CoolAPKUpgrade() }
    }

    fun coolApkUpgrade() {
        getCoolAPK { hasUpgrade, upgradeVerName, upgradeText ->
            L.d("检测升级$upgradeVerName$hasUpgrade$upgradeText")
            // The callback arrives on an IO thread, so the dialog work is moved to the main thread
            // here.
            GlobalScope.launch(Dispatchers.Main) {
                if (hasUpgrade) {
                    // The name stored under "igoneVersion" by the dialog's ignore button
                    // suppresses just that version.
                    if (upgradeVerName != SPUtils.getInstance().getString("igoneVersion")) {
                        // Stays silent while UpgradeActivity is in front or when Bugly Beta
                        // already offers a higher version code than the installed one.
                        if (App.instance.currentActivity() is UpgradeActivity || (Beta.getUpgradeInfo() != null && Beta.getUpgradeInfo().versionCode > AppUtil.getVersionCode(App.instance))) return@launch
                        showUpgrade(upgradeVerName, upgradeText)
                    }
                }
            }
        }
    }

    fun getCoolAPK(callBack:(hasVersionUpgrade:Boolean,upgradeVerName:String,upgradeText:String)->Unit) {
        GlobalScope.launch(Dispatchers.IO) {

            try {
                val doc = Jsoup.connect("https://app.mi.com/details?id=com.evsarel.erpsys&ref=search").get()
                //获取版本更新信息
                val upgradeText=if (doc.getElementsByClass("pslide").size>=2&&doc.getElementsByClass("pslide")[1].textNodes().size>0)doc.getElementsByClass("pslide")[1].text()else ""
                //获取版本号
                val newVerName = if (doc.getElementsByClass("float-left").size > 0) doc.getElementsByClass("float-left")[1].text() else ""
                //这里是数字的版本，用来比较大小
                val newMaxVer = if (doc.getElementsByClass("float-left").size> 0) doc.getElementsByClass("float-left")[1].text().replace("R", "").replace(".", "").replace(" ", "").replace("版本号","").toInt()else 0

                //当前版本号 这里是数字的版本，用来比较大小
                val version = AppUtil.getVersionName(App.instance)
                // Compared strictly: page 124 against installed "1.2.3" → 123 gives true.
                val verNameFloat = version.replace("R", "").replace(".", "").replace(" ", "").toInt()
                callBack(newMaxVer>verNameFloat,newVerName,upgradeText)//相等即最新版
            } catch (ex: Exception) {
                // Network, parse or toInt failures all report no upgrade, an empty name and an
                // error message as the text.
                ex.printStackTrace()
                callBack(false, "", "获取版本异常")

            }
        }
    }


    /**
     * isCustomize decides whether the "don't remind again" checkbox is placed in the dialog.
     */
    fun showUpgrade(versionName: String, upgradeText: String, isCustomize: Boolean = true) {
        val cb = CheckBox(App.instance.currentActivity())
        cb.text = "该版本不再提示"
        val dialog = AlertDialog.newBuilder(App.instance.currentActivity())
        dialog.setTitle("新版本" + versionName + " 出现")
        if (isCustomize)
            dialog.setView(cb)
        dialog.setMessage(upgradeText)
        dialog.setNegativeButton("忽略") { _, _ ->
            if (cb.isChecked) {
                SPUtils.getInstance().put("igoneVersion", versionName)
            }
        }.setOnDismissListener{
            isShowCoolApkUpgrade = false
        }.setPositiveButton("查看下载"){ _, _ ->
            val browserConfig=BrowserConfig(url="https://app.mi.com/details?id=com.evsarel.erpsys&ref=search")
            // Stores a script under the same URL the browser opens, which clicks the first element
            // with class apk_topbar_btn.
            GlobalConfigSavers.exeJs["https://app.mi.com/details?id=com.evsarel.erpsys&ref=search"]="document.getElementsByClassName(\"apk_topbar_btn\")[0].click(190970);"
            browserConfig.go(App.instance)
        }.show()
        (cb.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(30, 30, 30, 0)
        cb.requestLayout()//执行请求刷新

        isShowCoolApkUpgrade = true

    }

}
