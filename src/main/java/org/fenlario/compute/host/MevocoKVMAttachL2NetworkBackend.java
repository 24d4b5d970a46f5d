/*
 * Checks and realizes an L2 network on one KVM host by posting agent commands over the cloud bus.
 * A private helper wraps each command in a KVMHostAsyncHttpCallMsg routed to the host service for
 * that host. It fails the completion on an unsuccessful reply and otherwise runs a continuation.
 * check asks the agent about one physical interface. realize creates the bridge; then, only when
 * the network has a System L3 network, it hands the completion to the host manager.
 */
package org.fenlario.compute.host;

import java.util.Collections;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorableValue;
import org.fenlario.header.host.HostConstant;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.L2NetworkInventory;
import org.fenlario.header.network.l2.L2NetworkRealizationExtensionPoint;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l3.L3NetworkAO_;
import org.fenlario.header.network.l3.L3NetworkCategory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Attaches an L2 network (of the type a subclass selects) to a KVM host: the host's agent checks
 * that the physical interface is there, then bridges it (on the network's VLAN, if it has one).
 * The physical interface of a system L2 network (one with a System L3 network) carries the hosts'
 * management traffic, so the host then gets the management service type on it.
 */
@Configurable
public abstract class MevocoKVMAttachL2NetworkBackend implements L2NetworkRealizationExtensionPoint {
    private static final CLogger logger = Utils.getLogger(MevocoKVMAttachL2NetworkBackend.class);

    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected MevocoHostManagerImpl hostMgr;

    /**
     * On any reply exactly one of completion.fail or next runs. call itself never reports success,
     * so next must end the completion itself.
     */
    private void call(String hostUuid, String path, KVMAgentCommands.AgentCommand cmd, Completion completion, Runnable next) {
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(hostUuid);
        kmsg.setPath(path);
        kmsg.setCommand(cmd);
        // The bus routes the message to the host service instance picked by the host's UUID.
        bus.makeTargetServiceIdByResourceUuid(kmsg, HostConstant.SERVICE_ID, hostUuid);
        bus.send(kmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                ErrorableValue<KVMHostAsyncHttpCallReply> r = KVMHostAsyncHttpCallReply.unwrap(reply);
                // Any unsuccessful unwrapped reply fails the completion and skips next.
                if (!r.isSuccess()) {
                    completion.fail(r.error);
                    return;
                }
                next.run();
            }
        });
    }

    @Override
    public void realize(L2NetworkInventory l2Network, String hostUuid, Completion completion) {
        // The virtual network id is read from the stored L2NetworkVO, not from the inventory
        // passed in.
        Integer virtualNetworkId = dbf.findByUuid(l2Network.getUuid(), L2NetworkVO.class).getVirtualNetworkId();
        // Example: for type L2VlanNetwork and id 100, vlanId is 100. For any other type, a null
        // id, or an id of 0, it is 0, which below means no VLAN.
        int vlanId = "L2VlanNetwork".equals(getSupportedL2NetworkType().toString()) && virtualNetworkId != null ? virtualNetworkId : 0;
        MevocoKVMAgentCommands.CreateBridgeCmd cmd = new MevocoKVMAgentCommands.CreateBridgeCmd();
        cmd.physicalInterfaceName = l2Network.getPhysicalInterface();
        cmd.l2NetworkUuid = l2Network.getUuid();
        cmd.vlan = vlanId == 0 ? null : vlanId;
        cmd.bridgeName = "br_" + cmd.physicalInterfaceName + (vlanId == 0 ? "" : "_" + vlanId);
        String path = vlanId == 0 ? MevocoKVMAgentCommands.CREATE_BRIDGE_PATH : MevocoKVMAgentCommands.CREATE_VLAN_BRIDGE_PATH;
        call(hostUuid, path, cmd, completion, () -> {
            logger.debug(String.format("realized l2 network[uuid:%s] as bridge[%s] on kvm host[uuid:%s]", l2Network.getUuid(), cmd.bridgeName, hostUuid));
            // Only a network with at least one L3 network of category System needs the management
            // service type; for any other network, realization ends here.
            if (!Q.New(L3NetworkVO.class).eq(L3NetworkAO_.l2NetworkUuid, l2Network.getUuid())
                    .eq(L3NetworkAO_.category, L3NetworkCategory.System).isExists()) {
                completion.success();
                return;
            }
            // vlanId is 0 for a network without VLAN. From here the host manager's call ends the
            // completion.
            hostMgr.changeManagementServiceTypeOnHosts(Collections.singletonList(hostUuid), cmd.physicalInterfaceName, vlanId, false, completion);
        });
    }

    @Override
    public void check(L2NetworkInventory l2Network, String hostUuid, Completion completion) {
        MevocoKVMAgentCommands.CheckPhysicalNetworkInterfaceCmd cmd = new MevocoKVMAgentCommands.CheckPhysicalNetworkInterfaceCmd();
        cmd.interfaceNames = Collections.singletonList(l2Network.getPhysicalInterface());
        // completion::success is the continuation, so a successful agent reply ends the check.
        call(hostUuid, MevocoKVMAgentCommands.CHECK_PHYSICAL_INTERFACE_PATH, cmd, completion, completion::success);
    }
}
