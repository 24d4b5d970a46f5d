/*
 * Turns storage messages for block volumes into calls on the storage's agent. handleLocalMessage
 * picks a handler by message type and passes any other message to the Ceph base. Each private
 * handler and both httpCall overloads only build an AspectJ join point and a closure, then hand
 * them to AsyncSafeAspect's around advice; the static _aroundBody methods hold the actual bodies.
 * A body builds an agent command, sends it through httpCall, and leaves answering the message to a
 * numbered callback class. Taking and deleting snapshots pass through a per-volume task queue,
 * while a revert runs as a one-step flow chain.
 */
package org.fenlario.storage.volume.block;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.TakeSnapshotMsg;
import org.fenlario.header.storage.primary.TakeSnapshotReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.header.volume.block.BlockVolumeVO;
import org.fenlario.header.volume.block.GetAccessPathMsg;
import org.fenlario.header.volume.block.GetAccessPathReply;
import org.fenlario.header.volume.block.XskyBlockVolumeVO;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageBase;
import org.fenlario.storage.primary.imagestore.ceph.CephPrimaryStorageImageStoreBackend;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * An Xsky primary storage, a Ceph storage that serves block volumes to the hosts through access
 * paths: it creates and deletes block volumes, takes, deletes and reverts their snapshots (one
 * snapshot operation of a volume at a time), resizes them and lists its access paths through the
 * storage's agent.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class XskyPrimaryStorageBackend extends CephPrimaryStorageBase {
    static final CLogger logger = Utils.getLogger(XskyPrimaryStorageBackend.class);

    /**
     * These are the agent endpoints for block volumes. The snapshot, rollback and resize calls use
     * the Ceph image-store backend's paths instead.
     */
    public static final String CREATE_BLOCK_VOLUME_PATH = "/xsky/blockvolume/create";
    public static final String DELETE_BLOCK_VOLUME_PATH = "/xsky/blockvolume/delete";
    public static final String GET_ACCESS_PATH_PATH = "/xsky/accesspath/get";

    /**
     * Holds one static join-point part per advised method, filled in by the static block below.
     * jp(i) indexes this array: 0 and 1 are the two httpCall overloads, and 2 to 10 are the
     * handlers and snapshot helpers in the order of sigs.
     */
    private static final JoinPoint.StaticPart[] ajc$tjp = new JoinPoint.StaticPart[11];

    static {
        String self = "org.fenlario.storage.volume.block.XskyPrimaryStorageBackend";
        // Parameter types of the four-argument httpCall, separated by colons as AspectJ signatures
        // expect. The second row of sigs appends TimeUnit and long for the six-argument overload.
        String call = "java.lang.String:org.fenlario.storage.ceph.primary.CephPrimaryStorageBase$AgentCommand:java.lang.Class:org.fenlario.header.core.ReturnValueCompletion";
        String p = "org.fenlario.header.storage.primary.";
        // Suffix for the NoErrorCompletion second parameter of takeSnapshot and
        // deleteSnapshotOnPrimaryStorage.
        String nec = ":org.fenlario.header.core.NoErrorCompletion";
        Factory f = new Factory("XskyPrimaryStorageBackend.java", XskyPrimaryStorageBackend.class);
        // Each row is a method name and its parameter types. A row's index must equal the jp index
        // its method passes. The array size of 11 must grow along with the rows, or this
        // initializer throws.
        String[][] sigs = {{"httpCall", call}, {"httpCall", call + ":java.util.concurrent.TimeUnit:long"},
                {"handle", p + "InstantiateVolumeOnPrimaryStorageMsg"}, {"handle", p + "DeleteVolumeOnPrimaryStorageMsg"},
                {"handle", p + "TakeSnapshotMsg"}, {"takeSnapshot", p + "TakeSnapshotMsg" + nec},
                {"handle", p + "DeleteSnapshotOnPrimaryStorageMsg"}, {"deleteSnapshotOnPrimaryStorage", p + "DeleteSnapshotOnPrimaryStorageMsg" + nec},
                {"handle", p + "RevertVolumeFromSnapshotOnPrimaryStorageMsg"}, {"handle", p + "ResizeVolumeOnPrimaryStorageMsg"},
                {"handle", "org.fenlario.header.volume.block.GetAccessPathMsg"}};
        for (int i = 0; i < sigs.length; i++) {
            // The modifiers string "2" is java.lang.reflect.Modifier.PRIVATE, and all eleven
            // methods are private. Parameter names and exceptions are left empty, the return type
            // is void, and the source line is 0.
            ajc$tjp[i] = f.makeSJP("method-execution", f.makeMethodSig("2", sigs[i][0], self, sigs[i][1], "", "", "void"), 0);
        }
    }

    /**
     * Used only by inVolumeQueue, to submit snapshot tasks.
     */
    @Autowired
    private ThreadFacade thdf;

    /**
     * Sent by the instantiate body, with the path it builds from the pool and volume uuid and the
     * size taken from the volume inventory.
     */
    public static class CreateBlockVolumeCmd extends AgentCommand {
        public String installPath;
        public long size;
    }

    /**
     * The agent's answer to a create call, handed to the callback that the instantiate body
     * builds.
     */
    public static class CreateBlockVolumeRsp extends AgentResponse {
        public String installPath;
        public Long actualSize;
        public String xskyBlockVolumeId;
        public String xskyStatus;

        public String getInstallPath() {
            return installPath;
        }
    }

    public static class DeleteBlockVolumeCmd extends AgentCommand {
        public String installPath;
    }

    /**
     * The answer to an access-path query. infos is an untyped List, and the access-path callback
     * receives this whole response.
     */
    public static class GetAccessPathRsp extends AgentResponse {
        public List infos;

        public List getInfos() {
            return infos;
        }
    }

    public XskyPrimaryStorageBackend(PrimaryStorageVO self) {
        super(self);
    }

    /**
     * The first matching instanceof branch takes the message. Any other type goes to the Ceph base
     * unchanged.
     */
    @Override
    public void handleLocalMessage(Message msg) {
        if (msg instanceof InstantiateVolumeOnPrimaryStorageMsg) {
            handle((InstantiateVolumeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof DeleteVolumeOnPrimaryStorageMsg) {
            handle((DeleteVolumeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof TakeSnapshotMsg) {
            handle((TakeSnapshotMsg) msg);
        } else if (msg instanceof DeleteSnapshotOnPrimaryStorageMsg) {
            handle((DeleteSnapshotOnPrimaryStorageMsg) msg);
        } else if (msg instanceof RevertVolumeFromSnapshotOnPrimaryStorageMsg) {
            handle((RevertVolumeFromSnapshotOnPrimaryStorageMsg) msg);
        } else if (msg instanceof ResizeVolumeOnPrimaryStorageMsg) {
            handle((ResizeVolumeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof GetAccessPathMsg) {
            handle((GetAccessPathMsg) msg);
        } else {
            super.handleLocalMessage(msg);
        }
    }

    /**
     * Hands the closure and join point to AsyncSafeAspect's around advice, which decides how the
     * closure's body runs. All eleven advised methods below go through this method, so changing it
     * affects every one of them.
     */
    private static void around(AroundClosure closure, JoinPoint point) {
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(closure, point);
    }

    /**
     * this serves as both the executing object and the target. args are the method's own
     * arguments, boxed and in declaration order, and i must be that method's row in sigs.
     */
    private JoinPoint jp(int i, Object... args) {
        return Factory.makeJP(ajc$tjp[i], this, this, args);
    }

    /**
     * The storage's pool: the path of its URL.
     */
    String getPoolName() {
        String url = self.getUrl();
        return url.contains("://") ? url.substring(url.indexOf("://") + 3) : url;
    }

    /**
     * Where a new block volume lives: where the agent made it, else where it was asked for.
     */
    String buildEmptyVolumeInstallPath(String poolName, String askedInstallPath, String madeInstallPath) {
        return madeInstallPath != null ? madeInstallPath : askedInstallPath;
    }

    /**
     * Advised with join point 0; its body forwards to the six-argument overload.
     */
    private void httpCall(String path, AgentCommand cmd, Class rspType, ReturnValueCompletion completion) {
        JoinPoint point = jp(0, path, cmd, rspType, completion);
        around(new XskyPrimaryStorageBackend$AjcClosure1(new Object[]{this, path, cmd, rspType, completion, point}), point);
    }

    /**
     * Fills in TimeUnit.SECONDS and 0. The six-argument body passes neither value on to
     * HttpCaller, so they have no effect on the call.
     */
    static final void httpCall_aroundBody0(XskyPrimaryStorageBackend self, String path, AgentCommand cmd, Class rspType, ReturnValueCompletion completion, JoinPoint point) {
        self.httpCall(path, cmd, rspType, completion, TimeUnit.SECONDS, 0L);
    }

    /**
     * The agent answers in process: the timeout never runs out.
     */
    private void httpCall(String path, AgentCommand cmd, Class rspType, ReturnValueCompletion completion, TimeUnit unit, long timeout) {
        // Conversions.longObject boxes the timeout, because join-point and closure arguments are
        // Objects.
        JoinPoint point = jp(1, path, cmd, rspType, completion, unit, Conversions.longObject(timeout));
        around(new XskyPrimaryStorageBackend$AjcClosure3(new Object[]{this, path, cmd, rspType, completion, unit, Conversions.longObject(timeout), point}), point);
    }

    static final void httpCall_aroundBody2(XskyPrimaryStorageBackend self, String path, AgentCommand cmd, Class rspType, ReturnValueCompletion completion,
                                           TimeUnit unit, long timeout, JoinPoint point) {
        // self.new is needed because HttpCaller is an inner class of the base. call() starts the
        // request.
        self.new HttpCaller(path, cmd, rspType, completion).call();
    }

    /**
     * Every handler wrapper below follows this form: build the join point at the method's own sigs
     * index and wrap the arguments in a closure. Here the index is 2 and the body is
     * handle_aroundBody4.
     */
    private void handle(InstantiateVolumeOnPrimaryStorageMsg msg) {
        JoinPoint point = jp(2, msg);
        around(new XskyPrimaryStorageBackend$AjcClosure5(new Object[]{this, msg, point}), point);
    }

    /**
     * The volume's record becomes an Xsky block volume's, then the agent makes the volume in the
     * storage's pool.
     */
    static final void handle_aroundBody4(XskyPrimaryStorageBackend self, InstantiateVolumeOnPrimaryStorageMsg msg, JoinPoint point) {
        VolumeInventory volume = msg.getVolume();
        // An existing Xsky record is reused as is, so instantiating the same volume a second time
        // skips the conversion below.
        XskyBlockVolumeVO vo = self.dbf.findByUuid(volume.getUuid(), XskyBlockVolumeVO.class);
        if (vo == null) {
            // With no Xsky record, the plain volume record is wrapped. If there is no plain record
            // either, a new BlockVolumeVO is persisted first and wrapped instead.
            VolumeVO old = self.dbf.findByUuid(volume.getUuid(), VolumeVO.class);
            vo = new XskyBlockVolumeVO(old != null ? old : self.dbf.persistAndRefresh(new BlockVolumeVO()));
            // The plain record is removed before the wrapping record is persisted. vo then refers
            // to the refreshed stored copy, which is the one handed to the callback.
            if (old != null) {
                self.dbf.remove(old);
            }
            vo = self.dbf.persistAndRefresh(vo);
        }
        String poolName = self.getPoolName();
        CreateBlockVolumeCmd cmd = new CreateBlockVolumeCmd();
        cmd.installPath = String.format("ceph://%s/%s", poolName, volume.getUuid());
        cmd.size = volume.getSize();
        // Nothing here replies to msg; that is left to the callback. The callback receives the
        // record, the pool name, the command and a fresh reply.
        self.httpCall(CREATE_BLOCK_VOLUME_PATH, cmd, CreateBlockVolumeRsp.class,
                new XskyPrimaryStorageBackend$1(self, msg, new AsyncBackup[0], vo, poolName, cmd, new InstantiateVolumeOnPrimaryStorageReply(), msg));
    }

    private void handle(DeleteVolumeOnPrimaryStorageMsg msg) {
        JoinPoint point = jp(3, msg);
        around(new XskyPrimaryStorageBackend$AjcClosure7(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody6(XskyPrimaryStorageBackend self, DeleteVolumeOnPrimaryStorageMsg msg, JoinPoint point) {
        BlockVolumeVO vo = self.dbf.findByUuid(msg.getVolume().getUuid(), BlockVolumeVO.class);
        DeleteBlockVolumeCmd cmd = new DeleteBlockVolumeCmd();
        // The path to delete comes from the message's inventory, not from the record looked up
        // above. That record is only handed on to the callback.
        cmd.installPath = msg.getVolume().getInstallPath();
        self.httpCall(DELETE_BLOCK_VOLUME_PATH, cmd, AgentResponse.class,
                new XskyPrimaryStorageBackend$2(self, msg, new AsyncBackup[0], vo, msg, new DeleteVolumeOnPrimaryStorageReply()));
    }

    /**
     * Snapshot operations of one volume run one at a time.
     */
    private void inVolumeQueue(String volumeUuid, java.util.function.Consumer<SyncTaskChain> task) {
        // Tasks of one volume share the signature, for example xsky-snapshot-of-volume-abc, and
        // the name repeats it. task receives the chain so the completion it builds can hold it.
        thdf.chainSubmit(new ChainTask(null) {
            @Override
            public String getSyncSignature() {
                return String.format("xsky-snapshot-of-volume-%s", volumeUuid);
            }

            @Override
            public void run(SyncTaskChain chain) {
                task.accept(chain);
            }

            @Override
            public String getName() {
                return getSyncSignature();
            }
        });
    }

    private void handle(TakeSnapshotMsg msg) {
        JoinPoint point = jp(4, msg);
        around(new XskyPrimaryStorageBackend$AjcClosure9(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody8(XskyPrimaryStorageBackend self, TakeSnapshotMsg msg, JoinPoint point) {
        // The queue key is the snapshot's volume uuid. The completion that wraps the chain also
        // receives msg as its AsyncBackup.
        self.inVolumeQueue(msg.getStruct().getCurrent().getVolumeUuid(),
                chain -> self.takeSnapshot(msg, new XskyPrimaryStorageBackend$3(self, new AsyncBackup[]{msg}, chain)));
    }

    private void takeSnapshot(TakeSnapshotMsg msg, NoErrorCompletion completion) {
        JoinPoint point = jp(5, msg, completion);
        around(new XskyPrimaryStorageBackend$AjcClosure11(new Object[]{this, msg, completion, point}), point);
    }

    /**
     * The snapshot is a snapshot of the volume's image, named by the snapshot uuid.
     */
    static final void takeSnapshot_aroundBody10(XskyPrimaryStorageBackend self, TakeSnapshotMsg msg, NoErrorCompletion completion, JoinPoint point) {
        VolumeSnapshotInventory sp = msg.getStruct().getCurrent();
        CephPrimaryStorageImageStoreBackend.SnapshotCmd cmd = new CephPrimaryStorageImageStoreBackend.SnapshotCmd();
        cmd.snapshotPath = self.dbf.findByUuid(sp.getVolumeUuid(), VolumeVO.class).getInstallPath() + "@" + sp.getUuid();
        // The callback receives the snapshot inventory, a fresh reply, msg and the queue
        // completion.
        self.httpCall(CephPrimaryStorageImageStoreBackend.CREATE_SNAPSHOT_PATH, cmd, CreateSnapshotRsp.class,
                new XskyPrimaryStorageBackend$4(self, msg, new AsyncBackup[0], sp, new TakeSnapshotReply(), msg, completion));
    }

    private void handle(DeleteSnapshotOnPrimaryStorageMsg msg) {
        JoinPoint point = jp(6, msg);
        around(new XskyPrimaryStorageBackend$AjcClosure13(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody12(XskyPrimaryStorageBackend self, DeleteSnapshotOnPrimaryStorageMsg msg, JoinPoint point) {
        // The snapshot record must exist, because its volume uuid selects the queue. Deletes
        // therefore share the queue of takes on the same volume.
        VolumeSnapshotVO sp = self.dbf.findByUuid(msg.getSnapshotUuid(), VolumeSnapshotVO.class);
        self.inVolumeQueue(sp.getVolumeUuid(),
                chain -> self.deleteSnapshotOnPrimaryStorage(msg, new XskyPrimaryStorageBackend$5(self, new AsyncBackup[]{msg}, chain)));
    }

    private void deleteSnapshotOnPrimaryStorage(DeleteSnapshotOnPrimaryStorageMsg msg, NoErrorCompletion completion) {
        JoinPoint point = jp(7, msg, completion);
        around(new XskyPrimaryStorageBackend$AjcClosure15(new Object[]{this, msg, completion, point}), point);
    }

    CephPrimaryStorageImageStoreBackend.SnapshotCmd snapshotCmd(String snapshotUuid) {
        CephPrimaryStorageImageStoreBackend.SnapshotCmd cmd = new CephPrimaryStorageImageStoreBackend.SnapshotCmd();
        // The path comes from the snapshot's stored primary storage install path rather than being
        // rebuilt from the volume path. The revert step uses this method too.
        cmd.snapshotPath = dbf.findByUuid(snapshotUuid, VolumeSnapshotVO.class).getPrimaryStorageInstallPath();
        return cmd;
    }

    static final void deleteSnapshotOnPrimaryStorage_aroundBody14(XskyPrimaryStorageBackend self, DeleteSnapshotOnPrimaryStorageMsg msg, NoErrorCompletion completion, JoinPoint point) {
        // The callback receives msg, a fresh reply and the queue completion.
        self.httpCall(CephPrimaryStorageImageStoreBackend.DELETE_SNAPSHOT_PATH, self.snapshotCmd(msg.getSnapshotUuid()), DeleteSnapshotRsp.class,
                new XskyPrimaryStorageBackend$6(self, msg, new AsyncBackup[0], msg, new DeleteSnapshotOnPrimaryStorageReply(), completion));
    }

    private void handle(RevertVolumeFromSnapshotOnPrimaryStorageMsg msg) {
        JoinPoint point = jp(8, msg);
        around(new XskyPrimaryStorageBackend$AjcClosure17(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody16(XskyPrimaryStorageBackend self, RevertVolumeFromSnapshotOnPrimaryStorageMsg msg, JoinPoint point) {
        // One reply object is shared: the revert flow and its step receive it, and the done or
        // error handler below sends it.
        RevertVolumeFromSnapshotOnPrimaryStorageReply reply = new RevertVolumeFromSnapshotOnPrimaryStorageReply();
        // The chain name carries both uuids, for example xsky-revert-volume-abc-from-snapshot-s1.
        FlowChainBuilder.newShareFlowChain()
                .setName(String.format("xsky-revert-volume-%s-from-snapshot-%s", msg.getVolume().getUuid(), msg.getSnapshotUuid()))
                .then(new XskyPrimaryStorageBackend$7(self, msg, reply))
                .done(new FlowDoneHandler(msg) {
                    @Override
                    public void handle(Map data) {
                        // The reported install path is the volume's current one, so callers see
                        // the path unchanged.
                        reply.setNewVolumeInstallPath(msg.getVolume().getInstallPath());
                        self.bus.reply(msg, reply);
                    }
                })
                .error(new FlowErrorHandler(msg) {
                    @Override
                    public void handle(ErrorCode errCode, Map data) {
                        // On failure the same reply carries the error, so msg is answered on both
                        // the success and failure paths.
                        reply.setError(errCode);
                        self.bus.reply(msg, reply);
                    }
                })
                .start();
    }

    private void handle(ResizeVolumeOnPrimaryStorageMsg msg) {
        JoinPoint point = jp(9, msg);
        around(new XskyPrimaryStorageBackend$AjcClosure19(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody18(XskyPrimaryStorageBackend self, ResizeVolumeOnPrimaryStorageMsg msg, JoinPoint point) {
        ResizeVolumeOnPrimaryStorageReply reply = new ResizeVolumeOnPrimaryStorageReply();
        VolumeInventory volume = msg.getVolume();
        CephPrimaryStorageImageStoreBackend.ResizeVolumeCmd cmd = new CephPrimaryStorageImageStoreBackend.ResizeVolumeCmd();
        cmd.installPath = volume.getInstallPath();
        // msg.getSize() is the requested size, but the size in the reply comes from the agent's
        // answer below.
        cmd.size = msg.getSize();
        self.httpCall(CephPrimaryStorageImageStoreBackend.RESIZE_VOLUME_PATH, cmd, CephPrimaryStorageImageStoreBackend.ResizeVolumeRsp.class,
                new ReturnValueCompletion<CephPrimaryStorageImageStoreBackend.ResizeVolumeRsp>(msg) {
                    @Override
                    public void success(CephPrimaryStorageImageStoreBackend.ResizeVolumeRsp rsp) {
                        // The size the agent reports is written into the message's own inventory
                        // object, and that object is returned in the reply.
                        volume.setSize(rsp.getSize());
                        reply.setVolume(volume);
                        self.bus.reply(msg, reply);
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        reply.setError(errorCode);
                        self.bus.reply(msg, reply);
                    }
                });
    }

    private void handle(GetAccessPathMsg msg) {
        JoinPoint point = jp(10, msg);
        around(new XskyPrimaryStorageBackend$AjcClosure21(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody20(XskyPrimaryStorageBackend self, GetAccessPathMsg msg, JoinPoint point) {
        // The query sends a bare AgentCommand. The callback receives a fresh reply and msg, and
        // gets the GetAccessPathRsp when the agent answers.
        self.httpCall(GET_ACCESS_PATH_PATH, new AgentCommand(), GetAccessPathRsp.class,
                new XskyPrimaryStorageBackend$9(self, msg, new AsyncBackup[0], new GetAccessPathReply(), msg));
    }
}
