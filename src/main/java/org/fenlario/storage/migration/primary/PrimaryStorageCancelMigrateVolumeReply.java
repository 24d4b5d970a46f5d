package org.fenlario.storage.migration.primary;

import org.fenlario.header.message.MessageReply;

/**
 * Reply to PrimaryStorageCancelMigrateVolumeMsg.
 */
public class PrimaryStorageCancelMigrateVolumeReply extends MessageReply {
}
