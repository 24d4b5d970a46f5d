/*
 * Answers a primary-storage offline VM migration request once its flow chain completes. It reloads
 * the VM record by the UUID carried in the request message, puts that VM's inventory into the
 * reply built by the caller, and sends the reply for the original message over the bus of the
 * enclosing StorageMigrationBase. handle first runs the thread-context before advice, then hands a
 * closure to the async-backup around advice, which reaches handle_aroundBody0 to do the work.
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
import org.fenlario.storage.migration.primary.PrimaryStorageOfflineMigrateVmMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageOfflineMigrateVmReply;

class StorageMigrationBase$18 extends FlowDoneHandler {
    private final PrimaryStorageOfflineMigrateVmReply reply;
    private final PrimaryStorageOfflineMigrateVmMsg msg;
    /**
     * Enclosing instance; only its bus field is used here, to send the reply.
     */
    final StorageMigrationBase outer;

    StorageMigrationBase$18(final StorageMigrationBase storageMigrationBase, AsyncBackup $backup, AsyncBackup[] targets, final PrimaryStorageOfflineMigrateVmMsg msg, final PrimaryStorageOfflineMigrateVmReply reply) {
        super($backup, targets);
        outer = storageMigrationBase;
        this.msg = msg;
        this.reply = reply;
        // The after advice runs last in the constructor, so it sees a handler whose msg, reply and
        // outer fields are already assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    @Override
    public void handle(Map data) {
        // The before advice runs ahead of the around advice, so it has already run when the
        // closure reaches the body.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // the body runs in handle_aroundBody0 through the woven around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new StorageMigrationBase$18$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(StorageMigrationBase$18 handler, Map data) {
        // The VM is read from the database when the flow completes, so the reply carries the state
        // the flow left it in, not the state when the request arrived.
        VmInstanceVO currentVm = Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, handler.msg.getVmInstanceUuid()).find();
        handler.reply.setInventory(VmInstanceInventory.valueOf(currentVm));
        // The reply is sent for msg, so the requester of the original message is the one answered.
        handler.outer.bus.reply(handler.msg, handler.reply);
    }
}
