/*
 * Carries the host uuid and the VM uuids whose fencer rules are to be removed there. As a
 * NeedReplyMessage, its sender expects a reply.
 */
package org.fenlario.ha;

import java.util.List;

import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * Drops the VM rules added by AddVmFencerRuleToHostMsg from the host's self-fencer.
 */
public class RemoveVmFencerRuleFromHostMsg extends NeedReplyMessage {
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
