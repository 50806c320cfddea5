package com.evsarel.erpsys.ui.fragment.order_details;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evsarel.ServerTestBase;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.ui.activity.OrderDetailActivity;
import com.evsarel.erpsys.ui.activity.OrderDetailTest;
import com.example.jbprinterlibrary.BluetoothDeviceList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 打印服务 of an order's detail: the printer picked from the list, then 打印 prints the order ticket with the server's picture. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterFragmentTest extends ServerTestBase {
    private static final String MAC = "00:11:22:33:44:55";
    private static final Charset GB18030 = Charset.forName("GB18030");
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        opened.forEach(ActivityController::destroy);
    }

    @Test
    public void printsTheOrderTicketOnThePickedPrinter() throws Exception {
        loginAs("10001", "lina");
        OrderDetailTest.loadPermissions();
        OrderDetailActivity detail = OrderDetailTest.fromTodaysOrders("DD_T001", opened);
        ViewPager pager = detail.findViewById(R.id.vp);
        pager.setCurrentItem(OrderDetailActivity.Companion.getPosition("打印服务"));
        shadowOf(Looper.getMainLooper()).idle();
        PrinterFragment printer = (PrinterFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());

        // pick the printer: the device list answers the fragment's request
        printer.requireView().findViewById(R.id.btn_operate).performClick();
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(BluetoothDeviceList.class.getName(), request.intent.getComponent().getClassName());
        shadowOf(detail).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("address", MAC).putExtra("device_name", "GP-58"));
        TextView status = printer.requireView().findViewById(R.id.tv_printstatus);
        waitFor(() -> status.getText().toString().startsWith("已连接"));
        assertEquals("已连接 ：GP-58 (" + MAC + ")", status.getText().toString());

        // 打印: the ticket with the picture the server serves for the order (384 x 48)
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        printer.requireView().findViewById(R.id.btn_print).performClick();
        byte[] ticket = readTicket(shadowOf(socket).getOutputStreamSink());

        String text = new String(ticket, GB18030);
        assertArrayEquals(new byte[]{0x1B, 0x40, 0x1B, 0x61, 1, 0x1B, 0x21, 0x30}, java.util.Arrays.copyOf(ticket, 8));
        assertTrue(text, text.contains(" 星光旗舰店\n"));
        assertTrue(text, text.contains("男士姓名: 刘洋\n男士手机： 13920000001\n女士姓名： 孙丽\n女士手机： 13920000002\n"));
        assertTrue(text, text.contains("预约款： 1000\n"));
        assertTrue(text, text.contains("操作员： 李娜\n"));
        assertTrue(text, text.contains("客户签名：\n"));
        assertTrue(indexOf(ticket, new byte[]{0x1D, 0x76, 0x30, 0, 48, 0, 48, 0}) > 0);
        assertArrayEquals(new byte[]{0x1B, 0x64, 3}, java.util.Arrays.copyOfRange(ticket, ticket.length - 3, ticket.length));
    }

    /** Reads while the printer link writes (the pipe holds 1 KiB), up to the closing feed of 3 lines. */
    private static byte[] readTicket(InputStream sink) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            if (sink.available() > 0) {
                out.write(buf, 0, sink.read(buf));
                byte[] b = out.toByteArray();
                if (b.length >= 3 && b[b.length - 3] == 0x1B && b[b.length - 2] == 0x64 && b[b.length - 1] == 3) {
                    return b;
                }
            } else {
                shadowOf(Looper.getMainLooper()).idle(); // the picture arrives through the main looper
                Thread.sleep(10);
            }
        }
        throw new AssertionError("ticket not complete: " + out.size() + " bytes");
    }

    private static int indexOf(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
