/*
 * Flow step that wraps the primary-storage volume migration message in a root-volume overlay
 * message and sends it to the service that owns the source VM. The step has no rollback of its
 * own. It does not advance the chain itself: the trigger and the shared migration reply go to the
 * reply callback.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.storage.migration.primary.MigrateRootVolumeOverlayMsg;
import org.fenlario.storage.migration.primary.MigrateVolumeOnPrimaryStorageMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVolumeReply;

class StorageMigrationBase$22 extends NoRollbackFlow {
    // read by the flow chain to name this flow
    String __name__;
    final StorageMigrationBase base;
    private final MigrateVolumeOnPrimaryStorageMsg mmsg;
    private final String srcVmUuuid;
    private final PrimaryStorageMigrateVolumeReply mreply;

    public void run(FlowTrigger trigger, Map data) {
      MigrateRootVolumeOverlayMsg rmsg = new MigrateRootVolumeOverlayMsg();
      rmsg.setMessage(this.mmsg);
      rmsg.setVmInstanceUuid(this.srcVmUuuid);
      // Routing must be set before send, because it picks the target service by the source VM's
      // UUID, so the overlay message reaches the service that owns that VM instance.
      this.base.bus.makeTargetServiceIdByResourceUuid(rmsg, "vmInstance", this.srcVmUuuid);
      // run never calls next, so the chain waits until the callback receives the trigger, handed
      // over twice here, and acts on the reply.
      this.base.bus.send(rmsg, new StorageMigrationBase$22$1(this, trigger, new AsyncBackup[0], this.mreply, trigger));
    }

    StorageMigrationBase$22(StorageMigrationBase base, MigrateVolumeOnPrimaryStorageMsg msg, String srcVmUuid, PrimaryStorageMigrateVolumeReply primaryStorageMigrateVolumeReply) {
      this.__name__ = "send-storage-migrate-message";
      this.base = base;
      this.mmsg = msg;
      this.srcVmUuuid = srcVmUuid;
      this.mreply = primaryStorageMigrateVolumeReply;
    }
  }
