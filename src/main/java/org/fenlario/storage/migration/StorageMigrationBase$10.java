/*
 * Flow step without rollback that sends a ChangeVmStateMsg for the migrating VM and leaves it to
 * the reply callback to advance the chain. The state event depends on the VM state captured at
 * construction.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.ChangeVmStateMsg;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceStateEvent;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVmMsg;

class StorageMigrationBase$10 extends NoRollbackFlow {
    String __name__ = "change vm state to volumeMigrated";

    final StorageMigrationBase base;

    private final VmInstanceState vmInstanceState;
    private final PrimaryStorageMigrateVmMsg msg;

    StorageMigrationBase$10(StorageMigrationBase arg0, VmInstanceState vmInstanceState, PrimaryStorageMigrateVmMsg msg) {
        this.base = arg0;
        this.vmInstanceState = vmInstanceState;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        ChangeVmStateMsg cmsg = new ChangeVmStateMsg();
        // A VM captured as Paused is sent the paused event; every other state, such as Running or
        // Stopped, is sent volumeMigrated.
        VmInstanceStateEvent stateEvent = (vmInstanceState == VmInstanceState.Paused)
                ? VmInstanceStateEvent.paused : VmInstanceStateEvent.volumeMigrated;
        cmsg.setStateEvent(stateEvent.toString());
        cmsg.setVmInstanceUuid(msg.getVmInstanceUuid());
        // The target is set before send() so the message carries the service that owns this
        // vmInstance uuid.
        base.bus.makeTargetServiceIdByResourceUuid(cmsg, "vmInstance", msg.getVmInstanceUuid());
        // trigger is passed both as the callback's async backup and as the trigger it later
        // advances.
        base.bus.send(cmsg, new StorageMigrationBase$10$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
