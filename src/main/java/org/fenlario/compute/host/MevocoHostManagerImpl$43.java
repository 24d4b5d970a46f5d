/*
 * A power-off reply callback created by handle(APIPowerOffHostMsg) with a PowerOffHostCompletion.
 * On creation, HasThreadContextAspect's after advice runs in the constructor. A reply first passes
 * SetThreadContextAspect's before advice, then AsyncBackupAspect's around advice, whose closure
 * runs run_aroundBody0.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.PowerOffHostReply;
import org.fenlario.header.message.MessageReply;

/**
 * Hands the host's answer to a PowerOffHostMsg to the power-off completion: the per-host results
 * on success, the error otherwise.
 */
class MevocoHostManagerImpl$43 extends CloudBusCallBack {
    final MevocoHostManagerImpl manager;
    private final ReturnValueCompletion completion;

    MevocoHostManagerImpl$43(MevocoHostManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        super(backup, backups);
        this.manager = manager;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoHostManagerImpl$43$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(MevocoHostManagerImpl$43 callback, MessageReply reply) {
        // A failed reply returns before the cast, so castReply to PowerOffHostReply runs only on
        // success.
        if (!reply.isSuccess()) {
            callback.completion.fail(reply.getError());
            return;
        }
        callback.completion.success(((PowerOffHostReply) reply.castReply()).getResults());
    }
}
