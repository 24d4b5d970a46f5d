/*
 * Recomputes capacity in two independent passes. calculateTotalCapacity copies summed host totals
 * onto the primary storage. calculateByPrimaryStorageUuid rewrites each host's available capacity,
 * then sets the storage's available capacity to their sum.
 */
package org.fenlario.storage.primary.zses;

import java.util.List;

import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.storage.primary.PrimaryStorageCapacityUpdater;
import org.fenlario.storage.primary.local.LocalStorageHostRefVO;
import org.fenlario.storage.primary.local.LocalStorageHostRefVO_;

/**
 * Recalculates a ZSES primary storage's capacity from its hosts' records: the totals are the sums
 * over the hosts, and what is available on a host is its total less the sizes of the resources it
 * keeps.
 */
public class ZsesStorageCapacityRecalculator {
    public void calculateTotalCapacity(String psUuid) {
        // Returns one aggregate row; with no host records the sums come back null, and longOf
        // turns them into 0.
        Object[] sums = SQL.New("select sum(ref.totalCapacity), sum(ref.totalPhysicalCapacity), sum(ref.availablePhysicalCapacity)" +
                " from LocalStorageHostRefVO ref where ref.primaryStorageUuid = :psUuid", Object[].class).param("psUuid", psUuid).find();
        new PrimaryStorageCapacityUpdater(psUuid).run(cap -> {
            cap.setTotalCapacity(longOf(sums[0]));
            cap.setTotalPhysicalCapacity(longOf(sums[1]));
            cap.setAvailablePhysicalCapacity(longOf(sums[2]));
            return cap;
        });
    }

    public void calculateByPrimaryStorageUuid(String psUuid) {
        List<LocalStorageHostRefVO> refs = Q.New(LocalStorageHostRefVO.class).eq(LocalStorageHostRefVO_.primaryStorageUuid, psUuid).list();
        long avail = 0;
        for (LocalStorageHostRefVO ref : refs) {
            Object used = SQL.New("select sum(r.size) from LocalStorageResourceRefVO r where r.primaryStorageUuid = :psUuid and r.hostUuid = :hostUuid", Object.class)
                    .param("psUuid", psUuid).param("hostUuid", ref.getHostUuid()).find();
            // Example: a host with total 100 and resources of sizes 30 and 20 gets 50. A host with
            // no resources keeps its full total. The result can go below zero if the sizes exceed
            // the total.
            long hostAvail = ref.getTotalCapacity() - longOf(used);
            SQL.New("update LocalStorageHostRefVO ref set ref.availableCapacity = :avail where ref.primaryStorageUuid = :psUuid and ref.hostUuid = :hostUuid")
                    .param("avail", hostAvail).param("psUuid", psUuid).param("hostUuid", ref.getHostUuid()).execute();
            avail += hostAvail;
        }
        // Copied into a final local so the lambda can capture it.
        long total = avail;
        new PrimaryStorageCapacityUpdater(psUuid).run(cap -> {
            cap.setAvailableCapacity(total);
            return cap;
        });
    }

    private static long longOf(Object o) {
        // Accepts any Number type the query returns and counts null as zero.
        return o == null ? 0 : ((Number) o).longValue();
    }
}
