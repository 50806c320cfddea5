package com.evsarel;

import android.app.KeyguardManager;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.preference.SwitchPreference;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.evsarel.common.nohttp.DefaultRequest;
import com.evsarel.common.ui.activity.SettingsActivity;
import com.evsarel.common.ui.activity.login.ILogin;
import com.evsarel.common.ui.activity.login.Login;
import com.evsarel.erpsys.entity.UserEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends ServerTestBase {

    private String login(String name, String password) throws InterruptedException {
        enterCompany("10001");
        AtomicReference<String> result = new AtomicReference<>();
        Login.Companion.getInstance().login(new DefaultRequest(App.getInstance()), new ILogin() {
            @Override
            public void loginFailed(String msg) {
                result.set("failed:" + msg);
            }

            @Override
            public void loginSucceed() {
                result.set("ok");
            }
        }, name, password);
        waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void loginStoresTheStaffMember() throws Exception {
        assertEquals("ok", login("lina", "123456"));
        UserEntity user = UserInfoKt.getCurrentUser();
        assertEquals("李娜", user.staffname);
        assertEquals("星光旗舰店", user.shop_name);
        assertTrue(UserInfoKt.isAutoLogin());
    }

    @Test
    public void wrongPasswordFails() throws Exception {
        assertEquals("failed:登录信息异常", login("lina", "wrong"));
        assertNull(UserInfoKt.getCurrentUser());
    }

    @Test
    public void belongStaffSeesTheCompanyAsShop() throws Exception {
        assertEquals("ok", login("admin", "123456"));
        UserEntity user = UserInfoKt.getCurrentUser();
        assertEquals("星光儿童摄影", user.shop_name);
        assertEquals("22", user.work_type);
    }

    @Test
    public void fingerprintSwitchStoresTheLogin() throws Exception {
        loginAs("10001", "lina");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprint = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SwitchPreference fingerprintEnable = (SwitchPreference) activity.findPreference("FingerprintEnable");
        ListAdapter items = activity.getPreferenceScreen().getRootAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItem(i) == fingerprintEnable) activity.getListView().performItemClick(null, i, i);
        }
        fingerprint.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(fingerprintEnable.isChecked());
        JSONObject stored = JSON.parseObject(SPUtils.getInstance().getString("FingerprintEnable"));
        assertEquals("10001", stored.getString("company_id"));
        assertEquals("lina", stored.getString("name"));
        assertEquals("123456", stored.getString("word"));
    }
}
