// Stand-in for the host's reply DeleteVolumeOnPrimaryStorageReply.
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class DeleteVolumeOnPrimaryStorageReply extends MessageReply {
}
