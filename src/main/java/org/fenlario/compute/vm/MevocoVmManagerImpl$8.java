/*
 * Error handler for a flow started with an APICreateVmInstanceFromVolumeSnapshotGroupEvent. When
 * the flow fails, it records the error code on that event and publishes the event through the
 * outer manager's bus. handle applies the thread-context before-advice. It then wraps its
 * arguments in MevocoVmManagerImpl$8$AjcClosure1 so that handle_aroundBody0 runs inside the
 * AsyncBackup around advice.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.APICreateVmInstanceFromVolumeSnapshotGroupEvent;

class MevocoVmManagerImpl$8
  extends FlowErrorHandler
{
  /**
   * Owning manager; its bus sends the failed event.
   */
  final MevocoVmManagerImpl outer;
  /**
   * Event that receives the error code before it is published.
   */
  private final APICreateVmInstanceFromVolumeSnapshotGroupEvent event;

  MevocoVmManagerImpl$8(MevocoVmManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APICreateVmInstanceFromVolumeSnapshotGroupEvent event) {
    super(backup, backups);
    this.outer = impl;
    this.event = event;
    // After-advice runs once both fields are assigned, so the aspect sees the finished handler.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void handle(ErrorCode errCode, Map data)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    // the body runs inside the AsyncBackup around advice
    Object[] args = new Object[3];
    // Slots must stay this, errCode, data: the closure casts index 1 to ErrorCode and index 2 to
    // Map.
    args[0] = this;
    args[1] = errCode;
    args[2] = data;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new MevocoVmManagerImpl$8$AjcClosure1(args));
  }

  static final void handle_aroundBody0(MevocoVmManagerImpl$8 self, ErrorCode errCode, Map data)
  {
    // Setting the error first means subscribers receive the failure together with the event.
    self.event.setError(errCode);
    self.outer.bus.publish(self.event);
  }
}
