package org.fenlario.vmware;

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

    /**
     * Publishes a DELETE_RESOURCE_ERROR carrying the flow's details, with the original error kept
     * as its cause.
     */
    public void handle(ErrorCode errCode, Map data) {
        evt.setError(Platform.err(SysErrors.DELETE_RESOURCE_ERROR, errCode.getDetails()).withCause(errCode));
        cluster.bus.publish(evt);
    }
}
