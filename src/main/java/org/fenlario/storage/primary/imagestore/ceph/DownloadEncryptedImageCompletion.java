/*
 * Hands the result of an encrypted-image download back to the surrounding flow. Success moves the
 * trigger on to the next step, and failure fails the trigger with the same error code.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class DownloadEncryptedImageCompletion extends Completion {
    private final FlowTrigger trigger;
    final DownloadEncryptedImageFlow flow;

    DownloadEncryptedImageCompletion(DownloadEncryptedImageFlow flow, FlowTrigger trigger) {
        super(trigger);
        this.flow = flow;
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
