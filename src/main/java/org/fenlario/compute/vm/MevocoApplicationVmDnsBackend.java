/*
 * Keeps MevocoVmDnsBackend behaviour and only reports "MevocoVm" as its VM instance type.
 */
package org.fenlario.compute.vm;

public class MevocoApplicationVmDnsBackend extends MevocoVmDnsBackend {
    @Override
    public String getVmInstanceType() {
        return "MevocoVm";
    }
}
