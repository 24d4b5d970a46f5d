/*
 * Finishes a workflow by reporting success to a stored Completion once the flow's done handler
 * fires. The constructor keeps the enclosing MevocoVmInstanceBase and the completion, then runs
 * the HasThreadContextAspect after-advice on the new handler. handle first runs the
 * SetThreadContextAspect before-advice, then passes the handler and the flow data map, packed into
 * a closure state array, to AsyncBackupAspect's around-advice.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

    class MevocoVmInstanceBase$17 extends FlowDoneHandler {
        final MevocoVmInstanceBase outer;
        private final Completion completion;

        MevocoVmInstanceBase$17(MevocoVmInstanceBase base, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
            super(backup, backups);
            outer = base;
            this.completion = completion;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        public void handle(Map data) {
            SetThreadContextAspect threadContextAspect = SetThreadContextAspect.aspectOf();
            MevocoVmInstanceBase$17 self = this;
            AsyncBackupAspect backupAspect = AsyncBackupAspect.aspectOf();
            // Slot 0 holds the handler and slot 1 holds the flow data.
            Object[] state = new Object[]{this, data};
            threadContextAspect.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(self);
            // the actual handling runs in handle_aroundBody0 through the advice closure
            backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(self, new MevocoVmInstanceBase$17$AjcClosure1(state));
        }

        static final void handle_aroundBody0(MevocoVmInstanceBase$17 handler, Map data) {
            // The flow data map is not read here, and this body only ever reports success, never
            // failure.
            handler.completion.success();
        }
    }
