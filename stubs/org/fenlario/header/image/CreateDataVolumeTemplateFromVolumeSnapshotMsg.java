// Stand-in for the host's message that makes a data volume image from a volume snapshot.
package org.fenlario.header.image;

public class CreateDataVolumeTemplateFromVolumeSnapshotMsg extends CreateImageFromVolumeSnapshotMessage {
}
