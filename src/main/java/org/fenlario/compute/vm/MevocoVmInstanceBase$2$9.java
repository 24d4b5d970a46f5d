/*
 * Starts each clone produced by a clone-VM flow, as a no-rollback flow step named after the source
 * VM. skip() keeps the step active only in the case its own comment states. run() feeds the clone
 * results that have no error into a While, and startClonedVm sends one StartVmInstanceMsg per
 * clone. MevocoVmInstanceBase$2$9$2 handles each clone's reply together with that clone's
 * WhileCompletion. The While's final callback is MevocoVmInstanceBase$2$9$3, built with the flow
 * trigger.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImagePlatform;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.StartVmInstanceMsg;
import org.fenlario.header.vm.VmCreationStrategy;
import org.fenlario.header.vm.VmInstanceVO;

class MevocoVmInstanceBase$2$9 extends NoRollbackFlow {
    /**
     * Flow name built from the source VM UUID in the message; for example, UUID abc gives
     * start-cloning-vm-abc-after-attach-volume.
     */
    String __name__;
    /**
     * Enclosing flow, which supplies volumeImages, results and base.bus to this step.
     */
    final CloneVmInstanceFlow this$1;
    private final CloneVmInstanceMsg val$msg;
    /**
     * Source VM; its root volume UUID is the key into volumeImages in skip().
     */
    private final VmInstanceVO val$vivo;

    MevocoVmInstanceBase$2$9(CloneVmInstanceFlow mevocoVmInstanceBase$2, CloneVmInstanceMsg cloneVmInstanceMsg, VmInstanceVO vmInstanceVO) {
        super();
        this.this$1 = mevocoVmInstanceBase$2;
        this.val$msg = cloneVmInstanceMsg;
        this.val$vivo = vmInstanceVO;
        this.__name__ = String.format("start-cloning-vm-%s-after-attach-volume", this.val$msg.getVmInstanceUuid());
    }

    // runs only when the root volume's image platform is Other and the clones are not created stopped
    public boolean skip(Map data) {
        // Needs volumeImages to hold an entry for the root volume UUID, because the image platform
        // is read straight from that entry.
        if (ImagePlatform.Other.name().equals(((MevocoVmInstanceBase.VolumeImageSpec) this.this$1.volumeImages.get(this.val$vivo.getRootVolumeUuid())).image.getPlatform()) && !VmCreationStrategy.CreateStopped.toString().equals(this.val$msg.getStrategy())) {
            return false;
        }
        return true;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Clones whose creation failed are not in this list, so they are not started.
        new While<>(this.this$1.results.getInventoriesWithoutError())
                .all((item, completion) -> startClonedVm(this.val$msg, (CloneVmInstanceInventory) item, completion))
                .run(new MevocoVmInstanceBase$2$9$3(this, trigger, new AsyncBackup[0], trigger));
    }

    private void startClonedVm(CloneVmInstanceMsg msg, CloneVmInstanceInventory inv, WhileCompletion completion) {
        StartVmInstanceMsg startVmInstanceMsg = new StartVmInstanceMsg();
        startVmInstanceMsg.setAccountUuid(msg.getSession().getAccountUuid());
        startVmInstanceMsg.setVmInstanceUuid(inv.getInventory().getUuid());
        // Paused start is requested when the strategy is CreateStopped or CreatedPaused. A null
        // strategy gives false, because the constant's name is the receiver of equals.
        startVmInstanceMsg.setStartPaused(VmCreationStrategy.CreateStopped.name().equals(msg.getStrategy()) || VmCreationStrategy.CreatedPaused.name().equals(msg.getStrategy()));
        // Addresses the message to the service that owns this clone's vmInstance UUID, which must
        // be done before send.
        this.this$1.base.bus.makeTargetServiceIdByResourceUuid(startVmInstanceMsg, "vmInstance", inv.getInventory().getUuid());
        // The clone's WhileCompletion is handed to the reply callback so that it can end this
        // clone's iteration.
        this.this$1.base.bus.send(startVmInstanceMsg, new MevocoVmInstanceBase$2$9$2(this, completion, new AsyncBackup[0], startVmInstanceMsg, inv, completion));
    }
}
