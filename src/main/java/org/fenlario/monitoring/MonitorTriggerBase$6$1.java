/*
 * Workflow step named delete-old-trigger that deletes a previously saved MonitorTriggerInventory
 * through the owning MonitorTriggerBase and reports back to the flow through a completion.
 */
package org.fenlario.monitoring;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class MonitorTriggerBase$6$1 extends NoRollbackFlow {
    MonitorTriggerBase$6$1(MonitorTriggerBase$6 monitortriggerbase$6, boolean b, MonitorTriggerInventory old) {
        this.outer=monitortriggerbase$6;
        this.old=old;
        
        // the flow runs only when the flag is set
        if (b)
            this.__skip__=false;
        else
            this.__skip__=true;
    }
    
    String __name__ = "delete-old-trigger";
    Boolean __skip__;
    
    final MonitorTriggerBase$6 outer;
    
    private final MonitorTriggerInventory old;
    
    public void run(FlowTrigger flowtrigger, Map map) {
        // The FlowTrigger is passed as both parent backup and target, so the flow advances from
        // the delete completion rather than when run returns.
        outer.monitorTriggerBase.delete(old, new MonitorTriggerBase$6$1$1(this, flowtrigger, new AsyncBackup[]{}, flowtrigger));
    }
}
