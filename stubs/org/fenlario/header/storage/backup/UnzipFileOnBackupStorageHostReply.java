// Stand-in for the host's reply to UnzipFileOnBackupStorageHostMsg.
package org.fenlario.header.storage.backup;

import java.util.Map;

import org.fenlario.header.message.MessageReply;

public class UnzipFileOnBackupStorageHostReply extends MessageReply {
    private String unzipInstallPath;
    private Map<String,Long> fileSizes;


    public String getUnzipInstallPath() {
        return unzipInstallPath;
    }

    public void setUnzipInstallPath(String unzipInstallPath) {
        this.unzipInstallPath = unzipInstallPath;
    }

    public Map<String,Long> getFileSizes() {
        return fileSizes;
    }

    public void setFileSizes(Map<String,Long> fileSizes) {
        this.fileSizes = fileSizes;
    }
}
