package org.fenlario.compute.host;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.header.host.HostMessage;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.sriov.EthernetVfStatus;

/**
 * Asks a host for one VF of each L3 network of a VM (l3PciDeviceMap may name the physical
 * function to take it from), all or nothing; the reply is a ReserveHostPciDeviceReply.
 */
public class ReserveEthernetVfMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String vmUuid;
    private List<String> l3Uuids;
    private Map<String, String> l3PciDeviceMap = new HashMap<>();
    private boolean releaseOldVf;
    private EthernetVfStatus status = EthernetVfStatus.Reserved;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getVmUuid() {
        return vmUuid;
    }

    public void setVmUuid(String vmUuid) {
        this.vmUuid = vmUuid;
    }

    public List<String> getL3Uuids() {
        return l3Uuids;
    }

    public void setL3Uuids(List<String> l3Uuids) {
        this.l3Uuids = l3Uuids;
    }

    public Map<String, String> getL3PciDeviceMap() {
        return l3PciDeviceMap;
    }

    public boolean isReleaseOldVf() {
        return releaseOldVf;
    }

    public void setReleaseOldVf(boolean releaseOldVf) {
        this.releaseOldVf = releaseOldVf;
    }

    public EthernetVfStatus getStatus() {
        return status;
    }

    public void setStatus(EthernetVfStatus status) {
        this.status = status;
    }
}
