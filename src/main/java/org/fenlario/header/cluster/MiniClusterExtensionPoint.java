/*
 * Callback given the new cluster's inventory after a mini cluster is created.
 */
package org.fenlario.header.cluster;

public interface MiniClusterExtensionPoint {
    void afterCreateMiniCluster(ClusterInventory inventory);
}
