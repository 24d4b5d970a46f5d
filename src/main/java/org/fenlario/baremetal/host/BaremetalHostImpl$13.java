/*
 * Flow step with no rollback that asks BaremetalHostImpl to delete the provision IP of the host
 * config bmh. A BaremetalHostImpl$13$1 completion then advances or fails the trigger; the data map
 * is not read.
 */
package org.fenlario.baremetal.host;

import java.util.Map;

import org.fenlario.header.baremetal.host.BaremetalHostCfgVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BaremetalHostImpl$13 extends NoRollbackFlow {
	final BaremetalHostImpl impl;
	@Override
	public void run(FlowTrigger trigger, Map data) {
		impl.deleteProvisionIp(bmh, new BaremetalHostImpl$13$1(this, trigger, new AsyncBackup[0], trigger));
	}

	private final BaremetalHostCfgVO bmh;
	BaremetalHostImpl$13(BaremetalHostImpl outer, BaremetalHostCfgVO bmh) {
		super();
		impl = outer;
		this.bmh = bmh;
	}
}
