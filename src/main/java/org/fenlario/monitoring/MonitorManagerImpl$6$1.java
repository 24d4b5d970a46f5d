/*
 * One flow step, built per trigger UUID, that sends a deletion message to the monitoring service
 * for that trigger and then either advances the flow or fails it with the reply's error.
 */
package org.fenlario.monitoring;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.message.MessageReply;

/**
 * Flow step that has one trigger delete itself.
 */
class MonitorManagerImpl$6$1 extends NoRollbackFlow {
    String __name__ = "delete-monitor-trigger";

    /**
     * The enclosing step, through which this step reaches the manager's bus.
     */
    final MonitorManagerImpl$6 outer;
    private final String triggerUuid;

    MonitorManagerImpl$6$1(MonitorManagerImpl$6 outer, String triggerUuid) {
        this.outer = outer;
        this.triggerUuid = triggerUuid;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        MonitorTriggerDeletionMsg msg = new MonitorTriggerDeletionMsg();
        msg.setTriggerUuid(triggerUuid);
        // The target service is derived from the trigger UUID, so the message reaches the service
        // instance chosen for that trigger.
        outer.manager.bus.makeTargetServiceIdByResourceUuid(msg, MonitorManagerImpl.SERVICE_ID, triggerUuid);
        outer.manager.bus.send(msg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                // A failed reply stops the chain, so triggers later in the list are not deleted
                // and the chain's error handler runs instead.
                if (reply.isSuccess()) {
                    trigger.next();
                } else {
                    trigger.fail(reply.getError());
                }
            }
        });
    }
}
