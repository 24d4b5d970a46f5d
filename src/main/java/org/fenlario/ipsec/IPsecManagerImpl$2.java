/*
 * A shared workflow that builds the steps for deleting an IPsec connection. The deletion mode of
 * the message decides which cascade steps are registered, and every step and handler shares this
 * object's issuer, context list and event. The done handler publishes the event after cleanup, and
 * the error handler publishes it with an error set.
 */
package org.fenlario.ipsec;

import java.util.List;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.APIDeleteMessage;

class IPsecManagerImpl$2 extends ShareFlow {
    private final APIDeleteIPsecConnectionEvent evt;
    private final List ctx;
    private final String issuer;
    private final APIDeleteIPsecConnectionMsg msg;
    final IPsecManagerImpl manager;

    IPsecManagerImpl$2(IPsecManagerImpl manager, APIDeleteIPsecConnectionMsg msg, String issuer, List ctx, APIDeleteIPsecConnectionEvent evt) {
        this.manager = manager;
        this.msg = msg;
        this.issuer = issuer;
        this.ctx = ctx;
        this.evt = evt;
    }

    public void setup() {
        // In Permissive mode, $2$1 is registered before the "deletion.delete" step, so the two run
        // in that order. Any other mode registers only the force-delete step.
        if (this.msg.getDeletionMode() == APIDeleteMessage.DeletionMode.Permissive) {
            this.flow(new IPsecManagerImpl$2$1(this, this.issuer, this.ctx));
            this.flow(new IPsecManagerImpl$2$2(this, this.issuer, this.ctx));
        } else {
            this.flow(new IPsecManagerImpl$2$3(this, this.issuer, this.ctx));
        }
        // The message is passed as the handler's backup. The done and error handlers are
        // registered after the steps in both branches.
        this.done(new IPsecManagerImpl$2$4(this, this.msg, new AsyncBackup[0], this.issuer, this.ctx, this.evt));
        this.error(new IPsecManagerImpl$2$5(this, this.msg, new AsyncBackup[0], this.evt));
    }
}
