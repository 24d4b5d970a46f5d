/*
 * Completion handler run when a WhileDoneCompletion loop ends; it decides the outcome from the
 * captured errors list, failing the flow trigger or advancing it.
 */
package org.fenlario.storage.migration;

import java.util.List;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class StorageMigrationBase$1$3 extends WhileDoneCompletion {
    final StorageMigrationBase$1 outer;

    private final List errors;
    private final FlowTrigger trigger;

    StorageMigrationBase$1$3(
            StorageMigrationBase$1 outer, AsyncBackup arg0, AsyncBackup[] arg, List errors, FlowTrigger trigger) {
        super(arg0, arg);
        this.outer = outer;
        this.errors = errors;
        this.trigger = trigger;
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // Only the first recorded error is reported: with errors [e1, e2] the flow fails with e1,
        // and with an empty list it proceeds through next().
        if (!errors.isEmpty()) {
            trigger.fail((ErrorCode) errors.get(0));
        } else {
            trigger.next();
        }
    }
}
