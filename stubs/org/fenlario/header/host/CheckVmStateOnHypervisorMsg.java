// Stand-in for the host's message that asks a host for the states of some VMs.
package org.fenlario.header.host;

import java.util.List;
import org.fenlario.header.message.NeedReplyMessage;

public class CheckVmStateOnHypervisorMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private List<String> vmInstanceUuids;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public List<String> getVmInstanceUuids() {
        return vmInstanceUuids;
    }

    public void setVmInstanceUuids(List<String> vmInstanceUuids) {
        this.vmInstanceUuids = vmInstanceUuids;
    }
}
