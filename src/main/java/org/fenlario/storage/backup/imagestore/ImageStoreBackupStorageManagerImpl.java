/*
 * Routes bus messages to one handler per type, and each handler gives its work to AsyncSafeAspect
 * through safe, along with a closure of the handler's arguments and a join point built from static
 * parts set when the class loads. A copy request queues a task on the thread facade. The copy body
 * fixes the install path, gets the storage ref row, then starts a flow with a push message
 * addressed to this service by the source store's uuid. That push handler posts a command to the
 * source agent and replies with a task id. waitUntilReady polls the task through
 * GetSyncTaskStatusMsg, which this service also answers by asking the agent, and it rewrites the
 * sync tags when the task succeeds.
 */
package org.fenlario.storage.backup.imagestore;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorReply;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageStatus;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.imagestore.GetSyncTaskStatusMsg;
import org.fenlario.header.imagestore.GetSyncTaskStatusReply;
import org.fenlario.header.imagestore.PullBitsBetweenImageStoreMsg;
import org.fenlario.header.imagestore.PullBitsBetweenImageStoreReply;
import org.fenlario.header.imagestore.PushBitsBetweenImageStoreMsg;
import org.fenlario.header.imagestore.PushBitsBetweenImageStoreReply;
import org.fenlario.header.imagestore.RecoveryImageBetweenImageStoreMsg;
import org.fenlario.header.imagestore.RecoveryImageBetweenImageStoreReply;
import org.fenlario.header.imagestore.SyncDatabaseBackupBetweenImageStoreMsg;
import org.fenlario.header.imagestore.SyncDatabaseBackupBetweenImageStoreReply;
import org.fenlario.header.imagestore.SyncImageBetweenImageStoreMsg;
import org.fenlario.header.imagestore.SyncImageBetweenImageStoreReply;
import org.fenlario.header.imagestore.SyncTaskStatus;
import org.fenlario.header.imagestore.SyncVolumeBackupBetweenImageStoreMsg;
import org.fenlario.header.imagestore.SyncVolumeBackupBetweenImageStoreReply;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.header.storage.database.backup.DatabaseBackupStorageRefVO;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO;
import org.fenlario.header.storage.primary.CommitVolumeAsImageMsg;
import org.fenlario.header.tag.SystemTagVO;
import org.fenlario.header.tag.TagAO_;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.kvm.KvmCommandSender;
import org.fenlario.resourceconfig.ResourceConfig;
import org.fenlario.resourceconfig.ResourceConfigFacade;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.CleanLocalImageStoreCacheCmd;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.GetSyncTaskStatusCmd;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.GetSyncTaskStatusRsp;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.PullBitsCmd;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.PushBitsCmd;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.SyncTaskRsp;
import org.fenlario.tag.TagManager;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * The image store service: it copies images, volume backups and database backups between image
 * store backup storages (the source agent pushes the bits to the destination one, or the
 * destination pulls them, as a task whose status is polled), recovers an image's bits on one image
 * store from another, sets the capacity quota of image stores, reclaims their space, and restores
 * images from an image store's metadata file.
 *
 * The copy of a resource is recorded with a sync system tag on the resource copied
 * (ImageStoreSystemTags.SYNC_TASK): the destination image store, the new resource, the task and its
 * status.
 *
 * NOTE: draft written from the inner classes; the folder stays out of the build until
 * ImageStoreBackupStorage and CommitVolumeAsImageFlowChain are written too.
 */
public class ImageStoreBackupStorageManagerImpl extends AbstractService implements ImageStoreBackupStorageManager {
    private static final CLogger logger = Utils.getLogger(ImageStoreBackupStorageManagerImpl.class);

    /**
     * Used in two ways. getId turns it into this node's service id, and pollSyncTask, the recovery
     * handler and doPushBits address their messages to it, so GetSyncTaskStatusMsg, PullBits and
     * PushBits messages come back to handleLocalMessage.
     */
    public static final String SERVICE_ID = "storage.backup.imagestore";
    /**
     * This path goes to a KVM host's agent through KvmCommandSender. The three paths after it are
     * appended by agentUrl to an image store agent's address.
     */
    private static final String CLEAN_LOCAL_CACHE_PATH = "/imagestore/cache/clean";
    private static final String PUSH_BITS_PATH = "/imagestore/push/";
    private static final String PULL_BITS_PATH = "/imagestore/pull/";
    private static final String SYNC_TASK_STATUS_PATH = "/imagestore/synctask/status/";
    /** how long waitUntilReady polls the task status, at one try a second */
    private static final int WAIT_SYNC_TASK_TRIES = 3600;

    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    ThreadFacade thdf;
    @Autowired
    TagManager tagMgr;
    @Autowired
    PluginRegistry pluginRgty;
    @Autowired
    ResourceConfigFacade rcf;
    @Autowired
    RESTFacade restf;
    @Autowired
    ImageStoreBackupStorageMetaDataMaker metaDataMaker;

    /**
     * Static parts of the join points handed to AsyncSafeAspect. ajc$preClinit sets them once
     * while the class initialises; after that they are only read, by the two jp overloads.
     */
    private static JoinPoint.StaticPart ajc$tjp_handle;
    private static JoinPoint.StaticPart ajc$tjp_method;

    static {
        // Runs at class load, so both static parts are set before any instance can call jp.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // The Factory records the file name and the class that the signatures below refer to.
        Factory factory = new Factory("ImageStoreBackupStorageManagerImpl.java", ImageStoreBackupStorageManagerImpl.class);
        String cls = "org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageManagerImpl";
        // Describes the execution of a method named handle with one Message parameter named msg
        // and a void result. Every single-argument join point in this class is built on it.
        ajc$tjp_handle = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", cls,
                "org.fenlario.header.message.Message", "msg", "", "void"), 0);
        // Describes a method named call that takes one Object. It backs the varargs jp used by the
        // commit-volume hooks.
        ajc$tjp_method = factory.makeSJP("method-execution", factory.makeMethodSig("2", "call", cls,
                "java.lang.Object", "arg", "", "void"), 0);
    }

    /**
     * Java picks this overload for any call with one argument, so jp(msg) in each handler and also
     * jp(resourceUuid) in doPushBits get the handle signature. The current instance is both the
     * join point's this and its target.
     */
    private JoinPoint jp(Object msg) {
        return Factory.makeJP(ajc$tjp_handle, this, this, msg);
    }

    /**
     * Chosen when two or more arguments are passed, as in beforeCommitVolume and
     * afterCommitVolume; the arguments keep the order given.
     */
    private JoinPoint jp(Object... args) {
        return Factory.makeJP(ajc$tjp_method, this, this, args);
    }

    /** Runs a body inside AsyncSafeAspect: an exception it throws answers the message with the error. */
    private void safe(AroundClosure closure, JoinPoint point) {
        // The closure holds the arguments its body needs, including a join point of its own, while
        // point is the join point the advice is applied to. The callers build these two with
        // separate jp calls.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(closure, point);
    }

    @Override
    public String getId() {
        // Makes the local form of SERVICE_ID, the id under which the bus delivers this service's
        // messages.
        return bus.makeLocalServiceId(SERVICE_ID);
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        // API messages and internal ones go through separate chains of instanceof checks. A
        // message that matches neither chain is passed to dealWithUnknownMessage.
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APIRecoveryImageFromImageStoreBackupStorageMsg) {
            handle((APIRecoveryImageFromImageStoreBackupStorageMsg) msg);
        } else if (msg instanceof APISetImageStoreBackupStorageQuotaMsg) {
            handle((APISetImageStoreBackupStorageQuotaMsg) msg);
        } else if (msg instanceof APISyncImageFromImageStoreBackupStorageMsg) {
            // This API message and the local SyncImageFromImageStoreBackupStorageMsg both end in
            // chainedSyncImage; only the API one passes an account uuid.
            handle((APISyncImageFromImageStoreBackupStorageMsg) msg);
        } else if (msg instanceof APIGetImagesFromImageStoreBackupStorageMsg) {
            handle((APIGetImagesFromImageStoreBackupStorageMsg) msg);
        } else if (msg instanceof APIReclaimSpaceFromImageStoreMsg) {
            handle((APIReclaimSpaceFromImageStoreMsg) msg);
        } else if (msg instanceof APISyncImageMsg) {
            handle((APISyncImageMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handleLocalMessage(Message msg) {
        if (msg instanceof CleanImageStoreLocalCacheMsg) {
            handle((CleanImageStoreLocalCacheMsg) msg);
        } else if (msg instanceof GetSyncTaskStatusMsg) {
            // pollSyncTask sends this message to this same service, so each poll of a copy task
            // passes through this dispatch.
            handle((GetSyncTaskStatusMsg) msg);
        } else if (msg instanceof RecoveryImageBetweenImageStoreMsg) {
            handle((RecoveryImageBetweenImageStoreMsg) msg);
        } else if (msg instanceof SyncVolumeBackupBetweenImageStoreMsg) {
            handle((SyncVolumeBackupBetweenImageStoreMsg) msg);
        } else if (msg instanceof SyncDatabaseBackupBetweenImageStoreMsg) {
            handle((SyncDatabaseBackupBetweenImageStoreMsg) msg);
        } else if (msg instanceof SyncImageBetweenImageStoreMsg) {
            handle((SyncImageBetweenImageStoreMsg) msg);
        } else if (msg instanceof PushBitsBetweenImageStoreMsg) {
            handle((PushBitsBetweenImageStoreMsg) msg);
        } else if (msg instanceof PullBitsBetweenImageStoreMsg) {
            handle((PullBitsBetweenImageStoreMsg) msg);
        } else if (msg instanceof SyncImageFromImageStoreBackupStorageMsg) {
            handle((SyncImageFromImageStoreBackupStorageMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    // ---- helpers -------------------------------------------------------------------------------

    private ImageStoreBackupStorageVO imageStore(String uuid) {
        return dbf.findByUuid(uuid, ImageStoreBackupStorageVO.class);
    }

    private String agentUrl(ImageStoreBackupStorageVO bs, String path) {
        return String.format("http://%s:%d%s", bs.getHostname(), ImageStoreBackupStorageGlobalProperty.AGENT_PORT, path);
    }

    /** Where the copy of a resource is kept on the destination image store. */
    private static String buildSyncInstallPath(String dstImageStoreUuid, String targetResourceUuid) {
        return String.format("imagestore://%s/%s", dstImageStoreUuid, targetResourceUuid);
    }

    /** A new image record copied from the image, with a new uuid, waiting for its bits. */
    private ImageVO newImageFrom(String imageUuid, String name) {
        // The source image is read and used at once, so imageUuid must name an existing image.
        ImageVO src = dbf.findByUuid(imageUuid, ImageVO.class);
        ImageVO ivo = new ImageVO();
        ivo.setUuid(Platform.getUuid());
        // A null name keeps the source's name. For example, the recovery handler calls
        // newImageFrom(uuid, null), so the recovered image is named like its source.
        ivo.setName(name != null ? name : src.getName());
        ivo.setDescription(src.getDescription());
        ivo.setUrl(src.getUrl());
        ivo.setMediaType(src.getMediaType());
        ivo.setFormat(src.getFormat());
        ivo.setPlatform(src.getPlatform());
        ivo.setGuestOsType(src.getGuestOsType());
        ivo.setArchitecture(src.getArchitecture());
        ivo.setType(src.getType());
        ivo.setState(src.getState());
        ivo.setSize(src.getSize());
        ivo.setActualSize(src.getActualSize());
        ivo.setMd5Sum(src.getMd5Sum());
        ivo.setSystem(src.isSystem());
        // Only the uuid, name, status and dates differ from the source. Downloading marks that the
        // bits are not yet on the destination store.
        ivo.setStatus(ImageStatus.Downloading);
        ivo.setCreateDate(new Timestamp(System.currentTimeMillis()));
        ivo.setLastOpDate(ivo.getCreateDate());
        // The persisted, refreshed row is returned, so callers hand their flows a record that
        // already exists in the database.
        return dbf.persistAndRefresh(ivo);
    }

    void createSyncSystemTags(String dstImageStoreUuid, String resourceUuid, String targetResourceUuid, String taskId, String status) {
        // The tag goes on the resource that was copied, not on the copy; the copy's uuid is one of
        // its tokens.
        org.fenlario.tag.SystemTagCreator creator = ImageStoreSystemTags.SYNC_TASK.newSystemTagCreator(resourceUuid);
        // Map.of rejects null keys and values with a NullPointerException, so all four values,
        // taskId and status included, must be non-null here.
        creator.setTagByTokens(Map.of(
                ImageStoreSystemTags.SYNC_DST_TOKEN, dstImageStoreUuid,
                ImageStoreSystemTags.SYNC_TARGET_TOKEN, targetResourceUuid,
                ImageStoreSystemTags.SYNC_TASK_ID_TOKEN, taskId,
                ImageStoreSystemTags.SYNC_STATUS_TOKEN, status));
        creator.inherent = true;
        creator.recreate = false;
        // a resource may be copied to several image stores: one tag a copy
        creator.unique = false;
        creator.create();
    }

    void deleteSyncSystemTags(String dstImageStoreUuid, String resourceUuid) {
        // Every system tag of the resource is loaded and matched in memory. Only SYNC_TASK tags
        // whose destination token equals dstImageStoreUuid are removed, so tags that record copies
        // to other stores stay.
        List<SystemTagVO> tags = Q.New(SystemTagVO.class).eq(TagAO_.resourceUuid, resourceUuid).list();
        for (SystemTagVO tag : tags) {
            // dstImageStoreUuid is the receiver of equals, so it must not be null.
            if (ImageStoreSystemTags.SYNC_TASK.isMatch(tag.getTag()) && dstImageStoreUuid.equals(
                    ImageStoreSystemTags.SYNC_TASK.getTokenByTag(tag.getTag(), ImageStoreSystemTags.SYNC_DST_TOKEN))) {
                dbf.remove(tag);
            }
        }
    }

    void updateSyncSystemTags(String dstImageStoreUuid, String resourceUuid, String targetResourceUuid, String taskId, String status) {
        // Deleting first matters: the delete matches on the destination alone, so creating first
        // would let it remove the new tag too. Once create succeeds, the resource holds one sync
        // tag for that destination.
        deleteSyncSystemTags(dstImageStoreUuid, resourceUuid);
        createSyncSystemTags(dstImageStoreUuid, resourceUuid, targetResourceUuid, taskId, status);
    }

    /**
     * Polls the status of the copy task on the image store, once a second, until it succeeds (the
     * sync tag is updated and the flow goes on) or fails.
     */
    void waitUntilReady(String taskId, String resourceUuid, String targetResourceUuid, String imageStoreUuid, FlowTrigger trigger) {
        // With WAIT_SYNC_TASK_TRIES at 3600, the status is asked for at most 3600 times. A task
        // still waiting after about an hour of polling, plus the time the queries take, fails the
        // flow.
        pollSyncTask(taskId, resourceUuid, targetResourceUuid, imageStoreUuid, trigger, WAIT_SYNC_TASK_TRIES);
    }

    private void pollSyncTask(String taskId, String resourceUuid, String targetResourceUuid, String imageStoreUuid, FlowTrigger trigger, int triesLeft) {
        // Each attempt builds a new GetSyncTaskStatusMsg addressed to this service. bus.call waits
        // for the reply, which the handler gets by posting to the store's agent.
        GetSyncTaskStatusMsg gmsg = new GetSyncTaskStatusMsg();
        gmsg.setTaskId(taskId);
        gmsg.setImageStoreUuid(imageStoreUuid);
        bus.makeLocalServiceId(gmsg, SERVICE_ID);
        MessageReply reply = bus.call(gmsg);
        // A failed status query fails the flow at once and is not retried.
        if (!reply.isSuccess()) {
            trigger.fail(reply.getError());
            return;
        }
        String status = ((GetSyncTaskStatusReply) reply).getStatus();
        // On success, the tags of every destination recorded under this task id get the success
        // status and the target uuid. If no tag carries the task id, the list is empty, no tag
        // changes, and the flow still goes on.
        if (SyncTaskStatus.TsSuccess.toString().equals(status)) {
            for (String dst : syncDestinations(resourceUuid, taskId)) {
                updateSyncSystemTags(dst, resourceUuid, targetResourceUuid, taskId, SyncTaskStatus.TsSuccess.toString());
            }
            trigger.next();
            return;
        }
        // Any status other than waiting fails, null and unknown values included. Traced from 3600:
        // a waiting status reschedules with 3599, then 3598, down to the call with 1, where
        // waiting fails; that makes 3600 queries in all.
        if (!SyncTaskStatus.TsWaiting.toString().equals(status) || triesLeft <= 1) {
            trigger.fail(Platform.operr("sync task[%s] on image store[%s] did not succeed, status: %s", taskId, imageStoreUuid, status));
            return;
        }
        // delayedExecutor hands the next attempt to its default async executor after one second.
        // No thread sleeps meanwhile, and the attempts do not nest on one stack.
        CompletableFuture.delayedExecutor(1, TimeUnit.SECONDS).execute(() ->
                pollSyncTask(taskId, resourceUuid, targetResourceUuid, imageStoreUuid, trigger, triesLeft - 1));
    }

    private List<String> syncDestinations(String resourceUuid, String taskId) {
        List<String> dsts = new java.util.ArrayList<>();
        // Collects the destination token of each SYNC_TASK tag on the resource whose task id token
        // equals taskId. taskId is the receiver of equals, so a tag without that token is skipped.
        for (Map<String, String> tokens : ImageStoreSystemTags.SYNC_TASK.getTokensOfTagsByResourceUuid(resourceUuid)) {
            if (taskId.equals(tokens.get(ImageStoreSystemTags.SYNC_TASK_ID_TOKEN))) {
                dsts.add(tokens.get(ImageStoreSystemTags.SYNC_DST_TOKEN));
            }
        }
        return dsts;
    }

    // ---- CleanImageStoreLocalCacheMsg ------------------------------------------------------------

    private void handle(CleanImageStoreLocalCacheMsg msg) {
        // As in every handler here, the work is in the static body that follows, with the instance
        // passed as self.
        safe(new ImageStoreBackupStorageManagerImpl$AjcClosure1(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    /** The image store cache kept on a KVM host is cleaned by the host's agent. */
    static final void handle_aroundBody0(ImageStoreBackupStorageManagerImpl self, CleanImageStoreLocalCacheMsg msg, JoinPoint point) {
        // The reply is built here but is only handed to the second callback together with msg;
        // this body sends no reply itself.
        CleanImageStoreLocalCacheReply reply = new CleanImageStoreLocalCacheReply();
        CleanLocalImageStoreCacheCmd cmd = new CleanLocalImageStoreCacheCmd();
        // Only the backup storage uuid goes into the command; the host it is sent to comes from
        // msg.getHostUuid().
        cmd.backupStorageUuid = msg.getBackupStorageUuid();
        new KvmCommandSender(msg.getHostUuid()).send(cmd, CLEAN_LOCAL_CACHE_PATH,
                new ImageStoreBackupStorageManagerImpl$1(self),
                new ImageStoreBackupStorageManagerImpl$2(self, msg, new AsyncBackup[0], msg, reply));
    }

    // ---- GetSyncTaskStatusMsg --------------------------------------------------------------------

    private void handle(GetSyncTaskStatusMsg msg) {
        safe(new ImageStoreBackupStorageManagerImpl$AjcClosure3(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody2(ImageStoreBackupStorageManagerImpl self, GetSyncTaskStatusMsg msg, JoinPoint point) {
        GetSyncTaskStatusReply reply = new GetSyncTaskStatusReply();
        // The store is looked up and its hostname used at once, so the message's image store uuid
        // must name an existing image store.
        ImageStoreBackupStorageVO bs = self.imageStore(msg.getImageStoreUuid());
        GetSyncTaskStatusCmd cmd = new GetSyncTaskStatusCmd();
        cmd.taskId = msg.getTaskId();
        // syncJsonPost blocks this thread until the agent answers, so each poll costs a full round
        // trip.
        GetSyncTaskStatusRsp rsp = self.restf.syncJsonPost(self.agentUrl(bs, SYNC_TASK_STATUS_PATH), cmd, GetSyncTaskStatusRsp.class);
        // On failure, the task id and the agent's error go into the reply's error. On success, the
        // status string is passed on unchanged, for pollSyncTask to compare with the
        // SyncTaskStatus names.
        if (!rsp.isSuccess()) {
            reply.setError(Platform.operr("unable to get the status of sync task[%s], because %s", msg.getTaskId(), rsp.getError()));
        } else {
            reply.setStatus(rsp.status);
        }
        self.bus.reply(msg, reply);
    }

    // ---- committing a volume snapshot on a KVM host ----------------------------------------------

    public void beforeCommitVolume(KVMHostInventory host, CommitVolumeSnapshotOnHypervisorMsg msg, KVMAgentCommands.BlockCommitCmd cmd, Completion completion) {
        // Four arguments are passed, so the varargs jp is used. The same four values are also
        // placed in the closure, ahead of its join point.
        safe(new ImageStoreBackupStorageManagerImpl$AjcClosure5(new Object[]{this, host, msg, cmd, completion, jp(host, msg, cmd, completion)}),
                jp(host, msg, cmd, completion));
    }

    static final void beforeCommitVolume_aroundBody4(ImageStoreBackupStorageManagerImpl self, KVMHostInventory host,
            CommitVolumeSnapshotOnHypervisorMsg msg, KVMAgentCommands.BlockCommitCmd cmd, Completion completion, JoinPoint point) {
        // Nothing has to happen before the commit, so the completion succeeds at once.
        completion.success();
    }

    /** After a commit the image metadata the primary storage keeps for the volume is stale: clean it. */
    public void afterCommitVolume(KVMHostInventory host, CommitVolumeSnapshotOnHypervisorMsg msg, KVMAgentCommands.BlockCommitCmd cmd,
                                  CommitVolumeSnapshotOnHypervisorReply reply, Completion completion) {
        safe(new ImageStoreBackupStorageManagerImpl$AjcClosure7(new Object[]{this, host, msg, cmd, reply, completion, jp(host, msg, cmd, reply, completion)}),
                jp(host, msg, cmd, reply, completion));
    }

    static final void afterCommitVolume_aroundBody6(ImageStoreBackupStorageManagerImpl self, KVMHostInventory host,
            CommitVolumeSnapshotOnHypervisorMsg msg, KVMAgentCommands.BlockCommitCmd cmd,
            CommitVolumeSnapshotOnHypervisorReply reply, Completion completion, JoinPoint point) {
        CleanImageMetaOnPrimaryStorageMsg cmsg = new CleanImageMetaOnPrimaryStorageMsg();
        // The message carries the committed volume and is routed to the primary storage service
        // that owns that volume's primary storage. The bus callback finishes the completion, not
        // this body.
        cmsg.setVolume(msg.getVolume());
        self.bus.makeTargetServiceIdByResourceUuid(cmsg, "storage.primary", msg.getVolume().getPrimaryStorageUuid());
        self.bus.send(cmsg, new ImageStoreBackupStorageManagerImpl$4(self, completion, new AsyncBackup[0], completion, msg));
    }

    // ---- RecoveryImageBetweenImageStoreMsg -------------------------------------------------------

    private void handle(RecoveryImageBetweenImageStoreMsg msg) {
        safe(new ImageStoreBackupStorageManagerImpl$AjcClosure9(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    /** The destination image store pulls the image's bits from the source one. */
    static final void handle_aroundBody8(ImageStoreBackupStorageManagerImpl self, RecoveryImageBetweenImageStoreMsg msg, JoinPoint point) {
        RecoveryImageBetweenImageStoreReply reply = new RecoveryImageBetweenImageStoreReply();
        String installPath = buildSyncInstallPath(msg.getDstImageStorageUuid(), msg.getNewImageUuid());
        PullBitsBetweenImageStoreMsg pmsg = new PullBitsBetweenImageStoreMsg();
        pmsg.setSrcImageStoreUuid(msg.getSrcImageStorageUuid());
        pmsg.setDstImageStoreUuid(msg.getDstImageStorageUuid());
        pmsg.setResourceUuid(msg.getImageUuid());
        pmsg.setTargetResourceUuid(msg.getNewImageUuid());
        pmsg.setInstallPath(installPath);
        // Routed by the destination store's uuid. The pull handler then posts the command to the
        // destination agent, which does the pulling.
        self.bus.makeTargetServiceIdByResourceUuid(pmsg, SERVICE_ID, msg.getDstImageStorageUuid());
        self.bus.send(pmsg, new ImageStoreBackupStorageManagerImpl$5(self, msg, new AsyncBackup[0], msg, installPath, reply));
    }

    // ---- copies between image stores ---------------------------------------------------------------

    private void handle(SyncVolumeBackupBetweenImageStoreMsg msg) {
        safe(new ImageStoreBackupStorageManagerImpl$AjcClosure11(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody10(ImageStoreBackupStorageManagerImpl self, SyncVolumeBackupBetweenImageStoreMsg msg, JoinPoint point) {
        // The copy does not run on the bus thread: a SyncVolumeBackupTask holding the message and
        // a fresh reply is queued with chainSubmit.
        self.thdf.chainSubmit(new SyncVolumeBackupTask(self, msg, new AsyncBackup[]{msg}, msg, new SyncVolumeBackupBetweenImageStoreReply()));
    }

    private void handle(SyncDatabaseBackupBetweenImageStoreMsg msg) {
        safe(new ImageStoreBackupStorageManagerImpl$AjcClosure13(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody12(ImageStoreBackupStorageManagerImpl self, SyncDatabaseBackupBetweenImageStoreMsg msg, JoinPoint point) {
        // Queued the same way as the volume backup copy, with its own task and reply types.
        self.thdf.chainSubmit(new SyncDatabaseBackupTask(self, msg, new AsyncBackup[]{msg}, msg, new SyncDatabaseBackupBetweenImageStoreReply()));
    }

    private void handle(SyncImageBetweenImageStoreMsg msg) {
        safe(new ImageStoreBackupStorageManagerImpl$AjcClosure15(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody14(ImageStoreBackupStorageManagerImpl self, SyncImageBetweenImageStoreMsg msg, JoinPoint point) {
        // Queued the same way again, for image copies.
        self.thdf.chainSubmit(new SyncImageTask(self, msg, new AsyncBackup[]{msg}, msg, new SyncImageBetweenImageStoreReply()));
    }

    /** Has the source image store push the resource to the destination one, and waits for the task. */
    private void doPushBits(String srcImageStoreUuid, String dstImageStoreUuid, String resourceUuid, String targetResourceUuid,
                            String installPath, Completion completion) {
        // jp(resourceUuid) has a single argument, so it takes the handle signature although this
        // method is not a message handler.
        safe(new ImageStoreBackupStorageManagerImpl$AjcClosure17(new Object[]{this, srcImageStoreUuid, dstImageStoreUuid, resourceUuid,
                targetResourceUuid, installPath, completion, jp(resourceUuid)}), jp(resourceUuid));
    }

    static final void doPushBits_aroundBody16(ImageStoreBackupStorageManagerImpl self, String srcImageStoreUuid, String dstImageStoreUuid,
            String resourceUuid, String targetResourceUuid, String installPath, Completion completion, JoinPoint point) {
        PushBitsBetweenImageStoreMsg pmsg = new PushBitsBetweenImageStoreMsg();
        pmsg.setSrcImageStoreUuid(srcImageStoreUuid);
        pmsg.setDstImageStoreUuid(dstImageStoreUuid);
        pmsg.setResourceUuid(resourceUuid);
        pmsg.setTargetResourceUuid(targetResourceUuid);
        pmsg.setInstallPath(installPath);
        // Addressed by the source store's uuid, since the source agent is the one that pushes.
        self.bus.makeTargetServiceIdByResourceUuid(pmsg, SERVICE_ID, srcImageStoreUuid);
        // For resource vb-1 going from bs-1 to bs-2, the chain is named
        // push-bits-of-vb-1-from-imagestore-bs-1-to-bs-2. Its only flow, PushBitsFlow, gets the
        // prepared message and the completion.
        FlowChainBuilder.newShareFlowChain()
                .setName(String.format("push-bits-of-%s-from-imagestore-%s-to-%s", resourceUuid, srcImageStoreUuid, dstImageStoreUuid))
                .then(new PushBitsFlow(self, completion, pmsg, dstImageStoreUuid, resourceUuid, targetResourceUuid, srcImageStoreUuid))
                .start();
    }

    void syncVolumeBackupBetweenImageStore(SyncVolumeBackupBetweenImageStoreMsg msg, Completion completion) {
        // Forwards to access$4, which applies the advice.
        access$4(this, msg, completion);
    }

    static void access$4(ImageStoreBackupStorageManagerImpl self, SyncVolumeBackupBetweenImageStoreMsg msg, Completion completion) {
        // The body reached from here, access$4_aroundBody46, wraps the work a second time by
        // passing the join point it receives to another safe call.
        self.safe(new ImageStoreBackupStorageManagerImpl$AjcClosure47(new Object[]{self, msg, completion, self.jp(msg)}), self.jp(msg));
    }

    static final void access$4_aroundBody46(ImageStoreBackupStorageManagerImpl self, SyncVolumeBackupBetweenImageStoreMsg msg, Completion completion, JoinPoint point) {
        self.safe(new ImageStoreBackupStorageManagerImpl$AjcClosure19(new Object[]{self, msg, completion, point}), point);
    }

    static final void doSyncVolumeBackupBetweenImageStore_aroundBody18(ImageStoreBackupStorageManagerImpl self, SyncVolumeBackupBetweenImageStoreMsg msg,
            Completion completion, JoinPoint point) {
        // The path names the new volume backup on the destination store. It is fixed before the
        // ref is got, so the ref and the push use the same path.
        String installPath = buildSyncInstallPath(msg.getDstImageStorageUuid(), msg.getNewVolumeBackupUuid());
        // The ref row is got before any bits move. It is passed to the completion given to
        // doPushBits, together with the caller's completion.
        VolumeBackupStorageRefVO ref = new ImageStoreBackupStorageManagerImpl$10(self, msg, installPath).execute();
        self.doPushBits(msg.getSrcImageStorageUuid(), msg.getDstImageStorageUuid(), msg.getVolumeBackupUuid(), msg.getNewVolumeBackupUuid(),
                installPath, new ImageStoreBackupStorageManagerImpl$11(self, completion, new AsyncBackup[0], ref, completion));
    }

    void syncDatabaseBackupBetweenImageStore(SyncDatabaseBackupBetweenImageStoreMsg msg, Completion completion) {
        // Takes the same two-layer path as the volume backup copy, through access$5.
        access$5(this, msg, completion);
    }

    static void access$5(ImageStoreBackupStorageManagerImpl self, SyncDatabaseBackupBetweenImageStoreMsg msg, Completion completion) {
        self.safe(new ImageStoreBackupStorageManagerImpl$AjcClosure49(new Object[]{self, msg, completion, self.jp(msg)}), self.jp(msg));
    }

    static final void access$5_aroundBody48(ImageStoreBackupStorageManagerImpl self, SyncDatabaseBackupBetweenImageStoreMsg msg, Completion completion, JoinPoint point) {
        self.safe(new ImageStoreBackupStorageManagerImpl$AjcClosure21(new Object[]{self, msg, completion, point}), point);
    }

    static final void doSyncDatabaseBackupBetweenImageStore_aroundBody20(ImageStoreBackupStorageManagerImpl self, SyncDatabaseBackupBetweenImageStoreMsg msg,
            Completion completion, JoinPoint point) {
        String installPath = buildSyncInstallPath(msg.getDstImageStorageUuid(), msg.getNewDatabaseBackupUuid());
        // As with volume backups, the ref is got first and is handed to DatabaseBackupCompletion
        // along with the caller's completion.
        DatabaseBackupStorageRefVO ref = new ImageStoreBackupStorageManagerImpl$12(self, msg, installPath).execute();
        self.doPushBits(msg.getSrcImageStorageUuid(), msg.getDstImageStorageUuid(), msg.getDatabaseBackupUuid(), msg.getNewDatabaseBackupUuid(),
                installPath, new DatabaseBackupCompletion(self, completion, new AsyncBackup[0], ref, completion));
    }

    void syncImage(SyncImageBetweenImageStoreMsg msg, Completion completion) {
        // Takes the same two-layer path, through access$6.
        access$6(this, msg, completion);
    }

    static void access$6(ImageStoreBackupStorageManagerImpl self, SyncImageBetweenImageStoreMsg msg, Completion completion) {
        self.safe(new ImageStoreBackupStorageManagerImpl$AjcClosure51(new Object[]{self, msg, completion, self.jp(msg)}), self.jp(msg));
    }

    static final void access$6_aroundBody50(ImageStoreBackupStorageManagerImpl self, SyncImageBetweenImageStoreMsg msg, Completion completion, JoinPoint point) {
        self.safe(new ImageStoreBackupStorageManagerImpl$AjcClosure23(new Object[]{self, msg, completion, point}), point);
    }

    static final void doSyncImageBetweenImageStore_aroundBody22(ImageStoreBackupStorageManagerImpl self, SyncImageBetweenImageStoreMsg msg,
            Completion completion, JoinPoint point) {
        String installPath = buildSyncInstallPath(msg.getDstImageStorageUuid(), msg.getNewImageUuid());
        // For images the ref comes from ImageBackupStorageRefBatch and goes to ImageRefCompletion;
        // the rest matches the backup copies.
        ImageBackupStorageRefVO ref = new ImageBackupStorageRefBatch(self, msg, installPath).execute();
        self.doPushBits(msg.getSrcImageStorageUuid(), msg.getDstImageStorageUuid(), msg.getImageUuid(), msg.getNewImageUuid(),
                installPath, new ImageRefCompletion(self, completion, new AsyncBackup[0], ref, completion));
    }

    // ---- PushBits / PullBits: the agents' copy tasks ----------------------------------------------

    private void handle(PushBitsBetweenImageStoreMsg msg) {
        safe(new ImageStoreBackupStorageManagerImpl$AjcClosure25(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody24(ImageStoreBackupStorageManagerImpl self, PushBitsBetweenImageStoreMsg msg, JoinPoint point) {
        PushBitsBetweenImageStoreReply reply = new PushBitsBetweenImageStoreReply();
        // Both stores are looked up: the source for the agent to call, the destination for the
        // hostname written into the command.
        ImageStoreBackupStorageVO src = self.imageStore(msg.getSrcImageStoreUuid());
        ImageStoreBackupStorageVO dst = self.imageStore(msg.getDstImageStoreUuid());
        PushBitsCmd cmd = new PushBitsCmd();
        cmd.dstHostname = dst.getHostname();
        // The destination's port is the same global AGENT_PORT, not a value kept per store.
        cmd.dstPort = ImageStoreBackupStorageGlobalProperty.AGENT_PORT;
        cmd.resourceUuid = msg.getResourceUuid();
        cmd.targetResourceUuid = msg.getTargetResourceUuid();
        cmd.installPath = msg.getInstallPath();
        // The command is posted to the source agent. A success reply carries only the agent's task
        // id, not the result of the copy.
        SyncTaskRsp rsp = self.restf.syncJsonPost(self.agentUrl(src, PUSH_BITS_PATH), cmd, SyncTaskRsp.class);
        if (!rsp.isSuccess()) {
            reply.setError(Platform.operr("unable to push[%s] from image store[%s] to image store[%s], because %s",
                    msg.getResourceUuid(), src.getUuid(), dst.getUuid(), rsp.getError()));
        } else {
            reply.setTaskId(rsp.taskId);
        }
        self.bus.reply(msg, reply);
    }

    private void handle(PullBitsBetweenImageStoreMsg msg) {
        safe(new ImageStoreBackupStorageManagerImpl$AjcClosure27(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody26(ImageStoreBackupStorageManagerImpl self, PullBitsBetweenImageStoreMsg msg, JoinPoint point) {
        PullBitsBetweenImageStoreReply reply = new PullBitsBetweenImageStoreReply();
        ImageStoreBackupStorageVO src = self.imageStore(msg.getSrcImageStoreUuid());
        // Mirrors the push: the source host goes into the command, and the destination agent,
        // which pulls, is the one posted to.
        ImageStoreBackupStorageVO dst = self.imageStore(msg.getDstImageStoreUuid());
        PullBitsCmd cmd = new PullBitsCmd();
        cmd.srcHostname = src.getHostname();
        cmd.srcPort = ImageStoreBackupStorageGlobalProperty.AGENT_PORT;
        cmd.resourceUuid = msg.getResourceUuid();
        cmd.targetResourceUuid = msg.getTargetResourceUuid();
        cmd.installPath = msg.getInstallPath();
        SyncTaskRsp rsp = self.restf.syncJsonPost(self.agentUrl(dst, PULL_BITS_PATH), cmd, SyncTaskRsp.class);
        if (!rsp.isSuccess()) {
            reply.setError(Platform.operr("unable to pull[%s] from image store[%s] to image store[%s], because %s",
                    msg.getResourceUuid(), src.getUuid(), dst.getUuid(), rsp.getError()));
        } else {
            reply.setTaskId(rsp.taskId);
        }
        self.bus.reply(msg, reply);
    }

    // ---- APIRecoveryImageFromImageStoreBackupStorageMsg -----------------------------------------

    private void handle(APIRecoveryImageFromImageStoreBackupStorageMsg msg) {
        safe(new ImageStoreBackupStorageManagerImpl$AjcClosure29(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    /**
     * A new image record takes the recovered bits on the destination image store; it becomes Ready
     * when the pull task succeeds, and is removed when it fails.
     */
    static final void handle_aroundBody28(ImageStoreBackupStorageManagerImpl self, APIRecoveryImageFromImageStoreBackupStorageMsg msg, JoinPoint point) {
        APIRecoveryImageFromImageStoreBackupStorageEvent evt = new APIRecoveryImageFromImageStoreBackupStorageEvent(msg.getId());
        // The new record is persisted before the flow starts, so it exists as Downloading while
        // the pull runs.
        ImageVO ivo = self.newImageFrom(msg.getUuid(), null);
        // For image img-1 from bs-1 to bs-2, the chain is named
        // recover-image-img-1-from-imagestore-bs-1-to-bs-2.
        FlowChainBuilder.newShareFlowChain()
                .setName(String.format("recover-image-%s-from-imagestore-%s-to-%s", msg.getUuid(), msg.getSrcBackupStorageUuid(), msg.getDstBackupStorageUuid()))
                .then(new ImageStoreBackupStorageManagerImpl$16(self, msg, ivo, evt))
                .start();
    }

    // ---- copying an image to another image store (a new image) ----------------------------------

    void chainedSyncImage(SyncImageFromImageStoreBackupStorageMessage msg, String accountUuid, ReturnValueCompletion<ImageInventory> completion) {
        safe(new ImageStoreBackupStorageManagerImpl$AjcClosure31(new Object[]{this, msg, accountUuid, completion, jp(msg)}), jp(msg));
    }

    static final void chainedSyncImage_aroundBody30(ImageStoreBackupStorageManagerImpl self, SyncImageFromImageStoreBackupStorageMessage msg,
            String accountUuid, ReturnValueCompletion completion, JoinPoint point) {
        // completion is both the AsyncBackup and an argument of the queued task.
        self.thdf.chainSubmit(new ImageStoreBackupStorageManagerImpl$17(self, completion, new AsyncBackup[]{completion}, msg, accountUuid, completion));
    }

    static void access$12(ImageStoreBackupStorageManagerImpl self, SyncImageFromImageStoreBackupStorageMessage msg, String accountUuid,
                          ImageStoreBackupStorageManagerImpl$17$1 completion) {
        // Follows the same two-layer pattern as the copy bodies: access$12_aroundBody52 calls safe
        // again with the join point it receives.
        self.safe(new ImageStoreBackupStorageManagerImpl$AjcClosure53(new Object[]{self, msg, accountUuid, completion, self.jp(msg)}), self.jp(msg));
    }

    static final void access$12_aroundBody52(ImageStoreBackupStorageManagerImpl self, SyncImageFromImageStoreBackupStorageMessage msg,
            String accountUuid, ReturnValueCompletion completion, JoinPoint point) {
        self.safe(new ImageStoreBackupStorageManagerImpl$AjcClosure33(new Object[]{self, msg, accountUuid, completion, point}), point);
    }

    /** A new image record is made for the copy; the flows allocate, copy and tag it. */
    static final void doSyncImage_aroundBody32(ImageStoreBackupStorageManagerImpl self, SyncImageFromImageStoreBackupStorageMessage msg,
            String accountUuid, ReturnValueCompletion completion, JoinPoint point) {
        // The name comes from whichever of the two message types msg is. Any other type gives
        // null, and newImageFrom then keeps the source image's name.
        String name = msg instanceof APISyncImageFromImageStoreBackupStorageMsg ? ((APISyncImageFromImageStoreBackupStorageMsg) msg).getName()
                : msg instanceof SyncImageFromImageStoreBackupStorageMsg ? ((SyncImageFromImageStoreBackupStorageMsg) msg).getName() : null;
        ImageVO ivo = self.newImageFrom(msg.getUuid(), name);
        FlowChainBuilder.newShareFlowChain()
                .setName(String.format("sync-image-%s-from-imagestore-%s-to-%s", msg.getUuid(), msg.getSrcBackupStorageUuid(), msg.getDstBackupStorageUuid()))
                .then(new ImageStoreBackupStorageManagerImpl$18(self, completion, ivo, msg))
                .start();
    }

    private void handle(SyncImageFromImageStoreBackupStorageMsg msg) {
        safe(new ImageStoreBackupStorageManagerImpl$AjcClosure35(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody34(ImageStoreBackupStorageManagerImpl self, SyncImageFromImageStoreBackupStorageMsg msg, JoinPoint point) {
        // Local requests carry no account, so null is passed as the account uuid.
        self.chainedSyncImage(msg, null, new ImageStoreBackupStorageManagerImpl$19(self, msg, new AsyncBackup[0], msg));
    }

    private void handle(APISyncImageFromImageStoreBackupStorageMsg msg) {
        safe(new ImageStoreBackupStorageManagerImpl$AjcClosure39(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody38(ImageStoreBackupStorageManagerImpl self, APISyncImageFromImageStoreBackupStorageMsg msg, JoinPoint point) {
        APISyncImageFromImageStoreBackupStorageEvent evt = new APISyncImageFromImageStoreBackupStorageEvent(msg.getId());
        // Null when the message has no session.
        String accountUuid = msg.getSession() == null ? null : msg.getSession().getAccountUuid();
        self.chainedSyncImage(msg, accountUuid, new SyncImageEventCompletion(self, msg, evt));
    }

    /** Publishes the API event of a copy made for APISyncImageFromImageStoreBackupStorageMsg. */
    static class SyncImageEventCompletion extends ReturnValueCompletion<ImageInventory> {
        private final ImageStoreBackupStorageManagerImpl self;
        private final APISyncImageFromImageStoreBackupStorageEvent evt;

        SyncImageEventCompletion(ImageStoreBackupStorageManagerImpl self, AsyncBackup backup, APISyncImageFromImageStoreBackupStorageEvent evt) {
            // The handler passes the API message itself as this backup.
            super(backup);
            this.self = self;
            this.evt = evt;
        }

        @Override
        public void success(ImageInventory inv) {
            evt.setInventory(inv);
            self.bus.publish(evt);
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // A failure publishes the same event with the error and no inventory, so the API
            // caller gets one event either way.
            evt.setError(errorCode);
            self.bus.publish(evt);
        }
    }

    // ---- APISetImageStoreBackupStorageQuotaMsg ----------------------------------------------------

    private void handle(APISetImageStoreBackupStorageQuotaMsg msg) {
        safe(new ImageStoreBackupStorageManagerImpl$AjcClosure37(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    /** The storage's agent takes the new quota, then it is kept as the storage's MAX_CAPACITY config. */
    static final void handle_aroundBody36(ImageStoreBackupStorageManagerImpl self, APISetImageStoreBackupStorageQuotaMsg msg, JoinPoint point) {
        APISetImageStoreBackupStorageQuotaEvent event = new APISetImageStoreBackupStorageQuotaEvent(msg.getId());
        // err collects the errors of the loop, and the resource config is looked up once, before
        // the loop starts.
        ErrorCodeList err = new ErrorCodeList();
        ResourceConfig rconf = self.rcf.getResourceConfig(ImageStoreGlobalConfig.MAX_CAPACITY.getIdentity());
        // The While loop runs over a one-item list holding msg's uuid, so exactly one store is
        // set. The item's body goes through safe with true as updateResourceConfig.
        new While<>(Collections.singletonList(msg.getUuid())).each((bsUuid, compl) ->
                self.safe(new ImageStoreBackupStorageManagerImpl$AjcClosure55(new Object[]{self, msg, err, true, rconf, bsUuid, compl, point}), point)
        ).run(new ImageStoreBackupStorageManagerImpl$21(self, msg, new AsyncBackup[0], err, event));
    }

    static final void lambda$2_aroundBody54(ImageStoreBackupStorageManagerImpl self, APISetImageStoreBackupStorageQuotaMsg msg, ErrorCodeList err,
            boolean updateResourceConfig, ResourceConfig rconf, String bsUuid, WhileCompletion compl, JoinPoint point) {
        SetImageStoreQuotaMsg smsg = new SetImageStoreQuotaMsg();
        smsg.setBackupStorageUuid(bsUuid);
        smsg.setQuota(msg.getQuota());
        // Routed to the backup storage service by the store's uuid. The callback gets err, the
        // loop completion, the flag, the config and the store uuid.
        self.bus.makeTargetServiceIdByResourceUuid(smsg, "storage.backup", bsUuid);
        self.bus.send(smsg, new ImageStoreBackupStorageManagerImpl$20(self, compl, new AsyncBackup[0], err, compl, updateResourceConfig, rconf, bsUuid, smsg));
    }

    // ---- APIGetImagesFromImageStoreBackupStorageMsg ----------------------------------------------

    private void handle(APIGetImagesFromImageStoreBackupStorageMsg msg) {
        safe(new ImageStoreBackupStorageManagerImpl$AjcClosure41(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody40(ImageStoreBackupStorageManagerImpl self, APIGetImagesFromImageStoreBackupStorageMsg msg, JoinPoint point) {
        ListImagesFromImageStoreMsg lmsg = new ListImagesFromImageStoreMsg();
        lmsg.setBackupStorageUuid(msg.getUuid());
        self.bus.makeTargetServiceIdByResourceUuid(lmsg, "storage.backup", msg.getUuid());
        // bus.call waits for the listing. The API reply carries either the error or the images,
        // never both.
        MessageReply r = self.bus.call(lmsg);
        APIGetImagesFromImageStoreBackupStorageReply reply = new APIGetImagesFromImageStoreBackupStorageReply();
        if (!r.isSuccess()) {
            reply.setError(r.getError());
        } else {
            reply.setImages(((ListImagesFromImageStoreReply) r).getImages());
        }
        self.bus.reply(msg, reply);
    }

    // ---- APIReclaimSpaceFromImageStoreMsg ---------------------------------------------------------

    private void handle(APIReclaimSpaceFromImageStoreMsg msg) {
        safe(new ImageStoreBackupStorageManagerImpl$AjcClosure43(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody42(ImageStoreBackupStorageManagerImpl self, APIReclaimSpaceFromImageStoreMsg msg, JoinPoint point) {
        APIReclaimSpaceFromImageStoreEvent evt = new APIReclaimSpaceFromImageStoreEvent(msg.getId());
        ReclaimSpaceFromImageStoreMsg rmsg = new ReclaimSpaceFromImageStoreMsg();
        rmsg.setUuid(msg.getUuid());
        // Routed by the uuid just set on rmsg, which is msg's uuid; the callback is given the
        // event.
        self.bus.makeTargetServiceIdByResourceUuid(rmsg, "storage.backup", rmsg.getUuid());
        self.bus.send(rmsg, new ReclaimSpaceReplyCallBack(self, msg, new AsyncBackup[0], evt));
    }

    // ---- APISyncImageMsg: images restored from an image store's metadata file ---------------------

    private void handle(APISyncImageMsg msg) {
        safe(new ImageStoreBackupStorageManagerImpl$AjcClosure45(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody44(ImageStoreBackupStorageManagerImpl self, APISyncImageMsg msg, JoinPoint point) {
        // The restore is queued with chainSubmit. Unlike the copy handlers, it passes an empty
        // AsyncBackup array.
        self.thdf.chainSubmit(new ImageStoreBackupStorageManagerImpl$27(self, msg, new AsyncBackup[0], msg));
    }

    // ---- templates committed from volumes ----------------------------------------------------------

    public void createTemplateFromRootVolume(CommitVolumeAsImageMsg msg, ReturnValueCompletion<ImageInventory> completion) {
        // jp gets a single argument here, so this also uses the handle signature.
        safe(new CreateTemplateFromRootVolumeClosure(new Object[]{this, msg, completion, jp(msg)}), jp(msg));
    }

    static final void createTemplateFromRootVolume_aroundBody0(ImageStoreBackupStorageManagerImpl self, CommitVolumeAsImageMsg msg,
            ReturnValueCompletion completion, JoinPoint point) {
        // The commit is delegated to CommitVolumeAsImageFlowChain, built from this service and the
        // message, which receives the completion.
        new CommitVolumeAsImageFlowChain(self, msg).run(completion);
    }
}
