/*
 * Handles the bus reply to the request that asks the host agent to generate SR-IOV devices, which
 * the flow step in PciDeviceKvmBackend$7$1 sends, and moves that step's FlowTrigger forward or
 * fails it. run first sets the thread context. It then hands a closure holding this callback and
 * the reply to the AsyncBackupAspect around advice, which reaches run_aroundBody0 through the
 * closure.
 */
package org.fenlario.pciDevice.KvmPciDeviceBackend;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class PciDeviceKvmBackend$7$1$1 extends CloudBusCallBack {
    final PciDeviceKvmBackend$7$1 outer;

    private final FlowTrigger trigger;

    /**
     * The flow step passes its trigger both as backup, which goes to the superclass with backups,
     * and as the trigger this callback drives.
     */
    PciDeviceKvmBackend$7$1$1(PciDeviceKvmBackend$7$1 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new PciDeviceKvmBackend$7$1$1$AjcClosure1(new Object[]{
            this,
            reply
        }));
    }

    static final void run_aroundBody0(PciDeviceKvmBackend$7$1$1 ajc$this, final MessageReply reply) {
        // Failure is checked at two levels. A failed bus reply fails the trigger with the bus
        // error as is. A delivered reply whose agent response reports failure is wrapped in an
        // operation error that carries the agent's error text.
        if (reply.isSuccess()) {
            // castReply assumes a successful reply to this message is a KVMHostAsyncHttpCallReply,
            // whose body is then read as a GenerateSriovPciDevicesRsp.
            KVMHostAsyncHttpCallReply rly = reply.castReply();
            PciDeviceKvmBackend.GenerateSriovPciDevicesRsp rsp = rly.toResponse(PciDeviceKvmBackend.GenerateSriovPciDevicesRsp.class);
            if (rsp.isSuccess()) {
                ajc$this.trigger.next();
            } else {
                ajc$this.trigger.fail(Platform.operr("operation error, because:%s", rsp.getError()));
            }
        } else {
            ajc$this.trigger.fail(reply.getError());
        }

    }
}
