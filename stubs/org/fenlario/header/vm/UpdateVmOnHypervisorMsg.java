// Stand-in for the host's message that asks a hypervisor host to act on a VM (UpdateVmOnHypervisorMsg).
package org.fenlario.header.vm;

import org.fenlario.header.host.HostMessage;
import org.fenlario.header.message.NeedReplyMessage;

public class UpdateVmOnHypervisorMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private UpdateVmInstanceSpec spec;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public UpdateVmInstanceSpec getSpec() {
        return spec;
    }

    public void setSpec(UpdateVmInstanceSpec spec) {
        this.spec = spec;
    }
}
