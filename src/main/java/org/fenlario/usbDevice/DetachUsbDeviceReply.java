/*
 * Reply to DetachUsbDeviceMsg; it adds nothing to the base reply.
 */
package org.fenlario.usbDevice;

import org.fenlario.header.message.MessageReply;

public class DetachUsbDeviceReply extends MessageReply {
}
