/*
 * Bus reply callback for an offline primary-storage VM migration. On failure it logs a warning
 * with the VM uuid and fails the flow. On success it sets the shared migration flag, copies the
 * returned inventory into the outgoing migrate reply and advances the flow.
 */
package org.fenlario.storage.migration;

import java.util.concurrent.atomic.AtomicBoolean;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVmReply;
import org.fenlario.storage.migration.primary.PrimaryStorageOfflineMigrateVmMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageOfflineMigrateVmReply;

class StorageMigrationBase$12$2 extends CloudBusCallBack {
    final StorageMigrationBase$12 outer;

    private final PrimaryStorageOfflineMigrateVmMsg pmsg;
    private final FlowTrigger trigger;
    /**
     * Set to true only after a successful reply; anyone holding the same AtomicBoolean then sees
     * the migration as finished.
     */
    private final AtomicBoolean migrateSucceeded;
    private final PrimaryStorageMigrateVmReply oreply;

    StorageMigrationBase$12$2(
            StorageMigrationBase$12 outer,
            AsyncBackup arg0, AsyncBackup[] arg1,
            PrimaryStorageOfflineMigrateVmMsg pmsg,
            FlowTrigger trigger, AtomicBoolean migrateSucceeded,
            PrimaryStorageMigrateVmReply oreply) {
        super(arg0, arg1);
        this.outer = outer;
        this.pmsg = pmsg;
        this.trigger = trigger;
        this.migrateSucceeded = migrateSucceeded;
        this.oreply = oreply;
    }

    @Override
    public void run(MessageReply reply) {


        // It returns after fail(), so a failed reply never touches the flag or the reply
        // inventory.
        if (!reply.isSuccess()) {
            StorageMigrationBase._access$1().warn(String.format("block live migration failed for VM:%s",
                    pmsg.getVmInstanceUuid()
                    ));
            trigger.fail(reply.getError());
            return;
        }

        // PSVOLUME migration done
        PrimaryStorageOfflineMigrateVmReply reply1 = (PrimaryStorageOfflineMigrateVmReply) reply.castReply();
        // The flag is set before next() so later steps already see the migration as finished.
        migrateSucceeded.set(true);
        oreply.setInventory(reply1.getInventory());
        trigger.next();
    }
}
