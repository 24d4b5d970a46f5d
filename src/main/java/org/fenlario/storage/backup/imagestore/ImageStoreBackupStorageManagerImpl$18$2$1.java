/*
 * Bus callback for the SyncImageBetweenImageStoreMsg sent by
 * ImageStoreBackupStorageManagerImpl$18$2, built the same way as the allocation callback. The
 * constructor applies the thread-context after-advice. run sets the thread context and hands a
 * two-slot state array holding itself and the reply to the async-backup advice. That advice's
 * closure calls run_aroundBody0, where success continues the flow and failure fails it with the
 * reply's error.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class ImageStoreBackupStorageManagerImpl$18$2$1 extends CloudBusCallBack {
    ImageStoreBackupStorageManagerImpl$18$2 outer;
    ImageStoreBackupStorageManagerImpl$18$2$1(ImageStoreBackupStorageManagerImpl$18$2 o, AsyncBackup async, AsyncBackup[] asyncs, FlowTrigger trigger) {
        super(async, asyncs);
        outer = o;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Held from the sync step so the reply resumes or fails that same flow.
     */
    private final FlowTrigger trigger;

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the reply is handled inside the async-backup advice
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = reply;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new ImageStoreBackupStorageManagerImpl$18$2$1$AjcClosure1(state));
    }

    /**
     * Each reply ends in exactly one of next or fail, and the error object is passed through
     * unchanged.
     */
    static final void run_aroundBody0(ImageStoreBackupStorageManagerImpl$18$2$1 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            callback.trigger.next();
        } else {
            callback.trigger.fail(reply.getError());
        }
    }
}
