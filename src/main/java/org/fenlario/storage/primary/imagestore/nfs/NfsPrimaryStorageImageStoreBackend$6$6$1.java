/*
 * Bus callback that turns the reply to the temporary-snapshot deletion into a workflow outcome.
 * run first applies SetThreadContextAspect's before-advice. It then wraps itself and the reply in
 * NfsPrimaryStorageImageStoreBackend$6$6$1$AjcClosure1 and hands that to AsyncBackupAspect's
 * around-advice, which reaches run_aroundBody0. That body either fails the captured trigger or
 * moves it on.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class NfsPrimaryStorageImageStoreBackend$6$6$1 extends CloudBusCallBack
{
    final private /* synthetic */ FlowTrigger val$trigger;
    final /* synthetic */ NfsPrimaryStorageImageStoreBackend$6$6 this$2;

    NfsPrimaryStorageImageStoreBackend$6$6$1(final NfsPrimaryStorageImageStoreBackend$6$6 this$2, final AsyncBackup asyncBackup, final AsyncBackup[] array, final FlowTrigger val$trigger) {
        this.this$2 = this$2;
        this.val$trigger = val$trigger;
        super(asyncBackup, array);
        // HasThreadContextAspect's after-advice runs on the fully built callback, before the bus
        // can deliver any reply to it.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        final AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        final AroundClosure closure = new NfsPrimaryStorageImageStoreBackend$6$6$1$AjcClosure1(new Object[] { this, reply });
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, closure);
    }

    static final void run_aroundBody0(final NfsPrimaryStorageImageStoreBackend$6$6$1 callback, final MessageReply messageReply) {
        // A failed reply ends this step with the reply's error and never calls next. Only a
        // successful reply lets the workflow advance.
        if (!messageReply.isSuccess()) {
            callback.val$trigger.fail(messageReply.getError());
            return;
        }
        callback.val$trigger.next();
    }
}
