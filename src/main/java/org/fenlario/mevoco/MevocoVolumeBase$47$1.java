/*
 * Completion for one set-volume-QoS request running inside a sync task chain. On success it stores
 * the volume record, puts the refreshed copy back into the base's self field, fills the reply's
 * inventory from it, replies to the message and advances the chain. On failure it sets the error
 * on the reply, replies and advances the chain. Each public callback first runs the thread-context
 * advice and then gives the async-backup around advice a closure. The static aroundBody2 and
 * aroundBody6 methods route their work through the single-call around advice before the plain
 * handler bodies run.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.volume.SetVolumeQosMsg;
import org.fenlario.header.volume.SetVolumeQosReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;

class MevocoVolumeBase$47$1
    extends Completion {

    /**
     * Keeps the reply, request and chain so the callbacks can answer the request and release the
     * chain later; outer gives access to the base's database, bus and cached volume.
     */
    MevocoVolumeBase$47$1(final MevocoVolumeBase$47 task, AsyncBackup backup, AsyncBackup[] backups,
            SetVolumeQosReply reply, SetVolumeQosMsg msg, SyncTaskChain chain) {
        this.outer = task;
        this.reply = reply;
        this.msg = msg;
        this.chain = chain;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new MevocoVolumeBase$47$1$AjcClosure3(new Object[] {
            this
        }));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The error is copied to a local so it can be packed into the closure's argument array
        // together with this completion.
        ErrorCode code = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new MevocoVolumeBase$47$1$AjcClosure7(new Object[] {
            this, code
        }));
    }

    static final void success_aroundBody0(MevocoVolumeBase$47$1 completion) {
        // The refreshed entity returned by updateAndRefresh replaces base.self, so the inventory
        // built on the next line and any later use of self see the stored values.
        completion.outer.base.self = (VolumeVO)completion.outer.base.dbf.updateAndRefresh(completion.outer.base.self);
        completion.reply.setInventory(VolumeInventory.valueOf(completion.outer.base.self));
        completion.outer.base.bus.reply(completion.msg, completion.reply);
        // Both the success and failure bodies end by advancing the chain, so every outcome
        // releases it, and only after the reply has been sent.
        completion.chain.next();
    }

    static final void success_aroundBody2(MevocoVolumeBase$47$1 completion) {
        // The handler body is reached only through the single-call advice, which gets a closure
        // holding this completion.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new MevocoVolumeBase$47$1$AjcClosure1(new Object[] {
            completion
        }));
    }

    static final void fail_aroundBody4(MevocoVolumeBase$47$1 completion, ErrorCode errorCode) {
        completion.reply.setError(errorCode);
        completion.outer.base.bus.reply(completion.msg, completion.reply);
        completion.chain.next();
    }

    static final void fail_aroundBody6(MevocoVolumeBase$47$1 completion, ErrorCode errorCode) {
        // Same routing as the success side, with the error code carried in the closure arguments.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new MevocoVolumeBase$47$1$AjcClosure5(new Object[] {
            completion, errorCode
        }));
    }

    private final SetVolumeQosReply reply;
    private final SetVolumeQosMsg msg;
    private final SyncTaskChain chain;
    final MevocoVolumeBase$47 outer;
}
