/*
 * Wraps one pass of the self-fencer work as a chain task, which HaSyncSelfFencerTask.run submits
 * to the thread facade. run sets the thread context and reaches runBody through two aspect
 * closures. runBody builds and starts a flow chain of three steps: state sync, setup retry, cancel
 * retry. The flow's done and error handlers both advance the SyncTaskChain, so the chain moves on
 * whether the flows succeed or fail. The fencerTask field is how every flow reaches the shared
 * database facade, cloud bus and host checks.
 */
package org.fenlario.ha;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowChain;

class HaSyncSelfFencerChainTask extends ChainTask {
    final HaSyncSelfFencerTask fencerTask;

    /**
     * The finally block makes PassMaskWordsAspect's after advice run even if
     * HasThreadContextAspect's advice throws; both run only after fencerTask is set.
     */
    HaSyncSelfFencerChainTask(HaSyncSelfFencerTask fencerTask, AsyncBackup backup, AsyncBackup... others) {
        super(backup, others);
        this.fencerTask = fencerTask;
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    // the body runs through AsyncBackupAspect, then LogSafeAspect
    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        Object[] args = new Object[]{this, chain};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new ChainTaskLogSafeClosure(args));
    }

    /**
     * Each flow receives this same task so it can reach fencerTask. Each handler receives the
     * SyncTaskChain twice, once in the backup slot and once as the chain it advances.
     */
    static final void runBody(HaSyncSelfFencerChainTask task, SyncTaskChain chain) {
        FlowChain fchain = FlowChainBuilder.newSimpleFlowChain();
        fchain.setName(String.format("ha-sync-state-retry-setup-cancel-self-fencer-flow"));
        fchain.then(new SyncSelfFencerStateFlow(task))
                .then(new RetrySetupSelfFencerFlow(task))
                .then(new RetryCancelSelfFencerFlow(task))
                .done(new SyncChainDoneHandler(task, chain, new AsyncBackup[0], chain))
                .error(new SyncChainErrorHandler(task, chain, new AsyncBackup[0], chain))
                .start();
    }

    static final void runWithLogSafeBody(HaSyncSelfFencerChainTask task, SyncTaskChain chain) {
        Object[] args = new Object[]{task, chain};
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new ChainTaskRunClosure(args));
    }

    @Override
    public String getSyncSignature() {
        return getName();
    }

    @Override
    public String getName() {
        return "ha-sync-state-retry-setup-cancel-self-fencer-task-chaintask";
    }

    @Override
    protected int getMaxPendingTasks() {
        return 1;
    }

    @Override
    protected String getDeduplicateString() {
        return getSyncSignature();
    }
}
