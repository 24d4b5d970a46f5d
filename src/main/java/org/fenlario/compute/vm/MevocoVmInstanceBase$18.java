/*
 * Chain task that handles an APISetVmQgaMsg and is identified by a sync signature built from the
 * VM's uuid. run goes through the SetThreadContextAspect before-advice and the AsyncBackupAspect
 * around-advice (via AjcClosure3) into runLogSafeBody. runLogSafeBody then wraps runBody in
 * LogSafeAspect's around-advice via AjcClosure1. runBody builds the reply event and passes the
 * message, with a MevocoVmInstanceBase$18$1 completion, to MevocoVmInstanceBase.access$8; that
 * completion publishes the event and advances the chain.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.vm.APISetVmQgaEvent;
import org.fenlario.header.vm.APISetVmQgaMsg;

    class MevocoVmInstanceBase$18 extends ChainTask {
        final MevocoVmInstanceBase outer;
        private final APISetVmQgaMsg msg;

        MevocoVmInstanceBase$18(MevocoVmInstanceBase base, AsyncBackup backup, AsyncBackup[] backups, APISetVmQgaMsg msg) {
            super(backup, backups);
            outer = base;
            this.msg = msg;

            // The finally block makes the PassMaskWordsAspect after-advice run even if the
            // HasThreadContextAspect advice throws.
            try {
                HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
            } finally {
                PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
            }

        }

        public String getSyncSignature() {
            // For a VM uuid "abc" this yields "set-vm-abc-qga"; getName returns the same string.
            return String.format("set-vm-%s-qga", this.msg.getVmInstanceUuid());
        }

        public void run(final SyncTaskChain chain) {
            SetThreadContextAspect threadContextAspect = SetThreadContextAspect.aspectOf();
            MevocoVmInstanceBase$18 self = this;
            AsyncBackupAspect backupAspect = AsyncBackupAspect.aspectOf();
            Object[] state = new Object[]{this, chain};
            threadContextAspect.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(self);
            backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(self, new MevocoVmInstanceBase$18$AjcClosure3(state));
        }

        public String getName() {
            return this.getSyncSignature();
        }

        static final void runBody(MevocoVmInstanceBase$18 task, SyncTaskChain chain) {
            APISetVmQgaEvent evt = new APISetVmQgaEvent(task.msg.getId());
            // The chain is passed twice: once as the completion's AsyncBackup and once as the
            // chain it advances. The event is built from the message's id.
            MevocoVmInstanceBase.access$8(task.outer, task.msg, new MevocoVmInstanceBase$18$1(task, chain, new AsyncBackup[0], evt, chain));
        }

        static final void runLogSafeBody(MevocoVmInstanceBase$18 task, SyncTaskChain chain) {
            LogSafeAspect logSafeAspect = LogSafeAspect.aspectOf();
            Object[] state = new Object[]{task, chain};
            logSafeAspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new MevocoVmInstanceBase$18$AjcClosure1(state));
        }
    }
