package com.evsarel.erpsys.ui.activity.customer_registration;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evsarel.ServerTestBase;
import com.evsarel.erpsys.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 进店登记: a walk-in guest, and a guest registered to the CRM, stored by the server. */
public class GuestRegistrationTest extends ServerTestBase {

    private void login(String name) throws InterruptedException {
        loginAs("10001", name);
    }

    /** The value box of the form row labelled key. */
    private static EditText value(RecyclerView form, String key) {
        for (int i = 0; i < form.getChildCount(); i++) {
            TextView label = form.getChildAt(i).findViewById(R.id.key);
            if (label != null && key.contentEquals(label.getText())) return form.getChildAt(i).findViewById(R.id.value);
        }
        throw new AssertionError(key);
    }

    private static RecyclerView form(android.app.Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.recycler);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
        return rv;
    }

    private List<JSONObject> stored(String collection, String field, String value) {
        return server.records(collection).stream().filter(r -> value.equals(r.getString(field))).collect(Collectors.toList());
    }

    @Test
    public void walkInGuestIsStoredAndAnEmptyPhoneRefused() throws Exception {
        login("lina");
        CustomerRegistrationActivity walkIn = Robolectric.buildActivity(CustomerRegistrationActivity.class).setup().get();
        RecyclerView form = form(walkIn);
        value(form, "客户姓名").setText("赵琳");
        walkIn.findViewById(R.id.btn_submint_order).performClick();
        assertEquals("客户电话不能为空",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_utils_text)).getText().toString());

        value(form, "客户电话").setText("13600000009");
        value(form, "备注").setText("周末带宝宝来");
        walkIn.findViewById(R.id.btn_submint_order).performClick();
        waitFor(() -> !stored("guests", "customer_name", "赵琳").isEmpty());
        JSONObject guest = stored("guests", "customer_name", "赵琳").get(0);
        assertEquals("13600000009", guest.getString("customer_tel"));
        assertEquals("周末带宝宝来", guest.getString("remark"));
        assertEquals("S001", guest.getString("consulation_shop_code"));
        assertEquals("李娜", guest.getString("dj_staff"));
        assertEquals(1, stored("guests", "customer_tel", "13600000009").size());
    }

    @Test
    public void guestRegisteredToTheCrmIsTheGuestOfTheRegistrationAndOfTheCrm() throws Exception {
        login("lina");
        RegisterToCRMActivity crm = Robolectric.buildActivity(RegisterToCRMActivity.class).setup().get();
        RecyclerView form = form(crm);
        value(form, "客户姓名").setText("钱多多");
        value(form, "客户电话").setText("13600000010");
        value(form, "备注").setText("想拍全家福");
        crm.findViewById(R.id.btn_submint_order).performClick();
        waitFor(() -> !stored("crm_customers", "customer_tel", "13600000010").isEmpty());
        // expected in the shop today, not yet come (the registration board, 所有客资, 客资搜索)
        JSONObject guest = stored("guests", "customer_tel", "13600000010").get(0);
        assertEquals("钱多多", guest.getString("customer_name"));
        assertEquals("S001", guest.getString("consulation_shop_code"));
        assertEquals(java.time.LocalDate.now().toString(), guest.getString("yjd_day"));
        assertEquals("1", guest.getString("flag"));
        // the CRM's guest of the same number, registered today by lina (the CRM tab)
        JSONObject lead = stored("crm_customers", "customer_tel", "13600000010").get(0);
        assertEquals("KZ0007", lead.getString("customer_number")); // past the numbers the demo guests hold
        assertEquals(guest.getString("customer_number"), lead.getString("customer_number"));
        assertEquals("2", lead.getString("is_fp")); // unassigned
        assertEquals("想拍全家福", lead.getString("customer_remark"));
        assertEquals("李娜", lead.getString("dj_staff"));
        assertEquals("S001", lead.getString("shop_code"));
        assertEquals(java.time.LocalDate.now().toString(), lead.getString("dj_day"));
        assertTrue(lead.containsKey("consultation_type_id"));
    }
}
