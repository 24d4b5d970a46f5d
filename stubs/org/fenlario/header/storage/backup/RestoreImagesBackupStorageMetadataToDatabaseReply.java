// Stand-in for the host's reply RestoreImagesBackupStorageMetadataToDatabaseReply.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.MessageReply;

public class RestoreImagesBackupStorageMetadataToDatabaseReply extends MessageReply {
}
