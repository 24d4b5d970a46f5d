// Stand-in for the host's reply to DetachNicFromVmOnHypervisorMsg.
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;

public class DetachNicFromVmOnHypervisorReply extends MessageReply {
}
