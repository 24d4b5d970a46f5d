// Stand-in for the host's extension point that adds flows to the connection of a KVM host.
package org.fenlario.kvm;

import org.fenlario.header.core.workflow.Flow;

public interface KVMHostConnectExtensionPoint {
    Flow createKvmHostConnectingFlow(KVMHostConnectedContext context);
}
