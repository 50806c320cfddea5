/*
 * Lets the user pick a Bluetooth printer, shows its connection state, and prints an order receipt
 * with a customer signature image. The print button opens a device list activity. Its result goes
 * through onActivityResult to connectPrinter, which stores deviceName and macAddress and
 * reconnects through GPrintService. The broadcast receiver reads those two fields to write status
 * text. The print button checks the connection, then loadPrintImage requests an image URL for the
 * order, Glide downloads it, and printReceipt builds ESC commands and sends them to the first
 * device connection manager.
 */
package com.evsarel.erpsys.ui.fragment.order_details

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.example.jbprinterlibrary.BluetoothDeviceList
import com.example.jbprinterlibrary.DeviceConnFactoryManager
import com.example.jbprinterlibrary.GPrintService
import com.evsarel.AppVersionType
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.ext.BaseRequest
import com.evsarel.common.ui.base.BaseSupportFragment
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.L
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.getCurrentUser
import com.evsarel.isVersionType
import com.tools.command.EscCommand
import com.tools.command.EscCommand.ENABLE
import com.tools.command.EscCommand.FONT
import com.yanzhenjie.nohttp.rest.Response

class PrinterFragment : BaseSupportFragment() {

    /**
     * Registered on the host activity in onViewCreated and unregistered in onDestroy; as an inner
     * class it reads this fragment's view, deviceName and macAddress.
     */
    private var receiver = SMSReceiver()
    /**
     * Both fields stay empty until connectPrinter runs, so status texts shown before any
     * connection contain empty name and address.
     */
    var deviceName = ""
        private set
    var macAddress = ""
        private set


    @SuppressLint("SetTextI18n")
    fun connectPrinter(
        deviceName: String,
        macAddress: String
        ) {
        // The fields are stored before connecting, so state broadcasts raised by the new
        // connection already show the new device.
        this.deviceName = deviceName
        this.macAddress = macAddress
        // 先断开。
        GPrintService.getInstance().disconnect()
        requireView().findViewById<TextView>(R.id.tv_printstatus).text = "准备连接蓝牙：$deviceName";
        requireView().findViewById<TextView>(R.id.tv_printstatus).append("\n蓝牙地址：${macAddress}");
        // 准备新连接。
        GPrintService.getInstance().connect(macAddress = macAddress)
    }

    // 处理连接蓝牙打印机。

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 从操作界面返回之后，得到address和名字。对printer进行重新连接操作。
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 is the one used by openDeviceList; a cancelled pick or a result
            // missing either extra connects nothing.
            if (requestCode == 1) {
                val macAddress = data?.getStringExtra("address")
                val deviceName = data?.getStringExtra("device_name")
                if (deviceName != null && macAddress != null) {
                    connectPrinter(
                        deviceName,
                        macAddress
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_printer, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 关闭广播。
        activity?.unregisterReceiver(receiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        // The chosen device comes back through onActivityResult, not through this listener.
        view.findViewById<Button>(R.id.btn_operate).setOnClickListener {
            // 选择设备，选择之后在操作页面会更新设定。
            openDeviceList()
        }
        // Registration happens each time the view is created, while unregistration happens only in
        // onDestroy.
        registerPrinterReceiver();
        view.findViewById<Button>(R.id.btn_print).setOnClickListener {
            checkAndPrint()
        }
    }

    fun openDeviceList() {
        val intent = Intent(context, BluetoothDeviceList::class.java)
        // The result is handled in onActivityResult with the same request code 1.
        startActivityForResult(intent, 1)
    }


    fun loadPrintImage() {
        // The order id comes from the fragment arguments and is sent as "code" together with type
        // "1".
        val orderId = arguments?.getString("order_id")
        L.d("加载"+orderId)
        // 下载打印图片。
        val request: BaseRequest<JSONObject> = FastJsonRequest(Contact.getFullUrl(Contact.print))
        request.add("type","1")

        request.add("code",orderId)
        request(request,object : ImplHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: Response<JSONObject>?) {
                // Printing continues only when isOK accepts the response; otherwise this callback
                // does nothing more.
                if (isOK(response)) {
                    val json = getDataJsonObject(response)
                    val url = json.getString("url");
                    // Glide loads the returned url as a Bitmap, and printReceipt is only reached
                    // from onResourceReady, so a failed download prints nothing.
                    val gd = Glide.with(requireContext())
                    val builder = gd.asBitmap()
                    builder.load(url)
                    builder.into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                            L.d("加载图片完成！")
                            printReceipt(bitmap);
                        }
                    })
                }
            }
        })
    }

    fun printReceipt(bitmap: Bitmap?) {
        // If the "data" argument is missing, the null-safe reads below put the text "null" into
        // each line, e.g. "预约款： null".
        val data = arguments?.getParcelable<OrderDataBean>("data");
        val esc = EscCommand();
        esc.addInitializePrinter()// 打印机初始化
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        // 开始设置字体
        esc.addSelectPrintModes(FONT.FONTA,ENABLE.OFF,ENABLE.ON,ENABLE.ON,ENABLE.OFF);
        esc.addText(" " + getCurrentUser()?.group_company_name + '\n');
        esc.addText(" " + data?.shop_name +'\n');
        esc.addSelectPrintModes(FONT.FONTB,ENABLE.OFF,ENABLE.OFF,ENABLE.OFF,ENABLE.OFF);
        // 结束设置字体
        esc.addPrintAndFeedLines(1);
        esc.addText("======================================\n")
        esc.addPrintAndFeedLines(1);

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        // The children version prints five contact lines including the baby name; any other
        // version prints four.
        if (isVersionType(AppVersionType.ChildrenVersion)) {
            esc.addText("宝宝姓名： ${data?.bbname}\n")
            esc.addText("爸爸姓名: ${data?.mname}\n")
            esc.addText("爸爸手机： ${data?.mphone}\n")
            esc.addText("妈妈姓名： ${data?.wname}\n")
            esc.addText("妈妈手机： ${data?.wphone}\n")
        } else {
            esc.addText("男士姓名: ${data?.mname}\n")
            esc.addText("男士手机： ${data?.mphone}\n")
            esc.addText("女士姓名： ${data?.wname}\n")
            esc.addText("女士手机： ${data?.wphone}\n")
        }

        esc.addText("预约款： ${data?.payment_money}\n")
        esc.addText("操作员： ${getCurrentUser()?.staffname}\n")
        esc.addText("打印日期： ${DateUtil.getNowDate(DateTemplate.ALL_TIME)}\n")
        // 签字部分。
        esc.addText("客户签名：\n")
        // The image uses its own width as the print width, and a null bitmap passes width 0.
        esc.addRastBitImage(bitmap, bitmap?.width ?: 0 ,0);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addPrintAndFeedLines(1);
        esc.addText("======================================\n")
        esc.addPrintAndFeedLines(3) // 后面空白3行。
        // The byte command is taken before applyCommand and then sent directly, and both calls use
        // the manager at index 0 as the printer connection.
        val sendData = esc.getCommand()
        GPrintService.getInstance().applyCommand(DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0], esc)
        // 写入数据发送打印，一定要写进去，不然不能打印。
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0].sendDataImmediately(sendData)



    }

    fun checkAndPrint() {
        // 判断是否链接还在，如果还在，直接打印
        val conntype = GPrintService.getInstance().isDisconnected()
        // 首先检测蓝牙打印机是否在线，不在线不能打印，返回
        if (conntype) {
            // This toast is the only feedback on this path, and no image is requested.
            ToastUtils.showShort(getString(R.string.str_cann_printer))
        } else {
            val statuscode = GPrintService.getInstance().isPrinterReady()
            if (statuscode) {
                // 开始打印。
                loadPrintImage()
            } else {
                // 没准备好
                ToastUtils.showShort(getString(R.string.str_choice_printer_command))
            }
        }

    }

    fun registerPrinterReceiver() {
        println("registerReceiver")
        val filter = IntentFilter()
        filter.addAction("action_connect_state")
        filter.addAction("action_query_printer_state")
        // The call is skipped when the fragment has no activity.
        activity?.registerReceiver(receiver, filter)

    }

    @SuppressLint("SetTextI18n")
    inner class SMSReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts that arrive when the fragment has no view are ignored.
            val statusTextView = view?.findViewById<TextView>(R.id.tv_printstatus) ?: return

            if (intent.action == "action_connect_state") {
                // A missing state extra gives -1, which falls into the empty else branch and
                // leaves the previous text.
                val type = intent.getIntExtra(
                    "state", -1)
                intent.getIntExtra("id", -1)

                // Each recognised state code picks one status text with the stored device; e.g.
                // 1152 shows "已连接 ：name (mac)".
                when (type) {
                    144 -> {
                        run {
                            statusTextView.text =
                                "已断开 ："+deviceName+" ("+macAddress+ ")";
                        }
                    }
                    288 ->
                    {
                        statusTextView.text = "连接中 ："+deviceName+" ("+macAddress+ ")";
                    }

                    576 -> {
                        statusTextView.text = "连接失败 ："+deviceName+" ("+macAddress+ ")";
                    }
                    1152 -> {
                        statusTextView.text = "已连接 ："+deviceName+" ("+macAddress+ ")";
                    }
                    else -> {
                    }
                }
            } else if (intent.action == "action_query_printer_state") {
                // A query broadcast shows the fragment's id instead of any value from the intent.
                statusTextView.text = "状态：" + this@PrinterFragment.id;
            }
        }
    }
}
