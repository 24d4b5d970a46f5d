/*
 * Collects the replies of a batch of bus messages and turns them into a single outcome on a
 * cascade Completion. run first applies SetThreadContextAspect to this callback. It then hands
 * this callback and the replies, wrapped in a closure, to AsyncBackupAspect's around-advice, which
 * leads to run_aroundBody0. Unless the action code is "deletion.forceDelete", the first failed
 * reply fails the completion, and any other outcome reports success.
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

class VCenterCascadeAddOnExtensionPoint$1$1 extends CloudBusListCallBack {

    final VCenterCascadeAddOnExtensionPoint$1 outer;
    /**
     * Its action code decides whether failed replies are checked at all.
     */
    private final CascadeAction action;
    /**
     * Each body call reports to it once, with either fail or success.
     */
    private final Completion completion;

    VCenterCascadeAddOnExtensionPoint$1$1(VCenterCascadeAddOnExtensionPoint$1 outer, AsyncBackup __asyncBkp,  AsyncBackup[] __asyncBackups, final CascadeAction action, final Completion completion) {
        super(__asyncBkp, __asyncBackups);
        this.outer = outer;
        this.action = action;
        this.completion = completion;
        // Runs only after every field is assigned, so the advice sees a fully built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(List<MessageReply> replies) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$10$20a46d0c(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$11$37d05202(this, new VCenterCascadeAddOnExtensionPoint$1$1$AjcClosure1(new Object[] {this, replies}));
    }

    // body of run(), invoked through the around-closure; fails on the first failed reply unless force-deleting
    static final void run_aroundBody0(VCenterCascadeAddOnExtensionPoint$1$1 callback, List<MessageReply> replies) {
        // Under force delete the replies are never inspected, so even all-failed replies end in
        // success.
        if (!callback.action.isActionCode(new String[]{"deletion.forceDelete"})) {
            for (MessageReply r : replies) {
                if (!r.isSuccess()) {
                    // Example: replies [ok, failed(E1), failed(E2)] without force delete give
                    // fail(E1) only; E2 is never looked at.
                    callback.completion.fail(r.getError());
                    // Needed so that success is not also reported after fail.
                    return;
                }
            }
        }
        // Also reached for an empty reply list.
        callback.completion.success();
    }
}
