/*
 * Completion for a VM password change that runs inside a serial task chain. Whichever of success
 * or fail fires sends the shared reply for the original message and then releases the chain. Each
 * public method first restores thread context and goes through the async-backup aspect. That
 * aspect's closure reaches the single-call guard, whose closure finally runs the body. Because the
 * chain advances only inside these bodies, the next queued task waits until this completion ends.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.ChangeVmPasswordMsg;
import org.fenlario.header.vm.ChangeVmPasswordReply;

class MevocoVmInstanceBase$25$1 extends Completion {
   final MevocoVmInstanceBase$25 parent;
   private final ChangeVmPasswordMsg msg;
   private final ChangeVmPasswordReply reply;
   /**
    * Held so that either body can call next() after the reply has gone out.
    */
   private final SyncTaskChain chain;

   MevocoVmInstanceBase$25$1(MevocoVmInstanceBase$25 parent, AsyncBackup backup, AsyncBackup[] backups, ChangeVmPasswordMsg msg, ChangeVmPasswordReply reply, SyncTaskChain chain) {
      super(backup, backups);
      this.parent = parent;
      this.msg = msg;
      this.reply = reply;
      this.chain = chain;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   // restores the thread context, then runs the body through the async-backup aspect
   @Override
   public void success() {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      // Closure3 wraps the guarded step success_aroundBody2, not the bare body, so the
      // async-backup aspect sits outside the single-call guard.
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
              new MevocoVmInstanceBase$25$1$AjcClosure3(new Object[]{this}));
   }

   @Override
   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
              new MevocoVmInstanceBase$25$1$AjcClosure7(new Object[]{this, errorCode}));
   }

   static final void success_aroundBody0(MevocoVmInstanceBase$25$1 self) {
      self.parent.outer.bus.reply(self.msg, self.reply);
      // The reply is sent before chain.next(), so the answer to this message is on the bus before
      // the next chained task starts.
      self.chain.next();
   }

   // guards the success body so the completion is only called once
   static final void success_aroundBody2(MevocoVmInstanceBase$25$1 self) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
              new MevocoVmInstanceBase$25$1$AjcClosure1(new Object[]{self}));
   }

   static final void fail_aroundBody4(MevocoVmInstanceBase$25$1 self, ErrorCode errorCode) {
      // The error goes onto the same reply object the success path would send, so the caller
      // always gets a ChangeVmPasswordReply, with or without an error.
      self.reply.setError(errorCode);
      self.parent.outer.bus.reply(self.msg, self.reply);
      // The chain is released on failure as well as success, so a failed change does not keep
      // holding it.
      self.chain.next();
   }

   // guards the fail body so the completion is only called once
   static final void fail_aroundBody6(MevocoVmInstanceBase$25$1 self, ErrorCode errorCode) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
              new MevocoVmInstanceBase$25$1$AjcClosure5(new Object[]{self, errorCode}));
   }
}
