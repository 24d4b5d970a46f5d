/*
 * First step of the delete-bits chain: finds the hypervisor backend that owns the bits and hands
 * the delete message to it. The completion it passes along carries the trigger, so this step ends
 * only when the backend answers.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg;

class ZsesPrimaryStorageBase$11$1 extends NoRollbackFlow {
    String __name__ = "delete-bits-on-host";
    final ZsesPrimaryStorageBase$11 parent;
    private final DeleteBitsOnPrimaryStorageMsg val$msg;

    ZsesPrimaryStorageBase$11$1(ZsesPrimaryStorageBase$11 lambda6, DeleteBitsOnPrimaryStorageMsg deleteBitsOnPrimaryStorageMsg) {
        this.parent = lambda6;
        this.val$msg = deleteBitsOnPrimaryStorageMsg;
    }

    public void run(FlowTrigger trigger, Map data) {
        // The factory is chosen from the bits' uuid and type rather than from a host; the backend
        // is then built for this primary storage's self.
        HypervisorFactory f = parent.base.getHypervisorBackendFactoryByResourceUuid(val$msg.getBitsUuid(),
                val$msg.getBitsType());
        HypervisorBackend bkd = f.getHypervisorBackend(parent.base.self);
        bkd.handle(val$msg, new ZsesPrimaryStorageBase$11$1$1(this, val$msg, new AsyncBackup[0], trigger));
    }
}
