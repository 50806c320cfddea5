package com.evsarel.crmsys;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsarel.crmsys.entitys.CRMCustmoerEntity;
import com.evsarel.erpsys.entity.CRMGuestEntity;
import com.evsarel.crmsys.entitys.CustomerAllInformationEntity;
import com.evsarel.crmsys.ui.actvity.AllotToMeActivity;
import com.evsarel.crmsys.ui.actvity.AssignCustomersActivity;
import com.evsarel.crmsys.ui.actvity.AppointmentToShopActivity;
import com.evsarel.crmsys.ui.actvity.CRMCustomerDetailsActivity;
import com.evsarel.crmsys.ui.actvity.ChannelNameActivity;
import com.evsarel.crmsys.ui.actvity.ConsumptionTypeActivity;
import com.evsarel.crmsys.ui.actvity.ContinueTrackingActivity;
import com.evsarel.crmsys.ui.actvity.GuestInformationActivity;
import com.evsarel.crmsys.ui.actvity.IntroduceGuestInformationActivity;
import com.evsarel.crmsys.ui.actvity.JSONObjectActivity;
import com.evsarel.crmsys.ui.actvity.MyGuestActivity;
import com.evsarel.crmsys.ui.actvity.OnlineOrder6Plus1Activity;
import com.evsarel.crmsys.ui.actvity.OnlineOrderActivity;
import com.evsarel.crmsys.ui.actvity.PhotoShopActivity;
import com.evsarel.crmsys.ui.actvity.SearchCustomerActivity;
import com.evsarel.crmsys.ui.actvity.StaffActivity;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.ui.activity.optin.BelongStoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The guest forms, opened as the CRM home opens them, store what was entered on the server. */
public class GuestFormsTest extends CrmScreens {

    /** The guest detail screen's intent: its guest in bundle data. */
    private static android.content.Intent detailIntent(Class<?> form, Parcelable guest) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", guest);
        return intent(form).putExtras(bundle);
    }

    private static CRMCustmoerEntity.DataBean listed(int id, String name, String tel) {
        CRMCustmoerEntity.DataBean guest = new CRMCustmoerEntity.DataBean();
        guest.setId(id);
        guest.setCustomer_name(name);
        guest.setCustomer_tel(tel);
        return guest;
    }

    private static CustomerAllInformationEntity.DataBean detailed(int id, String name, String tel) {
        CustomerAllInformationEntity.DataBean guest = new CustomerAllInformationEntity.DataBean();
        guest.setId(id);
        guest.setCustomer_name(name);
        guest.setCustomer_tel(tel);
        return guest;
    }

    private JSONObject record(String collection, String field, String value) {
        for (JSONObject r : server.records(collection)) {
            if (value.equals(r.getString(field))) return r;
        }
        return null;
    }

    private JSONObject guest(String name) {
        for (JSONObject g : server.records("crm_customers")) {
            if (name.equals(g.getString("customer_name"))) return g;
        }
        return null;
    }

    @Test
    public void guestReportStoresTheGuestWithThePickedChannelAndTracker() throws Exception {
        loginAs("20008", "lina"); // 示例客户八, whose own staff track its guests
        GuestInformationActivity form = open(GuestInformationActivity.class, intent(GuestInformationActivity.class));
        value(form, "客户姓名").setText("钱多多");
        submit(form);
        assertEquals("客户电话不能为空", toast());

        value(form, "客户电话").setText("13700000001");
        row(form, "来源渠道").performClick();
        ActivityController<ChannelNameActivity> picker = Robolectric.buildActivity(ChannelNameActivity.class, shadowOf(form).getNextStartedActivity()).setup();
        assertEquals(3, listed(picker.get()).getData().size());
        tap(picker.get(), "美团");
        picker.destroy(); // closed on the pick, the form is the screen under the next picker
        row(form, "追踪人").performClick();
        StaffActivity trackers = openStarted(form);
        assertEquals(2, listed(trackers).getData().size()); // 王丽 and 李娜 of 示例客户八
        tap(trackers, "李娜");
        submit(form);
        waitFor(form::isFinishing);
        assertEquals("提报成功\n客户: 钱多多", toast());
        JSONObject stored = guest("钱多多");
        assertEquals("13700000001", stored.getString("customer_tel"));
        assertEquals("美团", stored.getString("customer_channel"));
        assertEquals("李娜", stored.getString("dj_staff"));
        assertEquals("1", stored.getString("customer_type"));
        // 分配到我 lists the guest, and so does its menu's 我的客资 (the guests lina registered)
        AllotToMeActivity allotted = open(AllotToMeActivity.class, intent(AllotToMeActivity.class));
        assertEquals("钱多多", ((CRMGuestEntity.DataBean) listed(allotted).getData().get(0)).getCustomer_name());
        ((Toolbar) allotted.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(1, 0);
        MyGuestActivity mine = open(MyGuestActivity.class, shadowOf(allotted).getNextStartedActivity());
        assertEquals(1, listed(mine).getData().size());
        assertNotNull(find(mine.findViewById(R.id.recycler_view), "已分配"));
    }

    @Test
    public void aReportedGuestIsUnassignedUntilTheAllocationGivesItAway() throws Exception {
        login("admin");
        GuestInformationActivity form = open(GuestInformationActivity.class, intent(GuestInformationActivity.class));
        value(form, "客户姓名").setText("周小雨");
        value(form, "客户电话").setText("13700000009");
        submit(form);
        waitFor(form::isFinishing);
        // 客资管理: the new guest's row says 未分配; checked and given to a staff member, it says 已分配
        SearchCustomerActivity manage = open(SearchCustomerActivity.class, intent(SearchCustomerActivity.class));
        RecyclerView list = manage.findViewById(R.id.smr_history);
        java.util.function.Supplier<View> newRow = () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 20000);
            View name = find(list, "客资姓名:周小雨\n客资手机:13700000009\n客资渠道:\n登记日期:" + java.time.LocalDate.now());
            return name == null ? null : (View) name.getParent();
        };
        waitFor(() -> newRow.get() != null);
        assertEquals("未分配", ((TextView) newRow.get().findViewById(R.id.tv_customer_state)).getText().toString());
        manage.findViewById(R.id.tv_allocation).performClick();
        newRow.get().findViewById(R.id.cb_check).performClick();
        manage.findViewById(R.id.btn_allocation).performClick();
        AssignCustomersActivity assign = openStarted(manage);
        listed(assign);
        ((RecyclerView) assign.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.btn_select_staff).performClick();
        waitFor(assign::isFinishing);
        manage.fetchData("", true);
        waitFor(() -> newRow.get() != null && "已分配".contentEquals(((TextView) newRow.get().findViewById(R.id.tv_customer_state)).getText()));
    }

    @Test
    public void referralStoresTheGuestOfTheChosenShop() throws Exception {
        login("lina");
        IntroduceGuestInformationActivity form = open(IntroduceGuestInformationActivity.class, intent(IntroduceGuestInformationActivity.class));
        settle();
        row(form, "介绍类型").performClick();
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(types).clickOnItem(1);
        row(form, "接入店面").performClick();
        BelongStoreActivity shops = openStarted(form);
        listed(shops);
        tap(shops, "星光万达店");
        value(form, "客户姓名").setText("孙悦");
        value(form, "客户电话").setText("13700000002");
        submit(form);
        waitFor(() -> guest("孙悦") != null);
        JSONObject stored = guest("孙悦");
        assertEquals("2", stored.getString("customer_type"));
        assertEquals("2", stored.getString("zjs_from"));
        assertEquals("S002", stored.getString("shop_code"));
    }

    @Test
    public void referralTakesTheIntroducerFromTheOneOrderFound() throws Exception {
        login("lina");
        IntroduceGuestInformationActivity form = open(IntroduceGuestInformationActivity.class, intent(IntroduceGuestInformationActivity.class));
        settle();
        row(form, "介绍类型").performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        EditText search = row(form, "搜索介绍人").findViewById(R.id.search);
        search.setText("赵小雨");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "订单选择".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("13900000011", value(form, "介绍人手机").getText().toString());
    }

    @Test
    public void appointmentStoresTheVisitOfTheGuest() throws Exception {
        login("lina");
        AppointmentToShopActivity form = open(AppointmentToShopActivity.class, detailIntent(AppointmentToShopActivity.class, listed(3, "刘芳", "13800000003")));
        submit(form);
        assertEquals("预约进店时间不能为空", toast());
        row(form, "预约进店时间").performClick();
        tap(ShadowDialog.getLatestDialog(), "确定");
        row(form, "意向店").performClick();
        PhotoShopActivity shops = openStarted(form);
        listed(shops);
        tap(shops, "星光万达店");
        submit(form);
        waitFor(() -> "3".equals(record("crm_track_logs", "customer_id", "3") == null ? null : record("crm_track_logs", "customer_id", "3").getString("no_track")));
        assertEquals("星光万达店", guest("刘芳").getString("consulation_shop"));
        assertEquals("S002", guest("刘芳").getString("consulation_shop_code"));
        // 客资管理 finds the guest by the day booked and by the day the booking was made
        SearchCustomerActivity search = open(SearchCustomerActivity.class, intent(SearchCustomerActivity.class));
        for (String type : new String[]{"预约进店时间", "预约操作时间"}) {
            ((TextView) search.findViewById(R.id.tv_date_type)).setText(type);
            ((TextView) search.findViewById(R.id.tv_start_date)).setText(java.time.LocalDate.now().toString());
            DrawerLayout drawer = search.findViewById(R.id.drawer_layout);
            drawer.openDrawer(Gravity.END, false);
            drawer.closeDrawer(Gravity.END, false);
            waitFor(() -> search.getAdapter().getData().size() == 1);
            assertEquals(type, "刘芳", ((CRMCustmoerEntity.DataBean) search.getAdapter().getData().get(0)).getCustomer_name());
        }
    }

    @Test
    public void trackingStoresTheRecordWithItsRemark() throws Exception {
        login("lina");
        ContinueTrackingActivity form = open(ContinueTrackingActivity.class, detailIntent(ContinueTrackingActivity.class, listed(3, "刘芳", "13800000003")));
        settle();
        value(form, "追踪备注").setText("周六带宝宝来看样片");
        submit(form);
        waitFor(() -> record("crm_track_logs", "sales_remark", "周六带宝宝来看样片") != null);
        assertEquals("1", record("crm_track_logs", "sales_remark", "周六带宝宝来看样片").getString("no_track"));
    }

    @Test
    public void onlineOrderStoresTheOrderOfTheGuest() throws Exception {
        login("lina");
        OnlineOrderActivity form = open(OnlineOrderActivity.class, detailIntent(OnlineOrderActivity.class, detailed(3, "刘芳", "13800000003")));
        value(form, "备注").setText("周日拍摄");
        submit(form);
        waitFor(() -> record("crm_online_orders", "customer_id", "3") != null);
        assertEquals("周日拍摄", record("crm_online_orders", "customer_id", "3").getString("order_remark"));
        assertEquals("1", guest("刘芳").getString("is_success"));
    }

    @Test
    public void theSixPlusOneCompanyOrdersOnlineWithItsOwnFormStoringThePickedPayType() throws Exception {
        loginAs("20008", "lina"); // 示例客户八, whose staff work on the ERP 6+1 (erp_ver erp61)
        CRMCustomerDetailsActivity detail = open(CRMCustomerDetailsActivity.class, detailIntent(CRMCustomerDetailsActivity.class,
                JSON.parseObject(guest("刘芳").toJSONString(), CRMCustmoerEntity.DataBean.class)));
        View order = detail.findViewById(R.id.tv_online_order);
        waitFor(order::isEnabled);
        order.performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(OnlineOrder6Plus1Activity.class.getName(), started.getComponent().getClassName());
        ActivityController<OnlineOrder6Plus1Activity> screen = Robolectric.buildActivity(OnlineOrder6Plus1Activity.class, started).setup();
        OnlineOrder6Plus1Activity form = screen.get();
        waitFor(() -> value(form, "订单编号").getText().length() > 0);
        assertEquals("刘芳", value(form, "妈妈姓名").getText().toString());
        row(form, "消费类型").performClick();
        ConsumptionTypeActivity types = openStarted(form);
        listed(types);
        tap(types, "全家福");
        screen.pause().resume(); // back on the form when the picker closes
        row(form, "收款方式").performClick();
        JSONObjectActivity payTypes = openStarted(form);
        listed(payTypes);
        tap(payTypes, "微信");
        submit(form);
        assertEquals("爸爸姓名不能为空", toast());
        value(form, "爸爸姓名").setText("刘强");
        submit(form);
        waitFor(() -> record("crm_online_orders", "mate_name", "刘强") != null);
        assertEquals("全家福", record("crm_online_orders", "mate_name", "刘强").getString("consultation_type"));
        assertEquals("微信", record("crm_online_orders", "mate_name", "刘强").getString("payment_type"));
        assertEquals("2", record("crm_online_orders", "mate_name", "刘强").getString("payment_type_id"));
    }
}
