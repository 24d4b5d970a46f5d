/*
 * Queues a VM password change as a chain task, so tasks that share the outer instance's sync
 * thread name run one at a time. The body builds an empty reply and hands the message and a fresh
 * completion to the outer class's access$11 helper. The chain is not advanced here; the completion
 * does that once the change reports back. run goes through the context, async-backup and log-safe
 * aspects before it reaches the body.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.vm.ChangeVmPasswordMsg;
import org.fenlario.header.vm.ChangeVmPasswordReply;

class MevocoVmInstanceBase$25 extends ChainTask {
   final MevocoVmInstanceBase outer;
   private final ChangeVmPasswordMsg msg;

   MevocoVmInstanceBase$25(MevocoVmInstanceBase base, AsyncBackup backup, AsyncBackup[] backups, ChangeVmPasswordMsg msg) {
      super(backup, backups);
      this.outer = base;
      this.msg = msg;

      // The finally makes the mask-words hook run even if the thread-context hook throws.
      try {
         HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
      } finally {
         PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
      }

   }

   /**
    * Returning the shared syncThreadName puts this task in the same queue as every other task that
    * returns that name.
    */
   public String getSyncSignature() {
      return this.outer.syncThreadName;
   }

   // restores the thread context, then runs the body through the async-backup aspect
   public void run(SyncTaskChain chain) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
              new MevocoVmInstanceBase$25$AjcClosure3(new Object[]{this, chain}));
   }

   // runs the body through the log-safe aspect
   static final void run_aroundBody2(MevocoVmInstanceBase$25 self, SyncTaskChain chain) {
      LogSafeAspect aspect = LogSafeAspect.aspectOf();
      aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self,
              new MevocoVmInstanceBase$25$AjcClosure1(new Object[]{self, chain}));
   }

   public String getName() {
      // The name uses the uuid of outer.self: for a VM uuid abc, the name is
      // change-vm-password-abc.
      return String.format("change-vm-password-%s", this.outer.self.getUuid());
   }

   static final void run_aroundBody0(MevocoVmInstanceBase$25 self, SyncTaskChain chain) {
      ChangeVmPasswordReply reply = new ChangeVmPasswordReply();
      // chain is passed twice, once as the completion's backup argument and once as the chain it
      // later releases; the backups array is empty.
      MevocoVmInstanceBase.access$11(self.outer, self.msg, new MevocoVmInstanceBase$25$1(self, chain, new AsyncBackup[0], self.msg, reply, chain));
   }
}
