/*
 * Resumes a flow rollback once a bus call has answered. run sends the reply through a closure to
 * run_aroundBody0.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class NfsPrimaryStorageImageStoreBackend$6$1$2 extends CloudBusCallBack {
    private final FlowRollback rollback;

    final NfsPrimaryStorageImageStoreBackend$6$1 parent;

    NfsPrimaryStorageImageStoreBackend$6$1$2(
            NfsPrimaryStorageImageStoreBackend$6$1 parent, AsyncBackup backup,
            AsyncBackup[] backups, FlowRollback rollback) {
        super(backup, backups);
        this.parent = parent;
        this.rollback = rollback;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // restores the thread context, then runs the body under the async backup advice
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new NfsPrimaryStorageImageStoreBackend$6$1$2$AjcClosure1(new Object[]{this, reply}));
    }

    /**
     * The reply is never inspected, so rollback.rollback() is called whether the call succeeded or
     * failed, and no error from it reaches the flow.
     */
    static final void run_aroundBody0(NfsPrimaryStorageImageStoreBackend$6$1$2 self, MessageReply reply) {
        self.rollback.rollback();
    }
}
