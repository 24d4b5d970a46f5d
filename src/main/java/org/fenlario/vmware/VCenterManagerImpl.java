/*
 * Keeps the records of each attached vCenter in line with what the vCenter reports, and serves bus
 * messages that add, update, sync and delete a vCenter, list its dvSwitches, allocate VNC ports
 * and end its monitoring. scanVCenterResource walks datacenters, clusters, resource pools, hosts,
 * VMs, disks, NICs, port groups and datastores into an unsaved ResourceScanResult. On add,
 * persistResources writes that result as is; on sync, syncWithLatestResources compares it with
 * stored rows by managed-object value and creates, updates or deletes records. instancePool holds
 * one running VMwareResourceMonitor per vCenter uuid; it is stopped around syncs and credential
 * changes and relaunched afterwards. The class also checks vMotion compatibility for ESX VM
 * migrations and filters L3 networks for vmtx images.
 */
package org.fenlario.vmware;

import java.util.concurrent.CompletableFuture;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import com.vmware.vim25.ArrayOfCheckResult;
import com.vmware.vim25.CheckResult;
import com.vmware.vim25.DVPortSetting;
import com.vmware.vim25.GuestNicInfo;
import com.vmware.vim25.HostHardwareSummary;
import com.vmware.vim25.HostVirtualNic;
import com.vmware.vim25.InvalidLogin;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ResourceAllocationInfo;
import com.vmware.vim25.ResourceConfigSpec;
import com.vmware.vim25.VMwareDVSPortSetting;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualDeviceFileBackingInfo;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualEthernetCard;
import com.vmware.vim25.VirtualEthernetCardDistributedVirtualPortBackingInfo;
import com.vmware.vim25.VirtualEthernetCardNetworkBackingInfo;
import com.vmware.vim25.VirtualHardware;
import com.vmware.vim25.VirtualMachinePowerState;
import com.vmware.vim25.VirtualNicManagerNetConfig;
import com.vmware.vim25.VmwareDistributedVirtualSwitchPvlanSpec;
import com.vmware.vim25.VmwareDistributedVirtualSwitchTrunkVlanSpec;
import com.vmware.vim25.VmwareDistributedVirtualSwitchVlanIdSpec;
import com.vmware.vim25.VmwareDistributedVirtualSwitchVlanSpec;
import com.vmware.vim25.mo.ClusterComputeResource;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.DistributedVirtualPortgroup;
import com.vmware.vim25.mo.DistributedVirtualSwitch;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.Network;
import com.vmware.vim25.mo.ResourcePool;
import com.vmware.vim25.mo.ServerConnection;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.Task;
import com.vmware.vim25.mo.VirtualMachine;
import com.vmware.vim25.mo.VirtualMachineProvisioningChecker;
import java.net.ConnectException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import javax.net.ssl.SSLHandshakeException;
import javax.persistence.Tuple;
import lombok.SneakyThrows;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.fenlario.appliancevm.ApplianceVmVO;
import org.fenlario.compute.host.HostSystemTags;
import org.fenlario.compute.vm.GetInterdependentL3NetworksExtensionPoint;
import org.fenlario.compute.vm.VmCapabilitiesExtensionPoint;
import org.fenlario.compute.vm.VmNicManager;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.cloudbus.MessageSafe;
import org.fenlario.core.cloudbus.ResourceDestinationMaker;
import org.fenlario.core.config.GlobalConfigException;
import org.fenlario.core.config.GlobalConfigValidatorExtensionPoint;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.core.db.UpdateQuery;
import org.fenlario.core.thread.AsyncThread;
import org.fenlario.core.thread.CancelablePeriodicTask;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.Component;
import org.fenlario.header.allocator.HostCapacityVO;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.cluster.ClusterDeletionMsg;
import org.fenlario.header.cluster.ClusterState;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.LogSafe;
import org.fenlario.header.core.NopeWhileDoneCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.host.ConnectHostMsg;
import org.fenlario.header.host.HostCanonicalEvents;
import org.fenlario.header.host.HostDeletionMsg;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.image.ImageArchitecture;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageBackupStorageRefVO_;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.image.ImageDeletionMsg;
import org.fenlario.header.image.ImageDeletionPolicyManager;
import org.fenlario.header.image.ImageEO;
import org.fenlario.header.image.ImageStatus;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.managementnode.ManagementNodeChangeListener;
import org.fenlario.header.managementnode.ManagementNodeInventory;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.L2NetworkAO_;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO_;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l2.L2VlanNetworkVO;
import org.fenlario.header.network.l3.AllocateIpMsg;
import org.fenlario.header.network.l3.AllocateIpReply;
import org.fenlario.header.network.l3.L3NetworkAO_;
import org.fenlario.header.network.l3.L3NetworkCategory;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.network.l3.L3NetworkState;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.network.l3.NormalIpRangeVO;
import org.fenlario.header.network.l3.UsedIpInventory;
import org.fenlario.header.network.service.NetworkServiceType;
import org.fenlario.header.storage.backup.BackupStorageState;
import org.fenlario.header.storage.backup.BackupStorageStatus;
import org.fenlario.header.storage.backup.BackupStorageZoneRefVO;
import org.fenlario.header.storage.backup.BackupStorageZoneRefVO_;
import org.fenlario.header.storage.backup.ConnectBackupStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageCapacityVO;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO_;
import org.fenlario.header.storage.primary.PrimaryStorageDeletionMsg;
import org.fenlario.header.storage.primary.PrimaryStorageState;
import org.fenlario.header.storage.primary.PrimaryStorageStatus;
import org.fenlario.header.storage.primary.ReconnectPrimaryStorageMsg;
import org.fenlario.header.vm.APIMigrateVmMsg;
import org.fenlario.header.vm.DetachNicExtensionPoint;
import org.fenlario.header.vm.VmCanonicalEvents;
import org.fenlario.header.vm.VmCapabilities;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceDeletionMsg;
import org.fenlario.header.vm.VmInstanceDeletionPolicyManager;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceSequenceNumberVO;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmInstanceVO_;
import org.fenlario.header.vm.VmJustBeforeDeleteFromDbExtensionPoint;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.header.vm.VmReleaseResourceExtensionPoint;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeCanonicalEvents;
import org.fenlario.header.volume.VolumeDeletionMsg;
import org.fenlario.header.volume.VolumeDeletionPolicyManager;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeState;
import org.fenlario.header.volume.VolumeStatus;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.network.service.vip.VipDeletionMsg;
import org.fenlario.network.service.vip.VipNetworkServicesRefVO;
import org.fenlario.network.service.vip.VipNetworkServicesRefVO_;
import org.fenlario.network.service.vip.VipVO;
import org.fenlario.network.service.virtualrouter.vip.VipConfigProxy;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.network.IPv6Constants;
import org.fenlario.utils.network.NetworkUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.xml.sax.SAXParseException;
import static org.fenlario.core.Platform.argerr;
import static org.fenlario.core.Platform.operr;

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

    /**
     * vCenter uuid to its running resource monitor. launchMonitor does nothing for a uuid already
     * present, stopMonitorForVC stops the monitor and removes the entry, and stop() stops every
     * monitor but leaves the map filled. Entries are added both from message handlers and from the
     * async thread started by loadVCenter, hence the concurrent map.
     */
    private final Map<String, VMwareResourceMonitor> instancePool = new ConcurrentHashMap<>();

    /**
     * Depends only on the vCenter uuid, so every message about the same vCenter yields the same
     * queue signature for chained tasks.
     */
    final String getVCenterSyncSignature(VCenterMessage msg) {
        return VCenterUtils.getVCenterSyncSignature(msg.getVCenterUuid());
    }

    /**
     * API messages are tested first, so an API message that also implements VCenterMessage still
     * goes to the API handler; anything that is neither goes back to the bus as unknown.
     */
    @MessageSafe
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage(msg);
        } else if (msg instanceof VCenterMessage) {
            handleLocalMessage(msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Routes the five vCenter API messages to their overloads; any other API message is reported
     * to the bus as unknown.
     */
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

    /**
     * Routes the three internal messages: VNC port allocation, vCenter deletion and sync. Other
     * VCenterMessage types are reported as unknown.
     */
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
     * Total and physical memory both take the hardware memory size in bytes. Used memory comes
     * from quick stats in MB and is converted to bytes; if reading it throws, usage stays 0 and
     * all memory is reported free. Example: 68719476736 bytes total with 16384 MB used gives
     * 68719476736 - 17179869184 = 51539607552 bytes available. Sockets come from CPU packages and
     * cpuNum from hardware threads, so a two-socket host with 48 threads reports 48 CPUs.
     */
    private static HostCapacityVO getHostCapacity(HostSystem host) {
        HostCapacityVO vo = new HostCapacityVO();
        HostHardwareSummary hwSummary = host.getSummary().getHardware();
        long memorySize = hwSummary.getMemorySize();
        vo.setTotalMemory(memorySize);
        vo.setTotalPhysicalMemory(memorySize);

        long memUsageMB = 0;

        try {
            // The 1024L literals make the product a long, so 4096 MB becomes 4294967296 bytes
            // without overflowing an int.
            memUsageMB = host.getSummary().getQuickStats().getOverallMemoryUsage() * 1024L * 1024L;
        } catch (Exception  e) {
            logger.warn("[vc] failed to get host memory usage for " + host.getName(), e);
        }

        vo.setAvailableMemory(memorySize - memUsageMB);
        vo.setAvailablePhysicalMemory(memorySize - memUsageMB);

        // cpuNum counts threads rather than cores, so hyper-threaded hosts report twice their core
        // count.
        vo.setCpuSockets(hwSummary.numCpuPkgs);
        vo.setCpuNum(hwSummary.numCpuThreads);
        return vo;
    }

    /**
     * Turns each VirtualDisk of the VM that has a file backing ending in .vmdk into a volume tied
     * to ivo and to the primary storage that psvos maps from the disk's datastore value. The disk
     * labelled 'Hard disk 1' becomes the root volume through getVolumeVO; every other disk goes
     * through getDataVolume, which can reuse a stored data-volume row. Sets ivo.rootVolumeUuid as
     * a side effect. An empty result means no disk qualified, and scanVCenterResource then leaves
     * the VM out.
     */
    @Override
    public List<VolumeVO> getAllVolumes(Map<String, VCenterPrimaryStorageVO> psvos, VirtualMachine vm,VmInstanceVO ivo) {
        VirtualDevice[] devices = vm.getConfig().getHardware().getDevice();
        List<VolumeVO> dataVolumes = new ArrayList<>();
        // Stored data volumes of this VM are loaded once and handed to getDataVolume for every
        // disk, so each disk is matched against the same list without another query.
        final List<VolumeVO> existDataVolumes = Q.New(VolumeVO.class).eq(VolumeAO_.type, VolumeType.Data).eq(VolumeAO_.vmInstanceUuid, ivo.getUuid()).list();
        boolean rootVolume = false;
        for (VirtualDevice device : devices) {
            if (!(device instanceof VirtualDisk)) {
                continue;
            } else {
                VirtualDeviceBackingInfo backingInfo = device.getBacking();
                if (!(backingInfo instanceof VirtualDeviceFileBackingInfo)) {
                    logger.info("[vc] ignored vdisk backing device: " + backingInfo.getClass().getSimpleName());
                    continue;
                }

                VirtualDeviceFileBackingInfo fileBackingInfo = (VirtualDeviceFileBackingInfo) backingInfo;
                String installPath = fileBackingInfo.getFileName();
                // The check is case-sensitive: 'disk.vmdk' is kept and 'disk.VMDK' is skipped, as
                // are other file types.
                if (!installPath.endsWith(".vmdk")) {
                    logger.info("[vc] ignored vdisk file: " + installPath);
                    continue;
                }

                VCenterPrimaryStorageVO psvo;
                try {
                    // A backing whose datastore cannot be read throws here; the disk is skipped
                    // with an info log and the scan of the VM goes on.
                    String dsMorVal = fileBackingInfo.getDatastore().getVal();
                    psvo = psvos.get(dsMorVal);
                } catch (Exception e) {
                    logger.info(String.format("[vc] get datastroe for %s failed: %s", installPath, e.getMessage()));
                    continue;
                }

                VolumeVO volvo;
                // Only this exact label marks the root disk; when no disk carries it, the block
                // after the loop picks the first kept disk as root.
                if (device.getDeviceInfo().getLabel().equals("Hard disk 1")) {
                    /* This is the root volume. */
                    rootVolume = true;
                    volvo = getVolumeVO(vm, ivo);
                    VirtualDisk vdisk = (VirtualDisk) device;
                    // Capacity in bytes is preferred, else KB times 1024: 20971520 KB gives
                    // 21474836480 bytes. Both lines overwrite the size and actual size getVolumeVO
                    // took from the VM storage usage, so the root volume records the disk capacity
                    // for both.
                    volvo.setSize(vdisk.getCapacityInBytes() != null ? vdisk.getCapacityInBytes() : vdisk.getCapacityInKB() * 1024);
                    volvo.setActualSize(vdisk.getCapacityInBytes() != null ? vdisk.getCapacityInBytes() : vdisk.getCapacityInKB() * 1024);

                    ivo.setRootVolumeUuid(volvo.getUuid());
                } else {
                    /* This is a data volume. */
                    volvo = getDataVolume((VirtualDisk) device, installPath, ivo, existDataVolumes, vm);
                }

                // Every kept disk, root or data, gets the vmtx format and the primary storage of
                // its own datastore, so data disks on another datastore point to that datastore's
                // storage.
                volvo.setVmInstanceUuid(ivo.getUuid());
                volvo.setFormat("vmtx");
                volvo.setPrimaryStorageUuid(psvo.getUuid());
                dataVolumes.add(volvo);
            }
        }

        // Fallback root: the first kept disk in device order becomes root. Example: a VM with only
        // 'Hard disk 2' and 'Hard disk 3' gets the first as ROOT-for-<vm name>; its uuid may be
        // one that getDataVolume reused from a stored data volume.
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

    /**
     * Reuses the first stored data volume of the VM whose install path equals installPath or whose
     * vCenter mapping tag matches; otherwise creates a new one named DATA-for-<vm name>. Type,
     * state, path and size are always refreshed from the disk, and status is Deleted only when the
     * VM is Destroyed.
     */
    private VolumeVO getDataVolume(VirtualDisk vdisk, String installPath, VmInstanceVO ivo, List<VolumeVO> existDataVolumes, VirtualMachine vm) {
        VolumeVO vol = new VolumeVO();
        if(!existDataVolumes.isEmpty()){
            for (VolumeVO vo : existDataVolumes) {
                // The || short-circuits, so checkVolumeMapping, which asks vCenter, runs only for
                // stored volumes whose path differs.
                if (vo.getInstallPath().equals(installPath) || checkVolumeMapping(vo.getUuid(), installPath, vm.getServerConnection().getServiceInstance())) {
                    vol = vo;
                    break;
                }
            }
        }
        // A fresh VolumeVO carries no uuid, so a null uuid here means no stored row matched.
        if (vol.getUuid() == null) {
            vol.setUuid(Platform.getUuid());
            vol.setName("DATA-for-" + vm.getName());
            vol.setDescription("Data volume for vm:" + ivo.getUuid());
        }

        // A Destroyed VM marks its disks Deleted, and any other VM state marks them Ready, so a
        // revived VM's volumes turn Ready on the next scan.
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
     * True only when the volume carries the VCENTER_VOLUME tag and the vCenter-side id resolved
     * for installPath equals the tag's token. This lets a stored row match even when its stored
     * install path differs from the current one. An untagged volume returns false without asking
     * vCenter.
     */
    private Boolean checkVolumeMapping(String volUuid,String installPath,ServiceInstance si){
        if (VolumeSystemTag.VCENTER_VOLUME.hasTag(volUuid)) {
            String token = VolumeSystemTag.VCENTER_VOLUME.getTokenByResourceUuid(volUuid, VolumeSystemTag.VCENTER_VOLUME_TOKEN);
            String vCenterVolUuid = VMwareHelper.getVCenterVolUuidByInstallPath(si, volUuid, installPath);
            // A null id from vCenter never matches, even if the token were also missing.
            if (vCenterVolUuid != null && vCenterVolUuid.equals(token)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Builds the root volume from the VM's own path. A stored root row of this VM with that path
     * is reused only when exactly one exists; otherwise a new uuid and the name ROOT-for-<vm name>
     * are used. Size and actual size come from the VM storage usage here, and getAllVolumes then
     * overwrites both.
     */
    private VolumeVO getVolumeVO(VirtualMachine vm, VmInstanceVO ivo) {
        VolumeVO vol = new VolumeVO();

        String installPath = VMwareHelper.getVmPathName(vm);

        // limit(2) is enough to tell one match from several: two rows fail the size check at the
        // next line and a new record is built, as with zero rows.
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
        // VMwareHelper computes the usage of the whole VM; for disk-backed roots getAllVolumes
        // replaces these numbers with the disk capacity.
        VMwareHelper.StorageUsage usage = VMwareHelper.getVmStorageUsage(vm);
        vol.setSize(usage.getSize());
        vol.setActualSize(usage.getActualSize());
        return vol;
    }

    /**
     * Builds an unsaved VM record. The uuid stored on the vCenter VM is reused only if it is set,
     * no VM gathered earlier in this scan has it, and no image resource has it; otherwise a new
     * uuid is made and written back to the VM. So two vCenter VMs carrying the same stored uuid
     * get distinct records: the second one met gets a fresh uuid. Memory is converted from MB,
     * 4096 to 4294967296 bytes.
     */
    private VmInstanceVO getVmInstanceVO(VirtualMachine vm, List<VmInstanceVO> imported) {
        VirtualHardware hw = vm.getConfig().getHardware();
        VmInstanceVO vo = new VmInstanceVO();
        String zsVmUuid = VMwareHelper.getZstackVmUuid(vm);

        // The imported list grows across hosts and clusters during one scan, so this duplicate
        // check covers the whole vCenter.
        if (zsVmUuid != null
                && imported.stream().noneMatch(vmvo -> vmvo.getUuid().equals(zsVmUuid))
                && !VMwareHelper.resourceExists(zsVmUuid, ImageVO.class.getSimpleName())) {
            /* Reuse the ZStack VM UUID recorded on the VM. */
            vo.setUuid(zsVmUuid);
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
        // With a reused uuid the state starts as the stored side's state; a Destroyed VM keeps it
        // and any other takes the vCenter power state. With a new uuid state is null, so the power
        // state always applies.
        if (!VmInstanceState.Destroyed.equals(vo.getState())) {
            vo.setState(VMwareHelper.fromPowerState(guestState));
        }

        vo.setType("UserVm");
        vo.setHypervisorType("ESX");
        // Draws a sequence number for every VM record built, including ones the caller later drops
        // for having no volumes.
        vo.setInternalId(dbf.generateSequenceNumber(VmInstanceSequenceNumberVO.class));

        return vo;
    }

    /**
     * Looks up the switch that owns the port group and reports whether the port group key is among
     * that switch's uplink port groups.
     */
    private static boolean isUpLink(DistributedVirtualPortgroup dvpg) {
        DistributedVirtualSwitch dvs = VMwareHelper
                .getManagedEntity(dvpg.getServerConnection(), dvpg.getConfig().getDistributedVirtualSwitch());
        for (ManagedObjectReference lnk : dvs.getConfig().getUplinkPortgroup()) {
            if (lnk.get_value().equals(dvpg.getKey())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Casts the default port setting to the VMware DVS kind; a port group with any other setting
     * raises ClassCastException, which both callers catch and rethrow as CloudRuntimeException.
     */
    private static VmwareDistributedVirtualSwitchVlanSpec getDvsVlanSpec(DistributedVirtualPortgroup dvpg) {
        DVPortSetting ps = dvpg.getConfig().getDefaultPortConfig();
        VMwareDVSPortSetting vmps = (VMwareDVSPortSetting) ps;
        return vmps.getVlan();
    }

    /**
     * A trunk VLAN spec carries ranges rather than one id, and isDVPG uses this to leave such port
     * groups out of the import.
     */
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
     * A plain VLAN spec yields its id and a private VLAN spec yields its pvlan id. Any other kind,
     * such as a trunk, reaches the final throw. saveNetworks turns a value above 0 into an
     * L2VlanNetwork, so id 100 gives a VLAN network with vlan 100 and id 0 gives L2NoVlanNetwork.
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

        // isDVPG filters trunk port groups out, so port groups reaching saveNetworks normally take
        // one of the two branches above.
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
        // A port group without config is logged and ignored instead of failing the cluster scan.
        if (dvpg.getConfig() == null) {
            logger.warn("DVPG has no configure: " + dvpg.getName());
            return false;
        }

        if (isUpLink(dvpg)) {
            return false;
        }

        // A failure while reading the VLAN spec is not treated as 'not a DVPG': the
        // CloudRuntimeException from isTrunkVLan leaves the whole scan.
        return !isTrunkVLan(dvpg);
    }

    /**
     * True when at least one network passes isDVPG; a null array counts as none. A host with no
     * DVPG and no vSwitch is skipped in the scan.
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

    /**
     * Keys the cluster's qualifying port groups by their port group key, which saveNetworks later
     * stores as the L2 physical interface.
     */
    private static Map<String, DistributedVirtualPortgroup> getClusterDVPGs(ClusterComputeResource cluster) {
        Map<String, DistributedVirtualPortgroup> clusterDVPGs = new HashMap<String, DistributedVirtualPortgroup>();

        for (Network nt : cluster.getNetworks()) {
            if (isDVPG(nt)) {
                DistributedVirtualPortgroup dvpg = (DistributedVirtualPortgroup) nt;
                clusterDVPGs.put(dvpg.getKey(), dvpg);
            }
        }

        return clusterDVPGs;
    }

    /**
     * Returns every cluster whose port group map holds l2key. Example: key dvportgroup-10 present
     * under clusters A and C gives [A, C], in no fixed order since a HashSet collects them.
     */
    private String[] getL2Clusters(String l2key, Map<String, Map<String, DistributedVirtualPortgroup>> l2networks) {
        Set<String> clusters = new HashSet<String>();
        for (Map.Entry<String, Map<String, DistributedVirtualPortgroup>> entry : l2networks.entrySet()) {
            String clusterUuid = entry.getKey();
            Map<String, DistributedVirtualPortgroup> l2s = entry.getValue();
            for (Map.Entry<String, DistributedVirtualPortgroup> pg : l2s.entrySet()) {
                if (l2key.equals(pg.getKey())) {
                    clusters.add(clusterUuid);
                }
            }
        }
        return clusters.toArray(new String[0]);
    }

    /**
     * Several L2 records can share a physical interface; only the first whose vCenter tag equals
     * vcUuid belongs to this vCenter. Returns null when none does, which makes callers create one.
     */
    private L2NetworkVO getExistingL2Record(List<L2NetworkVO> l2vos, String vcUuid) {
        for (L2NetworkVO vo : l2vos) {
            if (VCenterTagHelper.getVCenterUuidFromL2Network(vo.getUuid()).equals(vcUuid)) {
                return vo;
            }
        }
        return null;
    }

    /**
     * Standard vSwitch port groups are tracked by name: the L2 is looked up by physical interface
     * equal to the port group name and attached to this cluster, then filtered to this vCenter by
     * tag. A missing L2 is created, VLAN or not, and tagged with the vCenter uuid and vSwitch
     * name. The cluster reference and one L3 with a placeholder IP range are then ensured, and
     * l3dict records the L3 under the cluster and the L2 name.
     */
    private void savePortGroupNetwork(String acntUuid, Map<String, Map<String, String>> l3dict,
                                      String clusterUuid, PortGroupInfo pgInfo, VCenterVO vcvo) {
        // find an existing l2 network of this vCenter attached to the cluster
        List<L2NetworkVO> l2vos = SQL.New("select l2vo from L2NetworkVO l2vo, L2NetworkClusterRefVO  refvo " +
                " where l2vo.physicalInterface = :interface " +
                " and l2vo.uuid = refvo.l2NetworkUuid " +
                " and refvo.clusterUuid = :uuid", L2NetworkVO.class)
                .param("interface", pgInfo.getName()).param("uuid", clusterUuid).list();
        // The join limits the search to L2s already attached to this cluster, so the same port
        // group name on another cluster gets its own L2 record.
        L2NetworkVO vo = getExistingL2Record(l2vos, vcvo.getUuid());
        if (vo == null) {
            // create new l2
            vo = new L2NetworkVO();
            vo.setUuid(Platform.getUuid());
            vo.setZoneUuid(vcvo.getZoneUuid());
            vo.setName(pgInfo.getName());
            vo.setPhysicalInterface(pgInfo.getName());
            vo.setDescription("imported from vCenter: " + vcvo.getUuid());
            vo.setAccountUuid(acntUuid);

            int vlanId = pgInfo.getVlanId();

            // As with DVPGs, only a VLAN id above 0 makes a VLAN network; 0 gives L2NoVlanNetwork.
            // The VLAN is read only when the record is created.
            if (vlanId > 0) {
                vo.setType("L2VlanNetwork");
                L2VlanNetworkVO vlanvo = new L2VlanNetworkVO(vo);
                vlanvo.setVlan(vlanId);
                dbf.persist(vlanvo);
            } else {
                vo.setType("L2NoVlanNetwork");
                dbf.persist(vo);
            }
            VCenterTagHelper.tagL2NetworkWithVCenterUuid(vo.getUuid(), vcvo.getUuid());
            VCenterTagHelper.tagL2VSwitch(vo.getUuid(), pgInfo.getSwitchName());
        }

        // Adds the cluster reference only when missing, so repeated syncs don't duplicate it.
        if (!Q.New(L2NetworkClusterRefVO.class)
                .eq(L2NetworkClusterRefVO_.clusterUuid, clusterUuid)
                .eq(L2NetworkClusterRefVO_.l2NetworkUuid, vo.getUuid()).isExists()) {
            L2NetworkClusterRefVO crvo = new L2NetworkClusterRefVO();
            crvo.setClusterUuid(clusterUuid);
            crvo.setL2NetworkUuid(vo.getUuid());
            dbf.persist(crvo);
        }

        // The L3 for an L2 is found by L2 uuid alone, taking one value; an existing L3 is reused
        // and only a missing one is created.
        String l3name = "L3-" + vo.getName();
        String l3uuid = Q.New(L3NetworkVO.class)
                .eq(L3NetworkAO_.l2NetworkUuid, vo.getUuid())
                .select(ResourceVO_.uuid).findValue();

        // l3dict is keyed by the L2 record's name; fixVmNicInfo looks NICs up by the port group
        // name read from each NIC backing.
        if (l3uuid != null) {
            buildL3Dict(l3dict, new String[]{clusterUuid}, vo.getName(), l3uuid);
        } else {
            L3NetworkVO l3vo = new L3NetworkVO();
            l3vo.setUuid(Platform.getUuid());
            l3vo.setL2NetworkUuid(vo.getUuid());
            l3vo.setName(l3name);
            l3vo.setDescription("imported from vCenter: " + vcvo.getDomainName());
            l3vo.setSystem(false);
            l3vo.setCategory(L3NetworkCategory.Private);
            l3vo.setZoneUuid(vcvo.getZoneUuid());
            l3vo.setState(L3NetworkState.Enabled);
            l3vo.setType("L3BasicNetwork");
            l3vo.setAccountUuid(acntUuid);
            l3vo.setIpVersion(IPv6Constants.IPv4);
            dbf.persist(l3vo);
            buildL3Dict(l3dict, new String[]{clusterUuid}, vo.getName(), l3vo.getUuid());

            NormalIpRangeVO ipvo = new NormalIpRangeVO();
            ipvo.setUuid(Platform.getUuid());
            ipvo.setL3NetworkUuid(l3vo.getUuid());
            ipvo.setName("dummy range for " + l3vo.getName());
            ipvo.setStartIp("169.254.0.2");
            ipvo.setEndIp("169.254.255.254");
            ipvo.setNetmask("255.255.0.0");
            ipvo.setGateway("169.254.0.1");
            ipvo.setAccountUuid(acntUuid);
            ipvo.setIpVersion(IPv6Constants.IPv4);
            dbf.persist(ipvo);
        }
    }

    /**
     * For each cluster-level vSwitch network: tags each of its hosts with the shared vSwitch
     * names, logs the port group count per vSwitch, then saves every port group through
     * savePortGroupNetwork, which also fills l3dict.
     */
    private void saveVSwitchNetworks(String acntUuid, Map<String, Map<String, String>> l3dict,
                                     List<VSwitchNetwork> vSwitchNetworks, VCenterVO vcvo) {
        logger.info("[vc] persistent vSwitch networks.");

        // create l2/l3 for every port group of every vswitch
        for (VSwitchNetwork vsn : vSwitchNetworks) {
            // The host tag lists the vSwitches common to the whole cluster, as buildVSwitchNetwork
            // computed them, not every vSwitch of the host.
            for (String hostUuid : vsn.getHostUuids()) {
                VCenterTagHelper.tagHostVSwitches(hostUuid, vsn.getVSwitchNames());
            }

            for (Map.Entry<String, List<PortGroupInfo>> entry : vsn.getPortGroups().entrySet()) {
                String vSwitchName = entry.getKey();
                List<PortGroupInfo> portgroups = entry.getValue();
                logger.info(String.format("[vc] vSwitch %s for cluster %s has %d networks", vSwitchName,
                        vsn.getClusterUuid(), portgroups.size()));
            }

            // Port groups of all vSwitches are flattened into one list; savePortGroupNetwork looks
            // L2s up by port group name only, so one name on two vSwitches of a cluster resolves
            // to the same L2.
            List<PortGroupInfo> pgInfoList = vsn.getPortGroups().values().stream()
                    .flatMap(Collection::stream).collect(Collectors.toList());
            for (PortGroupInfo pgInfo : pgInfoList) {
                savePortGroupNetwork(acntUuid, l3dict, vsn.getClusterUuid(), pgInfo, vcvo);
            }
        }
    }

    /**
     * Adds pGName to l3Uuid under each cluster, creating a cluster's inner map on first use.
     * Example: clusters [A, B] with ('pg1', L) gives {A: {pg1: L}, B: {pg1: L}}; a second call for
     * A with ('pg2', M) adds to A's map.
     */
    private void buildL3Dict(Map<String, Map<String, String>> l3dict, String[] clusters,
                             String pGName, String l3Uuid) {
        for (String clusterUuid : clusters) {
            if (l3dict.containsKey(clusterUuid)) {
                l3dict.get(clusterUuid).put(pGName, l3Uuid);
            } else {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(pGName, l3Uuid);
                l3dict.put(clusterUuid, map);
            }
        }
    }

    /**
     * Distributed port group version of savePortGroupNetwork: each key becomes or reuses an L2
     * whose physical interface is the key, gets cluster references for every cluster that sees it,
     * and gets one L3 with the placeholder range. Returns all keys handled, which
     * removeStaleNetworks later uses to keep these L2s.
     */
    private Set<String> saveNetworks(String acntUuid, Map<String, Map<String, String>> l3dict,
                                     Map<String, DistributedVirtualPortgroup> dvPGs,
                                     Map<String, Map<String, DistributedVirtualPortgroup>> l2networks, VCenterVO vcvo) {
        Set<String> dvpgKeys = new HashSet<String>();
        for (Map.Entry<String, DistributedVirtualPortgroup> entry : dvPGs.entrySet()) {
            String key = entry.getKey();
            DistributedVirtualPortgroup dvpg = entry.getValue();
            dvpgKeys.add(key);

            logger.trace(String.format("save network for port group %s", key));
            // we use physicalInterface to track a vCenter port group
            // here physicalInterface is globally unique is because it is key of
            // DistributedVirtualPortgroup
            List<L2NetworkVO> l2vos = Q.New(L2NetworkVO.class).eq(L2NetworkAO_.physicalInterface, key).list();
            // find the one that belongs to this vCenter
            L2NetworkVO vo = getExistingL2Record(l2vos, vcvo.getUuid());
            // A missing record is created and tagged with this vCenter's uuid; existing records
            // keep their name, type and VLAN.
            if (vo == null) {
                // create new l2
                vo = new L2NetworkVO();
                vo.setUuid(Platform.getUuid());
                vo.setZoneUuid(vcvo.getZoneUuid());
                vo.setName(dvpg.getName());
                vo.setPhysicalInterface(key);
                vo.setDescription("imported from vCenter: " + vcvo.getUuid());
                vo.setAccountUuid(acntUuid);

                // getVlanId throws for unexpected spec kinds; that exception leaves saveNetworks
                // and aborts the persist or sync.
                int vlanId = getVlanId(dvpg);

                if (vlanId > 0) {
                    vo.setType("L2VlanNetwork");
                    L2VlanNetworkVO vlanvo = new L2VlanNetworkVO(vo);
                    vlanvo.setVlan(vlanId);
                    dbf.persist(vlanvo);
                } else {
                    vo.setType("L2NoVlanNetwork");
                    dbf.persist(vo);
                }
                VCenterTagHelper.tagL2NetworkWithVCenterUuid(vo.getUuid(), vcvo.getUuid());
                logger.trace(String.format("port group %s is new network", key));
            }
            logger.trace(String.format("port group %s is existing network", key));

            // Cluster references are only added, never removed here; removeStaleNetworks drops the
            // references of deleted clusters.
            String[] clusters = getL2Clusters(key, l2networks);
            for (String clusterUuid : clusters) {
                if (!Q.New(L2NetworkClusterRefVO.class)
                        .eq(L2NetworkClusterRefVO_.clusterUuid, clusterUuid)
                        .eq(L2NetworkClusterRefVO_.l2NetworkUuid, vo.getUuid()).isExists()) {
                    L2NetworkClusterRefVO crvo = new L2NetworkClusterRefVO();
                    crvo.setClusterUuid(clusterUuid);
                    crvo.setL2NetworkUuid(vo.getUuid());
                    dbf.persist(crvo);
                }
            }

            String l3name = "L3-" + vo.getName();
            String l3uuid = Q.New(L3NetworkVO.class)
                    .eq(L3NetworkAO_.l2NetworkUuid, vo.getUuid())
                    .select(ResourceVO_.uuid).findValue();

            // The l3dict key is the L2 name, not the port group key, because NIC backings are
            // resolved to port group names in getNicVOs.
            if (l3uuid != null) {
                buildL3Dict(l3dict, clusters, vo.getName(), l3uuid);
            } else {
                logger.trace(String.format("create l3 for port group %s", key));
                L3NetworkVO l3vo = new L3NetworkVO();
                l3vo.setUuid(Platform.getUuid());
                l3vo.setL2NetworkUuid(vo.getUuid());
                l3vo.setName(l3name);
                l3vo.setDescription("imported from vCenter: " + vcvo.getDomainName());
                l3vo.setSystem(false);
                l3vo.setCategory(L3NetworkCategory.Private);
                l3vo.setZoneUuid(vcvo.getZoneUuid());
                l3vo.setState(L3NetworkState.Enabled);
                l3vo.setType("L3BasicNetwork");
                l3vo.setAccountUuid(acntUuid);
                l3vo.setIpVersion(IPv6Constants.IPv4);
                dbf.persist(l3vo);
                buildL3Dict(l3dict, clusters, vo.getName(), l3vo.getUuid());

                NormalIpRangeVO ipvo = new NormalIpRangeVO();
                ipvo.setUuid(Platform.getUuid());
                ipvo.setL3NetworkUuid(l3vo.getUuid());
                ipvo.setName("dummy range for " + l3vo.getName());
                ipvo.setStartIp("169.254.0.2");
                ipvo.setEndIp("169.254.255.254");
                ipvo.setNetmask("255.255.0.0");
                ipvo.setGateway("169.254.0.1");
                ipvo.setAccountUuid(acntUuid);
                ipvo.setIpVersion(IPv6Constants.IPv4);
                dbf.persist(ipvo);
            }
        }
        return dvpgKeys;
    }

    /**
     * Picks the management IP among the host's vmkernel NICs. Console vnics are used when present,
     * else the management candidates. With one NIC its IP is used; with more, the first that is
     * selected for management and answers the probe wins, else the first NIC. All other IPs go to
     * hostExtraIps under hostUuid. Example: A (management, no answer), B (management, answers), C
     * gives B with extras [A, C]. Any failure is wrapped in CloudRuntimeException, and the caller
     * then stores an empty IP.
     */
    private String getHostSystemManagementIp(HostSystem host, String hostUuid, Map<String, List<String>> hostExtraIps) {
        List<ESXINicInfo> nicInfos = new ArrayList<>();
        try {
            HostVirtualNic[] vnic = host.getConfig().getNetwork().getConsoleVnic();

            VirtualNicManagerNetConfig netConfig = host.getHostVirtualNicManager().queryNetConfig("management");

            // Without console vnics the candidate list of the management net config is used
            // instead.
            if (vnic == null) {
                vnic = netConfig.getCandidateVnic();
            }

            for (HostVirtualNic nic : vnic) {
                nicInfos.add(ESXINicInfo.valueOf(nic));
            }

            String[] managements = netConfig.getSelectedVnic();
            nicInfos.forEach(it -> {
                it.setManagement(Arrays.asList(managements).contains(it.getKey()));
                // Each vnic is probed on port 80 one after another in forEach, so the probe
                // timeouts add up for hosts with many vnics.
                it.setReachable(NetworkUtils.isHostReachable(it.getIp(), 80, 2000));
            });
            logger.debug(String.format("all vnics info on host[%s]:%s", host.getName(), nicInfos));

            // With zero vnics get(0) throws; the catch turns that into CloudRuntimeException, and
            // scanVCenterResource then records an empty management IP.
            if (nicInfos.size() <= 1) {
                return nicInfos.get(0).getIp();
            } else {
                List<String> ips = nicInfos.stream().map(ESXINicInfo::getIp).collect(Collectors.toList());
                // A vnic must be both selected for management and reachable; a selected but silent
                // vnic loses to the first NIC in list order.
                List<ESXINicInfo> fitIps = nicInfos.stream().filter(ESXINicInfo::isManagement).filter(ESXINicInfo::isReachable).collect(Collectors.toList());
                String ip;
                if (!fitIps.isEmpty()) {
                    ip = fitIps.get(0).getIp();
                } else {
                    ip = nicInfos.get(0).getIp();
                }

                // List.remove(Object) drops only the first equal entry, so if two vnics share the
                // chosen IP one copy stays among the extras.
                ips.remove(ip);
                if (ips.size() > 0) {
                    hostExtraIps.put(hostUuid, ips);
                }

                return ip;
            }

        } catch (Throwable ex) {
            String message = String.format("failed to get host IP for: %s", host.getName());
            throw new CloudRuntimeException(message, ex);
        }
    }

    /**
     * Builds primary and backup storage records for every datastore, reusing the uuids
     * of records that already exist for the same vCenter and datastore.
     */
    private void prepareStorageVOs(Map<String, Datastore> datastores, VCenterVO vcvo,
                                   Map<String, VCenterPrimaryStorageVO> psvos, List<PrimaryStorageCapacityVO> psCapVOs,
                                   Map<String, VCenterBackupStorageVO> bsvos, List<BackupStorageZoneRefVO> bsZoneRefs) {
        // Keyed by datastore managed-object value. Each datastore yields one backup storage, one
        // zone reference, one primary storage and one capacity row; the two storages share name,
        // URL and datastore value.
        for (Map.Entry<String, Datastore> entry : datastores.entrySet()) {
            Datastore ds = entry.getValue();
            String morval = entry.getKey();

            // reuse the uuid of an existing storage record for this datastore

            VCenterBackupStorageVO bsvo = new VCenterBackupStorageVO();
            String bsUuid = Q.New(VCenterBackupStorageVO.class)
                    .eq(VCenterBackupStorageVO_.vCenterUuid, vcvo.getUuid())
                    .eq(VCenterBackupStorageVO_.datastore, morval)
                    .select(ResourceVO_.uuid).findValue();
            // Looking the uuid up by vCenter and datastore keeps the same backup storage uuid
            // across syncs, which syncBackupStorage relies on to match rows.
            if (bsUuid != null) {
                bsvo.setUuid(bsUuid);
            } else {
                bsvo.setUuid(Platform.getUuid());
            }
            bsvo.setvCenterUuid(vcvo.getUuid());
            bsvo.setState(BackupStorageState.Enabled);
            bsvo.setStatus(BackupStorageStatus.Connected);
            bsvo.setName(ds.getName());
            bsvo.setUrl(ds.getSummary().getUrl());
            bsvo.setDatastore(morval);
            bsvo.setType("VCenter");
            bsvo.setAvailableCapacity(ds.getSummary().getFreeSpace());
            bsvo.setTotalCapacity(ds.getSummary().getCapacity());
            bsvos.put(morval, bsvo);
            // The zone reference is always a new object; syncBackupStorage persists it only for
            // newly seen datastores.
            BackupStorageZoneRefVO rvo = new BackupStorageZoneRefVO();
            rvo.setBackupStorageUuid(bsvo.getUuid());
            rvo.setZoneUuid(vcvo.getZoneUuid());
            bsZoneRefs.add(rvo);

            VCenterPrimaryStorageVO psvo = new VCenterPrimaryStorageVO();
            String psUuid = Q.New(VCenterPrimaryStorageVO.class)
                    .eq(VCenterPrimaryStorageVO_.vCenterUuid, vcvo.getUuid())
                    .eq(VCenterPrimaryStorageVO_.datastore, morval)
                    .select(ResourceVO_.uuid).findValue();
            if (psUuid != null) {
                psvo.setUuid(psUuid);
            } else {
                psvo.setUuid(Platform.getUuid());
            }
            psvo.setvCenterUuid(vcvo.getUuid());
            psvo.setState(PrimaryStorageState.Enabled);
            psvo.setStatus(PrimaryStorageStatus.Connected);
            psvo.setName(ds.getName());
            psvo.setUrl(ds.getSummary().getUrl());
            psvo.setDatastore(morval);
            psvo.setType("VCenter");
            psvo.setMountPath("VCenter");
            psvo.setZoneUuid(vcvo.getZoneUuid());
            psvos.put(morval, psvo);

            // The capacity row takes the primary storage uuid as its own; free space fills both
            // available values and capacity both totals.
            PrimaryStorageCapacityVO capvo = new PrimaryStorageCapacityVO();
            capvo.setUuid(psvo.getUuid());
            capvo.setAvailablePhysicalCapacity(ds.getSummary().getFreeSpace());
            capvo.setAvailableCapacity(ds.getSummary().getFreeSpace());
            capvo.setTotalPhysicalCapacity(ds.getSummary().getCapacity());
            capvo.setTotalCapacity(ds.getSummary().getCapacity());
            psCapVOs.add(capvo);
        }
    }

    /**
     * Inside a SQL batch: a stored NIC with the same MAC on the same VM is reused, only its
     * hypervisor type being set, and keeps its uuid, device id and driver. Otherwise a new NIC
     * gets idx as device id and internal name <network>.<idx>, for example 'VM Network.1', and its
     * driver type from the card type. The L3 network is assigned later in fixVmNicInfo.
     */
    private VmNicVO buildNicVO(VirtualEthernetCard virtualEthernetCard, final String vmUuid, final String networkName, final int idx, final String macAddr, final VirtualMachine vm) {
        return new SQLBatchWithReturn<VmNicVO>() {
            @Override
            protected VmNicVO scripts() {
                VmNicVO nicvo = q(VmNicVO.class)
                        .eq(VmNicVO_.mac, macAddr)
                        .eq(VmNicVO_.vmInstanceUuid, vmUuid)
                        .find();
                // Reusing by MAC and VM keeps NIC uuids stable across syncs, so syncVmNics can
                // tell existing NICs from new ones.
                if (nicvo != null) {
                    nicvo.setHypervisorType("ESX");
                    return nicvo;
                }

                nicvo = new VmNicVO();
                nicvo.setUuid(Platform.getUuid());
                nicvo.setVmInstanceUuid(vmUuid);
                nicvo.setMac(macAddr);
                nicvo.setDeviceId(idx);
                nicvo.setInternalName(String.format("%s.%d", networkName, idx));
                nicvo.setHypervisorType("ESX");
                nicvo.setIpVersion(IPv6Constants.IPv4);

                // Without a card the driver follows the image platform: the default paravirtual
                // driver when the platform uses paravirtualization, else the plain default.
                if (virtualEthernetCard == null) {
                    nicvo.setDriverType(VMwareHelper.getVmImagePlatform(vm).isParaVirtualization() ? nicManager.getDefaultPVNicDriver() : nicManager.getDefaultNicDriver());
                } else {
                    VirtualEthernetCardFactory factory = new VirtualEthernetCardFactory();
                    nicvo.setDriverType(factory.getDriverTypeByVirtualEthernetCardType(virtualEthernetCard));
                }

                nicvo.setType("VNIC");
                return nicvo;
            }
        }.execute();
    }

    /**
     * The guest's main address is returned only if it has no colon, so an IPv6 or missing address
     * gives null and no NIC is marked primary.
     */
    private static String getGuestPrimaryIpV4(VirtualMachine vm) {
        String ip = vm.getGuest().getIpAddress();
        if (ip != null && !ip.contains(":")) {
            return ip;
        }

        return null;
    }

    /**
     * Resolves a distributed port group key to its name through vCenter.
     */
    private static String getDvpgName(VirtualMachine vm, String pgKey) {
        try {
            ManagedEntity nw = VMwareHelper.getDVPG(vm.getServerConnection(), pgKey);
            return nw.getName();
        } catch (Throwable e) {
            logger.warn(String.format("[vc] virtual machine %s has an invalid portgroup: %s",
                    vm.getName(), pgKey));
            // The fallback name '<vm>-<key>' matches no l3dict entry, so such a NIC gets no L3 and
            // fixVmNicInfo drops it.
            return String.format("%s-%s", vm.getName(), pgKey);
        }
    }

    /**
     * Maps each guest MAC to one IPv4 address. Addresses with a colon (IPv6) and link-local
     * 169.254 addresses are dropped. Example: [an IPv6 address, a 169.254 address, address A,
     * address B] keeps A. putIfAbsent keeps the first entry if a MAC is listed twice. A guest
     * without reported NICs gives an empty map.
     */
    private static Map<String, String> getVmNicMacIpMap(VirtualMachine vm) {
        Map<String, String> res = new HashMap<>();
        GuestNicInfo[] nicInfoList = vm.getGuest().getNet();
        if (nicInfoList != null) {
            Arrays.stream(nicInfoList).forEach(info -> {
                String[] ips = info.ipAddress;
                if (ips != null) {
                    // Filtering first means a NIC with only IPv6 and link-local addresses gets no
                    // entry instead of a useless one.
                    ips = Arrays.stream(ips)
                            .filter(ip -> !ip.contains(":") && !ip.startsWith("169.254"))
                            .toArray(String[]::new);
                    if (ips.length > 0) {
                        // only the first ipv4 address of a nic is kept
                        res.putIfAbsent(info.macAddress, ips[0]);
                    }
                }
            });
        }

        return res;
    }

    /**
     * Walks the VM's ethernet cards in device order. Cards without a MAC, or whose backing is
     * neither a distributed port nor a standard network, are skipped. Each kept card becomes a NIC
     * record keyed by its port group name, with the guest IP for its MAC when known. The NIC whose
     * IP equals the guest's main IPv4 becomes the primary NIC.
     */
    private VmNicsResult getNicVOs(final String vmUuid, VirtualMachine vm) {
        VmNicsResult res = new VmNicsResult();
        Map<String, VmNicVO> vos = new LinkedHashMap<>(); // Map<l2 name, nic>
        res.setNics(vos);
        String primaryIpV4 = getGuestPrimaryIpV4(vm);

        Map<String, String> macIpMap = getVmNicMacIpMap(vm);

        // idx counts only kept cards, so device ids run 0, 1, 2 without gaps even when skipped
        // cards sit between them.
        int idx = 0;
        for (VirtualDevice dev : vm.getConfig().getHardware().getDevice()) {
            if (!(dev instanceof VirtualEthernetCard)) {
                continue;
            }

            VirtualEthernetCard vmxNet = (VirtualEthernetCard) dev;
            String mac = vmxNet.getMacAddress();
            if (StringUtils.isEmpty(mac)) {
                logger.warn(String.format("[vc] vm[%s]'s nic [id: %s] has no mac address",
                        vm.getName(), vmxNet.getExternalId()));
                continue;
            }

            String ip = macIpMap.get(mac);
            String l2Name = null;
            // A distributed port backing stores only a port group key, which needs a vCenter
            // lookup to become the name used in l3dict; a standard backing already carries the
            // network name.
            if (dev.getBacking() instanceof VirtualEthernetCardDistributedVirtualPortBackingInfo) {
                VirtualEthernetCardDistributedVirtualPortBackingInfo back = (VirtualEthernetCardDistributedVirtualPortBackingInfo) dev.getBacking();
                l2Name = getDvpgName(vm, back.getPort().getPortgroupKey());
            } else if (dev.getBacking() instanceof VirtualEthernetCardNetworkBackingInfo) {
                VirtualEthernetCardNetworkBackingInfo back = (VirtualEthernetCardNetworkBackingInfo) dev.getBacking();
                l2Name = back.getDeviceName();
            }

            // Other backing kinds leave l2Name null and the card is left out with a trace log.
            if (l2Name == null) {
                logger.trace(String.format("[vc] vm[%s]'s nic [id: %s] has no device name",
                        vm.getName(), vmxNet.getExternalId()));
                continue;
            }

            // Post-increment: the first kept card gets device id 0 and the counter moves on only
            // after a NIC is built.
            VmNicVO nicvo = buildNicVO(vmxNet, vmUuid, l2Name, idx++, mac, vm);
            if (StringUtils.isNotEmpty(ip)) {
                nicvo.setIp(ip);
                // Only a NIC with a known guest IP can be primary; the match is on the text of the
                // address.
                if (StringUtils.equals(ip, primaryIpV4)) {
                    res.setPrimaryNicUuid(nicvo.getUuid());
                }
            }

            vos.put(l2Name, nicvo);
        }

        return res;
    }

    /**
     * Gives each NIC the L3 that l3dict holds for its VM's cluster and port group name; NICs
     * without one are left out. NICs are deduplicated by MAC within this scan through macTbl under
     * the configured strategy. The VM's default L3 comes from its first NIC that found an L3, and
     * is overwritten by the primary NIC's L3. Returns all VMs and the kept NICs whose VM is among
     * them.
     */
    private NicVmFilteredResult fixVmNicInfo(
            Map<String, Map<String, String>> l3dict,
            List<VmInstanceVO> vms,
            Map<String, VmNicsResult> vmNics) {

        Map<String, VmNicVO> macTbl = new HashMap<>();
        Map<String, VmInstanceVO> vmvos = new HashMap<>();
        Map<String, VmNicVO> nicRes = new HashMap<>();
        Map<String, VmInstanceVO> vmRes = new HashMap<>();
        for (VmInstanceVO vmvo : vms) {
            vmvos.put(vmvo.getUuid(), vmvo);
            vmRes.put(vmvo.getUuid(), vmvo);
        }

        for (Map.Entry<String, VmNicsResult> entry : vmNics.entrySet()) {
            String vmUuid = entry.getKey();
            int cnt = 0;
            VmNicsResult nics = entry.getValue();
            String primaryNicUuid = nics.getPrimaryNicUuid();
            for (Map.Entry<String, VmNicVO> vmnic : nics.getNics().entrySet()) {
                String l2name = vmnic.getKey();
                VmNicVO nicvo = vmnic.getValue();
                // l3dict is per cluster, so the same port group name can map to different L3s in
                // different clusters.
                Map<String, String> pgL3Dict = l3dict.getOrDefault(vmvos.get(vmUuid).getClusterUuid(), null);
                String l3uuid = pgL3Dict != null ? pgL3Dict.get(l2name) : null;
                if (l3uuid == null) {
                    logger.warn(String.format("[vc] l2network[%s] has no corresponding L3", l2name));
                    continue;
                }

                nicvo.setL3NetworkUuid(l3uuid);

                // The first NIC seen with a MAC owns it in macTbl; any later NIC with that MAC
                // goes to handleMacConflicting, which may keep it or throw.
                if (!macTbl.containsKey(nicvo.getMac())) {
                    macTbl.put(nicvo.getMac(), nicvo);
                    nicRes.put(nicvo.getUuid(), nicvo);
                } else {
                    VmInstanceVO vm1 = vmvos.get(vmUuid);
                    VmInstanceVO vm2 = vmvos.get(macTbl.get(nicvo.getMac()).getVmInstanceUuid());
                    VmNicVO nicvo2 = macTbl.get(nicvo.getMac());
                    handleMacConflicting(nicRes, vmRes, vm1, vm2, nicvo, nicvo2);
                }

                // cnt grows only for NICs that got an L3. Example: NICs pgA (L3 a) then pgB (L3 b,
                // primary): pgA sets a at cnt 0, pgB overwrites with b. If the primary NIC comes
                // first, the second NIC neither matches cnt 0 nor is primary, so the default
                // stays.
                if (cnt == 0 || (primaryNicUuid != null && primaryNicUuid.equals(nicvo.getUuid()))) {
                    vmRes.computeIfPresent(vmUuid, (key, vmvo) -> {
                        vmvo.setDefaultL3NetworkUuid(nicvo.getL3NetworkUuid());
                        return vmvo;
                    });
                }
                cnt++;
            }
        }

        NicVmFilteredResult res = new NicVmFilteredResult();
        res.setVms(new ArrayList<>(vmRes.values()));
        // A NIC with no VM uuid passes; otherwise its VM must still be in vmRes.
        res.setVmNics(nicRes.values().stream()
                .filter(nic -> nic.getVmInstanceUuid() == null || vmRes.containsKey(nic.getVmInstanceUuid()))
                .collect(Collectors.toList()));
        return res;
    }

    /**
     * Reads the MAC conflict strategy each call. 'ignore' also keeps the second NIC, so both NICs
     * with the same MAC go on; 'strict' throws and aborts the whole persist or sync; any other
     * value throws CloudRuntimeException naming the value.
     */
    private void handleMacConflicting(
            Map<String, VmNicVO> nicRes,
            Map<String, VmInstanceVO> vmRes,
            VmInstanceVO nVm, VmInstanceVO eVm,
            VmNicVO nNic, VmNicVO eNic) {

        String s;
        switch ((s = VCenterGlobalConfig.VCENTER_MAC_CONFLICT_STRATEGY.value())) {
            // The new NIC is added next to the first holder of the MAC; nothing is removed.
            case "ignore":
                nicRes.put(nNic.getUuid(), nNic);
                return;
            // macConflictStrictHandler always throws, so the return after it is never reached.
            case "strict":
                macConflictStrictHandler(nicRes, vmRes, nVm, eVm, nNic, eNic);
                return;
            // An unknown setting stops the import instead of choosing a strategy silently.
            default:
                throw new CloudRuntimeException("Unexpected vNic mac conflicting handle strategy: "
                        + VCenterGlobalConfig.VCENTER_MAC_CONFLICT_STRATEGY.value());
        }
    }

    private void macConflictIgnoreHandler(
            Map<String, VmNicVO> nicRes,
            Map<String, VmInstanceVO> vmRes,
            VmInstanceVO nVm, VmInstanceVO eVm,
            VmNicVO nNic, VmNicVO eNic) {
        nicRes.remove(eNic.getUuid());
        vmRes.remove(nVm.getUuid());
        vmRes.remove(eVm.getUuid());
        logger.info(String.format("A vNic[uuid: %s] on the VM[uuid: %s, name: %s] and a vNic[uuid: %s] on " +
                        "the VM[uuid: %s, name: %s] have the same mac address[%s]. " +
                        "Both of them are ignored since the mac conflicting strategy is: %s",
                nNic.getUuid(), nVm.getUuid(), nVm.getName(),
                eNic.getUuid(), eVm.getUuid(), eVm.getName(),
                nNic.getMac(), "ignore"));
    }

    /**
     * Always throws OperationFailureException naming the shared MAC and both VMs by uuid and name;
     * the thrown error rolls the add flow back through cleanVCenterResource, and a sync fails.
     */
    private void macConflictStrictHandler(
            Map<String, VmNicVO> nicRes,
            Map<String, VmInstanceVO> vmRes,
            VmInstanceVO nVm, VmInstanceVO eVm,
            VmNicVO nNic, VmNicVO eNic) {
        ErrorCode info = Platform.operr("Duplicated mac address[%s] on VM[uuid: %s, name: %s] and VM[uuid: %s, name: %s], " +
                        "and current mac address conflicting strategy is: %s.",
                nNic.getMac(), nVm.getUuid(), nVm.getName(),
                eVm.getUuid(), eVm.getName(),
                "strict");
        throw new OperationFailureException(info);
    }

    /**
     * Builds one line of the strict collision report. vmUuid is the stored VM already holding the
     * MAC; the scanned NIC with that MAC is looked up, then its VM, to add a name. Example:
     * 'VM[name: web, mac: M] collides with VM[uuid: U]'. Without a scanned NIC or VM the plain
     * 'MAC[M] collision with VM[uuid: U]' form is returned.
     */
    private String getCollisionMsg(String vmUuid, String macAddr, Collection<VmNicVO> nics, List<VmInstanceVO> vms) {
        String msg = String.format("MAC[%s] collision with VM[uuid: %s]", macAddr, vmUuid);
        Optional<VmNicVO> nicvo = nics.stream().filter(n -> n.getMac().equals(macAddr)).findFirst();
        if (!nicvo.isPresent()) {
            return msg;
        }

        Optional<VmInstanceVO> vmvo = vms.stream()
                .filter(v -> v.getUuid().equals(nicvo.get().getVmInstanceUuid()))
                .findFirst();
        if (!vmvo.isPresent()) {
            return msg;
        }

        return String.format("VM[name: %s, mac: %s] collides with VM[uuid: %s]",
                vmvo.get().getName(), macAddr, vmUuid);
    }

    /**
     * Checks new NICs against ESX NICs already stored in the database, unlike fixVmNicInfo, which
     * compares NICs within one scan. An empty list, or no stored match, returns both lists
     * untouched; otherwise the configured strategy decides.
     */
    private NicVmFilteredResult checkMacCollision(List<VmNicVO> nics, List<VmInstanceVO> vms) {
        NicVmFilteredResult result = new NicVmFilteredResult();
        if (nics.isEmpty()) {
            result.setVmNics(nics);
            result.setVms(vms);
            return result;
        }

        List<String> macs = nics.stream().map(VmNicVO::getMac).collect(Collectors.toList());
        // Each tuple is (stored VM uuid, MAC) for a stored ESX NIC sharing a MAC with a new NIC;
        // macCollisionStrictHandler reads the fields in that order.
        List<Tuple> tuples = Q.New(VmNicVO.class)
                .select(VmNicVO_.vmInstanceUuid, VmNicVO_.mac)
                .eq(VmNicVO_.hypervisorType, "ESX")
                .in(VmNicVO_.mac, macs)
                .listTuple();

        if (tuples.isEmpty()) {
            result.setVmNics(nics);
            result.setVms(vms);
            return result;
        }

        handleMacCollision(nics, vms, tuples, result);
        return result;
    }

    /**
     * 'ignore' keeps every VM and NIC although stored NICs share their MACs; 'strict' throws a
     * report of every collision; other values throw CloudRuntimeException.
     */
    private void handleMacCollision(List<VmNicVO> nics, List<VmInstanceVO> vms, List<Tuple> tuples, NicVmFilteredResult result) {
        String s;
        switch ((s = VCenterGlobalConfig.VCENTER_MAC_CONFLICT_STRATEGY.value())) {
            case "ignore":
                result.setVms(vms);
                result.setVmNics(nics);
                return;
            case "strict":
                macCollisionStrictHandler(nics, vms, tuples, result);
                return;
            default:
                throw new CloudRuntimeException("Unexpected vNic mac conflicting handle strategy: "
                        + VCenterGlobalConfig.VCENTER_MAC_CONFLICT_STRATEGY.value());
        }
    }

    private void macCollisionIgnoreHandler(List<VmNicVO> nics, List<VmInstanceVO> vms, List<Tuple> tuples, NicVmFilteredResult result) {
        Set<String> existVms = new HashSet<>();
        Set<String> existMacs = new HashSet<>();
        for (Tuple t : tuples) {
            existVms.add(t.get(0, String.class));
            existMacs.add(t.get(1, String.class));
        }

        logger.info(String.format("Some VMs[uuids: %s] are ignored because they have one or more nic(s) with duplicated " +
                "mac address(es) [mac: %s] with existed nics, and the mac conflicting strategy is: %s",
                StringUtils.join(existVms, ','),
                StringUtils.join(existMacs, ','),
                "ignore"));
        result.setVmNics(nics.stream().filter(nic -> !existMacs.contains(nic.getMac())).collect(Collectors.toList()));
        result.setVms(vms.stream().filter(vm -> !existVms.contains(vm.getUuid())).collect(Collectors.toList()));
    }

    /**
     * Lists every colliding tuple in one error. Example with two: 'Detected 2 MAC address
     * conflict, ...' then one '=> ...' line each from getCollisionMsg. Always throws, so no result
     * is set.
     */
    private void macCollisionStrictHandler(List<VmNicVO> nics, List<VmInstanceVO> vms, List<Tuple> tuples, NicVmFilteredResult result) {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("Detected %d MAC address conflict, current mac address conflicting strategy is: %s, ",
                tuples.size(), "strict"));
        for (Tuple t : tuples) {
            String s = getCollisionMsg((String) t.get(0), (String) t.get(1), nics, vms);
            sb.append("\n=> ").append(s);
        }

        throw new OperationFailureException(Platform.operr(sb.toString()));
    }

    /**
     * Reuses the stored pool row for the same cluster and managed-object value, or a new row. The
     * uuid is the one stored on the vCenter pool under key 'zs.rp.uuid'; when absent a new uuid is
     * made and written to vCenter, so later scans find the same uuid. CPU and memory shares,
     * limits and reservations are converted by VMwareHelper.
     */
    private VCenterResourcePoolVO getVCenterResourcePool(ResourcePool rp, String vCenterClusterUuid, String parentUuid) {
        VCenterResourcePoolVO vo = Q.New(VCenterResourcePoolVO.class)
                .eq(VCenterResourcePoolVO_.vCenterClusterUuid, vCenterClusterUuid)
                .eq(VCenterResourcePoolVO_.morVal, rp.getMOR().val).find();
        if (vo == null) {
            vo = new VCenterResourcePoolVO();
        }

        ResourceConfigSpec spec = rp.getConfig();
        ResourceAllocationInfo cpu = spec.getCpuAllocation();
        ResourceAllocationInfo memory = spec.getMemoryAllocation();

        // The uuid from vCenter always wins, even over the uuid of the row found above.
        String uuid = VMwareHelper.getZstackUuidFromManagedEntity(rp, "zs.rp.uuid");
        if (uuid == null) {
            uuid = Platform.getUuid();
            VMwareHelper.setZstackUuidToManagedEntity(rp, "zs.rp.uuid", uuid);
        }

        vo.setUuid(uuid);
        vo.setMorVal(rp.getMOR().val);
        vo.setName(rp.getName());
        vo.setvCenterClusterUuid(vCenterClusterUuid);
        vo.setParentUuid(parentUuid);

        vo.setCPULevel(cpu.shares.level.toString());
        vo.setCPUShares(cpu.shares.shares);
        vo.setCPULimit(VMwareHelper.vCenterResourcePoolCpuUnitToZStack(cpu.limit));
        vo.setCPUReservation(VMwareHelper.vCenterResourcePoolCpuUnitToZStack(cpu.reservation));
        // Overhead limits are optional in the allocation info and are set only when present, so a
        // stored value stays when vCenter reports none.
        if (cpu.overheadLimit != null) {
            vo.setCPUOverheadLimit(VMwareHelper.vCenterResourcePoolCpuUnitToZStack(cpu.overheadLimit));
        }

        vo.setMemoryLevel(memory.shares.level.toString());
        vo.setMemoryShares(memory.shares.shares);
        vo.setMemoryLimit(VMwareHelper.vCenterResourcePoolMemoryUnitToZStack(memory.limit));
        vo.setMemoryReservation(VMwareHelper.vCenterResourcePoolMemoryUnitToZStack(memory.reservation));
        if (memory.overheadLimit != null) {
            vo.setMemoryOverheadLimit(VMwareHelper.vCenterResourcePoolMemoryUnitToZStack(memory.overheadLimit));
        }

        return vo;
    }

    /**
     * Usage row linking a child pool to its parent pool, reused by the pair (parent, child) so its
     * uuid stays stable across syncs.
     */
    private VCenterResourcePoolUsageVO getVCenterResourcePoolUsage(String parentUuid, VCenterResourcePoolVO child) {
        VCenterResourcePoolUsageVO vo = Q.New(VCenterResourcePoolUsageVO.class)
                .eq(VCenterResourcePoolUsageVO_.vCenterResourcePoolUuid, parentUuid)
                .eq(VCenterResourcePoolUsageVO_.resourceUuid, child.getUuid())
                .find();

        if (vo == null) {
            vo = new VCenterResourcePoolUsageVO();
            vo.setUuid(Platform.getUuid());
        }
        vo.setvCenterResourcePoolUuid(parentUuid);
        vo.setResourceUuid(child.getUuid());
        vo.setResourceType(VCenterResourcePoolVO.class.getSimpleName());
        vo.setResourceName(child.getName());

        return vo;
    }

    /**
     * Depth-first: the pool comes before its children, and every pool with a parent adds a usage
     * row. Example: A with child B, and B with child C, gives [A, B, C] with usages (A to B) and
     * (B to C). If listing children throws, what was gathered so far is returned, cutting the
     * subtree off at that point.
     */
    private List<VCenterResourcePoolVO> scanResourcePool(ResourcePool rp, String vCenterClusterUuid, String parentUuid, List<VCenterResourcePoolUsageVO> usages) {
        List<VCenterResourcePoolVO> res = new ArrayList<>();
        VCenterResourcePoolVO vo = getVCenterResourcePool(rp, vCenterClusterUuid, parentUuid);
        if (parentUuid != null) {
            VCenterResourcePoolUsageVO usage = getVCenterResourcePoolUsage(parentUuid, vo);
            usages.add(usage);
        }
        res.add(vo);

        // A failure listing children is not logged; the pools already gathered still count for the
        // scan.
        try {
            for (ResourcePool item : rp.getResourcePools()) {
                res.addAll(scanResourcePool(item, vCenterClusterUuid, vo.getUuid(), usages));
            }
        } catch (Exception e) {
            return res;
        }

        return res;
    }

    /**
     * Usage row linking a VM to its pool, reused by the pair (pool, VM).
     */
    private VCenterResourcePoolUsageVO getVCenterResourcePoolUsage(VCenterResourcePoolVO rp, VmInstanceVO ivo) {
        VCenterResourcePoolUsageVO vo = Q.New(VCenterResourcePoolUsageVO.class)
                .eq(VCenterResourcePoolUsageVO_.vCenterResourcePoolUuid, rp.getUuid())
                .eq(VCenterResourcePoolUsageVO_.resourceUuid, ivo.getUuid())
                .find();

        if (vo == null) {
            vo = new VCenterResourcePoolUsageVO();
            vo.setUuid(Platform.getUuid());
        }

        vo.setvCenterResourcePoolUuid(rp.getUuid());
        vo.setResourceUuid(ivo.getUuid());
        vo.setResourceType(VmInstanceVO.class.getSimpleName());
        vo.setResourceName(ivo.getName());

        return vo;
    }

    /**
     * Finds the scanned pool whose managed-object value equals the VM's pool. Returns null when
     * reading the pool throws, or when the VM sits in a pool not in the list, such as the
     * cluster's root pool, which the scan never records.
     */
    private VCenterResourcePoolUsageVO getVCenterResourcePoolUsage(List<VCenterResourcePoolVO> resourcePools, VirtualMachine vm, VmInstanceVO ivo) {
        ResourcePool vmVp;
        try {
            vmVp = vm.getResourcePool();
        } catch (Exception e) {
            return null;
        }
        VCenterResourcePoolVO vo = null;
        for (VCenterResourcePoolVO rp : resourcePools) {
            if (rp.getMorVal().equals(vmVp.getMOR().val)) {
                vo = rp;
                break;
            }
        }

        // No matching pool means no usage row for this VM.
        if (vo == null) {
            return null;
        }

        return getVCenterResourcePoolUsage(vo, ivo);
    }

    /**
     * Read pass over one vCenter: storages first, then for each datacenter each cluster directly
     * under its host folder with its resource pools, datastore references, distributed port groups
     * and hosts. For each qualified host it gathers capacity, time, vSwitches and VMs with
     * volumes, NICs and pool usage; templates become images. Ids already stored are reused by
     * managed-object value. Nothing is written to the database except sequence numbers, but uuids
     * may be written to vCenter objects.
     */
    private ResourceScanResult scanVCenterResource(ServiceInstance si, VCenterVO vcvo, List<String> vcvms) throws RemoteException {
        List<Datacenter> dataCenters = VMwareHelper.getVmwareHelper().getDataCenters(si);
        List<VCenterDatacenterVO> dcs = new ArrayList<>();
        List<VCenterClusterVO> cvos = new ArrayList<>();
        List<ESXHostVO> hvos = new ArrayList<>();
        List<HostCapacityVO> hcvos = new ArrayList<>();
        List<VmInstanceVO> vms = new ArrayList<>();
        List<VolumeVO> volvos = new ArrayList<>();
        List<ImageVO> templates = new ArrayList<>();
        List<VSwitchNetwork> vSwitchNetworks = new ArrayList<>();
        List<VCenterResourcePoolVO> resourcePools = new ArrayList<>();
        List<VCenterResourcePoolUsageVO> resourcePoolUsages = new ArrayList<>();

        List<ImageBackupStorageRefVO> imageRefs = new ArrayList<>();

        /* ClusterUuid -> PrimaryStorageUuid */
        List<PrimaryStorageClusterRefVO> psClusterRefs = new ArrayList<>();

        /* HostUuid -> extra IPs */
        Map<String, List<String>> hostExtraIps = new HashMap<>();

        /* HostUuid -> HostTime */
        Map<String, Date> hostTime = new HashMap<>();

        /* VmUuid -> [nics] */
        Map<String, VmNicsResult> vmNics = new HashMap<>();

        /* dvPg Key -> DistributedVirtualPortgroup */
        Map<String, DistributedVirtualPortgroup> dvPGs = new HashMap<>();

        /* ClusterUuid -> (dvPg Key -> DistributedVirtualPortgroup)  */
        Map<String, Map<String, DistributedVirtualPortgroup>> l2networks = new HashMap<>();

        Map<String, Datastore> stores = VMwareHelper.getVmwareHelper().listDataStores(si);
        Map<String, VCenterPrimaryStorageVO> psvos = new HashMap<>();
        List<PrimaryStorageCapacityVO> psCapVOs = new ArrayList<>();

        Map<String, VCenterBackupStorageVO> bsvos = new HashMap<>();
        List<BackupStorageZoneRefVO> bsZoneRefs = new ArrayList<>();
        // Storages are built before anything else because disks, templates and cluster references
        // look their storage up in psvos and bsvos by datastore value.
        prepareStorageVOs(stores, vcvo, psvos, psCapVOs, bsvos, bsZoneRefs);
        for (Datacenter dc : dataCenters) {
            VCenterDatacenterVO datacenterVO = new VCenterDatacenterVO();
            // The datacenter uuid is kept across syncs by matching vCenter and managed-object
            // value.
            String dataCenterUuid = Q.New(VCenterDatacenterVO.class)
                    .select(ResourceVO_.uuid)
                    .eq(VCenterDatacenterVO_.vCenterUuid, vcvo.getUuid())
                    .eq(VCenterDatacenterVO_.morval, dc.getMOR().getVal())
                    .findValue();

            datacenterVO.setName(dc.getName());
            datacenterVO.setMorval(dc.getMOR().getVal());
            datacenterVO.setvCenterUuid(vcvo.getUuid());

            if (dataCenterUuid != null) {
                datacenterVO.setUuid(dataCenterUuid);
            } else {
                datacenterVO.setUuid(Platform.getUuid());
            }
            dcs.add(datacenterVO);
            // Only clusters that are direct children of the host folder are scanned; standalone
            // hosts and clusters inside subfolders are not.
            List<ClusterComputeResource> clusterComputeResources = Arrays.stream(dc.getHostFolder().getChildEntity())
                    .filter(v -> v instanceof ClusterComputeResource)
                    .map(v -> ((ClusterComputeResource) v)).collect(Collectors.toList());
            for (ClusterComputeResource res : clusterComputeResources) {
                VCenterClusterVO cvo = new VCenterClusterVO();
                cvo.setMorval(res.getMOR().getVal());
                cvo.setvCenterUuid(vcvo.getUuid());
                cvo.setDataCenterUuid(datacenterVO.getUuid());
                cvo.setZoneUuid(vcvo.getZoneUuid());
                String clusterUuid = Q.New(VCenterClusterVO.class)
                        .eq(VCenterClusterVO_.vCenterUuid, vcvo.getUuid())
                        .eq(VCenterClusterVO_.morval, cvo.getMorval())
                        .select(ResourceVO_.uuid).findValue();
                if (clusterUuid != null) {
                    cvo.setUuid(clusterUuid);
                } else {
                    cvo.setUuid(Platform.getUuid());
                }

                cvo.setName(res.getName());
                cvo.setDescription("from VCenter " + vcvo.getUuid());
                cvo.setHypervisorType("ESX");
                cvo.setType("vmware");
                cvo.setState(ClusterState.Enabled);

                // The root pool of the cluster is not recorded; its child pools become top-level
                // pools with a null parent.
                ResourcePool rootRp = res.getResourcePool();
                for (ResourcePool rp : rootRp.getResourcePools()) {
                    List<VCenterResourcePoolVO> rps = scanResourcePool(rp, cvo.getUuid(), null, resourcePoolUsages);
                    resourcePools.addAll(rps);
                }
                logger.debug(String.format("[vc] scanResourcePool for cluster[%s]", res.getName()));

                // References link the cluster to the primary storage of each datastore it mounts.
                psClusterRefs.addAll(buildPsClusterRef(res.getDatastores(), cvo.getUuid(), psvos));

                /* [L2 networks] */
                Map<String, DistributedVirtualPortgroup> clusterDVPGs = getClusterDVPGs(res);
                // l2networks keeps per-cluster membership for getL2Clusters, while dvPGs merges
                // all clusters by key, so a port group seen by several clusters appears once
                // there.
                l2networks.put(cvo.getUuid(), clusterDVPGs);
                for (Map.Entry<String, DistributedVirtualPortgroup> entry : clusterDVPGs.entrySet()) {
                    dvPGs.put(entry.getKey(), entry.getValue());
                }

                /* [L2 VSwitch networks] */
                Map<String, Collection<VSwitchInfo>> hostVSwitchDict = new HashMap<>(); /* hostUuid -> vswitches */

                /* [Hosts] */
                boolean hasUnqualifiedHost = false;
                // A host with neither a distributed port group nor a vSwitch is skipped with its
                // VMs, and marks the cluster so no vSwitch network is built for it.
                for (HostSystem host : res.getHosts()) {
                    boolean hostHasDVPG = networksHaveDVPG(host.getNetworks());
                    List<VSwitchInfo> vswitches = new ArrayList<>(VMwareHelper.getVmwareHelper()
                            .listHostVMNetworkVSwitches(host.getServerConnection(), host.getMOR().getVal(), host).values());
                    logger.debug(String.format("[vc] get virtual switches for host[%s]", host.getName()));

                    // Any one skipped host keeps the whole cluster out of vSwitch networks, as
                    // every host must share the vSwitch for it to count.
                    if (!hostHasDVPG && vswitches.isEmpty()) {
                        /*
                         * NOTE:
                         * The host has neither a distributed port group nor a vSwitch.
                         * Skip this host and don't build the vSwitch network of this cluster.
                         * */
                        hasUnqualifiedHost = true;
                        logger.warn("[vc] no qualified VM networks found for host: " + host.getName());
                        continue;
                    }

                    /* [Host] */
                    ESXHostVO hvo = new ESXHostVO();
                    hvo.setvCenterUuid(cvo.getvCenterUuid());
                    hvo.setMorval(host.getMOR().getVal());
                    hvo.setEsxiVersion(VMwareHelper.getESXIVersion(host));

                    // The host uuid is kept across syncs by vCenter and managed-object value;
                    // syncEsxHosts and updateHostCluster match by that uuid.
                    String hostUuid = Q.New(ESXHostVO.class)
                            .eq(ESXHostVO_.vCenterUuid, vcvo.getUuid())
                            .eq(ESXHostVO_.morval, hvo.getMorval())
                            .select(ResourceVO_.uuid).findValue();
                    if (hostUuid != null) {
                        hvo.setUuid(hostUuid);
                    } else {
                        hvo.setUuid(Platform.getUuid());
                    }
                    hvo.setName(host.getName());
                    hvo.setDescription(String.format("from VCenter (%s)", vcvo.getUuid()));
                    hvo.setClusterUuid(cvo.getUuid());
                    hvo.setHypervisorType("ESX");
                    hvo.setZoneUuid(vcvo.getZoneUuid());
                    hvo.setArchitecture(ImageArchitecture.x86_64.toString());
                    hvo.setState(HostState.Enabled);
                    // Status reflects vCenter's view of the host's connection at scan time.
                    if (VMwareHelper.getVmwareHelper().isHostConnected(host)) {
                        hvo.setStatus(HostStatus.Connected);
                    } else {
                        hvo.setStatus(HostStatus.Disconnected);
                    }
                    // A failed IP lookup stores an empty management IP instead of dropping the
                    // host.
                    try {
                        hvo.setManagementIp(getHostSystemManagementIp(host, hvo.getUuid(), hostExtraIps));
                    } catch (Exception e) {
                        hvo.setManagementIp("");
                    }

                    /* [Host Capacity and Time] */
                    HostCapacityVO hcvo = getHostCapacity(host);
                    // The capacity row takes the host uuid as its own.
                    hcvo.setUuid(hvo.getUuid());
                    hcvos.add(hcvo);
                    // Time is read only from connected hosts; checkVcenterHostTime later compares
                    // it with the local clock.
                    if (hvo.getStatus().equals(HostStatus.Connected)) {
                        TimeZone mnTimeZone = Calendar.getInstance().getTimeZone();
                        Calendar hostCal = host.getHostDateTimeSystem().queryDateTime();
                        hostCal.setTimeZone(mnTimeZone);
                        hostTime.put(hvo.getUuid(), hostCal.getTime());
                    }

                    /* [Host VM Networks](vSwitch) */
                    if (!vswitches.isEmpty()) {
                        // The dictionary gets the vSwitches from a second listing through the
                        // service instance connection; buildVSwitchNetwork gives up on the cluster
                        // if any listed collection is empty.
                        hostVSwitchDict.put(hvo.getUuid(), VMwareHelper.getVmwareHelper()
                                .listHostVMNetworkVSwitches(
                                        si.getServerConnection(),
                                        hvo.getMorval()).values());
                    }

                    /* [VMs] */
                    for (VirtualMachine vm : host.getVms()) {
                        // A VM whose config cannot be read is skipped, since templates, disks and
                        // NICs all come from the config.
                        if (vm.getConfig() == null) {
                            logger.warn("VM has no configure: " + vm.getName());
                            continue;
                        }

                        logger.debug(String.format("[vc] sync configs for vm[%s]", vm.getName()));

                        // A template becomes an image on the backup storage of the datastore that
                        // holds it, with status Ready and its URL as install path.
                        if (vm.getConfig().isTemplate()) {
                            logger.trace(String.format("[vc] vm[%s] is template", vm.getName()));
                            ImageVO imageVO = VMwareHelper.getImageVO(vm);
                            templates.add(imageVO);

                            ImageBackupStorageRefVO imgref = new ImageBackupStorageRefVO();
                            // The datastore must be among the scanned stores, as bsvos is keyed by
                            // the same managed-object values.
                            VCenterBackupStorageVO bsvo = bsvos.get(VMwareHelper.getVmDatastoreMorVal(vm));
                            imgref.setBackupStorageUuid(bsvo.getUuid());
                            imgref.setImageUuid(imageVO.getUuid());
                            imgref.setInstallPath(imageVO.getUrl());
                            imgref.setStatus(ImageStatus.Ready);
                            imageRefs.add(imgref);
                            continue;
                        }

                        /* skip the vCenter VMs and the vCLS agent VMs */
                        if (vcvms.contains(vm.getMOR().getVal()) || VMwareHelper.isClusterAgentVm(vm)) {
                            logger.trace(String.format("[vc] skip vCenter vm or vCls Vm, vm[%s]", vm.getName()));
                            continue;
                        }

                        // The VM list grows across the whole scan, so getVmInstanceVO sees every
                        // VM gathered so far when deciding whether a stored uuid is already taken.
                        VmInstanceVO ivo = getVmInstanceVO(vm, vms);
                        ivo.setZoneUuid(vcvo.getZoneUuid());
                        ivo.setClusterUuid(cvo.getUuid());
                        ivo.setHostUuid(hvo.getUuid());
                        ivo.setLastHostUuid(hvo.getUuid());
                        List<VolumeVO> dataVolumes = getAllVolumes(psvos, vm, ivo);
                        // A VM without any qualifying .vmdk disk is not imported at all: no VM
                        // record, NICs or pool usage.
                        if (dataVolumes.isEmpty()) {
                            logger.trace(String.format("[vc] skip vm[%s] without any volumes", vm.getName()));
                            continue;
                        }

                        vms.add(ivo);
                        // Usage rows can only point to pools of clusters scanned earlier or of
                        // this cluster, since resourcePools grows cluster by cluster.
                        VCenterResourcePoolUsageVO usageVO = getVCenterResourcePoolUsage(resourcePools, vm, ivo);
                        if (usageVO != null) {
                            resourcePoolUsages.add(usageVO);
                        }

                        // NICs are keyed by VM uuid and resolved to L3 networks only later, once
                        // l3dict exists during persist or sync.
                        VmNicsResult nicvos = getNicVOs(ivo.getUuid(), vm);
                        vmNics.put(ivo.getUuid(), nicvos);

                        // getAllVolumes already set the root volume; this takes it again from
                        // whichever returned entry has type Root.
                        dataVolumes.forEach(v -> {
                            if (v.getType() == VolumeType.Root) {
                                ivo.setRootVolumeUuid(v.getUuid());
                            }
                        });
                        volvos.addAll(dataVolumes);
                    }

                    // Only qualified hosts reach the result, after their VMs were gathered.
                    hvos.add(hvo);
                }

                cvos.add(cvo);
                // With every host qualified, the cluster's common vSwitches and port groups form
                // one vSwitch network, or none when nothing is shared.
                if (!hasUnqualifiedHost) {
                    /* [Cluster VM Networks](vSwitch Networks) */
                    VSwitchNetwork nw = buildVSwitchNetwork(cvo, hostVSwitchDict);
                    if (nw != null) {
                        vSwitchNetworks.add(nw);
                    }
                }
            }
        }

        ResourceScanResult res = new ResourceScanResult();
        res.setDateCenters(dcs);
        res.setClusters(cvos);
        res.setHosts(hvos);
        res.setHostCapacities(hcvos);
        res.setVmInstances(vms);
        res.setVolumes(volvos);
        res.setImages(templates);
        res.setImageRefs(imageRefs);
        res.setPsClusterRefs(psClusterRefs);
        res.setVmNics(vmNics);
        res.setDvPGs(dvPGs);
        res.setL2Networks(l2networks);
        res.setVSwitchNetworks(vSwitchNetworks);
        res.setBackupStorages(bsvos.values());
        res.setPrimaryStorages(psvos.values());
        res.setBackupStorageZoneRefs(bsZoneRefs);
        res.setPrimaryStorageCapacities(psCapVOs);
        res.setHostTime(hostTime);
        res.setRps(resourcePools);
        res.setRpUsages(resourcePoolUsages);
        res.setHostExtraIps(hostExtraIps);
        // The vCenter version is read from the service instance; syncVCenterVO saves it when it
        // changed.
        res.setVersion(si.getAboutInfo().getVersion());
        return res;
    }

    /**
     * Builds the cluster-wide set of standard port groups. Steps: give up if any host lists no
     * vSwitch; keep vSwitch names every host has, ignoring case; collect port groups per vSwitch
     * and name; block a name whose VLAN id differs between hosts; keep one port group per name
     * found as many times as there are hosts. Example: hosts H1 and H2 both have vSwitch0 with 'VM
     * Network' at VLAN 0 and 'App' at VLAN 10 and 20: 'App' is blocked, and 'VM Network' has 2
     * entries for 2 hosts and is kept.
     */
    private VSwitchNetwork buildVSwitchNetwork(VCenterClusterVO cvo,
                                               Map<String, Collection<VSwitchInfo>> hostVSwitchDict) {
        // A host without vSwitches would empty the intersection anyway; returning early also logs
        // the reason.
        if (hostVSwitchDict.values().stream().anyMatch(Collection::isEmpty)) {
            logger.info("[vc] some host has no vSwitch in cluster: " + cvo.getName());
            return null;
        }

        // find common vSwitch
        Set<String> vSWitches = new HashSet<>();
        // Starts from the union of all names and narrows it host by host in the next loop.
        for (Collection<VSwitchInfo> vss : hostVSwitchDict.values()) {
            for (VSwitchInfo vs : vss) {
                vSWitches.add(vs.getName());
            }
        }

        // After each host only names that host also has, in any case, remain; a name missing on
        // one host drops out for good.
        for (Map.Entry<String, Collection<VSwitchInfo>> es : hostVSwitchDict.entrySet()) {
            Set<String> hostVSwitches = es.getValue().stream().map(VSwitchInfo::getName).collect(Collectors.toSet());
            Set<String> commonVSwitches = vSWitches.stream()
                    .filter(it -> hostVSwitches.stream().anyMatch(given -> it.equalsIgnoreCase(given)))
                    .collect(Collectors.toSet());
            vSWitches = commonVSwitches;
        }

        // No shared vSwitch means no vSwitch network for this cluster.
        if (vSWitches.isEmpty()) {
            logger.info("[vc] no vSwitches with the same name found in cluster: " + cvo.getName());
            return null;
        }

        logger.info(String.format("[vc] found the following common vSwitches: %s, for cluster %s",
                StringUtils.join(vSWitches, ","), cvo.getName()));

        // combine port-groups
        Map<String, Map<String, List<PortGroupInfo>>> portgroups = new HashMap<>();
        // Per vSwitch, names of port groups found with clashing VLAN ids; once a name is listed,
        // later hosts' port groups with that name are skipped.
        Map<String, Set<String>> portgroupBlockList = new HashMap<>();
        for (Collection<VSwitchInfo> vss : hostVSwitchDict.values()) {
            for (VSwitchInfo info : vss) {
                String vSwitchName = info.getName();
                if (!vSWitches.contains(vSwitchName)) {
                    continue;
                }

                Map<String, List<PortGroupInfo>> pgInfoDict;
                // vSwitch names are matched ignoring case, so 'vSwitch0' on one host and
                // 'VSWITCH0' on another share one entry under the first spelling seen.
                if (portgroups.keySet().stream().anyMatch(given -> vSwitchName.equalsIgnoreCase(given))) {
                    pgInfoDict = getValueByKeyIgnoreCase(portgroups, vSwitchName, new HashMap<>());
                } else {
                    pgInfoDict = new HashMap<>();
                    portgroups.put(vSwitchName, pgInfoDict);
                }

                Set<String> blockList;
                if (portgroupBlockList.keySet().stream().anyMatch(given -> vSwitchName.equalsIgnoreCase(given))) {
                    blockList = getValueByKeyIgnoreCase(portgroupBlockList, vSwitchName, new HashSet<>());
                } else {
                    blockList = new HashSet<>();
                    portgroupBlockList.put(vSwitchName, blockList);
                }

                for (PortGroupInfo pgInfo : info.getPortGroups()) {
                    String pgName = pgInfo.getName();
                    // A blocked name never returns, even if later hosts agree with each other.
                    if (blockList.contains(pgName)) {
                        continue;
                    }

                    // Port group names also merge ignoring case.
                    if (pgInfoDict.keySet().stream().anyMatch(given -> pgName.equalsIgnoreCase(given))) {
                        List<PortGroupInfo> saved = getValueByKeyIgnoreCase(pgInfoDict, pgName, new ArrayList<>());
                        // same vlan id
                        if (saved.stream().allMatch(x -> x.getVlanId() == pgInfo.getVlanId())) {
                            saved.add(pgInfo);
                        } else {
                            // A VLAN mismatch blocks the name and drops the entries already
                            // gathered for it, so none of its port groups are imported.
                            logger.info(String.format("[vc] portgroup[%s] has different vlanId across vSwitch[%s]",
                                    pgName, vSwitchName));
                            blockList.add(pgName);
                            pgInfoDict.remove(pgName);
                        }
                    } else {
                        List<PortGroupInfo> item = new ArrayList<>();
                        item.add(pgInfo);
                        pgInfoDict.put(pgName, item);
                    }
                }
            }
        }

        // only save portgroup on host with expect count
        VSwitchNetwork vsn = new VSwitchNetwork();
        // hostUuids lists every host of the dictionary, so its size is the count every kept port
        // group must reach.
        vsn.setClusterUuid(cvo.getUuid());
        vsn.setHostUuids(new ArrayList<>(hostVSwitchDict.keySet()));

        Map<String, List<PortGroupInfo>> finalPortGroups = new HashMap<>();
        for (Map.Entry<String, Map<String, List<PortGroupInfo>>> e1 : portgroups.entrySet()) {
            String vSwitchName = e1.getKey();

            List<PortGroupInfo> pgList;
            if (finalPortGroups.containsKey(vSwitchName)) {
                pgList = finalPortGroups.get(vSwitchName);
            } else {
                pgList = new ArrayList<>();
                finalPortGroups.put(vSwitchName, pgList);
            }
            for (List<PortGroupInfo> pgInfoList : e1.getValue().values()) {
                // Each host adds one entry per port group it has, so a count below the number of
                // hosts means some host lacks it. Example: three hosts and 'VM Network' on two of
                // them gives 2 != 3, so it is dropped.
                if (pgInfoList.size() != vsn.getHostUuids().size()) {
                    continue;
                }
                pgList.add(pgInfoList.get(0));
            }
            finalPortGroups.put(vSwitchName, pgList);
        }
        vsn.setPortGroups(finalPortGroups);
        return vsn;
    }

    /**
     * Returns the value of the first key equal to key ignoring case, in keySet order, or
     * defaultValue when none matches.
     */
    private static <T> T getValueByKeyIgnoreCase(Map<String, T> map, String key, T defaultValue) {
        List<String> res = map.keySet().stream().filter(given -> key.equalsIgnoreCase(given)).collect(Collectors.toList());
        return res.isEmpty() ? defaultValue : map.get(res.get(0));
    }

    /**
     * One reference per datastore mounted on the cluster, pointing at the primary storage built
     * for that datastore; a null array gives an empty list.
     */
    private List<PrimaryStorageClusterRefVO> buildPsClusterRef(Datastore[] dss, String clusterUuid,
                                                               Map<String, VCenterPrimaryStorageVO> psvos) {
        List<PrimaryStorageClusterRefVO> res = new ArrayList<>();
        if (dss == null) {
            return res;
        }

        for (Datastore ds : dss) {
            PrimaryStorageClusterRefVO pscfvo = new PrimaryStorageClusterRefVO();
            String key = ds.getMOR().getVal();
            pscfvo.setClusterUuid(clusterUuid);
            // Expects every mounted datastore to be among the scanned stores, as psvos comes from
            // the same datastore listing.
            pscfvo.setPrimaryStorageUuid(psvos.get(key).getUuid());
            res.add(pscfvo);
        }
        return res;
    }

    /**
     * Sends one ConnectHostMsg per host as a fresh add, without a ping task on failure, and does
     * not wait for replies.
     */
    private void doConnectHosts(List<ESXHostVO> hvos) {
        List<ConnectHostMsg> msgs = hvos.stream().map(hvo -> {
            ConnectHostMsg msg = new ConnectHostMsg(hvo.getUuid());
            msg.setNewAdd(true);
            msg.setStartPingTaskOnFailure(false);
            bus.makeTargetServiceIdByResourceUuid(msg, "host", hvo.getUuid());
            return msg;
        }).collect(Collectors.toList());
        bus.send(msgs);
    }

    /**
     * Permissive mode runs two steps, the deletion check cascade and then the deletion cascade, so
     * a failed check stops before anything is deleted. Other modes run only the forced deletion
     * cascade. Each step only forwards success or the error, and none rolls back.
     */
    private FlowChain getDeletionFlowChain(VCenterVO vcvo, APIDeleteMessage.DeletionMode mode, String issuer, Object ctx) {
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-vCenter-%s", vcvo.getUuid()));
        // Each step moves the chain on through trigger.next() or ends it with trigger.fail(), so a
        // failed check never reaches the deletion step.
        if (mode == APIDeleteMessage.DeletionMode.Permissive) {
            chain.then(new NoRollbackFlow() {
                @Override
                public void run(FlowTrigger trigger, Map data) {
                    casf.asyncCascade(CascadeConstant.DELETION_CHECK_CODE, issuer, ctx, new Completion(trigger) {
                        @Override
                        public void success() {
                            trigger.next();
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            trigger.fail(errorCode);
                        }
                    });
                }
            }).then(new NoRollbackFlow() {
                @Override
                public void run(FlowTrigger trigger, Map data) {
                    casf.asyncCascade(CascadeConstant.DELETION_DELETE_CODE, issuer, ctx, new Completion(trigger) {
                        @Override
                        public void success() {
                            trigger.next();
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            trigger.fail(errorCode);
                        }
                    });
                }
            });
        } else {
            // Used by both enforcing deletions from the API and cleanVCenterResource after a
            // failed add.
            chain.then(new NoRollbackFlow() {
                @Override
                public void run(FlowTrigger trigger, Map data) {
                    casf.asyncCascade(CascadeConstant.DELETION_FORCE_DELETE_CODE, issuer, ctx, new Completion(trigger) {
                        @Override
                        public void success() {
                            trigger.next();
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            trigger.fail(errorCode);
                        }
                    });
                }
            });
        }

        return chain;
    }

    /**
     * Only the version is compared; the record is written only when it changed, including the
     * first time it is set.
     */
    private void syncVCenterVO(VCenterVO vo, ResourceScanResult res) {
        boolean isVCenterChanged = false;
        if (vo.getVersion() == null || !vo.getVersion().equals(res.getVersion())) {
            vo.setVersion(res.getVersion());
            isVCenterChanged = true;
        }

        if (isVCenterChanged) {
            dbf.update(vo);
        }
    }

    /**
     * Three passes keyed by managed-object value, compared ignoring case: rename stored
     * datacenters whose name changed, persist ones not stored yet, and delete stored ones no
     * longer reported. An unchanged datacenter matches neither of the first two branches and is
     * left as is.
     */
    private void syncDataCenter(VCenterVO vcvo, ResourceScanResult res) {
        List<VCenterDatacenterVO> existingDataCenters = Q.New(VCenterDatacenterVO.class)
                .eq(VCenterDatacenterVO_.vCenterUuid, vcvo.getUuid())
                .list();

        for (VCenterDatacenterVO cvo : res.getDateCenters()) {
            // The first pass only finds stored rows with the same value and a different name.
            Optional<VCenterDatacenterVO> opt = existingDataCenters.stream()
                    .filter(v -> v.getMorval().equalsIgnoreCase(cvo.getMorval())
                            && !v.getName().equals(cvo.getName())).findAny();
            if (opt.isPresent()) {
                VCenterDatacenterVO vo = opt.get();
                vo.setName(cvo.getName());
                dbf.update(vo);
                continue;
            }

            // A scanned datacenter with no stored row of the same value is new and is persisted
            // with the uuid the scan gave it.
            if (existingDataCenters.stream().noneMatch(c -> c.getMorval().equalsIgnoreCase(cvo.getMorval()))) {
                logger.info(String.format("[vc] got new dataCenter [%s:%s]", cvo.getName(), cvo.getUuid()));
                dbf.persist(cvo);
            }
        }

        // Stored datacenters that the scan no longer reports are removed by primary key.
        List<String> staleDataCenters = new ArrayList<>();
        for (VCenterDatacenterVO cvo : existingDataCenters) {
            if (res.getDateCenters().stream().noneMatch(c -> c.getMorval().equalsIgnoreCase(cvo.getMorval()))) {
                staleDataCenters.add(cvo.getUuid());
            }
        }

        dbf.removeByPrimaryKeys(staleDataCenters, VCenterDatacenterVO.class);
    }

    /**
     * Applies a new scan to stored records in a fixed order. Storage and clusters come first, so
     * new clusters exist before storage references and hosts point at them. Distributed and then
     * standard networks fill l3dict before NICs are resolved against it. Volumes come before VMs
     * so new root volumes can be swapped in. Stale networks, VMs, volumes and NICs are removed
     * last, using results of the earlier steps. Returns the VMs that NIC handling left out.
     */
    private SkippedResources syncWithLatestResources(VCenterVO vcvo, String acntUuid, ResourceScanResult res, VCenterServiceInstance si) {
        SkippedResources skipSyncResource = new SkippedResources();
        // Only writes when the vCenter version changed.
        syncVCenterVO(vcvo, res);

        logger.info("[vc] sync vCenter DataCenters, number = " + res.getDateCenters().size());
        // Datacenters are synced before clusters, whose rows carry the datacenter uuid.
        syncDataCenter(vcvo, res);

        logger.info("[vc] sync vCenter BS data-stores, number = " + res.getBackupStorages().size());
        syncBackupStorage(vcvo, res, si);

        logger.info("[vc] sync vCenter Cluster Resources, number = " + res.getClusters().size());
        // The result holds new and stale cluster uuids, which syncPrimaryStorage and
        // removeStaleNetworks need.
        ClusterSyncResult csres = syncClusters(vcvo, res);
        logger.info(String.format("cluster sync result: new %d, stale: %d", csres.getNewClusters().size(),
                csres.getStaleClustes().size()));

        logger.info("[vc] sync vCenter PS data-stores, number = " + res.getBackupStorages().size());
        // Runs after clusters so references for newly persisted clusters can be added.
        syncPrimaryStorage(vcvo, csres, res);

        logger.info("[vc] sync virtual distributed port-groups, number = " + res.getDvPGs().size());
        Map<String, Map<String, String>> l3dict = new HashMap<>();
        // dvpgKeys is kept for removeStaleNetworks, where L2s whose interface is not among these
        // keys get removed.
        Set<String> dvpgKeys = saveNetworks(acntUuid, l3dict, res.getDvPGs(), res.getL2Networks(), vcvo);

        logger.info("[vc] sync ESX hosts, number = " + res.getHosts().size());
        // Hosts removed here also mark their VMs for removal in removeStaleVMs.
        List<String> hostsToBeDeleted = syncEsxHosts(vcvo, res);
        createHostSystemTags(res);

        logger.info("[vc] sync vSwitch, number = " + res.getVSwitchNetworks().size());
        // Must run before fixVmNicInfo, as it adds the standard port groups to l3dict.
        saveVSwitchNetworks(acntUuid, l3dict, res.getVSwitchNetworks(), vcvo);

        // l3dict is complete here, holding both distributed and standard port groups.
        NicVmFilteredResult nicVmInfo = fixVmNicInfo(l3dict, res.getVmInstances(), res.getVmNics());
        List<VmInstanceVO> vms = nicVmInfo.getVms();
        List<VmNicVO> nics = nicVmInfo.getVmNics();

        // removeAll uses VmInstanceVO equality to find the scanned VMs not returned by
        // fixVmNicInfo.
        List<VmInstanceVO> resVmsCopy = new ArrayList<>(res.getVmInstances());
        resVmsCopy.removeAll(vms);
        skipSyncResource.setVmInstances(resVmsCopy.stream().map(VmInstanceInventory::valueOf).collect(Collectors.toSet()));

        logger.info("[vc] sync volumes, number = " + res.getVolumes().size());
        // Only volumes of the returned VMs are synced; the map lists new root volumes by VM uuid.
        Map<String, String> vmNewVolumeDict = syncVolumes(acntUuid, res, si, vms);
        logger.info("[vc] sync VM templates, number = " + res.getImages().size());
        syncVmTemplates(acntUuid, res);

        logger.info("[vc] sync virtual machines, number = " + vms.size());
        // The volumes to delete are old roots of VMs whose root was replaced in this sync.
        Set<String> volumesToDelete = syncVirtualMachines(acntUuid, vmNewVolumeDict, vms);

        logger.info("[vc] sync VM NICs, number = " + nics.size());
        // NICs are written after VMs, as they reference VM uuids.
        syncVmNics(nics, acntUuid, vcvo, res);
        logger.info("[vc] sync vCenter Resource pool, number = " + res.getRps().size());
        syncResourcePools(vcvo, acntUuid, res);

        // Removal order: networks, then VMs, then volumes, then NICs; each step uses results from
        // the sync above.
        removeStaleNetworks(res.getVSwitchNetworks(), dvpgKeys, csres, vcvo.getUuid());
        removeStaleVMs(vcvo.getUuid(), hostsToBeDeleted, res.getVmInstances());
        deleteOldVolumes(volumesToDelete, vcvo.getUuid(), res.getVolumes(), si);
        removeStaleVMNics(vcvo.getUuid(), res.getVmNics());
        return skipSyncResource;
    }

    /**
     * Loads only data volumes among the given uuids and tags each with its vCenter-side id; an
     * empty collection returns at once without a query.
     */
    private void createTagForNewVolume(Collection<String> collection, ServiceInstance si) {
        if (collection.isEmpty()) {
            return;
        }
        List<String> uuids = new ArrayList<>(collection);
        List<VolumeVO> volumes = Q.New(VolumeVO.class)
                .eq(VolumeAO_.type, VolumeType.Data)
                .in(ResourceVO_.uuid, uuids)
                .listValues();
        createVolumeMappingTag(volumes, si);
    }

    /**
     * Gives every NIC the account, then splits them by whether a NIC with the same VM and MAC is
     * stored. Stored ones are updated with the scanned values; new ones are checked against stored
     * MACs and persisted. NICs still without an IP get one allocated when their L2 belongs to this
     * vCenter. Finally NICs of ESX VMs whose L3 no longer exists are deleted.
     */
    private void syncVmNics(List<VmNicVO> nics, String acntUuid, VCenterVO vcvo, ResourceScanResult res) {
        nics.forEach(n -> n.setAccountUuid(acntUuid));

        // partitioningBy always yields both the true and the false lists, so neither get below
        // returns null even when one side is empty.
        Map<Boolean, List<VmNicVO>> nicGroups = nics.stream().collect(Collectors.partitioningBy(v -> {
            return !Q.New(VmNicVO.class)
                    .eq(VmNicVO_.vmInstanceUuid, v.getVmInstanceUuid())
                    .eq(VmNicVO_.mac, v.getMac())
                    .isExists();
        }));
        List<VmNicVO> newVmNics = nicGroups.get(true);
        List<VmNicVO> existNics = nicGroups.get(false);
        // Stored NICs were reused by buildNicVO, so updating them keeps their uuids and writes the
        // new L3 and IP.
        dbf.updateCollection(existNics);
        // Only new NICs are checked against the database; stored ones would always match
        // themselves.
        NicVmFilteredResult nicVmFilteredResult = checkMacCollision(newVmNics, res.getVmInstances());
        dbf.persistCollection(nicVmFilteredResult.getVmNics());

        // update ip if needed
        for (VmNicVO vo : existNics) {
            // Runs after both writes so allocateNicIp updates a row that exists.
            UpdateNicIpIfNeeded(vo, vcvo.getUuid());
        }

        for (VmNicVO vo : nicVmFilteredResult.getVmNics()) {
            UpdateNicIpIfNeeded(vo, vcvo.getUuid());
        }

        // Deletes NICs left pointing at a missing L3, for example an L3 removed earlier.
        cleanUpVmNicDirtyData();
    }

    /**
     * Finds NICs of ESX VMs whose L3 uuid is in no L3 row and removes them by primary key; nothing
     * is removed when none are found.
     */
    private void cleanUpVmNicDirtyData() {
        List<String> needRemoveVmNicUuids = SQL.New("select nic.uuid from VmNicVO nic, VmInstanceVO vm where nic.vmInstanceUuid = vm.uuid and vm.hypervisorType = :hypervisorType and nic.l3NetworkUuid not in (select uuid from L3NetworkVO)", String.class)
                .param("hypervisorType", "ESX")
                .list();
        if (!CollectionUtils.isEmpty(needRemoveVmNicUuids)) {
            dbf.removeByPrimaryKeys(needRemoveVmNicUuids, VmNicVO.class);
        }
    }

    /**
     * Compares scanned clusters with stored ones by managed-object value, ignoring case. Clusters
     * whose name or datacenter changed are updated, new ones are persisted and collected, and
     * hosts are moved to the clusters the scan reports. Stored clusters no longer reported get a
     * forced ClusterDeletionMsg; after the calls return, their rows are removed. Returns the new
     * and stale cluster uuids.
     */
    private ClusterSyncResult syncClusters(VCenterVO vcvo, ResourceScanResult res) {
        List<VCenterClusterVO> existingClusters = Q.New(VCenterClusterVO.class)
                .eq(VCenterClusterVO_.vCenterUuid, vcvo.getUuid())
                .list();
        Set<String> newClusters = new HashSet<>();
        // copy dataCenterUuid
        for (VCenterClusterVO cvo : res.getClusters()) {
            // A stored cluster matches only if its value is equal and its name or datacenter
            // differs; an unchanged cluster skips both branches.
            Optional<VCenterClusterVO> opt = existingClusters.stream()
                    .filter(v -> v.getMorval().equalsIgnoreCase(cvo.getMorval())
                            && (!v.getName().equals(cvo.getName())
                            || !cvo.getDataCenterUuid().equals(v.getDataCenterUuid()))).findAny();
            if (opt.isPresent()) {
                VCenterClusterVO vo = opt.get();
                vo.setName(cvo.getName());
                vo.setDataCenterUuid(cvo.getDataCenterUuid());
                dbf.update(vo);
                continue;
            }

            // A new cluster is persisted with the uuid the scan made, and its uuid is kept so
            // storage references for it can be added later.
            if (existingClusters.stream().noneMatch(c -> c.getMorval().equalsIgnoreCase(cvo.getMorval()))) {
                logger.info(String.format("[vc] got new cluster [%s:%s]", cvo.getName(), cvo.getUuid()));
                dbf.persist(cvo);
                newClusters.add(cvo.getUuid());
            }
        }

        // update host cluster
        updateHostCluster(res.getHosts(), vcvo.getUuid());

        // updateHostCluster has already run by now, so hosts the scan moved are out of stale
        // clusters before those are deleted.
        List<ClusterDeletionMsg> cdmsgs = new ArrayList<>();
        for (VCenterClusterVO cvo : existingClusters) {
            if (res.getClusters().stream().noneMatch(c -> c.getMorval().equalsIgnoreCase(cvo.getMorval()))) {
                ClusterDeletionMsg msg = new ClusterDeletionMsg();
                msg.setForceDelete(true);
                msg.setClusterUuid(cvo.getUuid());
                bus.makeTargetServiceIdByResourceUuid(msg, "cluster", cvo.getUuid());
                cdmsgs.add(msg);
            }
        }

        if (!cdmsgs.isEmpty()) {
            // bus.call waits for all replies before the cluster rows are removed directly.
            bus.call(cdmsgs);
            dbf.removeByPrimaryKeys(cdmsgs.stream().map(ClusterDeletionMsg::getClusterUuid).collect(Collectors.toList()),
                    VCenterClusterVO.class);
        }

        ClusterSyncResult cres = new ClusterSyncResult();
        cres.setNewClusters(newClusters);
        cres.setStaleClustes(cdmsgs.stream().map(ClusterDeletionMsg::getClusterUuid).collect(Collectors.toSet()));

        return cres;
    }

    /**
     * Compares stored pools of this vCenter's clusters with scanned ones. Pools with the same uuid
     * and different values are updated via copyValue. Usage rows are compared by (pool, resource):
     * new ones are collected and stale ones removed. Pools are compared by managed-object value:
     * new ones persisted with the account, stale ones removed. New usages are written last, after
     * the pools they name.
     */
    private void syncResourcePools(VCenterVO vcvo, String acntUuid, ResourceScanResult res) {
        List<String> vcLsuters = Q.New(VCenterClusterVO.class)
                .select(ResourceVO_.uuid)
                .eq(VCenterClusterVO_.vCenterUuid, vcvo.getUuid())
                .listValues();
        List<VCenterResourcePoolVO> existingResourcePools = Q.New(VCenterResourcePoolVO.class)
                .in(VCenterResourcePoolVO_.vCenterClusterUuid, vcLsuters).list();
        List<VCenterResourcePoolUsageVO> existingResourcePoolUsageVOs;
        if(!existingResourcePools.isEmpty()) {
            List<String> rpUuids = existingResourcePools.stream().map(ResourceVO::getUuid).collect(Collectors.toList());
            existingResourcePoolUsageVOs = Q.New(VCenterResourcePoolUsageVO.class)
                    .in(VCenterResourcePoolUsageVO_.vCenterResourcePoolUuid, rpUuids).list();
        } else {
            existingResourcePoolUsageVOs = new ArrayList<>();
        }
        // The scan reuses the uuid stored on the vCenter pool, so equal uuids identify the same
        // pool and equals decides whether anything changed.
        Set<VCenterResourcePoolVO> changedRp  = new HashSet<>();
        for(VCenterResourcePoolVO rpVO: existingResourcePools) {
            for(VCenterResourcePoolVO resRpVO : res.getRps()) {
                if(!resRpVO.getUuid().equals(rpVO.getUuid())) {
                    continue;
                }
                if(resRpVO.equals(rpVO)) {
                    continue;
                }
                // copyValue fills the stored row from the scanned one and the returned row goes
                // into the batch update.
                changedRp.add(rpVO.copyValue(resRpVO));
                break;
            }
        }
        if(!changedRp.isEmpty()) {
            dbf.updateCollection(changedRp);
        }
        // A usage is new when no stored usage has the same pool and resource.
        Set<VCenterResourcePoolUsageVO> newUsages = new HashSet<>();
        for(VCenterResourcePoolUsageVO usageVO: res.getRpUsages()) {
            if(existingResourcePoolUsageVOs.stream().noneMatch(c -> c.getvCenterResourcePoolUuid().equals(usageVO.getvCenterResourcePoolUuid()) && c.getResourceUuid().equals(usageVO.getResourceUuid()))) {
                logger.info(String.format("[vc] got new Resource Pool Usage [pool uuid:%s], resource [type:%s, uuid: %s]", usageVO.getvCenterResourcePoolUuid(), usageVO.getResourceType(), usageVO.getResourceUuid()));
                newUsages.add(usageVO);
            }
        }
        Set<VCenterResourcePoolUsageVO> staleRpUsages = new HashSet<>();
        for(VCenterResourcePoolUsageVO usageVO: existingResourcePoolUsageVOs) {
            if(res.getRpUsages().stream().noneMatch(c -> c.getvCenterResourcePoolUuid().equals(usageVO.getvCenterResourcePoolUuid()) && c.getResourceUuid().equals(usageVO.getResourceUuid()))) {
                logger.info(String.format("[vc] remove stale Resource Pool Usage [pool uuid:%s], resource [type:%s, uuid: %s]", usageVO.getvCenterResourcePoolUuid(), usageVO.getResourceType(), usageVO.getResourceUuid()));
                staleRpUsages.add(usageVO);
            }
        }

        // Stale usages are removed before stale pools, so no usage is left pointing at a deleted
        // pool.
        dbf.removeCollection(staleRpUsages, VCenterResourcePoolUsageVO.class);
        for (VCenterResourcePoolVO newRpVO : res.getRps()) {
            // New pools are found by managed-object value, not uuid.
            if(existingResourcePools.stream().noneMatch(rp -> rp.getMorVal().equalsIgnoreCase(newRpVO.getMorVal()))) {
                logger.info(String.format("[vc] get new Resource Pool [name:%s, uuid: %s]", newRpVO.getName(), newRpVO.getUuid()));
                newRpVO.setAccountUuid(acntUuid);
                dbf.persist(newRpVO);
            }
        }
        // Stale pools are those whose managed-object value the scan no longer reports.
        Set<String> staleRps = new HashSet<>();
        for(VCenterResourcePoolVO rpvo : existingResourcePools) {
            if(res.getRps().stream().noneMatch(c -> c.getMorVal().equalsIgnoreCase(rpvo.getMorVal()))) {
                logger.info(String.format("[vc] remove stale Resource Pool [%s:%s]", rpvo.getName(), rpvo.getUuid()));
                staleRps.add(rpvo.getUuid());
            }
        }
        dbf.removeByPrimaryKeys(staleRps, VCenterResourcePoolVO.class);
        // Persisted after new pools exist, since new usages can point at them.
        dbf.persistCollection(newUsages);
    }

    /**
     * Refuses to sync while the vCenter still has a single backup storage without a datastore, a
     * layout generateDataStores splits up first. Otherwise new datastores get backup storage rows
     * and zone references, stale images are removed, then backup storages whose datastore
     * disappeared lose their zone references and rows.
     */
    private void syncBackupStorage(VCenterVO vcvo, ResourceScanResult res, VCenterServiceInstance si) {
        List<VCenterBackupStorageVO> existingBSs = Q.New(VCenterBackupStorageVO.class).eq(VCenterBackupStorageVO_.vCenterUuid, vcvo.getUuid()).list();
        // One row with a null datastore means the per-datastore split has not run; upgradeStorages
        // starts it during loadVCenter.
        if(existingBSs.size() == 1 && existingBSs.get(0).getDatastore() == null) {
            throw new OperationFailureException(Platform.operr("can't sync before datastores are separated"));
        }
        // Only datastores without a stored row are persisted; existing rows keep their stored
        // capacity.
        for(VCenterBackupStorageVO bsvo: res.getBackupStorages()) {
            if (!existingBSs.stream().anyMatch(v -> v.getDatastore().equalsIgnoreCase(bsvo.getDatastore()))) {
                logger.info(String.format("[vc] got new bs [%s:%s]", bsvo.getName(), bsvo.getUuid()));
                dbf.persist(bsvo);
                for(BackupStorageZoneRefVO rvo: res.getBackupStorageZoneRefs()) {
                    if(rvo.getBackupStorageUuid().equalsIgnoreCase(bsvo.getUuid())) {
                        dbf.persist(rvo);
                    }
                }
            }
        }
        // Images go first, so image references are handled while the backup storages still exist.
        removeStaleImages(vcvo.getUuid(), res.getImages(), si);
        for(VCenterBackupStorageVO bsvo: existingBSs) {
            // Zone references are removed before the backup storage row they point to.
            if(!res.getBackupStorages().stream().anyMatch(v -> v.getDatastore().equalsIgnoreCase(bsvo.getDatastore()))) {
                List<BackupStorageZoneRefVO> rvos = Q.New(BackupStorageZoneRefVO.class)
                        .eq(BackupStorageZoneRefVO_.backupStorageUuid, bsvo.getUuid())
                        .list();
                dbf.removeCollection(rvos, BackupStorageZoneRefVO.class);
                dbf.remove(bsvo);
            }
        }
    }

    /**
     * Matches primary storages by datastore value, ignoring case. For a known datastore the
     * cluster references are compared: missing ones are persisted and ones the scan dropped are
     * removed. A new datastore gets its row, references and capacity. Storages whose datastore
     * disappeared are deleted through forced messages and then removed with their references.
     * Last, references of new and stale clusters are adjusted.
     */
    private void syncPrimaryStorage(VCenterVO vcvo, ClusterSyncResult csres, ResourceScanResult res) {
        List<VCenterPrimaryStorageVO> existingPSs = Q.New(VCenterPrimaryStorageVO.class)
                .eq(VCenterPrimaryStorageVO_.vCenterUuid, vcvo.getUuid()).list();
        List<String> psUuids = existingPSs.stream().map(VCenterPrimaryStorageVO::getUuid).collect(Collectors.toList());
        List<PrimaryStorageClusterRefVO> existingRefs = new ArrayList<>();
        if(psUuids.size() != 0) {
            existingRefs = Q.New(PrimaryStorageClusterRefVO.class)
                    .in(PrimaryStorageClusterRefVO_.primaryStorageUuid, psUuids)
                    .list();
        }
        // prepareStorageVOs reused the stored uuid for known datastores, so psvo.getUuid() equals
        // the stored row's uuid here.
        for(VCenterPrimaryStorageVO psvo: res.getPrimaryStorages()) {
            if(existingPSs.stream().anyMatch(v -> v.getDatastore().equalsIgnoreCase(psvo.getDatastore()))) {
                List<PrimaryStorageClusterRefVO> refs = existingRefs.stream()
                        .filter(v -> v.getPrimaryStorageUuid().equals(psvo.getUuid()))
                        .collect(Collectors.toList());
                // A reference is new when it names this storage and no stored reference has the
                // same storage and cluster.
                for(PrimaryStorageClusterRefVO newRef: res.getPsClusterRefs()) {
                    boolean isNewRef = newRef.getPrimaryStorageUuid().equals(psvo.getUuid())
                            && refs.stream()
                            .noneMatch(v -> v.getPrimaryStorageUuid().equals(newRef.getPrimaryStorageUuid())
                            && v.getClusterUuid().equals(newRef.getClusterUuid()));
                    if(isNewRef) {
                        dbf.persist(newRef);
                    }
                }
                // Stored references with no scanned counterpart are removed one by one by id.
                for(PrimaryStorageClusterRefVO oldRef: refs) {
                    boolean isStaleRef = res.getPsClusterRefs()
                            .stream()
                            .noneMatch(v -> v.getPrimaryStorageUuid().equals(oldRef.getPrimaryStorageUuid())
                            && v.getClusterUuid().equals(oldRef.getClusterUuid()));
                    if(isStaleRef) {
                        dbf.removeByPrimaryKey(oldRef.getId(), PrimaryStorageClusterRefVO.class);
                    }
                }
                continue;
            }

            // A new datastore's storage is written together with its references and capacity.
            logger.info(String.format("[vc] got new ps [%s:%s]", psvo.getName(), psvo.getUuid()));
            dbf.persist(psvo);

            for(PrimaryStorageClusterRefVO rvo: res.getPsClusterRefs()) {
                if(rvo.getPrimaryStorageUuid().equalsIgnoreCase(psvo.getUuid())) {
                    dbf.persist(rvo);
                }
            }

            for(PrimaryStorageCapacityVO cvo: res.getPrimaryStorageCapacities()) {
                if(cvo.getUuid().equalsIgnoreCase(psvo.getUuid())) {
                    dbf.persist(cvo);
                }
            }
        }

        // A stored storage is stale when no scanned storage has its datastore value.
        List<PrimaryStorageDeletionMsg> psdmsgs = new ArrayList<>();
        for(VCenterPrimaryStorageVO psvo: existingPSs) {
            if(!res.getPrimaryStorages().stream().anyMatch(v -> v.getDatastore().equalsIgnoreCase(psvo.getDatastore()))) {
                PrimaryStorageDeletionMsg msg = new PrimaryStorageDeletionMsg();
                msg.setPrimaryStorageUuid(psvo.getUuid());
                msg.setForceDelete(true);
                bus.makeTargetServiceIdByResourceUuid(msg, "storage.primary", psvo.getUuid());
                psdmsgs.add(msg);
            }
        }

        if(!psdmsgs.isEmpty()) {
            // bus.call waits for all replies before the rows are removed directly.
            bus.call(psdmsgs);
            List<String> puuids = psdmsgs.stream().map(PrimaryStorageDeletionMsg::getPrimaryStorageUuid).collect(Collectors.toList());
            dbf.removeByPrimaryKeys(puuids, VCenterPrimaryStorageVO.class);
        }

        for(VCenterPrimaryStorageVO psvo: existingPSs) {
            if(!res.getPrimaryStorages().stream().anyMatch(v -> v.getDatastore().equalsIgnoreCase(psvo.getDatastore()))) {
                List<PrimaryStorageClusterRefVO> rvos = Q.New(PrimaryStorageClusterRefVO.class)
                        .eq(PrimaryStorageClusterRefVO_.primaryStorageUuid, psvo.getUuid())
                        .list();
                dbf.removeCollection(rvos, PrimaryStorageClusterRefVO.class);
                dbf.remove(psvo);
            }
        }

        // Runs after the storages are in place so references for new clusters can point to them.
        updatePrimaryStorageClusterRef(res, csres);
    }

    /**
     * Adds the scanned references of newly created clusters that are not stored yet, and deletes
     * every reference to stale clusters in one statement.
     */
    private void updatePrimaryStorageClusterRef(ResourceScanResult res, ClusterSyncResult csres) {
        if(!csres.getNewClusters().isEmpty()) {
            res.getPsClusterRefs().stream().filter(r -> csres.getNewClusters().contains(r.getClusterUuid())).forEach(ref -> {
                if(!Q.New(PrimaryStorageClusterRefVO.class)
                        .eq(PrimaryStorageClusterRefVO_.primaryStorageUuid, ref.getPrimaryStorageUuid())
                        .eq(PrimaryStorageClusterRefVO_.clusterUuid, ref.getClusterUuid())
                        .isExists()) {
                    dbf.persist(ref);
                }
            });
        }

        // The stale cluster rows were deleted in syncClusters; this removes their storage
        // references too.
        if(!csres.getStaleClustes().isEmpty()) {
            SQL.New(PrimaryStorageClusterRefVO.class)
                    .in(PrimaryStorageClusterRefVO_.clusterUuid, csres.getStaleClustes())
                    .delete();
        }
    }

    /**
     * Matches scanned hosts to stored ones by managed-object value, ignoring case. New hosts are
     * persisted with their capacity and fire a status event with no old status. A stored host is
     * updated only when status or state changed, and then every field is copied and a status event
     * fired. Hosts no longer reported fire a Disconnected event and are deleted by forced
     * messages, then removed together with their deleted-record rows. Returns the uuids of deleted
     * hosts.
     */
    private List<String> syncEsxHosts(VCenterVO vcvo, ResourceScanResult res) {
        List<ESXHostVO> existingHosts = Q.New(ESXHostVO.class).eq(ESXHostVO_.vCenterUuid, vcvo.getUuid()).list();
        for(ESXHostVO hvo: res.getHosts()) {
            // First match wins; the scan gives a reused uuid to known hosts, so this finds the
            // same row.
            ESXHostVO existingHostVO = existingHosts.stream().filter(h -> h.getMorval().equalsIgnoreCase(hvo.getMorval())).findFirst().orElse(null);
            if(existingHostVO == null) {
                logger.info(String.format("[vc] got new host [%s:%s]", hvo.getName(), hvo.getUuid()));
                dbf.persist(hvo);

                for(HostCapacityVO cvo: res.getHostCapacities()) {
                    if(cvo.getUuid().equalsIgnoreCase(hvo.getUuid())) {
                        dbf.persist(cvo);
                    }
                }

                HostCanonicalEvents.HostStatusChangedData data = new HostCanonicalEvents.HostStatusChangedData();
                data.setHostUuid(hvo.getUuid());
                data.setNewStatus(hvo.getStatus().toString());
                data.setOldStatus(null);
                HostInventory hostInventory = new HostInventory();
                hostInventory.setUuid(hvo.getUuid());
                data.setInventory(HostInventory.valueOf(hvo));
                evtf.fire("/host/status/change", data);
            } else {
                // Only a status or state change triggers the event and the copy of all fields.
                if(hvo.getStatus() != existingHostVO.getStatus()
                        || hvo.getState() != existingHostVO.getState()) {
                    HostCanonicalEvents.HostStatusChangedData data = new HostCanonicalEvents.HostStatusChangedData();
                    data.setHostUuid(hvo.getUuid());
                    data.setNewStatus(hvo.getStatus().toString());
                    data.setOldStatus(existingHostVO.getStatus().toString());
                    HostInventory hostInventory = new HostInventory();
                    hostInventory.setUuid(hvo.getUuid());
                    data.setInventory(HostInventory.valueOf(hvo));
                    evtf.fire("/host/status/change", data);
                    existingHostVO.setStatus(hvo.getStatus());
                    existingHostVO.setState(hvo.getState());
                    existingHostVO.setManagementIp(hvo.getManagementIp());
                    existingHostVO.setEsxiVersion(hvo.getEsxiVersion());
                    existingHostVO.setvCenterUuid(hvo.getvCenterUuid());
                    existingHostVO.setName(hvo.getName());
                    existingHostVO.setDescription(hvo.getDescription());
                    existingHostVO.setClusterUuid(hvo.getClusterUuid());
                    existingHostVO.setHypervisorType(hvo.getHypervisorType());
                    existingHostVO.setZoneUuid(hvo.getZoneUuid());
                    existingHostVO.setArchitecture(hvo.getArchitecture());
                    dbf.update(existingHostVO);
                }
            }
        }

        // Deletion messages are gathered first; the host time check runs before they are sent.
        List<HostDeletionMsg> hdmsgs = new ArrayList<>();
        for(ESXHostVO hvo: existingHosts) {
            if(!res.getHosts().stream().anyMatch(c -> c.getMorval().equalsIgnoreCase(hvo.getMorval()))) {
                HostDeletionMsg msg = new HostDeletionMsg();
                msg.setForceDelete(true);
                msg.setHostUuid(hvo.getUuid());
                bus.makeTargetServiceIdByResourceUuid(msg, "host", hvo.getUuid());
                hdmsgs.add(msg);

                HostCanonicalEvents.HostStatusChangedData data = new HostCanonicalEvents.HostStatusChangedData();
                data.setHostUuid(hvo.getUuid());
                data.setNewStatus(HostStatus.Disconnected.toString());
                data.setOldStatus(null);
                HostInventory hostInventory = new HostInventory();
                hostInventory.setUuid(hvo.getUuid());
                data.setInventory(HostInventory.valueOf(hvo));
                evtf.fire("/host/status/change", data);
            }
        }
        // Host clocks are checked on every sync, whether or not hosts were deleted.
        checkVcenterHostTime(res.getHostTime());
        List<String> hostsToBeDeleted = hdmsgs.stream().map(HostDeletionMsg::getHostUuid).collect(Collectors.toList());
        if(hdmsgs.isEmpty()) {
            return hostsToBeDeleted;
        }
        // bus.call waits for replies before rows are removed and deleted-record cleanup runs per
        // host.
        bus.call(hdmsgs);
        dbf.removeByPrimaryKeys(hostsToBeDeleted, ESXHostVO.class);

        for (String hostUuid: hostsToBeDeleted) {
            dbf.eoCleanup(HostVO.class, hostUuid);
        }

        return hostsToBeDeleted;
    }

    /**
     * Syncs volumes of the given VMs only. A root volume stays an update when its storage matches
     * the VM's current root storage and its uuid is the stored root. A stored data volume of the
     * same VM and storage is an update. Any other stored uuid is an update; an unknown uuid is
     * persisted. New roots are returned by VM uuid for syncVirtualMachines; new data volumes are
     * tagged with their vCenter id. A status event fires for each volume not taking an early
     * continue.
     */
    private Map<String, String> syncVolumes(final String acntUuid, final ResourceScanResult res, ServiceInstance si, List<VmInstanceVO> vms) {
        Map<String, String /*vmUuid, volUuid*/> vmNewVolumeDict = new HashMap<>();
        List<String /*volUuid*/> newDataVolumeUuids = new ArrayList<>();
        // Volumes of VMs dropped by NIC handling are left alone.
        Set<String> vmUuids = vms.stream().map(VmInstanceVO::getUuid).collect(Collectors.toSet());

        for (VolumeVO vo : res.getVolumes()) {
            if (!vmUuids.contains(vo.getVmInstanceUuid())) {
                continue;
            }

            // primary storage of the vm's current root volume
            String psUuid = SQL.New("select vol.primaryStorageUuid from VmInstanceVO vm, VolumeVO vol where vm.uuid = :vmUuid" +
                    " and vm.rootVolumeUuid = vol.uuid", String.class)
                    .param("vmUuid", vo.getVmInstanceUuid()).find();
            // Compares with the storage of the root volume stored for the VM, found through the
            // VM's root volume uuid.
            if (psUuid != null && psUuid.equals(vo.getPrimaryStorageUuid()) && vo.getType() == VolumeType.Root) {
                // check new RootVolume is the real old
                String oldRootVolumeUuid = Q.New(VmInstanceVO.class)
                        .eq(ResourceVO_.uuid, vo.getVmInstanceUuid())
                        .eq(VmInstanceAO_.hypervisorType, "ESX")
                        .select(VmInstanceAO_.rootVolumeUuid).findValue();
                if (oldRootVolumeUuid != null && oldRootVolumeUuid.equals(vo.getUuid())) {
                    dbf.updateAndRefresh(vo);
                    continue;
                }
            }

            // A data volume already stored for the same VM and storage is only updated, and fires
            // no event.
            if (Q.New(VolumeVO.class).eq(VolumeAO_.type, VolumeType.Data)
                    .eq(ResourceVO_.uuid, vo.getUuid())
                    .eq(VolumeAO_.vmInstanceUuid, vo.getVmInstanceUuid())
                    .eq(VolumeAO_.primaryStorageUuid, vo.getPrimaryStorageUuid()).isExists()) {
                dbf.updateAndRefresh(vo);
                continue;
            }

            // A stored uuid not matched above still gets updated, with the event below.
            VolumeVO local = dbf.findByUuid(vo.getUuid(), VolumeVO.class);
            if (local != null) {
                dbf.updateAndRefresh(vo);
            } else {
                logger.info(String.format("[vc] got new volume [%s:%s]", vo.getName(), vo.getUuid()));
                vo.setAccountUuid(acntUuid);
                dbf.persist(vo);

                // A new root is not attached here; syncVirtualMachines swaps it in and marks the
                // old one for deletion.
                if (vo.getType().equals(VolumeType.Root)) {
                    vmNewVolumeDict.put(vo.getVmInstanceUuid(), vo.getUuid());
                } else {
                    newDataVolumeUuids.add(vo.getUuid());
                }
            }

            // Events fire for volumes updated through the general branch and for new ones; the two
            // early updates above skip them.
            VolumeCanonicalEvents.VolumeStatusChangedData d = new VolumeCanonicalEvents.VolumeStatusChangedData();
            d.setInventory(VolumeInventory.valueOf(vo));
            d.setDate(new Date());
            d.setNewStatus(vo.getStatus().toString());
            d.setOldStatus(null);
            d.setVolumeUuid(vo.getUuid());
            evtf.fire("/volume/status/change", d);
        }

        // Tags are written after every new data volume is persisted.
        createTagForNewVolume(newDataVolumeUuids, si);

        return vmNewVolumeDict;
    }

    /**
     * Persists images not stored yet, with their backup storage references. An image row is never
     * updated here.
     */
    private void syncVmTemplates(final String acntUuid, final ResourceScanResult res) {
        for (ImageVO vo : res.getImages()) {
            if (dbf.isExist(vo.getUuid(), ImageVO.class)) {
                continue;
            }

            // A deleted record with this uuid is cleared before the image is persisted.
            if (dbf.isExist(vo.getUuid(), ImageEO.class)) {
                dbf.eoCleanup(ImageVO.class, vo.getUuid());
            }

            logger.info(String.format("[vc] got new image [%s:%s]", vo.getName(),vo.getUuid()));
            vo.setAccountUuid(acntUuid);
            dbf.persist(vo);

            for (ImageBackupStorageRefVO rvo : res.getImageRefs()) {
                if (rvo.getImageUuid().equalsIgnoreCase(vo.getUuid())) {
                    dbf.persist(rvo);
                }
            }
        }
    }

    /**
     * For stored VMs, copies name, CPU, memory, cluster, state, host and default L3 when they
     * differ and writes once. A VM with a stored root volume only has it replaced by a new root
     * from this sync, the old one being queued for deletion, and fires no event. A VM without a
     * stored root gets root and image set. New VMs are persisted. A state event fires for new VMs
     * and stored VMs without a root.
     */
    private Set<String> syncVirtualMachines(final String acntUuid,
                                            Map<String, String> vmNewVolumeDict,
                                            List<VmInstanceVO> vms) {
        Set<String> volumesToDelete = new HashSet<>();
        for (VmInstanceVO vo : vms) {
            VmInstanceVO local = dbf.findByUuid(vo.getUuid(), VmInstanceVO.class);

            if (local != null) {
                boolean isVmChangeDone = false;

                if (!local.getName().equals(vo.getName())) {
                    local.setName(vo.getName());
                    isVmChangeDone = true;
                }

                if (local.getCpuNum() != vo.getCpuNum()) {
                    local.setCpuNum(vo.getCpuNum());
                    isVmChangeDone = true;
                }

                if (local.getMemorySize() != vo.getMemorySize()) {
                    local.setMemorySize(vo.getMemorySize());
                    isVmChangeDone = true;
                }

                if (!local.getClusterUuid().equals(vo.getClusterUuid())) {
                    local.setClusterUuid(vo.getClusterUuid());
                    isVmChangeDone = true;
                }

                if (!local.getState().equals(vo.getState())) {
                    local.setState(vo.getState());
                    isVmChangeDone = true;
                }

                // A host change keeps the previous host as last host; a null previous host gives a
                // null last host.
                if (local.getHostUuid() == null||!local.getHostUuid().equals(vo.getHostUuid())) {
                    local.setLastHostUuid(local.getHostUuid());
                    local.setHostUuid(vo.getHostUuid());
                    isVmChangeDone = true;
                }

                // update defaultL3NetworkUuid
                if (local.getDefaultL3NetworkUuid() == null || !local.getDefaultL3NetworkUuid().equals(vo.getDefaultL3NetworkUuid())) {
                    // A null stored default L3 is always overwritten, even by a null scanned one,
                    // which counts as a change.
                    local.setDefaultL3NetworkUuid(vo.getDefaultL3NetworkUuid());
                    isVmChangeDone = true;
                }

                // updateAndRefresh returns the stored copy, which the root checks below read.
                if (isVmChangeDone) {
                    local = dbf.updateAndRefresh(local);
                }

                // Example: stored root R1 and new root R2 from syncVolumes make the VM point to
                // R2, and R1 goes to deleteOldVolumes.
                String oldRootVolumeUuid = local.getRootVolumeUuid();
                if (oldRootVolumeUuid != null) {
                    if (vmNewVolumeDict.containsKey(vo.getUuid())) {
                        String newRootVolumeUuid = vmNewVolumeDict.get(vo.getUuid());
                        changeVmRootVolume(vo, newRootVolumeUuid);
                        volumesToDelete.add(oldRootVolumeUuid);
                    }

                    continue;
                }

                // Only VMs without a stored root reach this point.
                local.setRootVolumeUuid(vo.getRootVolumeUuid());
                local.setImageUuid(vo.getImageUuid());
                dbf.update(local);
            } else {
                logger.info(String.format("[vc] got new vm [%s:%s]", vo.getName(),vo.getUuid()));
                vo.setAccountUuid(acntUuid);
                dbf.persist(vo);
            }

            // The event always carries a null old state.
            VmCanonicalEvents.VmStateChangedData data = new VmCanonicalEvents.VmStateChangedData();
            data.setVmUuid(vo.getUuid());
            data.setDate(new Date());
            data.setOldState(null);
            data.setNewState(vo.getState().toString());
            data.setInventory(VmInstanceInventory.valueOf(vo));
            evtf.fire("/vm/state/change", data);
        }
        return volumesToDelete;
    }

    /**
     * Only NICs without an IP are handled, and only when their L3 belongs to an L2 tagged with
     * this vCenter's uuid; others are left as they are.
     */
    private void UpdateNicIpIfNeeded(VmNicVO nic, String vcUuid) {
        if (nic.getIp() != null) {
            // no need to update nic's ip for now
            return;
        }

        // The L2 of the NIC's L3 is found by query; its tag tells which vCenter imported it.
        String l2Uuid = SQL.New("select l2.uuid from L3NetworkVO l3, L2NetworkVO l2" +
                "   where l3.l2NetworkUuid = l2.uuid " +
                " and l3.uuid = :l3Uuid")
                .param("l3Uuid", nic.getL3NetworkUuid())
                .find();

        String vcUuidFromTag = L2NetworkSystemTag.NW_FOR_VCENTER.getTokenByResourceUuid(
                l2Uuid, L2NetworkSystemTag.NW_FOR_VCENTER_TOKEN);

        // An untagged L2, or one tagged with another vCenter, gets no allocation here.
        if (vcUuidFromTag == null) {
            return;
        }

        if (!vcUuid.equals(vcUuidFromTag)) {
            return;
        }

        allocateNicIp(nic);
    }

    /**
     * Asks the L3 service for an address and waits for the reply; on failure the NIC stays without
     * an IP. On success IP, gateway, netmask and used-IP uuid are written. An imported L3 created
     * here has only the placeholder range, so the address comes from it.
     */
    private void allocateNicIp(VmNicVO nicvo) {
        AllocateIpMsg msg = new AllocateIpMsg();
        msg.setL3NetworkUuid(nicvo.getL3NetworkUuid());
        bus.makeTargetServiceIdByResourceUuid(msg, "network.l3", nicvo.getL3NetworkUuid());
        MessageReply reply = bus.call(msg);
        // A failed allocation is neither logged nor retried here; the next sync tries again, as
        // the NIC still has no IP.
        if (!reply.isSuccess()) {
            return;
        }

        AllocateIpReply areply = (AllocateIpReply) reply;
        UsedIpInventory ip = areply.getIpInventory();
        nicvo.setIp(ip.getIp());
        nicvo.setGateway(ip.getGateway());
        nicvo.setNetmask(ip.getNetmask());
        nicvo.setUsedIpUuid(ip.getUuid());
        dbf.updateAndRefresh(nicvo);
    }

    /**
     * Absolute difference in milliseconds, so a host clock ahead or behind gives the same result.
     */
    private long getTimeIntervalInMilliSec(Date a, Date b) {
        return Math.abs(a.getTime() - b.getTime());
    }

    /**
     * Drops network references of stale clusters, then considers every L2 tagged with this
     * vCenter. vSwitch-tagged L2s are kept when their port group is still reported for one of
     * their clusters; the rest are kept only when their interface is a current distributed port
     * group key. L2s not kept are removed together with their L3s and NICs.
     */
    private void removeStaleNetworks(final List<VSwitchNetwork> vSwitchNetworks,
                                        final Set<String> dvpgKeys,
                                        ClusterSyncResult csres,
                                        final String vcUuid) {
        // Cluster references are removed first, so findPortGroup does not count deleted clusters.
        if (!csres.getStaleClustes().isEmpty()) {
            SQL.New(L2NetworkClusterRefVO.class).in(L2NetworkClusterRefVO_.clusterUuid, csres.getStaleClustes()).delete();
        }

        // All L2 records are read and filtered by tag one by one, since the vCenter uuid lives in
        // a tag rather than a column.
        List<String> allL2Uuids = Q.New(L2NetworkVO.class).select(ResourceVO_.uuid).listValues();
        Set<String> vcL2s = allL2Uuids.stream().filter(l2uuid -> {
            String vc = VCenterTagHelper.getVCenterUuidFromL2Network(l2uuid);
            if (vc != null && vc.equals(vcUuid)) {
                return true;
            }

            return false;
        }).collect(Collectors.toSet());

        // Every vSwitch-tagged L2 is taken out of the set, whether kept or removed, so the
        // distributed port group check never sees it.
        Set<String> vSwitchL2s = removePortgroupsByInterface(vcL2s, vSwitchNetworks);
        vcL2s.removeAll(vSwitchL2s);
        removeDvpgsByInterface(vcL2s, dvpgKeys);
    }

    /**
     * True when any vSwitch network of a cluster the L2 is attached to lists localPgName under
     * vSwitchName, both compared exactly. An L2 without any cluster returns false and is therefore
     * removed.
     */
    private boolean findPortGroup(String l2uuid,
                                  String vSwitchName,
                                  String localPgName,
                                  List<VSwitchNetwork> vSwitchNetworks) {
        List<String> clusterUuids = Q.New(L2NetworkClusterRefVO.class)
                .eq(L2NetworkClusterRefVO_.l2NetworkUuid, l2uuid)
                .select(L2NetworkClusterRefVO_.clusterUuid).listValues();
        // An L2 with no clusters is logged and treated as not found.
        if (clusterUuids.isEmpty()) {
            logger.warn(String.format("[vc] l2network[%s] has no attached clusters", l2uuid));
            return false;
        }

        for (VSwitchNetwork vsn : vSwitchNetworks) {
            if (!clusterUuids.contains(vsn.getClusterUuid())) {
                continue;
            }

            // The vSwitch key is looked up with its exact case here, unlike the case-insensitive
            // merge in buildVSwitchNetwork.
            List<PortGroupInfo> portGroupInfos = vsn.getPortGroups().getOrDefault(vSwitchName, null);
            if (portGroupInfos == null) {
                continue;
            }

            if (portGroupInfos.stream().anyMatch(info -> info.getName().equals(localPgName))) {
                return true;
            }
        }

        // not found still in this vCenter
        return false;
    }

    /**
     * Handles L2s tagged with a vSwitch name: each is checked against the scanned port groups and
     * removed when not found. Returns all vSwitch-tagged L2s, kept or removed, so the caller can
     * exclude them.
     */
    private Set<String> removePortgroupsByInterface(Set<String> vcL2s, List<VSwitchNetwork> vSwitchNetworks) {
        Set<String> vSwitchL2s = new HashSet<>();
        for(String l2uuid : vcL2s) {
            String vsName = VCenterTagHelper.getL2VSwitch(l2uuid);
            // No vSwitch tag means a distributed port group L2, left for removeDvpgsByInterface.
            if (vsName == null) {
                continue;
            }

            vSwitchL2s.add(l2uuid);

            String local = Q.New(L2NetworkVO.class).eq(ResourceVO_.uuid, l2uuid)
                    .select(L2NetworkAO_.physicalInterface).findValue();
            // The physical interface of a vSwitch L2 holds the port group name.
            if (findPortGroup(l2uuid, vsName, local, vSwitchNetworks)) {
                continue;
            }

            logger.info(String.format("[vc] remove stale L2 record[%s:%s]", local, l2uuid));
            // not found still in this vCenter
            removeStaleL2(l2uuid);
        }

        return vSwitchL2s;
    }

    /**
     * For distributed port group L2s the physical interface holds the port group key; a key the
     * sync did not handle marks the L2 stale.
     */
    private void removeDvpgsByInterface (Set<String> l2Uuids, Set<String> remotes) {
        for (String l2uuid : l2Uuids) {
            String local = Q.New(L2NetworkVO.class).eq(ResourceVO_.uuid, l2uuid)
                    .select(L2NetworkAO_.physicalInterface).findValue();
            if (remotes.contains(local)) {
                continue;
            }

            logger.info(String.format("[vc] remove stale L2 record[%s:%s]", local, l2uuid));
            removeStaleL2(l2uuid);
        }
    }

    /**
     * Deletes NICs on the L2's L3 networks, then those L3 networks, then the L2 row, so no NIC or
     * L3 is left pointing at a missing network.
     */
    private void removeStaleL2(String l2uuid) {
        List<String> l3Uuids = Q.New(L3NetworkVO.class).eq(L3NetworkAO_.l2NetworkUuid, l2uuid)
                .select(ResourceVO_.uuid).listValues();
        // NICs can only be looked up through L3 uuids, so this is skipped when the L2 has no L3.
        if (!CollectionUtils.isEmpty(l3Uuids)) {
            UpdateQuery.New(VmNicVO.class).in(VmNicVO_.l3NetworkUuid, l3Uuids).delete();
        }

        UpdateQuery.New(L3NetworkVO.class).eq(L3NetworkAO_.l2NetworkUuid, l2uuid).delete();
        dbf.removeByPrimaryKey(l2uuid, L2NetworkVO.class);
    }

    /**
     * Reloads the stored VM and writes host, state and the new root volume; nothing happens if the
     * VM row has gone.
     */
    private void changeVmRootVolume(VmInstanceVO vo, String newRootVolumeUuid) {
        logger.info(String.format("[vc] got vm[%s:%s] has new root volume[%s]",
                vo.getName(), vo.getUuid(),  newRootVolumeUuid));
        VmInstanceVO newVO = dbf.reload(vo);
        if (newVO != null) {
            newVO.setHostUuid(vo.getHostUuid());
            newVO.setState(vo.getState());
            newVO.setRootVolumeUuid(newRootVolumeUuid);
            dbf.updateAndRefresh(newVO);
        }
    }

    /**
     * Starts from every volume on this vCenter's storages. Volumes whose install path the scan
     * reports, or the not-instantiated marker, are kept. Of the rest, data volumes whose file
     * still exists are kept but detached from their VM; the others, including unreported roots,
     * join the given old roots and are deleted from the database only. Example: stored A
     * (reported), B (data, file present, on a VM) and C (root, unreported): A stays, B is
     * detached, C is deleted.
     */
    private void deleteOldVolumes(Set<String> volumeUuids, String vcUuid, List<VolumeVO> remoteVolumes, VCenterServiceInstance si) {
        Set<String> volumesToDelete = new HashSet<>(volumeUuids);
        List<String> allVolumeUuids = SQL.New("select uuid from VolumeVO where primaryStorageUuid in " +
                "(select uuid from VCenterPrimaryStorageVO where vCenterUuid = :vcUuid)", String.class)
                .param("vcUuid", vcUuid).list();

        // Stays empty when the scan reported no volumes, so every stored volume gets the file
        // check below.
        List<String> requiredVolumes = new ArrayList<>();
        List<String> requiredPaths = remoteVolumes.stream().map(VolumeVO::getInstallPath)
                .collect(Collectors.toList());
        requiredPaths.add(VMwareVolumeInstallPath.NotInstantiated.toString());
        // store not-instantiated path to prevent volume deletion by mistake

        if (!remoteVolumes.isEmpty()) {
            requiredVolumes = SQL.New("select uuid from VolumeVO where installPath in :allPaths " +
                    "and primaryStorageUuid in (select uuid from VCenterPrimaryStorageVO where vCenterUuid = :vcUuid)", String.class)
                    .param("vcUuid", vcUuid)
                    .param("allPaths", requiredPaths)
                    .param("vcUuid", vcUuid)
                    .list();
        }

        // What remains are volumes whose path the scan did not report.
        allVolumeUuids.removeAll(requiredVolumes);

        // isDataVolumeAndFileExist is false for root volumes, so every unreported root is put up
        // for deletion.
        List<String> nonExistedDataVolume = allVolumeUuids.stream().filter(uuid -> !isDataVolumeAndFileExist(uuid, si)).collect(Collectors.toList());
        allVolumeUuids.removeAll(nonExistedDataVolume);
        // volumes not reported by vCenter whose files still exist are kept,
        // data volumes among them are detached from their vm
        if (!allVolumeUuids.isEmpty()) {
            // Kept volumes are data volumes with existing files; those still on a VM are detached
            // by clearing VM uuid and device id.
            List<VolumeVO> volumesToDetachCandidates = dbf.listByPrimaryKeys(allVolumeUuids, VolumeVO.class);
            List<VolumeVO> volumesToDetach = volumesToDetachCandidates.stream()
                    .filter(volumeVO -> volumeVO.getType().equals(VolumeType.Data))
                    .filter(volumeVO -> volumeVO.getVmInstanceUuid() != null)
                    .collect(Collectors.toList());

            for (VolumeVO vo : volumesToDetach) {
                vo.setVmInstanceUuid(null);
                vo.setDeviceId(null);
                dbf.updateAndRefresh(vo);
            }
        }

        // Old roots replaced in this sync are deleted together with the missing data volumes.
        volumesToDelete.addAll(nonExistedDataVolume);
        if (volumesToDelete.isEmpty()) {
            return;
        }

        logger.info(new StringBuilder().append("[vc] cleaning up stale volumes: ").append(volumesToDelete.size()).toString());
        List<VolumeDeletionMsg> dmsgs = new ArrayList<>();
        volumesToDelete.forEach(uuid -> {
            VolumeDeletionMsg msg = new VolumeDeletionMsg();
            // DBOnly deletion with force removes the records only; nothing is deleted in vCenter.
            msg.setDeletionPolicy(VolumeDeletionPolicyManager.VolumeDeletionPolicy.DBOnly.toString());
            msg.setVolumeUuid(uuid);
            msg.setForceDelete(true);
            bus.makeTargetServiceIdByResourceUuid(msg, "volume", uuid);
            dmsgs.add(msg);
        });

        // Waits for all deletions, then removes the rows and deleted-record rows directly in case
        // a deletion did not take effect.
        bus.call(dmsgs);

        // make sure volumes have been deleted
        dbf.removeByPrimaryKeys(volumesToDelete, VolumeVO.class);
        for (String uuid : volumesToDelete) {
            dbf.eoCleanup(VolumeVO.class, uuid);
        }
    }

    /**
     * True only for data volume templates whose disk file can still be read on the datastore of
     * their backup storage; any error while probing counts as missing. removeStaleImages uses this
     * to keep such images.
     */
    private boolean isDataVolumeTemplateAndFileExist(String imageUuid, VCenterServiceInstance si) {
        ImageVO vo = dbf.findByUuid(imageUuid, ImageVO.class);
        if (!vo.getMediaType().equals(ImageConstant.ImageMediaType.DataVolumeTemplate)) {
            return false;
        }

        String dsMorVal = SQL.New("select bs.datastore from VCenterBackupStorageVO bs, ImageBackupStorageRefVO rvo" +
                " where bs.uuid = rvo.backupStorageUuid " +
                " and rvo.imageUuid = :uuid", String.class).param("uuid", imageUuid).find();

        String installPath = Q.New(ImageBackupStorageRefVO.class)
                .eq(ImageBackupStorageRefVO_.imageUuid, imageUuid)
                .select(ImageBackupStorageRefVO_.installPath)
                .findValue();

        Datastore ds = VMwareHelper.getDatastore(si.getServerConnection(), dsMorVal);
        try {
            VMwareHelper.getVirtualDiskStorageUsage(ds, installPath);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * True only for data volumes whose disk file can still be read on their storage's datastore;
     * root volumes always give false.
     */
    private boolean isDataVolumeAndFileExist(String volUuid, VCenterServiceInstance si) {
        VolumeVO vo = dbf.findByUuid(volUuid, VolumeVO.class);
        if (!vo.getType().equals(VolumeType.Data)) {
            return false;
        }

        String dsMorVal = Q.New(VCenterPrimaryStorageVO.class)
                .eq(ResourceVO_.uuid, vo.getPrimaryStorageUuid())
                .select(VCenterPrimaryStorageVO_.datastore).findValue();
        Datastore ds = VMwareHelper.getDatastore(si.getServerConnection(), dsMorVal);

        // Reading the disk usage is the existence probe; any error counts as the file being gone.
        try {
            VMwareHelper.getVirtualDiskStorageUsage(ds, vo.getInstallPath());
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Gathers VMs to delete: VMs on deleted hosts (by current host, or by last host when the
     * current one is null), VMs last seen on this vCenter's hosts but absent from the scan, and
     * orphan ESX VMs without host records or whose cluster is not an ESX cluster. The orphan query
     * is not limited to this vCenter. Each VM is force-deleted from the database only; SNAT VIPs
     * of virtual routers among them are deleted afterwards.
     */
    private void removeStaleVMs(String vcUuid, List<String> hostsToBeDeleted, List<VmInstanceVO> remoteVMs) {
        // remove obsolete vm records
        List<String> existingVmUuids = SQL.New("select vm.uuid from VmInstanceVO vm, ESXHostVO hvo where vm.lastHostUuid = hvo.uuid" +
                " and hvo.vCenterUuid = :vcUuid", String.class).param("vcUuid", vcUuid).list();

        // A set, so a VM found by several rules is deleted once.
        Set<String> vmRecordsToBeDeleted = new HashSet<>();
        if (!hostsToBeDeleted.isEmpty()){
            // VM can be running or stopped
            vmRecordsToBeDeleted.addAll(Q.New(VmInstanceVO.class).in(VmInstanceAO_.hostUuid, hostsToBeDeleted).select(ResourceVO_.uuid).listValues());
            vmRecordsToBeDeleted.addAll(Q.New(VmInstanceVO.class).isNull(VmInstanceAO_.hostUuid).in(VmInstanceAO_.lastHostUuid, hostsToBeDeleted).select(ResourceVO_.uuid).listValues());
        }

        // The scan reuses stored uuids, so a stored VM absent from the scan is gone from vCenter
        // or was not imported this time.
        for (String vmUuid: existingVmUuids) {
            if (remoteVMs.stream().noneMatch(v -> v.getUuid().equalsIgnoreCase(vmUuid))) {
                vmRecordsToBeDeleted.add(vmUuid);
            }
        }

        // Catches ESX VMs left without any host reference or in a cluster that is no longer an ESX
        // cluster.
        List<String> orphanVmUuids = SQL.New("select vm.uuid from VmInstanceVO vm where vm.hypervisorType=:htype " +
                "and ((vm.lastHostUuid is null and vm.hostUuid is null) or vm.clusterUuid not in (select uuid from ClusterVO where hypervisorType=:htype))", String.class)
                .param("htype", "ESX")
                .list();

        if (CollectionUtils.isNotEmpty(orphanVmUuids)) {
            logger.info(String.format("[vc] find %s orphan vms", orphanVmUuids.size()));
            vmRecordsToBeDeleted.addAll(orphanVmUuids);
        }

        if (vmRecordsToBeDeleted.isEmpty()) {
            return;
        }

        // Only VMs that are virtual routers can hold VIPs; their SNAT VIPs are collected before
        // the routers are deleted.
        List<String> snatVipsToBeDeleted = new ArrayList<>();
        List<String> vrUuids = Q.New(ApplianceVmVO.class).in(ResourceVO_.uuid, vmRecordsToBeDeleted)
                .select(ResourceVO_.uuid)
                .listValues();
        if (vrUuids != null && !vrUuids.isEmpty()) {
            for (String uuid : vrUuids) {
                List<String> vipUuids = vipProxy.getServiceUuidsByRouterUuid(uuid, VipVO.class.getSimpleName());
                if (vipUuids != null && !vipUuids.isEmpty()) {
                    vipUuids = Q.New(VipNetworkServicesRefVO.class)
                            .eq(VipNetworkServicesRefVO_.serviceType, NetworkServiceType.SNAT.toString())
                            .in(VipNetworkServicesRefVO_.vipUuid, vipUuids)
                            .select(VipNetworkServicesRefVO_.vipUuid)
                            .listValues();
                    if (vipUuids != null && !vipUuids.isEmpty()) {
                        snatVipsToBeDeleted.addAll(vipUuids);
                    }
                }
            }
        }

        logger.info("[vc] remove obsolete VM records, number = " + vmRecordsToBeDeleted.size());
        // bus.call waits for all VM deletions before the VIPs are deleted.
        List<VmInstanceDeletionMsg> vmdmsgs = new ArrayList<>();
        for (String vmUuid: vmRecordsToBeDeleted) {
            VmInstanceDeletionMsg v = new VmInstanceDeletionMsg();
            v.setForceDelete(true);
            v.setDeletionPolicy(VmInstanceDeletionPolicyManager.VmInstanceDeletionPolicy.DBOnly.toString());
            v.setVmInstanceUuid(vmUuid);
            bus.makeTargetServiceIdByResourceUuid(v, "vmInstance", vmUuid);
            vmdmsgs.add(v);
        }
        bus.call(vmdmsgs);

        if (snatVipsToBeDeleted.isEmpty()) {
            return;
        }
        removeStaleVips(snatVipsToBeDeleted);
    }

    /**
     * Sends a deletion message for each VIP and waits for all replies.
     */
    private void removeStaleVips(List<String> vipUuids) {
        List<VipDeletionMsg> msgs = new ArrayList<>();
        vipUuids.forEach(uuid -> {
            VipDeletionMsg msg = new VipDeletionMsg();
            msg.setVipUuid(uuid);
            bus.makeTargetServiceIdByResourceUuid(msg, "vip", msg.getVipUuid());
            msgs.add(msg);
        });
        bus.call(msgs);
    }

    /**
     * Images on this vCenter's backup storages that the scan no longer reports are force-deleted
     * by reference. Data volume templates whose disk file still exists are never deleted here,
     * even when unreported.
     */
    private void removeStaleImages(String vcUuid, List<ImageVO> remoteImages, VCenterServiceInstance si) {
        List<String> exsitingImages = SQL.New("select img.uuid from ImageVO img, VCenterBackupStorageVO bs, ImageBackupStorageRefVO rvo" +
                " where bs.vCenterUuid = :vcUuid and rvo.backupStorageUuid = bs.uuid and rvo.imageUuid = img.uuid", String.class)
                .param("vcUuid", vcUuid).list();

        // data volume templates whose disk file still exists are kept
        List<String> filteredImages = exsitingImages.stream().filter(uuid -> !isDataVolumeTemplateAndFileExist(uuid, si)).collect(Collectors.toList());
        // Only images missing from the scan, matched by uuid ignoring case, get a message.
        List<ImageDeletionMsg> imgdmsgs = new ArrayList<>();
        for (String imgUuid: filteredImages) {
            if (remoteImages.stream().noneMatch(v -> v.getUuid().equalsIgnoreCase(imgUuid))) {
                ImageDeletionMsg msg = new ImageDeletionMsg();
                msg.setForceDelete(true);
                msg.setDeletionPolicy(ImageDeletionPolicyManager.ImageDeletionPolicy.DeleteReference.toString());
                msg.setImageUuid(imgUuid);
                bus.makeTargetServiceIdByResourceUuid(msg, "image", imgUuid);
                imgdmsgs.add(msg);
            }
        }
        if (!imgdmsgs.isEmpty()) {
            bus.call(imgdmsgs);
        }
    }

    /**
     * Collects stored NICs of VMs last on this vCenter's hosts as MAC to uuid, removes every MAC
     * the scan reported, and deletes the NICs left. With duplicate MACs only the last stored NIC
     * per MAC is in the map.
     */
    private void removeStaleVMNics(String vcUuid, Map<String, VmNicsResult> vmNics) {
        List<Tuple> existingVmNics = SQL.New("select nic.mac, nic.uuid from VmInstanceVO vm, ESXHostVO hvo, VmNicVO nic where vm.lastHostUuid = hvo.uuid" +
                " and vm.uuid = nic.vmInstanceUuid" +
                " and hvo.vCenterUuid = :vcUuid", Tuple.class).param("vcUuid", vcUuid).list();

        // Keyed by MAC, since scanned NICs are matched to stored ones by MAC.
        Map<String, String> macDict = new HashMap<>();
        existingVmNics.forEach(t -> macDict.put(t.get(0, String.class), t.get(1, String.class)));
        // Every scanned NIC counts here, including ones fixVmNicInfo left out.
        vmNics.values().forEach(nics -> nics.getNics().values().forEach(nic -> macDict.remove(nic.getMac())));

        if (macDict.isEmpty()) {
            return;
        }

        // remove obsolete vm nic records;
        dbf.removeByPrimaryKeys(macDict.values(), VmNicVO.class);
    }

    /**
     * For each scanned host, deletes the extra IP tag when getHostSystemManagementIp found no
     * extra IPs, or recreates it with the IPs joined by commas, for example 'A,B'.
     */
    private void createHostSystemTags(ResourceScanResult res) {
        List<ESXHostVO> hosts = res.getHosts();
        Map<String, List<String>> hostExtraIps = res.getHostExtraIps();

        for (ESXHostVO hvo : hosts) {
            // A host with a single vnic never gets an entry, so any older tag is dropped.
            if (!hostExtraIps.containsKey(hvo.getUuid())) {
                HostSystemTags.EXTRA_IPS.delete(hvo.getUuid());
            } else {
                String tag = StringUtils.join(hostExtraIps.get(hvo.getUuid()), ",");
                if (StringUtils.isEmpty(tag)) {
                    continue;
                }

                SystemTagCreator c = HostSystemTags.EXTRA_IPS.newSystemTagCreator(hvo.getUuid());
                Optional.ofNullable(HostSystemTags.EXTRA_IPS_TOKEN)
                        .ifPresent(it -> c.setTagByTokens(Collections.singletonMap(HostSystemTags.EXTRA_IPS_TOKEN, tag)));
                // inherent marks the tag as system-owned, and recreate replaces any existing tag
                // instead of keeping it.
                c.inherent = true;
                c.recreate = true;
                c.create();
            }
        }
    }

    /**
     * First-time import of a whole scan, writing in dependency order: datacenters, storages,
     * clusters with their storage references, distributed port group networks, hosts with tags,
     * events and capacities, then vSwitch networks. NICs are resolved and checked against stored
     * MACs, and only kept VMs with their volumes, NICs and events are written. Templates and
     * resource pools go last. Returns the scanned VMs the MAC checks left out.
     */
    private SkippedResources persistResources(VCenterVO vcvo, String acntUuid, ResourceScanResult res) {
        SkippedResources syncSkippedResource = new SkippedResources();

        logger.info("[vc] persistent vCenter DataCenters, number = " + res.getDateCenters().size());
        // Everything the scan produced is new here, so collections are persisted without comparing
        // with stored rows.
        dbf.persistCollection(res.getDateCenters());

        logger.info("[vc] persistent vCenter data-stores, number = " + res.getBackupStorages().size());
        dbf.persistCollection(res.getBackupStorages());
        dbf.persistCollection(res.getBackupStorageZoneRefs());
        dbf.persistCollection(res.getPrimaryStorages());
        dbf.persistCollection(res.getPrimaryStorageCapacities());

        logger.info("[vc] persistent vCenter Cluster Resources, number = " + res.getClusters().size());
        dbf.persistCollection(res.getClusters());
        dbf.persistCollection(res.getPsClusterRefs());

        logger.info("[vc] persistent virtual distributed port-groups, number = " + res.getDvPGs().size());
        Map<String, Map<String, String>> l3dict = new HashMap<>();
        // The returned keys are not needed on first import; only l3dict is used.
        saveNetworks(acntUuid, l3dict, res.getDvPGs(), res.getL2Networks(), vcvo);

        logger.info("[vc] persistent ESX hosts, number = " + res.getHosts().size());
        dbf.persistCollection(res.getHosts());

        // Tags need the host rows to exist, so they follow the host persist.
        createHostSystemTags(res);

        for (ESXHostVO hvo : res.getHosts()) {
            HostCanonicalEvents.HostStatusChangedData data = new HostCanonicalEvents.HostStatusChangedData();
            data.setHostUuid(hvo.getUuid());
            data.setNewStatus(hvo.getStatus().toString());
            data.setOldStatus(null);
            HostInventory hostInventory = new HostInventory();
            hostInventory.setUuid(hvo.getUuid());
            data.setInventory(HostInventory.valueOf(hvo));
            evtf.fire("/host/status/change", data);
        }
        dbf.persistCollection(res.getHostCapacities());

        saveVSwitchNetworks(acntUuid, l3dict, res.getVSwitchNetworks(), vcvo);

        // l3dict now holds both distributed and standard port groups, as on sync.
        NicVmFilteredResult nicVmInfo = fixVmNicInfo(l3dict, res.getVmInstances(), res.getVmNics());
        List<VmNicVO> nics = nicVmInfo.getVmNics();
        List<VmInstanceVO> vms = nicVmInfo.getVms();

        // A strict strategy throws here and the add handler rolls the whole vCenter back.
        NicVmFilteredResult nicVmCheckedRes = checkMacCollision(nics, vms);
        nics = nicVmCheckedRes.getVmNics();
        vms = nicVmCheckedRes.getVms();
        Set<String> vmUuids = vms.stream().map(vm -> vm.getUuid()).collect(Collectors.toSet());
        // Volumes of VMs dropped by the checks are not written.
        List<VolumeVO> volumes = res.getVolumes().stream().filter(vol -> vmUuids.contains(vol.getVmInstanceUuid())).collect(Collectors.toList());

        logger.info("[vc] persistent volumes, number = " + volumes.size());
        volumes.forEach(v -> v.setAccountUuid(acntUuid));
        dbf.persistCollection(volumes);
        for (VolumeVO vo : volumes) {
            VolumeCanonicalEvents.VolumeStatusChangedData d = new VolumeCanonicalEvents.VolumeStatusChangedData();
            d.setInventory(VolumeInventory.valueOf(vo));
            d.setDate(new Date());
            d.setNewStatus(vo.getStatus().toString());
            d.setOldStatus(null);
            d.setVolumeUuid(vo.getUuid());
            evtf.fire("/volume/status/change", d);
        }

        logger.info("[vc] persistent virtual machines, number = " + vms.size());
        vms.forEach(v -> v.setAccountUuid(acntUuid));
        dbf.persistCollection(vms);

        // removeAll relies on VmInstanceVO equality to find the scanned VMs not being imported.
        List<VmInstanceVO> resVmsCopy = new ArrayList<>(res.getVmInstances());
        resVmsCopy.removeAll(vms);
        syncSkippedResource.setVmInstances(resVmsCopy.stream().map(VmInstanceInventory::valueOf).collect(Collectors.toSet()));

        for (VmInstanceVO vo : vms) {
            VmCanonicalEvents.VmStateChangedData data = new VmCanonicalEvents.VmStateChangedData();
            data.setVmUuid(vo.getUuid());
            data.setDate(new Date());
            data.setOldState(null);
            data.setNewState(vo.getState().toString());
            data.setInventory(VmInstanceInventory.valueOf(vo));
            evtf.fire("/vm/state/change", data);
        }

        logger.info("[vc] persistent VM NICs, number = " + nics.size());
        nics.forEach(n -> n.setAccountUuid(acntUuid));
        dbf.persistCollection(nics);

        // Templates are written whole, with their backup storage references.
        logger.info("[vc] persistent VM templates, number = " + res.getImages().size());
        res.getImages().forEach(i -> i.setAccountUuid(acntUuid));
        dbf.persistCollection(res.getImages());
        dbf.persistCollection(res.getImageRefs());

        // Pools are written before their usage rows.
        logger.info("[vc] persistent vCenter Resource pool, number = " + res.getRps().size());
        res.getRps().forEach(i -> i.setAccountUuid(acntUuid));
        dbf.persistCollection(res.getRps());
        dbf.persistCollection(res.getRpUsages());

        return syncSkippedResource;
    }

    /**
     * Reconnects each primary storage of this vCenter and then each backup storage; both loops end
     * in a completion that does nothing with the outcome, so failures are not reported to the
     * caller.
     */
    private void doReconnectStorage(String vcUuid) {
        List<String> psUuids = Q.New(VCenterPrimaryStorageVO.class)
                .eq(VCenterPrimaryStorageVO_.vCenterUuid, vcUuid)
                .select(ResourceVO_.uuid)
                .listValues();

        // Each step goes through _lambda$60 to reconnectPrimaryStorage; the second argument is
        // handed to While.step as is.
        new While<>(psUuids).step((psUuid, comp) -> _lambda$60(psUuid, comp), 3).run(new NopeWhileDoneCompletion());

        List<String> bsUuids = Q.New(VCenterBackupStorageVO.class)
                .eq(VCenterBackupStorageVO_.vCenterUuid, vcUuid)
                .select(ResourceVO_.uuid)
                .listValues();

        // Each step goes through _lambda$61 to reconnectBackupStorage.
        new While<>(bsUuids).step((bsUuid, comp) -> _lambda$61(bsUuid, comp), 2).run(new NopeWhileDoneCompletion());
    }

    /**
     * Tags each data volume with the id vCenter reports for its install path, skipping root
     * volumes and volumes whose id cannot be resolved. checkVolumeMapping compares against this
     * tag later.
     */
    @Override
    public void createVolumeMappingTag(List<VolumeVO> volList, ServiceInstance si) {
        for (VolumeVO vo : volList) {
            if (vo.getType().equals(VolumeType.Root)) {
                continue;
            }

            String vCenterVolUuid = VMwareHelper.getVCenterVolUuidByInstallPath(si, vo.getUuid(), vo.getInstallPath());
            if (vCenterVolUuid == null) {
                continue;
            }

            VCenterTagHelper.tagVCenterVolumeUuid(vo.getUuid(), vCenterVolUuid);
        }
    }

    /**
     * Moves stored hosts to the cluster the scan reports for them, matched by host uuid. A host
     * the scan does not report is logged and left alone; syncEsxHosts deletes such hosts.
     */
    private void updateHostCluster(List<ESXHostVO> hosts, String vcUuid) {
        Map<String, String> remoteHostClusterDict = new HashMap<>();
        hosts.forEach(h -> {
            remoteHostClusterDict.put(h.getUuid(), h.getClusterUuid());
        });

        List<ESXHostVO> localHosts = Q.New(ESXHostVO.class)
                .eq(ESXHostVO_.vCenterUuid, vcUuid)
                .list();
        for (ESXHostVO hvo : localHosts) {
            String hostUuid = hvo.getUuid();
            // The scan reuses stored host uuids, so a uuid lookup finds the scanned cluster.
            String clusterUuid = remoteHostClusterDict.get(hostUuid);
            if (clusterUuid == null) {
                logger.info(String.format("[vc] the cluster for host[%s:%s] is not found remotely",
                        hvo.getName(), hostUuid));
                continue;
            }

            if (hvo.getClusterUuid() == null || !hvo.getClusterUuid().equals(clusterUuid)) { // set the host cluster
                logger.info(String.format("[vc] set host[%s] cluster to [%s]",
                        hvo.getName(), clusterUuid));
                hvo.setClusterUuid(clusterUuid);
                dbf.update(hvo);
            }
        }
    }

    /**
     * synchronize vCenter resources in database to the latest versions
     *
     * @param vcUuid vCenter uuid
     * @param acntUuid account uuid of the session initiating sync request
     * @param completion completion callback with the resources skipped during sync
     */
    private void syncVCenter(String vcUuid, String acntUuid, ReturnValueCompletion<SkippedResources> completion) {
        // Creates a join point over the arguments and passes it to AsyncSafeAspect's around advice
        // with a closure holding this instance, the arguments and the join point; the steps for
        // this method follow in syncVCenter_aroundBody0.
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{vcUuid, acntUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterManagerImpl$AjcClosure1(new Object[]{this, vcUuid, acntUuid, completion, jp}), jp);
    }

    /**
     * Checks vCenter for running tasks when configured, marks the vCenter Synchronizing and stops
     * its monitor, scans and applies the result, and completes with the skipped resources. A
     * RemoteException fails the completion. The finally block always resets the status, reconnects
     * hosts and storage, relaunches the monitor and starts metrics. On the early task-check return
     * no monitor was stopped, so launchMonitor finds it and does nothing.
     */
    static final void syncVCenter_aroundBody0(VCenterManagerImpl self, String vcUuid, String acntUuid, ReturnValueCompletion completion, JoinPoint thisJoinPoint) {
        VCenterVO vcvo = self.dbf.findByUuid(vcUuid, VCenterVO.class);
        try (VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vcvo)) {
            // When task checking is on, allowSync returning an error means the sync is refused
            // with that error as cause.
            if (VCenterGlobalConfig.VCENTER_TASK_CHECK.value(Boolean.class)) {
                ErrorCode reason = VMwareHelper.allowSync(si);
                if (reason != null) {
                    completion.fail(Platform.operr(
                            "There are tasks running on the VCenter[uuid:%s], please try again later.",
                            vcvo.getUuid()).withCause(reason));
                    return;
                }
            }

            // The Synchronizing status lasts until checkStatus in finally sets Connected or
            // Disconnected.
            vcvo.setStatus(VCenterStatus.Synchronizing);
            self.dbf.update(vcvo);
            self.stopMonitorForVC(vcUuid);

            // VMs that are the vCenter itself are listed so the scan can skip them.
            List<String> vcvms = VMwareHelper.listVCenterVMs(si);
            ResourceScanResult latestResource = self.scanVCenterResource(si, vcvo, vcvms);
            logger.info("[vc] preparing for syncing resource changes for vCenter: " + vcvo.getName());
            SkippedResources skipSyncResource = self.syncWithLatestResources(vcvo, acntUuid, latestResource, si);
            completion.success(skipSyncResource);
        } catch (RemoteException e) {
            completion.fail(Platform.operr("%s", e.getMessage()));
        } finally {
            // Runs on every outcome, replacing the Synchronizing status with the result of a fresh
            // connection check.
            self.checkStatus(vcvo);
            try {
                self.doConnectHosts(Q.New(ESXHostVO.class).eq(ESXHostVO_.vCenterUuid, vcUuid).list());
                self.doReconnectStorage(vcvo.getUuid());
            } catch (Exception e) {
                // won't let connect host/storage failure affect other operations
            }
            // Relaunched even after a failure; launchMonitor does nothing if the monitor is still
            // registered.
            self.launchMonitor(vcvo);
            VCenterMetricsReader.startVCenterMetricsTask(vcvo.getUuid());
        }
    }


    private void handle(APISyncVCenterMsg msg) {
        // Same pattern as syncVCenter: join point, closure and AsyncSafeAspect's around advice;
        // the steps follow in handle_aroundBody2.
        JoinPoint jp = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterManagerImpl$AjcClosure3(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Turns the API request into an internal SyncVCenterMsg carrying the caller's account,
     * addressed to the vcenter service responsible for that uuid. The reply is handled by
     * VCenterManagerImpl$7, constructed with the API message.
     */
    static final void handle_aroundBody2(VCenterManagerImpl self, APISyncVCenterMsg msg, JoinPoint thisJoinPoint) {
        SyncVCenterMsg smsg = new SyncVCenterMsg();
        smsg.setAccountUuid(msg.getSession().getAccountUuid());
        smsg.setUuid(msg.getVCenterUuid());
        // Targeting by resource uuid routes the sync to the service instance for this vCenter
        // uuid, which may differ from the one that got the API call.
        self.bus.makeTargetServiceIdByResourceUuid(smsg, "vcenter", msg.getVCenterUuid());
        self.bus.send(smsg, new VCenterManagerImpl$7(self, msg, new AsyncBackup[0], msg));
    }


    private void handle(APIUpdateVCenterMsg msg) {
        // Join point and around advice as elsewhere; the steps follow in handle_aroundBody4.
        JoinPoint jp = Factory.makeJP(ajc$tjp_2, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterManagerImpl$AjcClosure5(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody4(VCenterManagerImpl self, APIUpdateVCenterMsg msg, JoinPoint thisJoinPoint) {
        // Updates of one vCenter run one at a time, queued under its sync signature.
        self.thdf.chainSubmit(new VCenterManagerImpl$8(self, msg, new AsyncBackup[0], msg));
    }


    private void updateVCenter(APIUpdateVCenterMsg msg, ReturnValueCompletion<VCenterInventory> completion) {
        // Join point and around advice again; the steps follow in updateVCenter_aroundBody6.
        JoinPoint jp = Factory.makeJP(ajc$tjp_3, this, this, new Object[]{msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterManagerImpl$AjcClosure7(new Object[]{this, msg, completion, jp}), jp);
    }

    /**
     * Applies every non-null field of the request and saves. A missing vCenter fails the
     * completion. A state outside VCenterState makes valueOf throw IllegalArgumentException.
     * Changing username, password, port or domain name restarts the monitor and the metrics task
     * for the new settings. Completes with the refreshed inventory.
     */
    static final void updateVCenter_aroundBody6(VCenterManagerImpl self, APIUpdateVCenterMsg msg, ReturnValueCompletion completion, JoinPoint thisJoinPoint) {
        VCenterVO vcvo = self.dbf.findByUuid(msg.getVCenterUuid(), VCenterVO.class);
        if (vcvo == null) {
            completion.fail(Platform.operr("VCenter[uuid:%s] not found: ", msg.getVCenterUuid()));
            return;
        }
        // Each field is optional; null means keep the stored value.
        if (msg.getName() != null) {
            vcvo.setName(msg.getName());
        }
        if (msg.getDescription() != null) {
            vcvo.setDescription(msg.getDescription());
        }
        if (msg.getUsername() != null) {
            vcvo.setUserName(msg.getUsername());
        }
        if (msg.getPassword() != null) {
            vcvo.setPassword(msg.getPassword());
        }
        if (msg.getDomainName() != null) {
            vcvo.setDomainName(msg.getDomainName());
        }
        if (msg.getPort() != null) {
            vcvo.setPort(msg.getPort());
        }
        // The state arrives as text and must name a VCenterState constant exactly.
        if (msg.getState() != null) {
            vcvo.setState(VCenterState.valueOf(msg.getState()));
        }
        // The refreshed row is used for the monitor restart and the returned inventory.
        vcvo = self.dbf.updateAndRefresh(vcvo);
        // connection settings changed, restart the monitor and the metrics task
        if (msg.getUsername() != null ||
                msg.getPassword() != null ||
                msg.getPort() != null ||
                msg.getDomainName() != null) {
            self.stopMonitorForVC(msg.getVCenterUuid());
            self.launchMonitor(vcvo);
            VCenterMetricsReader.stopVCenterMetricsTask(vcvo.getUuid());
            VCenterMetricsReader.startVCenterMetricsTask(vcvo.getUuid());
        }

        completion.success(VCenterInventory.valueOf(vcvo));
    }


    void deleteVCenter(APIDeleteVCenterMsg msg, Completion completion) {
        // Join point and around advice; the steps follow in deleteVCenter_aroundBody8.
        JoinPoint jp = Factory.makeJP(ajc$tjp_4, this, this, new Object[]{msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterManagerImpl$AjcClosure9(new Object[]{this, msg, completion, jp}), jp);
    }

    /**
     * Builds the deletion flow chain for the mode the request asks for, with this vCenter's
     * inventory as cascade context, and starts it. The done handler is VCenterManagerImpl$9 and
     * the error handler VCenterManagerImpl$10, both given the completion.
     */
    static final void deleteVCenter_aroundBody8(VCenterManagerImpl self, APIDeleteVCenterMsg msg, Completion completion, JoinPoint thisJoinPoint) {
        VCenterVO vcvo = self.dbf.findByUuid(msg.getUuid(), VCenterVO.class);
        final String issuer = VCenterVO.class.getSimpleName();
        final List<VCenterInventory> ctx = VCenterInventory.valueOf(Collections.singletonList(vcvo));
        // The issuer is the simple class name of VCenterVO, naming the deleted resource type to
        // the cascade.
        FlowChain chain = self.getDeletionFlowChain(vcvo, msg.getDeletionMode(), issuer, ctx);
        // Done runs the deletion.cleanup cascade before completing; an error fails the completion.
        chain.done(new VCenterManagerImpl$9(self, msg, new AsyncBackup[0], issuer, ctx, completion))
                .error(new VCenterManagerImpl$10(self, msg, new AsyncBackup[0], completion));
        chain.start();
    }


    /**
     * Fires the vCenter deletion event on path /vc/deletion with the vCenter uuid.
     */
    final void sendVCenterDeletionEvent(String vcenterUuid) {
        VCenterCanonicalEvents.VCenterDeletionData data = new VCenterCanonicalEvents.VCenterDeletionData();
        data.setVcenterUuid(vcenterUuid);
        evtf.fire("/vc/deletion", data);
    }

    private void handle(APIDeleteVCenterMsg msg) {
        // Join point and around advice; the steps follow in handle_aroundBody10.
        JoinPoint jp = Factory.makeJP(ajc$tjp_5, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterManagerImpl$AjcClosure11(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Queues the deletion as a chain task built by VCenterManagerImpl$11 with the request.
     */
    static final void handle_aroundBody10(VCenterManagerImpl self, APIDeleteVCenterMsg msg, JoinPoint thisJoinPoint) {
        self.thdf.chainSubmit(new VCenterManagerImpl$11(self, msg, new AsyncBackup[0], msg));
    }


    private void handle(APIGetVCenterDVSwitchesMsg msg) {
        // Join point and around advice; the steps follow in handle_aroundBody12.
        JoinPoint jp = Factory.makeJP(ajc$tjp_6, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterManagerImpl$AjcClosure13(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Lists the distributed switches of the vCenter through VMwareHelper and replies with them,
     * tagged with the requested vCenter uuid.
     */
    static final void handle_aroundBody12(VCenterManagerImpl self, APIGetVCenterDVSwitchesMsg msg, JoinPoint thisJoinPoint) {
        VCenterVO vcvo = self.dbf.findByUuid(msg.getVCenterUuid(), VCenterVO.class);
        List<DVSwitchInfo> infos = VMwareHelper.listDVSwitch(vcvo.getUuid());
        APIGetVCenterDVSwitchesReply reply = new APIGetVCenterDVSwitchesReply();
        reply.setVcUuid(msg.getVCenterUuid());
        reply.setInventories(infos);
        self.bus.reply(msg, reply);
    }


    /**
     * Turns an add failure into a readable error. A NullPointerException is reported as a login
     * problem. A RemoteException is recognised by class names in its message: invalid login, XML
     * parse failure (port hint) or SSL handshake failure, with a separate text for TLS 1.0. The
     * port shown defaults to 443 when none was given. Anything else uses the exception's message.
     */
    private ErrorCode fromThrowable(Throwable ex, APIAddVCenterMsg msg) {
        // Checked first, since a NullPointerException is read here as bad login parameters.
        if (ex instanceof NullPointerException) {
            return operr("Login failed, please check your login parameters.");
        } else if (ex instanceof ConnectException) {
            return operr("connect %s failed: %s", msg.getDomainName(), ex.getMessage());
        } else if (ex instanceof RemoteException) {
            RemoteException rex = (RemoteException) ex;
            // The message is searched for a fully qualified class name, so a wrapped InvalidLogin
            // is found.
            if (rex.getMessage().contains(InvalidLogin.class.getName())) {
                return operr("Login to vCenter [%s] failed with user [%s]," +
                        "please check your network connection and credential.",
                        msg.getDomainName(), msg.getUsername());
            } else if (rex.getMessage().contains(SAXParseException.class.getName())) {
                return operr("Parse response failed from vCenter [%s],please check the port number[%d].",
                        msg.getDomainName(), msg.getPort() == null ? 443 : msg.getPort());
            } else if (rex.getMessage().contains(SSLHandshakeException.class.getName())) {
                // A handshake refused over TLS 1.0 gets its own message; other handshake failures
                // point at the port.
                if (rex.getMessage().contains("TLS10 is not accepted by client preferences")) {
                    return operr("SSL handshake failed with vCenter [%s],because insecure TLS 1.0 is used. " +
                            "Manually enabled TLS 1.0 in jdk configuration if needed.", msg.getDomainName());
                } else {
                    return operr("SSL handshake failed with vCenter [%s],please check the port number[%d].",
                            msg.getDomainName(), msg.getPort() == null ? 443 : msg.getPort());
                }
            }
        }

        // Fallback for any other exception, including ConnectException's siblings not matched
        // above.
        return operr(ex.getMessage());
    }

    /**
     * Fires a /vc/host/wrongDateTime event for every host whose clock differs from this node's by
     * more than one day, with whole hours. Example: 30 hours 20 minutes fires with '30'; exactly
     * 24 hours fires nothing.
     */
    private void checkVcenterHostTime(Map<String, Date> hostsDate) {
        // check host time
        hostsDate.forEach((uuid, hostTime) -> {
            Date mnTime = Calendar.getInstance().getTime();
            long hostMnTimeInterval = getTimeIntervalInMilliSec(hostTime, mnTime);
            // Strictly greater than one day; the hour count is truncated by TimeUnit.
            if (hostMnTimeInterval > TimeUnit.DAYS.toMillis(1)) {
                VCenterCanonicalEvents.VCenterHostWrongDateTimeData data = new VCenterCanonicalEvents.VCenterHostWrongDateTimeData();
                data.setHostUuid(uuid);
                data.setTimeDifferenceInHour(String.valueOf(TimeUnit.MILLISECONDS.toHours(hostMnTimeInterval)));
                evtf.fire("/vc/host/wrongDateTime", data);
            }
        });
    }

    protected void handle(APIAddVCenterMsg msg) {
        // Join point and around advice; the steps follow in handle_aroundBody14.
        JoinPoint jp = Factory.makeJP(ajc$tjp_7, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterManagerImpl$AjcClosure15(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Connects, lists the vCenter's own VMs and persists a Connecting, Disabled vCenter record.
     * Then scans, requires at least one cluster and one distributed or qualified standard network,
     * waits for the license completion, persists everything, tags data volumes, enables the
     * vCenter, checks host clocks, connects hosts and publishes the inventory. Any Throwable
     * cleans up records once the vCenter row exists and publishes the mapped error. Monitoring and
     * metrics start only after success.
     */
    static final void handle_aroundBody14(VCenterManagerImpl self, APIAddVCenterMsg msg, JoinPoint thisJoinPoint) {
        // The URL is built from the https flag, domain name and port.
        final String vCenterUrl = VMwareHelper.buildVCenterUrl(msg.isHttps(), msg.getDomainName(), msg.getPort());

        APIAddVCenterEvent evt = new APIAddVCenterEvent(msg.getId());
        VCenterVO vcvo = new VCenterVO();
        boolean needRb = false;

        logger.debug(String.format("[vc] adding vCenter (%s): %s", msg.getName(), vCenterUrl));

        try (VCenterServiceInstance si = self.vCenterServerInstanceManager.getVCenterServiceInstance(
                new URL(vCenterUrl), msg.getUsername(), msg.getPassword(), true
        )) {
            List<String> vcvms = VMwareHelper.listVCenterVMs(si);

            // A caller-supplied resource uuid becomes the vCenter uuid; otherwise a new one is
            // made.
            if (msg.getResourceUuid() != null) {
                vcvo.setUuid(msg.getResourceUuid());
            } else {
                vcvo.setUuid(Platform.getUuid());
            }
            vcvo.setName(msg.getName());
            vcvo.setDescription(msg.getDescription());
            vcvo.setZoneUuid(msg.getZoneUuid());
            vcvo.setDomainName(msg.getDomainName());
            // The https flag is stored as 1 or 0.
            vcvo.setHttps(msg.isHttps() ? 1 : 0);
            vcvo.setUserName(msg.getUsername());
            vcvo.setPassword(msg.getPassword());
            vcvo.setPort(msg.getPort());
            vcvo.setStatus(VCenterStatus.Connecting);
            vcvo.setState(VCenterState.Disabled);
            vcvo.setAccountUuid(msg.getSession().getAccountUuid());
            vcvo.setVersion(si.getAboutInfo().getVersion());
            // needRb is set only after the row exists, so a failure before this point leaves
            // nothing to clean up.
            vcvo = self.dbf.persistAndRefresh(vcvo);
            needRb = true;

            // The scan needs the persisted vCenter for its uuid and zone.
            ResourceScanResult res = self.scanVCenterResource(si, vcvo, vcvms);

            // a vCenter without clustered compute resources can't be added
            if (res.getClusters().size() == 0) {
                throw new OperationFailureException(Platform.operr("No clustered compute resource found"));
            }

            if (res.getDvPGs().isEmpty() && res.getVSwitchNetworks().isEmpty()) {
                throw new OperationFailureException(Platform.operr("No dvSwitch or qualified vSwitch found"));
            }

            // ask the license service whether the scanned capacity is allowed
            FutureCompletion completion = new FutureCompletion(null);
            self.checkLicense(res, completion);
            // Waits up to 600 seconds; a completion still pending then is not a success and the
            // add fails.
            completion.await(TimeUnit.SECONDS.toMillis(600));
            if (!completion.isSuccess()) {
                throw new OperationFailureException(completion.getErrorCode());
            }

            // May throw on a strict MAC strategy, which lands in the catch below and rolls back.
            SkippedResources syncSkipResources = self.persistResources(vcvo, msg.getSession().getAccountUuid(), res);
            // Mapping tags let later syncs match data volumes by vCenter id.
            self.createVolumeMappingTag(res.getVolumes(), si);
            // all resources are in place, enable the vCenter
            vcvo.setState(VCenterState.Enabled);
            vcvo.setStatus(VCenterStatus.Connected);
            vcvo = self.dbf.updateAndRefresh(vcvo);

            // check the time of the hosts
            self.checkVcenterHostTime(res.getHostTime());

            // connect hosts
            self.doConnectHosts(res.getHosts());

            evt.setInventory(VCenterInventory.valueOf(vcvo));
            evt.setSkippedResources(syncSkipResources);
            self.bus.publish(evt);
        } catch (Throwable ex) {
            logger.warn("[vc] failed in adding vCenter " + vCenterUrl, ex);
            // The rollback runs the enforcing deletion chain, whose outcome is only logged.
            if (needRb) {
                self.cleanVCenterResource(vcvo);
            }
            evt.setError(self.fromThrowable(ex, msg));
            self.bus.publish(evt);
            return;
        }

        // start monitoring once the vCenter has been added
        logger.info("[vc] added vCenter: " + msg.getDomainName());
        // true marks the monitor as belonging to a newly added vCenter.
        self.monitorVmStatus(vcvo.getUuid(), true);
        VCenterMetricsReader.startVCenterMetricsTask(vcvo.getUuid());
    }


    private void checkLicense(ResourceScanResult res, Completion completion) {
        // Join point and around advice; the steps follow in checkLicense_aroundBody16.
        JoinPoint jp = Factory.makeJP(ajc$tjp_8, this, this, new Object[]{res, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterManagerImpl$AjcClosure17(new Object[]{this, res, completion, jp}), jp);
    }

    static final void checkLicense_aroundBody16(VCenterManagerImpl self, ResourceScanResult res, Completion completion, JoinPoint thisJoinPoint) {
        completion.success();
    }


    /**
     * Removes what a failed add created by running the enforcing deletion chain for the vCenter;
     * success and failure are only logged and never reach the caller.
     */
    private void cleanVCenterResource(VCenterVO vcvo) {
        String issuer = VCenterVO.class.getSimpleName();
        List<VCenterInventory> ctx = VCenterInventory.valueOf(Collections.singletonList(vcvo));
        // Enforcing mode skips the check cascade and goes straight to forced deletion.
        FlowChain chain = getDeletionFlowChain(vcvo, APIDeleteMessage.DeletionMode.Enforcing, issuer, ctx);
        chain.done(new FlowDoneHandler(null) {
            @Override
            public void handle(Map data) {
                logger.debug(String.format("[vc] cleaned up resources of %s%s", issuer, ctx));
            }
        }).error(new FlowErrorHandler(null) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                logger.warn(String.format("[vc] failed to clean up resources of %s%s: %s", issuer, ctx, errCode));
            }
        });
        chain.start();
    }

    /**
     * Creates a monitor for the vCenter, starts enabling VNC on its hosts in a separate thread,
     * registers the monitor in instancePool and starts it.
     */
    private void monitorVmStatus(String vcUuid, boolean newVCenter) {
        VMwareResourceMonitor mon = new VMwareResourceMonitor(newVCenter, vcUuid);
        // Runs in its own thread, so the monitor starts without waiting for hosts.
        enableVncForHosts(vcUuid);
        // Registered before start, so a stop request arriving meanwhile finds it.
        instancePool.put(vcUuid, mon);
        mon.start();
    }

    /**
     * Fail silently
     */
    private void tryUpgradeStorage(VCenterVO vcvo) {
        // The service instance is closed by try-with-resources whatever upgradeStorages does; its
        // own failures are logged inside it.
        try (VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vcvo)) {
            upgradeStorages(vcvo, si);
        } catch (Throwable ex) {
            logger.warn(String.format("Failed to list datastores from vCenter %s: %s",
                    vcvo.getDomainName(), ex.getMessage()));
        }
    }

    /**
     * Fail silently
     */
    private synchronized void launchMonitor(VCenterVO vcvo) {
        // synchronized makes this check and the put in monitorVmStatus one step for all
        // launchMonitor callers, such as loadVCenter's thread and a sync's finally block.
        if (instancePool.get(vcvo.getUuid()) != null) {
            return;
        }

        try {
            monitorVmStatus(vcvo.getUuid(), false);
        } catch (Throwable e) {
            logger.warn(String.format("Monitor aborted for vCenter %s: %s",
                    vcvo.getDomainName(), e.getMessage()));
        }
    }

    /**
     * Splits storage per datastore only when a backup storage of the vCenter still has no
     * datastore; errors are logged and the vCenter stays as it was.
     */
    private void upgradeStorages(VCenterVO vcvo, ServiceInstance si) {
        try {
            logger.info("[vc] checking datastores for " + vcvo.getDomainName());
            // A null datastore marks storage rows created before the per-datastore layout.
            if (Q.New(VCenterBackupStorageVO.class)
                    .eq(VCenterBackupStorageVO_.vCenterUuid, vcvo.getUuid())
                    .isNull(VCenterBackupStorageVO_.datastore)
                    .isExists()) { // need upgrades
                generateDataStores(vcvo, si);
            } else {
                logger.info("[vc] skipped datastore upgrade for " + vcvo.getDomainName());
            }
        } catch (Throwable t) {
            logger.warn(String.format("[vc] failed to upgrade to datastore for vCenter[%s]",
                    vcvo.getDomainName()), t);
        }
    }

    /**
     * Returns the volumes on this vCenter's storages that were not found on any datastore scan,
     * logging each one and the total.
     */
    private List<String> findLeftOverVolumes(Map<String, List<String>> psVolumeDicts, String vcUuid) {
        Set<String> volumeUuids = psVolumeDicts.values()
                .stream()
                .flatMap(Collection::stream)
                .collect(Collectors.toSet());
        // Volumes are tied to the vCenter through their primary storage.
        List<String> volumeUuidsInDB = SQL.New("select vol.uuid from VolumeVO vol, " +
                "VCenterPrimaryStorageVO ps where ps.uuid = vol.primaryStorageUuid and ps.vCenterUuid = :vcUuid", String.class)
                .param("vcUuid", vcUuid)
                .list();
        List<String> res = new ArrayList<>();
        for (String vol : volumeUuidsInDB) {
            if (!volumeUuids.contains(vol)) {
                logger.info(String.format("[vc] found a left-over volume: %s", vol));
                res.add(vol);
            }
        }
        logger.info(String.format("[vc] found %d left-over volumes", res.size()));
        return res;
    }

    /**
     * For leftover volumes, finds the vCenter VM carrying the stored uuid of the volume's VM and
     * adds the volume to the list of that VM's datastore. A datastore missing from psvos throws
     * OperationFailureException. An empty leftover list returns at once.
     */
    private void fixupLeftOverVolumes(Map<String, VCenterPrimaryStorageVO> psvos,
                                      Map<String, List<String>> psVolumeDicts,
                                      List<String> leftOvers,
                                      String vcUuid,
                                      ServiceInstance si) throws RemoteException {
        if (leftOvers.isEmpty()) {
            return;
        }
        logger.info(String.format("[vc] fixup leftover volumes, count = %d, vcUuid = %s",
                leftOvers.size(), vcUuid));
        Map<String, String> vmVolDict = new HashMap<>(); // vm uuid to volume uuid
        // Maps VM uuid to volume uuid; a VM with several leftover volumes keeps only the last one
        // read.
        Q.New(VolumeVO.class)
                .select(ResourceVO_.uuid, VolumeAO_.vmInstanceUuid)
                .in(ResourceVO_.uuid, leftOvers)
                .listTuple()
                .forEach(t -> vmVolDict.put(t.get(1, String.class), t.get(0, String.class)));
        // Searches every VirtualMachine under the root folder, templates included.
        ManagedEntity[] mes = new InventoryNavigator(si.getRootFolder()).searchManagedEntities("VirtualMachine");
        for (ManagedEntity me : mes) {
            VirtualMachine vm = (VirtualMachine) me;
            String zsVmUuid = VMwareHelper.getZstackVmUuid(vm);
            if (zsVmUuid == null || !vmVolDict.containsKey(zsVmUuid)) {
                continue;
            }
            String dsMorVal = VMwareHelper.getVmDatastoreMorVal(vm);
            // The VM's datastore value selects the storage whose volume list gets the volume.
            VCenterPrimaryStorageVO psvo = psvos.getOrDefault(dsMorVal, null);
            if (psvo == null) {
                throw new OperationFailureException(operr("Datastore %s not found for vCenter %s",
                        dsMorVal, vcUuid));
            }
            List<String> vols = psVolumeDicts.get(psvo.getUuid());
            vols.add(vmVolDict.get(zsVmUuid));
        }
    }

    /**
     * Moves a vCenter from one shared storage record to one backup and one primary storage per
     * datastore. For each datastore, images found as templates and root volumes of VMs are
     * gathered; cluster references are built for stored clusters; leftover volumes are placed by
     * their VM. Then one batch persists the new rows, repoints image references and volumes,
     * deletes the rows without a datastore and flushes. Deleted-record rows of both storage types
     * are cleaned at the end.
     */
    private void generateDataStores(VCenterVO vcvo, ServiceInstance si) throws RemoteException {
        Map<String, Datastore> stores = VMwareHelper.getVmwareHelper().listDataStores(si);
        Map<String, VCenterPrimaryStorageVO> psvos = new HashMap<>();
        List<PrimaryStorageCapacityVO> psCapVOs = new ArrayList<>();
        Map<String, VCenterBackupStorageVO> bsvos = new HashMap<>();
        List<BackupStorageZoneRefVO> bsZoneRefs = new ArrayList<>();
        prepareStorageVOs(stores, vcvo, psvos, psCapVOs, bsvos, bsZoneRefs);

        // Backup storage uuid to image uuids and primary storage uuid to volume uuids, filled per
        // datastore.
        Map<String, List<String>> bsImageDicts = new HashMap<>();
        Map<String, List<String>> psVolumeDicts = new HashMap<>();

        List<String> vcvms = VMwareHelper.listVCenterVMs(si);
        for (Map.Entry<String, Datastore> e : stores.entrySet()) {
            Datastore ds = e.getValue();
            String morval = e.getKey();

            List<String> imageUuids = new ArrayList<>();
            List<String> volumeUuids = new ArrayList<>();

            VirtualMachine[] vms = ds.getVms();
            // A datastore without VMs gets no entry in either dictionary, though its storage rows
            // are still created in the batch.
            if (vms == null) {
                continue;
            }

            for (VirtualMachine vm : vms) {
                if (vcvms.contains(vm.getMOR().getVal())) {
                    continue;
                }

                String zsVmUuid = VMwareHelper.getZstackVmUuid(vm);
                if (zsVmUuid == null) {
                    continue;
                }

                // Templates count as images and other VMs contribute their root volume.
                if (vm.getConfig().isTemplate()) {
                    tryAddImage(zsVmUuid, imageUuids);
                } else {
                    tryAddVolume(zsVmUuid, volumeUuids);
                }
            }

            VCenterBackupStorageVO bsvo = bsvos.get(morval);
            VCenterPrimaryStorageVO psvo = psvos.get(morval);

            // Keyed by the new storage uuids so the batch can repoint records to them.
            bsImageDicts.put(bsvo.getUuid(), imageUuids);
            psVolumeDicts.put(psvo.getUuid(), volumeUuids);
        }

        List<PrimaryStorageClusterRefVO> psClusterRefs = new ArrayList<>();

        // Clusters not stored for this vCenter are skipped.
        ManagedEntity[] mes = new InventoryNavigator(si.getRootFolder()).searchManagedEntities(ClusterComputeResource.class.getSimpleName());
        List<ClusterComputeResource> clusterComputeResources = VMwareHelper.fromManagedEntity(mes);
        for (ClusterComputeResource res : clusterComputeResources) {
            String clusterUuid = Q.New(VCenterClusterVO.class).eq(VCenterClusterVO_.vCenterUuid, vcvo.getUuid()).eq(VCenterClusterVO_.morval, res.getMOR().getVal()).select(ResourceVO_.uuid).findValue();
            if (clusterUuid == null) {
                continue;
            }

            psClusterRefs.addAll(buildPsClusterRef(res.getDatastores(), clusterUuid, psvos));
        }

        // Leftovers are computed after the datastore pass so only volumes no VM claimed remain.
        List<String> leftOverVolumes = findLeftOverVolumes(psVolumeDicts, vcvo.getUuid());
        fixupLeftOverVolumes(psvos, psVolumeDicts, leftOverVolumes, vcvo.getUuid(), si);

        // All writes run in one batch: new rows, repointed references and removal of the old rows.
        new SQLBatch() {
            @Override
            protected void scripts() {
                bsvos.values().forEach(bsvo -> {
                    dbf.getEntityManager().persist(bsvo);
                    // attach the backup storage to the vCenter's zone
                    BackupStorageZoneRefVO rvo = new BackupStorageZoneRefVO();
                    rvo.setBackupStorageUuid(bsvo.getUuid());
                    rvo.setZoneUuid(vcvo.getZoneUuid());
                    dbf.getEntityManager().persist(rvo);

                    List<String> imageUuids = bsImageDicts.get(bsvo.getUuid());
                    if (imageUuids != null && !imageUuids.isEmpty()) {
                        logger.info(String.format("[vc] update %s image records to bsUuid: %s", imageUuids.size(), bsvo.getUuid()));
                        sql(ImageBackupStorageRefVO.class).in(ImageBackupStorageRefVO_.imageUuid, imageUuids)
                                .set(ImageBackupStorageRefVO_.backupStorageUuid, bsvo.getUuid())
                                .update();
                    }
                });

                psvos.values().forEach(vo -> dbf.getEntityManager().persist(vo));
                psCapVOs.forEach(vo -> dbf.getEntityManager().persist(vo));

                psClusterRefs.forEach(vo -> dbf.getEntityManager().persist(vo));

                // point the found volumes to their primary storage
                for (Map.Entry<String, List<String>> e : psVolumeDicts.entrySet()) {
                    String psUuid = e.getKey();
                    List<String> volumeUuids = e.getValue();
                    if (volumeUuids.isEmpty()) {
                        continue;
                    }

                    logger.info(String.format("[vc] update %s volume records to psUuid: %s", volumeUuids.size(), psUuid));
                    sql(VolumeVO.class).in(ResourceVO_.uuid, volumeUuids)
                            .set(VolumeAO_.primaryStorageUuid, psUuid)
                            .update();
                }

                // Old rows are removed only after images and volumes point to the new storages.
                sql(VCenterBackupStorageVO.class).eq(VCenterBackupStorageVO_.vCenterUuid, vcvo.getUuid())
                        .isNull(VCenterBackupStorageVO_.datastore)
                        .delete();

                sql(VCenterPrimaryStorageVO.class).eq(VCenterPrimaryStorageVO_.vCenterUuid, vcvo.getUuid())
                        .isNull(VCenterPrimaryStorageVO_.datastore)
                        .delete();

                // Writes the batch before the deleted-record cleanup below runs.
                flush();
            }
        }.execute();

        // Clears deleted-record rows of both storage types left by the delete above.
        dbf.eoCleanup(VCenterBackupStorageVO.class);
        dbf.eoCleanup(VCenterPrimaryStorageVO.class);
    }

    /**
     * Adds the uuid only when an image with it is stored.
     */
    private void tryAddImage(String imageUuid, List<String> imageUuids) {
        if (dbf.isExist(imageUuid, ImageVO.class)) {
            imageUuids.add(imageUuid);
        }
    }

    /**
     * Adds the stored root volume of the VM whose uuid was found on vCenter; nothing when none is
     * stored.
     */
    private void tryAddVolume(String vmUuid, List<String> volumeUuids) {
        String volumeUuid = Q.New(VolumeVO.class)
                .eq(VolumeAO_.vmInstanceUuid, vmUuid)
                .eq(VolumeAO_.type, VolumeType.Root)
                .select(ResourceVO_.uuid)
                .findValue();
        if (volumeUuid != null) {
            volumeUuids.add(volumeUuid);
        }
    }

    /**
     * Installs a validator on the sync interval setting: negative values and values from 1 to 3599
     * seconds are rejected, while 0 and anything from 3600 up pass. Example: 1800 fails, 0 and
     * 7200 pass. Non-numeric text makes Long.parseLong throw NumberFormatException.
     */
    @Override
    public boolean start() {
        VCenterGlobalConfig.VCENTER_SYNC_INTERVAL.installValidateExtension(new GlobalConfigValidatorExtensionPoint() {
            @Override
            public void validateGlobalConfig(String category, String name, String oldValue, String newValue) throws GlobalConfigException {
                // Parsing happens before the checks, so text such as '1h' fails with
                // NumberFormatException rather than GlobalConfigException.
                long value = Long.parseLong(newValue);
                if (value < 0) {
                    throw new GlobalConfigException(String.format("the value[%s] is lesser than 0", newValue));
                }

                // 0 passes this check, so it stays allowed alongside values of one hour or more.
                if (value > 0 && value < 3600) {
                    throw new GlobalConfigException(String.format("Sync vcenter data interval must be not less than 3600s but got %s", value));
                }
            }
        });

        return true;
    }

    /**
     * Stops every registered monitor and all metrics tasks; instancePool keeps its entries.
     */
    @Override
    public boolean stop() {
        // Entries stay in the map, so launchMonitor would skip these vCenters until they are
        // removed.
        for (Map.Entry<String, VMwareResourceMonitor> e : instancePool.entrySet()) {
            VMwareResourceMonitor monitor = e.getValue();
            monitor.stop();
        }

        VCenterMetricsReader.stopAllVCenterMetricsTask();
        return true;
    }

    /**
     * Registers under the local service id 'vcenter', the name other code uses to target this
     * service.
     */
    @Override
    public String getId() {
        return bus.makeLocalServiceId("vcenter");
    }

    /**
     * Loads every vCenter managed by this node once the node is ready.
     */
    @Override
    public void managementNodeReady() {
        logger.debug(String.format("Management node[uuid:%s] joins, start monitoring vCenter", Platform.getManagementServerId()));
        loadVCenter();
    }

    @Override
    public void nodeJoin(ManagementNodeInventory nodeInventory) {

    }

    /**
     * When another node leaves, this node reloads and takes over the vCenters now assigned to it;
     * launchMonitor skips those it already monitors.
     */
    @Override
    public void nodeLeft(ManagementNodeInventory inv) {
        logger.debug(String.format("Management node[uuid:%s] left, node[uuid:%s] starts to monitor vCenter", inv.getUuid(), Platform.getManagementServerId()));
        loadVCenter();
    }

    @Override
    public void iAmDead(ManagementNodeInventory nodeInventory) {

    }

    @Override
    public void iJoin(ManagementNodeInventory nodeInventory) {

    }

    /**
     * Starts the load in a separate thread and returns at once; errors there are only logged.
     */
    private void loadVCenter() {
        runAsyncThread(new VCenterManagerImpl$AjcClosure19(new Object[]{this}));
    }

    /**
     * For each vCenter managed by this node, in turn: refresh the connection status, split storage
     * per datastore if needed, launch the monitor and start metrics.
     */
    static final void loadVCenter_aroundBody18(VCenterManagerImpl self) {
        List<VCenterVO> vcvos = self.dbf.listAll(VCenterVO.class);
        for (VCenterVO vcvo : vcvos) {
            // destMaker decides which management node owns each vCenter uuid.
            if (!self.destMaker.isManagedByUs(vcvo.getUuid())) {
                logger.debug(String.format("vCenter [name:%s] is not managed by us",
                        vcvo.getDomainName()));
                continue;
            }
            self.checkStatus(vcvo);
            self.tryUpgradeStorage(vcvo);
            self.launchMonitor(vcvo);
            VCenterMetricsReader.startVCenterMetricsTask(vcvo.getUuid());
        }
    }


    /**
     * Connects and reads the version to test the vCenter. Success sets Connected, written only
     * when the status differs; any failure sets Disconnected and always writes.
     */
    private void checkStatus(VCenterVO vcvo) {
        try (VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vcvo)) {
            logger.info(String.format("get vCenter[%s] version: %s", vcvo.getUuid(), si.getAboutInfo().getVersion()));
            // Avoids a write when the status is already Connected.
            if (!vcvo.getStatus().equals(VCenterStatus.Connected)) {
                logger.info(String.format("change vCenter status from %s to %s", vcvo.getStatus(), VCenterStatus.Connected.toString()));
                vcvo.setStatus(VCenterStatus.Connected);
                dbf.updateAndRefresh(vcvo);
            }
        } catch (Throwable e) {
            // Any Throwable counts as unreachable, including errors while opening the connection.
            logger.warn(String.format("check vCenter[%s] version failed, set Disconnected status", vcvo.getUuid()));
            vcvo.setStatus(VCenterStatus.Disconnected);
            dbf.updateAndRefresh(vcvo);
        }
    }

    /**
     * vCenter VMs hold no resources that have to be released here.
     */
    @Override
    public void releaseVmResource(VmInstanceSpec vmSpec, Completion completion) {
        // Join point and around advice; the steps follow in releaseVmResource_aroundBody20.
        JoinPoint jp = Factory.makeJP(ajc$tjp_9, this, this, new Object[]{vmSpec, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterManagerImpl$AjcClosure21(new Object[]{this, vmSpec, completion, jp}), jp);
    }

    /**
     * Completes with success and releases nothing.
     */
    static final void releaseVmResource_aroundBody20(VCenterManagerImpl self, VmInstanceSpec vmSpec, Completion completion, JoinPoint thisJoinPoint) {
        completion.success();
    }



    // retries every minute until VNC is enabled on the host; returning true cancels the task
    private void retryEnableVncOnHost(String hostUuid) {
        thdf.submitCancelablePeriodicTask(new CancelablePeriodicTask() {
            @Override
            public boolean run() {
                // Returning true ends the periodic task: the host or its vCenter was deleted, or
                // VNC was enabled. Returning false retries after 60 seconds.
                ESXHostVO hostVO = Q.New(ESXHostVO.class).eq(ESXHostVO_.uuid, hostUuid).find();
                if (hostVO == null) {
                    return true;
                }

                VCenterVO vcVo = Q.New(VCenterVO.class).eq(VCenterVO_.uuid, hostVO.getvCenterUuid()).find();
                if (vcVo == null) {
                    return true;
                }

                try (VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vcVo)) {
                    ServerConnection conn = si.getServerConnection();
                    HostSystem host = VMwareHelper.getVmwareHelper().getHost(conn, hostVO.getMorval());
                    // A host missing in vCenter or not connected is retried, as it may come back
                    // later.
                    if (host == null) {
                        logger.warn(String.format("[vc] ESX host[uuid: %s] not found on vCenter[uuid: %s]", hostVO.getUuid(), vcVo.getUuid()));
                        return false;
                    } else if (!VMwareHelper.getVmwareHelper().isHostConnected(host)){
                        logger.warn(String.format("[vc] ESX host[uuid: %s] is not connected", hostVO.getUuid()));
                        return false;
                    }
                    VMwareHelper.enableVncOnHost(host);
                    // Success ends the retries for this host.
                    return true;
                } catch (Throwable ex) {
                    logger.warn("[vc] failed to enable VNC for ESX host: " + hostVO.getUuid(), ex);
                    return false;
                }
            }

            @Override
            public TimeUnit getTimeUnit() {
                return TimeUnit.SECONDS;
            }

            @Override
            public long getInterval() {
                // Read with the SECONDS unit above, the task runs every 60 seconds.
                return 60;
            }

            @Override
            public String getName() {
                return "enable-vnc-port-of-ESX-" + hostUuid;
            }
        });
    }

    /**
     * Runs the VNC enabling in a separate thread; the caller does not wait.
     */
    private void enableVncForHosts(String vcUuid) {
        runAsyncThread(new VCenterManagerImpl$AjcClosure23(new Object[]{this, vcUuid}));
    }

    @SneakyThrows
    static final void enableVncForHosts_aroundBody22(VCenterManagerImpl self, String vcUuid) {
        VCenterVO vcvo = self.dbf.findByUuid(vcUuid, VCenterVO.class);
        List<Tuple> hosts = Q.New(ESXHostVO.class)
                .eq(ESXHostVO_.vCenterUuid, vcUuid)
                .select(ResourceVO_.uuid, ESXHostVO_.morval)
                .listTuple();
        try (VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vcvo)) {
            for (Tuple t: hosts) {
                String huuid = t.get(0, String.class);
                String morval = t.get(1, String.class);
                try {
                    HostSystem host = VMwareHelper.getVmwareHelper().getHost(si.getServerConnection(), morval);
                    // Skipped hosts get no retry task, unlike hosts where enabling fails.
                    if (host == null || !VMwareHelper.getVmwareHelper().isHostConnected(host)) {
                        logger.warn(String.format("[vc] ESX host[uuid: %s] is not connected", huuid));
                        continue;
                    }
                    VMwareHelper.enableVncOnHost(host);
                } catch (Throwable ex) {
                    logger.warn("[vc] failed to enable VNC for ESX host: " + huuid, ex);
                    // Each failing host gets its own periodic task, named after the host uuid.
                    self.retryEnableVncOnHost(huuid);
                }
            }
        }
    }


    private void handle(AllocateVncPortMsg msg) {
        // Join point and around advice; the steps follow in handle_aroundBody24.
        JoinPoint jp = Factory.makeJP(ajc$tjp_10, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterManagerImpl$AjcClosure25(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Rejects a request without host uuid with an error reply; otherwise asks the port allocator
     * for a port on that host, passing the preferred port, with VCenterManagerImpl$18 handling the
     * outcome.
     */
    static final void handle_aroundBody24(VCenterManagerImpl self, AllocateVncPortMsg msg, JoinPoint thisJoinPoint) {
        AllocateVncPortReply reply = new AllocateVncPortReply();
        String esxHost = msg.getHostUuid();
        // Replies here and returns, so the allocator is never called without a host.
        if (esxHost == null) {
            reply.setError(Platform.operr("Missing host UUID in message"));
            self.bus.reply(msg, reply);
            return;
        }

        // Each outcome of the allocation replies exactly once, so the sender always gets an answer.
        self.portAllocator.allocatePort(esxHost, msg.getPreferred(), new VCenterManagerImpl$18(self, msg, new AsyncBackup[0], reply, msg));
    }


    /**
     * Stops and unregisters the vCenter's monitor; nothing happens when none is registered.
     */
    private void stopMonitorForVC(String vCenterUuid) {
        VMwareResourceMonitor mon = instancePool.getOrDefault(vCenterUuid, null);
        if (mon != null) {
            mon.stop();
            instancePool.remove(vCenterUuid);
        }
    }

    private void handle(VCenterDeletionMsg msg) {
        // Join point and around advice; the steps follow in handle_aroundBody26.
        JoinPoint jp = Factory.makeJP(ajc$tjp_11, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterManagerImpl$AjcClosure27(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Stops monitoring and metrics for the vCenter being deleted and replies with an empty
     * success.
     */
    static final void handle_aroundBody26(VCenterManagerImpl self, VCenterDeletionMsg msg, JoinPoint thisJoinPoint) {
        self.stopMonitorForVC(msg.getVCenterUuid());
        VCenterMetricsReader.stopVCenterMetricsTask(msg.getVCenterUuid());
        VCenterDeletionReply reply = new VCenterDeletionReply();
        self.bus.reply(msg, reply);
    }


    private void handle(SyncVCenterMsg msg) {
        // Join point and around advice; the steps follow in handle_aroundBody28.
        JoinPoint jp = Factory.makeJP(ajc$tjp_12, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterManagerImpl$AjcClosure29(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody28(VCenterManagerImpl self, SyncVCenterMsg msg, JoinPoint thisJoinPoint) {
        // Syncs of one vCenter run one at a time, queued under its sync signature.
        self.thdf.chainSubmit(new VCenterManagerImpl$19(self, msg, new AsyncBackup[0], msg));
    }


    /**
     * Only migration requests are intercepted.
     */
    @Override
    public List<Class> getMessageClassToIntercept() {
        return Collections.singletonList(APIMigrateVmMsg.class);
    }

    /**
     * END puts this check at the end of the interceptor order.
     */
    @Override
    public GlobalApiMessageInterceptor.InterceptorPosition getPosition() {
        return GlobalApiMessageInterceptor.InterceptorPosition.END;
    }

    /**
     * Validates migrations of ESX VMs and passes every message on unchanged.
     */
    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        if (msg instanceof APIMigrateVmMsg){
            validate((APIMigrateVmMsg) msg);
        }
        return msg;
    }

    /**
     * ESX VMs only: requires a destination host that is an ESX host, finds the VM by its stored
     * uuid in that host's vCenter and runs vCenter's vMotion compatibility check for that VM and
     * host. A failed task, a missing result or a result error rejects the migration, the error
     * text coming from vCenter. Remote errors and interruption give a generic rejection. The outer
     * catch rethrows anything unchanged.
     */
    private void validate(APIMigrateVmMsg msg) {
        try {
            String hypervisorType = Q.New(VmInstanceVO.class)
                    .select(VmInstanceVO_.hypervisorType)
                    .eq(VmInstanceVO_.uuid, msg.getVmInstanceUuid())
                    .findValue();
            // VMs of other hypervisors, or a VM not found, pass without any check.
            if (!"ESX".equals(hypervisorType)) {
                return;
            }

            // Unlike other hypervisors, ESX migration needs an explicit destination.
            if (msg.getHostUuid() == null) {
                throw new ApiMessageInterceptionException(argerr("Missing destination host uuid."));
            }

            ESXHostVO hvo = dbf.findByUuid(msg.getHostUuid(), ESXHostVO.class);
            if (hvo == null) {
                throw new ApiMessageInterceptionException(argerr("Destination host is not ESX host."));
            }

            VCenterVO vcvo = dbf.findByUuid(hvo.getvCenterUuid(), VCenterVO.class);
            final String vmUuid = msg.getVmUuid();
            try (VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vcvo)) {
                VirtualMachine vm = VMwareHelper.findVmWithZsUuid(si, vmUuid, false);
                if (vm == null) {
                    final String info = String.format("VM [%s] not found in vCenter", vmUuid);
                    throw new ApiMessageInterceptionException(operr(info));
                }
                HostSystem host = VMwareHelper.getVmwareHelper()
                        .getHost(si.getServerConnection(), hvo.getMorval());


                // The checker is built from the service content of the destination host's vCenter.
                VirtualMachineProvisioningChecker checker = new VirtualMachineProvisioningChecker(si.getServerConnection(),
                        si.getServiceContent().getVmProvisioningChecker());
                try {
                    Task task = checker.queryVMotionCompatibilityEx_Task(new VirtualMachine[]{vm}, new HostSystem[]{host});

                    String status = task.waitForTask();
                    if (status.equals(Task.SUCCESS)) {
                        ArrayOfCheckResult result = (ArrayOfCheckResult) task.getTaskInfo().getResult();
                        CheckResult[] cr = result.getCheckResult();

                        // One VM and one host were passed, so only the first result is read; only
                        // the first error's text is shown.
                        if (cr[0] == null) {
                            throw new ApiMessageInterceptionException(operr("HOST CPU/software NOT compatible"));
                        } else if (cr[0].getError() != null) {
                            throw new ApiMessageInterceptionException(operr(cr[0].getError()[0].localizedMessage));
                        }
                    } else {
                        throw new ApiMessageInterceptionException(operr("HOST CPU/software NOT compatible"));
                    }
                } catch (RemoteException | InterruptedException e) {
                    // Restores the interrupt flag before turning the interruption into a
                    // rejection.
                    if (e instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                    }
                    throw new ApiMessageInterceptionException(operr("Checking compatibility with vm %s failed on host %s", vm.getConfig().getName(), hvo.getManagementIp()));
                }
            }
        } catch (Throwable undeclared) {
            // rethrow$ throws the caught Throwable as it is, so ApiMessageInterceptionException
            // leaves with its own type.
            throw rethrow$(undeclared);
        }
    }

    @Override
    public void checkVmCapability(VmInstanceInventory vm, VmCapabilities capabilities) {
    }

    /**
     * For vmtx images, keeps only L3 networks attached, through their L2, to clusters of the
     * vCenters that own the given backup storages. Other formats return the list unchanged.
     * Example: one vCenter backup storage keeps only the L3s of that vCenter's clusters.
     */
    @Override
    public List<L3NetworkInventory> afterFilterByImage(List<L3NetworkInventory> l3s, List<String> bsUuids, String imageUuid) {
        ImageVO image = dbf.findByUuid(imageUuid, ImageVO.class);
        // vmtx marks images imported from vCenter templates.
        if (!image.getFormat().equals("vmtx")) {
            return l3s;
        }

        List<String> l3Uuids = new SQLBatchWithReturn<List<String>>() {
            @Override
            protected List<String> scripts() {
                // Joins backup storage, vCenter cluster and L2 cluster references to find the L3
                // uuids reachable from those backup storages.
                String sql = "select l3.uuid" +
                        " from L3NetworkVO l3" +
                        ", VCenterBackupStorageVO bs" +
                        ", VCenterClusterVO cluster" +
                        ", L2NetworkClusterRefVO l2Ref" +
                        " where bs.uuid in (:bsUuids)" +
                        " and bs.vCenterUuid = cluster.vCenterUuid" +
                        " and l3.l2NetworkUuid = l2Ref.l2NetworkUuid" +
                        " and l2Ref.clusterUuid = cluster.uuid";
                return sql(sql).param("bsUuids", bsUuids).list();
            }
        }.execute();

        // Order of the input list is kept; L3s outside the query result are dropped.
        return l3s.stream().filter(l3 -> l3Uuids.contains(l3.getUuid())).collect(Collectors.toList());
    }

    /**
     * Deletes the VM's resource pool usage rows before the VM row goes, only for ESX VMs that this
     * node manages.
     */
    @Override
    public void vmJustBeforeDeleteFromDb(VmInstanceInventory inv) {
        // Only the owning node cleans up, so several nodes don't act on the same VM.
        if (!destMaker.isManagedByUs(inv.getUuid())) {
            return;
        }

        if ("ESX".equals(inv.getHypervisorType())) {
            SQL.New(VCenterResourcePoolUsageVO.class)
                .eq(VCenterResourcePoolUsageVO_.resourceType, VmInstanceVO.class.getSimpleName())
                .eq(VCenterResourcePoolUsageVO_.resourceUuid, inv.getUuid())
                .delete();
        }
    }

    /**
     * Refuses detaching a NIC on the given L3 when that L3 belongs to a vCenter cluster and the
     * NIC uses either default paravirtual driver; null means allowed. The first matching NIC whose
     * L3 is outside vCenter returns null at once.
     */
    @Override
    public ErrorCode validateDetachNicByDriverTypeAndClusterType(L3NetworkInventory l3Network, VmInstanceInventory vm) {
        for (VmNicInventory nicInventory : vm.getVmNics()) {
            if (nicInventory.getL3NetworkUuid().equals(l3Network.getUuid())) {
                VCenterClusterVO vCenterClusterVO = SQL.New("select vcc from VCenterClusterVO vcc, L3NetworkVO l3, L2NetworkClusterRefVO ref " +
                        "where l3.uuid = :l3Uuid and l3.l2NetworkUuid = ref.l2NetworkUuid and ref.clusterUuid = vcc.uuid", VCenterClusterVO.class)
                        .param("l3Uuid", l3Network.getUuid()).find();

                // An L3 not attached to any vCenter cluster is not this check's concern.
                if (vCenterClusterVO == null) {
                    return null;
                }
                // Compared with the paravirtual defaults of both the generic and the VMware NIC
                // manager.
                if (nicInventory.getDriverType().equals(nicManager.getDefaultPVNicDriver()) || nicInventory.getDriverType().equals(vMwareVmNicManager.getDefaultPVNicDriver())) {
                    return Platform.operr("Can't detach nic because the nic not supported to hot plugin in vcenter");
                }
            }
        }
        return null;
    }

    /**
     * Reconnects one primary storage through this node's storage.primary service;
     * VCenterManagerImpl$5 handles the reply with the While completion.
     */
    private void reconnectPrimaryStorage(String psUuid, WhileCompletion completion) {
        ReconnectPrimaryStorageMsg msg = new ReconnectPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(psUuid);
        // A local service id, so the request goes to this node rather than being routed by
        // resource.
        msg.setServiceId(bus.makeLocalServiceId("storage.primary"));
        bus.send(msg, new VCenterManagerImpl$5(this, completion, new AsyncBackup[0], psUuid, completion));
    }

    /**
     * Reconnects one backup storage through this node's storage.backup service;
     * VCenterManagerImpl$6 handles the reply.
     */
    private void reconnectBackupStorage(String bsUuid, WhileCompletion completion) {
        ConnectBackupStorageMsg cmsg = new ConnectBackupStorageMsg();
        cmsg.setBackupStorageUuid(bsUuid);
        // newAdd false marks a reconnect of an existing storage.
        cmsg.setNewAdd(false);
        cmsg.setServiceId(bus.makeLocalServiceId("storage.backup"));
        bus.send(cmsg, new VCenterManagerImpl$6(this, completion, new AsyncBackup[0], bsUuid, completion));
    }

    /**
     * Static entry taking the instance explicitly, with its own join point and the same around
     * advice; its body calls updateVCenter.
     */
    static void access$5(VCenterManagerImpl self, APIUpdateVCenterMsg msg, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_13, null, null, new Object[]{self, msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterManagerImpl$AjcClosure31(new Object[]{self, msg, completion, jp}), jp);
    }

    /**
     * updateVCenter builds its own join point, so the call passes AsyncSafeAspect's advice a
     * second time.
     */
    static final void access$5_aroundBody30(VCenterManagerImpl self, APIUpdateVCenterMsg msg, ReturnValueCompletion completion, JoinPoint thisJoinPoint) {
        self.updateVCenter(msg, completion);
    }

    /**
     * Static entry for deleteVCenter through the around advice; deleteVCenter adds its own join
     * point again.
     */
    static void access$7(VCenterManagerImpl self, APIDeleteVCenterMsg msg, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_14, null, null, new Object[]{self, msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterManagerImpl$AjcClosure33(new Object[]{self, msg, completion, jp}), jp);
    }

    static final void access$7_aroundBody32(VCenterManagerImpl self, APIDeleteVCenterMsg msg, Completion completion, JoinPoint thisJoinPoint) {
        self.deleteVCenter(msg, completion);
    }

    /**
     * Static entry for syncVCenter through the around advice; syncVCenter adds its own join point
     * again.
     */
    static void access$9(VCenterManagerImpl self, String vcUuid, String acntUuid, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_15, null, null, new Object[]{self, vcUuid, acntUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterManagerImpl$AjcClosure35(new Object[]{self, vcUuid, acntUuid, completion, jp}), jp);
    }

    static final void access$9_aroundBody34(VCenterManagerImpl self, String vcUuid, String acntUuid, ReturnValueCompletion completion, JoinPoint thisJoinPoint) {
        self.syncVCenter(vcUuid, acntUuid, completion);
    }

    /**
     * Step of the primary storage loop in doReconnectStorage, passed through the around advice
     * before reaching reconnectPrimaryStorage.
     */
    private void _lambda$60(String uuid, WhileCompletion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_16, this, this, new Object[]{uuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterManagerImpl$AjcClosure37(new Object[]{this, uuid, completion, jp}), jp);
    }

    /**
     * The body only forwards, so each storage's reconnect reports to the loop's WhileCompletion.
     */
    static final void lambda$60_aroundBody36(VCenterManagerImpl self, String uuid, WhileCompletion completion, JoinPoint thisJoinPoint) {
        self.reconnectPrimaryStorage(uuid, completion);
    }

    /**
     * Step of the backup storage loop in doReconnectStorage, passed through the around advice
     * before reaching reconnectBackupStorage.
     */
    private void _lambda$61(String uuid, WhileCompletion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_17, this, this, new Object[]{uuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterManagerImpl$AjcClosure39(new Object[]{this, uuid, completion, jp}), jp);
    }

    static final void lambda$61_aroundBody38(VCenterManagerImpl self, String uuid, WhileCompletion completion, JoinPoint thisJoinPoint) {
        self.reconnectBackupStorage(uuid, completion);
    }

    /**
     * Rethrows a checked exception without declaring it, as @SneakyThrows does.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
        // The cast to T is unchecked and has no effect at run time, so the Throwable leaves as it
        // is, checked or not.
        throw (T) t;
    }

    /**
     * Static accessors expose the logger, the bus and the sync signature to code outside this
     * class.
     */
    static CLogger _access$2_2() {
        return logger;
    }

    static CloudBus _access$4(VCenterManagerImpl self) {
        return self.bus;
    }

    static String _access$5(VCenterManagerImpl self, VCenterMessage msg) {
        return self.getVCenterSyncSignature(msg);
    }

    /**
     * Bodies marked to run in their own thread (loadVCenter, enableVncForHosts) are started here
     * and the caller returns at once; a failure is only logged.
     */
    private static void runAsyncThread(AroundClosure closure) {
        // Without an executor argument, CompletableFuture.runAsync runs the closure on the common
        // ForkJoinPool; run receives the closure's own state array, which holds the instance and
        // arguments.
        CompletableFuture.runAsync(() -> {
            try {
                closure.run(closure.getState());
            } catch (Throwable t) {
                logger.warn("[vc] unhandled exception in an async thread", t);
            }
        });
    }

    /**
     * Static join point descriptors, one per method passing through the around advice, all set
     * once by ajc$preClinit; the index pairs each method with its Factory.makeJP call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;
    private static JoinPoint.StaticPart ajc$tjp_10;
    private static JoinPoint.StaticPart ajc$tjp_11;
    private static JoinPoint.StaticPart ajc$tjp_12;
    private static JoinPoint.StaticPart ajc$tjp_13;
    private static JoinPoint.StaticPart ajc$tjp_14;
    private static JoinPoint.StaticPart ajc$tjp_15;
    private static JoinPoint.StaticPart ajc$tjp_16;
    private static JoinPoint.StaticPart ajc$tjp_17;

    static {
        // Runs when the class is initialised, so every descriptor is set before any method can
        // build a join point.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // Each descriptor records the join point kind, method name, declaring class, parameter
        // types and names, and return type of one method.
        Factory factory = new Factory("VCenterManagerImpl.java", VCenterManagerImpl.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "syncVCenter", "org.fenlario.vmware.VCenterManagerImpl", "java.lang.String:java.lang.String:org.fenlario.header.core.ReturnValueCompletion", "vcUuid:acntUuid:completion", "", "void"), 0);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.VCenterManagerImpl", "org.fenlario.vmware.APISyncVCenterMsg", "msg", "", "void"), 0);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.VCenterManagerImpl", "org.fenlario.vmware.APIUpdateVCenterMsg", "msg", "", "void"), 0);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "updateVCenter", "org.fenlario.vmware.VCenterManagerImpl", "org.fenlario.vmware.APIUpdateVCenterMsg:org.fenlario.header.core.ReturnValueCompletion", "msg:completion", "", "void"), 0);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("0", "deleteVCenter", "org.fenlario.vmware.VCenterManagerImpl", "org.fenlario.vmware.APIDeleteVCenterMsg:org.fenlario.header.core.Completion", "msg:completion", "", "void"), 0);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.VCenterManagerImpl", "org.fenlario.vmware.APIDeleteVCenterMsg", "msg", "", "void"), 0);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.VCenterManagerImpl", "org.fenlario.vmware.APIGetVCenterDVSwitchesMsg", "msg", "", "void"), 0);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterManagerImpl", "org.fenlario.vmware.APIAddVCenterMsg", "msg", "", "void"), 0);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "checkLicense", "org.fenlario.vmware.VCenterManagerImpl", "org.fenlario.vmware.ResourceScanResult:org.fenlario.header.core.Completion", "res:completion", "", "void"), 0);
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "releaseVmResource", "org.fenlario.vmware.VCenterManagerImpl", "org.fenlario.header.vm.VmInstanceSpec:org.fenlario.header.core.Completion", "vmSpec:completion", "", "void"), 0);
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.VCenterManagerImpl", "org.fenlario.vmware.AllocateVncPortMsg", "msg", "", "void"), 0);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.VCenterManagerImpl", "org.fenlario.vmware.VCenterDeletionMsg", "msg", "", "void"), 0);
        ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.VCenterManagerImpl", "org.fenlario.vmware.SyncVCenterMsg", "msg", "", "void"), 0);
        ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("8", "access$5", "org.fenlario.vmware.VCenterManagerImpl", "org.fenlario.vmware.VCenterManagerImpl:org.fenlario.vmware.APIUpdateVCenterMsg:org.fenlario.header.core.ReturnValueCompletion", "self:msg:completion", "", "void"), 0);
        ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("8", "access$7", "org.fenlario.vmware.VCenterManagerImpl", "org.fenlario.vmware.VCenterManagerImpl:org.fenlario.vmware.APIDeleteVCenterMsg:org.fenlario.header.core.Completion", "self:msg:completion", "", "void"), 0);
        ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("8", "access$9", "org.fenlario.vmware.VCenterManagerImpl", "org.fenlario.vmware.VCenterManagerImpl:java.lang.String:java.lang.String:org.fenlario.header.core.ReturnValueCompletion", "self:vcUuid:acntUuid:completion", "", "void"), 0);
        ajc$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$60", "org.fenlario.vmware.VCenterManagerImpl", "java.lang.String:org.fenlario.header.core.WhileCompletion", "uuid:completion", "", "void"), 0);
        ajc$tjp_17 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$61", "org.fenlario.vmware.VCenterManagerImpl", "java.lang.String:org.fenlario.header.core.WhileCompletion", "uuid:completion", "", "void"), 0);
    }
}
