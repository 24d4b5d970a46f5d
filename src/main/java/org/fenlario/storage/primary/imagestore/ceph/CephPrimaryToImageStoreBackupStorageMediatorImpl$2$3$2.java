/*
 * Handles the reply to the delete request sent when the export step is rolled back. Whether the
 * reply is a success or an error, the body only continues the rollback chain, so a failed delete
 * never stops earlier steps from rolling back. As with the other callbacks, run goes through the
 * thread-context and async-backup aspects before the static body runs.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class CephPrimaryToImageStoreBackupStorageMediatorImpl$2$3$2 extends CloudBusCallBack {
    final CephPrimaryToImageStoreBackupStorageMediatorImpl$2$3 this$2;
    private final FlowRollback val$rollback;

    /**
     * The export flow passes its FlowRollback both as param and as flowRollback, with an empty
     * backup array.
     */
    CephPrimaryToImageStoreBackupStorageMediatorImpl$2$3$2(CephPrimaryToImageStoreBackupStorageMediatorImpl$2$3 this$2, AsyncBackup param, AsyncBackup[] backups, FlowRollback flowRollback) {
        this.this$2 = this$2;
        this.val$rollback = flowRollback;
        super(param, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        // woven advice: set the thread context, then run the body through the async backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new CephPrimaryToImageStoreBackupStorageMediatorImpl$2$3$2$AjcClosure1(args));
    }

    static final void run_aroundBody0(CephPrimaryToImageStoreBackupStorageMediatorImpl$2$3$2 self, MessageReply reply) {
        self.val$rollback.rollback();
    }
}
