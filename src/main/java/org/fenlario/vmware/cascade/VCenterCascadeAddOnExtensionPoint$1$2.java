/*
 * Reply-list callback for a cascade step where failed replies are never fatal. Construction and
 * run follow the same thread-context and around-advice path as the first callback, with
 * run_aroundBody0 as the body. That body logs the error of each failed reply as a warning, unless
 * the action code is "deletion.forceDelete", in which case nothing is logged. It then always
 * reports success on the completion, so callers waiting on it are never failed by these replies.
 */
package org.fenlario.vmware.cascade;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cloudbus.CloudBusListCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class VCenterCascadeAddOnExtensionPoint$1$2 extends CloudBusListCallBack {

    final VCenterCascadeAddOnExtensionPoint$1 outer;
    /**
     * Only its force-delete check affects this callback, and only by turning off logging.
     */
    private final CascadeAction action;
    private final Completion completion;

    VCenterCascadeAddOnExtensionPoint$1$2(VCenterCascadeAddOnExtensionPoint$1 outer, AsyncBackup __asyncBkp,  AsyncBackup[] __asyncBackups, final CascadeAction action, final Completion completion) {
        super(__asyncBkp,  __asyncBackups);
        this.outer = outer;
        this.action = action;
        this.completion = completion;
        // Applied after the fields are set, as in the constructor of the first callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(List<MessageReply> replies) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$10$20a46d0c(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$11$37d05202(this, new VCenterCascadeAddOnExtensionPoint$1$2$AjcClosure1(new Object[] {this, replies}));
    }

    // body of run(), invoked through the around-closure; failed replies are only logged
    static final void run_aroundBody0(VCenterCascadeAddOnExtensionPoint$1$2 callback, List<MessageReply> replies) {
        if (!callback.action.isActionCode(new String[]{"deletion.forceDelete"})) {
            for (MessageReply r : replies) {
                if (!r.isSuccess()) {
                    // Example: [ok, failed(E), failed(F)] without force delete gives two warnings,
                    // written through the outer class's shared logger using toString of each
                    // error, and no return.
                    VCenterCascadeAddOnExtensionPoint.logger.warn(r.getError().toString());
                }
            }
        }
        // Reached on every path, including an empty list and any number of failures.
        callback.completion.success();
    }
}
