/*
 * Performs the actual storage migration of a VM, picking the live or the offline path from the VM
 * state captured when the flow was built. On either path the primary-storage message is built from
 * the request and targeted at the mevoco service by VM uuid. It is then wrapped in an overlay
 * message addressed to the vmInstance service for the same VM. The matching callback fills the
 * shared reply's inventory, sets migrateSucceeded and advances or fails the trigger. A state in
 * neither set throws instead of failing the trigger.
 */
package org.fenlario.storage.migration;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.storage.migration.primary.PrimaryStorageLiveMigrateVmMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageLiveMigrateVmOverlayMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVmMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVmReply;
import org.fenlario.storage.migration.primary.PrimaryStorageOfflineMigrateVmMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageOfflineMigrateVmOverlayMsg;

class StorageMigrationBase$9 extends NoRollbackFlow {
    String __name__ = "check vm state and get lock and do migrate";
    final StorageMigrationBase base;
    /**
     * Picks the branch in run; it is not reread from the database here.
     */
    private final VmInstanceState vmInstanceState;
    private final PrimaryStorageMigrateVmMsg msg;
    private final VmInstanceVO vmInstanceVO;
    private final PrimaryStorageMigrateVmReply oreply;
    private final AtomicBoolean migrateSucceeded;

    StorageMigrationBase$9(StorageMigrationBase base, VmInstanceState vmInstanceState, PrimaryStorageMigrateVmMsg msg,
            VmInstanceVO vmInstanceVO, PrimaryStorageMigrateVmReply oreply, AtomicBoolean migrateSucceeded) {
        super();
        this.base = base;
        this.vmInstanceState = vmInstanceState;
        this.msg = msg;
        this.vmInstanceVO = vmInstanceVO;
        this.oreply = oreply;
        this.migrateSucceeded = migrateSucceeded;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        if (StorageMigrationBase.liveStorageVmState.contains(vmInstanceState)) {
            PrimaryStorageLiveMigrateVmMsg pmsg = new PrimaryStorageLiveMigrateVmMsg(msg);
            // The inner message is routed to the mevoco service instance responsible for this VM.
            base.bus.makeTargetServiceIdByResourceUuid(pmsg, "mevoco", pmsg.getVmInstanceUuid());

            PrimaryStorageLiveMigrateVmOverlayMsg overlayMsg = new PrimaryStorageLiveMigrateVmOverlayMsg();
            overlayMsg.setVmInstanceUuid(msg.getVmInstanceUuid());
            overlayMsg.setMessage(pmsg);
            // The overlay, which carries the inner message, is routed to the vmInstance service
            // for the same VM.
            base.bus.makeTargetServiceIdByResourceUuid(overlayMsg, "vmInstance",
                    pmsg.getVmInstanceUuid());

            // The trigger is passed twice: once as the AsyncBackup held by the callback base, once
            // as the trigger to advance or fail.
            base.bus.send(overlayMsg, new StorageMigrationBase$9$1(this, trigger, new AsyncBackup[0], trigger,
                    oreply, migrateSucceeded));
        } else if (StorageMigrationBase.offlineStorageVmState.contains(vmInstanceState)) {
            PrimaryStorageOfflineMigrateVmMsg pmsg = new PrimaryStorageOfflineMigrateVmMsg(msg);
            base.bus.makeTargetServiceIdByResourceUuid(pmsg, "mevoco", pmsg.getVmInstanceUuid());

            PrimaryStorageOfflineMigrateVmOverlayMsg overlayMsg = new PrimaryStorageOfflineMigrateVmOverlayMsg();
            overlayMsg.setVmInstanceUuid(msg.getVmInstanceUuid());
            overlayMsg.setMessage(pmsg);

            base.bus.makeTargetServiceIdByResourceUuid(overlayMsg, "vmInstance",
                    pmsg.getVmInstanceUuid());
            base.bus.send(overlayMsg, new StorageMigrationBase$9$2(this, trigger, new AsyncBackup[0], pmsg, trigger,
                    migrateSucceeded, oreply));
        } else {
            // The exception leaves run directly rather than going through trigger.fail. Its
            // message shows vmInstanceVO's state, which is a separate value from the
            // vmInstanceState field that chose the branch.
            throw new OperationFailureException(
                    Platform.operr("not support vm state[%s] to do storage migration", vmInstanceVO.getState()));
        }
    }
}
