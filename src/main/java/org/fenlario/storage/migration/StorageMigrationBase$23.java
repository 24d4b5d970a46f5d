/*
 * Flow step that tells the VM named in the migration request to apply the volume-migrated state
 * event. The message is routed to the service that owns that VM. The chain moves on only through
 * the reply callback, which calls next whatever the reply says, and this step has no rollback.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.ChangeVmStateMsg;
import org.fenlario.header.vm.VmInstanceStateEvent;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVolumeMsg;

class StorageMigrationBase$23 extends NoRollbackFlow {
    // read by the flow chain to name this flow
    String __name__;
    final StorageMigrationBase base;
    private final PrimaryStorageMigrateVolumeMsg msg;

    public void run(FlowTrigger trigger, Map data) {
      ChangeVmStateMsg cmsg = new ChangeVmStateMsg();
      // The state event is sent in its string form, not as the enum value.
      cmsg.setStateEvent(VmInstanceStateEvent.volumeMigrated.toString());
      cmsg.setVmInstanceUuid(this.msg.getVmInstanceUuid());
      this.base.bus.makeTargetServiceIdByResourceUuid(cmsg, "vmInstance", this.msg.getVmInstanceUuid());
      // The same trigger object is passed as the callback's flow trigger, so its next call resumes
      // this chain.
      this.base.bus.send(cmsg, new StorageMigrationBase$23$1(this, trigger, new AsyncBackup[0], trigger));
    }

    StorageMigrationBase$23(StorageMigrationBase base, PrimaryStorageMigrateVolumeMsg msg) {
      this.__name__ = "change-vm-status-after-storage-migration";
      this.base = base;
      this.msg = msg;
    }
  }
