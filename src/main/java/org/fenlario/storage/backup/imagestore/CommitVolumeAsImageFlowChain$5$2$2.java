/*
 * Runs once the backup storage allocation loop has finished and turns the errors gathered by
 * $5$2$1 into one flow result. With no errors the trigger moves on, and with any error the trigger
 * fails. done passes through AsyncBackupAspect's around advice, which calls done_aroundBody0.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class CommitVolumeAsImageFlowChain$5$2$2 extends WhileDoneCompletion {
    final CommitVolumeAsImageFlowChain$5$2 outer;
    private final List errorCodes;
    private final FlowTrigger trigger;

    CommitVolumeAsImageFlowChain$5$2$2(CommitVolumeAsImageFlowChain$5$2 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, List errorCodes, FlowTrigger trigger) {
        super(asyncBackup, asyncBackups);
        this.outer = outer;
        this.errorCodes = errorCodes;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        Object[] args = new Object[]{this, errorCodeList};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new CommitVolumeAsImageFlowChain$5$2$2$AjcClosure1(args));
    }

    // Body of done, invoked through the AsyncBackupAspect around advice.
    static final void done_aroundBody0(CommitVolumeAsImageFlowChain$5$2$2 self, ErrorCodeList errorCodeList) {
        // A single error fails the whole step even if other allocations succeeded. For example,
        // three uuids with one failed allocation leave a list of size 1, and the trigger fails.
        if (self.errorCodes.isEmpty()) {
            self.trigger.next();
            return;
        }

        // The message joins every requested uuid with commas but quotes only the first error's
        // details, while multiErr receives the whole error list.
        ErrorCode ec = Platform.multiErr(self.errorCodes, "unable to allocate backup storage specified by uuids: %s, becasue: %s",
                String.join(",", self.outer.outer.chain.msg.getBackupStorageUuids()), ((ErrorCode) self.errorCodes.get(0)).getDetails());
        self.trigger.fail(ec);
    }
}
