/*
 * Maps the detach loop's result onto the flow. With no recorded causes the trigger moves to the
 * next flow; otherwise it fails with the first cause only, even when several NICs failed.
 */
package org.fenlario.storage.memorySnapshot;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class DetachNicDoneCompletion extends WhileDoneCompletion {
    DetachNicDoneCompletion(FlowTrigger trigger) {
        super(trigger, new AsyncBackup[]{});
        this.trigger = trigger;
    }

    private final FlowTrigger trigger;

    @Override
    public void done(ErrorCodeList list) {
        if (list.getCauses().isEmpty()) {
            trigger.next();
        } else {
            trigger.fail(list.getCauses().get(0));
        }
    }
}
