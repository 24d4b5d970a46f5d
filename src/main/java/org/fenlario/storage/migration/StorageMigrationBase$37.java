/*
 * Finally handler that, when the flow calls Finally, marks the captured NoErrorCompletion done. It
 * sets thread context first and then passes through AsyncBackupAspect around advice.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowFinallyHandler;

class StorageMigrationBase$37 extends FlowFinallyHandler {
   final StorageMigrationBase outer;
   /**
    * Supplied by whoever builds this handler. Within this class it is completed only in
    * Finally_aroundBody0.
    */
   private final NoErrorCompletion completion;

   StorageMigrationBase$37(StorageMigrationBase base, AsyncBackup backup, AsyncBackup[] backups, NoErrorCompletion completion) {
      this.outer = base;
      this.completion = completion;
      super(backup, backups);
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void Finally() {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$17$d26fafc6(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] os = new Object[]{this};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$18$c2f6ff90(this,
            new StorageMigrationBase$37$AjcClosure1(os));
   }

   // $FF: synthetic method
   static final void Finally_aroundBody0(StorageMigrationBase$37 self) {
      // This call is the whole effect of Finally. done takes no arguments, so no result or error
      // reaches the completion from here.
      self.completion.done();
   }
}
