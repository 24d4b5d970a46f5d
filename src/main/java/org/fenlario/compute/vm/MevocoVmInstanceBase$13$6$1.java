/*
 * Reply handler for a volume snapshot creation in the clone workflow. On success, it passes the
 * new snapshot inventory to the outer handleVolumeSnapshotCreate and fires a
 * VmInnerSnapshotCreated event carrying the VM UUID, the root volume's primary storage UUID and
 * the snapshot. It then advances the flow trigger. On failure, it fails the trigger with the
 * reply's error and fires no event. run applies SetThreadContextAspect's before advice, then runs
 * runBody under AsyncBackupAspect's around advice.
 */
package org.fenlario.compute.vm;

import java.sql.Timestamp;
import java.time.Instant;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotReply;
import org.fenlario.header.vm.VmInstanceVO;

class MevocoVmInstanceBase$13$6$1 extends CloudBusCallBack {
    final MevocoVmInstanceBase$13$6 flow;
    private final FlowTrigger val$trigger;
    private final VmInstanceVO val$vivo;

    MevocoVmInstanceBase$13$6$1(MevocoVmInstanceBase$13$6 flow, AsyncBackup __auditAop, AsyncBackup[] __whiles, FlowTrigger val$trigger, VmInstanceVO val$vivo) {
        this.flow = flow;
        this.val$trigger = val$trigger;
        this.val$vivo = val$vivo;
        super(__auditAop, __whiles);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs under AsyncBackupAspect's around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVmInstanceBase$13$6$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void runBody(MevocoVmInstanceBase$13$6$1 outerThis, MessageReply reply) {
        if (reply.isSuccess()) {
            CreateVolumeSnapshotReply creply = (CreateVolumeSnapshotReply) reply.castReply();
            // The outer handler receives fixed arguments here, 0 and the epoch timestamp, not
            // values read from the reply.
            outerThis.flow.outer.handleVolumeSnapshotCreate(creply.getInventory(), 0, Timestamp.from(Instant.EPOCH));
            CloneVmCanonicalEvents.VmInnerSnapshotCreated createdEvent = new CloneVmCanonicalEvents.VmInnerSnapshotCreated();
            // The primary storage is taken from the VM's root volume, not from the snapshot
            // inventory.
            createdEvent.primaryStorageUuid = outerThis.val$vivo.getRootVolume().getPrimaryStorageUuid();
            createdEvent.vmInstanceUuid = outerThis.val$vivo.getUuid();
            createdEvent.volumeSnapshot = creply.getInventory();
            createdEvent.fire();
            // next is called only after handleVolumeSnapshotCreate and fire have returned, so the
            // following flow starts after both.
            outerThis.val$trigger.next();
            return;
        }
        outerThis.val$trigger.fail(reply.getError());
    }
}
