/*
 * Error handler for the cluster-deletion flow chain. After the thread-context and AsyncBackup
 * advice, handle_aroundBody0 sets the error on the API event and publishes it, so the caller gets
 * a reply on failure too.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.aspect.AsyncBackupAspect;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.cluster.APIDeleteClusterEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.SysErrors;

class VCenterCluster$5 extends FlowErrorHandler {
    final VCenterCluster cluster;

    private final APIDeleteClusterEvent evt;

    VCenterCluster$5(VCenterCluster cluster, AsyncBackup backup, AsyncBackup[] backups, APIDeleteClusterEvent event) {
        super(backup, backups);
        this.cluster = cluster;
        evt = event;
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new VCenterCluster$5$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(VCenterCluster$5 handler, ErrorCode errCode, Map data) {
        // Wraps the flow error as DELETE_RESOURCE_ERROR with the same details as its message, and
        // keeps the original error attached as the cause.
        handler.evt.setError(Platform.err(SysErrors.DELETE_RESOURCE_ERROR, errCode.getDetails()).withCause(errCode));
        handler.cluster.bus.publish(handler.evt);
    }
}
