/*
 * A flow step that asks primary storage, over the bus, for the VM metadata stored at the message's
 * path on the given host. It sends the request and returns without advancing;
 * MetadataFetchCallBack later calls trigger.next or trigger.fail. As a NoRollbackFlow it undoes
 * nothing on rollback.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageMsg;
import org.fenlario.header.vm.APIRegisterVmInstanceFromMetadataMsg;

class GetMetadataFlow extends NoRollbackFlow {
	String __name__ = "get-metadata-from-agent";

	final MevocoVmManagerImpl$11 owner;
	private final String primaryStorageUuid;
	private final APIRegisterVmInstanceFromMetadataMsg msg;

	GetMetadataFlow(MevocoVmManagerImpl$11 owner, String primaryStorageUuid,
	                APIRegisterVmInstanceFromMetadataMsg msg) {
		this.owner = owner;
		this.primaryStorageUuid = primaryStorageUuid;
		this.msg = msg;
	}

	@Override
	public void run(FlowTrigger trigger, Map data) {
		GetVmInstanceMetadataFromPrimaryStorageMsg gmsg =
				new GetVmInstanceMetadataFromPrimaryStorageMsg();
		gmsg.setPrimaryStorageUuid(primaryStorageUuid);
		gmsg.setHostUuid(msg.getHostUuid());
		gmsg.setMetadataPath(msg.getMetadataPath());
		// Addresses the message to the storage.primary service instance that owns this primary
		// storage UUID.
		owner.vmManager.bus.makeTargetServiceIdByResourceUuid(
				gmsg, "storage.primary", primaryStorageUuid);

		// The trigger is passed both as the callback's backup and as the trigger it completes.
		owner.vmManager.bus.send(gmsg, new MetadataFetchCallBack(
				this, trigger, new AsyncBackup[0], trigger, primaryStorageUuid, msg));
	}
}
