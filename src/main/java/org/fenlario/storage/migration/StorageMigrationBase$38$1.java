/*
 * Completion handed to the rollback call in StorageMigrationBase$38, whose done advances the task
 * chain. The call passes three layers in order. First comes the SetThreadContextAspect before
 * advice. Next is AsyncBackupAspect around advice with AjcClosure3 calling done_aroundBody2. Last
 * is CompletionSingleCallAspect around advice with AjcClosure1 calling done_aroundBody0, which
 * calls chain.next().
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

class StorageMigrationBase$38$1 extends NoErrorCompletion {
    final StorageMigrationBase$38 outer;
    private final SyncTaskChain chain;

    /**
     * The backups go to NoErrorCompletion. The HasThreadContextAspect after advice runs once both
     * fields are set.
     */
    StorageMigrationBase$38$1(StorageMigrationBase$38 task, AsyncBackup[] backups, SyncTaskChain chain) {
        this.outer = task;
        this.chain = chain;
        super(backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[]{this};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this,
                new StorageMigrationBase$38$1$AjcClosure3(os));
    }

    /**
     * This is the only place in this class that touches the chain.
     */
    static final void done_aroundBody0(StorageMigrationBase$38$1 self) {
        self.chain.next();
    }

    // guards the completion so that it runs only once
    static final void done_aroundBody2(StorageMigrationBase$38$1 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        // Holds only this completion. done has no arguments beyond the receiver.
        Object[] os = new Object[]{self};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(self,
                new StorageMigrationBase$38$1$AjcClosure1(os));
    }
}
