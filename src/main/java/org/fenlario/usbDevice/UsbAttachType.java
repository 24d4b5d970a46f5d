package org.fenlario.usbDevice;

/**
 * How a USB device reaches a VM: passed through on the VM's own host, or redirected over the
 * network from the device's host by a usbredirect server.
 */
public enum UsbAttachType {
    PassThrough,
    Redirect
}
