/*
 * Reply callback for the physical-memory facts request. On a failed reply it emits a warning with
 * the host UUID and the error details, then advances the trigger either way. Unlike the
 * network-facts callback, it checks only the bus reply and casts no typed reply.
 */
package org.fenlario.compute.host;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.MessageReply;

class MevocoHostManagerImpl$42$2$1 extends CloudBusCallBack {
    final MevocoHostManagerImpl$42$2 outer;

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            MevocoHostManagerImpl._access$0().warn(String.format("failed to get physical memory facts after host[uuid:%s] connected, error: %s", host.getUuid(), reply.getError().getDetails()));
        }
        // Called on both paths, so a memory-facts failure does not stop the flow.
        trigger.next();
    }

    MevocoHostManagerImpl$42$2$1(MevocoHostManagerImpl$42$2 outer, AsyncBackup backup, AsyncBackup[] backups, HostInventory host, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.host = host;
        this.trigger = trigger;
    }

    private final HostInventory host;
    private final FlowTrigger trigger;
}
