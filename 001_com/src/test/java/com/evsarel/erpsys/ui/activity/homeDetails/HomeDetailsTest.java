package com.evsarel.erpsys.ui.activity.homeDetails;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evsarel.App;
import com.evsarel.ServerTestBase;
import com.evsarel.common.utils.DateTemplate;
import com.evsarel.common.utils.DateUtil;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.entity.OrderDataBean;
import com.evsarel.erpsys.entity.RegisterEntity;
import com.evsarel.erpsys.entity.TodayReceiptDetailEntity;
import com.evsarel.erpsys.entity.TodayReceiptDetailEntityOld;
import com.evsarel.erpsys.ui.activity.TodayOrderCustomerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The receipt, order and guest lists the ERP home cards open, with the extras the cards pass, against the backend replacement. */
public class HomeDetailsTest extends ServerTestBase {

    /** Enters the company and logs in as admin (王丽, shop S001). */
    private void login(String company) throws InterruptedException {
        loginAs(company, "admin");
    }

    public static <A extends Activity> A open(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(App.getInstance(), screen)).setup().get();
    }

    public static List<?> rows(Activity screen) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter()).getData();
    }

    /** The text of the first view of the list's header. */
    public static String headerText(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        return ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    private static Intent receiptCard(TodayReceiptDtail_Wedding_Activity.ReceiptType type) {
        String today = DateUtil.getNowDate(DateTemplate.ONLY_DAY);
        return new Intent().putExtra("urlTag", type).putExtra("start_date", today).putExtra("end_date", today);
    }

    private static Intent titled(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        return new Intent().putExtras(bundle);
    }

    @SuppressWarnings("unchecked")
    private static List<String> receiptOrders(Activity screen) {
        return ((List<TodayReceiptDetailEntity.DataBean.MxBean>) rows(screen)).stream().map(r -> r.getOrderId()).collect(Collectors.toList());
    }

    @Test
    public void todaysReceiptsListTheShopsReceiptsUnderTheirTotal() throws Exception {
        login("10001");
        TodayReceiptDtail_Wedding_Activity screen = open(TodayReceiptDtail_Wedding_Activity.class,
                receiptCard(TodayReceiptDtail_Wedding_Activity.ReceiptType.TODAY_RECEIPT));
        waitFor(() -> rows(screen).size() == 5);
        assertEquals("今日收款", screen.getTitle().toString());
        assertEquals("总收款:\u00a5:6480.00", headerText(screen));
    }

    @Test
    public void aReceiptTypeListsOnlyItsReceipts() throws Exception {
        login("10001");
        TodayReceiptDtail_Wedding_Activity screen = open(TodayReceiptDtail_Wedding_Activity.class,
                receiptCard(TodayReceiptDtail_Wedding_Activity.ReceiptType.TWICE_SELL_RECEIPT));
        waitFor(() -> rows(screen).size() == 2);
        assertEquals("二销收款", screen.getTitle().toString());
        assertEquals(List.of("DD_T003", "DD2021050101"), receiptOrders(screen));
    }

    @Test
    public void theDateRangeDialogReloadsTheReceiptsOfThoseDays() throws Exception {
        login("10001");
        TodayReceiptDtail_Wedding_Activity screen = open(TodayReceiptDtail_Wedding_Activity.class,
                receiptCard(TodayReceiptDtail_Wedding_Activity.ReceiptType.TODAY_RECEIPT));
        waitFor(() -> rows(screen).size() == 5);
        chooseDay(screen, LocalDate.now().minusDays(3), R.id.tvOK);
        waitFor(() -> rows(screen).size() == 2);
        assertEquals(List.of("DD2021050202", "DD2021050303"), receiptOrders(screen));
    }

    @Test
    public void theOlderErpListsTodaysReceiptsToo() throws Exception {
        login("10002"); // as 示例客户二's 今日实收 opens it
        String today = DateUtil.getNowDate(DateTemplate.ONLY_DAY);
        TodayReceiptDtail_WeddingOld_Activity screen = open(TodayReceiptDtail_WeddingOld_Activity.class, new Intent().putExtra("start_date", today)
                .putExtra("end_date", today).putExtra("urlTag", TodayReceiptDtail_WeddingOld_Activity.ReceiptType.TODAY_RECEIPT));
        waitFor(() -> rows(screen).size() == 5);
        chooseDay(screen, LocalDate.now().minusDays(3), R.id.bt_ok);
        waitFor(() -> rows(screen).size() == 2 && ((TodayReceiptDetailEntityOld.MxBean) rows(screen).get(1)).getOrderId().equals("DD2021050303"));
    }

    @Test
    public void childrenCollectionListsTodaysReceiptsUnderTheCardsTitle() throws Exception {
        TodayCollectionMoney_Childen_Activity screen = open(TodayCollectionMoney_Childen_Activity.class, card("10006", "lina", "今日实收"));
        waitFor(() -> rows(screen).size() == 5);
        assertEquals("收款明细", screen.getTitle().toString());
    }

    /** Opens the screen's date menu, enters one day in its dialog and confirms with the button of that dialog. */
    public static void chooseDay(Activity screen, LocalDate day, int confirm) {
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(1, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tv_start_day)).setText(day.toString());
        ((TextView) dialog.findViewById(R.id.tv_end_day)).setText(day.toString());
        dialog.findViewById(confirm).performClick();
    }

    @Test
    public void childrenCollectionReloadsForTheChosenDays() throws Exception {
        TodayCollectionMoney_Childen_Activity screen = open(TodayCollectionMoney_Childen_Activity.class, card("10006", "lina", "今日实收"));
        waitFor(() -> rows(screen).size() == 5);
        chooseDay(screen, LocalDate.now().minusDays(3), R.id.btn_search);
        waitFor(() -> rows(screen).size() == 2);
        assertEquals(List.of("DD2021050202", "DD2021050303"), receiptOrders(screen));
    }

    @Test
    public void cardCollectionListsTheReceiptsPaidByMemberCard() throws Exception {
        login("20015"); // QQBaby's 今日卡扣 card
        TodayCollectionCardMoney_QQBaby_Activity screen = open(TodayCollectionCardMoney_QQBaby_Activity.class, titled("今日卡扣收款"));
        waitFor(() -> rows(screen).size() == 2);
        assertEquals("今日卡扣收款", screen.getTitle().toString());
        assertEquals(List.of("DD_T004", "DD2021050101"), receiptOrders(screen));
    }

    @Test
    public void todaysGuestsListTheGuestsExpectedToday() throws Exception {
        login("10001");
        Intent intent = titled("今日客资").putExtra("title", "今日客资");
        RegisterCustomersTodayActivity screen = open(RegisterCustomersTodayActivity.class, intent);
        waitFor(() -> rows(screen).size() == 3);
        assertEquals("今日客资", screen.getTitle().toString());
        assertEquals("林晓", ((RegisterEntity.DataBean) rows(screen).get(0)).getCustomer_name());
    }

    @Test
    public void todaysOrdersListTheShopsOrdersOfToday() throws Exception {
        TodayOrderCustomerActivity screen = open(TodayOrderCustomerActivity.class, card("10001", "lina", "今日订单")); // 4, as the card counts
        waitFor(() -> rows(screen).size() == 4);
        assertEquals("今日订单", screen.getTitle().toString());
        assertTrue(rows(screen).stream().allMatch(o -> ((OrderDataBean) o).getOrderId().startsWith("DD_T")));
    }
}
