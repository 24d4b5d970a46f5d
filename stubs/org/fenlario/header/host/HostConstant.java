// Stand-in for the host's host-service constants.
package org.fenlario.header.host;

public interface HostConstant {
    String SERVICE_ID = "host";
}
