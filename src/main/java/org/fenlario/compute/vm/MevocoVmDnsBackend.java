package org.fenlario.compute.vm;

/**
 * DNS settings backend of user VMs.
 */
public class MevocoVmDnsBackend implements VmDnsBackend {
    @Override
    public String getVmInstanceType() {
        return "UserVm";
    }
}
