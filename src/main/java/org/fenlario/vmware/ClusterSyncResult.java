/*
 * Holds the result of a cluster sync as two string sets, new clusters and stale clusters. Both
 * start empty, and the getters return the live sets, so callers can add entries directly.
 */
package org.fenlario.vmware;

import java.util.HashSet;
import java.util.Set;

public class ClusterSyncResult {
    private Set<String> newClusters = new HashSet<>();
    private Set<String> staleClustes = new HashSet<>();

    public Set<String> getNewClusters() {
        return newClusters;
    }

    public void setNewClusters(Set<String> newClusters) {
        this.newClusters = newClusters;
    }

    public Set<String> getStaleClustes() {
        return staleClustes;
    }

    public void setStaleClustes(Set<String> staleClustes) {
        this.staleClustes = staleClustes;
    }
}
