/*
 * Error handler that ignores the error code and calls next on its stored trigger. A failure in
 * this chain therefore advances the owning flow exactly as success does, and no error is reported
 * to it.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MevocoHostManagerImpl$42$5 extends FlowErrorHandler {
    @Override
    public void handle(ErrorCode errCode, Map data) {
        trigger.next();
    }

    MevocoHostManagerImpl$42$5(MevocoHostManagerImpl$42 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
    }

    final MevocoHostManagerImpl$42 outer;

    private final FlowTrigger trigger;
}
