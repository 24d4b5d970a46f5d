// Stand-in for the host's reply to CleanupVmInstanceMetadataOnPrimaryStorageMsg.
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class CleanupVmInstanceMetadataOnPrimaryStorageReply extends MessageReply {
}
