/*
 * Answers a VM clone request once the clone finishes. Each callback first sets the thread context,
 * then passes through two layers of around advice: AsyncBackupAspect runs closure 3 or 7, that
 * closure calls success_aroundBody2 or fail_aroundBody6, and those wrap closure 1 or 5 in
 * CompletionSingleCallAspect before the real body runs. Both bodies publish an
 * APICloneVmInstanceEvent keyed by the request id and log the outcome; the success event carries
 * the results and the failure event carries the error.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.APICloneVmInstanceEvent;
import org.fenlario.header.vm.APICloneVmInstanceMsg;
import org.fenlario.header.vm.CloneVmInstanceResults;

class MevocoManagerImpl$50 extends ReturnValueCompletion<CloneVmInstanceResults> {
    final MevocoManagerImpl manager;
    private final APICloneVmInstanceMsg msg;
    
    MevocoManagerImpl$50(final MevocoManagerImpl manager, final AsyncBackup backup, final AsyncBackup[] backups, final APICloneVmInstanceMsg msg) {
        super(backup, backups);
        this.manager = manager;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void success(final CloneVmInstanceResults results) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MevocoManagerImpl$50$AjcClosure3(new Object[] { this, results }));
    }
    
    @Override
    public void fail(final ErrorCode errCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MevocoManagerImpl$50$AjcClosure7(new Object[] { this, errCode }));
    }
    
    static final void success_aroundBody0(final MevocoManagerImpl$50 self, final CloneVmInstanceResults results) {
        // Building the event from msg.getId() ties the reply to the original API message.
        final APICloneVmInstanceEvent evt = new APICloneVmInstanceEvent(self.msg.getId());
        evt.setResult(results);
        self.manager.bus.publish(evt);
        // Logged after the event is published; the count comes from getNumberOfClonedVm.
        MevocoManagerImpl.logger.info(String.format("cloned %d VMs from VM [uuid:%s]", results.getNumberOfClonedVm(), self.msg.getVmInstanceUuid()));
    }
    
    static final void success_aroundBody2(final MevocoManagerImpl$50 self, final CloneVmInstanceResults results) {
        // The inner layer: CompletionSingleCallAspect's advice runs closure 1, which reaches
        // success_aroundBody0.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new MevocoManagerImpl$50$AjcClosure1(new Object[] { self, results }));
    }
    
    static final void fail_aroundBody4(final MevocoManagerImpl$50 self, final ErrorCode errCode) {
        final APICloneVmInstanceEvent evt = new APICloneVmInstanceEvent(self.msg.getId());
        evt.setError(errCode);
        self.manager.bus.publish(evt);
        MevocoManagerImpl.logger.warn(String.format("failed to clone vm [uuid:%s], because %s", self.msg.getVmInstanceUuid(), errCode));
    }
    
    static final void fail_aroundBody6(final MevocoManagerImpl$50 self, final ErrorCode errCode) {
        // The inner layer for failure: CompletionSingleCallAspect's advice runs closure 5, which
        // reaches fail_aroundBody4.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new MevocoManagerImpl$50$AjcClosure5(new Object[] { self, errCode }));
    }
}
