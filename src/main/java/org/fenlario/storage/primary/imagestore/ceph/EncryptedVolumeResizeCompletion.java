/*
 * Finishes an encrypted-volume resize by answering the original resize message on the backend's
 * bus. success and fail each set the thread context first, then hand a closure to
 * AsyncBackupAspect's around advice. That closure calls the matching successAspect or failAspect,
 * which wraps successBody or failBody in CompletionSingleCallAspect's around advice. Only the body
 * methods touch the volume, reply and message. One reply object serves both outcomes, carrying the
 * resized volume on success or the error on failure.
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
import org.fenlario.storage.ceph.primary.CephPrimaryStorageBase;

// Replies to the resize message once the encrypted volume has been resized on the host.
 class EncryptedVolumeResizeCompletion extends ReturnValueCompletion<CephPrimaryStorageBase.KVMHostLuksRsp> {
   /**
    * Backend whose bus sends the reply; its logger records the outcome.
    */
   final CephPrimaryStorageImageStoreBackend backend;

   EncryptedVolumeResizeCompletion(CephPrimaryStorageImageStoreBackend backend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, VolumeInventory volume, ResizeVolumeOnPrimaryStorageMsg msg, ResizeVolumeOnPrimaryStorageReply reply)
   {
     super(asyncBackup, asyncBackups);
     this.backend = backend;
     this.volume = volume;
     this.msg = msg;
     this.reply = reply;
     // Called last, so the after advice runs with the backend, volume, message and reply already
     // assigned.
     HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   /**
    * Volume inventory returned in the reply; only the success path changes its size.
    */
   private final VolumeInventory volume;

   /**
    * Filled by whichever body runs, with the volume on success or the error code on failure, then
    * sent.
    */
   private final ResizeVolumeOnPrimaryStorageReply reply;

   /**
    * Original request: its size is the target size, and the reply is addressed to it.
    */
   private final ResizeVolumeOnPrimaryStorageMsg msg;

/**
 * The thread-context before advice runs first, then the async-backup around advice gets a closure
 * that leads on to successAspect.
 */
@Override
public void success(CephPrimaryStorageBase.KVMHostLuksRsp returnValue) {
  CephPrimaryStorageBase.KVMHostLuksRsp rsp = returnValue;
  SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
  AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
  aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new EncryptedVolumeResizeSuccessAspectClosure(new Object[]{this, rsp}));
}

// The encrypted volume takes the requested size, since the host response carries none.
static final void successBody(EncryptedVolumeResizeCompletion completion, CephPrimaryStorageBase.KVMHostLuksRsp returnValue) {
    // Worked example: a request for 21474836480 bytes is logged, stored on the volume and replied
    // with as 21474836480, whatever the response holds.
    CephPrimaryStorageImageStoreBackend.logger.debug(String.format("successfully resize the encrypted volume[uuid:%s] to %d", completion.volume.getUuid(), completion.msg.getSize()));
        completion.volume.setSize(completion.msg.getSize());
        completion.reply.setVolume(completion.volume);
        // Sent only after the volume size and the reply's volume are set.
        completion.backend.bus.reply(completion.msg, completion.reply);
}

/**
 * Second layer of the success path: captures the completion and response so that
 * CompletionSingleCallAspect's around advice can proceed into successBody.
 */
static final void successAspect(EncryptedVolumeResizeCompletion completion, CephPrimaryStorageBase.KVMHostLuksRsp rsp)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new EncryptedVolumeResizeSuccessBodyClosure(new Object[]{completion, rsp}));
  }

/**
 * The failure path mirrors success: thread context first, then async-backup advice with a closure
 * that leads to failAspect.
 */
@Override
public void fail(ErrorCode errorCode) {
  ErrorCode code = errorCode;
  SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
  AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
  aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new EncryptedVolumeResizeFailAspectClosure(new Object[]{this, code}));
}

static final void failBody(EncryptedVolumeResizeCompletion completion, ErrorCode errorCode) {
		// The requested size is logged because the failure brings only an error code; the volume
		// size is left as it was.
		CephPrimaryStorageImageStoreBackend.logger.error(String.format("fail to resize encrypted volume[uuid:%s] to %d", completion.volume.getUuid(), completion.msg.getSize()));
		completion.reply.setError(errorCode);
		// The reply carries the error and no volume.
		completion.backend.bus.reply(completion.msg, completion.reply);
}

/**
 * Wraps failBody in CompletionSingleCallAspect's around advice, with the completion and error
 * captured for it.
 */
static final void failAspect(EncryptedVolumeResizeCompletion completion, ErrorCode errorCode)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new EncryptedVolumeResizeFailBodyClosure(new Object[]{completion, errorCode}));
  }
}
