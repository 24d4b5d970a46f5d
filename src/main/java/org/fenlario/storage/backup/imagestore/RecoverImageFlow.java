/*
 * A single no-rollback workflow step asks the image store backup storage service to copy an image
 * from the source backup storage into the destination under a new image's uuid. It builds the
 * request from the API message and the new ImageVO and routes it by the uuid of the image being
 * recovered. It then hands the reply to RecoverImageCallback, which advances or fails the trigger.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.imagestore.RecoveryImageBetweenImageStoreMsg;

class RecoverImageFlow extends NoRollbackFlow {
    String __name__ = "recovery image";

    final ImageStoreBackupStorageManagerImpl manager;
    private final APIRecoveryImageFromImageStoreBackupStorageMsg msg;
    private final ImageVO ivo;

    RecoverImageFlow(ImageStoreBackupStorageManagerImpl self, APIRecoveryImageFromImageStoreBackupStorageMsg msg, ImageVO ivo) {
        this.manager = self;
        this.msg = msg;
        this.ivo = ivo;
    }

    public void run(FlowTrigger trigger, Map data) {
        RecoveryImageBetweenImageStoreMsg rimsg = new RecoveryImageBetweenImageStoreMsg();
        rimsg.setDstImageStorageUuid(msg.getDstBackupStorageUuid());
        rimsg.setSrcImageStorageUuid(msg.getSrcBackupStorageUuid());
        rimsg.setImageUuid(msg.getUuid());
        rimsg.setNewImageUuid(ivo.getUuid());
        manager.bus.makeTargetServiceIdByResourceUuid(rimsg, "storage.backup.imagestore", msg.getUuid());
        // The trigger is passed twice, once as the callback's AsyncBackup and once as the trigger
        // it advances. The empty array adds no further backups.
        manager.bus.send(rimsg, new RecoverImageCallback(this, trigger, new AsyncBackup[]{}, data, msg, ivo, trigger));
    }
}
