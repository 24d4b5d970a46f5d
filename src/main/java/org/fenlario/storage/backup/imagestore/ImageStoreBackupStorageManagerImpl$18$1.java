/*
 * First step of the image sync flow. It asks the destination backup storage to reserve space equal
 * to the image's actual size, sending an AllocateBackupStorageMsg to the storage.backup service
 * routed by that storage's UUID. The step does not finish here:
 * ImageStoreBackupStorageManagerImpl$18$1$1 advances or fails the flow when the reply arrives.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.storage.backup.AllocateBackupStorageMsg;

class ImageStoreBackupStorageManagerImpl$18$1 extends NoRollbackFlow {
    String __name__ = "allocate imagestore capacity";
    
    ImageStoreBackupStorageManagerImpl$18 outer;
    ImageStoreBackupStorageManagerImpl$18$1(ImageStoreBackupStorageManagerImpl$18 o,
			ImageVO vo, SyncImageFromImageStoreBackupStorageMessage msg) {
		outer = o;
		this.ivo = vo;
		this.msg = msg;
	}

	private final ImageVO ivo;
    private final SyncImageFromImageStoreBackupStorageMessage msg;

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        AllocateBackupStorageMsg amsg = new AllocateBackupStorageMsg();
        // The size requested is the new ImageVO's actual size, not a size carried in the message.
        amsg.setSize(ivo.getActualSize());
        amsg.setBackupStorageUuid(msg.getDstBackupStorageUuid());
        // The destination UUID is both the routing key and the storage named in the request, so
        // the message goes to the service instance for that storage.
        outer.outer.bus.makeTargetServiceIdByResourceUuid(amsg, "storage.backup", msg.getDstBackupStorageUuid());
        // An empty AsyncBackup array is passed, and trigger fills both the async slot and the
        // callback's own trigger field.
        outer.outer.bus.send(amsg, new ImageStoreBackupStorageManagerImpl$18$1$1(this, trigger, new AsyncBackup[0], trigger));
    }


}
