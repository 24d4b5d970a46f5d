/*
 * Flow step that changes the source VM's state before storage migration and resets it on rollback.
 * run sends a ChangeVmStateMsg carrying the volumeMigrating event and waits on
 * StorageMigrationBase$21$1; rollback sends the stopped event and waits on
 * StorageMigrationBase$21$2. Both messages are routed by the VM UUID to the "vmInstance" service.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.vm.ChangeVmStateMsg;
import org.fenlario.header.vm.VmInstanceStateEvent;

class StorageMigrationBase$21 implements Flow {
    final StorageMigrationBase outer;

    String __name__ = "change-vm-status-before-storage-migration";
    private final String srcVmUuuid;

    StorageMigrationBase$21(final StorageMigrationBase storageMigrationBase, final String s) {
        outer = storageMigrationBase;
        srcVmUuuid = s;
    }


    public void run(FlowTrigger trigger, Map data) {
        ChangeVmStateMsg cmsg = new ChangeVmStateMsg();
        cmsg.setStateEvent(VmInstanceStateEvent.volumeMigrating.toString());
        cmsg.setVmInstanceUuid(srcVmUuuid);
        // The target service is set before send, so the message is routed by this VM's UUID.
        outer.bus.makeTargetServiceIdByResourceUuid(cmsg, "vmInstance", srcVmUuuid);
        // The trigger is passed both as the async-backup argument and as the trigger the callback
        // drives.
        outer.bus.send(cmsg, new StorageMigrationBase$21$1(this, trigger, new AsyncBackup[]{}, trigger));
    }


    public void rollback(FlowRollback trigger, Map data) {
        ChangeVmStateMsg cmsg = new ChangeVmStateMsg();
        // Rollback sends stopped rather than a saved earlier state, so a VM in any other state
        // before run is stopped after rollback.
        cmsg.setStateEvent(VmInstanceStateEvent.stopped.toString());
        cmsg.setVmInstanceUuid(srcVmUuuid);
        outer.bus.makeTargetServiceIdByResourceUuid(cmsg, "vmInstance", srcVmUuuid);
        outer.bus.send(cmsg, new StorageMigrationBase$21$2(this, trigger, new AsyncBackup[]{}, trigger));
    }
}
