/*
 * Defines the set-interface-IP chain for one message. The chain is MevocoHostManagerImpl$15$1
 * followed by apply-to-backend, plus a done handler that replies with the reloaded inventory and
 * an error handler that replies with the error. The message and reply are captured here so each
 * step and handler can reach them, and the manager's database and bus, through this$1.
 */
package org.fenlario.compute.host;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.SetIpOnHostNetworkInterfaceMsg;
import org.fenlario.header.host.SetIpOnHostNetworkInterfaceReply;

class MevocoHostManagerImpl$15 extends ShareFlow {
    final MevocoHostManagerImpl this$0;
    private final SetIpOnHostNetworkInterfaceMsg val$msg;
    private final SetIpOnHostNetworkInterfaceReply val$reply;

    MevocoHostManagerImpl$15(final MevocoHostManagerImpl impl, final SetIpOnHostNetworkInterfaceMsg msg, final SetIpOnHostNetworkInterfaceReply reply) {
        this.this$0 = impl;
        this.val$msg = msg;
        this.val$reply = reply;
    }

    public void setup() {
        this.flow(new MevocoHostManagerImpl$15$1(this, this.val$msg));
        this.flow(new MevocoHostManagerImpl$15$2(this, this.val$msg));
        this.done(new MevocoHostManagerImpl$15$3(this, this.val$msg, new AsyncBackup[0], this.val$msg, this.val$reply));
        this.error(new MevocoHostManagerImpl$15$4(this, this.val$msg, new AsyncBackup[0], this.val$reply, this.val$msg));
    }
}
