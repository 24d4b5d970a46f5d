package org.fenlario.vmware;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.ServiceInstance;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import javax.persistence.Tuple;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.appliancevm.ApplianceVmVO;
import org.fenlario.compute.host.HostSystemTags;
import org.fenlario.compute.vm.GetInterdependentL3NetworksExtensionPoint;
import org.fenlario.compute.vm.VmCapabilitiesExtensionPoint;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.AbstractService;
import org.fenlario.header.Component;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.core.NopeWhileDoneCompletion;
import org.fenlario.header.host.HostCanonicalEvents;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageBackupStorageRefVO_;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.image.ImageDeletionMsg;
import org.fenlario.header.image.ImageDeletionPolicyManager;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.managementnode.ManagementNodeChangeListener;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.network.service.NetworkServiceType;
import org.fenlario.header.vm.DetachNicExtensionPoint;
import org.fenlario.header.vm.VmCanonicalEvents;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceDeletionMsg;
import org.fenlario.header.vm.VmInstanceDeletionPolicyManager;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmJustBeforeDeleteFromDbExtensionPoint;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmReleaseResourceExtensionPoint;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeCanonicalEvents;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.network.service.vip.VipDeletionMsg;
import org.fenlario.network.service.vip.VipNetworkServicesRefVO;
import org.fenlario.network.service.vip.VipNetworkServicesRefVO_;
import org.fenlario.network.service.vip.VipVO;
import org.fenlario.network.service.virtualrouter.vip.VipConfigProxy;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.logging.CLogger;

public class VCenterManagerImpl extends AbstractService implements VCenterManager, Component,
        ManagementNodeReadyExtensionPoint, ManagementNodeChangeListener, VmReleaseResourceExtensionPoint,
        GlobalApiMessageInterceptor, VmCapabilitiesExtensionPoint, GetInterdependentL3NetworksExtensionPoint,
        VmJustBeforeDeleteFromDbExtensionPoint, DetachNicExtensionPoint {
    private static final CLogger logger;

    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    CloudBus bus;
    @Autowired
    protected EventFacade evtf;
    @Autowired
    private VipConfigProxy vipProxy;

    /**
     * Returns true only for a DataVolumeTemplate image whose disk file can still be read on its
     * backup-storage datastore. The image must exist, because its media type is read without a
     * null check.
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
        // Any Throwable from the usage query, including a missing file or a connection error,
        // counts as "file absent".
        try {
            VMwareHelper.getVirtualDiskStorageUsage(ds, installPath);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Same check for a volume, with the datastore taken from the volume's primary storage. Only
     * Data volumes can return true, and the volume must exist.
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

        try {
            VMwareHelper.getVirtualDiskStorageUsage(ds, vo.getInstallPath());
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Collects three groups of VM records for database-only deletion. The first is VMs on hosts
     * being removed. The second is VMs of this vCenter that no longer appear in remoteVMs. The
     * third is ESX orphans from every vCenter. The Set removes duplicates when a VM falls into
     * more than one group.
     */
    private void removeStaleVMs(String vcUuid, List<String> hostsToBeDeleted, List<VmInstanceVO> remoteVMs) {
        // remove obsolete vm records
        List<String> existingVmUuids = SQL.New("select vm.uuid from VmInstanceVO vm, ESXHostVO hvo where vm.lastHostUuid = hvo.uuid" +
                " and hvo.vCenterUuid = :vcUuid", String.class).param("vcUuid", vcUuid).list();

        Set<String> vmRecordsToBeDeleted = new HashSet<>();
        if (!hostsToBeDeleted.isEmpty()){
            // VM can be running or stopped
            vmRecordsToBeDeleted.addAll(Q.New(VmInstanceVO.class).in(VmInstanceAO_.hostUuid, hostsToBeDeleted).select(ResourceVO_.uuid).listValues());
            vmRecordsToBeDeleted.addAll(Q.New(VmInstanceVO.class).isNull(VmInstanceAO_.hostUuid).in(VmInstanceAO_.lastHostUuid, hostsToBeDeleted).select(ResourceVO_.uuid).listValues());
        }

        for (String vmUuid: existingVmUuids) {
            // UUIDs are compared ignoring case, so "ABC" matches "abc".
            if (remoteVMs.stream().noneMatch(v -> v.getUuid().equalsIgnoreCase(vmUuid))) {
                vmRecordsToBeDeleted.add(vmUuid);
            }
        }

        // This query is not limited to vcUuid. It catches ESX VMs with no host reference at all,
        // and ESX VMs whose cluster is not an ESX cluster.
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

        // SNAT VIPs of virtual routers among the doomed VMs are gathered before the VMs are
        // deleted. The ApplianceVmVO lookup reads rows that those deletions remove.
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
        List<VmInstanceDeletionMsg> vmdmsgs = new ArrayList<>();
        for (String vmUuid: vmRecordsToBeDeleted) {
            VmInstanceDeletionMsg v = new VmInstanceDeletionMsg();
            // Forced, DBOnly deletion: only the management records are dropped.
            v.setForceDelete(true);
            v.setDeletionPolicy(VmInstanceDeletionPolicyManager.VmInstanceDeletionPolicy.DBOnly.toString());
            v.setVmInstanceUuid(vmUuid);
            bus.makeTargetServiceIdByResourceUuid(v, "vmInstance", vmUuid);
            vmdmsgs.add(v);
        }
        // Replies are not inspected. A VM whose deletion fails is neither retried nor excluded
        // from the VIP cleanup below.
        bus.call(vmdmsgs);

        if (snatVipsToBeDeleted.isEmpty()) {
            return;
        }
        // VIPs are removed only after the router VM records are gone.
        removeStaleVips(snatVipsToBeDeleted);
    }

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
     * Deletes images of this vCenter's backup storages that are missing from remoteImages. A
     * DataVolumeTemplate whose disk file still exists is kept even when it is not in remoteImages.
     * Each existing image costs one datastore query.
     */
    private void removeStaleImages(String vcUuid, List<ImageVO> remoteImages, VCenterServiceInstance si) {
        List<String> exsitingImages = SQL.New("select img.uuid from ImageVO img, VCenterBackupStorageVO bs, ImageBackupStorageRefVO rvo" +
                " where bs.vCenterUuid = :vcUuid and rvo.backupStorageUuid = bs.uuid and rvo.imageUuid = img.uuid", String.class)
                .param("vcUuid", vcUuid).list();

        // data volume templates whose disk file still exists are kept
        List<String> filteredImages = exsitingImages.stream().filter(uuid -> !isDataVolumeTemplateAndFileExist(uuid, si)).collect(Collectors.toList());
        List<ImageDeletionMsg> imgdmsgs = new ArrayList<>();
        for (String imgUuid: filteredImages) {
            if (remoteImages.stream().noneMatch(v -> v.getUuid().equalsIgnoreCase(imgUuid))) {
                ImageDeletionMsg msg = new ImageDeletionMsg();
                msg.setForceDelete(true);
                // DeleteReference policy with force, so the image record is dropped without
                // confirmation.
                msg.setDeletionPolicy(ImageDeletionPolicyManager.ImageDeletionPolicy.DeleteReference.toString());
                msg.setImageUuid(imgUuid);
                bus.makeTargetServiceIdByResourceUuid(msg, "image", imgUuid);
                imgdmsgs.add(msg);
            }
        }
        // Skips the bus call when nothing is stale.
        if (!imgdmsgs.isEmpty()) {
            bus.call(imgdmsgs);
        }
    }

    /**
     * NICs are matched by MAC, not by UUID. An existing NIC survives if any VM in vmNics reports
     * its MAC, whichever VM that is.
     */
    private void removeStaleVMNics(String vcUuid, Map<String, VmNicsResult> vmNics) {
        List<Tuple> existingVmNics = SQL.New("select nic.mac, nic.uuid from VmInstanceVO vm, ESXHostVO hvo, VmNicVO nic where vm.lastHostUuid = hvo.uuid" +
                " and vm.uuid = nic.vmInstanceUuid" +
                " and hvo.vCenterUuid = :vcUuid", Tuple.class).param("vcUuid", vcUuid).list();

        Map<String, String> macDict = new HashMap<>();
        // Maps MAC to NIC UUID, so the values are primary keys for the removal below.
        existingVmNics.forEach(t -> macDict.put(t.get(0, String.class), t.get(1, String.class)));
        vmNics.values().forEach(nics -> nics.getNics().values().forEach(nic -> macDict.remove(nic.getMac())));

        if (macDict.isEmpty()) {
            return;
        }

        // remove obsolete vm nic records;
        dbf.removeByPrimaryKeys(macDict.values(), VmNicVO.class);
    }

    /**
     * A host missing from hostExtraIps loses its EXTRA_IPS tag. A host whose IP list joins to an
     * empty string keeps whatever tag it had.
     */
    private void createHostSystemTags(ResourceScanResult res) {
        List<ESXHostVO> hosts = res.getHosts();
        Map<String, List<String>> hostExtraIps = res.getHostExtraIps();

        for (ESXHostVO hvo : hosts) {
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
                c.inherent = true;
                // recreate replaces an existing EXTRA_IPS tag instead of adding a second one.
                c.recreate = true;
                c.create();
            }
        }
    }

    /**
     * Persistence order matters. Datacenters, storages and clusters are saved before the hosts
     * that refer to them. saveNetworks fills l3dict, and saveVSwitchNetworks adds to it, before
     * fixVmNicInfo reads it to resolve NIC networks. Returns the scanned VMs that were not
     * persisted.
     */
    private SkippedResources persistResources(VCenterVO vcvo, String acntUuid, ResourceScanResult res) {
        SkippedResources syncSkippedResource = new SkippedResources();

        logger.info("[vc] persistent vCenter DataCenters, number = " + res.getDateCenters().size());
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
        saveNetworks(acntUuid, l3dict, res.getDvPGs(), res.getL2Networks(), vcvo);

        logger.info("[vc] persistent ESX hosts, number = " + res.getHosts().size());
        // Hosts are written before their system tags and status events reference them.
        dbf.persistCollection(res.getHosts());

        createHostSystemTags(res);

        for (ESXHostVO hvo : res.getHosts()) {
            HostCanonicalEvents.HostStatusChangedData data = new HostCanonicalEvents.HostStatusChangedData();
            data.setHostUuid(hvo.getUuid());
            data.setNewStatus(hvo.getStatus().toString());
            // A null old status marks the host as newly discovered. The same applies to the volume
            // and VM events below.
            data.setOldStatus(null);
            HostInventory hostInventory = new HostInventory();
            hostInventory.setUuid(hvo.getUuid());
            data.setInventory(HostInventory.valueOf(hvo));
            evtf.fire("/host/status/change", data);
        }
        dbf.persistCollection(res.getHostCapacities());

        saveVSwitchNetworks(acntUuid, l3dict, res.getVSwitchNetworks(), vcvo);

        NicVmFilteredResult nicVmInfo = fixVmNicInfo(l3dict, res.getVmInstances(), res.getVmNics());
        List<VmNicVO> nics = nicVmInfo.getVmNics();
        List<VmInstanceVO> vms = nicVmInfo.getVms();

        // A VM or NIC may be dropped here, so everything persisted after this point uses the
        // filtered lists.
        NicVmFilteredResult nicVmCheckedRes = checkMacCollision(nics, vms);
        nics = nicVmCheckedRes.getVmNics();
        vms = nicVmCheckedRes.getVms();
        Set<String> vmUuids = vms.stream().map(vm -> vm.getUuid()).collect(Collectors.toSet());
        // Only volumes of VMs that survived filtering are saved. A volume of a dropped VM, or one
        // with no VM, is left out.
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

        // Scanned VMs that were filtered out are reported back as skipped rather than persisted.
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

        logger.info("[vc] persistent VM templates, number = " + res.getImages().size());
        res.getImages().forEach(i -> i.setAccountUuid(acntUuid));
        dbf.persistCollection(res.getImages());
        dbf.persistCollection(res.getImageRefs());

        logger.info("[vc] persistent vCenter Resource pool, number = " + res.getRps().size());
        res.getRps().forEach(i -> i.setAccountUuid(acntUuid));
        dbf.persistCollection(res.getRps());
        dbf.persistCollection(res.getRpUsages());

        return syncSkippedResource;
    }

    private void doReconnectStorage(String vcUuid) {
        List<String> psUuids = Q.New(VCenterPrimaryStorageVO.class)
                .eq(VCenterPrimaryStorageVO_.vCenterUuid, vcUuid)
                .select(ResourceVO_.uuid)
                .listValues();

        // Reconnects at most 3 primary storages at a time. The completion ignores the outcome of
        // each step.
        new While<>(psUuids).step((psUuid, comp) -> _lambda$60(psUuid, comp), 3).run(new NopeWhileDoneCompletion());

        List<String> bsUuids = Q.New(VCenterBackupStorageVO.class)
                .eq(VCenterBackupStorageVO_.vCenterUuid, vcUuid)
                .select(ResourceVO_.uuid)
                .listValues();

        // Backup storages follow, at most 2 at a time.
        new While<>(bsUuids).step((bsUuid, comp) -> _lambda$61(bsUuid, comp), 2).run(new NopeWhileDoneCompletion());
    }

    /**
     * Tags each non-root volume with its vCenter-side UUID. Root volumes, and volumes whose UUID
     * cannot be resolved from the install path, are skipped without a tag.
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
}
