// Stand-in for the host's interface of messages that the bus routes to a host by its uuid.
package org.fenlario.header.host;

public interface HostMessage {
    String getHostUuid();
}
