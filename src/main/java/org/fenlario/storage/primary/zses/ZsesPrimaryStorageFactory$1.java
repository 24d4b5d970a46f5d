/*
 * Bus callback that turns the primary storage reply to ZsesPrimaryStorageFactory's instantiate
 * message into a result on the caller's completion. HasThreadContextAspect's after-advice runs at
 * the end of construction. run first applies SetThreadContextAspect's before-advice, then wraps
 * itself and the reply in a closure, so AsyncBackupAspect's around-advice decides when runBody
 * executes.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;

class ZsesPrimaryStorageFactory$1 extends CloudBusCallBack {
	final ZsesPrimaryStorageFactory factory;
private final ReturnValueCompletion completion;
/**
 * The factory passes the same completion as both the backup and the completion, with an empty
 * backups array.
 */
ZsesPrimaryStorageFactory$1(final ZsesPrimaryStorageFactory factory, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) { super( backup, backups); this.factory = factory; this.completion = completion; HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
}
@Override
public void run(MessageReply reply) { SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);

    AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
    Object[] state = new Object[2];
    state[0] = this;
    state[1] = reply;
    ZsesPrimaryStorageFactory$1$AjcClosure1 closure = new ZsesPrimaryStorageFactory$1$AjcClosure1(state);
    asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, closure);
}static final void runBody(ZsesPrimaryStorageFactory$1 inst, MessageReply reply) {
    // A failed reply forwards its error code, while a successful one is read as
    // InstantiateVolumeOnPrimaryStorageReply to get the created volume.
    if (!reply.isSuccess()) {
        inst.completion.fail(reply.getError());
    } else {
        InstantiateVolumeOnPrimaryStorageReply ir = (InstantiateVolumeOnPrimaryStorageReply) reply;
        inst.completion.success(ir.getVolume());
    }


}}
