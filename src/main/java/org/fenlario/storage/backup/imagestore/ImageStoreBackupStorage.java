/*
 * Each message for this storage is routed by handleMessage: API types to handleApiMessage, the
 * image store's own types to handleLocalMessage, and anything left to BackupStorageBase. Most
 * handlers hand a closure and a JoinPoint from jp() to safe(), and the work runs in a static body
 * whose first parameter is this object, named self, so self.self is the VO. Entry methods named
 * access$N also go through safe(). A body fills a command, posts it as JSON to the agent at
 * buildUrl(path), and a callback or completion answers the message. Shared state is the VO in
 * self, reloaded before status checks and writes, and the static gcRunning set keyed by storage
 * uuid.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.image.CancelDownloadImageMsg;
import org.fenlario.header.image.CancelDownloadImageReply;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageBackupStorageRefVO_;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageStatus;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.imagestore.PullImageToLocalMsg;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.header.storage.backup.APIDeleteExportedImageFromBackupStorageEvent;
import org.fenlario.header.storage.backup.APIDeleteExportedImageFromBackupStorageMsg;
import org.fenlario.header.storage.backup.APIExportImageFromBackupStorageEvent;
import org.fenlario.header.storage.backup.APIExportImageFromBackupStorageMsg;
import org.fenlario.header.storage.backup.ArchiveBackupStorageMsg;
import org.fenlario.header.storage.backup.ArchiveBackupStorageReply;
import org.fenlario.header.storage.backup.BackupStorageAskInstallPathMsg;
import org.fenlario.header.storage.backup.BackupStorageAskInstallPathReply;
import org.fenlario.header.storage.backup.BackupStorageStatus;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.storage.backup.CalculateImageHashOnBackupStorageMsg;
import org.fenlario.header.storage.backup.CalculateImageHashOnBackupStorageReply;
import org.fenlario.header.storage.backup.CancelDownloadFileOnBackupStorageHostMsg;
import org.fenlario.header.storage.backup.CancelDownloadFileOnBackupStorageHostReply;
import org.fenlario.header.storage.backup.CancelJobBackupStorageMsg;
import org.fenlario.header.storage.backup.DeleteBitsOnBackupStorageMsg;
import org.fenlario.header.storage.backup.DeleteBitsOnBackupStorageReply;
import org.fenlario.header.storage.backup.DeleteFilesOnBackupStorageHostMsg;
import org.fenlario.header.storage.backup.DeleteFilesOnBackupStorageHostReply;
import org.fenlario.header.storage.backup.DownloadImageFromRemoteTargetMsg;
import org.fenlario.header.storage.backup.DownloadImageFromRemoteTargetReply;
import org.fenlario.header.storage.backup.DownloadImageMsg;
import org.fenlario.header.storage.backup.DownloadVolumeMsg;
import org.fenlario.header.storage.backup.DownloadVolumeReply;
import org.fenlario.header.storage.backup.ExportImageFromBackupStorageMsg;
import org.fenlario.header.storage.backup.ExportImageFromBackupStorageReply;
import org.fenlario.header.storage.backup.GetFileDownloadProgressFromBackupStorageHostMsg;
import org.fenlario.header.storage.backup.GetImageDownloadProgressMsg;
import org.fenlario.header.storage.backup.GetImageEncryptedOnBackupStorageMsg;
import org.fenlario.header.storage.backup.GetImageDownloadProgressReply;
import org.fenlario.header.storage.backup.GetImageEncryptedOnBackupStorageReply;
import org.fenlario.header.storage.backup.GetImageSizeOnBackupStorageMsg;
import org.fenlario.header.storage.backup.GetImageSizeOnBackupStorageReply;
import org.fenlario.header.storage.backup.GetLocalFileSizeOnBackupStorageMsg;
import org.fenlario.header.storage.backup.GetLocalFileSizeOnBackupStorageReply;
import org.fenlario.header.storage.backup.RestoreImagesBackupStorageMetadataToDatabaseMsg;
import org.fenlario.header.storage.backup.RestoreImagesBackupStorageMetadataToDatabaseReply;
import org.fenlario.header.storage.backup.SoftwareUpgradePackageDeployMsg;
import org.fenlario.header.storage.backup.SoftwareUpgradePackageDeployReply;
import org.fenlario.header.storage.backup.SyncBackupStorageDataMsg;
import org.fenlario.header.storage.backup.SyncBackupStorageDataReply;
import org.fenlario.header.storage.backup.SyncImageSizeOnBackupStorageMsg;
import org.fenlario.header.storage.backup.SyncImageSizeOnBackupStorageReply;
import org.fenlario.header.storage.backup.UnpackBackupStorageMsg;
import org.fenlario.header.storage.backup.UnzipFileOnBackupStorageHostMsg;
import org.fenlario.header.storage.backup.UnzipFileOnBackupStorageHostReply;
import org.fenlario.header.storage.backup.UploadFileToBackupStorageHostMsg;
import org.fenlario.header.storage.backup.UploadFileToBackupStorageHostReply;
import org.fenlario.header.storage.backup.UploadImageToRemoteTargetMsg;
import org.fenlario.header.storage.backup.UploadImageToRemoteTargetReply;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.resourceconfig.ResourceConfigFacade;
import org.fenlario.storage.backup.BackupStorageBase;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.*;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

/**
 * One image store backup storage: the image store agent on the storage's host keeps the images
 * (and volume and database backups) under the storage's path; this object deploys and connects the
 * agent, pings it, and turns the messages sent to the storage into agent calls. Calls that must
 * wait on a remote image store (one reached across sites) are made blocking in a sync task, others
 * asynchronously.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class ImageStoreBackupStorage extends BackupStorageBase {
    static final CLogger logger = Utils.getLogger(ImageStoreBackupStorage.class);

    /** the agent package deployed to the storage's host */
    static String agentPackageName = "imagestorebackupstorage.tar.gz";
    /** file -> md5 of the agent package's files, checked before a deployment */
    static final Map<String, String> inodeMd5Sums = new ConcurrentHashMap<>();
    /** storages whose garbage collector runs now */
    private static final Set<String> gcRunning = ConcurrentHashMap.newKeySet();

    /**
     * Agent endpoints; buildUrl prefixes each with the storage's hostname and the agent port, and
     * each handler posts its command to one of them. Every agent path ends in a slash, which
     * buildUrl keeps as is.
     */
    static final String PING_PATH = "/imagestore/ping/";
    static final String DOWNLOAD_IMAGE_PATH = "/imagestore/download/";
    static final String CANCEL_DOWNLOAD_IMAGE_PATH = "/imagestore/download/cancel/";
    static final String DOWNLOAD_PROGRESS_PATH = "/imagestore/download/progress/";
    static final String IMAGE_INFO_PATH = "/imagestore/imginfo/";
    static final String DELETE_PATH = "/imagestore/delete/";
    static final String LOCAL_FILE_SIZE_PATH = "/imagestore/localfile/size/";
    static final String IMAGE_HASH_PATH = "/imagestore/imghash/";
    static final String GC_PATH = "/imagestore/gc/";
    static final String QUOTA_PATH = "/imagestore/quota/";
    static final String EXPORT_PATH = "/imagestore/export/";
    static final String EXPORT_REMOTE_TARGET_PATH = "/imagestore/export/remotetarget/";
    static final String DELETE_EXPORTED_PATH = "/imagestore/export/delete/";
    static final String DELETE_REMOTE_TARGET_PATH = "/imagestore/export/remotetarget/delete/";
    static final String PACK_EXPORTED_PATH = "/imagestore/export/pack/";
    static final String DELETE_PACKAGE_PATH = "/imagestore/export/pack/delete/";
    static final String EXPORT_NBD_CHAIN_PATH = "/imagestore/nbd/chain/export/";
    static final String CLEANUP_NBD_CHAIN_PATH = "/imagestore/nbd/chain/cleanup/";
    static final String EXPORT_NBD_PATH = "/imagestore/nbd/export/";
    static final String CANCEL_EXPORT_NBD_PATH = "/imagestore/nbd/export/cancel/";
    static final String IMAGE_CHAIN_PATH = "/imagestore/chain/";
    static final String IMPORT_PATH = "/imagestore/import/";
    static final String LIST_IMAGES_PATH = "/imagestore/list/";
    static final String PULL_IMAGE_PATH = "/imagestore/pull/local/";
    static final String ARCHIVE_PATH = "/imagestore/archivedata/";
    static final String SYNC_DATA_PATH = "/imagestore/syncdata/";
    static final String UPLOAD_FILE_PATH = "/imagestore/file/upload/";
    static final String DOWNLOAD_FILE_PATH = "/imagestore/file/download/";
    static final String FILE_PROGRESS_PATH = "/imagestore/file/progress/";
    static final String CANCEL_DOWNLOAD_FILE_PATH = "/imagestore/file/download/cancel/";
    static final String UNZIP_FILE_PATH = "/imagestore/file/unzip/";
    static final String DELETE_FILES_PATH = "/imagestore/file/delete/";
    static final String UPLOAD_REMOTE_TARGET_PATH = "/imagestore/remotetarget/upload/";
    static final String DOWNLOAD_REMOTE_TARGET_PATH = "/imagestore/remotetarget/download/";
    static final String SOFTWARE_UPGRADE_PATH = "/imagestore/upgrade/deploy/";
    static final String UPLOAD_WORKSPACE_PATH = "/imagestore/upload/workspace/";
    /**
     * Posted with syncJsonPost, so the cancel handler holds its thread until the agent answers.
     */
    static final String CANCEL_JOB_PATH = "/imagestore/canceljob-sync/";
    /**
     * Not posted to the agent: fireInitializedFileFailureEvent fires this path through evtf, and
     * unlike the agent paths it has no trailing slash.
     */
    static final String INITIALIZED_FILE_MISSING_EVENT_PATH = "/imagestore/initialized-file/missing";
    /** how many times a ping is tried before the storage counts as disconnected */
    static final int MAX_PING_COUNT = 3;

    /**
     * asyncJsonPost returns at once and answers through the callback it is given; syncJsonPost
     * blocks and returns the parsed response, which the handlers here check with isSuccess().
     */
    @Autowired
    RESTFacade restf;
    @Autowired
    ResourceConfigFacade rcf;
    @Autowired
    ImageStoreBackupStorageMetaDataMaker metaDataMaker;
    /**
     * syncSubmit carries every isRemote() branch plus the encrypted-image query; chainSubmit
     * carries downloads, hash, quota, import and the local garbage collector.
     */
    @Autowired
    ThreadFacade thdf;
    /**
     * Used only to fire the initialized-file-missing event.
     */
    @Autowired
    EventFacade evtf;

    /**
     * One static part shared by every JoinPoint this class builds: it describes the execution of a
     * method handle(Object) with modifier 2, private in java.lang.reflect.Modifier, so every
     * advised body reports that same signature whatever method it came from.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Runs once at class load, before any instance exists, so jp() always finds ajc$tjp_0 set.
        Factory factory = new Factory("ImageStoreBackupStorage.java", ImageStoreBackupStorage.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                "org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage", "java.lang.Object", "arg", "", "void"), 0);
    }

    public ImageStoreBackupStorage(ImageStoreBackupStorageVO self) {
        super(self);
    }

    /**
     * Packs the given arguments into a new JoinPoint with this as both this and target; each call
     * builds a fresh object, so handlers that call jp(msg) twice hand safe() a point equal in
     * content to the one stored in the closure, not the same object.
     */
    private JoinPoint jp(Object... args) {
        return Factory.makeJP(ajc$tjp_0, this, this, args);
    }

    /** Runs a body inside AsyncSafeAspect: an exception it throws answers the message with the error. */
    private void safe(AroundClosure closure, JoinPoint point) {
        // aspectOf() gives the aspect instance; its around method receives the closure to run and
        // the point for the call.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(closure, point);
    }

    /**
     * Narrows the base class's self to this storage's VO, which carries the hostname, url, login
     * fields and SSH port.
     */
    ImageStoreBackupStorageVO getSelf() {
        return (ImageStoreBackupStorageVO) self;
    }

    String buildUrl(String path) {
        return String.format("http://%s:%d%s", getSelf().getHostname(), ImageStoreBackupStorageGlobalProperty.AGENT_PORT, path);
    }

    static String buildInstallPath(String name, String id) {
        return String.format("imagestore://%s/%s", name, id);
    }

    /**
     * Decided per storage uuid by ImageStoreBackupStorageSelector; when true, the size, sync-size,
     * delete, reclaim and plain export handlers block in a sync task instead of posting
     * asynchronously.
     */
    private boolean isRemote() {
        return ImageStoreBackupStorageSelector.isRemote(self.getUuid());
    }

    /**
     * Only delegates to the base class; DownloadImgCallback calls it with the agent's totalSize
     * and freeSize after each successful download.
     */
    @Override
    public void updateCapacity(long totalCapacity, long availableCapacity) {
        super.updateCapacity(totalCapacity, availableCapacity);
    }

    /** Fails the caller when the storage is not connected. */
    void checkImageStoreStatus() {
        // Reloads first, so a status written meanwhile by ping or changeStatus is what gets
        // checked; any status other than Connected, Connecting included, makes it throw.
        self = dbf.reload(self);
        if (self.getStatus() != BackupStorageStatus.Connected) {
            throw new OperationFailureException(Platform.operr("the image store backup storage[uuid:%s] is not connected, its status is %s",
                    self.getUuid(), self.getStatus()));
        }
    }

    /**
     * gcRunning is static, so the flag is visible to every storage object in this process, keyed
     * by this storage's uuid; adding twice or removing an absent uuid leaves the set as it was.
     */
    void setImageStoreGCTaskStatus(boolean running) {
        if (running) {
            gcRunning.add(self.getUuid());
        } else {
            gcRunning.remove(self.getUuid());
        }
    }

    /**
     * Takes only a uuid, so no storage object is needed to ask; it reads the same set
     * setImageStoreGCTaskStatus writes.
     */
    static boolean isGCRunning(String bsUuid) {
        return gcRunning.contains(bsUuid);
    }

    /** An agent that reports its initialized file missing has lost its store: say so. */
    void fireInitializedFileFailureEvent(Boolean initializedFileExists, String error) {
        // Only an explicit FALSE fires: null and TRUE both return, so an agent answer that leaves
        // the flag out raises nothing.
        if (!Boolean.FALSE.equals(initializedFileExists)) {
            return;
        }
        logger.warn(String.format("the initialized file of image store backup storage[uuid:%s] is missing: %s", self.getUuid(), error));
        // The event carries only the storage uuid under the key backupStorageUuid; the agent's
        // error text reaches the log only.
        evtf.fire(INITIALIZED_FILE_MISSING_EVENT_PATH, Collections.singletonMap("backupStorageUuid", self.getUuid()));
    }

    @Override
    public List<ImageInventory> scanImages() {
        // Builds the list from the database, not from the agent: every image with a ref row on
        // this storage, then looked up by uuid.
        List<String> imageUuids = Q.New(ImageBackupStorageRefVO.class)
                .select(ImageBackupStorageRefVO_.imageUuid)
                .eq(ImageBackupStorageRefVO_.backupStorageUuid, self.getUuid())
                .listValues();
        // No refs give an empty list without running the IN query on an empty uuid list.
        if (imageUuids.isEmpty()) {
            return new ArrayList<>();
        }
        // An image row missing for a ref's uuid yields no inventory, so the result can be shorter
        // than the ref list.
        List<ImageVO> vos = Q.New(ImageVO.class).in(ResourceVO_.uuid, imageUuids).list();
        return vos.stream().map(ImageInventory::valueOf).collect(Collectors.toList());
    }

    // ---- messages --------------------------------------------------------------------------------

    @Override
    public void handleMessage(Message msg) {
        // API messages never fall through to the base class: handleApiMessage gives unknown ones
        // to dealWithUnknownMessage. Any other message reaches BackupStorageBase only when
        // handleLocalMessage returns false, so a type matched there takes precedence over base
        // handling.
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else if (!handleLocalMessage(msg)) {
            super.handleMessage(msg);
        }
    }

    /**
     * Four API types are handled by the storage itself; the export and delete ones are relayed as
     * internal messages over the bus.
     */
    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APIReconnectImageStoreBackupStorageMsg) {
            handle((APIReconnectImageStoreBackupStorageMsg) msg);
        } else if (msg instanceof APIExportImageFromBackupStorageMsg) {
            handle((APIExportImageFromBackupStorageMsg) msg);
        } else if (msg instanceof APIDeleteExportedImageFromBackupStorageMsg) {
            handle((APIDeleteExportedImageFromBackupStorageMsg) msg);
        } else if (msg instanceof APIUpdateImageStoreBackupStorageMsg) {
            handle((APIUpdateImageStoreBackupStorageMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * The first matching instanceof wins; it returns true as soon as the handler has been started,
     * although most handlers answer the message later from a callback.
     */
    private boolean handleLocalMessage(Message msg) {
        if (msg instanceof PullImageToLocalMsg) {
            handle((PullImageToLocalMsg) msg);
        } else if (msg instanceof ListImagesFromImageStoreMsg) {
            handle((ListImagesFromImageStoreMsg) msg);
        } else if (msg instanceof GetImageDownloadProgressMsg) {
            handle((GetImageDownloadProgressMsg) msg);
        } else if (msg instanceof ReclaimSpaceFromImageStoreMsg) {
            handle((ReclaimSpaceFromImageStoreMsg) msg);
        } else if (msg instanceof SetImageStoreQuotaMsg) {
            handle((SetImageStoreQuotaMsg) msg);
        } else if (msg instanceof DeleteExportedImageFromImageStoreBackupStorageMsg) {
            handle((DeleteExportedImageFromImageStoreBackupStorageMsg) msg);
        } else if (msg instanceof DeleteImagePackageOnImageStoreMsg) {
            handle((DeleteImagePackageOnImageStoreMsg) msg);
        } else if (msg instanceof PackExportedImagesOnImageStoreMsg) {
            handle((PackExportedImagesOnImageStoreMsg) msg);
        } else if (msg instanceof ExportImageFromBackupStorageMsg) {
            handle((ExportImageFromBackupStorageMsg) msg);
        } else if (msg instanceof ExportImageNbdChainMsg) {
            handle((ExportImageNbdChainMsg) msg);
        } else if (msg instanceof CleanupImageNbdChainMsg) {
            handle((CleanupImageNbdChainMsg) msg);
        } else if (msg instanceof GetImageStoreBackupStorageDownloadCredentialMsg) {
            handle((GetImageStoreBackupStorageDownloadCredentialMsg) msg);
        } else if (msg instanceof AllocateUploadWorkspaceMsg) {
            handle((AllocateUploadWorkspaceMsg) msg);
        } else if (msg instanceof ExportNbdImagesMsg) {
            handle((ExportNbdImagesMsg) msg);
        } else if (msg instanceof CancelExportNbdImagesMsg) {
            handle((CancelExportNbdImagesMsg) msg);
        } else if (msg instanceof GetImageChainInfoMsg) {
            handle((GetImageChainInfoMsg) msg);
        } else if (msg instanceof ImportImageMsg) {
            handle((ImportImageMsg) msg);
        } else if (msg instanceof CancelJobBackupStorageMsg) {
            handle((CancelJobBackupStorageMsg) msg);
        } else if (msg instanceof ArchiveBackupStorageMsg) {
            handle((ArchiveBackupStorageMsg) msg);
        } else if (msg instanceof UnpackBackupStorageMsg) {
            handle((UnpackBackupStorageMsg) msg);
        } else if (msg instanceof SyncBackupStorageDataMsg) {
            handle((SyncBackupStorageDataMsg) msg);
        } else if (msg instanceof UnzipFileOnBackupStorageHostMsg) {
            handle((UnzipFileOnBackupStorageHostMsg) msg);
        } else if (msg instanceof DeleteFilesOnBackupStorageHostMsg) {
            handle((DeleteFilesOnBackupStorageHostMsg) msg);
        } else if (msg instanceof GetFileDownloadProgressFromBackupStorageHostMsg) {
            handle((GetFileDownloadProgressFromBackupStorageHostMsg) msg);
        } else if (msg instanceof SoftwareUpgradePackageDeployMsg) {
            handle((SoftwareUpgradePackageDeployMsg) msg);
        } else if (msg instanceof CancelDownloadFileOnBackupStorageHostMsg) {
            handle((CancelDownloadFileOnBackupStorageHostMsg) msg);
        } else if (msg instanceof UploadFileToBackupStorageHostMsg) {
            handle((UploadFileToBackupStorageHostMsg) msg);
        } else if (msg instanceof UploadImageToRemoteTargetMsg) {
            handle((UploadImageToRemoteTargetMsg) msg);
        } else if (msg instanceof DownloadImageFromRemoteTargetMsg) {
            handle((DownloadImageFromRemoteTargetMsg) msg);
        } else {
            // false sends the message on to BackupStorageBase.handleMessage.
            return false;
        }
        return true;
    }

    // ---- connecting --------------------------------------------------------------------------------

    @Override
    protected void connectHook(boolean newAdded, Completion completion) {
        // Called by the base class to connect; $1 is given the base completion and newAdded before
        // connect runs the flows.
        connect(newAdded, new ImageStoreBackupStorage$1(this, completion, new AsyncBackup[0], newAdded, completion));
    }

    /** Deploys the agent when needed, then connects it. */
    void connect(boolean newAdded, Completion completion) {
        safe(new ImageStoreBackupStorage$AjcClosure9(new Object[]{this, newAdded, completion, jp(newAdded, completion)}), jp(newAdded, completion));
    }

    static final void connect_aroundBody8(ImageStoreBackupStorage self, boolean newAdded, Completion completion, JoinPoint point) {
        // Two flows run in order, $7 and then $2; access$2, which takes a completion of type $2$1,
        // leads to continueConnect, which marks the storage Connecting. On finish $4, or on error
        // $3, receives the caller's completion. The chain name holds the storage uuid, e.g.
        // connect-image-store-backup-storage-b1.
        FlowChainBuilder.newSimpleFlowChain()
                .setName(String.format("connect-image-store-backup-storage-%s", self.self.getUuid()))
                .then(new ImageStoreBackupStorage$7(self, newAdded, completion))
                .then(new ImageStoreBackupStorage$2(self, newAdded))
                .done(new ImageStoreBackupStorage$4(self, completion, new AsyncBackup[0], completion))
                .error(new ImageStoreBackupStorage$3(self, completion, new AsyncBackup[0], completion))
                .start();
    }

    /**
     * Reconnect entry: the same chain as connect(false, completion), reached through
     * connect_aroundBody6.
     */
    void connect(Completion completion) {
        safe(new ImageStoreBackupStorage$AjcClosure7(new Object[]{this, completion, jp(completion)}), jp(completion));
    }

    static final void connect_aroundBody6(ImageStoreBackupStorage self, Completion completion, JoinPoint point) {
        self.connect(false, completion);
    }

    /**
     * Entry taking a completion of type $2$1; its body calls continueConnect, which adds its own
     * safe() layer, so that call runs wrapped twice.
     */
    static void access$2(ImageStoreBackupStorage self, boolean newAdded, ImageStoreBackupStorage$2$1 completion) {
        self.safe(new ImageStoreBackupStorage$AjcClosure125(new Object[]{self, newAdded, completion, self.jp(newAdded, completion)}), self.jp(newAdded, completion));
    }

    static final void access$2_aroundBody124(ImageStoreBackupStorage self, boolean newAdded, Completion completion, JoinPoint point) {
        self.continueConnect(newAdded, completion);
    }

    /**
     * Entry whose body calls connect(newAdded, completion) again with newAdded kept, inside
     * safe().
     */
    static void access$14(ImageStoreBackupStorage self, boolean newAdded, Completion completion) {
        self.safe(new ImageStoreBackupStorage$AjcClosure127(new Object[]{self, newAdded, completion, self.jp(newAdded, completion)}), self.jp(newAdded, completion));
    }

    static final void access$14_aroundBody126(ImageStoreBackupStorage self, boolean newAdded, Completion completion, JoinPoint point) {
        self.connect(newAdded, completion);
    }

    /** Has the agent take this storage: the connect command runs once the storage is ready for it. */
    void continueConnect(boolean newAdded, Completion completion) {
        safe(new ImageStoreBackupStorage$AjcClosure3(new Object[]{this, newAdded, completion, jp(newAdded, completion)}), jp(newAdded, completion));
    }

    static final void continueConnect_aroundBody2(ImageStoreBackupStorage self, boolean newAdded, Completion completion, JoinPoint point) {
        // init only sets the status; $5 is given newAdded and the caller's completion to continue
        // once init succeeds.
        self.init(newAdded, new ImageStoreBackupStorage$5(self, completion, new AsyncBackup[0], newAdded, completion));
    }

    void init(boolean newAdded, Completion completion) {
        safe(new ImageStoreBackupStorage$AjcClosure5(new Object[]{this, newAdded, completion, jp(newAdded, completion)}), jp(newAdded, completion));
    }

    /** A storage being connected is Connecting until the agent answers. */
    static final void init_aroundBody4(ImageStoreBackupStorage self, boolean newAdded, Completion completion, JoinPoint point) {
        // Writes only when the status differs, so a storage already Connecting costs no update;
        // updateAndRefresh returns the stored row, which replaces self.
        if (self.self.getStatus() != BackupStorageStatus.Connecting) {
            self.self.setStatus(BackupStorageStatus.Connecting);
            self.self = self.dbf.updateAndRefresh(self.self);
        }
        // Always succeeds: nothing here talks to the agent.
        completion.success();
    }

    /** An agent that lost the storage's uuid (it was restarted) takes the storage again. */
    void initFromAgent(Completion completion) {
        // Starts at continueConnect with newAdded false, so the $7 and $2 flows of connect() are
        // not run again.
        continueConnect(false, completion);
    }

    /**
     * Runs the status change through access$25 so it executes inside safe().
     */
    void changeStatus(BackupStorageStatus status, NoErrorCompletion completion) {
        access$25(this, status, completion);
    }

    static void access$25(ImageStoreBackupStorage self, BackupStorageStatus status, NoErrorCompletion completion) {
        self.safe(new ImageStoreBackupStorage$AjcClosure135(new Object[]{self, status, completion, self.jp(status, completion)}), self.jp(status, completion));
    }

    static final void access$25_aroundBody134(ImageStoreBackupStorage self, BackupStorageStatus status, NoErrorCompletion completion, JoinPoint point) {
        // Reloads before comparing, so the test is against the stored status rather than a stale
        // copy; when they match there is no write and no log.
        self.self = self.dbf.reload(self.self);
        if (self.self.getStatus() != status) {
            BackupStorageStatus old = self.self.getStatus();
            self.self.setStatus(status);
            self.self = self.dbf.updateAndRefresh(self.self);
            // The log records both sides, e.g. from Connecting to Connected.
            logger.debug(String.format("image store backup storage[uuid:%s] changed status from %s to %s", self.self.getUuid(), old, status));
        }
        // done() is called on both branches, so a PublishUpdateEvent handed here always publishes.
        completion.done();
    }

    // ---- ping ------------------------------------------------------------------------------------

    @Override
    protected void pingHook(Completion completion) {
        safe(new ImageStoreBackupStorage$AjcClosure59(new Object[]{this, completion, jp(completion)}), jp(completion));
    }

    /** Pings up to MAX_PING_COUNT times; one answered ping is enough. */
    static final void pingHook_aroundBody58(ImageStoreBackupStorage self, Completion completion, JoinPoint point) {
        // errs starts empty and is shared by reference, together with stepCount, with each step's
        // completion $39 and with the final completion $40.
        List<ErrorCode> errs = new ArrayList<>();
        // For MAX_PING_COUNT 3, stepCount is [1, 2, 3]; rangeClosed includes both ends.
        List<Integer> stepCount = IntStream.rangeClosed(1, MAX_PING_COUNT).boxed().collect(Collectors.toList());
        // While hands each step number to the lambda with a WhileCompletion; each step runs its
        // ping inside safe(), reusing the pingHook JoinPoint rather than building a new one.
        new While<>(stepCount).each((currentStep, compl) ->
                self.safe(new ImageStoreBackupStorage$AjcClosure143(new Object[]{self, MAX_PING_COUNT, errs, stepCount, currentStep, compl, point}), point)
        ).run(new ImageStoreBackupStorage$40(self, completion, new AsyncBackup[0], errs, stepCount, completion));
    }

    /**
     * One step sends one ping; $39 receives the step's WhileCompletion, the step number, the limit
     * and the shared errs and stepCount.
     */
    static final void lambda$3_aroundBody142(ImageStoreBackupStorage self, Integer maxPingCnt, List errs, List stepCount, Integer currentStep,
                                             WhileCompletion compl, JoinPoint point) {
        self.ping(new ImageStoreBackupStorage$39(self, compl, new AsyncBackup[0], compl, currentStep, maxPingCnt, errs, stepCount));
    }

    void ping(Completion completion) {
        safe(new ImageStoreBackupStorage$AjcClosure61(new Object[]{this, completion, jp(completion)}), jp(completion));
    }

    static final void ping_aroundBody60(ImageStoreBackupStorage self, Completion completion, JoinPoint point) {
        // A single attempt with no retry here: the command holds only the storage uuid, and $41
        // gets the caller's completion for the agent's answer.
        PingCmd cmd = new PingCmd();
        cmd.uuid = self.self.getUuid();
        self.restf.asyncJsonPost(self.buildUrl(PING_PATH), cmd, new ImageStoreBackupStorage$41(self, completion, new AsyncBackup[0], completion));
    }

    /**
     * Entry whose body calls ping(completion) inside safe().
     */
    static void access$26(ImageStoreBackupStorage self, Completion completion) {
        self.safe(new ImageStoreBackupStorage$AjcClosure137(new Object[]{self, completion, self.jp(completion)}), self.jp(completion));
    }

    static final void access$26_aroundBody136(ImageStoreBackupStorage self, Completion completion, JoinPoint point) {
        self.ping(completion);
    }

    // ---- APIReconnectImageStoreBackupStorageMsg --------------------------------------------------

    private void handle(APIReconnectImageStoreBackupStorageMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure77(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody76(ImageStoreBackupStorage self, APIReconnectImageStoreBackupStorageMsg msg, JoinPoint point) {
        // The event id is the API message's id; $49 gets both the message and the event along with
        // connect's outcome.
        APIReconnectImageStoreBackupStorageEvent evt = new APIReconnectImageStoreBackupStorageEvent(msg.getId());
        // A manual reconnect never takes the newly-added path: newAdded is false.
        self.connect(false, new ImageStoreBackupStorage$49(self, msg, new AsyncBackup[0], msg, evt));
    }

    /** The fields given are changed; a storage whose agent's host or login changed is connected again. */
    private void handle(APIUpdateImageStoreBackupStorageMsg msg) {
        APIUpdateImageStoreBackupStorageEvent evt = new APIUpdateImageStoreBackupStorageEvent(msg.getId());
        // Edits a freshly reloaded VO, so changes made since self was last read are kept in the
        // write.
        ImageStoreBackupStorageVO vo = dbf.reload(getSelf());
        boolean reconnect = false;
        if (msg.getName() != null) {
            vo.setName(msg.getName());
        }
        if (msg.getDescription() != null) {
            vo.setDescription(msg.getDescription());
        }
        // Hostname reconnects only when it actually differs; username, password and sshPort
        // reconnect whenever given, even with the old value. E.g. a name plus the same hostname:
        // no reconnect; a name plus sshPort 22 when it was already 22: reconnect.
        if (msg.getHostname() != null && !msg.getHostname().equals(vo.getHostname())) {
            vo.setHostname(msg.getHostname());
            reconnect = true;
        }
        if (msg.getUsername() != null) {
            vo.setUsername(msg.getUsername());
            reconnect = true;
        }
        if (msg.getPassword() != null) {
            vo.setPassword(msg.getPassword());
            reconnect = true;
        }
        if (msg.getSshPort() != null) {
            vo.setSshPort(msg.getSshPort());
            reconnect = true;
        }
        // All changes are written at once, and self becomes the stored row before either branch
        // reads it.
        self = dbf.updateAndRefresh(vo);
        // Only name or description changed: the event is published at once with the new inventory.
        if (!reconnect) {
            evt.setInventory(ImageStoreBackupStorageInventory.valueOf(getSelf()));
            bus.publish(evt);
            return;
        }
        // The event waits until connect ends and the status is set; msg is passed as the
        // completion's AsyncBackup.
        connect(false, new UpdateReconnectCompletion(this, msg, evt));
    }

    /** Publishes the event of an update once the storage is connected again. */
    static class UpdateReconnectCompletion extends Completion {
        private final ImageStoreBackupStorage storage;
        private final APIUpdateImageStoreBackupStorageEvent evt;

        /**
         * backup goes to the base Completion; storage and evt are kept to set the status and
         * publish.
         */
        UpdateReconnectCompletion(ImageStoreBackupStorage storage, AsyncBackup backup, APIUpdateImageStoreBackupStorageEvent evt) {
            super(backup);
            this.storage = storage;
            this.evt = evt;
        }

        @Override
        public void success() {
            // Success forces Connected and failure forces Disconnected, and both publish the event
            // without an error, so the caller learns of a failed reconnect only from the
            // inventory's status.
            storage.changeStatus(BackupStorageStatus.Connected, new PublishUpdateEvent(storage, evt));
        }

        @Override
        public void fail(ErrorCode errorCode) {
            storage.changeStatus(BackupStorageStatus.Disconnected, new PublishUpdateEvent(storage, evt));
        }
    }

    static class PublishUpdateEvent extends NoErrorCompletion {
        private final ImageStoreBackupStorage storage;
        private final APIUpdateImageStoreBackupStorageEvent evt;

        PublishUpdateEvent(ImageStoreBackupStorage storage, APIUpdateImageStoreBackupStorageEvent evt) {
            this.storage = storage;
            this.evt = evt;
        }

        @Override
        public void done() {
            // Reloads so the inventory shows the status changeStatus just wrote.
            storage.self = storage.dbf.reload(storage.self);
            evt.setInventory(ImageStoreBackupStorageInventory.valueOf(storage.getSelf()));
            storage.bus.publish(evt);
        }
    }

    // ---- images: download, size, delete, hash ----------------------------------------------------

    @Override
    protected void handle(DownloadImageMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure43(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody42(ImageStoreBackupStorage self, DownloadImageMsg msg, JoinPoint point) {
        // Downloads are queued through chainSubmit with $33 as the task; access$22 is the entry
        // that runs the download inside safe().
        self.thdf.chainSubmit(new ImageStoreBackupStorage$33(self, msg, new AsyncBackup[0], msg));
    }

    /**
     * The JoinPoint records only msg, not the completion; the body adds a second safe() layer
     * before doDownload_aroundBody44.
     */
    static void access$22(ImageStoreBackupStorage self, DownloadImageMsg msg, ReturnValueCompletion<DownloadResult> completion) {
        self.safe(new ImageStoreBackupStorage$AjcClosure133(new Object[]{self, msg, completion, self.jp(msg)}), self.jp(msg));
    }

    static final void access$22_aroundBody132(ImageStoreBackupStorage self, DownloadImageMsg msg, ReturnValueCompletion completion, JoinPoint point) {
        self.safe(new ImageStoreBackupStorage$AjcClosure45(new Object[]{self, msg, completion, point}), point);
    }

    /** The agent downloads the image from its url into the store. */
    static final void doDownload_aroundBody44(ImageStoreBackupStorage self, DownloadImageMsg msg, ReturnValueCompletion completion, JoinPoint point) {
        ImageInventory image = msg.getImageInventory();
        DownloadImgCmd cmd = new DownloadImgCmd();
        cmd.imageUuid = image.getUuid();
        cmd.url = image.getUrl();
        cmd.format = image.getFormat();
        // The storage's url is sent as storagePath; the agent's answer, not this command, decides
        // the install path.
        cmd.storagePath = self.getSelf().getUrl();
        // No reply is sent here: DownloadImgCallback turns the agent's answer into a
        // DownloadResult for completion.
        self.restf.asyncJsonPost(self.buildUrl(DOWNLOAD_IMAGE_PATH), cmd, new DownloadImgCallback(self, completion));
    }

    /** What a download left on the store. */
    public static class DownloadResult {
        public String installPath;
        public String md5sum;
        /**
         * virtualSize is the agent's size and diskSize its actualSize; see
         * DownloadImgCallback.success.
         */
        public long virtualSize;
        public long diskSize;
        public String format;
    }

    /** The agent's answer to a download, as a DownloadResult. */
    static class DownloadImgCallback extends JsonAsyncRESTCallback<DownloadImgResponse> {
        private final ImageStoreBackupStorage storage;
        private final ReturnValueCompletion<DownloadResult> completion;

        DownloadImgCallback(ImageStoreBackupStorage storage, ReturnValueCompletion<DownloadResult> completion) {
            super(completion);
            this.storage = storage;
            this.completion = completion;
        }

        @Override
        public void fail(ErrorCode err) {
            completion.fail(err);
        }

        @Override
        public void success(DownloadImgResponse rsp) {
            // An answer that arrives but reports failure becomes an operr error carrying the
            // agent's text; capacity is updated only on success.
            if (!rsp.isSuccess()) {
                completion.fail(Platform.operr("unable to download the image, because %s", rsp.getError()));
                return;
            }
            // Capacity comes from totalSize and freeSize in the same answer, before the result is
            // built.
            storage.updateCapacity(rsp.totalSize, rsp.freeSize);
            DownloadResult res = new DownloadResult();
            res.installPath = buildInstallPath(rsp.name, rsp.id);
            res.md5sum = rsp.md5sum;
            res.virtualSize = rsp.size;
            res.diskSize = rsp.actualSize;
            res.format = rsp.format;
            completion.success(res);
        }

        @Override
        public Class<DownloadImgResponse> getReturnClass() {
            return DownloadImgResponse.class;
        }
    }

    @Override
    protected void handle(CancelDownloadImageMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure49(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody48(ImageStoreBackupStorage self, CancelDownloadImageMsg msg, JoinPoint point) {
        // Cancels by image uuid only; $34 gets a blank CancelDownloadImageReply to send.
        CancelDownloadImgCmd cmd = new CancelDownloadImgCmd();
        cmd.imageUuid = msg.getImageInventory().getUuid();
        self.restf.asyncJsonPost(self.buildUrl(CANCEL_DOWNLOAD_IMAGE_PATH), cmd,
                new ImageStoreBackupStorage$34(self, msg, new AsyncBackup[0], new CancelDownloadImageReply(), msg));
    }

    private void handle(GetImageDownloadProgressMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure17(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody16(ImageStoreBackupStorage self, GetImageDownloadProgressMsg msg, JoinPoint point) {
        ProgressCmd cmd = new ProgressCmd();
        cmd.imageUuid = msg.getImageUuid();
        // Blocking: the handler's thread waits for the agent.
        ProgressRsp rsp = self.restf.syncJsonPost(self.buildUrl(DOWNLOAD_PROGRESS_PATH), cmd, ProgressRsp.class);
        GetImageDownloadProgressReply reply = new GetImageDownloadProgressReply();
        // On failure only the error is set; progress, downloadSize and totalSize are copied only
        // from a successful answer.
        if (!rsp.isSuccess()) {
            reply.setError(Platform.operr("operation error, because:%s", rsp.getError()));
        } else {
            reply.setProgress(rsp.progress);
            reply.setDownloadSize(rsp.downloadSize);
            reply.setTotalSize(rsp.totalSize);
        }
        self.bus.reply(msg, reply);
    }

    @Override
    protected void handle(DownloadVolumeMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure51(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    /** A volume is downloaded into the store like an image (its bits from its url). */
    static final void handle_aroundBody50(ImageStoreBackupStorage self, DownloadVolumeMsg msg, JoinPoint point) {
        // Reuses the image download command and endpoint, with the volume's uuid in imageUuid and
        // the message's url as the source.
        DownloadImgCmd cmd = new DownloadImgCmd();
        cmd.imageUuid = msg.getVolume().getUuid();
        cmd.url = msg.getUrl();
        cmd.format = msg.getVolume().getFormat();
        cmd.storagePath = self.getSelf().getUrl();
        // DownloadImgCallback still updates capacity; DownloadVolumeCompletion turns its result
        // into the reply.
        self.restf.asyncJsonPost(self.buildUrl(DOWNLOAD_IMAGE_PATH), cmd,
                new DownloadImgCallback(self, new DownloadVolumeCompletion(self, msg)));
    }

    /** Answers a DownloadVolumeMsg with the downloaded bits. */
    static class DownloadVolumeCompletion extends ReturnValueCompletion<DownloadResult> {
        private final ImageStoreBackupStorage storage;
        private final DownloadVolumeMsg msg;

        DownloadVolumeCompletion(ImageStoreBackupStorage storage, DownloadVolumeMsg msg) {
            super(msg);
            this.storage = storage;
            this.msg = msg;
        }

        @Override
        public void success(DownloadResult res) {
            DownloadVolumeReply reply = new DownloadVolumeReply();
            reply.setInstallPath(res.installPath);
            // size takes the virtual size and actualSize the disk size; the result's format is
            // left out of the reply.
            reply.setSize(res.virtualSize);
            reply.setActualSize(res.diskSize);
            reply.setMd5sum(res.md5sum);
            storage.bus.reply(msg, reply);
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // Any failure, transport or agent-reported, arrives here as one ErrorCode and goes
            // into the reply.
            DownloadVolumeReply reply = new DownloadVolumeReply();
            reply.setError(errorCode);
            storage.bus.reply(msg, reply);
        }
    }

    private void handle(DownloadImageFromRemoteTargetMsg msg) {
        // Same command as an image download but posted to DOWNLOAD_REMOTE_TARGET_PATH with the
        // remote target url; DownloadImgCallback updates capacity and hands the result to
        // DownloadImageFromRemoteTargetCompletion, which holds a blank reply for msg.
        DownloadImgCmd cmd = new DownloadImgCmd();
        cmd.imageUuid = msg.getImageUuid();
        cmd.url = msg.getRemoteTargetUrl();
        cmd.format = msg.getFormat();
        cmd.storagePath = getSelf().getUrl();
        restf.asyncJsonPost(buildUrl(DOWNLOAD_REMOTE_TARGET_PATH), cmd, new DownloadImgCallback(this,
                new DownloadImageFromRemoteTargetCompletion(this, msg, new AsyncBackup[0], new DownloadImageFromRemoteTargetReply(), msg)));
    }

    private void handle(UploadImageToRemoteTargetMsg msg) {
        // Only the install path and the remote target url are sent; the callback and the
        // completion it wraps each get msg, and the completion holds the reply.
        UploadImageToRemoteTargetCmd cmd = new UploadImageToRemoteTargetCmd();
        cmd.installPath = msg.getInstallPath();
        cmd.remoteTargetUrl = msg.getRemoteTargetUrl();
        restf.asyncJsonPost(buildUrl(UPLOAD_REMOTE_TARGET_PATH), cmd, new UploadImageToRemoteTargetCallback(this, msg, new AsyncBackup[0],
                new UploadImageToRemoteTargetCompletion(this, msg, new AsyncBackup[0], msg, new UploadImageToRemoteTargetReply())));
    }

    @Override
    protected void handle(GetImageSizeOnBackupStorageMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure53(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody52(ImageStoreBackupStorage self, GetImageSizeOnBackupStorageMsg msg, JoinPoint point) {
        GetImageInfoCmd cmd = new GetImageInfoCmd();
        cmd.imageUuid = msg.getImageUuid();
        // The install path is the image url the message carries, not a ref lookup.
        cmd.installPath = msg.getImageUrl();
        GetImageSizeOnBackupStorageReply reply = new GetImageSizeOnBackupStorageReply();
        // Remote storages block in sync task $35 with the same cmd and reply; otherwise $36
        // answers when the agent replies. The return makes the two paths exclusive.
        if (self.isRemote()) {
            self.thdf.syncSubmit(new ImageStoreBackupStorage$35(self, cmd, reply, msg));
            return;
        }
        self.restf.asyncJsonPost(self.buildUrl(IMAGE_INFO_PATH), cmd, new ImageStoreBackupStorage$36(self, msg, new AsyncBackup[0], reply, msg));
    }

    @Override
    protected void handle(SyncImageSizeOnBackupStorageMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure63(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody62(ImageStoreBackupStorage self, SyncImageSizeOnBackupStorageMsg msg, JoinPoint point) {
        GetImageInfoCmd cmd = new GetImageInfoCmd();
        cmd.imageUuid = msg.getImage().getUuid();
        // Unlike GetImageSizeOnBackupStorageMsg, the install path comes from this storage's ref
        // row, see installPathOf.
        cmd.installPath = installPathOf(msg.getImage().getUuid(), self.self.getUuid());
        SyncImageSizeOnBackupStorageReply reply = new SyncImageSizeOnBackupStorageReply();
        // Same remote split: sync task $43 or asynchronous $44.
        if (self.isRemote()) {
            self.thdf.syncSubmit(new ImageStoreBackupStorage$43(self, cmd, reply, msg));
            return;
        }
        self.restf.asyncJsonPost(self.buildUrl(IMAGE_INFO_PATH), cmd, new ImageStoreBackupStorage$44(self, msg, new AsyncBackup[0], reply, msg));
    }

    private static String installPathOf(String imageUuid, String bsUuid) {
        return Q.New(ImageBackupStorageRefVO.class)
                .select(ImageBackupStorageRefVO_.installPath)
                .eq(ImageBackupStorageRefVO_.imageUuid, imageUuid)
                .eq(ImageBackupStorageRefVO_.backupStorageUuid, bsUuid)
                .findValue();
    }

    @Override
    protected void handle(GetImageEncryptedOnBackupStorageMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure67(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody66(ImageStoreBackupStorage self, GetImageEncryptedOnBackupStorageMsg msg, JoinPoint point) {
        GetImageInfoCmd cmd = new GetImageInfoCmd();
        cmd.imageUuid = msg.getImageUuid();
        cmd.installPath = installPathOf(msg.getImageUuid(), self.self.getUuid());
        // Always a sync task, $46, whether or not the storage is remote.
        self.thdf.syncSubmit(new ImageStoreBackupStorage$46(self, cmd, new GetImageEncryptedOnBackupStorageReply(), msg));
    }

    @Override
    protected void handle(GetLocalFileSizeOnBackupStorageMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure65(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody64(ImageStoreBackupStorage self, GetLocalFileSizeOnBackupStorageMsg msg, JoinPoint point) {
        GetLocalFileSizeCmd cmd = new GetLocalFileSizeCmd();
        // Only the path is sent; $45 answers with the reply.
        cmd.path = msg.getPath();
        self.restf.asyncJsonPost(self.buildUrl(LOCAL_FILE_SIZE_PATH), cmd,
                new ImageStoreBackupStorage$45(self, msg, new AsyncBackup[0], new GetLocalFileSizeOnBackupStorageReply(), msg));
    }

    @Override
    protected void handle(DeleteBitsOnBackupStorageMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure57(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody56(ImageStoreBackupStorage self, DeleteBitsOnBackupStorageMsg msg, JoinPoint point) {
        DeleteCmd cmd = new DeleteCmd();
        cmd.installPath = msg.getInstallPath();
        DeleteBitsOnBackupStorageReply reply = new DeleteBitsOnBackupStorageReply();
        // Remote storages wait in sync task $38; local ones post asynchronously and $37 answers.
        if (self.isRemote()) {
            self.thdf.syncSubmit(new ImageStoreBackupStorage$38(self, cmd, msg, reply));
            return;
        }
        self.restf.asyncJsonPost(self.buildUrl(DELETE_PATH), cmd, new ImageStoreBackupStorage$37(self, msg, new AsyncBackup[0], reply, msg));
    }

    @Override
    protected void handle(BackupStorageAskInstallPathMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure55(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody54(ImageStoreBackupStorage self, BackupStorageAskInstallPathMsg msg, JoinPoint point) {
        BackupStorageAskInstallPathReply reply = new BackupStorageAskInstallPathReply();
        reply.setInstallPath(buildInstallPath(msg.getImageMediaType(), msg.getImageUuid()));
        self.bus.reply(msg, reply);
    }

    @Override
    protected void handle(CalculateImageHashOnBackupStorageMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure71(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody70(ImageStoreBackupStorage self, CalculateImageHashOnBackupStorageMsg msg, JoinPoint point) {
        // Queued through chainSubmit; $47 is the task and holds the blank reply.
        self.thdf.chainSubmit(new ImageStoreBackupStorage$47(self, msg, new AsyncBackup[0], msg, new CalculateImageHashOnBackupStorageReply()));
    }

    /**
     * Entry for the hash work; access$27 adds one safe() layer and its body another before
     * calculateImageHash_aroundBody72.
     */
    void calculateImageHashInImageStore(CalculateImageHashOnBackupStorageMsg msg, ReturnValueCompletion<String> completion) {
        access$27(this, msg, completion);
    }

    static void access$27(ImageStoreBackupStorage self, CalculateImageHashOnBackupStorageMsg msg, ReturnValueCompletion<String> completion) {
        self.safe(new ImageStoreBackupStorage$AjcClosure139(new Object[]{self, msg, completion, self.jp(msg)}), self.jp(msg));
    }

    static final void access$27_aroundBody138(ImageStoreBackupStorage self, CalculateImageHashOnBackupStorageMsg msg, ReturnValueCompletion completion, JoinPoint point) {
        self.safe(new ImageStoreBackupStorage$AjcClosure73(new Object[]{self, msg, completion, point}), point);
    }

    static final void calculateImageHash_aroundBody72(ImageStoreBackupStorage self, CalculateImageHashOnBackupStorageMsg msg, ReturnValueCompletion completion, JoinPoint point) {
        GetImageHashCmd cmd = new GetImageHashCmd();
        // imageUuid falls back to the inventory's uuid when the message has none; with neither
        // set, getImageInventory() is null and the call throws.
        cmd.imageUuid = msg.getImageUuid() != null ? msg.getImageUuid() : msg.getImageInventory().getUuid();
        // The install path is then read from this storage's ref for that uuid.
        cmd.installPath = installPathOf(cmd.imageUuid, self.self.getUuid());
        cmd.algorithm = msg.getAlgorithm();
        // The algorithm goes to the agent as given; $48 gets completion for the agent's answer.
        self.restf.asyncJsonPost(self.buildUrl(IMAGE_HASH_PATH), cmd, new ImageStoreBackupStorage$48(self, completion, new AsyncBackup[0], completion));
    }

    @Override
    protected void handle(RestoreImagesBackupStorageMetadataToDatabaseMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure69(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody68(ImageStoreBackupStorage self, RestoreImagesBackupStorageMetadataToDatabaseMsg msg, JoinPoint point) {
        // A second safe() layer around the restore body.
        self.safe(new ImageStoreBackupStorage$AjcClosure75(new Object[]{self, msg, point}), point);
    }

    /**
     * Each line of the metadata is one image written by the metadata maker (the image and its
     * system tags); an image that the database lacks, or lacks on this storage, is added Ready.
     */
    static final void doRestoreImagesBackupStorageMetadataToDatabase_aroundBody74(ImageStoreBackupStorage self,
            RestoreImagesBackupStorageMetadataToDatabaseMsg msg, JoinPoint point) {
        RestoreImagesBackupStorageMetadataToDatabaseReply reply = new RestoreImagesBackupStorageMetadataToDatabaseReply();
        String metadata = msg.getImagesMetadata();
        // Null metadata skips the loop and still answers success.
        if (metadata != null) {
            // Lines split on \n only; blank or whitespace-only lines are skipped.
            for (String line : metadata.split("\n")) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                ImageMetaData meta = JSONObjectUtil.toObject(line, ImageMetaData.class);
                // Lines that parse to null or lack an image are skipped silently; the reply
                // carries no count of restored or skipped lines.
                if (meta == null || meta.image == null) {
                    continue;
                }
                // The message's backupStorageUuid, not this storage's own uuid, is used for the
                // refs.
                self.restoreImage(meta, msg.getBackupStorageUuid());
            }
        }
        self.bus.reply(msg, reply);
    }

    /** One line of an image store's metadata file. */
    static class ImageMetaData {
        /**
         * Field names are the JSON keys each metadata line is parsed by.
         */
        ImageInventory image;
        List<String> systemTags;
    }

    private void restoreImage(ImageMetaData meta, String bsUuid) {
        ImageInventory inv = meta.image;
        ImageVO vo = dbf.findByUuid(inv.getUuid(), ImageVO.class);
        // An image row that already exists is left as is even if the metadata differs; only a
        // missing one is created, always with status Ready.
        if (vo == null) {
            vo = new ImageVO();
            vo.setUuid(inv.getUuid());
            vo.setName(inv.getName());
            vo.setDescription(inv.getDescription());
            vo.setUrl(inv.getUrl());
            vo.setMediaType(inv.getMediaType());
            vo.setFormat(inv.getFormat());
            vo.setPlatform(inv.getPlatform());
            vo.setGuestOsType(inv.getGuestOsType());
            vo.setArchitecture(inv.getArchitecture());
            vo.setType(inv.getType());
            vo.setState(inv.getState());
            vo.setStatus(ImageStatus.Ready);
            vo.setSize(inv.getSize());
            vo.setActualSize(inv.getActualSize());
            vo.setMd5Sum(inv.getMd5Sum());
            vo.setSystem(inv.isSystem());
            vo.setCreateDate(inv.getCreateDate());
            vo.setLastOpDate(inv.getLastOpDate());
            dbf.persist(vo);
        }
        // The ref is checked on its own, so an existing image still gains a ref on this storage
        // when it lacks one; a second run with the same metadata adds nothing.
        boolean onThisStorage = Q.New(ImageBackupStorageRefVO.class)
                .eq(ImageBackupStorageRefVO_.imageUuid, inv.getUuid())
                .eq(ImageBackupStorageRefVO_.backupStorageUuid, bsUuid)
                .isExists();
        if (!onThisStorage) {
            ImageBackupStorageRefVO ref = new ImageBackupStorageRefVO();
            ref.setImageUuid(inv.getUuid());
            ref.setBackupStorageUuid(bsUuid);
            ref.setInstallPath(buildInstallPath(inv.getMediaType(), inv.getUuid()));
            ref.setStatus(ImageStatus.Ready);
            dbf.persist(ref);
        }
    }

    // ---- space: garbage collector and quota ------------------------------------------------------

    private void handle(ReclaimSpaceFromImageStoreMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure21(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody20(ImageStoreBackupStorage self, ReclaimSpaceFromImageStoreMsg msg, JoinPoint point) {
        ReclaimSpaceFromImageStoreReply reply = new ReclaimSpaceFromImageStoreReply();
        RunGarbageCollectorCmd cmd = new RunGarbageCollectorCmd();
        // The garbage collector is given the storage's url as its path.
        cmd.storagePath = self.getSelf().getUrl();
        // Remote storages block in sync task $18; local ones queue $19 through chainSubmit with
        // cmd, msg and reply.
        if (self.isRemote()) {
            self.thdf.syncSubmit(new ImageStoreBackupStorage$18(self, cmd, reply, msg));
            return;
        }
        self.thdf.chainSubmit(new ImageStoreBackupStorage$19(self, msg, new AsyncBackup[0], cmd, msg, reply));
    }

    /**
     * Entry for the local garbage collector: access$19 and its body each add a safe() layer; $17
     * gives completion a Long from the agent's answer.
     */
    void RunGarbageCollector(RunGarbageCollectorCmd cmd, ReturnValueCompletion<Long> completion) {
        access$19(this, cmd, completion);
    }

    static void access$19(ImageStoreBackupStorage self, RunGarbageCollectorCmd cmd, ReturnValueCompletion<Long> completion) {
        self.safe(new ImageStoreBackupStorage$AjcClosure129(new Object[]{self, cmd, completion, self.jp(cmd)}), self.jp(cmd));
    }

    static final void access$19_aroundBody128(ImageStoreBackupStorage self, RunGarbageCollectorCmd cmd, ReturnValueCompletion completion, JoinPoint point) {
        self.safe(new ImageStoreBackupStorage$AjcClosure19(new Object[]{self, cmd, completion, point}), point);
    }

    static final void doReclaimSpaceLocally_aroundBody18(ImageStoreBackupStorage self, RunGarbageCollectorCmd cmd, ReturnValueCompletion completion, JoinPoint point) {
        self.restf.asyncJsonPost(self.buildUrl(GC_PATH), cmd, new ImageStoreBackupStorage$17(self, completion, new AsyncBackup[0], completion));
    }

    private void handle(SetImageStoreQuotaMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure23(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody22(ImageStoreBackupStorage self, SetImageStoreQuotaMsg msg, JoinPoint point) {
        // Queued through chainSubmit; $20 holds the message and a blank reply.
        self.thdf.chainSubmit(new ImageStoreBackupStorage$20(self, msg, new AsyncBackup[0], msg, new SetImageStoreQuotaReply()));
    }

    static void access$20(ImageStoreBackupStorage self, String quota, Completion completion) {
        // The quota string becomes bytes before safe() is entered, so a malformed quota throws
        // NumberFormatException here, outside safe(). The JoinPoint records the string, the
        // closure the parsed long.
        long bytes = parseSize(quota);
        self.safe(new ImageStoreBackupStorage$AjcClosure131(new Object[]{self, bytes, completion, self.jp(quota)}), self.jp(quota));
    }

    /** "500G" (units K, M, G, T, P; bytes without one) as bytes. */
    static long parseSize(String size) {
        // size must not be null; case is folded, so 500g and 500G agree.
        String s = size.trim().toUpperCase();
        long unit = 1;
        // A trailing B goes first, so 10KB, 10kb and 10K all become 10K.
        if (s.endsWith("B")) {
            s = s.substring(0, s.length() - 1).trim();
        }
        // When nothing is left (input B or blank), the '0' placeholder only skips the unit lookup,
        // and parseLong then throws NumberFormatException.
        char last = s.isEmpty() ? '0' : s.charAt(s.length() - 1);
        String units = "KMGTP";
        int idx = units.indexOf(last);
        if (idx >= 0) {
            // The unit is 1024 to the power idx + 1: K 1024, M 1048576, G 1073741824, T 2^40, P
            // 2^50; e.g. 500G gives 500 × 1073741824 = 536870912000 bytes, and 2048 with no unit
            // stays 2048.
            unit = 1L << (10 * (idx + 1));
            s = s.substring(0, s.length() - 1);
        }
        // Only whole numbers parse: 1.5G throws NumberFormatException.
        return Long.parseLong(s.trim()) * unit;
    }

    static final void access$20_aroundBody130(ImageStoreBackupStorage self, long quota, Completion completion, JoinPoint point) {
        // quota is already in bytes here.
        self.setStorageQuota(quota, completion);
    }

    void setStorageQuota(long quota, Completion completion) {
        safe(new ImageStoreBackupStorage$AjcClosure25(new Object[]{this, quota, completion, jp(quota, completion)}), jp(quota, completion));
    }

    static final void setStorageQuota_aroundBody24(ImageStoreBackupStorage self, long quota, Completion completion, JoinPoint point) {
        SetQuotaCmd cmd = new SetQuotaCmd();
        // The command carries the quota in bytes; $21 reports the agent's answer to completion.
        cmd.quota = quota;
        self.restf.asyncJsonPost(self.buildUrl(QUOTA_PATH), cmd, new ImageStoreBackupStorage$21(self, completion, new AsyncBackup[0], completion));
    }

    // ---- exports ---------------------------------------------------------------------------------

    private void handle(ExportImageFromBackupStorageMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure35(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    /**
     * An image exported for download gets a url on the agent; one exported over a protocol (NBD)
     * becomes a remote target.
     */
    static final void handle_aroundBody34(ImageStoreBackupStorage self, ExportImageFromBackupStorageMsg msg, JoinPoint point) {
        ExportImageFromBackupStorageReply reply = new ExportImageFromBackupStorageReply();
        // The install path is looked up first, from this storage's ref for the image, and used by
        // both branches.
        String installPath = installPathOf(msg.getImageUuid(), self.self.getUuid());
        // With a protocol set, only installPath and the protocol's toString() are sent and $27
        // answers; the remote-storage sync path is not used on this branch.
        if (msg.getExportProtocol() != null) {
            ExportImageAsRemoteTargetCmd cmd = new ExportImageAsRemoteTargetCmd();
            cmd.installPath = installPath;
            cmd.protocol = msg.getExportProtocol().toString();
            self.restf.asyncJsonPost(self.buildUrl(EXPORT_REMOTE_TARGET_PATH), cmd, new ImageStoreBackupStorage$27(self, msg, new AsyncBackup[0], msg, reply));
            return;
        }
        ExportImageCmd cmd = new ExportImageCmd();
        cmd.imageUuid = msg.getImageUuid();
        cmd.installPath = installPath;
        if (self.isRemote()) {
            // ExportImageSyncTask blocks on the agent; its call() body runs through
            // ExportImageSyncTaskCallClosure.
            self.thdf.syncSubmit(new ExportImageSyncTask(self, cmd, msg, reply));
            return;
        }
        // Local storages get the answer through ExportImageCallback.
        self.restf.asyncJsonPost(self.buildUrl(EXPORT_PATH), cmd, new ExportImageCallback(self, msg, new AsyncBackup[0], msg, reply));
    }

    private void handle(APIExportImageFromBackupStorageMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure41(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody40(ImageStoreBackupStorage self, APIExportImageFromBackupStorageMsg msg, JoinPoint point) {
        APIExportImageFromBackupStorageEvent evt = new APIExportImageFromBackupStorageEvent(msg.getId());
        // The image row only supplies a name; a missing row gives a null name and the export still
        // goes ahead.
        ImageVO image = self.dbf.findByUuid(msg.getImageUuid(), ImageVO.class);
        ExportImageFromBackupStorageMsg emsg = new ExportImageFromBackupStorageMsg();
        emsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        emsg.setImageUuid(msg.getImageUuid());
        emsg.setImageName(image == null ? null : image.getName());
        // Routed over the bus by backup storage uuid, so the internal export may be handled by
        // this object or by the storage service owning that uuid.
        self.bus.makeTargetServiceIdByResourceUuid(emsg, "storage.backup", msg.getBackupStorageUuid());
        // ExportImageReplyCallback turns that reply into the event; msg is its AsyncBackup.
        self.bus.send(emsg, new ExportImageReplyCallback(self, msg, new AsyncBackup[0], evt));
    }

    private void handle(DeleteExportedImageFromImageStoreBackupStorageMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure27(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody26(ImageStoreBackupStorage self, DeleteExportedImageFromImageStoreBackupStorageMsg msg, JoinPoint point) {
        DeleteExportedImageFromImageStoreBackupStorageReply reply = new DeleteExportedImageFromImageStoreBackupStorageReply();
        // Remote targets are deleted by raw path and protocol name; imageUuid is not sent on this
        // branch.
        if (msg.getTargetProtocol() != null) {
            DeleteRemoteTargetCmd cmd = new DeleteRemoteTargetCmd();
            cmd.rawPath = msg.getRawPath();
            cmd.protocol = msg.getTargetProtocol().toString();
            self.restf.asyncJsonPost(self.buildUrl(DELETE_REMOTE_TARGET_PATH), cmd, new ImageStoreBackupStorage$52(self, msg, new AsyncBackup[0], reply, msg));
            return;
        }
        DelExpImageCmd cmd = new DelExpImageCmd();
        cmd.imageUuid = msg.getImageUuid();
        // Otherwise the export url comes from this storage's ref row; the API delete never sets a
        // protocol, so it always lands here.
        cmd.exportUrl = Q.New(ImageBackupStorageRefVO.class)
                .select(ImageBackupStorageRefVO_.exportUrl)
                .eq(ImageBackupStorageRefVO_.imageUuid, msg.getImageUuid())
                .eq(ImageBackupStorageRefVO_.backupStorageUuid, self.self.getUuid())
                .findValue();
        // $6 answers with the blank reply when the agent replies.
        self.restf.asyncJsonPost(self.buildUrl(DELETE_EXPORTED_PATH), cmd, new ImageStoreBackupStorage$6(self, msg, new AsyncBackup[0], msg, reply));
    }

    private void handle(APIDeleteExportedImageFromBackupStorageMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure29(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody28(ImageStoreBackupStorage self, APIDeleteExportedImageFromBackupStorageMsg msg, JoinPoint point) {
        APIDeleteExportedImageFromBackupStorageEvent evt = new APIDeleteExportedImageFromBackupStorageEvent(msg.getId());
        DeleteExportedImageFromImageStoreBackupStorageMsg dmsg = new DeleteExportedImageFromImageStoreBackupStorageMsg();
        dmsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        dmsg.setImageUuid(msg.getImageUuid());
        // Relayed over the bus by backup storage uuid, with only the storage and image uuids set.
        self.bus.makeTargetServiceIdByResourceUuid(dmsg, "storage.backup", msg.getBackupStorageUuid());
        self.bus.send(dmsg, new DeleteExportedImageEventCallback(self, msg, evt));
    }

    /** Publishes the event of APIDeleteExportedImageFromBackupStorageMsg. */
    static class DeleteExportedImageEventCallback extends CloudBusCallBack {
        private final ImageStoreBackupStorage storage;
        private final APIDeleteExportedImageFromBackupStorageEvent evt;

        DeleteExportedImageEventCallback(ImageStoreBackupStorage storage, AsyncBackup backup, APIDeleteExportedImageFromBackupStorageEvent evt) {
            super(backup);
            this.storage = storage;
            this.evt = evt;
        }

        @Override
        public void run(MessageReply reply) {
            // Failure copies the reply's error into the event; success adds nothing. The event is
            // published in both cases.
            if (!reply.isSuccess()) {
                evt.setError(reply.getError());
            }
            storage.bus.publish(evt);
        }
    }

    private void handle(PackExportedImagesOnImageStoreMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure33(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody32(ImageStoreBackupStorage self, PackExportedImagesOnImageStoreMsg msg, JoinPoint point) {
        PackExportedImagesCmd cmd = new PackExportedImagesCmd();
        cmd.imageUuids = msg.getImageUuids();
        cmd.packageName = msg.getPackageName();
        // imageUuids and packageName go as given; $26 answers, with its failure and success bodies
        // run through $26$AjcClosure1 and $26$AjcClosure3.
        self.restf.asyncJsonPost(self.buildUrl(PACK_EXPORTED_PATH), cmd,
                new ImageStoreBackupStorage$26(self, msg, new AsyncBackup[0], new PackExportedImagesOnImageStoreReply(), msg));
    }

    private void handle(DeleteImagePackageOnImageStoreMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure31(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody30(ImageStoreBackupStorage self, DeleteImagePackageOnImageStoreMsg msg, JoinPoint point) {
        DeleteImagePackageCmd cmd = new DeleteImagePackageCmd();
        cmd.packageUrl = msg.getPackageUrl();
        // Blocking call; the reply is a plain MessageReply carrying only an error, whose text
        // repeats the package url, when the agent reports failure.
        AgentResponse rsp = self.restf.syncJsonPost(self.buildUrl(DELETE_PACKAGE_PATH), cmd, AgentResponse.class);
        MessageReply reply = new MessageReply();
        if (!rsp.isSuccess()) {
            reply.setError(Platform.operr("failed to delete image package[%s], because %s", msg.getPackageUrl(), rsp.getError()));
        }
        self.bus.reply(msg, reply);
    }

    private void handle(ExportImageNbdChainMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure37(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody36(ImageStoreBackupStorage self, ExportImageNbdChainMsg msg, JoinPoint point) {
        ExportImageNbdChainCmd cmd = new ExportImageNbdChainCmd();
        // The chain is exported from the install path this storage's ref holds for the image; $28
        // gets the blank ExportImageNbdChainReply.
        cmd.installPath = installPathOf(msg.getImageUuid(), self.self.getUuid());
        self.restf.asyncJsonPost(self.buildUrl(EXPORT_NBD_CHAIN_PATH), cmd,
                new ImageStoreBackupStorage$28(self, msg, new AsyncBackup[0], new ExportImageNbdChainReply(), msg));
    }

    private void handle(CleanupImageNbdChainMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure39(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody38(ImageStoreBackupStorage self, CleanupImageNbdChainMsg msg, JoinPoint point) {
        CleanupImageNbdChainCmd cmd = new CleanupImageNbdChainCmd();
        // Only the session id is sent; $29 answers with a plain MessageReply.
        cmd.sessionId = msg.getSessionId();
        self.restf.asyncJsonPost(self.buildUrl(CLEANUP_NBD_CHAIN_PATH), cmd,
                new ImageStoreBackupStorage$29(self, msg, new AsyncBackup[0], new MessageReply(), msg));
    }

    private void handle(ExportNbdImagesMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure83(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody82(ImageStoreBackupStorage self, ExportNbdImagesMsg msg, JoinPoint point) {
        ExportNbdImagesCmd cmd = new ExportNbdImagesCmd();
        // The uuid list goes to the agent as given; $50 gets the blank ExportNbdImagesReply, with
        // its outcome run through $50$FailClosure or $50$SuccessClosure.
        cmd.imageUuids = msg.getImageUuids();
        self.restf.asyncJsonPost(self.buildUrl(EXPORT_NBD_PATH), cmd,
                new ImageStoreBackupStorage$50(self, msg, new AsyncBackup[0], new ExportNbdImagesReply(), msg));
    }

    private void handle(CancelExportNbdImagesMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure85(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody84(ImageStoreBackupStorage self, CancelExportNbdImagesMsg msg, JoinPoint point) {
        CancelExportNbdImagesCmd cmd = new CancelExportNbdImagesCmd();
        // Cancels by a uuid list in the same way; $51 answers with CancelExportNbdImagesReply.
        cmd.imageUuids = msg.getImageUuids();
        self.restf.asyncJsonPost(self.buildUrl(CANCEL_EXPORT_NBD_PATH), cmd,
                new ImageStoreBackupStorage$51(self, msg, new AsyncBackup[0], new CancelExportNbdImagesReply(), msg));
    }

    private void handle(GetImageChainInfoMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure87(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody86(ImageStoreBackupStorage self, GetImageChainInfoMsg msg, JoinPoint point) {
        GetImageChainInfoCmd cmd = new GetImageChainInfoCmd();
        // Chain lookup by this storage's ref install path; $53 answers with
        // GetImageChainInfoReply.
        cmd.installPath = installPathOf(msg.getImageUuid(), self.self.getUuid());
        self.restf.asyncJsonPost(self.buildUrl(IMAGE_CHAIN_PATH), cmd,
                new ImageStoreBackupStorage$53(self, msg, new AsyncBackup[0], new GetImageChainInfoReply(), msg));
    }

    // ---- other store operations ------------------------------------------------------------------

    private void handle(PullImageToLocalMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure13(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    /** The agent pulls a remote image store's image into this one. */
    static final void handle_aroundBody12(ImageStoreBackupStorage self, PullImageToLocalMsg msg, JoinPoint point) {
        PullImageCmd cmd = new PullImageCmd();
        cmd.imageUuid = msg.getImageUuid();
        cmd.srcUrl = msg.getSrcUrl();
        // Blocking; only success or failure comes back, and the error text names the image and
        // this storage.
        AgentResponse rsp = self.restf.syncJsonPost(self.buildUrl(PULL_IMAGE_PATH), cmd, AgentResponse.class);
        MessageReply reply = new MessageReply();
        if (!rsp.isSuccess()) {
            reply.setError(Platform.operr("failed to pull image[%s] to image store[%s], because %s", msg.getImageUuid(), self.self.getUuid(), rsp.getError()));
        }
        self.bus.reply(msg, reply);
    }

    private void handle(ListImagesFromImageStoreMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure15(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody14(ImageStoreBackupStorage self, ListImagesFromImageStoreMsg msg, JoinPoint point) {
        ListImagesCmd cmd = new ListImagesCmd();
        cmd.storagePath = self.getSelf().getUrl();
        // Blocking; images are copied into the reply only on success.
        ListImagesRsp rsp = self.restf.syncJsonPost(self.buildUrl(LIST_IMAGES_PATH), cmd, ListImagesRsp.class);
        ListImagesFromImageStoreReply reply = new ListImagesFromImageStoreReply();
        if (!rsp.isSuccess()) {
            reply.setError(Platform.operr("failed to list the images of image store[%s], because %s", self.self.getUuid(), rsp.getError()));
        } else {
            reply.setImages(rsp.images);
        }
        self.bus.reply(msg, reply);
    }

    private void handle(GetImageStoreBackupStorageDownloadCredentialMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure79(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    /** Who downloads from this storage logs in to its host as the storage does. */
    static final void handle_aroundBody78(ImageStoreBackupStorage self, GetImageStoreBackupStorageDownloadCredentialMsg msg, JoinPoint point) {
        GetImageStoreBackupStorageDownloadCredentialReply reply = new GetImageStoreBackupStorageDownloadCredentialReply();
        // Values come from self as last loaded, with no reload, so a change written elsewhere and
        // not yet reloaded here is not reflected.
        reply.setHostname(self.getSelf().getHostname());
        reply.setUsername(self.getSelf().getUsername());
        reply.setPassword(self.getSelf().getPassword());
        reply.setSshPort(self.getSelf().getSshPort());
        self.bus.reply(msg, reply);
    }

    private void handle(AllocateUploadWorkspaceMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure81(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody80(ImageStoreBackupStorage self, AllocateUploadWorkspaceMsg msg, JoinPoint point) {
        UploadWorkspaceCmd cmd = new UploadWorkspaceCmd();
        cmd.storagePath = self.getSelf().getUrl();
        // Blocking; the workspace string is the only result copied into the reply.
        UploadWorkspaceRsp rsp = self.restf.syncJsonPost(self.buildUrl(UPLOAD_WORKSPACE_PATH), cmd, UploadWorkspaceRsp.class);
        AllocateUploadWorkspaceReply reply = new AllocateUploadWorkspaceReply();
        if (!rsp.isSuccess()) {
            reply.setError(Platform.operr("failed to allocate an upload workspace on image store[%s], because %s", self.self.getUuid(), rsp.getError()));
        } else {
            reply.setWorkspace(rsp.workspace);
        }
        self.bus.reply(msg, reply);
    }

    private void handle(ImportImageMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure89(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody88(ImageStoreBackupStorage self, ImportImageMsg msg, JoinPoint point) {
        // Queued through chainSubmit; access$28 is the entry that runs doImport inside safe() with
        // a NoErrorCompletion.
        self.thdf.chainSubmit(new ImageStoreBackupStorage$54(self, msg, new AsyncBackup[0], msg));
    }

    static void access$28(ImageStoreBackupStorage self, ImportImageMsg msg, NoErrorCompletion completion) {
        self.safe(new ImageStoreBackupStorage$AjcClosure141(new Object[]{self, msg, completion, self.jp(msg)}), self.jp(msg));
    }

    static final void access$28_aroundBody140(ImageStoreBackupStorage self, ImportImageMsg msg, NoErrorCompletion completion, JoinPoint point) {
        self.safe(new ImageStoreBackupStorage$AjcClosure91(new Object[]{self, msg, completion, point}), point);
    }

    /** The agent imports a file it holds (uploaded to its workspace) into the store. */
    static final void doImport_aroundBody90(ImageStoreBackupStorage self, ImportImageMsg msg, NoErrorCompletion completion, JoinPoint point) {
        ImportImageCmd cmd = new ImportImageCmd();
        cmd.name = msg.getName();
        cmd.path = msg.getPath();
        // $55 holds the reply, msg and the chain's completion.
        self.restf.asyncJsonPost(self.buildUrl(IMPORT_PATH), cmd,
                new ImageStoreBackupStorage$55(self, msg, new AsyncBackup[0], new ImportImageReply(), msg, completion));
    }

    private void handle(CancelJobBackupStorageMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure93(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody92(ImageStoreBackupStorage self, CancelJobBackupStorageMsg msg, JoinPoint point) {
        CancelJobCmd cmd = new CancelJobCmd();
        cmd.cancellationApiId = msg.getCancellationApiId();
        cmd.allowTaskNotFound = msg.isAllowTaskNotFound();
        // Blocking; allowTaskNotFound goes to the agent as given, and the reply carries only an
        // error.
        CancelJobRsp rsp = self.restf.syncJsonPost(self.buildUrl(CANCEL_JOB_PATH), cmd, CancelJobRsp.class);
        MessageReply reply = new MessageReply();
        if (!rsp.isSuccess()) {
            reply.setError(Platform.operr("operation error, because:%s", rsp.getError()));
        }
        self.bus.reply(msg, reply);
    }

    private void handle(ArchiveBackupStorageMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure95(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody94(ImageStoreBackupStorage self, ArchiveBackupStorageMsg msg, JoinPoint point) {
        ArchiveStorageDataCmd cmd = new ArchiveStorageDataCmd();
        // Only the destination path is sent; $56 answers with ArchiveBackupStorageReply.
        cmd.dstInstallPath = msg.getDstInstallPath();
        self.restf.asyncJsonPost(self.buildUrl(ARCHIVE_PATH), cmd,
                new ImageStoreBackupStorage$56(self, msg, new AsyncBackup[0], new ArchiveBackupStorageReply(), msg));
    }

    /** The archived data is unpacked into the store by the unpack step. */
    private void handle(UnpackBackupStorageMsg msg) {
        // Runs without safe(): a single flow $57 does the unpacking and the two handlers below
        // reply. The chain name carries the uuid, e.g. unpack-data-on-image-store-b1.
        FlowChainBuilder.newSimpleFlowChain()
                .setName(String.format("unpack-data-on-image-store-%s", self.getUuid()))
                .then(new ImageStoreBackupStorage$57(this, msg))
                .done(new ReplyDoneHandler(this, msg))
                .error(new ReplyErrorHandler(this, msg))
                .start();
    }

    /** Answers a message once its flows are done. */
    static class ReplyDoneHandler extends FlowDoneHandler {
        private final ImageStoreBackupStorage storage;
        private final Message msg;

        ReplyDoneHandler(ImageStoreBackupStorage storage, Message msg) {
            super(null);
            this.storage = storage;
            this.msg = msg;
        }

        @Override
        public void handle(Map data) {
            // The flow data map is ignored; every completed chain gets an empty success reply.
            storage.bus.reply(msg, new MessageReply());
        }
    }

    /** Answers a message with the error its flows failed with. */
    static class ReplyErrorHandler extends FlowErrorHandler {
        private final ImageStoreBackupStorage storage;
        private final Message msg;

        ReplyErrorHandler(ImageStoreBackupStorage storage, Message msg) {
            super(null);
            this.storage = storage;
            this.msg = msg;
        }

        @Override
        public void handle(ErrorCode errCode, Map data) {
            // A plain MessageReply, so the caller sees the flow's error but no typed reply.
            MessageReply reply = new MessageReply();
            reply.setError(errCode);
            storage.bus.reply(msg, reply);
        }
    }

    private void handle(SyncBackupStorageDataMsg msg) {
        // Only the destination host and source path are sent; DoneNothing fills the callback's
        // completion slot and does nothing when done.
        SyncStorageDataCmd cmd = new SyncStorageDataCmd();
        cmd.dstHostname = msg.getDstHostname();
        cmd.srcInstallPath = msg.getSrcInstallPath();
        restf.asyncJsonPost(buildUrl(SYNC_DATA_PATH), cmd,
                new SyncStorageDataCallback(this, msg, new AsyncBackup[0], new SyncBackupStorageDataReply(), msg, new DoneNothing()));
    }

    /** A completion with nothing more to do. */
    static class DoneNothing extends NoErrorCompletion {
        @Override
        public void done() {
        }
    }

    // ---- files on the storage's host ---------------------------------------------------------------

    private void handle(UploadFileToBackupStorageHostMsg msg) {
        if (msg.getUrl() != null && (msg.getUrl().startsWith("http://") || msg.getUrl().startsWith("https://"))) {
            DownloadFileCmd cmd = new DownloadFileCmd();
            cmd.url = msg.getUrl();
            cmd.installPath = msg.getInstallPath();
            restf.asyncJsonPost(buildUrl(DOWNLOAD_FILE_PATH), cmd, new DownloadFileCallback(this, msg, new AsyncBackup[0], new UploadFileToBackupStorageHostReply(), msg));
            return;
        }
        UploadFileCmd cmd = new UploadFileCmd();
        cmd.installPath = msg.getInstallPath();
        restf.asyncJsonPost(buildUrl(UPLOAD_FILE_PATH), cmd, new UploadFileCallback(this, msg, new AsyncBackup[0], new UploadFileToBackupStorageHostReply(), msg));
    }

    private void handle(UnzipFileOnBackupStorageHostMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure115(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody114(ImageStoreBackupStorage self, UnzipFileOnBackupStorageHostMsg msg, JoinPoint point) {
        UnzipFileCmd cmd = new UnzipFileCmd();
        // Only the install path is sent; UnzipFileCallback answers.
        cmd.installPath = msg.getInstallPath();
        self.restf.asyncJsonPost(self.buildUrl(UNZIP_FILE_PATH), cmd,
                new UnzipFileCallback(self, msg, new AsyncBackup[0], new UnzipFileOnBackupStorageHostReply(), msg));
    }

    private void handle(DeleteFilesOnBackupStorageHostMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure117(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody116(ImageStoreBackupStorage self, DeleteFilesOnBackupStorageHostMsg msg, JoinPoint point) {
        DeleteFilesCmd cmd = new DeleteFilesCmd();
        // The file list goes as given; DeleteFilesCallback answers.
        cmd.filesPath = msg.getFilesPath();
        self.restf.asyncJsonPost(self.buildUrl(DELETE_FILES_PATH), cmd,
                new DeleteFilesCallback(self, msg, new AsyncBackup[0], new DeleteFilesOnBackupStorageHostReply(), msg));
    }

    private void handle(GetFileDownloadProgressFromBackupStorageHostMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure119(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody118(ImageStoreBackupStorage self, GetFileDownloadProgressFromBackupStorageHostMsg msg, JoinPoint point) {
        ProgressCmd cmd = new ProgressCmd();
        cmd.installPath = msg.getInstallPath();
        // Same as image download progress but keyed by installPath and posted to
        // FILE_PROGRESS_PATH; the reply is also a GetImageDownloadProgressReply, with values only
        // on success.
        ProgressRsp rsp = self.restf.syncJsonPost(self.buildUrl(FILE_PROGRESS_PATH), cmd, ProgressRsp.class);
        GetImageDownloadProgressReply reply = new GetImageDownloadProgressReply();
        if (!rsp.isSuccess()) {
            reply.setError(Platform.operr("operation error, because:%s", rsp.getError()));
        } else {
            reply.setProgress(rsp.progress);
            reply.setDownloadSize(rsp.downloadSize);
            reply.setTotalSize(rsp.totalSize);
        }
        self.bus.reply(msg, reply);
    }

    private void handle(SoftwareUpgradePackageDeployMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure121(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody120(ImageStoreBackupStorage self, SoftwareUpgradePackageDeployMsg msg, JoinPoint point) {
        SoftwareUpgradePackageCmd cmd = new SoftwareUpgradePackageCmd();
        // Only the package path is sent; $70 answers with SoftwareUpgradePackageDeployReply.
        cmd.packagePath = msg.getPackagePath();
        self.restf.asyncJsonPost(self.buildUrl(SOFTWARE_UPGRADE_PATH), cmd,
                new ImageStoreBackupStorage$70(self, msg, new AsyncBackup[0], new SoftwareUpgradePackageDeployReply(), msg));
    }

    private void handle(CancelDownloadFileOnBackupStorageHostMsg msg) {
        safe(new ImageStoreBackupStorage$AjcClosure123(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody122(ImageStoreBackupStorage self, CancelDownloadFileOnBackupStorageHostMsg msg, JoinPoint point) {
        CancelDownloadFileCmd cmd = new CancelDownloadFileCmd();
        // Cancels by cancellationApiId; $71 gets msg and a blank reply.
        cmd.cancellationApiId = msg.getCancellationApiId();
        self.restf.asyncJsonPost(self.buildUrl(CANCEL_DOWNLOAD_FILE_PATH), cmd,
                new ImageStoreBackupStorage$71(self, msg, new AsyncBackup[0], msg, new CancelDownloadFileOnBackupStorageHostReply()));
    }
}
