// Stand-in for the host's message that makes a root volume image from a volume snapshot.
package org.fenlario.header.image;

public class CreateRootVolumeTemplateFromVolumeSnapshotMsg extends CreateImageFromVolumeSnapshotMessage implements CreateRootVolumeTemplateMessage {
}
