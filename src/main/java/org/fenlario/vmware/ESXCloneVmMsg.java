package org.fenlario.vmware;

import org.fenlario.header.host.HostMessage;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.VmInstanceSpec;

/**
 * Asks an ESX host to clone the VM described by the spec's CloneVmOnHypervisorMsg onto itself.
 */
public class ESXCloneVmMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private VmInstanceSpec vmSpec;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public VmInstanceSpec getVmSpec() {
        return vmSpec;
    }

    public void setVmSpec(VmInstanceSpec vmSpec) {
        this.vmSpec = vmSpec;
    }
}
