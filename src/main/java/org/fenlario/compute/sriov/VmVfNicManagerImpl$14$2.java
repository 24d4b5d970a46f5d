/*
 * Completion that runs once the While loop over Reconnecting messages finishes, turning the
 * gathered errors into the flow's next move. done runs its body under the async backup around
 * advice. Unlike the reply callback, it applies no thread-context before advice.
 */
package org.fenlario.compute.sriov;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class VmVfNicManagerImpl$14$2 extends WhileDoneCompletion {
    final VmVfNicManagerImpl$14 owner;
    private final FlowTrigger trigger;

    VmVfNicManagerImpl$14$2(VmVfNicManagerImpl$14 vmVfNicManagerImpl$14, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.owner = vmVfNicManagerImpl$14;
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[]{this, errorCodeList};
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new VmVfNicManagerImpl$14$2$AjcClosure1(state));
    }

    static final void done_aroundBody0(VmVfNicManagerImpl$14$2 doneCompletion, ErrorCodeList errorCodeList) {
        // A null list or one with no causes advances the flow. Otherwise the flow fails with the
        // first cause only, so with three failed NICs the later two errors are not passed to the
        // trigger.
        if (errorCodeList == null || errorCodeList.getCauses().isEmpty()) {
            doneCompletion.trigger.next();
        } else {
            doneCompletion.trigger.fail(errorCodeList.getCauses().get(0));
        }
    }
}
