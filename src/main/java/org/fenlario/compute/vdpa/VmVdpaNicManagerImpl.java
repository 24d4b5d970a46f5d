/*
 * Drives the vDPA devices of VM NICs through each host's KVM agent. Two bus messages, the VM
 * start, release and NIC-detach hooks, and the whole-host sync all follow one path. The path reads
 * the VM's vDPA NICs from the database, turns each into an OVS bridge description, puts the
 * descriptions into agent HTTP calls for a generate, delete or sync path, and sends them one at a
 * time through lambda$4. Every intercepted entry builds a JoinPoint from a static part set in the
 * static initializer. It then hands an AspectJ closure to an around aspect, and the closure calls
 * the matching static _aroundBodyN method with the manager passed in explicitly. The injected bus
 * and database facade are the only instance state the shown methods use.
 */
package org.fenlario.compute.vdpa;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;
import org.fenlario.compute.host.MevocoKVMAgentCommands;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.host.HostAfterConnectedExtensionPoint;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l2.L2VlanNetworkVO;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.vdpa.DeleteVdpasMsg;
import org.fenlario.header.vdpa.DeleteVdpasReply;
import org.fenlario.header.vdpa.GenerateVdpaMsg;
import org.fenlario.header.vdpa.GenerateVdpaReply;
import org.fenlario.header.vdpa.VmVdpaNicInventory;
import org.fenlario.header.vdpa.VmVdpaNicManager;
import org.fenlario.header.vm.PreVmInstantiateResourceExtensionPoint;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmInstanceVO_;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostConnectExtensionPoint;
import org.fenlario.kvm.KVMHostConnectedContext;
import org.fenlario.resourceconfig.ResourceConfigFacade;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.compute.host.MevocoKVMAgentCommands.OvsDpdkBridgeTO;

/**
 * The vDPA service: the vDPA devices of VM NICs of type vDPA on OVS-DPDK hosts. It creates them
 * on the host a VM starts on and removes them from the host it leaves (also on GenerateVdpaMsg and
 * DeleteVdpasMsg), preconfigures OVS-DPDK on a connecting host ($13) and syncs the host's devices
 * once it is connected ($14). Each handler runs its body through the aspect its closure
 * (VmVdpaNicManagerImpl$AjcClosureN) shows.
 */
public class VmVdpaNicManagerImpl extends AbstractService implements VmVdpaNicManager, PreVmInstantiateResourceExtensionPoint,
        KVMHostConnectExtensionPoint, HostAfterConnectedExtensionPoint {
    static final CLogger logger = Utils.getLogger(VmVdpaNicManagerImpl.class);

    /**
     * getId combines this with the bus's local service id, so this service is addressed under that
     * combined id.
     */
    public static final String SERVICE_ID = "vdpa";

    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    ResourceConfigFacade rcf;

    /**
     * Holds one static part per intercepted method. Each wrapper passes its own part to
     * Factory.makeJP, so every field must be set before the first call.
     */
    private static JoinPoint.StaticPart handleDeleteJp, handleGenerateJp, releaseOnDetachJp, preInstantiateJp, preReleaseJp,
            completeJp, genVdpasJp, releaseUselessJp, syncJp, access6Jp, access7Jp, access10Jp, lambda4Jp;

    static {
        // Runs once at class load, before any instance exists, so no wrapper ever reads a null
        // static part.
        initJoinPoints();
    }

    @Override
    public void handleMessage(Message msg) {
        // Only these two message types are served; any other type goes to
        // bus.dealWithUnknownMessage.
        if (msg instanceof GenerateVdpaMsg) {
            handle((GenerateVdpaMsg) msg);
        } else if (msg instanceof DeleteVdpasMsg) {
            handle((DeleteVdpasMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * On a miss, findVm sets the error on the caller's reply and sends that reply itself, then
     * returns null. Callers must stop at null and must not reply again. For example, a
     * DeleteVdpasMsg for a deleted VM gets exactly one error reply and no agent call.
     */
    private VmInstanceInventory findVm(String vmUuid, Message msg, MessageReply reply) {
        VmInstanceVO vm = dbf.findByUuid(vmUuid, VmInstanceVO.class);
        if (vm == null) {
            reply.setError(Platform.operr("unable to find vm[uuid:%s]", vmUuid));
            bus.reply(msg, reply);
            return null;
        }
        return vm.toInventory();
    }

    private void handle(DeleteVdpasMsg msg) {
        // The closure holds this, the message and the join point, and the logging aspect runs
        // handle_aroundBody0 through it.
        JoinPoint point = Factory.makeJP(handleDeleteJp, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new VmVdpaNicManagerImpl$AjcClosure1(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody0(VmVdpaNicManagerImpl manager, DeleteVdpasMsg msg, JoinPoint point) {
        DeleteVdpasReply reply = new DeleteVdpasReply();
        VmInstanceInventory vm = manager.findVm(msg.getVmUuid(), msg, reply);
        if (vm != null) {
            // The reply is sent only after the delete round calls done(). Nothing in this path
            // sets an error on it, so a found VM always gets a plain reply.
            manager.releaseUselessPciOnHost(vm, msg.getHostUuid(), new NoErrorCompletion(msg) {
                @Override
                public void done() {
                    manager.bus.reply(msg, reply);
                }
            });
        }
    }

    private void handle(GenerateVdpaMsg msg) {
        JoinPoint point = Factory.makeJP(handleGenerateJp, this, this, msg);
        // Uses the same wrapping as the delete handler, but closure 3 leads to handle_aroundBody2.
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new VmVdpaNicManagerImpl$AjcClosure3(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody2(VmVdpaNicManagerImpl manager, GenerateVdpaMsg msg, JoinPoint point) {
        GenerateVdpaReply reply = new GenerateVdpaReply();
        VmInstanceInventory vm = manager.findVm(msg.getVmUuid(), msg, reply);
        if (vm != null) {
            // This mirrors the delete body, but it uses genVdpas and the GENERATE path. The empty
            // reply is sent once that round is done.
            manager.genVdpas(vm, msg.getHostUuid(), new NoErrorCompletion(msg) {
                @Override
                public void done() {
                    manager.bus.reply(msg, reply);
                }
            });
        }
    }

    // ---- the vDPA NICs and what their host needs to know of them ----

    private List<VmVdpaNicInventory> vdpaNicsOf(String vmUuid) {
        // Only NICs of the vDPA type count. A VM with none yields an empty list, and callAgent
        // then builds no message.
        return Q.New(VmNicVO.class).eq(VmNicVO_.vmInstanceUuid, vmUuid).eq(VmNicVO_.type, VmVdpaNicInventory.VDPA_NIC_TYPE)
                .<VmNicVO>list().stream().map(VmVdpaNicInventory::valueOf).collect(Collectors.toList());
    }

    private List<OvsDpdkBridgeTO> bridgeInfoOf(String vmUuid) {
        // Produces one bridge description per vDPA NIC, in query order. Each lookup runs through
        // the transactional completeVdpaNicInfo.
        return vdpaNicsOf(vmUuid).stream().map(this::completeVdpaNicInfo).collect(Collectors.toList());
    }

    /**
     * The read-only Spring transaction is applied by the transaction aspect. Its closure carries
     * this and the NIC on to completeVdpaNicInfo_aroundBody10.
     */
    @Transactional(readOnly = true)
    public OvsDpdkBridgeTO completeVdpaNicInfo(VmVdpaNicInventory nic) {
        return (OvsDpdkBridgeTO) AnnotationTransactionAspect.aspectOf().ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(
                this, new VmVdpaNicManagerImpl$AjcClosure11(new Object[]{this, nic}), completeJp);
    }

    /** the NIC on the OVS bridge of its L2 network's physical interface (and VLAN) */
    static final OvsDpdkBridgeTO completeVdpaNicInfo_aroundBody10(VmVdpaNicManagerImpl manager, VmVdpaNicInventory nic) {
        // Precondition: the NIC's L3 network and that network's L2 network both exist in the
        // database.
        L3NetworkVO l3 = manager.dbf.findByUuid(nic.getL3NetworkUuid(), L3NetworkVO.class);
        L2NetworkVO l2 = manager.dbf.findByUuid(l3.getL2NetworkUuid(), L2NetworkVO.class);
        OvsDpdkBridgeTO to = new OvsDpdkBridgeTO();
        to.vmUuid = nic.getVmInstanceUuid();
        to.nicInternalName = nic.getInternalName();
        to.mac = nic.getMac();
        to.physicalInterface = l2.getPhysicalInterface();
        // vlanId is filled only for VLAN L2 networks. For example, an L2VlanNetworkVO with VLAN
        // 100 gives 100, while a plain L2NetworkVO leaves vlanId null.
        to.vlanId = l2 instanceof L2VlanNetworkVO ? ((L2VlanNetworkVO) l2).getVlan() : null;
        return to;
    }

    /** the vDPA NICs of the VMs on the host */
    List<OvsDpdkBridgeTO> getVdpaNicInfoByHost(HostInventory host) {
        List<OvsDpdkBridgeTO> tos = new ArrayList<>();
        // Takes every VM whose hostUuid is this host, whatever its state. A host with no VMs, or
        // only VMs without vDPA NICs, gives an empty list.
        for (String vmUuid : Q.New(VmInstanceVO.class).select(VmInstanceVO_.uuid).eq(VmInstanceVO_.hostUuid, host.getUuid()).<String>listValues()) {
            tos.addAll(bridgeInfoOf(vmUuid));
        }
        return tos;
    }

    /**
     * Every path sends a SyncVdpaCmd carrying the whole list, and only the path differs between
     * generate, delete and sync. The target service is derived from the host UUID.
     */
    private KVMHostAsyncHttpCallMsg vdpaMsg(String hostUuid, String path, List<OvsDpdkBridgeTO> tos) {
        MevocoKVMAgentCommands.SyncVdpaCmd cmd = new MevocoKVMAgentCommands.SyncVdpaCmd();
        cmd.setOvsBridgeInfo(tos);
        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setHostUuid(hostUuid);
        msg.setPath(path);
        msg.setCommand(cmd);
        bus.makeTargetServiceIdByResourceUuid(msg, "host", hostUuid);
        return msg;
    }

    /** the agent of the host adds (GENERATE) or removes (DELETE) the VM's vDPA devices; a failure is only logged */
    private void callAgent(VmInstanceInventory vm, String hostUuid, String path, NoErrorCompletion completion) {
        // No message is built when the VM has no vDPA NICs or no host is given, so the While gets
        // an empty list. For example, a VM with two vDPA NICs on host H gives a single message to
        // H that carries both NICs.
        List<OvsDpdkBridgeTO> tos = bridgeInfoOf(vm.getUuid());
        List<KVMHostAsyncHttpCallMsg> msgs = tos.isEmpty() || hostUuid == null ? Collections.emptyList()
                : Collections.singletonList(vdpaMsg(hostUuid, path, tos));
        // Each message goes through lambda$4, and the caller's completion is handed to run.
        new While<>(msgs).each((msg, wcomp) -> lambda$4(msg, wcomp)).run(completion);
    }

    public void genVdpas(VmInstanceInventory vm, String hostUuid, NoErrorCompletion completion) {
        // The async-safe aspect wraps the call. Closure 13 leads to genVdpas_aroundBody12, which
        // selects the GENERATE path.
        JoinPoint point = Factory.makeJP(genVdpasJp, this, this, new Object[]{vm, hostUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmVdpaNicManagerImpl$AjcClosure13(new Object[]{this, vm, hostUuid, completion, point}), point);
    }

    static final void genVdpas_aroundBody12(VmVdpaNicManagerImpl manager, VmInstanceInventory vm, String hostUuid, NoErrorCompletion completion, JoinPoint point) {
        manager.callAgent(vm, hostUuid, MevocoKVMAgentCommands.GENERATE_VDPA_PATH, completion);
    }

    /**
     * The host comes from the message on DeleteVdpasMsg, or, through access$7, from the VM's
     * recorded host on release.
     */
    public void releaseUselessPciOnHost(VmInstanceInventory vm, String hostUuid, NoErrorCompletion completion) {
        JoinPoint point = Factory.makeJP(releaseUselessJp, this, this, new Object[]{vm, hostUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmVdpaNicManagerImpl$AjcClosure15(new Object[]{this, vm, hostUuid, completion, point}), point);
    }

    static final void releaseUselessPciOnHost_aroundBody14(VmVdpaNicManagerImpl manager, VmInstanceInventory vm, String hostUuid, NoErrorCompletion completion, JoinPoint point) {
        manager.callAgent(vm, hostUuid, MevocoKVMAgentCommands.DELETE_VDPA_PATH, completion);
    }

    /**
     * This bridge is used by preInstantiateVmResource. It adds its own async-safe wrapping, and
     * genVdpas then wraps again, so the call passes the aspect twice.
     */
    static void access$6(VmVdpaNicManagerImpl manager, VmInstanceInventory vm, String hostUuid, NoErrorCompletion completion) {
        JoinPoint point = Factory.makeJP(access6Jp, null, null, new Object[]{manager, vm, hostUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmVdpaNicManagerImpl$AjcClosure19(new Object[]{manager, vm, hostUuid, completion, point}), point);
    }

    static final void access$6_aroundBody18(VmVdpaNicManagerImpl manager, VmInstanceInventory vm, String hostUuid, NoErrorCompletion completion, JoinPoint point) {
        manager.genVdpas(vm, hostUuid, completion);
    }

    /**
     * Bridge for preReleaseVmResource. Like access$6, it wraps once more around
     * releaseUselessPciOnHost.
     */
    static void access$7(VmVdpaNicManagerImpl manager, VmInstanceInventory vm, String hostUuid, NoErrorCompletion completion) {
        JoinPoint point = Factory.makeJP(access7Jp, null, null, new Object[]{manager, vm, hostUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmVdpaNicManagerImpl$AjcClosure21(new Object[]{manager, vm, hostUuid, completion, point}), point);
    }

    static final void access$7_aroundBody20(VmVdpaNicManagerImpl manager, VmInstanceInventory vm, String hostUuid, NoErrorCompletion completion, JoinPoint point) {
        manager.releaseUselessPciOnHost(vm, hostUuid, completion);
    }

    // ---- sync of whole hosts ----

    void deleteOrphanOrCreateNewVdpa(Map<String, List<OvsDpdkBridgeTO>> hostVdpas, Completion completion) {
        // The map goes unchanged through access$10 to syncVdpaToHost. Its keys are host UUIDs and
        // its values are the bridge descriptions for each host.
        access$10(this, hostVdpas, completion);
    }

    /**
     * The Map is raw here; the sync body restores the generic types with an unchecked cast.
     */
    static void access$10(VmVdpaNicManagerImpl manager, Map hostVdpas, Completion completion) {
        JoinPoint point = Factory.makeJP(access10Jp, null, null, new Object[]{manager, hostVdpas, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmVdpaNicManagerImpl$AjcClosure23(new Object[]{manager, hostVdpas, completion, point}), point);
    }

    static final void access$10_aroundBody22(VmVdpaNicManagerImpl manager, Map hostVdpas, Completion completion, JoinPoint point) {
        manager.syncVdpaToHost(hostVdpas, completion);
    }

    public void syncVdpaToHost(Map hostVdpas, Completion completion) {
        // The closure carries this, the map, the completion and the join point to
        // syncVdpaToHost_aroundBody16.
        JoinPoint point = Factory.makeJP(syncJp, this, this, hostVdpas, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmVdpaNicManagerImpl$AjcClosure17(new Object[]{this, hostVdpas, completion, point}), point);
    }

    /** each host keeps exactly the vDPA devices listed for it: orphans go, missing ones are made */
    @SuppressWarnings("unchecked")
    static final void syncVdpaToHost_aroundBody16(VmVdpaNicManagerImpl manager, Map hostVdpas, Completion completion, JoinPoint point) {
        // Builds one SYNC message per map entry, in the map's iteration order, and an empty list
        // still yields a message. For example, {H1: [a, b], H2: []} gives two messages, the second
        // carrying an empty list for H2.
        List<KVMHostAsyncHttpCallMsg> msgs = new ArrayList<>();
        ((Map<String, List<OvsDpdkBridgeTO>>) hostVdpas).forEach((hostUuid, tos) ->
                msgs.add(manager.vdpaMsg(hostUuid, MevocoKVMAgentCommands.SYNC_VDPA_PATH, tos)));
        // The messages are sent one by one through lambda$4. The caller's completion reaches the
        // loop's end only wrapped in $16.
        new While<>(msgs).each((msg, wcomp) -> manager.lambda$4(msg, wcomp))
                .run(new VmVdpaNicManagerImpl$16(manager, completion, new AsyncBackup[0], completion));
    }

    /**
     * A single sender serves every agent call in this class: the per-VM generate and delete calls,
     * NIC detach and the host sync.
     */
    private void lambda$4(KVMHostAsyncHttpCallMsg msg, WhileCompletion wcomp) {
        JoinPoint point = Factory.makeJP(lambda4Jp, this, this, msg, wcomp);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmVdpaNicManagerImpl$AjcClosure25(new Object[]{this, msg, wcomp, point}), point);
    }

    static final void lambda$4_aroundBody24(VmVdpaNicManagerImpl manager, KVMHostAsyncHttpCallMsg msg, WhileCompletion wcomp, JoinPoint point) {
        // The bus callback $15 receives both the message and the loop's WhileCompletion.
        manager.bus.send(msg, new VmVdpaNicManagerImpl$15(manager, wcomp, new AsyncBackup[0], msg, wcomp));
    }

    @Override
    public Flow createKvmHostConnectingFlow(KVMHostConnectedContext context) {
        // Creates a new flow object for each connecting host, holding this manager and that host's
        // context.
        return new VmVdpaNicManagerImpl$13(this, context);
    }

    @Override
    public void afterHostConnected(HostInventory host) {
        // Builds a one-step chain named after the host, for example sync-vdpa-to-host- followed by
        // the host UUID, and starts it here.
        FlowChainBuilder.newSimpleFlowChain().setName("sync-vdpa-to-host-" + host.getUuid())
                .then(new VmVdpaNicManagerImpl$14(this, host)).start();
    }

    // ---- the VM's resources ----

    @Override
    public void preBeforeInstantiateVmResource(VmInstanceSpec spec) {
    }

    @Override
    public void preInstantiateVmResource(VmInstanceSpec spec, Completion completion) {
        // The closure carries the spec and the completion to preInstantiateVmResource_aroundBody6.
        JoinPoint point = Factory.makeJP(preInstantiateJp, this, this, spec, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmVdpaNicManagerImpl$AjcClosure7(new Object[]{this, spec, completion, point}), point);
    }

    /** the host the VM starts on makes its vDPA devices */
    static final void preInstantiateVmResource_aroundBody6(VmVdpaNicManagerImpl manager, VmInstanceSpec spec, Completion completion, JoinPoint point) {
        // Without a destination host, hostUuid is null and no agent call is made. done() always
        // calls success, so the vDPA step never fails a VM start.
        access$6(manager, spec.getVmInventory(), spec.getDestHost() == null ? null : spec.getDestHost().getUuid(), new NoErrorCompletion(completion) {
            @Override
            public void done() {
                completion.success();
            }
        });
    }

    @Override
    public void preReleaseVmResource(VmInstanceSpec spec, Completion completion) {
        // The closure carries the spec and the completion to preReleaseVmResource_aroundBody8.
        JoinPoint point = Factory.makeJP(preReleaseJp, this, this, spec, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmVdpaNicManagerImpl$AjcClosure9(new Object[]{this, spec, completion, point}), point);
    }

    /** the host the VM leaves removes its vDPA devices */
    static final void preReleaseVmResource_aroundBody8(VmVdpaNicManagerImpl manager, VmInstanceSpec spec, Completion completion, JoinPoint point) {
        // Uses the host the VM is recorded on, so a VM with no host gets no agent call. As on
        // start, success is the only outcome.
        access$7(manager, spec.getVmInventory(), spec.getVmInventory().getHostUuid(), new NoErrorCompletion(completion) {
            @Override
            public void done() {
                completion.success();
            }
        });
    }

    public void releaseResourceOnDetachingNic(VmInstanceSpec spec, VmNicInventory nic, NoErrorCompletion completion) {
        // The closure carries the spec, the NIC and the completion to
        // releaseResourceOnDetachingNic_aroundBody4.
        JoinPoint point = Factory.makeJP(releaseOnDetachJp, this, this, new Object[]{spec, nic, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmVdpaNicManagerImpl$AjcClosure5(new Object[]{this, spec, nic, completion, point}), point);
    }

    /** a vDPA NIC that leaves a VM on a host takes its vDPA device with it */
    static final void releaseResourceOnDetachingNic_aroundBody4(VmVdpaNicManagerImpl manager, VmInstanceSpec spec, VmNicInventory nic, NoErrorCompletion completion, JoinPoint point) {
        // The NIC is read fresh from the database instead of being taken from the passed
        // inventory.
        String hostUuid = spec.getVmInventory().getHostUuid();
        VmNicVO vo = manager.dbf.findByUuid(nic.getUuid(), VmNicVO.class);
        // A missing NIC row, a VM without a host, or a non-vDPA NIC each end at once with done()
        // and no agent call.
        if (vo == null || hostUuid == null || !VmVdpaNicInventory.VDPA_NIC_TYPE.equals(vo.getType())) {
            completion.done();
            return;
        }
        // Deletes only the detached NIC, unlike the VM-wide path, which sends every vDPA NIC of
        // the VM.
        KVMHostAsyncHttpCallMsg msg = manager.vdpaMsg(hostUuid, MevocoKVMAgentCommands.DELETE_VDPA_PATH,
                Collections.singletonList(manager.completeVdpaNicInfo(VmVdpaNicInventory.valueOf(vo))));
        // A one-item loop routes this single send through the same lambda$4 path as the other
        // sends.
        new While<>(Collections.singletonList(msg)).each((m, wcomp) -> manager.lambda$4(m, wcomp)).run(completion);
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(SERVICE_ID);
    }

    @Override
    public boolean start() {
        // There is nothing to set up or tear down here, so both start and stop return true.
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    /**
     * Builds a method-execution static part for a method of this class. Parameter types and names
     * are colon-separated lists, and the exception list is empty.
     */
    private static JoinPoint.StaticPart sjp(Factory factory, String modifiers, String name, String types, String names, String ret) {
        return factory.makeSJP("method-execution", factory.makeMethodSig(modifiers, name, "org.fenlario.compute.vdpa.VmVdpaNicManagerImpl",
                types, names, "", ret), 0);
    }

    private static void initJoinPoints() {
        // A single Factory, bound to the source file name and this class, makes every part below.
        Factory f = new Factory("VmVdpaNicManagerImpl.java", VmVdpaNicManagerImpl.class);
        String self = "org.fenlario.compute.vdpa.VmVdpaNicManagerImpl";
        // These shared parameter-type lists are reused by the parts whose methods have the same
        // signature.
        String vmHost = "org.fenlario.header.vm.VmInstanceInventory:java.lang.String:org.fenlario.header.core.NoErrorCompletion";
        String spec = "org.fenlario.header.vm.VmInstanceSpec:org.fenlario.header.core.Completion";
        String map = "java.util.Map:org.fenlario.header.core.Completion";
        // Each part must match its wrapper's name and parameters. The two handle overloads differ
        // only in the message type.
        handleDeleteJp = sjp(f, "2", "handle", "org.fenlario.header.vdpa.DeleteVdpasMsg", "msg", "void");
        handleGenerateJp = sjp(f, "2", "handle", "org.fenlario.header.vdpa.GenerateVdpaMsg", "msg", "void");
        releaseOnDetachJp = sjp(f, "1", "releaseResourceOnDetachingNic", "org.fenlario.header.vm.VmInstanceSpec:org.fenlario.header.vm.VmNicInventory:org.fenlario.header.core.NoErrorCompletion", "spec:nic:completion", "void");
        preInstantiateJp = sjp(f, "1", "preInstantiateVmResource", spec, "spec:completion", "void");
        preReleaseJp = sjp(f, "1", "preReleaseVmResource", spec, "spec:completion", "void");
        completeJp = sjp(f, "1", "completeVdpaNicInfo", "org.fenlario.header.vdpa.VmVdpaNicInventory", "nic",
                "org.fenlario.compute.host.MevocoKVMAgentCommands$OvsDpdkBridgeTO");
        genVdpasJp = sjp(f, "1", "genVdpas", vmHost, "vm:hostUuid:completion", "void");
        releaseUselessJp = sjp(f, "1", "releaseUselessPciOnHost", vmHost, "vm:hostUuid:completion", "void");
        syncJp = sjp(f, "1", "syncVdpaToHost", map, "hostVdpas:completion", "void");
        // The static bridges take the manager as their first parameter, so the class name is
        // prepended to their type list.
        access6Jp = sjp(f, "1008", "access$6", self + ":" + vmHost, "manager:vm:hostUuid:completion", "void");
        access7Jp = sjp(f, "1008", "access$7", self + ":" + vmHost, "manager:vm:hostUuid:completion", "void");
        access10Jp = sjp(f, "1008", "access$10", self + ":" + map, "manager:hostVdpas:completion", "void");
        lambda4Jp = sjp(f, "1002", "lambda$4", "org.fenlario.kvm.KVMHostAsyncHttpCallMsg:org.fenlario.header.core.WhileCompletion", "msg:wcomp", "void");
    }
}
