/*
 * Bus callback that turns a message reply into a workflow outcome: a successful reply moves the
 * FlowTrigger on, and a failed one fails it with the reply's error. run(reply) applies the
 * thread-context before-advice and then the async-backup around advice, whose closure reaches
 * run_aroundBody0. Unlike the completions in this package, it adds no single-call layer.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class NormalLicenseAuthorizedNode$11 extends CloudBusCallBack {
    final NormalLicenseAuthorizedNode node;
    private final FlowTrigger trigger;

    NormalLicenseAuthorizedNode$11(NormalLicenseAuthorizedNode outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        node = outer;
        this.trigger = trigger;
        super(backup, backups);
        // Runs after the trigger is stored and the superclass is built.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply r) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = r;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new NormalLicenseAuthorizedNode$11$AjcClosure1(args));
    }

    /**
     * Only the reply's success flag picks the branch; on failure, r.getError() is passed on as is.
     */
    static final void run_aroundBody0(NormalLicenseAuthorizedNode$11 callback, MessageReply r) {
        if (r.isSuccess()) {
            callback.trigger.next();
        } else {
            callback.trigger.fail(r.getError());
        }
    }

}
