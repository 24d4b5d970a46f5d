// Stand-in for the host's reply to UpdateHostClockSyncVmMsg.
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;

public class UpdateHostClockSyncVmReply extends MessageReply {
}
