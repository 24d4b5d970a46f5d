/*
 * Ends a successful flow chain by handing the shared outer.results to the caller's
 * ReturnValueCompletion, with any per-clone errors still recorded on the inventories.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class MevocoManagerImpl$2$5 extends FlowDoneHandler {
    final MevocoManagerImpl$2 outer;
    private final ReturnValueCompletion completion;

    MevocoManagerImpl$2$5(MevocoManagerImpl$2 o2, AsyncBackup backup, AsyncBackup[] asyncBackupArray,
            ReturnValueCompletion returnValueCompletion) {
        // The backups go to FlowDoneHandler so the handler is tied to them.
        super(backup, asyncBackupArray);
        this.outer = o2;
        this.completion = returnValueCompletion;
    }

    @Override
    public void handle(Map data) {
        completion.success(outer.results);
    }
}
