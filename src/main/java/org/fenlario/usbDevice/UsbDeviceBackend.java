package org.fenlario.usbDevice;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;

/**
 * Hypervisor side of USB devices: one backend per hypervisor type.
 */
public interface UsbDeviceBackend {
    String getHypervisorType();

    void attachUsbDeviceToVm(UsbDeviceInventory usb, String vmInstanceUuid, String attachType, Completion completion);

    void detachUsbDeviceFromVm(UsbDeviceInventory usb, String vmInstanceUuid, Completion completion);

    /**
     * Stops the usbredirect server of a redirected device; does nothing for other attach types.
     */
    void closeRedirectPortIfNeeded(UsbDeviceInventory usb, Completion completion);

    /**
     * Starts the usbredirect server for the device on its host and returns its port.
     */
    void startUsbRedirectServer(UsbDeviceInventory usb, String port, ReturnValueCompletion<String> completion);

    void syncUsbDeviceFromHost(String hostUuid, NoErrorCompletion completion);

    void syncUsbDeviceFromHost(String hostUuid, boolean noStatusCheck, NoErrorCompletion completion);
}
