/*
 * Builds host-side interface names for the L2 networks behind System-category L3 networks, then
 * sends a GetHostNetworkInterfaceByIpMsg for this host. The message's IP list starts with the
 * host's management IP and adds the callback IP of the host's first interface row when that IP is
 * set and different. The message is routed to the "host" service by host UUID. The names, the host
 * and the trigger then go to the MevocoHostManagerImpl$41$4$1 reply callback.
 */
package org.fenlario.compute.host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.GetHostNetworkInterfaceByIpMsg;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l3.L3NetworkAO_;
import org.fenlario.header.network.l3.L3NetworkCategory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO_;

class MevocoHostManagerImpl$41$4 extends NoRollbackFlow {
    String __name__ = "add-default-management-service-type";
    final MevocoHostManagerImpl$41 outer;
    private final HostInventory host;

    MevocoHostManagerImpl$41$4(MevocoHostManagerImpl$41 outer, HostInventory host) {
        super();
        this.outer = outer;
        this.host = host;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Filled inside the lambda below and handed to the reply callback; it stays empty when the
        // lookup returns no L2 UUIDs or no L2 type matches a case.
        List<String> interfaceNames = new ArrayList<>();
        List<String> l2Uuids = Q.New(L3NetworkVO.class).select(L3NetworkAO_.l2NetworkUuid)
                .eq(L3NetworkAO_.category, L3NetworkCategory.System)
                .listValues();
        if (l2Uuids != null) {
            // derive the host-side interface name of every system L2 network
            l2Uuids.stream().map(l2Uuid -> outer.manager.dbf.findByUuid(l2Uuid, L2NetworkVO.class))
                    .forEach(l2 -> {
                        // Types outside the four cases add no name. Example: an L2NoVlanNetwork on
                        // eth0 gives "eth0", an L2VlanNetwork on eth0 with virtual network id 100
                        // gives "eth0.100", and a VxlanNetwork with id 100 gives "vxlan100".
                        switch(l2.getType()) {
                            case "L2NoVlanNetwork":
                                interfaceNames.add(l2.getPhysicalInterface());
                                break;
                            case "L2VlanNetwork":
                            case "HardwareVxlanNetwork":
                                interfaceNames.add(l2.getPhysicalInterface() + "." + l2.getVirtualNetworkId());
                                break;
                            case "VxlanNetwork":
                                interfaceNames.add("vxlan"+l2.getVirtualNetworkId());
                                break;
                        }
                    });
        }

        // The HostVO supplies the management IP compared below; the inventory passed in is used
        // only for its UUID.
        HostVO hostVO = Q.New(HostVO.class).eq(ResourceVO_.uuid, host.getUuid()).find();
        GetHostNetworkInterfaceByIpMsg msg = new GetHostNetworkInterfaceByIpMsg();
        msg.setHostUuid(hostVO.getUuid());
        List<HostNetworkInterfaceVO> interfaceVOS = Q.New(HostNetworkInterfaceVO.class).
                eq(HostNetworkInterfaceVO_.hostUuid, host.getUuid()).list();
        // With no interface rows for the host, no IP addresses are set on the message before it is
        // sent.
        if (interfaceVOS != null && !interfaceVOS.isEmpty()) {
            // Only the first row's callback IP is consulted, whatever rows follow.
            HostNetworkInterfaceVO interfaceVO = interfaceVOS.get(0);
            // With management IP A and callback IP B, the list is [A, B]; if B equals A or is
            // null, it is just [A], so no address appears twice.
            if (interfaceVO.getCallBackIp() != null && !hostVO.getManagementIp().
                    equals(interfaceVO.getCallBackIp())) {
                msg.setIpAddresses(Arrays.asList(hostVO.getManagementIp(), interfaceVO.getCallBackIp()));
            } else {
                msg.setIpAddresses(Collections.singletonList(hostVO.getManagementIp()));
            }
        }

        // The target service id must be set before send, from the "host" service name and this
        // host's UUID.
        outer.manager.bus.makeTargetServiceIdByResourceUuid(msg, "host", host.getUuid());
        // The trigger goes in the backup position and again as the last argument, with the host
        // and the collected interface names.
        outer.manager.bus.send(msg,
                new MevocoHostManagerImpl$41$4$1(this, trigger, new AsyncBackup[0], host, interfaceNames, trigger));
    }
}
