/*
 * Receives the reply to the GetHostPhysicalMemoryFactsMsg sent by the flow step
 * MevocoHostManagerImpl$40$2 and moves the flow on. The constructor captures the owning step, the
 * host and the trigger. run enters the thread-context and async-backup advice, which calls
 * run_aroundBody0 through MevocoHostManagerImpl$40$2$1$AjcClosure1. A failure is only logged, so
 * the flow is never stopped by this query.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.MessageReply;

class MevocoHostManagerImpl$40$2$1 extends CloudBusCallBack {
    final MevocoHostManagerImpl$40$2 this$2;
    private final HostInventory val$host;
    private final FlowTrigger val$trigger1;

    MevocoHostManagerImpl$40$2$1(MevocoHostManagerImpl$40$2 flow, AsyncBackup backup, AsyncBackup[] backups, HostInventory hostInventory, FlowTrigger flowTrigger) {
        this.this$2 = flow;
        this.val$host = hostInventory;
        this.val$trigger1 = flowTrigger;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the reply handling runs inside the async-backup around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoHostManagerImpl$40$2$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(MevocoHostManagerImpl$40$2$1 ajc$this, MessageReply reply) {
        // Only the bus-level success flag is checked; unlike the network-facts callback, the body
        // is not cast or inspected.
        if (!reply.isSuccess()) {
            // Reads the error's details, so a failed reply is expected to carry a non-null error.
            MevocoHostManagerImpl.logger.warn(String.format("failed to get physical memory facts after host[uuid:%s] connected, error: %s", new Object[]{ajc$this.val$host.getUuid(), reply.getError().getDetails()}));
        }
        // Advances the flow on both success and failure.
        ajc$this.val$trigger1.next();
    }
}
