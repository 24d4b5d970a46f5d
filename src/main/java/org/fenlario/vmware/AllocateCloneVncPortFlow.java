package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceSpec;

/**
 * First step of the clone chain: asks the vCenter service for a VNC port on the destination host
 * and keeps it in the clone flow for the following steps.
 */
class AllocateCloneVncPortFlow extends NoRollbackFlow {
    final CloneVmFlow cloneFlow;
    private final VmInstanceSpec vmSpec;

    AllocateCloneVncPortFlow(CloneVmFlow cloneFlow, VmInstanceSpec vmSpec) {
        this.cloneFlow = cloneFlow;
        this.vmSpec = vmSpec;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        ESXHostVO hvo = cloneFlow.host.dbf.findByUuid(vmSpec.getDestHost().getUuid(), ESXHostVO.class);
        AllocateVncPortMsg amsg = new AllocateVncPortMsg();
        amsg.setHostUuid(hvo.getUuid());
        amsg.setVCenterUuid(hvo.getvCenterUuid());
        cloneFlow.host.bus.makeTargetServiceIdByResourceUuid(amsg, "vcenter", hvo.getvCenterUuid());
        cloneFlow.host.bus.send(amsg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    trigger.fail(reply.getError());
                    return;
                }

                cloneFlow.vncPort = ((AllocateVncPortReply) reply).getPort();
                trigger.next();
            }
        });
    }
}
