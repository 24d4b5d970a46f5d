/*
 * Plain mutable holder passed in lists inside the group snapshot messages. The first five fields
 * describe the snapshot requested for one volume. volumeSnapshotStruct stays null until the
 * snapshot service fills it in.
 */
package org.fenlario.header.storage.snapshot;

/**
 * One volume of a group snapshot: the snapshot to make and, once asked, the snapshot structure
 * the snapshot service prepared for it.
 */
public class CreateVolumesSnapshotsJobStruct {
    private String volumeUuid;
    /**
     * The primary storage of the volume. It is set separately from volumeUuid, and nothing here
     * keeps the two in step.
     */
    private String primaryStorageUuid;
    private String name;
    private String description;
    /**
     * Set separately from the other fields. Nothing in this class generates a value when it is
     * null.
     */
    private String resourceUuid;
    /**
     * Null until the snapshot service has prepared it, so code that reads it before that step must
     * handle null.
     */
    private VolumeSnapshotStruct volumeSnapshotStruct;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public VolumeSnapshotStruct getVolumeSnapshotStruct() {
        return volumeSnapshotStruct;
    }

    public void setVolumeSnapshotStruct(VolumeSnapshotStruct volumeSnapshotStruct) {
        this.volumeSnapshotStruct = volumeSnapshotStruct;
    }
}
