/*
 * First step of the delete-volume flow. It looks up the hypervisor backend for the volume's UUID
 * and passes the delete message to it, together with a completion that moves the chain on. The
 * step has no rollback.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;

class ZsesPrimaryStorageBase$9$1 extends NoRollbackFlow {
    String __name__ = "delete-volume-on-host";

    final ZsesPrimaryStorageBase$9 shareFlow;
    private final DeleteVolumeOnPrimaryStorageMsg msg;

    ZsesPrimaryStorageBase$9$1(ZsesPrimaryStorageBase$9 flow, DeleteVolumeOnPrimaryStorageMsg msg1) {
        super();
        this.shareFlow = flow;
        this.msg = msg1;
    }

    public void run(final FlowTrigger trigger, Map data) {
        HypervisorFactory f = shareFlow.primaryStorage.getHypervisorBackendFactoryByVolumeUuid(msg.getVolume().getUuid());
        HypervisorBackend bkd = f.getHypervisorBackend(shareFlow.primaryStorage.self);

        // The trigger is not called here; the completion calls next or fail once the backend
        // answers, so the chain waits for the backend.
        bkd.handle(msg, new ZsesPrimaryStorageBase$9$1$1(this, msg, new AsyncBackup[0], trigger));
    }
}
