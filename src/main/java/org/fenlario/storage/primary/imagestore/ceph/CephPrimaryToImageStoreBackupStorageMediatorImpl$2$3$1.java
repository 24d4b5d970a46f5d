/*
 * Handles the reply to the export-image request sent by the export flow. On success it records the
 * reply on the shared enclosing object and moves the flow chain on; otherwise it fails the chain
 * with the reply's error. The public run entry passes the reply through the thread-context and
 * async-backup aspects, which then call the static body.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.ExportImageFromBackupStorageReply;

class CephPrimaryToImageStoreBackupStorageMediatorImpl$2$3$1 extends CloudBusCallBack {
    final CephPrimaryToImageStoreBackupStorageMediatorImpl$2$3 this$2;
    private final FlowTrigger val$trigger;

    /**
     * param is the completion that the export flow hands in, and backups is the empty array it
     * builds; both go to the base callback.
     */
    CephPrimaryToImageStoreBackupStorageMediatorImpl$2$3$1(CephPrimaryToImageStoreBackupStorageMediatorImpl$2$3 this$2, AsyncBackup param, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        this.this$2 = this$2;
        this.val$trigger = flowTrigger;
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
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new CephPrimaryToImageStoreBackupStorageMediatorImpl$2$3$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(CephPrimaryToImageStoreBackupStorageMediatorImpl$2$3$1 self, MessageReply reply) {
        if (reply.isSuccess()) {
            // eReply must be set before next(), because the download, delete and rollback steps
            // all read the exported image URL from it.
            self.this$2.this$1.eReply = (ExportImageFromBackupStorageReply) reply.castReply();
            self.val$trigger.next();
            return;
        }
        self.val$trigger.fail(reply.getError());
    }
}
