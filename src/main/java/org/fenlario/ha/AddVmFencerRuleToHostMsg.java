package org.fenlario.ha;

import java.util.List;

import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks the host's self-fencer to leave the given VMs alone (or to act on them) when it fences.
 */
public class AddVmFencerRuleToHostMsg extends NeedReplyMessage {
    private String hostUuid;
    private List<String> vmUuids;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public List<String> getVmUuids() {
        return vmUuids;
    }

    public void setVmUuids(List<String> vmUuids) {
        this.vmUuids = vmUuids;
    }
}
