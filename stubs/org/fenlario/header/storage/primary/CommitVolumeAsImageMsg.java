// Stand-in for the host's message that commits a volume as an image: sent to the volume's primary
// storage, which has the image made on the backup storages named (or on one it selects).
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class CommitVolumeAsImageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String volumeUuid;
    private String primaryStorageUuid;
    private String accountUuid;
    private String resourceUuid;
    private String name;
    private String description;
    private String platform;
    private String guestOsType;
    private String architecture;
    private boolean system;
    private java.util.List<String> backupStorageUuids;
    private long volumeActualSize;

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

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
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

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getGuestOsType() {
        return guestOsType;
    }

    public void setGuestOsType(String guestOsType) {
        this.guestOsType = guestOsType;
    }

    public String getArchitecture() {
        return architecture;
    }

    public void setArchitecture(String architecture) {
        this.architecture = architecture;
    }

    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public java.util.List<String> getBackupStorageUuids() {
        return backupStorageUuids;
    }

    public void setBackupStorageUuids(java.util.List<String> backupStorageUuids) {
        this.backupStorageUuids = backupStorageUuids;
    }

    public long getVolumeActualSize() {
        return volumeActualSize;
    }

    public void setVolumeActualSize(long volumeActualSize) {
        this.volumeActualSize = volumeActualSize;
    }
}
