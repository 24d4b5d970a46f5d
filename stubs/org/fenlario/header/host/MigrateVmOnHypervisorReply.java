// Stand-in for the host's reply to MigrateVmOnHypervisorMsg.
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;

public class MigrateVmOnHypervisorReply extends MessageReply {
}
