/*
 * Completion for a VNC port allocation request. On success it writes the port into the reply, and
 * on failure it writes the error code; either way it then sends that reply for the original
 * message over the manager's bus. Each callback first sets the thread context, then enters the
 * async-backup around advice. That advice's closure runs a static body that wraps the single-call
 * guard, and the guard's own closure finally runs the body that replies. The message and reply are
 * fixed at construction and shared by both paths.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class VCenterManagerImpl$18 extends ReturnValueCompletion<Integer> {
    /**
     * The same reply object is sent on both paths: success fills in its port, and failure fills in
     * its error.
     */
    private final AllocateVncPortReply reply;
    private final AllocateVncPortMsg msg;
    final VCenterManagerImpl manager;

    /**
     * backup and backups go to the superclass; the thread-context after advice runs only once the
     * three fields are assigned.
     */
    VCenterManagerImpl$18(VCenterManagerImpl vcenterManagerImpl, AsyncBackup backup, AsyncBackup[] backups, AllocateVncPortReply allocateVncPortReply, AllocateVncPortMsg allocateVncPortMsg) {
        super(backup, backups);
        this.manager = vcenterManagerImpl;
        this.reply = allocateVncPortReply;
        this.msg = allocateVncPortMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Advice chain: thread context, async backup, then single-call guard around the body.
    @Override
    public void success(Integer port) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The closure holds this and the port at slots 0 and 1, and its run calls
        // success_aroundBody2, so the reply is sent only from inside the inner guard.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new VCenterManagerImpl$18$AjcClosure3(new Object[]{this, port}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new VCenterManagerImpl$18$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(VCenterManagerImpl$18 completion, Integer port) {
        // The port is set first so that the reply sent on the next line carries it.
        completion.reply.setPort(port);
        completion.manager.bus.reply(completion.msg, completion.reply);
    }

    static final void success_aroundBody2(VCenterManagerImpl$18 completion, Integer port) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new VCenterManagerImpl$18$AjcClosure1(new Object[]{completion, port}));
    }

    /**
     * This is the failure counterpart of success_aroundBody0, reached through fail_aroundBody6 and
     * the closures that carry the error code.
     */
    static final void fail_aroundBody4(VCenterManagerImpl$18 completion, ErrorCode errorCode) {
        completion.reply.setError(errorCode);
        completion.manager.bus.reply(completion.msg, completion.reply);
    }

    static final void fail_aroundBody6(VCenterManagerImpl$18 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new VCenterManagerImpl$18$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
