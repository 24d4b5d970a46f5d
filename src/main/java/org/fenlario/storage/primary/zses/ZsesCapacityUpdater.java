package org.fenlario.storage.primary.zses;

import org.fenlario.core.db.SQL;
import org.fenlario.storage.primary.PrimaryStorageCapacityUpdater;

/**
 * Keeps the physical capacity that a host's storage agent reports in the host's record of the
 * storage, and the storage's physical capacity as the sum over its hosts.
 */
public class ZsesCapacityUpdater {
    public void updatePhysicalCapacityByKvmAgentResponse(String psUuid, String hostUuid, ZsesKvmBackend.AgentResponse rsp) {
        SQL.New("update LocalStorageHostRefVO ref set ref.totalPhysicalCapacity = :total, ref.availablePhysicalCapacity = :avail" +
                " where ref.primaryStorageUuid = :psUuid and ref.hostUuid = :hostUuid")
                .param("total", rsp.getTotalCapacity()).param("avail", rsp.getAvailableCapacity())
                .param("psUuid", psUuid).param("hostUuid", hostUuid).execute();
        Object[] sums = SQL.New("select sum(ref.totalPhysicalCapacity), sum(ref.availablePhysicalCapacity) from LocalStorageHostRefVO ref" +
                " where ref.primaryStorageUuid = :psUuid", Object[].class).param("psUuid", psUuid).find();
        new PrimaryStorageCapacityUpdater(psUuid).run(cap -> {
            cap.setTotalPhysicalCapacity(sums[0] == null ? 0 : ((Number) sums[0]).longValue());
            cap.setAvailablePhysicalCapacity(sums[1] == null ? 0 : ((Number) sums[1]).longValue());
            return cap;
        });
    }
}
