/*
 * Ends the per-volume allocation loop of the allocate flow: once the While loop finishes, done
 * reads the shared one-element error array and either advances the flow trigger or fails it with
 * the recorded error.
 */
package org.fenlario.storage.migration;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class KvmStorageLiveMigrationFlowChain$1$3 extends WhileDoneCompletion {
    KvmStorageLiveMigrationFlowChain$1$3(KvmStorageLiveMigrationFlowChain$1 flow, AsyncBackup backup, AsyncBackup[] backups, ErrorCode[] finalErr, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.finalErr = finalErr;
        this.trigger = trigger;
    }

    final KvmStorageLiveMigrationFlowChain$1 flow;

    private final ErrorCode[] finalErr;

    private final FlowTrigger trigger;

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // The ErrorCodeList argument is not consulted; an iteration reports failure only by
        // filling finalErr[0].
        if (finalErr[0] == null) {
            trigger.next();
        } else {
            trigger.fail(finalErr[0]);
        }
    }
}
