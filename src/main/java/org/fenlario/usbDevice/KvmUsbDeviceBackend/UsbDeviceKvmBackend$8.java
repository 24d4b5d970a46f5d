/*
 * Bus callback for a host's USB device query. run() applies the thread-context advice and routes
 * the reply through the async-backup around advice into run_aroundBody0 via
 * UsbDeviceKvmBackend$8$AjcClosure1. The body checks the bus reply, then the agent response
 * decoded from it. Only when both succeed does it pass the reported devices and the host uuid to
 * syncUsbDeviceWithDb. Every path ends with exactly one completion.done().
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class UsbDeviceKvmBackend$8 extends CloudBusCallBack {
    UsbDeviceKvmBackend$8(UsbDeviceKvmBackend backend, final AsyncBackup result, final AsyncBackup[] results, String hostUuid, NoErrorCompletion completion) {
        super(result, results);
        this.backend = backend;
        this.hostUuid = hostUuid;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final UsbDeviceKvmBackend backend;
    private final String hostUuid;
    private final NoErrorCompletion completion;

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 holds this callback and index 1 the reply, which the closure casts back to
        // MessageReply.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new UsbDeviceKvmBackend$8$AjcClosure1(args));
    }

    // body of run(), invoked through the around advice
    static final void run_aroundBody0(UsbDeviceKvmBackend$8 self, MessageReply reply) {
        // A failed bus reply is logged at debug level only; nothing is synced, and the completion
        // is still signalled.
        if (!reply.isSuccess()) {
            UsbDeviceKvmBackend.logger.debug(String.format("failed to get usb device info from host[uuid:%s]", self.hostUuid));
            self.completion.done();
            return;
        }

        // castReply treats the reply as a KVMHostAsyncHttpCallReply, and toResponse turns it into
        // a GetUsbDevicesRsp.
        KVMHostAsyncHttpCallReply rly = reply.castReply();
        UsbDeviceKvmBackend.GetUsbDevicesRsp rsp = rly.toResponse(UsbDeviceKvmBackend.GetUsbDevicesRsp.class);
        // The bus call can succeed while the response itself reports failure, so this is checked
        // separately, with the same log and early finish.
        if (!rsp.isSuccess()) {
            UsbDeviceKvmBackend.logger.debug(String.format("failed to get usb device info from host[uuid:%s]", self.hostUuid));
            self.completion.done();
            return;
        }

        // Reached only when both checks pass; the sync is called before done(), so the completion
        // fires after it returns.
        self.backend.syncUsbDeviceWithDb(rsp.usbDevicesInfo, self.hostUuid);
        self.completion.done();
    }
}
