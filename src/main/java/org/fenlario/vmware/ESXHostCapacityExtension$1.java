/*
 * Bus callback that turns the reply to a capacity report into the outcome of a Completion. A
 * failed reply passes its error to fail, and any other reply calls success. run first sets the
 * thread context. It then routes the body through AsyncBackupAspect's around advice, using a
 * closure whose state holds this callback and the reply.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class ESXHostCapacityExtension$1 extends CloudBusCallBack {
   final ESXHostCapacityExtension outer;
   private final Completion completion;

   ESXHostCapacityExtension$1(ESXHostCapacityExtension extension, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
      super(backup, backups);
      this.outer = extension;
      this.completion = completion;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void run(MessageReply reply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] state = new Object[]{this, reply};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new ESXHostCapacityExtension$1$AjcClosure1(state));
   }

   static final void run_aroundBody0(ESXHostCapacityExtension$1 callback, MessageReply reply) {
      // isSuccess alone picks the branch, and the reply's error object is forwarded to fail as it
      // is.
      if (!reply.isSuccess()) {
         callback.completion.fail(reply.getError());
      } else {
         callback.completion.success();
      }
   }
}
