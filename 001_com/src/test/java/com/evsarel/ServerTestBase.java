package com.evsarel;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.SPUtils;
import com.evsarel.common.nohttp.DefaultRequest;
import com.evsarel.common.ui.activity.login.ILogin;
import com.evsarel.common.ui.activity.login.Login;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.entity.CompanyDomainEntity;
import com.evsarel.erpsys.ui.fragment.ERPHomeFragment;
import com.evsarel.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import me.yokeyword.fragmentation.SupportActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend replacement on a free port and points the app's setting at it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class ServerTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0);
        server.start();
        CacheDoubleUtils.getInstance().remove("login_inf");
        UserInfoKt.clearUserInfo();
        SPUtils.getInstance().put("domain_server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies come from NoHttp's worker threads). */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Looks the company up as the login screen does and applies its domains. */
    protected void enterCompany(String companyId) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        new CompanyID(new DefaultRequest(App.getInstance())).fetchCompanyDomain(companyId, false, new CompanyID.CompanyDomainResult() {
            @Override
            public void onFailed() {
                done.set(true);
            }

            @Override
            public void onSucceed(List<? extends CompanyDomainEntity.DataBean> com, String res) {
                CompanyKt.setCompanyId(companyId);
                CompanyKt.setCompanyName(res);
                CompanyKt.setCompanyDomains(new java.util.ArrayList<>(com));
                CompanyKt.saveCompanyData();
                CompanyKt.applyDomains(com);
                done.set(true);
            }
        });
        waitFor(done::get);
    }

    /** Loads the company's version record and runs the app's 2.61 server check, as the splash does on a start; reachable:
     * what that check finds (the older ERP of 10002 has no SX_ChildErpAppNew). */
    protected void loadVersion(boolean reachable) throws InterruptedException {
        AtomicBoolean loaded = new AtomicBoolean();
        ServerVersion.getInstance().loadErpVersion(new DefaultRequest(App.getInstance()), () -> {
            loaded.set(true);
            return kotlin.Unit.INSTANCE;
        });
        waitFor(() -> loaded.get() && ServerVersion.getInstance().getServerReachable() == reachable);
    }

    /** Enters the company and logs the staff member in (password 123456) as the login screen does. */
    protected void loginAs(String companyId, String name) throws InterruptedException {
        enterCompany(companyId);
        AtomicReference<String> result = new AtomicReference<>();
        Login.Companion.getInstance().login(new DefaultRequest(App.getInstance()), new ILogin() {
            @Override
            public void loginFailed(String msg) {
                result.set(msg);
            }

            @Override
            public void loginSucceed() {
                result.set("ok");
            }
        }, name, "123456");
        waitFor(() -> result.get() != null);
        assertEquals("ok", result.get());
    }

    /** Logs the staff member in, shows the ERP tab as the main screen does after a start and taps its card of that title. */
    protected Intent card(String company, String name, String title) throws InterruptedException {
        loginAs(company, name);
        loadVersion(true);
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        ERPHomeFragment tab = new ERPHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView cards = tab.requireView().findViewById(R.id.rv_statistical);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) cards.getAdapter();
        waitFor(() -> adapter.getData().stream().anyMatch(c -> title.equals(((JSONObject) c).getString("key"))));
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 4000);
        cards.getChildAt(adapter.getData().stream().map(c -> ((JSONObject) c).getString("key")).collect(Collectors.toList()).indexOf(title)).performClick();
        return shadowOf(host).getNextStartedActivity();
    }
}
