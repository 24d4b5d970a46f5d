/*
 * Cold-stops each error-free clone that is not already Stopped, as a no-rollback flow step. Every
 * stop message asks for GC on failure and for HA to be stopped, and it is routed to the service
 * owning that VM. Successes mark the clone Stopped in the shared outer.results. Failures are
 * gathered in a local list, and after every clone has answered the step fails with the first
 * gathered error or else continues.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.StopVmInstanceMsg;
import org.fenlario.header.vm.StopVmType;
import org.fenlario.header.vm.VmInstanceState;

class MevocoManagerImpl$2$4 extends NoRollbackFlow {
    String __name__;
    final MevocoManagerImpl$2 outer;

    MevocoManagerImpl$2$4(MevocoManagerImpl$2 o2, CloneVmInstanceMsg msg) {
        super();
        this.outer = o2;
        // The step name embeds the uuid of the source VM from the clone message, not that of any
        // clone.
        __name__ = String.format("stop-paused-vm-%s", msg.getVmInstanceUuid());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // This list is shared by every reply callback, and the done handler reads it instead of
        // the While's own errorCodeList.
        ErrorCodeList errorCodes = new ErrorCodeList();
        // all is used here rather than step, and each clone's callback calls compl.done, so the
        // done handler runs only after every visited clone has finished.
        new While<>(outer.results.getInventoriesWithoutError()).all((item, compl) -> {
            CloneVmInstanceInventory vm = (CloneVmInstanceInventory) item;

            // States are compared as strings; a clone whose state is "Stopped" gets no message and
            // finishes at once.
            if (vm.getInventory().getState().equals(VmInstanceState.Stopped.toString())) {
                compl.done();
                return;
            }

            String vmUuid = vm.getInventory().getUuid();

            StopVmInstanceMsg stopMsg = new StopVmInstanceMsg();
            stopMsg.setVmInstanceUuid(vmUuid);
            stopMsg.setGcOnFailure(true);
            stopMsg.setType(StopVmType.cold.toString());
            stopMsg.setStopHA(true);
            MevocoManagerImpl._access$0(outer.manager)
                    .makeTargetServiceIdByResourceUuid(stopMsg, "vmInstance", vm.getInventory().getUuid());
            MevocoManagerImpl._access$0(outer.manager).send(stopMsg, new CloudBusCallBack(compl) {
                @Override
                public void run(MessageReply reply) {
                    if (reply.isSuccess()) {
                        // Only a successful stop changes the shared inventory's state, so a failed
                        // clone keeps its old state.
                        vm.getInventory().setState(VmInstanceState.Stopped.toString());
                    } else {
                        // Unlike the flatten step, the error is not stored on the clone's
                        // inventory; compl.done still follows, so the remaining clones are still
                        // stopped.
                        errorCodes.getCauses().add(reply.getError());
                    }

                    compl.done();
                }
            });

        }).run(new WhileDoneCompletion(trigger) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                // If two clones fail, both errors are gathered but only the one added first, from
                // the earliest failing reply, is passed to trigger.fail.
                if (!errorCodes.getCauses().isEmpty()) {
                    trigger.fail(errorCodes.getCauses().get(0));
                    return;
                }

                trigger.next();
            }
        });
    }
}
