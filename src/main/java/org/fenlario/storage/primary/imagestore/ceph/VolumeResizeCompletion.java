/*
 * Finishes a plain volume resize by answering the original resize message on the backend's bus.
 * success and fail each set the thread context, then pass a closure to AsyncBackupAspect's around
 * advice. That closure calls successAspect or failAspect, which wraps successBody or failBody in
 * CompletionSingleCallAspect's around advice. Unlike the encrypted case, success takes the new
 * size from the agent's response, so the stored size can differ from the one requested.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

// Replies to the resize message with the size reported back by the agent.
 class VolumeResizeCompletion extends ReturnValueCompletion<CephPrimaryStorageImageStoreBackend.ResizeVolumeRsp> {
   /**
    * Backend whose bus sends the reply; its logger records the outcome.
    */
   final CephPrimaryStorageImageStoreBackend backend;

   VolumeResizeCompletion(CephPrimaryStorageImageStoreBackend backend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, VolumeInventory volume, ResizeVolumeOnPrimaryStorageReply reply, ResizeVolumeOnPrimaryStorageMsg msg)
   {
     super(asyncBackup, asyncBackups);
     this.backend = backend;
     this.volume = volume;
     this.reply = reply;
     this.msg = msg;
     // Called last, so the after advice sees every field already assigned.
     HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   /**
    * Volume inventory returned in the reply; only the success path resizes it.
    */
   private final VolumeInventory volume;

   /**
    * One reply object for both outcomes: it carries the volume on success or the error on failure.
    */
   private final ResizeVolumeOnPrimaryStorageReply reply;

   /**
    * Original request; the reply is addressed to it, and failBody logs its size.
    */
   private final ResizeVolumeOnPrimaryStorageMsg msg;

/**
 * The thread-context before advice runs first, then the async-backup around advice receives a
 * closure that leads to successAspect.
 */
@Override
public void success(CephPrimaryStorageImageStoreBackend.ResizeVolumeRsp returnValue) {
  CephPrimaryStorageImageStoreBackend.ResizeVolumeRsp rsp = returnValue;
  SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
  AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
  aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new VolumeResizeSuccessAspectClosure(new Object[]{this, rsp}));
}

static final void successBody(VolumeResizeCompletion completion, CephPrimaryStorageImageStoreBackend.ResizeVolumeRsp rsp) {
	 // The size comes from the agent's response, not the request: a request for 10000 with a
	 // response reporting 10240 logs and stores 10240.
	 CephPrimaryStorageImageStoreBackend.logger.debug(String.format("successfully resize the volume[uuid:%s] to %d", completion.volume.getUuid(), rsp.getSize()));
        completion.volume.setSize(rsp.getSize());
        completion.reply.setVolume(completion.volume);
        // Sent only after the volume and reply are updated.
        completion.backend.bus.reply(completion.msg, completion.reply);
}

/**
 * Second layer of the success path: captures the completion and response so that
 * CompletionSingleCallAspect's around advice can proceed into successBody.
 */
static final void successAspect(VolumeResizeCompletion completion, CephPrimaryStorageImageStoreBackend.ResizeVolumeRsp rsp)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new VolumeResizeSuccessBodyClosure(new Object[]{completion, rsp}));
  }

/**
 * The failure path mirrors success, leading through the async-backup advice to failAspect.
 */
@Override
public void fail(ErrorCode errorCode) {
  ErrorCode code = errorCode;
  SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
  AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
  aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new VolumeResizeFailAspectClosure(new Object[]{this, code}));
}

static final void failBody(VolumeResizeCompletion completion, ErrorCode errorCode) {
		// The requested size is logged because a failure has no response size; the volume is left
		// unchanged.
		CephPrimaryStorageImageStoreBackend.logger.error(String.format("fail to resize volume[uuid:%s] to %d", completion.volume.getUuid(), completion.msg.getSize()));
		completion.reply.setError(errorCode);
		completion.backend.bus.reply(completion.msg, completion.reply);
}

/**
 * Wraps failBody in CompletionSingleCallAspect's around advice, with the completion and error
 * captured.
 */
static final void failAspect(VolumeResizeCompletion completion, ErrorCode errorCode)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new VolumeResizeFailBodyClosure(new Object[]{completion, errorCode}));
  }
}
