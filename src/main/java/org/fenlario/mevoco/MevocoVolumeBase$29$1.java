/*
 * Per-item completion whose success and fail both call whileCompletion.done(). fail first appends
 * the error to the ErrorCodeList passed in, so errors gather there while the loop is told the item
 * is done either way.
 */
package org.fenlario.mevoco;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVolumeBase$29$1 extends org.fenlario.header.core.Completion {
    MevocoVolumeBase$29$1(MevocoVolumeBase$29 outer, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion, ErrorCodeList errorCodeList) {
        super(backup, backups);
        this.outer = outer;
        this.whileCompletion = whileCompletion;
        this.errList = errorCodeList;
    }

    @Override
    public void success() {
        whileCompletion.done();
    }

    @Override
    public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
        errList.getCauses().add(errorCode);
        whileCompletion.done();
    }

    final MevocoVolumeBase$29 outer;

    private final org.fenlario.header.errorcode.ErrorCodeList errList;

    private final org.fenlario.header.core.WhileCompletion whileCompletion;
}
