/*
 * Handles the reply to a volume snapshot request inside a flow driven by a FlowTrigger. On success
 * it records the snapshot inventory, its primary-storage install path and its format on this$1 of
 * the parent NfsPrimaryStorageImageStoreBackend$6$1, then lets the flow go on. On failure the flow
 * fails and those fields stay as they were.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.VolumeCreateSnapshotReply;

class NfsPrimaryStorageImageStoreBackend$6$1$1 extends CloudBusCallBack {
    private final FlowTrigger trigger;

    final NfsPrimaryStorageImageStoreBackend$6$1 parent;

    NfsPrimaryStorageImageStoreBackend$6$1$1(
            NfsPrimaryStorageImageStoreBackend$6$1 parent, AsyncBackup backup,
            AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.parent = parent;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // restores the thread context, then runs the body under the async backup advice
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new NfsPrimaryStorageImageStoreBackend$6$1$1$AjcClosure1(new Object[]{this, reply}));
    }

    /**
     * The three fields are set before trigger.next(), so they are in place by the time the flow
     * moves on.
     */
    static final void run_aroundBody0(NfsPrimaryStorageImageStoreBackend$6$1$1 self, MessageReply reply) {
        if (!reply.isSuccess()) {
            self.trigger.fail(reply.getError());
            return;
        }

        // castReply assumes a VolumeCreateSnapshotReply, and the install path and format are both
        // read from that same inventory.
        VolumeCreateSnapshotReply vsReply = reply.castReply();
        self.parent.this$1.snapshot = vsReply.getInventory();
        self.parent.this$1.volumeSnapshotInstallPath = vsReply.getInventory().getPrimaryStorageInstallPath();
        self.parent.this$1.volumeSnapshotFormat = vsReply.getInventory().getFormat();
        self.trigger.next();
    }
}
