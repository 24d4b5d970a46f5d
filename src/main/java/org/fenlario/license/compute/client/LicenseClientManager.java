/*
 * Runs the client side of license-server authorization on a management node. It holds one
 * ServerLicense object that Licenses reads through a supplier, restores it from the stored
 * snapshot at start, and then pulls capacity every 30 seconds (2 under unit tests). The pull goes
 * through the single Source-type LicenseAuthorizedNodeVO row, via a node object built by the first
 * LicenseAuthorizedNodeFactory that matches that row. Messages are routed by type: API calls
 * register or unregister a server, sync on demand or return the app id, while internal messages
 * reload the snapshot, fall back to local licenses, or are forwarded to a
 * NormalLicenseAuthorizedNode. Sync and passthrough need exactly one Source row and a matching
 * factory, while unregister treats zero rows as already done. When a periodic sync fails, another
 * management node in an HA setup is told to fall back to local licenses, addressed by the same
 * licenseClient service id this class registers.
 */
package org.fenlario.license.compute.client;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.CoreGlobalProperty;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.PeriodicTask;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.timeout.TimeHelper;
import org.fenlario.core.workflow.SimpleFlowChain;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.managementnode.ManagementNodeVO;
import org.fenlario.header.managementnode.ManagementNodeVO_;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.license.LicenseErrors;
import org.fenlario.license.LicenseInfo;
import org.fenlario.license.PlatformLicense;
import org.fenlario.license.api.client.APIGetMyLicenseClientAppIdMsg;
import org.fenlario.license.api.client.APIGetMyLicenseClientAppIdReply;
import org.fenlario.license.api.server.APIRegisterLicenseServerEvent;
import org.fenlario.license.api.server.APIRegisterLicenseServerMsg;
import org.fenlario.license.api.server.APISyncLicenseCapacityEvent;
import org.fenlario.license.api.server.APISyncLicenseCapacityMsg;
import org.fenlario.license.api.server.APIUnregisterLicenseServerEvent;
import org.fenlario.license.api.server.APIUnregisterLicenseServerMsg;
import org.fenlario.license.compute.Licenses;
import org.fenlario.license.entity.server.LicenseAuthorizedNodeVO;
import org.fenlario.license.entity.server.LicenseAuthorizedNodeVO_;
import org.fenlario.license.header.server.AuthorizedNodeStatus;
import org.fenlario.license.header.server.AuthorizedNodeType;
import org.fenlario.license.header.server.LicenseServerCanonicalEvents;
import org.fenlario.license.header.server.LicenseServerSystemTags;
import org.fenlario.license.message.server.FallbackServerLicenseToLocalMsg;
import org.fenlario.license.message.server.FallbackServerLicenseToLocalReply;
import org.fenlario.license.message.server.NormalLicenseAuthorizedNodeMessage;
import org.fenlario.license.message.server.ReloadServerLicenseFromSnapshotMsg;
import org.fenlario.license.message.server.ReloadServerLicenseFromSnapshotReply;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.zsha2.ZSha2Helper;

/**
 * Client side of license server authorization: keeps the cached
 * {@link ServerLicense}, periodically syncs capacity from the
 * authorized license server node and dispatches client-side license
 * messages.
 */
public class LicenseClientManager extends AbstractService {
    @Autowired
    CloudBus bus;
    @Autowired
    private ThreadFacade threadFacade;
    @Autowired
    protected EventFacade eventFacade;
    @Autowired
    Licenses licenseStorage;
    @Autowired
    TimeHelper timeHelper;
    /**
     * All LicenseAuthorizedNodeFactory beans; their list order decides which factory wins when
     * several match the same row in generateLicenseAuthorizedNode.
     */
    @Autowired
    private List<LicenseAuthorizedNodeFactory> factories;

    private final static CLogger logger = Utils.getLogger(LicenseClientManager.class);

    /**
     * The single cached server license, assigned once in postConstruct and never replaced, so the
     * supplier given to Licenses, the event data and the getters below all see the same object,
     * which restoreServerLicenseFromDatabase fills or clears in place.
     */
    private ServerLicense serverLicense;

    @PostConstruct
    private void postConstruct() {
        serverLicense = Platform.New(ServerLicense::new);
        // Licenses reads the server license through this supplier, which reads the field on each
        // call; it is set here, before start() restores the snapshot.
        licenseStorage.setServerLicenseSupplier(() -> serverLicense);
    }

    /**
     * @return {@code true} when a {@link LicenseAuthorizedNodeVO} row
     *         with {@code type=Source} exists.
     */
    public static boolean amILicenseClient() {
        // Only existence is checked, so status and the number of Source rows don't matter here,
        // unlike hasEnabledLicenseServer.
        return Q.New(LicenseAuthorizedNodeVO.class)
                .eq(LicenseAuthorizedNodeVO_.type, AuthorizedNodeType.Source)
                .isExists();
    }

    /**
     * @return {@code true} when a source row exists whose status is
     *         anything but {@link AuthorizedNodeStatus#Disabled}.
     */
    public static boolean hasEnabledLicenseServer() {
        return Q.New(LicenseAuthorizedNodeVO.class)
                .eq(LicenseAuthorizedNodeVO_.type, AuthorizedNodeType.Source)
                .notEq(LicenseAuthorizedNodeVO_.status, AuthorizedNodeStatus.Disabled)
                .isExists();
    }

    /**
     * Returns true when the authorization management node token on the
     * {@link AuthorizedNodeType#Self} row matches this management node.
     */
    public static boolean isLocalManagementNodeAuthorizedForLicenseSync() {
        // The Self row's uuid is the key for the authNodeMNUuid token of the
        // LICENSE_AUTHORIZATION_MN system tag; without a Self row there is nothing to look up, so
        // the answer is false.
        String selfUuidInDb = Q.New(LicenseAuthorizedNodeVO.class)
                .eq(LicenseAuthorizedNodeVO_.type, AuthorizedNodeType.Self)
                .select(ResourceVO_.uuid)
                .findValue();
        if (selfUuidInDb == null) {
            return false;
        }

        String selfMnUuid = LicenseServerSystemTags.LICENSE_AUTHORIZATION_MN
                .getTokenByResourceUuid(selfUuidInDb, LicenseAuthorizedNodeVO.class, "authNodeMNUuid");
        if (selfMnUuid == null) {
            return false;
        }

        // Compared with this process's management server id, so on any other management node the
        // same database row yields false.
        return selfMnUuid.equals(Platform.getManagementServerId());
    }

    @Override
    public void handleMessage(Message msg) {
        // API and internal messages are told apart first; an unknown message of either kind is
        // handed to dealWithUnknownMessage.
        if (msg instanceof APIMessage) {
            if (msg instanceof APIGetMyLicenseClientAppIdMsg) {
                handle((APIGetMyLicenseClientAppIdMsg) msg);
            } else if (msg instanceof APISyncLicenseCapacityMsg) {
                handle((APISyncLicenseCapacityMsg) msg);
            } else if (msg instanceof APIRegisterLicenseServerMsg) {
                handle((APIRegisterLicenseServerMsg) msg);
            } else if (msg instanceof APIUnregisterLicenseServerMsg) {
                handle((APIUnregisterLicenseServerMsg) msg);
            } else {
                bus.dealWithUnknownMessage(msg);
            }
        } else if (msg instanceof ReloadServerLicenseFromSnapshotMsg) {
            handle((ReloadServerLicenseFromSnapshotMsg) msg);
        } else if (msg instanceof FallbackServerLicenseToLocalMsg) {
            handle((FallbackServerLicenseToLocalMsg) msg);
        } else if (msg instanceof NormalLicenseAuthorizedNodeMessage) {
            // passthrough sends its own error reply when the message cannot be forwarded, so
            // nothing more is done here.
            passthrough((NormalLicenseAuthorizedNodeMessage) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Re-loads the in-memory {@link ServerLicense} from the database
     * snapshot and fires the fetch-capacity finish event.
     */
    private void handle(ReloadServerLicenseFromSnapshotMsg msg) {
        ReloadServerLicenseFromSnapshotReply reply = new ReloadServerLicenseFromSnapshotReply();
        // serverLicense is reloaded in place before the event data is built, so subscribers of
        // fetch-capacity/finish see the reloaded values; an absent snapshot yields cleared
        // licenses, not an error reply.
        restoreServerLicenseFromDatabase();
        eventFacade.fire("/license/client/fetch-capacity/finish", serverLicense.toEventData());
        bus.reply(msg, reply);
    }

    /**
     * Switches every module to local licenses and clears the server
     * cache (via {@link Licenses#switchAllModulesToLocalAndClearServerCache}).
     */
    private void handle(FallbackServerLicenseToLocalMsg msg) {
        FallbackServerLicenseToLocalReply reply = new FallbackServerLicenseToLocalReply();
        // Receiving end of notifyPeerFallbackServerLicenseToLocal on the other management node;
        // the empty reply is sent after the switch call returns.
        licenseStorage.switchAllModulesToLocalAndClearServerCache();
        bus.reply(msg, reply);
    }

    /** Replies with {@code PlatformLicense.getMyAppId()}. */
    private void handle(APIGetMyLicenseClientAppIdMsg msg) {
        APIGetMyLicenseClientAppIdReply reply = new APIGetMyLicenseClientAppIdReply();
        reply.setAppId(PlatformLicense.getMyAppId());
        bus.reply(msg, reply);
    }

    /** Triggers a capacity sync on demand. */
    private void handle(APISyncLicenseCapacityMsg msg) {
        final APISyncLicenseCapacityEvent event = new APISyncLicenseCapacityEvent(msg.getId());
        // The API event is published on both outcomes, carrying the error on failure; unlike the
        // periodic task, a failed on-demand sync does not notify the peer to fall back.
        syncLicenseCapacity(new Completion(msg) {
            @Override
            public void success() {
                bus.publish(event);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                event.setError(errorCode);
                bus.publish(event);
            }
        });
    }

    /**
     * Sync flow:
     * {@code resolve-server-node → fire-sync-start → sync-from-authorized-node}.
     * A sync finish event is fired on success, and on failure only if the
     * start event has already been fired.
     */
    private void syncLicenseCapacity(Completion completion) {
        // per-flow state shared between the flow steps
        class SyncContext {
            /**
             * Set by resolve-server-node and read by fire-sync-start for its uuid.
             */
            LicenseAuthorizedNodeVO serverNode;
            /**
             * Node object built from serverNode; the later steps run only when it is non-null.
             */
            AbstractLicenseAuthorizedNode node;
            /**
             * Becomes true only after the start event fires, so a failure in resolve-server-node
             * fires no finish event while a failure in sync-from-authorized-node does.
             */
            boolean startFired;
        }

        // A fresh context per call, so an API-triggered sync and a periodic sync never share step
        // state.
        final SyncContext ctx = new SyncContext();

        // Each step ends with trigger.next() to go on or trigger.fail() to end the chain, after
        // which the done or error handler reports to the caller's completion.
        SimpleFlowChain.of("sync-license-capacity")
                .then(Flow.of("resolve-server-node").handle(trigger -> {
                    // resolve the single source-type node to pull capacity from
                    List<LicenseAuthorizedNodeVO> sources = Q.New(LicenseAuthorizedNodeVO.class)
                            .eq(LicenseAuthorizedNodeVO_.type, AuthorizedNodeType.Source)
                            .list();
                    // Example: with zero Source rows the chain fails here before startFired is
                    // set, so completion.fail runs and neither sync-start nor sync-finish is
                    // fired.
                    if (sources.isEmpty()) {
                        // can't synchronize if there is no server parameters
                        trigger.fail(Platform.err(LicenseErrors.LICENSE_CLIENT_ERROR, "no license server authorized nodes"));
                        return;
                    }

                    // With two or more Source rows the same early failure applies; no row is
                    // picked among them.
                    if (sources.size() > 1) {
                        // can't synchronize if there are more than one server parameters
                        trigger.fail(Platform.err(LicenseErrors.LICENSE_CLIENT_ERROR, "more than one license server authorized nodes"));
                        return;
                    }

                    ctx.serverNode = sources.get(0);
                    ctx.node = generateLicenseAuthorizedNode(ctx.serverNode);
                    // Null means no factory's match() accepted the row; the error carries the row
                    // uuid as opaque data.
                    if (ctx.node == null) {
                        // can't synchronize if there are invalid
                        // server parameters
                        trigger.fail(Platform.err(LicenseErrors.LICENSE_CLIENT_ERROR, "invalid server authorized nodes")
                                .withOpaque("node.uuid", ctx.serverNode.getUuid()));
                        return;
                    }

                    trigger.next();
                }).build())
                .then(Flow.of("fire-sync-start").handle(trigger -> {
                    LicenseServerCanonicalEvents.ClientSyncStartData startData = new LicenseServerCanonicalEvents.ClientSyncStartData();
                    startData.setServerNodeUuid(ctx.serverNode.getUuid());
                    eventFacade.fire("/license/client/sync/start", startData);
                    // Marks that a matching finish event is now owed, whichever way the chain
                    // ends.
                    ctx.startFired = true;
                    trigger.next();
                }).build())
                .then(Flow.of("sync-from-authorized-node").handle(trigger -> {
                    // The node performs the remote pull; its outcome is mapped onto the trigger so
                    // the chain's done or error handler reacts to it.
                    ctx.node.syncLicenseCapacity(new Completion(trigger) {
                        @Override
                        public void success() {
                            trigger.next();
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            trigger.fail(errorCode);
                        }
                    });
                }).build())
                .propagateExceptionTo(completion)
                .done(() -> {
                    // On success the finish event carries no error and fires before
                    // completion.success, so the periodic task's fetch-capacity event follows it.
                    LicenseServerCanonicalEvents.ClientSyncFinishData finishData =
                            new LicenseServerCanonicalEvents.ClientSyncFinishData();
                    eventFacade.fire("/license/client/sync/finish", finishData);
                    completion.success();
                }).error(error -> {
                    // close the matching start event so subscribers
                    // don't see an unpaired sync-start
                    if (ctx.startFired) {
                        LicenseServerCanonicalEvents.ClientSyncFinishData finishData =
                                new LicenseServerCanonicalEvents.ClientSyncFinishData();
                        // The finish event carries the same error that completion.fail then
                        // receives.
                        finishData.setError(error);
                        eventFacade.fire("/license/client/sync/finish", finishData);
                    }

                    completion.fail(error);
                }).start();
    }

    private void handle(APIRegisterLicenseServerMsg msg) {
        APIRegisterLicenseServerEvent event = new APIRegisterLicenseServerEvent(msg.getId());

        // The protocol selects the factory; with no factory for it the event is published with
        // INVALID_SERVER_PARAMETERS and registerServer is never called.
        LicenseAuthorizedNodeFactory factory = findLicenseAuthorizedNodeFactory(msg.getProtocol());
        if (factory == null) {
            event.setError(Platform.err(LicenseErrors.INVALID_SERVER_PARAMETERS, "invalid server protocol %s", msg.getProtocol()));
            bus.publish(event);
            return;
        }

        // The factory performs the registration; the returned RegisterServerResult is not copied
        // onto the event, which only carries an error on failure.
        factory.registerServer(msg, new ReturnValueCompletion<LicenseAuthorizedNodeFactory.RegisterServerResult>(msg) {
            @Override
            public void success(LicenseAuthorizedNodeFactory.RegisterServerResult ret) {
                bus.publish(event);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                event.setError(errorCode);
                bus.publish(event);
            }
        });
    }

    private void handle(APIUnregisterLicenseServerMsg msg) {
        APIUnregisterLicenseServerEvent event = new APIUnregisterLicenseServerEvent(msg.getId());
        // msg.isForce() is passed unchanged to the node's unregisterServer, and the API event
        // reports whatever that completion yields.
        clientUnregisterServer(msg.isForce(), new Completion(msg) {
            @Override
            public void success() {
                bus.publish(event);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                event.setError(errorCode);
                bus.publish(event);
            }
        });
    }

    /**
     * Delegates to the registered {@link AbstractLicenseAuthorizedNode}'s
     * {@code unregisterServer(force, completion)}. Succeeds immediately
     * when no source row exists.
     */
    private void clientUnregisterServer(boolean force, Completion completion) {
        List<LicenseAuthorizedNodeVO> sources = Q.New(LicenseAuthorizedNodeVO.class).eq(LicenseAuthorizedNodeVO_.type, AuthorizedNodeType.Source).list();
        // Zero Source rows count as already unregistered, so a repeated call succeeds; sync and
        // passthrough fail on zero rows instead.
        if (sources.isEmpty()) {
            logger.debug("license server has been cleaned, skip unregister");
            completion.success();
            return;
        }

        // Two or more rows fail without touching any of them.
        if (sources.size() > 1) {
            completion.fail(Platform.err(LicenseErrors.LICENSE_CLIENT_ERROR, "more than one license server authorized nodes"));
            return;
        }

        LicenseAuthorizedNodeVO serverNode = sources.get(0);
        AbstractLicenseAuthorizedNode node = generateLicenseAuthorizedNode(serverNode);
        if (node == null) {
            completion.fail(Platform.err(LicenseErrors.LICENSE_CLIENT_ERROR, "invalid server authorized nodes")
                    .withOpaque("node.uuid", serverNode.getUuid()));
            return;
        }

        // The node's completion goes straight to the caller; no event is fired here.
        node.unregisterServer(force, completion);
    }

    /**
     * Forwards the message to the single source node, which must be a
     * {@link NormalLicenseAuthorizedNode}; otherwise replies with an error.
     */
    public void passthrough(NormalLicenseAuthorizedNodeMessage msg) {
        List<LicenseAuthorizedNodeVO> sources = Q.New(LicenseAuthorizedNodeVO.class).eq(LicenseAuthorizedNodeVO_.type, AuthorizedNodeType.Source).list();
        // Each failure below is answered with an error reply to the message, and the message is
        // not forwarded.
        if (sources.isEmpty()) {
            bus.replyErrorByMessageType((Message) msg,
                    Platform.err(LicenseErrors.LICENSE_CLIENT_ERROR, "no license server authorized nodes"));
            return;
        }

        if (sources.size() > 1) {
            bus.replyErrorByMessageType((Message) msg,
                    Platform.err(LicenseErrors.LICENSE_CLIENT_ERROR, "more than one license server authorized nodes"));
            return;
        }

        AbstractLicenseAuthorizedNode node = generateLicenseAuthorizedNode(sources.get(0));
        // A null node from generateLicenseAuthorizedNode also fails this instanceof test, so an
        // unmatched row and a non-normal node get the same error.
        if (!(node instanceof NormalLicenseAuthorizedNode)) {
            bus.replyErrorByMessageType((Message) msg,
                    Platform.err(LicenseErrors.LICENSE_CLIENT_ERROR,
                            "invalid server authorized nodes, expect normal license authorized node")
                            .withOpaque("node.uuid", sources.get(0).getUuid()));
            return;
        }

        ((NormalLicenseAuthorizedNode) node).handleMessage(msg);
    }

    /**
     * Tells the other management node to switch to local licenses via
     * {@link FallbackServerLicenseToLocalMsg}. Succeeds immediately when
     * not in an HA environment or when no peer node exists.
     */
    private void notifyPeerFallbackServerLicenseToLocal(Completion completion) {
        // Outside an HA environment the peer step is skipped and the completion succeeds at once.
        if (!ZSha2Helper.isMNHaEnvironment()) {
            completion.success();
            return;
        }

        // A management node whose uuid differs from this one is taken as the peer; with no such
        // row the notice is skipped.
        String peerMnUuid = Q.New(ManagementNodeVO.class).select(ManagementNodeVO_.uuid).notEq(ManagementNodeVO_.uuid, Platform.getManagementServerId()).findValue();
        if (peerMnUuid == null) {
            completion.success();
            return;
        }

        FallbackServerLicenseToLocalMsg msg = new FallbackServerLicenseToLocalMsg();
        // Targets the licenseClient service on the peer, the name getId() registers, so the peer's
        // handle(FallbackServerLicenseToLocalMsg) receives it.
        bus.makeServiceIdByManagementNodeId(msg, "licenseClient", peerMnUuid);
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                // completion.success runs once any reply arrives; the reply's content is not
                // inspected.
                completion.success();
            }
        });
    }

    public ServerLicense getServerLicense() {
        return serverLicense;
    }

    /**
     * @return the quota type of the cached server license, or null when
     *         no server license info is cached.
     */
    public String getPlatformLicenseQuotaType() {
        // Guarded because cleared or unloaded licenses have no LicenseInfo; the getters below
        // delegate without such a check.
        return serverLicense.getLicenseInfo() == null ? null : serverLicense.getLicenseInfo().getQuotaType();
    }

    public List<LicenseInfo> getLicenseAddOns() {
        return serverLicense.getLicenseAddOns();
    }

    public long getPlatformUsedByOtherNode() {
        return serverLicense.getPlatformUsedByOtherNode();
    }

    /**
     * @return true iff the source node's current status is
     *         {@link AuthorizedNodeStatus#Connected}.
     */
    public static boolean isRemoteLicenseAvailable() {
        // With no Source row findValue gives null, which is not Connected, so the result is false.
        AuthorizedNodeStatus status = Q.New(LicenseAuthorizedNodeVO.class).eq(LicenseAuthorizedNodeVO_.type, AuthorizedNodeType.Source).select(LicenseAuthorizedNodeVO_.status).findValue();

        if (status == AuthorizedNodeStatus.Connected) {
            return true;
        }

        return false;
    }

    /** Asks each registered {@link LicenseAuthorizedNodeFactory}
     *  whether it {@code match(vo)}; first match wins. */
    public AbstractLicenseAuthorizedNode generateLicenseAuthorizedNode(LicenseAuthorizedNodeVO vo) {
        // Iterates in injected list order and returns null when none match; every caller here
        // treats null as an invalid server node.
        for (LicenseAuthorizedNodeFactory factory : factories) {
            if (factory.match(vo)) {
                return factory.build(vo);
            }
        }

        return null;
    }

    public LicenseAuthorizedNodeFactory findLicenseAuthorizedNodeFactory(String protocol) {
        // Matches on the protocol string alone rather than on a row; used by
        // handle(APIRegisterLicenseServerMsg).
        return CollectionUtils.findOneOrNull(factories, it -> it.match(protocol));
    }

    @Override
    public String getId() {
        // The same name notifyPeerFallbackServerLicenseToLocal targets on another management node.
        return bus.makeLocalServiceId("licenseClient");
    }

    @Override
    public boolean start() {
        // Restore runs before the init event and the periodic task, so subscribers of
        // init-capacity-from-cache and the first sync see the stored snapshot, or cleared licenses
        // when none loads.
        restoreServerLicenseFromDatabase();
        eventFacade.fire("/license/client/init-capacity-from-cache", null);

        startSyncServerPeriodicTask();
        return true;
    }

    private void restoreServerLicenseFromDatabase() {
        // Because the object is reused, clearing on a failed load keeps earlier values from
        // surviving a reload triggered by ReloadServerLicenseFromSnapshotMsg.
        if (!LicenseServerSnapshotPersister.loadInto(serverLicense)) {
            serverLicense.clearLicenses();
            return;
        }

        // A snapshot that loads but has no LicenseInfo is treated like no snapshot at all.
        if (serverLicense.getLicenseInfo() == null) {
            serverLicense.clearLicenses();
            return;
        }

        logger.info("restored server license cache from database:\n" + serverLicense);
    }

    @Override
    public boolean stop() {
        return true;
    }

    private void startSyncServerPeriodicTask() {
        // Counted in seconds per getTimeUnit: 30 normally and 2 under unit tests, so while the
        // server stays unreachable a fallback notice goes to the peer every interval.
        long interval = CoreGlobalProperty.UNIT_TEST_ON ? 2 : 30;

        threadFacade.submitPeriodicTask(new PeriodicTask() {
            @Override
            public void run() {
                // No parent message, so there is nothing to reply to; outcomes are only turned
                // into events or log lines.
                syncLicenseCapacity(new Completion(null) {
                    @Override
                    public void success() {
                        // Fires the same event as a snapshot reload, with data read from
                        // serverLicense after the node's sync.
                        eventFacade.fire("/license/client/fetch-capacity/finish", serverLicense.toEventData());
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        // Any failure, including zero or several Source rows, is logged and then
                        // the peer is told to fall back; this manager's own license is not
                        // switched in this method.
                        logger.warn(String.format("failed to sync license capacity: %s", errorCode));
                        notifyPeerFallbackServerLicenseToLocal(new Completion(null) {
                            @Override
                            public void success() {
                            }

                            @Override
                            public void fail(ErrorCode error) {
                                // Only logged; the next failing run sends the notice again.
                                logger.warn(String.format("failed to notify peer to fall back to local license: %s", error));
                            }
                        });
                    }
                });
            }

            @Override
            public TimeUnit getTimeUnit() {
                return TimeUnit.SECONDS;
            }

            @Override
            public String getName() {
                return "SynchronizeOtherServerLicenseTask";
            }

            @Override
            public long getInterval() {
                return interval;
            }
        }, 1);
    }

}
