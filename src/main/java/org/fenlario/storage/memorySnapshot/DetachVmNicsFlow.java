/*
 * Runs as a workflow step that detaches a fixed list of NICs from one VM. Each NIC gets its own
 * DetachNicFromVmMsg sent over the extension's message bus. DetachNicCallBack feeds each reply
 * into the While loop, and DetachNicDoneCompletion moves the trigger on or fails it once the loop
 * ends. As a NoRollbackFlow it has no rollback, so NICs already detached stay detached if a later
 * flow fails.
 */
package org.fenlario.storage.memorySnapshot;

import java.util.List;
import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.DetachNicFromVmMsg;

class DetachVmNicsFlow extends NoRollbackFlow {
    String __name__ = "detach-vm-nics";

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // detach up to 10 nics at the same time
        new While<>(needToDetachVmNicUuids).step((vmNicUuid, whileCompletion) ->
                detachVmNic(vmInstanceUuid, vmNicUuid, whileCompletion), 10).run(new DetachNicDoneCompletion(trigger));
    }

    private final VmNicMemorySnapshotGroupExtension extension;
    private final List<String> needToDetachVmNicUuids;
    private final String vmInstanceUuid;

    DetachVmNicsFlow(VmNicMemorySnapshotGroupExtension extension, List<String> needToDetachVmNicUuids, String vmInstanceUuid) {
        this.extension = extension;
        this.needToDetachVmNicUuids = needToDetachVmNicUuids;
        this.vmInstanceUuid = vmInstanceUuid;
    }

    private void detachVmNic(String vmInstanceUuid, String vmNicUuid, WhileCompletion whileCompletion) {
        DetachNicFromVmMsg msg = new DetachNicFromVmMsg();
        msg.setVmInstanceUuid(vmInstanceUuid);
        msg.setVmNicUuid(vmNicUuid);
        // Routes the message to the service that owns this VM uuid, so it has to come after
        // setVmInstanceUuid.
        extension.bus.makeTargetServiceIdByResourceUuid(msg, "vmInstance", msg.getVmInstanceUuid());
        extension.bus.send(msg, new DetachNicCallBack(whileCompletion));
    }
}
