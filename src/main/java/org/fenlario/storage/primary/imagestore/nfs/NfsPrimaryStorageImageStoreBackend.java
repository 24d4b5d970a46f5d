/*
 * Each local message of interest goes to a private handle method, which builds an AspectJ join
 * point from one of the static parts set in the static block and runs its body through the
 * AsyncSafeAspect around advice via a closure that carries the arguments. Most bodies fill an
 * agent command, pick a host with findHostUuid, wrap the command with httpCall and send it on the
 * bus with a callback object that completes the work. The commit on primary storage starts a share
 * flow chain whose steps share the fields of NfsPrimaryStorageImageStoreBackend$6. The static
 * access$5, access$7 and access$8 methods give those steps a way to reach the private helpers, and
 * they too pass through the advice.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostConstant;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.backup.BackupStorageStatus;
import org.fenlario.header.storage.backup.BackupStorageVO_;
import org.fenlario.header.storage.backup.BackupStorageZoneRefVO;
import org.fenlario.header.storage.backup.BackupStorageZoneRefVO_;
import org.fenlario.header.storage.primary.CommitVolumeAsImageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.CommitVolumeAsImageReply;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.SelectBackupStorageMsg;
import org.fenlario.header.storage.primary.SelectBackupStorageReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.identity.AccountManager;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageMsg;
import org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageReply;
import org.fenlario.storage.backup.imagestore.CommitVolumeAsImageFlowChain;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageInventory;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO;
import org.fenlario.storage.primary.nfs.NfsPrimaryStorage;
import org.fenlario.storage.primary.nfs.NfsPrimaryStorageKVMBackendCommands;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * An NFS primary storage that works with image store backup storages: it commits volumes and
 * snapshots as images through the local image registry of a KVM host of its clusters, cleans image
 * metadata and resizes volumes; every other message is handled as by the NFS primary storage.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class NfsPrimaryStorageImageStoreBackend extends NfsPrimaryStorage {
    static final CLogger logger = Utils.getLogger(NfsPrimaryStorageImageStoreBackend.class);

    /**
     * Agent HTTP paths on the KVM host; httpCall puts one of them into each
     * KVMHostAsyncHttpCallMsg, so each must match an agent endpoint.
     */
    public static final String CLEAN_IMAGE_META_PATH = "/nfsprimarystorage/imagestore/meta/clean";
    public static final String RESIZE_VOLUME_PATH = "/nfsprimarystorage/volume/resize";
    public static final String COMMIT_PATH = "/nfsprimarystorage/imagestore/commit";
    public static final String CREATE_TEMPLATE_FROM_VOLUME_PATH = "/nfsprimarystorage/sftp/createtemplatefromvolume";
    public static final String DELETE_PATH = "/nfsprimarystorage/delete";

    /**
     * One static join point part per advised method, filled once in the static block and passed to
     * Factory.makeJP on every call; tjp_0 to tjp_7 belong to the instance methods and tjp_8 to
     * tjp_10 to the access methods.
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

    static {
        // Each signature gives the advised method's name, parameter types and names as
        // colon-separated lists, with self as the declaring type.
        String self = "org.fenlario.storage.primary.imagestore.nfs.NfsPrimaryStorageImageStoreBackend";
        Factory f = new Factory("NfsPrimaryStorageImageStoreBackend.java", NfsPrimaryStorageImageStoreBackend.class);
        ajc$tjp_0 = f.makeSJP("method-execution", f.makeMethodSig("2", "handle", self, "org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_1 = f.makeSJP("method-execution", f.makeMethodSig("2", "handle", self, "org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_2 = f.makeSJP("method-execution", f.makeMethodSig("2", "commitSnapshot", self, "org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg:java.lang.String:org.fenlario.header.core.ReturnValueCompletion", "msg:installPath:completion", "", "void"), 0);
        ajc$tjp_3 = f.makeSJP("method-execution", f.makeMethodSig("2", "createEncryptedSnapshotImageTemplate", self, "java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:org.fenlario.header.core.ReturnValueCompletion", "hostUuid:volumeUuid:imageUuid:snapshotInstallPath:temporaryTemplatePath:completion", "", "void"), 0);
        ajc$tjp_4 = f.makeSJP("method-execution", f.makeMethodSig("2", "deleteTemporaryTemplate", self, "java.lang.String:org.fenlario.header.core.Completion", "installPath:completion", "", "void"), 0);
        ajc$tjp_5 = f.makeSJP("method-execution", f.makeMethodSig("2", "handle", self, "org.fenlario.header.storage.primary.CommitVolumeAsImageMsg", "msg", "", "void"), 0);
        ajc$tjp_6 = f.makeSJP("method-execution", f.makeMethodSig("2", "handle", self, "org.fenlario.header.storage.primary.SelectBackupStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_7 = f.makeSJP("method-execution", f.makeMethodSig("2", "handle", self, "org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_8 = f.makeSJP("method-execution", f.makeMethodSig("1008", "access$5", self, self + ":java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:org.fenlario.header.core.ReturnValueCompletion", "arg0:arg1:arg2:arg3:arg4:arg5:arg6", "", "void"), 0);
        ajc$tjp_9 = f.makeSJP("method-execution", f.makeMethodSig("1008", "access$7", self, self + ":java.lang.String:org.fenlario.header.core.Completion", "arg0:arg1:arg2", "", "void"), 0);
        ajc$tjp_10 = f.makeSJP("method-execution", f.makeMethodSig("1008", "access$8", self, self + ":org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg:java.lang.String:org.fenlario.header.core.ReturnValueCompletion", "arg0:arg1:arg2:arg3", "", "void"), 0);
    }

    @Autowired
    AccountManager acntMgr;

    /**
     * With preConstruction set, Spring injects the autowired fields before the constructor body
     * runs, so they are already usable in super(self).
     */
    public NfsPrimaryStorageImageStoreBackend(PrimaryStorageVO self) {
        super(self);
    }

    /**
     * Agent command body: uuid is set to the storage's uuid by the handler, and volumePath to the
     * install path of the volume whose image metadata is cleaned.
     */
    public static class CleanImageMetaCmd extends NfsPrimaryStorageKVMBackendCommands.NfsPrimaryStorageAgentCommand {
        public String volumePath;
    }

    /**
     * size and force are copied unchanged from the ResizeVolumeOnPrimaryStorageMsg; installPath is
     * the volume's path on the share.
     */
    public static class ResizeVolumeCmd extends NfsPrimaryStorageKVMBackendCommands.NfsPrimaryStorageAgentCommand {
        public String installPath;
        public long size;
        public boolean force;
    }

    /**
     * Carries the size the agent reports after the resize.
     */
    public static class ResizeVolumeRsp extends NfsPrimaryStorageKVMBackendCommands.NfsPrimaryStorageAgentResponse {
        public long size;

        public long getSize() {
            return size;
        }
    }

    /**
     * primaryStorageInstallPath is the file whose bits are committed; it may be a snapshot or an
     * encrypted temporary template.
     */
    public static class CommitVolumeAsImageCmd extends NfsPrimaryStorageKVMBackendCommands.NfsPrimaryStorageAgentCommand {
        public String primaryStorageInstallPath;
        public String imageUuid;
    }

    /**
     * Both sizes come from the agent after the commit; size and actualSize are kept apart and
     * returned as they are.
     */
    public static class CommitVolumeAsImageRsp extends NfsPrimaryStorageKVMBackendCommands.NfsPrimaryStorageAgentResponse {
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
     * CommitVolumeSnapshotAsImageOnPrimaryStorageMsg is a subtype of
     * CommitVolumeAsImageOnPrimaryStorageMsg, so snapshot commits also reach the last branch;
     * every other message goes to NfsPrimaryStorage unchanged.
     */
    @Override
    public void handleLocalMessage(Message msg) {
        if (msg instanceof CleanImageMetaOnPrimaryStorageMsg) {
            handle((CleanImageMetaOnPrimaryStorageMsg) msg);
        } else if (msg instanceof ResizeVolumeOnPrimaryStorageMsg) {
            handle((ResizeVolumeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof CommitVolumeAsImageMsg) {
            handle((CommitVolumeAsImageMsg) msg);
        } else if (msg instanceof SelectBackupStorageMsg) {
            handle((SelectBackupStorageMsg) msg);
        } else if (msg instanceof CommitVolumeAsImageOnPrimaryStorageMsg) {
            handle((CommitVolumeAsImageOnPrimaryStorageMsg) msg);
        } else {
            super.handleLocalMessage(msg);
        }
    }

    /**
     * A connected KVM host of a cluster that the storage is attached to; the host of the volume's
     * VM when the volume is attached to a running VM of such a cluster.
     */
    String findHostUuid(String volumeUuid) {
        // The query has no ORDER BY, so the order of hostUuids, and which host comes first, is up
        // to the database.
        List<String> hostUuids = SQL.New("select h.uuid from HostVO h, PrimaryStorageClusterRefVO ref" +
                " where ref.primaryStorageUuid = :psUuid and ref.clusterUuid = h.clusterUuid and h.status = :status", String.class)
                .param("psUuid", self.getUuid())
                .param("status", HostStatus.Connected)
                .list();
        // No connected host means no agent to call; the exception is thrown straight to the caller
        // rather than reported through a reply or completion.
        if (hostUuids.isEmpty()) {
            throw new org.fenlario.header.errorcode.OperationFailureException(Platform.operr(
                    "no connected host found for NFS primary storage[uuid:%s]", self.getUuid()));
        }
        // A null volume uuid, as from deleteTemporaryTemplate, skips the VM lookup and takes the
        // first connected host.
        if (volumeUuid != null) {
            List<String> vmHosts = SQL.New("select vm.hostUuid from VmInstanceVO vm, VolumeVO vol" +
                    " where vol.uuid = :volumeUuid and vol.vmInstanceUuid = vm.uuid", String.class)
                    .param("volumeUuid", volumeUuid)
                    .list();
            // The VM's host is used only if it is among the connected hosts found above; for
            // example, with hosts [h1, h2] and the VM on h2 the result is h2, while a VM on h3 in
            // another cluster, a null VM host or no VM gives h1.
            if (!vmHosts.isEmpty() && vmHosts.get(0) != null && hostUuids.contains(vmHosts.get(0))) {
                return vmHosts.get(0);
            }
        }
        return hostUuids.get(0);
    }

    /**
     * Only builds the message and routes it to the host service by hostUuid; the caller must still
     * send it on the bus.
     */
    private KVMHostAsyncHttpCallMsg httpCall(String hostUuid, String path, Object cmd) {
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(hostUuid);
        kmsg.setPath(path);
        kmsg.setCommand(cmd);
        bus.makeTargetServiceIdByResourceUuid(kmsg, HostConstant.SERVICE_ID, hostUuid);
        return kmsg;
    }

    /**
     * The closure state is {this, msg, point}; the advice runs handle_aroundBody0 through it, so
     * the body's arguments come from this array.
     */
    private void handle(CleanImageMetaOnPrimaryStorageMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new NfsPrimaryStorageImageStoreBackend$AjcClosure1(new Object[]{this, msg, point}), point);
    }

    /**
     * The reply is created here and handed to the callback with msg, which the callback holds
     * until the agent answers.
     */
    static final void handle_aroundBody0(NfsPrimaryStorageImageStoreBackend self, CleanImageMetaOnPrimaryStorageMsg msg, JoinPoint point) {
        CleanImageMetaOnPrimaryStorageReply reply = new CleanImageMetaOnPrimaryStorageReply();
        CleanImageMetaCmd cmd = new CleanImageMetaCmd();
        cmd.uuid = self.self.getUuid();
        cmd.volumePath = msg.getVolume().getInstallPath();
        // The host is chosen by the volume's uuid, so a volume on a running VM goes to that VM's
        // host.
        KVMHostAsyncHttpCallMsg kmsg = self.httpCall(self.findHostUuid(msg.getVolume().getUuid()), CLEAN_IMAGE_META_PATH, cmd);
        self.bus.send(kmsg, new NfsPrimaryStorageImageStoreBackend$1(self, msg, new AsyncBackup[0], reply, msg));
    }

    private void handle(ResizeVolumeOnPrimaryStorageMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new NfsPrimaryStorageImageStoreBackend$AjcClosure3(new Object[]{this, msg, point}), point);
    }

    /**
     * The volume inventory is passed to the callback as well, together with the reply and the
     * message.
     */
    static final void handle_aroundBody2(NfsPrimaryStorageImageStoreBackend self, ResizeVolumeOnPrimaryStorageMsg msg, JoinPoint point) {
        ResizeVolumeOnPrimaryStorageReply reply = new ResizeVolumeOnPrimaryStorageReply();
        VolumeInventory volume = msg.getVolume();
        ResizeVolumeCmd cmd = new ResizeVolumeCmd();
        cmd.uuid = self.self.getUuid();
        cmd.installPath = volume.getInstallPath();
        cmd.size = msg.getSize();
        cmd.force = msg.isForce();
        KVMHostAsyncHttpCallMsg kmsg = self.httpCall(self.findHostUuid(volume.getUuid()), RESIZE_VOLUME_PATH, cmd);
        self.bus.send(kmsg, new NfsPrimaryStorageImageStoreBackend$2(self, msg, new AsyncBackup[0], reply, msg, volume));
    }

    /**
     * Commits the bits at installPath into the local image registry of a host of the storage.
     */
    void commitVolumeAsImage(CommitVolumeAsImageOnPrimaryStorageMsg msg, String installPath,
                             ReturnValueCompletion<CommitVolumeAsImageRsp> completion) {
        commitSnapshot(msg, installPath, completion);
    }

    private void commitSnapshot(CommitVolumeAsImageOnPrimaryStorageMsg msg, String installPath,
                                ReturnValueCompletion<CommitVolumeAsImageRsp> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, new Object[]{msg, installPath, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new NfsPrimaryStorageImageStoreBackend$AjcClosure5(new Object[]{this, msg, installPath, completion, point}), point);
    }

    /**
     * The image uuid from the message names the image in the registry, and the host is chosen by
     * the message's volume uuid; the completion is handed to the callback, which ends the call.
     */
    static final void commitSnapshot_aroundBody4(NfsPrimaryStorageImageStoreBackend self, CommitVolumeAsImageOnPrimaryStorageMsg msg,
                                                 String installPath, ReturnValueCompletion<CommitVolumeAsImageRsp> completion, JoinPoint point) {
        CommitVolumeAsImageCmd cmd = new CommitVolumeAsImageCmd();
        cmd.uuid = self.self.getUuid();
        cmd.primaryStorageInstallPath = installPath;
        cmd.imageUuid = msg.getImageUuid();
        KVMHostAsyncHttpCallMsg kmsg = self.httpCall(self.findHostUuid(msg.getVolumeUuid()), COMMIT_PATH, cmd);
        self.bus.send(kmsg, new NfsPrimaryStorageImageStoreBackend$3(self, completion, new AsyncBackup[0], completion));
    }

    private void createEncryptedSnapshotImageTemplate(String hostUuid, String volumeUuid, String imageUuid, String snapshotInstallPath,
                                                      String temporaryTemplatePath, ReturnValueCompletion<String> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, new Object[]{hostUuid, volumeUuid, imageUuid, snapshotInstallPath, temporaryTemplatePath, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new NfsPrimaryStorageImageStoreBackend$AjcClosure7(new Object[]{this, hostUuid, volumeUuid, imageUuid, snapshotInstallPath, temporaryTemplatePath, completion, point}), point);
    }

    /**
     * Unlike the other bodies, it takes hostUuid from the caller instead of looking one up; the
     * snapshot file is the source given as rootVolumePath and the temporary path is the target.
     */
    static final void createEncryptedSnapshotImageTemplate_aroundBody6(NfsPrimaryStorageImageStoreBackend self, String hostUuid, String volumeUuid,
                                                                        String imageUuid, String snapshotInstallPath, String temporaryTemplatePath,
                                                                        ReturnValueCompletion<String> completion, JoinPoint point) {
        NfsPrimaryStorageKVMBackendCommands.CreateTemplateFromVolumeCmd cmd = new NfsPrimaryStorageKVMBackendCommands.CreateTemplateFromVolumeCmd();
        cmd.uuid = self.self.getUuid();
        cmd.rootVolumePath = snapshotInstallPath;
        cmd.installPath = temporaryTemplatePath;
        KVMHostAsyncHttpCallMsg kmsg = self.httpCall(hostUuid, CREATE_TEMPLATE_FROM_VOLUME_PATH, cmd);
        // imageUuid and temporaryTemplatePath go with the callback for use once the agent answers.
        self.bus.send(kmsg, new NfsPrimaryStorageImageStoreBackend$4(self, completion, new AsyncBackup[0], completion, imageUuid, temporaryTemplatePath));
    }

    private void deleteTemporaryTemplate(String installPath, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, installPath, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new NfsPrimaryStorageImageStoreBackend$AjcClosure9(new Object[]{this, installPath, completion, point}), point);
    }

    /**
     * With no volume to go by, findHostUuid(null) picks the first connected host of the attached
     * clusters.
     */
    static final void deleteTemporaryTemplate_aroundBody8(NfsPrimaryStorageImageStoreBackend self, String installPath, Completion completion, JoinPoint point) {
        NfsPrimaryStorageKVMBackendCommands.DeleteCmd cmd = new NfsPrimaryStorageKVMBackendCommands.DeleteCmd();
        cmd.uuid = self.self.getUuid();
        cmd.installPath = installPath;
        KVMHostAsyncHttpCallMsg kmsg = self.httpCall(self.findHostUuid(null), DELETE_PATH, cmd);
        self.bus.send(kmsg, new NfsPrimaryStorageImageStoreBackend$5(self, completion, new AsyncBackup[0], completion));
    }

    private void handle(CommitVolumeAsImageMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new NfsPrimaryStorageImageStoreBackend$AjcClosure11(new Object[]{this, msg, point}), point);
    }

    /**
     * Commits the volume through the image store's commit chain and answers with the image made.
     */
    static final void handle_aroundBody10(NfsPrimaryStorageImageStoreBackend self, CommitVolumeAsImageMsg msg, JoinPoint point) {
        // Both outcomes reply to msg on the same reply object, one with the image inventory and
        // one with the error, so the sender gets exactly one answer per completion call.
        CommitVolumeAsImageReply reply = new CommitVolumeAsImageReply();
        new CommitVolumeAsImageFlowChain(msg).run(new ReturnValueCompletion<ImageInventory>(msg) {
            @Override
            public void success(ImageInventory inv) {
                reply.setInventory(inv);
                self.bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                self.bus.reply(msg, reply);
            }
        });
    }

    private void handle(SelectBackupStorageMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new NfsPrimaryStorageImageStoreBackend$AjcClosure13(new Object[]{this, msg, point}), point);
    }

    /**
     * The connected image store backup storage of the storage's zone with the most room, if it has
     * the size asked for.
     */
    static final void handle_aroundBody12(NfsPrimaryStorageImageStoreBackend self, SelectBackupStorageMsg msg, JoinPoint point) {
        // The subquery lists the backup storages attached to the storage's zone; of those,
        // connected ones with availableCapacity at least the required size are sorted by capacity
        // descending and only the first is kept.
        SelectBackupStorageReply reply = new SelectBackupStorageReply();
        ImageStoreBackupStorageVO bs = Q.New(ImageStoreBackupStorageVO.class)
                .in(BackupStorageVO_.uuid, Q.New(BackupStorageZoneRefVO.class).select(BackupStorageZoneRefVO_.backupStorageUuid)
                        .eq(BackupStorageZoneRefVO_.zoneUuid, self.self.getZoneUuid()).listValues())
                .eq(BackupStorageVO_.status, BackupStorageStatus.Connected)
                .gte(BackupStorageVO_.availableCapacity, msg.getRequiredSize())
                .orderByDesc(BackupStorageVO_.availableCapacity)
                .limit(1)
                .find();
        // For example, with 10 bytes required and connected storages of 50 and 20 available, the
        // 50 one is picked; if none has 10 available, the reply carries an error instead.
        if (bs == null) {
            reply.setError(Platform.operr("no connected image store backup storage has %s bytes available for NFS primary storage[uuid:%s]",
                    msg.getRequiredSize(), self.self.getUuid()));
        } else {
            reply.setInventory(ImageStoreBackupStorageInventory.valueOf(bs));
        }
        // The reply is sent in both branches, with either the inventory or the error set.
        self.bus.reply(msg, reply);
    }

    private void handle(CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new NfsPrimaryStorageImageStoreBackend$AjcClosure15(new Object[]{this, msg, point}), point);
    }

    /**
     * The chain name embeds the volume and image uuids; the reply goes to
     * NfsPrimaryStorageImageStoreBackend$6, whose steps share its fields such as the snapshot and
     * its install path.
     */
    static final void handle_aroundBody14(NfsPrimaryStorageImageStoreBackend self, CommitVolumeAsImageOnPrimaryStorageMsg msg, JoinPoint point) {
        CommitVolumeAsImageOnPrimaryStorageReply reply = new CommitVolumeAsImageOnPrimaryStorageReply();
        FlowChainBuilder.newShareFlowChain()
                .setName(String.format("nfs-commit-volume-%s-as-image-%s", msg.getVolumeUuid(), msg.getImageUuid()))
                .then(new NfsPrimaryStorageImageStoreBackend$6(self, msg, reply))
                .start();
    }

    /**
     * Static access method used by the flow steps; its join point has no this or target, and since
     * the private method has its own advice, one call runs through the advice twice.
     */
    static void access$5(NfsPrimaryStorageImageStoreBackend self, String hostUuid, String volumeUuid, String imageUuid,
                         String snapshotInstallPath, String temporaryTemplatePath, ReturnValueCompletion<String> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_8, null, null, new Object[]{self, hostUuid, volumeUuid, imageUuid, snapshotInstallPath, temporaryTemplatePath, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new NfsPrimaryStorageImageStoreBackend$AjcClosure17(new Object[]{self, hostUuid, volumeUuid, imageUuid, snapshotInstallPath, temporaryTemplatePath, completion, point}), point);
    }

    static final void access$5_aroundBody16(NfsPrimaryStorageImageStoreBackend self, String hostUuid, String volumeUuid, String imageUuid,
                                            String snapshotInstallPath, String temporaryTemplatePath, ReturnValueCompletion<String> completion, JoinPoint point) {
        self.createEncryptedSnapshotImageTemplate(hostUuid, volumeUuid, imageUuid, snapshotInstallPath, temporaryTemplatePath, completion);
    }

    /**
     * Same pattern as access$5, reaching deleteTemporaryTemplate with its own join point.
     */
    static void access$7(NfsPrimaryStorageImageStoreBackend self, String installPath, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_9, null, null, new Object[]{self, installPath, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new NfsPrimaryStorageImageStoreBackend$AjcClosure19(new Object[]{self, installPath, completion, point}), point);
    }

    static final void access$7_aroundBody18(NfsPrimaryStorageImageStoreBackend self, String installPath, Completion completion, JoinPoint point) {
        self.deleteTemporaryTemplate(installPath, completion);
    }

    /**
     * Same pattern, reaching commitSnapshot so that a flow step can commit the current snapshot or
     * template path.
     */
    static void access$8(NfsPrimaryStorageImageStoreBackend self, CommitVolumeAsImageOnPrimaryStorageMsg msg, String installPath,
                         ReturnValueCompletion<CommitVolumeAsImageRsp> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_10, null, null, new Object[]{self, msg, installPath, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new NfsPrimaryStorageImageStoreBackend$AjcClosure21(new Object[]{self, msg, installPath, completion, point}), point);
    }

    static final void access$8_aroundBody20(NfsPrimaryStorageImageStoreBackend self, CommitVolumeAsImageOnPrimaryStorageMsg msg, String installPath,
                                            ReturnValueCompletion<CommitVolumeAsImageRsp> completion, JoinPoint point) {
        self.commitSnapshot(msg, installPath, completion);
    }
}
