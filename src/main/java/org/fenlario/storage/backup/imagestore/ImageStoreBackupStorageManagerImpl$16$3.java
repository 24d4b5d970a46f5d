/*
 * Flow step that copies the system tags of the source image (the message uuid) onto the new image,
 * using the ImageVO simple name as the resource type on both sides. It then deletes the
 * IMAGE_DEPLOY_REMOTE inherent tag from the new image and advances the chain.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageVO;
import org.fenlario.image.ImageSystemTags;

class ImageStoreBackupStorageManagerImpl$16$3 extends NoRollbackFlow {
    String __name__ = "copy system tag";

    final ImageStoreBackupStorageManagerImpl$16 this$1;

    private final APIRecoveryImageFromImageStoreBackupStorageMsg val$msg;

    private final ImageVO val$ivo;

    ImageStoreBackupStorageManagerImpl$16$3(ImageStoreBackupStorageManagerImpl$16 outer,
            APIRecoveryImageFromImageStoreBackupStorageMsg msg,
            ImageVO vo) {
        this.this$1 = outer;
        this.val$msg = msg;
        this.val$ivo = vo;
    }

    public void run(FlowTrigger trigger, Map data) {
        this.this$1.this$0.tagMgr.copySystemTag(this.val$msg.getUuid(), ImageVO.class.getSimpleName(), this.val$ivo.getUuid(), ImageVO.class.getSimpleName());
        // The delete runs after the copy, so a deploy-remote tag carried over from the source
        // image does not stay on the new one.
        ImageSystemTags.IMAGE_DEPLOY_REMOTE.deleteInherentTag(this.val$ivo.getUuid());
        trigger.next();
    }
}
