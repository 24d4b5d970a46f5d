/*
 * Receives the reply to the GetHostNetworkFactsMsg sent by the flow step
 * MevocoHostManagerImpl$40$1 and moves the flow forward. The constructor keeps the owning step,
 * the host inventory and the flow trigger. run enters the thread-context and async-backup advice,
 * which reaches run_aroundBody0 through MevocoHostManagerImpl$40$1$1$AjcClosure1. An error,
 * whether from the bus or from the facts reply, is only logged as a warning; the trigger is always
 * advanced, so a failure here never stops or rolls back the chain.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.GetHostNetworkFactsReply;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.MessageReply;

class MevocoHostManagerImpl$40$1$1 extends CloudBusCallBack {
    final MevocoHostManagerImpl$40$1 this$2;
    private final HostInventory val$host;
    private final FlowTrigger val$trigger1;

    MevocoHostManagerImpl$40$1$1(MevocoHostManagerImpl$40$1 flow, AsyncBackup backup, AsyncBackup[] backups, HostInventory hostInventory, FlowTrigger flowTrigger) {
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
                new MevocoHostManagerImpl$40$1$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(MevocoHostManagerImpl$40$1$1 ajc$this, MessageReply reply) {
        // err stays null only when both the bus reply and the GetHostNetworkFactsReply report
        // success; either failure fills it.
        ErrorCode err = null;
        if (!reply.isSuccess()) {
            err = reply.getError();
        } else {
            GetHostNetworkFactsReply rsp = (GetHostNetworkFactsReply) reply.castReply();
            if (!rsp.isSuccess()) {
                err = rsp.getError();
            }
        }
        if (err != null) {
            // The warning names only the host uuid; err's details are not logged.
            MevocoHostManagerImpl.logger.warn(String.format("failed to get network facts after host[uuid:%s] connected", new Object[]{ajc$this.val$host.getUuid()}));
        }
        // Called whether or not err is set, which keeps the flow going after a failed
        // network-facts query.
        ajc$this.val$trigger1.next();
    }
}
