/*
 * A reply type that declares no members of its own beyond MessageReply.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.message.MessageReply;

public class SyncPciDeviceReply extends MessageReply {
}
