/*
 * Workflow error handler that passes the error code straight to the completion's fail, without
 * aspect calls; the flow data is ignored.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class MevocoVmInstanceBase$34 extends FlowErrorHandler {
    final MevocoVmInstanceBase owner;
    private final Completion completion;

    MevocoVmInstanceBase$34(MevocoVmInstanceBase owner, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, Completion completion) {
        super(asyncBackup, asyncBackupArr);
        this.owner = owner;
        this.completion = completion;
    }

    public void handle(ErrorCode errCode, Map data) {
        this.completion.fail(errCode);
    }
}
