/*
 * Completion that closes one item of a While loop: success marks the item done, and failure
 * records the error on the loop and then marks it done.
 */
package org.fenlario.license;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class LicenseManagerImpl$15$1 extends Completion {
    final LicenseManagerImpl$15 owner;
    private final WhileCompletion whileCompletion;

    LicenseManagerImpl$15$1( final LicenseManagerImpl$15 owner, AsyncBackup __asyncBackup, AsyncBackup[] __asyncBackups, WhileCompletion whileCompletion) {
        super(__asyncBackup, __asyncBackups);
        this.owner = owner;
        this.whileCompletion = whileCompletion;
    }

    @Override
    public void success() {
        whileCompletion.done();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The error is added before done, so it is in the list the loop's final completion
        // receives; the loop still goes on to the next item.
        whileCompletion.addError(errorCode);
        whileCompletion.done();
    }
}
