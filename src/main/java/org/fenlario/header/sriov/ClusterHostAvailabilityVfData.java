/*
 * Holder for a two-level map, from an outer key to inner keys with integer counts. It starts
 * empty, so the getter does not return null unless the setter is given null.
 */
package org.fenlario.header.sriov;

import java.util.HashMap;
import java.util.Map;

public class ClusterHostAvailabilityVfData {
    private Map<String, Map<String, Integer>> clusterHostAvailableVfs = new HashMap<>();

    public Map<String, Map<String, Integer>> getClusterHostAvailableVfs() {
        return clusterHostAvailableVfs;
    }

    public void setClusterHostAvailableVfs(Map<String, Map<String, Integer>> clusterHostAvailableVfs) {
        this.clusterHostAvailableVfs = clusterHostAvailableVfs;
    }
}
