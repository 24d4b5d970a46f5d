/*
 * Message-bus callback for a flow step: if the reply succeeds, the trigger moves on to the next
 * step; otherwise the trigger fails with the reply's error, so the remote outcome decides whether
 * the flow goes on.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class NormalLicenseAuthorizedNode$28 extends CloudBusCallBack {
    final NormalLicenseAuthorizedNode outer;
    private final FlowTrigger val$trigger;

    NormalLicenseAuthorizedNode$28(NormalLicenseAuthorizedNode outer_, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer_;
        this.val$trigger = trigger;
    }

    public void run(MessageReply r) {
        // The branch depends only on the reply's success flag; nothing else in the reply is read.
        if (r.isSuccess()) {
            this.val$trigger.next();
        } else {
            this.val$trigger.fail(r.getError());
        }
    }
}
