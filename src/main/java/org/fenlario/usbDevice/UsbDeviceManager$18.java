/*
 * Completion that reports into a WhileCompletion directly, with no aspect advice: success marks
 * the loop done, while failure only records the error.
 */
package org.fenlario.usbDevice;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class UsbDeviceManager$18 extends Completion {
    final UsbDeviceManager usbDeviceManager;
    private final WhileCompletion val$compl;

    UsbDeviceManager$18(UsbDeviceManager usbDeviceManager, AsyncBackup asyncBackup, AsyncBackup[] backups, WhileCompletion whileCompletion) {
        super(asyncBackup, backups);
        this.usbDeviceManager = usbDeviceManager;
        this.val$compl = whileCompletion;
    }

    @Override
    public void success() {
        this.val$compl.done();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Only records the error; done() on the loop is called solely from success().
        this.val$compl.addError(errorCode);
    }
}
