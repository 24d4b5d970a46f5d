/*
 * Error handler of the attach share flow. The constructor and handle only route through the
 * thread-context and async-backup aspects. The work is in handle_aroundBody0, reached through
 * $4$5$AjcClosure1: it sets the requested attach type on the inventory copy, asks the device's
 * backend to close a redirect port, and gives $4$5$1 the step's error together with the attach's
 * completion.
 */
package org.fenlario.usbDevice;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Error handler of the attach steps: closes the usbredirect server a redirect may have started,
 * then fails the attach ($4$5$1).
 */
class UsbDeviceManager$4$5 extends FlowErrorHandler {
    final UsbDeviceManager$4 outer;
    private final UsbDeviceInventory usbInv;
    private final APIAttachUsbDeviceToVmMsg msg;
    private final UsbDeviceBackend backend;
    private final ReturnValueCompletion completion;

    UsbDeviceManager$4$5(UsbDeviceManager$4 outer, AsyncBackup backup, AsyncBackup[] backups, UsbDeviceInventory usbInv, APIAttachUsbDeviceToVmMsg msg, UsbDeviceBackend backend, ReturnValueCompletion completion) {
        super(backup, backups);
        this.outer = outer;
        this.usbInv = usbInv;
        this.msg = msg;
        this.backend = backend;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // errCode and data are packed into the closure together with this; the body below never
        // reads data.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new UsbDeviceManager$4$5$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(UsbDeviceManager$4$5 self, ErrorCode errCode, Map data) {
        // the backend closes the port only for the attach type asked for
        self.usbInv.setAttachType(self.msg.getAttachType());
        // completion is passed both as the AsyncBackup and as the completion to fail, and errCode
        // goes along, so $4$5$1 can fail the attach with the step's own error.
        self.backend.closeRedirectPortIfNeeded(self.usbInv,
                new UsbDeviceManager$4$5$1(self, self.completion, new AsyncBackup[0], self.completion, errCode));
    }
}
