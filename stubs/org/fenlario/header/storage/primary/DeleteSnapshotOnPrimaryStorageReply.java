// Stand-in for the host's reply to DeleteSnapshotOnPrimaryStorageMsg.
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class DeleteSnapshotOnPrimaryStorageReply extends MessageReply {
}
