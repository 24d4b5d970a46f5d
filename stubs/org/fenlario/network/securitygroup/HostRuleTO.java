// Stand-in for the host's security group rules to apply on one host.
package org.fenlario.network.securitygroup;

public class HostRuleTO {
    private String hostUuid;
    private String hypervisorType;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getHypervisorType() {
        return hypervisorType;
    }

    public void setHypervisorType(String hypervisorType) {
        this.hypervisorType = hypervisorType;
    }
}
