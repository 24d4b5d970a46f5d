/*
 * Bus reply callback that reports each reply into a shared WhileCompletion, recording the error of
 * a failed reply and then marking that step done. run passes the work through the
 * AsyncBackupAspect around advice, which reaches run_aroundBody0 through a closure holding this
 * callback and the reply.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

    class MevocoManagerImpl$67 extends CloudBusCallBack {
        final MevocoManagerImpl mevocoManager;
        private final WhileCompletion whileCompletion;

        MevocoManagerImpl$67(MevocoManagerImpl mevocoManager, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion completion) {
            super(backup, backups);
            this.mevocoManager = mevocoManager;
            whileCompletion = completion;
            // Runs after the fields are set, so the advice sees a fully built callback.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        @Override
        public void run(MessageReply reply) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = reply;
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoManagerImpl$67$AjcClosure1(args));
        }

        static final void run_aroundBody0(MevocoManagerImpl$67 callBack, MessageReply reply) {
            if (!reply.isSuccess()) {
                callBack.whileCompletion.addError(reply.getError());
            }

            // done() runs whether or not the reply succeeded, so each reply counts once toward the
            // loop.
            callBack.whileCompletion.done();
        }
    }
