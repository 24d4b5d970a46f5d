/*
 * Reply callback for the dry-run host allocation: it turns the allocator's answer into a pass or a
 * fail of the flow trigger, and keeps the request message so a failure can report what was asked
 * for.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.allocator.AllocateHostDryRunReply;
import org.fenlario.header.allocator.DesignatedAllocateHostMsg;
import org.fenlario.header.allocator.HostAllocatorError;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class MevocoVmInstanceBase$2$13$1 extends CloudBusCallBack {
    final MevocoVmInstanceBase$2$13 owner;
    private final FlowTrigger trigger;
    private final DesignatedAllocateHostMsg amsg;

    MevocoVmInstanceBase$2$13$1(final MevocoVmInstanceBase$2$13 owner, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger trigger, final DesignatedAllocateHostMsg amsg) {
        super(backup, backups);
        this.owner = owner;
        this.trigger = trigger;
        this.amsg = amsg;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            // A bus-level failure is passed on with the reply's own error.
            trigger.fail(reply.getError());
        } else {
            AllocateHostDryRunReply reply1 = (AllocateHostDryRunReply)reply;
            // A successful reply with an empty host list still fails the flow, with
            // NO_AVAILABLE_HOST and the requested cluster, host, CPU, memory and L3 networks in
            // the text, so the caller can see which constraints matched no host.
            if (reply1.getHosts().isEmpty()) {
                trigger.fail(Platform.err(
                        HostAllocatorError.NO_AVAILABLE_HOST,
                        "unable to allocate hosts, no host meets the following conditions: clusterUuid=%s hostUuid=%s cpu=%d memoryCapacity=%d L3NetworkUuids=%s",
                        amsg.getClusterUuids(), amsg.getHostUuid(), amsg.getCpuCapacity(), amsg.getMemoryCapacity(), amsg.getL3NetworkUuids()
                ));
            } else {
                // At least one candidate host came back, so the chain continues.
                trigger.next();
            }
        }
    }
}
