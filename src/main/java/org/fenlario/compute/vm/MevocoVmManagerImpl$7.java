/*
 * Done handler for a flow started with an APICreateVmInstanceFromVolumeSnapshotGroupEvent. On
 * success it reads the spec stored under "VmInstanceFromVolumeSpec" in the flow data. It copies
 * that spec's VM inventory onto the event and publishes the event through the outer manager's bus.
 * handle sets thread context first, then runs the body through the AsyncBackup around advice via a
 * closure.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.vm.APICreateVmInstanceFromVolumeSnapshotGroupEvent;

class MevocoVmManagerImpl$7
  extends FlowDoneHandler
{
  final MevocoVmManagerImpl outer;
  /**
   * Event completed on success; only its inventory is set here.
   */
  private final APICreateVmInstanceFromVolumeSnapshotGroupEvent event;

  MevocoVmManagerImpl$7(MevocoVmManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APICreateVmInstanceFromVolumeSnapshotGroupEvent event) {
    super(backup, backups);
    this.outer = impl;
    this.event = event;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void handle(Map data) {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    // the body runs inside the AsyncBackup around advice
    Object[] args = new Object[2];
    // Slot 1 must hold the data map, because the closure casts state[1] to Map.
    args[0] = this;
    args[1] = data;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new MevocoVmManagerImpl$7$AjcClosure1(args));
  }

  static final void handle_aroundBody0(MevocoVmManagerImpl$7 self, Map data) {
    // The flow must have stored a CreateVmFromVolumeResourceSpec under this key; a missing entry
    // gives null and a NullPointerException on the next line, and another type gives a
    // ClassCastException.
    CreateVmFromVolumeResourceSpec spec = 
      (CreateVmFromVolumeResourceSpec)data.get("VmInstanceFromVolumeSpec");
    self.event.setInventory(spec.getVmInstance());
    self.outer.bus.publish(self.event);
  }
}
