/*
 * Shows the settings preference screen inside a PreferenceActivity. Toolbar and content view setup
 * go through an AppCompatDelegate, and the lifecycle overrides forward to it. onCreate builds the
 * screen, hides the WiFi clock-in switch, restores the exitHome switch and wires the password,
 * guide and fingerprint preferences. Switching fingerprint on runs verification through
 * FingerprintUtil. Success stores a JSON record of company id, login name and password under the
 * FingerprintEnable key, while error, no-lock-screen and no-enrolment results uncheck the switch
 * and delete that key. Switching it off asks for confirmation in a dialog.
 */
package com.evsarel.common.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.evsarel.CompanyKt;
import com.evsarel.UserInfoKt;
import com.evsarel.common.BrowserConfig;
import com.evsarel.common.FingerprintUtil;
import com.evsarel.common.utils.ToastUtils;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.ui.activity.ChangePassWordActivity;
import com.yanzhenjie.alertdialog.AlertDialog;

public class SettingsActivity extends PreferenceActivity {
    /**
     * Created lazily by getDelegate; setContentView and the lifecycle overrides go through it.
     */
    private AppCompatDelegate delegate;
    private Toolbar toolbar;
    /**
     * Verification prompt built in startFig once authentication starts; it is null until then,
     * hence the check in onDestroy.
     */
    Dialog popupWindow;
    FingerprintUtil fingerprintUtil;

    /**
     * isChecked still holds the value from before the click, so false means the user is switching
     * on. Returning true lets the switch take the new value at once; the error, no-lock-screen and
     * no-enrolment callbacks later set it back to false.
     */
    private boolean onFingerprintChange(SwitchPreference preference, Preference changed, Object newValue) {

        if (!preference.isChecked()) {
            fingerprintUtil.callFingerPrintVerify(new FingerprintUtil.IFingerprintResultListener() {
                @Override
                public void onAuthenticateError(int errMsgId, CharSequence errString) {
                    popupWindow.dismiss();
                    preference.setChecked(false);
                    // Deleting the key keeps the stored state in line with the unchecked switch.
                    SPUtils.getInstance().remove("FingerprintEnable");
                    ToastUtils.showShort("Error 请稍后再试！");
                }

                @Override
                public void onAuthenticateSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                    popupWindow.dismiss();
                    ToastUtils.showShort("OK");
                    JSONObject obj = new JSONObject();
                    obj.put("company_id", CompanyKt.getCompanyId());
                    obj.put("name", UserInfoKt.getLoginName());
                    obj.put("word", UserInfoKt.getLoginPassword());
                    SPUtils.getInstance().put("FingerprintEnable", obj.toJSONString());
                }

                @Override
                public void onAuthenticateFailed() {
                    // A single failed match leaves both the prompt and the switch as they are.
                    ToastUtils.showShort("Failed");
                }

                @Override
                public void onAuthenticateHelp(int helpMsgId, CharSequence helpString) {

                }

                @Override
                public void onAuthenticateStart() {
                    startFig();
                }

                @Override
                public void onInSecurity() {
                    ToastUtils.showShort("未开启锁屏");
                    preference.setChecked(false);
                    SPUtils.getInstance().remove("FingerprintEnable");
                }

                @Override
                public void onNoEnroll() {
                    ToastUtils.showShort("未录入指纹");
                    preference.setChecked(false);
                    SPUtils.getInstance().remove("FingerprintEnable");
                }
            });
        } else close(preference);

        return true;
    }


    private void cancelFingerprintAuth(View view) {
        fingerprintUtil.cancelAuthenticate();
    }


    /**
     * AppCompatDelegate is created with a null callback, and the first call happens in onCreate
     * before super.onCreate.
     */
    private AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = AppCompatDelegate.create(this, null);
        }
        return delegate;
    }

    /**
     * Two-digit lowercase hex of one colour channel: 5 gives "5", which is padded to "05", and 255
     * gives "ff". Only values from 0 to 255 fit in two digits.
     */
    public static String hex2(int i) {
        String ret = Integer.toHexString(i);
        if (ret.length() < 2) {
            ret = "0" + ret;
        }
        return ret;
    }

    private void setSupportActionBar(Toolbar toolbar) {
        getDelegate().setSupportActionBar(toolbar);
    }

    /**
     * Builds #AARRGGBB from the four channels, so 0xFF3366CC gives "#ff3366cc".
     */
    public static String toColorString(int color) {
        return "#" + hex2(Color.alpha(color))
                + hex2(Color.red(color))
                + hex2(Color.green(color))
                + hex2(Color.blue(color));
    }


    /**
     * By the time this dialog shows, the switch is already unchecked. Close deletes the stored
     * record, and Cancel checks the switch again while keeping the record.
     */
    void close(SwitchPreference preference) {
        AlertDialog.newBuilder(this)
                .setTitle("是否关闭")
                .setPositiveButton("关闭", (dialog, which) -> {
                    SPUtils.getInstance().remove("FingerprintEnable");

                })
                .setNegativeButton("取消", (dialog, which) -> {
                    preference.setChecked(true);
                })
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // installViewFactory runs before super.onCreate so AppCompat can inflate its own widgets.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Created before any listener is wired, since the fingerprint listener and onDestroy both
        // use it.
        fingerprintUtil=new FingerprintUtil(this);
        setContentView(R.layout.activity_settings);
        toolbar = this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("设置");
        toolbar.setBackgroundColor(solid.ren.skinlibrary.utils.SkinResourcesUtils.getColor(R.color.colorPrimary));
        toolbar.setNavigationIcon(R.drawable.arrow_back);
        setSupportActionBar(toolbar);
        // The preferences below are found by key, so they exist only after this inflation; an
        // unknown key would make findPreference return null.
        addPreferencesFromResource(R.xml.preferences_settings);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 移除 WiFi 打卡选项

        SwitchPreference wifi = (SwitchPreference) findPreference("auto_Wifi_clock_in");
        getPreferenceScreen().removePreference(wifi);

        // 按已保存的值设置 exitHome 开关

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to true when nothing has been saved yet.
        boolean texes = sp.getBoolean("exitHome", true);
        SwitchPreference exitHome = (SwitchPreference) findPreference("exitHome");

        exitHome.setChecked(texes);


        Preference primary = findPreference("密码修改");
        primary.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startActivity(new Intent(SettingsActivity.this, ChangePassWordActivity.class));
                // Returning false leaves the default click handling in place.
                return false;
            }
        });
        Preference instructions = findPreference("保活教程");

        instructions.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                new BrowserConfig().go(getBaseContext(), "https://app-guide.example/mysite/AppUseIndex/useindex.html");

                return false;
            }
        });
        SwitchPreference fingerprintEnable = (SwitchPreference) findPreference("FingerprintEnable");
        // The switch itself is passed along, so the verification callbacks can change its checked
        // state.
        fingerprintEnable.setOnPreferenceChangeListener((preference, newValue) -> {
            return onFingerprintChange(fingerprintEnable,preference, newValue);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null)
            popupWindow.dismiss();
        fingerprintUtil.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(toolbar);
        immersionBar.init();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    public void setContentView(int layoutResId) {
        getDelegate().setContentView(layoutResId);
    }

    /**
     * Called from onAuthenticateStart. Each call makes a new dialog that cannot be cancelled, so
     * on the user's side only the tv_cancel view ends the prompt, by cancelling authentication.
     */
    void startFig() {
        popupWindow = new Dialog(this);
        popupWindow.setContentView(LayoutInflater.from(this).inflate(R.layout.pop_fig, null));
        // A dim amount of zero leaves the screen behind the prompt undimmed.
        popupWindow.getWindow().setDimAmount(0f);
        popupWindow.setCancelable(false);
        popupWindow.show();

        popupWindow.findViewById(R.id.tv_cancel).setOnClickListener(v-> cancelFingerprintAuth(v));
    }
}
