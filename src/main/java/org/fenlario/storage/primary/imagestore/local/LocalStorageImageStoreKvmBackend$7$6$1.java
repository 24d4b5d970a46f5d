/*
 * Bus callback for the snapshot deletion request that turns the bus reply into a flow outcome. On
 * failure it fails the trigger with the reply's error; on success it calls next. run first calls
 * the SetThreadContextAspect hook. It then hands AsyncBackupAspect's around advice a closure
 * holding this callback and the reply, and that closure reaches run_aroundBody0.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class LocalStorageImageStoreKvmBackend$7$6$1 extends CloudBusCallBack {
    /**
     * Trigger of the delete-temp-snapshot step; the callback resumes it once the deletion reply
     * arrives.
     */
    private final FlowTrigger trigger;
    final LocalStorageImageStoreKvmBackend$7$6 flow;

    LocalStorageImageStoreKvmBackend$7$6$1(LocalStorageImageStoreKvmBackend$7$6 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        this.flow = flow;
        this.trigger = flowTrigger;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new LocalStorageImageStoreKvmBackend$7$6$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(LocalStorageImageStoreKvmBackend$7$6$1 callback, MessageReply reply) {
        // Each reply settles the trigger exactly once: fail carries the reply's error code, and
        // next moves the chain on when the deletion succeeded.
        if (!reply.isSuccess()) {
            callback.trigger.fail(reply.getError());
        } else {
            callback.trigger.next();
        }
    }
}
