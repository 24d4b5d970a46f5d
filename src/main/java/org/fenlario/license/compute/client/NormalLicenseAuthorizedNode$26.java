/*
 * Completion for a flow step whose failure is tolerated: success advances the trigger, and failure
 * logs a warning and advances the trigger anyway, so the flow never fails at this step.
 */
package org.fenlario.license.compute.client;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class NormalLicenseAuthorizedNode$26 extends Completion {
    final NormalLicenseAuthorizedNode outer;
    private final FlowTrigger val$trigger;

    NormalLicenseAuthorizedNode$26(NormalLicenseAuthorizedNode outer_, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer_;
        this.val$trigger = trigger;
    }

    public void success() {
        this.val$trigger.next();
    }

    public void fail(ErrorCode errorCode) {
        // The error code appears only in this log line; it is not passed on to the trigger or any
        // caller.
        NormalLicenseAuthorizedNode.logger.warn("unable to unregister license server, but continue. error is " + errorCode);
        this.val$trigger.next();
    }
}
