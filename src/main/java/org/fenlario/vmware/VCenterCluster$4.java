package org.fenlario.vmware;

import java.util.List;
import java.util.Map;

import org.fenlario.header.cluster.APIDeleteClusterEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

/**
 * Runs only after every deletion flow in the chain has succeeded.
 */
class VCenterCluster$4 extends FlowDoneHandler {
    final VCenterCluster cluster;

    private final String issuer;
    private final List ctx;
    private final APIDeleteClusterEvent evt;

    VCenterCluster$4(VCenterCluster cluster, AsyncBackup backup, AsyncBackup[] backups, String s, List list,
            APIDeleteClusterEvent event) {
        super(backup, backups);
        this.cluster = cluster;
        issuer = s;
        ctx = list;
        evt = event;
    }

    /**
     * Starts the cleanup cascade without waiting for it, since its completion does nothing, then
     * publishes success. A cleanup failure never reaches the caller.
     */
    public void handle(Map data) {
        cluster.casf.asyncCascadeFull("deletion.cleanup", issuer, ctx,
                new NopeCompletion());

        cluster.bus.publish(evt);

    }
}
