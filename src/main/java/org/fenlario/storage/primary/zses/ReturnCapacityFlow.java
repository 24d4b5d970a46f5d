/*
 * Deletion step that calls the primary storage's returnStorageCapacityToHostByResourceUuid with
 * the ISO's UUID, then calls next() at once without waiting for any callback.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg;

class ReturnCapacityFlow extends NoRollbackFlow {
    ReturnCapacityFlow(ZsesPrimaryStorageBase$13 aFlow, DeleteIsoFromPrimaryStorageMsg aMsg) { 
this.flow = aFlow;
this.msg = aMsg;
}
    String __name__ = "return-capacity-to-host";

    final ZsesPrimaryStorageBase$13 flow;
    private final DeleteIsoFromPrimaryStorageMsg msg;

    public void run(FlowTrigger trigger, Map data) { flow.primaryStorage.returnStorageCapacityToHostByResourceUuid(msg.getIsoSpec().getInventory().getUuid());
        trigger.next();
     }
}
