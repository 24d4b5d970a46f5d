/*
 * Done handler of the check chain; it logs the restart count. vosToBeReload stays null when the
 * check flow never got a successful answer, and that case is logged as 0.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

/**
 * Logs the devices whose usbredirect servers were restarted.
 */
class UsbDeviceKvmBackend$10$4 extends FlowDoneHandler {
    final UsbDeviceKvmBackend$10 outer;

    UsbDeviceKvmBackend$10$4(UsbDeviceKvmBackend$10 outer, AsyncBackup backup) {
        super(backup, new AsyncBackup[0]);
        this.outer = outer;
    }

    @Override
    public void handle(Map data) {
        UsbDeviceKvmBackend.logger.debug(String.format("checked the usb redirect servers, restarted %s of them",
                outer.vosToBeReload == null ? 0 : outer.vosToBeReload.size()));
    }
}
