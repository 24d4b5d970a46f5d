// Stand-in for the host's reply CheckVolumeSnapshotOperationOnPrimaryStorageReply.
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class CheckVolumeSnapshotOperationOnPrimaryStorageReply extends MessageReply {
}
