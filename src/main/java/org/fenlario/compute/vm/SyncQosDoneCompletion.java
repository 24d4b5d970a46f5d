/*
 * Ends the QoS sync loop by moving the enclosing workflow to its next flow. done() goes through
 * the AsyncBackup around advice, using SyncQosDoneCompletion$AjcClosure1, to reach
 * done_aroundBody0. The trigger given at construction is the only state the body uses.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class SyncQosDoneCompletion extends WhileDoneCompletion {
    private final FlowTrigger trigger;

    SyncQosDoneCompletion(AsyncBackup asyncBackup, AsyncBackup[] skipBackups, final FlowTrigger trigger) {
        super(asyncBackup, skipBackups);
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this completion and slot 1 holds the error list, the layout that
        // SyncQosDoneCompletion$AjcClosure1 expects.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new SyncQosDoneCompletion$AjcClosure1(args));
    }

    // body of done(), invoked through the AsyncBackupAspect around advice
    static final void done_aroundBody0(SyncQosDoneCompletion completion, ErrorCodeList errorCodeList) {
        // The error list is not read here. Failures for each clone were already written onto the
        // clone inventories, so the flow always advances.
        completion.trigger.next();
    }
}
