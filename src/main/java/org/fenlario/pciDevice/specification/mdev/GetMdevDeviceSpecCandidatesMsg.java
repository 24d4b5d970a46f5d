package org.fenlario.pciDevice.specification.mdev;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Lists the enabled mdev specs that PCI devices of a host or of a cluster's hosts can serve.
 */
public class GetMdevDeviceSpecCandidatesMsg extends NeedReplyMessage {
    private String hostUuid;
    private String clusterUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getClusterUuid() {
        return clusterUuid;
    }

    public void setClusterUuid(String clusterUuid) {
        this.clusterUuid = clusterUuid;
    }
}
