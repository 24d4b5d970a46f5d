/*
 * Second delete-bits step, run only after the backend delete has advanced the trigger: it returns
 * the storage capacity those bits held to their host and moves on.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg;

class ZsesPrimaryStorageBase$11$2 extends NoRollbackFlow {
    String __name__ = "return-capacity-to-host";
    final ZsesPrimaryStorageBase$11 parent;
    private final DeleteBitsOnPrimaryStorageMsg val$msg;

    ZsesPrimaryStorageBase$11$2(ZsesPrimaryStorageBase$11 lambda6, DeleteBitsOnPrimaryStorageMsg deleteBitsOnPrimaryStorageMsg) {
        this.parent = lambda6;
        this.val$msg = deleteBitsOnPrimaryStorageMsg;
    }

    public void run(FlowTrigger trigger, Map data) {
        // This call runs synchronously, so next fires only after the capacity return has
        // completed.
        parent.base.returnStorageCapacityToHostByResourceUuid(val$msg.getBitsUuid());
        trigger.next();
    }
}
