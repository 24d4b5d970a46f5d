/*
 * Completion for an asynchronous volume delete. On success it removes the block volume VO from the
 * database, then replies to the delete message with the reply as given. On failure it sets the
 * error code on that reply and sends it. Both callbacks set the thread context first, then pass
 * through the async-backup aspect and the single-call aspect before reaching their body methods.
 * The VO, message and reply are captured at construction and used by whichever path runs.
 */
package org.fenlario.storage.volume.block;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.block.BlockVolumeVO;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageBase;

class XskyPrimaryStorageBackend$2 extends ReturnValueCompletion<CephPrimaryStorageBase.AgentResponse> {
    private final BlockVolumeVO vo;
    private final DeleteVolumeOnPrimaryStorageMsg msg;
    private final DeleteVolumeOnPrimaryStorageReply reply;
    final XskyPrimaryStorageBackend backend;


    /**
     * The backups go to the superclass; the thread-context aspect's after advice then runs with
     * this completion as its target.
     */
    XskyPrimaryStorageBackend$2(XskyPrimaryStorageBackend xskyPrimaryStorageBackend, AsyncBackup backup, AsyncBackup[] backups, BlockVolumeVO vo, DeleteVolumeOnPrimaryStorageMsg msg, DeleteVolumeOnPrimaryStorageReply reply) {
        backend = xskyPrimaryStorageBackend;
        this.vo = vo;
        this.msg = msg;
        this.reply = reply;
        super(backup, backups);
        org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    /**
     * AsyncBackupAspect runs AjcClosure3, which calls success_aroundBody2. That method has
     * CompletionSingleCallAspect run AjcClosure1, which reaches success_aroundBody0 only if both
     * advices proceed.
     */
    @Override
    public void success(org.fenlario.storage.ceph.primary.CephPrimaryStorageBase.AgentResponse rsp) {
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new XskyPrimaryStorageBackend$2$AjcClosure3(new Object[]{ this, rsp }));
    }
    /**
     * Same layering as success, through AjcClosure7, fail_aroundBody6 and AjcClosure5, down to
     * fail_aroundBody4.
     */
    @Override
    public void fail(org.fenlario.header.errorcode.ErrorCode error) {
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new XskyPrimaryStorageBackend$2$AjcClosure7(new Object[]{ this, error }));
    }
    /**
     * The response fields are not read; any success removes the VO first and only then replies.
     */
    static final void success_aroundBody0(XskyPrimaryStorageBackend$2 ajc$this, CephPrimaryStorageBase.AgentResponse rsp){
        ajc$this.backend.dbf.remove(ajc$this.vo);
        ajc$this.backend.bus.reply(ajc$this.msg, ajc$this.reply);
    }

    static final void success_aroundBody2(XskyPrimaryStorageBackend$2 ajc$this, CephPrimaryStorageBase.AgentResponse rsp){
        org.fenlario.core.aspect.CompletionSingleCallAspect aspect = org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new XskyPrimaryStorageBackend$2$AjcClosure1(new Object[]{ ajc$this, rsp }));
    }

    /**
     * On failure the VO stays in the database; the error is set on the reply before it is sent.
     */
    static final void fail_aroundBody4(XskyPrimaryStorageBackend$2 ajc$this, org.fenlario.header.errorcode.ErrorCode error){
        ajc$this.reply.setError(error);
        ajc$this.backend.bus.reply(ajc$this.msg, ajc$this.reply);
    }

    static final void fail_aroundBody6(XskyPrimaryStorageBackend$2 ajc$this, org.fenlario.header.errorcode.ErrorCode error){
        org.fenlario.core.aspect.CompletionSingleCallAspect aspect = org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new XskyPrimaryStorageBackend$2$AjcClosure5(new Object[]{ ajc$this, error }));
    }
}
