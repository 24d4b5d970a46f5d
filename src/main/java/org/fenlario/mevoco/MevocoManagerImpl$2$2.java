/*
 * Flattens every cloned VM that has no error yet, as one no-rollback step of a larger flow chain.
 * For each clone a full FlattenVmInstanceMsg is routed to the service that owns the VM's uuid. A
 * success marks the clone Running in the shared outer.results, and a failure is stored on that
 * clone's inventory. The chain always moves on to the next step, so a flatten failure never fails
 * the flow.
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
import org.fenlario.header.vm.FlattenVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceState;

class MevocoManagerImpl$2$2 extends NoRollbackFlow {
    String __name__ = "flatten-cloned-vm";

    final MevocoManagerImpl$2 outer;

    MevocoManagerImpl$2$2(MevocoManagerImpl$2 o2) {
        super();
        this.outer = o2;
    }


    @Override
    public void run(final FlowTrigger trigger, Map data) {

        // The inventories are read once, when run starts, and only those without an error are
        // visited; the loop uses step with a count of 10, unlike the stop step's all().
        new While<>(outer.results.getInventoriesWithoutError()).step((item, compl) -> {
            CloneVmInstanceInventory cloneInv = (CloneVmInstanceInventory) item;

            FlattenVmInstanceMsg fmsg = new FlattenVmInstanceMsg();
            fmsg.setUuid(cloneInv.getInventory().getUuid());
            fmsg.setFull(true);
            // The message must get its target service id from the VM uuid before send, or the bus
            // has nowhere to deliver it.
            MevocoManagerImpl._access$0(outer.manager).makeTargetServiceIdByResourceUuid(fmsg, "vmInstance", fmsg.getUuid());
            MevocoManagerImpl._access$0(outer.manager).send(fmsg, new CloudBusCallBack(compl) {
                @Override
                public void run(MessageReply reply) {
                    if (reply.isSuccess()) {
                        // The state is changed on the inventory object held in outer.results, so
                        // the caller sees Running on the returned results.
                        cloneInv.getInventory().setState(VmInstanceState.Running.toString());
                    } else {
                        // The error stays with this one clone and is not sent to the trigger, so
                        // the other clones still get flattened.
                        cloneInv.setError(reply.getError());
                    }

                    // done is called on both branches; if either skipped it, the loop would never
                    // reach its completion.
                    compl.done();
                }
            });
        }, 10).run(new WhileDoneCompletion(trigger) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                // The errorCodeList is not read, because per-clone failures are already on the
                // inventories.
                trigger.next();
            }
        });
    }
}
