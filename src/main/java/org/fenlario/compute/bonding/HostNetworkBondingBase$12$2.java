/*
 * Second deletion step, named "remove-bonding-from-db": it runs the HostNetworkBondingBase$12$2$1
 * batch synchronously and then advances the trigger.
 */
package org.fenlario.compute.bonding;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

class HostNetworkBondingBase$12$2 extends NoRollbackFlow {
    String __name__ = "remove-bonding-from-db";

    private final HostNetworkBondingVO vo;

    final HostNetworkBondingBase$12 owner;

    HostNetworkBondingBase$12$2(final HostNetworkBondingBase$12 owner, HostNetworkBondingVO vo) {
        this.vo = vo;
        this.owner = owner;
    }

    public void run(FlowTrigger trigger, Map data) {
        new HostNetworkBondingBase$12$2$1(this, vo).execute();
        // next() is reached only after execute() returns; an exception from the batch skips it.
        trigger.next();
    }
}
