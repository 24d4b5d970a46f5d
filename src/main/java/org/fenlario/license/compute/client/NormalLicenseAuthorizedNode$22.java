/*
 * Completion for the register-license request step. On success it copies the application id and
 * the server's public key from the event into the shared registration context and advances the
 * trigger. On failure it passes the error code to the trigger unchanged.
 */
package org.fenlario.license.compute.client;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.license.APIRegisterLicenseRequestedApplicationEvent;

class NormalLicenseAuthorizedNode$22 extends ReturnValueCompletion<APIRegisterLicenseRequestedApplicationEvent> {
    final NormalLicenseAuthorizedNode outer;
    private final NormalLicenseAuthorizedNode.ClientRegisterServerContext val$context;
    private final FlowTrigger val$trigger;

    NormalLicenseAuthorizedNode$22(NormalLicenseAuthorizedNode outer_, AsyncBackup backup, AsyncBackup[] backups, NormalLicenseAuthorizedNode.ClientRegisterServerContext context, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer_;
        this.val$context = context;
        this.val$trigger = trigger;
    }

    public void success(APIRegisterLicenseRequestedApplicationEvent event) {
        this.val$context.clientAppId = event.getAppId();
        this.val$context.serverPubKey = event.getServicePubKey();
        // The trigger advances only after both fields are stored, so later steps that read
        // clientAppId and serverPubKey find them set.
        this.val$trigger.next();
    }

    public void fail(ErrorCode errorCode) {
        this.val$trigger.fail(errorCode);
    }
}
