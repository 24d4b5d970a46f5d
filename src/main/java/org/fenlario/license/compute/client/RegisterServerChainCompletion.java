/*
 * Completion that RegisterServerChainTask passes to clientRegisterServerChains; when its success
 * or fail is called, it advances the SyncTaskChain and then reports to the caller's
 * ReturnValueCompletion, on success with a RegisterServerResult holding the context's server and
 * client. success and fail each set the thread context, then go through AsyncBackupAspect, whose
 * proceed closure calls runSuccessSingleCall or runFailSingleCall; those go through
 * CompletionSingleCallAspect before runSuccess or runFail does the work.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class RegisterServerChainCompletion extends Completion {
    final RegisterServerChainTask task;
    private final SyncTaskChain chain;
    private final NormalLicenseAuthorizedNode.ClientRegisterServerContext context;
    private final ReturnValueCompletion completion;

    RegisterServerChainCompletion(final RegisterServerChainTask task,
                                  AsyncBackup backup,
                                  AsyncBackup[] backups,
                                  final SyncTaskChain chain,
                                  final NormalLicenseAuthorizedNode.ClientRegisterServerContext context,
                                  final ReturnValueCompletion completion) {
        // RegisterServerChainTask passes its own completion as backup and the chain as the only
        // entry of backups, the same objects later held in this.completion and this.chain.
        super(backup, backups);
        this.task = task;
        this.chain = chain;
        this.context = context;
        this.completion = completion;
        // Runs after every field is assigned, so the aspect is handed a fully built object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // thread context is set first, then the call runs through async backup and single-call guards
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new RegisterServerChainSuccessCallClosure(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 1 carries the error code, which the fail closures read from state rather than from
        // the aspect's args.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new RegisterServerChainFailCallClosure(os));
    }

    static final void runSuccess(RegisterServerChainCompletion self) {
        // The chain is advanced before the caller is told, so it still moves on if the caller's
        // success handler throws.
        self.chain.next();

        LicenseAuthorizedNodeFactory.RegisterServerResult result = new LicenseAuthorizedNodeFactory.RegisterServerResult();
        result.server = self.context.server;
        result.client = self.context.client;
        self.completion.success(result);
    }

    static final void runSuccessSingleCall(RegisterServerChainCompletion self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new RegisterServerChainSuccessClosure(os));
    }

    static final void runFail(RegisterServerChainCompletion self, ErrorCode errorCode) {
        // Same order as runSuccess: chain first, then the caller's fail with the error code
        // unchanged.
        self.chain.next();
        self.completion.fail(errorCode);
    }

    static final void runFailSingleCall(RegisterServerChainCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new RegisterServerChainFailClosure(os));
    }
}
