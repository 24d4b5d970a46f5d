/*
 * Bridges one extension's callback back to its loop step. Success and failure both just finish the
 * step, and the error is never added to the loop, so the loop's done sees no error from it.
 */
package org.fenlario.storage.migration;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class VolumeMigrateCompletion extends Completion {
    private final WhileCompletion comp;

    VolumeMigrateCompletion(AsyncBackup backup, AsyncBackup[] backups, WhileCompletion comp) {
        super(backup, backups);
        this.comp = comp;
    }

    @Override
    public void success() {
        comp.done();
    }

    // a failing extension does not stop the remaining ones
    @Override
    public void fail(ErrorCode errorCode) {
        comp.done();
    }
}
