/*
 * Completes a While over install-path requests and ends the flow: next when the shared error list
 * is empty, otherwise fail with its first cause.
 */
package org.fenlario.mevoco;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVolumeBase$2$3 extends WhileDoneCompletion {
                final MevocoVolumeBase$2 flow;
                private final ErrorCodeList errList;
                private final FlowTrigger trigger;

                MevocoVolumeBase$2$3(MevocoVolumeBase$2 flow, AsyncBackup $peek, AsyncBackup[] inner, ErrorCodeList errorCodeList, FlowTrigger flowTrigger) {
                    super($peek, inner);
                    this.flow = flow;
                    this.errList = errorCodeList;
                    this.trigger = flowTrigger;
                }

                /**
                 * Reads the list held in the field, which the per-job callbacks filled, and not
                 * the list passed in. With two recorded errors, only the first reaches the
                 * trigger.
                 */
                public void done(ErrorCodeList errorCodeList) {
                    if (this.errList.getCauses().isEmpty()) {
                        this.trigger.next();
                    } else {
                        this.trigger.fail((ErrorCode) this.errList.getCauses().get(0));
                    }
                }
            }
