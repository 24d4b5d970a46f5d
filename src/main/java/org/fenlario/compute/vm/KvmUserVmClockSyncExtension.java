/*
 * Finds, for one host, the VMs whose guest clock is synced periodically and the interval for each.
 * A VM's own resource config is used first, and the global config fills in for any VM without one.
 * Only running VMs on that host are considered.
 */
package org.fenlario.compute.vm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.resourceconfig.ResourceConfigVO;
import org.fenlario.resourceconfig.ResourceConfigVO_;

/**
 * Works out which VMs of a host have their guest clock synced periodically, and how often.
 */
public class KvmUserVmClockSyncExtension {
    /**
     * The running VMs of the host whose sync interval, their own or the global one, is not 0.
     */
    public static Map<String, Integer> buildNeedSyncVmMap(String hostUuid) {
        // Map of VM uuid to sync interval in seconds; a VM that is not synced is left out rather
        // than given a special value.
        Map<String, Integer> result = new HashMap<>();
        // Only VMs on this host in the Running state are selected; stopped VMs and VMs on other
        // hosts never appear in the result.
        List<String> vmUuids = Q.New(VmInstanceVO.class).select(org.fenlario.header.vo.ResourceVO_.uuid)
                .eq(VmInstanceAO_.hostUuid, hostUuid).eq(VmInstanceAO_.state, VmInstanceState.Running).listValues();
        // With no running VMs the empty map is returned at once, so neither config is read and no
        // IN query runs on an empty list.
        if (vmUuids.isEmpty()) {
            return result;
        }
        Integer globalInterval = MevocoVmGlobalConfig.VM_CLOCK_SYNC_INTERVAL_IN_SECONDS.value(Integer.class);
        Map<String, Integer> own = new HashMap<>();
        for (ResourceConfigVO rc : Q.New(ResourceConfigVO.class)
                .eq(ResourceConfigVO_.name, MevocoVmGlobalConfig.VM_CLOCK_SYNC_INTERVAL_IN_SECONDS.getName())
                .in(ResourceConfigVO_.resourceUuid, vmUuids).<ResourceConfigVO>list()) {
            // Resource config values are stored as strings; one that is not an integer makes
            // Integer.valueOf throw and fails the whole call.
            own.put(rc.getResourceUuid(), Integer.valueOf(rc.getValue()));
        }
        for (String vmUuid : vmUuids) {
            // A VM's own value takes precedence over the global one. For example, with a global
            // value of 300, a VM with no own row gets 300, and a VM whose own value equals
            // DISABLE_VM_CLOCK_SYNC is left out even though the global value is not the disable
            // value.
            Integer interval = own.getOrDefault(vmUuid, globalInterval);
            if (interval != null && !VmClockSyncConstant.DISABLE_VM_CLOCK_SYNC.equals(interval)) {
                result.put(vmUuid, interval);
            }
        }
        return result;
    }
}
