package org.fenlario.vmware;

import com.vmware.vim25.DVPortSetting;
import com.vmware.vim25.HostHardwareSummary;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VMwareDVSPortSetting;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualDeviceFileBackingInfo;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualHardware;
import com.vmware.vim25.VirtualMachinePowerState;
import com.vmware.vim25.VmwareDistributedVirtualSwitchPvlanSpec;
import com.vmware.vim25.VmwareDistributedVirtualSwitchTrunkVlanSpec;
import com.vmware.vim25.VmwareDistributedVirtualSwitchVlanIdSpec;
import com.vmware.vim25.VmwareDistributedVirtualSwitchVlanSpec;
import com.vmware.vim25.mo.DistributedVirtualPortgroup;
import com.vmware.vim25.mo.DistributedVirtualSwitch;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.Network;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualMachine;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.compute.vm.GetInterdependentL3NetworksExtensionPoint;
import org.fenlario.compute.vm.VmCapabilitiesExtensionPoint;
import org.fenlario.compute.vm.VmNicManager;
import org.fenlario.core.Platform;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.cloudbus.MessageSafe;
import org.fenlario.core.cloudbus.ResourceDestinationMaker;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.Component;
import org.fenlario.header.allocator.HostCapacityVO;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.managementnode.ManagementNodeChangeListener;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.vm.DetachNicExtensionPoint;
import org.fenlario.header.vm.VmInstanceSequenceNumberVO;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmJustBeforeDeleteFromDbExtensionPoint;
import org.fenlario.header.vm.VmReleaseResourceExtensionPoint;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeState;
import org.fenlario.header.volume.VolumeStatus;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.network.service.virtualrouter.vip.VipConfigProxy;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class VCenterManagerImpl extends AbstractService implements VCenterManager, Component,
        ManagementNodeReadyExtensionPoint,
        ManagementNodeChangeListener,
        VmReleaseResourceExtensionPoint,GlobalApiMessageInterceptor, VmCapabilitiesExtensionPoint, GetInterdependentL3NetworksExtensionPoint, VmJustBeforeDeleteFromDbExtensionPoint,
        DetachNicExtensionPoint {
    private static final CLogger logger = Utils.getLogger(VCenterManagerImpl.class);

    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    CloudBus bus;
    @Autowired
    CascadeFacade casf;
    @Autowired
    private ResourceDestinationMaker destMaker;
    @Autowired
    private VncPortAllocator portAllocator;
    @Autowired
    protected EventFacade evtf;
    @Autowired
    protected ThreadFacade thdf;
    @Autowired
    private VipConfigProxy vipProxy;
    @Autowired
    private VmNicManager nicManager;
    @Autowired
    private VMwareVmNicManager vMwareVmNicManager;
    @Autowired
    private VCenterServiceInstanceManager vCenterServerInstanceManager;

    private final Map<String, VMwareResourceMonitor> instancePool = new ConcurrentHashMap<>();

    /**
     * All messages for one vCenter share one signature, derived only from its uuid.
     */
    final String getVCenterSyncSignature(VCenterMessage msg) {
        return VCenterUtils.getVCenterSyncSignature(msg.getVCenterUuid());
    }

    @MessageSafe
    public void handleMessage(Message msg) {
        // APIMessage is tested first, so an API message that is also a VCenterMessage goes to the
        // API handlers.
        if (msg instanceof APIMessage) {
            handleApiMessage(msg);
        } else if (msg instanceof VCenterMessage) {
            handleLocalMessage(msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handleApiMessage(Message msg) {
        if (msg instanceof APIAddVCenterMsg) {
            handle((APIAddVCenterMsg) msg);
        } else if (msg instanceof APISyncVCenterMsg) {
            handle((APISyncVCenterMsg) msg);
        } else if (msg instanceof APIUpdateVCenterMsg) {
            handle((APIUpdateVCenterMsg) msg);
        } else if (msg instanceof APIDeleteVCenterMsg) {
            handle((APIDeleteVCenterMsg) msg);
        } else if (msg instanceof APIGetVCenterDVSwitchesMsg) {
            handle((APIGetVCenterDVSwitchesMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handleLocalMessage(Message msg) {
        if (msg instanceof AllocateVncPortMsg) {
            handle((AllocateVncPortMsg) msg);
        }  else if (msg instanceof VCenterDeletionMsg) {
            handle((VCenterDeletionMsg) msg);
        } else if (msg instanceof SyncVCenterMsg) {
            handle((SyncVCenterMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Builds host capacity from the ESX hardware summary. Total memory is used for both the
     * virtual and physical totals, and available memory is the total minus the current usage.
     */
    private static HostCapacityVO getHostCapacity(HostSystem host) {
        HostCapacityVO vo = new HostCapacityVO();
        HostHardwareSummary hwSummary = host.getSummary().getHardware();
        long memorySize = hwSummary.getMemorySize();
        vo.setTotalMemory(memorySize);
        vo.setTotalPhysicalMemory(memorySize);

        long memUsageMB = 0;

        try {
            // Overall memory usage is reported in MB and converted to bytes here, e.g. 2048 MB
            // becomes 2147483648. The long factors keep the product in long arithmetic. If the
            // stats cannot be read, usage stays 0, so available memory equals total memory.
            memUsageMB = host.getSummary().getQuickStats().getOverallMemoryUsage() * 1024L * 1024L;
        } catch (Exception  e) {
            logger.warn("[vc] failed to get host memory usage for " + host.getName(), e);
        }

        vo.setAvailableMemory(memorySize - memUsageMB);
        vo.setAvailablePhysicalMemory(memorySize - memUsageMB);

        // Sockets come from physical CPU packages, while the CPU count is the number of hardware
        // threads, not cores.
        vo.setCpuSockets(hwSummary.numCpuPkgs);
        vo.setCpuNum(hwSummary.numCpuThreads);
        return vo;
    }

    @Override
    public List<VolumeVO> getAllVolumes(Map<String, VCenterPrimaryStorageVO> psvos, VirtualMachine vm,VmInstanceVO ivo) {
        VirtualDevice[] devices = vm.getConfig().getHardware().getDevice();
        List<VolumeVO> dataVolumes = new ArrayList<>();
        // Loaded once before the loop, so every data disk is matched against the same list of
        // known data volumes.
        final List<VolumeVO> existDataVolumes = Q.New(VolumeVO.class).eq(VolumeAO_.type, VolumeType.Data).eq(VolumeAO_.vmInstanceUuid, ivo.getUuid()).list();
        boolean rootVolume = false;
        for (VirtualDevice device : devices) {
            if (!(device instanceof VirtualDisk)) {
                continue;
            } else {
                VirtualDeviceBackingInfo backingInfo = device.getBacking();
                // Only file-backed disks can be imported; raw-device and other backings are
                // skipped.
                if (!(backingInfo instanceof VirtualDeviceFileBackingInfo)) {
                    logger.info("[vc] ignored vdisk backing device: " + backingInfo.getClass().getSimpleName());
                    continue;
                }

                VirtualDeviceFileBackingInfo fileBackingInfo = (VirtualDeviceFileBackingInfo) backingInfo;
                String installPath = fileBackingInfo.getFileName();
                // Only .vmdk files become volumes; any other backing file is skipped.
                if (!installPath.endsWith(".vmdk")) {
                    logger.info("[vc] ignored vdisk file: " + installPath);
                    continue;
                }

                VCenterPrimaryStorageVO psvo;
                try {
                    // A datastore reference that cannot be read skips the disk rather than failing
                    // the whole VM.
                    String dsMorVal = fileBackingInfo.getDatastore().getVal();
                    psvo = psvos.get(dsMorVal);
                } catch (Exception e) {
                    logger.info(String.format("[vc] get datastroe for %s failed: %s", installPath, e.getMessage()));
                    continue;
                }

                VolumeVO volvo;
                // Only the exact label 'Hard disk 1' marks the root disk; every other file-backed
                // disk is treated as data.
                if (device.getDeviceInfo().getLabel().equals("Hard disk 1")) {
                    /* This is the root volume. */
                    rootVolume = true;
                    volvo = getVolumeVO(vm, ivo);
                    VirtualDisk vdisk = (VirtualDisk) device;
                    // getVolumeVO set sizes from VM storage usage; both are replaced here by the
                    // disk's capacity. When the byte capacity is missing, the KB capacity is
                    // scaled, e.g. 10485760 KB becomes 10737418240 bytes.
                    volvo.setSize(vdisk.getCapacityInBytes() != null ? vdisk.getCapacityInBytes() : vdisk.getCapacityInKB() * 1024);
                    volvo.setActualSize(vdisk.getCapacityInBytes() != null ? vdisk.getCapacityInBytes() : vdisk.getCapacityInKB() * 1024);

                    ivo.setRootVolumeUuid(volvo.getUuid());
                } else {
                    /* This is a data volume. */
                    volvo = getDataVolume((VirtualDisk) device, installPath, ivo, existDataVolumes, vm);
                }

                volvo.setVmInstanceUuid(ivo.getUuid());
                volvo.setFormat("vmtx");
                volvo.setPrimaryStorageUuid(psvo.getUuid());
                dataVolumes.add(volvo);
            }
        }

        // Runs only when no disk is labelled 'Hard disk 1'. The first collected disk was built as
        // a data volume, so its type, name and description are overwritten here to make it the
        // root.
        if (!rootVolume && !dataVolumes.isEmpty()) {
            /* The VM doesn't have the default disk named 'Hard disk 1'.
             * Let's peek the first disk as the root disk. */
            dataVolumes.get(0).setType(VolumeType.Root);
            dataVolumes.get(0).setName("ROOT-for-" + vm.getName());
            dataVolumes.get(0).setDescription("Volume for vm:" + ivo.getUuid());

            ivo.setRootVolumeUuid(dataVolumes.get(0).getUuid());
        }

        return dataVolumes;
    }

    private VolumeVO getDataVolume(VirtualDisk vdisk, String installPath, VmInstanceVO ivo, List<VolumeVO> existDataVolumes, VirtualMachine vm) {
        VolumeVO vol = new VolumeVO();
        // The first stored volume whose install path matches, or whose vCenter mapping tag matches
        // this path, is reused and updated in place. If none matches, a fresh VolumeVO with no
        // uuid falls through and gets a new uuid.
        if(!existDataVolumes.isEmpty()){
            for (VolumeVO vo : existDataVolumes) {
                if (vo.getInstallPath().equals(installPath) || checkVolumeMapping(vo.getUuid(), installPath, vm.getServerConnection().getServiceInstance())) {
                    vol = vo;
                    break;
                }
            }
        }
        if (vol.getUuid() == null) {
            vol.setUuid(Platform.getUuid());
            vol.setName("DATA-for-" + vm.getName());
            vol.setDescription("Data volume for vm:" + ivo.getUuid());
        }

        // Disks of a destroyed VM are recorded as Deleted rather than Ready.
        if (ivo.getState().equals(VmInstanceState.Destroyed)) {
            vol.setStatus(VolumeStatus.Deleted);
        } else {
            vol.setStatus(VolumeStatus.Ready);
        }

        vol.setType(VolumeType.Data);
        vol.setState(VolumeState.Enabled);
        vol.setInstallPath(installPath);
        vol.setSize(vdisk.getCapacityInBytes() != null ? vdisk.getCapacityInBytes() : vdisk.getCapacityInKB() * 1024);
        vol.setActualSize(vdisk.getCapacityInBytes() != null ? vdisk.getCapacityInBytes() : vdisk.getCapacityInKB() * 1024);
        return vol;
    }
    /**
     * True only when the volume carries the vCenter volume tag and the id vCenter reports for this
     * install path equals the tag's token. An untagged volume never matches.
     */
    private Boolean checkVolumeMapping(String volUuid,String installPath,ServiceInstance si){
        if (VolumeSystemTag.VCENTER_VOLUME.hasTag(volUuid)) {
            String token = VolumeSystemTag.VCENTER_VOLUME.getTokenByResourceUuid(volUuid, VolumeSystemTag.VCENTER_VOLUME_TOKEN);
            String vCenterVolUuid = VMwareHelper.getVCenterVolUuidByInstallPath(si, volUuid, installPath);
            if (vCenterVolUuid != null && vCenterVolUuid.equals(token)) {
                return true;
            }
        }
        return false;
    }
    private VolumeVO getVolumeVO(VirtualMachine vm, VmInstanceVO ivo) {
        VolumeVO vol = new VolumeVO();

        String installPath = VMwareHelper.getVmPathName(vm);

        // limit(2) lets the size check tell a unique match from several. With zero or two matches,
        // a new root volume with a new uuid is created.
        final List<VolumeVO> vos = Q.New(VolumeVO.class).eq(VolumeAO_.type, VolumeType.Root).eq(VolumeAO_.installPath, installPath)
                .eq(VolumeAO_.vmInstanceUuid, ivo.getUuid()).limit(2).list();
        if (vos.size() == 1) {
            vol = vos.get(0);
        }
        if (vol.getUuid() == null) {
            vol.setUuid(Platform.getUuid());
            vol.setName("ROOT-for-" + vm.getName());
            vol.setDescription("Volume for vm:" + ivo.getUuid());
        }

        if (ivo.getState().equals(VmInstanceState.Destroyed)) {
            vol.setStatus(VolumeStatus.Deleted);
        } else {
            vol.setStatus(VolumeStatus.Ready);
        }

        vol.setType(VolumeType.Root);
        vol.setState(VolumeState.Enabled);
        vol.setInstallPath(installPath);
        VMwareHelper.StorageUsage usage = VMwareHelper.getVmStorageUsage(vm);
        vol.setSize(usage.getSize());
        vol.setActualSize(usage.getActualSize());
        return vol;
    }

    private VmInstanceVO getVmInstanceVO(VirtualMachine vm, List<VmInstanceVO> imported) {
        VirtualHardware hw = vm.getConfig().getHardware();
        VmInstanceVO vo = new VmInstanceVO();
        String zsVmUuid = VMwareHelper.getZstackVmUuid(vm);

        // The uuid stored on the vCenter VM is reused only if it is set, is not already taken by a
        // VM imported in this batch, and is not an image uuid. Otherwise a new uuid is generated
        // and written back onto the VM.
        if (zsVmUuid != null
                && imported.stream().noneMatch(vmvo -> vmvo.getUuid().equals(zsVmUuid))
                && !VMwareHelper.resourceExists(zsVmUuid, ImageVO.class.getSimpleName())) {
            /* Reuse the ZStack VM UUID recorded on the VM. */
            vo.setUuid(zsVmUuid);
            // Taken from the ZStack side so a Destroyed state survives the power-state mapping
            // below.
            vo.setState(VMwareHelper.getVmZStackSideState(vo.getUuid()));
        } else {
            vo.setUuid(Platform.getUuid());
            VMwareHelper.setZstackVmUuid(vm, vo.getUuid());
        }

        vo.setName(vm.getName());
        vo.setCpuNum(hw.getNumCPU());
        /* MB --> Byte */
        vo.setMemorySize(hw.getMemoryMB() * 1024L * 1024L);
        vo.setCpuSpeed(0L);
        vo.setPlatform(VMwareHelper.getVmImagePlatform(vm).toString());

        VirtualMachinePowerState  guestState = vm.getRuntime().getPowerState();
        // In the new-uuid branch the state is still null here, so the power state always applies.
        // It is skipped only for a reused uuid whose stored state is Destroyed.
        if (!VmInstanceState.Destroyed.equals(vo.getState())) {
            vo.setState(VMwareHelper.fromPowerState(guestState));
        }

        vo.setType("UserVm");
        vo.setHypervisorType("ESX");
        // A new sequence number is drawn on every call, including for VMs whose uuid is reused.
        vo.setInternalId(dbf.generateSequenceNumber(VmInstanceSequenceNumberVO.class));

        return vo;
    }

    /**
     * A port group is an uplink when its key is among its switch's uplink port group references.
     */
    private static boolean isUpLink(DistributedVirtualPortgroup dvpg) {
        DistributedVirtualSwitch dvs = (DistributedVirtualSwitch) VMwareHelper
                .getManagedEntity(dvpg.getServerConnection(), dvpg.getConfig().getDistributedVirtualSwitch());
        for (ManagedObjectReference lnk : dvs.getConfig().getUplinkPortgroup()) {
            if (lnk.get_value().equals(dvpg.getKey())) {
                return true;
            }
        }

        return false;
    }

    private static VmwareDistributedVirtualSwitchVlanSpec getDvsVlanSpec(DistributedVirtualPortgroup dvpg) {
        DVPortSetting ps = dvpg.getConfig().getDefaultPortConfig();
        // The cast assumes a VMware DVS port setting. Callers catch Throwable, so a
        // ClassCastException here reaches them wrapped in CloudRuntimeException.
        VMwareDVSPortSetting vmps = (VMwareDVSPortSetting) ps;
        return vmps.getVlan();
    }

    private static boolean isTrunkVLan(DistributedVirtualPortgroup dvpg) {
        try {
            VmwareDistributedVirtualSwitchVlanSpec vLanSpec = getDvsVlanSpec(dvpg);
            return vLanSpec instanceof VmwareDistributedVirtualSwitchTrunkVlanSpec;
        } catch (Throwable ex) {
            String message = "failed to get vlan spec for PortGroup: " + dvpg.getName();
            throw new CloudRuntimeException(message, ex);
        }
    }

    /**
     * Returns the plain VLAN id or the private VLAN id. Any other spec type, such as trunk, ends
     * in the exception after the try block.
     */
    private static int getVlanId(DistributedVirtualPortgroup dvpg) {
        try {
            VmwareDistributedVirtualSwitchVlanSpec vLanSpec = getDvsVlanSpec(dvpg);
            if (vLanSpec instanceof VmwareDistributedVirtualSwitchVlanIdSpec) {
                VmwareDistributedVirtualSwitchVlanIdSpec spec = (VmwareDistributedVirtualSwitchVlanIdSpec) vLanSpec;
                return spec.getVlanId();
            } else if (vLanSpec instanceof VmwareDistributedVirtualSwitchPvlanSpec) {
                VmwareDistributedVirtualSwitchPvlanSpec spec = (VmwareDistributedVirtualSwitchPvlanSpec) vLanSpec;
                return spec.getPvlanId();
            }
        } catch (Throwable ex) {
            String message = "failed to get vlan ID for PortGroup: " + dvpg.getName();
            throw new CloudRuntimeException(message, ex);
        }

        throw new CloudRuntimeException(String.format("unexpected type of dvpg: %s", dvpg.getName()));
    }

    private static boolean isDVPG(Network nt) {
        /* Only Distributed Port Groups(DVPG) count; port groups without
         * configuration, uplink port groups and trunk VLAN port groups
         * are ignored. */
        if (!(nt instanceof DistributedVirtualPortgroup)) {
            return false;
        }

        DistributedVirtualPortgroup dvpg = (DistributedVirtualPortgroup) nt;
        // Must come before isUpLink, which reads the config without a null check.
        if (dvpg.getConfig() == null) {
            logger.warn("DVPG has no configure: " + dvpg.getName());
            return false;
        }

        if (isUpLink(dvpg)) {
            return false;
        }

        // isTrunkVLan throws rather than returning false when the VLAN spec cannot be read, so one
        // bad port group fails the whole check.
        return !isTrunkVLan(dvpg);
    }

    /**
     * A null or empty array gives false. The scan stops at the first qualifying port group.
     */
    private static boolean networksHaveDVPG(Network[] networks) {
        if(networks == null) {
            return false;
        }

        for (Network nt : networks) {
            if (isDVPG(nt)) {
                return true;
            }
        }

        return false;
    }
}
