/*
 * Final link of the metadata restore chain. It receives the bus reply to the
 * RestoreImagesBackupStorageMetadataToDatabaseMsg sent by GetImagesMetaDataCallback and finishes
 * the Completion passed along with it. run sets thread context, then passes the reply through
 * RestoreMetaDataReplyClosure and AsyncBackupAspect to reach handleReply.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class RestoreMetaDataReplyCallback extends CloudBusCallBack {
    final GetImagesMetaDataCallback getImagesCallback;
    private final Completion completion;

    RestoreMetaDataReplyCallback(final GetImagesMetaDataCallback getImagesCallback, Completion completion) {
        super(completion);
        this.getImagesCallback = getImagesCallback;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new RestoreMetaDataReplyClosure(new Object[]{this, reply}));
    }

    static final void handleReply(RestoreMetaDataReplyCallback callback, MessageReply reply) {
        // On success the completion succeeds. Otherwise the reply's own error goes to
        // completion.fail, so the caller sees the service's error unchanged.
        if (reply.isSuccess()) {
            callback.completion.success();
        } else {
            callback.completion.fail(reply.getError());
        }
    }
}
