/*
 * Turns a message-bus reply for a snapshot merge into a completion call: a successful reply yields
 * the prepared merge reply, and a failed one yields the reply's error. run applies thread-context
 * advice, then routes through the async-backup around advice to run_aroundBody0, which makes the
 * decision.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageReply;

class ZsesKvmBackend$22 extends CloudBusCallBack {
    final ZsesKvmBackend zsesKvmBackend;
    private final ReturnValueCompletion completion;
    private final MergeVolumeSnapshotOnPrimaryStorageReply ret;

    ZsesKvmBackend$22(ZsesKvmBackend zsesKvmBackend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion returnValueCompletion, MergeVolumeSnapshotOnPrimaryStorageReply mergeVolumeSnapshotOnPrimaryStorageReply) {
        this.zsesKvmBackend = zsesKvmBackend;
        this.completion = returnValueCompletion;
        // Prepared result; it is returned on success whatever the bus reply carries.
        this.ret = mergeVolumeSnapshotOnPrimaryStorageReply;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        // The closure reads the reply from index 1 of this array, so the order this-then-reply is
        // required.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new ZsesKvmBackend$22$AjcClosure1(args));
    }

    // original run body, reached through the async-backup advice
    static final void run_aroundBody0(ZsesKvmBackend$22 callback, MessageReply reply) {
        // Exactly one of success or fail is called per reply, chosen only by isSuccess; the
        // reply's other contents are ignored.
        if (reply.isSuccess()) {
            callback.completion.success(callback.ret);
        } else {
            callback.completion.fail(reply.getError());
        }
    }
}
