/*
 * Reply callback for the network-facts request from MevocoHostManagerImpl$42$1. A failed bus reply
 * and a failed GetHostNetworkFactsReply both count as an error, and either one produces a warning
 * naming the host. The trigger is advanced in every case, so a failed fact lookup never halts the
 * flow.
 */
package org.fenlario.compute.host;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.GetHostNetworkFactsReply;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.MessageReply;

class MevocoHostManagerImpl$42$1$1 extends CloudBusCallBack {
    final MevocoHostManagerImpl$42$1 outer;

    @Override
    public void run(MessageReply reply) {
        ErrorCode error = null;
        if (!reply.isSuccess()) {
            error = reply.getError();
        } else {
            // The cast happens only after bus-level success; the typed reply can still report its
            // own failure.
            GetHostNetworkFactsReply rsp = (GetHostNetworkFactsReply) reply.castReply();
            if (!rsp.isSuccess()) {
                error = rsp.getError();
            }
        }

        if (error != null) {
            MevocoHostManagerImpl._access$0().warn(String.format("failed to get network facts after host[uuid:%s] connected", host.getUuid()));
        }
        // Reached on success and failure alike; the error is logged but never passed to the
        // trigger.
        trigger.next();
    }

    MevocoHostManagerImpl$42$1$1(MevocoHostManagerImpl$42$1 outer, AsyncBackup backup, AsyncBackup[] backups, HostInventory host, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.host = host;
        this.trigger = trigger;
    }

    private final HostInventory host;
    private final FlowTrigger trigger;
}
