package com.evsarel.crmsys;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evsarel.crmsys.ui.actvity.GuestInformationActivity;
import com.evsarel.crmsys.ui.fragments.CrmHome2Fragment;
import com.evsarel.crmsys.ui.fragments.CrmHomeFragment;
import com.evsarel.crmsys.ui.fragments.HomeDataFragment;
import com.evsarel.erpsys.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The CRM tab, hosted as the main screen hosts it. */
@Config(qualifiers = "h1200dp")
public class CrmHomeTest extends CrmTestBase {

    private SupportActivity host;

    private CrmHomeFragment showTab(CrmHomeFragment tab) {
        host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    @Test
    public void homeShowsTheDaysFiguresOfTheShopAndOpensGuestReporting() throws Exception {
        login("lina");
        CrmHomeFragment tab = showTab(new CrmHomeFragment());
        View page = tab.requireView();
        assertEquals("星光旗舰店->门市部->门市", ((android.widget.TextView) page.findViewById(R.id.tvCurrentPost)).getText().toString());
        TabLayout tabs = page.findViewById(R.id.tablayout);
        waitFor(() -> tabs.getTabCount() == 4);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 4; i++) titles.add(tabs.getTabAt(i).getText().toString());
        // the server's order, opening on 今日 with its figures in the server's order
        assertEquals(Arrays.asList("昨日", "今日", "本周", "本月"), titles);
        assertEquals(1, ((ViewPager) page.findViewById(R.id.vp)).getCurrentItem());
        Fragment today = tab.getFragments().get(1);
        assertEquals("today", today.getArguments().getString("key"));
        waitFor(() -> today.getView() != null);
        assertEquals(Arrays.asList("2 | 毛客资", "1 | 有效客资", "50% | 有效率", "1 | 有效进店", "100% | 进店率", "1 | 有效新单",
                "100% | 成交率", "0 | 流失客资"), rows(today.requireView().findViewById(R.id.recycler_view), 8));
        // a pull makes the pages anew: the day's page shows its figures again
        RecyclerView before = today.requireView().findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((SmartRefreshLayout) page.findViewById(R.id.srl_crm_home)).autoRefresh();
        waitFor(() -> today.getView() != null && today.requireView().findViewById(R.id.recycler_view) != before);
        assertEquals("2 | 毛客资", rows(today.requireView().findViewById(R.id.recycler_view), 8).get(0));

        RecyclerView functions = page.findViewById(R.id.rv_crm_function);
        assertEquals(Arrays.asList("客资提报", "转介绍提报", "客资管理", " 渠道花费"), rows(functions, 4));
        functions.getChildAt(0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(GuestInformationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void guestReportingNeedsThePermission() throws Exception {
        login("zhangwei");
        android.app.Dialog terms = ShadowDialog.getLatestDialog(); // the login's
        CrmHomeFragment tab = showTab(new CrmHomeFragment());
        RecyclerView functions = tab.requireView().findViewById(R.id.rv_crm_function);
        rows(functions, 4);
        // zhangwei has left the company: the tab tells so
        waitFor(() -> ShadowDialog.getLatestDialog() != terms);
        functions.getChildAt(0).performClick();
        assertEquals("新增客资无权限", toast());
        for (Intent started; (started = shadowOf(host).getNextStartedActivity()) != null; ) {
            assertTrue(started.toString(), !GuestInformationActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void colorsHomeShowsTodaysReferralCountsToThoseAllowed() throws Exception {
        login("admin");
        View page = showTab(new CrmHome2Fragment()).requireView();
        RecyclerView counts = page.findViewById(R.id.rvCountCRM);
        waitFor(() -> counts.getChildCount() == 3 && ((android.widget.TextView) counts.getChildAt(0)).getText().toString().endsWith(" 2"));
        assertEquals(Arrays.asList("转介绍量\n 2", "转换量\n 1", "百分比\n 50%"), rows(counts, 3));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_count).getVisibility());
    }

    @Test
    public void referralCountsStayHiddenWithoutThePermission() throws Exception {
        login("lina");
        View page = showTab(new CrmHome2Fragment()).requireView();
        waitFor(() -> page.findViewById(R.id.ll_count).getVisibility() == View.GONE);
    }
}
