/*
 * Closes an archive loop by driving the flow trigger. An empty cause list continues to the next
 * flow; any errors fail the trigger with the first cause, and the rest are dropped.
 */
package org.fenlario.storage.memorySnapshot;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class ArchiveVmNicDoneCompletion extends WhileDoneCompletion {
    ArchiveVmNicDoneCompletion(FlowTrigger trigger) {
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
