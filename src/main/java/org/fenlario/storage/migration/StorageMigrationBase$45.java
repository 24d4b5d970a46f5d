/*
 * Done handler for a volume migration on primary storage. It reads a volume uuid and a set of
 * source install paths from the flow data and loads that volume through the enclosing
 * StorageMigrationBase's dbf. It then fills the stored MigrateVolumeOnPrimaryStorageReply with the
 * volume inventory and the paths, and replies on the bus. As in the other handlers, handle wraps
 * itself and the data in a closure given to AsyncBackupAspect, so the body runs only when that
 * closure is invoked.
 */
package org.fenlario.storage.migration;

import java.util.Map;
import java.util.Set;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.migration.primary.MigrateVolumeOnPrimaryStorageMsg;
import org.fenlario.storage.migration.primary.MigrateVolumeOnPrimaryStorageReply;

class StorageMigrationBase$45 extends FlowDoneHandler {
    StorageMigrationBase$45(StorageMigrationBase this$0, AsyncBackup backup, AsyncBackup[] backups,
            MigrateVolumeOnPrimaryStorageReply reply, MigrateVolumeOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this.this$0 = this$0;
        this.reply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final StorageMigrationBase this$0;

    private final org.fenlario.storage.migration.primary.MigrateVolumeOnPrimaryStorageReply reply;
    private final org.fenlario.storage.migration.primary.MigrateVolumeOnPrimaryStorageMsg msg;

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        Object[] states = new Object[2];
        states[0] = this;
        states[1] = data;

        // run the body through the async backup aspect
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new StorageMigrationBase$45$AjcClosure1(states));
    }

    static final void handle_aroundBody0(StorageMigrationBase$45 ajc$this, Map data) {
        // Earlier flow steps must have stored the uuid as a String under "volume_uuid"; a value of
        // any other type fails this cast.
        java.lang.String volUuid = ((java.lang.String) (data.get("volume_uuid")));
        // The row is loaded at completion time, so the inventory reflects the database state at
        // the moment the flow finishes.
        VolumeVO vol = (VolumeVO) ajc$this.this$0.dbf.findByUuid(volUuid, VolumeVO.class);
        VolumeInventory volInv = VolumeInventory.valueOf(vol);
        ajc$this.reply.setInventory(volInv);
        // The Set stored under "src_volume_install_paths" is passed through as is, so the reply
        // lists whatever the flow put there.
        ajc$this.reply.setVolumePathsToTrash((Set) data.get("src_volume_install_paths"));
        // The reply is sent only after both the inventory and the paths are set on it.
        ajc$this.this$0.bus.reply(ajc$this.msg, ajc$this.reply);
    }
}
