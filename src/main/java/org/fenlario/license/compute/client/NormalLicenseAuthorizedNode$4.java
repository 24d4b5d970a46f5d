/*
 * Runs when a loop of withdraw-capacity calls has finished and turns its collected errors into one
 * value on the shared ClientSyncCapacityContext. done() hands AsyncBackupAspect a closure, and
 * that closure calls handleDone. The flow step that created this completion continues only through
 * trigger.next(), which handleDone always calls.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class NormalLicenseAuthorizedNode$4
extends WhileDoneCompletion {
    final NormalLicenseAuthorizedNode node;
    /**
     * Flow state shared with the other steps; only withdrawErrors is written here.
     */
    private final NormalLicenseAuthorizedNode.ClientSyncCapacityContext context;
    private final FlowTrigger trigger;


    NormalLicenseAuthorizedNode$4(NormalLicenseAuthorizedNode node, AsyncBackup backup, AsyncBackup[] backups, NormalLicenseAuthorizedNode.ClientSyncCapacityContext context, FlowTrigger trigger) {
        this.node = node;
        this.context = context;
        this.trigger = trigger;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // actual body of done(): records withdraw errors, then moves the flow on
    static final void handleDone(NormalLicenseAuthorizedNode$4 self, ErrorCodeList errorCodeList) {
        // With no errors, withdrawErrors keeps its earlier value. With one error, that ErrorCode
        // is stored as it is. With three errors, Platform.multiErr combines all three into a
        // single ErrorCode.
        if (errorCodeList.hasError()) {
            if (errorCodeList.size() == 1) {
                self.context.withdrawErrors = (ErrorCode)errorCodeList.getCauses().get(0);
            } else {
                self.context.withdrawErrors = Platform.multiErr(errorCodeList);
            }
        }
        // Reached on every path: withdraw failures are recorded in the context rather than used to
        // fail the flow.
        self.trigger.next();
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new NormalLicenseAuthorizedNode$4$AjcClosure1(new Object[]{this, errorCodeList}));
    }
}
