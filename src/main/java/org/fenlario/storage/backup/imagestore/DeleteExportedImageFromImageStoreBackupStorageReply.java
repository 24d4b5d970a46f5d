/*
 * Answer to the exported-image delete; it adds no fields to MessageReply.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.MessageReply;

public class DeleteExportedImageFromImageStoreBackupStorageReply extends MessageReply {
}
