// Stand-in for the host's FlowFinallyHandler: runs once after the done or error handlers of a chain.
package org.fenlario.header.core.workflow;

import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.header.core.AsyncBackup;

public abstract class FlowFinallyHandler extends AbstractCompletion {
    public FlowFinallyHandler(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public FlowFinallyHandler() {
    }

    public FlowFinallyHandler(AsyncBackup[] backups) {
        super(backups);
    }

    public abstract void Finally();
}
