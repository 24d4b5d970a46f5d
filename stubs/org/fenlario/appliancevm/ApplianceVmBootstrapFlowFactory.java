// Stand-in for the host's factory of the flow that hands bootstrap information to an appliance VM of one hypervisor type.
package org.fenlario.appliancevm;

import org.fenlario.header.core.workflow.Flow;

public interface ApplianceVmBootstrapFlowFactory {
    String getHypervisorTypeForApplianceVmBootstrapFlow();

    Flow createApplianceVmBootstrapInfoFlow();
}
