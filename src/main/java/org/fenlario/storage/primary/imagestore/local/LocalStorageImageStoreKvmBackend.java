/*
 * Handles local-storage messages that involve an image store: cleaning image metadata, resizing
 * volumes, choosing a backup storage, and committing volumes as images. Anything else goes to the
 * parent KVM backend. Each entry point builds an AspectJ join point from a static part prepared
 * once in the static initializer. It then hands a closure to LogSafeAspect or AsyncSafeAspect,
 * whose around advice proceeds into the matching static aroundBody method. Host agent calls all go
 * through access$2 to httpCall, sent to the host found in the volume's local-storage ref row.
 * Replies are sent either directly or by the completion and flow classes handed each request.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.core.workflow.SimpleFlowChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.backup.BackupStorageState;
import org.fenlario.header.storage.backup.BackupStorageStatus;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.storage.backup.BackupStorageVO_;
import org.fenlario.header.storage.backup.BackupStorageZoneRefVO;
import org.fenlario.header.storage.backup.BackupStorageZoneRefVO_;
import org.fenlario.header.storage.primary.CommitVolumeAsImageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.CommitVolumeAsImageReply;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SelectBackupStorageMsg;
import org.fenlario.header.storage.primary.SelectBackupStorageReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageMsg;
import org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageReply;
import org.fenlario.storage.backup.imagestore.CommitVolumeAsImageFlowChain;
import org.fenlario.storage.primary.local.LocalStorageKvmBackend;
import org.fenlario.storage.primary.local.LocalStorageResourceRefVO;
import org.fenlario.storage.primary.local.LocalStorageResourceRefVO_;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.Utils;

import java.util.Comparator;
import java.util.List;

import static org.fenlario.core.Platform.operr;

/**
 * KVM backend of a local primary storage whose images live on an image store backup storage:
 * commits volumes (through a snapshot, or as images through the image store's commit chain) to
 * the image store, resizes volumes, cleans image metadata and picks the image store that takes a
 * volume's image.
 */
public class LocalStorageImageStoreKvmBackend extends LocalStorageKvmBackend {
    static final CLogger logger = Utils.getLogger(LocalStorageImageStoreKvmBackend.class);

    /** The type name of image store backup storages. */
    public static final String IMAGE_STORE_TYPE = "ImageStoreBackupStorage";
    /**
     * Agent URL paths, each passed as the path argument of httpCall to the host that holds the
     * volume.
     */
    public static final String CLEAN_IMAGE_META_PATH = "/localstorage/imagestore/clean";
    public static final String RESIZE_VOLUME_PATH = "/localstorage/volume/resize";
    public static final String COMMIT_TO_IMAGESTORE_PATH = "/localstorage/imagestore/commit";
    public static final String CREATE_TEMPLATE_PATH = "/localstorage/volume/createtemplate";

    /**
     * Join point static parts describe each wrapped method's signature to the aspects. They are
     * built once in the static block and reused by every Factory.makeJP call.
     */
    private static JoinPoint.StaticPart cleanPart;
    private static JoinPoint.StaticPart resizePart;
    private static JoinPoint.StaticPart commitSnapshotPart;
    private static JoinPoint.StaticPart encryptedTemplatePart;
    private static JoinPoint.StaticPart commitImagePart;
    private static JoinPoint.StaticPart selectPart;
    private static JoinPoint.StaticPart commitPart;
    private static JoinPoint.StaticPart httpCallPart;

    static {
        Factory factory = new Factory("LocalStorageImageStoreKvmBackend.java", LocalStorageImageStoreKvmBackend.class);
        String self = "org.fenlario.storage.primary.imagestore.local.LocalStorageImageStoreKvmBackend";
        cleanPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", self, "org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageMsg", "msg", "", "void"), 0);
        resizePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", self, "org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg", "msg", "", "void"), 0);
        commitSnapshotPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "commitSnapshot", self, "org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg:java.lang.String:org.fenlario.header.core.ReturnValueCompletion", "msg:installPath:completion", "", "void"), 0);
        encryptedTemplatePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "createEncryptedSnapshotImageTemplate", self, "java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:org.fenlario.header.core.ReturnValueCompletion", "hostUuid:volumeUuid:snapshotInstallPath:templateInstallPath:secretPath:completion", "", "void"), 0);
        commitImagePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", self, "org.fenlario.header.storage.primary.CommitVolumeAsImageMsg", "msg", "", "void"), 0);
        selectPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", self, "org.fenlario.header.storage.primary.SelectBackupStorageMsg", "msg", "", "void"), 0);
        commitPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", self, "org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg", "msg", "", "void"), 0);
        // The signature text here must match httpCall's parameters, since the aspects see this
        // description rather than the method itself.
        httpCallPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "httpCall", self, "java.lang.String:java.lang.String:org.fenlario.storage.primary.local.LocalStorageKvmBackend$AgentCommand:java.lang.Class:org.fenlario.header.core.ReturnValueCompletion", "path:hostUuid:cmd:rspType:completion", "", "void"), 0);
    }

    /**
     * Sent to CLEAN_IMAGE_META_PATH; volumePath is the volume's install path on the host.
     */
    public static class CleanImageMetaCmd extends AgentCommand {
        public String volumePath;
    }

    /**
     * Sent to COMMIT_TO_IMAGESTORE_PATH; primaryStorageInstallPath is the snapshot or template to
     * commit.
     */
    public static class CommitVolumeAsImageCmd extends AgentCommand {
        public String hostUuid;
        public String primaryStorageInstallPath;
    }

    /**
     * Parsed from the agent's reply to a commit; backupStorageInstallPath is where the committed
     * bits ended up in the image store.
     */
    public static class CommitVolumeAsImageRsp extends AgentResponse {
        public String backupStorageInstallPath;
        public long size;
        public long actualSize;

        public long getSize() {
            return size;
        }

        public long getActualSize() {
            return actualSize;
        }
    }

    public LocalStorageImageStoreKvmBackend(PrimaryStorageVO self) {
        super(self);
    }

    /**
     * Dispatch uses instanceof, so the first matching type wins. A message type that extends one
     * listed earlier would be handled by that earlier branch. Unmatched messages fall through to
     * LocalStorageKvmBackend.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof CleanImageMetaOnPrimaryStorageMsg) {
            handle((CleanImageMetaOnPrimaryStorageMsg) msg);
        } else if (msg instanceof ResizeVolumeOnPrimaryStorageMsg) {
            handle((ResizeVolumeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof SelectBackupStorageMsg) {
            handle((SelectBackupStorageMsg) msg);
        } else if (msg instanceof CommitVolumeAsImageOnPrimaryStorageMsg) {
            handle((CommitVolumeAsImageOnPrimaryStorageMsg) msg);
        } else if (msg instanceof CommitVolumeAsImageMsg) {
            handle((CommitVolumeAsImageMsg) msg);
        } else {
            super.handleMessage(msg);
        }
    }

    /**
     * Finds the host that holds a resource by matching both the resource uuid and this primary
     * storage's uuid in LocalStorageResourceRefVO. Every agent call in this class is sent to the
     * host found here.
     */
    private String getHostUuidByResourceUuid(String resUuid) {
        return Q.New(LocalStorageResourceRefVO.class).select(LocalStorageResourceRefVO_.hostUuid)
                .eq(LocalStorageResourceRefVO_.resourceUuid, resUuid)
                .eq(LocalStorageResourceRefVO_.primaryStorageUuid, self.getUuid())
                .findValue();
    }

    /**
     * Runs the body under LogSafeAspect's around advice. The closure carries this, msg and the
     * join point to handle_aroundBody0.
     */
    public void handle(CleanImageMetaOnPrimaryStorageMsg msg) {
        JoinPoint point = Factory.makeJP(cleanPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new LocalStorageImageStoreKvmBackend$AjcClosure1(new Object[]{this, msg, point}), point);
    }

    /**
     * Asks the volume's host agent to clean image metadata at the volume's install path. No reply
     * is sent here: msg and reply go to the LocalStorageImageStoreKvmBackend$1 completion of the
     * agent call.
     */
    static final void handle_aroundBody0(LocalStorageImageStoreKvmBackend backend, CleanImageMetaOnPrimaryStorageMsg msg, JoinPoint point) {
        CleanImageMetaOnPrimaryStorageReply reply = new CleanImageMetaOnPrimaryStorageReply();
        VolumeInventory volume = msg.getVolume();
        CleanImageMetaCmd cmd = new CleanImageMetaCmd();
        cmd.volumePath = volume.getInstallPath();
        String hostUuid = backend.getHostUuidByResourceUuid(volume.getUuid());
        access$2(backend, CLEAN_IMAGE_META_PATH, hostUuid, cmd, AgentResponse.class,
                new LocalStorageImageStoreKvmBackend$1(backend, msg, new AsyncBackup[0], msg, reply));
    }

    /**
     * Runs the body under LogSafeAspect's around advice via handle_aroundBody2.
     */
    public void handle(ResizeVolumeOnPrimaryStorageMsg msg) {
        JoinPoint point = Factory.makeJP(resizePart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new LocalStorageImageStoreKvmBackend$AjcClosure3(new Object[]{this, msg, point}), point);
    }

    /**
     * Looks up the host once, then runs a one-flow chain. The done handler
     * LocalStorageImageStoreKvmBackend$3 and the error handler LocalStorageImageStoreKvmBackend$4
     * each receive msg, so the reply is left to them.
     */
    static final void handle_aroundBody2(LocalStorageImageStoreKvmBackend backend, ResizeVolumeOnPrimaryStorageMsg msg, JoinPoint point) {
        VolumeInventory volume = msg.getVolume();
        String hostUuid = backend.getHostUuidByResourceUuid(volume.getUuid());
        SimpleFlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("resize-volume-%s-on-local-storage", volume.getUuid()));
        chain.then(new LocalStorageImageStoreKvmBackend$2(backend, volume, msg, hostUuid));
        chain.done(new LocalStorageImageStoreKvmBackend$3(backend, msg, new AsyncBackup[0], volume, msg));
        chain.error(new LocalStorageImageStoreKvmBackend$4(backend, msg, new AsyncBackup[0], msg));
        chain.start();
    }

    /** Commits the snapshot at installPath on the volume's host to the image store of msg. */
    public void commitVolumeAsImage(CommitVolumeAsImageOnPrimaryStorageMsg msg, String installPath, ReturnValueCompletion<CommitVolumeAsImageRsp> completion) {
        // Delegates to the package-private commitSnapshot so the call passes through
        // AsyncSafeAspect.
        commitSnapshot(msg, installPath, completion);
    }

    /**
     * Wraps commitSnapshot_aroundBody4 in AsyncSafeAspect's around advice, passing msg,
     * installPath and completion through the closure.
     */
    void commitSnapshot(CommitVolumeAsImageOnPrimaryStorageMsg msg, String installPath, ReturnValueCompletion<CommitVolumeAsImageRsp> completion) {
        JoinPoint point = Factory.makeJP(commitSnapshotPart, this, this, new Object[]{msg, installPath, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new LocalStorageImageStoreKvmBackend$AjcClosure5(new Object[]{this, msg, installPath, completion, point}), point);
    }

    /**
     * Posts the install path to the volume's host at COMMIT_TO_IMAGESTORE_PATH. The agent reply is
     * parsed as CommitVolumeAsImageRsp and handed to CommitVolumeCompletion, which receives the
     * caller's completion.
     */
    static final void commitSnapshot_aroundBody4(LocalStorageImageStoreKvmBackend backend, CommitVolumeAsImageOnPrimaryStorageMsg msg, String installPath, ReturnValueCompletion completion, JoinPoint point) {
        String hostUuid = backend.getHostUuidByResourceUuid(msg.getVolumeUuid());
        CommitVolumeAsImageCmd cmd = new CommitVolumeAsImageCmd();
        cmd.hostUuid = hostUuid;
        cmd.primaryStorageInstallPath = installPath;
        access$2(backend, COMMIT_TO_IMAGESTORE_PATH, hostUuid, cmd, CommitVolumeAsImageRsp.class,
                new CommitVolumeCompletion(backend, completion, new AsyncBackup[0], completion));
    }

    /**
     * Wraps createEncryptedSnapshotImageTemplate_aroundBody6 in AsyncSafeAspect's around advice.
     */
    void createEncryptedSnapshotImageTemplate(String hostUuid, String volumeUuid, String snapshotInstallPath, String templateInstallPath, String secretPath, ReturnValueCompletion<String> completion) {
        JoinPoint point = Factory.makeJP(encryptedTemplatePart, this, this, new Object[]{hostUuid, volumeUuid, snapshotInstallPath, templateInstallPath, secretPath, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new LocalStorageImageStoreKvmBackend$AjcClosure7(new Object[]{this, hostUuid, volumeUuid, snapshotInstallPath, templateInstallPath, secretPath, completion, point}), point);
    }

    /**
     * The agent reads the snapshot as the source volume, writes the template to
     * templateInstallPath, and uses secretPath as the LUKS secret material file.
     * CreateTemplateCompletion also receives templateInstallPath.
     */
    static final void createEncryptedSnapshotImageTemplate_aroundBody6(LocalStorageImageStoreKvmBackend backend, String hostUuid, String volumeUuid, String snapshotInstallPath, String templateInstallPath, String secretPath, ReturnValueCompletion completion, JoinPoint point) {
        CreateTemplateFromVolumeCmd cmd = new CreateTemplateFromVolumeCmd();
        cmd.setVolumePath(snapshotInstallPath);
        cmd.setInstallPath(templateInstallPath);
        cmd.setEncryptLuksSecretMaterialFilePath(secretPath);
        access$2(backend, CREATE_TEMPLATE_PATH, hostUuid, cmd, CreateTemplateFromVolumeRsp.class,
                new CreateTemplateCompletion(backend, completion, new AsyncBackup[0], completion, templateInstallPath));
    }

    /**
     * Wraps handle_aroundBody8 in AsyncSafeAspect rather than LogSafeAspect, unlike the other
     * message handlers here.
     */
    public void handle(CommitVolumeAsImageMsg msg) {
        JoinPoint point = Factory.makeJP(commitImagePart, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new LocalStorageImageStoreKvmBackend$AjcClosure9(new Object[]{this, msg, point}), point);
    }

    /** Commits the volume through the image store's commit chain and answers with the image made. */
    static final void handle_aroundBody8(LocalStorageImageStoreKvmBackend backend, CommitVolumeAsImageMsg msg, JoinPoint point) {
        // One reply object serves both outcomes, and each callback sends it exactly once.
        CommitVolumeAsImageReply reply = new CommitVolumeAsImageReply();
        new CommitVolumeAsImageFlowChain(msg).run(new ReturnValueCompletion<ImageInventory>(msg) {
            @Override
            public void success(ImageInventory inv) {
                reply.setInventory(inv);
                backend.bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                backend.bus.reply(msg, reply);
            }
        });
    }

    /**
     * Wraps handle_aroundBody10 in LogSafeAspect's around advice.
     */
    public void handle(SelectBackupStorageMsg msg) {
        JoinPoint point = Factory.makeJP(selectPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new LocalStorageImageStoreKvmBackend$AjcClosure11(new Object[]{this, msg, point}), point);
    }

    /**
     * Picks the image store in this storage's zone that is enabled, connected, has at least the
     * required size free, and has the most free capacity. Otherwise it replies with an error.
     */
    static final void handle_aroundBody10(LocalStorageImageStoreKvmBackend backend, SelectBackupStorageMsg msg, JoinPoint point) {
        SelectBackupStorageReply reply = new SelectBackupStorageReply();
        List<String> types = msg.getRequiredBackupStorageTypes();
        // A null or empty type list means no type is required. For example, ["OtherType"] is
        // refused, while ["OtherType", "ImageStoreBackupStorage"] passes.
        if (types != null && !types.isEmpty() && !types.contains(IMAGE_STORE_TYPE)) {
            reply.setError(operr("local storage[uuid:%s] commits images to image stores only, not to backup storages of types %s", backend.self.getUuid(), types));
            backend.bus.reply(msg, reply);
            return;
        }
        // Backup storages are linked to zones through BackupStorageZoneRefVO, so only those
        // attached to this primary storage's zone are considered.
        List<String> bsUuids = Q.New(BackupStorageZoneRefVO.class).select(BackupStorageZoneRefVO_.backupStorageUuid)
                .eq(BackupStorageZoneRefVO_.zoneUuid, backend.self.getZoneUuid()).listValues();
        // An empty uuid list short-circuits to no candidates instead of querying with an empty IN
        // list.
        List<BackupStorageVO> candidates = bsUuids.isEmpty() ? List.of() : Q.New(BackupStorageVO.class)
                .in(BackupStorageVO_.uuid, bsUuids)
                .eq(BackupStorageVO_.type, IMAGE_STORE_TYPE)
                .eq(BackupStorageVO_.state, BackupStorageState.Enabled)
                .eq(BackupStorageVO_.status, BackupStorageStatus.Connected)
                .gte(BackupStorageVO_.availableCapacity, msg.getRequiredSize())
                .list();
        // With required size 40 and candidates offering 50 and 80 bytes free, both pass the gte
        // filter and the one with 80 is chosen. No candidate leads to the error below.
        BackupStorageVO bs = candidates.stream().max(Comparator.comparingLong(BackupStorageVO::getAvailableCapacity)).orElse(null);
        if (bs == null) {
            reply.setError(operr("no image store backup storage in zone[uuid:%s] has %s bytes available", backend.self.getZoneUuid(), msg.getRequiredSize()));
        } else {
            reply.setInventory(BackupStorageInventory.valueOf(bs));
        }
        backend.bus.reply(msg, reply);
    }

    public void handle(CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        JoinPoint point = Factory.makeJP(commitPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new LocalStorageImageStoreKvmBackend$AjcClosure13(new Object[]{this, msg, point}), point);
    }

    /**
     * Runs the commit as one share flow, LocalStorageImageStoreKvmBackend$7. Its fields hold the
     * snapshot, install path, format and template path that inner flows such as $7$1 and $7$2
     * write and read in order. The ref row gives the host, and reply goes to the flow for
     * answering.
     */
    static final void handle_aroundBody12(LocalStorageImageStoreKvmBackend backend, CommitVolumeAsImageOnPrimaryStorageMsg msg, JoinPoint point) {
        CommitVolumeAsImageOnPrimaryStorageReply reply = new CommitVolumeAsImageOnPrimaryStorageReply();
        LocalStorageResourceRefVO ref = Q.New(LocalStorageResourceRefVO.class)
                .eq(LocalStorageResourceRefVO_.resourceUuid, msg.getVolumeUuid())
                .eq(LocalStorageResourceRefVO_.primaryStorageUuid, backend.self.getUuid())
                .find();
        SimpleFlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("commit-volume-%s-as-image-%s", msg.getVolumeUuid(), msg.getImageUuid()));
        chain.then(new LocalStorageImageStoreKvmBackend$7(backend, msg, ref, reply));
        chain.start();
    }

    /**
     * Static bridge that lets nested flow and completion classes call httpCall, wrapped in
     * AsyncSafeAspect's around advice.
     */
    static void access$2(LocalStorageImageStoreKvmBackend backend, String path, String hostUuid, AgentCommand cmd, Class rspType, ReturnValueCompletion completion) {
        JoinPoint point = Factory.makeJP(httpCallPart, backend, backend, new Object[]{path, hostUuid, cmd, rspType, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new LocalStorageImageStoreKvmBackend$AjcClosure15(new Object[]{backend, path, hostUuid, cmd, rspType, completion, point}), point);
    }

    /**
     * The actual agent call: posts cmd to path on hostUuid and parses the reply as rspType for the
     * completion.
     */
    static final void access$2_aroundBody14(LocalStorageImageStoreKvmBackend backend, String path, String hostUuid, AgentCommand cmd, Class rspType, ReturnValueCompletion completion, JoinPoint point) {
        backend.httpCall(path, hostUuid, cmd, rspType, completion);
    }

    /**
     * Static bridge used by the encrypted-template flow. It applies AsyncSafeAspect, and
     * createEncryptedSnapshotImageTemplate applies it again, so this path passes through that
     * advice twice.
     */
    static void access$5(LocalStorageImageStoreKvmBackend backend, String hostUuid, String volumeUuid, String snapshotInstallPath, String templateInstallPath, String secretPath, ReturnValueCompletion completion) {
        JoinPoint point = Factory.makeJP(encryptedTemplatePart, backend, backend, new Object[]{hostUuid, volumeUuid, snapshotInstallPath, templateInstallPath, secretPath, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new LocalStorageImageStoreKvmBackend$AjcClosure17(new Object[]{backend, hostUuid, volumeUuid, snapshotInstallPath, templateInstallPath, secretPath, completion, point}), point);
    }

    static final void access$5_aroundBody16(LocalStorageImageStoreKvmBackend backend, String hostUuid, String volumeUuid, String snapshotInstallPath, String templateInstallPath, String secretPath, ReturnValueCompletion completion, JoinPoint point) {
        backend.createEncryptedSnapshotImageTemplate(hostUuid, volumeUuid, snapshotInstallPath, templateInstallPath, secretPath, completion);
    }

    /**
     * Static bridge to commitSnapshot. As with access$5, the target method wraps itself in
     * AsyncSafeAspect again.
     */
    static void access$7(LocalStorageImageStoreKvmBackend backend, CommitVolumeAsImageOnPrimaryStorageMsg msg, String installPath, ReturnValueCompletion completion) {
        JoinPoint point = Factory.makeJP(commitSnapshotPart, backend, backend, new Object[]{msg, installPath, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new LocalStorageImageStoreKvmBackend$AjcClosure19(new Object[]{backend, msg, installPath, completion, point}), point);
    }

    static final void access$7_aroundBody18(LocalStorageImageStoreKvmBackend backend, CommitVolumeAsImageOnPrimaryStorageMsg msg, String installPath, ReturnValueCompletion completion, JoinPoint point) {
        backend.commitSnapshot(msg, installPath, completion);
    }
}
