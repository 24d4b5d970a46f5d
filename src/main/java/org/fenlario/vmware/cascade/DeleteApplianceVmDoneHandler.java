/*
 * Finishes the appliance VM delete cascade chain on success by reporting success to the cascade's
 * completion. The stored extension reference is not read here.
 */
package org.fenlario.vmware.cascade;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class DeleteApplianceVmDoneHandler extends FlowDoneHandler {
    final VCenterApplianceVmCascadeExtension extension;
    private final Completion completion;

    DeleteApplianceVmDoneHandler(VCenterApplianceVmCascadeExtension extension, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.extension = extension;
        this.completion = completion;
    }

    @Override
    public void handle(Map data) {
        // The flow data map is ignored, so nothing from the chain's shared data is passed back to
        // the caller.
        completion.success();
    }
}
