/*
 * ChainTask that runs the client's server registration on a SyncTaskChain under the fixed
 * signature license-client. run sets the thread context and goes through AsyncBackupAspect into
 * runLogSafe, which goes through LogSafeAspect into runClientRegisterServerChains. That last step
 * calls node.clientRegisterServerChains with a RegisterServerChainCompletion, which advances the
 * chain and answers the caller's completion once it gets success or fail.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;

class RegisterServerChainTask extends ChainTask {
    final NormalLicenseAuthorizedNode node;
    private final NormalLicenseAuthorizedNode.ClientRegisterServerContext context;
    private final ReturnValueCompletion completion;

    RegisterServerChainTask(final NormalLicenseAuthorizedNode node, AsyncBackup backup, AsyncBackup[] backups,
                            final NormalLicenseAuthorizedNode.ClientRegisterServerContext context,
                            final ReturnValueCompletion completion) {
        super(backup, backups);
        this.node = node;
        this.context = context;
        this.completion = completion;
        // The try/finally makes PassMaskWordsAspect's after advice run even when the
        // thread-context advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        // Slot 1 holds the chain, which the run closures read from state; the task itself comes
        // back through the aspect's args.
        os[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new RegisterServerChainTaskRunClosure(os));
    }

    @Override
    public String getSyncSignature() {
        // Constant, so every instance reports the same sync signature to the chain.
        return "license-client";
    }

    @Override
    public String getName() {
        return "registerLicenseServer";
    }

    static final void runClientRegisterServerChains(RegisterServerChainTask task, SyncTaskChain chain) {
        // The caller's completion is passed as the backup and the chain as the sole entry of
        // backups; that same chain is the one the new completion advances when it finishes.
        task.node.clientRegisterServerChains(task.context, new RegisterServerChainCompletion(task, task.completion, new AsyncBackup[]{chain}, chain, task.context, task.completion));
    }

    static final void runLogSafe(RegisterServerChainTask task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = task;
        os[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new RegisterServerChainTaskClosure(os));
    }
}
