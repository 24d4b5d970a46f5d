/*
 * Turns a While loop's collected errors into one Completion outcome: success when no cause was
 * recorded, otherwise failure with only the first cause, even if several were added.
 */
package org.fenlario.storage.memorySnapshot;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class DetachVmNicsDoneCompletion extends WhileDoneCompletion {
    private final Completion completion;

    DetachVmNicsDoneCompletion(Completion completion) {
        // The wrapped completion is also handed to the superclass as this callback's backup.
        super(completion, new AsyncBackup[]{});
        this.completion = completion;
    }

    @Override
    public void done(ErrorCodeList list) {
        if (list.getCauses().isEmpty()) {
            completion.success();
        } else {
            completion.fail(list.getCauses().get(0));
        }
    }
}
