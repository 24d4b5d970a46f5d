package org.fenlario.header.host;

import java.util.List;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * Sets the service types that a interface of a host carries on one VLAN (0 or none: untagged), on the host's agent and in the records.
 */
public class SetServiceTypeOnHostNetworkInterfaceMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String interfaceUuid;
    private Integer vlanId;
    private List<String> serviceType;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getInterfaceUuid() {
        return interfaceUuid;
    }

    public void setInterfaceUuid(String interfaceUuid) {
        this.interfaceUuid = interfaceUuid;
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
