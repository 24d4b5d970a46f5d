/*
 * Workflow step that passes the stored update context to
 * LicenseManagerImpl.handleUKeyUploadContext. A UKeyUploadCompletion then continues or fails the
 * flow once that call reports back.
 */
package org.fenlario.license;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class UKeyUploadContextFlow extends NoRollbackFlow {
    String __name__ = "handle-ukey-upload-context";

    UKeyUploadContextFlow(LicenseManagerImpl manager, LicenseManagerImpl.UpdateLicenseContext context) {
        super();
        this.manager = manager;
        this.context = context;
    }

    final LicenseManagerImpl manager;
    private final LicenseManagerImpl.UpdateLicenseContext context;
    public  void run(FlowTrigger trigger, Map data) {
        // The trigger is passed twice: once as the completion's backup and once as the trigger the
        // completion drives.
        LicenseManagerImpl.handleUKeyUploadContext(this.manager, this.context, new UKeyUploadCompletion(this, trigger, new AsyncBackup[]{
        }, trigger));
    }

}
