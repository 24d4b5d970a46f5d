/*
 * Keeps MevocoVmNicQosConfigBackend behaviour and only reports "MevocoVm" as its VM instance type.
 */
package org.fenlario.compute.vm;

public class MevocoApplicationVmNicQosConfigBackend extends MevocoVmNicQosConfigBackend {
    @Override
    public String getVmInstanceType() {
        return "MevocoVm";
    }
}
