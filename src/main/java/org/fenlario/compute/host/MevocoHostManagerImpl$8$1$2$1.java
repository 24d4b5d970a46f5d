/*
 * Reply handler for the apply-to-backend step that turns the KVM agent's answer into either the
 * next flow step or a failure. run first applies the thread-context before advice, then hands a
 * closure to the async-backup around advice, which calls run_aroundBody0 with the reply. A failed
 * bus reply and an agent response that reports failure both end the flow through trigger.fail;
 * only a fully successful response logs and calls trigger.next.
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
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;

class MevocoHostManagerImpl$8$1$2$1 extends CloudBusCallBack {
    final MevocoHostManagerImpl$8$1$2 flow;

    private final FlowTrigger trigger;

    private final MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceCmd cmd;

    private final HostNetworkInterfaceVO vo;

    MevocoHostManagerImpl$8$1$2$1(MevocoHostManagerImpl$8$1$2 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceCmd cmd, HostNetworkInterfaceVO vo) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        this.cmd = cmd;
        this.vo = vo;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply mreply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoHostManagerImpl$8$1$2$1$AjcClosure1(new Object[]{this, mreply}));
    }

    /**
     * Two checks in order: a failed bus reply is passed on with its own error, and only otherwise
     * is the agent response decoded and its own success flag tested.
     */
    static final void run_aroundBody0(MevocoHostManagerImpl$8$1$2$1 self, MessageReply mreply) {
        if (!mreply.isSuccess()) {
            self.trigger.fail(mreply.getError());
            return;
        }

        KVMHostAsyncHttpCallReply hreply = mreply.castReply();
        // toResponse converts the HTTP reply body into the response type for the set-service-type
        // command.
        MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceRsp rsp = hreply.toResponse(MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceRsp.class);
        if (!rsp.isSuccess()) {
            // The error wraps the agent's error with service type, interface name and host uuid,
            // so the flow's error handler replies with that context.
            self.trigger.fail(Platform.operr("failed to set service type[%s] for network bonding[%s] on kvm host[uuid: %s], %s",
                    self.cmd.getServiceType(), self.cmd.getInterfaceName(), self.vo.getHostUuid(), rsp.getError()));
            return;
        }

        String info = String.format("successfully to set service type[%s] for network interface[%s] on kvm host[uuid: %s]",
                self.cmd.getServiceType(), self.cmd.getInterfaceName(), self.vo.getHostUuid());
        MevocoHostManagerImpl.logger.debug(info);
        // Advancing the trigger lets write-to-db run next, so the database is updated only after
        // the host reported success.
        self.trigger.next();
    }
}
