/*
 * Finishes a successful clone flow by handing the shared results to the caller's completion.
 * handle passes through SetThreadContextAspect before-advice and AsyncBackupAspect around-advice,
 * which reach handle_aroundBody0 through the closure.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class MevocoManagerImpl$51$5 extends FlowDoneHandler {
   private final ReturnValueCompletion completion;
   final MevocoManagerImpl$51 shareFlow;

   MevocoManagerImpl$51$5(MevocoManagerImpl$51 shareFlow, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
      super(backup, backups);
      this.shareFlow = shareFlow;
      this.completion = completion;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void handle(Map data) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new MevocoManagerImpl$51$5$AjcClosure1(new Object[]{this, data}));
   }

   // body of handle(), invoked through the around advice
   static final void handle_aroundBody0(MevocoManagerImpl$51$5 ajc$this, Map data) {
      // Success is reported with shareFlow.results as a whole, so per-VM errors do not turn it
      // into a failure; the flow data map is ignored.
      ajc$this.completion.success(ajc$this.shareFlow.results);
   }
}
