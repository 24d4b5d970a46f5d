/*
 * Describes a single volume's copy between two named primary storages, together with the VM the
 * volume belongs to, a type, system tags and two choices: whether the source is discarded and
 * whether snapshots go along. The receiver answers with MigrateVolumeOnPrimaryStorageReply.
 * RollbackVolumeOnPrimaryStorageMsg carries the same volume, VM, source, destination, type and
 * snapshot fields for undoing the copy.
 */
package org.fenlario.storage.migration.primary;

import java.util.List;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * Copies one volume from its primary storage to another one.
 */
public class MigrateVolumeOnPrimaryStorageMsg extends NeedReplyMessage {
    private String volumeUuid;
    /**
     * For a root volume, this message travels inside MigrateRootVolumeOverlayMsg, which carries
     * the VM uuid as well.
     */
    private String vmInstanceUuid;
    private String srcPrimaryStorageUuid;
    private String dstPrimaryStorageUuid;
    private String type;
    /**
     * Primitive boolean, false unless a sender sets it.
     */
    private boolean discardSourceVolume;
    /**
     * Boxed Boolean: null means not stated, which is not the same as false.
     */
    private Boolean migrateWithSnapshots;
    private List<String> systemTags;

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

    public boolean isDiscardSourceVolume() {
        return discardSourceVolume;
    }

    public void setDiscardSourceVolume(boolean discardSourceVolume) {
        this.discardSourceVolume = discardSourceVolume;
    }

    public Boolean getMigrateWithSnapshots() {
        return migrateWithSnapshots;
    }

    public void setMigrateWithSnapshots(Boolean migrateWithSnapshots) {
        this.migrateWithSnapshots = migrateWithSnapshots;
    }

    public List<String> getSystemTags() {
        return systemTags;
    }

    public void setSystemTags(List<String> systemTags) {
        this.systemTags = systemTags;
    }
}
