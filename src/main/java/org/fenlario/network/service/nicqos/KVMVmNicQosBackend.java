package org.fenlario.network.service.nicqos;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.GetNicQosOnKVMHostMsg;
import org.fenlario.header.host.GetNicQosOnKVMHostReply;
import org.fenlario.header.host.HostConstant;
import org.fenlario.header.host.SetNicQosOnKVMHostMsg;
import org.fenlario.header.message.MessageReply;

/**
 * NIC QoS of the virtual NICs of KVM VMs: the VM's host applies and reads the limits.
 */
public class KVMVmNicQosBackend implements VmNicQosInterface {
    public static final String VM_NIC_TYPE = "VNIC";

    @Autowired
    private CloudBus bus;

    @Override
    public void setNicQos(SetNicQosOnKVMHostMsg msg, Completion completion) {
        bus.makeTargetServiceIdByResourceUuid(msg, HostConstant.SERVICE_ID, msg.getHostUuid());
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    completion.success();
                } else {
                    completion.fail(reply.getError());
                }
            }
        });
    }

    @Override
    public void getNicQos(GetNicQosOnKVMHostMsg msg, ReturnValueCompletion<GetNicQosOnKVMHostReply> completion) {
        bus.makeTargetServiceIdByResourceUuid(msg, HostConstant.SERVICE_ID, msg.getHostUuid());
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    completion.success(reply.castReply());
                } else {
                    completion.fail(reply.getError());
                }
            }
        });
    }

    @Override
    public String getVmNicType() {
        return VM_NIC_TYPE;
    }
}
