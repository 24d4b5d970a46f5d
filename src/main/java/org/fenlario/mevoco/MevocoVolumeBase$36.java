/*
 * Receives the reply to a request that backs up VM host files, and stores the resulting backup
 * file UUIDs in the shared overlay-snapshot context for later steps. A successful reply sets
 * hostBackupFileUuidList and advances the flow. A failed reply fails the flow with the reply's
 * error. Like the neighbouring callbacks, the reply passes through thread-context setup and the
 * async-backup around advice before reaching run_aroundBody0.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.vmfiles.message.BackupVmHostFileReply;

class MevocoVolumeBase$36 extends CloudBusCallBack {
    final MevocoVolumeBase this$0;
    private final MevocoVolumeBase.CreateVolumesSnapshotOverlayInnerContext val$context;
    private final FlowTrigger val$trigger;

    MevocoVolumeBase$36(MevocoVolumeBase mevocoVolumeBase, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger, MevocoVolumeBase.CreateVolumesSnapshotOverlayInnerContext context) {
        this.this$0 = mevocoVolumeBase;
        super(backup, backups);
        this.val$trigger = flowTrigger;
        this.val$context = context;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVolumeBase$36$AjcClosure1(args));
    }

    static final void run_aroundBody0(MevocoVolumeBase$36 self, MessageReply reply) {
        if (reply.isSuccess()) {
            // The list replaces any earlier value in the context rather than merging with it. It
            // is set before next() so that the following step can already read it.
            self.val$context.hostBackupFileUuidList = ((BackupVmHostFileReply) reply.castReply()).getBackupFileUuidList();
            self.val$trigger.next();
            return;
        }
        self.val$trigger.fail(reply.getError());
    }
}
