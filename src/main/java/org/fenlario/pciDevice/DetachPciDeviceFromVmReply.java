/*
 * Reply type that adds nothing to MessageReply beyond a distinct class.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.message.MessageReply;

public class DetachPciDeviceFromVmReply extends MessageReply {

}
