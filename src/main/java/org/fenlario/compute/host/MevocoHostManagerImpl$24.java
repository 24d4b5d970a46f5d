/*
 * Handles one host step in a loop that gathers lists of integers per host. On success it puts the
 * returned list into the shared hostVlanIdMap under the entry's key. On failure it appends the
 * error to the shared errors list. Both paths call done on the shared WhileCompletion, so one
 * host's failure does not stop the loop. Each callback sets thread context, then passes through
 * AsyncBackupAspect (closures 3 and 7) and then CompletionSingleCallAspect (closures 1 and 5)
 * before its body runs.
 */
package org.fenlario.compute.host;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class MevocoHostManagerImpl$24 extends ReturnValueCompletion<List<Integer>> {
    final MevocoHostManagerImpl impl;
    private final Map hostVlanIdMap;
    private final Map.Entry entry;
    private final WhileCompletion whileCompletion;
    private final List errors;

    MevocoHostManagerImpl$24(MevocoHostManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, Map hostVlanIdMap, Map.Entry entry, WhileCompletion whileCompletion, List errors) {
        super(backup, backups);
        this.impl = impl;
        this.hostVlanIdMap = hostVlanIdMap;
        this.entry = entry;
        this.whileCompletion = whileCompletion;
        this.errors = errors;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(final List<Integer> returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] args = new Object[]{this, returnValue};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MevocoHostManagerImpl$24$AjcClosure3(args));
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] args = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MevocoHostManagerImpl$24$AjcClosure7(args));
    }

    static final void success_aroundBody0(MevocoHostManagerImpl$24 completion, List returnValue) {
        // Only the entry's key is used; a second success for the same key overwrites the earlier
        // list.
        completion.hostVlanIdMap.put(completion.entry.getKey(), returnValue);
        // The result is stored before done, so the loop never finishes while this host's list is
        // still unrecorded.
        completion.whileCompletion.done();
    }

    static final void success_aroundBody2(final MevocoHostManagerImpl$24 completion, final List returnValue) {
        // Second layer of the success path: the single-call advice wraps the body that records the
        // value.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        final Object[] args = new Object[]{completion, returnValue};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new MevocoHostManagerImpl$24$AjcClosure1(args));
    }

    static final void fail_aroundBody4(MevocoHostManagerImpl$24 completion, ErrorCode errorCode) {
        // The error is collected rather than sent, which leaves reporting to the code that reads
        // errors after the loop.
        completion.errors.add(errorCode);
        completion.whileCompletion.done();
    }

    static final void fail_aroundBody6(final MevocoHostManagerImpl$24 completion, final ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        final Object[] args = new Object[]{completion, errorCode};
        // Second layer of the failure path, mirroring success_aroundBody2 with the fail advice.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new MevocoHostManagerImpl$24$AjcClosure5(args));
    }
}
