package com.evsarel;

import android.content.Intent;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.evsarel.common.BrowserConfig;
import com.evsarel.common.nohttp.Contact;
import com.evsarel.common.nohttp.DefaultRequest;
import com.evsarel.common.ui.activity.BrowserActivity;
import com.evsarel.common.ui.activity.login.ILogin;
import com.evsarel.common.ui.activity.login.Login;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.entity.UserEntity;
import com.evsarel.erpsys.ui.fragment.ErpJsBridge;
import com.evsarel.erpsys.ui.widget.web.webView.WebViews;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser, opened as the app opens it: BrowserConfig.go records the intent, BrowserActivity shows it. */
public class BrowserTest extends ServerTestBase {

    /** The login stays in CacheDoubleUtils (a JVM-wide singleton): drop it so later tests start logged out. */
    @After
    public void forgetLogin() {
        CacheDoubleUtils.getInstance().remove("login_inf");
        UserInfoKt.clearUserInfo();
    }

    private WebViews open(String url) {
        new BrowserConfig().go(App.getInstance(), url);
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        return activity.findViewById(R.id.baseweb_webview);
    }

    private UserEntity login() throws InterruptedException {
        enterCompany("10001");
        AtomicBoolean logged = new AtomicBoolean();
        Login.Companion.getInstance().login(new DefaultRequest(App.getInstance()), new ILogin() {
            public void loginFailed(String msg) {
            }

            public void loginSucceed() {
                logged.set(true);
            }
        }, "lina", "123456");
        waitFor(logged::get);
        return UserInfoKt.getUserInfo();
    }

    /** The OA home page, with staff id and token appended as Main builds it for the OA tab. */
    @Test
    public void showsTheOaPageWithStaffIdAndToken() throws Exception {
        UserEntity user = login();
        String url = Contact.OA + "/index.php/mh5/index/index?staff_id=" + user.staff_id + "&token=" + user.token;

        WebViews webViews = open(url);

        assertTrue(user.token.matches("[0-9a-f]{32}"));
        assertEquals("http://127.0.0.1:" + server.port() + "/oa/index.php/mh5/index/index?staff_id=1002&token=" + user.token,
                shadowOf(webViews.getWebView()).getLastLoadedUrl());
    }

    /** A page asks the JS bridge for the ERP address. */
    @Test
    public void jsBridgeAnswersTheErpAddress() throws Exception {
        login();
        WebViews webViews = open(Contact.OA + "/index.php/mh5/index/index");

        ErpJsBridge bridge = (ErpJsBridge) shadowOf(webViews.getWebView()).getJavascriptInterface("ErpJsBridge");
        assertNotNull(bridge);
        assertEquals("http://127.0.0.1:" + server.port() + "/erp", bridge.getProperty("ERP_IP"));
    }
}
