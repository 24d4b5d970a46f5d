package org.fenlario.vmware;

import com.vmware.vim25.ArrayOfCheckResult;
import com.vmware.vim25.CheckResult;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ServerConnection;
import com.vmware.vim25.mo.Task;
import com.vmware.vim25.mo.VirtualMachine;
import com.vmware.vim25.mo.VirtualMachineProvisioningChecker;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.compute.vm.GetInterdependentL3NetworksExtensionPoint;
import org.fenlario.compute.vm.VmCapabilitiesExtensionPoint;
import org.fenlario.compute.vm.VmNicManager;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.MessageSafe;
import org.fenlario.core.cloudbus.ResourceDestinationMaker;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.core.thread.AsyncThread;
import org.fenlario.core.thread.CancelablePeriodicTask;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.Component;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.managementnode.ManagementNodeChangeListener;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.vm.APIMigrateVmMsg;
import org.fenlario.header.vm.DetachNicExtensionPoint;
import org.fenlario.header.vm.VmCapabilities;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmInstanceVO_;
import org.fenlario.header.vm.VmJustBeforeDeleteFromDbExtensionPoint;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.header.vm.VmReleaseResourceExtensionPoint;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.core.Platform.argerr;
import static org.fenlario.core.Platform.operr;

public class VCenterManagerImpl extends AbstractService implements VCenterManager, Component, ManagementNodeReadyExtensionPoint, ManagementNodeChangeListener, VmReleaseResourceExtensionPoint, GlobalApiMessageInterceptor, VmCapabilitiesExtensionPoint, GetInterdependentL3NetworksExtensionPoint, VmJustBeforeDeleteFromDbExtensionPoint, DetachNicExtensionPoint {
    private static final CLogger logger = Utils.getLogger(VCenterManagerImpl.class);

    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private ResourceDestinationMaker destMaker;
    @Autowired
    protected ThreadFacade thdf;
    @Autowired
    private VmNicManager nicManager;
    @Autowired
    private VMwareVmNicManager vMwareVmNicManager;

    /**
     * Holds at most one monitor per vCenter uuid. Entries leave the map only through
     * stopMonitorForVC, after the monitor is stopped.
     */
    private final Map<String, VMwareResourceMonitor> instancePool = new ConcurrentHashMap<>();


    // retries every minute until VNC is enabled on the host; returning true cancels the task
    private void retryEnableVncOnHost(String hostUuid) {
        thdf.submitCancelablePeriodicTask(new CancelablePeriodicTask() {
            @Override
            public boolean run() {
                ESXHostVO hostVO = Q.New(ESXHostVO.class).eq(ESXHostVO_.uuid, hostUuid).find();
                // Returning true cancels the periodic task, so a deleted host or vCenter stops the
                // retries instead of polling forever.
                if (hostVO == null) {
                    return true;
                }

                VCenterVO vcVo = Q.New(VCenterVO.class).eq(VCenterVO_.uuid, hostVO.getvCenterUuid()).find();
                if (vcVo == null) {
                    return true;
                }

                try (VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vcVo)) {
                    ServerConnection conn = si.getServerConnection();
                    HostSystem host = VMwareHelper.getVmwareHelper().getHost(conn, hostVO.getMorval());
                    // A host that is missing on vCenter or not connected returns false, so the
                    // task keeps running and tries again 60 seconds later.
                    if (host == null) {
                        logger.warn(String.format("[vc] ESX host[uuid: %s] not found on vCenter[uuid: %s]", hostVO.getUuid(), vcVo.getUuid()));
                        return false;
                    } else if (!VMwareHelper.getVmwareHelper().isHostConnected(host)){
                        logger.warn(String.format("[vc] ESX host[uuid: %s] is not connected", hostVO.getUuid()));
                        return false;
                    }
                    VMwareHelper.enableVncOnHost(host);
                    return true;
                } catch (Throwable ex) {
                    logger.warn("[vc] failed to enable VNC for ESX host: " + hostVO.getUuid(), ex);
                    return false;
                }
            }

            @Override
            public TimeUnit getTimeUnit() {
                return TimeUnit.SECONDS;
            }

            @Override
            public long getInterval() {
                return 60;
            }

            @Override
            public String getName() {
                return "enable-vnc-port-of-ESX-" + hostUuid;
            }
        });
    }

    /**
     * Runs off the caller's thread. It starts one independent periodic task per ESX host in every
     * cluster of the given vCenter.
     */
    @AsyncThread
    private void enableVncForHosts(String vcUuid) {
        List<String> clusterUuids = Q.New(VCenterClusterVO.class).select(VCenterClusterVO_.uuid).eq(VCenterClusterVO_.vCenterUuid, vcUuid).listValues();
        // With no clusters there are no hosts, and returning early avoids an in-query over an
        // empty list.
        if (clusterUuids.isEmpty()) {
            return;
        }

        List<String> hostUuids = Q.New(ESXHostVO.class).select(ESXHostVO_.uuid).in(ESXHostVO_.clusterUuid, clusterUuids).listValues();
        for (String hostUuid : hostUuids) {
            retryEnableVncOnHost(hostUuid);
        }
    }

    @MessageSafe
    private void handle(AllocateVncPortMsg msg) {
        ESXHostVO hostVO = dbf.findByUuid(msg.getHostUuid(), ESXHostVO.class);
        if (hostVO == null) {
            throw new OperationFailureException(operr("Can't find host[uuid: %s], maybe deleted", msg.getHostUuid()));
        }

        VCenterVO vCenterVO = dbf.findByUuid(hostVO.getvCenterUuid(), VCenterVO.class);
        if (vCenterVO == null) {
            throw new OperationFailureException(operr("Can't find vCenter[uuid: %s], maybe deleted", hostVO.getvCenterUuid()));
        }

        // This is a single attempt with no retry. Any failure becomes an
        // OperationFailureException, and the reply is only sent after VNC was enabled.
        try (VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vCenterVO)) {
            ServerConnection serverConnection = si.getServerConnection();
            VMwareHelper vmwareHelper = VMwareHelper.getVmwareHelper();
            HostSystem host = vmwareHelper.getHost(serverConnection, hostVO.getMorval());
            VMwareHelper.enableVncOnHost(host);
        } catch (Exception e) {
            throw new OperationFailureException(operr("Enable vnc port on host[uuid: %s] failed", hostVO.getUuid()));
        }

        bus.reply(msg, new MessageReply());
    }

    /**
     * Stopping before removing means a monitor is never dropped from the map while still running.
     * An unknown uuid is a no-op.
     */
    private void stopMonitorForVC(String vCenterUuid) {
        VMwareResourceMonitor mon = instancePool.getOrDefault(vCenterUuid, null);
        if (mon != null) {
            mon.stop();
            instancePool.remove(vCenterUuid);
        }
    }

    @MessageSafe
    private void handle(VCenterDeletionMsg msg) {
        stopMonitorForVC(msg.getVcenterUuid());
        VCenterDeletionReply reply = new VCenterDeletionReply();
        bus.reply(msg, reply);
    }

    @MessageSafe
    private void handle(SyncVCenterMsg msg) {
        // Replies at once without doing any sync work.
        SyncVCenterReply reply = new SyncVCenterReply();
        bus.reply(msg, reply);
    }

    @Override
    public List<Class> getMessageClassToIntercept() {
        return Collections.singletonList(APIMigrateVmMsg.class);
    }

    @Override
    public GlobalApiMessageInterceptor.InterceptorPosition getPosition() {
        // END places this check after the other global interceptors for APIMigrateVmMsg.
        return GlobalApiMessageInterceptor.InterceptorPosition.END;
    }

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        if (msg instanceof APIMigrateVmMsg){
            validate((APIMigrateVmMsg) msg);
        }
        return msg;
    }

    private void validate(APIMigrateVmMsg msg) {
        try {
            String hypervisorType = Q.New(VmInstanceVO.class)
                    .select(VmInstanceVO_.hypervisorType)
                    .eq(VmInstanceVO_.uuid, msg.getVmInstanceUuid())
                    .findValue();
            // Only ESX VMs are checked here. VMs of other hypervisor types, or with no row found,
            // pass through unchanged.
            if (!"ESX".equals(hypervisorType)) {
                return;
            }

            // An ESX migration must name its destination, and that destination must be a known ESX
            // host. Otherwise the request is rejected before it reaches vCenter.
            if (msg.getHostUuid() == null) {
                throw new ApiMessageInterceptionException(argerr("Missing destination host uuid."));
            }

            ESXHostVO hvo = dbf.findByUuid(msg.getHostUuid(), ESXHostVO.class);
            if (hvo == null) {
                throw new ApiMessageInterceptionException(argerr("Destination host is not ESX host."));
            }

            VCenterVO vcvo = dbf.findByUuid(hvo.getvCenterUuid(), VCenterVO.class);
            final String vmUuid = msg.getVmUuid();
            try (VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vcvo)) {
                VirtualMachine vm = VMwareHelper.findVmWithZsUuid(si, vmUuid, false);
                if (vm == null) {
                    final String info = String.format("VM [%s] not found in vCenter", vmUuid);
                    throw new ApiMessageInterceptionException(operr(info));
                }
                HostSystem host = VMwareHelper.getVmwareHelper()
                        .getHost(si.getServerConnection(), hvo.getMorval());


                // Asks vCenter's provisioning checker whether this VM can vMotion to the target
                // host. waitForTask blocks the API interception until vCenter finishes the check.
                VirtualMachineProvisioningChecker checker = new VirtualMachineProvisioningChecker(si.getServerConnection(),
                        si.getServiceContent().getVmProvisioningChecker());
                try {
                    Task task = checker.queryVMotionCompatibilityEx_Task(new VirtualMachine[]{vm}, new HostSystem[]{host});

                    String status = task.waitForTask();
                    if (status.equals(Task.SUCCESS)) {
                        ArrayOfCheckResult result = (ArrayOfCheckResult) task.getTaskInfo().getResult();
                        CheckResult[] cr = result.getCheckResult();

                        // Only the first check result is read, since exactly one VM and one host
                        // are passed to the check. A null entry or any reported error rejects the
                        // migration, and the first error's localized message becomes the error
                        // text.
                        if (cr[0] == null) {
                            throw new ApiMessageInterceptionException(operr("HOST CPU/software NOT compatible"));
                        } else if (cr[0].getError() != null) {
                            throw new ApiMessageInterceptionException(operr(cr[0].getError()[0].localizedMessage));
                        }
                    } else {
                        throw new ApiMessageInterceptionException(operr("HOST CPU/software NOT compatible"));
                    }
                } catch (RemoteException | InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new ApiMessageInterceptionException(operr("Checking compatibility with vm %s failed on host %s", vm.getConfig().getName(), hvo.getManagementIp()));
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    @Override
    public void checkVmCapability(VmInstanceInventory vm, VmCapabilities capabilities) {
    }

    @Override
    public List<L3NetworkInventory> afterFilterByImage(List<L3NetworkInventory> l3s, List<String> bsUuids, String imageUuid) {
        ImageVO image = dbf.findByUuid(imageUuid, ImageVO.class);
        if (!image.getFormat().equals("vmtx")) {
            return l3s;
        }

        // Keeps L3 networks whose L2 network is attached to a cluster in the same vCenter as one
        // of the given backup storages.
        List<String> l3Uuids = new SQLBatchWithReturn<List<String>>() {
            @Override
            protected List<String> scripts() {
                String sql = "select l3.uuid" +
                        " from L3NetworkVO l3" +
                        ", VCenterBackupStorageVO bs" +
                        ", VCenterClusterVO cluster" +
                        ", L2NetworkClusterRefVO l2Ref" +
                        " where bs.uuid in (:bsUuids)" +
                        " and bs.vCenterUuid = cluster.vCenterUuid" +
                        " and l3.l2NetworkUuid = l2Ref.l2NetworkUuid" +
                        " and l2Ref.clusterUuid = cluster.uuid";
                return sql(sql).param("bsUuids", bsUuids).list();
            }
        }.execute();

        // Filtering the input list keeps its original order and drops anything the query did not
        // return.
        return l3s.stream().filter(l3 -> l3Uuids.contains(l3.getUuid())).collect(Collectors.toList());
    }

    @Override
    public void vmJustBeforeDeleteFromDb(VmInstanceInventory inv) {
        // Only the management node that owns this VM's uuid does the cleanup, so the rows are
        // deleted by one node only.
        if (!destMaker.isManagedByUs(inv.getUuid())) {
            return;
        }

        // Removes the resource pool usage rows recorded for this ESX VM before the VM row itself
        // goes away.
        if ("ESX".equals(inv.getHypervisorType())) {
            SQL.New(VCenterResourcePoolUsageVO.class)
                .eq(VCenterResourcePoolUsageVO_.resourceType, VmInstanceVO.class.getSimpleName())
                .eq(VCenterResourcePoolUsageVO_.resourceUuid, inv.getUuid())
                .delete();
        }
    }

    @Override
    public ErrorCode validateDetachNicByDriverTypeAndClusterType(L3NetworkInventory l3Network, VmInstanceInventory vm) {
        for (VmNicInventory nicInventory : vm.getVmNics()) {
            if (nicInventory.getL3NetworkUuid().equals(l3Network.getUuid())) {
                VCenterClusterVO vCenterClusterVO = SQL.New("select vcc from VCenterClusterVO vcc, L3NetworkVO l3, L2NetworkClusterRefVO ref " +
                        "where l3.uuid = :l3Uuid and l3.l2NetworkUuid = ref.l2NetworkUuid and ref.clusterUuid = vcc.uuid", VCenterClusterVO.class)
                        .param("l3Uuid", l3Network.getUuid()).find();

                // An L3 not attached to any vCenter cluster is not handled here, so the detach is
                // allowed.
                if (vCenterClusterVO == null) {
                    return null;
                }
                if (nicInventory.getDriverType().equals(nicManager.getDefaultPVNicDriver()) || nicInventory.getDriverType().equals(vMwareVmNicManager.getDefaultPVNicDriver())) {
                    return Platform.operr("Can't detach nic because the nic not supported to hot plugin in vcenter");
                }
            }
        }
        return null;
    }
}
