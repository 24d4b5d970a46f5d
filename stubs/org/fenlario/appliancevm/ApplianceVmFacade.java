// Stand-in for the host's appliance VM facade: the bootstrap information handed to a new appliance VM.
package org.fenlario.appliancevm;

import java.util.Map;
import org.fenlario.header.vm.VmInstanceSpec;

public interface ApplianceVmFacade {
    Map<String, Object> prepareBootstrapInformation(VmInstanceSpec spec);
}
