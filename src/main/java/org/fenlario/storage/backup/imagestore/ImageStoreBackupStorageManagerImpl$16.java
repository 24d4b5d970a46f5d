/*
 * Shared flow chain that recovers an image from one image store backup storage to another. setup
 * registers three steps in this order: send the recovery request, wait on its sync task, then copy
 * the system tags. The order matters because the wait step reads the task id that an earlier step
 * leaves in the shared data. A done handler marks the image Ready and publishes the event, and an
 * error handler removes the image and publishes the error.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.image.ImageVO;

class ImageStoreBackupStorageManagerImpl$16 extends ShareFlow {
    final ImageStoreBackupStorageManagerImpl this$0;

    private final APIRecoveryImageFromImageStoreBackupStorageMsg val$msg;

    private final ImageVO val$ivo;

    private final APIRecoveryImageFromImageStoreBackupStorageEvent val$evt;

    ImageStoreBackupStorageManagerImpl$16(ImageStoreBackupStorageManagerImpl impl,
            APIRecoveryImageFromImageStoreBackupStorageMsg msg,
            ImageVO vo,
            APIRecoveryImageFromImageStoreBackupStorageEvent event) {
        this.this$0 = impl;
        this.val$msg = msg;
        this.val$ivo = vo;
        this.val$evt = event;
    }

    public void setup() {
        flow(new RecoverImageFlow(this$0, val$msg, val$ivo));

        flow(new ImageStoreBackupStorageManagerImpl$16$2(this, val$msg, val$ivo));

        flow(new ImageStoreBackupStorageManagerImpl$16$3(this, val$msg, val$ivo));

        done(new ImageStoreBackupStorageManagerImpl$16$4(this, val$msg, new AsyncBackup[0], val$ivo, val$evt));

        error(new ImageStoreBackupStorageManagerImpl$16$5(this, val$msg, new AsyncBackup[0], val$ivo, val$msg, val$evt));
    }
}
