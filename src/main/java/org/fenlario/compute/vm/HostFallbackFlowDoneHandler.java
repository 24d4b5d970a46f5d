/*
 * Runs when a workflow for one VM finishes. It reloads the VM row and fails the completion if the
 * row is gone. If the VM has neither a current nor a last host, it records a last host: the
 * hostUuid given to the constructor, or else one Enabled and Connected host found in clusterUuid.
 * It then returns the VM's inventory through the completion.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.HostVO_;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;

class HostFallbackFlowDoneHandler extends FlowDoneHandler {
    private final MevocoVmManagerImpl manager;
    private final String vmUuid;
    private final ReturnValueCompletion<VmInstanceInventory> completion;
    /**
     * Preferred host; when null, the cluster query picks one.
     */
    private final String hostUuid;
    private final String clusterUuid;

    HostFallbackFlowDoneHandler(MevocoVmManagerImpl manager, String vmUuid, AsyncBackup __outer_vm_backup, AsyncBackup[] __captured_backups, ReturnValueCompletion<VmInstanceInventory> completion, String hostUuid, String clusterUuid) {
        super(__outer_vm_backup, __captured_backups);
        this.manager = manager;
        this.vmUuid = vmUuid;
        this.completion = completion;
        this.hostUuid = hostUuid;
        this.clusterUuid = clusterUuid;
    }

    @Override
    public void handle(Map data) {
        // findByUuid returns null if the row was deleted
        // concurrently after it was persisted.
        VmInstanceVO resultVm = manager.dbf.findByUuid(vmUuid, VmInstanceVO.class);
        if (resultVm == null) {
            // Fails the completion instead of building an inventory from a null row, and returns
            // so success is not also called.
            completion.fail(Platform.operr(
                    "vm[uuid:%s] disappeared after persist"
                            + " (concurrent deletion?)", vmUuid));
            return;
        }

        // Only a VM with no host and no last host is touched; any VM with either one is returned
        // unchanged.
        if (resultVm.getHostUuid() == null
                && resultVm.getLastHostUuid() == null) {
            String effectiveHostUuid = hostUuid;
            // limit(1) with no ordering takes whichever matching host the query returns first.
            if (effectiveHostUuid == null) {
                // Fall back to any Enabled+Connected host in the cluster.
                effectiveHostUuid = Q.New(HostVO.class)
                        .select(HostVO_.uuid)
                        .eq(HostVO_.clusterUuid, clusterUuid)
                        .eq(HostVO_.state, HostState.Enabled)
                        .eq(HostVO_.status, HostStatus.Connected)
                        .limit(1)
                        .findValue();
            }
            // If no host qualifies, the VM stays without a last host and is still reported as a
            // success.
            if (effectiveHostUuid != null) {
                resultVm.setLastHostUuid(effectiveHostUuid);
                // The row is written only when a last host was assigned here.
                manager.dbf.update(resultVm);
            }
        }
        completion.success(VmInstanceInventory.valueOf(resultVm));
    }
}
