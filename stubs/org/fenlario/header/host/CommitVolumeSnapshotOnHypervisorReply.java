// Stand-in for the host's reply to CommitVolumeSnapshotOnHypervisorMsg.
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;

public class CommitVolumeSnapshotOnHypervisorReply extends MessageReply {
}
