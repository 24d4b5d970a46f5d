/*
 * Bus callback that maps a message reply onto a Completion: a successful reply calls success, and
 * any other reply calls fail with the reply's error. run sets the thread context and routes
 * through the AsyncBackupAspect around advice, whose proceed path reaches run_aroundBody0.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class VCenterManagerImpl$12 extends CloudBusCallBack {

    VCenterManagerImpl$12(VCenterManagerImpl vmware, AsyncBackup backup, final AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.impl = vmware;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot order matters: the closure reads the reply back from index 1.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new VCenterManagerImpl$12$AjcClosure1(args));
    }

    static final void run_aroundBody0(VCenterManagerImpl$12 callback, MessageReply reply) {
        // Exactly one of success or fail is called per reply delivered to run.
        if (reply.isSuccess()) {
            callback.completion.success();
        } else {
            callback.completion.fail(reply.getError());
        }
    }


    final VCenterManagerImpl impl;

    private final Completion completion;
}
