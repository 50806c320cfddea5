/*
 * Singleton that binds one broadcast-enabled UDP socket on REVCIVEPORT and starts a background
 * listener thread as soon as it is built. It sends packets through that same socket from
 * short-lived threads. getInstance builds the object on first use, and init runs before
 * startUDPService so the socket exists before listening begins. Each datagram received is decoded
 * as UTF-8 and parsed as JSON. If it carries responsePort, a reply goes to the sender's address on
 * that port. The raw bytes are then handed to the registered listener.
 */
package com.evsarel.common.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * UDP消息
 */
public class UDPUtil {

    public final static int REVCIVEPORT = 10086;

    DatagramSocket ds;
    public final static String IP = "255.255.255.255";
    private final int SOCKETTIMEOUT = 1000;

    String tag = "UDP";
    private OnResolveDataListener onResolveDataListener;

    /**
     * If binding the port fails, the IOException escapes before udpUtil is assigned, so a later
     * getInstance call tries again.
     */
    private UDPUtil() throws IOException {
        init();
        startUDPService();
    }

    private static UDPUtil udpUtil;

    /**
     * Synchronized so that concurrent first calls cannot each try to bind the same port.
     */
    synchronized public static UDPUtil getInstance() throws IOException {
        if (udpUtil == null) {
            udpUtil = new UDPUtil();
        }
        return udpUtil;
    }

    private void init() throws IOException {
        ds = new DatagramSocket(REVCIVEPORT);
        ds.setBroadcast(true);
    }

    /**
     * byte[]转换为String
     */
    public String byteToString(byte[] data, int startIndex, int length) {
        try {
            // Copies data[startIndex, startIndex + length) into a fresh array; for example,
            // startIndex 2 and length 3 copy indices 2 to 4. An out-of-range span throws, and that
            // exception is not caught here.
            byte[] temp = new byte[length];
            for (int i = startIndex; i < startIndex + length; i++) {
                temp[i - startIndex] = data[i];
            }
            return new String(temp, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "字符转换异常";
        }
    }

    public void sendUDP(String str, String ip, int port) {
        // getBytes uses the platform default charset, while the receive side decodes as UTF-8.
        sendUDP(str.getBytes(), ip, port);
    }

    public void sendUDP(byte[] data, String ip, int port) {
        Log.i(tag, "向" + ip + "发送数据");
        // Each send runs on a new thread, so a caller on the main thread never blocks on name
        // lookup or network I/O.
        new Thread(() -> {
            sendPacket(data, ip, port);
        }).start();
    }

    private void sendPacket(byte[] data, String ip, int port) {
        try {
            DatagramPacket outPacket = new DatagramPacket(data, data.length, InetAddress.getByName(ip), port);
            ds.send(outPacket);
        } catch (IOException e) {
            // Unknown hosts and send failures are only printed; the caller gets no signal.
            e.printStackTrace();
        }
    }

    public void setOnResolveDataListener(OnResolveDataListener onResolveDataListener) {
        this.onResolveDataListener = onResolveDataListener;
    }

    /**
     * 启动UDP服务，等待其他人连接进来
     */
    public void startUDPService() {
        if (ds == null) {
            return;
        }
        Log.i(tag, "UDP Service star");
        new Thread(new ListenTask(this)).start();
    }

    /**
     * 运行接收循环（不会返回）
     */
    public void runListenLoop() {
        listen();
    }

    /**
     * 监控数据部分
     */
    private void listen() {
        // A single 1024-byte buffer is reused for every packet, so longer datagrams are cut to
        // 1024 bytes. getLength limits the decoding to this packet's bytes, ignoring leftovers
        // from earlier ones.
        byte[] inBuf = new byte[1024];
        DatagramPacket revicePacket = new DatagramPacket(inBuf, inBuf.length);
        while (true) {
            try {
                DatagramPacket inPacket = revicePacket;
                ds.receive(inPacket);//先接收数据，再解析
                String sendIP = inPacket.getAddress().getHostAddress();
                int sendPort = inPacket.getPort();
                byte[] data = inPacket.getData();
                String receiveMsg = byteToString(data, 0, inPacket.getLength());//log打印处理下data数据，看看传过来的值
                Log.d(tag, "UDP收到消息" + sendIP + ":" + sendPort + ":" + receiveMsg);
                // Text that is not a JSON object throws here; the catch below absorbs it and the
                // loop goes on to the next packet.
                JSONObject jsonObject = JSON.parseObject(receiveMsg);
                if (jsonObject.containsKey("responsePort")) {
                    JSONObject responseJson = new JSONObject();
                    responseJson.put("question", jsonObject);

                    int responsePort = jsonObject.getIntValue("responsePort");
                    // Example: {"responsePort":9000,"ask":"IP"} gets
                    // {"question":{...},"responseResult":<Wi-Fi IP>,"code":200} sent to the
                    // sender's IP on port 9000. With no "ask" key, the reply carries code 400.
                    if (jsonObject != null && jsonObject.containsKey("ask")) {
                        if ("IP".equals(jsonObject.getString("ask"))) {
                            responseJson.put("responseResult", NetworkUtils.getIpAddressByWifi());
                            responseJson.put("code", 200);
                        }
                    } else {
                        responseJson.put("code", 400);
                        responseJson.put("msg", "未知的问题");
                    }
                    sendUDP(responseJson.toJSONString(), sendIP, responsePort);
                }
                // The listener runs on the listen thread and receives the shared buffer, which the
                // next receive overwrites, so it must copy any bytes it keeps.
                if (onResolveDataListener != null) {
                    onResolveDataListener.resolveData(data, inPacket.getLength());
                }
            } catch (Exception e) {
                // Any failure ends only the current iteration; the loop keeps receiving despite
                // the log text.
                e.printStackTrace();
                Log.e(tag, "UDP Service error end");
            }
        }
    }


    public interface OnResolveDataListener {
        void resolveData(byte[] data, int datalengh);
    }
}
