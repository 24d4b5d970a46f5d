/*
 * Bus callback for one AddHostMsg sent while adding hosts from a file. When the reply arrives, it
 * appends an AddHostFromFileResult that pairs the message's management IP with the reply's error,
 * then calls done() on the WhileCompletion it was given. run applies the SetThreadContextAspect
 * before-advice, then routes through an AsyncBackupAspect around advice to the static body.
 */
package org.fenlario.compute.host;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.AddHostFromFileResult;
import org.fenlario.header.host.AddHostMsg;
import org.fenlario.header.message.MessageReply;

class MevocoHostManagerImpl$32 extends CloudBusCallBack {
   final MevocoHostManagerImpl this$0;
   private final List results;
   private final AddHostMsg msg;
   private final WhileCompletion completion;

   MevocoHostManagerImpl$32(MevocoHostManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, List results, AddHostMsg msg, WhileCompletion completion) {
      super(backup, backups);
      this.this$0 = impl;
      this.results = results;
      this.msg = msg;
      this.completion = completion;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void run(MessageReply reply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] state = new Object[]{this, reply};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoHostManagerImpl$32$AjcClosure1(state));
   }

   // records the outcome for this host and moves on to the next one
   static final void run_aroundBody0(MevocoHostManagerImpl$32 callback, MessageReply reply) {
      // The entry is added whether or not the reply succeeded, with reply.getError() recorded as
      // is, so failed hosts still appear in the results.
      callback.results.add(new AddHostFromFileResult(callback.msg.getManagementIp(), reply.getError()));
      // done() is called after the add, so whatever waits on the completion already finds this
      // host's entry in the list.
      callback.completion.done();
   }
}
