package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmNicInventory;

/**
 * Handles one NIC's QoS reply from the host: a failure is recorded on the loop, and the NIC's step
 * ends either way.
 */
class MevocoVmInstanceBase$14$4$1 extends CloudBusCallBack {
  final MevocoVmInstanceBase$14$4 flow;

  private final VmNicInventory vmni;

  private final WhileCompletion completion;

  MevocoVmInstanceBase$14$4$1(MevocoVmInstanceBase$14$4 flow, AsyncBackup asyncBackup, AsyncBackup[] asyncContextArr, VmNicInventory vmNicInventory, WhileCompletion whileCompletion) {
    super(asyncBackup, asyncContextArr);
    this.flow = flow;
    this.vmni = vmNicInventory;
    this.completion = whileCompletion;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  public void run(final MessageReply reply) {
    // The thread-context advice runs before the body.
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    // the body runs inside the AsyncBackup around advice
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVmInstanceBase$14$4$1$AjcClosure1(new Object[] { this, reply }));
  }

  static final void run_aroundBody0(final MevocoVmInstanceBase$14$4$1 self, final MessageReply reply) {
    // A failed reply adds the host's error to the loop, after logging the NIC UUID and error
    // details.
    if (!reply.isSuccess()) {
      MevocoVmInstanceBase.logger.warn(String.format("sync qos on vmNic[%s] qos failed, due to: %s", self.vmni.getUuid(), reply.getError().getDetails()));
      self.completion.addError(reply.getError());
      self.completion.done();
      return;
    }
    self.completion.done();
  }
}
