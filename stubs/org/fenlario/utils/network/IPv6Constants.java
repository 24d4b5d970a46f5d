// Stand-in for the host's IPv6Constants: IP version numbers.
package org.fenlario.utils.network;

public interface IPv6Constants {
    int IPv4 = 4;
    int IPv6 = 6;
}
