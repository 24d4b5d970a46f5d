/*
 * Holds one VM storage migration request: the target host, per-volume destinations, whether
 * sources are discarded, a strategy, a downtime, a TLS switch, the long job uuid and system tags.
 * The copy constructor lets PrimaryStorageLiveMigrateVmMsg and PrimaryStorageOfflineMigrateVmMsg
 * start from the same values. PrimaryStorageMigrateVmLongJob fills vmInstanceUuid, dstHostUuid,
 * volumeMigrationAOs, longJobUuid and systemTags, leaving discardSourceVolume false and strategy,
 * downTime and enableMigrationTls null.
 */
package org.fenlario.storage.migration.primary;

import java.util.List;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * Migrates the volumes of a VM to other primary storages; sent by the long job of APIPrimaryStorageMigrateVmMsg.
 */
public class PrimaryStorageMigrateVmMsg extends NeedReplyMessage {
    private String vmInstanceUuid;
    /**
     * Taken from the API request; null when no target host was named.
     */
    private String dstHostUuid;
    /**
     * Filled by fromLegacyDstPs, so it already holds per-volume entries even when the API gave a
     * single destination.
     */
    private List<VolumeMigrationAO> volumeMigrationAOs;
    private boolean discardSourceVolume;
    private String strategy;
    /**
     * Boxed, so null means no downtime was chosen.
     */
    private Integer downTime;
    /**
     * Boxed, so null means neither on nor off was chosen.
     */
    private Boolean enableMigrationTls;
    private String longJobUuid;
    private List<String> systemTags;

    public PrimaryStorageMigrateVmMsg() {
    }

    /** Copies the request into the live or offline message that carries it on. */
    public PrimaryStorageMigrateVmMsg(PrimaryStorageMigrateVmMsg other) {
        vmInstanceUuid = other.vmInstanceUuid;
        dstHostUuid = other.dstHostUuid;
        // Copies references, not contents: volumeMigrationAOs and systemTags become the same list
        // objects as in other, so changing one list changes both messages.
        volumeMigrationAOs = other.volumeMigrationAOs;
        discardSourceVolume = other.discardSourceVolume;
        strategy = other.strategy;
        downTime = other.downTime;
        enableMigrationTls = other.enableMigrationTls;
        // Only these nine fields are copied here; anything inherited from NeedReplyMessage is not
        // taken from other by this constructor.
        longJobUuid = other.longJobUuid;
        systemTags = other.systemTags;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getDstHostUuid() {
        return dstHostUuid;
    }

    public void setDstHostUuid(String dstHostUuid) {
        this.dstHostUuid = dstHostUuid;
    }

    public List<VolumeMigrationAO> getVolumeMigrationAOs() {
        return volumeMigrationAOs;
    }

    public void setVolumeMigrationAOs(List<VolumeMigrationAO> volumeMigrationAOs) {
        this.volumeMigrationAOs = volumeMigrationAOs;
    }

    public boolean isDiscardSourceVolume() {
        return discardSourceVolume;
    }

    public void setDiscardSourceVolume(boolean discardSourceVolume) {
        this.discardSourceVolume = discardSourceVolume;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public Integer getDownTime() {
        return downTime;
    }

    public void setDownTime(Integer downTime) {
        this.downTime = downTime;
    }

    public Boolean getEnableMigrationTls() {
        return enableMigrationTls;
    }

    public void setEnableMigrationTls(Boolean enableMigrationTls) {
        this.enableMigrationTls = enableMigrationTls;
    }

    public String getLongJobUuid() {
        return longJobUuid;
    }

    public void setLongJobUuid(String longJobUuid) {
        this.longJobUuid = longJobUuid;
    }

    public List<String> getSystemTags() {
        return systemTags;
    }

    public void setSystemTags(List<String> systemTags) {
        this.systemTags = systemTags;
    }
}
