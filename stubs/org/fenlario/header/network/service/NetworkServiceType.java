// Stand-in for the host's network service type: a named type whose string form is its name.
package org.fenlario.header.network.service;

public class NetworkServiceType {
    private final String typeName;

    public NetworkServiceType(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return typeName;
    }

    public static final NetworkServiceType DHCP = new NetworkServiceType("DHCP");
    public static final NetworkServiceType DNS = new NetworkServiceType("DNS");
    public static final NetworkServiceType SNAT = new NetworkServiceType("SNAT");
}
