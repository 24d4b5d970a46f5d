/*
 * Finishes the appliance VM delete cascade chain on failure by passing the chain's error code
 * straight to the cascade's completion.
 */
package org.fenlario.vmware.cascade;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteApplianceVmErrorHandler extends FlowErrorHandler {
    final VCenterApplianceVmCascadeExtension extension;
    private final Completion completion;

    DeleteApplianceVmErrorHandler(VCenterApplianceVmCascadeExtension extension, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.extension = extension;
        this.completion = completion;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // Under the force-delete action code, failed delete replies never reach this handler
        // through DeleteApplianceVmReplyCallBack, because that callback skips them.
        completion.fail(errCode);
    }
}
