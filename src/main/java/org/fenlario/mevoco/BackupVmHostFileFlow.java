/*
 * A workflow step that runs when no hypervisor snapshot is needed but VM host-file backup jobs
 * exist. It asks the local secureBoot service to back those files up on the message's host, then
 * continues from the reply.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg;
import org.fenlario.kvm.vmfiles.message.BackupVmHostFileOnHypervisorMsg;

class BackupVmHostFileFlow extends NoRollbackFlow {
    String __name__ = "backup-vm-hostfile-on-hypervisor-when-snapshot-skipped";

    final MevocoVolumeBase volumeBase;
    
    BackupVmHostFileFlow(MevocoVolumeBase _volumeBase, TakeVolumesSnapshotOnKvmMsg msg) {
        volumeBase = _volumeBase;
        this.msg = msg;
    }
    private final TakeVolumesSnapshotOnKvmMsg msg;

    /**
     * Returns false, so the step runs, only when needTakeSnapshotOnHypervisor is false and the job
     * list is non-null and non-empty. Example: false with two jobs gives false; true gives true
     * whatever the jobs. The data map must hold a Boolean under that key, or unboxing throws.
     */
    public boolean skip(Map data) {
        return (!(boolean) data.get("needTakeSnapshotOnHypervisor") && msg.getVmHostFileBackupJobs() != null && !msg.getVmHostFileBackupJobs().isEmpty()) ? false : true;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        BackupVmHostFileOnHypervisorMsg bmsg = new BackupVmHostFileOnHypervisorMsg();
        bmsg.setHostUuid(msg.getHostUuid());
        bmsg.setVmHostFileBackupJobs(msg.getVmHostFileBackupJobs());

        volumeBase.bus.makeLocalServiceId(bmsg, "secureBoot");
        // The callback needs data as well as the trigger, because on success it stores a result in
        // the flow data.
        volumeBase.bus.send(bmsg, new BackupVmHostFileReplyCallBack(
            this, trigger, new AsyncBackup[] {}, trigger, data));
    }
}
