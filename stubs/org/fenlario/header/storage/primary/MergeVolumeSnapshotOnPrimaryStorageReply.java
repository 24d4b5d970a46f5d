// Stand-in for the host's reply MergeVolumeSnapshotOnPrimaryStorageReply.
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class MergeVolumeSnapshotOnPrimaryStorageReply extends MessageReply {
}
