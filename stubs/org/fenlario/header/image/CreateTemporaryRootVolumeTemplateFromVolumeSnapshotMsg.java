// Stand-in for the host's message that makes a temporary root volume image, deleted once the clone is made from a volume snapshot.
package org.fenlario.header.image;

public class CreateTemporaryRootVolumeTemplateFromVolumeSnapshotMsg extends CreateImageFromVolumeSnapshotMessage implements CreateRootVolumeTemplateMessage {
}
