// Stand-in for the host's state of an L3 network.
package org.fenlario.header.network.l3;

public enum L3NetworkState {
    Enabled,
    Disabled
}
