/*
 * Bus callback that maps a MessageReply onto a workflow trigger: a successful reply advances the
 * flow, and any other reply fails it with the reply's error. run applies the thread-context
 * before-advice, then passes a closure holding this and the reply to the async-backup
 * around-advice. run_aroundBody0 holds the branch itself.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class NormalLicenseAuthorizedNode$16 extends CloudBusCallBack {
    final NormalLicenseAuthorizedNode this$0;
    private final FlowTrigger trigger;

    NormalLicenseAuthorizedNode$16(NormalLicenseAuthorizedNode node, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        this.this$0 = node;
        this.trigger = trigger;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply result) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new NormalLicenseAuthorizedNode$16$AjcClosure1(new Object[]{this, result}));
    }

    static final void run_aroundBody0(NormalLicenseAuthorizedNode$16 self, MessageReply result) {
        // isSuccess alone picks the branch, so each run of the body makes one trigger call, either
        // next or fail, never both.
        if (result.isSuccess()) {
            self.trigger.next();
        } else {
            self.trigger.fail(result.getError());
        }
    }
}
