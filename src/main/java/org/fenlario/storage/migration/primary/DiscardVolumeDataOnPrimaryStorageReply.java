package org.fenlario.storage.migration.primary;

import org.fenlario.header.message.MessageReply;

/**
 * Reply to DiscardVolumeDataOnPrimaryStorageMsg.
 */
public class DiscardVolumeDataOnPrimaryStorageReply extends MessageReply {
}
