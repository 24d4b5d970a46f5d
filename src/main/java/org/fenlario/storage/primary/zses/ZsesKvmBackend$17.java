/*
 * Finishes an ISO download from backup storage into the primary storage image cache by answering
 * the original DownloadIsoToPrimaryStorageMsg on the backend's message bus. It receives the cached
 * ImageCacheInventory on success or an ErrorCode on failure; both paths log the image, selected
 * backup storage and primary storage identifiers, then send the same reply object. The constructor
 * registers with HasThreadContextAspect, and each callback passes through thread-context,
 * async-backup and single-call advice, chained by the numbered closures, before its body runs.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;
import org.fenlario.header.storage.primary.ImageCacheInventory;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;

class ZsesKvmBackend$17 extends ReturnValueCompletion<ImageCacheInventory> {
   final ZsesKvmBackend backend;
   private final ImageInventory img;
   private final DownloadIsoToPrimaryStorageMsg msg;
   private final PrimaryStorageInventory pinv;
   /**
    * Built by the caller and filled here, with the install path on success or the error code on
    * failure, then sent as the answer to msg.
    */
   private final DownloadIsoToPrimaryStorageReply reply;

   ZsesKvmBackend$17(final ZsesKvmBackend backend, final AsyncBackup baseline, final AsyncBackup[] sons, final ImageInventory img, final DownloadIsoToPrimaryStorageMsg msg, final PrimaryStorageInventory pinv, final DownloadIsoToPrimaryStorageReply reply) {
      super(baseline, sons);
      this.backend = backend;
      this.img = img;
      this.msg = msg;
      this.pinv = pinv;
      this.reply = reply;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void success(ImageCacheInventory returnValue) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
      ImageCacheInventory inventory = returnValue;
      // The inventory rides in state slot 1 through Closure3 and then Closure1 to reach
      // success_aroundBody0.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new ZsesKvmBackend$17$AjcClosure3(new Object[]{this, inventory}));
   }

   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
      ErrorCode code = errorCode;
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new ZsesKvmBackend$17$AjcClosure7(new Object[]{this, code}));
   }

   static final void success_aroundBody0(ZsesKvmBackend$17 ajc$this, ImageCacheInventory returnValue) {
      // The backup storage UUID comes from the selected backup storage in the message's ISO spec;
      // a null returnValue would throw here, before any reply is sent.
      ZsesKvmBackend.logger.debug(String.format("successfully downloaded iso[uuid:%s, name:%s] from backup storage[uuid:%s] to primary storage[uuid:%s, name:%s], path in cache: %s", ajc$this.img.getUuid(), ajc$this.img.getName(), ajc$this.msg.getIsoSpec().getSelectedBackupStorage().getBackupStorageUuid(), ajc$this.pinv.getUuid(), ajc$this.pinv.getName(), returnValue.getInstallUrl()));
      // The cache entry's install URL becomes the reply's install path, so the requester gets the
      // cached location.
      ajc$this.reply.setInstallPath(returnValue.getInstallUrl());
      ajc$this.backend.bus.reply(ajc$this.msg, ajc$this.reply);
   }

   static final void success_aroundBody2(ZsesKvmBackend$17 ajc$this, ImageCacheInventory inventory) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new ZsesKvmBackend$17$AjcClosure1(new Object[]{ajc$this, inventory}));
   }

   static final void fail_aroundBody4(ZsesKvmBackend$17 ajc$this, ErrorCode errorCode) {
      // The warning names the ISO and both storages but not the error; the ErrorCode reaches the
      // requester only through the reply.
      String err = String.format("failed to downloaded iso[uuid:%s, name:%s] from backup storage[uuid:%s] to primary storage[uuid:%s, name:%s]", ajc$this.img.getUuid(), ajc$this.img.getName(), ajc$this.msg.getIsoSpec().getSelectedBackupStorage().getBackupStorageUuid(), ajc$this.pinv.getUuid(), ajc$this.pinv.getName());
      ZsesKvmBackend.logger.warn(err);
      ajc$this.reply.setError(errorCode);
      ajc$this.backend.bus.reply(ajc$this.msg, ajc$this.reply);
   }

   static final void fail_aroundBody6(ZsesKvmBackend$17 ajc$this, ErrorCode code) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new ZsesKvmBackend$17$AjcClosure5(new Object[]{ajc$this, code}));
   }
}
