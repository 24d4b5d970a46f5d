/*
 * Runs the client side of license authorization against a remote license server over the "Normal"
 * protocol: it registers this management node with the server, pulls and reconciles authorized
 * capacity, and unregisters. Each of the three public operations is submitted as a ChainTask under
 * the signature from getSyncSignature, and its work runs as a SimpleFlowChain whose steps fill and
 * read one context object. Syncing fetches the server's capacity view, refreshes the ServerLicense
 * cache and its snapshot, then diffs the server's record of this client's usage against local
 * usage to withdraw stale capacity and request new capacity. Registration logs in (or uses a
 * supplied access key pair), creates a key store, exchanges public keys and access keys, and
 * persists both authorized nodes last. In an HA setup the key store and server public key are
 * pushed to the peer management node as bus messages, which handleMessage routes to
 * clientResetKeyStore and clientResetServerPublicKey.
 */
package org.fenlario.license.compute.client;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.interfaces.RSAPublicKey;
import java.sql.Timestamp;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.timeout.TimeHelper;
import org.fenlario.core.workflow.SimpleFlowChain;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.ErrorableValue;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.managementnode.ManagementNodeVO;
import org.fenlario.header.managementnode.ManagementNodeVO_;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.license.APIRegisterLicenseRequestedApplicationEvent;
import org.fenlario.license.APIRegisterLicenseRequestedApplicationMsg;
import org.fenlario.license.AddOnModuleType;
import org.fenlario.license.LicenseAddOnInventory;
import org.fenlario.license.LicenseConstant;
import org.fenlario.license.LicenseErrors;
import org.fenlario.license.LicenseInfo;
import org.fenlario.license.LicenseInventory;
import org.fenlario.license.LicenseManagerImpl;
import org.fenlario.license.LicenseProduct;
import org.fenlario.license.LicenseType;
import org.fenlario.license.api.server.APIGetLicenseAuthorizedCapacityMsg;
import org.fenlario.license.api.server.APIGetLicenseAuthorizedCapacityReply;
import org.fenlario.license.api.server.APIRegisterLicenseServerMsg;
import org.fenlario.license.api.server.APIRequestLicenseCapacityMsg;
import org.fenlario.license.api.server.APIRequestLicenseCapacityEvent;
import org.fenlario.license.api.server.APIUnregisterLicenseRequestedApplicationMsg;
import org.fenlario.license.api.server.APIVerifyLicenseServerMsg;
import org.fenlario.license.api.server.APIVerifyLicenseServerEvent;
import org.fenlario.license.api.server.APIWithdrawLicenseCapacityApplicationMsg;
import org.fenlario.license.api.server.APIWithdrawLicenseCapacityApplicationEvent;
import org.fenlario.license.compute.Licenses;
import org.fenlario.license.compute.usage.LicenseUsageHelper;
import org.fenlario.license.entity.LicenseUsageDetailView;
import org.fenlario.license.entity.server.LicenseAuthorizedCapacityClientAddOnUsageView;
import org.fenlario.license.entity.server.LicenseAuthorizedCapacityClientUsageView;
import org.fenlario.license.entity.server.LicenseAuthorizedCapacityUsageDetailView;
import org.fenlario.license.entity.server.LicenseAuthorizedNodeVO;
import org.fenlario.license.entity.server.LicenseAuthorizedNodeVO_;
import org.fenlario.license.header.server.AuthorizedNodeStatus;
import org.fenlario.license.header.server.AuthorizedNodeType;
import org.fenlario.license.header.server.LicenseServerSystemTags;
import org.fenlario.license.message.server.NormalLicenseAuthorizedNodeMessage;
import org.fenlario.license.message.server.ReloadServerLicenseFromSnapshotMsg;
import org.fenlario.license.message.server.ResetLicenseClientKeyStoreMsg;
import org.fenlario.license.message.server.ResetLicenseClientKeyStoreReply;
import org.fenlario.license.message.server.ResetLicenseServerPublicKeyMsg;
import org.fenlario.license.message.server.ResetLicenseServerPublicKeyReply;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.zsha2.ZSha2Helper;

/**
 * Node object for one license-server record: the VO given to the constructor, read back as self,
 * supplies the server's uuid, IP and appId to every operation here, while the client's own record
 * is looked up as the LicenseAuthorizedNodeVO row of type Self.
 */
@Configurable(preConstruction = true)
public class NormalLicenseAuthorizedNode extends AbstractLicenseAuthorizedNode {
    static final CLogger logger = Utils.getLogger(NormalLicenseAuthorizedNode.class);

    public static final String SIGNATURE_CLIENT = "license-client";
    /**
     * Keys looked up in registration loginParams; when both map to String values, that access key
     * pair is used to call the license server instead of logging in with the rest of the params.
     */
    public static final String SIGNATURE_AK_ID = "accessKeyId";
    public static final String SIGNATURE_AK_SECRET = "accessKeySecret";

    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade databaseFacade;
    @Autowired
    protected LicenseManagerImpl licenseManager;
    /**
     * Creates the local access key pair that the license server is given during registration, and
     * deletes it again on unregister using the id kept in the CONTACT_ME_ACCESS_KEY tag.
     */
    @Autowired
    protected MevocoAccessKeyHandler accessKeyHandler;
    @Autowired
    private ThreadFacade threadFacade;
    @Autowired
    protected TimeHelper timeHelper;
    @Autowired
    protected EventFacade eventFacade;

    /**
     * Source of the ServerLicense cache that a capacity sync overwrites with what the server
     * reports.
     */
    @Autowired
    protected LicenseClientManager clientManager;

    /**
     * Per-run state for one capacity sync; syncLicenseCapacity creates a fresh instance per call
     * and each flow step writes the fields that later steps read, so the step order in
     * clientSyncCapacityFromServerChains must be kept.
     */
    public static class ClientSyncCapacityContext {
        LicenseAuthorizedNodeVO server;
        String serverAccessKeyId;
        String serverAccessKeySecret;

        String clientNodeUuid;

        /**
         * The server's full capacity reply; clientView is this client's entry within it, matched
         * by clientNodeUuid.
         */
        APIGetLicenseAuthorizedCapacityReply capacityReply;

        LicenseAuthorizedCapacityClientUsageView clientView;

        /**
         * Diff for the platform license; addOnsDiffResult holds one diff per add-on, keyed by the
         * add-on's product name, which is also sent as the license type in withdraw and request
         * messages.
         */
        UsageDetailDiffResult platformDiffResult;

        Map<String, UsageDetailDiffResult> addOnsDiffResult = new HashMap<>();

        /**
         * Collected failures from the withdraw and request loops; they are only logged by the last
         * step and never fail the sync.
         */
        ErrorCode withdrawErrors;
        ErrorCode requestErrors;
    }

    /**
     * Result of comparing the server's usage records for this client with local usage:
     * resourcesNeedDelete are resource uuids whose capacity must be withdrawn, newDetails are
     * local records whose usage must be requested, and quotaType is copied into every request
     * message.
     */
    static class UsageDetailDiffResult {
        String quotaType;

        List<String> resourcesNeedDelete = new ArrayList<>();
        List<LicenseUsageDetailView> newDetails = new ArrayList<>();
    }

    protected NormalLicenseAuthorizedNode(LicenseAuthorizedNodeVO vo) {
        super(vo);
        // woven @Configurable(preConstruction) injection: the node is made with new by its factory
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
    }

    /**
     * The context is created here but used only once the queued task runs, so each call works on
     * its own context even when several syncs wait in the queue.
     */
    @Override
    public void syncLicenseCapacity(Completion completion) {
        ClientSyncCapacityContext context = new ClientSyncCapacityContext();

        threadFacade.chainSubmit(new ChainTask(completion) {
            @Override
            public String getSyncSignature() {
                return NormalLicenseAuthorizedNode.this.getSyncSignature();
            }

            @Override
            public void run(SyncTaskChain chain) {
                // chain.next() is called after the caller's completion in both branches; it
                // releases the queue, and without it every later task under the same signature
                // would wait forever.
                clientSyncCapacityFromServerChains(context, new Completion(chain, completion) {
                    @Override
                    public void success() {
                        completion.success();
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        completion.fail(errorCode);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return String.format("sync-license-client-capacity-for-%s", self.getAppId());
            }
        });
    }

    /**
     * Steps run in order: resolve keys and uuids, fetch the server's view, update the cache (any
     * failure here marks the server Disconnected), compute platform and add-on diffs, withdraw,
     * request, then log collected errors. A new LicenseClientCtl is made per call and the one
     * ServerLicense instance is shared by all steps.
     */
    protected void clientSyncCapacityFromServerChains(ClientSyncCapacityContext context, Completion completion) {
        LicenseClientCtl ctl = createClientCtl();
        ServerLicense serverLicense = clientManager.getServerLicense();

        SimpleFlowChain.of("client-sync-capacity")
                .then(Flow.of("prepare-context").handle(trigger -> {
                    // The remote IP must be set on ctl before the fetch step, since every later
                    // ctl call goes to that address.
                    context.server = self;
                    ctl.withRemoteManagementIp(context.server.getIp());

                    // The pair comes from the AUTHORIZED_NODE_ACCESS_KEY tag written on the server
                    // record at the end of registration; without it the sync fails here before
                    // contacting the server.
                    ErrorableValue<String[]> accessKeys = findAccessKeysToLicenseServer(context.server.getUuid());
                    if (!accessKeys.isSuccess()) {
                        trigger.fail(accessKeys.error);
                        return;
                    }

                    context.serverAccessKeyId = accessKeys.result[0];
                    context.serverAccessKeySecret = accessKeys.result[1];

                    // This client's own node uuid is the uuid of the row of type Self, persisted
                    // as the last registration step; the server identifies this client by it.
                    context.clientNodeUuid = Q.New(LicenseAuthorizedNodeVO.class)
                            .eq(LicenseAuthorizedNodeVO_.type, AuthorizedNodeType.Self)
                            .select(ResourceVO_.uuid)
                            .findValue();

                    trigger.next();
                }).build())
                .then(Flow.of("fetch-capacity-from-server").handle(trigger -> {
                    // Asks the server for its authorized-capacity view, which lists per-client
                    // usage records as well as the totals.
                    APIGetLicenseAuthorizedCapacityMsg msg = new APIGetLicenseAuthorizedCapacityMsg();
                    msg.setClientAuthorizedNodeUuid(context.clientNodeUuid);
                    ctl.getLicenseAuthorizedCapacity(msg, context.serverAccessKeyId, context.serverAccessKeySecret,
                            new ReturnValueCompletion<APIGetLicenseAuthorizedCapacityReply>(trigger) {
                                @Override
                                public void success(APIGetLicenseAuthorizedCapacityReply reply) {
                                    context.capacityReply = reply;
                                    trigger.next();
                                }

                                @Override
                                public void fail(ErrorCode errorCode) {
                                    trigger.fail(errorCode);
                                }
                            });
                }).build())
                .then(Flow.of("update-server-license-cache").handle(trigger -> {
                    // The reply covers all clients of the server, so this client's entry is picked
                    // out by its node uuid; if it is absent the server no longer knows this
                    // client.
                    context.clientView = CollectionUtils.findOneOrNull(
                            context.capacityReply.getClients(), it -> it.getClientAuthorizedNodeUuid().equals(context.clientNodeUuid));

                    if (context.clientView == null) {
                        // Status is set before failing so the stored node reflects the failed
                        // sync; markDisconnected leaves Disabled nodes as they are.
                        markDisconnected(context);
                        trigger.fail(Platform.err(LicenseErrors.INVALID_LICENSE_CAPACITY_VIEW, "failed to find client node in server reply"));
                        return;
                    }

                    // Runs before the reply is turned into an UpdateLicensesContext, so any local
                    // service add-ons appended to the reply's total add-on list are part of the
                    // reply handed on.
                    syncLocalServiceAddOnsIfNeeded(context);

                    // Builds the cache update input from the reply for this client's uuid; a
                    // conversion error is treated like a missing client view.
                    ErrorableValue<ServerLicense.UpdateLicensesContext> ret = ServerLicense.UpdateLicensesContext.valueOf(
                            context.capacityReply, context.clientNodeUuid);

                    if (!ret.isSuccess()) {
                        markDisconnected(context);
                        trigger.fail(ret.error);
                        return;
                    }

                    // A null return means the cache was updated; any ErrorCode fails the sync and
                    // marks the server Disconnected.
                    ErrorCode errorCode = serverLicense.updateLicensesFromServer(ret.result);
                    if (errorCode != null) {
                        markDisconnected(context);
                        trigger.fail(errorCode);
                        return;
                    }
                    logger.info("success to update server license cache: \n" + serverLicense);

                    // mark the license server node as connected and record the sync time
                    SQL.New(LicenseAuthorizedNodeVO.class)
                            .eq(ResourceVO_.uuid, context.server.getUuid())
                            .set(LicenseAuthorizedNodeVO_.status, AuthorizedNodeStatus.Connected)
                            .set(LicenseAuthorizedNodeVO_.lastSyncDate, new Timestamp(timeHelper.getCurrentTimeMillis()))
                            .update();

                    // The snapshot is written before the peer is told to reload from it, so the
                    // peer reads the cache just stored rather than an older one; the event carries
                    // the same cache data to local listeners.
                    LicenseServerSnapshotPersister.replaceAll(serverLicense);
                    eventFacade.fire(
                            "/license/client/fetch-capacity/finish",
                            serverLicense.toEventData()
                    );
                    notifyPeerManagementNodeReloadServerLicenseFromSnapshot();
                    trigger.next();
                }).build())
                .then(Flow.of("check-platform-license-local-usage-view").handle(trigger -> {
                    // Local usage is measured in the quota type of the server license, so both
                    // sides of the diff count the same unit.
                    String quotaType = serverLicense.getLicenseInfo().getQuotaType();
                    List<LicenseUsageDetailView> usageDetails = new LicenseUsageHelper().generateLocalUsageDetails(quotaType);
                    // Old side is what the server has recorded for this client, new side is what
                    // this node counts now.
                    context.platformDiffResult = generateUsageDetailDiff(quotaType,
                            context.clientView.getPlatformUsageDetails(), usageDetails);
                    trigger.next();
                }).build())
                .then(Flow.of("check-add-on-license-local-usage-view").handle(trigger -> {
                    List<LicenseInfo> addOns = serverLicense.getLicenseAddOns();
                    // With no add-ons, addOnsDiffResult stays empty and the later steps only build
                    // platform messages.
                    if (addOns.isEmpty()) {
                        trigger.next();
                        return;
                    }

                    for (LicenseInfo licenseInfo : addOns) {
                        String module = licenseInfo.getAddOnModule();
                        String quotaType = licenseInfo.getQuotaType();
                        List<LicenseUsageDetailView> usageDetails = new LicenseUsageHelper().generateLocalAddOnUsageDetails(module, quotaType);

                        // The server's add-on record is matched by module name; when the server
                        // holds none for this module, every local detail counts as new and is
                        // requested.
                        LicenseAuthorizedCapacityClientAddOnUsageView usageView = CollectionUtils.findOneOrNull(
                                context.clientView.getAddOns(), it -> it.getModule().equals(module));
                        List<LicenseAuthorizedCapacityUsageDetailView> oldDetails = usageView == null ? Collections.emptyList() : usageView.getUsageDetails();

                        UsageDetailDiffResult diffResult = generateUsageDetailDiff(quotaType, oldDetails, usageDetails);
                        context.addOnsDiffResult.put(licenseInfo.getProduct(), diffResult);
                    }

                    trigger.next();
                }).build())
                .then(Flow.of("withdraw-capacity-from-license-server").handle(trigger -> {
                    // Only license types with something to withdraw get an entry, so no empty
                    // withdraw message is sent; "platform" is the same license type string the
                    // request step uses.
                    Map<String, UsageDetailDiffResult> licenseTypeDiffMap = new HashMap<>();
                    if (!context.platformDiffResult.resourcesNeedDelete.isEmpty()) {
                        licenseTypeDiffMap.put("platform", context.platformDiffResult);
                    }
                    context.addOnsDiffResult.forEach((addOnName, diffResult) -> {
                        if (!diffResult.resourcesNeedDelete.isEmpty()) {
                            licenseTypeDiffMap.put(addOnName, diffResult);
                        }
                    });
                    // One message per license type first, then split by the flatMap below when it
                    // lists more than ten uuids.
                    List<APIWithdrawLicenseCapacityApplicationMsg> withdrawMsgs = licenseTypeDiffMap.entrySet().stream()
                            .map(entry -> {
                                APIWithdrawLicenseCapacityApplicationMsg msg = new APIWithdrawLicenseCapacityApplicationMsg();
                                msg.setClientAuthorizedNodeUuid(context.clientNodeUuid);
                                msg.setLicenseType(entry.getKey());
                                msg.setResourceUuidList(entry.getValue().resourcesNeedDelete);
                                return msg;
                            })
                            .flatMap(msg -> {
                                // withdraw at most 10 records of the same license type in one message
                                if (msg.getResourceUuidList().size() <= 10) {
                                    return Stream.of(msg);
                                }

                                // split into multiple message
                                int length = msg.getResourceUuidList().size();
                                // Ceiling division: for 23 uuids, (23 + 9) / 10 = 3 messages
                                // holding uuids [0,10), [10,20) and [20,23).
                                int total = (length + 9) / 10;
                                return IntStream.range(0, total).mapToObj(i -> {
                                    APIWithdrawLicenseCapacityApplicationMsg submsg = new APIWithdrawLicenseCapacityApplicationMsg();
                                    submsg.setClientAuthorizedNodeUuid(msg.getClientAuthorizedNodeUuid());
                                    submsg.setLicenseType(msg.getLicenseType());
                                    // subList returns views of the one resourcesNeedDelete list,
                                    // bounded by Math.min so the last chunk stops at the list end.
                                    submsg.setResourceUuidList(msg.getResourceUuidList().subList(i * 10, Math.min((i + 1) * 10, length)));
                                    return submsg;
                                });
                            })
                            .collect(Collectors.toList());

                    // Every message is sent; a failure is added to the loop's error list and
                    // done() is still called, so one failed withdrawal does not stop the others.
                    new While<>(withdrawMsgs)
                            .each((msg, whileCompletion) -> ctl.withdrawLicenseCapacity(msg, context.serverAccessKeyId, context.serverAccessKeySecret,
                                    new ReturnValueCompletion<APIWithdrawLicenseCapacityApplicationEvent>(trigger) {
                                        @Override
                                        public void success(APIWithdrawLicenseCapacityApplicationEvent returnValue) {
                                            whileCompletion.done();
                                        }

                                        @Override
                                        public void fail(ErrorCode errorCode) {
                                            whileCompletion.addError(errorCode);
                                            whileCompletion.done();
                                        }
                                    }))
                            .run(new WhileDoneCompletion(trigger) {
                                @Override
                                public void done(ErrorCodeList errorCodeList) {
                                    // The step always moves on, so capacity is still requested
                                    // even if withdrawing failed.
                                    if (!errorCodeList.getCauses().isEmpty()) {
                                        context.withdrawErrors = errorCodeList;
                                    }

                                    trigger.next();
                                }
                            });
                }).build())
                .then(Flow.of("request-capacity-from-license-server").handle(trigger -> {
                    // One request per new or changed local record, carrying its resource uuid and
                    // current usage as quota; platform requests are built before add-on requests.
                    List<APIRequestLicenseCapacityMsg> requestMsgs = new ArrayList<>();
                    for (LicenseUsageDetailView detailView : context.platformDiffResult.newDetails) {
                        APIRequestLicenseCapacityMsg msg = new APIRequestLicenseCapacityMsg();
                        msg.setClientAuthorizedNodeUuid(context.clientNodeUuid);
                        msg.setLicenseType("platform");
                        msg.setResourceUuid(detailView.getResourceUuid());
                        msg.setQuota(detailView.getUsage());
                        msg.setQuotaType(context.platformDiffResult.quotaType);
                        requestMsgs.add(msg);
                    }
                    context.addOnsDiffResult.forEach((addOnName, diffResult) -> {
                        for (LicenseUsageDetailView view : diffResult.newDetails) {
                            APIRequestLicenseCapacityMsg msg = new APIRequestLicenseCapacityMsg();
                            msg.setClientAuthorizedNodeUuid(context.clientNodeUuid);
                            msg.setLicenseType(addOnName);
                            msg.setResourceUuid(view.getResourceUuid());
                            msg.setQuota(view.getUsage());
                            msg.setQuotaType(diffResult.quotaType);
                            requestMsgs.add(msg);
                        }
                    });

                    // Same error handling as the withdraw loop: failures are collected, every
                    // message is tried and the step then continues.
                    new While<>(requestMsgs)
                            .each((msg, whileCompletion) -> ctl.requestLicenseCapacity(msg, context.serverAccessKeyId, context.serverAccessKeySecret,
                                    new ReturnValueCompletion<APIRequestLicenseCapacityEvent>(trigger) {
                                        @Override
                                        public void success(APIRequestLicenseCapacityEvent returnValue) {
                                            whileCompletion.done();
                                        }

                                        @Override
                                        public void fail(ErrorCode errorCode) {
                                            whileCompletion.addError(errorCode);
                                            whileCompletion.done();
                                        }
                                    }))
                            .run(new WhileDoneCompletion(trigger) {
                                @Override
                                public void done(ErrorCodeList errorCodeList) {
                                    if (!errorCodeList.getCauses().isEmpty()) {
                                        context.requestErrors = errorCodeList;
                                    }

                                    trigger.next();
                                }
                            });
                }).build())
                .then(Flow.of("handle-error-list").handle(trigger -> {
                    // By this point the server license cache is already updated, so withdraw or
                    // request failures only produce warnings and the sync still reports success.
                    if (context.withdrawErrors != null) {
                        logger.warn("withdraw-license-capacity api failed: " + context.withdrawErrors.getReadableDetails());
                    }
                    if (context.requestErrors != null) {
                        logger.warn("request-license-capacity api failed: " + context.requestErrors.getReadableDetails());
                    }
                    trigger.next();
                }).build())
                .propagateExceptionTo(completion)
                .done(completion::success)
                .error(completion::fail)
                .start();
    }

    /**
     * Example: old records A=5, A=7, B=3 and local B=3, C=2. oldDetailsMap becomes {A:-1, B:3}.
     * The first A is a duplicate, so A is removed from the map and withdrawn; the second A is then
     * skipped; B exists locally, so it stays. In the second loop B matches (3 equals 3) and is
     * skipped, C has no old value and is requested. Result: resourcesNeedDelete [A], newDetails
     * [C]. Had A also been local, it would be both withdrawn and requested again.
     */
    private UsageDetailDiffResult generateUsageDetailDiff(String quotaType,
                                                          List<LicenseAuthorizedCapacityUsageDetailView> oldDetails, List<LicenseUsageDetailView> newDetails) {
        UsageDetailDiffResult ret = new UsageDetailDiffResult();
        ret.quotaType = quotaType;
        // 避免因为key重复抛出异常，记录到本地的授权同步记录中（quotaUsageDetails）有可能有重复的哦(resourceUuid)
        Map<String, Long> oldDetailsMap = oldDetails.stream().collect(Collectors.toMap(
                LicenseAuthorizedCapacityUsageDetailView::getResourceUuid,
                LicenseAuthorizedCapacityUsageDetailView::getUsed,
                (v1, v2) -> -1L
        ));

        // No merge function here: two local records with the same resource uuid make
        // Collectors.toMap throw IllegalStateException.
        Map<String, Long> newDetailsMap = newDetails.stream().collect(Collectors.toMap(
                LicenseUsageDetailView::getResourceUuid,
                LicenseUsageDetailView::getUsage
        ));

        // Walks the list rather than the map so each duplicated uuid is seen more than once; the
        // map entry is removed on the first sighting.
        for (LicenseAuthorizedCapacityUsageDetailView oldDetail : oldDetails) {
            Long oldUsed = oldDetailsMap.get(oldDetail.getResourceUuid());
            if (oldUsed == null) {
                // another record of an already handled duplicated resource
                continue;
            }

            // -1 is the merge marker set above; the duplicate uuid is withdrawn once and its map
            // entry removed so the remaining records for it are skipped.
            if (-1L == oldUsed) {
                // duplicated records of the same resource
                oldDetailsMap.remove(oldDetail.getResourceUuid());
                ret.resourcesNeedDelete.add(oldDetail.getResourceUuid());
                continue;
            }

            // A resource the server still counts but this node no longer has is withdrawn.
            Long newUsed = newDetailsMap.get(oldDetail.getResourceUuid());
            if (newUsed == null) {
                ret.resourcesNeedDelete.add(oldDetail.getResourceUuid());
            }
        }

        // Objects.equals treats two nulls as equal and null versus a number as different, so this
        // picks up resources the server has not recorded, resources whose usage changed, and
        // resources dropped from the map as duplicates.
        for (LicenseUsageDetailView newDetail : newDetails) {
            Long oldUsed = oldDetailsMap.get(newDetail.getResourceUuid());
            Long newUsed = newDetailsMap.get(newDetail.getResourceUuid());
            if (!Objects.equals(oldUsed, newUsed)) {
                ret.newDetails.add(newDetail);
            }
        }

        return ret;
    }

    /**
     * Appends the locally generated 7x24 and 5x8 service add-on inventories to the reply's total
     * add-ons when this node has at least one of them and the reply lists no add-on with a service
     * module; otherwise the reply is left unchanged.
     */
    private void syncLocalServiceAddOnsIfNeeded(ClientSyncCapacityContext context) {
        List<LicenseAddOnInventory> totalAddOns = context.capacityReply.getTotal().getAddOns();

        // generateAddOnInventory returns null when this node has no such add-on, which is how
        // isInitialized is decided.
        LicenseAddOnInventory local7_24Service = licenseManager.generateAddOnInventory(AddOnModuleType.Service7_24.name);
        LicenseAddOnInventory local5_8Service = licenseManager.generateAddOnInventory(AddOnModuleType.Service5_8.name);
        boolean isInitialized = local7_24Service != null || local5_8Service != null;

        // keep the local service add-ons when the server reply carries none
        boolean replyDoesNotContainTheServiceLicense = CollectionUtils.findOneOrNull(totalAddOns, license ->
                license.getModules().stream().anyMatch(AddOnModuleType::isServiceAddOnModule)) == null;

        // Only the locally present service add-ons are added; with neither present, or with a
        // service module already in the reply, nothing changes.
        if (isInitialized && replyDoesNotContainTheServiceLicense) { // init but missing service license
            if (local7_24Service != null) {
                totalAddOns.add(local7_24Service);
            }
            if (local5_8Service != null) {
                totalAddOns.add(local5_8Service);
            }

        }
    }

    /**
     * Outside an HA environment there is no peer to notify. The peer is any management node whose
     * uuid differs from this one; the send is not tied to a completion, so a failed reply is only
     * logged and the sync does not wait for it.
     */
    private void notifyPeerManagementNodeReloadServerLicenseFromSnapshot() {
        if (!ZSha2Helper.isMNHaEnvironment()) {
            return;
        }

        String peerMNUuid = Q.New(ManagementNodeVO.class)
                .select(ManagementNodeVO_.uuid)
                .notEq(ManagementNodeVO_.uuid, Platform.getManagementServerId())
                .findValue();
        if (peerMNUuid == null) {
            return;
        }

        ReloadServerLicenseFromSnapshotMsg msg = new ReloadServerLicenseFromSnapshotMsg();
        // Addresses the message to the "licenseClient" service on the peer management node.
        bus.makeServiceIdByManagementNodeId(msg, "licenseClient", peerMNUuid);
        bus.send(msg, new CloudBusCallBack(null) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    logger.warn(String.format("failed to send %s ms to management node[uuid: %s], because: %s",
                            msg.getClass().getSimpleName(), peerMNUuid, reply.getError()));
                }
            }
        });
    }

    /**
     * Sets the server record to Disconnected unless it is Disabled, so a disabled server keeps its
     * status after a failed sync.
     */
    final void markDisconnected(ClientSyncCapacityContext context) {
        SQL.New(LicenseAuthorizedNodeVO.class)
                .eq(ResourceVO_.uuid, context.server.getUuid())
                .notEq(LicenseAuthorizedNodeVO_.status, AuthorizedNodeStatus.Disabled)
                .set(LicenseAuthorizedNodeVO_.status, AuthorizedNodeStatus.Disconnected)
                .update();
    }

    /**
     * State for one registration run. The chain itself never assigns server, loginParams,
     * clientAppId or clientNodeUuid, so they arrive set in the context; every other field is
     * filled by a flow step.
     */
    public static class ClientRegisterServerContext {
        boolean haEnv;
        SessionInventory session;
        String tempAccessKeyId;
        String tempAccessKeySecret;
        Map<String, Object> loginParams;
        String serverPubKey;
        String serverAppId;
        String serverNodeUuid;
        String serverAccessKeyId;
        String serverAccessKeySecret;
        LicenseAuthorizedNodeVO server;
        String clientPubKey;
        String clientAppId;
        String clientIp;
        String clientNodeUuid;
        String clientAccessKeyId;
        String clientAccessKeySecret;
        LicenseAuthorizedNodeVO client;
    }

    /**
     * On success the result carries this management node's id; the task shares the queue with sync
     * and unregister, so none of them overlap a registration.
     */
    void registerLicenseServer(ClientRegisterServerContext context, ReturnValueCompletion<LicenseAuthorizedNodeFactory.RegisterServerResult> completion) {
        threadFacade.chainSubmit(new ChainTask(completion) {
            @Override
            public String getSyncSignature() {
                return NormalLicenseAuthorizedNode.this.getSyncSignature();
            }

            @Override
            public void run(SyncTaskChain chain) {
                clientRegisterServerChains(context, new Completion(chain, completion) {
                    @Override
                    public void success() {
                        LicenseAuthorizedNodeFactory.RegisterServerResult ret = new LicenseAuthorizedNodeFactory.RegisterServerResult();
                        ret.managementNodeId = Platform.getManagementServerId();
                        completion.success(ret);
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        completion.fail(errorCode);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return String.format("register-license-client-for-%s", self.getAppId());
            }
        });
    }

    /**
     * Pre-check for a registration request: returns null when the remote license is usable,
     * otherwise the first error found. loginParams must be non-empty; the access key pair is read
     * with get, not removed, so the params stay intact for the chain.
     */
    protected ErrorCode validateLoginParamsInClientRegisterServer(APIRegisterLicenseServerMsg msg){
        if (msg.getLoginParams() == null || msg.getLoginParams().isEmpty()) {
            return Platform.err(LicenseErrors.LICENSE_CLIENT_ERROR, "loginParams is required to register a Normal protocol license server");
        }


        LicenseClientCtl ctl = createClientCtl();
        ctl.withRemoteManagementIp(msg.getIp());

        final Object ak = msg.getLoginParams().get(NormalLicenseAuthorizedNode.SIGNATURE_AK_ID);
        final Object as = msg.getLoginParams().get(NormalLicenseAuthorizedNode.SIGNATURE_AK_SECRET);
        ErrorableValue<LicenseInventory> val ;
        if (ak instanceof String && as instanceof String) {
            val = ctl.getLicenseInfo((String)ak, (String)as);
        } else {
            // Without a String access key pair, the whole loginParams map is used to log in and
            // the session uuid authorizes the license info query.
            ErrorableValue<SessionInventory> login = ctl.logIn(msg.getLoginParams());
            if (!login.isSuccess()) {
                return login.error;
            }

            val = ctl.getLicenseInfo(login.result.getUuid());
        }

        if (val.isSuccess()) {
            LicenseInventory inventory = val.result;

            // Issued and expired dates are parsed as offset date-time strings; a badly formatted
            // value makes OffsetDateTime.parse throw DateTimeParseException rather than return an
            // error code.
            if (Licenses.isLicenseExpired(OffsetDateTime.parse(inventory.getIssuedDate()), OffsetDateTime.parse(inventory.getExpiredDate()))) {
                return Platform.err(LicenseErrors.REMOTE_LICENSE_EXPIRED, "the remote license has been expired.");
            }

            // Local usage is summed in the remote license's quota type; for example available 100
            // against a local sum of 120 fails with both numbers and the quota type attached as
            // opaque data.
            long available = inventory.getUsage().getAvailable();
            List<LicenseUsageDetailView> usageDetails = new LicenseUsageHelper().generateLocalUsageDetails(inventory.getUsage().getQuotaType());
            long usedSum = usageDetails.stream().mapToLong(LicenseUsageDetailView::getUsage).sum();
            if (available < usedSum) {
                return Platform.err(LicenseErrors.REMOTE_LICENSE_CAPACITY_LOWER,  "Remote license capacity is not enough")
                        .withOpaque("available", available)
                        .withOpaque("used", usedSum)
                        .withOpaque("quota.type", inventory.getUsage().getQuotaType());
            }

            try {
                // Only used to check that the product info and license type form a valid product;
                // IllegalArgumentException from either valueOf or a CloudRuntimeException becomes
                // an invalid-product error.
                LicenseProduct.valueOf(inventory.getProdInfo(), LicenseType.valueOf(inventory.getLicenseType()));
            } catch (IllegalArgumentException | CloudRuntimeException e) {
                return Platform.err(LicenseErrors.REMOTE_LICENSE_INVALID_PRODUCT, "Invalid remote license product %s", inventory.getProdInfo())
                        .withException(e);
            }
        } else {
            return val.error;
        }
        return null;
    }

    /**
     * Order matters: keys and identity are created locally, the server learns the client's public
     * key, returns its own key and a key pair, the server is verified with a new local access key,
     * and only then are rows and tags saved. Only the login and key store steps roll back on a
     * later failure.
     */
    protected void clientRegisterServerChains(ClientRegisterServerContext context, Completion completion) {
        LicenseClientCtl ctl = (LicenseClientCtl) createClientCtl()
                .withRemoteManagementIp(context.server.getIp());

        SimpleFlowChain.of("client-register-server")
                .then(Flow.of("check-env").handle(trigger -> {
                    // clientIp starts as this node's management IP; in HA it is replaced by the
                    // dbvip value from ZSha2Helper, and registration fails when the peer node is
                    // not reachable.
                    context.haEnv = ZSha2Helper.isMNHaEnvironment();
                    context.clientIp = Platform.getManagementServerIp();

                    if (context.haEnv && !ZSha2Helper.checkConnectivityOfPeerNode()) {
                        trigger.fail(Platform.err(LicenseErrors.LICENSE_COMPONENT_ERROR, "all management nodes must be running"));
                        return;
                    }

                    if (context.haEnv) {
                        context.clientIp = ZSha2Helper.getInfo(false).getDbvip();
                    }

                    // The key store folder must exist before the key store is created or written.
                    ErrorCode errorCode = ctl.prepareKeyStoreFolder();
                    if (errorCode != null) {
                        trigger.fail(errorCode);
                        return;
                    }

                    // an access key pair in the login params replaces logging in to the license server
                    Object ak = context.loginParams.remove(NormalLicenseAuthorizedNode.SIGNATURE_AK_ID);
                    // Both keys are removed from loginParams whether or not they are Strings; only
                    // when both are Strings is the login step skipped and the temporary pair used
                    // for the server calls.
                    Object as = context.loginParams.remove(NormalLicenseAuthorizedNode.SIGNATURE_AK_SECRET);

                    if (ak instanceof String && as instanceof String) {
                        context.tempAccessKeyId = (String) ak;
                        context.tempAccessKeySecret = (String) as;
                    }

                    trigger.next();
                }).build())
                .then(Flow.of("log-in-license-server").runIf(data -> context.tempAccessKeyId == null).handle(trigger -> {
                    ErrorableValue<SessionInventory> val = ctl.logIn(context.loginParams);
                    if (!val.isSuccess()) {
                        trigger.fail(val.error);
                        return;
                    }

                    context.session = val.result;
                    trigger.next();
                }).rollback(trigger -> {
                    // session is null when login was skipped, so there is nothing to log out; a
                    // logout error is only logged so the rollback carries on.
                    if (context.session != null) {
                        ErrorCode err = ctl.logOut(context.session.getUuid());
                        if (err != null) {
                            logger.warn(err.toString());
                        }
                    }

                    trigger.rollback();
                }).build())
                .then(Flow.of("create-key-store").handle(trigger -> {
                    // Creates the client key store, then reads its RSA public key; getEncoded
                    // gives the standard X.509 encoding, sent to the server as Base64.
                    ErrorCode errorCode = ctl.prepareKeyStore();
                    if (errorCode != null) {
                        trigger.fail(errorCode);
                        return;
                    }

                    ErrorableValue<RSAPublicKey> val = ctl.findPublicKeyFromKeyStore();
                    if (!val.isSuccess()) {
                        trigger.fail(val.error);
                        return;
                    }

                    context.clientPubKey = Base64.getEncoder().encodeToString(val.result.getEncoded());
                    trigger.next();
                }).rollback(trigger -> {
                    // Removes the key store created above when any later step fails, ignoring
                    // delete errors.
                    ctl.deleteKeyStoreIgnoreError();
                    trigger.rollback();
                }).build())
                .then(Flow.of("send-key-store-to-other-node")
                        .runIf(data -> context.haEnv)
                        .handle(trigger -> {
                            // Reads the key store from this fixed path and sends it to the peer
                            // management node, where clientResetKeyStore decodes and writes it.
                            Path keystorePath = Paths.get("/var/lib/zstack/license/client", "keystore.p12");

                            byte[] keyStoreBytes;
                            try {
                                keyStoreBytes = Files.readAllBytes(keystorePath);
                            } catch (IOException e) {
                                trigger.fail(Platform.err(LicenseErrors.LICENSE_KEY_STORE_ERROR, "missing license request code")
                                        .withOpaque("exception", e.getMessage())
                                        .withOpaque("file.path", keystorePath.toString()));
                                return;
                            }

                            // In HA exactly one other management node is expected; its absence
                            // from the database fails the registration.
                            String nextUuid = Q.New(ManagementNodeVO.class)
                                    .select(ManagementNodeVO_.uuid)
                                    .notEq(ManagementNodeVO_.uuid, Platform.getManagementServerId())
                                    .findValue();
                            if (nextUuid == null) {
                                trigger.fail(Platform.operr("ZSha2 shows that there is another management node, but it is not found in the database"));
                                return;
                            }

                            ResetLicenseClientKeyStoreMsg msg = new ResetLicenseClientKeyStoreMsg();
                            msg.setKeyStoreBase64(Base64.getEncoder().encodeToString(keyStoreBytes));
                            bus.makeServiceIdByManagementNodeId(msg, "licenseClient", nextUuid);
                            bus.send(msg, new CloudBusCallBack(trigger) {
                                @Override
                                public void run(MessageReply reply) {
                                    if (!reply.isSuccess()) {
                                        trigger.fail(reply.getError());
                                    } else {
                                        trigger.next();
                                    }
                                }
                            });
                        }).build())
                .then(Flow.of("register-license-request-application").handle(trigger -> {
                    String licenseRequestCode;
                    try {
                        // The request code file is read as UTF-8 text and sent as is, together
                        // with the client public key and the current time.
                        byte[] bytes = Files.readAllBytes(Paths.get(LicenseConstant.LICENSE_APPLICATION_CODE));
                        licenseRequestCode = new String(bytes, StandardCharsets.UTF_8);
                    } catch (IOException e) {
                        trigger.fail(Platform.err(LicenseErrors.MISSING_LICENSE_REQUEST_CODE, "missing license request code")
                                .withOpaque("exception", e.getMessage())
                                .withOpaque("file.path", LicenseConstant.LICENSE_APPLICATION_CODE));

                        return;
                    }

                    APIRegisterLicenseRequestedApplicationMsg msg = new APIRegisterLicenseRequestedApplicationMsg();
                    msg.setLicenseRequestCode(licenseRequestCode);
                    msg.setClientPubKey(context.clientPubKey);
                    msg.setCurrentTimeMillis(timeHelper.getCurrentTimeMillis());

                    // The server's reply supplies its public key, its appId, the uuid it gives
                    // this client node, and the access key pair this client uses for later sync
                    // and unregister calls.
                    ReturnValueCompletion<APIRegisterLicenseRequestedApplicationEvent> rvc = new ReturnValueCompletion<APIRegisterLicenseRequestedApplicationEvent>(trigger) {
                        @Override
                        public void success(APIRegisterLicenseRequestedApplicationEvent ret) {
                            context.serverPubKey = ret.getServicePubKey();
                            context.serverAppId = ret.getAppId();
                            context.serverNodeUuid = ret.getClientAuthorizedNodeUuid();
                            context.serverAccessKeyId = ret.getClientAccessKeyId();
                            context.serverAccessKeySecret = ret.getClientAccessKeySecret();

                            trigger.next();
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            trigger.fail(errorCode);
                        }
                    };

                    // Authorizes with the login session when one exists, otherwise with the access
                    // key pair taken from loginParams.
                    if (context.tempAccessKeyId == null) {
                        ctl.registerLicenseRequestedApplication(msg, context.session.getUuid(), rvc);
                    } else {
                        ctl.registerLicenseRequestedApplication(msg, context.tempAccessKeyId, context.tempAccessKeySecret, rvc);
                    }
                }).build())
                .then(Flow.of("save-license-server-public-key").handle(trigger -> {
                    // Stores the server public key locally before it is copied to the peer node.
                    ErrorCode errorCode = ctl.writeServerPublicKey(context.serverPubKey);
                    if (errorCode != null) {
                        trigger.fail(errorCode);
                        return;
                    }

                    trigger.next();
                }).build())
                .then(Flow
                        .of("send-license-server-public-key-to-other-node")
                        .runIf(data -> context.haEnv)
                        .handle(trigger -> {
                            // Same peer lookup as for the key store; the peer stores the key
                            // through clientResetServerPublicKey.
                            String nextUuid = Q.New(ManagementNodeVO.class)
                                    .select(ManagementNodeVO_.uuid)
                                    .notEq(ManagementNodeVO_.uuid, Platform.getManagementServerId())
                                    .findValue();
                            if (nextUuid == null) {
                                trigger.fail(Platform.operr("ZSha2 shows that there is another management node, but it is not found in the database"));
                                return;
                            }

                            ResetLicenseServerPublicKeyMsg msg = new ResetLicenseServerPublicKeyMsg();
                            msg.setPublicKeyBase64(context.serverPubKey);
                            bus.makeServiceIdByManagementNodeId(msg, "licenseClient", nextUuid);
                            bus.send(msg, new CloudBusCallBack(trigger) {
                                @Override
                                public void run(MessageReply reply) {
                                    if (reply.isSuccess()) {
                                        trigger.next();
                                    } else {
                                        trigger.fail(reply.getError());
                                    }
                                }
                            });
                        }).build())
                .then(Flow.of("create-local-access-key").handle(trigger -> {
                    // The new pair is handed to the server in the verify step; its id is later
                    // kept in the CONTACT_ME_ACCESS_KEY tag so unregister can delete the key.
                    String[] val = accessKeyHandler.createAccessKeyAndSecret("36cd4930c72bcc1dfa5fe4944f50a73f");
                    context.clientAccessKeyId = val[0];
                    context.clientAccessKeySecret = val[1];
                    trigger.next();
                }).build())
                .then(Flow.of("verify-license-server").handle(trigger -> {
                    // Sends this client's appId and the new local access key pair, authorized the
                    // same way as the registration call.
                    APIVerifyLicenseServerMsg msg = new APIVerifyLicenseServerMsg();
                    msg.setAppId(context.clientAppId);
                    msg.setClientAccessKeyId(context.clientAccessKeyId);
                    msg.setClientAccessKeySecret(context.clientAccessKeySecret);

                    ReturnValueCompletion<APIVerifyLicenseServerEvent> rvc = new ReturnValueCompletion<APIVerifyLicenseServerEvent>(trigger) {
                        @Override
                        public void success(APIVerifyLicenseServerEvent ret) {
                            trigger.next();
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            trigger.fail(errorCode);
                        }
                    };

                    if (context.tempAccessKeyId == null) {
                        ctl.verifyLicenseServer(msg, context.session.getUuid(), rvc);
                    } else {
                        ctl.verifyLicenseServer(msg, context.tempAccessKeyId, context.tempAccessKeySecret, rvc);
                    }
                }).build())
                .then(Flow.of("save-authorized-node-in-db-is-the-last-step").handle(trigger -> {
                    // Rows are written only after every remote step has succeeded; this step has
                    // no rollback, so the client row is created here with the uuid and appId given
                    // in the context and status Connected.
                    LicenseAuthorizedNodeVO client = new LicenseAuthorizedNodeVO();
                    client.setUuid(context.clientNodeUuid);
                    client.setAppId(context.clientAppId);
                    client.setResourceName("MN-authorized-node-" + context.clientIp);
                    client.setIp(context.clientIp);
                    client.setStatus(AuthorizedNodeStatus.Connected);
                    client.setType(AuthorizedNodeType.Self);
                    client.setProtocol("Normal");
                    client.setLastSyncDate(new Timestamp(timeHelper.getCurrentTimeMillis()));
                    databaseFacade.persistAndRefresh(client);
                    context.client = client;

                    LicenseAuthorizedNodeVO server = context.server;
                    // The server record takes the uuid and appId returned by the server, and the
                    // same sync time as the client row.
                    server.setUuid(context.serverNodeUuid);
                    server.setAppId(context.serverAppId);
                    server.setLastSyncDate(client.getLastSyncDate());
                    databaseFacade.persistAndRefresh(server);

                    // record the management node uuid of this client
                    SystemTagCreator creator = LicenseServerSystemTags.LICENSE_AUTHORIZATION_MN.newSystemTagCreator(context.clientNodeUuid);
                    // ignoreIfExisting applies to this tag only, so a second registration keeps
                    // the first management node uuid recorded for the client.
                    creator.inherent = false;
                    creator.ignoreIfExisting = true;
                    creator.setTagByTokens(CollectionDSL.map(CollectionDSL.e("authNodeMNUuid", Platform.getManagementServerId())));
                    creator.create();

                    // This tag is what findAccessKeysToLicenseServer reads during sync and
                    // unregister.
                    creator = LicenseServerSystemTags.AUTHORIZED_NODE_ACCESS_KEY.newSystemTagCreator(server.getUuid());
                    creator.inherent = false;
                    creator.setTagByTokens(CollectionDSL.map(
                            CollectionDSL.e("access-key-id", context.serverAccessKeyId),
                            CollectionDSL.e("access-key-secret", context.serverAccessKeySecret)
                    ));
                    creator.create();

                    // Only the local access key id is kept, which is enough for unregister to
                    // delete the key.
                    creator = LicenseServerSystemTags.CONTACT_ME_ACCESS_KEY.newSystemTagCreator(server.getUuid());
                    creator.inherent = false;
                    creator.setTagByTokens(CollectionDSL.map(CollectionDSL.e("access-key-id", context.clientAccessKeyId)));
                    creator.create();

                    trigger.next();
                }).build())
                .propagateExceptionTo(completion)
                .done(completion::success)
                .error(completion::fail)
                .start();
    }

    public static class ClientUnregisterServerContext {
        String serverNodeUuid;
        String unregisterAppId;
        String serverAccessKeyId;
        String serverAccessKeySecret;
    }

    /**
     * Queued under the shared signature like sync and registration, with chain.next() called after
     * the completion in both outcomes.
     */
    @Override
    public void unregisterServer(boolean force, Completion completion) {
        threadFacade.chainSubmit(new ChainTask(completion) {
            @Override
            public String getSyncSignature() {
                return NormalLicenseAuthorizedNode.this.getSyncSignature();
            }

            @Override
            public void run(SyncTaskChain chain) {
                clientUnregisterServerChains(new Completion(chain, completion) {
                    @Override
                    public void success() {
                        completion.success();
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        completion.fail(errorCode);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return String.format("unregister-license-client-for-%s", self.getAppId());
            }
        });
    }

    /**
     * Tells the server to drop this client while ignoring any error, then removes local keys, rows
     * and the access key, clears the key store and server public key on a peer node if one exists,
     * and finally switches license modules back to local.
     */
    private void clientUnregisterServerChains(Completion completion) {
        ClientUnregisterServerContext context = new ClientUnregisterServerContext();
        LicenseClientCtl ctl = createClientCtl();

        SimpleFlowChain.of("client-unregister-license-server")
                .then(Flow.of("check-env").handle(trigger -> {
                    // The client's appId comes from the Self row; without it there is nothing to
                    // unregister and the chain stops before contacting the server.
                    String appId = Q.New(LicenseAuthorizedNodeVO.class)
                            .eq(LicenseAuthorizedNodeVO_.type, AuthorizedNodeType.Self)
                            .select(LicenseAuthorizedNodeVO_.appId)
                            .findValue();
                    if (StringUtils.isEmpty(appId)){
                        trigger.fail(Platform.operr("Unregister appId not found!"));
                        return;
                    }

                    context.serverNodeUuid = self.getUuid();
                    context.unregisterAppId = appId;
                    ctl.withRemoteManagementIp(self.getIp());

                    // Uses the access key pair stored on the server record at registration;
                    // missing keys fail the unregister.
                    ErrorableValue<String[]> val = findAccessKeysToLicenseServer(context.serverNodeUuid);
                    if (!val.isSuccess()) {
                        trigger.fail(val.error);
                        return;
                    }
                    context.serverAccessKeyId = val.result[0];
                    context.serverAccessKeySecret = val.result[1];

                    trigger.next();
                }).build())
                .then(Flow.of("send-unregister-message-to-license-server-and-ignore-error").handle(trigger -> {
                    // Any failure from the server is logged and the chain continues, so local
                    // cleanup happens even when the server cannot be reached.
                    APIUnregisterLicenseRequestedApplicationMsg msg = new APIUnregisterLicenseRequestedApplicationMsg();
                    msg.setAppId(context.unregisterAppId);
                    ctl.unregisterLicenseRequestedApplication(msg, context.serverAccessKeyId, context.serverAccessKeySecret,
                            new Completion(trigger) {
                                @Override
                                public void success() {
                                    trigger.next();
                                }

                                @Override
                                public void fail(ErrorCode errorCode) {
                                    logger.warn("ignored error: failed to unregister the license-client from the remote license-server for disabled node. " + errorCode.toString());
                                    trigger.next();
                                }
                            }
                    );
                }).build())
                .then(Flow.of("delete-access-key-and-public-key").handle(trigger -> {
                    // The local access key id is read before the rows are deleted below.
                    String localAccessKey = LicenseServerSystemTags.CONTACT_ME_ACCESS_KEY.getTokenByResourceUuid(
                            context.serverNodeUuid, LicenseAuthorizedNodeVO.class, "access-key-id");

                    ctl.deleteKeyStoreIgnoreError();
                    ctl.deleteServerPublicKeyIgnoreError();
                    // Deletes every LicenseAuthorizedNodeVO row with no condition, both the server
                    // record and the Self row.
                    SQL.New(LicenseAuthorizedNodeVO.class).delete();

                    // A failure to delete the local access key is logged and ignored so the
                    // remaining steps still run.
                    accessKeyHandler.deleteAccessKeyById(localAccessKey, new Completion(trigger) {
                        @Override
                        public void success() {
                            logger.debug(String.format("delete accessKeyId %s successfully.", localAccessKey));
                            trigger.next();
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            logger.warn(String.format("delete local access key failed, AccountUuid: %s, UserUuid: %s, AccessKeyId: %s",
                                    "36cd4930c72bcc1dfa5fe4944f50a73f", context.serverNodeUuid, localAccessKey));
                            trigger.next();
                        }
                    });
                }).build())
                .then(Flow.of("delete-public-key-on-other-node").handle(trigger -> {
                    // Runs whenever another management node row exists; the null public key makes
                    // the peer delete its stored server public key.
                    String nextUuid = Q.New(ManagementNodeVO.class)
                            .select(ManagementNodeVO_.uuid)
                            .notEq(ManagementNodeVO_.uuid, Platform.getManagementServerId())
                            .findValue();
                    if (nextUuid == null) {
                        trigger.next();
                        return;
                    }

                    ResetLicenseServerPublicKeyMsg msg = new ResetLicenseServerPublicKeyMsg();
                    msg.setPublicKeyBase64(null);
                    bus.makeServiceIdByManagementNodeId(msg, "licenseClient", nextUuid);
                    bus.send(msg, new CloudBusCallBack(trigger) {
                        @Override
                        public void run(MessageReply reply) {
                            if (!reply.isSuccess()) {
                                trigger.fail(reply.getError());
                            } else {
                                trigger.next();
                            }
                        }
                    });
                }).build())
                .then(Flow.of("delete-key-store-on-other-node").handle(trigger -> {
                    // A null key store makes the peer's clientResetKeyStore delete its key store
                    // instead of writing one.
                    String nextUuid = Q.New(ManagementNodeVO.class)
                            .select(ManagementNodeVO_.uuid)
                            .notEq(ManagementNodeVO_.uuid, Platform.getManagementServerId())
                            .findValue();
                    if (nextUuid == null) {
                        trigger.next();
                        return;
                    }

                    ResetLicenseClientKeyStoreMsg msg = new ResetLicenseClientKeyStoreMsg();
                    msg.setKeyStoreBase64(null);
                    bus.makeServiceIdByManagementNodeId(msg, "licenseClient", nextUuid);
                    bus.send(msg, new CloudBusCallBack(trigger) {
                        @Override
                        public void run(MessageReply reply) {
                            if (!reply.isSuccess()) {
                                trigger.fail(reply.getError());
                            } else {
                                trigger.next();
                            }
                        }
                    });
                }).build())
                .then(Flow.of("reset-server-liceses").handle(trigger -> {
                    // Last step: license modules go back to local licensing and the cached server
                    // license is cleared.
                    Licenses licenses = (Licenses) Platform.getComponentLoader().getComponent(Licenses.class);
                    licenses.switchAllModulesToLocalAndClearServerCache();
                    trigger.next();
                }).build())
                .propagateExceptionTo(completion)
                .done(completion::success)
                .error(completion::fail)
                .start();
    }

    /**
     * Entry point for peer-node messages: key store and server public key resets are handled here;
     * any other message is passed to the bus as unknown.
     */
    public void handleMessage(NormalLicenseAuthorizedNodeMessage msg) {
        if (msg instanceof ResetLicenseClientKeyStoreMsg) {
            handle((ResetLicenseClientKeyStoreMsg) msg);
        } else if (msg instanceof ResetLicenseServerPublicKeyMsg) {
            handle((ResetLicenseServerPublicKeyMsg) msg);
        } else {
            bus.dealWithUnknownMessage((Message) msg);
        }
    }

    /**
     * A reply is sent in both outcomes, carrying the error when the reset failed.
     */
    private void handle(ResetLicenseClientKeyStoreMsg msg) {
        ResetLicenseClientKeyStoreReply reply = new ResetLicenseClientKeyStoreReply();
        clientResetKeyStore(msg.getKeyStoreBase64(), new Completion(msg) {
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

    private void handle(ResetLicenseServerPublicKeyMsg msg) {
        ResetLicenseServerPublicKeyReply reply = new ResetLicenseServerPublicKeyReply();
        clientResetServerPublicKey(msg.getPublicKeyBase64(), new Completion(msg) {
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

    /**
     * A non-empty Base64 value is decoded and written as the key store; null or empty deletes the
     * key store, which unregister uses to clear the peer.
     */
    public void clientResetKeyStore(String keyStoreBase64, Completion completion) {
        LicenseClientCtl ctl = createClientCtl();

        SimpleFlowChain.of("license-client-reset-key-store")
                .then(Flow.of("check-env").handle(trigger -> {
                    ErrorCode err = ctl.prepareKeyStoreFolder();
                    if (err != null) {
                        trigger.fail(err);
                        return;
                    }

                    trigger.next();
                }).build())
                .then(Flow.of("write-key-store").handle(trigger -> {
                    if (keyStoreBase64 != null && !keyStoreBase64.isEmpty()) {
                        // Base64 decoding throws IllegalArgumentException on malformed input
                        // instead of returning an error code.
                        byte[] bytes = Base64.getDecoder().decode(keyStoreBase64);
                        ErrorCode errorCode = ctl.writeKeyStore(bytes);
                        if (errorCode != null) {
                            trigger.fail(errorCode);
                            return;
                        }
                    } else {
                        ctl.deleteKeyStoreIgnoreError();
                    }

                    trigger.next();
                }).rollback(trigger -> {
                    ctl.deleteKeyStoreIgnoreError();
                    trigger.rollback();
                }).build())
                .propagateExceptionTo(completion)
                .done(completion::success)
                .error(completion::fail)
                .start();
    }

    /**
     * A non-empty keyStoreBase64 is written as the server public key without decoding; null or
     * empty deletes the stored key, as sent by unregister.
     */
    public void clientResetServerPublicKey(String keyStoreBase64, Completion completion) {
        LicenseClientCtl ctl = createClientCtl();

        SimpleFlowChain.of("client-reset-server-public-key")
                .then(Flow.of("check-env").handle(trigger -> {
                    ErrorCode err = ctl.prepareKeyStoreFolder();
                    if (err != null) {
                        trigger.fail(err);
                        return;
                    }

                    trigger.next();
                }).build())
                .then(Flow.of("write-public-key").handle(trigger -> {
                    if (keyStoreBase64 != null && !keyStoreBase64.isEmpty()) {
                        ErrorCode errorCode = ctl.writeServerPublicKey(keyStoreBase64);
                        if (errorCode != null) {
                            trigger.fail(errorCode);
                            return;
                        }
                    } else {
                        ctl.deleteServerPublicKeyIgnoreError();
                    }

                    trigger.next();
                }).rollback(trigger -> {
                    ctl.deleteServerPublicKeyIgnoreError();
                    trigger.rollback();
                }).build())
                .propagateExceptionTo(completion)
                .done(completion::success)
                .error(completion::fail)
                .start();
    }

    /** Sync, register and unregister of the license client share one queue. */
    protected String getSyncSignature() {
        return "license-client";
    }

    /**
     * Each call returns a new controller, which is why every chain sets the remote management IP
     * on its own instance.
     */
    public LicenseClientCtl createClientCtl() {
        return Platform.New(LicenseClientCtl::new);
    }

    /**
     * Returns the access key id at index 0 and the secret at index 1, as the callers read them; a
     * missing tag or a blank id or secret gives an error instead.
     */
    private static ErrorableValue<String[]> findAccessKeysToLicenseServer(String authNodeUuid) {
        Map<String, String> token = LicenseServerSystemTags.AUTHORIZED_NODE_ACCESS_KEY.getTokensByResourceUuid(authNodeUuid, LicenseAuthorizedNodeVO.class);

        if (token == null || StringUtils.isBlank(token.get("access-key-id"))
                || StringUtils.isBlank(token.get("access-key-secret"))) {
            return ErrorableValue.ofErrorCode(Platform.err(LicenseErrors.LICENSE_CLIENT_ERROR,
                    "license server authorized node[%s] has no access key", authNodeUuid));
        }

        return ErrorableValue.of(new String[] {
                token.get("access-key-id"),
                token.get("access-key-secret")
        });
    }
}
