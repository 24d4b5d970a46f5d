// Stand-in for the host's ways of powering a host on or off.
package org.fenlario.header.host;

public enum HostPowerManagementMethod {
    AGENT,
    IPMI,
    AUTO
}
