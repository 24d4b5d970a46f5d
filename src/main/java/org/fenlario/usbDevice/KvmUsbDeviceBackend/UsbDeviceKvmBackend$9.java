/*
 * Completion for detaching one USB device from its VM. Both success() and fail() pass through two
 * layers of around advice. First, the async-backup advice runs a closure that calls
 * success_aroundBody2 or fail_aroundBody6. That method then gives a second closure to the
 * single-call advice, which finally reaches the body. On success the detach is logged and the
 * record removed through removeUsbVO; on failure only a warning is logged.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.usbDevice.UsbDeviceVO;

class UsbDeviceKvmBackend$9 extends Completion {
    /**
     * vo is the device being detached; both outcome bodies read its uuid and VM uuid for their log
     * lines.
     */
    UsbDeviceKvmBackend$9(UsbDeviceKvmBackend backend, final AsyncBackup result, final AsyncBackup[] results, UsbDeviceVO vo) {
        super(result, results);
        this.backend = backend;
        this.vo = vo;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final UsbDeviceKvmBackend backend;
    private final UsbDeviceVO vo;

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // The success path pairs its async-backup advice with UsbDeviceKvmBackend$9$AjcClosure3,
        // never with a failure closure.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new UsbDeviceKvmBackend$9$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // args keeps the completion at index 0 and the error code at index 1, where the failure
        // closures read it from their stored state.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new UsbDeviceKvmBackend$9$AjcClosure7(args));
    }

    // body of success(), invoked through the single-call advice
    static final void success_aroundBody0(UsbDeviceKvmBackend$9 self) {
        UsbDeviceKvmBackend.logger.debug(String.format("detached usb device[uuid:%s] from vm instance[uuid:%s]",
                self.vo.getUuid(), self.vo.getVmInstanceUuid()));
        // Removal happens only on this success path, and after the log line has read the VM uuid
        // from the record.
        self.backend.removeUsbVO(self.vo);
    }

    static final void success_aroundBody2(UsbDeviceKvmBackend$9 self) {
        // Second advice layer: the success body runs under the single-call advice, nested inside
        // the async-backup advice entered in success().
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new UsbDeviceKvmBackend$9$AjcClosure1(args));
    }

    // body of fail(), invoked through the single-call advice
    static final void fail_aroundBody4(UsbDeviceKvmBackend$9 self, ErrorCode errorCode) {
        // The error code is not part of this message, and removeUsbVO is not called, so the device
        // record is left in place after a failed detach.
        UsbDeviceKvmBackend.logger.warn(String.format("failed to detach usb device[uuid:%s] from vm instance[uuid:%s]",
                self.vo.getUuid(), self.vo.getVmInstanceUuid()));
    }

    static final void fail_aroundBody6(UsbDeviceKvmBackend$9 self, ErrorCode errorCode) {
        // Mirrors success_aroundBody2 for the failure body, carrying the error code at index 1
        // into UsbDeviceKvmBackend$9$AjcClosure5.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new UsbDeviceKvmBackend$9$AjcClosure5(args));
    }
}
