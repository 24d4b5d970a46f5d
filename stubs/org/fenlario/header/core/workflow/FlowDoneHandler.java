// Stand-in for the host's FlowDoneHandler: runs once when every step of a flow chain has finished.
package org.fenlario.header.core.workflow;

import java.util.Map;

import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.header.core.AsyncBackup;

public abstract class FlowDoneHandler extends AbstractCompletion {
    public FlowDoneHandler(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public FlowDoneHandler() {
    }

    public FlowDoneHandler(AsyncBackup[] backups) {
        super(backups);
    }

    public abstract void handle(Map data);
}
