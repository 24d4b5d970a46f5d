/*
 * Builds the workflow for setting an IP on a host network bonding from the manager's message and
 * reply. setup adds two steps, MevocoHostManagerImpl$16$1 and then MevocoHostManagerImpl$16$2. It
 * then registers MevocoHostManagerImpl$16$3 to answer with the bonding inventory on success and
 * MevocoHostManagerImpl$16$4 to answer with the error on failure.
 */
package org.fenlario.compute.host;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.SetIpOnHostNetworkBondingMsg;
import org.fenlario.header.host.SetIpOnHostNetworkBondingReply;

class MevocoHostManagerImpl$16 extends ShareFlow {
    private final SetIpOnHostNetworkBondingMsg msg;
    final MevocoHostManagerImpl this$0;
    private final SetIpOnHostNetworkBondingReply reply;

    MevocoHostManagerImpl$16(MevocoHostManagerImpl mevocoHostManagerImpl, SetIpOnHostNetworkBondingMsg setIpOnHostNetworkBondingMsg, SetIpOnHostNetworkBondingReply setIpOnHostNetworkBondingReply) {
        this.this$0 = mevocoHostManagerImpl;
        this.msg = setIpOnHostNetworkBondingMsg;
        this.reply = setIpOnHostNetworkBondingReply;
    }

    public void setup() {
        flow(new MevocoHostManagerImpl$16$1(this, this.msg));
        flow(new MevocoHostManagerImpl$16$2(this, this.msg));
        // The message itself is passed as the backup argument, together with an empty array of
        // further backups; the error handler below is built the same way.
        done(new MevocoHostManagerImpl$16$3(this, this.msg, new AsyncBackup[0], this.msg, this.reply));
        error(new MevocoHostManagerImpl$16$4(this, this.msg, new AsyncBackup[0], this.reply, this.msg));
    }
}
