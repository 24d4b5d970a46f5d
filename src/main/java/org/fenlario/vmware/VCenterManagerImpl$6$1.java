/*
 * Completion that maps an asynchronous result onto a flow trigger: success calls next, and failure
 * passes the error code to fail. No advice is invoked here, so both calls happen directly.
 */
package org.fenlario.vmware;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class VCenterManagerImpl$6$1 extends Completion {
	private final FlowTrigger trigger;
	final VCenterManagerImpl$6 this$1;

	VCenterManagerImpl$6$1(final VCenterManagerImpl$6 this$1, final AsyncBackup backup, final AsyncBackup[] backups,
			final FlowTrigger trigger) {
		this.this$1 = this$1;
		this.trigger = trigger;
		super(backup, backups);
	}

	@Override
	public void success() {
		this.trigger.next();
	}

	@Override
	public void fail(final ErrorCode errorCode) {
		this.trigger.fail(errorCode);
	}
}
