// Stand-in for the host's reply of BackupVmHostFileOnHypervisorMsg.

package org.fenlario.kvm.vmfiles.message;

import java.util.List;
import org.fenlario.header.message.MessageReply;

public class BackupVmHostFileReply extends MessageReply {
    private List<String> backupFileUuidList;

    public List<String> getBackupFileUuidList() {
        return backupFileUuidList;
    }

    public void setBackupFileUuidList(List<String> backupFileUuidList) {
        this.backupFileUuidList = backupFileUuidList;
    }
}
