/*
 * Reply callback for a detach-USB call to a KVM host that, on success, passes the completion on
 * instead of ending it. After a successful bus reply and KvmDetachUsbDeviceRsp, it calls the
 * backend's closeRedirectPortIfNeeded with the device inventory and the same completion. Failures
 * end the completion here: a response error is prefixed with an explanation, and a bus error is
 * passed on as is. run sets the thread context before the around advice runs run_aroundBody0.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import org.fenlario.core.Platform;

class UsbDeviceKvmBackend$5 extends org.fenlario.core.cloudbus.CloudBusCallBack {
    UsbDeviceKvmBackend$5(org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend outerBackend, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, org.fenlario.usbDevice.UsbDeviceInventory usbInventory, org.fenlario.header.core.Completion detachCompletion) {
        backend = outerBackend;
        usbInv = usbInventory;
        completion = detachCompletion;
        super(backup, backups);
        org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    public void run(org.fenlario.header.message.MessageReply reply) {
        org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend$5 ajc$this = this;
        org.fenlario.header.message.MessageReply reply_ = reply;
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(ajc$this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(ajc$this, new UsbDeviceKvmBackend$5$AjcClosure1(new Object[]{ajc$this, reply_}));
    }
    static final void run_aroundBody0(UsbDeviceKvmBackend$5 ajc$this, org.fenlario.header.message.MessageReply reply) {
        if (reply.isSuccess()) {
            org.fenlario.kvm.KVMHostAsyncHttpCallReply rly = reply.castReply();
            UsbDeviceKvmBackend.KvmDetachUsbDeviceRsp rsp = rly.toResponse(org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend.KvmDetachUsbDeviceRsp.class);
            if (rsp.isSuccess()) {
                // This path never calls the completion directly; it hands both the device and the
                // completion to closeRedirectPortIfNeeded on the backend.
                ajc$this.backend.closeRedirectPortIfNeeded(ajc$this.usbInv, ajc$this.completion);
            } else {
                // For example, a response error X yields an operation error reading "operation
                // error, because:X".
                ajc$this.completion.fail(Platform.operr("operation error, because:%s", rsp.getError()));
            }
        } else {
            // This is a bus-level failure, so no response is decoded and closeRedirectPortIfNeeded
            // is not called.
            ajc$this.completion.fail(reply.getError());
        }
    }
    final  org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend backend;
    /**
     * Device forwarded to closeRedirectPortIfNeeded; it is read only on the success path.
     */
    private final org.fenlario.usbDevice.UsbDeviceInventory usbInv;
    private final org.fenlario.header.core.Completion completion;
}
