/*
 * Flow step that copies image data between image stores. It fills a SyncImageBetweenImageStoreMsg
 * with the source and destination storage UUIDs, the source image UUID and the new image's UUID,
 * then sends it to the storage.backup.imagestore service. Completion is left to
 * ImageStoreBackupStorageManagerImpl$18$2$1, which advances or fails the flow on reply.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.imagestore.SyncImageBetweenImageStoreMsg;

class ImageStoreBackupStorageManagerImpl$18$2 extends NoRollbackFlow {
    String __name__ = "sync image";
    
    ImageStoreBackupStorageManagerImpl$18 outer;
    ImageStoreBackupStorageManagerImpl$18$2(ImageStoreBackupStorageManagerImpl$18 o, 
			SyncImageFromImageStoreBackupStorageMessage msg, ImageVO vo) {
		outer = o;
		this.msg = msg;
		this.ivo = vo;
	}

	private final SyncImageFromImageStoreBackupStorageMessage msg;
    private final ImageVO ivo;

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        SyncImageBetweenImageStoreMsg simsg = new SyncImageBetweenImageStoreMsg();
        simsg.setDstImageStorageUuid(msg.getDstBackupStorageUuid());
        simsg.setSrcImageStorageUuid(msg.getSrcBackupStorageUuid());
        simsg.setImageUuid(msg.getUuid());
        // The copy is named with the new ImageVO's UUID, while the source is still identified by
        // msg.getUuid().
        simsg.setNewImageUuid(ivo.getUuid());
        // Unlike the allocation step, routing here uses the source image UUID rather than a
        // storage UUID.
        outer.outer.bus.makeTargetServiceIdByResourceUuid(simsg, "storage.backup.imagestore", msg.getUuid());
        outer.outer.bus.send(simsg, new ImageStoreBackupStorageManagerImpl$18$2$1(this, trigger, new AsyncBackup[0], trigger));
    }


}
