/*
 * Completion handed to one extension's beforeResizeVolume call inside the While loop run by
 * MevocoVolumeBase$9$1; the loop's WhileCompletion and the shared error list come in through the
 * constructor.
 */
package org.fenlario.mevoco;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVolumeBase$9$1$2 extends Completion {
    final MevocoVolumeBase$9$1 flow;
    private final WhileCompletion completion;
    private final ErrorCodeList errList;

    MevocoVolumeBase$9$1$2(MevocoVolumeBase$9$1 flow, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion completion, ErrorCodeList errList) {
        super(backup, backups);
        this.flow = flow;
        this.completion = completion;
        this.errList = errList;
    }

    @Override
    public void success() {
        // Marks this extension as finished so the loop can go on.
        completion.done();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The error goes into the list shared with MevocoVolumeBase$9$1$3, then allDone tells the
        // whole loop to finish instead of continuing with the next extension.
        errList.getCauses().add(errorCode);
        completion.allDone();
    }
}
