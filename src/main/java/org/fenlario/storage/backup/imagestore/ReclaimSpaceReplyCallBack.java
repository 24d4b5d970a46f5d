package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

/**
 * Publishes the reclaim-space API event once the reply arrives, copying the reply's error onto the
 * event on failure, its freed bytes on success.
 */
class ReclaimSpaceReplyCallBack extends CloudBusCallBack {
    final ImageStoreBackupStorageManagerImpl impl;
    private final APIReclaimSpaceFromImageStoreEvent evt;

    ReclaimSpaceReplyCallBack(ImageStoreBackupStorageManagerImpl impl, AsyncBackup parent, AsyncBackup[] backups, APIReclaimSpaceFromImageStoreEvent evt) {
        super(parent, backups);
        this.impl = impl;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // woven advice: restore thread context, then run the body through the async backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot order matters: the closure reads the reply from index 1.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new ReclaimSpaceReplyRunClosure(os));
    }

    static final void handleReply(ReclaimSpaceReplyCallBack that, MessageReply reply) {
        if (!reply.isSuccess()) {
            that.evt.setError(reply.getError());
        } else {
            that.evt.setFreedSpaceInBytes(((ReclaimSpaceFromImageStoreReply) reply).getFreedSpaceInBytes());
        }
        that.impl.bus.publish(that.evt);
    }
}
