package org.fenlario.usbDevice;

/**
 * Called after the USB devices of a host were synced from the host.
 */
public interface SyncUsbDeviceExtensionPoint {
    void afterSyncUsbDevice(String hostUuid);
}
