/*
 * Workflow step, with no rollback, that queues the templated-VM cache task on the thread facade
 * and leaves it to that task to continue the flow.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.APICreateVmInstanceFromTemplatedVmInstanceMsg;

class MevocoManagerImpl$53 extends NoRollbackFlow {
	String __name__;
	final MevocoManagerImpl outer;
	private final APICreateVmInstanceFromTemplatedVmInstanceMsg msg;
	private final MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk;

	MevocoManagerImpl$53(MevocoManagerImpl outer, APICreateVmInstanceFromTemplatedVmInstanceMsg msg, MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk) {
		super();
		this.outer = outer;
		this.msg = msg;
		this.chunk = chunk;
		// For a uuid abc the step name is create-templated-vm-cache-for-templated-vm-abc.
		this.__name__ = String.format("create-templated-vm-cache-for-templated-vm-%s", msg.getTemplatedVmInstanceUuid());
	}


	@Override
	public void run(FlowTrigger trigger, Map data) {
		// The trigger goes in twice: as the task's backup and as the trigger the task's completion
		// resumes.
		outer.thdf.chainSubmit(new MevocoManagerImpl$53$1(this, trigger, new AsyncBackup[0], msg, chunk, trigger));
	}
}
