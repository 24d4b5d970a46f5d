/*
 * Copies the outcome of an ExportImageFromBackupStorageReply into an API export event and
 * publishes it. run goes through SetThreadContextAspect's before advice and then
 * AsyncBackupAspect's around advice, whose closure calls run_aroundBody0.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.APIExportImageFromBackupStorageEvent;
import org.fenlario.header.storage.backup.ExportImageFromBackupStorageReply;

class ExportImageReplyCallback extends CloudBusCallBack {
    final ImageStoreBackupStorage imageStoreBackupStorage;

    private final APIExportImageFromBackupStorageEvent evt;

    ExportImageReplyCallback(ImageStoreBackupStorage imageStoreBackupStorage, org.fenlario.header.core.AsyncBackup parentIdentity, org.fenlario.header.core.AsyncBackup[] __asyncBackups__, APIExportImageFromBackupStorageEvent evt) {
        super(parentIdentity, __asyncBackups__);
        this.imageStoreBackupStorage = imageStoreBackupStorage;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new ExportImageReplyCallbackClosure(os));
    }

    static final void run_aroundBody0(ExportImageReplyCallback callback, MessageReply reply) {
        if (reply.isSuccess()) {
            // A successful reply must be an ExportImageFromBackupStorageReply, the type that
            // ExportImageCallback and ExportImageSyncTask fill in; any other successful reply type
            // throws ClassCastException here.
            ExportImageFromBackupStorageReply rpl = (ExportImageFromBackupStorageReply) reply;
            callback.evt.setImageUrl(rpl.getImageUrl());
            callback.evt.setExportMd5Sum(rpl.getMd5sum());
        } else {
            callback.evt.setError(reply.getError());
        }
        // The event is published on both paths, carrying either the URL and md5sum or the error.
        callback.imageStoreBackupStorage.bus.publish(callback.evt);
    }
}
