/*
 * handleMessage routes each PCI-device message to a handle method. That method builds a join point
 * from the static sjps table and runs its body through LogSafeAspect. The body is a static
 * *_aroundBodyN or *Work method that takes the manager as self. Methods that report through a
 * Completion go through AsyncSafeAspect instead. start must run before anything else: it fills the
 * backends and typeFactories maps, which most hypervisor work looks up by host or VM type, and
 * then rebuilds the offering links. A device held for a VM is found by its Reserved status plus a
 * PCI_DEVICE_RESERVED tag naming the VM. VM start and migration reserve devices on the host first,
 * then attach them through flow chains that detach each device from its host before attaching it
 * to the VM. intercept refuses migrations and creations that the held or named devices would
 * break.
 */
package org.fenlario.pciDevice;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostAfterConnectedExtensionPoint;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.HostVO_;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.sriov.VmVfNicVO;
import org.fenlario.header.sriov.VmVfNicVO_;
import org.fenlario.header.vm.APICreateVmInstanceMsg;
import org.fenlario.header.vm.APIMigrateVmMsg;
import org.fenlario.header.vm.GetVmStartingCandidateClustersHostsMsg;
import org.fenlario.header.vm.PostVmInstantiateResourceExtensionPoint;
import org.fenlario.header.vm.PreVmInstantiateResourceExtensionPoint;
import org.fenlario.header.vm.VmAbnormalLifeCycleExtensionPoint;
import org.fenlario.header.vm.VmAbnormalLifeCycleStruct;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceMigrateExtensionPoint;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmReleaseResourceExtensionPoint;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.kvm.KVMHostConnectExtensionPoint;
import org.fenlario.kvm.KVMHostConnectedContext;
import org.fenlario.pciDevice.specification.pci.PciDeviceSpecVO;
import org.fenlario.pciDevice.specification.pci.VmInstancePciDeviceSpecRefVO;
import org.fenlario.pciDevice.specification.pci.VmInstancePciDeviceSpecRefVO_;
import org.fenlario.pciDevice.virtual.APIGenerateVirtualPciDevicesEvent;
import org.fenlario.pciDevice.virtual.APIGenerateVirtualPciDevicesMsg;
import org.fenlario.pciDevice.virtual.APIUngenerateVirtualPciDevicesEvent;
import org.fenlario.pciDevice.virtual.APIUngenerateVirtualPciDevicesMsg;
import org.fenlario.pciDevice.virtual.PciDeviceVirtStatus;
import org.fenlario.storage.migration.primary.APIPrimaryStorageMigrateVmMsg;
import org.fenlario.storage.migration.primary.APIPrimaryStorageMigrateVolumeMsg;
import org.fenlario.storage.primary.local.APILocalStorageMigrateVolumeMsg;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Service of the PCI devices of hosts: passes them through to VMs (detached from the host's driver
 * first, given back to it after), reserves them for a VM, splits devices into virtual functions,
 * keeps the records in sync with what the hosts' agents report, sets hosts' IOMMU, and releases or
 * re-takes a VM's devices as it starts, stops, migrates or is destroyed. Work on the hypervisor
 * goes to the PciDeviceBackend of the host's type.
 */
public class PciDeviceManager extends AbstractService implements PciDeviceManagerInterface, GlobalApiMessageInterceptor,
        PreVmInstantiateResourceExtensionPoint, PostVmInstantiateResourceExtensionPoint, VmReleaseResourceExtensionPoint,
        VmInstanceMigrateExtensionPoint, VmAbnormalLifeCycleExtensionPoint, KVMHostConnectExtensionPoint,
        HostAfterConnectedExtensionPoint {
    static final CLogger logger = Utils.getLogger(PciDeviceManager.class);

    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    ThreadFacade thdf;
    @Autowired
    PluginRegistry pluginRgty;
    @Autowired
    EventFacade evtf;

    /**
     * Backends keyed by the hypervisor type's string form. start fills this map once, and
     * getPciDeviceBackendByHostUuid and getPciDeviceBackendByVmUuid read it. Both lookups give
     * null for a type that has no backend, and several handlers turn that null into an error
     * reply.
     */
    private final Map<String, PciDeviceBackend> backends = new HashMap<>();
    /**
     * Type factories keyed by PciDeviceType. A second factory of the same type silently replaces
     * the first. Backends work differently: a duplicate backend stops start.
     */
    private final Map<PciDeviceType, PciDeviceTypeFactory> typeFactories = new HashMap<>();

    /**
     * Static join-point parts keyed by "name(paramTypes)", with parameter types joined by ':'. The
     * key must match, character for character, the strings that jp builds or that callers write
     * out in full. A handler whose key is missing here gets null from sjps.get.
     */
    private static final Map<String, JoinPoint.StaticPart> sjps = new HashMap<>();

    static {
        // The factory tags each static part with this source name and class.
        Factory factory = new Factory("PciDeviceManager.java", PciDeviceManager.class);
        // Each row is a method name and its parameter type names joined by ':'. The loop below
        // turns {"handle", "org.fenlario.pciDevice.SyncPciDeviceMsg"} into the key
        // "handle(org.fenlario.pciDevice.SyncPciDeviceMsg)". Adding a handled method means adding
        // its row here.
        String[][] sigs = {
                {"handle", "org.fenlario.pciDevice.virtual.APIGenerateVirtualPciDevicesMsg"},
                {"handle", "org.fenlario.pciDevice.virtual.APIUngenerateVirtualPciDevicesMsg"},
                {"getPciDeviceCandidatesForStoppedVm", "java.lang.String:java.util.List:org.fenlario.header.core.ReturnValueCompletion"},
                {"handle", "org.fenlario.pciDevice.APIUpdateHostIommuStateMsg"},
                {"handle", "org.fenlario.pciDevice.APIGetHostIommuStatusMsg"},
                {"handle", "org.fenlario.pciDevice.APIGetHostIommuStateMsg"},
                {"handle", "org.fenlario.pciDevice.SyncPciDeviceMsg"},
                {"handle", "org.fenlario.pciDevice.DetachPciDeviceFromVmMsg"},
                {"handle", "org.fenlario.pciDevice.AttachPciDeviceToHostMsg"},
                {"handle", "org.fenlario.pciDevice.DetachPciDeviceFromHostMsg"},
                {"handle", "org.fenlario.pciDevice.CheckAndReservePciDeviceBySpecMsg"},
                {"handle", "org.fenlario.pciDevice.CheckAndReservePciDeviceMsg"},
                {"handle", "org.fenlario.pciDevice.APIAttachPciDeviceToVmMsg"},
                {"apiAttachPciDeviceToVm", "org.fenlario.pciDevice.APIAttachPciDeviceToVmMsg:org.fenlario.header.core.Completion"},
                {"handle", "org.fenlario.pciDevice.AttachPciDeviceToVmMsg"},
                {"attachPciDeviceToVm", "org.fenlario.pciDevice.AttachPciDeviceToVmMsg:org.fenlario.header.core.Completion"},
                {"handle", "org.fenlario.pciDevice.APIDetachPciDeviceFromVmMsg"},
                {"apiDetachPciDeviceFromVm", "org.fenlario.pciDevice.APIDetachPciDeviceFromVmMsg:org.fenlario.header.core.Completion"},
                {"handle", "org.fenlario.pciDevice.APICreatePciDeviceOfferingMsg"},
                {"handle", "org.fenlario.pciDevice.APIDeletePciDeviceOfferingMsg"},
                {"handle", "org.fenlario.pciDevice.APIDeletePciDeviceMsg"},
                {"handle", "org.fenlario.pciDevice.APIUpdatePciDeviceMsg"},
                {"handle", "org.fenlario.pciDevice.APIGetPciDeviceCandidatesForAttachingVmMsg"},
                {"handle", "org.fenlario.pciDevice.APIGetPciDeviceCandidatesForNewCreateVmMsg"},
                {"attachPciDeviceToVmInstance", "java.lang.String:java.lang.String:org.fenlario.header.core.Completion"},
                {"preInstantiateVmResource", "org.fenlario.header.vm.VmInstanceSpec:org.fenlario.header.core.Completion"},
                {"preReleaseVmResource", "org.fenlario.header.vm.VmInstanceSpec:org.fenlario.header.core.Completion"},
                {"postInstantiateVmResource", "org.fenlario.header.vm.VmInstanceSpec:org.fenlario.header.core.Completion"},
                {"postReleaseVmResource", "org.fenlario.header.vm.VmInstanceSpec:org.fenlario.header.core.Completion"},
                {"releaseVmResource", "org.fenlario.header.vm.VmInstanceSpec:org.fenlario.header.core.Completion"},
                {"detachPciDevicesFromVm", "java.lang.String:boolean:boolean:boolean:org.fenlario.header.core.Completion"},
        };
        for (String[] s : sigs) {
            // Every row is recorded as a method-execution part of PciDeviceManager with the same
            // modifiers string, a void return and empty parameter names and exceptions. This holds
            // whatever the real method looks like.
            sjps.put(s[0] + "(" + s[1] + ")", factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", s[0], "org.fenlario.pciDevice.PciDeviceManager", s[1], "", "", "void"), 0));
        }
    }

    /**
     * Builds the key for a one-parameter method from the class's binary name. For example,
     * jp("handle", SyncPciDeviceMsg.class, msg) looks up
     * "handle(org.fenlario.pciDevice.SyncPciDeviceMsg)". The same msg is stored as the join
     * point's only argument.
     */
    private JoinPoint jp(String name, Class<?> arg, Object... args) {
        return jp(name + "(" + arg.getName() + ")", args);
    }

    /**
     * Makes a join point whose this and target are both this manager, carrying the call's
     * arguments. sig must be a full key from sjps; the multi-parameter methods pass it written
     * out.
     */
    private JoinPoint jp(String sig, Object... args) {
        return Factory.makeJP(sjps.get(sig), this, this, args);
    }

    /**
     * Runs a closure's body inside LogSafeAspect's around advice. The message handlers use it;
     * they answer on the bus rather than through a completion.
     */
    private static void logSafe(org.aspectj.runtime.internal.AroundClosure closure, JoinPoint point) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(closure, point);
    }

    /**
     * Runs a closure's body inside AsyncSafeAspect's around advice. Used by the methods that take
     * a Completion or ReturnValueCompletion.
     */
    private static void asyncSafe(org.aspectj.runtime.internal.AroundClosure closure, JoinPoint point) {
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(closure, point);
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(PciDeviceConstants.SERVICE_ID);
    }

    @Override
    public boolean start() {
        // Registers exactly one backend per hypervisor type string. A second backend for the same
        // type throws here and aborts start, and the message names both backend classes.
        for (PciDeviceBackend backend : pluginRgty.getExtensionList(PciDeviceBackend.class)) {
            PciDeviceBackend old = backends.get(backend.getHypervisorType().toString());
            if (old != null) {
                throw new RuntimeException(String.format("duplicate PciDeviceBackend[%s, %s] for hypervisor type[%s]",
                        old.getClass().getName(), backend.getClass().getName(), backend.getHypervisorType()));
            }
            backends.put(backend.getHypervisorType().toString(), backend);
        }
        for (PciDeviceTypeFactory f : pluginRgty.getExtensionList(PciDeviceTypeFactory.class)) {
            typeFactories.put(f.getPciDeviceType(), f);
        }
        // The offering links are rebuilt only after both maps are filled. The rebuild reads only
        // the database, so it also runs on a node whose hosts are not connected yet.
        syncPciDeviceOfferingRef();
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dispatch is an instanceof chain, and the first match wins. The order therefore matters
        // only where one listed message class extends another. Any message not listed goes to
        // dealWithUnknownMessage.
        if (msg instanceof APIGenerateVirtualPciDevicesMsg) {
            handle((APIGenerateVirtualPciDevicesMsg) msg);
        } else if (msg instanceof APIUngenerateVirtualPciDevicesMsg) {
            handle((APIUngenerateVirtualPciDevicesMsg) msg);
        } else if (msg instanceof APIUpdateHostIommuStateMsg) {
            handle((APIUpdateHostIommuStateMsg) msg);
        } else if (msg instanceof APIGetHostIommuStatusMsg) {
            handle((APIGetHostIommuStatusMsg) msg);
        } else if (msg instanceof APIGetHostIommuStateMsg) {
            handle((APIGetHostIommuStateMsg) msg);
        } else if (msg instanceof SyncPciDeviceMsg) {
            handle((SyncPciDeviceMsg) msg);
        } else if (msg instanceof DetachPciDeviceFromVmMsg) {
            handle((DetachPciDeviceFromVmMsg) msg);
        } else if (msg instanceof AttachPciDeviceToHostMsg) {
            handle((AttachPciDeviceToHostMsg) msg);
        } else if (msg instanceof DetachPciDeviceFromHostMsg) {
            handle((DetachPciDeviceFromHostMsg) msg);
        } else if (msg instanceof CheckAndReservePciDeviceBySpecMsg) {
            handle((CheckAndReservePciDeviceBySpecMsg) msg);
        } else if (msg instanceof CheckAndReservePciDeviceMsg) {
            handle((CheckAndReservePciDeviceMsg) msg);
        } else if (msg instanceof APIAttachPciDeviceToVmMsg) {
            handle((APIAttachPciDeviceToVmMsg) msg);
        } else if (msg instanceof AttachPciDeviceToVmMsg) {
            handle((AttachPciDeviceToVmMsg) msg);
        } else if (msg instanceof APIDetachPciDeviceFromVmMsg) {
            handle((APIDetachPciDeviceFromVmMsg) msg);
        } else if (msg instanceof APICreatePciDeviceOfferingMsg) {
            handle((APICreatePciDeviceOfferingMsg) msg);
        } else if (msg instanceof APIDeletePciDeviceOfferingMsg) {
            handle((APIDeletePciDeviceOfferingMsg) msg);
        } else if (msg instanceof APIDeletePciDeviceMsg) {
            handle((APIDeletePciDeviceMsg) msg);
        } else if (msg instanceof APIUpdatePciDeviceMsg) {
            handle((APIUpdatePciDeviceMsg) msg);
        } else if (msg instanceof APIGetPciDeviceCandidatesForAttachingVmMsg) {
            handle((APIGetPciDeviceCandidatesForAttachingVmMsg) msg);
        } else if (msg instanceof APIGetPciDeviceCandidatesForNewCreateVmMsg) {
            handle((APIGetPciDeviceCandidatesForNewCreateVmMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    // ---- offerings

    private void syncPciDeviceOfferingRef() {
        // Runs the offering sync through PciDeviceManager$AjcClosure3 with this as the only state.
        // Unlike the handlers, no join point is built on this path.
        new PciDeviceManager$AjcClosure3(new Object[]{this}).run(new Object[]{this});
    }

    /**
     * Second hop of the sync: hands the manager to PciDeviceManagerSyncOfferingRefClosure, again
     * without a join point.
     */
    static final void syncPciDeviceOfferingRef_aroundBody2(PciDeviceManager self) {
        new PciDeviceManagerSyncOfferingRefClosure(new Object[]{self}).run(new Object[]{self});
    }

    /**
     * Links every PCI device to each offering whose vendor and device ids (and sub ids, where the
     * offering sets them) it has; stale links are dropped.
     */
    static void syncPciDeviceOfferingRefWork(PciDeviceManager self) {
        // Every link is deleted before any is rebuilt. A device or offering that no longer exists
        // therefore leaves no link behind. Until the loop ends, the table holds only the offerings
        // processed so far.
        SQL.New(PciDevicePciDeviceOfferingRefVO.class).hardDelete();
        for (PciDeviceOfferingVO offering : Q.New(PciDeviceOfferingVO.class).<PciDeviceOfferingVO>list()) {
            self.refPciDevicesToOffering(offering);
        }
    }

    /**
     * Links each device whose vendorId and deviceId equal the offering's. Each link is persisted
     * on its own and duplicates are not checked, so both callers start from an empty set: the sync
     * deletes every link first, and a new offering has none.
     */
    private void refPciDevicesToOffering(PciDeviceOfferingVO offering) {
        Q q = Q.New(PciDeviceVO.class).select(ResourceVO_.uuid)
                .eq(PciDeviceVO_.vendorId, offering.getVendorId()).eq(PciDeviceVO_.deviceId, offering.getDeviceId());
        // A null subvendor or subdevice id on the offering matches any value. For example, an
        // offering with vendorId V, deviceId D, subvendorId S and no subdeviceId links every
        // device with V, D and S, whatever that device's subdeviceId is.
        if (offering.getSubvendorId() != null) {
            q.eq(PciDeviceVO_.subvendorId, offering.getSubvendorId());
        }
        if (offering.getSubdeviceId() != null) {
            q.eq(PciDeviceVO_.subdeviceId, offering.getSubdeviceId());
        }
        // listValues returns only the uuids selected above, so no full device rows are loaded.
        for (String pciUuid : q.<String>listValues()) {
            PciDevicePciDeviceOfferingRefVO ref = new PciDevicePciDeviceOfferingRefVO();
            ref.setPciDeviceUuid(pciUuid);
            ref.setPciDeviceOfferingUuid(offering.getUuid());
            dbf.persist(ref);
        }
    }

    private void handle(APICreatePciDeviceOfferingMsg msg) {
        JoinPoint point = jp("handle", APICreatePciDeviceOfferingMsg.class, msg);
        // The closure's state holds this, msg and point in that order, and the body receives them
        // as self, msg and point. Every handle method below follows this same pattern.
        logSafe(new PciDeviceManager$AjcClosure51(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody50(PciDeviceManager self, APICreatePciDeviceOfferingMsg msg, JoinPoint point) {
        PciDeviceOfferingVO vo = new PciDeviceOfferingVO();
        // The caller's resourceUuid is used when given; otherwise a fresh UUID is made.
        vo.setUuid(msg.getResourceUuid() != null ? msg.getResourceUuid() : Platform.getUuid());
        vo.setName(msg.getName());
        vo.setDescription(msg.getDescription());
        vo.setVendorId(msg.getVendorId());
        vo.setDeviceId(msg.getDeviceId());
        vo.setSubvendorId(msg.getSubvendorId());
        vo.setSubdeviceId(msg.getSubdeviceId());
        // createDate and lastOpDate start out equal, taken from one clock reading.
        vo.setCreateDate(new Timestamp(System.currentTimeMillis()));
        vo.setLastOpDate(vo.getCreateDate());
        // persistAndRefresh returns the stored row. The refreshed vo is the one that is linked and
        // reported in the event.
        vo = self.dbf.persistAndRefresh(vo);
        // Matching devices are linked at once, so a new offering does not wait for the next
        // startup sync.
        self.refPciDevicesToOffering(vo);
        APICreatePciDeviceOfferingEvent evt = new APICreatePciDeviceOfferingEvent(msg.getId());
        evt.setInventory(PciDeviceOfferingInventory.valueOf(vo));
        self.bus.publish(evt);
    }

    private void handle(APIDeletePciDeviceOfferingMsg msg) {
        JoinPoint point = jp("handle", APIDeletePciDeviceOfferingMsg.class, msg);
        logSafe(new PciDeviceManager$AjcClosure53(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody52(PciDeviceManager self, APIDeletePciDeviceOfferingMsg msg, JoinPoint point) {
        // Links are removed before the offering row, so no link is left pointing at a removed
        // offering.
        SQL.New(PciDevicePciDeviceOfferingRefVO.class).eq(PciDevicePciDeviceOfferingRefVO_.pciDeviceOfferingUuid, msg.getUuid()).hardDelete();
        self.dbf.removeByPrimaryKey(msg.getUuid(), PciDeviceOfferingVO.class);
        // The event is published whatever the two deletes did, and it carries no error.
        self.bus.publish(new APIDeletePciDeviceOfferingEvent(msg.getId()));
    }

    // ---- records of devices

    private void handle(APIDeletePciDeviceMsg msg) {
        JoinPoint point = jp("handle", APIDeletePciDeviceMsg.class, msg);
        logSafe(new PciDeviceManager$AjcClosure55(new Object[]{this, msg, point}), point);
    }

    // a device that a VM holds, or that is split into virtual functions, stays
    static final void handle_aroundBody54(PciDeviceManager self, APIDeletePciDeviceMsg msg, JoinPoint point) {
        APIDeletePciDeviceEvent evt = new APIDeletePciDeviceEvent(msg.getId());
        // The uuid must name an existing device, because the result is dereferenced straight away.
        PciDeviceVO pci = self.dbf.findByUuid(msg.getUuid(), PciDeviceVO.class);
        // A refusal is reported in the same event as a success, and nothing is deleted in either
        // refusal case.
        if (pci.getVmInstanceUuid() != null) {
            evt.setError(Platform.operr("pci device[uuid:%s] is attached to vm[uuid:%s], detach it first", pci.getUuid(), pci.getVmInstanceUuid()));
        } else if (pci.getVirtStatus() == PciDeviceVirtStatus.SRIOV_VIRTUALIZED) {
            evt.setError(Platform.operr("pci device[uuid:%s] is split into virtual pci devices, ungenerate them first", pci.getUuid()));
        } else {
            // Offering links go first, then the device row itself.
            SQL.New(PciDevicePciDeviceOfferingRefVO.class).eq(PciDevicePciDeviceOfferingRefVO_.pciDeviceUuid, pci.getUuid()).hardDelete();
            self.dbf.remove(pci);
        }
        // Exactly one event is published on every path, with or without an error.
        self.bus.publish(evt);
    }

    private void handle(APIUpdatePciDeviceMsg msg) {
        JoinPoint point = jp("handle", APIUpdatePciDeviceMsg.class, msg);
        logSafe(new PciDeviceManager$AjcClosure57(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody56(PciDeviceManager self, APIUpdatePciDeviceMsg msg, JoinPoint point) {
        // Only the fields the message sets are changed; a null field keeps the stored value.
        PciDeviceVO vo = self.dbf.findByUuid(msg.getUuid(), PciDeviceVO.class);
        if (msg.getName() != null) {
            vo.setName(msg.getName());
        }
        if (msg.getDescription() != null) {
            vo.setDescription(msg.getDescription());
        }
        if (msg.getPassThroughState() != null) {
            // The passThroughState string must be the exact name of a PciDevicePassThroughState
            // constant, because valueOf throws on any other string.
            vo.setPassThroughState(PciDevicePassThroughState.valueOf(msg.getPassThroughState()));
        }
        // The event reports the refreshed row, not the object that was edited.
        vo = self.dbf.updateAndRefresh(vo);
        APIUpdatePciDeviceEvent evt = new APIUpdatePciDeviceEvent(msg.getId());
        evt.setInventory(PciDeviceInventory.valueOf(vo));
        self.bus.publish(evt);
    }

    // ---- host IOMMU

    private void handle(APIUpdateHostIommuStateMsg msg) {
        JoinPoint point = jp("handle", APIUpdateHostIommuStateMsg.class, msg);
        logSafe(new PciDeviceManager$AjcClosure21(new Object[]{this, msg, point}), point);
    }

    /**
     * Records the state and has the host's agent set its boot options by a sync; a failed enable
     * drops the record ($5), a disable is kept whatever the host answers ($6).
     */
    static final void handle_aroundBody20(PciDeviceManager self, APIUpdateHostIommuStateMsg msg, JoinPoint point) {
        APIUpdateHostIommuStateEvent evt = new APIUpdateHostIommuStateEvent(msg.getId());
        // The old state tag is deleted first, so the new tag replaces the host's previous state
        // rather than adding to it. The tag is written before the host answers.
        PciDeviceSystemTags.HOST_IOMMU_STATE.delete(msg.getUuid());
        SystemTagCreator creator = PciDeviceSystemTags.HOST_IOMMU_STATE.newSystemTagCreator(msg.getUuid());
        // The iommuState token carries the state string exactly as the message gives it.
        creator.setTagByTokens(Collections.singletonMap("iommuState", msg.getState()));
        creator.create();
        // The sync message carries the wanted state. It is addressed by host uuid, so the instance
        // of this service that owns that host's uuid handles it.
        SyncPciDeviceMsg smsg = new SyncPciDeviceMsg();
        smsg.setHostUuid(msg.getUuid());
        smsg.setHostIommuState(msg.getState());
        self.bus.makeTargetServiceIdByResourceUuid(smsg, PciDeviceConstants.SERVICE_ID, msg.getUuid());
        // Only the exact text of HostIommuStateType.Enabled takes the enable callback. Every other
        // value takes the disable callback, including the same word in a different case.
        if (HostIommuStateType.Enabled.toString().equals(msg.getState())) {
            // msg is passed twice, once for the callback's base class and once for its own use,
            // and evt travels along to be published later.
            self.bus.send(smsg, new PciDeviceManager$5(self, msg, new AsyncBackup[0], msg, evt));
        } else {
            self.bus.send(smsg, new PciDeviceManager$6(self, msg, new AsyncBackup[0], evt, msg));
        }
    }

    private void handle(APIGetHostIommuStatusMsg msg) {
        JoinPoint point = jp("handle", APIGetHostIommuStatusMsg.class, msg);
        logSafe(new PciDeviceManager$AjcClosure23(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody22(PciDeviceManager self, APIGetHostIommuStatusMsg msg, JoinPoint point) {
        APIGetHostIommuStatusReply reply = new APIGetHostIommuStatusReply();
        // The status is read synchronously through HostIommuGetter and sent back as a direct
        // reply, not as an event.
        reply.setStatus(new HostIommuGetter().getStatus(msg.getUuid()));
        self.bus.reply(msg, reply);
    }

    private void handle(APIGetHostIommuStateMsg msg) {
        JoinPoint point = jp("handle", APIGetHostIommuStateMsg.class, msg);
        logSafe(new PciDeviceManager$AjcClosure25(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody24(PciDeviceManager self, APIGetHostIommuStateMsg msg, JoinPoint point) {
        APIGetHostIommuStateReply reply = new APIGetHostIommuStateReply();
        // Same as the status query, but it reads the stored state through getState.
        reply.setState(new HostIommuGetter().getState(msg.getUuid()));
        self.bus.reply(msg, reply);
    }

    // ---- host side

    private void handle(SyncPciDeviceMsg msg) {
        JoinPoint point = jp("handle", SyncPciDeviceMsg.class, msg);
        logSafe(new PciDeviceManager$AjcClosure27(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody26(PciDeviceManager self, SyncPciDeviceMsg msg, JoinPoint point) {
        // The work is handed to thdf.chainSubmit as a SyncPciDeviceTask built with the message.
        // This handler sends no reply itself.
        self.thdf.chainSubmit(new SyncPciDeviceTask(self, msg, new AsyncBackup[0], msg));
    }

    private void handle(AttachPciDeviceToHostMsg msg) {
        JoinPoint point = jp("handle", AttachPciDeviceToHostMsg.class, msg);
        logSafe(new PciDeviceManager$AjcClosure31(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody30(PciDeviceManager self, AttachPciDeviceToHostMsg msg, JoinPoint point) {
        AttachPciDeviceToHostReply reply = new AttachPciDeviceToHostReply();
        PciDeviceVO pci = self.dbf.findByUuid(msg.getPciDeviceUuid(), PciDeviceVO.class);
        // The backend follows the hypervisor type of the device's host. A missing device skips the
        // lookup, so a missing device, a missing host and a type without a backend all give the
        // one error below.
        PciDeviceBackend bkd = pci == null ? null : self.getPciDeviceBackendByHostUuid(pci.getHostUuid());
        if (bkd == null) {
            reply.setError(Platform.operr("no pci device backend for pci device[uuid:%s]", msg.getPciDeviceUuid()));
            self.bus.reply(msg, reply);
            return;
        }
        // The reply is sent from AttachPciDeviceCompletion, which gets both the message and the
        // reply to fill.
        bkd.attachPciDeviceToHost(PciDeviceInventory.valueOf(pci), new AttachPciDeviceCompletion(self, msg, new AsyncBackup[0], msg, reply));
    }

    private void handle(DetachPciDeviceFromHostMsg msg) {
        JoinPoint point = jp("handle", DetachPciDeviceFromHostMsg.class, msg);
        logSafe(new PciDeviceManager$AjcClosure33(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody32(PciDeviceManager self, DetachPciDeviceFromHostMsg msg, JoinPoint point) {
        DetachPciDeviceFromHostReply reply = new DetachPciDeviceFromHostReply();
        PciDeviceVO pci = self.dbf.findByUuid(msg.getPciDeviceUuid(), PciDeviceVO.class);
        // This uses the same lookup and the same error as attaching to the host. Only the backend
        // call and its callback ($10) differ.
        PciDeviceBackend bkd = pci == null ? null : self.getPciDeviceBackendByHostUuid(pci.getHostUuid());
        if (bkd == null) {
            reply.setError(Platform.operr("no pci device backend for pci device[uuid:%s]", msg.getPciDeviceUuid()));
            self.bus.reply(msg, reply);
            return;
        }
        bkd.detachPciDeviceFromHost(PciDeviceInventory.valueOf(pci), new PciDeviceManager$10(self, msg, new AsyncBackup[0], msg, reply));
    }

    private void handle(DetachPciDeviceFromVmMsg msg) {
        JoinPoint point = jp("handle", DetachPciDeviceFromVmMsg.class, msg);
        logSafe(new PciDeviceManager$AjcClosure29(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody28(PciDeviceManager self, DetachPciDeviceFromVmMsg msg, JoinPoint point) {
        DetachPciDeviceFromVmReply reply = new DetachPciDeviceFromVmReply();
        PciDeviceVO pci = self.dbf.findByUuid(msg.getPciDeviceUuid(), PciDeviceVO.class);
        // Unlike the host handlers, the backend here follows the VM's hypervisor type, and the
        // device's own host is not consulted.
        PciDeviceBackend bkd = self.getPciDeviceBackendByVmUuid(msg.getVmInstanceUuid());
        // A missing device, a missing VM and a VM type with no backend all give this one error,
        // which names both uuids.
        if (pci == null || bkd == null) {
            reply.setError(Platform.operr("vm[%s] or pci device[%s] does not exist", msg.getVmInstanceUuid(), msg.getPciDeviceUuid()));
            self.bus.reply(msg, reply);
            return;
        }
        // DetachPciDeviceCompletion receives the message and the reply, and the reply is sent from
        // there.
        bkd.detachPciDeviceFromVm(PciDeviceInventory.valueOf(pci), msg.getVmInstanceUuid(),
                new DetachPciDeviceCompletion(self, msg, new AsyncBackup[0], msg, reply));
    }

    // ---- reservation

    private void handle(CheckAndReservePciDeviceMsg msg) {
        JoinPoint point = jp("handle", CheckAndReservePciDeviceMsg.class, msg);
        logSafe(new PciDeviceManager$AjcClosure37(new Object[]{this, msg, point}), point);
    }

    /**
     * A device goes to a VM only if its pass-through is not disabled, nobody holds it, it is not
     * split into virtual functions and, for a VM on a host, it is on that host.
     */
    static final void handle_aroundBody36(PciDeviceManager self, CheckAndReservePciDeviceMsg msg, JoinPoint point) {
        CheckAndReservePciDeviceReply reply = new CheckAndReservePciDeviceReply();
        PciDeviceVO pci = self.dbf.findByUuid(msg.getPciUuid(), PciDeviceVO.class);
        VmInstanceVO vm = self.dbf.findByUuid(msg.getVmUuid(), VmInstanceVO.class);
        // checkAttachable also covers missing rows, so past this point both pci and vm are
        // non-null.
        ErrorCode err = self.checkAttachable(pci, vm);
        if (err != null) {
            reply.setError(err);
        } else {
            // The device is reserved for this VM through PciDeviceUtils.reservePciDevice. The
            // reply lists that single uuid.
            PciDeviceUtils.reservePciDevice(pci.getUuid(), vm.getUuid());
            reply.setReservedPciDevices(Collections.singletonList(pci.getUuid()));
        }
        self.bus.reply(msg, reply);
    }

    /**
     * Returns the first rule that fails, as an error, or null when the device may go to the VM.
     * The checks run in a fixed order: existence, status and holder, pass-through, SR-IOV split,
     * host.
     */
    private ErrorCode checkAttachable(PciDeviceVO pci, VmInstanceVO vm) {
        if (pci == null || vm == null) {
            // The message prints null for whichever side is missing, because a missing row has no
            // uuid to show.
            return Platform.operr("vm[uuid:%s] or pci device[uuid:%s] does not exist", vm == null ? null : vm.getUuid(), pci == null ? null : pci.getUuid());
        }
        // A null status counts as not attachable. A device held by any VM is refused, even when
        // that VM is this one.
        if (pci.getStatus() == null || !pci.getStatus().isAttachable() || pci.getVmInstanceUuid() != null) {
            return Platform.operr("pci device[uuid:%s] is not attachable, its status is %s", pci.getUuid(), pci.getStatus());
        }
        if (pci.getPassThroughState() == PciDevicePassThroughState.Disabled) {
            return Platform.operr("pass-through of pci device[uuid:%s] is disabled", pci.getUuid());
        }
        if (pci.getVirtStatus() == PciDeviceVirtStatus.SRIOV_VIRTUALIZED) {
            return Platform.operr("pci device[uuid:%s] is split into virtual pci devices", pci.getUuid());
        }
        // A VM with no host passes this rule for a device on any host. A VM on host H needs a
        // device that is also on H.
        if (vm.getHostUuid() != null && !vm.getHostUuid().equals(pci.getHostUuid())) {
            return Platform.operr("pci device[uuid:%s] is not on the host[uuid:%s] of vm[uuid:%s]", pci.getUuid(), vm.getHostUuid(), vm.getUuid());
        }
        return null;
    }

    private void handle(CheckAndReservePciDeviceBySpecMsg msg) {
        JoinPoint point = jp("handle", CheckAndReservePciDeviceBySpecMsg.class, msg);
        logSafe(new PciDeviceManager$AjcClosure35(new Object[]{this, msg, point}), point);
    }

    /**
     * For each PCI spec the VM holds, reserves on the given host as many free devices of the spec
     * as the VM lacks; all or none are reserved.
     */
    static final void handle_aroundBody34(PciDeviceManager self, CheckAndReservePciDeviceBySpecMsg msg, JoinPoint point) {
        CheckAndReservePciDeviceBySpecReply reply = new CheckAndReservePciDeviceBySpecReply();
        List<String> chosen = new ArrayList<>();
        // The spec refs of the VM say which PCI specs it holds and how many devices of each.
        List<VmInstancePciDeviceSpecRefVO> refs = Q.New(VmInstancePciDeviceSpecRefVO.class)
                .eq(VmInstancePciDeviceSpecRefVO_.vmInstanceUuid, msg.getVmUuid()).list();
        for (VmInstancePciDeviceSpecRefVO ref : refs) {
            // held counts the devices already bound to the VM for this spec, so a repeated call
            // only tops up the shortfall.
            long held = Q.New(PciDeviceVO.class).eq(PciDeviceVO_.vmInstanceUuid, msg.getVmUuid())
                    .eq(PciDeviceVO_.pciSpecUuid, ref.getPciSpecUuid()).count();
            // For example, a ref asking for 3 with 1 held gives lack 2. A null number counts as 0,
            // so lack is 0 minus held, which is never above 0, and the spec is skipped.
            int lack = (ref.getPciDeviceNumber() == null ? 0 : ref.getPciDeviceNumber()) - (int) held;
            if (lack <= 0) {
                continue;
            }
            // A free device must be on the target host, belong to this spec, have an attachable
            // status, be held by no VM, have pass-through not Disabled and not be split into
            // virtual functions.
            List<String> free = Q.New(PciDeviceVO.class).select(ResourceVO_.uuid)
                    .eq(PciDeviceVO_.hostUuid, msg.getHostUuid()).eq(PciDeviceVO_.pciSpecUuid, ref.getPciSpecUuid())
                    .in(PciDeviceVO_.status, PciDeviceStatus.attachablePciDeviceStatus).isNull(PciDeviceVO_.vmInstanceUuid)
                    .notEq(PciDeviceVO_.passThroughState, PciDevicePassThroughState.Disabled)
                    .notEq(PciDeviceVO_.virtStatus, PciDeviceVirtStatus.SRIOV_VIRTUALIZED).listValues();
            // A shortfall on any spec ends the handler before anything is reserved. This is what
            // makes the reservation all or none.
            if (free.size() < lack) {
                reply.setError(Platform.operr("host[uuid:%s] has %s free pci devices of spec[uuid:%s], vm[uuid:%s] needs %s",
                        msg.getHostUuid(), free.size(), ref.getPciSpecUuid(), msg.getVmUuid(), lack));
                self.bus.reply(msg, reply);
                return;
            }
            // Takes the first lack uuids in query order. For example, with free [a, b, c] and lack
            // 2, a and b are chosen.
            chosen.addAll(free.subList(0, lack));
        }
        // Reservation happens only after every spec has passed. The reply lists each reserved
        // uuid, in the order the specs were visited.
        chosen.forEach(pciUuid -> PciDeviceUtils.reservePciDevice(pciUuid, msg.getVmUuid()));
        reply.setReservedPciDevices(chosen);
        self.bus.reply(msg, reply);
    }

    // ---- attach

    private void handle(APIAttachPciDeviceToVmMsg msg) {
        JoinPoint point = jp("handle", APIAttachPciDeviceToVmMsg.class, msg);
        logSafe(new PciDeviceManager$AjcClosure39(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody38(PciDeviceManager self, APIAttachPciDeviceToVmMsg msg, JoinPoint point) {
        // The attach is queued as a chained task ($13) that carries the message.
        self.thdf.chainSubmit(new PciDeviceManager$13(self, msg, new AsyncBackup[0], msg));
    }

    /**
     * Static forwarder that starts apiAttachPciDeviceToVm on the given manager.
     */
    static void updatePciDeviceToVm(PciDeviceManager self, APIAttachPciDeviceToVmMsg msg, Completion completion) {
        self.apiAttachPciDeviceToVm(msg, completion);
    }

    void apiAttachPciDeviceToVm(APIAttachPciDeviceToVmMsg msg, Completion completion) {
        // The full key is written out here, because jp's class-based form only builds keys for
        // one-parameter methods.
        JoinPoint point = jp("apiAttachPciDeviceToVm(org.fenlario.pciDevice.APIAttachPciDeviceToVmMsg:org.fenlario.header.core.Completion)", msg, completion);
        asyncSafe(new PciDeviceManager$AjcClosure41(new Object[]{this, msg, completion, point}), point);
    }

    /**
     * Checks and reserves the device, takes it from the host's driver, attaches it ($14), then has
     * the host report the device again ($31). The API event carries a failure; the chain goes on.
     */
    static final void apiAttachPciDeviceToVm_aroundBody40(PciDeviceManager self, APIAttachPciDeviceToVmMsg msg, Completion completion, JoinPoint point) {
        APIAttachPciDeviceToVmEvent evt = new APIAttachPciDeviceToVmEvent(msg.getId());
        // A one-element list, so the flows written for lists of devices also serve this single
        // device.
        List<String> pciUuids = Collections.singletonList(msg.getPciDeviceUuid());
        // Only the first flow ($14) receives the event and the completion; the second ($31) gets
        // only the device list. No done or error handler is set on this chain.
        FlowChainBuilder.newShareFlowChain()
                .setName(String.format("attach-pci-device-%s-to-vm-%s", msg.getPciDeviceUuid(), msg.getVmInstanceUuid()))
                .then(new PciDeviceManager$14(self, msg.getVmInstanceUuid(), msg.getPciDeviceUuid(), pciUuids, evt, completion))
                .then(new PciDeviceManager$31(self, pciUuids))
                .start();
    }

    private void handle(AttachPciDeviceToVmMsg msg) {
        JoinPoint point = jp("handle", AttachPciDeviceToVmMsg.class, msg);
        logSafe(new PciDeviceManager$AjcClosure43(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody42(PciDeviceManager self, AttachPciDeviceToVmMsg msg, JoinPoint point) {
        // The attach is queued as a chained task ($15) that carries the message.
        self.thdf.chainSubmit(new PciDeviceManager$15(self, msg, new AsyncBackup[0], msg));
    }

    /**
     * Static forwarder with an extra self parameter; it calls the instance attachPciDeviceToVm of
     * the same name.
     */
    static void attachPciDeviceToVm(PciDeviceManager self, AttachPciDeviceToVmMsg msg, Completion completion) {
        self.attachPciDeviceToVm(msg, completion);
    }

    void attachPciDeviceToVm(AttachPciDeviceToVmMsg msg, Completion completion) {
        JoinPoint point = jp("attachPciDeviceToVm(org.fenlario.pciDevice.AttachPciDeviceToVmMsg:org.fenlario.header.core.Completion)", msg, completion);
        asyncSafe(new PciDeviceManager$AjcClosure45(new Object[]{this, msg, completion, point}), point);
    }

    // a stopped VM may only take a device that its start could get ($16); the backend attaches ($17)
    static final void attachPciDeviceToVm_aroundBody44(PciDeviceManager self, AttachPciDeviceToVmMsg msg, Completion completion, JoinPoint point) {
        // Both rows are read before any flow starts. A missing row fails the completion at once,
        // and no chain is built.
        VmInstanceVO vm = self.dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        PciDeviceVO pci = self.dbf.findByUuid(msg.getPciDeviceUuid(), PciDeviceVO.class);
        if (vm == null || pci == null) {
            completion.fail(Platform.operr("vm[uuid:%s] or pci device[uuid:%s] does not exist", msg.getVmInstanceUuid(), msg.getPciDeviceUuid()));
            return;
        }
        // $17 runs only after $16 succeeds. The device inventory is taken now, while the chain is
        // built, so $17 sees the row as it was read here. Both the done ($19) and the error ($18)
        // callbacks wrap the caller's completion.
        FlowChainBuilder.newSimpleFlowChain()
                .setName(String.format("attach-pci-device-%s-to-vm-%s", pci.getUuid(), vm.getUuid()))
                .then(new PciDeviceManager$16(self, msg, vm))
                .then(new PciDeviceManager$17(self, msg, PciDeviceInventory.valueOf(pci)))
                .done(new PciDeviceManager$19(self, completion, new AsyncBackup[0], completion))
                .error(new PciDeviceManager$18(self, completion, new AsyncBackup[0], completion))
                .start();
    }

    void attachPciDeviceToVmInstance(String vmUuid, String pciUuid, Completion completion) {
        JoinPoint point = jp("attachPciDeviceToVmInstance(java.lang.String:java.lang.String:org.fenlario.header.core.Completion)", vmUuid, pciUuid, completion);
        asyncSafe(new PciDeviceManager$AjcClosure69(new Object[]{this, vmUuid, pciUuid, completion, point}), point);
    }

    // hands a device reserved for a VM to it on the hypervisor, as the API attach does
    static final void attachPciDeviceToVmInstance_aroundBody68(PciDeviceManager self, String vmUuid, String pciUuid, Completion completion, JoinPoint point) {
        // A one-element list feeds both flow builders.
        List<String> pciUuids = Collections.singletonList(pciUuid);
        // The host-side flow runs first and the VM-side flow second.
        // createDetachPciDeviceFromHostFlow reads the device row when the chain is built, while
        // the attach flow gets only uuids. The done and error callbacks are the same classes
        // attachPciDeviceToVm uses.
        FlowChainBuilder.newSimpleFlowChain()
                .setName(String.format("attach-reserved-pci-device-%s-to-vm-%s", pciUuid, vmUuid))
                .then(self.createDetachPciDeviceFromHostFlow(pciUuids))
                .then(self.createAttachPciDeviceToVmFlow(pciUuids, vmUuid))
                .done(new PciDeviceManager$19(self, completion, new AsyncBackup[0], completion))
                .error(new PciDeviceManager$18(self, completion, new AsyncBackup[0], completion))
                .start();
    }

    // ---- detach

    private void handle(APIDetachPciDeviceFromVmMsg msg) {
        JoinPoint point = jp("handle", APIDetachPciDeviceFromVmMsg.class, msg);
        logSafe(new PciDeviceManager$AjcClosure47(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody46(PciDeviceManager self, APIDetachPciDeviceFromVmMsg msg, JoinPoint point) {
        // The detach is queued as a chained task ($20) that carries the message.
        self.thdf.chainSubmit(new PciDeviceManager$20(self, msg, new AsyncBackup[0], msg));
    }

    /**
     * Static forwarder that starts apiDetachPciDeviceFromVm on the given manager.
     */
    static void access$12(PciDeviceManager self, APIDetachPciDeviceFromVmMsg msg, Completion completion) {
        self.apiDetachPciDeviceFromVm(msg, completion);
    }

    void apiDetachPciDeviceFromVm(APIDetachPciDeviceFromVmMsg msg, Completion completion) {
        // The full key is written out, because the method takes two parameters.
        JoinPoint point = jp("apiDetachPciDeviceFromVm(org.fenlario.pciDevice.APIDetachPciDeviceFromVmMsg:org.fenlario.header.core.Completion)", msg, completion);
        asyncSafe(new PciDeviceManager$AjcClosure49(new Object[]{this, msg, completion, point}), point);
    }

    // detaches from the VM, gives the device back to the host ($21), then has the host report it ($31)
    static final void apiDetachPciDeviceFromVm_aroundBody48(PciDeviceManager self, APIDetachPciDeviceFromVmMsg msg, Completion completion, JoinPoint point) {
        APIDetachPciDeviceFromVmEvent evt = new APIDetachPciDeviceFromVmEvent(msg.getId());
        PciDeviceVO pci = self.dbf.findByUuid(msg.getPciDeviceUuid(), PciDeviceVO.class);
        // The device must be held by exactly this VM; a free device or one held by another VM is
        // refused. The message's VM uuid is dereferenced here, so it must not be null.
        if (pci == null || !msg.getVmInstanceUuid().equals(pci.getVmInstanceUuid())) {
            evt.setError(Platform.operr("pci device[uuid:%s] is not attached to vm[uuid:%s]", msg.getPciDeviceUuid(), msg.getVmInstanceUuid()));
            self.bus.publish(evt);
            // The error goes out in the event while the completion still succeeds. The caller of
            // this method therefore sees success, and the API client learns of the failure only
            // from the event.
            completion.success();
            return;
        }
        List<String> pciUuids = Collections.singletonList(pci.getUuid());
        // Only the first flow ($21) receives the event, the message and the completion; $31 gets
        // only the list. No done or error handler is set.
        FlowChainBuilder.newShareFlowChain()
                .setName(String.format("detach-pci-device-%s-from-vm-%s", pci.getUuid(), msg.getVmInstanceUuid()))
                .then(new PciDeviceManager$21(self, pciUuids, evt, msg, completion))
                .then(new PciDeviceManager$31(self, pciUuids))
                .start();
    }

    void detachPciDeviceFromGuest(String vmUuid, boolean all, boolean releasePhysical, boolean releaseVirtual, Completion completion) {
        // The key names detachPciDevicesFromVm, the name listed in sigs, not this method's own
        // name. The three flags are boxed into the join point's arguments and the closure's state.
        JoinPoint point = jp("detachPciDevicesFromVm(java.lang.String:boolean:boolean:boolean:org.fenlario.header.core.Completion)",
                vmUuid, all, releasePhysical, releaseVirtual, completion);
        asyncSafe(new PciDeviceManager$AjcClosure81(new Object[]{this, vmUuid, all, releasePhysical, releaseVirtual, completion, point}), point);
    }

    /**
     * Gives back to their hosts the devices of a VM ($23): all of them, or only those it took for
     * its PCI specs, whole devices and virtual functions as the flags say; the VFs of its VF NICs
     * are left to the VF NIC manager, which frees or keeps them.
     */
    static final void detachPciDevicesFromVm_aroundBody80(PciDeviceManager self, String vmUuid, boolean all, boolean releasePhysical,
                                                         boolean releaseVirtual, Completion completion, JoinPoint point) {
        // All devices the VM holds, read once. The filter below then works in memory.
        List<PciDeviceVO> pcis = Q.New(PciDeviceVO.class).eq(PciDeviceVO_.vmInstanceUuid, vmUuid).list();
        List<String> specs = self.specUuidsOf(vmUuid);
        // The devices a VM holds through its VF NICs are listed so the filter can leave them out.
        List<String> vfNicVfs = Q.New(VmVfNicVO.class).select(VmVfNicVO_.pciDeviceUuid).eq(VmVfNicVO_.vmInstanceUuid, vmUuid).listValues();
        // all || (spec && flag): && binds tighter. A VF NIC device never passes. With all true,
        // every other device passes. Otherwise the device's pciSpecUuid must be one of the VM's
        // specs, and it passes if releasePhysical is set for a whole device (null parentUuid) or
        // releaseVirtual for a VF. For example, all=false, releasePhysical=true,
        // releaseVirtual=false releases the spec's whole devices but keeps its VFs and any device
        // attached by hand.
        List<String> pciUuids = pcis.stream().filter(pci -> !vfNicVfs.contains(pci.getUuid()) && (all || specs.contains(pci.getPciSpecUuid())
                        && (pci.getParentUuid() == null ? releasePhysical : releaseVirtual)))
                .map(PciDeviceVO::getUuid).collect(Collectors.toList());
        // With nothing to release, the completion succeeds at once and no chain is built.
        if (pciUuids.isEmpty()) {
            completion.success();
            return;
        }
        FlowChainBuilder.newShareFlowChain()
                .setName(String.format("detach-pci-devices-from-vm-%s", vmUuid))
                .then(new PciDeviceManager$23(self, pciUuids, completion))
                .start();
    }

    // ---- candidates

    private void handle(APIGetPciDeviceCandidatesForAttachingVmMsg msg) {
        JoinPoint point = jp("handle", APIGetPciDeviceCandidatesForAttachingVmMsg.class, msg);
        // First hop: the closure runs under LogSafeAspect with this, msg and point as its state.
        logSafe(new HandleAttachingVmCandidatesStateClosure(new Object[]{this, msg, point}), point);
    }

    static void handleAttachingVmCandidatesStateWork(PciDeviceManager self, APIGetPciDeviceCandidatesForAttachingVmMsg msg, JoinPoint point) {
        // Second hop: runs HandleAttachingVmCandidatesClosure over the same self, msg and point.
        // No aspect is applied at this hop.
        new HandleAttachingVmCandidatesClosure(new Object[]{self, msg, point}).run(new Object[]{self, msg, point});
    }

    /**
     * A stopped VM may take devices of any host it could start on; a VM on a host, those of its host.
     */
    static void handleAttachingVmCandidatesWork(PciDeviceManager self, APIGetPciDeviceCandidatesForAttachingVmMsg msg, JoinPoint point) {
        APIGetPciDeviceCandidatesForAttachingVmReply reply = new APIGetPciDeviceCandidatesForAttachingVmReply();
        // Every branch ends in this completion, which carries the reply and the message.
        CandidatesCompletion completion = new CandidatesCompletion(self, msg, new AsyncBackup[0], reply, msg);
        // The VM is read without a null check, so the uuid must name an existing VM.
        VmInstanceVO vm = self.dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        // A stopped VM's possible hosts come back asynchronously from the VM service. For any
        // other state the VM's current host is used, synchronously.
        if (vm.getState() == VmInstanceState.Stopped) {
            self.getPciDeviceCandidatesForStoppedVm(vm.getUuid(), msg.getTypes(), completion);
        } else if (vm.getHostUuid() == null) {
            completion.fail(Platform.operr("vm[uuid:%s] is %s and on no host", vm.getUuid(), vm.getState()));
        } else {
            // The VM's uuid is passed, so devices already reserved for this VM still count as
            // candidates.
            completion.success(PciDeviceInventory.valueOf(self.getAttachablePciDevicesForVm(vm.getUuid(),
                    Collections.singletonList(vm.getHostUuid()), msg.getTypes())));
        }
    }

    private void handle(APIGetPciDeviceCandidatesForNewCreateVmMsg msg) {
        JoinPoint point = jp("handle", APIGetPciDeviceCandidatesForNewCreateVmMsg.class, msg);
        logSafe(new HandleNewVmCandidatesClosure(new Object[]{this, msg, point}), point);
    }

    // the devices of the given host, else of the given clusters' hosts, else of all hosts
    static void handleNewVmCandidatesWork(PciDeviceManager self, APIGetPciDeviceCandidatesForNewCreateVmMsg msg, JoinPoint point) {
        List<String> hostUuids;
        // A given host takes priority over clusters. A null or empty cluster list leaves the host
        // query unfiltered, so the devices of every host are searched.
        if (msg.getHostUuid() != null) {
            hostUuids = Collections.singletonList(msg.getHostUuid());
        } else {
            Q q = Q.New(HostVO.class).select(ResourceVO_.uuid);
            if (msg.getClusterUuids() != null && !msg.getClusterUuids().isEmpty()) {
                q.in(HostVO_.clusterUuid, msg.getClusterUuids());
            }
            hostUuids = q.listValues();
        }
        APIGetPciDeviceCandidatesForNewCreateVmReply reply = new APIGetPciDeviceCandidatesForNewCreateVmReply();
        // vmUuid is null because a new VM has no reservations. Reserved devices therefore never
        // pass, and only devices with no reservation tag remain.
        reply.setInventories(self.getAccountCanAccessPciDevices(PciDeviceInventory.valueOf(
                self.getAttachablePciDevicesForVm(null, hostUuids, msg.getTypes())), msg.getSession()));
        self.bus.reply(msg, reply);
    }

    void getPciDeviceCandidatesForStoppedVm(String vmUuid, List<String> types, ReturnValueCompletion<List<PciDeviceInventory>> completion) {
        // The key is written out in full; the List and ReturnValueCompletion parameters appear as
        // raw types.
        JoinPoint point = jp("getPciDeviceCandidatesForStoppedVm(java.lang.String:java.util.List:org.fenlario.header.core.ReturnValueCompletion)", vmUuid, types, completion);
        asyncSafe(new PciDeviceManager$AjcClosure19(new Object[]{this, vmUuid, types, completion, point}), point);
    }

    // asks the VM service for the hosts the VM could start on ($4)
    static final void getPciDeviceCandidatesForStoppedVm_aroundBody18(PciDeviceManager self, String vmUuid, List types, ReturnValueCompletion completion, JoinPoint point) {
        // The query is addressed by the VM uuid to the VM service. $4 receives the completion, the
        // VM uuid and the types, and the answer arrives there.
        GetVmStartingCandidateClustersHostsMsg gmsg = new GetVmStartingCandidateClustersHostsMsg();
        gmsg.setUuid(vmUuid);
        self.bus.makeTargetServiceIdByResourceUuid(gmsg, VmInstanceConstant.SERVICE_ID, vmUuid);
        self.bus.send(gmsg, new PciDeviceManager$4(self, completion, new AsyncBackup[0], completion, vmUuid, types));
    }

    void getPciDevicesCanAttachToVm(String vmUuid, ReturnValueCompletion<List<PciDeviceInventory>> completion) {
        // This is the stopped-VM search with types passed as null, and
        // getAttachablePciDevicesForVm treats null types as no type filter.
        getPciDeviceCandidatesForStoppedVm(vmUuid, null, completion);
    }

    /**
     * Free devices of the hosts that may pass through: attachable status (or reserved for this VM),
     * held by no VM, not split into virtual functions, of the types asked for.
     */
    List<PciDeviceVO> getAttachablePciDevicesForVm(String vmUuid, List<String> hostUuids, List<String> types) {
        // No hosts means no candidates; the empty list is returned before any query runs.
        if (hostUuids == null || hostUuids.isEmpty()) {
            return new ArrayList<>();
        }
        // The shared PciDeviceStatus.attachablePciDeviceStatus list is copied, so adding Reserved
        // here does not change it for other callers.
        List<PciDeviceStatus> statuses = new ArrayList<>(PciDeviceStatus.attachablePciDeviceStatus);
        statuses.add(PciDeviceStatus.Reserved);
        Q q = Q.New(PciDeviceVO.class).in(PciDeviceVO_.hostUuid, hostUuids)
                .in(PciDeviceVO_.status, statuses)
                .isNull(PciDeviceVO_.vmInstanceUuid)
                .notEq(PciDeviceVO_.passThroughState, PciDevicePassThroughState.Disabled)
                .notEq(PciDeviceVO_.virtStatus, PciDeviceVirtStatus.SRIOV_VIRTUALIZED);
        if (types != null && !types.isEmpty()) {
            // Each type string must be the exact name of a PciDeviceType constant, because valueOf
            // throws on any other string. A null or empty list adds no type clause.
            q.in(PciDeviceVO_.type, types.stream().map(PciDeviceType::valueOf).collect(Collectors.toList()));
        }
        List<PciDeviceVO> pcis = q.list();
        return pcis.stream().filter(pci -> {
            // The reservation owner comes from each device's PCI_DEVICE_RESERVED tag, read once
            // per device. That is why the final filter runs in memory rather than in the query.
            String owner = PciDeviceSystemTags.PCI_DEVICE_RESERVED.getTokenByResourceUuid(pci.getUuid(), PciDeviceSystemTags.RESERVED_VM_TOKEN);
            // A Reserved device passes only for the VM its tag names; any other device passes if
            // it has no owner tag or the tag names this VM. For example, with vmUuid V, a Reserved
            // device tagged V passes and one tagged W does not. With vmUuid null, only untagged
            // devices that are not Reserved pass.
            return pci.getStatus() == PciDeviceStatus.Reserved ? vmUuid != null && vmUuid.equals(owner) : owner == null || owner.equals(vmUuid);
        }).collect(Collectors.toList());
    }

    // PCI devices belong to no account: every session sees them all
    List<PciDeviceInventory> getAccountCanAccessPciDevices(List<PciDeviceInventory> invs, SessionInventory session) {
        return invs;
    }

    // ---- virtual functions

    private void handle(APIGenerateVirtualPciDevicesMsg msg) {
        JoinPoint point = jp("handle", APIGenerateVirtualPciDevicesMsg.class, msg);
        logSafe(new PciDeviceManager$AjcClosure5(new Object[]{this, msg, point}), point);
    }

    /**
     * Splits a free device that can be split into as many virtual functions as asked, or as its
     * spec says ($1 answers).
     */
    static final void handle_aroundBody4(PciDeviceManager self, APIGenerateVirtualPciDevicesMsg msg, JoinPoint point) {
        APIGenerateVirtualPciDevicesEvent evt = new APIGenerateVirtualPciDevicesEvent(msg.getId());
        // Every outcome goes through this one completion, including the early refusals below.
        PciDeviceManager$1 completion = new PciDeviceManager$1(self, msg, new AsyncBackup[0], evt);
        // The device is read without a null check, so the uuid must name an existing device.
        PciDeviceVO pci = self.dbf.findByUuid(msg.getPciDeviceUuid(), PciDeviceVO.class);
        // Only a device marked SRIOV_VIRTUALIZABLE can be split; an already split device, or one
        // that cannot be split, is refused.
        if (pci.getVirtStatus() != PciDeviceVirtStatus.SRIOV_VIRTUALIZABLE) {
            completion.fail(Platform.operr("pci device[uuid:%s] can not be split into virtual pci devices, its virtStatus is %s", pci.getUuid(), pci.getVirtStatus()));
            return;
        }
        // A device held by a VM is refused before any part count is worked out.
        if (pci.getVmInstanceUuid() != null) {
            completion.fail(Platform.operr("pci device[uuid:%s] is attached to vm[uuid:%s]", pci.getUuid(), pci.getVmInstanceUuid()));
            return;
        }
        // An explicit virtPartNum wins, and the spec's maxPartNum is read only when it is null.
        // For example, virtPartNum 4 with a spec whose maxPartNum is 8 gives 4 parts. With no
        // virtPartNum, the same spec gives 8.
        Integer num = msg.getVirtPartNum();
        if (num == null && msg.getPciSpecUuid() != null) {
            // The spec is read without a null check, so a given pciSpecUuid must name an existing
            // spec.
            PciDeviceSpecVO spec = self.dbf.findByUuid(msg.getPciSpecUuid(), PciDeviceSpecVO.class);
            num = spec.getMaxPartNum();
        }
        // Reached when neither source gives a number. This includes a spec whose maxPartNum is
        // null and a message that names neither a count nor a spec.
        if (num == null) {
            completion.fail(Platform.argerr("virtPartNum or a pci spec with maxPartNum is needed to split pci device[uuid:%s]", pci.getUuid()));
            return;
        }
        // The backend is used without a null check, so the host's hypervisor type must have one
        // registered.
        PciDeviceBackend bkd = self.getPciDeviceBackendByHostUuid(pci.getHostUuid());
        // From this handler the fourth argument is always false. The backend reports back through
        // the same completion.
        bkd.generateSriovPciDevices(pci.getHostUuid(), PciDeviceInventory.valueOf(pci), num, false, completion);
    }

    private void handle(APIUngenerateVirtualPciDevicesMsg msg) {
        JoinPoint point = jp("handle", APIUngenerateVirtualPciDevicesMsg.class, msg);
        logSafe(new PciDeviceManager$AjcClosure7(new Object[]{this, msg, point}), point);
    }

    // virtual functions held by VMs other than through NICs refuse it
    static final void handle_aroundBody6(PciDeviceManager self, APIUngenerateVirtualPciDevicesMsg msg, JoinPoint point) {
        APIUngenerateVirtualPciDevicesEvent evt = new APIUngenerateVirtualPciDevicesEvent(msg.getId());
        // Every outcome goes through this one completion, including the early refusals below.
        PciDeviceManager$2 completion = new PciDeviceManager$2(self, msg, new AsyncBackup[0], evt);
        PciDeviceVO pci = self.dbf.findByUuid(msg.getPciDeviceUuid(), PciDeviceVO.class);
        // Only a device marked SRIOV_VIRTUALIZED can be merged back.
        if (pci.getVirtStatus() != PciDeviceVirtStatus.SRIOV_VIRTUALIZED) {
            completion.fail(Platform.operr("pci device[uuid:%s] is not split into virtual pci devices", pci.getUuid()));
            return;
        }
        // The type test comes first. For an Ethernet_Controller the child query never runs, so VFs
        // held by VMs do not stop the request. For any other type, one child with a vmInstanceUuid
        // is enough to refuse.
        if (pci.getType() != PciDeviceType.Ethernet_Controller && Q.New(PciDeviceVO.class).eq(PciDeviceVO_.parentUuid, pci.getUuid())
                .notNull(PciDeviceVO_.vmInstanceUuid).isExists()) {
            completion.fail(Platform.operr("virtual pci devices of pci device[uuid:%s] are attached to vms, detach them first", pci.getUuid()));
            return;
        }
        PciDeviceBackend bkd = self.getPciDeviceBackendByHostUuid(pci.getHostUuid());
        // As with splitting, the backend is chosen by the device's host and must exist.
        bkd.ungenerateSriovPciDevices(pci.getHostUuid(), PciDeviceInventory.valueOf(pci), completion);
    }

    // ---- flows that the jobs share

    Flow checkAndReservePciDeviceFlow(String vmUuid, String pciUuid) {
        // A new flow per call, holding the VM and device uuids it reserves.
        return new ReservePciDeviceFlow(this, vmUuid, pciUuid);
    }

    Flow createDetachPciDeviceFromHostFlow(List<String> pciUuids) {
        // Device rows are read when the flow is built, not when it runs.
        return new DetachPciDeviceFlow(this, inventories(pciUuids));
    }

    Flow createAttachPciDeviceToVmFlow(List<String> pciUuids, String vmUuid) {
        // This flow takes uuids, not inventories, unlike the host-side and VM-detach flows.
        return new PciDeviceManager$26(this, pciUuids, vmUuid);
    }

    public Flow createDetachPciDeviceFromVmFlow(List<String> pciUuids) {
        // Rows are read at build time, as for the other inventory-based flows.
        return new PciDeviceManager$27(this, inventories(pciUuids));
    }

    public Flow createAttachPciDeviceToHostFlow(List<String> pciUuids) {
        // Rows are read at build time, as for the other inventory-based flows.
        return new PciDeviceManager$28(this, inventories(pciUuids));
    }

    private List<PciDeviceInventory> inventories(List<String> pciUuids) {
        // Shared by the flow builders to turn uuids into inventories in a single read.
        return PciDeviceInventory.valueOf(dbf.<PciDeviceVO>listByPrimaryKeys(pciUuids, PciDeviceVO.class));
    }

    public void detachPciDeviceFromVmInDb(List<String> pciUuids) {
        // One update clears the holder and sets every listed device to Active. It does not touch
        // the hypervisor or any reservation tag.
        SQL.New(PciDeviceVO.class).in(ResourceVO_.uuid, pciUuids).set(PciDeviceVO_.vmInstanceUuid, null)
                .set(PciDeviceVO_.status, PciDeviceStatus.Active).update();
    }

    // counts a device of the spec in or out of what the VM holds
    void updatePcideviceNumber(VmInstancePciDeviceSpecRefVO ref, String op) {
        // A null count counts as 0. "add" adds one, and any other op string takes one away. For
        // example, 2 with "add" gives 3, and null with "add" gives 1.
        int n = ref.getPciDeviceNumber() == null ? 0 : ref.getPciDeviceNumber();
        ref.setPciDeviceNumber("add".equals(op) ? n + 1 : n - 1);
        // The ref is written back with update, so it must already be stored.
        dbf.update(ref);
    }

    @Override
    public PciDeviceTypeFactory getPciDeviceTypeFactory(PciDeviceType type) {
        // Null for a type that has no registered factory.
        return typeFactories.get(type);
    }

    @Override
    public PciDeviceBackend getPciDeviceBackendByHostUuid(String huuid) {
        // Reads the host row and looks up its hypervisor type string. A missing host or a type
        // with no backend gives null.
        HostVO host = dbf.findByUuid(huuid, HostVO.class);
        return host == null ? null : backends.get(host.getHypervisorType());
    }

    PciDeviceBackend getPciDeviceBackendByVmUuid(String vmUuid) {
        // Same lookup, but keyed by the VM's hypervisor type. A missing VM gives null.
        VmInstanceVO vm = dbf.findByUuid(vmUuid, VmInstanceVO.class);
        return vm == null ? null : backends.get(vm.getHypervisorType());
    }

    // ---- API checks of other services' messages

    @Override
    public List<Class> getMessageClassToIntercept() {
        // Only these five API messages reach intercept: three move a VM or its volumes between
        // storages, one migrates a VM between hosts, and one creates a VM.
        List<Class> classes = new ArrayList<>();
        classes.add(APIMigrateVmMsg.class);
        classes.add(APILocalStorageMigrateVolumeMsg.class);
        classes.add(APIPrimaryStorageMigrateVolumeMsg.class);
        classes.add(APIPrimaryStorageMigrateVmMsg.class);
        classes.add(APICreateVmInstanceMsg.class);
        return classes;
    }

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // Each branch runs one closure over the same state, the manager and the message. The
        // message itself is returned unchanged.
        Object[] state = new Object[]{this, msg};
        if (msg instanceof APIMigrateVmMsg) {
            new PciDeviceManager$AjcClosure59(state).run(state);
        } else if (msg instanceof APILocalStorageMigrateVolumeMsg) {
            new PciDeviceManager$AjcClosure61(state).run(state);
        } else if (msg instanceof APIPrimaryStorageMigrateVolumeMsg) {
            new PciDeviceManager$AjcClosure63(state).run(state);
        } else if (msg instanceof APIPrimaryStorageMigrateVmMsg) {
            new PciDeviceManager$AjcClosure65(state).run(state);
        } else if (msg instanceof APICreateVmInstanceMsg) {
            new PciDeviceManager$AjcClosure67(state).run(state);
        }
        return msg;
    }

    static final void validate_aroundBody58(PciDeviceManager self, APIMigrateVmMsg msg) {
        // A VM migration is checked against the devices the VM holds right now.
        self.checkNoDirectlyAttachedPciDevice(msg.getVmInstanceUuid());
    }

    static final void validate_aroundBody60(PciDeviceManager self, APILocalStorageMigrateVolumeMsg msg) {
        // A volume migration checks the VM the volume belongs to. A volume with no row or no VM
        // gives null, and the check passes.
        self.checkNoDirectlyAttachedPciDevice(self.getVmUuidOfVolume(msg.getVolumeUuid()));
    }

    static final void validate_aroundBody62(PciDeviceManager self, APIPrimaryStorageMigrateVolumeMsg msg) {
        self.checkNoDirectlyAttachedPciDevice(self.getVmUuidOfVolume(msg.getVolumeUuid()));
    }

    static final void validate_aroundBody64(PciDeviceManager self, APIPrimaryStorageMigrateVmMsg msg) {
        // Checked like a host migration, since the whole VM moves.
        self.checkNoDirectlyAttachedPciDevice(msg.getVmInstanceUuid());
    }

    // the PCI devices that a new VM's tags name must be free to pass through
    static final void validate_aroundBody66(PciDeviceManager self, APICreateVmInstanceMsg msg) {
        // A message without system tags names no device, so there is nothing to check.
        if (msg.getSystemTags() == null) {
            return;
        }
        for (String tag : msg.getSystemTags()) {
            if (!PciDeviceSystemTags.VM_PCI_DEVICE.isMatch(tag)) {
                continue;
            }
            String pciUuid = PciDeviceSystemTags.VM_PCI_DEVICE.getTokenByTag(tag, "pciDeviceUuid");
            PciDeviceVO pci = self.dbf.findByUuid(pciUuid, PciDeviceVO.class);
            // These are checkAttachable's rules without the SR-IOV and host checks. The device
            // must exist, be held by no VM, have a non-null attachable status and have
            // pass-through not Disabled. The first failing tag throws, so later tags are not
            // checked.
            if (pci == null || pci.getVmInstanceUuid() != null || pci.getStatus() == null || !pci.getStatus().isAttachable()
                    || pci.getPassThroughState() == PciDevicePassThroughState.Disabled) {
                throw new ApiMessageInterceptionException(Platform.argerr("pci device[uuid:%s] can not be attached to a new vm", pciUuid));
            }
        }
    }

    private String getVmUuidOfVolume(String volumeUuid) {
        VolumeVO vol = dbf.findByUuid(volumeUuid, VolumeVO.class);
        return vol == null ? null : vol.getVmInstanceUuid();
    }

    // a device attached by hand is bound to the VM's host; devices of the PCI specs it holds are chosen again
    private void checkNoDirectlyAttachedPciDevice(String vmUuid) {
        // A null VM, such as one for a volume that is not attached, passes.
        if (vmUuid == null) {
            return;
        }
        List<String> specs = specUuidsOf(vmUuid);
        // Devices whose pciSpecUuid is one of the VM's specs are allowed; any other device,
        // including one with no spec, blocks. For example, a VM with spec S that holds d1 of S and
        // d2 with no spec is refused, and the error lists [d2].
        List<String> pciUuids = Q.New(PciDeviceVO.class).eq(PciDeviceVO_.vmInstanceUuid, vmUuid).<PciDeviceVO>list().stream()
                .filter(pci -> !specs.contains(pci.getPciSpecUuid())).map(PciDeviceVO::getUuid).collect(Collectors.toList());
        if (!pciUuids.isEmpty()) {
            throw new ApiMessageInterceptionException(Platform.operr(
                    "the vm[uuid:%s] has pci devices%s attached, detach them before migrating", vmUuid, pciUuids));
        }
    }

    // the PCI specs a VM holds
    private List<String> specUuidsOf(String vmUuid) {
        return Q.New(VmInstancePciDeviceSpecRefVO.class).select(VmInstancePciDeviceSpecRefVO_.pciSpecUuid)
                .eq(VmInstancePciDeviceSpecRefVO_.vmInstanceUuid, vmUuid).listValues();
    }

    // ---- VM life cycle

    @Override
    public void preBeforeInstantiateVmResource(VmInstanceSpec spec) {
    }

    @Override
    public void preInstantiateVmResource(VmInstanceSpec spec, Completion completion) {
        JoinPoint point = jp("preInstantiateVmResource(org.fenlario.header.vm.VmInstanceSpec:org.fenlario.header.core.Completion)", spec, completion);
        asyncSafe(new PciDeviceManager$AjcClosure71(new Object[]{this, spec, completion, point}), point);
    }

    // before a VM starts on its host, the devices of its PCI specs are reserved there
    static final void preInstantiateVmResource_aroundBody70(PciDeviceManager self, VmInstanceSpec spec, Completion completion, JoinPoint point) {
        String vmUuid = spec.getVmInventory().getUuid();
        // A VM without a destination host, or without any PCI spec ref, needs nothing here. Both
        // cases succeed at once.
        if (spec.getDestHost() == null || !Q.New(VmInstancePciDeviceSpecRefVO.class).eq(VmInstancePciDeviceSpecRefVO_.vmInstanceUuid, vmUuid).isExists()) {
            completion.success();
            return;
        }
        CheckAndReservePciDeviceBySpecMsg cmsg = new CheckAndReservePciDeviceBySpecMsg();
        cmsg.setVmUuid(vmUuid);
        cmsg.setHostUuid(spec.getDestHost().getUuid());
        // The request is sent to this service's local id, so
        // handle(CheckAndReservePciDeviceBySpecMsg) answers it through handleMessage.
        self.bus.makeLocalServiceId(cmsg, PciDeviceConstants.SERVICE_ID);
        // The reply's success or error becomes the completion's. The reserved list in the reply is
        // not read here, because post-instantiate finds reservations again by tag.
        self.bus.send(cmsg, new ReplyToCompletion(completion));
    }

    @Override
    public void preReleaseVmResource(VmInstanceSpec spec, Completion completion) {
        JoinPoint point = jp("preReleaseVmResource(org.fenlario.header.vm.VmInstanceSpec:org.fenlario.header.core.Completion)", spec, completion);
        asyncSafe(new PciDeviceManager$AjcClosure73(new Object[]{this, spec, completion, point}), point);
    }

    // a start that failed gives back what was reserved for it
    static final void preReleaseVmResource_aroundBody72(PciDeviceManager self, VmInstanceSpec spec, Completion completion, JoinPoint point) {
        String vmUuid = spec.getVmInventory().getUuid();
        // Finds this VM's reservations and hands them to cleanUpReserveTags. The completion then
        // succeeds on the same thread.
        PciDeviceUtils.cleanUpReserveTags(vmUuid, self.getReservedPciDevices(vmUuid));
        completion.success();
    }

    private List<String> getReservedPciDevices(String vmUuid) {
        // Scans every device in Reserved status, on all hosts, and keeps those whose reservation
        // tag names this VM. equals is called on vmUuid, so it must not be null.
        return Q.New(PciDeviceVO.class).select(ResourceVO_.uuid).eq(PciDeviceVO_.status, PciDeviceStatus.Reserved).<String>listValues()
                .stream().filter(uuid -> vmUuid.equals(PciDeviceSystemTags.PCI_DEVICE_RESERVED
                        .getTokenByResourceUuid(uuid, PciDeviceSystemTags.RESERVED_VM_TOKEN)))
                .collect(Collectors.toList());
    }

    @Override
    public void postBeforeInstantiateVmResource(VmInstanceSpec spec) {
    }

    @Override
    public void postInstantiateVmResource(VmInstanceSpec spec, Completion completion) {
        JoinPoint point = jp("postInstantiateVmResource(org.fenlario.header.vm.VmInstanceSpec:org.fenlario.header.core.Completion)", spec, completion);
        asyncSafe(new PciDeviceManager$AjcClosure75(new Object[]{this, spec, completion, point}), point);
    }

    // once the VM runs, the devices reserved for it are attached one after another
    static final void postInstantiateVmResource_aroundBody74(PciDeviceManager self, VmInstanceSpec spec, Completion completion, JoinPoint point) {
        String vmUuid = spec.getVmInventory().getUuid();
        // Reservations are found by tag, so every device still tagged for this VM is attached, not
        // only those reserved by the latest pre-instantiate.
        List<String> pciUuids = self.getReservedPciDevices(vmUuid);
        // Each device is attached through attachPciDeviceToVmInstance. A failing step records its
        // error and calls allDone, and FirstErrorToCompletion then fails the completion with the
        // first recorded error.
        new While<>(pciUuids).each((pciUuid, compl) -> self.attachPciDeviceToVmInstance(vmUuid, pciUuid, new WhileStep(compl)))
                .run(new FirstErrorToCompletion(completion));
    }

    @Override
    public void postReleaseVmResource(VmInstanceSpec spec, Completion completion) {
        JoinPoint point = jp("postReleaseVmResource(org.fenlario.header.vm.VmInstanceSpec:org.fenlario.header.core.Completion)", spec, completion);
        asyncSafe(new PciDeviceManager$AjcClosure77(new Object[]{this, spec, completion, point}), point);
    }

    // a stopped VM gives back the devices it took for its PCI specs
    static final void postReleaseVmResource_aroundBody76(PciDeviceManager self, VmInstanceSpec spec, Completion completion, JoinPoint point) {
        String vmUuid = spec.getVmInventory().getUuid();
        // all is false, so only devices of the VM's specs are considered. PciDeviceUtils decides,
        // per VM, whether whole devices and VFs go.
        self.detachPciDeviceFromGuest(vmUuid, false, PciDeviceUtils.releaseSpecReleatedPhysicalPciDevicesWhenStop(vmUuid),
                PciDeviceUtils.releaseSpecReleatedVirtualPciDevicesWhenStop(vmUuid), completion);
    }

    @Override
    public void releaseVmResource(VmInstanceSpec spec, Completion completion) {
        JoinPoint point = jp("releaseVmResource(org.fenlario.header.vm.VmInstanceSpec:org.fenlario.header.core.Completion)", spec, completion);
        asyncSafe(new PciDeviceManager$AjcClosure79(new Object[]{this, spec, completion, point}), point);
    }

    // a destroyed VM gives back all its devices
    static final void releaseVmResource_aroundBody78(PciDeviceManager self, VmInstanceSpec spec, Completion completion, JoinPoint point) {
        // Every flag is true, so each device the VM holds is released, except those held through
        // VF NICs, which the filter always skips.
        self.detachPciDeviceFromGuest(spec.getVmInventory().getUuid(), true, true, true, completion);
    }

    @Override
    public void preMigrateVm(VmInstanceInventory inv, String dstHostUuid, Boolean enableMigrationTls, Completion completion) {
        // Nothing is reserved or checked on this path before a migration.
        completion.success();
    }

    // the devices of the VM's PCI specs on the new host are reserved and attached ($32 logs)
    @Override
    public void afterMigrateVm(VmInstanceInventory inv, String srcHostUuid) {
        // Builds a spec whose destination is the VM's current host, read from the inventory after
        // the move. Pre- and post-instantiate then run on it: first the reservation on that host,
        // then the attach.
        VmInstanceSpec spec = new VmInstanceSpec();
        spec.setVmInventory(inv);
        spec.setDestHost(HostInventory.valueOf(dbf.findByUuid(inv.getHostUuid(), HostVO.class)));
        // $32 is built with a null message and receives the final result of both steps.
        Completion done = new PciDeviceManager$32(this, null, new AsyncBackup[0], inv);
        // ThenPostInstantiate runs postInstantiateVmResource only after the reservation succeeds.
        // A reservation failure goes straight to $32.
        preInstantiateVmResource(spec, new ThenPostInstantiate(this, spec, done));
    }

    // a failed migration gives back only what was reserved for it; the VM keeps its devices on its source host
    @Override
    public void failedToMigrateVm(VmInstanceInventory inv, String destHostUuid, ErrorCode reason) {
        // Reservations for the target are found by tag and cleaned up; no device is detached here.
        PciDeviceUtils.cleanUpReserveTags(inv.getUuid(), getReservedPciDevices(inv.getUuid()));
    }

    @Override
    public Flow createVmAbnormalLifeCycleHandlingFlow(VmAbnormalLifeCycleStruct struct) {
        // A new flow per event, holding the struct it handles.
        return new PciDeviceManager$34(this, struct);
    }

    // ---- hosts

    // at connect, devices split before the host rebooted are split again ($24)
    @Override
    public Flow createKvmHostConnectingFlow(KVMHostConnectedContext context) {
        return new PciDeviceManager$24(this, context);
    }

    // once a host is connected, its devices are read from it ($25)
    @Override
    public void afterHostConnected(HostInventory host) {
        // A simple chain with the single flow $25 and no done or error handler.
        FlowChainBuilder.newSimpleFlowChain().setName(String.format("sync-pci-devices-of-host-%s", host.getUuid()))
                .then(new PciDeviceManager$25(this, host)).start();
    }

    // ---- small adapters of the steps above

    /** answers a completion with a bus reply */
    private static class ReplyToCompletion extends CloudBusCallBack {
        private final Completion completion;

        ReplyToCompletion(Completion completion) {
            super(completion);
            this.completion = completion;
        }

        @Override
        public void run(MessageReply reply) {
            // A successful reply succeeds the completion. Any other reply passes its error on
            // unchanged.
            if (reply.isSuccess()) {
                completion.success();
            } else {
                completion.fail(reply.getError());
            }
        }
    }

    /** one step of a While loop: a failure stops the loop with its error */
    private static class WhileStep extends Completion {
        private final WhileCompletion compl;

        WhileStep(WhileCompletion compl) {
            super(compl);
            this.compl = compl;
        }

        @Override
        public void success() {
            // A device that attached moves the loop to its next item.
            compl.done();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // The error is recorded before allDone, so the loop's final callback finds it among
            // the causes.
            compl.addError(errorCode);
            compl.allDone();
        }
    }

    /** ends a While loop in a completion: the first error fails it */
    private static class FirstErrorToCompletion extends WhileDoneCompletion {
        private final Completion completion;

        FirstErrorToCompletion(Completion completion) {
            super(completion);
            this.completion = completion;
        }

        @Override
        public void done(ErrorCodeList errorCodeList) {
            // Success only when no cause was recorded. Otherwise only the first cause is passed on
            // and any others are dropped. For example, causes [e1, e2] fail the completion with
            // e1.
            if (errorCodeList.getCauses().isEmpty()) {
                completion.success();
            } else {
                completion.fail(errorCodeList.getCauses().get(0));
            }
        }
    }

    /** after the reservation on a VM's host, attaches what was reserved */
    private static class ThenPostInstantiate extends Completion {
        private final PciDeviceManager self;
        private final VmInstanceSpec spec;
        private final Completion completion;

        ThenPostInstantiate(PciDeviceManager self, VmInstanceSpec spec, Completion completion) {
            super(completion);
            this.self = self;
            this.spec = spec;
            this.completion = completion;
        }

        @Override
        public void success() {
            // The reservation succeeded, so what was reserved is attached now, and the attach
            // reports to the wrapped completion.
            self.postInstantiateVmResource(spec, completion);
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // A failed reservation skips the attach and passes its error on as it is.
            completion.fail(errorCode);
        }
    }
}
