/*
 * Carries out bonding changes on a KVM host by posting a BondingCmd to that host's agent. Attach,
 * detach and delete all go through call and differ only in the agent path and the slave list. The
 * command travels as a KVMHostAsyncHttpCallMsg to the host service picked by the bonding's host
 * uuid. The reply becomes success or failure of the caller's completion.
 */
package org.fenlario.compute.bonding;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorableValue;
import org.fenlario.header.host.HostConstant;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceInventory;

/**
 * Bonding backend of KVM hosts (Linux bonding): each change is posted to the agent of the
 * bonding's host.
 */
public class KVMHostNetworkBondingFactory implements HostNetworkBondingFactory {
    public static final String TYPE = "Linux";
    public static final String ATTACH_NIC_TO_BONDING_PATH = "/network/bonding/attachnic";
    public static final String DETACH_NIC_FROM_BONDING_PATH = "/network/bonding/detachnic";
    public static final String DELETE_BONDING_PATH = "/network/bonding/delete";

    /**
     * Body sent to the agent: the bonding's interface name plus the interface names of the slaves
     * being acted on.
     */
    public static class BondingCmd extends KVMAgentCommands.AgentCommand {
        private String bondingName;
        private List<String> slaveNames;

        public String getBondingName() {
            return bondingName;
        }

        public void setBondingName(String bondingName) {
            this.bondingName = bondingName;
        }

        public List<String> getSlaveNames() {
            return slaveNames;
        }

        public void setSlaveNames(List<String> slaveNames) {
            this.slaveNames = slaveNames;
        }
    }

    @Autowired
    private CloudBus bus;

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public void attachNicToBonding(HostNetworkBondingInventory bonding, List<HostNetworkInterfaceInventory> slaves, Completion completion) {
        call(bonding, ATTACH_NIC_TO_BONDING_PATH, slaves, completion);
    }

    @Override
    public void detachNicFromBonding(HostNetworkBondingInventory bonding, List<HostNetworkInterfaceInventory> slaves, Completion completion) {
        call(bonding, DETACH_NIC_FROM_BONDING_PATH, slaves, completion);
    }

    @Override
    public void deleteBonding(HostNetworkBondingInventory bonding, Completion completion) {
        // Delete passes every slave recorded on the bonding, so the agent gets the full member
        // list together with the bonding name.
        call(bonding, DELETE_BONDING_PATH, bonding.getSlaves(), completion);
    }

    private void call(HostNetworkBondingInventory bonding, String path, List<HostNetworkInterfaceInventory> slaves, Completion completion) {
        BondingCmd cmd = new BondingCmd();
        cmd.setBondingName(bonding.getBondingName());
        // Only interface names reach the agent, in the order of the given list. An empty list
        // gives an empty slaveNames. A null list throws here, before anything is sent.
        cmd.setSlaveNames(slaves.stream().map(HostNetworkInterfaceInventory::getInterfaceName).collect(Collectors.toList()));
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(bonding.getHostUuid());
        kmsg.setPath(path);
        kmsg.setCommand(cmd);
        // The service id is derived from the host uuid, so the message reaches the host service
        // responsible for the host the agent call targets.
        bus.makeTargetServiceIdByResourceUuid(kmsg, HostConstant.SERVICE_ID, bonding.getHostUuid());
        bus.send(kmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                // A bus-level error and a failed agent call both arrive as an unsuccessful value.
                // Either way the completion fails with that error and success is not called.
                ErrorableValue<KVMHostAsyncHttpCallReply> r = KVMHostAsyncHttpCallReply.unwrap(reply);
                if (!r.isSuccess()) {
                    completion.fail(r.error);
                    return;
                }
                completion.success();
            }
        });
    }
}
