/*
 * Reply callback for an attach-USB call to a KVM host that ends the given completion. Failure can
 * come at two levels: the bus reply itself, or the host's KvmAttachUsbDeviceRsp inside a
 * successful reply. Either failure fails the completion; if both succeed, the completion succeeds
 * with no value. run sets the thread context before the async-backup around advice runs
 * run_aroundBody0.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import org.fenlario.core.Platform;

class UsbDeviceKvmBackend$3 extends org.fenlario.core.cloudbus.CloudBusCallBack {
    UsbDeviceKvmBackend$3(org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend outerBackend, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, org.fenlario.header.core.Completion attachCompletion) {
        backend = outerBackend;
        completion = attachCompletion;
        super(backup, backups);
        // Registers the instance with the thread-context aspect after its fields are assigned.
        org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    public void run(org.fenlario.header.message.MessageReply reply) {
        org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend$3 ajc$this = this;
        org.fenlario.header.message.MessageReply reply_ = reply;
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(ajc$this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(ajc$this, new UsbDeviceKvmBackend$3$AjcClosure1(new Object[]{ajc$this, reply_}));
    }
    static final void run_aroundBody0(UsbDeviceKvmBackend$3 ajc$this, org.fenlario.header.message.MessageReply reply) {
        if (reply.isSuccess()) {
            org.fenlario.kvm.KVMHostAsyncHttpCallReply rly = reply.castReply();
            // The response is decoded only after the bus reply succeeded; castReply expects a KVM
            // host HTTP call reply here.
            UsbDeviceKvmBackend.KvmAttachUsbDeviceRsp rsp = rly.toResponse(org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend.KvmAttachUsbDeviceRsp.class);
            if (rsp.isSuccess()) {
                ajc$this.completion.success();
            } else {
                // The host's error text is wrapped by operr with a bare %s pattern, so a response
                // error E becomes an operation error whose text is just E.
                ajc$this.completion.fail(Platform.operr("%s", rsp.getError()));
            }
        } else {
            // This is a bus-level failure: the reply's own error is passed on as is, and no
            // response is decoded.
            ajc$this.completion.fail(reply.getError());
        }
    }
    final  org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend backend;
    private final org.fenlario.header.core.Completion completion;
}
