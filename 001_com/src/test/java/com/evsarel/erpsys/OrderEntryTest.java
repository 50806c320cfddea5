package com.evsarel.erpsys;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evsarel.App;
import com.evsarel.ServerTestBase;
import com.evsarel.UserPermissionsKt;
import com.evsarel.common.nohttp.DefaultRequest;
import com.evsarel.erpsys.entity.RegisterEntity;
import com.evsarel.erpsys.ui.activity.AutographActivity;
import com.evsarel.erpsys.ui.activity.CreateOrderActivity;
import com.evsarel.erpsys.ui.activity.OrderDetailActivity;
import com.evsarel.erpsys.ui.activity.OrderServiceActivity;
import com.evsarel.erpsys.ui.activity.OutletsOrderByShenyangActivity;
import com.evsarel.erpsys.ui.activity.optin.ConsumptionTypeActivity;
import com.evsarel.erpsys.ui.activity.ChangePassWordActivity;
import com.evsarel.erpsys.ui.activity.OptionActivity;
import com.evsarel.erpsys.ui.activity.ProductActivity;
import com.evsarel.erpsys.ui.activity.OrderDetailTest;
import com.evsarel.erpsys.ui.activity.ServiceActivity;
import com.evsarel.erpsys.ui.activity.newregistertype.SourceCRMCustomerDetailsActivity;
import com.evsarel.erpsys.ui.activity.homeDetails.TodayReceiptDtail_Wedding_Activity;
import com.evsarel.erpsys.ui.activity.search.SearchOrder_V2_61Activity;
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order entry screens, started as the app starts them, against the backend replacement. */
public class OrderEntryTest extends ServerTestBase {
    private final List<ActivityController<?>> opened = new java.util.ArrayList<>();

    /** Closes the screens, so that their pages leave the event bus. */
    @After
    public void closeScreens() {
        opened.forEach(ActivityController::destroy);
    }

    private void login(String name) throws InterruptedException {
        login("10001", name);
    }

    private void login(String company, String name) throws InterruptedException {
        loginAs(company, name);
        AtomicBoolean loaded = new AtomicBoolean();
        UserPermissionsKt.loadLoginPermissions(new DefaultRequest(App.getInstance()), () -> loaded.set(true));
        waitFor(loaded::get);
    }

    private JSONObject staff(String number) {
        return server.records("staff").stream().filter(s -> number.equals(s.getString("staffnumber"))).findFirst().get();
    }

    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_utils_text)).getText().toString();
    }

    /** Lays the list out tall enough to bind every row. */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
    }

    /** The row of the list whose view labelId shows text. */
    private static View row(RecyclerView list, int labelId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(labelId);
            if (label != null && text.contentEquals(label.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void createOrderRefusesAnEmptyRequiredFieldThenStoresTheOrder() throws Exception {
        login("lina");
        CreateOrderActivity activity = Robolectric.buildActivity(CreateOrderActivity.class).setup().get();
        RecyclerView form = activity.findViewById(R.id.recycler);
        waitFor(() -> {
            layout(form);
            return ((TextView) row(form, R.id.key, "订单编号").findViewById(R.id.value)).length() > 0;
        });
        int before = server.records("orders").size();
        activity.findViewById(R.id.btn_submint_order).performClick();
        assertEquals("消费类型不能为空", lastToast());

        row(form, R.id.key, "消费类型").performClick();
        ConsumptionTypeActivity types = Robolectric.buildActivity(ConsumptionTypeActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView typeList = types.findViewById(R.id.recycler_view);
        waitFor(() -> typeList.getAdapter().getItemCount() == 3);
        layout(typeList);
        row(typeList, R.id.consumptionName, "全家福").performClick();
        layout(form);
        ((EditText) row(form, R.id.key, "妈妈姓名").findViewById(R.id.value)).setText("周敏");
        ((EditText) row(form, R.id.key, "妈妈电话").findViewById(R.id.value)).setText("13911112222");
        activity.findViewById(R.id.btn_submint_order).performClick();

        waitFor(() -> server.records("orders").size() == before + 1);
        JSONObject order = server.records("orders").get(before);
        assertEquals("全家福", order.getString("consumption_type"));
        assertEquals("周敏", order.getString("wname"));
        assertEquals("13911112222", order.getString("wphone"));
        assertEquals("李娜", order.getString("storeconsuitant1"));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.getString("orderId"), detail.getStringExtra("order_id"));
    }

    /** 转单 of a registered guest (children edition) opens the order form filled from the guest, the baby's name in its field. */
    @Test
    public void aGuestTurnedIntoAnOrderFillsTheBabysName() throws Exception {
        login("10005", "lina");
        RegisterEntity.DataBean guest = new RegisterEntity.DataBean();
        guest.setId("1");
        guest.setCustomer_name("林晓");
        guest.setConsultation_type("儿童照");
        guest.setBbname("小米");
        guest.setBaby_birthday("20200101");
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", guest);
        SourceCRMCustomerDetailsActivity details = Robolectric.buildActivity(SourceCRMCustomerDetailsActivity.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        MenuBuilder menu = (MenuBuilder) ((Toolbar) details.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if ("转单".contentEquals(menu.getItem(i).getTitle())) menu.performItemAction(menu.getItem(i), 0);
        }
        CreateOrderActivity order = Robolectric.buildActivity(CreateOrderActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView form = order.findViewById(R.id.recycler);
        waitFor(() -> {
            layout(form);
            return ((TextView) row(form, R.id.key, "订单编号").findViewById(R.id.value)).length() > 0;
        });
        layout(form);
        assertEquals("小米", ((TextView) row(form, R.id.key, "宝宝姓名").findViewById(R.id.value)).getText().toString());
    }

    /** Picks the option named name in the option list the activity opened last. */
    private void pick(android.app.Activity from, String name) throws InterruptedException {
        OptionActivity options = Robolectric.buildActivity(OptionActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = options.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        layout(list);
        row(list, R.id.tv_option_name, name).performClick();
    }

    /** The names the option list the activity opened last shows, once loaded (count rows). */
    private List<String> options(android.app.Activity from, int count) throws InterruptedException {
        OptionActivity options = Robolectric.buildActivity(OptionActivity.class, shadowOf(from).peekNextStartedActivity()).setup().get();
        RecyclerView list = options.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        layout(list);
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_option_name)).getText().toString());
        }
        return names;
    }

    private static String formText(RecyclerView form, String key) {
        layout(form);
        return ((TextView) row(form, R.id.tv_form_key, key).findViewById(R.id.et_form_name)).getText().toString();
    }

    @Test
    public void shenyangOrderRefusesAnEmptyRequiredFieldThenStoresTheOrder() throws Exception {
        Intent started = fromErpTab("20001", "lina", R.id.rv_function, "门市开单"); // 示例客户一 (Shenyang): the ERP tab's 门市开单 opens its own form
        assertEquals(OutletsOrderByShenyangActivity.class.getName(), started.getComponent().getClassName());
        OutletsOrderByShenyangActivity activity = Robolectric.buildActivity(OutletsOrderByShenyangActivity.class, started).setup().get();
        RecyclerView form = activity.findViewById(R.id.rv_form);
        waitFor(() -> {
            layout(form);
            return ((TextView) row(form, R.id.tv_form_key, "订单编号").findViewById(R.id.et_form_name)).length() > 0;
        });
        int before = server.records("orders").size();
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("消费类型不能为空", ShadowToast.getTextOfLatestToast());

        // 万达店 first: the lists that follow are that shop's
        row(form, R.id.tv_form_key, "订单店面").performClick();
        pick(activity, "星光万达店");
        layout(form);
        row(form, R.id.tv_form_key, "消费类型").performClick();
        pick(activity, "全家福");
        layout(form);
        // a package fills its zone, team, film and counts; the zone picked before it keeps its id when it is the package's
        row(form, R.id.tv_form_key, "客户分区").performClick();
        pick(activity, "城西区");
        layout(form);
        String zoneId = activity.getFormValue("客户分区", true);
        form.findViewById(R.id.tv_select_package).performClick();
        pick(activity, "周岁纪念套系");
        assertEquals("城西区", formText(form, "客户分区"));
        assertEquals("5", zoneId);
        assertEquals(zoneId, activity.getFormValue("客户分区", true));
        assertEquals("精英团队", formText(form, "专业团队"));
        assertEquals("80", formText(form, "总拍照张数"));
        ((EditText) row(form, R.id.tv_form_key, "女士姓名").findViewById(R.id.et_form_name)).setText("吴倩倩");
        ((EditText) row(form, R.id.tv_form_key, "女士手机").findViewById(R.id.et_form_name)).setText("13977778888");
        String[][] choices = {{"客户分区", "高新区"}, {"门市主管", "林涛"}, {"网销门市", "何芳"}, {"专业团队", "金牌团队"}, {"微电影", "爱情微电影"}};
        for (String[] choice : choices) {
            row(form, R.id.tv_form_key, choice[0]).performClick();
            pick(activity, choice[1]);
            assertEquals(choice[1], formText(form, choice[0]));
        }
        row(form, R.id.tv_form_key, "门市顾问").performClick();
        pick(activity, "王丽");
        assertEquals("王丽", formText(form, "门市顾问"));
        row(form, R.id.tv_form_key, "拍摄线路一").performClick();
        assertEquals("请先选择拍照店一", ShadowToast.getTextOfLatestToast());
        row(form, R.id.tv_form_key, "拍照店一").performClick();
        pick(activity, "星光旗舰店");
        layout(form);
        row(form, R.id.tv_form_key, "拍摄线路一").performClick();
        pick(activity, "森林线路");
        layout(form);
        assertEquals("森林线路", formText(form, "拍摄线路一"));
        // 新单类型: the types of the chosen shop (S002) for 全家福
        row(form, R.id.tv_form_key, "新单类型").performClick();
        assertEquals(java.util.Arrays.asList("老客转介绍", "转店新单"), options(activity, 2));
        pick(activity, "老客转介绍");
        activity.findViewById(R.id.btn_submit).performClick();

        waitFor(() -> server.records("orders").size() == before + 1);
        JSONObject order = server.records("orders").get(before);
        assertEquals("全家福", order.getString("consumption_type"));
        assertEquals("高新区", order.getString("area"));
        assertEquals("吴倩倩", order.getString("wname"));
        assertEquals("S002", order.getString("shop_code"));
        assertEquals("星光万达店", order.getString("shop_name"));
        assertEquals("老客转介绍", order.getString("oeder_newclass"));
        assertEquals("周岁纪念套系", order.getString("package_name"));
        assertEquals("80", order.getString("paizhaocount"));
        assertEquals("30", order.getString("jingxiucount"));
        assertEquals("1", order.getString("seadresscount")); // 便装数
        assertEquals("王丽", order.getString("storeconsuitant1"));
        assertEquals("何芳", order.getString("storeconsuitant2"));
        assertEquals("林涛", order.getString("storeconsuitant3"));
        assertEquals("金牌团队", order.getString("zhuanyetuandui"));
        assertEquals("爱情微电影", order.getString("order_micro_film1"));

        // found after 提交 (the search is by the user's shop): its detail shows what was entered, its package too
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        opened.add(detail);
        waitFor(() -> OrderDetailTest.page(detail.get(), 0).getView() != null);
        RecyclerView info = (RecyclerView) OrderDetailTest.page(detail.get(), 0).requireView();
        layout(info);
        assertEquals("爱情微电影", ((TextView) row(info, R.id.txt_key, "微\u2000电影\u2000").findViewById(R.id.input_content)).getText().toString());
        // its package's price is the order's total, all of it owed
        assertEquals("\u00a5:2680.00", ((TextView) row(info, R.id.txt_key, "订单总额").findViewById(R.id.input_content)).getText().toString());
        assertEquals("\u00a5:2680.00", ((TextView) row(info, R.id.txt_key, "订单欠款").findViewById(R.id.input_content)).getText().toString());
        int products = OrderDetailActivity.Companion.getPosition("产品资料");
        ((com.google.android.material.tabs.TabLayout) detail.get().findViewById(R.id.tablayout)).getTabAt(products).select();
        waitFor(() -> OrderDetailTest.page(detail.get(), products).getView() != null
                && "周岁纪念套系".contentEquals(((TextView) OrderDetailTest.page(detail.get(), products).requireView().findViewById(R.id.tvOneName)).getText()));
    }

    @Test
    public void shenyangDetailOfADemoOrderFoundBySearchShowsItsCustomerPage() throws Exception {
        Intent started = fromErpTab("20001", "lina", R.id.rv_function, "订单查询");
        assertEquals(SearchOrder_V2_61Activity.class.getName(), started.getComponent().getClassName());
        ActivityController<SearchOrder_V2_61Activity> search = Robolectric.buildActivity(SearchOrder_V2_61Activity.class, started).setup();
        opened.add(search);
        OneKeyClearAutoCompleteText box = search.get().findViewById(R.id.tiet_nav_search);
        box.setText("孙丽");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.get().findViewById(R.id.smr_history);
        waitFor(() -> {
            layout(found);
            return found.getChildCount() > 0 && found.getChildAt(0).findViewById(R.id.item_consumption_title) != null;
        });
        found.getChildAt(0).performClick();
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(search.get()).getNextStartedActivity()).setup();
        opened.add(detail);
        waitFor(() -> OrderDetailTest.page(detail.get(), 0).getView() != null);
        RecyclerView info = (RecyclerView) OrderDetailTest.page(detail.get(), 0).requireView();
        layout(info);
        assertEquals("否", ((TextView) row(info, R.id.txt_key, "是否接机").findViewById(R.id.input_content)).getText().toString());
    }

    @Test
    public void orderServiceFoldArrowFoldsTheRemarks() throws Exception {
        login("lina");
        // ButterKnife's click debounce is static: a click of an earlier test in this sandbox may have left it off
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        OrderServiceActivity activity = OrderDetailTest.openFromMenu(OrderDetailTest.fromTodaysOrders("DD_T001", opened), "订单服务", OrderServiceActivity.class);
        activity.findViewById(R.id.img_fold).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.et_say_something).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.smrv_say_something).getVisibility());
    }

    @Test
    public void changePasswordStoresTheNewOneAndLogsOut() throws Exception {
        login("lina");
        ChangePassWordActivity activity = Robolectric.buildActivity(ChangePassWordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etNewPWD)).setText("654321");
        ((EditText) activity.findViewById(R.id.etRepeatPWD)).setText("654321");
        activity.findViewById(R.id.btCommintPWd).performClick();
        assertEquals("请输入当前密码", lastToast());

        ((EditText) activity.findViewById(R.id.etCurrentPWD)).setText("123456");
        activity.findViewById(R.id.btCommintPWd).performClick();
        waitFor(() -> "654321".equals(staff("lina").getString("password"))
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evsarel.common.ui.activity.LoginActivity", next.getComponent().getClassName());
    }

    @Test
    public void autographSendsTheSignatureRecordAndShowsItsQrCode() throws Exception {
        login("lina");
        AutographActivity activity = OrderDetailTest.openFromMenu(OrderDetailTest.fromTodaysOrders("DD_T001", opened), "签字确认", AutographActivity.class);
        ImageView qr = activity.findViewById(R.id.img_qrcode);
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);

        List<JSONObject> sent = server.records("e_signatures");
        assertEquals(1, sent.size());
        assertEquals("DD_T001", sent.get(0).getString("orderId"));
        assertEquals("signphotoafter", sent.get(0).getString("viewtype"));
        assertEquals("豆豆", JSONObject.parseObject(sent.get(0).getString("data")).getString("bbname"));
        assertEquals(500, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
        assertEquals("孙丽/刘洋", ((TextView) activity.findViewById(R.id.tv_cum_order)).getText().toString().split("\n")[0].replace("刘洋/孙丽", "孙丽/刘洋"));
    }

    /** lina's 加购 of the order, opened from its detail, with the shop's products listed. */
    private ProductActivity addingTo(String orderId) throws Exception {
        login("lina");
        ProductActivity activity = OrderDetailTest.openFromMenu(OrderDetailTest.fromTodaysOrders(orderId, opened), "加购", ProductActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return activity;
    }

    @Test
    public void productsAddedToAnOrderAreStored() throws Exception {
        ProductActivity activity = addingTo("DD_T002");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.getChildAt(0).findViewById(R.id.add_pur_Add).performClick();
        list.getChildAt(2).findViewById(R.id.add_pur_Add).performClick();
        assertEquals("¥:1650.0\n共计2件商品", ((TextView) activity.findViewById(R.id.tv_product_sum_info)).getText().toString());

        activity.findViewById(R.id.tv_add_product).performClick();
        waitFor(activity::isFinishing);
        JSONObject order = server.records("order_packages").stream().filter(r -> "DD_T002".equals(r.getString("orderId"))).findFirst().get();
        assertEquals("16寸水晶相册", order.getJSONArray("exf").getJSONObject(0).getString("consumption_name"));
        assertEquals("加修照片", order.getJSONArray("exf").getJSONObject(1).getString("consumption_name"));
        assertEquals("李娜", order.getJSONArray("exf").getJSONObject(1).getString("staffname"));
    }

    @Test
    public void aProductAddedTwiceIsOneCartLineOfTwo() throws Exception {
        ProductActivity activity = addingTo("DD_T002");
        View add = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(2).findViewById(R.id.add_pur_Add);
        add.performClick();
        add.performClick();
        assertEquals("¥:100.0\n共计2件商品", ((TextView) activity.findViewById(R.id.tv_product_sum_info)).getText().toString());
    }

    @Test
    public void productsAreRefusedForAnOrderWithoutAPackage() throws Exception {
        ProductActivity activity = addingTo("DD_T003");
        ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.add_pur_Add).performClick();
        activity.findViewById(R.id.tv_add_product).performClick();
        long replied = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > replied);
        assertTrue(!activity.isFinishing() && server.records("order_packages").stream().noneMatch(r -> "DD_T003".equals(r.getString("orderId"))));
    }

    @Test
    public void serviceStartInAChosenRoomAndItsEndAreStored() throws Exception {
        loginAs("10002", "lina");
        // 示例客户二: the order's detail from its 拍照补款 receipt, as the card opens it, whose menu has the services
        TodayReceiptDtail_Wedding_Activity receipts = Robolectric.buildActivity(TodayReceiptDtail_Wedding_Activity.class,
                new Intent().putExtra("urlTag", TodayReceiptDtail_Wedding_Activity.ReceiptType.FILLING_RECEIPT)).setup().get();
        RecyclerView receiptList = receipts.findViewById(R.id.recycler_view);
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) receiptList.getAdapter()).getData().size() == 1);
        layout(receiptList);
        receiptList.findViewHolderForAdapterPosition(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) receiptList.getAdapter()).getHeaderLayoutCount()).itemView.performClick();
        waitFor(() -> shadowOf(receipts).peekNextStartedActivity() != null);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(receipts).getNextStartedActivity()).setup().get();
        ServiceActivity activity = OrderDetailTest.openFromMenu(detail, "选片服务", ServiceActivity.class);
        waitFor(() -> activity.findViewById(R.id.btn_start_service).isEnabled());

        activity.findViewById(R.id.btn_start_service).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        OptionActivity rooms = Robolectric.buildActivity(OptionActivity.class, pick).setup().get();
        RecyclerView list = rooms.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(1).performClick();
        waitFor(() -> activity.findViewById(R.id.btn_end_service).isEnabled());

        List<JSONObject> started = server.records("services").stream()
                .filter(s -> "DD_T004".equals(s.getString("orderId"))).collect(Collectors.toList());
        assertEquals(1, started.size());
        assertEquals("选片", started.get(0).getString("postion"));
        assertEquals("贵宾选片室", started.get(0).getString("postionname"));
        assertEquals("李娜", started.get(0).getString("serviceman"));

        activity.findViewById(R.id.btn_end_service).performClick();
        waitFor(() -> activity.findViewById(R.id.btn_start_service).isEnabled());
        assertTrue(!started.get(0).getString("overtime").isEmpty());
        assertTrue(!activity.findViewById(R.id.btn_end_service).isEnabled());
    }

    @Test
    public void servicesAreOnlyOnTheMenuOfTheCompanyThatHasThem() throws Exception {
        login("lina");
        OrderDetailActivity detail = OrderDetailTest.fromTodaysOrders("DD_T001", opened);
        androidx.appcompat.widget.Toolbar toolbar = detail.findViewById(R.id.toolbar);
        waitFor(() -> toolbar.getMenu().size() > 0);
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            titles.add(toolbar.getMenu().getItem(i).getTitle().toString());
        }
        assertEquals(java.util.Arrays.asList("加购", "签字确认", "订单服务", "包套查询"), titles);
    }
}
