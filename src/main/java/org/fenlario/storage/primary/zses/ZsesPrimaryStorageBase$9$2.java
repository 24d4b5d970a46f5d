/*
 * Second step of the delete-volume flow, registered after the host-side delete. It returns the
 * storage capacity held for the volume's UUID to the host, then advances the chain at once, with
 * nothing to undo.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;

class ZsesPrimaryStorageBase$9$2 extends NoRollbackFlow {
    String __name__ = "return-capacity-to-host";

    final ZsesPrimaryStorageBase$9 shareFlow;
    private final DeleteVolumeOnPrimaryStorageMsg msg;

    ZsesPrimaryStorageBase$9$2(ZsesPrimaryStorageBase$9 flow, DeleteVolumeOnPrimaryStorageMsg msg1) {
        super();
        this.shareFlow = flow;
        this.msg = msg1;
    }

    public void run(final FlowTrigger trigger, Map data) {
        shareFlow.primaryStorage.returnStorageCapacityToHostByResourceUuid(msg.getVolume().getUuid());
        // Called right after the capacity call returns, so this step never waits on any callback.
        trigger.next();
    }
}
