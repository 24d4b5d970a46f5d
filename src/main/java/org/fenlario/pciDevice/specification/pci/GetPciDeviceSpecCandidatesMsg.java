package org.fenlario.pciDevice.specification.pci;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Lists the enabled PCI specs that devices of a host or of a cluster's hosts match.
 */
public class GetPciDeviceSpecCandidatesMsg extends NeedReplyMessage {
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
