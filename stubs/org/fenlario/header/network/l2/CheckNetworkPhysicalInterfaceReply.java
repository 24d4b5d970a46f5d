// Stand-in for the host's reply to CheckNetworkPhysicalInterfaceMsg.
package org.fenlario.header.network.l2;

import org.fenlario.header.message.MessageReply;

public class CheckNetworkPhysicalInterfaceReply extends MessageReply {
}
