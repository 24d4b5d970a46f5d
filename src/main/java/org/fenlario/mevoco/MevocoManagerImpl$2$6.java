/*
 * Ends a failed flow chain by passing the chain's error, unchanged, to the caller's
 * ReturnValueCompletion; no results are returned on this path.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class MevocoManagerImpl$2$6 extends FlowErrorHandler {
    final MevocoManagerImpl$2 outer;
    private final ReturnValueCompletion completion;

    MevocoManagerImpl$2$6(MevocoManagerImpl$2 o2, AsyncBackup backup, AsyncBackup[] asyncBackupArray,
            ReturnValueCompletion returnValueCompletion) {
        super(backup, asyncBackupArray);
        this.outer = o2;
        this.completion = returnValueCompletion;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // completion.fail is the only outcome here; outer.results is not handed back even if some
        // clones succeeded.
        completion.fail(errCode);
    }
}
