/*
 * Reply message returned when a PCI device is detached; adds no fields.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.message.MessageReply;

public class DetachPciDeviceReply extends MessageReply {
}
