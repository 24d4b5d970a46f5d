/*
 * Reply type with no fields; all content comes from MessageReply.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.MessageReply;

public class CleanImageStoreLocalCacheReply extends MessageReply {
}
