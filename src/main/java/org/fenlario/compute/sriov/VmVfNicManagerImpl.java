/*
 * Answers the SR-IOV messages and joins the VM and host life cycle to keep each VF NIC's VF and HA
 * state in step. An HA change asked through the API becomes an internal ChangeVfNicHaStateMsg
 * routed by the NIC's uuid, is queued per VM in a sync chain and runs as a flow chain that stores
 * the new state. Starting a VM reserves VFs on its destination host through a
 * ReserveEthernetVfMsg, releasing frees them, and HA-enabled NICs pass through Disconnecting while
 * their VM or bridge changes and become Enabled again afterwards. Most entry points only build a
 * JoinPoint from a static part that the static initializer fills in. They then hand their static
 * *_aroundBodyN body to LogSafeAspect, AsyncSafeAspect or the transaction aspect.
 */
package org.fenlario.compute.sriov;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;
import org.fenlario.compute.host.ReserveEthernetVfMsg;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostAfterConnectedExtensionPoint;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.HostVO_;
import org.fenlario.header.message.Message;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO_;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.network.l3.L3NetworkAO_;
import org.fenlario.header.sriov.APIChangeVfNicHaStateEvent;
import org.fenlario.header.sriov.APIChangeVfNicHaStateMsg;
import org.fenlario.header.sriov.APIChangeVmNicTypeEvent;
import org.fenlario.header.sriov.APIChangeVmNicTypeMsg;
import org.fenlario.header.sriov.APIGetVfPciDeviceAvailableInL2NetworkMsg;
import org.fenlario.header.sriov.APIGetVfPciDeviceAvailableInL2NetworkReply;
import org.fenlario.header.sriov.APIIsVfNicAvailableInL3NetworkMsg;
import org.fenlario.header.sriov.APIIsVfNicAvailableInL3NetworkReply;
import org.fenlario.header.sriov.ChangeVfNicHaStateMsg;
import org.fenlario.header.sriov.ChangeVfNicHaStateReply;
import org.fenlario.header.sriov.ClusterHostAvailabilityVfData;
import org.fenlario.header.sriov.EthernetVfPciDeviceVO;
import org.fenlario.header.sriov.EthernetVfPciDeviceVO_;
import org.fenlario.header.sriov.EthernetVfStatus;
import org.fenlario.header.sriov.VmVfNicConstant;
import org.fenlario.header.sriov.VmVfNicHaState;
import org.fenlario.header.sriov.VmVfNicInventory;
import org.fenlario.header.sriov.VmVfNicManager;
import org.fenlario.header.sriov.VmVfNicVO;
import org.fenlario.header.sriov.VmVfNicVO_;
import org.fenlario.header.vm.PostVmInstantiateResourceExtensionPoint;
import org.fenlario.header.vm.PreVmInstantiateResourceExtensionPoint;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmInstanceVO_;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.header.vm.VmReleaseResourceExtensionPoint;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * The SR-IOV service: VF NICs (VM NICs backed by a virtual function of a host's Ethernet
 * controller), where VFs are available, the NIC type and the HA state of VF NICs; as an extension
 * it reserves, attaches and releases the VFs of a VM's NICs. Each handler runs its body through
 * the aspect its closure (VmVfNicManagerImpl$AjcClosureN) shows.
 */
public class VmVfNicManagerImpl extends AbstractService implements VmVfNicManager, PreVmInstantiateResourceExtensionPoint,
        PostVmInstantiateResourceExtensionPoint, VmReleaseResourceExtensionPoint, HostAfterConnectedExtensionPoint {
    static final CLogger logger = Utils.getLogger(VmVfNicManagerImpl.class);
    /**
     * Static so the static bodies, which get the manager only as an argument, can reach it. It
     * holds no state, so every caller shares one instance.
     */
    static final VfPciDeviceUtils vfPciDeviceUtils = new VfPciDeviceUtils();

    /**
     * Sent as the HTTP path of each KVM call in addBridgeFdbEntries.
     */
    public static final String ADD_BRIDGE_FDB_ENTRY_PATH = "/network/bridge/fdb/add";

    /**
     * Package-private, so the numbered inner classes reach these beans through their outer
     * reference, as VmVfNicManagerImpl$4$1 does with outer.outer.bus and outer.outer.dbf.
     */
    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    /**
     * Used only to queue the HA changes of one VM on a sync chain in handle_aroundBody4.
     */
    @Autowired
    ThreadFacade thdf;

    /** agent command: the MACs that the bridge of a physical interface forwards to its VMs */
    public static class AddBridgeFdbEntryCmd extends KVMAgentCommands.AgentCommand {
        /**
         * Name of the L2 network's physical interface on the host, copied from
         * L2NetworkVO.getPhysicalInterface.
         */
        public String physicalInterface;
        /**
         * addBridgeFdbEntries gives every host's command this same list instance.
         */
        public List<String> macs;
    }

    /**
     * One static part per advised method. Each wrapper passes its own static part to
     * Factory.makeJP, so the aspect sees that method's signature and arguments.
     */
    private static JoinPoint.StaticPart deleteVmVfNicJp, createVmVfNicJp, doChangeJp, handleChangeJp, handleApiChangeJp,
            handleChangeTypeJp, handleIsAvailableJp, fdbVmNicsJp, fdbInnerNicsJp, releaseOnDetachJp, preInstantiateJp,
            preReleaseJp, postInstantiateJp, postReleaseJp, releaseJp, afterHostConnectedJp, access3Jp, access5Jp,
            access6Jp, lambda8Jp;

    static {
        // Runs once at class load, before any wrapper can call Factory.makeJP with one of these
        // static parts.
        initJoinPoints();
    }

    @Override
    public void handleMessage(Message msg) {
        // Dispatch goes by runtime type in this order. The API HA message and the internal
        // ChangeVfNicHaStateMsg are checked separately, and anything unmatched goes to
        // bus.dealWithUnknownMessage.
        if (msg instanceof APIChangeVfNicHaStateMsg) {
            handle((APIChangeVfNicHaStateMsg) msg);
        } else if (msg instanceof APIChangeVmNicTypeMsg) {
            handle((APIChangeVmNicTypeMsg) msg);
        } else if (msg instanceof APIIsVfNicAvailableInL3NetworkMsg) {
            handle((APIIsVfNicAvailableInL3NetworkMsg) msg);
        } else if (msg instanceof APIGetVfPciDeviceAvailableInL2NetworkMsg) {
            handle((APIGetVfPciDeviceAvailableInL2NetworkMsg) msg);
        } else if (msg instanceof ChangeVfNicHaStateMsg) {
            handle((ChangeVfNicHaStateMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    // ---- where VFs are available ----

    /** per cluster of the L2 network: each host's count of Available VFs behind the L2's interface */
    List<ClusterHostAvailabilityVfData> getAvailableVfs(String l2Uuid) {
        // The L2 row is loaded only for its physical interface, which names the host interface
        // whose PFs are looked up for every host below.
        L2NetworkVO l2 = dbf.findByUuid(l2Uuid, L2NetworkVO.class);
        List<ClusterHostAvailabilityVfData> result = new ArrayList<>();
        // The clusters the L2 network is attached to. With none, the result is an empty list, and
        // isVfNicAvailableInL3Network then reports false.
        List<String> clusterUuids = Q.New(L2NetworkClusterRefVO.class).select(L2NetworkClusterRefVO_.clusterUuid)
                .eq(L2NetworkClusterRefVO_.l2NetworkUuid, l2Uuid).listValues();
        for (String clusterUuid : clusterUuids) {
            // Keyed by host uuid. A host with no PF behind the interface is still listed with 0,
            // so a cluster with host A holding 5 Available VFs and a PF-less host B gives {A:5,
            // B:0}.
            Map<String, Integer> hosts = new HashMap<>();
            for (String hostUuid : Q.New(HostVO.class).select(HostVO_.uuid).eq(HostVO_.clusterUuid, clusterUuid).<String>listValues()) {
                List<String> pfUuids = vfPciDeviceUtils.physicalFunctionsOf(hostUuid, l2.getPhysicalInterface());
                // Counts VFs whose parent is one of this host's PFs and whose status is Available.
                // Reserved, Attached and Releasing VFs are not counted, and the query is skipped
                // when no PF was found.
                long count = pfUuids.isEmpty() ? 0 : Q.New(EthernetVfPciDeviceVO.class).in(EthernetVfPciDeviceVO_.parentUuid, pfUuids)
                        .eq(EthernetVfPciDeviceVO_.vfStatus, EthernetVfStatus.Available).count();
                // The long count is narrowed to int to fit the map's value type.
                hosts.put(hostUuid, (int) count);
            }
            // Each data object holds a map with just one cluster, so the result has one element
            // per cluster rather than one merged map.
            ClusterHostAvailabilityVfData data = new ClusterHostAvailabilityVfData();
            data.getClusterHostAvailableVfs().put(clusterUuid, hosts);
            result.add(data);
        }
        return result;
    }

    boolean isVfNicAvailableInL3Network(String l3Uuid) {
        // Resolves the L3 to its L2, because VFs are tied to the L2's physical interface and not
        // to the L3.
        String l2Uuid = Q.New(L3NetworkVO.class).select(L3NetworkAO_.l2NetworkUuid).eq(L3NetworkAO_.uuid, l3Uuid).findValue();
        // True as soon as any host in any cluster has a count above 0. For example,
        // [{c1:{h1:0,h2:3}}] gives true, and [{c1:{h1:0}}] or an empty list gives false.
        return getAvailableVfs(l2Uuid).stream().flatMap(d -> d.getClusterHostAvailableVfs().values().stream())
                .flatMap(h -> h.values().stream()).anyMatch(c -> c > 0);
    }

    private void handle(APIGetVfPciDeviceAvailableInL2NetworkMsg msg) {
        APIGetVfPciDeviceAvailableInL2NetworkReply reply = new APIGetVfPciDeviceAvailableInL2NetworkReply();
        // Each requested L2 becomes one key of the reply map. A uuid listed twice is computed
        // twice and overwrites the same key.
        for (String l2Uuid : msg.getL2NetworkUuids()) {
            reply.getL2VfAvailableClusters().put(l2Uuid, getAvailableVfs(l2Uuid));
        }
        bus.reply(msg, reply);
    }

    private void handle(APIIsVfNicAvailableInL3NetworkMsg msg) {
        // Wrapper pattern used throughout: the join point carries this as this and target plus the
        // arguments. The closure gets the same arguments and join point, and the LogSafeAspect
        // advice runs the body through it.
        JoinPoint point = Factory.makeJP(handleIsAvailableJp, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new VmVfNicManagerImpl$AjcClosure11(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody10(VmVfNicManagerImpl manager, APIIsVfNicAvailableInL3NetworkMsg msg, JoinPoint point) {
        APIIsVfNicAvailableInL3NetworkReply reply = new APIIsVfNicAvailableInL3NetworkReply();
        // The reply is a plain yes or no from isVfNicAvailableInL3Network. The per-host counts are
        // dropped.
        reply.setAvailable(manager.isVfNicAvailableInL3Network(msg.getL3NetworkUuid()));
        manager.bus.reply(msg, reply);
    }

    // ---- NIC type ----

    private void handle(APIChangeVmNicTypeMsg msg) {
        JoinPoint point = Factory.makeJP(handleChangeTypeJp, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new VmVfNicManagerImpl$AjcClosure9(new Object[]{this, msg, point}), point);
    }

    /**
     * A NIC of a stopped VM becomes a VF NIC (its VF is taken when the VM starts) if its L3
     * network has an Available VF, or back a VNIC, which frees its VF.
     */
    static final void handle_aroundBody8(VmVfNicManagerImpl manager, APIChangeVmNicTypeMsg msg, JoinPoint point) {
        // The event carries the API message id so that publishing it reaches the caller of this
        // API call.
        APIChangeVmNicTypeEvent evt = new APIChangeVmNicTypeEvent(msg.getId());
        VmNicVO nic = manager.dbf.findByUuid(msg.getVmNicUuid(), VmNicVO.class);
        VmInstanceState state = Q.New(VmInstanceVO.class).select(VmInstanceVO_.state)
                .eq(VmInstanceVO_.uuid, nic.getVmInstanceUuid()).findValue();
        // A type change needs the VM Stopped. Asking for the type the NIC already has matches no
        // branch, so a VNIC-to-VNIC request on a running VM succeeds with no change.
        if (!msg.getVmNicType().equals(nic.getType()) && state != VmInstanceState.Stopped) {
            evt.setError(Platform.operr("cannot change the type of nic[uuid:%s], its vm[uuid:%s] is %s, not Stopped",
                    nic.getUuid(), nic.getVmInstanceUuid(), state));
        } else if (!msg.getVmNicType().equals(nic.getType()) && VmVfNicConstant.VF_NIC_TYPE.equals(msg.getVmNicType())
                && !manager.isVfNicAvailableInL3Network(nic.getL3NetworkUuid())) {
            // Only a switch to the VF type is checked for an Available VF in the NIC's L3 network;
            // switching back to VNIC never needs one. The check only counts VFs and reserves none.
            evt.setError(Platform.operr("no VF is available for nic[uuid:%s] in l3 network[uuid:%s]", nic.getUuid(), nic.getL3NetworkUuid()));
        } else if (!msg.getVmNicType().equals(nic.getType())) {
            if (VmVfNicConstant.VF_NIC_TYPE.equals(msg.getVmNicType())) {
                // Only the VF NIC row and the type are written here, and no VF is taken at this
                // point.
                manager.createVmVfNic(nic.getUuid());
            } else {
                manager.deleteVmVfNic(nic.getUuid());
            }
        }
        // The NIC is reloaded so the inventory shows the type after the change. An event with an
        // error carries no inventory.
        if (evt.isSuccess()) {
            evt.setInventory(VmNicInventory.valueOf(manager.dbf.findByUuid(msg.getVmNicUuid(), VmNicVO.class)));
        }
        // Published rather than replied, as API events are.
        manager.bus.publish(evt);
    }

    @Transactional
    public void createVmVfNic(String nicUuid) {
        // The transaction aspect runs the inline closure, so the inserted row and the type change
        // are committed together.
        AnnotationTransactionAspect.aspectOf().ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(
                this, new AroundClosure(new Object[]{this, nicUuid}) {
                    @Override
                    public Object run(Object[] args) {
                        // VmVfNicVO is used as a VmNicVO elsewhere in this class
                        // (VmNicVO::getL3NetworkUuid over its stream). This native insert
                        // therefore adds only its own columns under the existing NIC's uuid, with
                        // HA Disabled, and leaves the NIC row in place.
                        dbf.getEntityManager().createNativeQuery("insert into VmVfNicVO (uuid, haState) values (:uuid, :haState)")
                                .setParameter("uuid", nicUuid).setParameter("haState", VmVfNicHaState.Disabled.toString()).executeUpdate();
                        SQL.New(VmNicVO.class).eq(VmNicVO_.uuid, nicUuid).set(VmNicVO_.type, VmVfNicConstant.VF_NIC_TYPE).update();
                        // The closure's result is ignored; the method returns void.
                        return null;
                    }
                }, createVmVfNicJp);
    }

    @Transactional
    public void deleteVmVfNic(String nicUuid) {
        // Runs deleteVmVfNic_aroundBody0 inside a transaction, so the VF release, the row delete
        // and the type change commit together.
        AnnotationTransactionAspect.aspectOf().ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(
                this, new VmVfNicManagerImpl$AjcClosure1(new Object[]{this, nicUuid}), deleteVmVfNicJp);
    }

    /** the VF NIC becomes a VNIC again; its VF, if it holds one, is Available again */
    static final void deleteVmVfNic_aroundBody0(VmVfNicManagerImpl manager, String nicUuid) {
        // Read before the row is deleted below, because the VF link lives in that row.
        String pciUuid = Q.New(VmVfNicVO.class).select(VmVfNicVO_.pciDeviceUuid).eq(VmVfNicVO_.uuid, nicUuid).findValue();
        if (pciUuid != null) {
            // The VF goes back to Available, and its VM and L3 fields are cleared.
            vfPciDeviceUtils.releaseVfDevice(pciUuid);
        }
        // Removes only the VF-NIC part. The NIC row stays and is switched to the VNIC type on the
        // next statement.
        manager.dbf.getEntityManager().createNativeQuery("delete from VmVfNicVO where uuid = :uuid")
                .setParameter("uuid", nicUuid).executeUpdate();
        SQL.New(VmNicVO.class).eq(VmNicVO_.uuid, nicUuid).set(VmNicVO_.type, VmVfNicConstant.VNIC_TYPE).update();
    }

    // ---- HA state ----

    private void handle(APIChangeVfNicHaStateMsg msg) {
        JoinPoint point = Factory.makeJP(handleApiChangeJp, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new VmVfNicManagerImpl$AjcClosure7(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody6(VmVfNicManagerImpl manager, APIChangeVfNicHaStateMsg msg, JoinPoint point) {
        ChangeVfNicHaStateMsg cmsg = new ChangeVfNicHaStateMsg();
        // The state goes on as the string the API was given; it is parsed only later, in the flow
        // that records it.
        cmsg.setVfNicUuid(msg.getVfNicUuid());
        cmsg.setHaState(msg.getHaState());
        // Routed by the NIC's uuid to this service's id, so the change arrives at
        // handle(ChangeVfNicHaStateMsg) and queues with the other changes of the same VM.
        manager.bus.makeTargetServiceIdByResourceUuid(cmsg, VmVfNicConstant.SERVICE_ID, msg.getVfNicUuid());
        // The API event is built here, keyed by the API message id, and passed to the bus callback
        // together with the original message.
        manager.bus.send(cmsg, new VmVfNicManagerImpl$5(manager, msg, new AsyncBackup[0], new APIChangeVfNicHaStateEvent(msg.getId())));
    }

    private void handle(ChangeVfNicHaStateMsg msg) {
        JoinPoint point = Factory.makeJP(handleChangeJp, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new VmVfNicManagerImpl$AjcClosure5(new Object[]{this, msg, point}), point);
    }

    /** the changes of one VM's VF NICs run one at a time ($4) */
    static final void handle_aroundBody4(VmVfNicManagerImpl manager, ChangeVfNicHaStateMsg msg, JoinPoint point) {
        ChangeVfNicHaStateReply reply = new ChangeVfNicHaStateReply();
        // The VM uuid is the key of the sync chain. No row, or a row with no VM, ends here with an
        // error reply and never enters the queue.
        String vmUuid = Q.New(VmVfNicVO.class).select(VmVfNicVO_.vmInstanceUuid).eq(VmVfNicVO_.uuid, msg.getVfNicUuid()).findValue();
        if (vmUuid == null) {
            reply.setError(Platform.operr("unable to find VF nic[uuid:%s]", msg.getVfNicUuid()));
            manager.bus.reply(msg, reply);
            return;
        }
        // The reply created above is filled in later by the task's completion
        // (VmVfNicManagerImpl$4$1), which also advances the chain.
        manager.thdf.chainSubmit(new VmVfNicManagerImpl$4(manager, msg, new AsyncBackup[0], vmUuid, msg, reply));
    }

    /**
     * Path of one change: access$3, then AsyncSafeAspect, then doChangeVfNicHaState, then
     * AsyncSafeAspect again, then doChangeVfNicHaState_aroundBody2.
     */
    void changeNicState(ChangeVfNicHaStateMsg msg, Completion completion) {
        access$3(this, msg, completion);
    }

    static void access$3(VmVfNicManagerImpl manager, ChangeVfNicHaStateMsg msg, Completion completion) {
        // A static method has no this or target, so both are null and the three arguments are
        // passed as an array.
        JoinPoint point = Factory.makeJP(access3Jp, null, null, new Object[]{manager, msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmVfNicManagerImpl$AjcClosure31(new Object[]{manager, msg, completion, point}), point);
    }

    static final void access$3_aroundBody30(VmVfNicManagerImpl manager, ChangeVfNicHaStateMsg msg, Completion completion, JoinPoint point) {
        manager.doChangeVfNicHaState(msg, completion);
    }

    private void doChangeVfNicHaState(ChangeVfNicHaStateMsg msg, Completion completion) {
        JoinPoint point = Factory.makeJP(doChangeJp, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmVfNicManagerImpl$AjcClosure3(new Object[]{this, msg, completion, point}), point);
    }

    /**
     * $1 puts the VM, the NIC and the asked state in the flow data; the next flow checks the
     * state name and records it.
     */
    static final void doChangeVfNicHaState_aroundBody2(VmVfNicManagerImpl manager, ChangeVfNicHaStateMsg msg, Completion completion, JoinPoint point) {
        // Loaded once. It feeds the inventory given to the first flow and the uuid used by the
        // update in the second.
        VmVfNicVO vo = manager.dbf.findByUuid(msg.getVfNicUuid(), VmVfNicVO.class);
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        // For example, "change-vf-nic-<nic uuid>-ha-state-to-Enabled". The name is used only to
        // identify the chain.
        chain.setName(String.format("change-vf-nic-%s-ha-state-to-%s", msg.getVfNicUuid(), msg.getHaState()));
        // The flows run in order. The second reads the data that $1 put into the chain's map, so
        // reordering them would leave the state key unset.
        chain.then(new VmVfNicManagerImpl$1(manager, VmVfNicInventory.valueOf(vo), msg)).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Read back from the flow data under the VmVfNicConstant.Params.VmVfNicHaState
                // key, not from the message.
                String state = (String) data.get(VmVfNicConstant.Params.VmVfNicHaState.toString());
                VmVfNicHaState haState;
                try {
                    // valueOf needs an exact enum name, such as Enabled, Disabled or
                    // Disconnecting. "enabled" throws IllegalArgumentException and a null throws
                    // NullPointerException.
                    haState = VmVfNicHaState.valueOf(state);
                } catch (IllegalArgumentException | NullPointerException e) {
                    // An unknown or missing state fails the chain before any write, so the stored
                    // HA state is left unchanged.
                    trigger.fail(Platform.argerr("invalid VF nic HA state[%s]", state));
                    return;
                }
                // Only the haState column of this one NIC is written.
                SQL.New(VmVfNicVO.class).eq(VmVfNicVO_.uuid, vo.getUuid()).set(VmVfNicVO_.haState, haState).update();
                trigger.next();
            }
        }).done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                // The done handler is reached only after both flows call next.
                completion.success();
            }
        }).error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                // An error from either flow ends up here and goes to the caller's completion
                // unchanged.
                completion.fail(errCode);
            }
        }).start();
    }

    private List<VmVfNicVO> vfNicsOf(String vmUuid) {
        // Every VF NIC of the VM, whatever its HA state or VF link. The callers filter this list.
        return Q.New(VmVfNicVO.class).eq(VmVfNicVO_.vmInstanceUuid, vmUuid).list();
    }

    /** runs the flows one after the other, waits for them, and tells the completion */
    private void runAndWait(String name, List<? extends org.fenlario.header.core.workflow.Flow> flows, boolean enableDone, Completion completion) {
        // The chain runs asynchronously, and its done or error handler settles this future, which
        // the method then waits on.
        FutureCompletion future = new FutureCompletion();
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain().setName(name);
        flows.forEach(chain::then);
        // enableDone only chooses which of two done handlers ($12 or $15) is attached. The error
        // handler is the same in both cases.
        chain.done(enableDone ? new VmVfNicManagerImpl$12(this, null, new AsyncBackup[0], future)
                : new VmVfNicManagerImpl$15(this, null, new AsyncBackup[0], future))
                .error(new VmVfNicManagerImpl$13(this, null, new AsyncBackup[0], future)).start();
        // Blocks the calling thread for up to 300000 ms, that is five minutes.
        future.await(300000);
        // The completion is told only after the wait, from what the future reports.
        if (future.isSuccess()) {
            completion.success();
        } else {
            completion.fail(future.getErrorCode());
        }
    }

    // ---- the VM's resources ----

    @Override
    public void preBeforeInstantiateVmResource(VmInstanceSpec spec) {
    }

    @Override
    public void preInstantiateVmResource(VmInstanceSpec spec, Completion completion) {
        JoinPoint point = Factory.makeJP(preInstantiateJp, this, this, spec, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmVfNicManagerImpl$AjcClosure19(new Object[]{this, spec, completion, point}), point);
    }

    /** the destination host reserves a VF for each L3 network of the VM's VF NICs that hold none there ($7 binds them) */
    static final void preInstantiateVmResource_aroundBody18(VmVfNicManagerImpl manager, VmInstanceSpec spec, Completion completion, JoinPoint point) {
        // VF NICs of the VM that is about to start; the destination host decides which of them
        // keep their VF.
        List<VmVfNicVO> vfNics = manager.vfNicsOf(spec.getVmInventory().getUuid());
        // a NIC whose VF is on the destination keeps it, one moving with HA is Enabled again (its VM stopped while moving, started where it was)
        List<VmVfNicVO> kept = vfNics.stream().filter(vo -> vo.getPciDeviceUuid() != null && spec.getDestHost() != null
                && spec.getDestHost().getUuid().equals(Q.New(EthernetVfPciDeviceVO.class).select(EthernetVfPciDeviceVO_.hostUuid)
                .eq(EthernetVfPciDeviceVO_.uuid, vo.getPciDeviceUuid()).findValue())).collect(Collectors.toList());
        // The extra haState condition turns only Disconnecting NICs into Enabled. NICs already
        // Enabled or Disabled are written with no change.
        kept.forEach(vo -> SQL.New(VmVfNicVO.class).eq(VmVfNicVO_.uuid, vo.getUuid()).eq(VmVfNicVO_.haState, VmVfNicHaState.Disconnecting)
                .set(VmVfNicVO_.haState, VmVfNicHaState.Enabled).update());
        // What remains are NICs with no VF, or with a VF on another host. For example, n1 with its
        // VF on the destination is kept, and n2 with its VF on the old host still needs one.
        vfNics.removeAll(kept);
        // With no destination host, or with every NIC already served there, nothing is reserved.
        if (vfNics.isEmpty() || spec.getDestHost() == null) {
            completion.success();
            return;
        }
        ReserveEthernetVfMsg rmsg = new ReserveEthernetVfMsg();
        rmsg.setHostUuid(spec.getDestHost().getUuid());
        rmsg.setVmUuid(spec.getVmInventory().getUuid());
        // Each L3 network appears once, even when two VF NICs of the VM share it.
        rmsg.setL3Uuids(vfNics.stream().map(VmNicVO::getL3NetworkUuid).distinct().collect(Collectors.toList()));
        // For example, VM on hostA with destination hostB gives true, and destination hostA gives
        // false.
        rmsg.setReleaseOldVf(!spec.getDestHost().getUuid().equals(spec.getVmInventory().getHostUuid()));
        // a NIC that moves with HA takes its VF when the VM runs ($14); the others' VFs are theirs at once ($7)
        rmsg.setStatus(vfNics.stream().anyMatch(vo -> vo.getHaState() == VmVfNicHaState.Disconnecting) ? EthernetVfStatus.Reserved : EthernetVfStatus.Attached);
        // Sent to the host service of the destination host, which does the reservation.
        manager.bus.makeTargetServiceIdByResourceUuid(rmsg, "host", rmsg.getHostUuid());
        // The completion goes in both as the callback's backup and as its target, together with
        // the NICs still needing a VF and the spec.
        manager.bus.send(rmsg, new VmVfNicManagerImpl$7(manager, completion, new AsyncBackup[0], completion, vfNics, spec));
    }

    @Override
    public void postBeforeInstantiateVmResource(VmInstanceSpec spec) {
    }

    /**
     * Once the VM runs: its VF NICs that moved with HA take the VF reserved on the new host and
     * free the old one ($14), then their HA is Enabled again ($10).
     */
    @Override
    public void postInstantiateVmResource(VmInstanceSpec spec, Completion completion) {
        JoinPoint point = Factory.makeJP(postInstantiateJp, this, this, spec, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmVfNicManagerImpl$AjcClosure23(new Object[]{this, spec, completion, point}), point);
    }

    static final void postInstantiateVmResource_aroundBody22(VmVfNicManagerImpl manager, VmInstanceSpec spec, Completion completion, JoinPoint point) {
        // Only NICs still Disconnecting took part in the HA move. Enabled or Disabled NICs need
        // nothing after the start.
        List<VmVfNicVO> moved = manager.vfNicsOf(spec.getVmInventory().getUuid()).stream()
                .filter(vo -> vo.getHaState() == VmVfNicHaState.Disconnecting).collect(Collectors.toList());
        if (moved.isEmpty()) {
            completion.success();
            return;
        }
        // Built through VmVfNicInventory.valueOf but held as VmNicInventory, the type the VF
        // helpers take.
        List<VmNicInventory> nics = moved.stream().map(VmVfNicInventory::valueOf).collect(Collectors.toList());
        // $14 runs before $10, and runAndWait blocks until both end or the wait runs out, then
        // tells the completion.
        manager.runAndWait("reconnect-vf-nics-of-vm-" + spec.getVmInventory().getUuid(),
                List.of(new VmVfNicManagerImpl$14(manager, nics, moved), new VmVfNicManagerImpl$10(manager, moved)), true, completion);
    }

    @Override
    public void preReleaseVmResource(VmInstanceSpec spec, Completion completion) {
        JoinPoint point = Factory.makeJP(preReleaseJp, this, this, spec, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmVfNicManagerImpl$AjcClosure21(new Object[]{this, spec, completion, point}), point);
    }

    /** the VF NICs whose HA is Enabled are Disconnecting while their VM leaves its host ($11) */
    static final void preReleaseVmResource_aroundBody20(VmVfNicManagerImpl manager, VmInstanceSpec spec, Completion completion, JoinPoint point) {
        // Only Enabled NICs are marked; Disabled ones keep their VF and state through the release.
        List<VmVfNicVO> enabled = manager.vfNicsOf(spec.getVmInventory().getUuid()).stream()
                .filter(vo -> vo.getHaState() == VmVfNicHaState.Enabled).collect(Collectors.toList());
        if (enabled.isEmpty()) {
            completion.success();
            return;
        }
        // The single flow runs with the other done handler (enableDone false) and blocks like the
        // post-start step.
        manager.runAndWait("disconnect-vf-nics-of-vm-" + spec.getVmInventory().getUuid(),
                List.of(new VmVfNicManagerImpl$11(manager, enabled)), false, completion);
    }

    @Override
    public void releaseVmResource(VmInstanceSpec spec, Completion completion) {
        JoinPoint point = Factory.makeJP(releaseJp, this, this, spec, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmVfNicManagerImpl$AjcClosure27(new Object[]{this, spec, completion, point}), point);
    }

    /** the VFs of the VF NICs not moving with HA are freed when the VM lets its resources go */
    static final void releaseVmResource_aroundBody26(VmVfNicManagerImpl manager, VmInstanceSpec spec, Completion completion, JoinPoint point) {
        // Disconnecting NICs keep their VF for the HA move, and NICs without a VF have nothing to
        // free.
        List<VmVfNicVO> nics = manager.vfNicsOf(spec.getVmInventory().getUuid()).stream()
                .filter(vo -> vo.getHaState() != VmVfNicHaState.Disconnecting && vo.getPciDeviceUuid() != null).collect(Collectors.toList());
        for (VmVfNicVO vo : nics) {
            // The VF is marked Available again in the VF table.
            vfPciDeviceUtils.releaseVfDevice(vo.getPciDeviceUuid());
            // The link is cleared only on the loaded entity; the write happens in one batch below.
            vo.setPciDeviceUuid(null);
        }
        // Writes back each changed row. With no matching NIC the collection is empty.
        manager.dbf.updateCollection(nics);
        // Ends with success whatever was freed; this step has no failure path of its own.
        completion.success();
    }

    @Override
    public void postReleaseVmResource(VmInstanceSpec spec, Completion completion) {
        JoinPoint point = Factory.makeJP(postReleaseJp, this, this, spec, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmVfNicManagerImpl$AjcClosure25(new Object[]{this, spec, completion, point}), point);
    }

    static final void postReleaseVmResource_aroundBody24(VmVfNicManagerImpl manager, VmInstanceSpec spec, Completion completion, JoinPoint point) {
        // No work is needed after the release; the step only completes.
        completion.success();
    }

    public void releaseResourceOnDetachingNic(VmInstanceSpec spec, VmNicInventory nic, NoErrorCompletion completion) {
        JoinPoint point = Factory.makeJP(releaseOnDetachJp, this, this, new Object[]{spec, nic, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmVfNicManagerImpl$AjcClosure17(new Object[]{this, spec, nic, completion, point}), point);
    }

    /** a VF NIC that leaves its VM gives its VF back */
    static final void releaseResourceOnDetachingNic_aroundBody16(VmVfNicManagerImpl manager, VmInstanceSpec spec, VmNicInventory nic, NoErrorCompletion completion, JoinPoint point) {
        // A NIC of any other type is left alone.
        if (VmVfNicConstant.VF_NIC_TYPE.equals(nic.getType())) {
            manager.deleteVmVfNic(nic.getUuid());
        }
        // NoErrorCompletion has no failure path, so the detach goes on whether or not a VF NIC was
        // removed.
        completion.done();
    }

    /** a host that connects again still holds the VFs of its VMs: their Disconnecting VF NICs are Enabled again */
    @Override
    @Transactional
    public void afterHostConnected(HostInventory host) {
        // Runs the body in a transaction, so the reads and the state update see one consistent
        // view.
        AnnotationTransactionAspect.aspectOf().ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(
                this, new VmVfNicManagerImpl$AjcClosure29(new Object[]{this, host}), afterHostConnectedJp);
    }

    static final void afterHostConnected_aroundBody28(VmVfNicManagerImpl manager, HostInventory host) {
        // VMs whose host field points at the host that just connected.
        List<String> vmUuids = Q.New(VmInstanceVO.class).select(VmInstanceVO_.uuid).eq(VmInstanceVO_.hostUuid, host.getUuid()).listValues();
        // With no VM on the host, the update is skipped and nothing changes.
        if (!vmUuids.isEmpty()) {
            // Only Disconnecting NICs become Enabled; Disabled NICs stay Disabled.
            SQL.New(VmVfNicVO.class).in(VmVfNicVO_.vmInstanceUuid, vmUuids).eq(VmVfNicVO_.haState, VmVfNicHaState.Disconnecting)
                    .set(VmVfNicVO_.haState, VmVfNicHaState.Enabled).update();
        }
    }

    // ---- hot-plugged VFs and bridge FDB entries of an L2 network ----

    void deactivateHotPlugVf(String l2Uuid, Completion completion) {
        // Like activateHotPlugVf below, this goes through a static access method so the body runs
        // under AsyncSafeAspect.
        access$5(this, l2Uuid, completion);
    }

    void activateHotPlugVf(String l2Uuid, Completion completion) {
        access$6(this, l2Uuid, completion);
    }

    static void access$5(VmVfNicManagerImpl manager, String l2Uuid, Completion completion) {
        JoinPoint point = Factory.makeJP(access5Jp, null, null, new Object[]{manager, l2Uuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmVfNicManagerImpl$AjcClosure33(new Object[]{manager, l2Uuid, completion, point}), point);
    }

    /** the HA-enabled VF NICs of the L2 network are Disconnecting while its bridge changes */
    static final void access$5_aroundBody32(VmVfNicManagerImpl manager, String l2Uuid, Completion completion, JoinPoint point) {
        // For example, an L2 with VF NICs A (Enabled) and B (Disabled) sends a change only for A.
        manager.changeVfNicsHaStateInL2(l2Uuid, VmVfNicHaState.Enabled, VmVfNicHaState.Disconnecting, completion);
    }

    static void access$6(VmVfNicManagerImpl manager, String l2Uuid, Completion completion) {
        JoinPoint point = Factory.makeJP(access6Jp, null, null, new Object[]{manager, l2Uuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmVfNicManagerImpl$AjcClosure35(new Object[]{manager, l2Uuid, completion, point}), point);
    }

    /** the bridge forwards the MACs of the L2's VM NICs and inner NICs, then the VF NICs are Enabled again */
    static final void access$6_aroundBody34(VmVfNicManagerImpl manager, String l2Uuid, Completion completion, JoinPoint point) {
        // Three steps in order: FDB entries for the user VMs' NICs, then for the inner NICs, then
        // the HA state. A failure at any step ends the chain there and skips the later steps.
        manager.addBridgeFdbEntryForExistingVmNicsInL2Network(l2Uuid, new Completion(completion) {
            @Override
            public void success() {
                manager.addBridgeFdbEntryForExistingInnerNicInL2Network(l2Uuid, new Completion(completion) {
                    @Override
                    public void success() {
                        // The same completion the caller gave, so the caller is told only after
                        // the state change ends.
                        manager.changeVfNicsHaStateInL2(l2Uuid, VmVfNicHaState.Disconnecting, VmVfNicHaState.Enabled, completion);
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        completion.fail(errorCode);
                    }
                });
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    private List<String> l3UuidsOf(String l2Uuid) {
        // Every L3 network on the L2. VF NICs and VM NICs are found through these.
        return Q.New(L3NetworkVO.class).select(L3NetworkAO_.uuid).eq(L3NetworkAO_.l2NetworkUuid, l2Uuid).listValues();
    }

    private void changeVfNicsHaStateInL2(String l2Uuid, VmVfNicHaState from, VmVfNicHaState to, Completion completion) {
        // With no L3 the message list stays empty, and the While loop gets nothing to send.
        List<String> l3Uuids = l3UuidsOf(l2Uuid);
        List<ChangeVfNicHaStateMsg> cmsgs = new ArrayList<>();
        if (!l3Uuids.isEmpty()) {
            // Picks only the NICs of the L2's L3 networks that are in the from state, so a second
            // run with the same states sends nothing for NICs it already changed.
            for (String nicUuid : Q.New(VmVfNicVO.class).select(VmVfNicVO_.uuid).in(VmVfNicVO_.l3NetworkUuid, l3Uuids)
                    .eq(VmVfNicVO_.haState, from).<String>listValues()) {
                ChangeVfNicHaStateMsg cmsg = new ChangeVfNicHaStateMsg();
                cmsg.setVfNicUuid(nicUuid);
                // The enum's own name is sent, so the flow's valueOf parses it.
                cmsg.setHaState(to.toString());
                // Routed like the API path, so these changes queue in the same per-VM chain as the
                // API's.
                bus.makeTargetServiceIdByResourceUuid(cmsg, VmVfNicConstant.SERVICE_ID, nicUuid);
                cmsgs.add(cmsg);
            }
        }
        // Each message is sent by lambda$8. The end, success or failure, goes to the caller's
        // completion through $9.
        new While<>(cmsgs).each((cmsg, wcomp) -> lambda$8(l2Uuid, cmsg, wcomp))
                .run(new VmVfNicManagerImpl$9(this, completion, new AsyncBackup[0], completion));
    }

    private void lambda$8(String l2Uuid, ChangeVfNicHaStateMsg cmsg, WhileCompletion wcomp) {
        // Wraps the per-message step like the other handlers, with this as this and target and the
        // three values as arguments.
        JoinPoint point = Factory.makeJP(lambda8Jp, this, this, new Object[]{l2Uuid, cmsg, wcomp});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmVfNicManagerImpl$AjcClosure37(new Object[]{this, l2Uuid, cmsg, wcomp, point}), point);
    }

    static final void lambda$8_aroundBody36(VmVfNicManagerImpl manager, String l2Uuid, ChangeVfNicHaStateMsg cmsg, WhileCompletion wcomp, JoinPoint point) {
        logger.debug(String.format("change VF nic[uuid:%s] of l2 network[uuid:%s] to HA state %s", cmsg.getVfNicUuid(), l2Uuid, cmsg.getHaState()));
        // The reply callback holds the While step's completion, so the loop moves on only after
        // this message is answered.
        manager.bus.send(cmsg, new VmVfNicManagerImpl$8(manager, wcomp, new AsyncBackup[0], wcomp));
    }

    public void addBridgeFdbEntryForExistingVmNicsInL2Network(String l2Uuid, Completion completion) {
        JoinPoint point = Factory.makeJP(fdbVmNicsJp, this, this, l2Uuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmVfNicManagerImpl$AjcClosure13(new Object[]{this, l2Uuid, completion, point}), point);
    }

    static final void addBridgeFdbEntryForExistingVmNicsInL2Network_aroundBody12(VmVfNicManagerImpl manager, String l2Uuid, Completion completion, JoinPoint point) {
        // True selects the NICs of user VMs.
        manager.addBridgeFdbEntries(l2Uuid, true, completion);
    }

    public void addBridgeFdbEntryForExistingInnerNicInL2Network(String l2Uuid, Completion completion) {
        JoinPoint point = Factory.makeJP(fdbInnerNicsJp, this, this, l2Uuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmVfNicManagerImpl$AjcClosure15(new Object[]{this, l2Uuid, completion, point}), point);
    }

    static final void addBridgeFdbEntryForExistingInnerNicInL2Network_aroundBody14(VmVfNicManagerImpl manager, String l2Uuid, Completion completion, JoinPoint point) {
        // False selects the NICs of every VM that is not a user VM.
        manager.addBridgeFdbEntries(l2Uuid, false, completion);
    }

    /**
     * Each host of the L2's clusters adds FDB entries on the bridge of the L2's interface for the
     * MACs of its user VMs' NICs (userVms) or of the other, inner VMs' NICs.
     */
    private void addBridgeFdbEntries(String l2Uuid, boolean userVms, Completion completion) {
        // Loaded only for the physical interface name put in each command.
        L2NetworkVO l2 = dbf.findByUuid(l2Uuid, L2NetworkVO.class);
        List<String> l3Uuids = l3UuidsOf(l2Uuid);
        List<String> macs = new ArrayList<>();
        if (!l3Uuids.isEmpty()) {
            for (VmNicVO nic : Q.New(VmNicVO.class).in(VmNicVO_.l3NetworkUuid, l3Uuids).<VmNicVO>list()) {
                // One lookup of the VM's type per NIC.
                String type = Q.New(VmInstanceVO.class).select(VmInstanceVO_.type).eq(VmInstanceVO_.uuid, nic.getVmInstanceUuid()).findValue();
                // For example, type "UserVm" with userVms true is added, and "ApplianceVm" or a
                // missing type with userVms false is added too.
                if ("UserVm".equals(type) == userVms) {
                    macs.add(nic.getMac());
                }
            }
        }
        // Every host of every attached cluster gets the commands, whether or not it runs one of
        // these VMs.
        List<String> clusterUuids = Q.New(L2NetworkClusterRefVO.class).select(L2NetworkClusterRefVO_.clusterUuid)
                .eq(L2NetworkClusterRefVO_.l2NetworkUuid, l2Uuid).listValues();
        List<KVMHostAsyncHttpCallMsg> msgs = new ArrayList<>();
        // With no MAC or no cluster, no command is built, and While gets an empty list.
        if (!macs.isEmpty() && !clusterUuids.isEmpty()) {
            // Hosts are picked only by cluster, so each listed host gets one call with the full
            // MAC list.
            for (String hostUuid : Q.New(HostVO.class).select(HostVO_.uuid).in(HostVO_.clusterUuid, clusterUuids).<String>listValues()) {
                AddBridgeFdbEntryCmd cmd = new AddBridgeFdbEntryCmd();
                cmd.physicalInterface = l2.getPhysicalInterface();
                cmd.macs = macs;
                KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
                msg.setHostUuid(hostUuid);
                msg.setPath(ADD_BRIDGE_FDB_ENTRY_PATH);
                msg.setCommand(cmd);
                // Routed to the host service of each host, which forwards the call to its agent.
                bus.makeTargetServiceIdByResourceUuid(msg, "host", hostUuid);
                msgs.add(msg);
            }
        }
        // Each send finishes its step through $8. The end of the whole loop reaches the caller's
        // completion through $9.
        new While<>(msgs).each((msg, wcomp) -> bus.send(msg, new VmVfNicManagerImpl$8(this, wcomp, new AsyncBackup[0], wcomp)))
                .run(new VmVfNicManagerImpl$9(this, completion, new AsyncBackup[0], completion));
    }

    @Override
    public String getId() {
        // The same service id is used for the HA messages built in this class, so they route back
        // here.
        return bus.makeLocalServiceId(VmVfNicConstant.SERVICE_ID);
    }

    @Override
    public boolean start() {
        // Nothing to set up; the beans are injected and the join points are built at class load.
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    private static JoinPoint.StaticPart sjp(Factory factory, String modifiers, String name, String types, String names, String ret) {
        return factory.makeSJP("method-execution", factory.makeMethodSig(modifiers, name, "org.fenlario.compute.sriov.VmVfNicManagerImpl",
                types, names, "", ret), 0);
    }

    private static void initJoinPoints() {
        // The file name and class given here are what the join points report as their source
        // location.
        Factory f = new Factory("VmVfNicManagerImpl.java", VmVfNicManagerImpl.class);
        String self = "org.fenlario.compute.sriov.VmVfNicManagerImpl";
        String completion = "org.fenlario.header.core.Completion";
        String spec = "org.fenlario.header.vm.VmInstanceSpec";
        String change = "org.fenlario.header.sriov.ChangeVfNicHaStateMsg";
        // Public methods are described with "1" and private ones with "2", as their declarations
        // here show.
        deleteVmVfNicJp = sjp(f, "1", "deleteVmVfNic", "java.lang.String", "nicUuid", "void");
        createVmVfNicJp = sjp(f, "1", "createVmVfNic", "java.lang.String", "nicUuid", "void");
        // Two parameters, so the types and the names each list two entries joined by a colon.
        doChangeJp = sjp(f, "2", "doChangeVfNicHaState", change + ":" + completion, "msg:completion", "void");
        handleChangeJp = sjp(f, "2", "handle", change, "msg", "void");
        handleApiChangeJp = sjp(f, "2", "handle", "org.fenlario.header.sriov.APIChangeVfNicHaStateMsg", "msg", "void");
        handleChangeTypeJp = sjp(f, "2", "handle", "org.fenlario.header.sriov.APIChangeVmNicTypeMsg", "msg", "void");
        handleIsAvailableJp = sjp(f, "2", "handle", "org.fenlario.header.sriov.APIIsVfNicAvailableInL3NetworkMsg", "msg", "void");
        fdbVmNicsJp = sjp(f, "1", "addBridgeFdbEntryForExistingVmNicsInL2Network", "java.lang.String:" + completion, "l2Uuid:completion", "void");
        fdbInnerNicsJp = sjp(f, "1", "addBridgeFdbEntryForExistingInnerNicInL2Network", "java.lang.String:" + completion, "l2Uuid:completion", "void");
        releaseOnDetachJp = sjp(f, "1", "releaseResourceOnDetachingNic", spec + ":org.fenlario.header.vm.VmNicInventory:org.fenlario.header.core.NoErrorCompletion", "spec:nic:completion", "void");
        preInstantiateJp = sjp(f, "1", "preInstantiateVmResource", spec + ":" + completion, "spec:completion", "void");
        preReleaseJp = sjp(f, "1", "preReleaseVmResource", spec + ":" + completion, "spec:completion", "void");
        postInstantiateJp = sjp(f, "1", "postInstantiateVmResource", spec + ":" + completion, "spec:completion", "void");
        postReleaseJp = sjp(f, "1", "postReleaseVmResource", spec + ":" + completion, "spec:completion", "void");
        releaseJp = sjp(f, "1", "releaseVmResource", spec + ":" + completion, "spec:completion", "void");
        afterHostConnectedJp = sjp(f, "1", "afterHostConnected", "org.fenlario.header.host.HostInventory", "host", "void");
        // The static access methods list the manager as their first parameter, since they have no
        // this.
        access3Jp = sjp(f, "1008", "access$3", self + ":" + change + ":" + completion, "manager:msg:completion", "void");
        access5Jp = sjp(f, "1008", "access$5", self + ":java.lang.String:" + completion, "manager:l2Uuid:completion", "void");
        access6Jp = sjp(f, "1008", "access$6", self + ":java.lang.String:" + completion, "manager:l2Uuid:completion", "void");
        // The lambda step's three parameters, in the order lambda$8 takes them.
        lambda8Jp = sjp(f, "1002", "lambda$8", "java.lang.String:" + change + ":org.fenlario.header.core.WhileCompletion", "l2Uuid:cmsg:wcomp", "void");
    }
}
