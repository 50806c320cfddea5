package com.evsarel;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.SPUtils;
import com.evsarel.common.nohttp.DefaultRequest;
import com.evsarel.common.ui.activity.LoginActivity;
import com.evsarel.common.ui.activity.MainActivity;
import com.evsarel.erpsys.AppRestartActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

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
        SPUtils.getInstance().put("domain_server", "http://127.0.0.1:" + server.port());
    }

    /** Leaves a new install to the next test (its app starts before its @Before): nothing kept, a new process's state. */
    @After
    public void stopServer() throws Exception {
        server.stop();
        SPUtils.getInstance().clear();
        CacheDoubleUtils.getInstance().remove("login_inf");
        CompanyKt.clearCompanyData();
        UserInfoKt.clearUserInfo();
        java.lang.reflect.Field version = ServerVersion.class.getDeclaredField("cachedInstance");
        version.setAccessible(true);
        version.set(null, null);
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

    /** A login screen with the terms agreed (it asks until they are) and the three fields filled, its login button pressed. */
    public static LoginActivity login(String company, String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        if (terms != null && terms.isShowing()) terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ((EditText) login.findViewById(R.id.company_id)).setText(company);
        ((EditText) login.findViewById(R.id.et_name)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    /** Logs the staff member in (password 123456) on the login screen as the user does, after a restart where the company
     * is another than the last one's; the main window that the login opens. */
    protected Intent loginAs(String companyId, String name) throws InterruptedException {
        LoginActivity login = login(companyId, name, "123456");
        BooleanSupplier restart = () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "公司已切换".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || restart.getAsBoolean());
        if (restart.getAsBoolean()) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 公司已切换: 重启
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(AppRestartActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
            return loginAs(companyId, name);
        }
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /** Logs the staff member in and opens the main window, on the ERP tab that it shows first. */
    protected ERPHomeFragment erpTab(String company, String name) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, loginAs(company, name)).setup().get();
        waitFor(() -> main.getMain() != null);
        ERPHomeFragment tab = (ERPHomeFragment) main.getMain().getFragments().get(main.getMain().getSelectedIndex());
        waitFor(() -> tab.getView() != null);
        return tab;
    }

    /** Logs the staff member in and taps the row of the ERP tab's list (rv_function: the grid, rv_statistical: the figure
     * cards, rv_process: the process cards) that shows the title; the intent it starts. */
    protected Intent fromErpTab(String company, String name, int list, String title) throws InterruptedException {
        ERPHomeFragment tab = erpTab(company, name);
        RecyclerView rows = tab.requireView().findViewById(list);
        AtomicReference<View> row = new AtomicReference<>();
        waitFor(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 4000);
            for (int i = 0; i < rows.getChildCount(); i++) if (shows(rows.getChildAt(i), title)) row.set(rows.getChildAt(i));
            return row.get() != null;
        });
        row.get().performClick();
        return shadowOf(tab.requireActivity()).getNextStartedActivity();
    }

    /** Taps the ERP tab's figure card of that title after a login; the intent it starts. */
    protected Intent card(String company, String name, String title) throws InterruptedException {
        return fromErpTab(company, name, R.id.rv_statistical, title);
    }

    private static boolean shows(View view, String text) {
        boolean found = view instanceof TextView && text.contentEquals(((TextView) view).getText());
        for (int i = 0; !found && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = shows(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }
}
