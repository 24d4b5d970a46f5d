/*
 * Final completion of a While loop driven by a flow step. done hands the collected ErrorCodeList
 * through AsyncBackupAspect's around advice to done_aroundBody0. That method fails the trigger
 * with the first cause when any causes exist, and otherwise advances the flow.
 */
package org.fenlario.compute.sriov;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class VmVfNicManagerImpl$11$2 extends WhileDoneCompletion {

    final VmVfNicManagerImpl$11 outer;
    private final FlowTrigger trigger;

    VmVfNicManagerImpl$11$2(VmVfNicManagerImpl$11 vmVfNicManagerImpl$11, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = vmVfNicManagerImpl$11;
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new VmVfNicManagerImpl$11$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(VmVfNicManagerImpl$11$2 self, ErrorCodeList errorCodeList) {
        // A null list is checked before its causes, so it counts as success. If two items fail,
        // only the cause at index 0 reaches trigger.fail, and the rest are not reported.
        if (errorCodeList != null && !errorCodeList.getCauses().isEmpty()) {
            self.trigger.fail((ErrorCode) errorCodeList.getCauses().get(0));
        } else {
            self.trigger.next();
        }
    }
}
