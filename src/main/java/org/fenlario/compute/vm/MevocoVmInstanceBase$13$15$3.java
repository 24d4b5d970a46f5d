/*
 * Ends a While loop of the clone flow by resuming the workflow. done passes through
 * AsyncBackupAspect around advice to done_aroundBody0. That method checks the shared error list
 * instead of the argument and either fails the trigger or calls next.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

    class MevocoVmInstanceBase$13$15$3 extends WhileDoneCompletion {
        final MevocoVmInstanceBase$13$15 outer;
        /**
         * Error list shared with the loop's steps; it decides whether the workflow fails or moves
         * on.
         */
        private final ErrorCodeList errList;
        private final FlowTrigger trigger;

        MevocoVmInstanceBase$13$15$3(MevocoVmInstanceBase$13$15 outer, AsyncBackup arg0, AsyncBackup[] backups,
                                     ErrorCodeList errorCodeList, FlowTrigger trigger) {
            super(arg0, backups);
            this.outer = outer;
            this.errList = errorCodeList;
            this.trigger = trigger;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        @Override
        public void done(ErrorCodeList errorCodeList) {
            Object[] args = new Object[] {this, errorCodeList};
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                    new MevocoVmInstanceBase$13$15$3$AjcClosure1(args));
        }

        static final void done_aroundBody0(MevocoVmInstanceBase$13$15$3 instance, ErrorCodeList errorCodeList) {
            if(!instance.errList.getCauses().isEmpty()) {
                // When several errors were collected, only the first is reported to the workflow.
                instance.trigger.fail(instance.errList.getCauses().get(0));
                return;
            }
            // Reached only with an empty error list, so the next flow runs.
            instance.trigger.next();
        }
    }
