/*
 * Serves the primary-storage operations of one ZSES storage by talking to the storage agent on KVM
 * hosts. Many operations build an AgentCommand subclass for httpCall, which stamps this storage's
 * uuid and URL on it and sends it to the host's service as a KVMHostAsyncHttpCallMsg. Advised
 * entries only make a join point and hand a closure over this object and the arguments to the
 * AsyncSafeAspect around advice; the static aroundBody methods hold the work. Bits come from
 * backup storages through image-cache jobs or through a mediator from the factory, and root-volume
 * creation and image commits run as share-flow chains.
 */
package org.fenlario.storage.primary.zses;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.job.JobQueueFacade;
import org.fenlario.core.db.SQL;
import org.fenlario.core.timeout.ApiTimeoutManager;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.cluster.ClusterInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.image.ImageBackupStorageRefInventory;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.backup.BackupStorageType;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;
import org.fenlario.header.storage.primary.ImageCacheInventory;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.TakeSnapshotMsg;
import org.fenlario.header.storage.primary.TakeSnapshotReply;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.identity.AccountManager;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KvmCommandSender;
import org.fenlario.storage.primary.PrimaryStorageBase;
import org.fenlario.storage.primary.local.InitPrimaryStorageOnHostConnectedMsg;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * The KVM backend of a ZSES primary storage: it runs each operation through the storage agent on
 * the KVM host that keeps the resource, and moves bits to and from backup storages through the
 * mediator of their type.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class ZsesKvmBackend extends HypervisorBackend {
    static final CLogger logger = Utils.getLogger(ZsesKvmBackend.class);

    /**
     * Agent endpoints; the methods below build the command that is posted to each one.
     */
    public static final String GET_PHYSICAL_CAPACITY_PATH = "/zses/getphysicalcapacity";
    public static final String CREATE_EMPTY_VOLUME_PATH = "/zses/volume/createempty";
    public static final String DELETE_BITS_PATH = "/zses/delete";
    public static final String GET_VOLUME_SIZE_PATH = "/zses/volume/getsize";
    public static final String REVERT_SNAPSHOT_PATH = "/zses/snapshot/revert";
    public static final String REINIT_IMAGE_PATH = "/zses/reinit/image";
    public static final String OFFLINE_MERGE_SNAPSHOT_PATH = "/zses/snapshot/offlinemerge";
    public static final String COMMIT_IMAGE_PATH = "/zses/imagestore/commit";

    /**
     * Queue that runs the image-cache download jobs started by downloadToCache.
     */
    @Autowired
    JobQueueFacade jobf;
    /**
     * Gives each command a timeout looked up by its class; httpCall passes "5m" as the default.
     */
    @Autowired
    ApiTimeoutManager timeoutMgr;
    /**
     * Looks up the mediator that moves bits between this storage and a backup storage, by backup
     * storage type and hypervisor type.
     */
    @Autowired
    ZsesPrimaryStorageFactory factory;
    @Autowired
    ZsesPrimaryStorageFactory psFactory;
    @Autowired
    AccountManager acntMgr;

    /**
     * Base of every command posted here. httpCall overwrites uuid and storagePath with this
     * storage's uuid and URL, so callers leave them unset. hostUuid is set only where a caller
     * calls setHostUuid, as deleteBits does.
     */
    public static class AgentCommand extends KVMAgentCommands.AgentCommand {
        public String uuid;
        public String storagePath;
        public String hostUuid;

        public void setHostUuid(String hostUuid) {
            this.hostUuid = hostUuid;
        }
    }

    /**
     * Base of every response. The capacities are boxed Long values, so a response may leave them
     * null; ZsesCapacityUpdater reads them to update the host's and the storage's physical
     * capacity.
     */
    public static class AgentResponse extends KVMAgentCommands.AgentResponse {
        public Long totalCapacity;
        public Long availableCapacity;

        public Long getTotalCapacity() {
            return totalCapacity;
        }

        public Long getAvailableCapacity() {
            return availableCapacity;
        }
    }

    /**
     * Carries only the base fields; it is sent when the storage is initialized on a connected
     * host.
     */
    public static class GetPhysicalCapacityCmd extends AgentCommand {
    }

    /**
     * installUrl is built from this storage and the volume, and size is the volume's size as its
     * inventory gives it.
     */
    public static class CreateEmptyVolumeCmd extends AgentCommand {
        public String installUrl;
        public long size;
        public String volumeUuid;

        public String getInstallUrl() {
            return installUrl;
        }
    }

    public static class CreateEmptyVolumeRsp extends AgentResponse {
    }

    /**
     * folder is true to delete a directory instead of a single file; the three-argument deleteBits
     * always sends false.
     */
    public static class DeleteBitsCmd extends AgentCommand {
        public String path;
        public boolean folder;
    }

    public static class DeleteBitsRsp extends AgentResponse {
    }

    /**
     * Sent through KvmCommandSender, not httpCall, so its base fields are filled by hand in the
     * size-sync handler.
     */
    public static class GetVolumeSizeCmd extends AgentCommand {
        public String volumeUuid;
        public String installPath;
    }

    /**
     * Sizes of the volume as the agent reports them.
     */
    public static class GetVolumeSizeRsp extends AgentResponse {
        public long size;
        public long actualSize;
    }

    /**
     * The snapshot's path on this storage, read from its record by the revert handler.
     */
    public static class RevertVolumeFromSnapshotCmd extends AgentCommand {
        public String snapshotInstallPath;
    }

    /**
     * imagePath is null when the volume has no root image uuid.
     */
    public static class ReInitImageCmd extends AgentCommand {
        public String imagePath;
        public String volumePath;
    }

    /**
     * Also named as the response type of the reinit command.
     */
    public static class RevertVolumeFromSnapshotRsp extends AgentResponse {
        public String newVolumeInstallPath;

        public String getNewVolumeInstallPath() {
            return newVolumeInstallPath;
        }
    }

    /**
     * fullRebase is true exactly when srcPath is null, that is, when the merge message names no
     * source snapshot.
     */
    public static class OfflineMergeSnapshotCmd extends AgentCommand {
        public String srcPath;
        public String destPath;
        public boolean fullRebase;
    }

    public static class OfflineMergeSnapshotRsp extends AgentResponse {
    }

    /**
     * Posted to COMMIT_IMAGE_PATH by commitImage, with the install path to commit and the image
     * uuid.
     */
    public static class CommitVolumeAsImageCmd extends AgentCommand {
        public String primaryStorageInstallPath;
        public String imageUuid;
    }

    /**
     * Sizes of the committed image, as the agent reports them.
     */
    public static class CommitVolumeAsImageRsp extends AgentResponse {
        public long size;
        public long actualSize;

        public long getSize() {
            return size;
        }

        public long getActualSize() {
            return actualSize;
        }
    }

    /**
     * One static join point description per advised method, built in the static block and reused
     * on every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;
    private static JoinPoint.StaticPart ajc$tjp_10;
    private static JoinPoint.StaticPart ajc$tjp_11;
    private static JoinPoint.StaticPart ajc$tjp_12;

    static {
        String self = "org.fenlario.storage.primary.zses.ZsesKvmBackend";
        String rvc = "org.fenlario.header.core.ReturnValueCompletion";
        Factory f = new Factory("ZsesKvmBackend.java", ZsesKvmBackend.class);
        ajc$tjp_0 = f.makeSJP("method-execution", f.makeMethodSig("0", "handle", self, "org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg:" + rvc, "msg:completion", "", "void"), 0);
        ajc$tjp_5 = f.makeSJP("method-execution", f.makeMethodSig("0", "handle", self, "org.fenlario.storage.primary.local.InitPrimaryStorageOnHostConnectedMsg:" + rvc, "msg:completion", "", "void"), 0);
        ajc$tjp_6 = f.makeSJP("method-execution", f.makeMethodSig("0", "syncPhysicalCapacityInCluster", self, "java.util.List:" + rvc, "clusters:completion", "", "void"), 0);
        ajc$tjp_7 = f.makeSJP("method-execution", f.makeMethodSig("0", "handle", self, "org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg:" + rvc, "msg:completion", "", "void"), 0);
        ajc$tjp_8 = f.makeSJP("method-execution", f.makeMethodSig("0", "deleteBits", self, "java.lang.String:java.lang.String:org.fenlario.header.core.Completion", "path:hostUuid:completion", "", "void"), 0);
        ajc$tjp_9 = f.makeSJP("method-execution", f.makeMethodSig("1", "httpCall", self, "java.lang.String:java.lang.String:org.fenlario.storage.primary.zses.ZsesKvmBackend$AgentCommand:java.lang.Class:" + rvc, "path:hostUuid:cmd:rspType:completion", "", "void"), 0);
        ajc$tjp_10 = f.makeSJP("method-execution", f.makeMethodSig("1", "httpCall", self, "java.lang.String:java.lang.String:org.fenlario.storage.primary.zses.ZsesKvmBackend$AgentCommand:boolean:java.lang.Class:" + rvc, "path:hostUuid:cmd:noCheckStatus:rspType:completion", "", "void"), 0);
        ajc$tjp_11 = f.makeSJP("method-execution", f.makeMethodSig("0", "deleteBits", self, "java.lang.String:java.lang.String:boolean:org.fenlario.header.core.Completion", "path:hostUuid:dir:completion", "", "void"), 0);
        ajc$tjp_12 = f.makeSJP("method-execution", f.makeMethodSig("0", "handle", self, "org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg:" + rvc, "msg:completion", "", "void"), 0);
    }

    public ZsesKvmBackend(PrimaryStorageVO self) {
        super(self);
    }

    /**
     * Built anew from self on each call, so it follows whatever the self record holds at that
     * moment.
     */
    PrimaryStorageInventory getSelfInventory() {
        return PrimaryStorageInventory.valueOf(self);
    }

    @Override
    HypervisorType getHypervisorType() {
        // Passed with the backup storage type when the mediator is looked up.
        return HypervisorType.valueOf("KVM");
    }

    /**
     * Only makes the join point and hands the arguments to the around advice inside a closure.
     */
    public void httpCall(String path, String hostUuid, AgentCommand cmd, Class rspType, ReturnValueCompletion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this, new Object[]{path, hostUuid, cmd, rspType, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new ZsesKvmBackend$AjcClosure19(new Object[]{this, path, hostUuid, cmd, rspType, completion, point}), point);
    }

    /**
     * Forwards with noCheckStatus false, so the five-argument form always leaves the host status
     * check on.
     */
    static final void httpCall_aroundBody18(ZsesKvmBackend backend, String path, String hostUuid, AgentCommand cmd, Class rspType, ReturnValueCompletion completion, JoinPoint point) {
        backend.httpCall(path, hostUuid, cmd, false, rspType, completion);
    }

    /**
     * The six-argument form lets a caller turn the status check off, as the connected-host handler
     * does.
     */
    public void httpCall(String path, String hostUuid, AgentCommand cmd, boolean noCheckStatus, Class rspType, ReturnValueCompletion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this, new Object[]{path, hostUuid, cmd, Conversions.booleanObject(noCheckStatus), rspType, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new ZsesKvmBackend$AjcClosure21(new Object[]{this, path, hostUuid, cmd, Conversions.booleanObject(noCheckStatus), rspType, completion, point}), point);
    }

    /**
     * Posts the command to the storage agent of the host; a response that carries capacities
     * updates the host's physical capacity on the way back.
     */
    static final void httpCall_aroundBody20(ZsesKvmBackend backend, String path, String hostUuid, AgentCommand cmd, boolean noCheckStatus, Class rspType, ReturnValueCompletion completion, JoinPoint point) {
        // Set here for every command, so any value a caller put in uuid or storagePath is
        // replaced.
        cmd.uuid = backend.self.getUuid();
        cmd.storagePath = backend.self.getUrl();
        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setHostUuid(hostUuid);
        msg.setPath(path);
        msg.setNoStatusCheck(noCheckStatus);
        msg.setCommand(cmd);
        // The timeout is looked up by the command's class, with "5m" given as the default.
        msg.setCommandTimeout(backend.timeoutMgr.getTimeout(cmd.getClass(), "5m"));
        // Routes the message to the service instance responsible for this host.
        backend.bus.makeTargetServiceIdByResourceUuid(msg, "host", hostUuid);
        // $12 gets the caller's completion, the response type and the host uuid to handle the
        // reply.
        backend.bus.send(msg, new ZsesKvmBackend$12(backend, completion, new AsyncBackup[0], completion, rspType, hostUuid));
    }

    @Override
    void syncPhysicalCapacityInCluster(List<ClusterInventory> clusters, ReturnValueCompletion<PrimaryStorageBase.PhysicalCapacityUsage> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, clusters, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new ZsesKvmBackend$AjcClosure13(new Object[]{this, clusters, completion, point}), point);
    }

    /**
     * Sums the capacities that the agents of the connected hosts of the clusters report; a host
     * that does not answer is left out.
     */
    static final void syncPhysicalCapacityInCluster_aroundBody12(ZsesKvmBackend backend, List clusters, ReturnValueCompletion completion, JoinPoint point) {
        // Cluster uuids are taken from the inventories through $8.
        List<String> clusterUuids = CollectionUtils.transformToList(clusters, new ZsesKvmBackend$8(backend));
        PrimaryStorageBase.PhysicalCapacityUsage ret = new PrimaryStorageBase.PhysicalCapacityUsage();
        // An empty cluster list skips the query instead of running IN with an empty list. Only
        // hosts in Connected status are asked.
        List<String> hostUuids = clusterUuids.isEmpty() ? new java.util.ArrayList<>() : SQL.New("select h.uuid from HostVO h where h.clusterUuid in (:uuids) and h.status = :status", String.class)
                .param("uuids", clusterUuids).param("status", HostStatus.Connected).list();
        // With no connected host, the completion succeeds at once with the fresh usage object and
        // no agent is called.
        if (hostUuids.isEmpty()) {
            completion.success(ret);
            return;
        }
        // $9 builds one message per host, and all of them are sent as one batch. $10 receives the
        // host uuids, the usage object and the completion.
        List<KVMHostAsyncHttpCallMsg> msgs = CollectionUtils.transformToList(hostUuids, new ZsesKvmBackend$9(backend));
        backend.bus.send(msgs, new ZsesKvmBackend$10(backend, completion, new AsyncBackup[0], hostUuids, ret, completion));
    }

    @Override
    void handle(InitPrimaryStorageOnHostConnectedMsg msg, ReturnValueCompletion<PrimaryStorageBase.PhysicalCapacityUsage> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new ZsesKvmBackend$AjcClosure11(new Object[]{this, msg, completion, point}), point);
    }

    /**
     * Asks the host's agent for its physical capacity with the status check turned off; $7 gets
     * the completion.
     */
    static final void handle_aroundBody10(ZsesKvmBackend backend, InitPrimaryStorageOnHostConnectedMsg msg, ReturnValueCompletion completion, JoinPoint point) {
        backend.httpCall(GET_PHYSICAL_CAPACITY_PATH, msg.getHostUuid(), new GetPhysicalCapacityCmd(), true, AgentResponse.class,
                new ZsesKvmBackend$7(backend, completion, new AsyncBackup[0], completion));
    }

    @Override
    void handle(InstantiateVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion<InstantiateVolumeOnPrimaryStorageReply> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new ZsesKvmBackend$AjcClosure1(new Object[]{this, msg, completion, point}), point);
    }

    /**
     * A root volume from an image is made from the image cached on the host; any other volume is
     * made empty.
     */
    static final void handle_aroundBody0(ZsesKvmBackend backend, InstantiateVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion completion, JoinPoint point) {
        if (msg instanceof InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg) {
            backend.createRootVolume((InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg) msg);
        } else {
            // Any other volume is created empty on the message's destination host; $1 gets the
            // message and the completion.
            backend.createEmptyVolume(msg.getVolume(), msg.getDestHost().getUuid(),
                    new ZsesKvmBackend$1(backend, completion, new AsyncBackup[0], msg, completion));
        }
    }

    /**
     * The root-volume chain is named after the image uuid. It gets the image spec, the type of the
     * selected backup storage, the volume and a fresh reply.
     */
    private void createRootVolume(InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg) {
        VmInstanceSpec.ImageSpec ispec = msg.getTemplateSpec();
        ImageInventory image = ispec.getInventory();
        // The selected backup storage must have a record, since its type is read right away.
        BackupStorageVO bs = dbf.findByUuid(ispec.getSelectedBackupStorage().getBackupStorageUuid(), BackupStorageVO.class);
        FlowChainBuilder.newShareFlowChain().setName(String.format("kvm-zses-storage-create-root-volume-from-image-%s", image.getUuid()))
                .then(new ZsesKvmBackend$6(this, msg, ispec, image, bs.getType(), msg.getVolume(), new InstantiateVolumeOnPrimaryStorageReply())).start();
    }

    /**
     * $4 gets the command, the volume and the host uuid together with the caller's completion.
     */
    private void createEmptyVolume(VolumeInventory volume, String hostUuid, ReturnValueCompletion<String> completion) {
        CreateEmptyVolumeCmd cmd = new CreateEmptyVolumeCmd();
        cmd.installUrl = ZsesPrimaryStorageKvmHelper.makeVolumeInstallUrl(getSelfInventory(), volume);
        cmd.size = volume.getSize();
        cmd.volumeUuid = volume.getUuid();
        httpCall(CREATE_EMPTY_VOLUME_PATH, hostUuid, cmd, CreateEmptyVolumeRsp.class,
                new ZsesKvmBackend$4(this, completion, new AsyncBackup[0], completion, cmd, volume, hostUuid));
    }

    @Override
    void handle(SyncVolumeSizeOnPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<SyncVolumeSizeOnPrimaryStorageReply> completion) {
        GetVolumeSizeCmd cmd = new GetVolumeSizeCmd();
        // KvmCommandSender does not go through httpCall, so the storage uuid and URL that httpCall
        // would stamp are set here by hand.
        cmd.uuid = self.getUuid();
        cmd.storagePath = self.getUrl();
        cmd.volumeUuid = msg.getVolumeUuid();
        cmd.installPath = msg.getInstallPath();
        // GetVolumeSizeChecker is built on this backend and handed to the sender; $3 gets a fresh
        // reply and the completion.
        new KvmCommandSender(hostUuid).send(cmd, GET_VOLUME_SIZE_PATH, new GetVolumeSizeChecker(this),
                new ZsesKvmBackend$3(this, completion, new AsyncBackup[0], new SyncVolumeSizeOnPrimaryStorageReply(), completion));
    }

    @Override
    void handle(DeleteVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion<DeleteVolumeOnPrimaryStorageReply> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new ZsesKvmBackend$AjcClosure15(new Object[]{this, msg, completion, point}), point);
    }

    /**
     * The host is the one getHostUuidByResourceUuid gives for the volume's uuid. The volume is
     * deleted as a file, not a folder, through the three-argument deleteBits.
     */
    static final void handle_aroundBody14(ZsesKvmBackend backend, DeleteVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion completion, JoinPoint point) {
        String hostUuid = backend.getHostUuidByResourceUuid(msg.getVolume().getUuid());
        backend.deleteBits(msg.getVolume().getInstallPath(), hostUuid,
                new ZsesKvmBackend$11(backend, completion, new AsyncBackup[0], completion, new DeleteVolumeOnPrimaryStorageReply()));
    }

    @Override
    void deleteBits(String path, String hostUuid, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this, new Object[]{path, hostUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new ZsesKvmBackend$AjcClosure17(new Object[]{this, path, hostUuid, completion, point}), point);
    }

    /**
     * Forwarding with dir false makes every three-argument delete a file delete.
     */
    static final void deleteBits_aroundBody16(ZsesKvmBackend backend, String path, String hostUuid, Completion completion, JoinPoint point) {
        backend.deleteBits(path, hostUuid, false, completion);
    }

    void deleteBits(String path, String hostUuid, boolean dir, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_11, this, this, new Object[]{path, hostUuid, Conversions.booleanObject(dir), completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new ZsesKvmBackend$AjcClosure23(new Object[]{this, path, hostUuid, Conversions.booleanObject(dir), completion, point}), point);
    }

    static final void deleteBits_aroundBody22(ZsesKvmBackend backend, String path, String hostUuid, boolean dir, Completion completion, JoinPoint point) {
        DeleteBitsCmd cmd = new DeleteBitsCmd();
        cmd.path = path;
        cmd.folder = dir;
        // The host uuid travels both inside the command and as the target of the call.
        cmd.setHostUuid(hostUuid);
        // $13 gets dir, the host and the path together with the completion.
        backend.httpCall(DELETE_BITS_PATH, hostUuid, cmd, DeleteBitsRsp.class,
                new ZsesKvmBackend$13(backend, completion, new AsyncBackup[0], completion, dir, hostUuid, path));
    }

    @Override
    void handle(DownloadDataVolumeToPrimaryStorageMsg msg, ReturnValueCompletion<DownloadDataVolumeToPrimaryStorageReply> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_12, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new ZsesKvmBackend$AjcClosure25(new Object[]{this, msg, completion, point}), point);
    }

    /**
     * The data volume's bits are brought from the backup storage by the mediator of its type.
     */
    static final void handle_aroundBody24(ZsesKvmBackend backend, DownloadDataVolumeToPrimaryStorageMsg msg, ReturnValueCompletion completion, JoinPoint point) {
        ImageBackupStorageRefInventory ref = msg.getBackupStorageRef();
        BackupStorageVO bs = backend.dbf.findByUuid(ref.getBackupStorageUuid(), BackupStorageVO.class);
        // The destination on this storage is made from the storage inventory and the volume uuid;
        // the source is the install path in the backup storage ref.
        String installPath = ZsesPrimaryStorageKvmHelper.makeDataVolumeInstallUrl(backend.getSelfInventory(), msg.getVolumeUuid());
        // The record's type string, turned into a BackupStorageType, picks the mediator together
        // with KVM.
        ZsesPrimaryToBackupStorageMediator m = backend.factory.getPrimaryToBackupStorageMediator(BackupStorageType.valueOf(bs.getType()), backend.getHypervisorType());
        // $15 gets the message and the destination path together with the completion.
        m.downloadBits(backend.getSelfInventory(), BackupStorageInventory.valueOf(bs), ref.getInstallPath(), installPath, msg.getHostUuid(),
                new ZsesKvmBackend$15(backend, completion, new AsyncBackup[0], msg, installPath, completion));
    }

    @Override
    void handle(DeleteBitsOnPrimaryStorageMsg msg, ReturnValueCompletion<DeleteBitsOnPrimaryStorageReply> completion) {
        // A host given in the message wins; otherwise the host is found by the bits uuid. The
        // message's isFolder picks file or directory deletion.
        String hostUuid = msg.getHostUuid() != null ? msg.getHostUuid() : getHostUuidByResourceUuid(msg.getBitsUuid());
        deleteBits(msg.getInstallPath(), hostUuid, msg.isFolder(), new ZsesKvmBackend$16(this, completion, new AsyncBackup[0], completion));
    }

    /**
     * Runs the job that puts the image into the storage's image cache on the host, unless it is
     * there already.
     */
    private void downloadToCache(VmInstanceSpec.ImageSpec ispec, String hostUuid, ReturnValueCompletion<ImageCacheInventory> completion) {
        // The job is named after the image and this storage, is owned under a name made from this
        // storage, and yields an ImageCacheInventory.
        ZsesDownloadImageToCacheJob job = new ZsesDownloadImageToCacheJob();
        job.setImage(ispec);
        job.setHostUuid(hostUuid);
        job.setPrimaryStorage(getSelfInventory());
        jobf.execute(ZsesPrimaryStorageKvmHelper.makeDownloadImageJobName(ispec.getInventory(), getSelfInventory()),
                ZsesPrimaryStorageKvmHelper.makeJobOwnerName(getSelfInventory()), job, completion, ImageCacheInventory.class);
    }

    @Override
    void handle(DownloadIsoToPrimaryStorageMsg msg, ReturnValueCompletion<DownloadIsoToPrimaryStorageReply> completion) {
        // An ISO goes through the same image-cache job as an image, on the message's destination
        // host.
        downloadToCache(msg.getIsoSpec(), msg.getDestHostUuid(), new IsoCacheCompletion(completion));
    }

    /**
     * Answers the storage's ISO flow with the ISO's path in the image cache.
     */
    static class IsoCacheCompletion extends ReturnValueCompletion<ImageCacheInventory> {
        /**
         * Caller's completion; it is also given to super, so this wrapper is built on it.
         */
        private final ReturnValueCompletion<DownloadIsoToPrimaryStorageReply> completion;

        IsoCacheCompletion(ReturnValueCompletion<DownloadIsoToPrimaryStorageReply> completion) {
            super(completion);
            this.completion = completion;
        }

        @Override
        public void success(ImageCacheInventory cache) {
            DownloadIsoToPrimaryStorageReply reply = new DownloadIsoToPrimaryStorageReply();
            // The reply's install path is the ISO's install URL in the image cache.
            reply.setInstallPath(cache.getInstallUrl());
            completion.success(reply);
        }

        @Override
        public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
            completion.fail(errorCode);
        }
    }

    /**
     * The ISO stays in the image cache, where other VMs may use it.
     */
    @Override
    void handle(DeleteIsoFromPrimaryStorageMsg msg, ReturnValueCompletion<DeleteIsoFromPrimaryStorageReply> completion) {
        completion.success(new DeleteIsoFromPrimaryStorageReply());
    }

    /**
     * The image is taken from the first of its backup storages that is connected.
     */
    @Override
    void downloadImageToCache(ImageInventory img, String hostUuid, ReturnValueCompletion<String> completion) {
        // The candidate backup storages are the ones in the image's refs.
        List<String> bsUuids = CollectionUtils.transformToList(img.getBackupStorageRefs(), ImageBackupStorageRefInventory::getBackupStorageUuid);
        // With no refs, the empty list is kept and no query runs; otherwise only storages in
        // Connected status remain.
        List<String> connected = bsUuids.isEmpty() ? bsUuids : SQL.New("select bs.uuid from BackupStorageVO bs where bs.uuid in (:uuids) and bs.status = :status", String.class)
                .param("uuids", bsUuids).param("status", org.fenlario.header.storage.backup.BackupStorageStatus.Connected).list();
        // Thrown instead of passed to completion.fail, so the caller sees an exception and the
        // completion is not called.
        if (connected.isEmpty()) {
            throw new OperationFailureException(Platform.operr("no backup storage that has the image[uuid:%s] is connected", img.getUuid()));
        }
        // The query sets no order, so the storage chosen is whichever row the database returns
        // first.
        String bsUuid = connected.get(0);
        VmInstanceSpec.ImageSpec ispec = new VmInstanceSpec.ImageSpec();
        ispec.setInventory(img);
        // The ref for bsUuid is picked through $23 with nulls removed, and the first one left is
        // taken.
        ispec.setSelectedBackupStorage(CollectionUtils.transformAndRemoveNull(img.getBackupStorageRefs(), new ZsesKvmBackend$23(this, bsUuid)).get(0));
        BackupStorageInventory bs = BackupStorageInventory.valueOf(dbf.findByUuid(bsUuid, BackupStorageVO.class));
        // $24 gets the image, the chosen backup storage and this storage's inventory together with
        // the completion.
        downloadToCache(ispec, hostUuid, new ZsesKvmBackend$24(this, completion, new AsyncBackup[0], img, bs, getSelfInventory(), completion));
    }

    @Override
    void handle(ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<ReInitRootVolumeFromTemplateOnPrimaryStorageReply> completion) {
        // With no root image uuid, imagePath is sent as null; otherwise it is the image's URL in
        // this storage's image cache.
        String imageUuid = msg.getVolume().getRootImageUuid();
        ReInitImageCmd cmd = new ReInitImageCmd();
        cmd.imagePath = imageUuid == null ? null : ZsesPrimaryStorageKvmHelper.makeCachedImageInstallUrl(getSelfInventory(), imageUuid);
        cmd.volumePath = msg.getVolume().getInstallPath();
        // The response is read as RevertVolumeFromSnapshotRsp, the same type that the revert
        // handler uses.
        httpCall(REINIT_IMAGE_PATH, hostUuid, cmd, RevertVolumeFromSnapshotRsp.class, new ReInitRootVolumeCompletion(this, completion, new AsyncBackup[0], completion));
    }

    @Override
    void handle(RevertVolumeFromSnapshotOnPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<RevertVolumeFromSnapshotOnPrimaryStorageReply> completion) {
        RevertVolumeFromSnapshotCmd cmd = new RevertVolumeFromSnapshotCmd();
        // The snapshot's path on this storage is read from its database record, so the snapshot
        // must exist.
        cmd.snapshotInstallPath = dbf.findByUuid(msg.getSnapshotUuid(), VolumeSnapshotVO.class).getPrimaryStorageInstallPath();
        httpCall(REVERT_SNAPSHOT_PATH, hostUuid, cmd, RevertVolumeFromSnapshotRsp.class, new RevertVolumeCompletion(this, completion, new AsyncBackup[0], completion));
    }

    @Override
    void handle(DeleteSnapshotOnPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<DeleteSnapshotOnPrimaryStorageReply> completion) {
        // The snapshot's bits are deleted as a file through the three-argument deleteBits.
        deleteBits(msg.getSnapshot().getPrimaryStorageInstallPath(), hostUuid,
                new DeleteSnapshotCompletion(this, completion, new AsyncBackup[0], completion, new DeleteSnapshotOnPrimaryStorageReply()));
    }

    @Override
    void handle(MergeVolumeSnapshotOnPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<MergeVolumeSnapshotOnPrimaryStorageReply> completion) {
        OfflineMergeSnapshotCmd cmd = new OfflineMergeSnapshotCmd();
        // Example: with no from snapshot, srcPath is null and fullRebase is true; with one,
        // srcPath is its path and fullRebase is false. destPath is always the volume's install
        // path from its record.
        cmd.srcPath = msg.getFrom() == null ? null : msg.getFrom().getPrimaryStorageInstallPath();
        cmd.destPath = dbf.findByUuid(msg.getVolumeUuid(), VolumeVO.class).getInstallPath();
        cmd.fullRebase = msg.getFrom() == null;
        httpCall(OFFLINE_MERGE_SNAPSHOT_PATH, hostUuid, cmd, OfflineMergeSnapshotRsp.class,
                new ZsesKvmBackend$21(this, completion, new AsyncBackup[0], completion, new MergeVolumeSnapshotOnPrimaryStorageReply()));
    }

    @Override
    void handle(TakeSnapshotMsg msg, String hostUuid, ReturnValueCompletion<TakeSnapshotReply> completion) {
        // The snapshot being taken is the struct's current one; its volume is reloaded from the
        // database by uuid.
        org.fenlario.header.storage.snapshot.VolumeSnapshotInventory sp = msg.getStruct().getCurrent();
        VolumeInventory vol = VolumeInventory.valueOf(dbf.findByUuid(sp.getVolumeUuid(), org.fenlario.header.volume.VolumeVO.class));
        org.fenlario.header.host.TakeSnapshotOnHypervisorMsg hmsg = new org.fenlario.header.host.TakeSnapshotOnHypervisorMsg();
        hmsg.setHostUuid(hostUuid);
        hmsg.setVmUuid(vol.getVmInstanceUuid());
        hmsg.setVolume(vol);
        // The snapshot is named by its own uuid and placed at a path made from this storage, the
        // volume and that uuid.
        hmsg.setSnapshotName(sp.getUuid());
        hmsg.setInstallPath(ZsesPrimaryStorageKvmHelper.makeSnapshotInstallPath(getSelfInventory(), vol, sp.getUuid()));
        bus.makeTargetServiceIdByResourceUuid(hmsg, "host", hostUuid);
        // $25 gets the snapshot inventory and the host uuid together with the completion.
        bus.send(hmsg, new ZsesKvmBackend$25(this, completion, new AsyncBackup[0], completion, sp, hostUuid));
    }

    /**
     * Snapshots the volume, commits the snapshot as the image in the host's image registry and
     * uploads it to the backup storage.
     */
    @Override
    void handle(CommitVolumeAsImageOnPrimaryStorageMsg msg, String hostUuid) {
        // Each request gets a chain named after the volume and image uuids and a fresh reply; $27
        // also holds the host uuid.
        FlowChainBuilder.newShareFlowChain().setName(String.format("commit-volume-%s-as-image-%s", msg.getVolumeUuid(), msg.getImageUuid()))
                .then(new ZsesKvmBackend$27(this, msg, hostUuid, new CommitVolumeAsImageOnPrimaryStorageReply())).start();
    }

    /**
     * The host is found from the volume's uuid rather than passed in. The command carries the
     * install path and the message's image uuid, and CommitVolumeCompletion wraps the caller's
     * completion.
     */
    void commitImage(CommitVolumeAsImageOnPrimaryStorageMsg msg, String installPath, ReturnValueCompletion<CommitVolumeAsImageRsp> completion) {
        CommitVolumeAsImageCmd cmd = new CommitVolumeAsImageCmd();
        cmd.primaryStorageInstallPath = installPath;
        cmd.imageUuid = msg.getImageUuid();
        httpCall(COMMIT_IMAGE_PATH, getHostUuidByResourceUuid(msg.getVolumeUuid()), cmd, CommitVolumeAsImageRsp.class,
                new CommitVolumeCompletion(this, completion, new AsyncBackup[0], completion));
    }
}
