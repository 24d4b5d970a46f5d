/*
 * Completes the loop of size-sync requests by turning the loop's final error list into next or
 * fail on the flow trigger. done hands a closure to the async backup around advice, and
 * done_aroundBody0 holds the decision.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVolumeBase$20$2 extends WhileDoneCompletion {
            final MevocoVolumeBase$20 flow;
            private final FlowTrigger trigger;

            MevocoVolumeBase$20$2(MevocoVolumeBase$20 flow, AsyncBackup $peek, AsyncBackup[] inner, FlowTrigger flowTrigger) {
                super($peek, inner);
                this.flow = flow;
                this.trigger = flowTrigger;
                // Passes the new completion to the thread-context aspect's after advice, as the
                // size-sync reply callback does.
                HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
            }

            // the body runs inside the async backup around advice
            public void done(ErrorCodeList errorCodeList) {
                Object[] arObj$_arg = {this, errorCodeList};
                AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new MevocoVolumeBase$20$2$AjcClosure1(arObj$_arg));
            }

            /**
             * Unlike the install-path completions, this one reads the list passed to done, not a
             * field. With any cause it fails with the first one; with none it continues.
             */
            static final void done_aroundBody0(MevocoVolumeBase$20$2 ajc$this, ErrorCodeList errorCodeList) {
                if (errorCodeList.getCauses().isEmpty()) {
                    ajc$this.trigger.next();
                } else {
                    ajc$this.trigger.fail((ErrorCode) errorCodeList.getCauses().get(0));
                }
            }
        }
