/*
 * Completion for the license-server verification step. On success it fills the shared
 * ClientRegisterServerContext with the server's access key id and secret, the server's app id and
 * node uuid, and the client's node uuid, then advances the trigger. A failure goes to the trigger
 * unchanged.
 */
package org.fenlario.license.compute.client;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.license.api.server.APIVerifyLicenseServerEvent;

class NormalLicenseAuthorizedNode$24 extends ReturnValueCompletion<APIVerifyLicenseServerEvent> {
    final NormalLicenseAuthorizedNode outer;
    private final NormalLicenseAuthorizedNode.ClientRegisterServerContext val$context;
    private final FlowTrigger val$trigger;

    NormalLicenseAuthorizedNode$24(NormalLicenseAuthorizedNode outer_, AsyncBackup backup, AsyncBackup[] backups, NormalLicenseAuthorizedNode.ClientRegisterServerContext context, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer_;
        this.val$context = context;
        this.val$trigger = trigger;
    }

    public void success(APIVerifyLicenseServerEvent event) {
        this.val$context.serverAccessKeyId = event.getAccessKeyId();
        this.val$context.serverAccessKeySecret = event.getAccessKeySecret();
        // A success event must carry both the license server and the license client object,
        // because the event's fields are read here without any check.
        this.val$context.serverAppId = event.getLicenseServer().getAppId();
        this.val$context.serverNodeUuid = event.getLicenseServer().getUuid();
        this.val$context.clientNodeUuid = event.getLicenseClient().getUuid();
        // The trigger advances only after all five context fields are written.
        this.val$trigger.next();
    }

    public void fail(ErrorCode errorCode) {
        this.val$trigger.fail(errorCode);
    }
}
