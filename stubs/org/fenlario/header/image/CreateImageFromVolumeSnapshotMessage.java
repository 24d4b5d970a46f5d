// Stand-in for the host's base of the messages that the image service turns into an image from a volume snapshot.
package org.fenlario.header.image;

import java.util.List;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.NeedReplyMessage;

public class CreateImageFromVolumeSnapshotMessage extends NeedReplyMessage implements CreateTemplateFromSnapshotMessage {
    private String resourceUuid;
    private String name;
    private String description;
    private List<String> backupStorageUuids;
    private String snapshotUuid;
    private String platform;
    private String guestOsType;
    private String architecture;
    private boolean virtio;
    private Boolean encrypted;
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

    public List<String> getBackupStorageUuids() {
        return backupStorageUuids;
    }

    public void setBackupStorageUuids(List<String> backupStorageUuids) {
        this.backupStorageUuids = backupStorageUuids;
    }

    public String getSnapshotUuid() {
        return snapshotUuid;
    }

    public void setSnapshotUuid(String snapshotUuid) {
        this.snapshotUuid = snapshotUuid;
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

    public boolean isVirtio() {
        return virtio;
    }

    public void setVirtio(boolean virtio) {
        this.virtio = virtio;
    }

    public Boolean getEncrypted() {
        return encrypted;
    }

    public void setEncrypted(Boolean encrypted) {
        this.encrypted = encrypted;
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
