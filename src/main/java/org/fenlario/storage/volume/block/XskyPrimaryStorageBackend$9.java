/*
 * Answers a GetAccessPathMsg once the asynchronous access-path lookup completes: on success the
 * response's infos are copied into the prepared reply, on failure the error is set on it, and in
 * both cases the backend's bus sends that reply for msg. Each public callback first runs the
 * thread-context before advice, then hands a closure holding this and its argument to the
 * async-backup around advice. aroundBody2 and aroundBody6 pass a further closure to the
 * single-call aspect, while aroundBody0 and aroundBody4 hold the reply logic itself.
 */
package org.fenlario.storage.volume.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.volume.block.GetAccessPathMsg;
import org.fenlario.header.volume.block.GetAccessPathReply;

class XskyPrimaryStorageBackend$9 extends ReturnValueCompletion<XskyPrimaryStorageBackend.GetAccessPathRsp>
{
    /**
     * Only its bus is read here, to send the reply.
     */
    final XskyPrimaryStorageBackend backend;
    
    XskyPrimaryStorageBackend$9(XskyPrimaryStorageBackend backend_, AsyncBackup backup, AsyncBackup[] backups, GetAccessPathReply reply_, GetAccessPathMsg msg_) {
        super(backup, backups);
        backend = backend_;
        reply = reply_;
        msg = msg_;
        // The thread-context after advice runs only once backend, reply and msg are assigned, so
        // the aspect sees a fully built object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    /**
     * One reply object serves both outcomes; the path taken decides whether it carries infos or an
     * error.
     */
    private final GetAccessPathReply reply;
    private final GetAccessPathMsg msg;
    
    // woven entry: sets the thread context, then runs the body through the async backup aspect
    @Override
    public void success(XskyPrimaryStorageBackend.GetAccessPathRsp ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new XskyPrimaryStorageBackend$9$AjcClosure3(new Object[]{this, ret}));
    }
    
    @Override
    public void fail(ErrorCode error) {
        // Same sequence as success, using the fail variants of both advices.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new XskyPrimaryStorageBackend$9$AjcClosure7(new Object[]{this, error}));
    }
    
    static final void success_aroundBody0(XskyPrimaryStorageBackend$9 completion_, XskyPrimaryStorageBackend.GetAccessPathRsp ret) {
        // ret must not be null, or getInfos throws NullPointerException before any reply is sent.
        completion_.reply.setInfos(ret.getInfos());
        completion_.backend.bus.reply(completion_.msg, completion_.reply);
    }

    // runs the success body through the single-call aspect
    static final void success_aroundBody2(XskyPrimaryStorageBackend$9 completion_, XskyPrimaryStorageBackend.GetAccessPathRsp rsp) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion_, new XskyPrimaryStorageBackend$9$AjcClosure1(new Object[]{completion_, rsp}));
    }
    
    static final void fail_aroundBody4(final XskyPrimaryStorageBackend$9 completion_, ErrorCode error) {
        // The reply is still sent on failure, so the sender of msg gets an answer carrying the
        // error instead of no answer.
        completion_.reply.setError(error);
        completion_.backend.bus.reply(completion_.msg, completion_.reply);
    }

    // runs the fail body through the single-call aspect
    static final void fail_aroundBody6(XskyPrimaryStorageBackend$9 completion_, ErrorCode code) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion_, new XskyPrimaryStorageBackend$9$AjcClosure5(new Object[]{completion_, code}));
    }
}
