/*
 * Flow step that asks the primary storage service to read the metadata file at the path given in
 * the request, through the host named in the request. The outcome is handled by a separate
 * callback, which fills the shared metadataJson and moves the flow on or fails it.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageMsg;
import org.fenlario.header.vm.APIRegisterVmInstanceFromMetadataMsg;

class MevocoVmManagerImpl$13$1 extends NoRollbackFlow {
    String __name__ = "get-metadata-from-agent";
    final MevocoVmManagerImpl$13 outer;
    private final String primaryStorageUuid;
    private final APIRegisterVmInstanceFromMetadataMsg msg;

    MevocoVmManagerImpl$13$1(MevocoVmManagerImpl$13 outer, String primaryStorageUuid, APIRegisterVmInstanceFromMetadataMsg msg) {
        this.outer = outer;
        this.primaryStorageUuid = primaryStorageUuid;
        this.msg = msg;
    }

    public void run(FlowTrigger flowTrigger, Map map) {
        GetVmInstanceMetadataFromPrimaryStorageMsg getVmInstanceMetadataFromPrimaryStorageMsg = new GetVmInstanceMetadataFromPrimaryStorageMsg();
        getVmInstanceMetadataFromPrimaryStorageMsg.setPrimaryStorageUuid(this.primaryStorageUuid);
        // The host comes from the request itself, while the primary storage uuid is supplied by
        // the enclosing flow.
        getVmInstanceMetadataFromPrimaryStorageMsg.setHostUuid(this.msg.getHostUuid());
        getVmInstanceMetadataFromPrimaryStorageMsg.setMetadataPath(this.msg.getMetadataPath());
        // Addresses the message to the storage.primary service by resource uuid, so it is handled
        // for this specific storage.
        this.outer.manager.bus.makeTargetServiceIdByResourceUuid(getVmInstanceMetadataFromPrimaryStorageMsg, "storage.primary", this.primaryStorageUuid);
        // The trigger is handed to the callback, so this step advances or fails only when the
        // reply arrives.
        this.outer.manager.bus.send(getVmInstanceMetadataFromPrimaryStorageMsg, new MevocoVmManagerImpl$13$1$1(this, flowTrigger, new AsyncBackup[0], flowTrigger, this.primaryStorageUuid, this.msg));
    }
}
