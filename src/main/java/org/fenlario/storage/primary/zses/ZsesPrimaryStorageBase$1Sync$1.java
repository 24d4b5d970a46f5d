/*
 * Receives the physical capacity answer for one cluster group during a capacity sync that queries
 * the groups one at a time. On success it adds the answer to the running counters of the shared
 * ZsesPrimaryStorageBase$1Sync and calls that sync again. On failure it passes the error to the
 * outer completion, and no more groups are queried. Each public callback first runs
 * SetThreadContextAspect before advice, then AsyncBackupAspect around advice. success_aroundBody2
 * and fail_aroundBody6 then hand CompletionSingleCallAspect around advice a closure, and the
 * innermost bodies success_aroundBody0 and fail_aroundBody4 do the actual work.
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

class ZsesPrimaryStorageBase$1Sync$1 extends ReturnValueCompletion<PrimaryStorageBase.PhysicalCapacityUsage> {
    /**
     * Shared accumulator whose total and avail fields this callback adds to; the sync passes
     * itself in for every group, so all callbacks of one run write to the same object.
     */
    final ZsesPrimaryStorageBase$1Sync sync;
    /**
     * The outer caller's completion; this callback only fails it, and success is reported by the
     * sync once no group is left.
     */
    private final ReturnValueCompletion completion;

    ZsesPrimaryStorageBase$1Sync$1(ZsesPrimaryStorageBase$1Sync sync, AsyncBackup tk, AsyncBackup[] __tks, ReturnValueCompletion completion) {
        super(tk, __tks);
        this.sync = sync;
        this.completion = completion;
        // Runs HasThreadContextAspect after advice on the new instance, after all fields have been
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(PrimaryStorageBase.PhysicalCapacityUsage returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Closure argument array: slot 0 is this callback and slot 1 is the capacity answer.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new ZsesPrimaryStorageBase$1Sync$1$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ZsesPrimaryStorageBase$1Sync$1$AjcClosure7(os));
    }

    // innermost success body, reached through the advice chain
    static final void success_aroundBody0(ZsesPrimaryStorageBase$1Sync$1 self, PrimaryStorageBase.PhysicalCapacityUsage returnValue) {
        // Worked example: two groups reporting totals of 100 and 200 and avails of 40 and 50 leave
        // total 300 and avail 90 before the final success.
        self.sync.total += returnValue.totalPhysicalSize;
        self.sync.avail += returnValue.availablePhysicalSize;

        // Re-enters the sync, so the next group is queried only after this one has answered and
        // the additions never overlap; when the iterator is empty the sync reports the sums.
        self.sync.sync();
    }

    static final void success_aroundBody2(ZsesPrimaryStorageBase$1Sync$1 self, PrimaryStorageBase.PhysicalCapacityUsage usage) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = usage;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new ZsesPrimaryStorageBase$1Sync$1$AjcClosure1(os));
    }

    static final void fail_aroundBody4(ZsesPrimaryStorageBase$1Sync$1 self, ErrorCode errorCode) {
        // Forwards the error without calling sync again, so the remaining groups are skipped and
        // no partial sums are reported.
        self.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(ZsesPrimaryStorageBase$1Sync$1 self, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new ZsesPrimaryStorageBase$1Sync$1$AjcClosure5(os));
    }
}
