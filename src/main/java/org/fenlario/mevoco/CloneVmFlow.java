/*
 * Routes the clone message to the service that owns its VM and sends it, leaving CloneVmCallBack
 * to fail or advance the trigger.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.CloneVmInstanceMsg;

class CloneVmFlow extends NoRollbackFlow {
    String __name__;
    final CloneVmTask outer;
    private final CloneVmInstanceMsg msg;

    CloneVmFlow(CloneVmTask outer, CloneVmInstanceMsg msg) {
        super();
        this.outer = outer;
        this.msg = msg;
        // For example, VM uuid abc yields the name do-clone-vm-instance-for-vm-abc.
        __name__ = String.format("do-clone-vm-instance-for-vm-%s", msg.getVmInstanceUuid());
    }

    public void run(FlowTrigger trigger, Map data) {
        outer.manager.bus.makeTargetServiceIdByResourceUuid(msg, "vmInstance", msg.getVmInstanceUuid());
        // The trigger is passed both as the backup given to the superclass and as the trigger the
        // callback advances.
        outer.manager.bus.send(msg, new CloneVmCallBack(this, trigger, new AsyncBackup[0], trigger));
    }
}
