/*
 * Flow step that asks the backup storage service to delete the NBD export made earlier, once the
 * image has been downloaded. It builds the same delete message as the export step's rollback,
 * using the shared eReply image URL, the backup storage UUID and the image UUID. It routes the
 * message to the backup storage service for that UUID.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.backup.NbdRemoteTarget;
import org.fenlario.header.storage.backup.RemoteTargetProtocol;
import org.fenlario.storage.backup.imagestore.DeleteExportedImageFromImageStoreBackupStorageMsg;

class CephPrimaryToImageStoreBackupStorageMediatorImpl$2$5 extends NoRollbackFlow {
    String __name__ = "delete-nbd";
    final CephPrimaryToImageStoreBackupStorageMediatorImpl$2 this$1;

    CephPrimaryToImageStoreBackupStorageMediatorImpl$2$5(CephPrimaryToImageStoreBackupStorageMediatorImpl$2 this$1) {
        this.this$1 = this$1;
    }

    public void run(FlowTrigger trigger, Map data) {
        DeleteExportedImageFromImageStoreBackupStorageMsg dmsg = new DeleteExportedImageFromImageStoreBackupStorageMsg();
        // Reads eReply as set by the export step, so this step must run after that step.
        dmsg.setRawPath(new NbdRemoteTarget(this.this$1.eReply.getImageUrl()).getTargetUri());
        dmsg.setBackupStorageUuid(this.this$1.bsRef.getBackupStorageUuid());
        dmsg.setImageUuid(this.this$1.image.getUuid());
        dmsg.setTargetProtocol(RemoteTargetProtocol.NBD);
        this.this$1.this$0.bus.makeTargetServiceIdByResourceUuid(dmsg, "storage.backup", this.this$1.bsRef.getBackupStorageUuid());
        this.this$1.this$0.bus.send(dmsg, new CephPrimaryToImageStoreBackupStorageMediatorImpl$2$5$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
