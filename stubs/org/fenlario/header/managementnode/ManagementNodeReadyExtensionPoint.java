// Stand-in for the host's ManagementNodeReadyExtensionPoint: called once the management node has
// started all components and services.
package org.fenlario.header.managementnode;

public interface ManagementNodeReadyExtensionPoint {
    void managementNodeReady();
}
