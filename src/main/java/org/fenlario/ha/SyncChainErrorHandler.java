/*
 * Error handler of the chain task's flow chain. handle sets the thread context and passes through
 * AsyncBackupAspect to handleBody. handleBody advances the SyncTaskChain exactly as the done
 * handler does.
 */
package org.fenlario.ha;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class SyncChainErrorHandler extends FlowErrorHandler {
    final HaSyncSelfFencerChainTask chainTask;
    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        Object[] args = new Object[]{this, errCode, data};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new ErrorHandlerClosure(args));
    }

    static final void handleBody(SyncChainErrorHandler handler, ErrorCode errCode, Map data) {
        // Calls next rather than passing the error on, so a failed flow ends this pass the same
        // way a successful one does.
        handler.chain.next();
    }

    private final SyncTaskChain chain;
    /**
     * The chain is received twice, as backup and as the chain to advance, matching how runBody
     * builds this handler.
     */
    SyncChainErrorHandler(HaSyncSelfFencerChainTask chainTask, AsyncBackup backup, AsyncBackup[] others, SyncTaskChain chain) {
        super(backup, others);
        this.chainTask = chainTask;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
