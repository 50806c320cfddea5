// Stand-in for the Gprinter SDK glue DeviceConnFactoryManager of the jbprinterlibrary module (not in the tree): a Bluetooth SPP link to a receipt printer.
package com.example.jbprinterlibrary;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One printer connection: an RFCOMM socket (Serial Port Profile) to the Bluetooth device with the given MAC
 * address. Connecting, sending and closing run in order on one background thread; every change of state is
 * broadcast as {@link #ACTION_CONN_STATE} with {@link #STATE} and {@link #DEVICE_ID}.
 */
public class DeviceConnFactoryManager {
    public static final String ACTION_CONN_STATE = "action_connect_state";
    public static final String STATE = "state";
    public static final String DEVICE_ID = "id";
    public static final int CONN_STATE_DISCONNECT = 0x90;
    public static final int CONN_STATE_CONNECTING = 0x120;
    public static final int CONN_STATE_FAILED = 0x240;
    public static final int CONN_STATE_CONNECTED = 0x480;

    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final DeviceConnFactoryManager[] MANAGERS = new DeviceConnFactoryManager[4];
    private static final ExecutorService IO = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "printer-io");
        t.setDaemon(true);
        return t;
    });

    private final Context context;
    private final int id;
    private final String macAddress;
    private volatile BluetoothSocket socket;

    /** The managers by id; a slot is null while no printer is set there. */
    public static DeviceConnFactoryManager[] getDeviceConnFactoryManagers() {
        return MANAGERS;
    }

    /** A manager for the printer at macAddress, put in slot id. */
    public DeviceConnFactoryManager(Context context, int id, String macAddress) {
        this.context = context.getApplicationContext();
        this.id = id;
        this.macAddress = macAddress;
        MANAGERS[id] = this;
    }

    public void openPort() {
        IO.execute(() -> {
            sendState(CONN_STATE_CONNECTING);
            try {
                BluetoothSocket s = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress)
                        .createRfcommSocketToServiceRecord(SERIAL_PORT);
                s.connect();
                socket = s;
                sendState(CONN_STATE_CONNECTED);
            } catch (IOException e) {
                sendState(CONN_STATE_FAILED);
            }
        });
    }

    /** Closes the link and empties this manager's slot. */
    public void closePort() {
        if (MANAGERS[id] == this) {
            MANAGERS[id] = null;
        }
        IO.execute(this::close);
    }

    public boolean getConnState() {
        BluetoothSocket s = socket;
        return s != null && s.isConnected();
    }

    /** Writes the bytes to the printer; a failed write closes the link. */
    public void sendDataImmediately(Vector<Byte> data) {
        byte[] bytes = new byte[data.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = data.get(i);
        }
        IO.execute(() -> {
            BluetoothSocket s = socket;
            if (s == null) {
                return;
            }
            try {
                OutputStream out = s.getOutputStream();
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                close();
            }
        });
    }

    private void close() {
        BluetoothSocket s = socket;
        if (s == null) {
            return;
        }
        socket = null;
        try {
            s.close();
        } catch (IOException ignored) {
            // closed either way
        }
        sendState(CONN_STATE_DISCONNECT);
    }

    private void sendState(int state) {
        context.sendBroadcast(new Intent(ACTION_CONN_STATE).putExtra(STATE, state).putExtra(DEVICE_ID, id));
    }
}
