package com.evsarel.erpsys.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.evsarel.ServerVersion;
import com.evsarel.crmsys.CrmTestBase;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.ui.activity.TodayCustomerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ERP tab of company 10001 (shop S001, 星光旗舰店) and the customer lists its process cards open. */
@Config(qualifiers = "h1200dp")
public class ERPHomeTest extends CrmTestBase {
    private SupportActivity host;

    /** The tab as the main screen hosts it; serverReachable: whether the 2.61 server check has succeeded. */
    private View showTab(boolean serverReachable) throws Exception {
        Field reachable = ServerVersion.class.getDeclaredField("serverReachable"); // set by the app's own server check
        reachable.setAccessible(true);
        reachable.setBoolean(ServerVersion.getInstance(), serverReachable);
        ServerVersion.getInstance().setNewCrmGuest(1); // as the server's version record says
        ServerVersion.getInstance().setReleaseDate(20210601);
        host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        ERPHomeFragment tab = new ERPHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab.requireView();
    }

    @Test
    public void tabShowsTheFunctionsAndTheShopsFiguresOfTheDayAndAProcessCardOpensItsCustomers() throws Exception {
        login("lina");
        View page = showTab(false);
        assertEquals(Arrays.asList("进店登记", "门市开单", "订单查询", " 排  程"), rows(page.findViewById(R.id.rv_function), 4));
        List<String> figures = rows(page.findViewById(R.id.rv_statistical), 9);
        assertEquals(Arrays.asList("¥5960 | 今日营收(元)", "¥2980 | 今日实收(元)", "¥2500 | 一销收款", "¥480 | 二销收款", "¥0 | 拍照补款",
                "¥0 | 其他收款", "2 | 今日订单", "¥300 | 商品收款", "¥180 | 礼服收款"), figures);

        RecyclerView process = page.findViewById(R.id.rv_process);
        assertEquals(Arrays.asList("0 | 看版订单", "2 | 选片订单", "2 | 取件订单"), rows(process, 3));
        process.getChildAt(2).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TodayCustomerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("取件订单", next.getStringExtra("title"));
    }

    @Test
    public void bossSeesTheCompanysTotalsOfTheDay() throws Exception {
        login("admin");
        View page = showTab(true);
        assertEquals(Arrays.asList("¥8640 | 今日营收(元)", "¥5660 | 今日实收(元)", "¥5180 | 一销收款", "¥480 | 二销收款"),
                rows(page.findViewById(R.id.rv_statistical), 4));
        RecyclerView process = page.findViewById(R.id.rv_process);
        rows(process, 4);
        waitFor(() -> text(process).startsWith("3 | 今日订单量"));
        assertEquals("3 | 今日订单量 | 4 | 今日约拍量 | 2 | 今日拍完量 | 1 | 今日选完量", text(process));
    }

    @Test
    public void aServerOf261ShowsTheCustomerCardsOfTheShopAndTheStaffMember() throws Exception {
        login("lina");
        View page = showTab(true);
        RecyclerView process = page.findViewById(R.id.rv_process);
        rows(process, 9);
        waitFor(() -> text(process).startsWith("3 | 拍照客户"));
        assertEquals("3 | 拍照客户 | 2 | 选片客户 | 1 | 看版客户 | 2 | 取件客户 | 3 | 我的拍照 | 0 | 分配业绩 | 1 | 我的看版 | 2 | 我的选片 | 2 | 我的取件",
                text(process));
    }

    @Test
    public void todaysCustomersOfAProcessKindAreListedAndADateRangeListsItsOwn() throws Exception {
        login("lina");
        // as the process cards start it
        Intent intent = intent(TodayCustomerActivity.class).putExtra("title", "取件订单");
        TodayCustomerActivity screen = open(TodayCustomerActivity.class, intent);
        assertEquals("取件订单", screen.getTitle().toString());
        List<String> rows = rows(screen.findViewById(R.id.recycler_view), 2);
        assertTrue(rows.toString(), rows.get(0).contains("姓名:张敏/陈刚") && rows.get(0).contains("订单编号:DD2021050101")
                && rows.get(1).contains("姓名:李娜娜/周强") && rows.get(1).contains("套系名称:百天纪念 1980"));

        // the date range menu: 确定 before a start day is picked is refused
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(1, 0);
        android.app.Dialog range = ShadowDialog.getLatestDialog();
        range.findViewById(R.id.tv_confirm).performClick();
        assertEquals("开始日期未选择", toast());

        // yesterday to yesterday: that day's customers
        String yesterday = java.time.LocalDate.now().minusDays(1).toString();
        ((TextView) range.findViewById(R.id.tv_start_day)).setText(yesterday);
        ((TextView) range.findViewById(R.id.tv_end_day)).setText(yesterday);
        range.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> screen.findViewById(R.id.recycler_view) instanceof RecyclerView
                && ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
        assertTrue(rows(screen.findViewById(R.id.recycler_view), 1).get(0).contains("姓名:孙丽/赵磊"));
    }
}
