/*
 * Undoes one volume copy. It has the same volume, VM, source, destination, type and snapshot
 * fields as MigrateVolumeOnPrimaryStorageMsg, plus two flags that tell the receiver what to
 * restore: whether the source was already discarded and whether the destination copy should be
 * removed. The receiver answers with RollbackVolumeOnPrimaryStorageReply, which has no fields of
 * its own.
 */
package org.fenlario.storage.migration.primary;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Undoes the copy of one volume to another primary storage.
 */
public class RollbackVolumeOnPrimaryStorageMsg extends NeedReplyMessage {
    private String volumeUuid;
    private String vmInstanceUuid;
    private String srcPrimaryStorageUuid;
    private String dstPrimaryStorageUuid;
    private String type;
    /**
     * Primitive, false unless the sender sets it.
     */
    private boolean sourceVolumeDiscarded;
    /**
     * Defaults to false, so removal of the destination copy is not requested unless a sender sets
     * it.
     */
    private boolean discardDestinationVolume;
    /**
     * Boxed, so it can be left null, unlike the two primitive flags above that default to false.
     */
    private Boolean migrateWithSnapshots;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getSrcPrimaryStorageUuid() {
        return srcPrimaryStorageUuid;
    }

    public void setSrcPrimaryStorageUuid(String srcPrimaryStorageUuid) {
        this.srcPrimaryStorageUuid = srcPrimaryStorageUuid;
    }

    public String getDstPrimaryStorageUuid() {
        return dstPrimaryStorageUuid;
    }

    public void setDstPrimaryStorageUuid(String dstPrimaryStorageUuid) {
        this.dstPrimaryStorageUuid = dstPrimaryStorageUuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSourceVolumeDiscarded() {
        return sourceVolumeDiscarded;
    }

    public void setSourceVolumeDiscarded(boolean sourceVolumeDiscarded) {
        this.sourceVolumeDiscarded = sourceVolumeDiscarded;
    }

    public boolean isDiscardDestinationVolume() {
        return discardDestinationVolume;
    }

    public void setDiscardDestinationVolume(boolean discardDestinationVolume) {
        this.discardDestinationVolume = discardDestinationVolume;
    }

    public Boolean getMigrateWithSnapshots() {
        return migrateWithSnapshots;
    }

    public void setMigrateWithSnapshots(Boolean migrateWithSnapshots) {
        this.migrateWithSnapshots = migrateWithSnapshots;
    }
}
