// Stand-in for the host's members of one security group to set on hosts.
package org.fenlario.network.securitygroup;

public class SecurityGroupMembersTO {
    private String securityGroupUuid;
    private java.util.List<String> securityGroupVmIps;

    public String getSecurityGroupUuid() {
        return securityGroupUuid;
    }

    public void setSecurityGroupUuid(String securityGroupUuid) {
        this.securityGroupUuid = securityGroupUuid;
    }

    public java.util.List<String> getSecurityGroupVmIps() {
        return securityGroupVmIps;
    }

    public void setSecurityGroupVmIps(java.util.List<String> securityGroupVmIps) {
        this.securityGroupVmIps = securityGroupVmIps;
    }
}
