/*
 * Implements IWebSetting as a JavaScript interface so web pages can go back, close the page or
 * change browser options. JavaScript calls arrive off the main thread, so each method launches its
 * work on the main dispatcher before touching the fragment or its views. setBrowser merges a JSON
 * object into the fragment's current config, keeping only known keys and turning values into
 * booleans. It then reapplies the view config, moves the progress bar to 50 and then to 100, and
 * hides it.
 */
package com.evsarel.erpsys.ui.fragment

import android.util.Log
import android.view.View
import android.widget.ProgressBar

import com.alibaba.fastjson.JSON
import com.evsarel.common.BrowserConfig
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.widget.web.IWebSetting

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WebSettingBridge(private val fragment: WebFragment) : IWebSetting {
    @android.webkit.JavascriptInterface
    override fun onBackPressed() {
        GlobalScope.launch(Dispatchers.Main) {
            fragment.onBackPressedSupport()
        }
    }

    @android.webkit.JavascriptInterface
    override fun onClose() {
        GlobalScope.launch(Dispatchers.Main) {
            fragment.callSuperOnBackPressed()
        }
    }

    @android.webkit.JavascriptInterface
    override fun setBrowser(p: String) {
        GlobalScope.launch(Dispatchers.Main) {
            Log.d("浏览器配置", "   js请求设定 $p")
            // Serializing and reparsing the current config yields a mutable key map; its keys
            // decide which options a page may set.
            val oldConfig = JSON.parseObject(JSON.toJSONString(fragment.config))
            Log.d("浏览器配置", "原配置"+oldConfig.toJSONString())
            val jsconfig = try {
                JSON.parseObject(p)
            } catch (e: Exception) {
                Log.e("浏览器配置", "js请求设定解析失败", e)
                null
            } ?: return@launch

            for (item in jsconfig.entries)
            {
                if (oldConfig.containsKey(item.key.toString()))
                {
                    // Example: with input {"a":"TRUE","x":1} and only a known, a becomes true and
                    // x is skipped; any value other than case-insensitive "true" becomes false.
                    oldConfig.put(item.key.toString(), java.lang.Boolean.parseBoolean(item.value.toString()))
                }
            }
            fragment.config  = oldConfig.toJavaObject(BrowserConfig::class.java)
            Log.d("浏览器配置", "新配置"+JSON.toJSONString(fragment.config))
            fragment.requireView().findViewById<ProgressBar>(R.id.progressBar).progress = 50
            fragment.applyViewConfig()
            fragment.requireView().findViewById<ProgressBar>(R.id.progressBar).progress = 100
            fragment.requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        }
    }


}
