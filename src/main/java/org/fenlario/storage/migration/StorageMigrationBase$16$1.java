/*
 * Handles the reply for one volume in a loop that migrates a VM's volumes on primary storage. A
 * reply either adds its error to the shared ErrorCodeList, or records the volume's trash paths and
 * migrated inventory. In every case it signals the shared WhileCompletion so the loop can move on.
 * run passes through the thread-context and async-backup aspects before runBody does the work.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.storage.migration.primary.MigrateVolumeOnPrimaryStorageReply;

class StorageMigrationBase$16$1 extends CloudBusCallBack {
    final StorageMigrationBase$16 this$1;
    private final ErrorCodeList val$errList;
    private final WhileCompletion val$whileCompletion;
    /**
     * Shared map keyed by volume UUID; it is filled only for volumes whose migration succeeded.
     */
    private final Map val$volumePathsToTrash;
    private final VolumeInventory val$volumeVO;

    StorageMigrationBase$16$1(StorageMigrationBase$16 _tgt, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, ErrorCodeList errorCodeList, WhileCompletion whileCompletion, Map map, VolumeInventory volumeInventory) {
        super(asyncBackup, asyncBackups);
        this.this$1 = _tgt;
        this.val$errList = errorCodeList;
        this.val$whileCompletion = whileCompletion;
        this.val$volumePathsToTrash = map;
        this.val$volumeVO = volumeInventory;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply r) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new StorageMigrationBase$16$1$AjcClosure1(new Object[]{this, r}));
    }

    static final void runBody(StorageMigrationBase$16$1 self, MessageReply r) {
        // A failed bus reply records its error and still calls done; without that call the loop
        // would never finish.
        if (!r.isSuccess()) {
            self.val$errList.getCauses().add(r.getError());
            self.val$whileCompletion.done();
            return;
        }
        // The typed migration reply has its own success flag, so it is checked separately.
        MigrateVolumeOnPrimaryStorageReply reply = (MigrateVolumeOnPrimaryStorageReply) r.castReply();
        if (!reply.isSuccess()) {
            self.val$errList.getCauses().add(reply.getError());
        } else {
            self.val$volumePathsToTrash.put(self.val$volumeVO.getUuid(), reply.getVolumePathsToTrash());
            // succeededVolumes belongs to the enclosing flow and collects inventories of migrated
            // volumes.
            self.this$1.succeededVolumes.add(reply.getInventory());
        }
        // Both typed branches reach this single done call, so each reply signals the loop once.
        self.val$whileCompletion.done();
    }
}
