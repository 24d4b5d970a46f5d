// Stand-in for the host's events that change a host's administrative state.
package org.fenlario.header.host;

public enum HostStateEvent {
    enable,
    disable,
    preMaintain,
    maintain
}
