/*
 * Bus callback for the reload-license request that turns the reply into a flow decision. The
 * constructor registers it with the thread-context aspect. run passes the callback and the reply
 * to the async backup aspect. The aspect's closure then calls run_aroundBody0, which either fails
 * the flow or moves it on.
 */
package org.fenlario.license;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class LicenseManagerImpl$14$1 extends CloudBusCallBack {
    final LicenseManagerImpl$14 owner;
    private final FlowTrigger trigger;

    LicenseManagerImpl$14$1( final LicenseManagerImpl$14 owner, AsyncBackup __asyncBackup, AsyncBackup[] __asyncBackups , final FlowTrigger trigger) {
        super(__asyncBackup, __asyncBackups);
        this.owner = owner;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        // restore the thread context, then run the body inside the async backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        Object[] args = new Object[2];
        args[0] = this;
        // The closure reads slot 1 back as the reply.
        args[1] = reply;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new LicenseManagerImpl$14$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(LicenseManagerImpl$14$1 self, MessageReply reply) {
        // A failed reply fails the flow with the reply's error and returns, so next is never
        // called as well.
        if (!reply.isSuccess()) {
            self.trigger.fail(reply.getError());
            return;
        }

        // Only a successful reload lets the flow continue.
        self.trigger.next();
    }
}
