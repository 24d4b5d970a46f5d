/*
 * Flow step that puts a VM into a migrating state before its volumes move and restores its earlier
 * state on rollback. run advances at once when the VM is already Migrating. Otherwise it sends a
 * ChangeVmStateMsg to the vmInstance service and leaves advancing the trigger to the reply
 * callback. rollback sends the driven event of the state captured at construction, and
 * VmStateRollbackCallBack continues the rollback.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.vm.ChangeVmStateMsg;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceStateEvent;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVmMsg;

class StorageMigrationBase$5
implements Flow {
    String __name__;
    final StorageMigrationBase base;
    private final VmInstanceVO vmInstanceVO;
    private final PrimaryStorageMigrateVmMsg msg;
    /**
     * The state the VM had when this step was built; rollback turns it back into the event that
     * drives the VM to that state.
     */
    private final VmInstanceState vmInstanceState;

    StorageMigrationBase$5(StorageMigrationBase storageMigrationBase, VmInstanceVO vmInstanceVO, PrimaryStorageMigrateVmMsg msg, VmInstanceState vmInstanceState) {
        this.base = storageMigrationBase;
        this.vmInstanceVO = vmInstanceVO;
        this.msg = msg;
        this.vmInstanceState = vmInstanceState;
        this.__name__ = "change vm state to volumeMigrating";
    }

    public void run(FlowTrigger trigger, Map data) {
        // A VM already in Migrating needs no change, so no message is sent and the flow moves on.
        if (this.vmInstanceVO.getState() == VmInstanceState.Migrating) {
            trigger.next();
            return;
        }
        ChangeVmStateMsg cmsg = new ChangeVmStateMsg();
        // Paused maps to the migrating event and every other state maps to volumeMigrating; for
        // example, a Running VM gets volumeMigrating.
        VmInstanceStateEvent stateEvent = this.vmInstanceVO.getState() == VmInstanceState.Paused ? VmInstanceStateEvent.migrating : VmInstanceStateEvent.volumeMigrating;
        cmsg.setStateEvent(stateEvent.toString());
        cmsg.setVmInstanceUuid(this.msg.getVmInstanceUuid());
        // Routes the message to the vmInstance service responsible for this VM's UUID.
        this.base.bus.makeTargetServiceIdByResourceUuid(cmsg, "vmInstance", this.msg.getVmInstanceUuid());
        this.base.bus.send(cmsg, new StorageMigrationBase$5$1(this, trigger, new AsyncBackup[0], trigger));
    }

    public void rollback(FlowRollback trigger, Map data) {
        ChangeVmStateMsg cmsg = new ChangeVmStateMsg();
        // getDrivenEvent converts the saved state into the event that brings the VM back to it.
        cmsg.setStateEvent(this.vmInstanceState.getDrivenEvent().toString());
        cmsg.setVmInstanceUuid(this.msg.getVmInstanceUuid());
        this.base.bus.makeTargetServiceIdByResourceUuid(cmsg, "vmInstance", this.msg.getVmInstanceUuid());
        this.base.bus.send(cmsg, new VmStateRollbackCallBack(this, trigger, new AsyncBackup[0], trigger));
    }
}
