package com.evsarel.crmsys;

import android.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.evsarel.crmsys.ui.actvity.ChannelNameActivity;
import com.evsarel.crmsys.ui.actvity.GuestInformationActivity;
import com.evsarel.crmsys.ui.actvity.IntroduceGuestInformationActivity;
import com.evsarel.erpsys.ui.activity.optin.BelongStoreActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The guest forms, opened as the CRM home opens them, store what was entered on the server. */
public class GuestFormsTest extends CrmScreens {

    private JSONObject guest(String name) {
        for (JSONObject g : server.records("crm_customers")) {
            if (name.equals(g.getString("customer_name"))) return g;
        }
        return null;
    }

    @Test
    public void guestReportStoresTheGuestWithThePickedChannel() throws Exception {
        login("lina");
        GuestInformationActivity form = open(GuestInformationActivity.class, intent(GuestInformationActivity.class));
        value(form, "客户姓名").setText("钱多多");
        submit(form);
        assertEquals("客户电话不能为空", toast());

        value(form, "客户电话").setText("13700000001");
        row(form, "来源渠道").performClick();
        ChannelNameActivity picker = openStarted(form);
        assertEquals(3, listed(picker).getData().size());
        tap(picker, "美团");
        submit(form);
        waitFor(() -> guest("钱多多") != null);
        JSONObject stored = guest("钱多多");
        assertEquals("13700000001", stored.getString("customer_tel"));
        assertEquals("美团", stored.getString("customer_channel"));
        assertEquals("李娜", stored.getString("dj_staff"));
        assertEquals("1", stored.getString("customer_type"));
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
}
