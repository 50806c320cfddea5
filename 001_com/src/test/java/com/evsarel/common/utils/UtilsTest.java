package com.evsarel.common.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The utilities no screen calls yet, each doing its job. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void udpAnswersAskIpWithTheDeviceAddress() throws Exception {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0501A8C0; // 192.168.1.5, little-endian as Android keeps it
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        UDPUtil.getInstance();
        try (DatagramSocket asker = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            asker.setSoTimeout(5000);
            byte[] ask = ("{\"ask\":\"IP\",\"responsePort\":" + asker.getLocalPort() + "}").getBytes(StandardCharsets.UTF_8);
            asker.send(new DatagramPacket(ask, ask.length, InetAddress.getLoopbackAddress(), UDPUtil.REVCIVEPORT));
            DatagramPacket in = new DatagramPacket(new byte[1024], 1024);
            asker.receive(in);
            JSONObject answer = JSON.parseObject(new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8));
            assertEquals(200, answer.getIntValue("code"));
            assertEquals("192.168.1.5", answer.getString("responseResult"));
            assertEquals("IP", answer.getJSONObject("question").getString("ask"));
        }
    }

    @Test
    public void shakeIsReportedAboveTheSensitivityAndNotTwiceWithinTheInterval() throws Exception {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(manager);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        int[] shakes = {0};
        WaggleUtils waggle = new WaggleUtils(context, () -> shakes[0]++);
        waggle.setShakeShortestTimeInterval(200);
        assertTrue(sensors.hasListener(waggle, accelerometer));

        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{60, 0, 9.8f}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, -70, 9.8f}).build());
        assertEquals(1, shakes[0]);
        Thread.sleep(250);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{3, 2, 9.8f}).build());
        assertEquals(1, shakes[0]);
        Thread.sleep(250);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, -55}).build());
        assertEquals(2, shakes[0]);

        waggle.destory();
        assertFalse(sensors.hasListener(waggle));
    }

    @Test
    public void keyboardWatchReportsPopAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        activity.setContentView(layout);
        List<String> seen = new ArrayList<>();
        KeyboardWatch watch = new KeyboardWatch(layout, new KeyboardWatch.OnResizeListener() {
            public void OnSoftPop(int keyboardHeight) { seen.add("pop " + keyboardHeight); }
            public void OnSoftClose(int keyboardHeight) { seen.add("close " + keyboardHeight); }
        });
        layout.getViewTreeObserver().dispatchOnGlobalLayout(); // first layout: full visible frame, 470 high
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(200); // the keyboard covers the bottom 270
        layout.getViewTreeObserver().dispatchOnGlobalLayout();
        assertTrue(watch.isSoftKeyboardPop());
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(470);
        layout.getViewTreeObserver().dispatchOnGlobalLayout();
        layout.getViewTreeObserver().dispatchOnGlobalLayout(); // no change: no report
        assertEquals(List.of("pop 270", "close 0"), seen);
        assertFalse(watch.isSoftKeyboardPop());
    }

    @Test
    public void speechTextSpeaksChineseAndSkipsBlankText() {
        SpeechText speech = SpeechText.Companion.getInstance();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowTextToSpeech tts = shadowOf(SpeechText.Companion.getTextToSpeech());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.CHINA, tts.getCurrentLanguage());
        speech.speak("您有新的订单");
        speech.speak("   ");
        assertEquals(List.of("您有新的订单"), tts.getSpokenTextList());
        assertEquals(TextToSpeech.QUEUE_ADD, tts.getQueueMode());
    }

    @Test
    public void addressMatchReadsTheCityAsset() {
        AddressMatch.INSTANCE.initAddress(context); // fails on a missing or malformed all_city.json
    }
}
