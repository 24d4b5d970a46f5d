/*
 * Flow done handler that moves a workflow forward. When handle runs, the thread-context
 * before-advice goes first. The async-backup around-advice then receives a closure holding this
 * handler and the data. The body calls next on the held flow trigger.
 */
package org.fenlario.monitoring;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowTrigger;

class MonitorManagerImpl$6$2 extends FlowDoneHandler {
   final  MonitorManagerImpl$6 outer;
    private  final FlowTrigger trigger;

    MonitorManagerImpl$6$2(MonitorManagerImpl$6 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        // The thread-context after-advice runs once construction has set the outer handler and
        // trigger.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new MonitorManagerImpl$6$2$AjcClosure1(new Object[]{this, data}));
    }

    /**
     * The data map is ignored; advancing the flow is the body's only effect.
     */
    final static void handle_aroundBody0(MonitorManagerImpl$6$2 self, Map data) {
        self.trigger.next();
    }
}
