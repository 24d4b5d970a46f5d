package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostConstant;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceSpec;

/**
 * The step of the ESX clone chain (ESXHostFactory's ESXCloneVmFlowElements): asks the destination
 * ESX host to clone the VM described by the spec, and goes on once the host answered.
 */
public class ESXCloneVmOnHostFlow extends NoRollbackFlow {
    @Override
    public void run(FlowTrigger trigger, Map data) {
        VmInstanceSpec spec = (VmInstanceSpec) data.get(VmInstanceConstant.Params.VmInstanceSpec.toString());
        ESXCloneVmMsg msg = new ESXCloneVmMsg();
        msg.setHostUuid(spec.getDestHost().getUuid());
        msg.setVmSpec(spec);

        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        bus.makeTargetServiceIdByResourceUuid(msg, HostConstant.SERVICE_ID, msg.getHostUuid());
        bus.send(msg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    trigger.next();
                } else {
                    trigger.fail(reply.getError());
                }
            }
        });
    }
}
