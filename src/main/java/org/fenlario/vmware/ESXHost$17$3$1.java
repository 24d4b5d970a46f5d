/*
 * Handles the reply to a primary-storage allocation request. A failed reply fails the flow. A
 * successful reply records the chosen storage uuid and size on the shared volvo object, persists
 * it, and advances the flow. The body lives in run_aroundBody0, which run reaches only through the
 * thread-context and AsyncBackupAspect advice.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.AllocatePrimaryStorageReply;

class ESXHost$17$3$1 extends CloudBusCallBack {
    
    final ESXHost$17$3 outerFlow;
    private final FlowTrigger trigger;
    
    ESXHost$17$3$1(final ESXHost$17$3 outerFlow, final AsyncBackup asyncBackup, final AsyncBackup[] array, final FlowTrigger trigger) {
        super(asyncBackup, array);
        this.outerFlow = outerFlow;
        this.trigger = trigger;
        // The HasThreadContextAspect after-advice runs only once both fields are assigned, so it
        // sees a fully built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    static final void run_aroundBody0(final ESXHost$17$3$1 callback, final MessageReply messageReply) {
        // A failed reply stops here through trigger.fail and leaves the shared volume's storage
        // fields untouched.
        if (!messageReply.isSuccess()) {
            callback.trigger.fail(messageReply.getError());
            return;
        }
        final AllocatePrimaryStorageReply allocatePrimaryStorageReply = (AllocatePrimaryStorageReply)messageReply.castReply();
        // This writes into the ShareFlow's volvo instance, which is the same object the outer
        // flow's rollback reads to give capacity back.
        callback.outerFlow.shareFlow.volvo.setPrimaryStorageUuid(allocatePrimaryStorageReply.getPrimaryStorageInventory().getUuid());
        callback.outerFlow.shareFlow.volvo.setSize(allocatePrimaryStorageReply.getSize());
        // Persisting before next() means the stored volume row already carries the storage uuid
        // and size when the following step starts.
        callback.outerFlow.shareFlow.host.dbf.updateAndRefresh(callback.outerFlow.shareFlow.volvo);
        callback.trigger.next();
    }
    
    public void run(final MessageReply messageReply) {
        // woven advice: restore the thread context, then run the body through AsyncBackupAspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new ESXHost$17$3$1$AjcClosure1(new Object[] { this, messageReply }));
    }
}
