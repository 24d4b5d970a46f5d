/*
 * Handles the reply to a per-volume migration message. A failure is added to the shared error
 * list. A success stores the volume's trash paths under its uuid and adds the migrated inventory
 * to the enclosing object's succeeded list. On every path the shared loop completion is signalled.
 */
package org.fenlario.storage.migration;

import java.util.Map;

class StorageMigrationBase$3$3 extends org.fenlario.core.cloudbus.CloudBusCallBack {
    /**
     * The error list, completion and trash-path map are passed in from the enclosing iteration
     * rather than created here.
     */
    StorageMigrationBase$3$3(StorageMigrationBase$3 outer, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, org.fenlario.header.errorcode.ErrorCodeList errList, org.fenlario.header.core.WhileCompletion whileCompletion, Map volumePathsToTrash, org.fenlario.header.volume.VolumeInventory volumeVO) {
        super(backup, backups);
        this.parent = outer;
        this.errList = errList;
        this.whileCompletion = whileCompletion;
        this.volumePathsToTrash = volumePathsToTrash;
        this.volumeVO = volumeVO;
    }
    final StorageMigrationBase$3 parent;
    private final org.fenlario.header.errorcode.ErrorCodeList errList;
    private final org.fenlario.header.core.WhileCompletion whileCompletion;
    private final Map volumePathsToTrash;
    private final org.fenlario.header.volume.VolumeInventory volumeVO;
    public void run(org.fenlario.header.message.MessageReply reply) {
        // A failed reply is not cast, so the code records its error, calls done() and returns
        // early.
        if (!reply.isSuccess()) {
            errList.getCauses().add(reply.getError());
            whileCompletion.done();
            return;
        }
        org.fenlario.storage.migration.primary.MigrateVolumeOnPrimaryStorageReply mreply = reply.castReply();
        // The cast reply is checked separately, since it can report failure after the outer reply
        // succeeded.
        if (!mreply.isSuccess()) {
            errList.getCauses().add(mreply.getError());
        } else {
            this.volumePathsToTrash.put(this.volumeVO.getUuid(), mreply.getVolumePathsToTrash());
            parent.succeededVolumes.add(mreply.getInventory());
        }
        // Each path through run calls done() exactly once.
        whileCompletion.done();
    }
}
