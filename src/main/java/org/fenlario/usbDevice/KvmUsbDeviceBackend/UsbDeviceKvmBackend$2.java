/*
 * Flow step named sync-usb-devices that has no rollback. It sends a SyncUsbDeviceMsg for the
 * connected KVM host to the usbDevice service, and the $2$1 callback then advances or fails the
 * flow when the reply arrives.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import org.fenlario.usbDevice.SyncUsbDeviceMsg;

class UsbDeviceKvmBackend$2 extends org.fenlario.header.core.workflow.NoRollbackFlow {
    UsbDeviceKvmBackend$2(org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend outerBackend, org.fenlario.kvm.KVMHostConnectedContext connectedContext) {
        backend = outerBackend;
        context = connectedContext;
        super();
    }
    public void run(org.fenlario.header.core.workflow.FlowTrigger trigger, java.util.Map data) {
        org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend$2 ajc$this = this;
        java.lang.String hostUuid = context.getInventory().getUuid();
        org.fenlario.usbDevice.SyncUsbDeviceMsg msg = new SyncUsbDeviceMsg();
        msg.setHostUuid(hostUuid);
        // Routes the message to the usbDevice service instance picked by the host UUID; this must
        // happen before send.
        backend.bus.makeTargetServiceIdByResourceUuid(msg, "usbDevice", hostUuid);
        // The trigger is passed twice, once as the callback's backup and once as the trigger it
        // completes. run returns at once, and the callback finishes the step.
        backend.bus.send(msg, new org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend$2$1(ajc$this, trigger, new org.fenlario.header.core.AsyncBackup[]{  }, trigger));
    }
    final  org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend backend;
    private final org.fenlario.kvm.KVMHostConnectedContext context;
    String __name__ = "sync-usb-devices";
}
