// Stand-in for the host's reply to RebaseVolumeBackingFileOnPrimaryStorageMsg.
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class RebaseVolumeBackingFileOnPrimaryStorageReply extends MessageReply {
}
