/*
 * Signals the end of the loop that reattaches the data volumes. Its done call goes through the
 * AsyncBackupAspect around advice, and that advice's closure reaches done_aroundBody0. That method
 * rewrites the cloned volumes' last-attach dates and then completes the enclosing loop step.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

    class MevocoVmInstanceBase$13$15$2$2 extends WhileDoneCompletion {
        /**
         * Owning completion; done_aroundBody0 calls its updateVolumeLastAttachDate.
         */
        final MevocoVmInstanceBase$13$15$2 outer;
        /**
         * Step of the outer While loop, finished only after the last-attach dates have been
         * written.
         */
        private final WhileCompletion whileCompletion;

        MevocoVmInstanceBase$13$15$2$2(MevocoVmInstanceBase$13$15$2 outer, AsyncBackup arg0, AsyncBackup[] backups,
                                       WhileCompletion whileCompletion) {
            super(arg0, backups);
            this.outer = outer;
            this.whileCompletion = whileCompletion;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        @Override
        public void done(ErrorCodeList errorCodeList) {
            Object[] args = new Object[] {this, errorCodeList};
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                    new MevocoVmInstanceBase$13$15$2$2$AjcClosure1(args));
        }

        static final void done_aroundBody0(MevocoVmInstanceBase$13$15$2$2 instance, ErrorCodeList errorCodeList) {
            // Runs the SQL batch before signalling, so the outer step cannot advance before the
            // timestamps are stored.
            instance.outer.updateVolumeLastAttachDate();
            instance.whileCompletion.done();
        }
    }
