package com.evsarel.erpsys.ui.activity.drunken_tang_style;

import android.content.Intent;
import android.widget.TextView;

import com.evsarel.crmsys.CrmScreens;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.ui.activity.OrderDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drunken-tang style screens: 全店统计, the shop's orders of today (排程 in the function grid), the evaluation pages. */
public class DrunkenTangScreensTest extends CrmScreens {

    @Test
    public void allStoreFiguresOfTodayLeadToTheOrders() throws Exception {
        login("admin");
        AllStoreStatisticsActivity screen = open(AllStoreStatisticsActivity.class, intent(AllStoreStatisticsActivity.class));
        TextView guests = screen.getView().findViewById(R.id.tv11);
        waitFor(() -> guests.getText().toString().contains("12"));
        assertEquals("客资数\n12\n有效数:9\n无效数:3", guests.getText().toString());
        assertEquals("订单数\n4\n金额:¥16800\n均价:¥4200.00", ((TextView) screen.getView().findViewById(R.id.tv12)).getText().toString());
        assertEquals("50%", ((TextView) screen.getView().findViewById(R.id.tvpzAppointmentCount)).getText().toString());
        assertEquals("未安排:2已安排3", ((TextView) screen.getView().findViewById(R.id.tvpzCount)).getText().toString());

        screen.<androidx.appcompat.widget.Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(1, 0);
        assertEquals(OrderHistoryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void todaysOrdersOfTheShopOpenTheirDetail() throws Exception {
        loginAs("10002", "admin"); // 示例客户二's 店内统计
        Intent intent = intent(OrderHistoryActivity.class).putExtra("title", "排程");
        OrderHistoryActivity screen = open(OrderHistoryActivity.class, intent);
        assertEquals(3, listed(screen).getData().size());
        assertEquals(com.evsarel.UserInfoKt.getCurrentUser().getShop_name(), screen.getTitle().toString());
        assertNull(find(screen.findViewById(R.id.recycler_view), "订单号:LS_H004\n客户姓名:罗琳/郭峰\n邀约门市:吴倩\n预约门市:周婷"));

        tap(screen, "订单号:LS_H002\n客户姓名:许晴/韩冬\n邀约门市:吴倩\n预约门市:周婷");
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("LS_H002", started.getStringExtra("order_id"));
    }

    @Test
    public void evaluationPagesOpen() {
        assertEquals("评价概况", open(EvaluationOverviewActivity.class, intent(EvaluationOverviewActivity.class)).getTitle().toString());
        assertTrue(open(EvaluationInformationActivity.class, intent(EvaluationInformationActivity.class)).findViewById(R.id.toolbar) != null);
    }
}
