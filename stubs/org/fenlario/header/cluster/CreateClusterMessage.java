// Stand-in for the host's common interface of the messages that create a cluster.
package org.fenlario.header.cluster;

public interface CreateClusterMessage {
    String getClusterName();

    String getZoneUuid();

    String getHypervisorType();

    String getType();

    String getDescription();
}
