// Stand-in for the host's message that makes a data volume from a data volume image.
package org.fenlario.header.volume;

import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.NeedReplyMessage;

public class CreateDataVolumeFromVolumeTemplateMsg extends NeedReplyMessage {
    private String resourceUuid;
    private String name;
    private String description;
    private String imageUuid;
    private String primaryStorageUuid;
    private String hostUuid;
    private String accountUuid;
    private long size;
    private Boolean encrypted;
    private String volumeSnapshotUuid;
    private SessionInventory session;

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

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Boolean getEncrypted() {
        return encrypted;
    }

    public void setEncrypted(Boolean encrypted) {
        this.encrypted = encrypted;
    }

    public String getVolumeSnapshotUuid() {
        return volumeSnapshotUuid;
    }

    public void setVolumeSnapshotUuid(String volumeSnapshotUuid) {
        this.volumeSnapshotUuid = volumeSnapshotUuid;
    }

    public SessionInventory getSession() {
        return session;
    }

    public void setSession(SessionInventory session) {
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
