package org.fenlario.vmware;
import com.vmware.vim25.ResourceAllocationInfo;
import com.vmware.vim25.ResourceConfigSpec;
import com.vmware.vim25.mo.ClusterComputeResource;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.DistributedVirtualPortgroup;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ResourcePool;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualMachine;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.stream.Collectors;
import org.fenlario.compute.vm.GetInterdependentL3NetworksExtensionPoint;
import org.fenlario.compute.vm.VmCapabilitiesExtensionPoint;
import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.AbstractService;
import org.fenlario.header.Component;
import org.fenlario.header.allocator.HostCapacityVO;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.cluster.ClusterState;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.image.ImageArchitecture;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageStatus;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.managementnode.ManagementNodeChangeListener;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.storage.backup.BackupStorageZoneRefVO;
import org.fenlario.header.storage.primary.PrimaryStorageCapacityVO;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO;
import org.fenlario.header.vm.DetachNicExtensionPoint;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmJustBeforeDeleteFromDbExtensionPoint;
import org.fenlario.header.vm.VmReleaseResourceExtensionPoint;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Manager for vCenter-backed resources. The scanning helpers here turn a live vCenter inventory
 * into ZStack VOs, reusing uuids already stored for the same vCenter object so a rescan updates
 * rows instead of minting new ones.
 */
public class VCenterManagerImpl extends AbstractService implements VCenterManager, Component, ManagementNodeReadyExtensionPoint, ManagementNodeChangeListener, VmReleaseResourceExtensionPoint, GlobalApiMessageInterceptor, VmCapabilitiesExtensionPoint, GetInterdependentL3NetworksExtensionPoint, VmJustBeforeDeleteFromDbExtensionPoint, DetachNicExtensionPoint {
    private static final CLogger logger = Utils.getLogger(VCenterManagerImpl.class);

    /**
     * Builds or refreshes the row for one resource pool. Rows are matched by cluster uuid plus
     * managed object value. The uuid itself comes from the "zs.rp.uuid" field on the vCenter
     * entity, so it follows the pool even if the row is rebuilt.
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

        // When the field is absent, a new uuid is written back to vCenter. This is a remote side
        // effect of scanning, and it makes later scans return the same uuid.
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
        // The overhead limit is only copied when vCenter reports one. A reused row keeps its
        // earlier value, and a new row keeps the default.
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
     * Links a parent pool to a child pool. It is keyed by the pair (parent uuid, child uuid), so a
     * repeated scan reuses the same usage uuid.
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
     * Pre-order walk: the pool itself comes first, then each subtree, with the child's parent set
     * to this pool's uuid. Only pools with a parent get a usage row, so a top-level pool (parent
     * null) has none.
     */
    private List<VCenterResourcePoolVO> scanResourcePool(ResourcePool rp, String vCenterClusterUuid, String parentUuid, List<VCenterResourcePoolUsageVO> usages) {
        List<VCenterResourcePoolVO> res = new ArrayList<>();
        VCenterResourcePoolVO vo = getVCenterResourcePool(rp, vCenterClusterUuid, parentUuid);
        if (parentUuid != null) {
            VCenterResourcePoolUsageVO usage = getVCenterResourcePoolUsage(parentUuid, vo);
            usages.add(usage);
        }
        res.add(vo);

        try {
            for (ResourcePool item : rp.getResourcePools()) {
                res.addAll(scanResourcePool(item, vCenterClusterUuid, vo.getUuid(), usages));
            }
        } catch (Exception e) {
            // If listing or scanning children throws, the walk stops at this level. Pools already
            // gathered, including those from earlier children, are still returned. Usages already
            // added to the shared list stay there.
            return res;
        }

        return res;
    }

    /**
     * Links a pool to a VM, keyed by (pool uuid, VM uuid).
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
     * Finds the VM's pool among the pools scanned so far by matching managed object values.
     * Returns null when the VM's pool cannot be read or was never scanned. That includes a
     * cluster's root pool, because only its children are walked.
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

        if (vo == null) {
            return null;
        }

        return getVCenterResourcePoolUsage(vo, ivo);
    }

    /**
     * Reads the whole vCenter inventory into in-memory VOs and returns them together. Nothing is
     * persisted here apart from the pool uuid fields written to vCenter. vcvms holds managed
     * object values of VMs to leave out.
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
        // Storage VOs must exist before the cluster loop. Cluster refs, template backup storage
        // and VM volumes all look them up by datastore.
        prepareStorageVOs(stores, vcvo, psvos, psCapVOs, bsvos, bsZoneRefs);
        for (Datacenter dc : dataCenters) {
            VCenterDatacenterVO datacenterVO = new VCenterDatacenterVO();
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
            // Only clusters directly under the host folder are scanned. Standalone compute
            // resources and nested folders are not instances of ClusterComputeResource, so they
            // drop out here.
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

                // The root pool itself is never recorded. Each of its children starts a walk with
                // a null parent.
                ResourcePool rootRp = res.getResourcePool();
                for (ResourcePool rp : rootRp.getResourcePools()) {
                    List<VCenterResourcePoolVO> rps = scanResourcePool(rp, cvo.getUuid(), null, resourcePoolUsages);
                    resourcePools.addAll(rps);
                }
                logger.debug(String.format("[vc] scanResourcePool for cluster[%s]", res.getName()));

                psClusterRefs.addAll(buildPsClusterRef(res.getDatastores(), cvo.getUuid(), psvos));

                /* [L2 networks] */
                Map<String, DistributedVirtualPortgroup> clusterDVPGs = getClusterDVPGs(res);
                // dvPGs is flattened across all clusters by port group key. A key seen in several
                // clusters keeps the last one put.
                l2networks.put(cvo.getUuid(), clusterDVPGs);
                for (Map.Entry<String, DistributedVirtualPortgroup> entry : clusterDVPGs.entrySet()) {
                    dvPGs.put(entry.getKey(), entry.getValue());
                }

                /* [L2 VSwitch networks] */
                Map<String, Collection<VSwitchInfo>> hostVSwitchDict = new HashMap<>(); /* hostUuid -> vswitches */

                /* [Hosts] */
                boolean hasUnqualifiedHost = false;
                for (HostSystem host : res.getHosts()) {
                    boolean hostHasDVPG = networksHaveDVPG(host.getNetworks());
                    List<VSwitchInfo> vswitches = VMwareHelper.getHostVirtualSwitches(host);
                    logger.debug(String.format("[vc] get virtual switches for host[%s]", host.getName()));

                    // A skipped host gets no host row and no capacity, and its VMs are not
                    // scanned. It also sets hasUnqualifiedHost, which suppresses the vSwitch
                    // network for the whole cluster.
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
                    if (VMwareHelper.getVmwareHelper().isHostConnected(host)) {
                        hvo.setStatus(HostStatus.Connected);
                    } else {
                        hvo.setStatus(HostStatus.Disconnected);
                    }
                    try {
                        // This call also fills hostExtraIps. On failure the host is kept with an
                        // empty management IP rather than aborting the scan.
                        hvo.setManagementIp(getHostSystemManagementIp(host, hvo.getUuid(), hostExtraIps));
                    } catch (Exception e) {
                        hvo.setManagementIp("");
                    }

                    /* [Host Capacity and Time] */
                    HostCapacityVO hcvo = getHostCapacity(host);
                    hcvo.setUuid(hvo.getUuid());
                    hcvos.add(hcvo);
                    // Host time is queried only for connected hosts, so hostTime has no entry for
                    // disconnected ones.
                    if (hvo.getStatus().equals(HostStatus.Connected)) {
                        TimeZone mnTimeZone = Calendar.getInstance().getTimeZone();
                        Calendar hostCal = host.getHostDateTimeSystem().queryDateTime();
                        // Changing the calendar's zone changes only its field values, not the
                        // instant. The stored Date is still the host's clock reading.
                        hostCal.setTimeZone(mnTimeZone);
                        hostTime.put(hvo.getUuid(), hostCal.getTime());
                    }

                    /* [Host VM Networks](vSwitch) */
                    if (!vswitches.isEmpty()) {
                        hostVSwitchDict.put(hvo.getUuid(), VMwareHelper.getVmwareHelper()
                                .listHostVMNetworkVSwitches(
                                        si.getServerConnection(),
                                        hvo.getMorval()).values());
                    }

                    /* [VMs] */
                    for (VirtualMachine vm : host.getVms()) {
                        // VMs whose config cannot be read are skipped entirely.
                        if (vm.getConfig() == null) {
                            logger.warn("VM has no configure: " + vm.getName());
                            continue;
                        }

                        logger.debug(String.format("[vc] sync configs for vm[%s]", vm.getName()));

                        // Templates become images, not VMs. Their backup storage is found by the
                        // template's datastore, so that datastore must be among those prepared
                        // above.
                        if (vm.getConfig().isTemplate()) {
                            logger.trace(String.format("[vc] vm[%s] is template", vm.getName()));
                            ImageVO imageVO = VMwareHelper.getImageVO(vm);
                            templates.add(imageVO);

                            ImageBackupStorageRefVO imgref = new ImageBackupStorageRefVO();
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

                        VmInstanceVO ivo = getVmInstanceVO(vm, vms);
                        ivo.setZoneUuid(vcvo.getZoneUuid());
                        ivo.setClusterUuid(cvo.getUuid());
                        ivo.setHostUuid(hvo.getUuid());
                        ivo.setLastHostUuid(hvo.getUuid());
                        List<VolumeVO> dataVolumes = getAllVolumes(psvos, vm, ivo);
                        // A VM with no volumes is dropped. It is not added to vms, NICs or pool
                        // usages.
                        if (dataVolumes.isEmpty()) {
                            logger.trace(String.format("[vc] skip vm[%s] without any volumes", vm.getName()));
                            continue;
                        }

                        vms.add(ivo);
                        // Null when the VM sits in an unscanned pool such as the cluster root, so
                        // no usage is recorded.
                        VCenterResourcePoolUsageVO usageVO = getVCenterResourcePoolUsage(resourcePools, vm, ivo);
                        if (usageVO != null) {
                            resourcePoolUsages.add(usageVO);
                        }

                        VmNicsResult nicvos = getNicVOs(ivo.getUuid(), vm);
                        vmNics.put(ivo.getUuid(), nicvos);

                        // If more than one volume is of type Root, the last one wins.
                        dataVolumes.forEach(v -> {
                            if (v.getType() == VolumeType.Root) {
                                ivo.setRootVolumeUuid(v.getUuid());
                            }
                        });
                        volvos.addAll(dataVolumes);
                    }

                    // The host is added only after its VMs, and a skipped host never reaches this
                    // point.
                    hvos.add(hvo);
                }

                // The cluster is kept even when some hosts were skipped; only its vSwitch network
                // is withheld.
                cvos.add(cvo);
                if (!hasUnqualifiedHost) {
                    /* [Cluster VM Networks](vSwitch Networks) */
                    VSwitchNetwork nw = buildVSwitchNetwork(cvo, hostVSwitchDict);
                    // buildVSwitchNetwork may yield null, for example when no host contributed
                    // vSwitches.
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
        res.setVersion(si.getAboutInfo().getVersion());
        return res;
    }
}
