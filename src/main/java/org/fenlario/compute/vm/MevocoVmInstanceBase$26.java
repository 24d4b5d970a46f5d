/*
 * Bus callback that turns the reply to an internal password-change message into the published API
 * event. run restores thread context and passes through the async-backup aspect. The body then
 * publishes the event exactly once on either branch, attaching an error only when the reply
 * failed.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.APIChangeVmPasswordEvent;
import org.fenlario.header.vm.VmErrors;

class MevocoVmInstanceBase$26 extends CloudBusCallBack {
   final MevocoVmInstanceBase outer;
   private final APIChangeVmPasswordEvent evt;

   MevocoVmInstanceBase$26(MevocoVmInstanceBase base, AsyncBackup backup, AsyncBackup[] backups, APIChangeVmPasswordEvent event) {
      super(backup, backups);
      this.outer = base;
      this.evt = event;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   // restores the thread context, then runs the body through the async-backup aspect
   public void run(MessageReply reply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
              new MevocoVmInstanceBase$26$AjcClosure1(new Object[]{this, reply}));
   }

   static final void run_aroundBody0(MevocoVmInstanceBase$26 self, MessageReply reply) {
      if (!reply.isSuccess()) {
         // The new CHANGE_VM_PASSWORD_ERROR uses the inner error's details as its own text and
         // keeps the whole inner error as its cause, so both travel with the event.
         self.evt.setError(Platform.err(VmErrors.CHANGE_VM_PASSWORD_ERROR, reply.getError().getDetails(), new Object[0]).withCause(reply.getError()));
         self.outer.bus.publish(self.evt);
      } else {
         self.outer.bus.publish(self.evt);
      }
   }
}
