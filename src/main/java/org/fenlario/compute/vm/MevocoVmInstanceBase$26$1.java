/*
 * Password-change completion without aspect hooks. success replies with the reply as given, and
 * fail sets the error on it first. Both paths then call chain.next(), so the next queued task
 * starts only after the reply is sent.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.ChangeVmPasswordMsg;
import org.fenlario.header.vm.ChangeVmPasswordReply;

class MevocoVmInstanceBase$26$1 extends Completion {
   final MevocoVmInstanceBase$26 parent;
   private final ChangeVmPasswordMsg msg;
   private final ChangeVmPasswordReply reply;
   private final SyncTaskChain chain;

   MevocoVmInstanceBase$26$1(MevocoVmInstanceBase$26 parent, AsyncBackup backup, AsyncBackup[] backups, ChangeVmPasswordMsg msg, ChangeVmPasswordReply reply, SyncTaskChain chain) {
      super(backup, backups);
      this.parent = parent;
      this.msg = msg;
      this.reply = reply;
      this.chain = chain;
   }

   @Override
   public void success() {
      this.parent.outer.bus.reply(this.msg, this.reply);
      this.chain.next();
   }

   @Override
   public void fail(ErrorCode errorCode) {
      this.reply.setError(errorCode);
      this.parent.outer.bus.reply(this.msg, this.reply);
      this.chain.next();
   }
}
