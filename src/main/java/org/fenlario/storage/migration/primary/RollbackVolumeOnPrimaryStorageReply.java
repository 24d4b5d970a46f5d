package org.fenlario.storage.migration.primary;

import org.fenlario.header.message.MessageReply;

/**
 * Reply to RollbackVolumeOnPrimaryStorageMsg.
 */
public class RollbackVolumeOnPrimaryStorageReply extends MessageReply {
}
