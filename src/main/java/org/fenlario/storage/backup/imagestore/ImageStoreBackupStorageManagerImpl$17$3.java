/*
 * Copies the system tags of the image named by the recovery message onto the new image record,
 * then deletes the IMAGE_DEPLOY_REMOTE inherent tag from that new image before advancing the flow.
 * It extends NoRollbackFlow and defines no rollback of its own.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageVO;
import org.fenlario.image.ImageSystemTags;

class ImageStoreBackupStorageManagerImpl$17$3 extends NoRollbackFlow {
	String __name__ = "copy system tag";
	
	ImageStoreBackupStorageManagerImpl$17 outer;
	ImageStoreBackupStorageManagerImpl$17$3(ImageStoreBackupStorageManagerImpl$17 o,
			APIRecoveryImageFromImageStoreBackupStorageMsg msg, ImageVO vo) {
		outer = o;
		this.msg = msg;
		ivo = vo;
	}

	private final APIRecoveryImageFromImageStoreBackupStorageMsg msg;
	private final ImageVO ivo;

	public void run(final FlowTrigger trigger, Map data) {
		outer.outer.tagMgr.copySystemTag(msg.getUuid(), ImageVO.class.getSimpleName(),
				ivo.getUuid(), ImageVO.class.getSimpleName());
		// The delete runs after the copy, so any remote-deploy tag the copy carried over is
		// removed; swapping the two calls would leave it in place.
		ImageSystemTags.IMAGE_DEPLOY_REMOTE.deleteInherentTag(ivo.getUuid());

		// next is reached only when both calls return normally; an exception from either skips it.
		trigger.next();
	}
}
