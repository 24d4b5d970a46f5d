/*
 * Addresses one KVM host by hostUuid, read through getHostUuid, and lists one
 * TakeSnapshotsOnKvmJobStruct per volume of the VM named by vmInstanceUuid. Every field is a plain
 * holder with no checks, so a null or empty job list is passed on exactly as given.
 */
package org.fenlario.header.storage.snapshot;

import java.util.List;
import org.fenlario.header.host.HostMessage;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks a KVM host to snapshot several volumes of one VM at once.
 */
public class TakeVolumesSnapshotOnKvmMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String vmInstanceUuid;
    private List<TakeSnapshotsOnKvmJobStruct> snapshotJobs;
    /**
     * A raw List, so this class fixes no element type and checks no entries when the list is set.
     */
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

    public List<TakeSnapshotsOnKvmJobStruct> getSnapshotJobs() {
        return snapshotJobs;
    }

    public void setSnapshotJobs(List<TakeSnapshotsOnKvmJobStruct> snapshotJobs) {
        this.snapshotJobs = snapshotJobs;
    }

    public List getVmHostFileBackupJobs() {
        return vmHostFileBackupJobs;
    }

    public void setVmHostFileBackupJobs(List vmHostFileBackupJobs) {
        this.vmHostFileBackupJobs = vmHostFileBackupJobs;
    }
}
