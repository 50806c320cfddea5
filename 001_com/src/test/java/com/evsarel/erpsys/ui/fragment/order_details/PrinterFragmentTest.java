package com.evsarel.erpsys.ui.fragment.order_details;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.evsarel.UserInfoKt;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.entity.OrderDataBean;
import com.evsarel.erpsys.entity.UserEntity;
import com.example.jbprinterlibrary.BluetoothDeviceList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.UUID;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order detail screen that hosts PrinterFragment is not brought in yet: the fragment sits in a plain
 * AppCompatActivity with the arguments it reads, and the receipt picture is handed to printReceipt (the
 * server does not serve Contact.print yet).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterFragmentTest {
    private static final String MAC = "00:11:22:33:44:55";
    private static final Charset GB18030 = Charset.forName("GB18030");

    @After
    public void logOut() {
        CacheDoubleUtils.getInstance().remove("login_inf");
        UserInfoKt.clearUserInfo();
    }

    @Test
    public void printsTheOrderTicketOnThePickedPrinter() throws Exception {
        UserEntity user = new UserEntity();
        user.staffname = "李娜";
        user.group_company_name = "星光儿童摄影";
        CacheDoubleUtils.getInstance().put("login_inf", JSON.toJSONString(user)); // as the login stores it
        UserInfoKt.clearUserInfo();

        OrderDataBean order = new OrderDataBean();
        order.setShop_name("星光旗舰店");
        order.setMname("张伟");
        order.setMphone("13900000001");
        order.setWname("王芳");
        order.setWphone("13900000002");
        Bundle args = new Bundle();
        args.putString("order_id", "O10001");
        args.putParcelable("data", order);
        PrinterFragment printer = new PrinterFragment();
        printer.setArguments(args);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, printer).commitNow();

        // pick the printer: the device list answers the fragment's request
        printer.requireView().findViewById(R.id.btn_operate).performClick();
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(BluetoothDeviceList.class.getName(), request.intent.getComponent().getClassName());
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("address", MAC).putExtra("device_name", "GP-58"));
        TextView status = printer.requireView().findViewById(R.id.tv_printstatus);
        long end = System.currentTimeMillis() + 10_000;
        while (!status.getText().toString().startsWith("已连接") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("已连接 ：GP-58 (" + MAC + ")", status.getText().toString());

        // the signature picture: 16 x 2, left half of the first row dark
        Bitmap signature = Bitmap.createBitmap(16, 2, Bitmap.Config.ARGB_8888);
        signature.eraseColor(Color.WHITE);
        for (int x = 0; x < 8; x++) {
            signature.setPixel(x, 0, Color.BLACK);
        }
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        printer.printReceipt(signature);
        byte[] ticket = readTicket(shadowOf(socket).getOutputStreamSink());

        String text = new String(ticket, GB18030);
        assertArrayEquals(new byte[]{0x1B, 0x40, 0x1B, 0x61, 1, 0x1B, 0x21, 0x30}, java.util.Arrays.copyOf(ticket, 8));
        assertTrue(text, text.contains(" 星光儿童摄影\n 星光旗舰店\n"));
        assertTrue(text, text.contains("男士姓名: 张伟\n男士手机： 13900000001\n女士姓名： 王芳\n女士手机： 13900000002\n"));
        assertTrue(text, text.contains("操作员： 李娜\n"));
        assertTrue(text, text.contains("客户签名：\n"));
        byte[] image = {0x1D, 0x76, 0x30, 0, 2, 0, 2, 0, (byte) 0xFF, 0, 0, 0};
        assertTrue(indexOf(ticket, image) > 0);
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
