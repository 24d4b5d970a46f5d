/*
 * Lays out the steps of the set-service-type flow for one bonding message and attaches its done
 * and error handlers. The steps reach the manager's services through the chainTask field.
 */
package org.fenlario.compute.host;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkBondingMsg;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkBondingReply;

class MevocoHostManagerImpl$5$1 extends ShareFlow  {
    final MevocoHostManagerImpl$5 chainTask;

    private final SetServiceTypeOnHostNetworkBondingMsg msg;
    private final SetServiceTypeOnHostNetworkBondingReply reply;
    private final SyncTaskChain chain;

    MevocoHostManagerImpl$5$1(MevocoHostManagerImpl$5 chainTask, SetServiceTypeOnHostNetworkBondingMsg msg, SetServiceTypeOnHostNetworkBondingReply reply, SyncTaskChain chain) {
        this.chainTask = chainTask;
        this.msg = msg;
        this.reply = reply;
        this.chain = chain;
    }

    @Override
    public void setup() {
        // The extra first step is added only for a nonzero VLAN id: vlanId 10 gives three steps,
        // while null or 0 gives two.
        if (msg.getVlanId() != null && msg.getVlanId() !=0) {
            flow(new MevocoHostManagerImpl$5$1$1(this, msg));
        }
        flow(new MevocoHostManagerImpl$5$1$2(this, msg));
        flow(new MevocoHostManagerImpl$5$1$3(this, msg));

        // Both handlers get the same msg, reply and sync chain, and each one sends that reply and
        // calls chain.next.
        done(new MevocoHostManagerImpl$5$1$4(this, reply, new AsyncBackup[0], msg, reply, chain));
        error(new MevocoHostManagerImpl$5$1$5(this, reply, new AsyncBackup[0], reply, msg, chain));
    }
}
