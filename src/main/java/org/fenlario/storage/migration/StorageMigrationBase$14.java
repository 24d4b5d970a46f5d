/*
 * Done handler for the migrate-VM flow chain. After the thread context is set and the async-backup
 * around advice proceeds, handle_aroundBody0 reloads the VM record by the message's VM uuid, puts
 * its current inventory into the prepared reply and sends that reply for the original message.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVmMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVmReply;

class StorageMigrationBase$14 extends FlowDoneHandler {
    final StorageMigrationBase base;

    private final PrimaryStorageMigrateVmMsg msg;
    private final PrimaryStorageMigrateVmReply oreply;

    StorageMigrationBase$14(
            StorageMigrationBase arg0,
            AsyncBackup arg1, AsyncBackup[] arg2,
            PrimaryStorageMigrateVmMsg msg, PrimaryStorageMigrateVmReply oreply) {
        super(arg1, arg2);
        this.base = arg0;
        this.msg = msg;
        this.oreply = oreply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // thread context and async backup are applied around the done handling
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 1 carries the flow data map, which the closure passes on.
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new StorageMigrationBase$14$AjcClosure1(state));
    }

    static final void handle_aroundBody0(StorageMigrationBase$14 handler, Map data) {
        // The VM is read again here, so the inventory reflects whatever the finished flow steps
        // wrote.
        VmInstanceVO currentVm = Q.New(VmInstanceVO.class)
                .eq(ResourceVO_.uuid, handler.msg.getVmInstanceUuid())
                .find();
        // This overwrites any inventory already set on oreply.
        handler.oreply.setInventory(VmInstanceInventory.valueOf(currentVm));
        handler.base.bus.reply(handler.msg, handler.oreply);
    }
}
