// Stand-in for the host's connection statuses of a host.
package org.fenlario.header.host;

public enum HostStatus {
    Connecting,
    Connected,
    Disconnected
}
