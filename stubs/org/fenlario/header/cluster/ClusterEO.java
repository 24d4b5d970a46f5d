// Stand-in for the host's record of a cluster kept after its deletion (the cluster's EO).
package org.fenlario.header.cluster;

public class ClusterEO extends ClusterVO {
}
