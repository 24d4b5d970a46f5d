/*
 * Done handler of the chain task's flow chain. handle sets the thread context and passes through
 * AsyncBackupAspect to handleBody. handleBody advances the SyncTaskChain that the chain task
 * received in its run.
 */
package org.fenlario.ha;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class SyncChainDoneHandler extends FlowDoneHandler {
    final HaSyncSelfFencerChainTask chainTask;
    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        Object[] args = new Object[]{this, data};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new DoneHandlerClosure(args));
    }

    static final void handleBody(SyncChainDoneHandler handler, Map data) {
        // This is the success path's only way to advance the chain; the error handler calls next
        // in the same way, so either outcome ends the pass.
        handler.chain.next();
    }

    private final SyncTaskChain chain;
    /**
     * The chain is received twice, as backup and as the chain to advance, matching how runBody
     * builds this handler.
     */
    SyncChainDoneHandler(HaSyncSelfFencerChainTask chainTask, AsyncBackup backup, AsyncBackup[] others, SyncTaskChain chain) {
        super(backup, others);
        this.chainTask = chainTask;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
