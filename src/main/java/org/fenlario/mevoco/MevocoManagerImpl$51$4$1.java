/*
 * Handles the bus reply to one per-VM flatten request. run passes through SetThreadContextAspect
 * before-advice and AsyncBackupAspect around-advice, which reaches run_aroundBody0 through the
 * closure. A failed reply is stored on that clone's inventory instead of failing the loop, and the
 * loop completion is signalled either way.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.CloneVmInstanceInventory;

class MevocoManagerImpl$51$4$1 extends CloudBusCallBack {
   final MevocoManagerImpl$51$4 flattenFlow;
   private final CloneVmInstanceInventory cloneInv;
   private final WhileCompletion compl;

   MevocoManagerImpl$51$4$1(MevocoManagerImpl$51$4 flattenFlow, AsyncBackup backup, AsyncBackup[] backups, CloneVmInstanceInventory cloneInv, WhileCompletion compl) {
      super(backup, backups);
      this.flattenFlow = flattenFlow;
      this.cloneInv = cloneInv;
      this.compl = compl;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void run(MessageReply r) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      // The closure carries this callback and the reply, so the around advice controls when the
      // body runs.
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoManagerImpl$51$4$1$AjcClosure1(new Object[]{this, r}));
   }

   // body of run(), invoked through the around advice
   static final void run_aroundBody0(MevocoManagerImpl$51$4$1 ajc$this, MessageReply r) {
      if(!r.isSuccess()) {
         ajc$this.cloneInv.setError(r.getError());
      }

      // Reached on success and on failure alike, so every sent flatten message completes its loop
      // element.
      ajc$this.compl.done();
   }
}
