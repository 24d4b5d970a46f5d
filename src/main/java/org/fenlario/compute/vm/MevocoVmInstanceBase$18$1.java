/*
 * Completion for an APISetVmQgaMsg task: each outcome publishes the task's APISetVmQgaEvent on the
 * bus and then advances the SyncTaskChain. success runs the SetThreadContextAspect before-advice,
 * then the AsyncBackupAspect around-advice through AjcClosure3. That reaches
 * successSingleCallBody, whose CompletionSingleCallAspect around-advice reaches publishSuccessBody
 * through AjcClosure1. fail takes the same layered path through AjcClosure7, failSingleCallBody
 * and AjcClosure5 to publishErrorBody.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.APISetVmQgaEvent;

    class MevocoVmInstanceBase$18$1 extends Completion {
        final MevocoVmInstanceBase$18 outer;
        private final APISetVmQgaEvent evt;
        private final SyncTaskChain chain;

        MevocoVmInstanceBase$18$1(MevocoVmInstanceBase$18 task, AsyncBackup backup, AsyncBackup[] backups, APISetVmQgaEvent evt, SyncTaskChain chain) {
            super(backup, backups);
            outer = task;
            this.evt = evt;
            this.chain = chain;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        public void success() {
            SetThreadContextAspect threadContextAspect = SetThreadContextAspect.aspectOf();
            MevocoVmInstanceBase$18$1 self = this;
            AsyncBackupAspect backupAspect = AsyncBackupAspect.aspectOf();
            // The success path needs no state beyond the completion itself in slot 0.
            Object[] state = new Object[]{this};
            threadContextAspect.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(self);
            backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(self, new MevocoVmInstanceBase$18$1$AjcClosure3(state));
        }

        public void fail(ErrorCode errorCode) {
            SetThreadContextAspect threadContextAspect = SetThreadContextAspect.aspectOf();
            MevocoVmInstanceBase$18$1 self = this;
            AsyncBackupAspect backupAspect = AsyncBackupAspect.aspectOf();
            // The error code goes in slot 1 because AjcClosure7 reads it back from state[1] before
            // calling failSingleCallBody.
            Object[] state = new Object[]{this, errorCode};
            threadContextAspect.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(self);
            backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(self, new MevocoVmInstanceBase$18$1$AjcClosure7(state));
        }

        static final void publishSuccessBody(MevocoVmInstanceBase$18$1 completion) {
            // completion.outer is the MevocoVmInstanceBase$18 task, and its outer is the
            // MevocoVmInstanceBase whose bus publishes the event.
            completion.outer.outer.bus.publish(completion.evt);
            // The chain is advanced only after the event has been published.
            completion.chain.next();
        }

        // guards the success body so that it runs only once
        static final void successSingleCallBody(MevocoVmInstanceBase$18$1 o) {
            CompletionSingleCallAspect singleCallAspect = CompletionSingleCallAspect.aspectOf();
            Object[] state = new Object[]{o};
            singleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(o, new MevocoVmInstanceBase$18$1$AjcClosure1(state));
        }

        static final void publishErrorBody(MevocoVmInstanceBase$18$1 completion, ErrorCode errorCode) {
            // The error is set before publishing so that the published event carries it; the chain
            // is then advanced just as on success.
            completion.evt.setError(errorCode);
            completion.outer.outer.bus.publish(completion.evt);
            completion.chain.next();
        }

        // guards the failure body so that it runs only once
        static final void failSingleCallBody(MevocoVmInstanceBase$18$1 o, ErrorCode errorCode) {
            CompletionSingleCallAspect singleCallAspect = CompletionSingleCallAspect.aspectOf();
            Object[] state = new Object[]{o, errorCode};
            singleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(o, new MevocoVmInstanceBase$18$1$AjcClosure5(state));
        }
    }
