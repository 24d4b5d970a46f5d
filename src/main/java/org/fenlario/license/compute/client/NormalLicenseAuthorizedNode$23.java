/*
 * Message-bus callback for a flow step: a successful reply calls next on the trigger, and a failed
 * reply fails the trigger with the reply's error, so a remote failure stops the flow at this step.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class NormalLicenseAuthorizedNode$23 extends CloudBusCallBack {
    final NormalLicenseAuthorizedNode outer;
    private final FlowTrigger val$trigger;

    NormalLicenseAuthorizedNode$23(NormalLicenseAuthorizedNode outer_, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer_;
        this.val$trigger = trigger;
    }

    public void run(MessageReply r) {
        // Only the success flag decides the branch; the reply's contents are not used.
        if (r.isSuccess()) {
            this.val$trigger.next();
        } else {
            this.val$trigger.fail(r.getError());
        }
    }
}
