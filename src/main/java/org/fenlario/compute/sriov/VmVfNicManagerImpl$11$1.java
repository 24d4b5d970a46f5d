/*
 * Bus callback for one message sent from a While loop; it reports each reply to the loop's
 * WhileCompletion. run sets the thread context first, then sends the reply through
 * AsyncBackupAspect's around advice into run_aroundBody0 by way of the closure. A failed reply
 * adds its error and then calls done(), and a successful one calls done() alone, so errors collect
 * for the loop's final completion.
 */
package org.fenlario.compute.sriov;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class VmVfNicManagerImpl$11$1 extends CloudBusCallBack {

    final VmVfNicManagerImpl$11 outer;
    private final WhileCompletion wcomp;

    VmVfNicManagerImpl$11$1(VmVfNicManagerImpl$11 vmVfNicManagerImpl$11, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion) {
        super(backup, backups);
        this.outer = vmVfNicManagerImpl$11;
        this.wcomp = whileCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the reply handling runs inside the async-backup aspect
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new VmVfNicManagerImpl$11$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(VmVfNicManagerImpl$11$1 self, MessageReply reply) {
        // done() is reached on both branches, so this item is finished whatever the reply. Only a
        // failure leaves an error in the loop's list.
        if (!reply.isSuccess()) {
            self.wcomp.addError(reply.getError());
            self.wcomp.done();
        } else {
            self.wcomp.done();
        }
    }
}
