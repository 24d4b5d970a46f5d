/*
 * Pairs the hypervisor type string "ESX" with a factory method that returns a new
 * ApplianceVmEsxBootstrapFlow on every call.
 */
package org.fenlario.vmware;

import org.fenlario.appliancevm.ApplianceVmBootstrapFlowFactory;
import org.fenlario.header.core.workflow.Flow;

public class ApplianceVmEsxBootstrapFlowFactory implements ApplianceVmBootstrapFlowFactory {
    @Override
    public String getHypervisorTypeForApplianceVmBootstrapFlow() {
        return "ESX";
    }

    @Override
    public Flow createApplianceVmBootstrapInfoFlow() { return new ApplianceVmEsxBootstrapFlow(); }
}
