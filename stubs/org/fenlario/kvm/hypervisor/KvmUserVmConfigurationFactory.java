// Stand-in for the host's factory of the hypervisor configuration of the user VMs of one VM type.
package org.fenlario.kvm.hypervisor;

public class KvmUserVmConfigurationFactory {
    public String getVmInstanceType() {
        return "UserVm";
    }
}
