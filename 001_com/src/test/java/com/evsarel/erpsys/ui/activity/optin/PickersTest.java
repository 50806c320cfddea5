package com.evsarel.erpsys.ui.activity.optin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evsarel.ServerTestBase;
import com.evsarel.UserInfoKt;
import com.evsarel.common.eventmsg.EventMsgWrapper;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.entity.ConsumptionTypeEntity;
import com.evsarel.erpsys.entity.ThemeEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The option pickers, opened as the app opens them, against the backend replacement. */
public class PickersTest extends ServerTestBase {

    /** Collects what the pickers post. */
    public static class Results {
        public final List<EventMsgWrapper<?>> posted = new ArrayList<>();

        @Subscribe
        public void onPicked(EventMsgWrapper<?> msg) {
            posted.add(msg);
        }
    }

    private final Results results = new Results();

    @Before
    public void listen() {
        EventBus.getDefault().register(results);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(results);
    }

    private void login(String name) throws InterruptedException {
        loginAs("10001", name);
    }

    private static Intent intent(Class<?> picker) {
        return new Intent(RuntimeEnvironment.getApplication(), picker);
    }

    private static <A extends Activity> A open(Class<A> picker, Intent intent) {
        return Robolectric.buildActivity(picker, intent).setup().get();
    }

    /** The names the list shows once the server's records are in. */
    private static List<String> rows(Activity picker, int count) throws InterruptedException {
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private static void tap(Activity picker, String row) {
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (((TextView) child).getText().toString().startsWith(row)) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + row);
    }

    @Test
    public void consumptionTypePickerFiltersAndPostsTheChoice() throws Exception {
        login("lina");
        Intent intent = intent(ConsumptionTypeActivity.class);
        ConsumptionTypeActivity picker = open(ConsumptionTypeActivity.class, intent);
        assertEquals(Arrays.asList("儿童照", "全家福", "孕妇照"), rows(picker, 3));

        ((TextView) picker.findViewById(R.id.nsac_search)).setText("全家");
        assertEquals(Arrays.asList("全家福"), rows(picker, 1));

        tap(picker, "全家福");
        EventMsgWrapper<?> msg = results.posted.get(0);
        assertEquals("全家福", ((ConsumptionTypeEntity.DataBean) msg.getMsgType()).getConsumption_name());
        assertSame(intent, msg.getRequestIntent());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void eachPickerListsTheRecordsOfTheUsersShop() throws Exception {
        login("lina");
        Object[][] pickers = {
                {BelongStoreActivity.class, 2}, {ChannelSourcesActivity.class, 3}, {CustomerIntentionActivity.class, 3},
                {CustomerSourceActivity.class, 3}, {CustomerZoneActivity.class, 3}, {DressTypeActivity.class, 3},
                {ERPMakeupArtistActivity.class, 2}, {ERPMentorActivity.class, 2}, {ERPPhotoAssistantActivity.class, 2},
                {ERPPhotographerActivity.class, 2}, {HospitalActivity.class, 2}, {OrderRecevingSiteActivity.class, 2},
                {OutletsReceptionActivity.class, 2}, {ReceptionGovernorStaffActivity.class, 2},
                {ReceptionMarketStaffActivity.class, 2}, {PackageActivity.class, 3}, {PhotoShopActivity.class, 2},
                {ShootThemeActivity.class, 3}};
        for (Object[] p : pickers) {
            @SuppressWarnings("unchecked") Class<Activity> picker = (Class<Activity>) p[0];
            assertEquals(picker.getSimpleName(), (int) (Integer) p[1], rows(open(picker, intent(picker)), (Integer) p[1]).size());
        }
        Intent newOrderType = intent(NewOrderTypeActivity.class).putExtra("ConsumptionType", "儿童照");
        assertEquals(Arrays.asList("新单", "续单"), rows(open(NewOrderTypeActivity.class, newOrderType), 2));
    }

    @Test
    public void shootThemePickerPostsTheChosenThemes() throws Exception {
        login("lina");
        ShootThemeActivity picker = open(ShootThemeActivity.class, intent(ShootThemeActivity.class).putExtra("request_TAG", "摄影主题"));
        rows(picker, 3);
        tap(picker, "森林童话");
        tap(picker, "中国风");
        ((Toolbar) picker.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(0, 0);
        List<?> themes = (List<?>) results.posted.get(0).getMsgType();
        assertEquals("森林童话", ((ThemeEntity.DataBean) themes.get(0)).getTopic());
        assertEquals("中国风", ((ThemeEntity.DataBean) themes.get(1)).getTopic());
    }

    @Test
    public void jobPostSwitchChangesTheUsersPosition() throws Exception {
        login("admin");
        JobPostActivity picker = open(JobPostActivity.class, intent(JobPostActivity.class));
        assertEquals("星光旗舰店->管理部\n店长", rows(picker, 2).get(0));
        tap(picker, "星光万达店");
        assertEquals("P04", UserInfoKt.getUser().main_position_code);
        assertEquals("星光万达店", UserInfoKt.getUser().shop_name);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void operationShopSwitchChangesTheUsersShop() throws Exception {
        login("admin");
        OperationShopActivity picker = open(OperationShopActivity.class, intent(OperationShopActivity.class));
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() >= 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(picker, "星光万达店");
        assertEquals("S002", UserInfoKt.getCurrentUser().shop_code);
        assertNotNull(results.posted.get(0).getMsgType());
    }
}
