package com.evsarel.crmsys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsarel.crmsys.entitys.CRMCustmoerEntity;
import com.evsarel.crmsys.ui.actvity.CRMCustomerDetailsActivity;
import com.evsarel.crmsys.ui.actvity.TrackingTodayActivity;
import com.evsarel.crmsys.ui.fragments.TrackingRecordFragment;
import com.evsarel.erpsys.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 今日需追踪 and the guest's detail (客资详情): its tabs and what its dialogs store. */
@Config(qualifiers = "h1200dp")
public class GuestDetailTest extends CrmTestBase {

    private JSONObject guest(String id) {
        return server.records("crm_customers").stream().filter(g -> id.equals(g.getString("id"))).findFirst().get();
    }

    private List<JSONObject> trackLogs(String id) {
        return server.records("crm_track_logs").stream().filter(l -> id.equals(l.getString("customer_id"))).collect(Collectors.toList());
    }

    /** The detail of guest 1 (陈静) as the guest lists open it, logged in as the shop manager. */
    private CRMCustomerDetailsActivity openGuestOne() throws InterruptedException {
        login("admin");
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", JSON.parseObject(guest("1").toJSONString(), CRMCustmoerEntity.DataBean.class));
        CRMCustomerDetailsActivity screen = open(CRMCustomerDetailsActivity.class, intent(CRMCustomerDetailsActivity.class).putExtras(bundle));
        waitFor(() -> screen.getCustomerInfo() != null);
        return screen;
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks the item of the bottom bar's 追踪 menu. */
    private static void track(CRMCustomerDetailsActivity screen, String item) {
        screen.findViewById(R.id.tv_track).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (item.equals(menu.getMenu().getItem(i).getTitle().toString())) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    @Test
    public void trackingTodayListsTheGuestsStillTrackedAndOpensTheDetail() throws Exception {
        login("admin");
        TrackingTodayActivity screen = open(TrackingTodayActivity.class, intent(TrackingTodayActivity.class));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        List<String> rows = rows(list, 4);
        assertEquals("今日需追踪", screen.getTitle().toString());
        assertTrue(rows.get(0), rows.get(0).startsWith("客资姓名:陈静\n客资手机:13800000001\n客资渠道:抖音"));
        assertTrue(rows.get(3), rows.get(3).startsWith("客资姓名:周婷") && rows.get(3).endsWith("待接收"));

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(CRMCustomerDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("陈静", ((CRMCustmoerEntity.DataBean) detail.getParcelableExtra("data")).getCustomer_name());
    }

    @Test
    public void detailShowsTheGuestsInformationOrdersAndTrackRecords() throws Exception {
        CRMCustomerDetailsActivity screen = openGuestOne();
        assertEquals("客资ID:1", ((TextView) screen.findViewById(R.id.tv_order_id)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.tv_custmoer_info)).getText().toString().contains("13800000001"));
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        assertEquals("客资信息", tabs.getTabAt(0).getText().toString());
        assertEquals("历史订单", tabs.getTabAt(1).getText().toString());
        assertEquals("追踪记录", tabs.getTabAt(2).getText().toString());

        ViewPager pager = screen.findViewById(R.id.vp);
        // the reply may come before the first frame lays the tabs out: pull to refresh, as the user would
        ((SmartRefreshLayout) screen.findViewById(R.id.srl_de)).autoRefresh();
        List<String> information = rows(pager.getChildAt(0).findViewById(R.id.recycler_view), 3);
        assertTrue(information.toString(), information.get(0).startsWith("客户基本信息"));

        pager.setCurrentItem(1);
        List<String> orders = rows(find(pager.getChildAt(1), RecyclerView.class), 2);
        assertTrue(orders.get(0), orders.get(0).startsWith("订单编号:DD20230001"));

        pager.setCurrentItem(2);
        waitFor(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TrackingRecordFragment && f.getView() != null));
        RecyclerView records = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TrackingRecordFragment).findFirst().get().requireView().findViewById(R.id.recycler_view);
        List<String> logs = rows(records, 2);
        assertTrue(logs.get(0), logs.get(0).contains("追踪人:王丽") && logs.get(0).contains("约好周六到店看样片"));
    }

    @Test
    public void fastTrackingStoresTheRemark() throws Exception {
        CRMCustomerDetailsActivity screen = openGuestOne();
        screen.findViewById(R.id.ib_tel).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("请填写备注", toast());

        screen.findViewById(R.id.ib_tel).performClick();
        find(dialog().getWindow().getDecorView(), EditText.class).setText("约了下周二到店");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> trackLogs("1").size() == 3);
        assertEquals("约了下周二到店", trackLogs("1").get(0).getString("sales_remark"));
        assertEquals("继续追踪", trackLogs("1").get(0).getString("tel_static"));
    }

    @Test
    public void rejectStoresTheReason() throws Exception {
        CRMCustomerDetailsActivity screen = openGuestOne();
        track(screen, "驳回");
        Spinner reasons = dialog().findViewById(R.id.sp_reason);
        waitFor(() -> reasons.getAdapter().getCount() == 2);
        reasons.setSelection(1);
        ((EditText) dialog().findViewById(R.id.et_alter)).setText("已有同名客资");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "4".equals(guest("1").getString("is_valid")));
        assertEquals("重复客资", guest("1").getString("reject_reason"));
        assertEquals("驳回", trackLogs("1").get(0).getString("tel_static"));
        assertEquals("重复客资 已有同名客资", trackLogs("1").get(0).getString("sales_remark"));
    }

    @Test
    public void notTrackingStoresTheLossReason() throws Exception {
        CRMCustomerDetailsActivity screen = openGuestOne();
        track(screen, "不在追踪");
        Spinner reasons = dialog().findViewById(R.id.sp_reason);
        waitFor(() -> reasons.getAdapter().getCount() == 2);
        reasons.setSelection(1);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "1".equals(guest("1").getString("is_loss")));
        assertEquals("价格太高", guest("1").getString("loss_cause"));
        assertEquals("不在追踪", trackLogs("1").get(0).getString("tel_static"));
    }
}
