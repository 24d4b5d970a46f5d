package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

/**
 * Bus callback that completes one iteration of its WhileCompletion loop once any reply arrives.
 */
class MevocoManagerImpl$49$2$2 extends CloudBusCallBack {

    final MevocoManagerImpl$49$2 parent;

    private final WhileCompletion completion;

    MevocoManagerImpl$49$2$2(final org.fenlario.mevoco.MevocoManagerImpl$49$2 parent,
                             AsyncBackup asyncBackup,
                             AsyncBackup[] asyncBackups,
                             WhileCompletion completion) {
        this.parent = parent;
        this.completion = completion;
        super(asyncBackup, asyncBackups);
        // Runs after the fields and super are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // The thread context is applied before the advice and the handler run.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the reply is handled in run_aroundBody0, wrapped by AsyncBackupAspect
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure reads the reply from index 1.
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoManagerImpl$49$2$2$AjcClosure1(state));
    }

    static final void run_aroundBody0(MevocoManagerImpl$49$2$2 callBack, MessageReply reply) {
        // Success and failure are treated alike: the reply is not inspected and this iteration
        // completes.
        callBack.completion.done();
    }
}
