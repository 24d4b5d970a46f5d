/*
 * Flow step that asks the backup storage service to export an image over NBD and, if the chain is
 * rolled back, asks it to delete that export. run addresses an ExportImageFromBackupStorageMsg to
 * the backup storage named by the enclosing object's bsRef, and its callback stores the reply in
 * the shared eReply field. rollback reads that field to decide whether there is an export to undo.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.backup.ExportImageFromBackupStorageMsg;
import org.fenlario.header.storage.backup.NbdRemoteTarget;
import org.fenlario.header.storage.backup.RemoteTargetProtocol;
import org.fenlario.storage.backup.imagestore.DeleteExportedImageFromImageStoreBackupStorageMsg;

class CephPrimaryToImageStoreBackupStorageMediatorImpl$2$3 implements Flow {
    String __name__ = "export-image-as-remote-target";
    final CephPrimaryToImageStoreBackupStorageMediatorImpl$2 this$1;
    private final Completion val$completion;

    CephPrimaryToImageStoreBackupStorageMediatorImpl$2$3(CephPrimaryToImageStoreBackupStorageMediatorImpl$2 this$1, Completion completion) {
        this.this$1 = this$1;
        this.val$completion = completion;
    }

    public void run(FlowTrigger trigger, Map data) {
        ExportImageFromBackupStorageMsg emsg = new ExportImageFromBackupStorageMsg();
        emsg.setImageUuid(this.this$1.image.getUuid());
        emsg.setTargetProtocol(RemoteTargetProtocol.NBD);
        emsg.setBackupStorageUuid(this.this$1.bsRef.getBackupStorageUuid());
        this.this$1.this$0.bus.makeTargetServiceIdByResourceUuid(emsg, "storage.backup", this.this$1.bsRef.getBackupStorageUuid());
        // The completion goes to the callback as its async-backup parameter; the callback, not
        // this method, moves the trigger on.
        this.this$1.this$0.bus.send(emsg, new CephPrimaryToImageStoreBackupStorageMediatorImpl$2$3$1(this, this.val$completion, new AsyncBackup[0], trigger));
    }

    public void rollback(FlowRollback trigger, Map data) {
        // A null eReply means the export never succeeded, so there is nothing to delete and the
        // rollback just continues.
        if (this.this$1.eReply == null) {
            trigger.rollback();
            return;
        }
        DeleteExportedImageFromImageStoreBackupStorageMsg dmsg = new DeleteExportedImageFromImageStoreBackupStorageMsg();
        // The raw path is the NBD target URI built from the image URL that the export returned.
        dmsg.setRawPath(new NbdRemoteTarget(this.this$1.eReply.getImageUrl()).getTargetUri());
        dmsg.setBackupStorageUuid(this.this$1.bsRef.getBackupStorageUuid());
        dmsg.setImageUuid(this.this$1.image.getUuid());
        dmsg.setTargetProtocol(RemoteTargetProtocol.NBD);
        // Like the export, the delete goes to the service handling the backup storage.
        this.this$1.this$0.bus.makeTargetServiceIdByResourceUuid(dmsg, "storage.backup", this.this$1.bsRef.getBackupStorageUuid());
        this.this$1.this$0.bus.send(dmsg, new CephPrimaryToImageStoreBackupStorageMediatorImpl$2$3$2(this, trigger, new AsyncBackup[0], trigger));
    }
}
