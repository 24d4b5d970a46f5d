// Stand-in for the host's context of one KVM host: the base URL of the agent on that host.
package org.fenlario.kvm;

public class KVMHostContext {
    private String baseUrl;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
