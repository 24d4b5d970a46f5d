/*
 * Flow step that asks the backend to attach the device inventory to the VM named in the message,
 * using the message's attach type. Advancing or failing the flow is left to the completion it
 * creates. Unlike the redirect-server step, it has no branch and runs for every attach type.
 */
package org.fenlario.usbDevice;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class UsbDeviceManager$4$4
  extends NoRollbackFlow
{
  String __name__;
  final UsbDeviceManager$4 outer;
  private final UsbDeviceBackend backend;
  private final UsbDeviceInventory usbInv;
  private final APIAttachUsbDeviceToVmMsg msg;
  private final UsbDeviceVO usb;
  
  UsbDeviceManager$4$4(UsbDeviceManager$4 outer, APIAttachUsbDeviceToVmMsg msg, UsbDeviceBackend backend, UsbDeviceInventory usbInv, UsbDeviceVO usb)
  {
    super();
    this.outer = outer;
    this.msg = msg;
    this.backend = backend;
    this.usbInv = usbInv;
    this.usb = usb;
    // For example, device u1 and VM v1 give attach-usb-device-u1-to-vm-v1-in-backend.
    this.__name__ = String.format("attach-usb-device-%s-to-vm-%s-in-backend", msg.getUsbDeviceUuid(), msg.getVmInstanceUuid());
  }
  
  public void run(FlowTrigger trigger, Map data)
  {
    // trigger is passed twice: once as the completion's backup and once as the trigger it
    // advances.
    this.backend.attachUsbDeviceToVm(this.usbInv, this.msg.getVmInstanceUuid(), this.msg.getAttachType(), new UsbDeviceManager$4$4$1(this, trigger, new AsyncBackup[0], this.usb, this.msg, trigger));
  }
}
