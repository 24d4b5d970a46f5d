/*
 * Callback for one request sent inside a WhileCompletion loop of the MevocoVmInstanceBase$13$8
 * step. run applies the thread-context before advice and the AsyncBackupAspect around advice
 * before reaching run_aroundBody0, which only ends the iteration.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class MevocoVmInstanceBase$13$8$3 extends CloudBusCallBack {
    @Override
    public void run(MessageReply reply) {
        // the reply is handled in run_aroundBody0, wrapped by the thread context and async backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoVmInstanceBase$13$8$3$AjcClosure1(args));
    }

    static final void run_aroundBody0(MevocoVmInstanceBase$13$8$3 self, MessageReply reply) {
        // The reply is never inspected, so a failed reply adds no error and the loop continues
        // exactly as it would after a success.
        self.completion.done();
    }

    private final WhileCompletion completion;
    final MevocoVmInstanceBase$13$8 outer;

    MevocoVmInstanceBase$13$8$3(MevocoVmInstanceBase$13$8 outer, AsyncBackup __ab, AsyncBackup[] __tbs, WhileCompletion completion) {
        super(__ab, __tbs);
        this.outer = outer;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
