/*
 * Turns the allocation reply into the next step or a failure of the chain, recording the
 * reservation on AllocateFlow before going on.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AllocateReplyCallback extends CloudBusCallBack {
    private final FlowTrigger trigger;
    final AllocateFlow outer;

    AllocateReplyCallback(AllocateFlow outer, FlowTrigger trigger) {
        super(trigger);
        this.outer = outer;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            trigger.fail(reply.getError());
        } else {
            // Set before next(), so that if the download step fails, AllocateFlow's rollback sees
            // the flag and returns the capacity.
            outer.allocated = true;
            trigger.next();
        }
    }
}
