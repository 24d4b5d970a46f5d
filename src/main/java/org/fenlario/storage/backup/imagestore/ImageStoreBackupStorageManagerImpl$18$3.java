/*
 * Flow step that copies the source image's system tags onto the new ImageVO, using ImageVO as the
 * resource type on both sides, then advances the flow. Unlike
 * ImageStoreBackupStorageManagerImpl$17$3, it deletes no tag after the copy.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageVO;

class ImageStoreBackupStorageManagerImpl$18$3 extends NoRollbackFlow {
    String __name__ = "copy system tag";
    
    ImageStoreBackupStorageManagerImpl$18 outer;
    ImageStoreBackupStorageManagerImpl$18$3(ImageStoreBackupStorageManagerImpl$18 o, 
			SyncImageFromImageStoreBackupStorageMessage msg, ImageVO vo) {
		outer = o;
		this.msg = msg;
		this.ivo = vo;
	}

	private final SyncImageFromImageStoreBackupStorageMessage msg;
    private final ImageVO ivo;

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        outer.outer.tagMgr.copySystemTag(msg.getUuid(), ImageVO.class.getSimpleName(),
                ivo.getUuid(), ImageVO.class.getSimpleName());
        // next runs only after the copy returns; an exception from the copy leaves the flow
        // without a next call.
        trigger.next();
    }


}
