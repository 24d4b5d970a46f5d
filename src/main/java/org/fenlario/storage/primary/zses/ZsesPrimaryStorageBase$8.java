/*
 * Completion callback that answers an InstantiateVolumeOnPrimaryStorageMsg on the message bus once
 * a backend has handled it. success and fail each apply the thread-context advice first, then hand
 * this completion and the value, in slots 0 and 1, to the async-backup around advice. The static
 * aroundBody methods hold the layered bodies: one pair adds the single-call advice, and the
 * innermost pair sends the reply. On success the backend's reply is forwarded; on failure a new
 * reply carrying the error is sent.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;

class ZsesPrimaryStorageBase$8 extends ReturnValueCompletion<InstantiateVolumeOnPrimaryStorageReply> {

    /**
     * Owning storage object; the replies go out through its bus, so it must be set before success
     * or fail can run.
     */
    final ZsesPrimaryStorageBase primaryStorage;
    /**
     * The request being answered; bus.reply pairs each outgoing reply with this message.
     */
    private final InstantiateVolumeOnPrimaryStorageMsg msg;

    ZsesPrimaryStorageBase$8(ZsesPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, InstantiateVolumeOnPrimaryStorageMsg msg1) {
        super(backup, backups);
        this.primaryStorage = base;
        this.msg = msg1;
        // Called after both fields are assigned, so the thread-context advice gets a fully
        // initialized completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Runs the reply through the async-backup advice, which then applies the single-call check.
    @Override
    public void success(InstantiateVolumeOnPrimaryStorageReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] objArr = new Object[2];
        objArr[0] = this;
        objArr[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new ZsesPrimaryStorageBase$8$AjcClosure3(objArr));
    }

    /**
     * Uses the same layering as success: the thread-context advice runs first, then the
     * async-backup around advice with this completion and the error code in slots 0 and 1.
     */
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] objArr = new Object[2];
        objArr[0] = this;
        objArr[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ZsesPrimaryStorageBase$8$AjcClosure7(objArr));
    }

    /**
     * Innermost success body: the backend's reply goes to the bus as it is, so its payload and any
     * error already set on it reach the sender unchanged.
     */
    static final void success_aroundBody0(ZsesPrimaryStorageBase$8 completion, InstantiateVolumeOnPrimaryStorageReply returnValue) {
        completion.primaryStorage.bus.reply(completion.msg, returnValue);
    }

    /**
     * Wraps the success body in the single-call advice; objArr holds the completion and then the
     * reply, in the order the advice expects.
     */
    static final void success_aroundBody2(ZsesPrimaryStorageBase$8 completion, InstantiateVolumeOnPrimaryStorageReply returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] objArr = new Object[2];
        objArr[0] = completion;
        objArr[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new ZsesPrimaryStorageBase$8$AjcClosure1(objArr));
    }

    /**
     * Innermost failure body: there is no reply object from the backend, so a new one is built and
     * given the error before it is sent.
     */
    static final void fail_aroundBody4(ZsesPrimaryStorageBase$8 completion, ErrorCode errorCode) {
        InstantiateVolumeOnPrimaryStorageReply reply = new InstantiateVolumeOnPrimaryStorageReply();
        reply.setError(errorCode);
        completion.primaryStorage.bus.reply(completion.msg, reply);
    }

    /**
     * Same single-call wrapping as success_aroundBody2, but for the failure path, with the error
     * code in slot 1.
     */
    static final void fail_aroundBody6(ZsesPrimaryStorageBase$8 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] objArr = new Object[2];
        objArr[0] = completion;
        objArr[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new ZsesPrimaryStorageBase$8$AjcClosure5(objArr));
    }
}
