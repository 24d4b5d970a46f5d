package org.fenlario.compute.host;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * One host's management service type change: a failure is kept for the end of the loop, which
 * goes on with the next host either way.
 */
class MevocoHostManagerImpl$26 extends Completion {
    final MevocoHostManagerImpl this$0;
    private final WhileCompletion whileCompletion;

    MevocoHostManagerImpl$26(MevocoHostManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion) {
        super(backup, backups);
        this.this$0 = impl;
        this.whileCompletion = whileCompletion;
    }

    @Override
    public void success() {
        whileCompletion.done();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        whileCompletion.addError(errorCode);
        whileCompletion.done();
    }
}
