/*
 * Workflow step that, only when registration gave the VM a new uuid, asks the primary storage
 * service to delete the metadata still filed under the uuid recorded in that metadata. It reads
 * the registration state shared through the enclosing share flow: regeneratedVmUuid, vmUuid and
 * metadataVmUuid. It looks up the root volume of the VM row and sends one cleanup message. The
 * reply is handled by a separate callback that receives the flow trigger.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.CleanupVmInstanceMetadataOnPrimaryStorageMsg;
import org.fenlario.header.vm.APIRegisterVmInstanceFromMetadataMsg;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;

class MevocoVmManagerImpl$11$8 extends NoRollbackFlow {
    String __name__ = "cleanup-original-metadata-after-regenerate-uuid";
    final MevocoVmManagerImpl$11 outer;
    private final String primaryStorageUuid;
    private final String hostUuid;
    private final APIRegisterVmInstanceFromMetadataMsg msg;

    MevocoVmManagerImpl$11$8(MevocoVmManagerImpl$11 outer, String primaryStorageUuid, String hostUuid, APIRegisterVmInstanceFromMetadataMsg msg) {
        this.outer = outer;
        this.primaryStorageUuid = primaryStorageUuid;
        this.hostUuid = hostUuid;
        this.msg = msg;
    }

    public void run(FlowTrigger flowTrigger, Map map) {
        // When the uuid was kept, there is no copy under an old uuid to remove, so the step passes
        // straight on without touching storage.
        if (!this.outer.regeneratedVmUuid) {
            flowTrigger.next();
            return;
        }
        // The row is looked up by the target vmUuid, while the cleanup message below is addressed
        // by metadataVmUuid, so the two uuids differ here by design.
        String rootVolumeUuid = (String) Q.New(VmInstanceVO.class).select(VmInstanceAO_.rootVolumeUuid).eq(ResourceVO_.uuid, this.outer.vmUuid).findValue();
        // the metadata is still stored under the original vm uuid, so clean it up with that uuid
        CleanupVmInstanceMetadataOnPrimaryStorageMsg cleanupVmInstanceMetadataOnPrimaryStorageMsg = new CleanupVmInstanceMetadataOnPrimaryStorageMsg();
        cleanupVmInstanceMetadataOnPrimaryStorageMsg.setPrimaryStorageUuid(this.primaryStorageUuid);
        cleanupVmInstanceMetadataOnPrimaryStorageMsg.setVmInstanceUuid(this.outer.metadataVmUuid);
        cleanupVmInstanceMetadataOnPrimaryStorageMsg.setRootVolumeUuid(rootVolumeUuid);
        // The host and metadata path are the ones the registration used.
        cleanupVmInstanceMetadataOnPrimaryStorageMsg.setHostUuid(this.hostUuid);
        cleanupVmInstanceMetadataOnPrimaryStorageMsg.setMetadataPath(this.msg.getMetadataPath());
        // Routes the message to the storage.primary service instance that handles this primary
        // storage uuid.
        this.outer.manager.bus.makeTargetServiceIdByResourceUuid(cleanupVmInstanceMetadataOnPrimaryStorageMsg, "storage.primary", this.primaryStorageUuid);
        // The callback gets the flow trigger along with the request, so the flow continues or
        // fails only when the reply arrives.
        this.outer.manager.bus.send(cleanupVmInstanceMetadataOnPrimaryStorageMsg, new MevocoVmManagerImpl$11$8$1(this, flowTrigger, new AsyncBackup[0], flowTrigger, this.msg));
    }
}
