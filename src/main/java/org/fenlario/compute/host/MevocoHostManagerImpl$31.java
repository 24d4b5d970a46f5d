/*
 * Completion for adding hosts from a config file: it copies either the per-host results or an
 * error onto an APIAddHostFromConfigFileEvent and publishes that event on the outer manager's bus.
 * success and fail each first run a SetThreadContextAspect before-advice. Each then passes through
 * two nested around advices, AsyncBackupAspect and then CompletionSingleCallAspect, and each
 * advice is given a closure holding {this, argument}. Only the innermost bodies,
 * success_aroundBody0 and fail_aroundBody4, modify the event.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.APIAddHostFromConfigFileEvent;
import org.fenlario.header.host.AddHostsFromFileResult;

class MevocoHostManagerImpl$31 extends ReturnValueCompletion<AddHostsFromFileResult> {
   final MevocoHostManagerImpl this$0;
   /**
    * Set in the constructor and published by whichever of success or fail reaches its inner body;
    * both paths publish this same instance.
    */
   private final APIAddHostFromConfigFileEvent event;

   MevocoHostManagerImpl$31(MevocoHostManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APIAddHostFromConfigFileEvent event) {
      super(backup, backups);
      this.this$0 = impl;
      this.event = event;
      // Placed after the field assignments, so the HasThreadContextAspect after-advice receives
      // this completion with its outer manager and event already set.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void success(AddHostsFromFileResult result) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      // Slot 0 holds this completion and slot 1 the result; the closure reads the result back from
      // slot 1 and takes the completion from the advice's args.
      Object[] state = new Object[]{this, result};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MevocoHostManagerImpl$31$AjcClosure3(state));
   }

   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] state = new Object[]{this, errorCode};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MevocoHostManagerImpl$31$AjcClosure7(state));
   }

   // publishes the results on success
   static final void success_aroundBody0(MevocoHostManagerImpl$31 completion, AddHostsFromFileResult result) {
      completion.event.setResults(result.getResults());
      completion.this$0.bus.publish(completion.event);
   }

   // guards the success body so it runs only once
   static final void success_aroundBody2(MevocoHostManagerImpl$31 completion, AddHostsFromFileResult result) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] state = new Object[]{completion, result};
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new MevocoHostManagerImpl$31$AjcClosure1(state));
   }

   // publishes the error on failure
   static final void fail_aroundBody4(MevocoHostManagerImpl$31 completion, ErrorCode errorCode) {
      // The error path leaves the event's results untouched and only sets the error before the
      // same publish.
      completion.event.setError(errorCode);
      completion.this$0.bus.publish(completion.event);
   }

   // guards the failure body so it runs only once
   static final void fail_aroundBody6(MevocoHostManagerImpl$31 completion, ErrorCode errorCode) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] state = new Object[]{completion, errorCode};
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new MevocoHostManagerImpl$31$AjcClosure5(state));
   }
}
