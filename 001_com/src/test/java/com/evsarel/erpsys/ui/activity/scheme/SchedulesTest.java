package com.evsarel.erpsys.ui.activity.scheme;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evsarel.ServerTestBase;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.entity.PhotoSchemeSearchEntity;
import com.evsarel.erpsys.entity.TodayPhotoScheduleEntity;
import com.evsarel.erpsys.ui.activity.OptionActivity;
import com.evsarel.erpsys.ui.activity.ScheduleTypeActivity;
import com.evsarel.erpsys.ui.activity.scheme_commint.SchemePanelCommintActivity;
import com.evsarel.erpsys.ui.activity.scheme_commint.SchemePhotographCommint61Activity;
import com.evsarel.erpsys.ui.activity.scheme_commint.SchemePhotographCommintActivity;
import com.evsarel.erpsys.ui.activity.search.SearchDressSchemeOrderActivity;
import com.evsarel.erpsys.ui.activity.search.SearchOptionPanelSchemeOrderActivity;
import com.evsarel.erpsys.ui.activity.search.SearchPhotoSchemeOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 排程: the day's slots and the month's marks, finding the order for a slot, booking it. */
public class SchedulesTest extends ServerTestBase {

    private void login(String name) throws InterruptedException {
        loginAs("10001", name);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** As lina at the company: the grid's 排程, the schedule kind's row, a tap on the action of the slot row (of slots rows
     * once loaded), the keyword searched; the search screen once it lists orders rows. */
    private <S extends Activity> S searchFromSlot(String company, int kind, Class<? extends Activity> schedule, int slots, int slot,
                                                  Class<S> search, String keyword, int orders) throws Exception {
        ScheduleTypeActivity types = Robolectric.buildActivity(ScheduleTypeActivity.class, fromErpTab(company, "lina", R.id.rv_function, " 排  程")).setup().get();
        laidOut(types.findViewById(R.id.recycler_view)).getChildAt(kind).performClick();
        waitFor(() -> shadowOf(types).peekNextStartedActivity() != null);
        Activity screen = Robolectric.buildActivity(schedule, shadowOf(types).getNextStartedActivity()).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_schedule);
        waitFor(() -> rows.getAdapter().getItemCount() == slots);
        laidOut(rows).getChildAt(slot).findViewById(R.id.tv_schedule_action).performClick();
        S found = Robolectric.buildActivity(search, shadowOf(screen).getNextStartedActivity()).setup().get();
        EditText key = found.findViewById(R.id.tiet_nav_search);
        key.setText(keyword);
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = found.findViewById(R.id.smr_history);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == orders);
        return found;
    }

    @Test
    public void photoScheduleListsTheDaySlotsAndTheMonthMarks() throws Exception {
        ScheduleTypeActivity types = Robolectric.buildActivity(ScheduleTypeActivity.class, fromErpTab("10001", "lina", R.id.rv_function, " 排  程")).setup().get();
        laidOut(types.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        waitFor(() -> shadowOf(types).peekNextStartedActivity() != null);
        Intent open = shadowOf(types).getNextStartedActivity();
        assertEquals(SchedulePhotographActivity.class.getName(), open.getComponent().getClassName());

        SchedulePhotographActivity schedule = Robolectric.buildActivity(SchedulePhotographActivity.class, open).setup().get();
        RecyclerView slots = schedule.findViewById(R.id.rv_schedule);
        TextView marks = schedule.findViewById(R.id.tv_month_marks);
        waitFor(() -> slots.getAdapter().getItemCount() == 6 && marks.getText().toString().contains("(2)"));
        laidOut(slots);
        assertEquals("09:30", ((TextView) slots.getChildAt(0)).getText().toString());
        assertEquals("订单号:DD_T001", text(slots.getChildAt(1), R.id.tv_schedule_order));
        assertEquals("空闲", text(slots.getChildAt(2), R.id.tv_schedule_order));
        assertEquals("14:00", ((TextView) slots.getChildAt(3)).getText().toString());
        assertEquals("订单号:DD_T004", text(slots.getChildAt(4), R.id.tv_schedule_order));
        assertEquals("星光旗舰店", ((TextView) schedule.findViewById(R.id.tv_current_schedule_shop)).getText().toString());
    }

    @Test
    public void schemeSearchFindsTheOrdersForAFreeSlot() throws Exception {
        login("admin");
        TodayPhotoScheduleEntity.DataBean slot = new TodayPhotoScheduleEntity.DataBean();
        slot.setPcid("2");
        slot.setPctime("0930");
        slot.setPcday(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));
        SearchPhotoSchemeOrderActivity search = Robolectric.buildActivity(SearchPhotoSchemeOrderActivity.class,
                new Intent().putExtra("schemeData", slot)).setup().get();
        EditText key = search.findViewById(R.id.tiet_nav_search);
        key.setText("陈静");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.smr_history);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 2);
        laidOut(found);
        assertEquals("DD2021050505", text(found.getChildAt(0), R.id.item_consumption_title));
        assertEquals("DD_T004", text(found.getChildAt(1), R.id.item_consumption_title));
        assertEquals("拍照类型:全家福 " + java.time.LocalDate.now(), text(laidOut(found.getChildAt(1).findViewById(R.id.rv_twolayer)).getChildAt(0), R.id.tv_scheme_consumetype));

        found.getChildAt(0).findViewById(R.id.tv_schmeme).performClick();
        Intent commit = shadowOf(search).getNextStartedActivity();
        assertEquals(SchemePhotographCommintActivity.class.getName(), commit.getComponent().getClassName());
        assertEquals("2", ((TodayPhotoScheduleEntity.DataBean) commit.getParcelableExtra("schemeData")).getPcid());
        ArrayList<PhotoSchemeSearchEntity.DataBean> rows = commit.getParcelableArrayListExtra("scheme_hisory_order");
        assertEquals("DD2021050505", rows.get(0).getOrderid());
        // DD_T004's history shows its booked shooting's day
        laidOut(found).getChildAt(1).findViewById(R.id.tv_schmeme).performClick();
        SchemePhotographCommintActivity booked = Robolectric.buildActivity(SchemePhotographCommintActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        String today = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(new Date());
        assertEquals(today + "14:00", text(laidOut(booked.findViewById(R.id.rv_scheduled_history)).getChildAt(0), R.id.tv_order_data));
    }

    @Test
    public void dressSearchShowsTheBookedDayOfABooking() throws Exception {
        // 礼服排程, its 16:00 slot (空闲)
        SearchDressSchemeOrderActivity search = searchFromSlot("10001", 2, ScheduleDressActivity.class, 2, 1, SearchDressSchemeOrderActivity.class, "DD_T003", 1);
        RecyclerView found = search.findViewById(R.id.smr_history);
        RecyclerView bookings = laidOut(found).getChildAt(0).findViewById(R.id.rv_order_list);
        String booked = java.time.LocalDate.now().plusDays(1).toString(); // DD_T003, an order of today, chooses its dress tomorrow
        assertEquals("拍照日期:" + booked + "\n挑选时间:" + booked, text(laidOut(bookings).getChildAt(0), R.id.tv_date));
    }

    @Test
    public void selectionSearchShowsTheBookedDayInTheRowAndTheHistory() throws Exception {
        // 选片排程, its second 10:00 slot (空闲)
        SearchOptionPanelSchemeOrderActivity search = searchFromSlot("10001", 1, ScheduleOptionPanelActivity.class, 5, 2,
                SearchOptionPanelSchemeOrderActivity.class, "DD_T002", 1);
        View order = laidOut(search.findViewById(R.id.smr_history)).getChildAt(0);
        assertEquals("选片类型:普通选片 " + java.time.LocalDate.now(), text(laidOut(order.findViewById(R.id.rv_twolayer)).getChildAt(0), R.id.tv_scheme_consumetype));
        order.findViewById(R.id.tv_schmeme).performClick();
        SchemePanelCommintActivity commit = Robolectric.buildActivity(SchemePanelCommintActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        String today = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(new Date());
        assertEquals(today + "10:00", text(laidOut(commit.findViewById(R.id.rv_scheduled_history)).getChildAt(0), R.id.tv_choice_time_data));
    }

    @Test
    public void bookingAFreeSlotIsStored() throws Exception {
        login("admin");
        TodayPhotoScheduleEntity.DataBean slot = new TodayPhotoScheduleEntity.DataBean();
        slot.setPcid("2");
        slot.setPctime("0930");
        slot.setPcday(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));
        PhotoSchemeSearchEntity.DataBean order = new PhotoSchemeSearchEntity.DataBean();
        order.setOrderid("DD2021050505");
        order.setCustomerid("C0005");
        ArrayList<PhotoSchemeSearchEntity.DataBean> rows = new ArrayList<>();
        rows.add(order);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchemePhotographCommintActivity.class)
                .putExtra("schemeData", slot).putParcelableArrayListExtra("scheme_hisory_order", rows);
        SchemePhotographCommintActivity commit = Robolectric.buildActivity(SchemePhotographCommintActivity.class, intent).setup().get();
        RecyclerView form = laidOut(commit.findViewById(R.id.rv_list));
        ((EditText) form.getChildAt(3).findViewById(R.id.et_content)).setText("带上玩具");

        form.getChildAt(0).performClick();
        OptionActivity kinds = Robolectric.buildActivity(OptionActivity.class, shadowOf(commit).getNextStartedActivity()).setup().get();
        RecyclerView list = kinds.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        laidOut(list).getChildAt(1).performClick();
        waitFor(() -> "全家福".equals(commit.getFormAdapter().getData().get(0).getValue()));

        ((Toolbar) commit.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(1, 0);
        waitFor(commit::isFinishing);
        JSONObject booked = server.records("photo_schedules").stream().filter(s -> "2".equals(s.getString("pcid"))).findFirst().get();
        assertEquals("DD2021050505", booked.getString("orderId"));
        assertEquals("全家福", booked.getString("phototype"));
        assertEquals("带上玩具", booked.getString("photonote"));
        assertEquals("3", booked.getString("photoid"));
    }

    @Test
    public void the6plus1CommitMovesABookedShootingToTheFreeSlot() throws Exception {
        // children 2.61: the 6+1 schedule commit
        // 拍照排程, its 09:30 slot (空闲)
        SearchPhotoSchemeOrderActivity search = searchFromSlot("10006", 0, SchedulePhotographActivity.class, 6, 2, SearchPhotoSchemeOrderActivity.class, "陈静", 2);
        RecyclerView found = search.findViewById(R.id.smr_history);
        // 6+1 changes a booked shooting: DD_T004's at 14:00 moves to the free slot
        laidOut(laidOut(found).getChildAt(1).findViewById(R.id.rv_twolayer)).getChildAt(0).findViewById(R.id.tv_scheme_schedule).performClick();
        SchemePhotographCommint61Activity commit = Robolectric.buildActivity(SchemePhotographCommint61Activity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        String today = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(new Date());
        assertEquals(today + "14:00", text(laidOut(commit.findViewById(R.id.rv_scheduled_history)).getChildAt(0), R.id.tv_submit_time));
        laidOut(commit.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 补拍

        ((Toolbar) commit.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(1, 0);
        waitFor(commit::isFinishing);
        JSONObject booked = server.records("photo_schedules").stream().filter(s -> "2".equals(s.getString("pcid"))).findFirst().get();
        assertEquals("DD_T004", booked.getString("orderId"));
        assertEquals("补拍", booked.getString("phototype"));
        assertEquals(1, server.records("photo_schedules").stream().filter(s -> "DD_T004".equals(s.getString("orderId"))).count());
    }
}
