/*
 * Error handler for the resize flow that passes the flow's error code unchanged to the caller's
 * ReturnValueCompletion. The data map is ignored, and unlike the done handler it fires no
 * config-changed event.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class MevocoVolumeBase$9$8
extends FlowErrorHandler {
    final MevocoVolumeBase$9 this$1;
    private final ReturnValueCompletion val$completion;

    MevocoVolumeBase$9$8(MevocoVolumeBase$9 mevocoVolumeBase$9, AsyncBackup x0, AsyncBackup[] x1, ReturnValueCompletion returnValueCompletion) {
        super(x0, x1);
        this.this$1 = mevocoVolumeBase$9;
        this.val$completion = returnValueCompletion;
    }

    public void handle(ErrorCode errCode, Map data) {
        this.val$completion.fail(errCode);
    }
}
