/*
 * Companion reply to SyncDatabaseBackupBetweenImageStoreMsg, declaring no fields beyond those of
 * MessageReply.
 */
package org.fenlario.header.imagestore;

import org.fenlario.header.message.MessageReply;

public class SyncDatabaseBackupBetweenImageStoreReply extends MessageReply {
}
