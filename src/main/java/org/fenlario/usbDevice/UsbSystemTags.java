package org.fenlario.usbDevice;

import org.fenlario.tag.PatternedSystemTag;

/**
 * System tags of USB devices.
 */
public class UsbSystemTags {
    public static final String USB_REDIRECT_PORT_TOKEN = "port";
    /**
     * The port of the usbredirect server of a device attached by redirect.
     */
    public static final PatternedSystemTag USB_REDIRECT_PORT = new PatternedSystemTag(
            String.format("usbRedirectPort::{%s}", USB_REDIRECT_PORT_TOKEN), UsbDeviceVO.class);
}
