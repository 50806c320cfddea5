package com.evsarel.erpsys.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.evsarel.crmsys.CrmTestBase;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.entity.TodayReceiptDetailEntityOld;
import com.evsarel.erpsys.ui.activity.CreateOrderActivity;
import com.evsarel.erpsys.ui.activity.ScheduleTypeActivity;
import com.evsarel.erpsys.ui.activity.TodayCustomerActivity;
import com.evsarel.erpsys.ui.activity.drunken_tang_style.OrderHistoryActivity;
import com.evsarel.erpsys.entity.TodayCustomerEntity;
import com.evsarel.erpsys.entity.TodayReceiptDetailEntity;
import com.evsarel.erpsys.ui.activity.homeDetails.HomeDetailsTest;
import com.evsarel.erpsys.ui.activity.homeDetails.LookBoardActivity;
import com.evsarel.erpsys.ui.activity.homeDetails.PhotoOrderActivity;
import com.evsarel.erpsys.ui.activity.homeDetails.TodayCollectionMoney_Childen_Activity;
import com.evsarel.erpsys.ui.activity.homeDetails.TodayReceiptDtail_Wedding_Activity;
import com.evsarel.erpsys.ui.activity.homeDetails.TodayReceiptDtail_WeddingOld_Activity;
import com.evsarel.erpsys.ui.activity.homeDetails.V2_61.MyPhotoOrder_V2_61Activity;
import com.evsarel.erpsys.ui.activity.homeDetails.count.ReceiptsStatisticsActivity;
import com.evsarel.erpsys.ui.activity.homeDetails.V2_61.ReceiptsStatistics_V2_61Activity;
import com.evsarel.erpsys.ui.activity.homeDetails.V2_61.TodayOrder_V2_61Activity2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ERP tab after a login (shop S001, 星光旗舰店), each company's card set, and the customer lists its process cards open. */
@Config(qualifiers = "h1200dp")
public class ERPHomeTest extends CrmTestBase {
    private SupportActivity host;

    /** The ERP tab of the main window after the staff member's login. */
    private View showTab(String company, String name) throws Exception {
        ERPHomeFragment tab = erpTab(company, name);
        host = (SupportActivity) tab.requireActivity();
        return tab.requireView();
    }

    @Test
    public void tabShowsTheFunctionsAndTheShopsFiguresOfTheDayAndAProcessCardOpensItsCustomers() throws Exception {
        View page = showTab("10002", "lina"); // 示例客户二, on the older ERP
        assertEquals(Arrays.asList("进店登记", "门市开单", "订单查询", " 排  程"), rows(page.findViewById(R.id.rv_function), 4));
        List<String> figures = rows(page.findViewById(R.id.rv_statistical), 9);
        assertEquals(Arrays.asList("¥11640 | 今日营收(元)", "¥6480 | 今日实收(元)", "¥3980 | 一销收款", "¥2000 | 二销收款", "¥500 | 拍照补款",
                "¥500 | 其他收款", "4 | 今日订单", "¥440 | 商品收款", "¥399 | 礼服收款"), figures);
        // 今日实收 opens the receipts it adds up
        ((RecyclerView) page.findViewById(R.id.rv_statistical)).getChildAt(1).performClick();
        TodayReceiptDtail_WeddingOld_Activity receipts = open(TodayReceiptDtail_WeddingOld_Activity.class, shadowOf(host).getNextStartedActivity());
        waitFor(() -> HomeDetailsTest.rows(receipts).size() == 5);
        double total = 0;
        for (Object row : HomeDetailsTest.rows(receipts)) total += Double.parseDouble(((TodayReceiptDetailEntityOld.MxBean) row).getPayment_money());
        assertEquals(6480, total, 0.001);
        // 拍照补款 opens the newer list of its receipts under their total
        ((RecyclerView) page.findViewById(R.id.rv_statistical)).getChildAt(4).performClick();
        TodayReceiptDtail_Wedding_Activity filling = open(TodayReceiptDtail_Wedding_Activity.class, shadowOf(host).getNextStartedActivity());
        waitFor(() -> HomeDetailsTest.rows(filling).size() == 1);
        assertEquals("总收款:\u00a5:500.00", HomeDetailsTest.headerText(filling));

        RecyclerView process = page.findViewById(R.id.rv_process);
        assertEquals(Arrays.asList("1 | 拍照订单", "2 | 选片订单", "2 | 看版订单", "2 | 取件订单", "0 | 服务订单"), rows(process, 5));
        // lina holds D2: 拍照订单 lists the customers it counts
        process.getChildAt(0).performClick();
        TodayCustomerActivity photos = open(TodayCustomerActivity.class, shadowOf(host).getNextStartedActivity());
        assertTrue(rows(photos.findViewById(R.id.recycler_view), 1).get(0).contains("DD2021050202"));
        process.getChildAt(3).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TodayCustomerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("取件订单", next.getStringExtra("title"));

        // lina may schedule: 排程 opens the schedule kinds
        ((RecyclerView) page.findViewById(R.id.rv_function)).getChildAt(3).performClick();
        assertEquals(ScheduleTypeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** A login in each variant company: its ERP tab shows that company's cards (their titles, the figures left out). */
    @Test
    public void eachVariantCompanyShowsItsOwnCards() throws Exception {
        Object[][] variants = {
                {"10005", "lina", R.id.rv_statistical, Arrays.asList("今日订单", "今日客资")}, // children version
                {"10005", "admin", R.id.rv_statistical, Arrays.asList("今日营收(元)", "今日实收(元)", "一销收款", "二销收款")},
                {"10006", "lina", R.id.rv_statistical, Arrays.asList("今日新单", "今日新单营收", "今日实收", "今日卡扣")}, // children 2.61
                {"10006", "admin", R.id.rv_statistical, Arrays.asList("今日实收", "VIP卡充值", "一销实收", "二销实收")},
                {"10007", "lina", R.id.rv_statistical, Arrays.asList("今日订单", "今日实收(元)", "今日订单")}, // children on erp61, no 2.61 server
                {"10007", "admin", R.id.rv_statistical, Arrays.asList("今日订单", "今日实收(元)", "一销收款", "二销收款")},
                {"20001", "lina", R.id.rv_process, Arrays.asList("预约进店", "拍照订单", "选片订单", "取件订单")}, // SY
                {"20004", "lina", R.id.rv_statistical, Arrays.asList("今日营收(元)", "今日实收(元)", "一销收款", "二销收款", "拍照补款",
                        "其他收款", "门市订单", "摄影订单", "选片订单")}, // JJ
                {"20007", "lina", R.id.rv_process, Arrays.asList("拍照订单", "看版订单", "礼服订单", "化妆订单", "选片订单", "取件订单")}, // CityGarden
                {"20012", "lina", R.id.rv_statistical, Arrays.asList("一销实收", "一销实销", "二销实收", "二销实销", "总业绩额", "今日订单")}, // SunshineBeibei
                {"20015", "lina", R.id.rv_statistical, Arrays.asList("今日营收(元)", "今日实收(元)", "一销收款", "二销收款", "拍照补款",
                        "其他收款", "今日订单", "商品收款", "礼服收款", "今日卡扣")}}; // QQBaby
        for (Object[] v : variants) {
            View page = showTab((String) v[0], (String) v[1]);
            List<String> titles = new java.util.ArrayList<>();
            for (String row : rows(page.findViewById((int) v[2]), ((List<?>) v[3]).size())) {
                titles.add(row.substring(row.indexOf(" | ") + 3));
            }
            assertEquals((String) v[0], v[3], titles);
        }
    }

    @Test
    public void cityGardensPhotoAndViewingCardsCountTheOrdersTheirListsShow() throws Exception {
        RecyclerView process = showTab("20007", "lina").findViewById(R.id.rv_process);
        assertEquals(Arrays.asList("2 | 拍照订单", "2 | 看版订单"), rows(process, 6).subList(0, 2));
        process.getChildAt(0).performClick();
        PhotoOrderActivity photos = open(PhotoOrderActivity.class, shadowOf(host).getNextStartedActivity());
        waitFor(() -> HomeDetailsTest.rows(photos).size() == 2);
        assertEquals("订单编号:DD_T001", text(((RecyclerView) photos.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.tv_phone)));
        process.getChildAt(1).performClick();
        LookBoardActivity viewings = open(LookBoardActivity.class, shadowOf(host).getNextStartedActivity());
        waitFor(() -> HomeDetailsTest.rows(viewings).size() == 2);
        assertEquals("DD_T003", ((TodayCustomerEntity.DataBean) HomeDetailsTest.rows(viewings).get(0)).getOrderId());
    }

    /** Logs lina in, reads the tab's second figure card and opens the screen it starts. */
    private <A extends android.app.Activity> A secondCard(String company, int cards, String card, Class<A> screen) throws Exception {
        RecyclerView figures = showTab(company, "lina").findViewById(R.id.rv_statistical);
        assertEquals(card, rows(figures, cards).get(1));
        figures.getChildAt(1).performClick();
        return open(screen, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void theChildren261NewOrderRevenueAddsUpTheOrdersItsListShows() throws Exception {
        TodayOrder_V2_61Activity2 orders = secondCard("10006", 4, "¥10920 | 今日新单营收", TodayOrder_V2_61Activity2.class);
        waitFor(() -> orders.getOrderAdapter().getData().size() == 4);
        assertEquals(10920, orders.getOrderAdapter().getData().stream().mapToDouble(o -> Double.parseDouble(o.getTotal_money())).sum(), 0.001);
    }

    @Test
    public void theOlderErpsChildrenCollectionListsTheReceiptsItsCardAddsUp() throws Exception {
        TodayCollectionMoney_Childen_Activity receipts = secondCard("10007", 3, "¥6480 | 今日实收(元)", TodayCollectionMoney_Childen_Activity.class);
        waitFor(() -> HomeDetailsTest.rows(receipts).size() == 5);
        assertEquals(6480, HomeDetailsTest.rows(receipts).stream()
                .mapToDouble(r -> Double.parseDouble(((TodayReceiptDetailEntity.DataBean.MxBean) r).getPayment_money())).sum(), 0.001);
    }

    @Test
    public void theOlderErpsBossReceiptsStatisticsShowTheCardsFigures() throws Exception {
        View page = showTab("10007", "admin");
        assertEquals(Arrays.asList("¥8880 | 今日实收(元)", "¥5480 | 一销收款", "¥2900 | 二销收款"), rows(page.findViewById(R.id.rv_statistical), 4).subList(1, 4));
        ((RecyclerView) page.findViewById(R.id.rv_statistical)).getChildAt(1).performClick();
        ReceiptsStatisticsActivity receipts = open(ReceiptsStatisticsActivity.class, shadowOf(host).getNextStartedActivity());
        waitFor(() -> receipts.getReceiptsAdapter().getHeaderLayoutCount() > 0);
        assertEquals("门市一销:5480\n门市二销:2900\n总收款金额:8880", ((TextView) receipts.getVi().findViewById(R.id.tv_1)).getText().toString());
    }

    @Test
    public void theChildren261BossCardsAddUpTheReceiptsTheirListShows() throws Exception {
        View page = showTab("10006", "admin");
        assertEquals(Arrays.asList("4800.0 | 今日实收", "500 | VIP卡充值", "3500 | 一销实收", "800 | 二销实收"),
                rows(page.findViewById(R.id.rv_statistical), 4));
        ((RecyclerView) page.findViewById(R.id.rv_statistical)).getChildAt(0).performClick();
        ReceiptsStatistics_V2_61Activity receipts = open(ReceiptsStatistics_V2_61Activity.class, shadowOf(host).getNextStartedActivity());
        waitFor(() -> receipts.getAdapter().getData().size() == 2);
        assertEquals("¥4800.0", ((TextView) receipts.findViewById(R.id.tvSUM)).getText().toString());
    }

    @Test
    public void theColorBossOpensTheStoreStatisticsFromTheGrid() throws Exception {
        View page = showTab("10002", "admin");
        RecyclerView functions = page.findViewById(R.id.rv_function);
        assertEquals("店内统计", rows(functions, 5).get(4));
        functions.getChildAt(4).performClick();
        assertEquals(OrderHistoryActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aChildrenCompanyOpensTheChildrenOrderForm() throws Exception {
        View page = showTab("10005", "lina");
        RecyclerView functions = page.findViewById(R.id.rv_function);
        assertEquals("门市开单", rows(functions, 4).get(1));
        functions.getChildAt(1).performClick();
        assertEquals(CreateOrderActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bossSeesTheCompanysTotalsOfTheDay() throws Exception {
        View page = showTab("10001", "admin");
        assertEquals(Arrays.asList("¥12540 | 今日营收(元)", "¥8880 | 今日实收(元)", "¥5480 | 一销收款", "¥2900 | 二销收款"),
                rows(page.findViewById(R.id.rv_statistical), 4));
        RecyclerView process = page.findViewById(R.id.rv_process);
        rows(process, 4);
        waitFor(() -> text(process).startsWith("4 | 今日订单量"));
        assertEquals("4 | 今日订单量 | 3 | 今日约拍量 | 1 | 今日拍完量 | 1 | 今日选完量", text(process));
    }

    @Test
    public void aServerOf261ShowsTheCustomerCardsOfTheShopAndTheStaffMember() throws Exception {
        View page = showTab("10001", "lina");
        RecyclerView process = page.findViewById(R.id.rv_process);
        rows(process, 9);
        waitFor(() -> text(process).startsWith("3 | 拍照客户"));
        assertEquals("3 | 拍照客户 | 3 | 选片客户 | 2 | 看版客户 | 2 | 取件客户 | 1 | 我的拍照 | 0 | 分配业绩 | 1 | 我的看版 | 1 | 我的选片 | 1 | 我的取件",
                text(process));
        // 我的拍照 opens 李娜's shootings of today: the one it counts
        process.getChildAt(4).performClick();
        MyPhotoOrder_V2_61Activity mine = open(MyPhotoOrder_V2_61Activity.class, shadowOf(host).getNextStartedActivity());
        MyPhotoOrder_V2_61Activity.MFragemt today = mine.getFragments().get(1);
        waitFor(() -> today.getView() != null && today.getAdapter().getData().size() == 1);
        assertEquals("DD_T003", today.getAdapter().getData().get(0).getString("orderId"));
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
        assertTrue(rows(screen.findViewById(R.id.recycler_view), 1).get(0).contains("姓名:王芳/李军"));
    }
}
