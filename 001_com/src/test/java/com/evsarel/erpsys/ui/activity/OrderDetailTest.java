package com.evsarel.erpsys.ui.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evsarel.ServerTestBase;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.ui.activity.homeDetails.LookBoardActivity;
import com.evsarel.erpsys.ui.activity.homeDetails.TodayReceiptDtail_Wedding_Activity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My orders of today for 李娜 (shop S001), and the detail of her order DD_T001 opened from that list. */
public class OrderDetailTest extends ServerTestBase {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        loginAs("10001", "lina");
    }

    /** Closes the screens, so that their pages leave the event bus. */
    @After
    public void closeScreens() {
        opened.forEach(ActivityController::destroy);
    }

    @Test
    public void myOrdersListsTheStaffMembersOrdersOfTheDayByValidity() throws Exception {
        MyOrdersActivity activity = open(MyOrdersActivity.class, null);
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        waitFor(() -> "全部(3)".contentEquals(tabs.getTabAt(0).getText()) && rows(activity, 0) == 3);
        assertEquals("有效(2)", tabs.getTabAt(1).getText().toString());
        assertEquals("无效(1)", tabs.getTabAt(2).getText().toString());
        assertEquals("DD_T001", rowText(activity, 0, 0, R.id.tv_orderid));
        assertEquals("订单日期:" + java.time.LocalDate.now(), rowText(activity, 0, 0, R.id.tv_date));
        assertEquals("孙丽/刘洋", rowText(activity, 0, 0, R.id.tv_name));

        tabs.getTabAt(2).select();
        waitFor(() -> rows(activity, 2) == 1);
        assertEquals("DD_T003", rowText(activity, 2, 0, R.id.tv_orderid));
    }

    @Test
    public void detailShowsTheOrderAndItsProducts() throws Exception {
        OrderDetailActivity detail = openOrder();
        waitFor(() -> page(detail, 0) != null && page(detail, 0).getView() != null);
        assertEquals("DD_T001", pageText(page(detail, 0), R.id.customer_id));
        assertEquals("儿童套系", pageText(page(detail, 0), R.id.tv_consumeType));
        assertEquals("豆豆", pageText(page(detail, 0), R.id.tv_babyName));

        int position = OrderDetailActivity.Companion.getPosition("产品资料");
        this.<TabLayout>view(detail, R.id.tablayout).getTabAt(position).select();
        waitFor(() -> page(detail, position).getView() != null && rows(page(detail, position)) == 5);
        TextView packageName = page(detail, position).requireView().findViewById(R.id.tvOneName);
        assertEquals("星光童话套系", packageName.getText().toString());
        assertEquals("12寸水晶相册", rowText(page(detail, position), 1, R.id.tv_product_name));
        assertEquals("实木摆台", rowText(page(detail, position), 4, R.id.tv_product_name));
    }

    @Test
    public void operationRecordListsTheOrdersRecordsAndFilters() throws Exception {
        OrderDetailActivity detail = openOrder();
        int position = OrderDetailActivity.Companion.getPosition("操作记录");
        this.<TabLayout>view(detail, R.id.tablayout).getTabAt(position).select();
        waitFor(() -> page(detail, position) != null && rows(page(detail, position)) == 3);
        assertEquals("开单", rowText(page(detail, position), 0, R.id.tt2));

        clickMenu(detail, "筛选");
        ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
        choices.performItemClick(null, 2, 2); // 选片
        waitFor(() -> rows(page(detail, position)) == 1);
        assertEquals("加选", rowText(page(detail, position), 0, R.id.tt2));
    }

    @Test
    public void photoStatusEditIsStored() throws Exception {
        OrderDetailActivity detail = openOrder();
        int position = OrderDetailActivity.Companion.getPosition("摄影资料");
        this.<TabLayout>view(detail, R.id.tablayout).getTabAt(position).select();
        Supplier<Fragment> service = () -> page(detail, position) == null ? null
                : page(detail, position).getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && rows(f) == 7).findFirst().orElse(null);
        waitFor(() -> service.get() != null && "未拍完".equals(formValue(service.get(), 6)));

        clickMenu(detail, "编辑");
        rowView(service.get(), 6).performClick(); // 拍照状态
        ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
        choices.performItemClick(null, 0, 0); // 已拍完
        service.get().requireView().findViewById(R.id.sigin).performClick();

        // saved: the page reloads the services from the server
        waitFor(() -> service.get() != null && "已拍完".equals(formValue(service.get(), 6))
                && service.get().requireView().findViewById(R.id.sigin).getVisibility() == View.GONE);
    }

    @Test
    public void lookBoardRowOpensTheSelectionPageWhoseEditIsStored() throws Exception {
        // 示例客户二: the process card 看版订单 opens the look board
        LookBoardActivity board = open(LookBoardActivity.class, fromErpTab("10002", "lina", R.id.rv_process, "看版订单"));
        RecyclerView list = board.findViewById(R.id.recycler_view);
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        assertEquals("姓名:郑洁/吴凯", ((TextView) tapRow(list, 0).findViewById(R.id.nameTv)).getText().toString()); // DD_T003's customer
        waitFor(() -> shadowOf(board).peekNextStartedActivity() != null);
        OrderDetailActivity detail = open(OrderDetailActivity.class, shadowOf(board).getNextStartedActivity());
        int position = OrderDetailActivity.Companion.getPosition("选片资料");
        assertEquals(position, this.<ViewPager>view(detail, R.id.vp).getCurrentItem());
        assertEquals("选片资料", this.<TabLayout>view(detail, R.id.tablayout).getTabAt(position).getText().toString());
        waitFor(() -> page(detail, position).getView() != null && "林夕".equals(pageText(page(detail, position), R.id.tv_selected_picture_staff)));
        assertEquals("45", pageText(page(detail, position), R.id.tv_selected_number));
        assertEquals("2", pageText(page(detail, position), R.id.tv_service_number));

        page(detail, position).requireView().findViewById(R.id.tv_selected_pictrue_status).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0); // 已完成
        waitFor(() -> "已完成".equals(pageText(page(detail, position), R.id.tv_selected_pictrue_status)));
        assertEquals("已完成", server.records("orders").stream().filter(o -> "DD_T003".equals(o.getString("orderId"))).findFirst().get().getString("sptstate"));

        // DD_T004, viewed today by 李娜 as the board says: its 看版 fields
        tapRow(list, 1);
        waitFor(() -> shadowOf(board).peekNextStartedActivity() != null);
        OrderDetailActivity viewed = open(OrderDetailActivity.class, shadowOf(board).getNextStartedActivity());
        waitFor(() -> page(viewed, position).getView() != null && "李娜".equals(pageText(page(viewed, position), R.id.tv_look_layout_staff)));
        assertEquals("已看版", pageText(page(viewed, position), R.id.tv_look_layout_status));
        assertEquals(java.time.LocalDate.now().toString(), pageText(page(viewed, position), R.id.tv_look_layout_time));
    }

    @Test
    public void receiptRowOpensTheOrdersPayments() throws Exception {
        loginAs("10001", "admin");
        String today = com.evsarel.common.utils.DateUtil.getNowDate(com.evsarel.common.utils.DateTemplate.ONLY_DAY);
        TodayReceiptDtail_Wedding_Activity receipts = open(TodayReceiptDtail_Wedding_Activity.class, new Intent()
                .putExtra("urlTag", TodayReceiptDtail_Wedding_Activity.ReceiptType.TODAY_RECEIPT).putExtra("start_date", today).putExtra("end_date", today));
        RecyclerView list = receipts.findViewById(R.id.recycler_view);
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 5);
        assertEquals("孙丽/刘洋", ((TextView) tapRow(list, 0).findViewById(R.id.tv_cusname)).getText().toString()); // DD_T001's
        waitFor(() -> shadowOf(receipts).peekNextStartedActivity() != null);
        OrderDetailActivity detail = open(OrderDetailActivity.class, shadowOf(receipts).getNextStartedActivity());
        int position = OrderDetailActivity.Companion.getPosition("付款明细");
        assertEquals(position, this.<ViewPager>view(detail, R.id.vp).getCurrentItem());
        waitFor(() -> page(detail, position).getView() != null && rows(page(detail, position)) == 1);
        String info = rowText(page(detail, position), 0, R.id.item_tv_info);
        assertEquals("付款日期:" + today + " 09:30:00\n款\u3000\u3000项:定金\n收款类型:一销收款\n收\u2000款\u2000人:王丽", info);
        assertEquals("¥:1000\n微信", rowText(page(detail, position), 0, R.id.item_tv_price));
    }

    /** Loads the logged-in staff member's ERP permissions, as the main window does. */
    public static void loadPermissions() throws InterruptedException {
        java.util.concurrent.atomic.AtomicBoolean loaded = new java.util.concurrent.atomic.AtomicBoolean();
        com.evsarel.UserPermissionsKt.loadLoginPermissions(new com.evsarel.common.nohttp.DefaultRequest(com.evsarel.App.getInstance()), () -> loaded.set(true));
        waitFor(loaded::get);
    }

    /** Lays the list out and taps the row (after the list's header); the row's view. */
    private static View tapRow(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        int headers = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        View tapped = list.findViewHolderForAdapterPosition(row + headers).itemView;
        tapped.performClick();
        return tapped;
    }

    /** Opens the order's detail as 今日订单 does (a tap on its row); the screens go to opened. */
    public static OrderDetailActivity fromTodaysOrders(String orderId, List<ActivityController<?>> opened) throws Exception {
        ActivityController<TodayOrderCustomerActivity> orders = Robolectric.buildActivity(TodayOrderCustomerActivity.class,
                new Intent().putExtra("hideSearch", true)).setup();
        opened.add(orders);
        RecyclerView list = orders.get().findViewById(R.id.recycler_view);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        java.util.function.Supplier<Integer> row = () -> adapter.getData().stream().map(o -> ((com.evsarel.erpsys.entity.OrderDataBean) o).getOrderId())
                .collect(java.util.stream.Collectors.toList()).indexOf(orderId);
        waitFor(() -> row.get() >= 0);
        tapRow(list, row.get());
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(orders.get()).getNextStartedActivity()).setup();
        opened.add(detail);
        return detail.get();
    }

    /** Taps the detail's menu entry and sets up the screen it starts (which must be screen). */
    public static <A extends android.app.Activity> A openFromMenu(OrderDetailActivity detail, String title, Class<A> screen) throws Exception {
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        waitFor(() -> toolbar.getMenu().size() > 0);
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                ((androidx.appcompat.view.menu.MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
                Intent next = shadowOf(detail).getNextStartedActivity();
                assertEquals(screen.getName(), next.getComponent().getClassName());
                return Robolectric.buildActivity(screen, next).setup().get();
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    private static String pageText(Fragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    /** Opens DD_T001 as the app does: a tap on its row in my orders. */
    private OrderDetailActivity openOrder() throws Exception {
        MyOrdersActivity orders = open(MyOrdersActivity.class, null);
        waitFor(() -> rows(orders, 0) == 3);
        RecyclerView list = page(orders, 0).requireView().findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        return open(OrderDetailActivity.class, intent);
    }

    private <A extends android.app.Activity> A open(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    public static Fragment page(FragmentActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.vp);
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    private static int rows(FragmentActivity activity, int position) {
        Fragment f = page(activity, position);
        return f.getView() == null ? -1 : rows(f);
    }

    private static int rows(Fragment page) {
        RecyclerView list = firstList(page.requireView());
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = firstList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View rowView(Fragment page, int row) {
        RecyclerView list = firstList(page.requireView());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    private static String rowText(Fragment page, int row, int id) {
        return ((TextView) rowView(page, row).findViewById(id)).getText().toString();
    }

    private static String rowText(FragmentActivity activity, int position, int row, int id) {
        return rowText(page(activity, position), row, id);
    }

    /** The value shown in row of a form page (FormAdaputer rows). */
    private static String formValue(Fragment page, int row) {
        return rowText(page, row, R.id.value);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(FragmentActivity activity, int id) {
        return (T) activity.findViewById(id);
    }

    private static void clickMenu(FragmentActivity activity, String title) throws Exception {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        waitFor(() -> toolbar.getMenu().size() > 0 && title.contentEquals(toolbar.getMenu().getItem(0).getTitle()));
        Menu menu = toolbar.getMenu();
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
