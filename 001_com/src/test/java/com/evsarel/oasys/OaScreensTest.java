package com.evsarel.oasys;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsarel.ServerTestBase;
import com.evsarel.common.ui.activity.MainActivity;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.entity.LocationResultData;
import com.evsarel.erpsys.entity.TodayRulesEntity;
import com.evsarel.oasys.ui.activity.ApplyDetailsAcitivity;
import com.evsarel.oasys.ui.activity.ApprovalActivity;
import com.evsarel.oasys.ui.activity.AssetsInventoryActivity;
import com.evsarel.oasys.ui.activity.MyBorrowActivity;
import com.evsarel.oasys.ui.activity.SignInActivity;
import com.evsarel.oasys.ui.activity.SignInByWifiActivity;
import com.evsarel.oasys.ui.activity.SignInDeclareActivity;
import com.evsarel.oasys.ui.activity.SolutionActivity;
import com.yanzhenjie.album.app.camera.CameraActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cn.bertsir.zbar.QRActivity;
import cn.lzq.zbarscanner.demo.ScanActivity;
import me.yokeyword.fragmentation.SupportFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The OA screens against the backend replacement, started from the rows of the main window's 我的 tab. */
public class OaScreensTest extends ServerTestBase {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private void login(String name) throws InterruptedException {
        loginAs("10001", name);
        shadowOf(app()).clearNextStartedActivities(); // the app's start sends a user without a company to the login screen
    }

    /** Lays a list out at phone size, so that its rows exist. */
    private static RecyclerView laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return (RecyclerView) list;
    }

    private static String rowText(View list, int position, int id) {
        return ((TextView) laidOut(list).findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The next activity the app starts (it may start it once a reply has come). */
    private static Intent nextStarted() throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> {
            if (next.get() == null) {
                next.set(shadowOf(app()).getNextStartedActivity());
            }
            return next.get() != null;
        });
        return next.get();
    }

    /** Lina, in the main window, taps the 我的 tab's row of this title; the screen it starts. */
    private <A extends Activity> ActivityController<A> openFromMyTab(String row, Class<A> screen) throws InterruptedException {
        login("lina");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.getMain() != null);
        List<SupportFragment> tabs = main.getMain().getFragments();
        RecyclerView rows = laidOut(tabs.get(tabs.size() - 1).requireView().findViewById(R.id.rv_content));
        shadowOf(app()).clearNextStartedActivities();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (row.equals(rowText(rows, i, R.id.tv_list_name))) rows.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_utils_text)).getText().toString();
    }

    private static int count(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /**
     * Lina, with these permissions granted and GPS and network location on, opens 考勤打卡; it shows today's
     * rule (two shifts) and her clock-in of this morning.
     */
    private ActivityController<SignInActivity> openSignIn(String... permissions) throws InterruptedException {
        shadowOf(app()).grantPermissions(permissions);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ActivityController<SignInActivity> controller = openFromMyTab("考勤打卡", SignInActivity.class);
        SignInActivity activity = controller.get();
        waitFor(() -> count(activity.findViewById(R.id.rv_today_sign_in_history)) == 1
                && laidOut(activity.findViewById(R.id.rv_today_classes)).getChildCount() == 2);
        return controller;
    }

    private static LocationManager locationManager() {
        return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    }

    @Test
    public void clockInAtTheShopStoresTheDistanceAndTheEnvironmentCheck() throws Exception {
        ActivityController<SignInActivity> controller = openSignIn(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        SignInActivity activity = controller.get();
        View history = activity.findViewById(R.id.rv_today_sign_in_history);
        assertEquals("上班时间:09:00　|　下班时间:12:00", ((TextView) activity.findViewById(R.id.tv_classes_time)).getText().toString());

        // 2 km away a normal clock-in is refused
        Location there = new Location(LocationManager.GPS_PROVIDER);
        there.setLatitude(39.927093);
        there.setLongitude(116.397470);
        shadowOf(locationManager()).simulateLocation(there);
        activity.findViewById(R.id.tv_sing_in2).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null && toast().endsWith("\n打卡失败!"));
        assertTrue(toast(), toast().startsWith("不在打卡范围内(距星光旗舰店"));
        assertEquals(1, count(history));

        // at the shop, past the screen's 5 s between tries (请勿频繁操作), she refreshes the location: a mock-location
        // app reports a point about 30 m from the clock-in point
        Thread.sleep(5_000);
        activity.findViewById(R.id.ll_refresh_loacation).performClick();
        waitFor(() -> !shadowOf(locationManager()).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.909093);
        here.setLongitude(116.397470);
        here.setMock(true);
        shadowOf(locationManager()).simulateLocation(here);
        activity.findViewById(R.id.tv_sing_in2).performClick();
        waitFor(() -> count(history) == 2);

        JSONObject record = server.records("clock_records").get(1);
        assertEquals("1002", record.getString("staffid"));
        assertEquals("正常", record.getString("res"));
        assertEquals(30.0, record.getDoubleValue("distance"), 1.0);
        assertEquals("位置模拟、", record.getString("error"));
        assertEquals("正常", rowText(history, 1, R.id.tv_single_in_type));

        activity.findViewById(R.id.tv_sing_in_declare).performClick();
        assertEquals(SignInDeclareActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }

    @Test
    public void fieldClockInUploadsThePhotoAndTheRemark() throws Exception {
        ActivityController<SignInActivity> controller = openSignIn(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SignInActivity activity = controller.get();
        View history = activity.findViewById(R.id.rv_today_sign_in_history);

        // a customer's home, 2 km away: a field clock-in with a photo
        Location there = new Location(LocationManager.GPS_PROVIDER);
        there.setLatitude(39.927093);
        there.setLongitude(116.397470);
        shadowOf(locationManager()).simulateLocation(there);
        activity.findViewById(R.id.tv_sign_in_type).performClick();
        activity.findViewById(R.id.tv_sing_in2).performClick();
        Intent camera = nextStarted();
        CameraActivity cameraActivity = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        Intent capture = shadowOf(cameraActivity).getNextStartedActivityForResult().intent;
        // the camera app writes its photo where the album asked it to
        String photo = ReflectionHelpers.getField(cameraActivity, "mCameraFilePath");
        new File(photo).getParentFile().mkdirs();
        Files.write(new File(photo).toPath(), new byte[]{1, 2, 3});
        shadowOf(cameraActivity).receiveResult(capture, Activity.RESULT_OK, null);
        waitFor(() -> activity.getBottomSheetDialog().isShowing());
        ((TextView) activity.getBottomSheetDialog().findViewById(R.id.tv_remark)).setText("客户家中外拍");
        activity.getBottomSheetDialog().findViewById(R.id.bt_sign_out_home).performClick();
        waitFor(() -> count(history) == 2);

        JSONObject record = server.records("clock_records").get(1);
        assertEquals("外勤", record.getString("res"));
        assertEquals("客户家中外拍", record.getString("out_remark"));
        assertEquals(new File(photo).getName(), record.getString("file"));
        assertEquals(2030.0, record.getDoubleValue("distance"), 10.0);
        controller.destroy();
    }

    @Test
    public void solutionShowsTheDistanceToTheRulePointAndTheAdvice() {
        TodayRulesEntity.DataBean rule = new TodayRulesEntity.DataBean();
        rule.setName("星光旗舰店");
        rule.setAddress("北京市东城区东长安街1号");
        rule.setLatitude(39.916566);
        rule.setLongitude(116.410086);
        rule.setRadius(150);
        LocationResultData now = new LocationResultData();
        now.setLatitude(39.9185);
        now.setLongitude(116.410086);
        now.setLoactionAddr("北京市东城区正义路");
        now.setLocType("网络");
        Intent intent = new Intent(app(), SolutionActivity.class)
                .putExtra("ruler", JSON.toJSONString(rule)).putExtra("nowLoaction", JSON.toJSONString(now));
        SolutionActivity activity = Robolectric.buildActivity(SolutionActivity.class, intent).setup().get();
        assertEquals("215.3 米", ((TextView) activity.findViewById(R.id.tvDistance)).getText().toString());
        String result = ((TextView) activity.findViewById(R.id.tvReslut)).getText().toString();
        assertTrue(result, result.contains("1 .当前打卡规则设定半径过小") && result.contains("2 .当前定位方式是网络定位"));
    }

    @Test
    public void wifiScreenShowsTheConnectedNetworkAndTheScan() throws Exception {
        WifiManager wifiManager = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("XG-Studio");
        shadowOf(info).setRssi(-45);
        shadowOf(wifiManager).setConnectionInfo(info);
        ScanResult studio = new ScanResult();
        studio.SSID = "XG-Studio";
        studio.level = -45;
        ScanResult office = new ScanResult();
        office.SSID = "XG-Office";
        office.level = -75;
        shadowOf(wifiManager).setScanResults(Arrays.asList(studio, office));
        shadowOf(wifiManager).setDhcpInfo(new DhcpInfo());
        SignInByWifiActivity activity = openFromMyTab("WIFI打卡", SignInByWifiActivity.class).get();
        String connected = ((TextView) activity.findViewById(R.id.wifiinfo)).getText().toString();
        assertTrue(connected, connected.contains("名称:\"XG-Studio\"\n强度:-45"));
        String scan = ((TextView) activity.findViewById(R.id.availablewifi)).getText().toString();
        assertTrue(scan, scan.contains("设备名：XG-Studio") && scan.contains("信号很好") && scan.contains("设备名：XG-Office"));
    }

    @Test
    public void inventoryScansAssetsAndCommitsThem() throws Exception {
        openFromMyTab("资产盘点", AssetsInventoryActivity.class);
        Intent qr = shadowOf(app()).getNextStartedActivity();
        assertEquals(QRActivity.class.getName(), qr.getComponent().getClassName());
        String inventory = "http://127.0.0.1:" + server.port() + "/oa/index/Assets/inventory?id=1";
        Robolectric.buildActivity(QRActivity.class, qr.putExtra(QRActivity.EXTRA_CONTENT, inventory)).create();
        Intent batch = nextStarted();
        assertEquals(ScanActivity.class.getName(), batch.getComponent().getClassName());

        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class,
                batch.putExtra(ScanActivity.EXTRA_CODES, new String[]{"A001", "A002", "X999"})).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        screen.findViewWithTag("A002").performClick();
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog(); // the login's
        screen.getChildAt(screen.getChildCount() - 1).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != terms);

        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(result).getMessage().toString();
        assertTrue(message, message.startsWith("盘点提交成功") && message.contains("\n正常:投影仪(A001)")
                && message.contains("\n损坏:单反相机(A002)") && message.contains("\n未登记:X999"));
        assertEquals("损坏", server.records("assets").get(1).getString("state"));
        assertEquals(1, server.records("inventories").get(0).getIntValue("count"));
    }

    /** A code that points at another host gets neither the staff member's token nor the inventory: the scanner opens again. */
    @Test
    public void inventoryRefusesACodeOfAnotherHost() throws Exception {
        openFromMyTab("资产盘点", AssetsInventoryActivity.class);
        Intent qr = shadowOf(app()).getNextStartedActivity();
        String elsewhere = "http://127.0.0.2:" + server.port() + "/oa/index/Assets/inventory?id=1";
        Robolectric.buildActivity(QRActivity.class, qr.putExtra(QRActivity.EXTRA_CONTENT, elsewhere)).create();
        assertEquals("请扫正确格式的码", toast());
        assertEquals(QRActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void myBorrowingsListTheServerRecordsOfEachTab() throws Exception {
        login("lina");
        MyBorrowActivity activity = Robolectric.buildActivity(MyBorrowActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.activity_my_borrow_assets_myborrowassets_viewpager);
        View borrowing = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        waitFor(() -> count(borrowing) == 2);
        assertEquals("单反相机(A002)", rowText(borrowing, 0, R.id.tv_name));
        assertEquals("三脚架(A004)", rowText(borrowing, 1, R.id.tv_name));

        pager.setCurrentItem(1, false);
        View returned = activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        waitFor(() -> count(returned) == 1);
        assertEquals("反光板(A003)", rowText(returned, 0, R.id.tv_name));
    }

    @Test
    public void approvalListsOpenTheirDetail() throws Exception {
        ApprovalActivity activity = openFromMyTab("审批", ApprovalActivity.class).get();
        waitFor(() -> count(activity.mRvApplyFor) == 2);
        assertEquals("审批中(2)", activity.mLlApplyCommon.getText().toString());
        assertEquals("李娜的加班申请", rowText(activity.mRvApplyOther, 0, R.id.tv_title));

        activity.mTvApprovalMy.performClick();
        waitFor(() -> count(activity.mRvApplyFor) == 1);
        laidOut(activity.mRvApplyFor).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(app()).getNextStartedActivity();
        ApplyDetailsAcitivity details = Robolectric.buildActivity(ApplyDetailsAcitivity.class, detail).setup().get();
        waitFor(() -> count(details.mRvSchedule) == 3);
        assertEquals("张伟的报销申请", details.getTitle().toString());
        assertEquals("审批人:王丽,李娜(审批中)", details.mTvApprovals.getText().toString());
        assertEquals("同意", rowText(details.mRvSchedule, 1, R.id.tv_status));
        assertEquals("李娜", rowText(details.mRvCc, 0, R.id.tv_title));
    }
}
