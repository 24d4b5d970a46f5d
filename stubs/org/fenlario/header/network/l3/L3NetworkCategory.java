// Stand-in for the host's category of an L3 network.
package org.fenlario.header.network.l3;

public enum L3NetworkCategory {
    Public,
    Private,
    System
}
