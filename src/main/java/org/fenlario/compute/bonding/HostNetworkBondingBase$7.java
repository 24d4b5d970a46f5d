/*
 * Workflow step that calls base.casf.asyncCascade with the "deletion.check" key, the stored issuer
 * and the ctx list, then waits for a completion to resume or fail the flow.
 */
package org.fenlario.compute.bonding;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class HostNetworkBondingBase$7 extends NoRollbackFlow {
	final HostNetworkBondingBase base;
	HostNetworkBondingBase$7(HostNetworkBondingBase base, String issuer, List ctx) {
		this.base=base;
		this.issuer=issuer;
		this.ctx=ctx;
	}

	private final List ctx;
	private final String issuer;
	public void run(final FlowTrigger trigger, Map data) {
		// The trigger is passed twice: once as the completion's AsyncBackup, and once as the
		// target on which next() or fail() is called.
		base.casf.asyncCascade("deletion.check", issuer, ctx, new HostNetworkBondingBase$7$1(this, trigger, new AsyncBackup[0], trigger));
	}
}
