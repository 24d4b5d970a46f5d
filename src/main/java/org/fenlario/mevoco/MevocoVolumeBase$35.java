/*
 * Handles the reply to a request that reads a VM host file during overlay snapshot creation, and
 * decides whether the flow may continue. A successful reply advances the trigger. A failure stops
 * the flow only when the VM state captured at construction was Paused. In any other state the
 * failure is logged and the flow goes on, and the log message says the content saved in the
 * database will be used instead.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.vm.VmInstanceState;

class MevocoVolumeBase$35 extends CloudBusCallBack {
    final MevocoVolumeBase this$0;
    private final CreateVolumesSnapshotOverlayInnerMsg val$msg;
    private final FlowTrigger val$trigger;
    private final VmInstanceState val$vmState;

    MevocoVolumeBase$35(MevocoVolumeBase mevocoVolumeBase, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger, VmInstanceState vmInstanceState, CreateVolumesSnapshotOverlayInnerMsg msg) {
        this.this$0 = mevocoVolumeBase;
        super(backup, backups);
        this.val$trigger = flowTrigger;
        this.val$vmState = vmInstanceState;
        this.val$msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVolumeBase$35$AjcClosure1(args));
    }

    /**
     * Example: a failed reply with vmState Running logs the first locked VM UUID and calls next().
     * The same failure with vmState Paused calls fail with the reply's error instead.
     */
    static final void run_aroundBody0(MevocoVolumeBase$35 self, MessageReply reply) {
        if (reply.isSuccess()) {
            self.val$trigger.next();
        } else if (self.val$vmState == VmInstanceState.Paused) {
            self.val$trigger.fail(reply.getError());
        } else {
            // get(0) requires getLockedVmInstanceUuids to hold at least one entry.
            MevocoVolumeBase.logger.info(String.format("failed to read VmHostFile[uuid=%s] from host, and we will use file content saved in DB.", new Object[]{self.val$msg.getLockedVmInstanceUuids().get(0)}));
            self.val$trigger.next();
        }
    }
}
