/*
 * Adapts a Completion to a workflow FlowTrigger: success moves the flow to its next step and
 * failure fails the flow with the same ErrorCode, so an asynchronous step can hand its outcome
 * straight to the flow.
 */
package org.fenlario.license;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class LicenseManagerImpl$10$1 extends Completion
{
    final LicenseManagerImpl$10 this$1;
    private final FlowTrigger val$trigger;
    
    LicenseManagerImpl$10$1(final LicenseManagerImpl$10 outer, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger trigger) {
        this.this$1 = outer;
        this.val$trigger = trigger;
        super(backup, backups);
    }
    
    @Override
    public void success() {
        this.val$trigger.next();
    }
    
    @Override
    public void fail(final ErrorCode errorCode) {
        this.val$trigger.fail(errorCode);
    }
}
