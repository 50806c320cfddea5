package com.example.jbprinterlibrary;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evsarel.erpsys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BluetoothDeviceListTest {

    @Test
    public void listsPairedAndFoundPrintersAndReturnsThePickedOne() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice paired = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(paired).setName("GP-58");
        shadowOf(paired).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(paired));

        Activity list = Robolectric.buildActivity(BluetoothDeviceList.class).setup().get();
        ListView devices = list.findViewById(R.id.lvPairedDevices);
        assertEquals("[已配对设备, GP-58\n00:11:22:33:44:55]", items(devices).toString());

        // scan: the system reports a printer that is not paired yet
        Button scan = list.findViewById(R.id.btBluetoothScan);
        scan.performClick();
        assertEquals("停止扫描", scan.getText().toString());
        BluetoothDevice found = adapter.getRemoteDevice("66:77:88:99:AA:BB");
        shadowOf(found).setName("XP-80");
        list.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        list.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(list.getMainLooper()).idle();
        assertEquals("[已配对设备, GP-58\n00:11:22:33:44:55, 新设备, XP-80\n66:77:88:99:AA:BB]", items(devices).toString());
        assertEquals("扫描", scan.getText().toString());

        shadowOf(devices).clickFirstItemContainingText("XP-80");
        ShadowActivity shadow = shadowOf(list);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("66:77:88:99:AA:BB", shadow.getResultIntent().getStringExtra("address"));
        assertEquals("XP-80", shadow.getResultIntent().getStringExtra("device_name"));
    }

    private static List<String> items(ListView view) {
        ListAdapter a = view.getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            items.add(String.valueOf(a.getItem(i)));
        }
        return items;
    }
}
