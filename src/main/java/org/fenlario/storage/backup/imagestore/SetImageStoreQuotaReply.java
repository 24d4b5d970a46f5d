/*
 * Adds no fields or behavior beyond those inherited from MessageReply.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.MessageReply;

public class SetImageStoreQuotaReply extends MessageReply {
}
