/*
 * Done handler of the group-deletion workflow. handle sets the thread context and passes the
 * shared map through the async-backup around advice into handle_aroundBody0. That body deletes the
 * group's VmSchedulingRuleGroupVO row and then reports success to the caller's Completion.
 */
package org.fenlario.compute.vmscheduling;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.vmscheduling.VmSchedulingRuleGroupVO;

class VmSchedulingRuleGroupBase$1$2 extends FlowDoneHandler {
    final VmSchedulingRuleGroupBase$1 shareFlow;
    private final Completion completion;

    VmSchedulingRuleGroupBase$1$2(final VmSchedulingRuleGroupBase$1 shareFlow, final AsyncBackup backup, final AsyncBackup[] backups, final Completion completion) {
        super(backup, backups);
        this.shareFlow = shareFlow;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(final Map map) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new VmSchedulingRuleGroupBase$1$2$AjcClosure1(new Object[] { this, map }));
    }
    
    static final void handle_aroundBody0(final VmSchedulingRuleGroupBase$1$2 handler, final Map map) {
        // Deletes the group row by base.self's uuid. Rule deletions that failed earlier do not
        // prevent this step, because failures neither stop the While loop nor the pagination.
        handler.shareFlow.base.dbf.removeByPrimaryKey(handler.shareFlow.base.self.getUuid(), VmSchedulingRuleGroupVO.class);
        // The map is not read, and success is reported right after the row is removed.
        handler.completion.success();
    }
}
