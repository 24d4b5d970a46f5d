// Stand-in for the host's primary storage over-provisioning manager: the ratio by which the
// capacity of primary storages is over-provisioned, one global ratio with per-storage overrides.
package org.fenlario.header.storage.primary;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PrimaryStorageOverProvisioningManager {
    private volatile double globalRatio = 1.0;
    private final Map<String, Double> ratios = new ConcurrentHashMap<>();

    public void setGlobalRatio(double ratio) {
        globalRatio = ratio;
    }

    public double getGlobalRatio() {
        return globalRatio;
    }

    public void setRatio(String primaryStorageUuid, double ratio) {
        ratios.put(primaryStorageUuid, ratio);
    }

    public double getRatio(String primaryStorageUuid) {
        return ratios.getOrDefault(primaryStorageUuid, globalRatio);
    }

    /**
     * The capacity a size takes on the storage: size divided by the storage's ratio.
     */
    public long calculateByRatio(String primaryStorageUuid, long size) {
        return Math.round(size / getRatio(primaryStorageUuid));
    }
}
