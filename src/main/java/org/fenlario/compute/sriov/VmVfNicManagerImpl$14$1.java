/*
 * Bus reply callback for one Reconnecting message, tying the reply to its own iteration of the
 * While loop in VmVfNicManagerImpl$14. run applies the thread-context before advice and then runs
 * the body under the async backup around advice.
 */
package org.fenlario.compute.sriov;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class VmVfNicManagerImpl$14$1 extends CloudBusCallBack {
    final VmVfNicManagerImpl$14 owner;
    private final WhileCompletion wcomp;

    VmVfNicManagerImpl$14$1(VmVfNicManagerImpl$14 vmVfNicManagerImpl$14, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion) {
        super(backup, backups);
        this.owner = vmVfNicManagerImpl$14;
        this.wcomp = whileCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[]{this, reply};
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new VmVfNicManagerImpl$14$1$AjcClosure1(state));
    }

    /**
     * Both branches call done once, so the loop always moves on; a failed reply first records its
     * error with addError, so the failure is noted before the iteration ends.
     */
    static final void run_aroundBody0(VmVfNicManagerImpl$14$1 callback, MessageReply reply) {
        if (!reply.isSuccess()) {
            callback.wcomp.addError(reply.getError());
            callback.wcomp.done();
            return;
        }
        callback.wcomp.done();
    }
}
