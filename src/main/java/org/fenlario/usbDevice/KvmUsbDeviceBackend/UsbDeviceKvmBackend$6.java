/*
 * Reply callback for starting a USB redirect server on a host, which hands the server's port back
 * through a ReturnValueCompletion. A failed bus reply fails the completion with its own error and
 * returns early. Otherwise the reply is read as StartUsbServerRsp: success passes rsp.port to the
 * completion, and failure reports an error naming the device's host. run sets the thread context
 * before the around advice runs run_aroundBody0.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import org.fenlario.core.Platform;

class UsbDeviceKvmBackend$6 extends org.fenlario.core.cloudbus.CloudBusCallBack {
    UsbDeviceKvmBackend$6(org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend outerBackend, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, org.fenlario.header.core.ReturnValueCompletion portCompletion, org.fenlario.usbDevice.UsbDeviceInventory usbInventory) {
        backend = outerBackend;
        completion = portCompletion;
        usbInv = usbInventory;
        super(backup, backups);
        org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    public void run(org.fenlario.header.message.MessageReply reply) {
        org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend$6 ajc$this = this;
        org.fenlario.header.message.MessageReply reply_ = reply;
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(ajc$this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(ajc$this, new UsbDeviceKvmBackend$6$AjcClosure1(new Object[]{ajc$this, reply_}));
    }
    static final void run_aroundBody0(UsbDeviceKvmBackend$6 ajc$this, org.fenlario.header.message.MessageReply reply) {
        // The early return keeps castReply and response decoding from running on a failed reply.
        if (!reply.isSuccess()) {
            ajc$this.completion.fail(reply.getError());
            return;
        }
        org.fenlario.kvm.KVMHostAsyncHttpCallReply rly = reply.castReply();
        UsbDeviceKvmBackend.StartUsbServerRsp rsp = rly.toResponse(org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend.StartUsbServerRsp.class);
        if (rsp.isSuccess()) {
            // The port comes straight from the decoded response and is the completion's only
            // result value.
            ajc$this.completion.success(rsp.port);
        } else {
            // The host's own error text is dropped; the message names only the host UUID from the
            // device inventory. For host H it reads "failed to start usbredirect server from
            // host[uuid:H]".
            ajc$this.completion.fail(Platform.operr("failed to start usbredirect server from host[uuid:%s]", ajc$this.usbInv.getHostUuid()));
        }
    }
    final  org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend backend;
    private final org.fenlario.header.core.ReturnValueCompletion completion;
    /**
     * Used only to name the host in the failure message.
     */
    private final org.fenlario.usbDevice.UsbDeviceInventory usbInv;
}
