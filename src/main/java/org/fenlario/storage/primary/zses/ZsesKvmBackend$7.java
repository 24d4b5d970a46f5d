/*
 * Turns an agent response into a physical capacity usage for a caller-supplied completion, and
 * passes failures on unchanged. Both success and fail first run SetThreadContextAspect's before
 * advice and then go through two layers of around advice. AsyncBackupAspect runs a closure that
 * reaches success_aroundBody2 or fail_aroundBody6. Those hand a second closure to
 * CompletionSingleCallAspect, which reaches success_aroundBody0 or fail_aroundBody4, where the
 * wrapped completion is finally called. The completion is reached only if both advices proceed.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.primary.PrimaryStorageBase;

class ZsesKvmBackend$7 extends ReturnValueCompletion<ZsesKvmBackend.AgentResponse> {
    final ZsesKvmBackend backend;
    /**
     * Raw-typed target completion: success hands it a PrimaryStorageBase.PhysicalCapacityUsage,
     * and fail hands it the error code as received.
     */
    private final ReturnValueCompletion completion;

    ZsesKvmBackend$7(final ZsesKvmBackend backend, final AsyncBackup backup, final AsyncBackup[] backups, final ReturnValueCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        // Runs last in the constructor, after backend and completion are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(ZsesKvmBackend.AgentResponse rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new ZsesKvmBackend$7$AjcClosure3(new Object[]{this, rsp}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new ZsesKvmBackend$7$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(ZsesKvmBackend$7 ajc$this, ZsesKvmBackend.AgentResponse rsp) {
        // Sizes are copied as given, with no unit change: a response with total 500 and available
        // 120 yields totalPhysicalSize 500 and availablePhysicalSize 120.
        PrimaryStorageBase.PhysicalCapacityUsage usage = new PrimaryStorageBase.PhysicalCapacityUsage();
        usage.totalPhysicalSize = rsp.getTotalCapacity();
        usage.availablePhysicalSize = rsp.getAvailableCapacity();
        ajc$this.completion.success(usage);
    }

    static final void success_aroundBody2(ZsesKvmBackend$7 ajc$this, ZsesKvmBackend.AgentResponse response) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new ZsesKvmBackend$7$AjcClosure1(new Object[]{ajc$this, response}));
    }

    static final void fail_aroundBody4(ZsesKvmBackend$7 ajc$this, ErrorCode errorCode) {
        ajc$this.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(ZsesKvmBackend$7 ajc$this, ErrorCode code) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new ZsesKvmBackend$7$AjcClosure5(new Object[]{ajc$this, code}));
    }
}
