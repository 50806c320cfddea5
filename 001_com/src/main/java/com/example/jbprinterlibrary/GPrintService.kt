// The jbprinterlibrary module's GPrintService (missing from the tree): the one Bluetooth receipt printer, in slot 0.
package com.example.jbprinterlibrary

import com.evsarel.App
import com.tools.command.EscCommand

class GPrintService private constructor() {

    /** Connects to the printer with this Bluetooth address; the state arrives as broadcasts. */
    fun connect(macAddress: String) {
        DeviceConnFactoryManager(App.instance, 0, macAddress).openPort()
    }

    fun disconnect() {
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0]?.closePort()
    }

    fun isDisconnected(): Boolean =
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0]?.connState != true

    /** Ready to print: the link is up (the printer is not asked for paper or cover state). */
    fun isPrinterReady(): Boolean = !isDisconnected()

    /** The printer speaks ESC/POS, the only command language here: nothing to switch before sending. */
    fun applyCommand(manager: DeviceConnFactoryManager, command: EscCommand) {
    }

    companion object {
        private val instance = GPrintService()

        @JvmStatic
        fun getInstance(): GPrintService = instance
    }
}
