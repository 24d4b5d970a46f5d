/*
 * Turns the result of the pre-migration extension loop into a flow decision. The flow fails if any
 * extension recorded an error; otherwise it moves to the next step. The decision runs inside the
 * async-backup around advice.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class StorageMigrationBase$4$2 extends WhileDoneCompletion {

    StorageMigrationBase$4$2(StorageMigrationBase$4 outer, AsyncBackup backup, AsyncBackup[] backups,
                             FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final StorageMigrationBase$4 outer;
    private final FlowTrigger trigger;

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new StorageMigrationBase$4$2$AjcClosure1(os));
    }

    static final void done_aroundBody0(StorageMigrationBase$4$2 completion, ErrorCodeList errorCodeList) {
        // If the list holds any error, even one from an extension that stopped the loop through
        // allDone(), the flow fails.
        if (errorCodeList.hasError()) {
            // multiErr merges every collected error into a single ErrorCode for the trigger.
            completion.trigger.fail(Platform.multiErr(errorCodeList));
        } else {
            completion.trigger.next();
        }
    }
}
