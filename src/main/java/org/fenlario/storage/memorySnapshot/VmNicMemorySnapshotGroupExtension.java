/*
 * Archives and restores the NICs of one VM around a memory snapshot. nicsOf loads the VM's current
 * NIC records and is used on both paths. Archiving writes one device address per NIC, holding the
 * NIC inventory as JSON and tagged with the bundle class name. Recovery compares the archived
 * bundles with the NICs the VM has now. It detaches only the extra NICs, through a one-flow chain
 * whose outcome goes to the completion.
 */
package org.fenlario.storage.memorySnapshot;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.ArchiveVmNicBundle;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.header.vm.devices.VmInstanceDeviceManager;
import org.fenlario.utils.gson.JSONObjectUtil;

/**
 * Archives each NIC of a VM as one device-address entry; on recovery, detaches the NICs that the VM
 * has now but that the archived group did not hold.
 */
public class VmNicMemorySnapshotGroupExtension implements MemorySnapshotResourceExtensionPoint {
    @Autowired
    CloudBus bus;
    @Autowired
    private VmInstanceDeviceManager vidm;

    /**
     * Queries the NIC table on each call, so archive and recover each see the rows as they are at
     * that moment.
     */
    private List<VmNicVO> nicsOf(String vmInstanceUuid) {
        return Q.New(VmNicVO.class).eq(VmNicVO_.vmInstanceUuid, vmInstanceUuid).list();
    }

    @Override
    public void archiveDeviceAddressByResources(String vmInstanceUuid, Completion completion) {
        for (VmNicVO nic : nicsOf(vmInstanceUuid)) {
            // The NIC uuid is the key of its address entry. The JSON body is the full NIC
            // inventory wrapped in an ArchiveVmNicBundle, and the stored type name is the same one
            // getArchiveBundleCanonicalName returns.
            vidm.createOrUpdateVmDeviceAddress(nic.getUuid(), null, vmInstanceUuid,
                    JSONObjectUtil.toJsonString(new ArchiveVmNicBundle(VmNicInventory.valueOf(nic))), getArchiveBundleCanonicalName());
        }
        // A VM with no NICs writes nothing and still reports success.
        completion.success();
    }

    @Override
    public String getArchiveBundleCanonicalName() {
        return ArchiveVmNicBundle.class.getCanonicalName();
    }

    @Override
    public void recoverDeviceByAddress(String vmInstanceUuid, String resourceUuid, List<Object> bundles, Completion completion) {
        // Every bundle is cast to ArchiveVmNicBundle, so a bundle of any other class throws
        // ClassCastException before anything is detached.
        Set<String> archivedNicUuids = bundles.stream()
                .map(b -> ((ArchiveVmNicBundle) b).getVmNicInventory().getUuid())
                .collect(Collectors.toSet());
        // Example: archived {a, b} and current {a, b, c} gives [c]. A NIC that was archived but is
        // now gone is not re-added by this method.
        List<String> needToDetachVmNicUuids = nicsOf(vmInstanceUuid).stream()
                .map(VmNicVO::getUuid)
                .filter(uuid -> !archivedNicUuids.contains(uuid))
                .collect(Collectors.toList());
        if (needToDetachVmNicUuids.isEmpty()) {
            completion.success();
            return;
        }

        // The one-flow chain is named after the VM. Its done handler reports success, and its
        // error handler passes the flow's error code to the completion unchanged.
        FlowChainBuilder.newSimpleFlowChain()
                .setName(String.format("recover-vm-nics-of-vm-%s", vmInstanceUuid))
                .then(new DetachVmNicsFlow(this, needToDetachVmNicUuids, vmInstanceUuid))
                .done(new FlowDoneHandler(completion) {
                    @Override
                    public void handle(Map data) {
                        completion.success();
                    }
                })
                .error(new FlowErrorHandler(completion) {
                    @Override
                    public void handle(ErrorCode errCode, Map data) {
                        completion.fail(errCode);
                    }
                })
                .start();
    }

    @Override
    public Class getArchiveBundleClass() {
        return ArchiveVmNicBundle.class;
    }
}
