package org.fenlario.vmware;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.compute.vm.GetInterdependentL3NetworksExtensionPoint;
import org.fenlario.compute.vm.VmCapabilitiesExtensionPoint;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.ResourceDestinationMaker;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.Component;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.managementnode.ManagementNodeChangeListener;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.DetachNicExtensionPoint;
import org.fenlario.header.vm.VmJustBeforeDeleteFromDbExtensionPoint;
import org.fenlario.header.vm.VmReleaseResourceExtensionPoint;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class VCenterManagerImpl extends AbstractService implements VCenterManager, Component,
        ManagementNodeReadyExtensionPoint, ManagementNodeChangeListener, VmReleaseResourceExtensionPoint,
        GlobalApiMessageInterceptor, VmCapabilitiesExtensionPoint, GetInterdependentL3NetworksExtensionPoint,
        VmJustBeforeDeleteFromDbExtensionPoint, DetachNicExtensionPoint {
    private static final CLogger logger = Utils.getLogger(VCenterManagerImpl.class);

    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    CloudBus bus;
    @Autowired
    private ResourceDestinationMaker destMaker;
    @Autowired
    protected ThreadFacade thdf;
    @Autowired
    private VCenterServiceInstanceManager vCenterServerInstanceManager;

    /**
     * synchronize vCenter resources in database to the latest versions
     *
     * @param vcUuid vCenter uuid
     * @param acntUuid account uuid of the session initiating sync request
     * @param completion completion callback with the resources skipped during sync
     */
    private void syncVCenter(String vcUuid, String acntUuid, ReturnValueCompletion<SkippedResources> completion) {
        VCenterVO vcvo = dbf.findByUuid(vcUuid, VCenterVO.class);
        // The service instance is closed when this block exits, whether the sync finished, failed
        // on the task check, or threw.
        try (VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vcvo)) {
            // The running-task check only happens when the global config enables it. If it rejects
            // the sync, the status is never set to Synchronizing, but the finally block below
            // still runs.
            if (VCenterGlobalConfig.VCENTER_TASK_CHECK.value(Boolean.class)) {
                ErrorCode reason = VMwareHelper.allowSync(si);
                if (reason != null) {
                    completion.fail(Platform.operr(
                            "There are tasks running on the VCenter[uuid:%s], please try again later.",
                            vcvo.getUuid()).withCause(reason));
                    return;
                }
            }

            // The Synchronizing status is persisted before the monitor is stopped. The monitor
            // stays off while resources are rescanned and rewritten.
            vcvo.setStatus(VCenterStatus.Synchronizing);
            dbf.update(vcvo);
            stopMonitorForVC(vcUuid);

            List<String> vcvms = VMwareHelper.listVCenterVMs(si);
            ResourceScanResult latestResource = scanVCenterResource(si, vcvo, vcvms);
            logger.info("[vc] preparing for syncing resource changes for vCenter: " + vcvo.getName());
            SkippedResources skipSyncResource = syncWithLatestResources(vcvo, acntUuid, latestResource, si);
            completion.success(skipSyncResource);
        } catch (RemoteException e) {
            completion.fail(Platform.operr("%s", e.getMessage()));
        } finally {
            // This runs on every exit path, including the early return and exceptions, so
            // checkStatus always sees the outcome of this attempt.
            checkStatus(vcvo);
            // Host and storage reconnect errors are swallowed on purpose, so the monitor and
            // metrics task below are always restarted.
            try {
                doConnectHosts(Q.New(ESXHostVO.class).eq(ESXHostVO_.vCenterUuid, vcUuid).list());
                doReconnectStorage(vcvo.getUuid());
            } catch (Exception e) {
                // won't let connect host/storage failure affect other operations
            }
            launchMonitor(vcvo);
            VCenterMetricsReader.startVCenterMetricsTask(vcvo.getUuid());
        }
    }

    @AsyncSafe
    private void handle(APISyncVCenterMsg msg) {
        // The sync runs on the management node that owns this vCenter uuid under the "vcenter"
        // service. The initiator's account uuid travels with the message.
        SyncVCenterMsg smsg = new SyncVCenterMsg();
        smsg.setAccountUuid(msg.getSession().getAccountUuid());
        smsg.setUuid(msg.getVCenterUuid());
        bus.makeTargetServiceIdByResourceUuid(smsg, "vcenter", msg.getVCenterUuid());
        bus.send(smsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                APISyncVCenterEvent event = new APISyncVCenterEvent(msg.getId());
                // The event is always published; the error is copied only when the reply failed.
                if (!reply.isSuccess()) {
                    event.setError(reply.getError());
                }
                bus.publish(event);
            }
        });
    }

    private void handle(APIUpdateVCenterMsg msg) {
        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                // Updates to one vCenter run one at a time. Deletion uses a different signature,
                // so an update and a delete are not queued behind each other.
                return "update-vcenter-" + msg.getVCenterUuid();
            }

            @Override
            public void run(SyncTaskChain chain) {
                APIUpdateVCenterEvent evt = new APIUpdateVCenterEvent(msg.getId());
                updateVCenter(msg, new ReturnValueCompletion<VCenterInventory>(chain) {
                    @Override
                    public void success(VCenterInventory inventory) {
                        evt.setInventory(inventory);
                        bus.publish(evt);
                        // chain.next() is needed on both paths, or later updates for this vCenter
                        // would wait forever.
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        evt.setError(errorCode);
                        bus.publish(evt);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return "update-vcenter";
            }
        });
    }

    private void updateVCenter(APIUpdateVCenterMsg msg, ReturnValueCompletion<VCenterInventory> completion) {
        VCenterVO vcvo = dbf.findByUuid(msg.getVCenterUuid(), VCenterVO.class);
        if (vcvo == null) {
            completion.fail(Platform.operr("VCenter[uuid:%s] not found: ", msg.getVCenterUuid()));
            return;
        }
        // Null fields keep their stored value, so a partial update only touches what the caller
        // sent.
        if (msg.getName() != null) {
            vcvo.setName(msg.getName());
        }
        if (msg.getDescription() != null) {
            vcvo.setDescription(msg.getDescription());
        }
        if (msg.getUsername() != null) {
            vcvo.setUserName(msg.getUsername());
        }
        if (msg.getPassword() != null) {
            vcvo.setPassword(msg.getPassword());
        }
        if (msg.getDomainName() != null) {
            vcvo.setDomainName(msg.getDomainName());
        }
        if (msg.getPort() != null) {
            vcvo.setPort(msg.getPort());
        }
        if (msg.getState() != null) {
            // valueOf throws IllegalArgumentException for a state name that is not a VCenterState
            // constant.
            vcvo.setState(VCenterState.valueOf(msg.getState()));
        }
        // The refreshed entity is the one handed to launchMonitor, so a restarted monitor uses the
        // new credentials. A change to name, description or state alone does not restart anything.
        vcvo = dbf.updateAndRefresh(vcvo);
        // connection settings changed, restart the monitor and the metrics task
        if (msg.getUsername() != null ||
                msg.getPassword() != null ||
                msg.getPort() != null ||
                msg.getDomainName() != null) {
            stopMonitorForVC(msg.getVCenterUuid());
            launchMonitor(vcvo);
            VCenterMetricsReader.stopVCenterMetricsTask(vcvo.getUuid());
            VCenterMetricsReader.startVCenterMetricsTask(vcvo.getUuid());
        }

        completion.success(VCenterInventory.valueOf(vcvo));
    }

    private void deleteVCenter(final APIDeleteVCenterMsg msg, Completion completion) {
        VCenterVO vcvo = dbf.findByUuid(msg.getUuid(), VCenterVO.class);
        final String issuer = VCenterVO.class.getSimpleName();
        final List<VCenterInventory> ctx = VCenterInventory.valueOf(Collections.singletonList(vcvo));
        FlowChain chain = getDeletionFlowChain(vcvo, msg.getDeletionMode(), issuer, ctx);
        chain.done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                // cancel task when vCenter deleted
                VCenterMetricsReader.stopVCenterMetricsTask(msg.getUuid());
                logger.info(String.format("successfully deleted vCenter: %s", msg.getUuid()));
                completion.success();
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                completion.fail(errCode);
            }
        });
        chain.start();
    }

    private void handle(final APIDeleteVCenterMsg msg) {
        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return "delete-vcenter-" + msg.getUuid();
            }

            @Override
            public void run(SyncTaskChain chain) {
                APIDeleteVCenterEvent evt = new APIDeleteVCenterEvent(msg.getId());
                deleteVCenter(msg, new Completion(chain) {
                    @Override
                    public void success() {
                        bus.publish(evt);
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        evt.setError(errorCode);
                        bus.publish(evt);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return "delete-vcenter";
            }
        });
    }

    private void handle(APIGetVCenterDVSwitchesMsg msg) {
        VCenterVO vcvo = dbf.findByUuid(msg.getVCenterUuid(), VCenterVO.class);
        List<VCenterDVSwitchInventory> infos = VMwareHelper.listDVSwitch(vcvo.getUuid());
        APIGetVCenterDVSwitchesReply reply = new APIGetVCenterDVSwitchesReply();
        reply.setVcUuid(msg.getVCenterUuid());
        reply.setInventories(infos);
        bus.reply(msg, reply);
    }

    protected void handle(final APIAddVCenterMsg msg) {
        final String vCenterUrl = VMwareHelper.buildVCenterUrl(msg.isHttps(), msg.getDomainName(), msg.getPort());

        APIAddVCenterEvent evt = new APIAddVCenterEvent(msg.getId());
        VCenterVO vcvo = new VCenterVO();
        // Becomes true only after the VCenterVO is persisted. A failure while connecting or
        // listing VMs therefore has nothing to roll back.
        boolean needRb = false;

        logger.debug(String.format("[vc] adding vCenter (%s): %s", msg.getName(), vCenterUrl));

        try (VCenterServiceInstance si = vCenterServerInstanceManager.getVCenterServiceInstance(
                new URL(vCenterUrl), msg.getUsername(), msg.getPassword(), true
        )) {
            List<String> vcvms = VMwareHelper.listVCenterVMs(si);

            // A caller-supplied resource uuid takes precedence over a generated one.
            if (msg.getResourceUuid() != null) {
                vcvo.setUuid(msg.getResourceUuid());
            } else {
                vcvo.setUuid(Platform.getUuid());
            }
            vcvo.setName(msg.getName());
            vcvo.setDescription(msg.getDescription());
            vcvo.setZoneUuid(msg.getZoneUuid());
            vcvo.setDomainName(msg.getDomainName());
            // HTTPS is stored as 1 or 0.
            vcvo.setHttps(msg.isHttps() ? 1 : 0);
            vcvo.setUserName(msg.getUsername());
            vcvo.setPassword(msg.getPassword());
            vcvo.setPort(msg.getPort());
            // The record starts as Connecting and Disabled, and only becomes Enabled and Connected
            // after the license check and resource persistence succeed.
            vcvo.setStatus(VCenterStatus.Connecting);
            vcvo.setState(VCenterState.Disabled);
            vcvo.setAccountUuid(msg.getSession().getAccountUuid());
            vcvo.setVersion(si.getAboutInfo().getVersion());
            vcvo = dbf.persistAndRefresh(vcvo);
            needRb = true;

            ResourceScanResult res = scanVCenterResource(si, vcvo, vcvms);

            // a vCenter without clustered compute resources can't be added
            if (res.getClusters().size() == 0) {
                throw new OperationFailureException(Platform.operr("No clustered compute resource found"));
            }

            // One source of networks is enough; the vCenter is rejected only when both the dvPG
            // list and the vSwitch network list are empty.
            if (res.getDvPGs().isEmpty() && res.getVSwitchNetworks().isEmpty()) {
                throw new OperationFailureException(Platform.operr("No dvSwitch or qualified vSwitch found"));
            }

            // ask the license service whether the scanned capacity is allowed
            FutureCompletion completion = new FutureCompletion(null);
            checkLicense(res, completion);
            // Waits at most 600 s (600000 ms) for the license answer before checking the result.
            completion.await(TimeUnit.SECONDS.toMillis(600));
            if (!completion.isSuccess()) {
                throw new OperationFailureException(completion.getErrorCode());
            }

            SkippedResources syncSkipResources = persistResources(vcvo, msg.getSession().getAccountUuid(), res);
            createVolumeMappingTag(res.getVolumes(), si);
            // all resources are in place, enable the vCenter
            vcvo.setState(VCenterState.Enabled);
            vcvo.setStatus(VCenterStatus.Connected);
            vcvo = dbf.updateAndRefresh(vcvo);

            // check the time of the hosts
            checkVcenterHostTime(res.getHostTime());

            // connect hosts
            doConnectHosts(res.getHosts());

            evt.setInventory(VCenterInventory.valueOf(vcvo));
            evt.setSkippedResources(syncSkipResources);
            bus.publish(evt);
        } catch (Throwable ex) {
            logger.warn("[vc] failed in adding vCenter " + vCenterUrl, ex);
            if (needRb) {
                cleanVCenterResource(vcvo);
            }
            evt.setError(fromThrowable(ex, msg));
            bus.publish(evt);
            return;
        }

        // start monitoring once the vCenter has been added
        logger.info("[vc] added vCenter: " + msg.getDomainName());
        // Monitoring and metrics start only on the success path; the catch block returns before
        // reaching here.
        monitorVmStatus(vcvo.getUuid(), true);
        VCenterMetricsReader.startVCenterMetricsTask(vcvo.getUuid());
    }

    private void loadVCenter() {
        List<VCenterVO> vcvos = dbf.listAll(VCenterVO.class);
        for (VCenterVO vcvo : vcvos) {
            // Each node loads only the vCenters that hash to it, so one vCenter is monitored by a
            // single node.
            if (!destMaker.isManagedByUs(vcvo.getUuid())) {
                logger.debug(String.format("vCenter [name:%s] is not managed by us",
                        vcvo.getDomainName()));
                continue;
            }
            // Status is rechecked and storage upgraded before the monitor starts, so the monitor
            // begins from current state.
            checkStatus(vcvo);
            tryUpgradeStorage(vcvo);
            launchMonitor(vcvo);
            VCenterMetricsReader.startVCenterMetricsTask(vcvo.getUuid());
        }
    }
}
