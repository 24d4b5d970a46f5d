/*
 * Watches the power state of every VM on one vCenter and pushes changes into ZStack. The
 * constructor opens a ServiceInstance, and start launches runMonitor on an async thread.
 * runMonitor repeatedly calls waitForUpdates, which registers a property filter on
 * runtime.powerState over all VirtualMachine objects. The first result is a full snapshot that
 * syncVmStatus writes to the database, and later incremental results go to handleUpdates, which
 * sends VmStateChangedOnHostMsg per VM. On any failure the session is logged out and
 * waitForNewServiceInstance marks the vCenter Disconnected, retrying until it reconnects or the
 * record is deleted. The stopped flag, shared by all these loops, ends monitoring.
 */
package org.fenlario.vmware;

import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.ObjectUpdate;
import com.vmware.vim25.PropertyChange;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertyFilterUpdate;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.SelectionSpec;
import com.vmware.vim25.TraversalSpec;
import com.vmware.vim25.UpdateSet;
import com.vmware.vim25.VirtualMachinePowerState;
import com.vmware.vim25.WaitOptions;
import com.vmware.vim25.mo.ContainerView;
import com.vmware.vim25.mo.PropertyCollector;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.View;
import com.vmware.vim25.mo.VirtualMachine;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.CoreGlobalProperty;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.thread.AsyncThread;
import org.fenlario.core.thread.CancelablePeriodicTask;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmStateChangedOnHostMsg;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Watches the power state of VMs on a vCenter and reports changes to ZStack,
 * reconnecting to the vCenter when the connection is lost.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VMwareResourceMonitor {
    final static CLogger logger = Utils.getLogger(VMwareResourceMonitor.class);

    @Autowired
    ThreadFacade thdf;
    @Autowired
    EventFacade evtf;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;
    @Autowired
    private VCenterServiceInstanceManager vCenterServiceInstanceManager;

    /**
     * Replaced by waitForNewServiceInstance after a reconnect; handleUpdates and the license
     * checker read whichever instance is current.
     */
    private ServiceInstance si;
    private final String vcUuid;
    private final String vcDomainName;
    /**
     * When false, the first update set of waitForUpdates is synced into the database; reconnecting
     * sets it to false so every reconnect triggers a full resync.
     */
    private boolean isNewlyAdded;

    private boolean started;
    /**
     * Ends the loops in runMonitor, waitForUpdates and waitForNewServiceInstance; set by stop() or
     * when the vCenter record disappears during reconnection.
     */
    private transient volatile boolean stopped;

    /**
     * With preConstruction = true the autowired fields are injected before this body runs, so dbf
     * and the manager are usable here; the VCenterVO for the uuid must exist.
     */
    VMwareResourceMonitor(boolean newVCenter, String vCenterUuid) {
        // made with new: autowired before the body runs, as the woven @Configurable(preConstruction) does
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        started = false;
        stopped = false;

        VCenterVO vo = dbf.findByUuid(vCenterUuid, VCenterVO.class);
        si = vCenterServiceInstanceManager.getVCenterServiceInstance(vo, 0);

        vcUuid = vCenterUuid;
        isNewlyAdded = newVCenter;
        vcDomainName = VMwareHelper.getVcDomainName(si);
    }

    /**
     * Drops VMs with no ZStack uuid, with no database row, or already Destroyed; otherwise asks
     * the VM's owning service to reconcile the recorded state with the observed one, and only logs
     * a failed reply.
     */
    private void notifyVmPowerChange(VirtualMachine vm, VirtualMachinePowerState state) {
        String vmUuid = VMwareHelper.getZstackVmUuid(vm);
        if (vmUuid == null) {
            // a new VM or template is detected, we don't need to report it to ZStack
            logger.warn(
                    String.format("[vc] new VM/template [%s] detected on vCenter [%s]", vm.getName(), vcDomainName)
            );
            return;
        }

        VmInstanceVO vo = dbf.findByUuid(vmUuid, VmInstanceVO.class);
        if (vo == null || VmInstanceState.Destroyed.equals(vo.getState())) {
            return;
        }

        VmStateChangedOnHostMsg msg = new VmStateChangedOnHostMsg();
        // A VM without a current host still reports against the host it last ran on.
        msg.setHostUuid(vo.getHostUuid() == null ? vo.getLastHostUuid() : vo.getHostUuid());
        msg.setVmStateAtTracingMoment(vo.getState());
        msg.setStateOnHost(VMwareHelper.fromPowerState(state));
        msg.setVmInstanceUuid(vmUuid);
        // Routes the message to whichever service instance is responsible for this VM uuid.
        bus.makeTargetServiceIdByResourceUuid(msg, "vmInstance", vmUuid);
        bus.send(msg, new CloudBusCallBack(null) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    logger.warn(String.format("[vc] failed to report state[%s] of the vm[uuid:%s] on the host[uuid:%s]",
                            msg.getStateOnHost(), vmUuid, msg.getHostUuid()));
                }
            }
        });
    }

    /**
     * The filter requests only runtime.powerState, so the first change of each updated object
     * carries the new power state; objects with no changes are skipped.
     */
    private void handleUpdates(UpdateSet uset) {
        for (PropertyFilterUpdate pfu : uset.getFilterSet()) {
            for (ObjectUpdate ou : pfu.getObjectSet()) {
                PropertyChange[] chgs = ou.getChangeSet();
                if (chgs == null || chgs.length == 0) {
                    continue;
                }

                VirtualMachine vm = VMwareHelper.getManagedEntity(si.getServerConnection(), ou.getObj());
                notifyVmPowerChange(vm, (VirtualMachinePowerState) chgs[0].getVal());
            }
        }
    }

    /**
     * Builds a uuid-to-state map from the snapshot, loads all non-destroyed ESX VMs, and updates
     * only those present in the map whose state differs. Example: map {A: Running}, database has A
     * Stopped and B Running, so A is set to Running and merged, while B is left as is. VMs without
     * a ZStack uuid land under a null key that matches no row.
     */
    private void syncVmStatus(UpdateSet uset) {
        Map<String, VmInstanceState> powerStates = new HashMap<>();
        for (PropertyFilterUpdate pfu : uset.getFilterSet()) {
            for (ObjectUpdate ou : pfu.getObjectSet()) {
                PropertyChange[] chgs = ou.getChangeSet();
                if (chgs == null || chgs.length == 0) {
                    continue;
                }

                VirtualMachine vm = VMwareHelper.getManagedEntity(si.getServerConnection(), ou.getObj());
                powerStates.put(VMwareHelper.getZstackVmUuid(vm), VMwareHelper.fromPowerState((VirtualMachinePowerState) chgs[0].getVal()));
            }
        }

        SimpleQuery q = dbf.createQuery(VmInstanceVO.class);
        q.add(VmInstanceAO_.hypervisorType, SimpleQuery.Op.EQ, "ESX");
        q.add(VmInstanceAO_.state, SimpleQuery.Op.NOT_EQ, VmInstanceState.Destroyed);
        List<VmInstanceVO> vms = q.list();

        final List<VmInstanceVO> newStates = new ArrayList<>();
        logger.info(String.format("[vc] collected %d records for initial VM status", powerStates.size()));
        for (VmInstanceVO vo : vms) {
            if (!powerStates.containsKey(vo.getUuid())) {
                continue;
            }

            if (VmInstanceState.Destroyed.equals(vo.getState())) {
                continue;
            }

            VmInstanceState current = powerStates.get(vo.getUuid());
            if (current.equals(vo.getState())) {
                continue;
            }

            vo.setState(current);
            newStates.add(vo);
        }

        logger.info(String.format("[vc] persisting %d new VM status", newStates.size()));
        // All changed rows are merged and flushed in one batch rather than one write per VM.
        new SQLBatch() {
            @Override
            protected void scripts() {
                for (VmInstanceVO vm : newStates) {
                    merge(vm);
                }
                flush();
            }
        }.execute();
    }

    /**
     * The object spec starts at the container view but skips reporting the view itself; the
     * traversal over its view property reaches the contained VMs.
     */
    private static ObjectSpec createObjSpec(View view) {
        TraversalSpec tSpec = new TraversalSpec();
        tSpec.setType(view.getMOR().getType());
        tSpec.setPath("view");

        ObjectSpec oSpec = new ObjectSpec();
        oSpec.setSkip(true);
        oSpec.setObj(view.getMOR());
        oSpec.setSelectSet(new SelectionSpec[] { tSpec });

        return (oSpec);
    }

    /**
     * Requests only the listed property paths of objects of the given type, not all properties.
     */
    private static PropertySpec createPropSpec(String type, String [] props) {
        PropertySpec pSpec = new PropertySpec();
        pSpec.setType(type);
        pSpec.setAll(Boolean.FALSE);
        pSpec.setPathSet(props);

        return (pSpec);
    }

    /**
     * Fires the license-expiry event with the remaining hours, which may be zero or negative once
     * expired.
     */
    private void publishLicenseInfo(Long expirationHours) {
        VCenterCanonicalEvents.VCenterLicenseExpireData data = new VCenterCanonicalEvents.VCenterLicenseExpireData();
        data.setVcDomainName(vcDomainName);
        data.setVcExpirationHours(expirationHours);

        evtf.fire("/vc/license/expire", data);
    }

    /**
     * Hourly check of the vCenter license. Example: 50 hours left is under 72, so a warning is
     * logged and the event fires; 100 hours fires nothing; 0 or less reports expiry. run returns
     * true only when no expiration is reported.
     */
    private void runLicenseChecker() {
        CancelablePeriodicTask task = new CancelablePeriodicTask() {
            @Override
            public TimeUnit getTimeUnit() {
                return TimeUnit.HOURS;
            }

            @Override
            public long getInterval() {
                return 1;
            }

            @Override
            public String getName() {
                return "vCenter-license-checker";
            }

            @Override
            public boolean run() {
                Long h;
                try {
                    h = VMwareHelper.getExpirationHours(si);
                } catch (Exception ex) {
                    logger.warn(
                            String.format("[vc] failed to get license info for %s: %s", vcDomainName, VMwareHelper.exStr(ex))
                    );
                    return false;
                }

                if (h == null) {
                    // no expiration hours reported
                    return true;
                }

                if (h <= 0) {
                    logger.warn("[vc] vCenter license has expired for " + vcDomainName);
                    publishLicenseInfo(h);
                    return false;
                } else if (h < (24 * 3)) {
                    // 3 days before expiration
                    logger.warn(String.format("[vc] vCenter license will expire in %d hours for %s", h, vcDomainName));
                    publishLicenseInfo(h);
                    return false;
                }

                return false;
            }
        };

        thdf.submitCancelablePeriodicTask(task);
    }

    @AsyncThread
    private void runMonitor() {
        logger.info("[vc] starting monitor for vCenter: " + vcDomainName);

        while (!stopped) {
            try {
                waitForUpdates(si);
            } catch (Throwable ex) {
                if (CoreGlobalProperty.UNIT_TEST_ON) {
                    continue;
                }

                logger.error(
                        String.format("[vc] monitor interrupted for vCenter [%s]: %s: %s",
                                vcDomainName, ex.getClass().getSimpleName(), VMwareHelper.exStr(ex))
                );

                VMwareHelper.logoutServiceInstance(si);

                if (!stopped) {
                    waitForNewServiceInstance();
                }
            }
        }

        stop();
    }

    /**
     * Creates a recursive container view from the root folder over all VirtualMachine objects and
     * one filter on their power state. Calling waitForUpdatesEx with an empty version returns the
     * full current state, and each later call with the returned version yields only what changed
     * since.
     */
    private void waitForUpdates(ServiceInstance si) throws RemoteException {
        ContainerView cv = si.getViewManager().createContainerView(si.getRootFolder(),
                new String[] { "VirtualMachine" } , true);

        PropertyFilterSpec pfs = new PropertyFilterSpec();
        pfs.setObjectSet(new ObjectSpec[] { createObjSpec(cv) });
        pfs.setPropSet(new PropertySpec[] { createPropSpec("VirtualMachine", new String[] { "runtime.powerState" }) });

        PropertyCollector pc = si.getPropertyCollector();
        WaitOptions wopt = new WaitOptions();

        pc.createFilter(pfs, true) ;
        UpdateSet uset = pc.waitForUpdatesEx("", wopt);
        if (!isNewlyAdded) {
            /*
             * this is the first response of monitoring.
             *
             * it carries the power state of all VMs, which is synced
             * into the database.
             */
            syncVmStatus(uset);
        }

        // Passing the previous version forward is what makes each wait return only new changes;
        // losing it would replay the full state.
        String version = uset.getVersion();
        while (!stopped) {
            uset = pc.waitForUpdatesEx(version, wopt);
            // An empty or null result keeps the old version and waits again.
            if (uset == null || uset.getFilterSet() == null) {
                continue;
            }

            version = uset.getVersion();
            handleUpdates(uset);
        }
    }

    /**
     * Marks the vCenter Disconnected, then retries every three seconds to obtain a new
     * ServiceInstance until it succeeds or monitoring is stopped. The record is reloaded each
     * round so a deleted vCenter is noticed.
     */
    private void waitForNewServiceInstance() {
        VCenterVO vcvo = dbf.findByUuid(vcUuid, VCenterVO.class);
        if (vcvo == null) {
            stopped = true;
            return;
        }

        vcvo.setStatus(VCenterStatus.Disconnected);
        vcvo = dbf.updateAndRefresh(vcvo);
        logger.warn(String.format("lost connection to %s, reconnecting ...", vcvo.getDomainName()));

        while (!stopped) {
            final VCenterVO fvcvo = dbf.reload(vcvo);
            if (fvcvo == null) {
                // The vCenter was removed from the database, so monitoring ends instead of
                // retrying forever.
                stopped = true;
                break;
            }
            vcvo = fvcvo;

            try {
                si = vCenterServiceInstanceManager.getVCenterServiceInstance(vcvo, 0);

                vcvo.setStatus(VCenterStatus.Connected);
                vcvo = dbf.updateAndRefresh(vcvo);
                logger.debug(String.format("recovered connection to %s.", vcvo.getDomainName()));

                /*
                 * after reconnecting, sync the status of all VMs
                 * to make sure everything is alright
                 */
                isNewlyAdded = false;
                return;
            } catch (Throwable e) {
                try {
                    TimeUnit.SECONDS.sleep(3);
                } catch (InterruptedException e1) {
                    // Restores the interrupt flag that sleep cleared, so callers can still see it.
                    Thread.currentThread().interrupt();
                }

                logger.warn("[vc] retrying connection to " + vcvo.getName());
            }
        }
    }

    /**
     * Idempotent and synchronized; runMonitor returns at once because it runs asynchronously, so
     * started is set right after launch.
     */
    synchronized void start() {
        if (started) {
            return;
        }

        // @AsyncThread: the monitor loop runs on its own thread
        Thread monitor = new Thread(this::runMonitor, "vcenter-monitor-" + vcUuid);
        monitor.setDaemon(true);
        monitor.start();
        started = true;
    }

    /**
     * Idempotent: runMonitor also calls this after its loop ends, and the second call returns
     * early. Logging out the session breaks a pending wait so the monitor thread can exit.
     */
    synchronized void stop() {
        if (stopped) {
            return;
        }

        stopped = true;
        logger.info("[vc] stopped monitor for vCenter: " + vcDomainName);
        VMwareHelper.logoutServiceInstance(si);
    }
}
