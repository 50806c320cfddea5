package com.evsarel.erpsys

import androidx.appcompat.app.AppCompatActivity

/**
 * 应用内升级页面；它在前台时 CoolAPKUpgrade 不再弹出应用市场的新版本提示
 */
class UpgradeActivity : AppCompatActivity()
