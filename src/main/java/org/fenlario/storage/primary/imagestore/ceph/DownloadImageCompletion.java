/*
 * Adapts the plain image download's HTTP call back to the flow. The value the call returns is
 * ignored: success moves the trigger to the next step, and failure fails it with the same error
 * code.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class DownloadImageCompletion extends ReturnValueCompletion<Object> {
    private final FlowTrigger trigger;
    final DownloadImageFlow flow;

    DownloadImageCompletion(DownloadImageFlow flow, FlowTrigger trigger) {
        super(trigger);
        this.flow = flow;
        this.trigger = trigger;
    }

    @Override
    public void success(Object returnValue) {
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}
