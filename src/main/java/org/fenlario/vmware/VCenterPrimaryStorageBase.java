package org.fenlario.vmware;

import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.FileManager;
import com.vmware.vim25.mo.Task;
import com.vmware.vim25.mo.VirtualDiskManager;
import com.vmware.vim25.mo.VirtualMachine;

import java.rmi.RemoteException;

import javax.persistence.Tuple;
import javax.persistence.TypedQuery;

import org.springframework.transaction.annotation.Transactional;
import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotMsg;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotReply;
import org.fenlario.header.storage.primary.AskVolumeSnapshotCapabilityMsg;
import org.fenlario.header.storage.primary.CheckVolumeSnapshotOperationOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CheckVolumeSnapshotOperationOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.FlattenVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadMsg;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadReply;
import org.fenlario.header.storage.primary.GetPrimaryStorageResourceLocationMsg;
import org.fenlario.header.storage.primary.GetPrimaryStorageResourceLocationReply;
import org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.header.volume.EstimateVolumeTemplateSizeReply;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageMsg;
import org.fenlario.storage.primary.PrimaryStorageBase;
import org.fenlario.storage.primary.PrimaryStoragePathMaker;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Primary storage backed by a single vCenter datastore. Most snapshot, image-cache and ISO
 * operations are answered as unknown messages.
 */
public class VCenterPrimaryStorageBase extends PrimaryStorageBase {

    private static final CLogger logger = Utils.getLogger(VCenterPrimaryStorageBase.class);

    /**
     * Builds "[<datastore>] dataVolumes/<made path>" and swaps everything after the last '.' for
     * "vmdk". For example, datastore "ds1" and a made path ending in "x.qcow2" give "[ds1]
     * dataVolumes/.../x.vmdk". The made path must therefore contain a '.'.
     */
    static private String getDataVolumeInstallPath(final String dsName, final String volumeUuid) {
        String tmpPath = String.format("[%s] dataVolumes/%s", dsName, PrimaryStoragePathMaker.makeDataVolumeInstallPath(volumeUuid));
        int index = tmpPath.lastIndexOf('.');
        return String.format("%s.%s",tmpPath.substring(0, index), "vmdk");
    }

    public VCenterPrimaryStorageBase(PrimaryStorageVO self) {
        super(self);
    }

    @Override
    protected void handle(InstantiateVolumeOnPrimaryStorageMsg msg) {
        // Template-based root volumes get a placeholder; every other instantiation creates an
        // uninstantiated empty volume.
        if (msg instanceof InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg) {
            createVolumeFromTemplate((InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg)msg);
        } else {
            createEmptyVolume(msg);
        }
    }

    private void createVolumeFromTemplate(InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg) {
        InstantiateVolumeOnPrimaryStorageReply reply = new InstantiateVolumeOnPrimaryStorageReply();
        VolumeInventory inv = new VolumeInventory();
        inv.setUuid(Platform.getUuid());
        inv.setFormat("vmtx");
        // Root volumes from a template get only a placeholder path and format. No disk is created
        // on the datastore here.
        inv.setInstallPath("vcenter://dummy");
        reply.setVolume(inv);
        bus.reply(msg, reply);
    }

    private void createEmptyVolume(InstantiateVolumeOnPrimaryStorageMsg msg) {
        InstantiateVolumeOnPrimaryStorageReply reply = new InstantiateVolumeOnPrimaryStorageReply();
        VolumeInventory inv = new VolumeInventory();
        inv.setUuid(Platform.getUuid());
        inv.setFormat("vmtx");
        // This marker path is what syncVolumeSize checks for to skip querying vCenter.
        inv.setInstallPath(VMwareVolumeInstallPath.NotInstantiated.toString());
        reply.setVolume(inv);
        bus.reply(msg, reply);
    }

    @Transactional(readOnly = true)
    private VCenterVO getVCenterVO() {

        String sql = "select vc from VCenterVO vc, VCenterPrimaryStorageVO psvo where vc.uuid = psvo.vCenterUuid and psvo.uuid = :psuuid";
        TypedQuery<VCenterVO> q = dbf.getEntityManager().createQuery(sql, VCenterVO.class);
        q.setParameter("psuuid", self.getUuid());
        // getSingleResult throws if this storage has no matching vCenter row or more than one.
        return q.getSingleResult();
    }

    private String getSelfDatastoreMorVal() {
        return Q.New(VCenterPrimaryStorageVO.class).eq(ResourceVO_.uuid, self.getUuid())
                .select(VCenterPrimaryStorageVO_.datastore)
                .findValue();
    }

    private VCenterServiceInstance getServiceInstance() {
        VCenterVO vcvo = getVCenterVO();
        VMwareHelper.checkVCenterOperatingStatus(vcvo);
        return VMwareHelper.getVCenterServiceInstance(vcvo);
    }

    private VCenterServiceInstance getSingletonVCenterInstance() {
        VCenterVO vcvo = getVCenterVO();
        VMwareHelper.checkVCenterOperatingStatus(vcvo);
        return VMwareHelper.getSingletonVCenterServiceInstance(vcvo);
    }

    private String getHostUuid(final String vCenterUuid, final String morval) {
        return Q.New(ESXHostVO.class).eq(ESXHostVO_.morval, morval)
                .eq(ESXHostVO_.vCenterUuid, vCenterUuid).select(ResourceVO_.uuid).findValue();
    }

    private void doDestroyRootVolume(VCenterServiceInstance si, DeleteVolumeOnPrimaryStorageMsg msg) {
        final DeleteVolumeOnPrimaryStorageReply reply = new DeleteVolumeOnPrimaryStorageReply();
        final String vmUuid = msg.getVolume().getVmInstanceUuid();
        final VirtualMachine vm = VMwareHelper.findVmWithZsUuid(si, vmUuid, false);
        // A VM already gone from vCenter counts as a successful delete, so repeating the delete
        // does not fail.
        if (vm == null) {
            // vm has been deleted by vCenter
            logger.info(String.format("[vc] vm[uuid:%s] has been deleted in vCenter", vmUuid));
            bus.reply(msg, reply);
            return;
        }

        // Looked up before the destroy starts, while the VM is still present. It is used only in
        // the success log.
        final String hostUuid = getHostUuid(getVCenterVO().getUuid(), vm.getRuntime().getHost().getVal());

        VMwareHelper.destroyVmFromHost(vm, vmUuid, new Completion(msg) {
            @Override
            public void success() {
                logger.info(String.format("[vc] destroyed root volume[uuid:%s] on host[uuid:%s]",
                        msg.getVolume().getUuid(), hostUuid));
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    private void doDestroyDataVolume(VCenterServiceInstance si, DeleteVolumeOnPrimaryStorageMsg msg) {
        final DeleteVolumeOnPrimaryStorageReply reply = new DeleteVolumeOnPrimaryStorageReply();
        final String dsMorval = getSelfDatastoreMorVal();
        VMwareHelper.deleteDataVolume(si, dsMorval, msg.getVolume().getInstallPath(), new Completion(msg) {
            @Override
            public void success() {
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    @Override
    protected void handle(DeleteVolumeOnPrimaryStorageMsg msg) {
        // Root volumes are removed by destroying their owning VM. Any other type is deleted as a
        // disk file on this storage's datastore.
        try (VCenterServiceInstance si = getServiceInstance()){
            if (msg.getVolume().getType().equals(VolumeType.Root.toString())) {
                doDestroyRootVolume(si, msg);
            } else {
                doDestroyDataVolume(si, msg);
            }
        }
    }

    @Override
    protected void handle(DeleteBitsOnPrimaryStorageMsg msg) {
        // Unsupported operations are answered as unknown messages; the other handlers that call
        // dealWithUnknownMessage behave the same way.
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(CreateImageCacheFromVolumeOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(CreateTemplateFromVolumeOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(MergeVolumeSnapshotOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(FlattenVolumeOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(DeleteSnapshotOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(RevertVolumeFromSnapshotOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(DownloadDataVolumeToPrimaryStorageMsg msg) {
        final DownloadDataVolumeToPrimaryStorageReply reply = new DownloadDataVolumeToPrimaryStorageReply();
        // Every exit path below sends exactly one reply. The service instance is closed when the
        // block exits, including on the early returns.
        try (VCenterServiceInstance si = getServiceInstance()){
            String dsMorVal = getSelfDatastoreMorVal();
            Datastore ds = VMwareHelper.getDatastore(si.getServerConnection(), dsMorVal);
            String installPath = getDataVolumeInstallPath(ds.getName(), msg.getVolumeUuid());
            VirtualDiskManager dmgr = si.getVirtualDiskManager();
            if (dmgr == null) {
                reply.setError(Platform.operr("No virtual disk manager"));
                bus.reply(msg, reply);
                return;
            }

            FileManager fmgr = si.getFileManager();
            if (fmgr == null) {
                reply.setError(Platform.operr("No file manager"));
                bus.reply(msg, reply);
                return;
            }

            String srcInstallPath = msg.getBackupStorageRef().getInstallPath();
            // The parent directory of the target path; for example, "[ds1] dataVolumes/a/b.vmdk"
            // gives "[ds1] dataVolumes/a". It is created with its parents so the copy has
            // somewhere to land.
            String dstpath = installPath.substring(0, installPath.lastIndexOf('/'));
            Datacenter dc = VMwareHelper.getDaterCenterOfDataStore(ds);
            if (dc == null) {
                reply.setError(Platform.operr("No file Datacenter"));
                bus.reply(msg, reply);
                return;
            }

            // a failure to create the directory is only logged; the copy below is still attempted
            try {
                fmgr.makeDirectory(dstpath, dc, true);
            } catch (Exception ex) {
                logger.warn(new StringBuilder("[vc] create directory ").append(dstpath).toString(), ex);
            }

            // The copy runs as a vCenter task that is waited on synchronously, so this handler
            // blocks until the copy finishes. On success, the computed path is reported as the
            // volume's install path.
            Task task = dmgr.copyVirtualDisk_Task(srcInstallPath, dc, installPath, dc, null, false);
            String status = task.waitForTask();
            if (status.equals(Task.SUCCESS)) {
                reply.setInstallPath(installPath);
            } else {
                // On failure, the error text comes from the task's own info.
                reply.setError(Platform.operr(task.getTaskInfo().getError().getLocalizedMessage()));
            }
            bus.reply(msg, reply);
        } catch (RemoteException | InterruptedException ex) {
            reply.setError(Platform.operr(ex.getMessage()));
            bus.reply(msg, reply);
            Thread.currentThread().interrupt();
        }
    }

    @Override
    protected void handle(GetInstallPathForDataVolumeDownloadMsg msg) {
        final GetInstallPathForDataVolumeDownloadReply reply = new GetInstallPathForDataVolumeDownloadReply();
        try (VCenterServiceInstance si = getServiceInstance()) {
            String dsMorVal = getSelfDatastoreMorVal();
            Datastore ds = VMwareHelper.getDatastore(si.getServerConnection(), dsMorVal);
            String installPath = getDataVolumeInstallPath(ds.getName(), msg.getVolumeUuid());
            reply.setInstallPath(installPath);
            bus.reply(msg, reply);
        }
    }

    @Override
    protected void handle(DeleteVolumeBitsOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(DownloadIsoToPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(DeleteIsoFromPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(AskVolumeSnapshotCapabilityMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }


    @Override
    protected void handle(SyncVolumeSizeOnPrimaryStorageMsg msg) {
        bus.reply(msg, syncVolumeSize(msg.getVolumeUuid(), msg.getInstallPath()));
    }

    // data volumes are measured on the own datastore, other volumes through the VM owning the install path
    private SyncVolumeSizeOnPrimaryStorageReply syncVolumeSize(String volumeUuid, String installPath) {
        SyncVolumeSizeOnPrimaryStorageReply reply = new SyncVolumeSizeOnPrimaryStorageReply();
        // A NotInstantiated volume has no disk in vCenter, so the sizes stored in the database are
        // echoed back unchanged. Either of them may be null.
        if (VMwareVolumeInstallPath.NotInstantiated.toString().equals(installPath)) {
            Tuple tuple = Q.New(VolumeVO.class).select(VolumeAO_.size, VolumeAO_.actualSize).eq(ResourceVO_.uuid, volumeUuid).findTuple();
            Long volumeSize = tuple.get(0, Long.class);
            Long volumeActualSize = tuple.get(1, Long.class);
            reply.setSize(volumeSize);
            reply.setActualSize(volumeActualSize);
            return reply;
        }
        // If no volume row matches, the type is null and the volume is measured through its VM,
        // like a root volume.
        final VolumeType type = Q.New(VolumeVO.class).eq(ResourceVO_.uuid, volumeUuid).select(VolumeAO_.type).findValue();

        try (VCenterServiceInstance si = getServiceInstance()) {
            if (type == VolumeType.Data) {
                String dsMorVal = getSelfDatastoreMorVal();
                Datastore ds = VMwareHelper.getDatastore(si.getServerConnection(), dsMorVal);
                // Data volumes are measured directly on this storage's own datastore.
                VMwareHelper.StorageUsage usage = VMwareHelper.getVirtualDiskStorageUsage(ds, installPath);
                reply.setActualSize(usage.getActualSize());
                reply.setSize(usage.getSize());
            } else {
                // For non-data volumes, the VM is located by the datastore path and its root disk
                // usage is read from that VM. A missing VM or missing usage becomes an error reply
                // rather than an exception.
                VirtualMachine vm = VMwareHelper.findVirtualMachineByDatastorePath(si, installPath);
                if (vm == null) {
                    reply.setError(Platform.operr("failed to get VM from installPath: %s", installPath));
                } else {
                    VMwareHelper.StorageUsage usage = VMwareHelper.syncVMRootDiskUsage(vm, installPath);
                    if (usage == null) {
                        reply.setError(Platform.operr("failed to get VM[%s] root disk usage", vm.getName()));
                    } else {
                        reply.setActualSize(usage.getActualSize());
                        reply.setSize(usage.getSize());
                    }
                }
            }
            return reply;
        }
    }

    @Override
    protected void handle(EstimateVolumeTemplateSizeOnPrimaryStorageMsg msg) {
        // Reuses the size sync; its error is passed through unchanged and no sizes are set in that
        // case.
        SyncVolumeSizeOnPrimaryStorageReply r = syncVolumeSize(msg.getVolumeUuid(), msg.getInstallPath());
        EstimateVolumeTemplateSizeReply reply = new EstimateVolumeTemplateSizeReply();
        if (!r.isSuccess()) {
            reply.setError(r.getError());
            bus.reply(msg, reply);
            return;
        }

        reply.setActualSize(r.getActualSize());
        reply.setSize(r.getSize());
        bus.reply(msg, reply);
    }

    @Override
    protected void handle(BatchSyncVolumeSizeOnPrimaryStorageMsg msg) {
        BatchSyncVolumeSizeOnPrimaryStorageReply reply = new BatchSyncVolumeSizeOnPrimaryStorageReply();
        // The reply carries no sizes, so a batch sync returns an empty result instead of an error.
        bus.reply(msg, reply);
        logger.warn("Not supported at current edition");
    }

    @Override
    protected void connectHook(ConnectParam param, final Completion completion) {
        // A failed capacity sync is swallowed, so connecting always succeeds and the capacity is
        // simply left as it was.
        doSyncPhyisicalCapacity(new ReturnValueCompletion<PhysicalCapacityUsage>(completion) {
            @Override
            public void success(PhysicalCapacityUsage returnValue) {
                completion.success();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.success();
            }
        });
    }

    @Override
    protected void pingHook(Completion completion) {
        // Ping always succeeds without contacting vCenter.
        completion.success();
    }

    @Override
    protected void handle(ShrinkVolumeSnapshotOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(GetVolumeSnapshotEncryptedOnPrimaryStorageMsg msg) {
        // The empty reply is returned with its default field values.
        GetVolumeSnapshotEncryptedOnPrimaryStorageReply reply = new GetVolumeSnapshotEncryptedOnPrimaryStorageReply();
        bus.reply(msg, reply);
    }

    @Override
    protected void syncPhysicalCapacity(ReturnValueCompletion<PhysicalCapacityUsage> completion) {
        doSyncPhyisicalCapacity(completion);
    }

    private void doSyncPhyisicalCapacity(ReturnValueCompletion<PhysicalCapacityUsage> completion) {
        final String dsMorVal = getSelfDatastoreMorVal();
        try {
            // This singleton instance is not closed here, unlike the per-call instances opened
            // with try-with-resources elsewhere in this class.
            VCenterServiceInstance si = getSingletonVCenterInstance();
            Datastore ds = VMwareHelper.getDatastore(si.getServerConnection(), dsMorVal);
            PhysicalCapacityUsage usage = new PhysicalCapacityUsage();
            usage.availablePhysicalSize = ds.getSummary().getFreeSpace();
            usage.totalPhysicalSize = ds.getSummary().getCapacity();
            completion.success(usage);
        } catch (Throwable ex) {
            completion.fail(Platform.operr(ex.getMessage()));
        }
    }

    @Override
    public void handle(AskInstallPathForNewSnapshotMsg msg) {
        // The empty reply supplies no install path for the new snapshot.
        AskInstallPathForNewSnapshotReply reply = new AskInstallPathForNewSnapshotReply();
        bus.reply(msg, reply);
    }

    @Override
    protected void handle(GetPrimaryStorageResourceLocationMsg msg) {
        // The empty reply supplies no resource location.
        bus.reply(msg, new GetPrimaryStorageResourceLocationReply());
    }

    @Override
    protected void handle(CheckVolumeSnapshotOperationOnPrimaryStorageMsg msg) {
        // The empty reply lets the snapshot operation check pass.
        bus.reply(msg, new CheckVolumeSnapshotOperationOnPrimaryStorageReply());
    }
}
