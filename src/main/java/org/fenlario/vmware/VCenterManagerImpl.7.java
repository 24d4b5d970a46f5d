package org.fenlario.vmware;
import com.vmware.vim25.mo.ServiceInstance;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.compute.vm.GetInterdependentL3NetworksExtensionPoint;
import org.fenlario.compute.vm.VmCapabilitiesExtensionPoint;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.UpdateQuery;
import org.fenlario.header.AbstractService;
import org.fenlario.header.Component;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageEO;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.managementnode.ManagementNodeChangeListener;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.L2NetworkAO_;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO_;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l3.AllocateIpMsg;
import org.fenlario.header.network.l3.AllocateIpReply;
import org.fenlario.header.network.l3.L3NetworkAO_;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.network.l3.UsedIpInventory;
import org.fenlario.header.vm.DetachNicExtensionPoint;
import org.fenlario.header.vm.VmCanonicalEvents;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmJustBeforeDeleteFromDbExtensionPoint;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.header.vm.VmReleaseResourceExtensionPoint;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeCanonicalEvents;
import org.fenlario.header.volume.VolumeDeletionMsg;
import org.fenlario.header.volume.VolumeDeletionPolicyManager;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class VCenterManagerImpl extends AbstractService implements VCenterManager, Component, ManagementNodeReadyExtensionPoint, ManagementNodeChangeListener, VmReleaseResourceExtensionPoint, GlobalApiMessageInterceptor, VmCapabilitiesExtensionPoint, GetInterdependentL3NetworksExtensionPoint, VmJustBeforeDeleteFromDbExtensionPoint, DetachNicExtensionPoint {
    private static final CLogger logger = Utils.getLogger(VCenterManagerImpl.class);

    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    CloudBus bus;
    @Autowired
    protected EventFacade evtf;

    /**
     * Only volumes of the given VMs are handled. Known root and data volumes that still match
     * their VM and primary storage are updated without an event. Unknown uuids are persisted under
     * acntUuid. New root volumes are returned as vmUuid to volUuid for syncVirtualMachines, and
     * new data volumes get tags.
     */
    private Map<String, String> syncVolumes(final String acntUuid, final ResourceScanResult res, ServiceInstance si, List<VmInstanceVO> vms) {
        Map<String, String /*vmUuid, volUuid*/> vmNewVolumeDict = new HashMap<>();
        List<String /*volUuid*/> newDataVolumeUuids = new ArrayList<>();
        Set<String> vmUuids = vms.stream().map(VmInstanceVO::getUuid).collect(Collectors.toSet());

        for (VolumeVO vo : res.getVolumes()) {
            if (!vmUuids.contains(vo.getVmInstanceUuid())) {
                continue;
            }

            // primary storage of the vm's current root volume
            String psUuid = SQL.New("select vol.primaryStorageUuid from VmInstanceVO vm, VolumeVO vol where vm.uuid = :vmUuid" +
                    " and vm.rootVolumeUuid = vol.uuid", String.class)
                    .param("vmUuid", vo.getVmInstanceUuid()).find();
            // psUuid is the primary storage of the VM's recorded root volume. The shortcut applies
            // only when the reported root volume is on that storage and has the recorded uuid. Any
            // other root volume falls through to the checks below.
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

            if (Q.New(VolumeVO.class).eq(VolumeAO_.type, VolumeType.Data)
                    .eq(ResourceVO_.uuid, vo.getUuid())
                    .eq(VolumeAO_.vmInstanceUuid, vo.getVmInstanceUuid())
                    .eq(VolumeAO_.primaryStorageUuid, vo.getPrimaryStorageUuid()).isExists()) {
                dbf.updateAndRefresh(vo);
                continue;
            }

            VolumeVO local = dbf.findByUuid(vo.getUuid(), VolumeVO.class);
            if (local != null) {
                dbf.updateAndRefresh(vo);
            } else {
                logger.info(String.format("[vc] got new volume [%s:%s]", vo.getName(), vo.getUuid()));
                vo.setAccountUuid(acntUuid);
                dbf.persist(vo);

                // One entry per VM: if two new root volumes arrive for the same VM, the last one
                // wins.
                if (vo.getType().equals(VolumeType.Root)) {
                    vmNewVolumeDict.put(vo.getVmInstanceUuid(), vo.getUuid());
                } else {
                    newDataVolumeUuids.add(vo.getUuid());
                }
            }

            VolumeCanonicalEvents.VolumeStatusChangedData d = new VolumeCanonicalEvents.VolumeStatusChangedData();
            d.setInventory(VolumeInventory.valueOf(vo));
            d.setDate(new Date());
            d.setNewStatus(vo.getStatus().toString());
            d.setOldStatus(null);
            d.setVolumeUuid(vo.getUuid());
            evtf.fire("/volume/status/change", d);
        }

        // Tags go only to data volumes created in this pass. The call is made even when the list
        // is empty.
        createTagForNewVolume(newDataVolumeUuids, si);

        return vmNewVolumeDict;
    }

    /**
     * Images already present in ImageVO are skipped, not updated. If only the EO record of a uuid
     * remains, it is cleaned first so the uuid can be persisted again. Backup storage refs are
     * stored only for images created here, matched by uuid ignoring case.
     */
    private void syncVmTemplates(final String acntUuid, final ResourceScanResult res) {
        for (ImageVO vo : res.getImages()) {
            if (dbf.isExist(vo.getUuid(), ImageVO.class)) {
                continue;
            }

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
     * Returns the uuids of old root volumes replaced during this pass. An existing VM is written
     * only when a compared field differs.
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

                // A null local host always counts as a change, even when the remote host is also
                // null, so an update is written on every sync. Example: local host null and remote
                // host H gives lastHostUuid null and hostUuid H.
                if (local.getHostUuid() == null||!local.getHostUuid().equals(vo.getHostUuid())) {
                    local.setLastHostUuid(local.getHostUuid());
                    local.setHostUuid(vo.getHostUuid());
                    isVmChangeDone = true;
                }

                // update defaultL3NetworkUuid
                if (local.getDefaultL3NetworkUuid() == null || !local.getDefaultL3NetworkUuid().equals(vo.getDefaultL3NetworkUuid())) {
                    local.setDefaultL3NetworkUuid(vo.getDefaultL3NetworkUuid());
                    isVmChangeDone = true;
                }

                if (isVmChangeDone) {
                    local = dbf.updateAndRefresh(local);
                }

                // An existing VM that already has a root volume leaves the loop here. Its root
                // volume and image are not overwritten and no state-change event is fired. When a
                // new root volume was persisted for it in syncVolumes, the old root uuid is
                // returned for deletion.
                String oldRootVolumeUuid = local.getRootVolumeUuid();
                if (oldRootVolumeUuid != null) {
                    if (vmNewVolumeDict.containsKey(vo.getUuid())) {
                        String newRootVolumeUuid = vmNewVolumeDict.get(vo.getUuid());
                        // changeVmRootVolume reloads the row, so it builds on the update above and
                        // applies the remote host and state again.
                        changeVmRootVolume(vo, newRootVolumeUuid);
                        volumesToDelete.add(oldRootVolumeUuid);
                    }

                    continue;
                }

                // Only VMs without a root volume take the root volume and image reported by
                // vCenter.
                local.setRootVolumeUuid(vo.getRootVolumeUuid());
                local.setImageUuid(vo.getImageUuid());
                dbf.update(local);
            } else {
                logger.info(String.format("[vc] got new vm [%s:%s]", vo.getName(),vo.getUuid()));
                vo.setAccountUuid(acntUuid);
                dbf.persist(vo);
            }

            // Fired for new VMs and for existing VMs that had no root volume. The old state is
            // left null.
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
     * An IP is allocated only for a NIC without one whose L3 sits on an L2 tagged for this
     * vCenter.
     */
    private void UpdateNicIpIfNeeded(VmNicVO nic, String vcUuid) {
        if (nic.getIp() != null) {
            // no need to update nic's ip for now
            return;
        }

        String l2Uuid = SQL.New("select l2.uuid from L3NetworkVO l3, L2NetworkVO l2" +
                "   where l3.l2NetworkUuid = l2.uuid " +
                " and l3.uuid = :l3Uuid")
                .param("l3Uuid", nic.getL3NetworkUuid())
                .find();

        String vcUuidFromTag = L2NetworkSystemTag.NW_FOR_VCENTER.getTokenByResourceUuid(
                l2Uuid, L2NetworkSystemTag.NW_FOR_VCENTER_TOKEN);

        if (vcUuidFromTag == null) {
            return;
        }

        if (!vcUuid.equals(vcUuidFromTag)) {
            return;
        }

        allocateNicIp(nic);
    }

    private void allocateNicIp(VmNicVO nicvo) {
        AllocateIpMsg msg = new AllocateIpMsg();
        msg.setL3NetworkUuid(nicvo.getL3NetworkUuid());
        bus.makeTargetServiceIdByResourceUuid(msg, "network.l3", nicvo.getL3NetworkUuid());
        MessageReply reply = bus.call(msg);
        // On failure the NIC keeps a null IP, so a later call to UpdateNicIpIfNeeded tries again.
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
     * The absolute value makes argument order irrelevant: 10:00:05 and 10:00:00 give 5000 either
     * way.
     */
    private long getTimeIntervalInMilliSec(Date a, Date b) {
        return Math.abs(a.getTime() - b.getTime());
    }

    private void removeStaleNetworks(final List<VSwitchNetwork> vSwitchNetworks,
                                        final Set<String> dvpgKeys,
                                        ClusterSyncResult csres,
                                        final String vcUuid) {
        // Cluster refs of stale clusters are dropped before the port group check, so findPortGroup
        // no longer counts those clusters. An L2 seen only through them is then treated as stale.
        if (!csres.getStaleClustes().isEmpty()) {
            SQL.New(L2NetworkClusterRefVO.class).in(L2NetworkClusterRefVO_.clusterUuid, csres.getStaleClustes()).delete();
        }

        List<String> allL2Uuids = Q.New(L2NetworkVO.class).select(ResourceVO_.uuid).listValues();
        Set<String> vcL2s = allL2Uuids.stream().filter(l2uuid -> {
            String vc = VCenterTagHelper.getVCenterUuidFromL2Network(l2uuid);
            if (vc != null && vc.equals(vcUuid)) {
                return true;
            }

            return false;
        }).collect(Collectors.toSet());

        // removePortgroupsByInterface returns every vSwitch-tagged L2, stale or not. Subtracting
        // them leaves only the L2s that must match a dvpg key. A vSwitch L2 left in the set would
        // be deleted, because its physical interface is never a dvpg key.
        Set<String> vSwitchL2s = removePortgroupsByInterface(vcL2s, vSwitchNetworks);
        vcL2s.removeAll(vSwitchL2s);
        removeDvpgsByInterface(vcL2s, dvpgKeys);
    }

    /**
     * True only if a cluster attached to the L2 reports a vSwitch of that name holding a port
     * group named localPgName. An L2 with no clusters counts as not found, so its caller removes
     * it.
     */
    private boolean findPortGroup(String l2uuid,
                                  String vSwitchName,
                                  String localPgName,
                                  List<VSwitchNetwork> vSwitchNetworks) {
        List<String> clusterUuids = Q.New(L2NetworkClusterRefVO.class)
                .eq(L2NetworkClusterRefVO_.l2NetworkUuid, l2uuid)
                .select(L2NetworkClusterRefVO_.clusterUuid).listValues();
        if (clusterUuids.isEmpty()) {
            logger.warn(String.format("[vc] l2network[%s] has no attached clusters", l2uuid));
            return false;
        }

        for (VSwitchNetwork vsn : vSwitchNetworks) {
            if (!clusterUuids.contains(vsn.getClusterUuid())) {
                continue;
            }

            List<vSwitchPortGroupInfo> portGroupInfos = vsn.getPortGroups().getOrDefault(vSwitchName, null);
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

    private Set<String> removePortgroupsByInterface(Set<String> vcL2s, List<VSwitchNetwork> vSwitchNetworks) {
        Set<String> vSwitchL2s = new HashSet<>();
        for(String l2uuid : vcL2s) {
            String vsName = VCenterTagHelper.getL2VSwitch(l2uuid);
            if (vsName == null) {
                continue;
            }

            vSwitchL2s.add(l2uuid);

            String local = Q.New(L2NetworkVO.class).eq(ResourceVO_.uuid, l2uuid)
                    .select(L2NetworkAO_.physicalInterface).findValue();
            if (findPortGroup(l2uuid, vsName, local, vSwitchNetworks)) {
                continue;
            }

            logger.info(String.format("[vc] remove stale L2 record[%s:%s]", local, l2uuid));
            // not found still in this vCenter
            removeStaleL2(l2uuid);
        }

        return vSwitchL2s;
    }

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
     * NICs go first, then L3s, then the L2, so no NIC is left pointing at a deleted L3. The empty
     * check skips an IN query with an empty list.
     */
    private void removeStaleL2(String l2uuid) {
        List<String> l3Uuids = Q.New(L3NetworkVO.class).eq(L3NetworkAO_.l2NetworkUuid, l2uuid)
                .select(ResourceVO_.uuid).listValues();
        if (!CollectionUtils.isEmpty(l3Uuids)) {
            UpdateQuery.New(VmNicVO.class).in(VmNicVO_.l3NetworkUuid, l3Uuids).delete();
        }

        UpdateQuery.New(L3NetworkVO.class).eq(L3NetworkAO_.l2NetworkUuid, l2uuid).delete();
        dbf.removeByPrimaryKey(l2uuid, L2NetworkVO.class);
    }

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
     * Removes only database records, using a forced DBOnly deletion. Two groups are removed: the
     * replaced root volumes passed in, and every volume on this vCenter's primary storage whose
     * install path vCenter no longer reports and for which isDataVolumeAndFileExist returns false.
     * Unreported volumes that pass that check are kept, and the data volumes among them are
     * detached from their VM.
     */
    private void deleteOldVolumes(Set<String> volumeUuids, String vcUuid, List<VolumeVO> remoteVolumes, VCenterServiceInstance si) {
        Set<String> volumesToDelete = new HashSet<>(volumeUuids);
        List<String> allVolumeUuids = SQL.New("select uuid from VolumeVO where primaryStorageUuid in " +
                "(select uuid from VCenterPrimaryStorageVO where vCenterUuid = :vcUuid)", String.class)
                .param("vcUuid", vcUuid).list();

        List<String> requiredVolumes = new ArrayList<>();
        List<String> requiredPaths = remoteVolumes.stream().map(VolumeVO::getInstallPath)
                .collect(Collectors.toList());
        requiredPaths.add(VMwareVolumeInstallPath.NotInstantiated.toString());
        // store not-instantiated path to prevent volume deletion by mistake

        if (!remoteVolumes.isEmpty()) {
            // This query runs only when vCenter reported at least one volume. With none reported,
            // requiredVolumes stays empty, so every volume on this vCenter's storage goes to the
            // file check, including not-instantiated ones.
            requiredVolumes = SQL.New("select uuid from VolumeVO where installPath in :allPaths " +
                    "and primaryStorageUuid in (select uuid from VCenterPrimaryStorageVO where vCenterUuid = :vcUuid)", String.class)
                    .param("vcUuid", vcUuid)
                    .param("allPaths", requiredPaths)
                    .param("vcUuid", vcUuid)
                    .list();
        }

        allVolumeUuids.removeAll(requiredVolumes);

        List<String> nonExistedDataVolume = allVolumeUuids.stream().filter(uuid -> !isDataVolumeAndFileExist(uuid, si)).collect(Collectors.toList());
        allVolumeUuids.removeAll(nonExistedDataVolume);
        // volumes not reported by vCenter whose files still exist are kept,
        // data volumes among them are detached from their vm
        if (!allVolumeUuids.isEmpty()) {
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

        volumesToDelete.addAll(nonExistedDataVolume);
        if (volumesToDelete.isEmpty()) {
            return;
        }

        logger.info(new StringBuilder().append("[vc] cleaning up stale volumes: ").append(volumesToDelete.size()).toString());
        List<VolumeDeletionMsg> dmsgs = new ArrayList<>();
        volumesToDelete.forEach(uuid -> {
            VolumeDeletionMsg msg = new VolumeDeletionMsg();
            msg.setDeletionPolicy(VolumeDeletionPolicyManager.VolumeDeletionPolicy.DBOnly.toString());
            msg.setVolumeUuid(uuid);
            msg.setForceDelete(true);
            bus.makeTargetServiceIdByResourceUuid(msg, "volume", uuid);
            dmsgs.add(msg);
        });

        // Replies are not checked, and the rows are removed below however each deletion ended.
        bus.call(dmsgs);

        // make sure volumes have been deleted
        dbf.removeByPrimaryKeys(volumesToDelete, VolumeVO.class);
        // The EO record of each uuid is purged as well, so nothing of the volume remains.
        for (String uuid : volumesToDelete) {
            dbf.eoCleanup(VolumeVO.class, uuid);
        }
    }
}
