/*
 * Builds the bonding-deletion flow as a shared flow. The backend deletion step is registered first
 * and the database removal step second. A done handler reports success and an error handler
 * reports failure, both to the same completion supplied by the caller.
 */
package org.fenlario.compute.bonding;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.bonding.BondingDeletionMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

class HostNetworkBondingBase$12 extends ShareFlow {
    private final Completion completion;

    private final BondingDeletionMsg msg;

    private final HostNetworkBondingVO vo;

    final HostNetworkBondingBase owner;

    HostNetworkBondingBase$12(
            final HostNetworkBondingBase owner, Completion completion, BondingDeletionMsg msg, HostNetworkBondingVO vo) {
        this.completion = completion;
        this.msg = msg;
        this.vo = vo;
        this.owner = owner;
    }

    public void setup() {
        flow(new HostNetworkBondingBase$12$1(this, this.msg, this.vo));
        flow(new HostNetworkBondingBase$12$2(this, this.vo));
        // The caller's completion doubles as the AsyncBackup argument for both the done and the
        // error handler.
        done(new HostNetworkBondingBase$12$3(this, this.completion, new AsyncBackup[0], this.completion));
        error(new HostNetworkBondingBase$12$4(this, this.completion, new AsyncBackup[0], this.completion));
    }
}
