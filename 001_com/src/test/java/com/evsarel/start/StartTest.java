package com.evsarel.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.blankj.utilcode.util.SPUtils;
import com.evsarel.ServerTestBase;
import com.evsarel.UserInfoKt;
import com.evsarel.common.ui.activity.GuideActivity;
import com.evsarel.common.ui.activity.LoginActivity;
import com.evsarel.common.ui.activity.MainActivity;
import com.evsarel.common.utils.AppUtil;
import com.evsarel.crmsys.ui.fragments.CrmHome2Fragment;
import com.evsarel.crmsys.ui.fragments.CrmHomeFragment;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.SplashScreenActivity;
import com.evsarel.erpsys.ui.activity.optin.OperationShopActivity;
import com.evsarel.erpsys.ui.fragment.ERPHomeFragment;
import com.evsarel.erpsys.ui.fragment.OAWebFragment;
import com.evsarel.erpsys.ui.fragment.RecycleViewMyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start chain: splash, guide, login, main window and its tabs, log out. */
public class StartTest extends ServerTestBase {

    /** The next screen the activity starts, once its delayed or server-driven step has run. */
    static Intent next(Activity from) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static String guideFlag() {
        return AppUtil.getVersionName(RuntimeEnvironment.getApplication()) + "-" + AppUtil.getVersionCode(RuntimeEnvironment.getApplication());
    }

    static MainActivity main(Intent intent) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> main.getMain() != null);
        return main;
    }

    /** Pages to the guide's last page and taps its start button; the screen it opens. */
    static Intent throughTheGuide(GuideActivity guide) {
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        ((Fragment) pager.getAdapter().instantiateItem(pager, 3)).requireView().findViewById(R.id.bt_guide_start).performClick();
        return shadowOf(guide).getNextStartedActivity();
    }

    static List<Class<?>> tabs(MainActivity main) {
        List<Class<?>> classes = new ArrayList<>();
        for (SupportFragment f : main.getMain().getFragments()) classes.add(f.getClass());
        return classes;
    }

    @Test
    public void firstStartShowsTheGuideThenLogin() throws Exception {
        Intent guide = next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.vp_guide)).getAdapter().getCount());
        assertEquals(LoginActivity.class.getName(), throughTheGuide(activity).getComponent().getClassName());
        assertTrue(SPUtils.getInstance().getBoolean(guideFlag()));

        // the guide is seen once per version: the next start goes to login
        Intent again = next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void loginReachesMainWithTheAllowedTabs() throws Exception {
        MainActivity main = main(next(login("10001", "lina", "123456")));
        assertEquals(Arrays.asList(OAWebFragment.class, CrmHomeFragment.class, ERPHomeFragment.class, RecycleViewMyFragment.class), tabs(main));
        assertTrue(UserInfoKt.isAutoLogin());

        // a position without ERP permissions gets no ERP tab
        main = main(next(login("10001", "chenjing", "123456")));
        assertEquals(Arrays.asList(OAWebFragment.class, CrmHomeFragment.class, RecycleViewMyFragment.class), tabs(main));
    }

    @Test
    public void mainWindowChecksForANewVersionOnce() throws Exception {
        Intent intent = next(login("10001", "lina", "123456"));
        Dialog terms = ShadowDialog.getLatestDialog();
        main(intent);
        // the store page cannot be reached here: the check ends in its 获取版本异常 branch, without a dialog
        List<ShadowLog.LogItem> checks = new ArrayList<>();
        waitFor(() -> {
            checks.clear();
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) if (item.msg.contains("检测升级")) checks.add(item);
            return !checks.isEmpty();
        });
        assertEquals(1, checks.size());
        assertTrue(checks.get(0).msg, checks.get(0).msg.contains("检测升级false获取版本异常"));
        assertSame(terms, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theOlderErpsCompanyGetsItsErpTab() throws Exception {
        MainActivity main = main(next(login("10002", "lina", "123456"))); // 示例客户二, ERP at /erp/v1
        assertEquals(Arrays.asList(OAWebFragment.class, CrmHome2Fragment.class, ERPHomeFragment.class, RecycleViewMyFragment.class), tabs(main));
    }

    @Test
    public void wrongPasswordIsRefusedAndStaysOnLogin() throws Exception {
        LoginActivity login = login("10001", "lina", "wrong");
        waitFor(() -> "登录信息异常".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldIsRefused() {
        LoginActivity login = login("10001", "", "123456");
        assertEquals("请输入用户名", ((EditText) login.findViewById(R.id.et_name)).getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void autoLoginGoesStraightToMain() throws Exception {
        throughTheGuide(Robolectric.buildActivity(GuideActivity.class, next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get())).setup().get());
        main(next(login("10001", "lina", "123456")));
        UserInfoKt.clearUserInfo(); // a new start of the app: the user is read again from what the login stored
        Intent intent = next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void eachTabOpensItsFragmentAndLogOutReturnsToLogin() throws Exception {
        MainActivity main = main(next(login("10001", "lina", "123456")));
        BottomNavigationBar bar = main.findViewById(R.id.bottomNavigationBar);
        List<SupportFragment> fragments = main.getMain().getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            bar.selectTab(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < fragments.size(); j++) {
                assertEquals(fragments.get(j).getClass().getSimpleName(), i == j, fragments.get(j).isVisible());
            }
        }
        View my = fragments.get(fragments.size() - 1).requireView();
        assertEquals("李娜", ((TextView) my.findViewById(R.id.tv_name)).getText().toString());
        // its rows open the user's screens: the second switches the operating shop
        RecyclerView rows = my.findViewById(R.id.rv_content);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(OperationShopActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());


        my.findViewById(R.id.btnLogout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(UserInfoKt.isAutoLogin());
    }
}
