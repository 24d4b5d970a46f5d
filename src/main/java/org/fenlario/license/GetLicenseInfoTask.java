/*
 * Keeps a shared in-memory map of license expiry information and refreshes it on a periodic
 * thread. Each run clears the map, asks the license service of every running management node in
 * turn through a flow chain, and then asks every enabled, vendor-tagged primary storage in
 * parallel. The thread starts once the node is ready, and it is cancelled and resubmitted when the
 * scrape interval setting or the license changes. A node join adds that node's entries straight
 * away, and deleting a primary storage drops its entry.
 */
package org.fenlario.license;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.ResourceDestinationMaker;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.PeriodicTask;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.managementnode.ManagementNodeChangeListener;
import org.fenlario.header.managementnode.ManagementNodeInventory;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.managementnode.ManagementNodeState;
import org.fenlario.header.managementnode.ManagementNodeVO;
import org.fenlario.header.managementnode.ManagementNodeVO_;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.PrimaryStorageAO_;
import org.fenlario.header.storage.primary.PrimaryStorageDeleteExtensionPoint;
import org.fenlario.header.storage.primary.PrimaryStorageException;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageState;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.mevoco.MevocoGlobalConfig;
import org.fenlario.storage.primary.GetPrimaryStorageLicenseInfoMsg;
import org.fenlario.storage.primary.GetPrimaryStorageLicenseInfoReply;
import org.fenlario.storage.primary.PrimaryStorageSystemTags;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Serves four extension points. Only managementNodeReady, afterDeletePrimaryStorage,
 * afterChangeLicense and nodeJoin do any work; the other callbacks are intentionally empty.
 */
public class GetLicenseInfoTask implements ManagementNodeReadyExtensionPoint, PrimaryStorageDeleteExtensionPoint, ManagementNodeChangeListener, AfterLicenseChangeExtensionPoint {
    final static CLogger logger = Utils.getLogger(GetLicenseInfoTask.class);
    @Autowired
    protected ThreadFacade thdf;
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected ResourceDestinationMaker destMaker;
    @Autowired
    private DatabaseFacade dbf;

    /**
     * Handle to the periodic task currently scheduled. It is replaced only inside the synchronized
     * getLicenseInfoTask, so at most one scraping task stays scheduled.
     */
    protected Future<Void> getLicenseInfoThread;
    /**
     * Static, so every instance and every caller of the getter share it. It is concurrent because
     * bus reply callbacks write to it from other threads. Management-node entries are keyed by the
     * hashed host and license type, and storage entries by the storage info's uuid.
     */
    static Map<String, LicenseExpiredTimeInfo> licenseExpiredTimeInfoMap = Maps.newConcurrentMap();
    public static Map<String, LicenseExpiredTimeInfo> getLicenseExpiredTimeInfoMap() {
        return licenseExpiredTimeInfoMap;
    }

    /**
     * Synchronized because ready, config updates and license changes can each call this method.
     * cancel(true) also interrupts a scrape that is in progress before the new task is submitted.
     */
    private synchronized void getLicenseInfoTask() {
        if (getLicenseInfoThread != null) {
            getLicenseInfoThread.cancel(true);
        }

        logger.debug(String.format("%s starts with the interval %s seconds",
                this.getClass().getSimpleName(), MevocoGlobalConfig.LICENSE_SCRAPE_INTERVAL.value(Long.class)));

        getLicenseInfoThread = thdf.submitPeriodicTask(new PeriodicTask() {
            @Override
            public TimeUnit getTimeUnit() {
                return TimeUnit.SECONDS;
            }

            @Override
            public long getInterval() {
                // The interval is read from the global config whenever it is asked for, and a
                // config update also restarts the task through the hook installed in
                // managementNodeReady.
                return MevocoGlobalConfig.LICENSE_SCRAPE_INTERVAL.value(Long.class);
            }

            @Override
            public String getName() {
                return "query-license-info-thread";
            }

            @Override
            public void run() {
                // The completion does nothing, because each run's result lives only in the map.
                queryLicenseInfo(new NopeCompletion());
            }
        });
    }

    /**
     * Always ends in completion.success(), even when the chain fails, so callers cannot tell
     * whether the refresh worked. Between the clear and the last reply, readers of the map see
     * only part of the data.
     */
    private void queryLicenseInfo(Completion completion) {
        // remove old LicenseExpiredTimeInfo
        licenseExpiredTimeInfoMap.clear();

        // Only nodes whose state is RUNNING are asked, and the list is a snapshot taken when the
        // run starts.
        List<ManagementNodeVO> managementNodes = Q.New(ManagementNodeVO.class).eq(ManagementNodeVO_.state, ManagementNodeState.RUNNING).list();

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("start-get-license-info-task");
        // Adds one flow per node. The flows run one after another, and each waits for its node's
        // reply before the next message goes out.
        managementNodes.forEach(managementNode -> chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                GetLicenseMsg msg = new GetLicenseMsg();
                bus.makeServiceIdByManagementNodeId(msg, "license", managementNode.getUuid());
                bus.send(msg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply reply) {
                        // A failed reply is skipped without logging, and trigger.next() still
                        // runs, so one unreachable node does not stop the rest of the chain.
                        if (reply.isSuccess()) {
                            GetLicenseReply r = reply.castReply();
                            for (LicenseExpiredTimeInfo info : r.getLicenseExpiredTimeInfos()) {
                                // For example, host name "node-a" and license type "T" hash the
                                // bytes of "node-a:T". The same pair always gives the same key, so
                                // a node's entries are overwritten, not duplicated.
                                licenseExpiredTimeInfoMap.put(getPlateformLicenseAlarmUuid(managementNode.getHostName(), info.getLicenseType()), info);
                            }
                        }

                        trigger.next();
                    }
                });
            }
        }));

        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                List<String> primaryStorageUuids = Q.New(PrimaryStorageVO.class).select(ResourceVO_.uuid)
                        .eq(PrimaryStorageAO_.state, PrimaryStorageState.Enabled).listValues();

                List<String> primaryStorageWithLicenseUuids = new ArrayList<>();
                primaryStorageUuids.forEach(primaryStorageUuid -> {
                    // Only storages that carry the vendor system tag are asked for license info.
                    if (PrimaryStorageSystemTags.PRIMARY_STORAGE_VENDOR.hasTag(primaryStorageUuid)) {
                        primaryStorageWithLicenseUuids.add(primaryStorageUuid);
                    }
                });

                // Skips the While step when no storage is eligible and moves straight to the end
                // of the chain.
                if (primaryStorageWithLicenseUuids.isEmpty()) {
                    trigger.next();
                    return;
                }

                // all() sends every message at once, and the While completes after every storage's
                // callback has called com.done().
                new While<>(primaryStorageWithLicenseUuids).all((uuid, com) -> {
                    GetPrimaryStorageLicenseInfoMsg gmsg = new GetPrimaryStorageLicenseInfoMsg();
                    gmsg.setPrimaryStorageUuid(uuid);
                    bus.makeTargetServiceIdByResourceUuid(gmsg, "storage.primary", gmsg.getPrimaryStorageUuid());
                    bus.send(gmsg, new CloudBusCallBack(com) {
                        @Override
                        public void run(MessageReply reply) {
                            if (reply.isSuccess()) {
                                GetPrimaryStorageLicenseInfoReply r = reply.castReply();

                                if (r.getPrimaryStorageLicenseInfo() != null) {
                                    // The entry is keyed by the uuid carried in the reply's info.
                                    // afterDeletePrimaryStorage removes entries by the deleted
                                    // storage's uuid.
                                    licenseExpiredTimeInfoMap.put(r.getPrimaryStorageLicenseInfo().getUuid(), LicenseExpiredTimeInfo.valueOf(r.getPrimaryStorageLicenseInfo()));
                                }
                            } else {
                                logger.warn(reply.getError().toString());
                            }
                            com.done();
                        }
                    });
                }).run(new WhileDoneCompletion(trigger) {
                    @Override
                    public void done(ErrorCodeList errorCodeList) {
                        // Per-storage errors are not collected here, so the chain always
                        // continues; failures only show up in the warning log above.
                        trigger.next();
                    }
                });
            }
        });

        chain.done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                logger.debug(String.format("successfully get license info"));
                completion.success();
            }
        }).error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                logger.error(String.format("failed get license info, because %s", errCode.getDetails()));
                completion.success();
            }
        }).start();
    }

    // stable alarm id derived from the host name and the license type
    final String getPlateformLicenseAlarmUuid(String hostName, String licenseType) {
        // nameUUIDFromBytes builds a name-based (MD5) UUID, so the key is deterministic. It has 36
        // characters, and removing the four dashes leaves 32 hex characters. getBytes uses the
        // platform default charset.
        return UUID.nameUUIDFromBytes((hostName + ":" + licenseType).getBytes()).toString().replaceAll("-", "");
    }

    @Override
    public void managementNodeReady() {
        // start thread to get license info periodically, restarting it when the interval changes
        MevocoGlobalConfig.LICENSE_SCRAPE_INTERVAL.installUpdateExtension((oldConfig, newConfig) -> getLicenseInfoTask());
        getLicenseInfoTask();
    }

    @Override
    public void preDeletePrimaryStorage(PrimaryStorageInventory inv) throws PrimaryStorageException {

    }

    @Override
    public void beforeDeletePrimaryStorage(PrimaryStorageInventory inv) {

    }

    @Override
    public void afterDeletePrimaryStorage(PrimaryStorageInventory inv) {
        // Drops the deleted storage's entry right away instead of waiting for the next scrape.
        licenseExpiredTimeInfoMap.remove(inv.getUuid());
    }

    @Override
    public void afterChangeLicense() {
        // Reschedules the periodic task after a license change by cancelling the old one and
        // submitting a new one.
        getLicenseInfoTask();
    }

    @Override
    public void nodeJoin(ManagementNodeInventory inv) {
        // Asks only the joining node, without clearing the map. A failed reply leaves the map
        // unchanged, and the next periodic run fills it in.
        GetLicenseMsg msg = new GetLicenseMsg();
        bus.makeServiceIdByManagementNodeId(msg, "license", inv.getUuid());
        bus.send(msg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    GetLicenseReply r = reply.castReply();
                    for (LicenseExpiredTimeInfo info : r.getLicenseExpiredTimeInfos()) {
                        licenseExpiredTimeInfoMap.put(getPlateformLicenseAlarmUuid(inv.getHostName(), info.getLicenseType()), info);
                    }
                }
            }
        });
    }

    /**
     * A departed node's entries remain until the next periodic run clears the map.
     */
    @Override
    public void nodeLeft(ManagementNodeInventory inv) {

    }

    @Override
    public void iAmDead(ManagementNodeInventory inv) {

    }

    @Override
    public void iJoin(ManagementNodeInventory inv) {

    }
}
