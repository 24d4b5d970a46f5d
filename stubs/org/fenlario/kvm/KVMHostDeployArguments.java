// Stand-in for the host's arguments given to the deploy script of a KVM host.

package org.fenlario.kvm;

public class KVMHostDeployArguments {
    private String qemuConfig;

    public String getQemuConfig() {
        return qemuConfig;
    }

    public void setQemuConfig(String qemuConfig) {
        this.qemuConfig = qemuConfig;
    }
}
