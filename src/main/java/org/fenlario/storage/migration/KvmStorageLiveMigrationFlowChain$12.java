/*
 * Done handler for the migration flow chain: when the chain succeeds, handle passes through
 * SetThreadContextAspect's before advice and AsyncBackupAspect's around advice, and the body then
 * calls chain.initMigrationContext on the saved context before reporting success to the caller's
 * Completion.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class KvmStorageLiveMigrationFlowChain$12 extends FlowDoneHandler {
    KvmStorageLiveMigrationFlowChain$12(KvmStorageLiveMigrationFlowChain chain, AsyncBackup backup, AsyncBackup[] backups, PrimaryStorageMigrateVmContext ctx, Completion completion) {
        super(backup, backups);
        this.chain = chain;
        this.ctx = ctx;
        this.completion = completion;
        // Placed after every field is assigned, so HasThreadContextAspect's after advice receives
        // a fully built handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final KvmStorageLiveMigrationFlowChain chain;
    private final PrimaryStorageMigrateVmContext ctx;
    private final Completion completion;

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // the body runs inside AsyncBackupAspect
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new KvmStorageLiveMigrationFlowChain$12$AjcClosure1(new Object[]{
                this,
                data
        }));
    }

    static final void handle_aroundBody0(KvmStorageLiveMigrationFlowChain$12 handler, Map data) {
        // initMigrationContext has returned before completion.success is called, so the caller's
        // success path starts after it.
        handler.chain.initMigrationContext(handler.ctx);
        handler.completion.success();
    }
}
