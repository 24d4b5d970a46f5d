package org.fenlario.header.vm.metadata;

/**
 * A volume of a VM metadata file, with the snapshot reference and reference tree of the volume as JSON.
 */
public class VolumeResourceMetadata extends ResourceMetadata {
    private String snapshotReference;
    private String snapshotReferenceTree;

    public String getSnapshotReference() {
        return snapshotReference;
    }

    public void setSnapshotReference(String snapshotReference) {
        this.snapshotReference = snapshotReference;
    }

    public String getSnapshotReferenceTree() {
        return snapshotReferenceTree;
    }

    public void setSnapshotReferenceTree(String snapshotReferenceTree) {
        this.snapshotReferenceTree = snapshotReferenceTree;
    }
}
