/*
 * Handles the reply to the USB reserve message sent by UsbDeviceReserveFlow.run and moves the
 * host-allocation flow on. The constructor keeps the flow, the shared flow data map and the
 * trigger, and applies thread-context advice. run applies thread-context and async-backup advice
 * and reaches run_aroundBody0 only through a closure. On success the reserved device UUIDs go into
 * the data map, where the flow's rollback later reads them.
 */
package org.fenlario.usbDevice;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class UsbDeviceReserveFlow$1 extends CloudBusCallBack {
  final UsbDeviceReserveFlow flow;
  private final Map data;
  private final FlowTrigger trigger;

  UsbDeviceReserveFlow$1(UsbDeviceReserveFlow flow, AsyncBackup backup, AsyncBackup[] backups, Map data, FlowTrigger trigger) {
    super(backup, backups);
    this.flow = flow;
    this.data = data;
    this.trigger = trigger;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void run(MessageReply reply) {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = reply;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new UsbDeviceReserveFlow$1$AjcClosure1(args));
  }
  
  /**
   * A failed reply stops the flow with the reply's error and stores nothing, so a later rollback
   * finds no list and releases no devices.
   */
  static final void run_aroundBody0(UsbDeviceReserveFlow$1 callback, MessageReply reply) {
    if (reply.isSuccess()) {
      CheckAndReserveUsbDeviceReply checkReply = (CheckAndReserveUsbDeviceReply)reply.castReply();
      // The key must match the one rollback reads; if they differ, rollback sees no list and
      // leaves the reserved devices bound to the VM.
      callback.data.put("reservedUsbDevices", checkReply.getRevertUsbUuids());
      callback.trigger.next();
    } else {
      callback.trigger.fail(reply.getError());
    } 
  }
}
