/*
 * Done handler of the QoS chain: when the flows finish without error, it answers the
 * CloneVmSyncQosMsg with the reply object it was built with. handle first sets thread context
 * through SetThreadContextAspect. It then runs handle_aroundBody0 inside AsyncBackupAspect's
 * around advice.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.CloneVmSyncQosMsg;

class MevocoVmInstanceBase$14$5 extends FlowDoneHandler {
  final MevocoVmInstanceBase$14 parent;

  private final CloneVmSyncQosMsg msg;

  /**
   * Reply shared with the error handler; on this path no error is set on it before sending.
   */
  private final MessageReply reply;

  MevocoVmInstanceBase$14$5(MevocoVmInstanceBase$14 parent, AsyncBackup asyncBackup, AsyncBackup[] asyncContextArr, CloneVmSyncQosMsg msg, MessageReply reply) {
    super(asyncBackup, asyncContextArr);
    this.parent = parent;
    this.msg = msg;
    this.reply = reply;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  public void handle(Map data) {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
    // the body runs inside the AsyncBackup around advice
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new MevocoVmInstanceBase$14$5$AjcClosure1(new Object[] { this, data }));
  }

  static final void handle_aroundBody0(final MevocoVmInstanceBase$14$5 self, final Map data) {
    // The data map from the chain is not read; only msg and reply decide what is sent.
    self.parent.owner.bus.reply(self.msg, self.reply);
  }
}
