package org.fenlario.vmware;
import com.vmware.vim25.mo.ClusterComputeResource;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualMachine;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.compute.vm.GetInterdependentL3NetworksExtensionPoint;
import org.fenlario.compute.vm.VmCapabilitiesExtensionPoint;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.config.GlobalConfigException;
import org.fenlario.core.config.GlobalConfigValidatorExtensionPoint;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.core.thread.AsyncThread;
import org.fenlario.header.AbstractService;
import org.fenlario.header.Component;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageBackupStorageRefVO_;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.managementnode.ManagementNodeChangeListener;
import org.fenlario.header.managementnode.ManagementNodeInventory;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.storage.backup.BackupStorageZoneRefVO;
import org.fenlario.header.storage.primary.PrimaryStorageCapacityVO;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO;
import org.fenlario.header.vm.DetachNicExtensionPoint;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmJustBeforeDeleteFromDbExtensionPoint;
import org.fenlario.header.vm.VmReleaseResourceExtensionPoint;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class VCenterManagerImpl extends AbstractService implements VCenterManager, Component,
        ManagementNodeReadyExtensionPoint, ManagementNodeChangeListener, VmReleaseResourceExtensionPoint, GlobalApiMessageInterceptor, VmCapabilitiesExtensionPoint,
        GetInterdependentL3NetworksExtensionPoint, VmJustBeforeDeleteFromDbExtensionPoint, DetachNicExtensionPoint {
    private static final CLogger logger = Utils.getLogger(VCenterManagerImpl.class);

    @Autowired
    CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    /**
     * Concurrent map, so stop() can iterate it while other threads add or remove monitors without
     * a ConcurrentModificationException.
     */
    private final Map<String, VMwareResourceMonitor> instancePool = new ConcurrentHashMap<>();

    /**
     * Imports every datastore of the vCenter as a paired backup and primary storage, repoints
     * existing image and root volume records to them and links them to known clusters, all in one
     * database batch.
     */
    private void generateDataStores(VCenterVO vcvo, ServiceInstance si) throws RemoteException {
        Map<String, Datastore> stores = VMwareHelper.getVmwareHelper().listDataStores(si);
        Map<String, VCenterPrimaryStorageVO> psvos = new HashMap<>();
        List<PrimaryStorageCapacityVO> psCapVOs = new ArrayList<>();
        Map<String, VCenterBackupStorageVO> bsvos = new HashMap<>();
        List<BackupStorageZoneRefVO> bsZoneRefs = new ArrayList<>();
        prepareStorageVOs(stores, vcvo, psvos, psCapVOs, bsvos, bsZoneRefs);

        Map<String, List<String>> bsImageDicts = new HashMap<>();
        Map<String, List<String>> psVolumeDicts = new HashMap<>();

        List<String> vcvms = VMwareHelper.listVCenterVMs(si);
        for (Map.Entry<String, Datastore> e : stores.entrySet()) {
            Datastore ds = e.getValue();
            String morval = e.getKey();

            List<String> imageUuids = new ArrayList<>();
            List<String> volumeUuids = new ArrayList<>();

            // A datastore without VMs gets no entry in either dict, so no records are repointed to
            // its storages.
            VirtualMachine[] vms = ds.getVms();
            if (vms == null) {
                continue;
            }

            for (VirtualMachine vm : vms) {
                // VMs returned by listVCenterVMs are skipped and never counted as images or
                // volumes.
                if (vcvms.contains(vm.getMOR().getVal())) {
                    continue;
                }

                String zsVmUuid = VMwareHelper.getZstackVmUuid(vm);
                if (zsVmUuid == null) {
                    continue;
                }

                // Templates map to images by their ZStack uuid; other VMs contribute their root
                // volume.
                if (vm.getConfig().isTemplate()) {
                    tryAddImage(zsVmUuid, imageUuids);
                } else {
                    tryAddVolume(zsVmUuid, volumeUuids);
                }
            }

            // Relies on prepareStorageVOs having made both VOs under every datastore key; a
            // missing one throws NullPointerException here.
            VCenterBackupStorageVO bsvo = bsvos.get(morval);
            VCenterPrimaryStorageVO psvo = psvos.get(morval);

            bsImageDicts.put(bsvo.getUuid(), imageUuids);
            psVolumeDicts.put(psvo.getUuid(), volumeUuids);
        }

        List<PrimaryStorageClusterRefVO> psClusterRefs = new ArrayList<>();

        ManagedEntity[] mes = new InventoryNavigator(si.getRootFolder()).searchManagedEntities(ClusterComputeResource.class.getSimpleName());
        List<ClusterComputeResource> clusterComputeResources = VMwareHelper.fromManagedEntity(mes);
        for (ClusterComputeResource res : clusterComputeResources) {
            // Only clusters already recorded for this vCenter get primary storage refs; unknown
            // clusters are skipped.
            String clusterUuid = Q.New(VCenterClusterVO.class).eq(VCenterClusterVO_.vCenterUuid, vcvo.getUuid()).eq(VCenterClusterVO_.morval, res.getMOR().getVal()).select(ResourceVO_.uuid).findValue();
            if (clusterUuid == null) {
                continue;
            }

            psClusterRefs.addAll(buildPsClusterRef(res.getDatastores(), clusterUuid, psvos));
        }

        // Runs before the batch, which writes whatever psVolumeDicts holds after
        // fixupLeftOverVolumes.
        List<String> leftOverVolumes = findLeftOverVolumes(psVolumeDicts, vcvo.getUuid());
        fixupLeftOverVolumes(psvos, psVolumeDicts, leftOverVolumes, vcvo.getUuid(), si);

        // One batch, so storages, refs and the repointed records are written together.
        new SQLBatch() {
            @Override
            protected void scripts() {
                bsvos.values().forEach(bsvo -> {
                    // Persisted before its zone ref and the image update that reference its uuid.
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

                // Removes this vCenter's storage records that have no datastore set.
                sql(VCenterBackupStorageVO.class).eq(VCenterBackupStorageVO_.vCenterUuid, vcvo.getUuid())
                        .isNull(VCenterBackupStorageVO_.datastore)
                        .delete();

                sql(VCenterPrimaryStorageVO.class).eq(VCenterPrimaryStorageVO_.vCenterUuid, vcvo.getUuid())
                        .isNull(VCenterPrimaryStorageVO_.datastore)
                        .delete();

                // Writes pending persists before the batch ends, so failures surface inside it.
                flush();
            }
        }.execute();

        // Runs after the batch has committed the deletes above.
        dbf.eoCleanup(VCenterBackupStorageVO.class);
        dbf.eoCleanup(VCenterPrimaryStorageVO.class);
    }

    /**
     * The template VM's ZStack uuid is used as the image uuid; it is kept only when that image
     * exists.
     */
    private void tryAddImage(String imageUuid, List<String> imageUuids) {
        if (dbf.isExist(imageUuid, ImageVO.class)) {
            imageUuids.add(imageUuid);
        }
    }

    /**
     * Maps a VM uuid to its root volume; VMs with no root volume record add nothing.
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

    @Override
    public boolean start() {
        VCenterGlobalConfig.VCENTER_SYNC_INTERVAL.installValidateExtension(new GlobalConfigValidatorExtensionPoint() {
            @Override
            public void validateGlobalConfig(String category, String name, String oldValue, String newValue) throws GlobalConfigException {
                // Allowed values are 0 or at least 3600; for example 600 is rejected while 0 and
                // 3600 pass.
                long value = Long.parseLong(newValue);
                if (value < 0) {
                    throw new GlobalConfigException(String.format("the value[%s] is lesser than 0", newValue));
                }

                if (value > 0 && value < 3600) {
                    throw new GlobalConfigException(String.format("Sync vcenter data interval must be not less than 3600s but got %s", value));
                }
            }
        });

        return true;
    }

    @Override
    public boolean stop() {
        // Each monitor is stopped before the metrics tasks are stopped.
        for (Map.Entry<String, VMwareResourceMonitor> e : instancePool.entrySet()) {
            VMwareResourceMonitor monitor = e.getValue();
            monitor.stop();
        }

        VCenterMetricsReader.stopAllVCenterMetricsTask();
        return true;
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId("vcenter");
    }

    @Override
    public void managementNodeReady() {
        logger.debug(String.format("Management node[uuid:%s] joins, start monitoring vCenter", Platform.getManagementServerId()));
        loadVCenter();
    }

    @Override
    public void nodeJoin(ManagementNodeInventory nodeInventory) {

    }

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
     * Runs on another thread so node events do not wait for it.
     */
    @AsyncThread
    private void loadVCenter() {
        // Writes the current sync interval back unchanged rather than setting a new one.
        VCenterGlobalConfig.VCENTER_SYNC_INTERVAL.updateValue(VCenterGlobalConfig.VCENTER_SYNC_INTERVAL.value(Integer.class));
    }

    private void checkStatus(VCenterVO vcvo) {
        // try-with-resources closes the service instance whether the version call succeeds or
        // fails.
        try (VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vcvo)) {
            logger.info(String.format("get vCenter[%s] version: %s", vcvo.getUuid(), si.getAboutInfo().getVersion()));
            // The record is only written when the status actually changes to Connected.
            if (!vcvo.getStatus().equals(VCenterStatus.Connected)) {
                logger.info(String.format("change vCenter status from %s to %s", vcvo.getStatus(), VCenterStatus.Connected.toString()));
                vcvo.setStatus(VCenterStatus.Connected);
                dbf.updateAndRefresh(vcvo);
            }
        } catch (Throwable e) {
            logger.warn(String.format("check vCenter[%s] version failed, set Disconnected status", vcvo.getUuid()));
            vcvo.setStatus(VCenterStatus.Disconnected);
            dbf.updateAndRefresh(vcvo);
        }
    }

    @Override
    @AsyncSafe
    public void releaseVmResource(VmInstanceSpec spec, Completion completion) {
        completion.success();
    }

}
