/*
 * Completes a TakeVolumesSnapshotOnKvmMsg from the KVM agent's answer to a snapshot request. run
 * goes through the thread-context aspect and the async-backup around advice, whose closure calls
 * run_aroundBody0. That body checks three layers in turn: the bus reply, the cast
 * KVMHostAsyncHttpCallReply, and the decoded TakeSnapshotsResponse. At the first failure it marks
 * takeReply failed, copies the error and replies. Only when all three pass are the agent's
 * snapshot results copied into takeReply before the reply is sent.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class MevocoHostBase$15 extends CloudBusCallBack {
   final MevocoHostBase host;
   private final TakeVolumesSnapshotOnKvmReply takeReply;
   private final TakeVolumesSnapshotOnKvmMsg msg;

   MevocoHostBase$15(MevocoHostBase host, AsyncBackup backup, AsyncBackup[] backups, TakeVolumesSnapshotOnKvmReply takeReply, TakeVolumesSnapshotOnKvmMsg msg) {
      this.host = host;
      this.takeReply = takeReply;
      this.msg = msg;
      super(backup, backups);
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void run(MessageReply reply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] os = new Object[]{this, reply};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoHostBase$15$AjcClosure1(os));
   }

   static final void run_aroundBody0(MevocoHostBase$15 ajc$this, MessageReply reply) {
      if (!reply.isSuccess()) {
         ajc$this.takeReply.setSuccess(false);
         ajc$this.takeReply.setError(reply.getError());
         ajc$this.host.bus.reply(ajc$this.msg, ajc$this.takeReply);
      } else {
         KVMHostAsyncHttpCallReply r = (KVMHostAsyncHttpCallReply)reply.castReply();
         // The HTTP-call reply has its own success flag, and it is checked before the body is
         // decoded. A failed call therefore never reaches toResponse.
         if (!r.isSuccess()) {
            ajc$this.takeReply.setSuccess(false);
            ajc$this.takeReply.setError(r.getError());
            ajc$this.host.bus.reply(ajc$this.msg, ajc$this.takeReply);
         } else {
            MevocoKVMAgentCommands.TakeSnapshotsResponse rsp = (MevocoKVMAgentCommands.TakeSnapshotsResponse)r.toResponse(MevocoKVMAgentCommands.TakeSnapshotsResponse.class);
            if (!rsp.isSuccess()) {
               ajc$this.takeReply.setSuccess(false);
               ajc$this.takeReply.setError(Platform.operr("%s", new Object[]{rsp.getError()}));
               ajc$this.host.bus.reply(ajc$this.msg, ajc$this.takeReply);
            } else {
               // The results are copied before the emptiness check. A reply marked failed because
               // the list is empty still carries that empty list, or null.
               ajc$this.takeReply.setSnapshotsResults(rsp.snapshots);
               // no snapshot results means the snapshot was not taken
               if (ajc$this.takeReply.getSnapshotsResults() == null || ajc$this.takeReply.getSnapshotsResults().isEmpty()) {
                  // This path sets no error, so the caller receives success false without an error
                  // code.
                  ajc$this.takeReply.setSuccess(false);
               }

               ajc$this.host.bus.reply(ajc$this.msg, ajc$this.takeReply);
            }
         }
      }
   }
}
