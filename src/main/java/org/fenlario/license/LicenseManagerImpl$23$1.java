/*
 * Lets a flow step go on only if a whole batch of bus replies succeeded, otherwise fails the step
 * with the first error.
 */
package org.fenlario.license;

import java.util.List;

import org.fenlario.core.cloudbus.CloudBusListCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class LicenseManagerImpl$23$1 extends CloudBusListCallBack {
    final LicenseManagerImpl$23 parent;
    private final FlowTrigger trigger;

    LicenseManagerImpl$23$1(LicenseManagerImpl$23 parent, AsyncBackup backup,AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup,backups);
        this.parent = parent;
        this.trigger = trigger;
    }

    /**
     * The loop stops at the first failed reply, so trigger is signalled once; an empty list counts
     * as success and calls next().
     */
    public void run(List<MessageReply> replies) {
        for (MessageReply r : replies) {
            if (!r.isSuccess()) {
                trigger.fail(r.getError());
                return;
            }
        }
        trigger.next();
    }
}
