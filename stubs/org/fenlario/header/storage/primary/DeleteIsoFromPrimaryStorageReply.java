// Stand-in for the host's reply DeleteIsoFromPrimaryStorageReply.
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class DeleteIsoFromPrimaryStorageReply extends MessageReply {
}
