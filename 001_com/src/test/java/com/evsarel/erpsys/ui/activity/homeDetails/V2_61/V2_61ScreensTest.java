package com.evsarel.erpsys.ui.activity.homeDetails.V2_61;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.evsarel.App;
import com.evsarel.ServerTestBase;
import com.evsarel.common.adapter.QuickAdapter;
import com.evsarel.erpsys.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 2.61 screens, opened as the ERP tab's cards open them, against the backend replacement (shop S001, staff 王丽; the children
 * 2.61 cards' screens in company 10006). */
public class V2_61ScreensTest extends ServerTestBase {

    @Before
    public void loginAsAdmin() throws InterruptedException {
        loginAs("10001", "admin");
    }

    private static <A extends Activity> A open(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent == null ? new Intent(App.getInstance(), screen) : intent).setup().get();
    }

    /** The list laid out, so its rows can be read and tapped. */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static List<String> orderIds(QuickAdapter<JSONObject> adapter) {
        return adapter.getData().stream().map(o -> o.getString("orderId")).collect(Collectors.toList());
    }

    @Test
    public void lookBoardListsTodaysRowsOfTheShopAndTheirCount() throws Exception {
        LookBoard_V2_61Activity screen = open(LookBoard_V2_61Activity.class, null);
        LookBoard_V2_61Activity.MFragemt today = screen.getFragments().get(1);
        waitFor(() -> today.getView() != null && today.getAdapter().getData().size() == 2);
        assertEquals(List.of("DD_T001", "DD_T002"), orderIds(today.getAdapter()));
        assertEquals("订单数量:2", today.getCountTextView().getText().toString());
    }

    @Test
    public void aBoardTabWhoseViewComesBackShowsOneCountHeader() throws Exception {
        LookBoard_V2_61Activity screen = open(LookBoard_V2_61Activity.class, null);
        LookBoard_V2_61Activity.MFragemt first = screen.getFragments().get(0);
        ViewPager pager = screen.findViewById(R.id.view_pager);
        for (int tab : new int[]{2, 0}) { // each tab's loads answered before the next one
            long loaded = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > loaded);
            pager.setCurrentItem(tab, false);
        }
        waitFor(() -> first.getView() != null);
        assertEquals(1, ((ViewGroup) first.getCountTextView().getParent()).getChildCount());
    }

    @Test
    public void startShootingIsStoredAndTheRowOffersToEndIt() throws Exception {
        MyPhotoOrder_V2_61Activity screen = open(MyPhotoOrder_V2_61Activity.class, null);
        MyPhotoOrder_V2_61Activity.MFragemt today = screen.getFragments().get(1);
        waitFor(() -> today.getView() != null && today.getAdapter().getData().size() == 2);
        assertEquals(List.of("DD_T001", "DD_T002"), orderIds(today.getAdapter()));
        RecyclerView list = laidOut(today.getView().findViewById(R.id.recycler_view));
        TextView button = list.getChildAt(1).findViewById(R.id.tv_time_info); // row 0 is the count header
        assertEquals("开始拍照", button.getText().toString());
        button.performClick();
        waitFor(() -> !server.records("v261_works").stream().filter(r -> "261004".equals(r.getString("id")))
                .findFirst().get().getString("pz_startdate").isEmpty());
        JSONObject stored = server.records("v261_works").stream().filter(r -> "261004".equals(r.getString("id"))).findFirst().get();
        assertEquals("王丽", stored.getString("pz_staffname"));
        assertTrue(stored.getString("instoredate").length() > 0);
        waitFor(() -> "刚刚".equals(today.getAdapter().getData().get(0).getString("pz_startdate")));
        laidOut(list);
        assertEquals("结束拍照", ((TextView) list.getChildAt(1).findViewById(R.id.tv_time_info)).getText().toString());
    }

    @Test
    public void receiptsStatisticsTotalsTheShopsAndOpensAShopsDetails() throws Exception {
        loginAs("10006", "admin"); // the children 2.61 boss's receipt cards open it
        ReceiptsStatistics_V2_61Activity screen = open(ReceiptsStatistics_V2_61Activity.class, null);
        waitFor(() -> screen.getAdapter().getData().size() == 2);
        assertEquals("¥4800.0", ((TextView) screen.findViewById(R.id.tvSUM)).getText().toString());
        assertEquals("星光旗舰店", screen.getAdapter().getData().get(0).getString("shop_name"));
        RecyclerView list = laidOut(screen.findViewById(R.id.recycler_view));
        list.getChildAt(0).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReceiptsDetails_V2_61Activity.class.getName(), details.getComponent().getClassName());
        assertEquals("S001", details.getStringExtra("shopCode"));

        ReceiptsDetails_V2_61Activity detail = open(ReceiptsDetails_V2_61Activity.class, details);
        ReceiptsDetails_V2_61Activity.MFragemt today = detail.getFragments().get(1);
        waitFor(() -> today.getView() != null && today.getAdapter().getData().size() == 2);
        assertEquals("微信", today.getAdapter().getData().get(0).getString("paytype"));
        assertEquals("2500", today.getAdapter().getData().get(0).getString("payment_money"));
        assertTrue(((TextView) today.getView().findViewById(R.id.tvSumMone)).getText().toString().contains("3300"));
        assertTrue(((TextView) today.getView().findViewById(R.id.tvSum)).getText().toString().contains("3"));
    }

    @Test
    public void shopReceiptsLoadTheShopsTotals() throws Exception {
        Shope_ReceiptsStatistics_V2_61Activity screen = open(Shope_ReceiptsStatistics_V2_61Activity.class, null);
        waitFor(() -> screen.getQuickAdapter().getData().size() == 1);
        String header = ((TextView) screen.getVi().findViewById(R.id.item_report_3_2_tv_content)).getText().toString();
        assertEquals("门市一销:2000\n门市二销:800\n总收款金额:3300", header);
    }

    @Test
    public void orderCountsPerShopForTheDays() throws Exception {
        Intent intent = new Intent(App.getInstance(), TodayOrderCoun_V2_61Activity.class).putExtra("title", "订单统计").putExtra("index", 1);
        TodayOrderCoun_V2_61Activity screen = open(TodayOrderCoun_V2_61Activity.class, intent);
        waitFor(() -> screen.getOrderAdapter().getData().size() == 2);
        JSONObject first = screen.getOrderAdapter().getData().get(0);
        assertEquals("星光旗舰店", first.getString("shop_name"));
        assertEquals(4, first.getIntValue("Summary"));
        RecyclerView list = laidOut(screen.findViewById(R.id.recycler_view));
        assertEquals("4单", ((TextView) list.getChildAt(0).findViewById(R.id.tvValue)).getText().toString());
    }

    @Test
    public void todaysNewOrdersAreListedWithTheirCount() throws Exception {
        TodayOrder_V2_61Activity screen = open(TodayOrder_V2_61Activity.class, card("10006", "lina", "今日新单")); // 4, as the card counts
        waitFor(() -> screen.getOrderAdapter().getData().size() == 4);
        assertEquals("总订单:4", ((TextView) screen.findViewById(R.id.tvListCount)).getText().toString());
    }

    @Test
    public void myAchievementsShowTodaysFigures() throws Exception {
        MyAchievementsActivity screen = open(MyAchievementsActivity.class, null);
        waitFor(() -> screen.getStats() != null);
        assertTrue(((TextView) screen.findViewById(R.id.tvGrop)).getText().toString().startsWith("¥3680"));
        assertTrue(((TextView) screen.findViewById(R.id.tvGrop1)).getText().toString().startsWith("2"));
    }
}
