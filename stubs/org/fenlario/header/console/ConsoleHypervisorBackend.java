// Stand-in for the host's backend that builds the console address of VMs of one hypervisor type.
package org.fenlario.header.console;

import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.vm.VmInstanceInventory;

public interface ConsoleHypervisorBackend {
    HypervisorType getConsoleBackendHypervisorType();

    void generateConsoleUrl(VmInstanceInventory vm, ReturnValueCompletion<ConsoleUrl> completion);
}
