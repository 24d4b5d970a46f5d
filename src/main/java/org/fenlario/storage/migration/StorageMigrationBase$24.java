/*
 * Flow step that has the owning class set a cluster and last host for the VM, but only when the
 * destination primary storage is not attached to the VM's current cluster. The check runs in skip,
 * so when the storage is already attached, run is never called.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVolumeMsg;

class StorageMigrationBase$24 extends NoRollbackFlow {
    // read by the flow chain to name this flow
    String __name__;
    final StorageMigrationBase base;
    private final VmInstanceVO vmvo;
    private final PrimaryStorageMigrateVolumeMsg msg;

    public boolean skip(Map data) {
      // Exists query on the cluster-to-storage reference table. For example, cluster C with
      // destination storage P gives true only if a row pairs C with P, and true makes the chain
      // skip this step.
      boolean vmClusterAttached = Q.New(PrimaryStorageClusterRefVO.class).eq(PrimaryStorageClusterRefVO_.clusterUuid, this.vmvo.getClusterUuid()).eq(PrimaryStorageClusterRefVO_.primaryStorageUuid, this.msg.getDstPrimaryStorageUuid()).isExists();

      return vmClusterAttached;
    }

    public void run(FlowTrigger trigger, Map data) {
      // run does not call next itself; it passes the trigger to setClusterAndLastHost together
      // with the VM's UUID.
      this.base.setClusterAndLastHost(trigger, this.vmvo.getUuid());
    }

    StorageMigrationBase$24(StorageMigrationBase base, VmInstanceVO vmvo, PrimaryStorageMigrateVolumeMsg msg) {
      this.__name__ = "set-dryrun-cluster-lasthost-for-vm";
      this.base = base;
      this.vmvo = vmvo;
      this.msg = msg;
    }
  }
