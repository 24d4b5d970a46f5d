/*
 * Error handler for the registration flow chain that passes the flow's error code straight to the
 * caller's completion. It ignores the flow data map and does no cleanup of its own.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class MevocoVmManagerImpl$13$10 extends FlowErrorHandler {
    final MevocoVmManagerImpl$13 outer;
    private final ReturnValueCompletion completion;

    MevocoVmManagerImpl$13$10(MevocoVmManagerImpl$13 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion returnValueCompletion) {
        super(backup, backups);
        this.outer = outer;
        this.completion = returnValueCompletion;
    }

    public void handle(ErrorCode errorCode, Map map) {
        this.completion.fail(errorCode);
    }
}
