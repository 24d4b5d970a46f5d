/*
 * Ends the make-install-path flow once every per-job request has finished. It reads the error list
 * that the job callbacks share, then either calls next on the flow trigger or fails it. done does
 * not decide this directly: it wraps itself and its argument in a closure and hands that closure
 * to the async backup around advice. The decision lives in done_aroundBody0.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVolumeBase$19$2 extends WhileDoneCompletion {
                    final MevocoVolumeBase$19 flow;
                    /**
                     * This is the same list the per-job reply callbacks fill, and the outcome is
                     * read from it rather than from the list passed to done.
                     */
                    private final ErrorCodeList errList;
                    private final FlowTrigger trigger;

                    MevocoVolumeBase$19$2(MevocoVolumeBase$19 flow, AsyncBackup $peek, AsyncBackup[] inner, ErrorCodeList errorCodeList, FlowTrigger flowTrigger) {
                        super($peek, inner);
                        this.flow = flow;
                        this.errList = errorCodeList;
                        this.trigger = flowTrigger;
                        // Passes the newly built completion to the thread-context aspect's after
                        // advice.
                        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
                    }

                    // the body runs inside the async backup around advice
                    public void done(ErrorCodeList errorCodeList) {
                        Object[] arObj$_arg = {this, errorCodeList};
                        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new MevocoVolumeBase$19$2$AjcClosure1(arObj$_arg));
                    }

                    /**
                     * With no recorded causes it calls next. Otherwise it fails with the first
                     * cause only, so if three jobs failed, the trigger sees only the first of the
                     * three errors.
                     */
                    static final void done_aroundBody0(MevocoVolumeBase$19$2 ajc$this, ErrorCodeList errorCodeList) {
                        if (ajc$this.errList.getCauses().isEmpty()) {
                            ajc$this.trigger.next();
                        } else {
                            ajc$this.trigger.fail((ErrorCode) ajc$this.errList.getCauses().get(0));
                        }
                    }
                }
