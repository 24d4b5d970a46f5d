// Stand-in for the host's interface of messages that make an image from a volume snapshot.
package org.fenlario.header.image;

public interface CreateTemplateFromSnapshotMessage extends AddImageMessage {
    void setSnapshotUuid(String snapshotUuid);

    String getSnapshotUuid();
}
