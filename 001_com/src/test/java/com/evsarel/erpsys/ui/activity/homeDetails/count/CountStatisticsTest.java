package com.evsarel.erpsys.ui.activity.homeDetails.count;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evsarel.ServerTestBase;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.entity.RevenueStatisticsEntity;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import static com.evsarel.erpsys.ui.activity.homeDetails.HomeDetailsTest.open;
import static com.evsarel.erpsys.ui.activity.homeDetails.HomeDetailsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The per-shop statistics the boss cards open (实收, 营收, 订单量) and the receipts of one shop, for today unless a range is chosen. */
public class CountStatisticsTest extends ServerTestBase {

    @Before
    public void loginAsAdmin() throws InterruptedException {
        loginAs("10001", "admin");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(android.app.Activity screen, int index) {
        return ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(index);
    }

    @Test
    public void receiptsStatisticsShowEachShopsReceiptsAndOpenAShopsDetails() throws Exception {
        ReceiptsStatisticsActivity screen = open(ReceiptsStatisticsActivity.class, new Intent());
        waitFor(() -> rows(screen).size() == 2);
        assertEquals("门市一销:5480\n门市二销:2900\n总收款金额:8880", text(screen.vi, R.id.tv_1));
        assertEquals("星光旗舰店\n门市一销:3980\n门市二销:2000\n总收款金额:6480", text(row(screen, 1), R.id.tv_text));

        row(screen, 1).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals("S001", details.getStringExtra("shopCode"));
        assertEquals("星光旗舰店收款", details.getStringExtra("shopName"));
    }

    @Test
    public void theQueriedRangeReloadsTheStatistics() throws Exception {
        ReceiptsStatisticsActivity screen = open(ReceiptsStatisticsActivity.class, new Intent());
        waitFor(() -> rows(screen).size() == 2);
        String day = LocalDate.now().minusDays(3).toString();
        screen.startView.setText(day);
        screen.endView.setText(day);
        screen.findViewById(R.id.query).performClick();
        waitFor(() -> text(screen.vi, R.id.tv_1).endsWith("总收款金额:900"));
        assertEquals("门市一销:600\n门市二销:0\n总收款金额:900", text(screen.vi, R.id.tv_1));
    }

    @Test
    public void aShopsReceiptDetailsListItsPayTypes() throws Exception {
        Intent intent = new Intent().putExtra("shopName", "星光旗舰店收款").putExtra("shopCode", "S001");
        ReceiptsDetailsActivity screen = open(ReceiptsDetailsActivity.class, intent);
        waitFor(() -> screen.getAdapter().getData().size() == 4);
        assertEquals("总收款金额(元)\n6480", ((TextView) screen.findViewById(R.id.tv_today_money)).getText().toString());
        assertEquals("会员卡", screen.getAdapter().getData().get(3).getString("key"));
        assertEquals("1700", screen.getAdapter().getData().get(3).getString("value"));

        com.evsarel.erpsys.ui.activity.homeDetails.HomeDetailsTest.chooseDay(screen, LocalDate.now().minusDays(3), R.id.tv_confirm_time);
        waitFor(() -> screen.getAdapter().getData().size() == 2);
        assertEquals("总收款金额(元)\n900", ((TextView) screen.findViewById(R.id.tv_today_money)).getText().toString());
    }

    @Test
    public void revenueStatisticsShowTheOrdersAndSalesOfEachShop() throws Exception {
        RevenueStatisticsActivity screen = open(RevenueStatisticsActivity.class, new Intent());
        waitFor(() -> rows(screen).size() == 2);
        assertEquals("订单量:4\n作废单:1", text(screen.vi, R.id.tv_1));
        assertEquals(9640.0, ((RevenueStatisticsEntity.DataBean.AllmxBean) rows(screen).get(0)).getYixiaoz(), 0.001);
    }

    @Test
    public void storeRevenueShowsTheBrandsShopsAndOpensTheDetails() throws Exception {
        JJ_RevenueStatisticsActivity screen = open(JJ_RevenueStatisticsActivity.class, new Intent());
        waitFor(() -> rows(screen).size() == 2);
        assertEquals("总有效单数\n3\n总退款单数\n0", text(screen.vi, R.id.count_service_order3));

        screen.getStatisticsAdapter().getOnItemClickListener().onItemClick(screen.getStatisticsAdapter(), null, 0);
        assertEquals("S001", shadowOf(screen).getNextStartedActivity().getStringExtra("shopCode"));
    }

    @Test
    public void storeRevenueDetailsListTheConsumptionTypes() throws Exception {
        JJ_RevenueStatisticsDetailsActivity screen = open(JJ_RevenueStatisticsDetailsActivity.class, new Intent().putExtra("shopCode", "S001"));
        waitFor(() -> rows(screen).size() == 3);
        List<?> types = ((BaseQuickAdapter<?, ?>) screen.vi.getAdapter()).getData();
        assertEquals(2, types.size());
        assertEquals("儿童套系", text(screen.vi.getChildAt(0), R.id.aggregation));
    }

    @Test
    public void todaysOrderCountShowsTheTotalAndEachShop() throws Exception {
        TodayOrderCount61Activity screen = open(TodayOrderCount61Activity.class, new Intent());
        waitFor(() -> rows(screen).size() == 2);
        assertEquals("总订单量:", text(screen.vi, R.id.tv_info_name));
        assertEquals("4单", text(screen.vi, R.id.tv_info_count));
        assertEquals("4单", text(row(screen, 1), R.id.tv_info_count));
    }
}
