// Stand-in for the host's FlowErrorHandler: runs once when a flow chain failed and has rolled back.
package org.fenlario.header.core.workflow;

import java.util.Map;

import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;

public abstract class FlowErrorHandler extends AbstractCompletion {
    public FlowErrorHandler(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public FlowErrorHandler() {
    }

    public FlowErrorHandler(AsyncBackup[] backups) {
        super(backups);
    }

    public abstract void handle(ErrorCode errCode, Map data);
}
