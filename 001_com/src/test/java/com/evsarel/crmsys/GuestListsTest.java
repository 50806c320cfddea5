package com.evsarel.crmsys;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evsarel.crmsys.ui.actvity.AllotToMeActivity;
import com.evsarel.crmsys.ui.actvity.CustomerDetailsActivity;
import com.evsarel.crmsys.ui.actvity.GuestAppointmentsActivity;
import com.evsarel.crmsys.ui.actvity.GuestInformationDetailsActivity;
import com.evsarel.crmsys.ui.actvity.GuestTransferOrderActivity;
import com.evsarel.crmsys.ui.actvity.MyGuestActivity;
import com.evsarel.crmsys.ui.actvity.MyWorkActivity;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.ui.activity.TextInputActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的客资, 分配到我, 我的工作 and the guest details form, against the guests of the backend replacement. */
@Config(qualifiers = "h1200dp")
public class GuestListsTest extends CrmTestBase {

    private JSONObject guest(String id) {
        return server.records("crm_customers").stream().filter(g -> id.equals(g.getString("id"))).findFirst().get();
    }

    @Test
    public void myGuestsListsTheGuestsIRegisteredTodayAndOpensOne() throws Exception {
        login("lina");
        MyGuestActivity screen = open(MyGuestActivity.class, intent(MyGuestActivity.class));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        List<String> rows = rows(list, 2);
        String today = LocalDate.now().toString();
        assertEquals(Arrays.asList("我提报客资的数量:2",
                "客资姓名:陈静\n客资手机:13800000001\n登记日期:" + today + " | 已分配",
                "客资姓名:周婷\n客资手机:13800000006\n登记日期:" + today + " | 待接收"), rows);

        list.getChildAt(2).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(GuestInformationDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("6", details.getStringExtra("customerId"));
    }

    @Test
    public void allotToMeListsTheGuestsGivenToMeAndItsMenuOpensMyGuests() throws Exception {
        login("lina");
        AllotToMeActivity screen = open(AllotToMeActivity.class, intent(AllotToMeActivity.class));
        List<String> rows = rows(screen.findViewById(R.id.recycler_view), 2);
        assertEquals("客资姓名:刘芳\n客资手机:13800000003\n登记日期:" + LocalDate.now().minusDays(3) + " | 已分配", rows.get(1));
        assertTrue(rows.get(2), rows.get(2).startsWith("客资姓名:周婷") && rows.get(2).endsWith("待接收"));

        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(1, 0);
        assertEquals(MyGuestActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myWorkShowsTheFiguresOfMyDay() throws Exception {
        login("admin");
        MyWorkActivity screen = open(MyWorkActivity.class, intent(MyWorkActivity.class));
        waitFor(() -> screen.getSummary() != null);
        assertEquals(Arrays.asList("新增客资 | 0", "追踪客资 | 1", "邀约进店 | 0", "进店客资 | 1", "成交订单 | 1", "流失客资 | 0"),
                rows(screen.findViewById(R.id.recycler_view), 6));
    }

    @Test
    public void guestDetailsShowTheGuestAndStoreTheLossCause() throws Exception {
        login("lina");
        GuestInformationDetailsActivity screen = open(GuestInformationDetailsActivity.class,
                intent(GuestInformationDetailsActivity.class).putExtra("customerId", "6"));
        RecyclerView form = screen.findViewById(R.id.recycler);
        waitFor(() -> form.getChildCount() > 0
                && "周婷".equals(((TextView) form.getChildAt(0).findViewById(R.id.edittext_value)).getText().toString()));
        assertEquals("6 详情", screen.getTitle().toString());
        assertEquals("抖音", ((TextView) form.getChildAt(4).findViewById(R.id.edittext_value)).getText().toString());

        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(2, 0);
        Intent ask = shadowOf(screen).getNextStartedActivity();
        TextInputActivity input = open(TextInputActivity.class, ask);
        assertEquals("标记流失", input.getTitle().toString());
        ((EditText) input.findViewById(R.id.et_text)).setText("已在别家拍摄");
        input.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "1".equals(guest("6").getString("is_loss")));
        assertEquals("已在别家拍摄", guest("6").getString("loss_cause"));
    }

    @Test
    public void guestDetailsMarkTheGuestValid() throws Exception {
        login("lina");
        GuestInformationDetailsActivity screen = open(GuestInformationDetailsActivity.class,
                intent(GuestInformationDetailsActivity.class).putExtra("customerId", "6"));
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(3, 0);
        waitFor(() -> "1".equals(guest("6").getString("is_valid")));
    }

    @Test
    public void guestDetailsOpenTheTransferAndAppointmentForms() throws Exception {
        login("lina");
        GuestInformationDetailsActivity screen = open(GuestInformationDetailsActivity.class,
                intent(GuestInformationDetailsActivity.class).putExtra("customerId", "6"));
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(0, 0);
        Intent transfer = shadowOf(screen).getNextStartedActivity();
        assertEquals("6", transfer.getStringExtra("customerId"));
        GuestTransferOrderActivity order = open(GuestTransferOrderActivity.class, transfer);
        assertEquals("客资转订单", order.getTitle().toString());
        RecyclerView orderForm = order.findViewById(R.id.recycler);
        assertEquals(7, orderForm.getAdapter().getItemCount());

        toolbar.getMenu().performIdentifierAction(1, 0);
        GuestAppointmentsActivity appointment = open(GuestAppointmentsActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals(" 客资预约进店", appointment.getTitle().toString());
        assertEquals(9, ((RecyclerView) appointment.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void customerDetailsScreenOpens() {
        CustomerDetailsActivity screen = open(CustomerDetailsActivity.class, intent(CustomerDetailsActivity.class));
        assertTrue(screen.findViewById(R.id.toolbar) instanceof Toolbar);
    }
}
