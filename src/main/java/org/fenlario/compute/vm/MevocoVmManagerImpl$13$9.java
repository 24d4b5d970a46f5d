/*
 * Turns the end of a registration flow chain into its reported result. It loads the VM saved under
 * the chain's shared uuid and fails if the record is gone. A VM with no host record of either kind
 * first gets a last host saved to the database. It then reports an inventory built from that same
 * record.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;

/**
 * Finishes a registration by reporting the persisted VM. A VM with neither a current nor a last
 * host gets a last host first: the host asked for, else an enabled and connected host of the
 * cluster.
 */
class MevocoVmManagerImpl$13$9 extends FlowDoneHandler {
    /**
     * The shared flow state. Its vmUuid names the VM to load, and its manager supplies the
     * database facade.
     */
    final MevocoVmManagerImpl$13 outer;
    private final ReturnValueCompletion completion;
    /**
     * These are the host and cluster the registration was resolved to; either may be null.
     */
    private final String hostUuid;
    private final String clusterUuid;

    MevocoVmManagerImpl$13$9(MevocoVmManagerImpl$13 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, String hostUuid, String clusterUuid) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
        this.hostUuid = hostUuid;
        this.clusterUuid = clusterUuid;
    }

    @Override
    public void handle(Map data) {
        // The lookup goes through the manager's database facade under the uuid the earlier flows
        // registered the VM as.
        VmInstanceVO vm = MevocoVmManagerImpl._access$3(MevocoVmManagerImpl$13._access$0(outer)).findByUuid(outer.vmUuid, VmInstanceVO.class);
        if (vm == null) {
            completion.fail(Platform.operr("vm[uuid:%s] disappeared after persist (concurrent deletion?)", outer.vmUuid));
            return;
        }

        // The fallback is written only when both fields are null, so a VM that already names a
        // current or last host is reported unchanged.
        if (vm.getHostUuid() == null && vm.getLastHostUuid() == null) {
            String fallbackHostUuid = hostUuid;
            if (fallbackHostUuid == null) {
                // This reads at most one host uuid. No order is given, so any enabled, connected
                // host of the cluster may be picked; a null cluster uuid or no such host gives
                // null.
                fallbackHostUuid = Q.New(HostVO.class).select(ResourceVO_.uuid).eq(HostAO_.clusterUuid, clusterUuid)
                        .eq(HostAO_.state, HostState.Enabled).eq(HostAO_.status, HostStatus.Connected).limit(1).findValue();
            }
            // With no host found, the VM is reported without a last host rather than failing.
            if (fallbackHostUuid != null) {
                vm.setLastHostUuid(fallbackHostUuid);
                MevocoVmManagerImpl._access$3(MevocoVmManagerImpl$13._access$0(outer)).update(vm);
            }
        }

        // The inventory comes from the in-memory record, so it carries a last host set just above.
        completion.success(VmInstanceInventory.valueOf(vm));
    }
}
