/*
 * Success handler for the cluster-deletion flow chain. handle first runs a thread-context
 * before-advice, then hands a closure over itself and the data map to the AsyncBackup
 * around-advice; the work itself is in handle_aroundBody0. That body starts a full asynchronous
 * "deletion.cleanup" cascade for the deleted cluster and ignores its outcome through a
 * NopeCompletion. It then publishes the API event at once, without waiting for the cleanup.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.aspect.AsyncBackupAspect;
import java.util.List;
import java.util.Map;

import org.fenlario.header.cluster.APIDeleteClusterEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class VCenterCluster$4 extends FlowDoneHandler {
    final VCenterCluster cluster;

    private final String issuer;
    /**
     * The deleted cluster's inventory list, used as the cascade context for the cleanup.
     */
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

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new VCenterCluster$4$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(VCenterCluster$4 handler, Map data) {
        handler.cluster.casf.asyncCascadeFull("deletion.cleanup", handler.issuer, handler.ctx,
                new NopeCompletion());

        handler.cluster.bus.publish(handler.evt);
    }
}
