/*
 * Bus callback that maps a reply onto a flow trigger: a failed reply fails the flow with its
 * error, and a successful one moves the flow on.
 */
package org.fenlario.license;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class LicenseManagerImpl$16$1 extends CloudBusCallBack {
    final LicenseManagerImpl$16 owner;
    private final FlowTrigger trigger;

    LicenseManagerImpl$16$1(final LicenseManagerImpl$16 owner, AsyncBackup __asyncBackup, AsyncBackup[] __asyncBackups, final FlowTrigger trigger) {
        super(__asyncBackup, __asyncBackups);
        this.owner = owner;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        // Returns after fail, so the trigger never gets both fail and next.
        if (!reply.isSuccess()) {
            trigger.fail(reply.getError());
            return;
        }

        trigger.next();
    }
}
