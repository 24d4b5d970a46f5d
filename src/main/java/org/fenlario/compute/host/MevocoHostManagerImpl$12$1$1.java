/*
 * Callback for the agent call sent by the apply-to-backend flow step. run applies the
 * thread-context before-advice and routes the reply through the async backup aspect into
 * run_aroundBody0. That body either advances or fails the step's FlowTrigger. Each reply leads to
 * exactly one call to trigger.next or trigger.fail, which decides whether the surrounding flow
 * continues.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class MevocoHostManagerImpl$12$1$1 extends CloudBusCallBack {
    final /* synthetic */ MevocoHostManagerImpl$12$1 this$2;
    private final /* synthetic */ MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceCmd val$cmd;
    private final /* synthetic */ String val$hostUuid;
    private final /* synthetic */ FlowTrigger val$trigger;

    /**
     * The creating step passes the same FlowTrigger both as the AsyncBackup and as val$trigger.
     * val$cmd is kept only to name the service types and interface in log and error text.
     */
    MevocoHostManagerImpl$12$1$1(MevocoHostManagerImpl$12$1 mevocoHostManagerImpl$12$1, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger, MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceCmd setServiceTypeOnHostNetworkInterfaceCmd, String hostUuid) {
        this.this$2 = mevocoHostManagerImpl$12$1;
        this.val$trigger = flowTrigger;
        this.val$cmd = setServiceTypeOnHostNetworkInterfaceCmd;
        this.val$hostUuid = hostUuid;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs inside the async backup aspect
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoHostManagerImpl$12$1$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(MevocoHostManagerImpl$12$1$1 self, MessageReply reply) {
        // There are three outcomes. A failed bus reply fails the trigger with its own error. A
        // successful reply whose agent response reports failure fails the trigger with an operr
        // naming the service types, interface, host and agent error. Full success logs at debug
        // level and calls next.
        if (reply.isSuccess()) {
            MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceRsp rsp = (MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceRsp) ((KVMHostAsyncHttpCallReply) reply.castReply()).toResponse(MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceRsp.class);
            if (rsp.isSuccess()) {
                String info = String.format("successfully set service type[%s] for network interface[%s] on kvm host[uuid: %s]", new Object[]{self.val$cmd.getServiceType(), self.val$cmd.getInterfaceName(), self.val$hostUuid});
                MevocoHostManagerImpl.logger.debug(info);
                self.val$trigger.next();
                // This return keeps the agent-failure call below from also firing after next.
                return;
            }
            self.val$trigger.fail(Platform.operr("failed to set service type[%s] for network interface[%s] on kvm host[uuid: %s], %s", new Object[]{self.val$cmd.getServiceType(), self.val$cmd.getInterfaceName(), self.val$hostUuid, rsp.getError()}));
            return;
        }
        // Reached only when the bus reply failed, so the agent response is not decoded.
        self.val$trigger.fail(reply.getError());
    }
}
