/*
 * Completion that reports back to both a SyncTaskChain and a workflow FlowTrigger once the
 * templated-VM cache step ends. success and fail run SetThreadContextAspect's before advice, then
 * AsyncBackupAspect's around advice with a closure calling success_aroundBody2 or
 * fail_aroundBody6. Those add CompletionSingleCallAspect's around advice, whose closures call
 * success_aroundBody0 or fail_aroundBody4. The real bodies always call chain.next() first, so the
 * chain moves on whatever the outcome; only the trigger call differs between success and failure.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MevocoManagerImpl$53$1$1 extends Completion {
	final MevocoManagerImpl$53$1 outer;
	/**
	 * Chain the running task belongs to; advanced on both success and failure.
	 */
	private final SyncTaskChain chain;
	/**
	 * Flow step to resume, with next() on success and fail(errorCode) on failure.
	 */
	private final FlowTrigger trigger;

	MevocoManagerImpl$53$1$1(MevocoManagerImpl$53$1 outer, AsyncBackup backup, AsyncBackup[] backups,
			SyncTaskChain chain, FlowTrigger trigger) {
		super(backup, backups);
		this.outer = outer;
		this.chain = chain;
		this.trigger = trigger;
		// Runs HasThreadContextAspect's after advice once the fields are assigned.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // the actual body runs through the woven around-advice chain
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // Closure3 leads to success_aroundBody2, so the path is AsyncBackupAspect, then
        // CompletionSingleCallAspect, then success_aroundBody0.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new MevocoManagerImpl$53$1$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // Closure7 leads to fail_aroundBody6 and then, through Closure5, to fail_aroundBody4; the
        // error code sits at index 1 of the array.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new MevocoManagerImpl$53$1$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(MevocoManagerImpl$53$1$1 self) {
        // Moving the chain on before the flow means the chain is not left waiting on whatever the
        // flow does next.
        self.chain.next();
        self.trigger.next();
    }

    static final void success_aroundBody2(MevocoManagerImpl$53$1$1 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new MevocoManagerImpl$53$1$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(MevocoManagerImpl$53$1$1 self, ErrorCode errorCode) {
        // The chain is advanced on failure too; only the flow is told about the error.
        self.chain.next();
        self.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(MevocoManagerImpl$53$1$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new MevocoManagerImpl$53$1$1$AjcClosure5(args));
    }
}
