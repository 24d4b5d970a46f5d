/*
 * Handles the reply to an image export request sent to image store backup storage, and answers the
 * API caller with an event.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.APIExportImageFromBackupStorageEvent;
import org.fenlario.header.storage.backup.APIExportImageFromBackupStorageMsg;

class ApiExportImageCallback extends CloudBusCallBack {
    final ImageStoreBackupStorage storage;
    private final APIExportImageFromBackupStorageMsg msg;
    private final APIExportImageFromBackupStorageEvent evt;

    ApiExportImageCallback(ImageStoreBackupStorage storage, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, final APIExportImageFromBackupStorageMsg msg,  final APIExportImageFromBackupStorageEvent evt) {
        super(asyncBackup, asyncBackups);
        this.storage = storage;
        this.msg = msg;
        this.evt = evt;
    }

    @Override
    public void run(MessageReply reply) {
        // On success the reply is cast to the image store reply type, and the image row is loaded
        // by the message's image UUID so the export URL and MD5 sum can be saved on it.
        if (reply.isSuccess()) {
            ExportImageFromImageStoreBackupStorageReply rpl = (ExportImageFromImageStoreBackupStorageReply) reply;
            ImageVO imageVO = storage.dbf.findByUuid(msg.getImageUuid(), ImageVO.class);
            String imgUrl = rpl.getImageUrl();
            imageVO.setExportUrl(imgUrl);
            imageVO.setExportMd5Sum(rpl.getMd5sum());
            storage.dbf.updateAndRefresh(imageVO);
            // The event carries the same URL that was just saved on the image row.
            evt.setImageUrl(rpl.getImageUrl());
        } else {
            evt.setError(reply.getError());
        }

        // The success and failure branches both end here, so each reply that reaches this line
        // produces one published event, holding either the URL or the error.
        storage.bus.publish(evt);
    }
}
