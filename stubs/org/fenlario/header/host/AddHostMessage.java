// Stand-in for the host's common interface of the messages that add a host.
package org.fenlario.header.host;

public interface AddHostMessage {
    String getName();

    String getDescription();

    String getManagementIp();

    String getClusterUuid();

    String getResourceUuid();
}
