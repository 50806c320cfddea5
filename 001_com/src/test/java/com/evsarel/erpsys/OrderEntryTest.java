package com.evsarel.erpsys;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evsarel.App;
import com.evsarel.ServerTestBase;
import com.evsarel.common.nohttp.DefaultRequest;
import com.evsarel.common.ui.activity.login.ILogin;
import com.evsarel.common.ui.activity.login.Login;
import com.evsarel.erpsys.entity.CustomerPhotoEntity;
import com.evsarel.erpsys.entity.LaiColorTodayServiceCustomerEntity;
import com.evsarel.erpsys.ui.activity.AutographActivity;
import com.evsarel.erpsys.ui.activity.ChangePassWordActivity;
import com.evsarel.erpsys.ui.activity.OptionActivity;
import com.evsarel.erpsys.ui.activity.ServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order entry screens, started as the app starts them, against the backend replacement. */
public class OrderEntryTest extends ServerTestBase {

    private void login(String name) throws InterruptedException {
        enterCompany("10001");
        AtomicBoolean done = new AtomicBoolean();
        Login.Companion.getInstance().login(new DefaultRequest(App.getInstance()), new ILogin() {
            @Override
            public void loginFailed(String msg) {
                throw new AssertionError(msg);
            }

            @Override
            public void loginSucceed() {
                done.set(true);
            }
        }, name, "123456");
        waitFor(done::get);
    }

    private JSONObject staff(String number) {
        return server.records("staff").stream().filter(s -> number.equals(s.getString("staffnumber"))).findFirst().get();
    }

    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_utils_text)).getText().toString();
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
        waitFor(() -> "654321".equals(staff("lina").getString("password")));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evsarel.common.ui.activity.LoginActivity", next.getComponent().getClassName());
    }

    @Test
    public void autographSendsTheSignatureRecordAndShowsItsQrCode() throws Exception {
        enterCompany("10001");
        CustomerPhotoEntity.DataBean order = new CustomerPhotoEntity.DataBean();
        order.setOrderId("DD_T001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutographActivity.class).putExtra("data", order);
        AutographActivity activity = Robolectric.buildActivity(AutographActivity.class, intent).setup().get();
        ImageView qr = activity.findViewById(R.id.img_qrcode);
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);

        List<JSONObject> sent = server.records("e_signatures");
        assertEquals(1, sent.size());
        assertEquals("DD_T001", sent.get(0).getString("orderId"));
        assertEquals("signphotoafter", sent.get(0).getString("viewtype"));
        assertEquals("豆豆", JSONObject.parseObject(sent.get(0).getString("data")).getString("bbname"));
        assertEquals(500, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void serviceStartInAChosenRoomAndItsEndAreStored() throws Exception {
        login("lina");
        LaiColorTodayServiceCustomerEntity.DataBean order = new LaiColorTodayServiceCustomerEntity.DataBean();
        order.setOrderId("DD_T001");
        order.setXingming("孙丽/刘洋");
        order.setShouji("13800000001");
        order.setFid(-1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceActivity.class)
                .putExtra("title", "选片服务").putExtra("order_id", "DD_T001").putExtra("data", order);
        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class, intent).setup().get();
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
                .filter(s -> "DD_T001".equals(s.getString("orderId"))).collect(Collectors.toList());
        assertEquals(1, started.size());
        assertEquals("选片", started.get(0).getString("postion"));
        assertEquals("贵宾选片室", started.get(0).getString("postionname"));
        assertEquals("李娜", started.get(0).getString("serviceman"));

        activity.findViewById(R.id.btn_end_service).performClick();
        waitFor(() -> !started.get(0).getString("overtime").isEmpty());
        assertTrue(((TextView) activity.findViewById(R.id.tv_service)).getText().toString().startsWith("开始时间:"));
    }
}
