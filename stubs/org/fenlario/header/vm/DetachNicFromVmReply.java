// Stand-in for the host's reply to DetachNicFromVmMsg.
package org.fenlario.header.vm;

import org.fenlario.header.message.MessageReply;

public class DetachNicFromVmReply extends MessageReply {
}
