// Stand-in for the host's message that makes a data volume from a volume snapshot.
package org.fenlario.header.volume;

import org.fenlario.header.message.NeedReplyMessage;

public class CreateDataVolumeFromVolumeSnapshotMsg extends NeedReplyMessage {
    private String volumeSnapshotUuid;
    private String name;
    private String description;
    private String primaryStorageUuid;
    private String accountUuid;
    private Boolean encrypted;
    private long size;
    private org.fenlario.header.identity.SessionInventory session;

    public String getVolumeSnapshotUuid() {
        return volumeSnapshotUuid;
    }

    public void setVolumeSnapshotUuid(String volumeSnapshotUuid) {
        this.volumeSnapshotUuid = volumeSnapshotUuid;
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

    public Boolean getEncrypted() {
        return encrypted;
    }

    public void setEncrypted(Boolean encrypted) {
        this.encrypted = encrypted;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public org.fenlario.header.identity.SessionInventory getSession() {
        return session;
    }

    public void setSession(org.fenlario.header.identity.SessionInventory session) {
        this.session = session;
    }

    private java.util.List<String> systemTags;

    public java.util.List<String> getSystemTags() {
        return systemTags;
    }

    public void setSystemTags(java.util.List<String> systemTags) {
        this.systemTags = systemTags;
    }

    public void addSystemTag(String tag) {
        if (systemTags == null) {
            systemTags = new java.util.ArrayList<>();
        }
        systemTags.add(tag);
    }
}
