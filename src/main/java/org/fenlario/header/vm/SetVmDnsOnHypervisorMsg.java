/*
 * Internal request routed by hostUuid through HostMessage. It names a VM on that host and the DNS
 * servers to set inside it.
 */
package org.fenlario.header.vm;

import java.util.List;
import org.fenlario.header.host.HostMessage;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * Sets the DNS servers inside a VM on the host.
 */
public class SetVmDnsOnHypervisorMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String vmInstanceUuid;
    /**
     * Server addresses held as strings; a null or empty list is not rejected here.
     */
    private List<String> dns;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public List<String> getDns() {
        return dns;
    }

    public void setDns(List<String> dns) {
        this.dns = dns;
    }
}
