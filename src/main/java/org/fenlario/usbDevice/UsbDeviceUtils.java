package org.fenlario.usbDevice;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Helpers of the USB device service.
 */
public class UsbDeviceUtils {
    /**
     * The number of devices of one USB version a VM can take: the ports of the emulated
     * controller of that version (UHCI for 1.x, EHCI for 2.0, xHCI for 3.x).
     */
    static int getMaxNumberOfUsbDevicesOfVersion(String usbVersion) {
        if (usbVersion != null && usbVersion.startsWith("1.")) {
            return 2;
        }
        if (usbVersion != null && usbVersion.startsWith("3.")) {
            return 4;
        }
        return 6;
    }

    /**
     * Null when the VM can take one more device of this USB version, else the error.
     */
    public static ErrorCode checkNumberOfUsbDeviceAlreadyAttachedTOVm(String usbVersion, String vmUuid) {
        long attached = Q.New(UsbDeviceVO.class)
                .eq(UsbDeviceVO_.vmInstanceUuid, vmUuid)
                .eq(UsbDeviceVO_.usbVersion, usbVersion)
                .count();
        int max = getMaxNumberOfUsbDevicesOfVersion(usbVersion);
        if (attached >= max) {
            return Platform.operr("the vm[uuid:%s] already has %s usb devices of version %s attached, no more than %s can be attached",
                    vmUuid, attached, usbVersion, max);
        }
        return null;
    }
}
