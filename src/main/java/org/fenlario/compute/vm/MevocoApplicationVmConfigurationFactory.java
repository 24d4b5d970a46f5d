/*
 * Keeps all other behaviour of KvmUserVmConfigurationFactory and only reports "MevocoVm" as its VM
 * instance type.
 */
package org.fenlario.compute.vm;

import org.fenlario.kvm.hypervisor.KvmUserVmConfigurationFactory;

public class MevocoApplicationVmConfigurationFactory extends KvmUserVmConfigurationFactory {
    @Override
    public String getVmInstanceType() {
        return "MevocoVm";
    }
}
