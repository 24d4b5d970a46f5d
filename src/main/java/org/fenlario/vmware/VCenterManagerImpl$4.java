/*
 * NoRollbackFlow step that force-deletes through casf's asyncCascade and finishes only when the
 * cascade calls back into a VCenterManagerImpl$4$1.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class VCenterManagerImpl$4 extends NoRollbackFlow {
	private final String issuer;
	private final Object ctx;
	final VCenterManagerImpl this$0;

	VCenterManagerImpl$4(final VCenterManagerImpl this$0, final String issuer, final Object ctx) {
		this.this$0 = this$0;
		this.issuer = issuer;
		this.ctx = ctx;
		super();
	}

	@Override
	public void run(final FlowTrigger trigger, final Map data) {
		// The trigger is also passed as the completion's backup, along with an empty backup array;
		// the data map is not used.
		this.this$0.casf.asyncCascade("deletion.forceDelete", this.issuer, this.ctx,
				new VCenterManagerImpl$4$1(this, trigger, new AsyncBackup[0], trigger));
	}
}
