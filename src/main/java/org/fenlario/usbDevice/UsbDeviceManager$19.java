/*
 * Converts a loop's final error list into one Completion outcome, with the same branch as
 * UsbDeviceManager$17 but called directly, without aspect advice.
 */
package org.fenlario.usbDevice;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class UsbDeviceManager$19 extends WhileDoneCompletion {
    final UsbDeviceManager usbDeviceManager;
    private final Completion val$completion;

    UsbDeviceManager$19(UsbDeviceManager usbDeviceManager, AsyncBackup asyncBackup, AsyncBackup[] backups, Completion completion) {
        super(asyncBackup, backups);
        this.usbDeviceManager = usbDeviceManager;
        this.val$completion = completion;
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // A list with no errors leads to success; otherwise the whole list goes to
        // Platform.multiErr to build the one error passed to fail.
        if (errorCodeList.hasError()) {
            this.val$completion.fail(Platform.multiErr(errorCodeList));
            return;
        }
        this.val$completion.success();
    }
}
