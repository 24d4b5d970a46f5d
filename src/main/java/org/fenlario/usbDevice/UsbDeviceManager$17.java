/*
 * Turns the end of a loop into a single result for a wrapped Completion. When the loop reports
 * done with its collected error list, that Completion fails with one combined error if any error
 * was collected; otherwise it succeeds. The done callback goes through the AsyncBackupAspect
 * around advice, which reaches done_aroundBody0 through UsbDeviceManager$17$AjcClosure1.
 */
package org.fenlario.usbDevice;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class UsbDeviceManager$17 extends WhileDoneCompletion {
    final UsbDeviceManager usbDeviceManager;
    private final Completion val$completion;

    UsbDeviceManager$17(UsbDeviceManager usbDeviceManager, AsyncBackup asyncBackup, AsyncBackup[] backups, Completion completion) {
        super(asyncBackup, backups);
        this.usbDeviceManager = usbDeviceManager;
        this.val$completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The error list must sit at index 1, because UsbDeviceManager$17$AjcClosure1 reads it
        // from state index 1.
        Object[] objectArray = new Object[]{this, errorCodeList};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new UsbDeviceManager$17$AjcClosure1(objectArray));
    }

    // actual done body, reached through the aspect closure
    static final void done_aroundBody0(UsbDeviceManager$17 usbDeviceManager$17, ErrorCodeList errorCodeList) {
        // One error is enough to fail the whole operation; for example, two failed steps out of
        // five give a single fail call whose error Platform.multiErr builds from the whole list.
        if (errorCodeList.hasError()) {
            usbDeviceManager$17.val$completion.fail(Platform.multiErr(errorCodeList));
            return;
        }
        usbDeviceManager$17.val$completion.success();
    }
}
