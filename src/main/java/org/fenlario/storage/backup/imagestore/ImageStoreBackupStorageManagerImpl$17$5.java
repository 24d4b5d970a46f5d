/*
 * Failure handler of the recovery flow chain. It deletes the ImageVO created for the recovery and
 * removes the sync system tags tied to the destination backup storage and the source image UUID.
 * It then publishes the event carrying the error code, and only after both cleanup calls have
 * returned.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageVO;

class ImageStoreBackupStorageManagerImpl$17$5 extends FlowErrorHandler {
    ImageStoreBackupStorageManagerImpl$17 outer;
    ImageStoreBackupStorageManagerImpl$17$5(ImageStoreBackupStorageManagerImpl$17 o, AsyncBackup async, AsyncBackup[] asyncs, ImageVO vo,
                                            APIRecoveryImageFromImageStoreBackupStorageMsg message,
                                            APIRecoveryImageFromImageStoreBackupStorageEvent event) {
        super(async, asyncs);
        outer = o;
        ivo = vo;
        msg = message;
        evt = event;
    }

    private final ImageVO ivo;
    private final APIRecoveryImageFromImageStoreBackupStorageMsg msg;
    private final APIRecoveryImageFromImageStoreBackupStorageEvent evt;

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // The record is removed before the caller is told of the failure, so the reply does not go
        // out while the half-recovered image still exists.
        outer.outer.dbf.remove(ivo);
        outer.outer.deleteSyncSystemTags(msg.getDstBackupStorageUuid(), msg.getUuid());
        // The event carries only the error here; no inventory is set on it.
        evt.setError(errCode);
        outer.outer.bus.publish(evt);
    }
}
