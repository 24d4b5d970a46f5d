/*
 * Flow step that loads the UUIDs of every trigger targeting one resource and runs a nested chain
 * with one deletion step per trigger, in the order the query returned them. The nested chain's
 * done and error handlers receive the outer flow trigger, so the outer flow only moves on or fails
 * once all deletions have finished or one has failed.
 */
package org.fenlario.monitoring;

import java.util.List;
import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

/**
 * Flow step that deletes, one after another, the triggers watching a resource.
 */
class MonitorManagerImpl$6 extends NoRollbackFlow {
    String __name__ = "delete-monitor-triggers";

    /**
     * Read by each per-trigger step to reach the bus.
     */
    final MonitorManagerImpl manager;
    private final String resourceUuid;

    MonitorManagerImpl$6(MonitorManagerImpl manager, String resourceUuid) {
        this.manager = manager;
        this.resourceUuid = resourceUuid;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        List<String> uuids = Q.New(MonitorTriggerVO.class).select(MonitorTriggerVO_.uuid)
                .eq(MonitorTriggerVO_.targetResourceUuid, resourceUuid).listValues();
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-monitor-triggers-of-%s", resourceUuid));
        for (String uuid : uuids) {
            chain.then(new MonitorManagerImpl$6$1(this, uuid));
        }
        // A resource with no triggers yields a chain with no steps; this lets such a chain still
        // run and reach its done handler.
        chain.allowEmptyFlow();
        chain.done(new MonitorManagerImpl$6$2(this, trigger, new AsyncBackup[]{}, trigger));
        // The first failed deletion routes here instead of to the done handler.
        chain.error(new MonitorManagerImpl$6$3(this, trigger, new AsyncBackup[]{}, trigger));
        chain.start();
    }
}
