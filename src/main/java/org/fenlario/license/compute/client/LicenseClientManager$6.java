/*
 * Callback for a CloudBus message reply that turns the reply into a Completion result. run first
 * restores thread context through SetThreadContextAspect, then goes through AsyncBackupAspect's
 * around advice. That advice's closure calls run_aroundBody0, which either fails the completion
 * with the reply's error or succeeds it.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class LicenseClientManager$6 extends CloudBusCallBack {
    final /* synthetic */ LicenseClientManager this$0;
    private final Completion val$completion;

    LicenseClientManager$6(LicenseClientManager licenseClientManager,
            AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr,
            Completion completion) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = licenseClientManager;
        this.val$completion = completion;
        // HasThreadContextAspect's after advice runs only once this$0 and val$completion are
        // assigned, so it sees a fully set-up callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // restore the thread context, then run the body inside AsyncBackupAspect's around advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 1 must hold the reply, since LicenseClientManager$6$AjcClosure1 reads it back from
        // state[1].
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new LicenseClientManager$6$AjcClosure1(os));
    }

    static final void run_aroundBody0(LicenseClientManager$6 ajc$this, MessageReply reply) {
        // Exactly one of fail or success is called per reply; a failed reply passes its own error
        // on unchanged.
        if (!reply.isSuccess()) {
            ajc$this.val$completion.fail(reply.getError());
            return;
        }

        ajc$this.val$completion.success();
    }
}
