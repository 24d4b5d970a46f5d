/*
 * Turns the result of cloning a templated VM's cache VM into a workflow decision. success and fail
 * each pass the thread-context before advice, then the AsyncBackup around advice through a
 * SingleCall closure, then the CompletionSingleCall around advice through a plain closure, and
 * only then reach successBody or failBody. A clean clone sets the owner's isTemplateCacheCreated
 * flag and calls next. A clone error, or a call to fail, fails the trigger.
 */
package org.fenlario.mevoco;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.CloneVmInstanceResults;

class TemplateCacheCreateCompletion extends ReturnValueCompletion<CloneVmInstanceResults> {
    /**
     * Owner whose isTemplateCacheCreated flag successBody sets.
     */
    final MevocoManagerImpl$59 outer;
    private final MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk;
    private final FlowTrigger trigger;

    TemplateCacheCreateCompletion(MevocoManagerImpl$59 outer,
                                  AsyncBackup backup,
                                  AsyncBackup[] backups,
                                  FlowTrigger trigger,
                                  MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        this.chunk = chunk;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(CloneVmInstanceResults results) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        Object[] state = new Object[]{this, results};
        // The closure state is packed as self then results; both closure layers read the payload
        // from index 1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new TemplateCacheCreateCompletionSuccessSingleCallClosure(state));
    }

    @Override
    public void fail(ErrorCode errCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        Object[] state = new Object[]{this, errCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new TemplateCacheCreateCompletionFailSingleCallClosure(state));
    }

    static final void successBody(TemplateCacheCreateCompletion self, CloneVmInstanceResults results) {
        // Only the first inventory is examined, and it must exist, because get(0) has no fallback.
        CloneVmInstanceInventory inv = results.getInventories().get(0);
        // A per-inventory error arrives inside a successful reply, so it is turned into a trigger
        // failure here, with the templated VM uuid and the error details in the message.
        if (inv.getError() != null) {
            self.trigger.fail(Platform.operr("failed to create cache for templated vmInstance %s, because %s",
                    self.chunk.msg.getTemplatedVmInstanceUuid(), inv.getError().getDetails()));
            return;
        }

        // Set before next() so the flag is already true when the trigger moves on.
        self.outer.isTemplateCacheCreated = true;
        self.trigger.next();
    }

    static final void successSingleCallBody(TemplateCacheCreateCompletion self, CloneVmInstanceResults results) {
        // Middle layer: the AsyncBackup advice reaches this method, which wraps successBody for
        // the CompletionSingleCall advice, keeping the same self/results order.
        Object[] state = new Object[]{self, results};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new TemplateCacheCreateCompletionSuccessClosure(state));
    }

    static final void failBody(TemplateCacheCreateCompletion self, ErrorCode errCode) {
        self.trigger.fail(errCode);
    }

    static final void failSingleCallBody(TemplateCacheCreateCompletion self, ErrorCode errCode) {
        // Middle layer for failure: the AsyncBackup advice reaches it, and it wraps failBody for
        // the CompletionSingleCall advice.
        Object[] state = new Object[]{self, errCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new TemplateCacheCreateCompletionFailClosure(state));
    }
}
