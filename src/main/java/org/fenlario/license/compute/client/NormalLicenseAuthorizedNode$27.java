/*
 * Completion for deleting an access key during client unregistration, and it never fails the flow.
 * Success advances the trigger. Failure logs a warning naming the key id and the context's server
 * node uuid, then advances the trigger anyway.
 */
package org.fenlario.license.compute.client;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class NormalLicenseAuthorizedNode$27 extends Completion {
    final NormalLicenseAuthorizedNode outer;
    private final FlowTrigger val$trigger;
    /**
     * The access key id and the context are held only to build the warning message.
     */
    private final String val$accessKeyId;
    private final NormalLicenseAuthorizedNode.ClientUnregisterServerContext val$context;

    NormalLicenseAuthorizedNode$27(NormalLicenseAuthorizedNode outer_, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, String accessKeyId, NormalLicenseAuthorizedNode.ClientUnregisterServerContext context) {
        super(backup, backups);
        this.outer = outer_;
        this.val$trigger = trigger;
        this.val$accessKeyId = accessKeyId;
        this.val$context = context;
    }

    public void success() {
        this.val$trigger.next();
    }

    public void fail(ErrorCode errorCode) {
        // The warning carries only the two ids and not the error code, e.g. "failed to delete
        // access-key[accessKeyId=k1, serverNodeUuid=s1] but still continue".
        NormalLicenseAuthorizedNode.logger.warn(String.format("failed to delete access-key[accessKeyId=%s, serverNodeUuid=%s] but still continue", this.val$accessKeyId, this.val$context.serverNodeUuid));
        this.val$trigger.next();
    }
}
