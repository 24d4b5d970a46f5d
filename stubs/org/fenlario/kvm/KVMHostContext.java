// Stand-in for the host's context of one KVM host: the host's uuid and the base URL of the agent on
// that host.
package org.fenlario.kvm;

public class KVMHostContext {
    private String baseUrl;
    private String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
