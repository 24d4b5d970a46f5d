/*
 * A workflow step named commit-snapshot-to-local-image-registry. It asks the backend to commit the
 * owner's snapshot install path for this request, handing over a completion that stores the
 * response on the owner and resumes the trigger.
 */
package org.fenlario.storage.primary.imagestore.smp;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;

class SMPImageStoreKvmBackend$4$2 extends NoRollbackFlow {
    String __name__ = "commit-snapshot-to-local-image-registry";
    final SMPImageStoreKvmBackend$4 owner;
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;

    SMPImageStoreKvmBackend$4$2(SMPImageStoreKvmBackend$4 owner, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        this.owner = owner;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        // The trigger is passed both as the backup and as the completion's own trigger; the step
        // ends only when that completion calls next or fail.
        SMPImageStoreKvmBackend.access$3(this.owner.backend, this.msg, this.owner.volumeSnapshotInstallPath,
                new SMPImageStoreKvmBackend$4$2$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
