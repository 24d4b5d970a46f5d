// Stand-in for the host's message sent to one primary storage (DeleteBitsOnPrimaryStorageMsg).
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class DeleteBitsOnPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private String installPath;
    private String hostUuid;
    private boolean folder;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public String getInstallPath() {
        return installPath;
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public boolean isFolder() {
        return folder;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    private String bitsUuid;

    public String getBitsUuid() {
        return bitsUuid;
    }

    public void setBitsUuid(String bitsUuid) {
        this.bitsUuid = bitsUuid;
    }

    private String bitsType;

    public String getBitsType() {
        return bitsType;
    }

    public void setBitsType(String bitsType) {
        this.bitsType = bitsType;
    }
}
