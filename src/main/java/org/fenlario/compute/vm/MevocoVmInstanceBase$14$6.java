/*
 * Error handler of the QoS chain: when a flow fails, it puts that flow's error code on the reply
 * and answers the CloneVmSyncQosMsg. handle first sets thread context. It then runs
 * handle_aroundBody0 inside AsyncBackupAspect's around advice.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.CloneVmSyncQosMsg;

class MevocoVmInstanceBase$14$6 extends FlowErrorHandler {
  final MevocoVmInstanceBase$14 parent;

  /**
   * Same reply instance that MevocoVmInstanceBase$14 passes to the done handler.
   */
  private final MessageReply reply;

  private final CloneVmSyncQosMsg msg;

  MevocoVmInstanceBase$14$6(MevocoVmInstanceBase$14 parent, AsyncBackup asyncBackup, AsyncBackup[] asyncContextArr, MessageReply reply, CloneVmSyncQosMsg msg) {
    super(asyncBackup, asyncContextArr);
    this.parent = parent;
    this.reply = reply;
    this.msg = msg;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  public void handle(ErrorCode errCode, Map data) {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
    // the body runs inside the AsyncBackup around advice
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new MevocoVmInstanceBase$14$6$AjcClosure1(new Object[] { this, errCode, data }));
  }

  static final void handle_aroundBody0(final MevocoVmInstanceBase$14$6 self, final ErrorCode errCode, final Map data) {
    // Setting the error comes first so the sent reply carries it; for example, when the NIC flow
    // fails, the cause at index 0 of its list arrives here as errCode.
    self.reply.setError(errCode);
    self.parent.owner.bus.reply(self.msg, self.reply);
  }
}
