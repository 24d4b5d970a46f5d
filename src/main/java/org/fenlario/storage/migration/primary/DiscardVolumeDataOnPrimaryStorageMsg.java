/*
 * Carries what the receiver needs to remove the leftover source data of a migrated volume: the
 * source volume, its snapshots, a set of install paths, a type and the snapshot choice. Most of
 * these are loosely typed, so the receiver must know what they hold.
 */
package org.fenlario.storage.migration.primary;

import java.util.List;
import java.util.Set;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.volume.VolumeInventory;

/**
 * Deletes the source data of a migrated volume.
 */
public class DiscardVolumeDataOnPrimaryStorageMsg extends NeedReplyMessage {
    private VolumeInventory srcVolume;
    /**
     * Raw List: nothing here fixes its element type, so readers have to cast.
     */
    private List srcVolumeSnapshots;
    /**
     * Raw Set of install paths; as a set, a path added twice is held once.
     */
    private Set srcVolumeInstallPaths;
    private String type;
    /**
     * Boxed, so null can stand for not stated, separate from false.
     */
    private Boolean migrateWithSnapshots;

    public VolumeInventory getSrcVolume() {
        return srcVolume;
    }

    public void setSrcVolume(VolumeInventory srcVolume) {
        this.srcVolume = srcVolume;
    }

    public List getSrcVolumeSnapshots() {
        return srcVolumeSnapshots;
    }

    public void setSrcVolumeSnapshots(List srcVolumeSnapshots) {
        this.srcVolumeSnapshots = srcVolumeSnapshots;
    }

    public Set getSrcVolumeInstallPaths() {
        return srcVolumeInstallPaths;
    }

    public void setSrcVolumeInstallPaths(Set srcVolumeInstallPaths) {
        this.srcVolumeInstallPaths = srcVolumeInstallPaths;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getMigrateWithSnapshots() {
        return migrateWithSnapshots;
    }

    public void setMigrateWithSnapshots(Boolean migrateWithSnapshots) {
        this.migrateWithSnapshots = migrateWithSnapshots;
    }
}
