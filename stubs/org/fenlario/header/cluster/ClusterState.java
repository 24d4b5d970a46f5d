// Stand-in for the host's administrative state of a cluster.
package org.fenlario.header.cluster;

public enum ClusterState {
    Enabled,
    Disabled
}
