/*
 * Callback for the agent call that applies an interface IP: it turns the host reply into either
 * the flow's next step or a failure. A bus-level failure passes its error through unchanged. A
 * delivered reply is read as SetIpOnHostNetworkInterfaceRsp, and if the agent reports an error,
 * the flow fails with an operation error that quotes it.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class MevocoHostManagerImpl$17$2$1 extends CloudBusCallBack {
    private final FlowTrigger trigger;
    final MevocoHostManagerImpl$17$2 this$1;

    MevocoHostManagerImpl$17$2$1(MevocoHostManagerImpl$17$2 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.this$1 = outer;
        this.trigger = flowTrigger;
    }

    public void run(MessageReply mreply) {
        if (mreply.isSuccess()) {
            MevocoKVMAgentCommands.SetIpOnHostNetworkInterfaceRsp rsp = ((MevocoKVMAgentCommands.SetIpOnHostNetworkInterfaceRsp) ((KVMHostAsyncHttpCallReply) mreply.castReply()).toResponse(MevocoKVMAgentCommands.SetIpOnHostNetworkInterfaceRsp.class));
            if (rsp.isSuccess()) {
                // Each path calls the trigger exactly once and then stops.
                this.trigger.next();
                return;
            }
            this.trigger.fail(Platform.operr("failed to update interface ip, because %s", rsp.getError()));
            return;
        }
        this.trigger.fail(mreply.getError());
    }
}
