// Stand-in for the host's appliance VM connection status.
package org.fenlario.appliancevm;

public enum ApplianceVmStatus {
    Connecting,
    Connected,
    Disconnected
}
