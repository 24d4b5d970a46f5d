/*
 * Flow step for redirect attachments: it asks the backend to start a USB redirect server for the
 * device, and the completion it creates then records the port and moves the flow on. Any other
 * attach type passes straight to the next step. As a NoRollbackFlow it defines no rollback here.
 */
package org.fenlario.usbDevice;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class UsbDeviceManager$4$3
  extends NoRollbackFlow
{
  String __name__;
  final UsbDeviceManager$4 outer;
  private final APIAttachUsbDeviceToVmMsg msg;
  private final UsbDeviceBackend backend;
  private final UsbDeviceInventory usbInv;
  private final UsbDeviceVO usb;
  
  UsbDeviceManager$4$3(UsbDeviceManager$4 outer, UsbDeviceVO usb, APIAttachUsbDeviceToVmMsg msg, UsbDeviceBackend backend, UsbDeviceInventory usbInv)
  {
    super();
    this.outer = outer;
    this.usb = usb;
    this.msg = msg;
    this.backend = backend;
    this.usbInv = usbInv;
    // For example, a device with uuid u1 gives start-usb-redirect-server-in-host-u1.
    this.__name__ = String.format("start-usb-redirect-server-in-host-%s", usb.getUuid());
  }
  
  /**
   * Needs a non-null attach type on msg, because equals is called on it. The type is matched
   * against the Redirect enum constant's string form.
   */
  public void run(FlowTrigger trigger, Map data)
  {
    // only redirect attachments need a redirect server
    if (!this.msg.getAttachType().equals(UsbAttachType.Redirect.toString()))
    {
      trigger.next();
      return;
    }
    // trigger is passed twice: once as the completion's backup and once as the trigger it advances
    // or fails.
    this.backend.startUsbRedirectServer(this.usbInv, null, new UsbDeviceManager$4$3$1(this, trigger, new AsyncBackup[0], this.usb, trigger));
  }
}
