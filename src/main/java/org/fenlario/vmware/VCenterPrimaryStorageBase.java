/*
 * Serves primary-storage bus messages for a storage backed by one vCenter datastore, turning each
 * message into vCenter calls, database reads or a fixed reply. Every overridden handler and hook
 * only builds a join point and hands a closure to AsyncSafeAspect's around advice, and the
 * matching static aroundBody method does the work, reaching instance members through its base
 * argument. The datastore and its vCenter are found on each call from the VCenterPrimaryStorageVO
 * row keyed by this storage's UUID. Most vCenter work runs on a VCenterServiceInstance closed by
 * try-with-resources, while capacity sync uses the singleton instance. Operations with no vCenter
 * counterpart go to the bus's unknown-message handling, and a few queries get an empty reply.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncSafeAspect;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.FileManager;
import com.vmware.vim25.mo.Task;
import com.vmware.vim25.mo.VirtualDiskManager;
import com.vmware.vim25.mo.VirtualMachine;

import java.rmi.RemoteException;

import javax.persistence.Tuple;
import javax.persistence.TypedQuery;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Configurable;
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

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VCenterPrimaryStorageBase extends PrimaryStorageBase {

    private static final CLogger logger = Utils.getLogger(VCenterPrimaryStorageBase.class);

    /**
     * Builds a datastore path of the form "[dsName] dataVolumes/<maker path>" and replaces
     * everything after the last dot with "vmdk". For example, a datastore "ds1" and a maker path
     * "v1/v1.qcow2" give "[ds1] dataVolumes/v1/v1.vmdk". Both the download handler and the
     * install-path query call this, so they agree on where a given volume UUID lives.
     */
    static private String getDataVolumeInstallPath(final String dsName, final String volumeUuid) {
        String tmpPath = String.format("[%s] dataVolumes/%s", dsName, PrimaryStoragePathMaker.makeDataVolumeInstallPath(volumeUuid));
        // The whole formatted string is searched, so the dot must occur somewhere in it; with no
        // dot the index is -1 and substring throws StringIndexOutOfBoundsException.
        int index = tmpPath.lastIndexOf('.');
        return String.format("%s.%s",tmpPath.substring(0, index), "vmdk");
    }

    public VCenterPrimaryStorageBase(PrimaryStorageVO self) {
        super(self);
    }

    @Override
    protected void handle(InstantiateVolumeOnPrimaryStorageMsg msg) {
        // Builds the runtime join point from static part ajc$tjp_0, with this instance as both
        // this and target and msg as the only argument. The closure carries the same three values
        // so the advice can run handle_aroundBody0. Every overridden handler and hook below has
        // this shape, each with its own static part and closure class.
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure1(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Only the root-from-template subtype gets the template path; every other instantiate request,
     * data or otherwise, is answered as an empty volume. Neither branch contacts vCenter.
     */
    static final void handle_aroundBody0(VCenterPrimaryStorageBase base, InstantiateVolumeOnPrimaryStorageMsg msg, JoinPoint thisJoinPoint) {
        if (msg instanceof InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg) {
            base.createVolumeFromTemplate((InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg)msg);
        } else {
            base.createEmptyVolume(msg);
        }
    }


    private void createVolumeFromTemplate(InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg) {
        InstantiateVolumeOnPrimaryStorageReply reply = new InstantiateVolumeOnPrimaryStorageReply();
        VolumeInventory inv = new VolumeInventory();
        inv.setUuid(Platform.getUuid());
        inv.setFormat("vmtx");
        inv.setInstallPath("vcenter://dummy");
        reply.setVolume(inv);
        bus.reply(msg, reply);
    }

    /**
     * Like the template case, but the install path is the NotInstantiated marker string.
     * syncVolumeSize compares against exactly this string, and for such volumes it reads sizes
     * from the database instead of asking vCenter.
     */
    private void createEmptyVolume(InstantiateVolumeOnPrimaryStorageMsg msg) {
        InstantiateVolumeOnPrimaryStorageReply reply = new InstantiateVolumeOnPrimaryStorageReply();
        VolumeInventory inv = new VolumeInventory();
        inv.setUuid(Platform.getUuid());
        inv.setFormat("vmtx");
        inv.setInstallPath(VMwareVolumeInstallPath.NotInstantiated.toString());
        reply.setVolume(inv);
        bus.reply(msg, reply);
    }

    /**
     * Joins VCenterVO to this storage's VCenterPrimaryStorageVO through vCenterUuid.
     * getSingleResult throws NoResultException when no row matches and NonUniqueResultException
     * when several do, so callers get an exception, never null.
     */
    @Transactional(readOnly = true)
    private VCenterVO getVCenterVO() {

        String sql = "select vc from VCenterVO vc, VCenterPrimaryStorageVO psvo where vc.uuid = psvo.vCenterUuid and psvo.uuid = :psuuid";
        TypedQuery<VCenterVO> q = dbf.getEntityManager().createQuery(sql, VCenterVO.class);
        q.setParameter("psuuid", self.getUuid());
        return q.getSingleResult();
    }

    /**
     * Reads the datastore managed-object reference value stored for this storage.
     * VMwareHelper.getDatastore and deleteDataVolume take it to locate the datastore.
     */
    private String getSelfDatastoreMorVal() {
        return Q.New(VCenterPrimaryStorageVO.class).eq(ResourceVO_.uuid, self.getUuid())
                .select(VCenterPrimaryStorageVO_.datastore)
                .findValue();
    }

    /**
     * The status check runs before any connection is requested, so an exception it raises stops
     * the caller before vCenter is reached. Callers close the returned instance with
     * try-with-resources.
     */
    private VCenterServiceInstance getServiceInstance() {
        VCenterVO vcvo = getVCenterVO();
        VMwareHelper.checkVCenterOperatingStatus(vcvo);
        return VMwareHelper.getVCenterServiceInstance(vcvo);
    }

    /**
     * Same status check, but the instance comes from the singleton accessor; its one caller, the
     * capacity sync, does not close it.
     */
    private VCenterServiceInstance getSingletonVCenterInstance() {
        VCenterVO vcvo = getVCenterVO();
        VMwareHelper.checkVCenterOperatingStatus(vcvo);
        return VMwareHelper.getSingletonVCenterServiceInstance(vcvo);
    }

    /**
     * Filters on both morval and vCenter UUID, so a host in another vCenter with the same morval
     * is not returned.
     */
    private String getHostUuid(final String vCenterUuid, final String morval) {
        return Q.New(ESXHostVO.class).eq(ESXHostVO_.morval, morval)
                .eq(ESXHostVO_.vCenterUuid, vCenterUuid).select(ResourceVO_.uuid).findValue();
    }

    /**
     * Removes a root volume by destroying its whole VM, which is found by the platform VM UUID. A
     * VM that cannot be found counts as already gone and gets a success reply. Otherwise both
     * callbacks of the asynchronous destroy reply: success with an empty reply, failure carrying
     * the error code.
     */
    private void doDestroyRootVolume(VCenterServiceInstance si, DeleteVolumeOnPrimaryStorageMsg msg) {
        final DeleteVolumeOnPrimaryStorageReply reply = new DeleteVolumeOnPrimaryStorageReply();
        final String vmUuid = msg.getVolume().getVmInstanceUuid();
        final VirtualMachine vm = VMwareHelper.findVmWithZsUuid(si, vmUuid, false);
        if (vm == null) {
            // vm has been deleted by vCenter
            logger.info(String.format("[vc] vm[uuid:%s] has been deleted in vCenter", vmUuid));
            bus.reply(msg, reply);
            return;
        }

        // The host UUID only feeds the success log line. getVCenterVO runs its query again here,
        // separately from the lookup made when the service instance was obtained.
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

    /**
     * Deletes the disk file at the volume's install path on this storage's datastore. Both
     * callbacks reply, and only a failure sets an error.
     */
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
        JoinPoint jp = Factory.makeJP(ajc$tjp_21, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure5(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The type string is compared with Root's name. Only that value destroys the VM, and every
     * other type is deleted as a data disk. The service instance is closed when this method
     * returns, since try-with-resources wraps the dispatch.
     */
    static final void handle_aroundBody4(VCenterPrimaryStorageBase base, DeleteVolumeOnPrimaryStorageMsg msg, JoinPoint thisJoinPoint) {
        try (VCenterServiceInstance si = base.getServiceInstance()){
            if (msg.getVolume().getType().equals(VolumeType.Root.toString())) {
                base.doDestroyRootVolume(si, msg);
            } else {
                base.doDestroyDataVolume(si, msg);
            }
        }
    }


    @Override
    protected void handle(DeleteBitsOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_27, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure7(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody6(VCenterPrimaryStorageBase base, DeleteBitsOnPrimaryStorageMsg msg, JoinPoint thisJoinPoint) {
        // Deleting arbitrary bits has no vCenter handling here, so the message takes the bus's
        // unknown-message path. The same route is used by the image-cache, template, merge,
        // flatten, snapshot delete, revert, volume-bits, ISO, snapshot capability, reinit and
        // shrink handlers below.
        base.bus.dealWithUnknownMessage(msg);
    }


    @Override
    protected void handle(CreateImageCacheFromVolumeOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_28, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure9(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody8(VCenterPrimaryStorageBase base, CreateImageCacheFromVolumeOnPrimaryStorageMsg msg, JoinPoint thisJoinPoint) {
        base.bus.dealWithUnknownMessage(msg);
    }


    @Override
    protected void handle(CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure11(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody10(VCenterPrimaryStorageBase base, CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg msg, JoinPoint thisJoinPoint) {
        base.bus.dealWithUnknownMessage(msg);
    }


    @Override
    protected void handle(CreateTemplateFromVolumeOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_2, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure13(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody12(VCenterPrimaryStorageBase base, CreateTemplateFromVolumeOnPrimaryStorageMsg msg, JoinPoint thisJoinPoint) {
        base.bus.dealWithUnknownMessage(msg);
    }


    @Override
    protected void handle(MergeVolumeSnapshotOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_3, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure15(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody14(VCenterPrimaryStorageBase base, MergeVolumeSnapshotOnPrimaryStorageMsg msg, JoinPoint thisJoinPoint) {
        base.bus.dealWithUnknownMessage(msg);
    }


    @Override
    protected void handle(FlattenVolumeOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_4, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure17(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody16(VCenterPrimaryStorageBase base, FlattenVolumeOnPrimaryStorageMsg msg, JoinPoint thisJoinPoint) {
        base.bus.dealWithUnknownMessage(msg);
    }


    @Override
    protected void handle(DeleteSnapshotOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_5, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure19(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody18(VCenterPrimaryStorageBase base, DeleteSnapshotOnPrimaryStorageMsg msg, JoinPoint thisJoinPoint) {
        base.bus.dealWithUnknownMessage(msg);
    }


    @Override
    protected void handle(RevertVolumeFromSnapshotOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_6, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure21(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody20(VCenterPrimaryStorageBase base, RevertVolumeFromSnapshotOnPrimaryStorageMsg msg, JoinPoint thisJoinPoint) {
        base.bus.dealWithUnknownMessage(msg);
    }


    @Override
    protected void handle(DownloadDataVolumeToPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_7, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure23(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody22(VCenterPrimaryStorageBase base, DownloadDataVolumeToPrimaryStorageMsg msg, JoinPoint thisJoinPoint) {
        // The reply is created outside the try so the catch block can fill and send it.
        final DownloadDataVolumeToPrimaryStorageReply reply = new DownloadDataVolumeToPrimaryStorageReply();
        try (VCenterServiceInstance si = base.getServiceInstance()){
            // Gets the datastore's display name through the live connection, because the target
            // path is built from that name and not from the stored morval.
            String dsMorVal = base.getSelfDatastoreMorVal();
            Datastore ds = VMwareHelper.getDatastore(si.getServerConnection(), dsMorVal);
            String installPath = getDataVolumeInstallPath(ds.getName(), msg.getVolumeUuid());
            VirtualDiskManager dmgr = si.getVirtualDiskManager();
            // Each missing manager or datacenter ends the request with an error reply and a
            // return. The try-with-resources still closes the service instance on these early
            // exits.
            if (dmgr == null) {
                reply.setError(Platform.operr("No virtual disk manager"));
                base.bus.reply(msg, reply);
                return;
            }

            FileManager fmgr = si.getFileManager();
            if (fmgr == null) {
                reply.setError(Platform.operr("No file manager"));
                base.bus.reply(msg, reply);
                return;
            }

            // The backup storage's install path is passed unchanged as the copy source, so it must
            // be a path the disk manager accepts within datacenter dc.
            String srcInstallPath = msg.getBackupStorageRef().getInstallPath();
            // Cuts the target at its last slash to get its folder, e.g. "[ds1]
            // dataVolumes/v1/v1.vmdk" gives "[ds1] dataVolumes/v1".
            String dstpath = installPath.substring(0, installPath.lastIndexOf('/'));
            Datacenter dc = VMwareHelper.getDaterCenterOfDataStore(ds);
            if (dc == null) {
                reply.setError(Platform.operr("No file Datacenter"));
                base.bus.reply(msg, reply);
                return;
            }

            // a failure to create the directory is only logged; the copy below is still attempted
            try {
                // The third argument asks vCenter to create missing parent folders too. An
                // exception here is only logged, so a folder that already exists does not stop the
                // copy.
                fmgr.makeDirectory(dstpath, dc, true);
            } catch (Exception ex) {
                logger.warn(new StringBuilder("[vc] create directory ").append(dstpath).toString(), ex);
            }

            // Source and target use the same datacenter, pass no destination spec, and pass false
            // for force.
            Task task = dmgr.copyVirtualDisk_Task(srcInstallPath, dc, installPath, dc, null, false);
            // waitForTask blocks this thread until vCenter finishes the task. Only a status equal
            // to Task.SUCCESS records the install path; any other status takes the message from
            // the task info's error.
            String status = task.waitForTask();
            if (status.equals(Task.SUCCESS)) {
                reply.setInstallPath(installPath);
            } else {
                reply.setError(Platform.operr(task.getTaskInfo().getError().getLocalizedMessage()));
            }
            base.bus.reply(msg, reply);
        } catch (RemoteException | InterruptedException ex) {
            reply.setError(Platform.operr(ex.getMessage()));
            base.bus.reply(msg, reply);
            if (ex instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        }
    }


    @Override
    protected void handle(GetInstallPathForDataVolumeDownloadMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_8, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure25(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody24(VCenterPrimaryStorageBase base, GetInstallPathForDataVolumeDownloadMsg msg, JoinPoint thisJoinPoint) {
        // Works out the same path as the download handler but copies nothing. A connection is
        // still opened, because the path depends on the datastore's name as vCenter reports it.
        final GetInstallPathForDataVolumeDownloadReply reply = new GetInstallPathForDataVolumeDownloadReply();
        try (VCenterServiceInstance si = base.getServiceInstance()) {
            String dsMorVal = base.getSelfDatastoreMorVal();
            Datastore ds = VMwareHelper.getDatastore(si.getServerConnection(), dsMorVal);
            String installPath = getDataVolumeInstallPath(ds.getName(), msg.getVolumeUuid());
            reply.setInstallPath(installPath);
            base.bus.reply(msg, reply);
        }
    }


    @Override
    protected void handle(DeleteVolumeBitsOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_9, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure27(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody26(VCenterPrimaryStorageBase base, DeleteVolumeBitsOnPrimaryStorageMsg msg, JoinPoint thisJoinPoint) {
        base.bus.dealWithUnknownMessage(msg);
    }


    @Override
    protected void handle(DownloadIsoToPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_10, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure29(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody28(VCenterPrimaryStorageBase base, DownloadIsoToPrimaryStorageMsg msg, JoinPoint thisJoinPoint) {
        base.bus.dealWithUnknownMessage(msg);
    }


    @Override
    protected void handle(DeleteIsoFromPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_11, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure31(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody30(VCenterPrimaryStorageBase base, DeleteIsoFromPrimaryStorageMsg msg, JoinPoint thisJoinPoint) {
        base.bus.dealWithUnknownMessage(msg);
    }


    @Override
    protected void handle(AskVolumeSnapshotCapabilityMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_12, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure33(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody32(VCenterPrimaryStorageBase base, AskVolumeSnapshotCapabilityMsg msg, JoinPoint thisJoinPoint) {
        base.bus.dealWithUnknownMessage(msg);
    }


    @Override
    protected void handle(ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_13, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure35(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody34(VCenterPrimaryStorageBase base, ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg, JoinPoint thisJoinPoint) {
        base.bus.dealWithUnknownMessage(msg);
    }



    @Override
    protected void handle(SyncVolumeSizeOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_14, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure37(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody36(VCenterPrimaryStorageBase base, SyncVolumeSizeOnPrimaryStorageMsg msg, JoinPoint thisJoinPoint) {
        // Replies with whatever syncVolumeSize builds, error replies included. An exception it
        // throws leaves this method with no reply sent.
        base.bus.reply(msg, base.syncVolumeSize(msg.getVolumeUuid(), msg.getInstallPath()));
    }


    // data volumes are measured on the own datastore, other volumes through the VM owning the install path
    private SyncVolumeSizeOnPrimaryStorageReply syncVolumeSize(String volumeUuid, String installPath) {
        SyncVolumeSizeOnPrimaryStorageReply reply = new SyncVolumeSizeOnPrimaryStorageReply();
        // A volume still holding the NotInstantiated marker has no disk in vCenter, so its stored
        // size and actualSize are echoed. For example, a row with size 10737418240 and actualSize
        // 0 is reported as exactly those two numbers.
        if (VMwareVolumeInstallPath.NotInstantiated.toString().equals(installPath)) {
            Tuple tuple = Q.New(VolumeVO.class).select(VolumeAO_.size, VolumeAO_.actualSize).eq(ResourceVO_.uuid, volumeUuid).findTuple();
            Long volumeSize = tuple.get(0, Long.class);
            Long volumeActualSize = tuple.get(1, Long.class);
            reply.setSize(volumeSize);
            reply.setActualSize(volumeActualSize);
            return reply;
        }
        // The type is read before connecting. A null type fails the equality test with Data below
        // and takes the VM branch.
        final VolumeType type = Q.New(VolumeVO.class).eq(ResourceVO_.uuid, volumeUuid).select(VolumeAO_.type).findValue();

        try (VCenterServiceInstance si = getServiceInstance()) {
            if (type == VolumeType.Data) {
                String dsMorVal = getSelfDatastoreMorVal();
                Datastore ds = VMwareHelper.getDatastore(si.getServerConnection(), dsMorVal);
                // Data disks are measured straight from the datastore at the install path, with no
                // VM involved.
                VMwareHelper.StorageUsage usage = VMwareHelper.getVirtualDiskStorageUsage(ds, installPath);
                reply.setActualSize(usage.getActualSize());
                reply.setSize(usage.getSize());
            } else {
                // Other volumes are measured through the VM whose disk file matches the install
                // path. A missing VM or missing usage is put on the reply as an error, not thrown,
                // so callers must check isSuccess.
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
            // Returning inside the try closes the service instance only after the reply has been
            // filled in.
            return reply;
        }
    }

    @Override
    protected void handle(EstimateVolumeTemplateSizeOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_15, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure39(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody38(VCenterPrimaryStorageBase base, EstimateVolumeTemplateSizeOnPrimaryStorageMsg msg, JoinPoint thisJoinPoint) {
        // Reuses the size sync, so an estimate gives the same two numbers a sync would. An error
        // from the sync is copied over unchanged, and the sizes are copied only on success.
        SyncVolumeSizeOnPrimaryStorageReply r = base.syncVolumeSize(msg.getVolumeUuid(), msg.getInstallPath());
        EstimateVolumeTemplateSizeReply reply = new EstimateVolumeTemplateSizeReply();
        if (!r.isSuccess()) {
            reply.setError(r.getError());
            base.bus.reply(msg, reply);
            return;
        }

        reply.setActualSize(r.getActualSize());
        reply.setSize(r.getSize());
        base.bus.reply(msg, reply);
    }


    @Override
    protected void handle(BatchSyncVolumeSizeOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_16, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure41(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody40(VCenterPrimaryStorageBase base, BatchSyncVolumeSizeOnPrimaryStorageMsg msg, JoinPoint thisJoinPoint) {
        // Replies with an empty reply that carries no error and no sizes, then logs a warning. The
        // reply is sent before the log line, so the caller is never kept waiting on it.
        BatchSyncVolumeSizeOnPrimaryStorageReply reply = new BatchSyncVolumeSizeOnPrimaryStorageReply();
        base.bus.reply(msg, reply);
        logger.warn("Not supported at current edition");
    }


    @Override
    protected void connectHook(ConnectParam param, final Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_17, this, this, new Object[]{param, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure43(new Object[]{this, param, completion, jp}), jp);
    }

    static final void connectHook_aroundBody42(VCenterPrimaryStorageBase base, ConnectParam param, Completion completion, JoinPoint thisJoinPoint) {
        // Refreshes capacity when connecting, but both outcomes complete the connect with success,
        // so a datastore that cannot be read does not stop the storage from connecting. The usage
        // value is not used here.
        base.doSyncPhyisicalCapacity(new ReturnValueCompletion<PhysicalCapacityUsage>(completion) {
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
        JoinPoint jp = Factory.makeJP(ajc$tjp_18, this, this, new Object[]{completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure45(new Object[]{this, completion, jp}), jp);
    }

    static final void pingHook_aroundBody44(VCenterPrimaryStorageBase base, Completion completion, JoinPoint thisJoinPoint) {
        // Reports success at once without contacting vCenter or the datastore.
        completion.success();
    }


    @Override
    protected void handle(ShrinkVolumeSnapshotOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_19, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure47(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody46(VCenterPrimaryStorageBase base, ShrinkVolumeSnapshotOnPrimaryStorageMsg msg, JoinPoint thisJoinPoint) {
        base.bus.dealWithUnknownMessage(msg);
    }


    @Override
    protected void handle(GetVolumeSnapshotEncryptedOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_20, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure49(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody48(VCenterPrimaryStorageBase base, GetVolumeSnapshotEncryptedOnPrimaryStorageMsg msg, JoinPoint thisJoinPoint) {
        // Answers with a newly built reply with no fields set and no error.
        GetVolumeSnapshotEncryptedOnPrimaryStorageReply reply = new GetVolumeSnapshotEncryptedOnPrimaryStorageReply();
        base.bus.reply(msg, reply);
    }


    @Override
    protected void syncPhysicalCapacity(ReturnValueCompletion<PhysicalCapacityUsage> completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_22, this, this, new Object[]{completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure51(new Object[]{this, completion, jp}), jp);
    }

    static final void syncPhysicalCapacity_aroundBody50(VCenterPrimaryStorageBase base, ReturnValueCompletion completion, JoinPoint thisJoinPoint) {
        // Both this override and connectHook go through doSyncPhyisicalCapacity, so explicit syncs
        // and connects read capacity the same way.
        base.doSyncPhyisicalCapacity(completion);
    }


    private void doSyncPhyisicalCapacity(ReturnValueCompletion<PhysicalCapacityUsage> completion) {
        // This private method is wrapped like the overrides, so a call from connectHook passes
        // through the advice a second time.
        JoinPoint jp = Factory.makeJP(ajc$tjp_23, this, this, new Object[]{completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure53(new Object[]{this, completion, jp}), jp);
    }

    static final void doSyncPhyisicalCapacity_aroundBody52(VCenterPrimaryStorageBase base, ReturnValueCompletion completion, JoinPoint thisJoinPoint) {
        // The morval is read outside the try, so a database failure here propagates instead of
        // reaching completion.fail.
        final String dsMorVal = base.getSelfDatastoreMorVal();
        try {
            // The singleton instance is not closed here, unlike the per-request instances used by
            // the handlers.
            VCenterServiceInstance si = base.getSingletonVCenterInstance();
            Datastore ds = VMwareHelper.getDatastore(si.getServerConnection(), dsMorVal);
            PhysicalCapacityUsage usage = new PhysicalCapacityUsage();
            // Both values come from the datastore summary in bytes. For example, capacity
            // 1099511627776 with freeSpace 274877906944 reports a total of 1 TiB with 256 GiB
            // available.
            usage.availablePhysicalSize = ds.getSummary().getFreeSpace();
            usage.totalPhysicalSize = ds.getSummary().getCapacity();
            completion.success(usage);
        } catch (Throwable ex) {
            completion.fail(Platform.operr(ex.getMessage()));
        }
    }


    @Override
    public void handle(AskInstallPathForNewSnapshotMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_24, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure55(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody54(VCenterPrimaryStorageBase base, AskInstallPathForNewSnapshotMsg msg, JoinPoint thisJoinPoint) {
        // Replies without setting an install path or an error.
        AskInstallPathForNewSnapshotReply reply = new AskInstallPathForNewSnapshotReply();
        base.bus.reply(msg, reply);
    }


    @Override
    protected void handle(GetPrimaryStorageResourceLocationMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_25, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure57(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody56(VCenterPrimaryStorageBase base, GetPrimaryStorageResourceLocationMsg msg, JoinPoint thisJoinPoint) {
        // Answers with a new reply whose fields are left unset.
        base.bus.reply(msg, new GetPrimaryStorageResourceLocationReply());
    }


    @Override
    protected void handle(CheckVolumeSnapshotOperationOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_26, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VCenterPrimaryStorageBase$AjcClosure59(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody58(VCenterPrimaryStorageBase base, CheckVolumeSnapshotOperationOnPrimaryStorageMsg msg, JoinPoint thisJoinPoint) {
        // Replies with a new reply and no error, so the snapshot operation check passes without
        // any inspection of the volume.
        base.bus.reply(msg, new CheckVolumeSnapshotOperationOnPrimaryStorageReply());
    }


    /**
     * Each static part describes one method execution and is consumed by the Factory.makeJP call
     * in that method. The numbering does not follow declaration order; for example, ajc$tjp_21
     * belongs to the delete-volume handler and ajc$tjp_0 to instantiation.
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
    private static JoinPoint.StaticPart ajc$tjp_18;
    private static JoinPoint.StaticPart ajc$tjp_19;
    private static JoinPoint.StaticPart ajc$tjp_20;
    private static JoinPoint.StaticPart ajc$tjp_21;
    private static JoinPoint.StaticPart ajc$tjp_22;
    private static JoinPoint.StaticPart ajc$tjp_23;
    private static JoinPoint.StaticPart ajc$tjp_24;
    private static JoinPoint.StaticPart ajc$tjp_25;
    private static JoinPoint.StaticPart ajc$tjp_26;
    private static JoinPoint.StaticPart ajc$tjp_27;
    private static JoinPoint.StaticPart ajc$tjp_28;

    static {
        // Runs at class initialization, so every static part is set before any handler can build a
        // join point from it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // makeMethodSig takes the modifiers as a decimal string of java.lang.reflect.Modifier
        // bits, then the name, declaring type, parameter types, parameter names, exception types
        // and return type. For example, "4" is protected, "2" is private for
        // doSyncPhyisicalCapacity, and "1" is public for the snapshot install-path handler. Each
        // static part must stay paired with the makeJP call that reads it.
        Factory factory = new Factory("VCenterPrimaryStorageBase.java", VCenterPrimaryStorageBase.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "InstantiateVolumeOnPrimaryStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "CreateTemplateFromVolumeOnPrimaryStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "MergeVolumeSnapshotOnPrimaryStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "FlattenVolumeOnPrimaryStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "DeleteSnapshotOnPrimaryStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "RevertVolumeFromSnapshotOnPrimaryStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "DownloadDataVolumeToPrimaryStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "GetInstallPathForDataVolumeDownloadMsg", "msg", "", "void"), 0);
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "DeleteVolumeBitsOnPrimaryStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "DownloadIsoToPrimaryStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "DeleteIsoFromPrimaryStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "AskVolumeSnapshotCapabilityMsg", "msg", "", "void"), 0);
        ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "ReInitRootVolumeFromTemplateOnPrimaryStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "SyncVolumeSizeOnPrimaryStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "EstimateVolumeTemplateSizeOnPrimaryStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "BatchSyncVolumeSizeOnPrimaryStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_17 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "connectHook", "org.fenlario.vmware.VCenterPrimaryStorageBase", "ConnectParam:Completion", "param:completion", "", "void"), 0);
        ajc$tjp_18 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "pingHook", "org.fenlario.vmware.VCenterPrimaryStorageBase", "Completion", "completion", "", "void"), 0);
        ajc$tjp_19 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "ShrinkVolumeSnapshotOnPrimaryStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_20 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "GetVolumeSnapshotEncryptedOnPrimaryStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_21 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "DeleteVolumeOnPrimaryStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_22 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "syncPhysicalCapacity", "org.fenlario.vmware.VCenterPrimaryStorageBase", "ReturnValueCompletion<PhysicalCapacityUsage>", "completion", "", "void"), 0);
        ajc$tjp_23 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doSyncPhyisicalCapacity", "org.fenlario.vmware.VCenterPrimaryStorageBase", "ReturnValueCompletion<PhysicalCapacityUsage>", "completion", "", "void"), 0);
        ajc$tjp_24 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "AskInstallPathForNewSnapshotMsg", "msg", "", "void"), 0);
        ajc$tjp_25 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "GetPrimaryStorageResourceLocationMsg", "msg", "", "void"), 0);
        ajc$tjp_26 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "CheckVolumeSnapshotOperationOnPrimaryStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_27 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "DeleteBitsOnPrimaryStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_28 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterPrimaryStorageBase", "CreateImageCacheFromVolumeOnPrimaryStorageMsg", "msg", "", "void"), 0);
    }
}
