/*
 * Bus callback that drives a workflow step from a message reply: a successful reply calls next on
 * the FlowTrigger, and any other reply calls fail with the reply's error. run sets the thread
 * context and goes through AsyncBackupAspect, whose proceed closure calls runReply.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class RegisterServerReplyCallBack extends CloudBusCallBack {
    final NormalLicenseAuthorizedNode node;
    private final FlowTrigger trigger;

    RegisterServerReplyCallBack(final NormalLicenseAuthorizedNode node, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.node = node;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new RegisterServerReplyClosure(os));
    }

    static final void runReply(RegisterServerReplyCallBack callBack, MessageReply reply) {
        if (reply.isSuccess()) {
            callBack.trigger.next();
            // Returning here keeps a successful reply from also reaching trigger.fail, so each
            // reply triggers exactly one of next or fail.
            return;
        }

        callBack.trigger.fail(reply.getError());
    }
}
