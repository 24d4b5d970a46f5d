// Stand-in for the host's host service. A KVM host to add is recorded as connecting, then, in the host's
// order, its pre-connect flows run, its processor count, architecture and capacity (reported to the
// host allocator) are recorded from its agent's facts, its KVM connect flows run, the L2 networks of
// its cluster are checked and realized on it by their realization extensions and the primary storages
// of its cluster set up for it; then it is connected (a failure leaves it disconnected, with no capacity record or architecture, the add failing with its error). A message for one host (HostMessage) goes to that host:
// a message that a HostMessageHandlerExtensionPoint serves goes to that extension; an agent call
// (KVMHostAsyncHttpCallMsg) is posted to the host's agent stand-in, unless the host is not
// connected and the call asks for the status check; a state event changes the host's state; a
// shutdown is posted to the agent and leaves the host disconnected; its NUMA nodes are asked of
// the agent; any other message goes to the
// host's base object: MevocoHostBase for a KVM host, whose agent base URL is the agent stand-in's,
// else the one the HypervisorFactory of the host's hypervisor type makes.
package org.fenlario.compute.host;

import com.google.gson.JsonObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.cluster.ReportHostCapacityMessage;
import org.fenlario.header.host.AddHostReply;
import org.fenlario.header.host.ChangeHostStateMsg;
import org.fenlario.header.host.HostAfterConnectedExtensionPoint;
import org.fenlario.header.host.HostInventory;
import org.fenlario.kvm.AddKVMHostMsg;
import java.util.List;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO_;
import org.fenlario.header.network.l2.L2NetworkInventory;
import org.fenlario.header.network.l2.L2NetworkRealizationExtensionPoint;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.kvm.KVMHostVO;
import org.fenlario.utils.Utils;
import org.fenlario.header.host.GetHostNumaTopologyMsg;
import org.fenlario.header.host.GetHostNumaTopologyReply;
import org.fenlario.header.host.HostNUMANode;
import org.fenlario.header.host.Host;
import org.fenlario.header.host.HostConstant;
import org.fenlario.header.host.HostMessage;
import org.fenlario.header.host.HostMessageHandlerExtensionPoint;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStateEvent;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.HypervisorFactory;
import org.fenlario.header.host.ShutdownHostMsg;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAgent;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.kvm.KVMHostContext;
import org.fenlario.utils.gson.JSONObjectUtil;
import java.util.Map;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.core.workflow.SimpleFlowChain;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.ConnectHostMsg;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO_;
import org.fenlario.kvm.KVMHostConnectExtensionPoint;
import org.fenlario.kvm.KVMHostConnectedContext;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.storage.primary.PrimaryStorageManagerImpl;
import org.fenlario.storage.primary.local.InitPrimaryStorageOnHostConnectedMsg;
import org.fenlario.tag.SystemTagCreator;

public class HostManagerImpl extends AbstractService {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private KVMHostAgent agent;
    @Autowired
    private PluginRegistry pluginRgty;

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof AddKVMHostMsg) {
            addKvmHost((AddKVMHostMsg) msg);
            return;
        }
        if (!(msg instanceof HostMessage)) {
            bus.dealWithUnknownMessage(msg);
            return;
        }
        String hostUuid = ((HostMessage) msg).getHostUuid();
        HostVO vo = hostUuid == null ? null : dbf.findByUuid(hostUuid, HostVO.class);
        if (vo == null) {
            bus.replyErrorByMessageType(msg, Platform.operr("host[uuid:%s] is not found", hostUuid));
            return;
        }
        for (HostMessageHandlerExtensionPoint ext : pluginRgty.getExtensionList(HostMessageHandlerExtensionPoint.class)) {
            if (ext.getMessageNameTheExtensionServed().contains(msg.getClass().getName())) {
                ext.handleMessage(msg);
                return;
            }
        }
        if (msg instanceof ChangeHostStateMsg) {
            // no VM runs on the stand-in's hosts, so entering maintenance has nothing to migrate
            HostStateEvent event = HostStateEvent.valueOf(((ChangeHostStateMsg) msg).getStateEvent());
            vo.setState(event == HostStateEvent.enable ? HostState.Enabled
                    : event == HostStateEvent.disable ? HostState.Disabled : HostState.Maintenance);
            dbf.update(vo);
            bus.reply(msg, new MessageReply());
            return;
        }
        if (msg instanceof org.fenlario.header.host.TakeSnapshotOnHypervisorMsg) {
            // the hypervisor snapshots the volume: its current file becomes the snapshot, the new top is at the path asked for
            JsonObject rsp = JSONObjectUtil.toObject(agent.call(hostUuid, "/vm/volume/takesnapshot", msg), JsonObject.class);
            org.fenlario.header.host.TakeSnapshotOnHypervisorReply reply = new org.fenlario.header.host.TakeSnapshotOnHypervisorReply();
            if (!rsp.get("success").getAsBoolean()) {
                reply.setError(Platform.operr("failed to take a snapshot on host[uuid:%s]: %s", hostUuid, rsp.get("error")));
            } else {
                reply.setSnapshotInstallPath(rsp.get("snapshotInstallPath").getAsString());
                reply.setNewVolumeInstallPath(rsp.get("newVolumeInstallPath").getAsString());
                reply.setSize(rsp.get("size").getAsLong());
            }
            bus.reply(msg, reply);
            return;
        }
        if (msg instanceof org.fenlario.header.vm.GetVmFirstBootDeviceOnHypervisorMsg) {
            JsonObject cmd = new JsonObject();
            cmd.addProperty("vmUuid", ((org.fenlario.header.vm.GetVmFirstBootDeviceOnHypervisorMsg) msg).getVmInstanceUuid());
            JsonObject rsp = JSONObjectUtil.toObject(agent.call(hostUuid, "/vm/bootdevice/first", cmd.toString()), JsonObject.class);
            org.fenlario.header.vm.GetVmFirstBootDeviceOnHypervisorReply reply = new org.fenlario.header.vm.GetVmFirstBootDeviceOnHypervisorReply();
            if (!rsp.get("success").getAsBoolean()) {
                reply.setError(Platform.operr("failed to get the first boot device on host[uuid:%s]: %s", hostUuid, rsp.get("error")));
            } else {
                reply.setFirstBootDevice(rsp.get("firstBootDevice").getAsString());
            }
            bus.reply(msg, reply);
            return;
        }
        if (msg instanceof org.fenlario.header.vm.VmUpdateNicOnHypervisorMsg) {
            // the VM's NICs are defined again on its host, with the VM's clean traffic setting
            String vmUuid = ((org.fenlario.header.vm.VmUpdateNicOnHypervisorMsg) msg).getVmInstanceUuid();
            JsonObject cmd = new JsonObject();
            cmd.addProperty("vmUuid", vmUuid);
            cmd.addProperty("cleanTraffic", Boolean.valueOf(org.fenlario.compute.vm.VmSystemTags.CLEAN_TRAFFIC.getTokenByResourceUuid(vmUuid,
                    org.fenlario.compute.vm.VmSystemTags.CLEAN_TRAFFIC_TOKEN)));
            com.google.gson.JsonArray nics = new com.google.gson.JsonArray();
            Q.New(org.fenlario.header.vm.VmNicVO.class).eq(org.fenlario.header.vm.VmNicVO_.vmInstanceUuid, vmUuid).<org.fenlario.header.vm.VmNicVO>list()
                    .forEach(n -> nics.add(n.getInternalName()));
            cmd.add("nics", nics);
            JsonObject rsp = JSONObjectUtil.toObject(agent.call(hostUuid, "/vm/nic/update", cmd.toString()), JsonObject.class);
            if (!rsp.get("success").getAsBoolean()) {
                bus.replyErrorByMessageType(msg, Platform.operr("failed to update the nics of vm[uuid:%s]: %s", vmUuid, rsp.get("error")));
                return;
            }
            bus.reply(msg, new MessageReply());
            return;
        }
        if (msg instanceof ShutdownHostMsg) {
            JsonObject rsp = JSONObjectUtil.toObject(agent.call(hostUuid, "/host/shutdown", msg), JsonObject.class);
            if (!rsp.get("success").getAsBoolean()) {
                bus.replyErrorByMessageType(msg, Platform.operr("failed to shut down host[uuid:%s]: %s", hostUuid, rsp.get("error")));
                return;
            }
            vo.setStatus(HostStatus.Disconnected);
            dbf.update(vo);
            bus.reply(msg, new MessageReply());
            return;
        }
        if (msg instanceof org.fenlario.header.host.MigrateVmOnHypervisorMsg && "KVM".equals(vo.getHypervisorType())) {
            JsonObject rsp = JSONObjectUtil.toObject(agent.call(hostUuid, "/vm/migrate", msg), JsonObject.class);
            if (!rsp.get("success").getAsBoolean()) {
                bus.replyErrorByMessageType(msg, Platform.operr("failed to migrate vm: %s", rsp.get("error").getAsString()));
                return;
            }
            bus.reply(msg, new org.fenlario.header.host.MigrateVmOnHypervisorReply());
            return;
        }
        if (msg instanceof GetHostNumaTopologyMsg) {
            // the KVM host asks its agent for its NUMA nodes
            GetHostNumaTopologyReply reply = new GetHostNumaTopologyReply();
            JsonObject rsp = JSONObjectUtil.toObject(agent.call(hostUuid, "/host/numa", msg), JsonObject.class);
            reply.setNuma(new com.google.gson.Gson().fromJson(rsp.get("numa"),
                    new com.google.gson.reflect.TypeToken<java.util.Map<String, HostNUMANode>>() { }.getType()));
            bus.reply(msg, reply);
            return;
        }
        if (msg instanceof KVMHostAsyncHttpCallMsg) {
            KVMHostAsyncHttpCallMsg kmsg = (KVMHostAsyncHttpCallMsg) msg;
            if (!kmsg.isNoStatusCheck() && vo.getStatus() != HostStatus.Connected && vo.getStatus() != HostStatus.Connecting) {
                bus.replyErrorByMessageType(msg, Platform.operr("the host[uuid:%s] is not connected, its status is %s",
                        hostUuid, vo.getStatus()));
                return;
            }
            KVMHostAsyncHttpCallReply reply = new KVMHostAsyncHttpCallReply();
            reply.setResponse(agent.call(hostUuid, kmsg.getPath(), kmsg.getCommand()));
            bus.reply(msg, reply);
            return;
        }
        Host host = getHost(vo);
        if (host == null) {
            bus.replyErrorByMessageType(msg, Platform.operr("no host base for the hypervisor type[%s] of host[uuid:%s]",
                    vo.getHypervisorType(), hostUuid));
            return;
        }
        host.handleMessage(msg);
    }

    /**
     * A KVM host is recorded in the cluster, enabled and connecting (the stand-in's hosts need no
     * deployment), its connect flows run, then it is connected and its after-connected extensions run.
     */
    private void addKvmHost(AddKVMHostMsg msg) {
        ClusterVO cluster = dbf.findByUuid(msg.getClusterUuid(), ClusterVO.class);
        if (cluster == null) {
            bus.replyErrorByMessageType(msg, Platform.operr("cluster[uuid:%s] is not found", msg.getClusterUuid()));
            return;
        }
        KVMHostVO vo = new KVMHostVO();
        vo.setUuid(msg.getResourceUuid() != null ? msg.getResourceUuid() : Platform.getUuid());
        vo.setName(msg.getName() != null ? msg.getName() : msg.getManagementIp());
        vo.setManagementIp(msg.getManagementIp());
        vo.setClusterUuid(cluster.getUuid());
        vo.setZoneUuid(cluster.getZoneUuid());
        vo.setHypervisorType("KVM");
        vo.setUsername(msg.getUsername());
        vo.setPassword(msg.getPassword());
        vo.setPort(msg.getSshPort());
        vo.setState(HostState.Enabled);
        vo.setStatus(HostStatus.Connecting);
        vo = dbf.persistAndRefresh(vo);
        KVMHostVO host = vo;
        ConnectHostMsg cmsg = new ConnectHostMsg(host.getUuid());
        cmsg.setNewAdd(true);
        KVMHostConnectedContext ctx = new KVMHostConnectedContext();
        ctx.setInventory(KVMHostInventory.valueOf(host));
        ctx.setNewAddedHost(true);
        SimpleFlowChain chain = FlowChainBuilder.newSimpleFlowChain().setName("connect-new-kvm-host-" + host.getUuid());
        for (PreHostConnectExtensionPoint ext : pluginRgty.getExtensionList(PreHostConnectExtensionPoint.class)) {
            Flow flow = ext.createPreHostConnectFlow(cmsg);
            if (flow != null) {
                chain.then(flow);
            }
        }
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                recordHostFacts(host, trigger);
            }
        });
        for (KVMHostConnectExtensionPoint ext : pluginRgty.getExtensionList(KVMHostConnectExtensionPoint.class)) {
            Flow flow = ext.createKvmHostConnectingFlow(ctx);
            if (flow != null) {
                chain.then(flow);
            }
        }
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                List<String> l2Uuids = Q.New(L2NetworkClusterRefVO.class).select(L2NetworkClusterRefVO_.l2NetworkUuid)
                        .eq(L2NetworkClusterRefVO_.clusterUuid, cluster.getUuid()).listValues();
                new While<>(l2Uuids).each((l2Uuid, c) -> realizeL2Network(L2NetworkInventory.valueOf(dbf.findByUuid(l2Uuid, L2NetworkVO.class)), host.getUuid(), c))
                        .run(nextOrFail(trigger));
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                initPrimaryStorages(host, trigger);
            }
        }).done(() -> {
            host.setStatus(HostStatus.Connected);
            connected(msg, HostInventory.valueOf(dbf.updateAndRefresh(host)));
        }).error(err -> {
            // a host whose add fails keeps no capacity record or architecture from its facts: the licence counts it not
            host.setArchitecture(null);
            host.setStatus(HostStatus.Disconnected);
            dbf.update(host);
            dbf.removeByPrimaryKey(host.getUuid(), org.fenlario.header.allocator.HostCapacityVO.class);
            bus.replyErrorByMessageType(msg, err);
        }).start();
    }

    /**
     * The facts that the host records on connect, from its agent: the number of its processors, its
     * architecture, and its capacity (CPUs, sockets, cores, memory) reported to the host allocator.
     */
    private void recordHostFacts(KVMHostVO host, FlowTrigger trigger) {
        String hostUuid = host.getUuid();
        JsonObject rsp = JSONObjectUtil.toObject(agent.call(hostUuid, "/host/physicalcpu/facts", new JsonObject()), JsonObject.class);
        SystemTagCreator creator = HostSystemTags.CPU_PROCESSOR_NUM.newSystemTagCreator(hostUuid);
        creator.setTagByTokens(Map.of(HostSystemTags.CPU_PROCESSOR_NUM_TOKEN, String.valueOf(rsp.getAsJsonArray("physicalCpuFacts").size())));
        creator.inherent = true;
        creator.recreate = true;
        creator.create();
        JsonObject fact = JSONObjectUtil.toObject(agent.call(hostUuid, "/host/fact", new JsonObject()), JsonObject.class);
        host.setArchitecture(fact.get("cpuArchitecture").getAsString());
        ReportHostCapacityMessage rmsg = new ReportHostCapacityMessage();
        rmsg.setHostUuid(hostUuid);
        rmsg.setCpuNum(fact.get("cpuNum").getAsInt());
        rmsg.setCpuSockets(fact.get("cpuSockets").getAsInt());
        rmsg.setCpuCoreNum(fact.get("cpuCores").getAsInt());
        rmsg.setTotalMemory(fact.get("totalMemory").getAsLong());
        rmsg.setServiceId(bus.makeLocalServiceId("host.allocator"));
        MessageReply reply = bus.call(rmsg);
        if (reply.isSuccess()) {
            trigger.next();
        } else {
            trigger.fail(reply.getError());
        }
    }

    /** Each primary storage attached to the host's cluster sets itself up for the new host, one after another. */
    private void initPrimaryStorages(KVMHostVO host, FlowTrigger trigger) {
        List<String> psUuids = Q.New(PrimaryStorageClusterRefVO.class).select(PrimaryStorageClusterRefVO_.primaryStorageUuid)
                .eq(PrimaryStorageClusterRefVO_.clusterUuid, host.getClusterUuid()).listValues();
        new While<>(psUuids).each((psUuid, c) -> {
            InitPrimaryStorageOnHostConnectedMsg imsg = new InitPrimaryStorageOnHostConnectedMsg();
            imsg.setPrimaryStorageUuid(psUuid);
            imsg.setHostUuid(host.getUuid());
            bus.makeTargetServiceIdByResourceUuid(imsg, PrimaryStorageManagerImpl.SERVICE_ID, psUuid);
            bus.send(imsg, new CloudBusCallBack(c) {
                @Override
                public void run(MessageReply reply) {
                    if (!reply.isSuccess()) {
                        c.addError(reply.getError());
                        c.allDone();
                        return;
                    }
                    c.done();
                }
            });
        }).run(nextOrFail(trigger));
    }

    /** The end of a While that goes on with the flow, or fails it with the first error. */
    private static WhileDoneCompletion nextOrFail(FlowTrigger trigger) {
        return new WhileDoneCompletion() {
            @Override
            public void done(ErrorCodeList errs) {
                if (errs.getCauses().isEmpty()) {
                    trigger.next();
                } else {
                    trigger.fail(errs.getCauses().get(0));
                }
            }
        };
    }

    /**
     * As the host does when it connects, each L2 network of its cluster is checked and realized on
     * it by the realization extension of the network's type and the host's hypervisor type.
     */
    private void realizeL2Network(L2NetworkInventory l2, String hostUuid, WhileCompletion c) {
        L2NetworkRealizationExtensionPoint ext = pluginRgty.getExtensionList(L2NetworkRealizationExtensionPoint.class).stream()
                .filter(e -> e.getSupportedL2NetworkType().toString().equals(l2.getType())
                        && "KVM".equals(e.getSupportedHypervisorType().toString())).findFirst().orElse(null);
        Completion realized = new Completion() {
            @Override
            public void success() {
                c.done();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                c.addError(errorCode);
                c.allDone();
            }
        };
        if (ext == null) {
            realized.success();
            return;
        }
        ext.check(l2, hostUuid, new Completion() {
            @Override
            public void success() {
                ext.realize(l2, hostUuid, realized);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                realized.fail(errorCode);
            }
        });
    }

    private void connected(AddKVMHostMsg msg, HostInventory inv) {
        for (HostAfterConnectedExtensionPoint ext : pluginRgty.getExtensionList(HostAfterConnectedExtensionPoint.class)) {
            try {
                ext.afterHostConnected(inv);
            } catch (RuntimeException e) {
                // as the host does, one extension's failure does not undo the connection
                Utils.getLogger(HostManagerImpl.class).warn(String.format("after-connected extension %s failed: %s", ext.getClass().getName(), e));
            }
        }
        AddHostReply reply = new AddHostReply();
        reply.setInventory(inv);
        bus.reply(msg, reply);
    }

    private Host getHost(HostVO vo) {
        if (!"KVM".equals(vo.getHypervisorType())) {
            for (HypervisorFactory f : pluginRgty.getExtensionList(HypervisorFactory.class)) {
                if (f.getHypervisorType().toString().equals(vo.getHypervisorType())) {
                    return f.getHost(vo);
                }
            }
            return null;
        }
        KVMHostContext context = new KVMHostContext();
        context.setBaseUrl(agent.getBaseUrl(vo.getUuid()));
        context.setHostUuid(vo.getUuid());
        return new MevocoHostBase(context);
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(HostConstant.SERVICE_ID);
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
