/*
 * Reserves the download's required capacity on the message's host for this primary storage, then
 * moves the flow on. On rollback it returns that same amount to the same host. Storage and size
 * come from the enclosing DownloadDataVolumeFlow, which sets requiredSize in its constructor.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;

class AllocateCapacityFlow implements Flow {

	final DownloadDataVolumeFlow outer;
	private final DownloadDataVolumeToPrimaryStorageMsg msg;

	AllocateCapacityFlow(DownloadDataVolumeFlow downloadDataVolumeFlow, DownloadDataVolumeToPrimaryStorageMsg msg) {
		outer = downloadDataVolumeFlow;
		this.msg = msg;
	}

	String __name__ = "allocate-capacity-on-host";

	@Override
	public void run(FlowTrigger trigger, Map data) {
		outer.storage.reserveCapacityOnHost(msg.getHostUuid(), outer.requiredSize, outer.storage.self.getUuid());
		trigger.next();
	}

	@Override
	public void rollback(FlowRollback trigger, Map data) {
		// Uses outer.requiredSize again, so the amount returned matches the amount reserved in
		// run.
		outer.storage.returnStorageCapacityToHost(msg.getHostUuid(), outer.requiredSize);

		trigger.rollback();
	}
}
