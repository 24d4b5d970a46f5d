/*
 * Handles the kvm agent's answer to a set-service-type command and either advances or fails the
 * flow trigger. It checks two failure levels in order: first the bus reply itself, then the agent
 * response decoded from it. Only when both succeed is the outcome logged and the trigger moved on.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class MevocoHostManagerImpl$14$1$1
extends CloudBusCallBack {
    
    MevocoHostManagerImpl$14$1$1(MevocoHostManagerImpl$14$1 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceCmd cmd, String hostUuid) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        this.cmd = cmd;
        this.hostUuid = hostUuid;
    }
    
    public void run(MessageReply reply) {
        // A bus-level failure fails the trigger with the reply's own error and skips decoding the
        // response.
        if (!reply.isSuccess()) {
            this.trigger.fail(reply.getError());
            return;
        }
        KVMHostAsyncHttpCallReply r = (KVMHostAsyncHttpCallReply)reply.castReply();
        MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceRsp rsp = (MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceRsp)r.toResponse(MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceRsp.class);
        // An agent-level failure is wrapped in an operation error that names the service types,
        // the interface name, the host uuid and the agent's error text.
        if (!rsp.isSuccess()) {
            this.trigger.fail(Platform.operr("failed to set service type[%s] for network interface[%s] on kvm host[uuid: %s], %s", this.cmd.getServiceType(), this.cmd.getInterfaceName(), this.hostUuid, rsp.getError()));
            return;
        }
        String info = String.format("successfully set service type[%s] for network interface[%s] on kvm host[uuid: %s]", this.cmd.getServiceType(), this.cmd.getInterfaceName(), this.hostUuid);
        MevocoHostManagerImpl._access$0().debug(info);
        // Each path ends with exactly one call on the trigger, either fail or next.
        this.trigger.next();
    }
    
    final MevocoHostManagerImpl$14$1 outer;
    private final FlowTrigger trigger;
    private final MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceCmd cmd;
    private final String hostUuid;
}
