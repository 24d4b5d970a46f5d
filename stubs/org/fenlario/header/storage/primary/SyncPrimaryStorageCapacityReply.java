// Stand-in for the host's reply to SyncPrimaryStorageCapacityMsg.
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class SyncPrimaryStorageCapacityReply extends MessageReply {
}
