// Stand-in for the host's factory of a cluster type.
package org.fenlario.header.cluster;

public interface ClusterFactory {
    ClusterType getType();

    ClusterVO createCluster(ClusterVO vo, CreateClusterMessage msg);

    Cluster getCluster(ClusterVO vo);
}
