// Stand-in for the host's message that moves the backing files of volume and snapshot files from one path prefix to another.
package org.fenlario.header.storage.primary;

import java.util.List;
import org.fenlario.header.message.NeedReplyMessage;

public class RebaseVolumeBackingFileOnPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private String hostUuid;
    private List<String> installPaths;
    private String oldPrefix;
    private String newPrefix;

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

    public List<String> getInstallPaths() {
        return installPaths;
    }

    public void setInstallPaths(List<String> installPaths) {
        this.installPaths = installPaths;
    }

    public String getOldPrefix() {
        return oldPrefix;
    }

    public void setOldPrefix(String oldPrefix) {
        this.oldPrefix = oldPrefix;
    }

    public String getNewPrefix() {
        return newPrefix;
    }

    public void setNewPrefix(String newPrefix) {
        this.newPrefix = newPrefix;
    }
}
