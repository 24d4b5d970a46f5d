/*
 * Finishes one page of rule deletions. When the While loop over that page's rule uuids ends, done
 * passes the error list through the async-backup around advice into done_aroundBody0. That body
 * signals the page's PaginateCompletion, so pagination can move on to the next page or finish.
 */
package org.fenlario.compute.vmscheduling;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.PaginateCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class VmSchedulingRuleGroupBase$1$1$6 extends WhileDoneCompletion {
    final VmSchedulingRuleGroupBase$1$1 flow;
    private final PaginateCompletion paginateCompletion;

    VmSchedulingRuleGroupBase$1$1$6(final VmSchedulingRuleGroupBase$1$1 flow, final AsyncBackup backup, final AsyncBackup[] backups, final PaginateCompletion paginateCompletion) {
        super(backup, backups);
        this.flow = flow;
        this.paginateCompletion = paginateCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(final ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new VmSchedulingRuleGroupBase$1$1$6$AjcClosure1(new Object[] { this, errorCodeList }));
    }
    
    static final void done_aroundBody0(final VmSchedulingRuleGroupBase$1$1$6 completion, final ErrorCodeList errorCodeList) {
        // The error list is not read, so pagination continues even when some deletions on this
        // page reported errors.
        completion.paginateCompletion.done();
    }
}
