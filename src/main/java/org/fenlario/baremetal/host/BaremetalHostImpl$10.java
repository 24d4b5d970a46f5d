/*
 * Flow step with no rollback. It calls enablePxeConfig and lets a BaremetalHostImpl$10$1
 * completion advance or fail the given FlowTrigger; the data map is not read.
 */
package org.fenlario.baremetal.host;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BaremetalHostImpl$10 extends NoRollbackFlow {
    final BaremetalHostImpl impl;
	@Override
    public void run(FlowTrigger trigger, Map data) {
        impl.enablePxeConfig(new BaremetalHostImpl$10$1(this, trigger, new AsyncBackup[0], trigger));
    }

	BaremetalHostImpl$10(BaremetalHostImpl outer) {
		super();
		impl = outer;
	}
}
