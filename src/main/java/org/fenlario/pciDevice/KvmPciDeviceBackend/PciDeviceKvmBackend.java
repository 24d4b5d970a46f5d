/*
 * Implements the KVM side of PCI pass-through. Each single-device operation builds a PciDeviceCmd
 * that holds the device address and sends it through call(). call() routes a
 * KVMHostAsyncHttpCallMsg to the host service that owns the host uuid, and AgentCallBack turns a
 * bus failure or an agent failure into completion.fail. Sync is the only operation that passes a
 * ResponseHandler: it rewrites the host's PciDeviceVO rows and its IOMMU status tag before the
 * completion succeeds. VM attach and detach skip the agent when the VM is not running, and
 * splitting or merging virtual functions runs as a share flow chain.
 */
package org.fenlario.pciDevice.KvmPciDeviceBackend;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.HostConstant;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.core.db.SQL;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.pciDevice.PciDeviceBackend;
import org.fenlario.pciDevice.PciDeviceInventory;
import org.fenlario.pciDevice.PciDevicePassThroughState;
import org.fenlario.pciDevice.PciDeviceStatus;
import org.fenlario.pciDevice.PciDeviceSystemTags;
import org.fenlario.pciDevice.PciDeviceType;
import org.fenlario.pciDevice.PciDeviceVO;
import org.fenlario.pciDevice.PciDeviceVO_;
import org.fenlario.pciDevice.HostIommuStatusType;
import org.fenlario.pciDevice.specification.pci.PciDeviceSpecVO;
import org.fenlario.pciDevice.specification.pci.PciDeviceSpecVO_;
import org.fenlario.pciDevice.virtual.PciDeviceVirtStatus;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * PCI devices on KVM hosts: each operation is an agent command posted to the host of the device
 * (KVMHostAsyncHttpCallMsg). A sync stores what the agent reports; splitting a device into
 * virtual functions runs $7, taking them back runs $8.
 */
public class PciDeviceKvmBackend implements PciDeviceBackend {
    static final CLogger logger = Utils.getLogger(PciDeviceKvmBackend.class);

    /**
     * Agent URL paths, one per operation; the constant a method passes to call() decides which
     * agent handler runs, and host attach uses the reattach path.
     */
    public static final String GET_PCI_DEVICES_PATH = "/pcidevice/get";
    public static final String DETACH_FROM_HOST_PATH = "/pcidevice/detach";
    public static final String ATTACH_TO_HOST_PATH = "/pcidevice/reattach";
    public static final String ATTACH_TO_VM_PATH = "/pcidevice/hotplug";
    public static final String DETACH_FROM_VM_PATH = "/pcidevice/hotunplug";

    /**
     * Injected by Spring: bus carries every agent call, and dbf reads VMs in isRunning and writes
     * the device rows during sync.
     */
    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;

    /**
     * One device as the agent reports it. All ids stay strings, and a non-null type or virtStatus
     * must equal a PciDeviceType or PciDeviceVirtStatus constant name, because sync passes them to
     * valueOf.
     */
    public static class PciDeviceTO {
        public String pciDeviceAddress;
        /** the physical function of a virtual function */
        public String parentAddress;
        public String type;
        public String name;
        public String vendorId;
        public String deviceId;
        public String subvendorId;
        public String subdeviceId;
        public String iommuGroup;
        public String virtStatus;
    }

    /**
     * A null or empty pciDeviceAddresses asks for every device, and only then may the sync drop
     * rows that are no longer reported; hostIommuState and skipGrubConfig go to the agent
     * unchanged.
     */
    public static class GetPciDevicesCmd extends KVMAgentCommands.AgentCommand {
        public List<String> pciDeviceAddresses;
        public String hostIommuState;
        public boolean skipGrubConfig;
    }

    public static class GetPciDevicesRsp extends KVMAgentCommands.AgentResponse {
        /**
         * Starts as an empty list rather than null, so the sync loops can iterate it directly.
         */
        public List<PciDeviceTO> pciDevicesInfo = new ArrayList<>();
        /**
         * Null means the agent reported no status, and the sync then leaves the host's IOMMU
         * status tag as it is.
         */
        public String hostIommuStatus;
    }

    /**
     * Shared by the four single-device operations; vmUuid stays null for host attach and host
     * detach.
     */
    public static class PciDeviceCmd extends KVMAgentCommands.AgentCommand {
        public String vmUuid;
        public String pciDeviceAddress;
    }

    public static class GenerateSriovPciDevicesCommand extends KVMAgentCommands.AgentCommand {
        private String pciDeviceType;
        private String pciDeviceAddress;
        private Integer virtPartNum;
        private Boolean reSplite;

        public void setPciDeviceType(String pciDeviceType) {
            this.pciDeviceType = pciDeviceType;
        }

        public void setPciDeviceAddress(String pciDeviceAddress) {
            this.pciDeviceAddress = pciDeviceAddress;
        }

        public void setVirtPartNum(Integer virtPartNum) {
            this.virtPartNum = virtPartNum;
        }

        public void setReSplite(Boolean reSplite) {
            this.reSplite = reSplite;
        }
    }

    public static class GenerateSriovPciDevicesRsp extends KVMAgentCommands.AgentResponse {
    }

    public static class UngenerateSriovPciDevicesCommand extends KVMAgentCommands.AgentCommand {
        private String pciDeviceType;
        private String pciDeviceAddress;

        public void setPciDeviceType(String pciDeviceType) {
            this.pciDeviceType = pciDeviceType;
        }

        public void setPciDeviceAddress(String pciDeviceAddress) {
            this.pciDeviceAddress = pciDeviceAddress;
        }
    }

    public static class UngenerateSriovPciDevicesRsp extends KVMAgentCommands.AgentResponse {
    }

    @Override
    public HypervisorType getHypervisorType() {
        // Ties this backend to hosts of the KVM hypervisor type.
        return HypervisorType.valueOf("KVM");
    }

    /**
     * Posts cmd to path on the host's agent. makeTargetServiceIdByResourceUuid picks the host
     * service instance responsible for hostUuid, and AgentCallBack later fails or succeeds
     * completion; handler may be null when the reply holds nothing to store.
     */
    private void call(String hostUuid, String path, Object cmd, Completion completion, ResponseHandler handler) {
        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setHostUuid(hostUuid);
        msg.setPath(path);
        msg.setCommand(cmd);
        bus.makeTargetServiceIdByResourceUuid(msg, HostConstant.SERVICE_ID, hostUuid);
        bus.send(msg, new AgentCallBack(completion, handler));
    }

    /**
     * Only the device address goes to the agent, not the device uuid; vmUuid may be null.
     */
    private PciDeviceCmd cmd(PciDeviceInventory pci, String vmUuid) {
        PciDeviceCmd cmd = new PciDeviceCmd();
        cmd.vmUuid = vmUuid;
        cmd.pciDeviceAddress = pci.getPciDeviceAddress();
        return cmd;
    }

    // a VM that does not run takes the device when it starts: only its record changes
    @Override
    public void attachPciDeviceToVm(PciDeviceInventory pciDe, String vmUuid, Completion completion) {
        if (!isRunning(vmUuid)) {
            completion.success();
            return;
        }
        // The device's own hostUuid picks the agent, not the VM's host. With a null handler,
        // success only means that the agent reported success.
        call(pciDe.getHostUuid(), ATTACH_TO_VM_PATH, cmd(pciDe, vmUuid), completion, null);
    }

    @Override
    public void detachPciDeviceFromVm(PciDeviceInventory pciDe, String vmUuid, Completion completion) {
        // Follows the same rule as attachPciDeviceToVm: no hotunplug is sent for a VM that is not
        // running.
        if (!isRunning(vmUuid)) {
            completion.success();
            return;
        }
        call(pciDe.getHostUuid(), DETACH_FROM_VM_PATH, cmd(pciDe, vmUuid), completion, null);
    }

    /**
     * True only when the VM row exists, has a hostUuid and is not Stopped; once a hostUuid is set,
     * every state other than Stopped counts as running.
     */
    private boolean isRunning(String vmUuid) {
        VmInstanceVO vm = dbf.findByUuid(vmUuid, VmInstanceVO.class);
        return vm != null && vm.getHostUuid() != null && vm.getState() != VmInstanceState.Stopped;
    }

    @Override
    public void attachPciDeviceToHost(PciDeviceInventory pciDe, Completion completion) {
        // Host attach and detach always go to the agent, with no VM named in the command.
        call(pciDe.getHostUuid(), ATTACH_TO_HOST_PATH, cmd(pciDe, null), completion, null);
    }

    @Override
    public void detachPciDeviceFromHost(PciDeviceInventory pciDe, Completion completion) {
        call(pciDe.getHostUuid(), DETACH_FROM_HOST_PATH, cmd(pciDe, null), completion, null);
    }

    /**
     * Asks the agent for the host's devices. Only after both the bus and the agent report success
     * does the handler write them through syncPciDevicesWithDb, and the completion succeeds after
     * that write; on any failure the rows stay untouched.
     */
    @Override
    public void syncPciDeviceFromHost(String hostUuid, List<String> pciDeviceAddresses, String hostIommuState, boolean skipGrubConfig, Completion completion) {
        GetPciDevicesCmd cmd = new GetPciDevicesCmd();
        cmd.pciDeviceAddresses = pciDeviceAddresses;
        cmd.hostIommuState = hostIommuState;
        cmd.skipGrubConfig = skipGrubConfig;
        call(hostUuid, GET_PCI_DEVICES_PATH, cmd, completion, rly -> {
            // The reply that AgentCallBack already read as a base AgentResponse is decoded again,
            // now as the full type that carries the device list.
            GetPciDevicesRsp rsp = rly.toResponse(GetPciDevicesRsp.class);
            syncPciDevicesWithDb(hostUuid, pciDeviceAddresses, rsp);
        });
    }

    /**
     * Adds the reported devices not known yet and refreshes the known ones (a full sync also drops
     * the known devices no longer reported that no VM holds); virtual functions get their parent;
     * each device gets the PCI spec its ids match.
     */
    void syncPciDevicesWithDb(String hostUuid, List<String> addresses, GetPciDevicesRsp rsp) {
        // The host's stored rows, keyed by address: a reported device is matched to its row by
        // address, never by uuid.
        Map<String, PciDeviceVO> known = new HashMap<>();
        Q.New(PciDeviceVO.class).eq(PciDeviceVO_.hostUuid, hostUuid).<PciDeviceVO>list().forEach(vo -> known.put(vo.getPciDeviceAddress(), vo));
        // Every known and every reported address gets a uuid here before any row is written. That
        // way a virtual function can point at a parent created later in the same loop: a VF
        // reported ahead of its new PF still gets the PF's fresh uuid.
        Map<String, String> uuidOfAddress = new HashMap<>();
        known.values().forEach(vo -> uuidOfAddress.put(vo.getPciDeviceAddress(), vo.getUuid()));
        List<String> reported = new ArrayList<>();
        for (PciDeviceTO to : rsp.pciDevicesInfo) {
            reported.add(to.pciDeviceAddress);
            // putIfAbsent keeps the stored uuid of a known device, so only new addresses get a
            // fresh one; an address reported twice keeps its first uuid.
            uuidOfAddress.putIfAbsent(to.pciDeviceAddress, Platform.getUuid());
        }
        for (PciDeviceTO to : rsp.pciDevicesInfo) {
            PciDeviceVO vo = known.get(to.pciDeviceAddress);
            // A new row starts Active and Available. A known row keeps its status, pass-through
            // state, description, VM and creation date, and only the agent's fields below are
            // overwritten.
            boolean isNew = vo == null;
            if (isNew) {
                vo = new PciDeviceVO();
                vo.setUuid(uuidOfAddress.get(to.pciDeviceAddress));
                vo.setHostUuid(hostUuid);
                vo.setPciDeviceAddress(to.pciDeviceAddress);
                vo.setStatus(PciDeviceStatus.Active);
                vo.setPassThroughState(PciDevicePassThroughState.Available);
                vo.setCreateDate(new Timestamp(System.currentTimeMillis()));
            }
            // From here the row mirrors the report, so a null from the agent clears the stored
            // value; type and virtStatus are the exceptions and fall back to Generic and
            // UNVIRTUALIZABLE.
            vo.setName(to.name);
            vo.setType(to.type == null ? PciDeviceType.Generic : PciDeviceType.valueOf(to.type));
            vo.setVendorId(to.vendorId);
            vo.setDeviceId(to.deviceId);
            vo.setSubvendorId(to.subvendorId);
            vo.setSubdeviceId(to.subdeviceId);
            vo.setIommuGroup(to.iommuGroup);
            vo.setVirtStatus(to.virtStatus == null ? PciDeviceVirtStatus.UNVIRTUALIZABLE : PciDeviceVirtStatus.valueOf(to.virtStatus));
            // A parent address found in neither the stored rows nor the report gives a null parent
            // uuid.
            vo.setParentUuid(to.parentAddress == null ? null : uuidOfAddress.get(to.parentAddress));
            // The spec is looked up again on every sync, so a spec that is added or removed takes
            // effect at the next sync.
            vo.setPciSpecUuid(findSpec(to));
            vo.setLastOpDate(new Timestamp(System.currentTimeMillis()));
            if (isNew) {
                dbf.persist(vo);
            } else {
                dbf.update(vo);
            }
        }
        // Rows are removed only on a full sync, because a partial sync may simply not have asked
        // about a known row; rows still linked to a VM stay even when they are not reported.
        if (addresses == null || addresses.isEmpty()) {
            known.values().stream().filter(vo -> !reported.contains(vo.getPciDeviceAddress()) && vo.getVmInstanceUuid() == null)
                    .forEach(vo -> dbf.remove(vo));
        }
        // The old tag is deleted before the new one is created, so the host ends up with one
        // status tag. valueOf accepts only Active or Inactive and throws on any other value.
        if (rsp.hostIommuStatus != null) {
            PciDeviceSystemTags.HOST_IOMMU_STATUS.delete(hostUuid);
            SystemTagCreator creator = PciDeviceSystemTags.HOST_IOMMU_STATUS.newSystemTagCreator(hostUuid);
            creator.setTagByTokens(Collections.singletonMap("iommuStatus", HostIommuStatusType.valueOf(rsp.hostIommuStatus).toString()));
            creator.create();
        }
    }

    /**
     * Returns the uuid of the first spec with the same vendor and device id whose subvendor and
     * subdevice ids either equal the reported ones or are null in the spec, where null acts as a
     * wildcard; with no match it returns null. Example: a spec with a null subvendor and subdevice
     * "X" matches any subvendor, but only subdevice "X".
     */
    private String findSpec(PciDeviceTO to) {
        for (PciDeviceSpecVO spec : Q.New(PciDeviceSpecVO.class).eq(PciDeviceSpecVO_.vendorId, to.vendorId)
                .eq(PciDeviceSpecVO_.deviceId, to.deviceId).<PciDeviceSpecVO>list()) {
            if ((spec.getSubvendorId() == null || spec.getSubvendorId().equals(to.subvendorId))
                    && (spec.getSubdeviceId() == null || spec.getSubdeviceId().equals(to.subdeviceId))) {
                return spec.getUuid();
            }
        }
        return null;
    }

    @Override
    public void generateSriovPciDevices(String hostUuid, PciDeviceInventory pci, int virtPartNum, boolean reSplite, Completion completion) {
        // Runs $7 alone in a named share flow chain; no done or error handler is set here, so
        // completion reaches only $7.
        FlowChainBuilder.newShareFlowChain()
                .setName(String.format("generate-sriov-pci-devices-of-%s", pci.getUuid()))
                .then(new PciDeviceKvmBackend$7(this, reSplite, completion, pci, virtPartNum, hostUuid))
                .start();
    }

    // virtual functions are back to one device: its virtStatus says it can be split again
    @Override
    public void ungenerateSriovPciDevices(String hostUuid, PciDeviceInventory pci, Completion completion) {
        // The chain's done handler marks the device and then succeeds the completion; its error
        // handler passes the chain's error to completion.fail.
        FlowChainBuilder.newShareFlowChain()
                .setName(String.format("ungenerate-sriov-pci-devices-of-%s", pci.getUuid()))
                .then(new PciDeviceKvmBackend$8(this, pci, hostUuid, completion))
                .done(() -> {
                    // The update goes straight to the row by uuid, so the pci inventory passed in
                    // still holds its old virtStatus.
                    SQL.New(PciDeviceVO.class).eq(ResourceVO_.uuid, pci.getUuid())
                            .set(PciDeviceVO_.virtStatus, PciDeviceVirtStatus.SRIOV_VIRTUALIZABLE).update();
                    completion.success();
                })
                .error(completion::fail)
                .start();
    }

    /**
     * Called with the raw reply only after both the bus and the agent have reported success.
     */
    interface ResponseHandler {
        void handle(KVMHostAsyncHttpCallReply reply);
    }

    /** turns the agent's answer into the completion; a handler first stores what it reports */
    private static class AgentCallBack extends CloudBusCallBack {
        private final Completion completion;
        private final ResponseHandler handler;

        AgentCallBack(Completion completion, ResponseHandler handler) {
            super(completion);
            this.completion = completion;
            this.handler = handler;
        }

        /**
         * Handles two levels of failure: a failed bus reply, and a delivered reply whose agent
         * response reports failure. Either one fails the completion and skips the handler.
         */
        @Override
        public void run(MessageReply reply) {
            if (!reply.isSuccess()) {
                completion.fail(reply.getError());
                return;
            }
            KVMHostAsyncHttpCallReply rly = reply.castReply();
            // Decoded as the base AgentResponse just to read success and error, whatever the
            // concrete response type is.
            KVMAgentCommands.AgentResponse rsp = rly.toResponse(KVMAgentCommands.AgentResponse.class);
            if (!rsp.isSuccess()) {
                // Wraps the agent's error text in an operation error.
                completion.fail(Platform.operr("operation error, because:%s", rsp.getError()));
                return;
            }
            if (handler != null) {
                handler.handle(rly);
            }
            // Runs after the handler returns, so a sync's database writes are finished before the
            // caller continues.
            completion.success();
        }
    }
}
