/*
 * Reply callback for a detach-USB call to a KVM host. When both the bus reply and the host's
 * KvmDetachUsbDeviceRsp succeed, it deletes the device's USB_REDIRECT_PORT system tag and then
 * succeeds the completion. Otherwise it fails the completion with the response's error (wrapped by
 * operr) or the reply's error (as is). run sets the thread context before the async-backup around
 * advice runs run_aroundBody0.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import org.fenlario.core.Platform;
import org.fenlario.usbDevice.UsbSystemTags;

class UsbDeviceKvmBackend$4 extends org.fenlario.core.cloudbus.CloudBusCallBack {
    UsbDeviceKvmBackend$4(org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend outerBackend, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, org.fenlario.usbDevice.UsbDeviceInventory usbInventory, org.fenlario.header.core.Completion detachCompletion) {
        backend = outerBackend;
        usbInv = usbInventory;
        completion = detachCompletion;
        super(backup, backups);
        // Registers the instance with the thread-context aspect after its fields are assigned.
        org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    public void run(org.fenlario.header.message.MessageReply reply) {
        org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend$4 ajc$this = this;
        org.fenlario.header.message.MessageReply reply_ = reply;
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(ajc$this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(ajc$this, new UsbDeviceKvmBackend$4$AjcClosure1(new Object[]{ajc$this, reply_}));
    }
    static final void run_aroundBody0(UsbDeviceKvmBackend$4 ajc$this, org.fenlario.header.message.MessageReply reply) {
        if (reply.isSuccess()) {
            org.fenlario.kvm.KVMHostAsyncHttpCallReply rly = reply.castReply();
            UsbDeviceKvmBackend.KvmDetachUsbDeviceRsp rsp = rly.toResponse(org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend.KvmDetachUsbDeviceRsp.class);
            if (rsp.isSuccess()) {
                // The tag is keyed by the device UUID and deleted only after the host confirms the
                // detach and before success is reported, so a caller woken by success finds it
                // gone. On either failure path the tag is left in place.
                UsbSystemTags.USB_REDIRECT_PORT.delete(ajc$this.usbInv.getUuid());
                ajc$this.completion.success();
            } else {
                // A response error E becomes an operation error with text E, since the pattern is
                // a bare %s.
                ajc$this.completion.fail(Platform.operr("%s", rsp.getError()));
            }
        } else {
            ajc$this.completion.fail(reply.getError());
        }
    }
    final  org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend backend;
    /**
     * Device whose UUID selects the redirect-port tag to delete.
     */
    private final org.fenlario.usbDevice.UsbDeviceInventory usbInv;
    private final org.fenlario.header.core.Completion completion;
}
