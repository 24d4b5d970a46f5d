/*
 * Wraps a RollbackVolumeOnPrimaryStorageMsg as a ChainTask whose signature and name are
 * rollback-vm- plus the volume UUID. run sets thread context. AsyncBackupAspect around advice then
 * proceeds through AjcClosure3 into run_aroundBody2, which applies LogSafeAspect around advice and
 * proceeds through AjcClosure1 into run_aroundBody0. That body calls StorageMigrationBase.access$8
 * with the message and a StorageMigrationBase$38$1 completion, whose done calls chain.next().
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.storage.migration.primary.RollbackVolumeOnPrimaryStorageMsg;

class StorageMigrationBase$38 extends ChainTask {
   final StorageMigrationBase outer;
   private final RollbackVolumeOnPrimaryStorageMsg msg;

   /**
    * The PassMaskWordsAspect after advice is in finally, so it still runs if the
    * HasThreadContextAspect advice throws.
    */
   StorageMigrationBase$38(StorageMigrationBase base, AsyncBackup backup, AsyncBackup[] backups, RollbackVolumeOnPrimaryStorageMsg msg) {
      this.outer = base;
      this.msg = msg;
      super(backup, backups);
      try {
         HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
      } finally {
         PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
      }
   }

   public String getSyncSignature() {
      // For volume UUID v1 this yields rollback-vm-v1, and a null UUID gives rollback-vm-null.
      return String.format("rollback-vm-%s", this.msg.getVolumeUuid());
   }

   public void run(final SyncTaskChain chain) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      // Element 0 is this task and element 1 the chain. Both closures cast state[1] to
      // SyncTaskChain.
      Object[] os = new Object[]{this, chain};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
            new StorageMigrationBase$38$AjcClosure3(os));
   }

   public String getName() {
      return this.getSyncSignature();
   }

   // $FF: synthetic method
   static final void run_aroundBody0(StorageMigrationBase$38 self, SyncTaskChain chain) {
      // run returns without advancing the chain. next is called by the StorageMigrationBase$38$1
      // completion's done.
      StorageMigrationBase.access$8(self.outer, self.msg,
            new StorageMigrationBase$38$1(self, new AsyncBackup[0], chain));
   }

   // $FF: synthetic method
   static final void run_aroundBody2(StorageMigrationBase$38 self, SyncTaskChain chain) {
      LogSafeAspect aspect = LogSafeAspect.aspectOf();
      Object[] os = new Object[]{self, chain};
      aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self,
            new StorageMigrationBase$38$AjcClosure1(os));
   }
}
