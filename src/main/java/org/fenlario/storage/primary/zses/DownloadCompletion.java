/*
 * Connects the mediator's asynchronous download result to the chain. Success moves on to the done
 * handler, and an error fails the chain, which triggers AllocateFlow's rollback.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class DownloadCompletion extends Completion {
    private final FlowTrigger trigger;
    final DownloadFlow outer;

    DownloadCompletion(DownloadFlow outer, FlowTrigger trigger) {
        super(trigger);
        this.outer = outer;
        this.trigger = trigger;
    }

    @Override
    public void success() {
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}
