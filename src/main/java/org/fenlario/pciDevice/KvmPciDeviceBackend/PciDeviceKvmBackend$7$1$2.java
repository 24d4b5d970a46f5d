/*
 * Handles the bus reply to the ungenerate request sent when the generate step rolls back. Whatever
 * the reply, it only logs the outcome with the host uuid at debug or warn level, then calls
 * rollback on the FlowRollback. A failed undo is therefore recorded in the log but never halts the
 * rollback chain. run sets the thread context and reaches run_aroundBody0 through a closure given
 * to the AsyncBackupAspect around advice.
 */
package org.fenlario.pciDevice.KvmPciDeviceBackend;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class PciDeviceKvmBackend$7$1$2 extends CloudBusCallBack {
    final PciDeviceKvmBackend$7$1 outer;

    private final String hostUuid;
    private final FlowRollback trigger;

    /**
     * The rollback path builds this callback with the step's Completion as backup, unlike the run
     * path, which passes its trigger.
     */
    PciDeviceKvmBackend$7$1$2(PciDeviceKvmBackend$7$1 outer, AsyncBackup backup, AsyncBackup[] backups, String hostUuid, FlowRollback trigger) {
        super(backup, backups);
        this.outer = outer;
        this.hostUuid = hostUuid;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new PciDeviceKvmBackend$7$1$2$AjcClosure1(new Object[]{
            this,
            reply
        }));
    }

    static final void run_aroundBody0(PciDeviceKvmBackend$7$1$2 ajc$this, final MessageReply reply) {
        if (reply.isSuccess()) {
            PciDeviceKvmBackend.logger.debug((("rollback: ungenerate sriov pci devices in host ") + ajc$this.hostUuid));
        } else {
            PciDeviceKvmBackend.logger.warn((("rollback: faild to ungenerate sriov pci devices in host ") + ajc$this.hostUuid));
        }
        // This is reached on both branches, so the flow's rollback goes on even when the host
        // agent could not undo the split.
        ajc$this.trigger.rollback();
    }
}
