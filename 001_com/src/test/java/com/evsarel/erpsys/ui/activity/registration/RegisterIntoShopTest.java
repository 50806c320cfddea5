package com.evsarel.erpsys.ui.activity.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import com.evsarel.App;
import com.evsarel.ServerTestBase;
import com.evsarel.UserPermissionsKt;
import com.evsarel.common.nohttp.DefaultRequest;
import com.evsarel.erpsys.ui.activity.customer_registration.CustomerRegistrationActivity;
import com.evsarel.erpsys.ui.activity.customer_registration.IntoGuestRegistrationBySYActivity;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.entity.RegisterEntity;
import com.evsarel.erpsys.ui.activity.OptionActivity;
import com.evsarel.erpsys.ui.activity.RegisterIntoShopSearchActivity;
import com.evsarel.erpsys.ui.activity.newregistertype.AllRegisterActivity;
import com.evsarel.erpsys.ui.activity.newregistertype.SourceCRMCustomerDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 进店登记: in the new CRM guest mode today's guest counts, a count opens its guests; in ERP mode a tile lists its guests;
 * a guest's details make a return visit. */
public class RegisterIntoShopTest extends ServerTestBase {

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    private void login() throws InterruptedException {
        loginAs("10001", "admin");
    }

    @Test
    public void countsOfTodayOpenTheirGuests() throws Exception {
        login(); // 10001 registers its guests in the new CRM
        RegisterIntoShop2Activity board = Robolectric.buildActivity(RegisterIntoShop2Activity.class).setup().get();
        RecyclerView tiles = board.findViewById(R.id.recycler_view);
        waitFor(() -> laidOut(tiles).getChildCount() == 4
                && ((TextView) tiles.getChildAt(0).findViewById(R.id.regsiter_X_hint)).getText().toString().endsWith("3"));
        assertEquals("今日未进店客资1", ((TextView) tiles.getChildAt(1).findViewById(R.id.regsiter_X_hint)).getText().toString());
        assertEquals("今日进店成交客资1", ((TextView) tiles.getChildAt(2).findViewById(R.id.regsiter_X_hint)).getText().toString());

        tiles.getChildAt(0).performClick();
        Intent open = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(AllRegisterActivity.class.getName(), open.getComponent().getClassName());
        AllRegisterActivity guests = Robolectric.buildActivity(AllRegisterActivity.class, open).setup().get();
        RecyclerView list = guests.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("所有客资", guests.getTitle().toString());
        assertEquals("林晓", ((TextView) laidOut(list).getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    /** 示例客户四's version record says ERP guest mode: the + opens the ERP walk-in form; 示例客户一 (Shenyang) opens its own. */
    @Test
    public void theErpGuestModeRegistersWithTheErpFormAndShenyangWithItsOwn() throws Exception {
        for (String[] company : new String[][]{{"20004", CustomerRegistrationActivity.class.getName()},
                {"20001", IntoGuestRegistrationBySYActivity.class.getName()}}) {
            loginAs(company[0], "lina");
            AtomicBoolean granted = new AtomicBoolean();
            UserPermissionsKt.loadLoginPermissions(new DefaultRequest(App.getInstance()), () -> granted.set(true));
            waitFor(granted::get);
            RegisterIntoShop2Activity board = Robolectric.buildActivity(RegisterIntoShop2Activity.class).setup().get();
            shadowOf(board).clickMenuItem(R.id.registerIntoShop);
            assertEquals(company[1], shadowOf(board).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aShenyangWalkInGuestShowsTheSourcePickedOnItsDetails() throws Exception {
        RegisterIntoShop2Activity board = Robolectric.buildActivity(RegisterIntoShop2Activity.class,
                fromErpTab("20001", "lina", R.id.rv_function, "进店登记")).setup().get();
        shadowOf(board).clickMenuItem(R.id.registerIntoShop);
        IntoGuestRegistrationBySYActivity form = Robolectric.buildActivity(IntoGuestRegistrationBySYActivity.class,
                shadowOf(board).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.et_customer_name)).setText("孙悦");
        ((EditText) form.findViewById(R.id.et_customer_phone)).setText("13600000011");
        form.findViewById(R.id.ll_custmoer_source).performClick();
        OptionActivity sources = Robolectric.buildActivity(OptionActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        RecyclerView list = sources.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        laidOut(list).getChildAt(1).performClick(); // 中国婚博会
        assertEquals("中国婚博会", ((TextView) form.findViewById(R.id.tv_custmoer_source)).getText().toString());
        form.findViewById(R.id.btn_commft).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        SourceCRMCustomerDetailsActivity details = Robolectric.buildActivity(SourceCRMCustomerDetailsActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        assertEquals("中国婚博会", details.getCustomerData().getCustomer_cource());
    }

    @Test
    public void anErpModeTileListsJustItsKind() throws Exception {
        Intent started = fromErpTab("20004", "lina", R.id.rv_function, "进店登记"); // 示例客户四's version record says ERP guest mode
        RegisterIntoShop2Activity board = Robolectric.buildActivity(RegisterIntoShop2Activity.class, started).setup().get();
        RecyclerView tiles = board.findViewById(R.id.recycler_view);
        waitFor(() -> laidOut(tiles).getChildCount() == 5);
        assertEquals("已成交客资", ((TextView) tiles.getChildAt(2).findViewById(R.id.key)).getText().toString());

        tiles.getChildAt(2).performClick();
        Intent open = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(RegisterIntoShopSearchActivity.class.getName(), open.getComponent().getClassName());
        RegisterIntoShopSearchActivity guests = Robolectric.buildActivity(RegisterIntoShopSearchActivity.class, open).setup().get();
        RecyclerView list = guests.findViewById(R.id.rv);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("周敏", ((TextView) laidOut(list).getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, ((View) guests.findViewById(R.id.ocact_search).getParent()).getVisibility());
    }

    @Test
    public void guestDetailsCreateAReturnVisit() throws Exception {
        login();
        RegisterEntity.DataBean guest = new RegisterEntity.DataBean();
        guest.setId("1");
        guest.setCustomer_number("KZ0001");
        guest.setCustomer_name("林晓");
        guest.setYjd_day(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        Bundle bundle = new Bundle();
        bundle.putString("order_id", "KZ0001");
        bundle.putParcelable("data", guest);
        SourceCRMCustomerDetailsActivity details = Robolectric.buildActivity(SourceCRMCustomerDetailsActivity.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        assertEquals("林晓", ((TextView) details.findViewById(R.id.customer_name_text)).getText().toString());

        MenuBuilder menu = (MenuBuilder) ((Toolbar) details.findViewById(R.id.toolbar)).getMenu();
        assertEquals("创建回门", menu.getItem(3).getTitle().toString());
        menu.performItemAction(menu.getItem(3), 0);
        waitFor(() -> server.records("guests").size() == 4);
        JSONObject visit = server.records("guests").get(3);
        assertEquals("林晓", visit.getString("customer_name"));
        assertEquals("未进店", visit.getString("is_intostore"));
        assertEquals("王丽", visit.getString("dj_staff"));
    }
}
