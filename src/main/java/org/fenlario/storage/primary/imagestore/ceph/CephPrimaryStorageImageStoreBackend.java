/*
 * Handles the eight message types tested in handleLocalMessage for a Ceph primary storage paired
 * with image store backup storages, and passes every other message to CephPrimaryStorageBase. Each
 * handled message goes through a private handle method that wraps its body in a closure and runs
 * it under AsyncSafeAspect's around advice, using a join point built from a static table. The
 * table order, the state array layout and the handle indices must stay in step. The bodies call
 * the storage agent, query the database and reply directly, or forward work over the cloud bus to
 * the VM or host service.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.HostConstant;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupStorageStatus;
import org.fenlario.header.storage.backup.BackupStorageZoneRefVO;
import org.fenlario.header.storage.backup.BackupStorageZoneRefVO_;
import org.fenlario.header.storage.backup.BackupStorageVO_;
import org.fenlario.header.storage.primary.CommitVolumeAsImageMsg;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.SelectBackupStorageMsg;
import org.fenlario.header.storage.primary.SelectBackupStorageReply;
import org.fenlario.header.storage.primary.TakeSnapshotMsg;
import org.fenlario.header.storage.primary.TakeSnapshotReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.vm.CreateTemplateFromVmRootVolumeMsg;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.header.volume.block.GetAccessPathMsg;
import org.fenlario.header.volume.block.GetAccessPathReply;
import org.fenlario.identity.AccountManager;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageMsg;
import org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageReply;
import org.fenlario.storage.backup.imagestore.CommitVolumeAsImageFlowChain;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageInventory;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageBase;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * A Ceph primary storage that works with image store backup storages: it commits volumes as
 * images, takes, deletes and reverts snapshots, resizes volumes and cleans image metadata through
 * the storage's agent; every other message is handled as by the Ceph primary storage.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class CephPrimaryStorageImageStoreBackend extends CephPrimaryStorageBase {
    static final CLogger logger = Utils.getLogger(CephPrimaryStorageImageStoreBackend.class);

    /**
     * Agent endpoints on the Ceph storage; each body method below posts to one of them.
     */
    public static final String CLEAN_IMAGE_META_PATH = "/ceph/primarystorage/imagestore/meta/clean";
    public static final String RESIZE_VOLUME_PATH = "/ceph/primarystorage/volume/resize";
    public static final String CREATE_SNAPSHOT_PATH = "/ceph/primarystorage/snapshot/create";
    public static final String DELETE_SNAPSHOT_PATH = "/ceph/primarystorage/snapshot/delete";
    public static final String ROLLBACK_SNAPSHOT_PATH = "/ceph/primarystorage/snapshot/rollback";
    /** the KVM host that opens an encrypted volume grows its LUKS container */
    public static final String KVM_RESIZE_VOLUME_PATH = "/vm/volume/resize";

    /**
     * One join point description per handled message type, indexed 0 to 7 in the order of msgs
     * below; state() picks by index, so handle(TakeSnapshotMsg) passes 7 to get the
     * TakeSnapshotMsg entry.
     */
    private static final JoinPoint.StaticPart[] ajc$tjp = new JoinPoint.StaticPart[8];

    static {
        String self = "org.fenlario.storage.primary.imagestore.ceph.CephPrimaryStorageImageStoreBackend";
        Factory f = new Factory("CephPrimaryStorageImageStoreBackend.java", CephPrimaryStorageImageStoreBackend.class);
        String[] msgs = {"org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageMsg",
                "org.fenlario.header.storage.primary.CommitVolumeAsImageMsg",
                "org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg",
                "org.fenlario.header.volume.block.GetAccessPathMsg",
                "org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg",
                "org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg",
                "org.fenlario.header.storage.primary.SelectBackupStorageMsg",
                "org.fenlario.header.storage.primary.TakeSnapshotMsg"};
        // Each entry describes a private void handle method taking one argument named msg of the
        // listed type; a ninth name would overflow the eight-slot array, so the two grow together.
        for (int i = 0; i < msgs.length; i++) {
            ajc$tjp[i] = f.makeSJP("method-execution", f.makeMethodSig("2", "handle", self, msgs[i], "msg", "", "void"), 0);
        }
    }

    @Autowired
    AccountManager acntMgr;

    /**
     * Asks the agent to clear image metadata kept at one install path.
     */
    public static class CleanImageMetaCmd extends AgentCommand {
        public String installPath;
    }

    /**
     * vmUuid is set only when the resize goes to a KVM host for an encrypted volume; the storage
     * agent path leaves it null.
     */
    public static class ResizeVolumeCmd extends AgentCommand {
        public String installPath;
        public String vmUuid;
        public long size;
    }

    /**
     * Carries the size the agent reports after growing the volume.
     */
    public static class ResizeVolumeRsp extends AgentResponse {
        public long size;

        public long getSize() {
            return size;
        }
    }

    /**
     * Names one RBD snapshot as image@snapshot-uuid, used for create, delete and rollback alike.
     */
    public static class SnapshotCmd extends AgentCommand {
        public String snapshotPath;
    }

    /**
     * The agent's answer to an image commit.
     */
    public static class CommitImageRsp extends AgentResponse {
    }

    /**
     * Commits the volume named by the message: finds the backup storage, makes the image record,
     * then has the template written there (the legacy commit), answering the message.
     */
    public static class CephCommitVolumeAsImageFlowChain extends CommitVolumeAsImageFlowChain {
        /**
         * Join point descriptions for the three legacy commit methods and access$6, built once in
         * the static block and reused on each call.
         */
        private static JoinPoint.StaticPart ajc$tjp_1;
        private static JoinPoint.StaticPart ajc$tjp_2;
        private static JoinPoint.StaticPart ajc$tjp_3;
        private static JoinPoint.StaticPart ajc$tjp_5;

        /**
         * Gives the flows of this chain the storage's bus and database facade.
         */
        final CephPrimaryStorageImageStoreBackend backend;
        // the base class keeps these protected to its own package: the flows of this package read
        // them here
        final CommitVolumeAsImageMsg msg;
        /**
         * Taken from the message when the chain is built, so later steps do not read it from the
         * message again.
         */
        final String accountUuid;

        static {
            // Each signature lists the same three parameters: backup storage uuid, image record
            // and completion.
            String self = "org.fenlario.storage.primary.imagestore.ceph.CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain";
            String args = "java.lang.String:org.fenlario.header.image.ImageVO:org.fenlario.header.core.Completion";
            Factory f = new Factory("CephPrimaryStorageImageStoreBackend.java", CephCommitVolumeAsImageFlowChain.class);
            ajc$tjp_1 = f.makeSJP("method-execution", f.makeMethodSig("2", "doLegacyCommit", self, args, "backupStorageUuid:imageVO:completion", "", "void"), 0);
            ajc$tjp_2 = f.makeSJP("method-execution", f.makeMethodSig("2", "doDataVolumeLegacyCommit", self, args, "backupStorageUuid:imageVO:completion", "", "void"), 0);
            ajc$tjp_3 = f.makeSJP("method-execution", f.makeMethodSig("2", "doRootVolumeLegacyCommit", self, args, "backupStorageUuid:imageVO:completion", "", "void"), 0);
            ajc$tjp_5 = f.makeSJP("method-execution", f.makeMethodSig("1008", "access$6", self, self + ":" + args, "arg0:arg1:arg2:arg3", "", "void"), 0);
        }

        /**
         * The message is kept both by the base class and by this class so that the flows of this
         * package can read it.
         */
        CephCommitVolumeAsImageFlowChain(CephPrimaryStorageImageStoreBackend backend, CommitVolumeAsImageMsg msg) {
            super(msg);
            this.backend = backend;
            this.msg = msg;
            this.accountUuid = msg.getAccountUuid();
        }

        /**
         * The chain has one top-level step; later work such as the template write is reached from
         * inside it.
         */
        void run() {
            FlowChainBuilder.newShareFlowChain()
                    .setName(String.format("ceph-commit-volume-%s-as-image", msg.getVolumeUuid()))
                    .then(new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2(this))
                    .start();
        }

        /**
         * Runs the commit body under AsyncSafeAspect; the closure state holds this chain, the
         * three arguments and the join point.
         */
        private void doLegacyCommit(String backupStorageUuid, ImageVO imageVO, Completion completion) {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{backupStorageUuid, imageVO, completion});
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                    new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$AjcClosure3(new Object[]{this, backupStorageUuid, imageVO, completion, point}), point);
        }

        /**
         * A root volume's template is written by its VM's host, a data volume's by the volume
         * service.
         */
        static final void doLegacyCommit_aroundBody2(CephCommitVolumeAsImageFlowChain chain, String backupStorageUuid, ImageVO imageVO, Completion completion, JoinPoint point) {
            // The choice rests only on the volume's type string; every type other than Root takes
            // the data volume path.
            if (VolumeType.Root.toString().equals(chain.volume.getType())) {
                chain.doRootVolumeLegacyCommit(backupStorageUuid, imageVO, completion);
            } else {
                chain.doDataVolumeLegacyCommit(backupStorageUuid, imageVO, completion);
            }
        }

        /**
         * Wraps the data volume commit the same way as doLegacyCommit, with its own join point.
         */
        private void doDataVolumeLegacyCommit(String backupStorageUuid, ImageVO imageVO, Completion completion) {
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, new Object[]{backupStorageUuid, imageVO, completion});
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                    new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$AjcClosure5(new Object[]{this, backupStorageUuid, imageVO, completion, point}), point);
        }

        static final void doDataVolumeLegacyCommit_aroundBody4(CephCommitVolumeAsImageFlowChain chain, String backupStorageUuid, ImageVO imageVO, Completion completion, JoinPoint point) {
            // createTemplate is reached with the same backup storage, image record and completion
            // that doLegacyCommit received.
            chain.createTemplate(backupStorageUuid, imageVO, completion);
        }

        private void doRootVolumeLegacyCommit(String backupStorageUuid, ImageVO imageVO, Completion completion) {
            JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, new Object[]{backupStorageUuid, imageVO, completion});
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                    new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$AjcClosure7(new Object[]{this, backupStorageUuid, imageVO, completion, point}), point);
        }

        static final void doRootVolumeLegacyCommit_aroundBody6(CephCommitVolumeAsImageFlowChain chain, String backupStorageUuid, ImageVO imageVO, Completion completion, JoinPoint point) {
            // Reloads the volume from the database so the VM uuid and inventory sent are current.
            VolumeInventory vol = VolumeInventory.valueOf(chain.backend.dbf.findByUuid(chain.msg.getVolumeUuid(), VolumeVO.class));
            CreateTemplateFromVmRootVolumeMsg cmsg = new CreateTemplateFromVmRootVolumeMsg();
            cmsg.setVmInstanceUuid(vol.getVmInstanceUuid());
            cmsg.setRootVolumeInventory(vol);
            cmsg.setImageInventory(ImageInventory.valueOf(imageVO));
            cmsg.setBackupStorageUuid(backupStorageUuid);
            // Routes the message to the VM service instance that owns this VM, keyed by the VM
            // uuid.
            chain.backend.bus.makeTargetServiceIdByResourceUuid(cmsg, VmInstanceConstant.SERVICE_ID, vol.getVmInstanceUuid());
            // The callback gets the completion, backup storage uuid, image record and volume, so
            // the reply can be tied back to this commit.
            chain.backend.bus.send(cmsg, new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$1(chain, completion, new AsyncBackup[0], completion, backupStorageUuid, imageVO, vol));
        }

        /**
         * Static entry used by the commit-image-to-backup-storage step; it runs doLegacyCommit
         * under AsyncSafeAspect with no this object in its join point.
         */
        static void access$6(CephCommitVolumeAsImageFlowChain chain, String backupStorageUuid, ImageVO imageVO, Completion completion) {
            JoinPoint point = Factory.makeJP(ajc$tjp_5, null, null, new Object[]{chain, backupStorageUuid, imageVO, completion});
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                    new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$AjcClosure11(new Object[]{chain, backupStorageUuid, imageVO, completion, point}), point);
        }

        static final void access$6_aroundBody10(CephCommitVolumeAsImageFlowChain chain, String backupStorageUuid, ImageVO imageVO, Completion completion, JoinPoint point) {
            chain.doLegacyCommit(backupStorageUuid, imageVO, completion);
        }
    }

    public CephPrimaryStorageImageStoreBackend(PrimaryStorageVO self) {
        super(self);
    }

    /**
     * Tests run in this order, and any message not listed falls through to the Ceph base class
     * unchanged.
     */
    @Override
    public void handleLocalMessage(Message msg) {
        if (msg instanceof CleanImageMetaOnPrimaryStorageMsg) {
            handle((CleanImageMetaOnPrimaryStorageMsg) msg);
        } else if (msg instanceof CommitVolumeAsImageMsg) {
            handle((CommitVolumeAsImageMsg) msg);
        } else if (msg instanceof DeleteSnapshotOnPrimaryStorageMsg) {
            handle((DeleteSnapshotOnPrimaryStorageMsg) msg);
        } else if (msg instanceof GetAccessPathMsg) {
            handle((GetAccessPathMsg) msg);
        } else if (msg instanceof ResizeVolumeOnPrimaryStorageMsg) {
            handle((ResizeVolumeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof RevertVolumeFromSnapshotOnPrimaryStorageMsg) {
            handle((RevertVolumeFromSnapshotOnPrimaryStorageMsg) msg);
        } else if (msg instanceof SelectBackupStorageMsg) {
            handle((SelectBackupStorageMsg) msg);
        } else if (msg instanceof TakeSnapshotMsg) {
            handle((TakeSnapshotMsg) msg);
        } else {
            super.handleLocalMessage(msg);
        }
    }

    /**
     * The join point is read from slot 2 of the closure state, so every state array must put it
     * there.
     */
    private void around(AroundClosure closure) {
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(closure, (JoinPoint) closure.getState()[2]);
    }

    /**
     * Lays out the state as backend, message and join point; tjp must be the index of the message
     * type in the static table.
     */
    private Object[] state(int tjp, Message msg) {
        return new Object[]{this, msg, Factory.makeJP(ajc$tjp[tjp], this, this, msg)};
    }

    /**
     * Each handle below pairs its closure with the table index of its own message type, from 0 for
     * clean meta to 7 for take snapshot.
     */
    private void handle(CleanImageMetaOnPrimaryStorageMsg msg) {
        around(new CleanImageMetaAspectClosure(state(0, msg)));
    }

    private void handle(CommitVolumeAsImageMsg msg) {
        around(new CommitVolumeAspectClosure(state(1, msg)));
    }

    private void handle(DeleteSnapshotOnPrimaryStorageMsg msg) {
        around(new DeleteSnapshotAspectClosure(state(2, msg)));
    }

    private void handle(GetAccessPathMsg msg) {
        around(new GetAccessPathAspectClosure(state(3, msg)));
    }

    private void handle(ResizeVolumeOnPrimaryStorageMsg msg) {
        around(new ResizeVolumeAspectClosure(state(4, msg)));
    }

    private void handle(RevertVolumeFromSnapshotOnPrimaryStorageMsg msg) {
        around(new RevertSnapshotAspectClosure(state(5, msg)));
    }

    private void handle(SelectBackupStorageMsg msg) {
        around(new SelectBackupStorageAspectClosure(state(6, msg)));
    }

    private void handle(TakeSnapshotMsg msg) {
        around(new TakeSnapshotAspectClosure(state(7, msg)));
    }

    static void handleCleanImageMetaBody(CephPrimaryStorageImageStoreBackend self, CleanImageMetaOnPrimaryStorageMsg msg, JoinPoint point) {
        CleanImageMetaCmd cmd = new CleanImageMetaCmd();
        // Only the volume's install path is sent; the agent decides what metadata lies under it.
        cmd.installPath = msg.getVolume().getInstallPath();
        // No fields of the agent's response are copied into the reply.
        self.callAgent(CLEAN_IMAGE_META_PATH, cmd, AgentResponse.class, msg, new CleanImageMetaOnPrimaryStorageReply(), (rsp, reply) -> { });
    }

    static void handleCommitVolumeBody(CephPrimaryStorageImageStoreBackend self, CommitVolumeAsImageMsg msg, JoinPoint point) {
        new CephCommitVolumeAsImageFlowChain(self, msg).run();
    }

    private SnapshotCmd snapshotCmd(String snapshotUuid) {
        SnapshotCmd cmd = new SnapshotCmd();
        // Reads the install path recorded for the snapshot, which take snapshot sets as the volume
        // path plus @ plus the snapshot uuid.
        cmd.snapshotPath = dbf.findByUuid(snapshotUuid, VolumeSnapshotVO.class).getPrimaryStorageInstallPath();
        return cmd;
    }

    static void handleDeleteSnapshotBody(CephPrimaryStorageImageStoreBackend self, DeleteSnapshotOnPrimaryStorageMsg msg, JoinPoint point) {
        // The reply carries no fields from the delete response.
        self.callAgent(DELETE_SNAPSHOT_PATH, self.snapshotCmd(msg.getSnapshotUuid()), DeleteSnapshotRsp.class, msg,
                new DeleteSnapshotOnPrimaryStorageReply(), (rsp, reply) -> { });
    }

    /**
     * A Ceph primary storage serves its volumes to the hosts itself: it has no block access path.
     */
    static void handleGetAccessPathBody(CephPrimaryStorageImageStoreBackend self, GetAccessPathMsg msg, JoinPoint point) {
        GetAccessPathReply reply = new GetAccessPathReply();
        // An empty list, not null, so callers can iterate the infos without a null check.
        reply.setInfos(new ArrayList());
        self.bus.reply(msg, reply);
    }

    /**
     * An encrypted volume is grown by the KVM host that opens it, a plain one by the storage.
     */
    static void handleResizeVolumeBody(CephPrimaryStorageImageStoreBackend self, ResizeVolumeOnPrimaryStorageMsg msg, JoinPoint point) {
        ResizeVolumeOnPrimaryStorageReply reply = new ResizeVolumeOnPrimaryStorageReply();
        VolumeInventory volume = msg.getVolume();
        ResizeVolumeCmd cmd = new ResizeVolumeCmd();
        cmd.installPath = volume.getInstallPath();
        cmd.size = msg.getSize();
        VolumeVO vo = self.dbf.findByUuid(volume.getUuid(), VolumeVO.class);
        // A missing volume record is treated like a plain volume and resized by the storage agent.
        if (vo == null || !vo.isEncrypted()) {
            self.new HttpCaller<ResizeVolumeRsp>(RESIZE_VOLUME_PATH, cmd, ResizeVolumeRsp.class,
                    new VolumeResizeCompletion(self, msg, new AsyncBackup[0], volume, reply, msg)).call();
            return;
        }

        EncryptedVolumeResizeCompletion completion = new EncryptedVolumeResizeCompletion(self, msg, new AsyncBackup[0], volume, msg, reply);
        // A volume with no VM uuid, or whose VM record is gone, has no host to open it.
        VmInstanceVO vm = vo.getVmInstanceUuid() == null ? null : self.dbf.findByUuid(vo.getVmInstanceUuid(), VmInstanceVO.class);
        // Fails at once when the VM is not placed on a host, since only the host that opened the
        // volume can grow its container.
        if (vm == null || vm.getHostUuid() == null) {
            completion.fail(Platform.operr("encrypted volume[uuid:%s] is not opened on any host", volume.getUuid()));
            return;
        }
        // The host needs the VM uuid to find the opened volume; the storage path leaves this field
        // null.
        cmd.vmUuid = vm.getUuid();
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(vm.getHostUuid());
        kmsg.setPath(KVM_RESIZE_VOLUME_PATH);
        kmsg.setCommand(cmd);
        // Routes the call to the host service instance that manages this host.
        self.bus.makeTargetServiceIdByResourceUuid(kmsg, HostConstant.SERVICE_ID, vm.getHostUuid());
        self.bus.send(kmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply r) {
                // A failed bus reply means the host was not reached or the call itself failed; the
                // agent's own result is checked next.
                if (!r.isSuccess()) {
                    completion.fail(r.getError());
                    return;
                }
                // The host's HTTP answer is read as a LUKS response, and its own success flag
                // decides the outcome even when the bus reply succeeded.
                KVMHostLuksRsp rsp = ((KVMHostAsyncHttpCallReply) r).toResponse(KVMHostLuksRsp.class);
                if (rsp.isSuccess()) {
                    completion.success(rsp);
                } else {
                    completion.fail(Platform.operr("operation error, because:%s", rsp.getError()));
                }
            }
        });
    }

    static void handleRevertSnapshotBody(CephPrimaryStorageImageStoreBackend self, RevertVolumeFromSnapshotOnPrimaryStorageMsg msg, JoinPoint point) {
        self.callAgent(ROLLBACK_SNAPSHOT_PATH, self.snapshotCmd(msg.getSnapshotUuid()), RollbackSnapshotRsp.class, msg,
                new RevertVolumeFromSnapshotOnPrimaryStorageReply(), (rsp, reply) -> {
                    // The volume keeps its install path after the revert; only the size comes from
                    // the agent's response.
                    reply.setNewVolumeInstallPath(msg.getVolume().getInstallPath());
                    reply.setSize(rsp.getSize());
                });
    }

    /**
     * The connected image store backup storage of the storage's zone with the most room, if it has
     * the size asked for.
     */
    static void handleSelectBackupStorageBody(CephPrimaryStorageImageStoreBackend self, SelectBackupStorageMsg msg, JoinPoint point) {
        SelectBackupStorageReply reply = new SelectBackupStorageReply();
        // Limits the choice to image store backup storages attached to this storage's zone.
        ImageStoreBackupStorageVO bs = Q.New(ImageStoreBackupStorageVO.class)
                .in(BackupStorageVO_.uuid, Q.New(BackupStorageZoneRefVO.class).select(BackupStorageZoneRefVO_.backupStorageUuid)
                        .eq(BackupStorageZoneRefVO_.zoneUuid, self.self.getZoneUuid()).listValues())
                .eq(BackupStorageVO_.status, BackupStorageStatus.Connected)
                .gte(BackupStorageVO_.availableCapacity, msg.getRequiredSize())
                .orderByDesc(BackupStorageVO_.availableCapacity)
                .limit(1)
                .find();
        // No match produces an error reply naming the required size and this storage, rather than
        // an exception.
        if (bs == null) {
            reply.setError(Platform.operr("no connected image store backup storage has %s bytes available for Ceph primary storage[uuid:%s]",
                    msg.getRequiredSize(), self.self.getUuid()));
        } else {
            reply.setInventory(ImageStoreBackupStorageInventory.valueOf(bs));
        }
        // Each call sends exactly one reply, success or error.
        self.bus.reply(msg, reply);
    }

    /**
     * The snapshot is an RBD snapshot of the volume's image, named by the snapshot uuid.
     */
    static void handleTakeSnapshotBody(CephPrimaryStorageImageStoreBackend self, TakeSnapshotMsg msg, JoinPoint point) {
        // The snapshot being taken is the current entry of the message's snapshot structure; its
        // inventory is filled in and returned.
        VolumeSnapshotInventory sp = msg.getStruct().getCurrent();
        SnapshotCmd cmd = new SnapshotCmd();
        cmd.snapshotPath = self.dbf.findByUuid(sp.getVolumeUuid(), VolumeVO.class).getInstallPath() + "@" + sp.getUuid();
        self.callAgent(CREATE_SNAPSHOT_PATH, cmd, CreateSnapshotRsp.class, msg, new TakeSnapshotReply(), (rsp, reply) -> {
            // Path, size and format are set only when the agent succeeds, and the same inventory
            // object goes back in the reply.
            sp.setPrimaryStorageInstallPath(cmd.snapshotPath);
            sp.setSize(rsp.getSize());
            sp.setFormat("raw");
            reply.setInventory(sp);
        });
    }
}
