/*
 * An Activity that shows Bluetooth devices in one list and hands the chosen device's MAC address
 * and name back to whoever started it, through setResult. onCreate registers discoveryReceiver for
 * found-device and discovery-finished broadcasts, then initBluetooth either asks the user to turn
 * Bluetooth on or fills the list with bonded devices. The scan button starts or cancels discovery.
 * startScan rebuilds the list and resets newDeviceCount, and the receiver then appends unbonded
 * devices as they arrive. Rows are either section titles or "name\naddress" strings, and the click
 * listener turns the latter back into a name and an address.
 */
package com.example.jbprinterlibrary;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Set;

public class BluetoothDeviceList extends Activity {

	/**
	 * Created once, in refreshDeviceList. It holds the section-title rows and the device rows
	 * together, so row position says nothing about the row's kind.
	 */
	private ArrayAdapter<String> deviceAdapter;
	/**
	 * Assigned in initBluetooth. When the device has no Bluetooth, the activity finishes there.
	 */
	private BluetoothAdapter bluetoothAdapter;
	private ListView pairedDevicesList = null; // 已配对设备列表控件
	private Button scanButton = null; // 扫描按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 进度条支持
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		// 界面布局
		setContentView(R.layout.dialog_bluetooth_list);
		
		pairedDevicesList = (ListView) findViewById(R.id.lvPairedDevices); // 搜索到的蓝牙设备列表
		
		// 绑定扫描按钮响应事件
		scanButton = (Button) findViewById(R.id.btBluetoothScan); // 扫描按钮
		scanButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button label follows the scan state: it shows the stop text while
				// discovering and the scan text otherwise.
				if (bluetoothAdapter.isDiscovering()) {
					// 若当前正在扫描，则停止
					bluetoothAdapter.cancelDiscovery();
					scanButton.setText(getString(R.string.scan));
				} else {
					// 若当前已停止，则开始扫描
					startScan();
					scanButton.setText(getString(R.string.stop_scan));
				}
			}
		});

		// 注册监听器
		IntentFilter filter;

		// 已发现设备
		filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		// The same receiver is registered under two filters, and the single unregisterReceiver in
		// onDestroy removes both registrations.
		registerReceiver(discoveryReceiver, filter);
		// 搜索结束
		filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		registerReceiver(discoveryReceiver, filter);

		// Runs after the receiver is registered, so that broadcasts from any later scan are
		// caught.
		initBluetooth();
	}
	
	
	/**
	 * 启动蓝牙扫描
	 * 
	 */
	private void startScan() {
		// 清空并刷新蓝牙显示列表
		refreshDeviceList();

		// 显示搜索进度
		setProgressBarIndeterminateVisibility(true);
		setTitle(R.string.scaning);

		// Reset before each scan so that DISCOVERY_FINISHED can tell whether this scan found any
		// unbonded device.
		newDeviceCount = 0;
		// Found devices are appended after this title row, which comes after the paired section
		// that refreshDeviceList just built.
		deviceAdapter.add(getString(R.string.str_title_newdev));

		// Cancelling first lets a scan in progress be restarted instead of the start call being
		// made while one is running.
		if (bluetoothAdapter.isDiscovering()) {
			// 关闭正在进行搜索
			bluetoothAdapter.cancelDiscovery();
		}
		// 开始搜索
		bluetoothAdapter.startDiscovery();
		
	}
	
	/**
	 * 初始化蓝牙设备
	 */
	private void initBluetooth()
	{
		// 初始化蓝牙适配器
		bluetoothAdapter = BluetoothAdapter
				.getDefaultAdapter();
		// A null adapter means there is no Bluetooth hardware. The early return keeps the code
		// below from dereferencing null after finish.
		if (bluetoothAdapter == null) {
			Utils.showMessage(this, "Bluetooth is not supported by the device");
			finish();
			return;
		}

		// 若蓝牙未开启，提示开启
		if (!bluetoothAdapter.isEnabled()) {
			setTitle(getString(R.string.bluetooth_device_requst_open));
			// 弹出提示框，请求开启蓝牙
			Intent enableIntent = new Intent(
					BluetoothAdapter.ACTION_REQUEST_ENABLE);
			// Request code 2 must match the check in onActivityResult, which refreshes the list on
			// RESULT_OK and otherwise closes the activity.
			startActivityForResult(enableIntent, 2);
		} else {
			//开启则刷新配对列表
			refreshDeviceList();
		}
	}
	
	protected void refreshDeviceList()
	{
		// Creating the adapter lazily lets this method be called repeatedly, from startScan,
		// initBluetooth and onActivityResult, while reusing the same adapter.
		if (deviceAdapter == null)
		{
			deviceAdapter = new ArrayAdapter<String>(this,
					R.layout.bluetooth_device_name_item);
		}
		setTitle(getString(R.string.bluetooth_device_list));
		deviceAdapter.clear();// 不加入这一句会导致更新的时候更新值被追加到后面。
		pairedDevicesList.setAdapter(deviceAdapter);
		pairedDevicesList.setOnItemClickListener(itemClickListener);

		// 请求获取蓝牙适配器中已配对的设备列表。
		Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
		// Each bonded device becomes one "name\naddress" row. The click listener depends on
		// exactly this format.
		if (pairedDevices.size() > 0) {
			// 添加蓝牙设备标题
			deviceAdapter.add(getString(R.string.str_title_pairedev));
			// 逐个打印出已配对的设备
			for (BluetoothDevice device : pairedDevices) {
				// 加入适配器
				deviceAdapter.add(device.getName() + "\n"
						+ device.getAddress());
			}
		} else {
		
			// With no bonded devices the section is a single row such as "title(none)". It starts
			// with the paired title, so clicks on it are ignored.
			String noDevices = getString(R.string.str_title_pairedev)
					+ "("
					+ getResources().getText(R.string.none_paired)
							.toString() + ")";
			deviceAdapter.add(noDevices);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				refreshDeviceList();
			} else {
				Toast.makeText(this, R.string.bluetooth_is_not_enabled,
						Toast.LENGTH_SHORT).show();
				this.finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 关闭蓝牙扫描
		if (bluetoothAdapter != null) {
			// Stops discovery so that a scan does not continue after the activity is gone.
			bluetoothAdapter.cancelDiscovery();
		}
		// 关闭广播接收器监听
		if (discoveryReceiver != null) {
			unregisterReceiver(discoveryReceiver);
		}
	}

	// 蓝牙设备监听广播接收器
	private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// 获得已经搜索到的蓝牙设备
		   if (BluetoothDevice.ACTION_FOUND.equals(action)) { 
				// 获得蓝牙设备;
				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// 判断是否为已配对设备
				if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
					// 统计新设备数量
					newDeviceCount++;

					// Bonded devices are skipped because they are already in the paired section.
					// Removing the equal string before adding means a device reported twice moves
					// to the end instead of appearing twice.
					String name = device.getName();
					if (name == null) {
						// 避免出现空指针异常
						name = "未知";
					}
					Log.d(name + "蓝牙状态：", device.getBondState() + "");
					// 拼接设备信息
					String deviceString = name + "\n"
							+ device.getAddress();
					// 防止重复添加
					deviceAdapter.remove(deviceString);
					// 加入适配器
					deviceAdapter.add(deviceString);
				}
			} 
		   else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
				// 搜索结束
				// 关闭进度条
				setProgressBarIndeterminateVisibility(false);
				// Discovery can end on its own, so the button label is reset here as well as in
				// the click handler.
				scanButton.setText(getString(R.string.scan));
				setTitle(R.string.select_bluetooth_device);
				// 判断是否有未配对的设备
				if (newDeviceCount == 0) {
					// When nothing new was found, the bare title row is replaced by "title(none
					// found)", which is appended at the end of the list.
					deviceAdapter.remove(getString(R.string.str_title_newdev));
					String noDevices = getResources().getText(
							R.string.none_bluetooth_device_found)
							.toString();
					deviceAdapter.add(getString(R.string.str_title_newdev)
							+ "(" + noDevices + ")");
				}
			}
		}
	};

	// 记录新的设备数量
	int newDeviceCount = 0;
	/**
	 * 配对列表点击事件
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			/* 获取所点击的文本内容 */
			String info = ((TextView) view).getText().toString();
			// Every title row, including the "(none)" variants, begins with one of the two section
			// titles, so the startsWith test below lets only device rows through.
			String noDevices = getResources().getText(R.string.none_paired)
					.toString();
			String noFound = getResources().getText(
					R.string.none_bluetooth_device_found).toString();
			/* 判断是否选中的是设备信息 */
			if (!info.startsWith(getString(R.string.str_title_newdev))
					&& !info.startsWith(getString(R.string.str_title_pairedev))) {
				// 停止搜索
				bluetoothAdapter.cancelDiscovery();

				/* 获取设备名称和MAC地址 */
				String deviceName = info.substring(0, info.length() - 18); // 去掉 "\n" 和地址
				// A MAC string has 17 characters (six hex pairs and five colons), so the address
				// is the last 17 characters. The name is everything before the last 18, which also
				// drops the "\n". For example, "Printer" + "\n" + address is 25 characters long,
				// so the name is substring(0, 7), which is "Printer".
				String address = info.substring(info.length() - 17);

				/* 设置intent所带的数据 */
				Intent intent = new Intent();
				// The result Intent carries the keys "address" and "device_name".
				intent.putExtra("address", address);
				intent.putExtra("device_name", deviceName);

				/* 通过Intent对象返回结果，调用setResult方法 */
				setResult(Activity.RESULT_OK, intent);

				/* 结束activity */
				finish();
			}
		}

	};
}
