/*
 * Handles the reply to the host call that ungenerates SR-IOV PCI devices. It turns the outcome
 * into either next or fail on the ungenerate flow's trigger.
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

class PciDeviceKvmBackend$8$2$1 extends CloudBusCallBack {
    final PciDeviceKvmBackend$8$2 outer;
    /**
     * The ungenerate flow's trigger; runBody calls exactly one of next or fail on it for each
     * reply.
     */
    private final FlowTrigger trigger;

    PciDeviceKvmBackend$8$2$1(PciDeviceKvmBackend$8$2 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // runBody is executed through the AsyncBackupAspect around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new PciDeviceKvmBackend$8$2$1$AjcClosure1(new Object[]{this, reply}));
    }

    /**
     * Failure is checked at two layers. A failed bus reply fails the flow with the bus error
     * unchanged. A delivered reply whose decoded UngenerateSriovPciDevicesRsp reports failure
     * fails the flow with an operr wrapping the agent's error text.
     */
    static final void runBody(PciDeviceKvmBackend$8$2$1 outer, MessageReply reply) {
        if (reply.isSuccess()) {
            KVMHostAsyncHttpCallReply rly = reply.castReply();
            // The HTTP reply body is decoded into the agent's response type, because a successful
            // message alone does not mean the agent succeeded.
            PciDeviceKvmBackend.UngenerateSriovPciDevicesRsp rsp = rly.toResponse(PciDeviceKvmBackend.UngenerateSriovPciDevicesRsp.class);
            if (rsp.isSuccess()) {
                outer.trigger.next();
            } else {
                outer.trigger.fail(Platform.operr("operation error, because:%s", new Object[]{rsp.getError()}));
            }
        } else {
            outer.trigger.fail(reply.getError());
        }
    }
}
