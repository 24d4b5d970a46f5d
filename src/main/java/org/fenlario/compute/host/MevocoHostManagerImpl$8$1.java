/*
 * Builds the workflow that handles one SetServiceTypeOnHostNetworkInterfaceMsg inside a sync task
 * chain. setup chains up to three steps in order: an optional vlan check on the host, applying the
 * service types on the host, then rewriting the stored records; the done handler replies with the
 * stored records and the error handler replies with the error. Every step reaches the database and
 * bus through task.this$0.
 */
package org.fenlario.compute.host;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceMsg;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceReply;

class MevocoHostManagerImpl$8$1 extends ShareFlow {
    final MevocoHostManagerImpl$8 task;
    private final SetServiceTypeOnHostNetworkInterfaceMsg msg;
    private final SetServiceTypeOnHostNetworkInterfaceReply reply;
    private final SyncTaskChain chain;

    MevocoHostManagerImpl$8$1(MevocoHostManagerImpl$8 task, SetServiceTypeOnHostNetworkInterfaceMsg msg,
            SetServiceTypeOnHostNetworkInterfaceReply reply, SyncTaskChain chain) {
        super();
        this.task = task;
        this.msg = msg;
        this.reply = reply;
        this.chain = chain;
    }

    @Override
    public void setup() {
        // the vlan is only checked on the host when one is given
        if (msg.getVlanId() != null && msg.getVlanId() != 0) {
            flow(new MevocoHostManagerImpl$8$1$1(this, msg));
        }

        flow(new MevocoHostManagerImpl$8$1$2(this, msg));

        flow(new MevocoHostManagerImpl$8$1$3(this, msg));

        done(new MevocoHostManagerImpl$8$1$4(this, reply, new AsyncBackup[0], msg, reply, chain));

        error(new MevocoHostManagerImpl$8$1$5(this, reply, new AsyncBackup[0], reply, msg, chain));
    }
}
