// Stand-in for the host's message deleting a cluster.

package org.fenlario.header.cluster;

import org.fenlario.header.message.NeedReplyMessage;

public class ClusterDeletionMsg extends NeedReplyMessage {
    private String clusterUuid;
    private boolean forceDelete;

    public String getClusterUuid() {
        return clusterUuid;
    }

    public void setClusterUuid(String clusterUuid) {
        this.clusterUuid = clusterUuid;
    }

    public boolean isForceDelete() {
        return forceDelete;
    }

    public void setForceDelete(boolean forceDelete) {
        this.forceDelete = forceDelete;
    }
}
