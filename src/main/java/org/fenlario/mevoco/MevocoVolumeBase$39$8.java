/*
 * Ends a failed resize chain by passing the flow's error code to the caller's completion; the flow
 * data is not used.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Error handler of the resize chain: the caller gets the flow's error.
 */
class MevocoVolumeBase$39$8 extends FlowErrorHandler {
    final MevocoVolumeBase$39 this$1;
    private final ReturnValueCompletion val$completion;

    MevocoVolumeBase$39$8(MevocoVolumeBase$39 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$completion = completion;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // Only the error code reaches the caller; nothing else happens in this handler.
        this.val$completion.fail(errCode);
    }
}
