// Stand-in for the host's message that deletes a backup of a VM's host file.
package org.fenlario.header.vm.additions;

import org.fenlario.header.message.NeedReplyMessage;

public class VmHostBackupFileDeletionMsg extends NeedReplyMessage {
    private String uuid;
    private boolean forceDelete;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isForceDelete() {
        return forceDelete;
    }

    public void setForceDelete(boolean forceDelete) {
        this.forceDelete = forceDelete;
    }
}
