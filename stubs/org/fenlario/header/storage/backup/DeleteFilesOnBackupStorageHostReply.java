// Stand-in for the host's reply to DeleteFilesOnBackupStorageHostMsg.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.MessageReply;

public class DeleteFilesOnBackupStorageHostReply extends MessageReply {
}
