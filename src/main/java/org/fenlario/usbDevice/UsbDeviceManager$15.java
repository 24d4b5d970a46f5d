/*
 * Closing callback of a WhileDoneCompletion loop that reports the loop's outcome to an outer
 * Completion.
 */
package org.fenlario.usbDevice;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class UsbDeviceManager$15 extends WhileDoneCompletion
{
    final UsbDeviceManager usbDeviceManager;
    private final Completion completion;

    UsbDeviceManager$15(UsbDeviceManager manager, AsyncBackup backup, AsyncBackup[] backups, Completion outerCompletion)
    {
        super(backup, backups);
        this.usbDeviceManager = manager;
        this.completion = outerCompletion;
    }

    public void done(ErrorCodeList errorCodeList) {
        // Any error in the list fails the outer completion with one combined error from
        // Platform.multiErr. A list with no errors gives success.
        if (errorCodeList.hasError()) {
            this.completion.fail(Platform.multiErr(errorCodeList));
        } else
            this.completion.success();
    }
}
