/*
 * Message-bus callback for one flow step: a successful reply advances the flow trigger, and a
 * failed reply fails it with the reply's own error, so the step's outcome follows the remote reply
 * exactly.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class NormalLicenseAuthorizedNode$21 extends CloudBusCallBack {
    final NormalLicenseAuthorizedNode outer;
    private final FlowTrigger val$trigger;

    NormalLicenseAuthorizedNode$21(NormalLicenseAuthorizedNode outer_, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer_;
        this.val$trigger = trigger;
    }

    public void run(MessageReply r) {
        // Only the reply's success flag is checked; the body of a successful reply is never read.
        if (r.isSuccess()) {
            this.val$trigger.next();
        } else {
            this.val$trigger.fail(r.getError());
        }
    }
}
