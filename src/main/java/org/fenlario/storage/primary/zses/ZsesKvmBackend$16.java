/*
 * Adapts a plain Completion for deleting bits on primary storage into a ReturnValueCompletion. The
 * constructor registers this object with HasThreadContextAspect. success and fail each run
 * SetThreadContextAspect's before advice, then AsyncBackupAspect's and
 * CompletionSingleCallAspect's around advice through the numbered closures, before the body.
 * Success answers with an empty DeleteBitsOnPrimaryStorageReply; fail forwards the error code
 * unchanged.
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
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageReply;

class ZsesKvmBackend$16 extends Completion {
   final ZsesKvmBackend backend;
   /**
    * Receives the outcome; this class keeps no request data, so the reply it is given carries
    * nothing beyond its defaults.
    */
   private final ReturnValueCompletion completion;

   ZsesKvmBackend$16(final ZsesKvmBackend backend, final AsyncBackup baseline, final AsyncBackup[] sons, final ReturnValueCompletion completion) {
      super(baseline, sons);
      this.backend = backend;
      this.completion = completion;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void success() {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
      // Closure3 leads to success_aroundBody2, which wraps Closure1 in the single-call advice, so
      // the order is thread context, async backup, single call, body.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new ZsesKvmBackend$16$AjcClosure3(new Object[]{this}));
   }

   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
      ErrorCode code = errorCode;
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new ZsesKvmBackend$16$AjcClosure7(new Object[]{this, code}));
   }

   static final void success_aroundBody0(ZsesKvmBackend$16 ajc$this) {
      // The reply stays at its defaults; no path, format or size is set on this path.
      DeleteBitsOnPrimaryStorageReply reply = new DeleteBitsOnPrimaryStorageReply();
      ajc$this.completion.success(reply);
   }

   static final void success_aroundBody2(ZsesKvmBackend$16 ajc$this) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new ZsesKvmBackend$16$AjcClosure1(new Object[]{ajc$this}));
   }

   static final void fail_aroundBody4(ZsesKvmBackend$16 ajc$this, ErrorCode errorCode) {
      ajc$this.completion.fail(errorCode);
   }

   static final void fail_aroundBody6(ZsesKvmBackend$16 ajc$this, ErrorCode code) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new ZsesKvmBackend$16$AjcClosure5(new Object[]{ajc$this, code}));
   }
}
