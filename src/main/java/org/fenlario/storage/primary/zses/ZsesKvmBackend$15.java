/*
 * Adapts a plain Completion for a data-volume download into a ReturnValueCompletion that expects a
 * DownloadDataVolumeToPrimaryStorageReply. The constructor registers this object with
 * HasThreadContextAspect. success and fail each first run SetThreadContextAspect's before advice,
 * then AsyncBackupAspect's and CompletionSingleCallAspect's around advice, chained through the
 * numbered closures, before the body runs. The success body builds the reply from the message and
 * the stored install path; the fail body forwards the error code unchanged.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply;

class ZsesKvmBackend$15 extends Completion {
   final ZsesKvmBackend backend;
   private final DownloadDataVolumeToPrimaryStorageMsg msg;
   /**
    * Path copied into the reply on success; fixed at construction.
    */
   private final String installPath;
   private final ReturnValueCompletion completion;

   ZsesKvmBackend$15(final ZsesKvmBackend backend, final AsyncBackup baseline, final AsyncBackup[] sons, final DownloadDataVolumeToPrimaryStorageMsg msg, final String installPath, final ReturnValueCompletion completion) {
      super(baseline, sons);
      this.backend = backend;
      this.msg = msg;
      this.installPath = installPath;
      this.completion = completion;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void success() {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
      // Closure3 runs success_aroundBody2, which nests Closure1 inside the single-call advice,
      // giving the order thread context, async backup, single call, body.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new ZsesKvmBackend$15$AjcClosure3(new Object[]{this}));
   }

   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
      ErrorCode code = errorCode;
      // The error code travels as the closure's second state slot, where Closure7 and then
      // Closure5 read it back.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new ZsesKvmBackend$15$AjcClosure7(new Object[]{this, code}));
   }

   static final void success_aroundBody0(ZsesKvmBackend$15 ajc$this) {
      DownloadDataVolumeToPrimaryStorageReply reply = new DownloadDataVolumeToPrimaryStorageReply();
      // Format comes from the image in the request message, not from the download itself; a null
      // image would throw here before the caller is told anything.
      reply.setFormat(ajc$this.msg.getImage().getFormat());
      reply.setInstallPath(ajc$this.installPath);
      ajc$this.completion.success(reply);
   }

   static final void success_aroundBody2(ZsesKvmBackend$15 ajc$this) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new ZsesKvmBackend$15$AjcClosure1(new Object[]{ajc$this}));
   }

   static final void fail_aroundBody4(ZsesKvmBackend$15 ajc$this, ErrorCode errorCode) {
      ajc$this.completion.fail(errorCode);
   }

   static final void fail_aroundBody6(ZsesKvmBackend$15 ajc$this, ErrorCode code) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new ZsesKvmBackend$15$AjcClosure5(new Object[]{ajc$this, code}));
   }
}
