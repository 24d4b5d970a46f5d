package org.fenlario.header.host;

import java.util.List;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * Sets the service types that a bonding of a host carries on one VLAN (0 or none: untagged), on the host's agent and in the records.
 */
public class SetServiceTypeOnHostNetworkBondingMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String bondingUuid;
    private Integer vlanId;
    private List<String> serviceType;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getBondingUuid() {
        return bondingUuid;
    }

    public void setBondingUuid(String bondingUuid) {
        this.bondingUuid = bondingUuid;
    }

    public Integer getVlanId() {
        return vlanId;
    }

    public void setVlanId(Integer vlanId) {
        this.vlanId = vlanId;
    }

    public List<String> getServiceType() {
        return serviceType;
    }

    public void setServiceType(List<String> serviceType) {
        this.serviceType = serviceType;
    }
}
