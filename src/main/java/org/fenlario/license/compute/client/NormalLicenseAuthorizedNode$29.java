/*
 * Message-bus callback for a flow step that advances the trigger on a successful reply and fails
 * it with the reply's own error otherwise, so the flow continues only when the remote side
 * succeeds.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class NormalLicenseAuthorizedNode$29 extends CloudBusCallBack {
    final NormalLicenseAuthorizedNode outer;
    private final FlowTrigger val$trigger;

    NormalLicenseAuthorizedNode$29(NormalLicenseAuthorizedNode outer_, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer_;
        this.val$trigger = trigger;
    }

    public void run(MessageReply r) {
        // Only the success flag is consulted, so a successful reply's payload is ignored.
        if (r.isSuccess()) {
            this.val$trigger.next();
        } else {
            this.val$trigger.fail(r.getError());
        }
    }
}
