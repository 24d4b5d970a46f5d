/*
 * Copies host CPU entities into serializable snapshots for replies. valueOf reads each of the six
 * columns once, and the collection form keeps the source's iteration order; only processor number
 * and model name have getters.
 */
package org.fenlario.header.host;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HostPhysicalCpuInventory implements Serializable {
    private String uuid;
    private String hostUuid;
    /**
     * Kept as the stored String, not parsed as a number.
     */
    private String cpuProcessorNum;
    private String cpuModelName;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public static HostPhysicalCpuInventory valueOf(HostPhysicalCpuVO vo) {
        HostPhysicalCpuInventory inv = new HostPhysicalCpuInventory();
        inv.uuid = vo.getUuid();
        inv.hostUuid = vo.getHostUuid();
        inv.cpuProcessorNum = vo.getCpuProcessorNum();
        inv.cpuModelName = vo.getCpuModelName();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    /**
     * Empty input gives an empty list; each element goes through the single-entity valueOf.
     */
    public static List<HostPhysicalCpuInventory> valueOf(Collection<HostPhysicalCpuVO> vos) {
        List<HostPhysicalCpuInventory> invs = new ArrayList<>();
        for (HostPhysicalCpuVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getCpuProcessorNum() {
        return cpuProcessorNum;
    }

    public String getCpuModelName() {
        return cpuModelName;
    }
}
