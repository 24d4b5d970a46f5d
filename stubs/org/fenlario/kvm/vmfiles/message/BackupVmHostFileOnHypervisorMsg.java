// Stand-in for the host's message backing up the host files (NvRAM, TPM) of a VM on its host.

package org.fenlario.kvm.vmfiles.message;

import java.util.List;
import org.fenlario.header.host.HostMessage;
import org.fenlario.header.message.NeedReplyMessage;

public class BackupVmHostFileOnHypervisorMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String vmInstanceUuid;
    private List vmHostFileBackupJobs;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public List getVmHostFileBackupJobs() {
        return vmHostFileBackupJobs;
    }

    public void setVmHostFileBackupJobs(List vmHostFileBackupJobs) {
        this.vmHostFileBackupJobs = vmHostFileBackupJobs;
    }
}
