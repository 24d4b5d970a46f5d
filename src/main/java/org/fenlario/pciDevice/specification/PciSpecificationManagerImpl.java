/*
 * Serves the PCI and mdev spec messages under SERVICE_ID on the local node. handleMessage builds
 * an AspectJ join point for the message's handle signature and hands it, with a closure made for
 * that message type, to LogSafeAspect's around advice. Each handler body is a static method that
 * takes the service as self. Internal candidate requests read the device rows of one host or
 * cluster. API candidate requests send one such request per target back to this service and keep
 * only the specs every target serves. Giving a spec to a VM keeps one ref row per VM and spec, and
 * removing a PCI spec first releases its devices.
 */
package org.fenlario.pciDevice.specification;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.HostVO_;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.pciDevice.PciDeviceManager;
import org.fenlario.pciDevice.PciDeviceVO;
import org.fenlario.pciDevice.PciDeviceVO_;
import org.fenlario.pciDevice.specification.mdev.APIAddMdevDeviceSpecToVmInstanceEvent;
import org.fenlario.pciDevice.specification.mdev.APIAddMdevDeviceSpecToVmInstanceMsg;
import org.fenlario.pciDevice.specification.mdev.APIGetMdevDeviceSpecCandidatesMsg;
import org.fenlario.pciDevice.specification.mdev.APIGetMdevDeviceSpecCandidatesReply;
import org.fenlario.pciDevice.specification.mdev.APIRemoveMdevDeviceSpecFromVmInstanceEvent;
import org.fenlario.pciDevice.specification.mdev.APIRemoveMdevDeviceSpecFromVmInstanceMsg;
import org.fenlario.pciDevice.specification.mdev.APIUpdateMdevDeviceSpecEvent;
import org.fenlario.pciDevice.specification.mdev.APIUpdateMdevDeviceSpecMsg;
import org.fenlario.pciDevice.specification.mdev.GetMdevDeviceSpecCandidatesMsg;
import org.fenlario.pciDevice.specification.mdev.GetMdevDeviceSpecCandidatesReply;
import org.fenlario.pciDevice.specification.mdev.MdevDeviceSpecInventory;
import org.fenlario.pciDevice.specification.mdev.MdevDeviceSpecVO;
import org.fenlario.pciDevice.specification.mdev.MdevDeviceSpecVO_;
import org.fenlario.pciDevice.specification.mdev.VmInstanceMdevDeviceSpecRefVO;
import org.fenlario.pciDevice.specification.mdev.VmInstanceMdevDeviceSpecRefVO_;
import org.fenlario.pciDevice.specification.pci.APIAddPciDeviceSpecToVmInstanceEvent;
import org.fenlario.pciDevice.specification.pci.APIAddPciDeviceSpecToVmInstanceMsg;
import org.fenlario.pciDevice.specification.pci.APIGetPciDeviceSpecCandidatesMsg;
import org.fenlario.pciDevice.specification.pci.APIGetPciDeviceSpecCandidatesReply;
import org.fenlario.pciDevice.specification.pci.APIRemovePciDeviceSpecFromVmInstanceEvent;
import org.fenlario.pciDevice.specification.pci.APIRemovePciDeviceSpecFromVmInstanceMsg;
import org.fenlario.pciDevice.specification.pci.APIUpdatePciDeviceSpecEvent;
import org.fenlario.pciDevice.specification.pci.APIUpdatePciDeviceSpecMsg;
import org.fenlario.pciDevice.specification.pci.GetPciDeviceSpecCandidatesMsg;
import org.fenlario.pciDevice.specification.pci.GetPciDeviceSpecCandidatesReply;
import org.fenlario.pciDevice.specification.pci.PciDeviceSpecInventory;
import org.fenlario.pciDevice.specification.pci.PciDeviceSpecVO;
import org.fenlario.pciDevice.specification.pci.PciDeviceSpecVO_;
import org.fenlario.pciDevice.specification.pci.VmInstancePciDeviceSpecRefVO;
import org.fenlario.pciDevice.specification.pci.VmInstancePciDeviceSpecRefVO_;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Service of the PCI and mdev specs: the kinds of devices that VMs ask for instead of naming
 * devices. It updates specs, lists the specs that hosts or clusters can serve, and gives specs to
 * VMs or takes them back (the devices a VM took for a spec go back to their hosts).
 */
public class PciSpecificationManagerImpl extends AbstractService {
    static final CLogger logger = Utils.getLogger(PciSpecificationManagerImpl.class);
    /**
     * getId uses this id, and the loop bodies use it to address candidate messages to this same
     * service. Both go through the one constant, so they stay in step.
     */
    public static final String SERVICE_ID = "pciDeviceSpecification";

    /**
     * Spring fills these three fields after construction. The static handlers reach them only
     * through self.
     */
    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    PciDeviceManager pciMgr;

    /**
     * Join-point static parts keyed by simple class name, plus one entry under "lambda" for the
     * loop bodies. A message class missing from the array below gets null from jp.
     */
    private static final Map<String, JoinPoint.StaticPart> sjps = new HashMap<>();

    static {
        // Runs once, at class load. It builds one method-execution signature for handle per
        // handled message class, naming that class as the single parameter type. A newly handled
        // message type must also be added to this array.
        Factory factory = new Factory("PciSpecificationManagerImpl.java", PciSpecificationManagerImpl.class);
        for (Class<?> c : new Class[]{GetPciDeviceSpecCandidatesMsg.class, GetMdevDeviceSpecCandidatesMsg.class, APIUpdatePciDeviceSpecMsg.class,
                APIUpdateMdevDeviceSpecMsg.class, APIGetPciDeviceSpecCandidatesMsg.class, APIAddPciDeviceSpecToVmInstanceMsg.class,
                APIRemovePciDeviceSpecFromVmInstanceMsg.class, APIGetMdevDeviceSpecCandidatesMsg.class, APIAddMdevDeviceSpecToVmInstanceMsg.class,
                APIRemoveMdevDeviceSpecFromVmInstanceMsg.class}) {
            sjps.put(c.getSimpleName(), factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                    "org.fenlario.pciDevice.specification.PciSpecificationManagerImpl", c.getName(), "msg", "", "void"), 0));
        }
        // This entry describes the loop body of both API candidate handlers. Its parameters are
        // the target string and its WhileCompletion, named target and compl.
        sjps.put("lambda", factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda",
                "org.fenlario.pciDevice.specification.PciSpecificationManagerImpl", "java.lang.String:org.fenlario.header.core.WhileCompletion",
                "target:compl", "", "void"), 0));
    }

    /**
     * Looks up the static part by the message's runtime simple name. It binds this instance as
     * both this and target, with the message as the only argument.
     */
    private JoinPoint jp(Message msg) {
        return Factory.makeJP(sjps.get(msg.getClass().getSimpleName()), this, this, msg);
    }

    /**
     * Every branch of handleMessage except the unknown-message one calls this, passing the closure
     * built for its message type.
     */
    private static void logSafe(org.aspectj.runtime.internal.AroundClosure closure, JoinPoint point) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(closure, point);
    }

    @Override
    public String getId() {
        // makeLocalServiceId ties the id to this node. This is the same id the candidate loops
        // address.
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

    @Override
    public void handleMessage(Message msg) {
        // state holds this, the message and its join point, in that order, and each closure gets
        // the same array. The join point is built before the type checks, so an unknown message
        // also gets one, with a null static part.
        Object[] state = {this, msg, jp(msg)};
        JoinPoint point = (JoinPoint) state[2];
        // The first matching instanceof check wins. A handled class that extends another handled
        // class must therefore be tested before its parent.
        if (msg instanceof GetPciDeviceSpecCandidatesMsg) {
            logSafe(new PciSpecificationManagerImpl$AjcClosure1(state), point);
        } else if (msg instanceof GetMdevDeviceSpecCandidatesMsg) {
            logSafe(new PciSpecificationManagerImpl$AjcClosure3(state), point);
        } else if (msg instanceof APIUpdatePciDeviceSpecMsg) {
            logSafe(new PciSpecificationManagerImpl$AjcClosure5(state), point);
        } else if (msg instanceof APIUpdateMdevDeviceSpecMsg) {
            logSafe(new PciSpecificationManagerImpl$AjcClosure7(state), point);
        } else if (msg instanceof APIGetPciDeviceSpecCandidatesMsg) {
            logSafe(new PciSpecificationManagerImpl$AjcClosure9(state), point);
        } else if (msg instanceof APIAddPciDeviceSpecToVmInstanceMsg) {
            logSafe(new PciSpecificationManagerImpl$AjcClosure11(state), point);
        } else if (msg instanceof APIRemovePciDeviceSpecFromVmInstanceMsg) {
            logSafe(new PciSpecificationManagerImpl$AjcClosure13(state), point);
        } else if (msg instanceof APIGetMdevDeviceSpecCandidatesMsg) {
            logSafe(new PciSpecificationManagerImpl$AjcClosure15(state), point);
        } else if (msg instanceof APIAddMdevDeviceSpecToVmInstanceMsg) {
            logSafe(new PciSpecificationManagerImpl$AjcClosure17(state), point);
        } else if (msg instanceof APIRemoveMdevDeviceSpecFromVmInstanceMsg) {
            logSafe(new PciSpecificationManagerImpl$AjcClosure19(state), point);
        } else {
            // Messages of any other type go to the bus's unknown-message handling and are not
            // passed to LogSafeAspect here.
            bus.dealWithUnknownMessage(msg);
        }
    }

    // the hosts of a host or cluster uuid
    private List<String> hostsOf(String hostUuid, String clusterUuid) {
        // A given host wins: the cluster is then ignored, and the result is that one uuid.
        if (hostUuid != null) {
            return Collections.singletonList(hostUuid);
        }
        // Otherwise the result is every host whose clusterUuid matches. A cluster with no hosts
        // gives an empty list, which pciSpecsOnHosts answers without a query.
        return Q.New(HostVO.class).select(ResourceVO_.uuid).eq(HostVO_.clusterUuid, clusterUuid).listValues();
    }

    // the PCI specs of the devices of the hosts
    private List<String> pciSpecsOnHosts(List<String> hostUuids) {
        // Avoids an IN clause with no values. The caller gets an empty list and then skips its
        // spec query as well.
        if (hostUuids.isEmpty()) {
            return new ArrayList<>();
        }
        // notNull drops devices without a spec, and distinct drops repeats while keeping
        // first-seen order. Devices with specs [A, B, A] give [A, B].
        return Q.New(PciDeviceVO.class).select(PciDeviceVO_.pciSpecUuid).in(PciDeviceVO_.hostUuid, hostUuids)
                .notNull(PciDeviceVO_.pciSpecUuid).<String>listValues().stream().distinct().collect(Collectors.toList());
    }

    // enabled PCI specs that devices of the host, or of the cluster's hosts, match
    static final void handle_aroundBody0(PciSpecificationManagerImpl self, GetPciDeviceSpecCandidatesMsg msg, JoinPoint point) {
        GetPciDeviceSpecCandidatesReply reply = new GetPciDeviceSpecCandidatesReply();
        // Resolves the host or cluster to host uuids, then to the distinct spec uuids their
        // devices carry.
        List<String> specUuids = self.pciSpecsOnHosts(self.hostsOf(msg.getHostUuid(), msg.getClusterUuid()));
        // A spec matched by devices is still left out unless its state is the string "Enabled".
        // When no devices match, the result is an empty list and the spec table is not queried.
        reply.setInventories(specUuids.isEmpty() ? new ArrayList<>() : PciDeviceSpecInventory.valueOf(Q.New(PciDeviceSpecVO.class)
                .in(ResourceVO_.uuid, specUuids).eq(PciDeviceSpecVO_.state, "Enabled").<PciDeviceSpecVO>list()));
        // The API candidate loop waits for this reply in PciCandidatesCallBack.
        self.bus.reply(msg, reply);
    }

    // enabled mdev specs carved from PCI specs that devices of the host, or of the cluster's hosts, match
    static final void handle_aroundBody2(PciSpecificationManagerImpl self, GetMdevDeviceSpecCandidatesMsg msg, JoinPoint point) {
        GetMdevDeviceSpecCandidatesReply reply = new GetMdevDeviceSpecCandidatesReply();
        List<String> specUuids = self.pciSpecsOnHosts(self.hostsOf(msg.getHostUuid(), msg.getClusterUuid()));
        // The PCI spec uuids select mdev specs by their pciSpecUuid. An mdev spec is offered when
        // its parent PCI spec has a device on the hosts, whether or not that PCI spec is enabled;
        // only the mdev spec's own state is checked.
        reply.setInventories(specUuids.isEmpty() ? new ArrayList<>() : MdevDeviceSpecInventory.valueOf(Q.New(MdevDeviceSpecVO.class)
                .in(MdevDeviceSpecVO_.pciSpecUuid, specUuids).eq(MdevDeviceSpecVO_.state, "Enabled").<MdevDeviceSpecVO>list()));
        self.bus.reply(msg, reply);
    }

    static final void handle_aroundBody4(PciSpecificationManagerImpl self, APIUpdatePciDeviceSpecMsg msg, JoinPoint point) {
        PciDeviceSpecVO vo = self.dbf.findByUuid(msg.getUuid(), PciDeviceSpecVO.class);
        // A null name, description or state means the field is left as it is, so this message
        // cannot set a field to null.
        if (msg.getName() != null) {
            vo.setName(msg.getName());
        }
        if (msg.getDescription() != null) {
            vo.setDescription(msg.getDescription());
        }
        if (msg.getState() != null) {
            vo.setState(msg.getState());
        }
        // lastOpDate moves to now on every update, even one that changes no field.
        vo.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        APIUpdatePciDeviceSpecEvent evt = new APIUpdatePciDeviceSpecEvent(msg.getId());
        evt.setInventory(PciDeviceSpecInventory.valueOf(self.dbf.updateAndRefresh(vo)));
        // API requests are answered with an event keyed by the message id, published rather than
        // sent as a reply.
        self.bus.publish(evt);
    }

    /**
     * Same update rules as the PCI spec handler, applied to an mdev spec.
     */
    static final void handle_aroundBody6(PciSpecificationManagerImpl self, APIUpdateMdevDeviceSpecMsg msg, JoinPoint point) {
        MdevDeviceSpecVO vo = self.dbf.findByUuid(msg.getUuid(), MdevDeviceSpecVO.class);
        if (msg.getName() != null) {
            vo.setName(msg.getName());
        }
        if (msg.getDescription() != null) {
            vo.setDescription(msg.getDescription());
        }
        if (msg.getState() != null) {
            vo.setState(msg.getState());
        }
        vo.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        APIUpdateMdevDeviceSpecEvent evt = new APIUpdateMdevDeviceSpecEvent(msg.getId());
        evt.setInventory(MdevDeviceSpecInventory.valueOf(self.dbf.updateAndRefresh(vo)));
        self.bus.publish(evt);
    }

    // the host, else each cluster, is asked for its specs; what all of them serve is the answer
    private static List<String> targets(String hostUuid, List<String> clusterUuids) {
        // A host takes precedence over any clusters and gives one target: host h1 gives [host:h1].
        if (hostUuid != null) {
            return Collections.singletonList("host:" + hostUuid);
        }
        // Clusters c1 and c2 give [cluster:c1, cluster:c2]. No host and null clusters give an
        // empty target list.
        return clusterUuids == null ? new ArrayList<>() : clusterUuids.stream().map(c -> "cluster:" + c).collect(Collectors.toList());
    }

    static final void handle_aroundBody8(PciSpecificationManagerImpl self, APIGetPciDeviceSpecCandidatesMsg msg, JoinPoint point) {
        APIGetPciDeviceSpecCandidatesReply reply = new APIGetPciDeviceSpecCandidatesReply();
        // Raw lists shared by every loop step. errors collects the errors of failed replies, and
        // candidateSpecs gets one list of spec uuids per answering target. PciCandidatesDone reads
        // both at the end.
        List errors = new ArrayList<>();
        List candidateSpecs = new ArrayList<>();
        // One step per target. The done handler gets the same reply and the same lists that the
        // steps fill.
        new While<>(targets(msg.getHostUuid(), msg.getClusterUuids())).each((target, compl) -> {
            // Each step gets its own join point from the "lambda" static part, binding the target
            // and its completion. The step runs inside AsyncSafeAspect's around advice.
            JoinPoint jp = Factory.makeJP(sjps.get("lambda"), self, self, target, compl);
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new PciSpecificationManagerImpl$AjcClosure21(
                    new Object[]{self, msg, reply, errors, candidateSpecs, target, compl, jp}), jp);
        }).run(new PciCandidatesDone(self, msg, reply, errors, candidateSpecs));
    }

    static final void lambda$0_aroundBody20(PciSpecificationManagerImpl self, APIGetPciDeviceSpecCandidatesMsg msg, APIGetPciDeviceSpecCandidatesReply reply,
                                           List errors, List candidateSpecs, String target, WhileCompletion compl, JoinPoint point) {
        GetPciDeviceSpecCandidatesMsg gmsg = new GetPciDeviceSpecCandidatesMsg();
        // Targets read "host:<uuid>" or "cluster:<uuid>". substring(5) and substring(8) cut off
        // those prefixes, so "cluster:c1" gives c1.
        if (target.startsWith("host:")) {
            gmsg.setHostUuid(target.substring(5));
        } else {
            gmsg.setClusterUuid(target.substring(8));
        }
        // Addressed to this same service on this node, so the request comes back through
        // handleMessage as a GetPciDeviceSpecCandidatesMsg.
        self.bus.makeLocalServiceId(gmsg, SERVICE_ID);
        // The callback adds this target's answer to the shared lists and moves the loop on.
        self.bus.send(gmsg, new PciCandidatesCallBack(compl, errors, candidateSpecs));
    }

    /**
     * Same fan-out as the PCI candidates handler, over the same targets, but each step sends a
     * GetMdevDeviceSpecCandidatesMsg. The step callback and the done handler are separate classes
     * that receive the shared errors and candidateSpecs lists.
     */
    static final void handle_aroundBody14(PciSpecificationManagerImpl self, APIGetMdevDeviceSpecCandidatesMsg msg, JoinPoint point) {
        APIGetMdevDeviceSpecCandidatesReply reply = new APIGetMdevDeviceSpecCandidatesReply();
        List errors = new ArrayList<>();
        List candidateSpecs = new ArrayList<>();
        new While<>(targets(msg.getHostUuid(), msg.getClusterUuids())).each((target, compl) -> {
            JoinPoint jp = Factory.makeJP(sjps.get("lambda"), self, self, target, compl);
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new PciSpecificationManagerImpl$AjcClosure23(
                    new Object[]{self, msg, reply, errors, candidateSpecs, target, compl, jp}), jp);
        }).run(new PciSpecificationManagerImpl$9(self, msg, new AsyncBackup[0], errors, reply, msg, candidateSpecs));
    }

    static final void lambda$2_aroundBody22(PciSpecificationManagerImpl self, APIGetMdevDeviceSpecCandidatesMsg msg, APIGetMdevDeviceSpecCandidatesReply reply,
                                           List errors, List candidateSpecs, String target, WhileCompletion compl, JoinPoint point) {
        GetMdevDeviceSpecCandidatesMsg gmsg = new GetMdevDeviceSpecCandidatesMsg();
        // Same prefix handling as the PCI loop body: "host:h1" becomes h1 and "cluster:c1" becomes
        // c1.
        if (target.startsWith("host:")) {
            gmsg.setHostUuid(target.substring(5));
        } else {
            gmsg.setClusterUuid(target.substring(8));
        }
        // Also sent to this service, where GetMdevDeviceSpecCandidatesMsg is answered from device
        // rows.
        self.bus.makeLocalServiceId(gmsg, SERVICE_ID);
        self.bus.send(gmsg, new PciSpecificationManagerImpl$8(self, compl, new AsyncBackup[0], errors, compl, candidateSpecs));
    }

    // a VM holds a number of devices of a spec; giving the spec again changes the number
    static final void handle_aroundBody10(PciSpecificationManagerImpl self, APIAddPciDeviceSpecToVmInstanceMsg msg, JoinPoint point) {
        APIAddPciDeviceSpecToVmInstanceEvent evt = new APIAddPciDeviceSpecToVmInstanceEvent(msg.getId());
        PciDeviceSpecVO spec = self.dbf.findByUuid(msg.getPciSpecUuid(), PciDeviceSpecVO.class);
        // Only the exact state string "Enabled" passes. Otherwise an error event is published and
        // nothing is written.
        if (!"Enabled".equals(spec.getState())) {
            evt.setError(Platform.operr("pci device spec[uuid:%s] is not enabled", spec.getUuid()));
            self.bus.publish(evt);
            return;
        }
        // Looks up the existing row for this VM and spec pair. When there is none, a new unsaved
        // row is made.
        VmInstancePciDeviceSpecRefVO ref = Q.New(VmInstancePciDeviceSpecRefVO.class).eq(VmInstancePciDeviceSpecRefVO_.vmInstanceUuid, msg.getVmInstanceUuid())
                .eq(VmInstancePciDeviceSpecRefVO_.pciSpecUuid, msg.getPciSpecUuid()).find();
        if (ref == null) {
            ref = new VmInstancePciDeviceSpecRefVO();
            ref.setVmInstanceUuid(msg.getVmInstanceUuid());
            ref.setPciSpecUuid(msg.getPciSpecUuid());
        }
        // No number means 1, also for an existing row. A VM holding 3 devices of the spec drops to
        // 1 when the spec is given again without a number.
        ref.setPciDeviceNumber(msg.getPciDeviceNumber() == null ? 1 : msg.getPciDeviceNumber());
        // An id of 0 marks a row not yet stored, so the row is inserted; a row that was found is
        // updated in place.
        if (ref.getId() == 0) {
            self.dbf.persist(ref);
        } else {
            self.dbf.update(ref);
        }
        // No inventory is set on the event; success shows only as the absence of an error.
        self.bus.publish(evt);
    }

    /**
     * The devices the VM took for the spec leave it and go back to their hosts (for a VM that does
     * not run, only their records change); then the VM no longer holds the spec.
     */
    static final void handle_aroundBody12(PciSpecificationManagerImpl self, APIRemovePciDeviceSpecFromVmInstanceMsg msg, JoinPoint point) {
        APIRemovePciDeviceSpecFromVmInstanceEvent evt = new APIRemovePciDeviceSpecFromVmInstanceEvent(msg.getId());
        // The devices the VM now holds for this spec, found by their vmInstanceUuid and
        // pciSpecUuid columns.
        List<String> pciUuids = Q.New(PciDeviceVO.class).select(ResourceVO_.uuid).eq(PciDeviceVO_.vmInstanceUuid, msg.getVmInstanceUuid())
                .eq(PciDeviceVO_.pciSpecUuid, msg.getPciSpecUuid()).listValues();
        VmInstanceVO vm = self.dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        // The chain's name carries both uuids, as in remove-pci-spec-S-from-vm-V for spec S and VM
        // V.
        org.fenlario.core.workflow.SimpleFlowChain chain = FlowChainBuilder.newSimpleFlowChain().allowEmptyFlow()
                .setName(String.format("remove-pci-spec-%s-from-vm-%s", msg.getPciSpecUuid(), msg.getVmInstanceUuid()));
        // Flows are added only when devices were found and the VM is not in the Stopped state. In
        // every other state the devices are first detached from the VM and only then attached back
        // to their host. Because of the && order, vm is read only when devices were found.
        if (!pciUuids.isEmpty() && vm.getState() != VmInstanceState.Stopped) {
            chain.then(self.pciMgr.createDetachPciDeviceFromVmFlow(pciUuids)).then(self.pciMgr.createAttachPciDeviceToHostFlow(pciUuids));
        }
        chain.done(() -> {
            // The database side of the detach runs on every success path, also for a Stopped VM
            // whose flows were skipped.
            if (!pciUuids.isEmpty()) {
                self.pciMgr.detachPciDeviceFromVmInDb(pciUuids);
            }
            // The ref rows are deleted only after the devices are released, so the VM no longer
            // holds the spec once the event reports success.
            SQL.New(VmInstancePciDeviceSpecRefVO.class).eq(VmInstancePciDeviceSpecRefVO_.vmInstanceUuid, msg.getVmInstanceUuid())
                    .eq(VmInstancePciDeviceSpecRefVO_.pciSpecUuid, msg.getPciSpecUuid()).hardDelete();
            logger.debug(String.format("removed pci device spec[uuid:%s] from vm[uuid:%s]", msg.getPciSpecUuid(), msg.getVmInstanceUuid()));
            self.bus.publish(evt);
        }).error(err -> {
            // On a failed flow only the error event is published. The device rows and the ref rows
            // stay as they were, so the VM keeps the spec.
            evt.setError(err);
            self.bus.publish(evt);
        }).start();
    }

    /**
     * Same rules as the PCI spec handler. The mdev spec must be "Enabled", each VM and spec pair
     * keeps one row, and a missing number counts as 1.
     */
    static final void handle_aroundBody16(PciSpecificationManagerImpl self, APIAddMdevDeviceSpecToVmInstanceMsg msg, JoinPoint point) {
        APIAddMdevDeviceSpecToVmInstanceEvent evt = new APIAddMdevDeviceSpecToVmInstanceEvent(msg.getId());
        MdevDeviceSpecVO spec = self.dbf.findByUuid(msg.getMdevSpecUuid(), MdevDeviceSpecVO.class);
        if (!"Enabled".equals(spec.getState())) {
            evt.setError(Platform.operr("mdev device spec[uuid:%s] is not enabled", spec.getUuid()));
            self.bus.publish(evt);
            return;
        }
        VmInstanceMdevDeviceSpecRefVO ref = Q.New(VmInstanceMdevDeviceSpecRefVO.class).eq(VmInstanceMdevDeviceSpecRefVO_.vmInstanceUuid, msg.getVmInstanceUuid())
                .eq(VmInstanceMdevDeviceSpecRefVO_.mdevSpecUuid, msg.getMdevSpecUuid()).find();
        if (ref == null) {
            ref = new VmInstanceMdevDeviceSpecRefVO();
            ref.setVmInstanceUuid(msg.getVmInstanceUuid());
            ref.setMdevSpecUuid(msg.getMdevSpecUuid());
        }
        ref.setMdevDeviceNumber(msg.getMdevDeviceNumber() == null ? 1 : msg.getMdevDeviceNumber());
        if (ref.getId() == 0) {
            self.dbf.persist(ref);
        } else {
            self.dbf.update(ref);
        }
        self.bus.publish(evt);
    }

    static final void handle_aroundBody18(PciSpecificationManagerImpl self, APIRemoveMdevDeviceSpecFromVmInstanceMsg msg, JoinPoint point) {
        // Deletes the ref rows without looking at the spec or at any devices. The event reports
        // success even when no row matched.
        SQL.New(VmInstanceMdevDeviceSpecRefVO.class).eq(VmInstanceMdevDeviceSpecRefVO_.vmInstanceUuid, msg.getVmInstanceUuid())
                .eq(VmInstanceMdevDeviceSpecRefVO_.mdevSpecUuid, msg.getMdevSpecUuid()).hardDelete();
        self.bus.publish(new APIRemoveMdevDeviceSpecFromVmInstanceEvent(msg.getId()));
    }

    /** adds one host's or cluster's PCI spec uuids to the lists of the loop; a failure ends it */
    private static class PciCandidatesCallBack extends CloudBusCallBack {
        private final WhileCompletion compl;
        private final List errors;
        private final List candidateSpecs;

        PciCandidatesCallBack(WhileCompletion compl, List errors, List candidateSpecs) {
            super(compl);
            this.compl = compl;
            this.errors = errors;
            this.candidateSpecs = candidateSpecs;
        }

        @Override
        public void run(MessageReply rly) {
            // Stores the error before calling allDone. PciCandidatesDone, reading errors, then
            // answers with the first stored error.
            if (!rly.isSuccess()) {
                errors.add(rly.getError());
                compl.allDone();
                return;
            }
            GetPciDeviceSpecCandidatesReply grly = rly.castReply();
            // Adds one list per target, not the uuids themselves, so PciCandidatesDone can
            // intersect target by target. A target with no specs adds an empty list.
            candidateSpecs.add(grly.getInventories().stream().map(PciDeviceSpecInventory::getUuid).collect(Collectors.toList()));
            compl.done();
        }
    }

    /** answers with the PCI specs that every host or cluster asked serves */
    private static class PciCandidatesDone extends WhileDoneCompletion {
        private final PciSpecificationManagerImpl self;
        private final APIGetPciDeviceSpecCandidatesMsg msg;
        private final APIGetPciDeviceSpecCandidatesReply reply;
        private final List errors;
        private final List candidateSpecs;

        PciCandidatesDone(PciSpecificationManagerImpl self, APIGetPciDeviceSpecCandidatesMsg msg, APIGetPciDeviceSpecCandidatesReply reply,
                          List errors, List candidateSpecs) {
            super(msg);
            this.self = self;
            this.msg = msg;
            this.reply = reply;
            this.errors = errors;
            this.candidateSpecs = candidateSpecs;
        }

        @Override
        public void done(ErrorCodeList errorCodeList) {
            if (!errors.isEmpty()) {
                reply.setError((ErrorCode) errors.get(0));
                self.bus.reply(msg, reply);
                return;
            }
            // Intersects the per-target lists: the first list seeds the set and each later one
            // trims it. Lists [A, B, C], [B, C, D] and [C, B] leave {B, C}. One empty list empties
            // the result, and no lists at all leave it empty.
            Set<String> candidates = new HashSet<>();
            for (int i = 0; i < candidateSpecs.size(); i++) {
                if (i == 0) {
                    candidates.addAll((List<String>) candidateSpecs.get(0));
                } else {
                    candidates.retainAll((List<String>) candidateSpecs.get(i));
                }
            }
            // An empty set gives an empty list without a database read. Otherwise the specs are
            // loaded by uuid from a HashSet, which fixes no order.
            reply.setInventories(candidates.isEmpty() ? new ArrayList<>()
                    : PciDeviceSpecInventory.valueOf(self.dbf.<PciDeviceSpecVO>listByPrimaryKeys(candidates, PciDeviceSpecVO.class)));
            self.bus.reply(msg, reply);
        }
    }
}
