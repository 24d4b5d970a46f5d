/*
 * Ends a failed clone flow by passing the flow's error code to the caller's completion. handle
 * runs SetThreadContextAspect before-advice, then AsyncBackupAspect around-advice, which calls
 * handle_aroundBody0 through the closure.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class MevocoManagerImpl$51$6 extends FlowErrorHandler {
   private final ReturnValueCompletion completion;
   final MevocoManagerImpl$51 shareFlow;

   MevocoManagerImpl$51$6(MevocoManagerImpl$51 shareFlow, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
      super(backup, backups);
      this.shareFlow = shareFlow;
      this.completion = completion;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void handle(ErrorCode errCode, Map data) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new MevocoManagerImpl$51$6$AjcClosure1(new Object[]{this, errCode, data}));
   }

   // body of handle(), invoked through the around advice
   static final void handle_aroundBody0(MevocoManagerImpl$51$6 ajc$this, ErrorCode errCode, Map data) {
      // Only the error code is reported; shareFlow.results and the flow data map are not passed
      // on.
      ajc$this.completion.fail(errCode);
   }
}
