/*
 * The two states a USB device can have: enabled or disabled.
 */
package org.fenlario.usbDevice;

public enum UsbDeviceState {
    Enabled,
    Disabled
}
