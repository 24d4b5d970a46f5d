/*
 * Error handler for a flow started with an APICreateVmInstanceFromVolumeSnapshotEvent. When the
 * flow fails, it puts the error code on that event and publishes the event through the outer
 * manager's bus. handle first applies the thread-context before-advice. It then packs its
 * arguments into a closure so that handle_aroundBody0 runs inside the AsyncBackup around advice.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.APICreateVmInstanceFromVolumeSnapshotEvent;

class MevocoVmManagerImpl$6
  extends FlowErrorHandler
{
  /**
   * Owning manager; the body reaches its bus field to send the event.
   */
  final MevocoVmManagerImpl outer;
  /**
   * The event this handler completes; only its error is filled in here.
   */
  private final APICreateVmInstanceFromVolumeSnapshotEvent event;

  MevocoVmManagerImpl$6(MevocoVmManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APICreateVmInstanceFromVolumeSnapshotEvent event) {
    super(backup, backups);
    this.outer = impl;
    this.event = event;
    // Applies the HasThreadContextAspect after-advice to the new handler, placed after the field
    // assignments so the advice sees a fully set object.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void handle(ErrorCode errCode, Map data)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    // the body runs inside the AsyncBackup around advice
    Object[] args = new Object[3];
    // The order this, errCode, data is the layout the closure reads back, so reordering these
    // slots breaks the cast in its run method.
    args[0] = this;
    args[1] = errCode;
    args[2] = data;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new MevocoVmManagerImpl$6$AjcClosure1(args));
  }

  static final void handle_aroundBody0(MevocoVmManagerImpl$6 self, ErrorCode errCode, Map data)
  {
    // The error is set before publishing, so the event leaves already carrying the failure.
    self.event.setError(errCode);
    self.outer.bus.publish(self.event);
  }
}
