/*
 * Flow error handler that fails the workflow. handle runs the thread-context before-advice. It
 * then passes a closure of this handler, the error code and the data to the async-backup
 * around-advice. The body calls fail on the held flow trigger with that error code.
 */
package org.fenlario.monitoring;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MonitorManagerImpl$6$3 extends FlowErrorHandler {
   final  MonitorManagerImpl$6 outer;
    private  final FlowTrigger trigger;

    MonitorManagerImpl$6$3(MonitorManagerImpl$6 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        // The thread-context after-advice runs once construction has set the outer handler and
        // trigger.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new MonitorManagerImpl$6$3$AjcClosure1(new Object[]{this, errCode, data}));
    }

    /**
     * The error code is passed through unchanged; the data map is not used.
     */
    final static void handle_aroundBody0(MonitorManagerImpl$6$3 self, ErrorCode errCode, Map data) {
        self.trigger.fail(errCode);
    }
}
