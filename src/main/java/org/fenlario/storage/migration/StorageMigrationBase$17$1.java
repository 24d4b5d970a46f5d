/*
 * Reply handler for one discard request sent by StorageMigrationBase$17. It logs a warning naming
 * the volume and the destination primary storage when the discard fails, then ends that volume's
 * loop iteration. Every path calls whileCompletion.done() exactly once and never passes it an
 * error. run goes through SetThreadContextAspect's before advice and then AsyncBackupAspect's
 * around advice, whose closure calls run_aroundBody0.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.storage.migration.primary.DiscardVolumeDataOnPrimaryStorageReply;

class StorageMigrationBase$17$1 extends CloudBusCallBack {
    final StorageMigrationBase$17 outer;
    private final VolumeInventory vol;
    private final String dstPs;
    private final WhileCompletion whileCompletion;

    StorageMigrationBase$17$1(StorageMigrationBase$17 outer, AsyncBackup param, AsyncBackup[] params, VolumeInventory vol, String dstPs, WhileCompletion whileCompletion) {
        super(param, params);
        this.outer = outer;
        this.vol = vol;
        this.dstPs = dstPs;
        this.whileCompletion = whileCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new StorageMigrationBase$17$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(StorageMigrationBase$17$1 ajc$this, MessageReply reply) {
        // A failed reply is logged and returns early, so it is never cast to the discard reply
        // type.
        if (!reply.isSuccess()) {
            StorageMigrationBase.logger.warn(String.format("discard volume[%s] on primary storage[%s] failed", ajc$this.vol.getUuid(), ajc$this.dstPs));
            ajc$this.whileCompletion.done();
            return;
        }

        // The cast is reached only for a successful reply. Its isSuccess is checked again, and
        // either outcome ends in done().
        DiscardVolumeDataOnPrimaryStorageReply dreply = reply.castReply();
        if (!dreply.isSuccess()) {
            StorageMigrationBase.logger.warn(String.format("discard volume[%s] on primary storage[%s] failed", ajc$this.vol.getUuid(), ajc$this.dstPs));
        }

        ajc$this.whileCompletion.done();
    }
}
