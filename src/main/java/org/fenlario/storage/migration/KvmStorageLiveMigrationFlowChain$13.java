/*
 * Error handler for the migration flow chain: handle passes through SetThreadContextAspect's
 * before advice and AsyncBackupAspect's around advice, and the body then forwards the chain's
 * error code to the caller's Completion. It does no cleanup of its own, and the data map goes
 * unused.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class KvmStorageLiveMigrationFlowChain$13 extends FlowErrorHandler {
    KvmStorageLiveMigrationFlowChain$13(KvmStorageLiveMigrationFlowChain chain, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.chain = chain;
        this.completion = completion;
        // Placed after every field is assigned, so the after advice receives a fully built
        // handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final KvmStorageLiveMigrationFlowChain chain;
    private final Completion completion;

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // the body runs inside AsyncBackupAspect
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new KvmStorageLiveMigrationFlowChain$13$AjcClosure1(new Object[]{
                this,
                errCode,
                data
        }));
    }

    static final void handle_aroundBody0(KvmStorageLiveMigrationFlowChain$13 handler, ErrorCode errCode, Map data) {
        // The error passes on unchanged, so the caller sees the same code the chain reported.
        handler.completion.fail(errCode);
    }
}
