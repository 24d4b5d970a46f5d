/*
 * Decides whether the clone workflow may continue, based on a dry-run host allocation. run() goes
 * through the thread-context and AsyncBackup advice to run_aroundBody0. That body fails the
 * trigger on an error reply or an empty host list, and otherwise calls next(). The allocation
 * message is kept so its criteria can be put into the no-host error.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.allocator.AllocateHostDryRunReply;
import org.fenlario.header.allocator.DesignatedAllocateHostMsg;
import org.fenlario.header.allocator.HostAllocatorError;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class DryRunAllocateHostCallBack extends CloudBusCallBack {
    /**
     * Each reply resolves this trigger exactly once, through fail() or next().
     */
    private final FlowTrigger trigger;
    /**
     * Kept only to report the requested cluster, host, CPU, memory and L3 networks when no host
     * matches.
     */
    private final DesignatedAllocateHostMsg amsg;

    DryRunAllocateHostCallBack(AsyncBackup asyncBackup, AsyncBackup[] skipBackups, final FlowTrigger trigger, final DesignatedAllocateHostMsg msg) {
        super(asyncBackup, skipBackups);
        this.trigger = trigger;
        this.amsg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 is this callback and slot 1 is the reply, as
        // DryRunAllocateHostCallBack$AjcClosure1 expects.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new DryRunAllocateHostCallBack$AjcClosure1(args));
    }

    // body of run(), invoked through the AsyncBackupAspect around advice
    static final void run_aroundBody0(DryRunAllocateHostCallBack callBack, MessageReply reply) {
        if (!reply.isSuccess()) {
            callBack.trigger.fail(reply.getError());
            // The return keeps the code from casting an error reply to AllocateHostDryRunReply.
            return;
        }

        // This cast is safe only because the reply succeeded. The dry-run allocator answers with
        // this type.
        AllocateHostDryRunReply dr = (AllocateHostDryRunReply) reply;
        DesignatedAllocateHostMsg amsg = callBack.amsg;
        // A successful dry run that still finds zero hosts becomes a NO_AVAILABLE_HOST failure, so
        // the clone stops before it reserves any resources.
        if (dr.getHosts().isEmpty()) {
            callBack.trigger.fail(Platform.err(HostAllocatorError.NO_AVAILABLE_HOST,
                    "unable to allocate hosts, no host meets the following conditions: " +
                    "clusterUuid=%s hostUuid=%s cpu=%d memoryCapacity=%d L3NetworkUuids=%s",
                    amsg.getClusterUuids(), amsg.getHostUuid(), amsg.getCpuCapacity(), amsg.getMemoryCapacity(), amsg.getL3NetworkUuids()));
        } else {
            // Reached only when at least one candidate host exists. The listed hosts are not kept,
            // because the check exists only to pass or fail the workflow.
            callBack.trigger.next();
        }
    }
}
