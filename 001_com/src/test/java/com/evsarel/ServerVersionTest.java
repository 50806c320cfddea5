package com.evsarel;

import com.blankj.utilcode.util.SPUtils;
import com.evsarel.common.nohttp.DefaultRequest;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;

public class ServerVersionTest extends ServerTestBase {

    @Test
    public void loadErpVersionStoresWhatTheServerReports() throws Exception {
        enterCompany("10001");
        AtomicBoolean logged = new AtomicBoolean();
        com.evsarel.common.ui.activity.login.Login.Companion.getInstance().login(new DefaultRequest(App.getInstance()),
                new com.evsarel.common.ui.activity.login.ILogin() {
                    public void loginFailed(String msg) {
                    }

                    public void loginSucceed() {
                        logged.set(true);
                    }
                }, "lina", "123456");
        waitFor(logged::get);

        AtomicBoolean done = new AtomicBoolean();
        ServerVersion.getInstance().loadErpVersion(new DefaultRequest(App.getInstance()), () -> {
            done.set(true);
            return kotlin.Unit.INSTANCE;
        });
        waitFor(done::get);
        assertEquals(20210601, ServerVersion.getInstance().getReleaseDate());
        assertEquals(615, ServerVersion.getInstance().getVersionNumber());
        assertEquals("20210601", SPUtils.getInstance().getString("erp_server_release_date"));
    }
}
