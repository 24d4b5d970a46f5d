package org.fenlario.vmware;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.compute.vm.GetInterdependentL3NetworksExtensionPoint;
import org.fenlario.compute.vm.VmCapabilitiesExtensionPoint;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.AbstractService;
import org.fenlario.header.Component;
import org.fenlario.header.allocator.HostCapacityVO;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.host.HostCanonicalEvents;
import org.fenlario.header.host.HostDeletionMsg;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.managementnode.ManagementNodeChangeListener;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.storage.backup.BackupStorageZoneRefVO;
import org.fenlario.header.storage.backup.BackupStorageZoneRefVO_;
import org.fenlario.header.storage.primary.PrimaryStorageCapacityVO;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO_;
import org.fenlario.header.storage.primary.PrimaryStorageDeletionMsg;
import org.fenlario.header.vm.DetachNicExtensionPoint;
import org.fenlario.header.vm.VmJustBeforeDeleteFromDbExtensionPoint;
import org.fenlario.header.vm.VmReleaseResourceExtensionPoint;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.utils.logging.CLogger;

public class VCenterManagerImpl extends AbstractService implements VCenterManager, Component, ManagementNodeReadyExtensionPoint, ManagementNodeChangeListener, VmReleaseResourceExtensionPoint, GlobalApiMessageInterceptor, VmCapabilitiesExtensionPoint, GetInterdependentL3NetworksExtensionPoint, VmJustBeforeDeleteFromDbExtensionPoint, DetachNicExtensionPoint  {
    private static final CLogger logger = CLogger.getLogger(VCenterManagerImpl.class);

    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    CloudBus bus;
    @Autowired
    protected EventFacade evtf;

    /**
     * Reconciles the resource pools under this vCenter's clusters, and their usages, against a
     * scan result. Usages are matched by the pair of pool uuid and resource uuid. Stale usages go
     * before stale pools, and new usages are stored only after new pools, so each usage row points
     * at a pool row present at that moment.
     */
    private void syncResourcePools(VCenterVO vcvo, String acntUuid, ResourceScanResult res) {
        List<String> vcLsuters = Q.New(VCenterClusterVO.class)
                .select(ResourceVO_.uuid)
                .eq(VCenterClusterVO_.vCenterUuid, vcvo.getUuid())
                .listValues();
        List<VCenterResourcePoolVO> existingResourcePools = Q.New(VCenterResourcePoolVO.class)
                .in(VCenterResourcePoolVO_.vCenterClusterUuid, vcLsuters).list();
        List<VCenterResourcePoolUsageVO> existingResourcePoolUsageVOs;
        // With no pools stored, there are no usages to load.
        if(!existingResourcePools.isEmpty()) {
            List<String> rpUuids = existingResourcePools.stream().map(ResourceVO::getUuid).collect(Collectors.toList());
            existingResourcePoolUsageVOs = Q.New(VCenterResourcePoolUsageVO.class)
                    .in(VCenterResourcePoolUsageVO_.vCenterResourcePoolUuid, rpUuids).list();
        } else {
            existingResourcePoolUsageVOs = new ArrayList<>();
        }
        Set<VCenterResourcePoolVO> changedRp  = new HashSet<>();
        // Changed pools are matched by uuid and written only when they differ from the stored row.
        // The break stops at the first matching scan entry.
        for(VCenterResourcePoolVO rpVO: existingResourcePools) {
            for(VCenterResourcePoolVO resRpVO : res.getRps()) {
                if(!resRpVO.getUuid().equals(rpVO.getUuid())) {
                    continue;
                }
                if(resRpVO.equals(rpVO)) {
                    continue;
                }
                changedRp.add(rpVO.copyValue(resRpVO));
                break;
            }
        }
        if(!changedRp.isEmpty()) {
            dbf.updateCollection(changedRp);
        }
        Set<VCenterResourcePoolUsageVO> newUsages = new HashSet<>();
        for(VCenterResourcePoolUsageVO usageVO: res.getRpUsages()) {
            // Only the two uuids decide identity, so a usage whose other fields change is neither
            // added nor removed.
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

        dbf.removeCollection(staleRpUsages, VCenterResourcePoolUsageVO.class);
        for (VCenterResourcePoolVO newRpVO : res.getRps()) {
            // New and stale pools are keyed on the managed object value, ignoring case, not on
            // uuid. The account uuid is stamped only on pools persisted here.
            if(existingResourcePools.stream().noneMatch(rp -> rp.getMorVal().equalsIgnoreCase(newRpVO.getMorVal()))) {
                logger.info(String.format("[vc] get new Resource Pool [name:%s, uuid: %s]", newRpVO.getName(), newRpVO.getUuid()));
                newRpVO.setAccountUuid(acntUuid);
                dbf.persist(newRpVO);
            }
        }
        Set<String> staleRps = new HashSet<>();
        for(VCenterResourcePoolVO rpvo : existingResourcePools) {
            if(res.getRps().stream().noneMatch(c -> c.getMorVal().equalsIgnoreCase(rpvo.getMorVal()))) {
                logger.info(String.format("[vc] remove stale Resource Pool [%s:%s]", rpvo.getName(), rpvo.getUuid()));
                staleRps.add(rpvo.getUuid());
            }
        }
        dbf.removeByPrimaryKeys(staleRps, VCenterResourcePoolVO.class);
        dbf.persistCollection(newUsages);
    }

    private void syncBackupStorage(VCenterVO vcvo, ResourceScanResult res, VCenterServiceInstance si) {
        List<VCenterBackupStorageVO> existingBSs = Q.New(VCenterBackupStorageVO.class).eq(VCenterBackupStorageVO_.vCenterUuid, vcvo.getUuid()).list();
        // A lone backup storage with no datastore means this vCenter still has one combined record
        // rather than one per datastore; the sync refuses to run until they are separated, since
        // every match below is keyed on datastore.
        if(existingBSs.size() == 1 && existingBSs.get(0).getDatastore() == null) {
            throw new OperationFailureException(Platform.operr("can't sync before datastores are separated"));
        }
        for(VCenterBackupStorageVO bsvo: res.getBackupStorages()) {
            // Backup storages are keyed on datastore, ignoring case. Zone refs are persisted only
            // for newly added ones.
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
        // Images are pruned before stale backup storages are dropped.
        removeStaleImages(vcvo.getUuid(), res.getImages(), si);
        for(VCenterBackupStorageVO bsvo: existingBSs) {
            if(!res.getBackupStorages().stream().anyMatch(v -> v.getDatastore().equalsIgnoreCase(bsvo.getDatastore()))) {
                // Zone refs are deleted before the backup storage row that they name.
                List<BackupStorageZoneRefVO> rvos = Q.New(BackupStorageZoneRefVO.class)
                        .eq(BackupStorageZoneRefVO_.backupStorageUuid, bsvo.getUuid())
                        .list();
                dbf.removeCollection(rvos, BackupStorageZoneRefVO.class);
                dbf.remove(bsvo);
            }
        }
    }

    private void syncPrimaryStorage(VCenterVO vcvo, ClusterSyncResult csres, ResourceScanResult res) {
        List<VCenterPrimaryStorageVO> existingPSs = Q.New(VCenterPrimaryStorageVO.class)
                .eq(VCenterPrimaryStorageVO_.vCenterUuid, vcvo.getUuid()).list();
        List<String> psUuids = existingPSs.stream().map(VCenterPrimaryStorageVO::getUuid).collect(Collectors.toList());
        List<PrimaryStorageClusterRefVO> existingRefs = new ArrayList<>();
        // The ref query is skipped when there are no datastores, leaving the list empty.
        if(psUuids.size() != 0) {
            existingRefs = Q.New(PrimaryStorageClusterRefVO.class)
                    .in(PrimaryStorageClusterRefVO_.primaryStorageUuid, psUuids)
                    .list();
        }
        for(VCenterPrimaryStorageVO psvo: res.getPrimaryStorages()) {
            // The datastore already exists, so only its cluster refs are reconciled; its record
            // and capacity stay as stored. Refs are looked up by the scanned uuid, which relies on
            // a datastore keeping its uuid across scans.
            if(existingPSs.stream().anyMatch(v -> v.getDatastore().equalsIgnoreCase(psvo.getDatastore()))) {
                List<PrimaryStorageClusterRefVO> refs = existingRefs.stream()
                        .filter(v -> v.getPrimaryStorageUuid().equals(psvo.getUuid()))
                        .collect(Collectors.toList());
                for(PrimaryStorageClusterRefVO newRef: res.getPsClusterRefs()) {
                    boolean isNewRef = newRef.getPrimaryStorageUuid().equals(psvo.getUuid())
                            && refs.stream()
                            .noneMatch(v -> v.getPrimaryStorageUuid().equals(newRef.getPrimaryStorageUuid())
                            && v.getClusterUuid().equals(newRef.getClusterUuid()));
                    if(isNewRef) {
                        dbf.persist(newRef);
                    }
                }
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

            logger.info(String.format("[vc] got new ps [%s:%s]", psvo.getName(), psvo.getUuid()));
            dbf.persist(psvo);

            // Only refs and capacities whose uuid matches this new datastore, ignoring case, are
            // stored with it.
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

        // Vanished datastores are force-deleted through the primary storage service first, and
        // only then are their vCenter rows removed by key.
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
            bus.call(psdmsgs);
            List<String> puuids = psdmsgs.stream().map(PrimaryStorageDeletionMsg::getPrimaryStorageUuid).collect(Collectors.toList());
            dbf.removeByPrimaryKeys(puuids, VCenterPrimaryStorageVO.class);
        }

        // The same stale set is recomputed here to drop any cluster refs left, and each row, after
        // the deletion messages have been sent.
        for(VCenterPrimaryStorageVO psvo: existingPSs) {
            if(!res.getPrimaryStorages().stream().anyMatch(v -> v.getDatastore().equalsIgnoreCase(psvo.getDatastore()))) {
                List<PrimaryStorageClusterRefVO> rvos = Q.New(PrimaryStorageClusterRefVO.class)
                        .eq(PrimaryStorageClusterRefVO_.primaryStorageUuid, psvo.getUuid())
                        .list();
                dbf.removeCollection(rvos, PrimaryStorageClusterRefVO.class);
                dbf.remove(psvo);
            }
        }

        // Runs last, so refs for clusters added or dropped in this sync win over the per-datastore
        // pass above.
        updatePrimaryStorageClusterRef(res, csres);
    }

    /**
     * Adds refs for newly synced clusters unless the pair is already stored, since the pass above
     * may have persisted it. Every ref to a stale cluster is deleted in one statement, whatever
     * its storage.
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

        if(!csres.getStaleClustes().isEmpty()) {
            SQL.New(PrimaryStorageClusterRefVO.class)
                    .in(PrimaryStorageClusterRefVO_.clusterUuid, csres.getStaleClustes())
                    .delete();
        }
    }

    /**
     * Returns the uuids of hosts removed in this sync; the list is empty when none vanished.
     */
    private List<String> syncEsxHosts(VCenterVO vcvo, ResourceScanResult res) {
        List<ESXHostVO> existingHosts = Q.New(ESXHostVO.class).eq(ESXHostVO_.vCenterUuid, vcvo.getUuid()).list();
        for(ESXHostVO hvo: res.getHosts()) {
            ESXHostVO existingHostVO = existingHosts.stream().filter(h -> h.getMorval().equalsIgnoreCase(hvo.getMorval())).findFirst().orElse(null);
            if(existingHostVO == null) {
                logger.info(String.format("[vc] got new host [%s:%s]", hvo.getName(), hvo.getUuid()));
                // A new host is stored with its capacity, then announced with a null old status.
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
                // An existing host is rewritten only when status or state differs; a change in
                // name, address or version alone is not stored. The event is fired before the row
                // is updated.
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

        List<HostDeletionMsg> hdmsgs = new ArrayList<>();
        for(ESXHostVO hvo: existingHosts) {
            // A host missing from the scan, by managed object value ignoring case, gets a
            // Disconnected event and a force deletion message.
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
        // Host time is checked on every sync, before any deletion, even when no host was removed.
        checkVcenterHostTime(res.getHostTime());
        List<String> hostsToBeDeleted = hdmsgs.stream().map(HostDeletionMsg::getHostUuid).collect(Collectors.toList());
        if(hdmsgs.isEmpty()) {
            return hostsToBeDeleted;
        }
        // Deletion messages run before the ESX rows are removed, then each HostVO is cleaned up by
        // uuid.
        bus.call(hdmsgs);
        dbf.removeByPrimaryKeys(hostsToBeDeleted, ESXHostVO.class);

        for (String hostUuid: hostsToBeDeleted) {
            dbf.eoCleanup(HostVO.class, hostUuid);
        }

        return hostsToBeDeleted;
    }

}
