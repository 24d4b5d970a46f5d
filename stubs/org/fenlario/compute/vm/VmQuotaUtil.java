// Stand-in for the host's VM quota helper: what an account's VMs and volumes use, read from the
// records the account owns (AccountResourceRefVO).
package org.fenlario.compute.vm;

import java.util.List;

import org.fenlario.core.db.SQL;

public class VmQuotaUtil {
    /**
     * What the VMs of an account use: all of them, and those running.
     */
    public static class VmQuota {
        public long totalVmNum;
        public long runningVmNum;
        public long runningVmCpuNum;
        public long runningVmMemorySize;
    }

    private static long sum(List<?> values) {
        long total = 0;
        for (Object v : values) {
            total += v == null ? 0 : ((Number) v).longValue();
        }
        return total;
    }

    public long getUsedAllVolumeSize(String accountUuid) {
        return sum(SQL.New("select v.size from VolumeVO v, AccountResourceRefVO r where r.resourceUuid = v.uuid"
                + " and r.accountUuid = :account", Long.class).param("account", accountUuid).list());
    }

    public VmQuota getUsedVmCpuMemory(String accountUuid) {
        VmQuota quota = new VmQuota();
        List<Object[]> vms = SQL.New("select vm.state, vm.cpuNum, vm.memorySize from VmInstanceVO vm, AccountResourceRefVO r"
                + " where r.resourceUuid = vm.uuid and r.accountUuid = :account", Object[].class).param("account", accountUuid).list();
        for (Object[] vm : vms) {
            quota.totalVmNum++;
            if (vm[0] != null && "Running".equals(vm[0].toString())) {
                quota.runningVmNum++;
                quota.runningVmCpuNum += vm[1] == null ? 0 : ((Number) vm[1]).longValue();
                quota.runningVmMemorySize += vm[2] == null ? 0 : ((Number) vm[2]).longValue();
            }
        }
        return quota;
    }

    public long getVmInstanceRootVolumeSize(String vmUuid) {
        return sum(SQL.New("select v.size from VolumeVO v where v.vmInstanceUuid = :vm and v.type = :type", Long.class)
                .param("vm", vmUuid).param("type", org.fenlario.header.volume.VolumeType.Root).list());
    }
}
