/*
 * Finally handler whose only effect is calling done on the stored NoErrorCompletion. Finally puts
 * itself into a one-slot array and passes a closure over it to AsyncBackupAspect's around method.
 * That closure is the only path to Finally_aroundBody0.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowFinallyHandler;

class StorageMigrationBase$47 extends FlowFinallyHandler {
    StorageMigrationBase$47(StorageMigrationBase this$0, AsyncBackup backup, AsyncBackup[] backups,
            NoErrorCompletion completion) {
        super(backup, backups);
        this.this$0 = this$0;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final StorageMigrationBase this$0;

    /**
     * This is the completion given by the creator; signalling it is all this handler does.
     */
    private final NoErrorCompletion completion;

    public void Finally() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$17$d26fafc6(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        // A single slot suffices because the body uses only the handler.
        Object[] states = new Object[1];
        states[0] = this;

        // run the body through the async backup aspect
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$18$c2f6ff90(this, new StorageMigrationBase$47$AjcClosure1(states));
    }

    static final void Finally_aroundBody0(StorageMigrationBase$47 ajc$this) {
        ajc$this.completion.done();
    }
}
