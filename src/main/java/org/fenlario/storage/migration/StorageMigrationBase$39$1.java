/*
 * Completion that advances a SyncTaskChain when done is called, and keeps a reference to its
 * StorageMigrationBase$39 owner. done sets thread context, then enters AsyncBackupAspect around
 * advice with AjcClosure3, which calls done_aroundBody2. That method applies
 * CompletionSingleCallAspect around advice with AjcClosure1, which calls done_aroundBody0 and so
 * chain.next().
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

class StorageMigrationBase$39$1 extends NoErrorCompletion {
   final StorageMigrationBase$39 outer;
   private final SyncTaskChain chain;

   /**
    * The backups go to NoErrorCompletion. The HasThreadContextAspect after advice runs after both
    * fields are assigned.
    */
   StorageMigrationBase$39$1(StorageMigrationBase$39 task, AsyncBackup[] backups, SyncTaskChain chain) {
      this.outer = task;
      this.chain = chain;
      super(backups);
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   @Override
   public void done() {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] os = new Object[]{this};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this,
            new StorageMigrationBase$39$1$AjcClosure3(os));
   }

   // $FF: synthetic method
   static final void done_aroundBody0(StorageMigrationBase$39$1 self) {
      // This is the only place in this class that touches the chain.
      self.chain.next();
   }

   // $FF: synthetic method
   static final void done_aroundBody2(StorageMigrationBase$39$1 self) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      // Holds only this completion, because done carries no arguments beyond the receiver.
      Object[] os = new Object[]{self};
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(self,
            new StorageMigrationBase$39$1$AjcClosure1(os));
   }
}
