// Stand-in for the host's reply to SyncBackupStorageDataMsg.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.MessageReply;

public class SyncBackupStorageDataReply extends MessageReply {
}
