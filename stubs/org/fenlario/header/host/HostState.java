// Stand-in for the host's administrative states of a host.
package org.fenlario.header.host;

public enum HostState {
    Enabled,
    Disabled,
    PreMaintenance,
    Maintenance
}
