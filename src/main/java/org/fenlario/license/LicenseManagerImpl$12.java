/*
 * No-rollback flow step that runs the owning manager's uploaded-license check and then submits the
 * license update, both with the shared UpdateLicenseContext and both before trigger.next() is
 * called.
 */
package org.fenlario.license;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class LicenseManagerImpl$12 extends NoRollbackFlow
{
    String __name__;
    final LicenseManagerImpl this$0;
    private final LicenseManagerImpl.UpdateLicenseContext val$context;
    
    LicenseManagerImpl$12(final LicenseManagerImpl impl, final LicenseManagerImpl.UpdateLicenseContext context) {
        this.__name__ = "update-license-by-ZStack-checker";
        this.this$0 = impl;
        this.val$context = context;
    }
    
    public void run(final FlowTrigger trigger, final Map data) {
        // If this check throws, neither the submit nor trigger.next() is reached.
        this.this$0.checkUploadedLicenseByZStackChecker(this.val$context);
        this.this$0.submitUpdateZStackLicense(this.val$context);
        trigger.next();
    }
}
