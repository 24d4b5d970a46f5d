/*
 * Completion for an asynchronous create-block-volume call. On success it copies the size, install
 * path, volume id and status from the agent response into the volume VO, saves it, and answers the
 * instantiate message with an inventory built from the saved VO. On failure it answers with the
 * error. Each callback first sets the thread context, then passes through two nested aspect layers
 * before its body runs: the async-backup aspect around the outer closure and the single-call
 * aspect around the inner one. The VO, pool name, command, reply and message are fixed at
 * construction and shared by both paths.
 */
package org.fenlario.storage.volume.block;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.block.XskyBlockVolumeInventory;
import org.fenlario.header.volume.block.XskyBlockVolumeVO;

class XskyPrimaryStorageBackend$1 extends ReturnValueCompletion<XskyPrimaryStorageBackend.CreateBlockVolumeRsp> {
    private final XskyBlockVolumeVO xskyBlockVolumeVO;
    private final String finalPoolName;
    private final XskyPrimaryStorageBackend.CreateBlockVolumeCmd cmd;
    private final InstantiateVolumeOnPrimaryStorageReply reply;
    private final InstantiateVolumeOnPrimaryStorageMsg msg;
    final XskyPrimaryStorageBackend backend;


    /**
     * The two AsyncBackup arguments go to the superclass, and the thread-context aspect's after
     * advice runs once construction finishes, with this completion as its target.
     */
    XskyPrimaryStorageBackend$1(XskyPrimaryStorageBackend backend, AsyncBackup backup, AsyncBackup[] backups, XskyBlockVolumeVO xskyBlockVolumeVO, String finalPoolName, XskyPrimaryStorageBackend.CreateBlockVolumeCmd cmd, InstantiateVolumeOnPrimaryStorageReply reply, InstantiateVolumeOnPrimaryStorageMsg msg) {
        this.backend = backend;
        this.xskyBlockVolumeVO = xskyBlockVolumeVO;
        this.finalPoolName = finalPoolName;
        this.cmd = cmd;
        this.reply = reply;
        this.msg = msg;
        super(backup, backups);
        org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    /**
     * Success chain: thread context is set first, then AsyncBackupAspect runs AjcClosure3, which
     * calls success_aroundBody2. That method has CompletionSingleCallAspect run AjcClosure1, which
     * finally calls success_aroundBody0. The body runs only if both around advices proceed.
     */
    @Override
    public void success(org.fenlario.storage.volume.block.XskyPrimaryStorageBackend.CreateBlockVolumeRsp rsp) {
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new XskyPrimaryStorageBackend$1$AjcClosure3(new Object[]{ this, rsp }));
    }
    /**
     * Mirrors success: AjcClosure7 leads to fail_aroundBody6, which wraps AjcClosure5 in the
     * single-call aspect so that fail_aroundBody4 sends the error reply.
     */
    @Override
    public void fail(org.fenlario.header.errorcode.ErrorCode error) {
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new XskyPrimaryStorageBackend$1$AjcClosure7(new Object[]{ this, error }));
    }

    /**
     * All fields are set before updateAndRefresh, so the saved row and the inventory built from it
     * carry the agent's size, path, id and status. The reply goes out last, after the VO is saved.
     */
    static final void success_aroundBody0(XskyPrimaryStorageBackend$1 ajc$this, org.fenlario.storage.volume.block.XskyPrimaryStorageBackend.CreateBlockVolumeRsp rsp){
        ajc$this.xskyBlockVolumeVO.setActualSize(rsp.actualSize);
        // Format is set to raw whatever the response contains.
        ajc$this.xskyBlockVolumeVO.setFormat("raw");
        // The backend builds the install path from three parts: the pool name, the path the
        // command requested, and the path the agent returned.
        ajc$this.xskyBlockVolumeVO.setInstallPath(ajc$this.backend.buildEmptyVolumeInstallPath(ajc$this.finalPoolName, ajc$this.cmd.installPath, rsp.getInstallPath()));
        ajc$this.xskyBlockVolumeVO.setXskyBlockVolumeId(rsp.xskyBlockVolumeId);
        ajc$this.xskyBlockVolumeVO.setXskyStatus(rsp.xskyStatus);
        ajc$this.backend.dbf.updateAndRefresh(ajc$this.xskyBlockVolumeVO);
        // The inventory is built from the VO after the refresh, so it reflects what was written.
        ajc$this.reply.setVolume(XskyBlockVolumeInventory.valueOf(ajc$this.xskyBlockVolumeVO));
        ajc$this.backend.bus.reply(ajc$this.msg, ajc$this.reply);
    }

    static final void success_aroundBody2(XskyPrimaryStorageBackend$1 ajc$this, org.fenlario.storage.volume.block.XskyPrimaryStorageBackend.CreateBlockVolumeRsp rsp){
        org.fenlario.core.aspect.CompletionSingleCallAspect aspect = org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new XskyPrimaryStorageBackend$1$AjcClosure1(new Object[]{ ajc$this, rsp }));
    }

    /**
     * On failure the VO is left untouched; only the error goes on the shared reply before it is
     * sent for the original message.
     */
    static final void fail_aroundBody4(XskyPrimaryStorageBackend$1 ajc$this, org.fenlario.header.errorcode.ErrorCode error){
        ajc$this.reply.setError(error);
        ajc$this.backend.bus.reply(ajc$this.msg, ajc$this.reply);
    }

    static final void fail_aroundBody6(XskyPrimaryStorageBackend$1 ajc$this, org.fenlario.header.errorcode.ErrorCode error){
        org.fenlario.core.aspect.CompletionSingleCallAspect aspect = org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new XskyPrimaryStorageBackend$1$AjcClosure5(new Object[]{ ajc$this, error }));
    }

}
