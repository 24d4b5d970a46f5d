// Stand-in for the host's reply DeleteBitsOnPrimaryStorageReply.
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class DeleteBitsOnPrimaryStorageReply extends MessageReply {
}
