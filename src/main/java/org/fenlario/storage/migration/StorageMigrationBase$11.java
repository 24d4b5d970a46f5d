package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVmMsg;

// in the specialized case of the vmInstanceVO is offline state, we still
// need set cluster and last host manually
class StorageMigrationBase$11 extends NoRollbackFlow {
    String __name__ = "set-dryrun-cluster-lasthost-for-vm";

    final StorageMigrationBase base;

    private final VmInstanceVO vmInstanceVO;
    private final PrimaryStorageMigrateVmMsg msg;

    StorageMigrationBase$11(StorageMigrationBase arg0, VmInstanceVO vmInstanceVO, PrimaryStorageMigrateVmMsg msg) {
        this.base = arg0;
        this.vmInstanceVO = vmInstanceVO;
        this.msg = msg;
    }

    @Override
    public boolean skip(Map data) {
        // Only VMs in an offline storage-migration state take this flow; all others skip it.
        if (!StorageMigrationBase.offlineStorageVmState.contains(vmInstanceVO.getState()))
            return true;

        // we only need do vm not attached to dst-ps cluster
        String rootDstPs = base.resolveRootDstPs(msg, vmInstanceVO);
        // Without a resolved root destination primary storage there is no cluster to check, so the
        // flow is skipped.
        if (rootDstPs == null) {
            return true;
        }

        // If the VM's cluster already has the destination primary storage attached, cluster and
        // last host need no change and the flow is skipped.
        boolean vmClusterAttached = Q.New(PrimaryStorageClusterRefVO.class)
                .eq(PrimaryStorageClusterRefVO_.clusterUuid, vmInstanceVO.getClusterUuid())
                .eq(PrimaryStorageClusterRefVO_.primaryStorageUuid, rootDstPs)
                .isExists();
        return vmClusterAttached;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // only alter for PS not attached
        base.setClusterAndLastHost(trigger, vmInstanceVO.getUuid());
    }
}
