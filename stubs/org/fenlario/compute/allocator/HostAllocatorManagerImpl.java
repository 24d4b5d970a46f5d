// Stand-in for the host's host allocator service: the hosts that can run a VM are the enabled and
// connected hosts of the zone, narrowed to the cluster or the host asked for. Only the dry run
// (listing the hosts) is served. A host's capacity report becomes its capacity record (what its VMs
// use stays taken).
package org.fenlario.compute.allocator;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.AbstractService;
import org.fenlario.header.allocator.AllocateHostDryRunReply;
import org.fenlario.header.allocator.DesignatedAllocateHostMsg;
import org.fenlario.header.allocator.HostCapacityVO;
import org.fenlario.header.cluster.ReportHostCapacityMessage;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;

public class HostAllocatorManagerImpl extends AbstractService {
    public static final String SERVICE_ID = "host.allocator";

    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof DesignatedAllocateHostMsg && ((DesignatedAllocateHostMsg) msg).isDryRun()) {
            handle((DesignatedAllocateHostMsg) msg);
        } else if (msg instanceof ReportHostCapacityMessage) {
            handle((ReportHostCapacityMessage) msg);
        } else if (msg instanceof DesignatedAllocateHostMsg) {
            // In this stub an allocation that is not a dry run always fails, so no host is ever
            // chosen or reserved; only the dry run's host listing is served, where a host
            // allocator service answers such a request with a host.
            bus.replyErrorByMessageType(msg, Platform.operr("the host allocator stand-in only lists hosts (dry run)"));
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(ReportHostCapacityMessage msg) {
        HostCapacityVO vo = dbf.findByUuid(msg.getHostUuid(), HostCapacityVO.class);
        if (vo == null) {
            vo = new HostCapacityVO();
            vo.setUuid(msg.getHostUuid());
        }
        vo.setAvailableCpu(msg.getCpuNum() - (vo.getTotalCpu() - vo.getAvailableCpu()));
        vo.setTotalCpu(msg.getCpuNum());
        vo.setCpuNum(msg.getCpuNum());
        vo.setCpuSockets(msg.getCpuSockets());
        vo.setCpuCoreNum(msg.getCpuCoreNum());
        vo.setAvailableMemory(msg.getTotalMemory() - (vo.getTotalMemory() - vo.getAvailableMemory()));
        vo.setAvailablePhysicalMemory(msg.getTotalMemory() - (vo.getTotalPhysicalMemory() - vo.getAvailablePhysicalMemory()));
        vo.setTotalMemory(msg.getTotalMemory());
        vo.setTotalPhysicalMemory(msg.getTotalMemory());
        dbf.update(vo);
        bus.reply(msg, new MessageReply());
    }

    private void handle(DesignatedAllocateHostMsg msg) {
        Q q = Q.New(HostVO.class).eq(HostAO_.state, HostState.Enabled).eq(HostAO_.status, HostStatus.Connected);
        if (msg.getHostUuid() != null) {
            q.eq(org.fenlario.header.vo.ResourceVO_.uuid, msg.getHostUuid());
        }
        if (msg.getClusterUuid() != null) {
            q.eq(HostAO_.clusterUuid, msg.getClusterUuid());
        }
        if (msg.getAvoidHostUuids() != null && !msg.getAvoidHostUuids().isEmpty()) {
            q.notIn(org.fenlario.header.vo.ResourceVO_.uuid, msg.getAvoidHostUuids());
        }
        if (msg.getZoneUuid() != null) {
            q.eq(HostAO_.zoneUuid, msg.getZoneUuid());
        }
        List<HostInventory> hosts = new ArrayList<>();
        for (HostVO h : q.<HostVO>list()) {
            hosts.add(HostInventory.valueOf(h));
        }
        AllocateHostDryRunReply reply = new AllocateHostDryRunReply();
        reply.setHosts(hosts);
        bus.reply(msg, reply);
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(SERVICE_ID);
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}
