package org.fenlario.vmware;
import com.vmware.vim25.InvalidLogin;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualMachine;

import java.net.ConnectException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.net.ssl.SSLHandshakeException;
import org.springframework.beans.factory.annotation.Autowired;
import org.xml.sax.SAXParseException;
import org.fenlario.compute.vm.GetInterdependentL3NetworksExtensionPoint;
import org.fenlario.compute.vm.VmCapabilitiesExtensionPoint;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.AbstractService;
import org.fenlario.header.Component;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.LogSafe;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.managementnode.ManagementNodeChangeListener;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.vm.DetachNicExtensionPoint;
import org.fenlario.header.vm.VmJustBeforeDeleteFromDbExtensionPoint;
import org.fenlario.header.vm.VmReleaseResourceExtensionPoint;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.core.Platform.operr;

public class VCenterManagerImpl extends AbstractService implements VCenterManager, Component,
        ManagementNodeReadyExtensionPoint, ManagementNodeChangeListener, VmReleaseResourceExtensionPoint,
        GlobalApiMessageInterceptor, VmCapabilitiesExtensionPoint, GetInterdependentL3NetworksExtensionPoint,
        VmJustBeforeDeleteFromDbExtensionPoint, DetachNicExtensionPoint {
    private static final CLogger logger = Utils.getLogger(VCenterManagerImpl.class);

    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    protected EventFacade evtf;

    private final Map<String, VMwareResourceMonitor> instancePool = new ConcurrentHashMap<>();

    /**
     * Aligns each stored host of this vCenter with the cluster reported for it remotely.
     */
    private void updateHostCluster(List<ESXHostVO> hosts, String vcUuid) {
        Map<String, String> remoteHostClusterDict = new HashMap<>();
        hosts.forEach(h -> {
            remoteHostClusterDict.put(h.getUuid(), h.getClusterUuid());
        });

        List<ESXHostVO> localHosts = Q.New(ESXHostVO.class)
                .eq(ESXHostVO_.vCenterUuid, vcUuid)
                .list();
        for (ESXHostVO hvo : localHosts) {
            String hostUuid = hvo.getUuid();
            String clusterUuid = remoteHostClusterDict.get(hostUuid);
            // Local hosts missing from the remote list keep their current cluster.
            if (clusterUuid == null) {
                logger.info(String.format("[vc] the cluster for host[%s:%s] is not found remotely",
                        hvo.getName(), hostUuid));
                continue;
            }

            // The host is written only when its cluster is null or differs, avoiding needless
            // updates.
            if (hvo.getClusterUuid() == null || !hvo.getClusterUuid().equals(clusterUuid)) { // set the host cluster
                logger.info(String.format("[vc] set host[%s] cluster to [%s]",
                        hvo.getName(), clusterUuid));
                hvo.setClusterUuid(clusterUuid);
                dbf.update(hvo);
            }
        }
    }

    @AsyncSafe
    private void syncVCenter(String vcUuid, String acntUuid, ReturnValueCompletion completion) {
        syncVCenterMutex(vcUuid,acntUuid,completion);
    }

    @LogSafe
    private void handle(APISyncVCenterMsg msg) {
        APISyncVCenterEvent evt = new APISyncVCenterEvent(msg.getId());
        syncVCenter(msg.getVcenterUuid(), msg.getSession().getAccountUuid(), new ReturnValueCompletion<VCenterInventory>(msg) {
            @Override
            public void success(VCenterInventory returnValue) {
                evt.setInventory(returnValue);
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setErrorCode(errorCode);
                bus.publish(evt);
            }
        });
    }

    @LogSafe
    private void handle(APIUpdateVCenterMsg msg) {
        APIUpdateVCenterEvent evt = new APIUpdateVCenterEvent(msg.getId());
        updateVCenter(msg, new ReturnValueCompletion<VCenterInventory>(msg) {
            @Override
            public void success(VCenterInventory inv) {
                evt.setInventory(inv);
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setErrorCode(errorCode);
                bus.publish(evt);
            }
        });
    }

    @AsyncSafe
    private void updateVCenter(APIUpdateVCenterMsg msg, ReturnValueCompletion<VCenterInventory> completion) {
        VCenterVO vcvo = dbf.findByUuid(msg.getVcenterUuid(), VCenterVO.class);

        // Only domain name, port, username or password changes trigger a resync. Name or
        // description edits complete right away.
        boolean connectivityRelatedChange = msg.getDomainName() != null ||
                msg.getPort() != null ||
                msg.getUsername() != null ||
                msg.getPassword() != null;

        if (msg.getName() != null) {
            vcvo.setName(msg.getName());
        }
        if (msg.getDescription() != null) {
            vcvo.setDescription(msg.getDescription());
        }
        if (msg.getDomainName() != null) {
            vcvo.setDomainName(msg.getDomainName());
        }
        if (msg.getUsername() != null) {
            vcvo.setUsername(msg.getUsername());
        }
        if (msg.getPassword() != null) {
            vcvo.setPassword(msg.getPassword());
        }
        if (msg.getPort() != null) {
            vcvo.setPort(msg.getPort());
        }

        dbf.update(vcvo);

        // The VO is reloaded after the update, so the returned inventory reflects what was
        // persisted.
        VCenterInventory inv = VCenterInventory.valueOf(dbf.findByUuid(vcvo.getUuid(), VCenterVO.class));
        if (!connectivityRelatedChange) {
            completion.success(inv);
            return;
        }

        // the connection parameters have changed, synchronize with the vCenter again
        syncVCenter(vcvo.getUuid(), msg.getSession().getAccountUuid(), completion);
    }

    @AsyncSafe
    private void deleteVCenter(APIDeleteVCenterMsg msg, Completion completion) {
        VCenterVO vcvo = dbf.findByUuid(msg.getVcenterUuid(), VCenterVO.class);

        // remove all the vms from this cluster
        cleanVCenterResource(vcvo);

        // remove host monitor
        VMwareResourceMonitor mon = instancePool.remove(vcvo.getUuid());
        if (mon != null) {
            mon.stop();
        }

        // Listeners are notified while the VCenterVO row still exists. It is removed right after.
        sendVCenterDeletionEvent(vcvo.getUuid());
        dbf.remove(vcvo);
        completion.success();
    }

    final void sendVCenterDeletionEvent(String vcenterUuid) {
        VCenterCanonicalEvents.VCenterDeletionData data = new VCenterCanonicalEvents.VCenterDeletionData();
        data.setVcenterUuid(vcenterUuid);
        evtf.fire("/vc/deletion", data);
    }

    @LogSafe
    private void handle(APIDeleteVCenterMsg msg) {
        APIDeleteVCenterEvent evt = new APIDeleteVCenterEvent(msg.getId());
        deleteVCenter(msg, new Completion(msg) {
            @Override
            public void success() {
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setErrorCode(errorCode);
                bus.publish(evt);
            }
        });
    }

    @LogSafe
    private void handle(APIGetVCenterDVSwitchesMsg msg) {
        APIGetVCenterDVSwitchesReply reply = new APIGetVCenterDVSwitchesReply();
        Map<String, List<String>> vcUuidDvMap = new HashMap<>();
        List<VCenterVO> vCenterList = Q.New(VCenterVO.class).list();
        vCenterList.forEach(vcvo -> {
            // Each vCenter is queried on its own connection. On failure that vCenter is only
            // logged and left out of the result map.
            try (VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vcvo)) {
                List<String> dvsNames = new ArrayList<>();
                ManagedEntity[] mes = new InventoryNavigator(si.getRootFolder()).searchManagedEntities("DistributedVirtualSwitch");
                // The search may return null when nothing matches. That case yields an empty list
                // for the vCenter.
                if (mes != null) {
                    for (ManagedEntity me : mes) {
                        dvsNames.add(me.getName());
                    }
                }
                vcUuidDvMap.put(vcvo.getUuid(), dvsNames);
            } catch (Throwable ex) {
                logger.warn(String.format("Failed to list distributed virtual switches from vCenter %s: %s", vcvo.getDomainName(), ex.getMessage()));
            }
        });
        reply.setResult(vcUuidDvMap);
        bus.reply(msg, reply);
    }

    private ErrorCode fromThrowable(Throwable ex, APIAddVCenterMsg msg) {
        // A NullPointerException during add is reported as a login failure. Anything not matched
        // below falls through to the raw exception message.
        if (ex instanceof NullPointerException) {
            return operr("Login failed, please check your login parameters.");
        } else if (ex instanceof ConnectException) {
            return operr("connect %s failed: %s", msg.getDomainName(), ex.getMessage());
        } else if (ex instanceof RemoteException) {
            RemoteException rex = (RemoteException) ex;
            // Remote errors are told apart only by the wrapped exception's class name in the
            // message text. InvalidLogin is tested first, then SAX parsing, then SSL handshake.
            if (rex.getMessage().contains(InvalidLogin.class.getName())) {
                return operr("Login to vCenter [%s] failed with user [%s]," +
                        "please check your network connection and credential.",
                        msg.getDomainName(), msg.getUsername());
            } else if (rex.getMessage().contains(SAXParseException.class.getName())) {
                return operr("Parse response failed from vCenter [%s],please check the port number[%d].",
                        msg.getDomainName(), msg.getPort() == null ? 443 : msg.getPort());
            } else if (rex.getMessage().contains(SSLHandshakeException.class.getName())) {
                if (rex.getMessage().contains("TLS10 is not accepted by client preferences")) {
                    return operr("SSL handshake failed with vCenter [%s],because insecure TLS 1.0 is used. " +
                            "Manually enabled TLS 1.0 in jdk configuration if needed.", msg.getDomainName());
                } else {
                    return operr("SSL handshake failed with vCenter [%s],please check the port number[%d].",
                            msg.getDomainName(), msg.getPort() == null ? 443 : msg.getPort());
                }
            }
        }

        return operr(ex.getMessage());
    }

    private void checkVcenterHostTime(Map<String, Date> hostsDate) {
        // check host time
        hostsDate.forEach((uuid, hostTime) -> {
            // The current time is read again for each host, so a long iteration does not compare
            // later hosts against an earlier clock reading.
            Date mnTime = Calendar.getInstance().getTime();
            long hostMnTimeInterval = getTimeIntervalInMilliSec(hostTime, mnTime);
            // A host is flagged only when the gap is over one full day, compared in milliseconds.
            // The reported hours are truncated: a 30.9-hour gap is sent as "30".
            if (hostMnTimeInterval > TimeUnit.DAYS.toMillis(1)) {
                VCenterCanonicalEvents.VCenterHostWrongDateTimeData data = new VCenterCanonicalEvents.VCenterHostWrongDateTimeData();
                data.setHostUuid(uuid);
                data.setTimeDifferenceInHour(String.valueOf(TimeUnit.MILLISECONDS.toHours(hostMnTimeInterval)));
                evtf.fire("/vc/host/wrongDateTime", data);
            }
        });
    }

    @LogSafe
    private void handle(APIAddVCenterMsg msg) {
        APIAddVCenterEvent evt = new APIAddVCenterEvent(msg.getId());

        try {
            VCenterVO vcvo = VCenterVO.valueOf(msg);

            VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vcvo);

            try {
                // Any failure from building the VO, connecting or refreshing ends in the catch
                // below. The monitor is then never launched and the event carries the error.
                vcvo = new VCenterRefresher(si, vcvo).refresh(false, dbf.getCurrentSqlTime());
                checkVcenterHostTime(new VCenterHostRefresher(si, vcvo).refreshDate());
                evt.setInventory(VCenterInventory.valueOf(vcvo));
            } finally {
                si.close();
            }
            // Both calls swallow their own failures, so a successful refresh is reported as
            // success even if monitoring or the datastore upgrade fails.
            launchMonitor(vcvo);
            tryUpgradeStorage(vcvo);
        } catch (Throwable ex) {
            ErrorCode errorCode = fromThrowable(ex, msg);
            logger.warn(String.format("Failed to add vCenter %s: %s", msg.getDomainName(), errorCode.getDetails()), ex);
            evt.setErrorCode(errorCode);
        }

        // The event is published exactly once, on success or failure.
        bus.publish(evt);
    }

    @AsyncSafe
    private void checkLicense(ResourceScanResult res, Completion completion) {
        // License checking always succeeds here.
        completion.success();
    }

    private void cleanVCenterResource(VCenterVO vcvo) {
        String issuer = VCenterVO.class.getSimpleName();
        List<VCenterInventory> ctx = VCenterInventory.valueOf(Collections.singletonList(vcvo));
        // Enforcing mode is used, so dependent resources are removed rather than blocking the
        // deletion.
        FlowChain chain = getDeletionFlowChain(vcvo, APIDeleteMessage.DeletionMode.Enforcing, issuer, ctx);
        chain.done(new FlowDoneHandler(null) {
            @Override
            public void handle(Map data) {
                logger.debug(String.format("[vc] cleaned up resources of %s%s", issuer, ctx));
            }
        }).error(new FlowErrorHandler(null) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                logger.warn(String.format("[vc] failed to clean up resources of %s%s: %s", issuer, ctx, errCode));
            }
        });
        chain.start();
    }

    private void monitorVmStatus(String vcUuid, boolean newVCenter) {
        VMwareResourceMonitor mon = new VMwareResourceMonitor(newVCenter, vcUuid);
        // VNC is enabled before registration. If that throws, the monitor is neither pooled nor
        // started, and launchMonitor logs the failure.
        enableVncForHosts(vcUuid);
        instancePool.put(vcUuid, mon);
        mon.start();
    }

    /**
     * Fail silently
     */
    private void tryUpgradeStorage(VCenterVO vcvo) {
        try (VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vcvo)) {
            upgradeStorages(vcvo, si);
        } catch (Throwable ex) {
            logger.warn(String.format("Failed to list datastores from vCenter %s: %s",
                    vcvo.getDomainName(), ex.getMessage()));
        }
    }

    /**
     * Fail silently
     */
    private void launchMonitor(VCenterVO vcvo) {
        // A vCenter that already has a monitor is left alone, so repeated adds do not start a
        // second one.
        if (instancePool.get(vcvo.getUuid()) != null) {
            return;
        }

        try {
            monitorVmStatus(vcvo.getUuid(), false);
        } catch (Throwable e) {
            logger.warn(String.format("Monitor aborted for vCenter %s: %s",
                    vcvo.getDomainName(), e.getMessage()));
        }
    }

    private void upgradeStorages(VCenterVO vcvo, ServiceInstance si) {
        try {
            logger.info("[vc] checking datastores for " + vcvo.getDomainName());
            // The datastore upgrade runs only while some backup storage of this vCenter still has
            // no datastore set.
            if (Q.New(VCenterBackupStorageVO.class)
                    .eq(VCenterBackupStorageVO_.vCenterUuid, vcvo.getUuid())
                    .isNull(VCenterBackupStorageVO_.datastore)
                    .isExists()) { // need upgrades
                generateDataStores(vcvo, si);
            } else {
                logger.info("[vc] skipped datastore upgrade for " + vcvo.getDomainName());
            }
        } catch (Throwable t) {
            logger.warn(String.format("[vc] failed to upgrade to datastore for vCenter[%s]",
                    vcvo.getDomainName()), t);
        }
    }

    /**
     * Returns the volumes recorded on this vCenter's primary storages that appear in none of the
     * remotely reported lists. Duplicates across lists are folded by the set.
     */
    private List<String> findLeftOverVolumes(Map<String, List<String>> psVolumeDicts, String vcUuid) {
        Set<String> volumeUuids = psVolumeDicts.values()
                .stream()
                .flatMap(Collection::stream)
                .collect(Collectors.toSet());
        List<String> volumeUuidsInDB = SQL.New("select vol.uuid from VolumeVO vol, " +
                "VCenterPrimaryStorageVO ps where ps.uuid = vol.primaryStorageUuid and ps.vCenterUuid = :vcUuid", String.class)
                .param("vcUuid", vcUuid)
                .list();
        List<String> res = new ArrayList<>();
        for (String vol : volumeUuidsInDB) {
            if (!volumeUuids.contains(vol)) {
                logger.info(String.format("[vc] found a left-over volume: %s", vol));
                res.add(vol);
            }
        }
        logger.info(String.format("[vc] found %d left-over volumes", res.size()));
        return res;
    }

    private void fixupLeftOverVolumes(Map<String, VCenterPrimaryStorageVO> psvos,
                                      Map<String, List<String>> psVolumeDicts,
                                      List<String> leftOvers,
                                      String vcUuid,
                                      ServiceInstance si) throws RemoteException {
        // With no left-overs, the full VirtualMachine inventory walk is skipped.
        if (leftOvers.isEmpty()) {
            return;
        }
        logger.info(String.format("[vc] fixup leftover volumes, count = %d, vcUuid = %s",
                leftOvers.size(), vcUuid));
        Map<String, String> vmVolDict = new HashMap<>(); // vm uuid to volume uuid
        Q.New(VolumeVO.class)
                .select(ResourceVO_.uuid, VolumeAO_.vmInstanceUuid)
                .in(ResourceVO_.uuid, leftOvers)
                .listTuple()
                .forEach(t -> vmVolDict.put(t.get(1, String.class), t.get(0, String.class)));
        ManagedEntity[] mes = new InventoryNavigator(si.getRootFolder()).searchManagedEntities("VirtualMachine");
        for (ManagedEntity me : mes) {
            VirtualMachine vm = (VirtualMachine) me;
            String zsVmUuid = VMwareHelper.getZstackVmUuid(vm);
            if (zsVmUuid == null || !vmVolDict.containsKey(zsVmUuid)) {
                continue;
            }
            String dsMorVal = VMwareHelper.getVmDatastoreMorVal(vm);
            // The map is keyed by the datastore's managed object reference value. If a matching VM
            // sits on a datastore with no entry, the whole fixup stops with an exception.
            VCenterPrimaryStorageVO psvo = psvos.getOrDefault(dsMorVal, null);
            if (psvo == null) {
                throw new OperationFailureException(operr("Datastore %s not found for vCenter %s",
                        dsMorVal, vcUuid));
            }
            // Every primary storage uuid reached here must already map to a mutable list in
            // psVolumeDicts, because the volume is appended to it in place.
            List<String> vols = psVolumeDicts.get(psvo.getUuid());
            vols.add(vmVolDict.get(zsVmUuid));
        }
    }
}
