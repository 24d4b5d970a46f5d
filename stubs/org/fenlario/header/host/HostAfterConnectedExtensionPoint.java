// Stand-in for the host's extension point called after a host got connected.
package org.fenlario.header.host;

public interface HostAfterConnectedExtensionPoint {
    void afterHostConnected(HostInventory host);
}
