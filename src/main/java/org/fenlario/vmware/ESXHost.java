/*
 * Acts as the platform's host object for one ESX host managed through vCenter, turning bus
 * messages about VMs, NICs, volumes and VNC consoles into vSphere calls. handleMessage sends API
 * messages to HostBase. It gates local messages on the owning vCenter not synchronizing, then
 * dispatches them by class to a handle method. Handlers reach vCenter through getSI and getHost,
 * which lazily cache the service instance and this host's HostSystem. Multi-step jobs (connect,
 * create, start, migrate, update, clone) run as flow chains whose steps pass values through a
 * shared data map under the vncPortName and newDataDisks keys. Each advised method builds a join
 * point and hands its work to AsyncSafeAspect's around advice.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncSafeAspect;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import com.vmware.vim25.OptionValue;
import com.vmware.vim25.VirtualDiskMode;
import com.vmware.vim25.VirtualMachineCloneSpec;
import com.vmware.vim25.VirtualMachineConfigSpec;
import com.vmware.vim25.VirtualMachineMovePriority;
import com.vmware.vim25.VirtualMachinePowerState;
import com.vmware.vim25.VirtualMachineRelocateSpec;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ServerConnection;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.Task;
import com.vmware.vim25.mo.VirtualMachine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.persistence.Tuple;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.annotation.Qualifier;
import org.fenlario.compute.host.HostBase;
import org.fenlario.compute.vm.VmSystemTags;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.MessageSafe;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.configuration.InstanceOfferingAO_;
import org.fenlario.header.configuration.InstanceOfferingVO;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.host.CheckHostCapacityMsg;
import org.fenlario.header.host.CheckHostCapacityReply;
import org.fenlario.header.host.CheckVmStateOnHypervisorMsg;
import org.fenlario.header.host.CheckVmStateOnHypervisorReply;
import org.fenlario.header.host.ConnectHostInfo;
import org.fenlario.header.host.DetachNicFromVmOnHypervisorMsg;
import org.fenlario.header.host.DetachNicFromVmOnHypervisorReply;
import org.fenlario.header.host.GetHostNetworkFactsMsg;
import org.fenlario.header.host.GetHostNetworkFactsReply;
import org.fenlario.header.host.GetVmConsoleAddressFromHostMsg;
import org.fenlario.header.host.GetVmConsoleAddressFromHostReply;
import org.fenlario.header.host.Host;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStateEvent;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.MigrateVmOnHypervisorMsg;
import org.fenlario.header.host.MigrateVmOnHypervisorReply;
import org.fenlario.header.host.UpdateHostOSMsg;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.CheckNetworkPhysicalInterfaceMsg;
import org.fenlario.header.network.l2.CheckNetworkPhysicalInterfaceReply;
import org.fenlario.header.network.l2.L2NetworkAO_;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.vm.AttachVolumeToVmOnHypervisorMsg;
import org.fenlario.header.vm.AttachVolumeToVmOnHypervisorReply;
import org.fenlario.header.vm.CloneVmOnHypervisorMsg;
import org.fenlario.header.vm.CreateVmOnHypervisorMsg;
import org.fenlario.header.vm.CreateVmOnHypervisorReply;
import org.fenlario.header.vm.DestroyVmOnHypervisorMsg;
import org.fenlario.header.vm.DestroyVmOnHypervisorReply;
import org.fenlario.header.vm.DetachVolumeFromVmOnHypervisorMsg;
import org.fenlario.header.vm.DetachVolumeFromVmOnHypervisorReply;
import org.fenlario.header.vm.PauseVmOnHypervisorMsg;
import org.fenlario.header.vm.PauseVmOnHypervisorReply;
import org.fenlario.header.vm.ResumeVmOnHypervisorMsg;
import org.fenlario.header.vm.ResumeVmOnHypervisorReply;
import org.fenlario.header.vm.StartVmOnHypervisorMsg;
import org.fenlario.header.vm.StartVmOnHypervisorReply;
import org.fenlario.header.vm.StopVmOnHypervisorMsg;
import org.fenlario.header.vm.StopVmOnHypervisorReply;
import org.fenlario.header.vm.UpdateVmInstanceSpec;
import org.fenlario.header.vm.UpdateVmOnHypervisorMsg;
import org.fenlario.header.vm.UpdateVmOnHypervisorReply;
import org.fenlario.header.vm.UpdateVmPriorityMsg;
import org.fenlario.header.vm.VmAttachNicOnHypervisorMsg;
import org.fenlario.header.vm.VmAttachNicOnHypervisorReply;
import org.fenlario.header.vm.VmDirectlyDestroyOnHypervisorMsg;
import org.fenlario.header.vm.VmDirectlyDestroyOnHypervisorReply;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceSequenceNumberVO;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.header.vm.VmNicSpec;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.tag.TagManager;
import org.fenlario.utils.Utils;
import org.fenlario.utils.data.Pair;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class ESXHost extends HostBase implements Host {
    /**
     * Bean chosen by name; it supplies the connect extensions used by continueConnect and the
     * clone-VM flow chain used by doCloneVm.
     */
    @Autowired
    @Qualifier("ESXHostFactory")
    private ESXHostFactory factory;
    @Autowired
    VCenterManager vCenterManager;
    @Autowired
    TagManager tagMgr;

    static final CLogger logger = Utils.getLogger(ESXHost.class);
    /**
     * This host's database record. checkAndSetSelfState replaces it with the refreshed copy after
     * a write, so code should read the field each time rather than keep an earlier reference.
     */
    ESXHostVO self;
    /**
     * Both vCenter handles start null and are filled on first use by getHost and getSI, under the
     * object's lock.
     */
    private HostSystem _host;
    private ServiceInstance _si;

    /**
     * Key in a flow chain's shared data map for the VNC port (an Integer), written by the
     * allocation step and read by the reconfigure step.
     */
    final static String vncPortName = "vncPort";
    /**
     * Key in the create chain's data map for the List of VolumeCreateStruct whose install paths
     * the chain's last step records; if nothing is stored under it, that step skips the update.
     */
    private final static String newDataDisks = "dataDisks";

    /**
     * Looks the service instance up once and caches it; being synchronized, two concurrent
     * handlers cannot both do the lookup. If getVcServiceInstance throws, the field stays null and
     * the next call tries again.
     */
    final synchronized ServiceInstance getSI() {
        if (_si == null) {
            _si = getVcServiceInstance(dbf, self);
        }

        return _si;
    }

    /**
     * Resolves this host's HostSystem through getSI and caches it. A null lookup throws
     * CloudRuntimeException and leaves the cache empty, so a later call retries instead of reusing
     * a missing host.
     */
    final synchronized HostSystem getHost() {
        if (_host != null) {
            return _host;
        }

        _host = getHost(getSI(), self);
        if (_host == null) {
            throw new CloudRuntimeException(String.format("ESX host (%s) is missing from vCenter", self.getUuid()));
        }

        return _host;
    }

    /**
     * Fetches the managed entity of type HostSystem whose reference value is the record's morval,
     * over the given service instance's connection, and casts it.
     */
    static HostSystem getHost(ServiceInstance si, ESXHostVO hvo) {
        return (HostSystem) VMwareHelper.getVmwareHelper().getManagedEntity(si.getServerConnection(),
                "HostSystem", hvo.getMorval());
    }

    /**
     * Loads the vCenter record this host points to; a missing record is logged and thrown as
     * CloudRuntimeException. The helper checks the vCenter's operating status before the shared
     * service instance for that vCenter is returned.
     */
    static VCenterServiceInstance getVcServiceInstance(DatabaseFacade dbf, ESXHostVO hvo) {
        VCenterVO vcvo = dbf.findByUuid(hvo.getvCenterUuid(), VCenterVO.class);
        if (vcvo == null) {
            String s = String.format("ESX host (%s) referred to missing vCenter (%s)",
                    hvo.getUuid(), hvo.getvCenterUuid());
            logger.error(s);
            throw new CloudRuntimeException(s);
        }

        VMwareHelper.checkVCenterOperatingStatus(vcvo);

        return VMwareHelper.getSingletonVCenterServiceInstance(vcvo);
    }

    ESXHost(ESXHostVO self) {
        super(self);
        _host = null;
        _si = null;
        this.self = self;
    }

    /**
     * Writes to the database only when the state actually changes, so repeated pings with an
     * unchanged state cost no update. The refreshed record then replaces self.
     */
    private void checkAndSetSelfState(HostState state) {
        if (self.getState() != state) {
            self.setState(state);
            self = dbf.updateAndRefresh(self);
        }
    }

    /**
     * Builds a join point from ajc$tjp_0 with this and the argument, and passes it to
     * AsyncSafeAspect's around advice along with a closure holding this, the argument and the join
     * point. The other wrappers below follow the same pattern with their own static part and
     * closure.
     */
    private void checkHostConnection(final Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure1(new Object[]{this, completion, jp}), jp);
    }

    /**
     * Succeeds only when the helper reports the host connected. On the way it syncs the stored
     * state: Maintenance while vCenter has the host in maintenance mode, Enabled otherwise.
     * getHost can throw before the completion is called, for example when the host is missing from
     * vCenter.
     */
    static final void checkHostConnection_aroundBody0(ESXHost esx, Completion completion, JoinPoint thisJoinPoint) {
        HostSystem host = esx.getHost();
        VMwareHelper h = VMwareHelper.getVmwareHelper();

        // A disconnected host fails with an error and leaves the stored state untouched.
        if (h.isHostConnected(host)) {
            if (host.getRuntime().isInMaintenanceMode()) {
                esx.checkAndSetSelfState(HostState.Maintenance);
            } else {
                esx.checkAndSetSelfState(HostState.Enabled);
            }

            completion.success();
        } else {
            ErrorCode err = Platform.operr("host is not connected");
            completion.fail(err);
        }
    }


    @Override
    public void connectHook(ConnectHostInfo info, Completion complete) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_22, this, this, new Object[]{info, complete});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure5(new Object[]{this, info, complete, jp}), jp);
    }

    /**
     * Connecting has two stages. First comes the connection check, which also syncs the state.
     * Only on its success does continueConnect run the extension flows. A failed check ends the
     * connect with that check's error.
     */
    static final void connectHook_aroundBody4(ESXHost esx, ConnectHostInfo info, Completion complete, JoinPoint thisJoinPoint) {
        logger.debug("[vc] connecting : " + esx.self.getName());
        esx.checkHostConnection(new Completion(complete) {
            @Override
            public void success() {
                esx.continueConnect(complete);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                complete.fail(errorCode);
            }
        });
    }


    private void continueConnect(Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_11, this, this, new Object[]{completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure3(new Object[]{this, completion, jp}), jp);
    }

    /**
     * Builds one flow per registered connect extension, in the factory's order, each from a fresh
     * inventory of the current record, and runs them as one chain. The first failing flow fails
     * the connect with its error.
     */
    static final void continueConnect_aroundBody2(ESXHost esx, Completion completion, JoinPoint thisJoinPoint) {
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("continue-connecting-esx-host-%s-%s",
                esx.self.getManagementIp(), esx.self.getUuid()));

        for (ESXHostConnectExtensionPoint extp : esx.factory.getConnectExtensions()) {
            ESXHostInventory inv = ESXHostInventory.valueOf(esx.self);
            chain.then(extp.createEsxHostConnectingFlow(inv));
        }

        chain.done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                completion.success();
            }
        }).error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                completion.fail(errCode);
            }
        }).start();
    }


    @Override
    protected void updateOsHook(UpdateHostOSMsg msg, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_30, this, this, new Object[]{msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure7(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void updateOsHook_aroundBody6(ESXHost esx, UpdateHostOSMsg msg, Completion completion, JoinPoint thisJoinPoint) {
        logger.debug("update operating system of host " + esx.self.getUuid());
    }


    @Override
    public void deleteHook() {
    }

    @Override
    protected void pingHook(Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_31, this, this, new Object[]{completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure9(new Object[]{this, completion, jp}), jp);
    }

    /**
     * A ping reuses the connect-time connection check, so each ping also refreshes the Enabled or
     * Maintenance state in the database.
     */
    static final void pingHook_aroundBody8(ESXHost esx, Completion completion, JoinPoint thisJoinPoint) {
        logger.info(String.format("ping-esx-host-%s: %s", esx.self.getUuid(), esx.self.getName()));
        esx.checkHostConnection(completion);
    }


    @Override
    public void changeStateHook(HostState current, HostStateEvent stateEvent, HostState next) {
    }

    @Override
    protected void deleteTakeOverFlag(Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure11(new Object[]{this, completion, jp}), jp);
    }

    /**
     * Succeeds at once after logging; no vCenter call is made.
     */
    static final void deleteTakeOverFlag_aroundBody10(ESXHost esx, Completion completion, JoinPoint thisJoinPoint) {
        logger.debug("takeOverFlag deleted successfully");
        completion.success();
    }


    @Override
    protected int getVmMigrateQuantity() {
        return 1;
    }

    @Override
    protected void checkState() {
    }

    /**
     * API messages are only logged here and then handled by HostBase.
     */
    @Override
    protected void handleApiMessage(APIMessage msg) {
        logger.debug("[vc] got API message: " + msg);
        super.handleApiMessage(msg);
    }

    /**
     * While the host's vCenter is synchronizing, every local message is answered with an error
     * instead of being run, so VM operations do not overlap the sync. If the vCenter record cannot
     * be found, the message is not blocked and goes on to dispatch.
     */
    @Override
    protected void handleLocalMessage(Message msg) {
        VCenterVO vcvo = dbf.findByUuid(self.getvCenterUuid(), VCenterVO.class);
        if (vcvo != null && VCenterStatus.Synchronizing == vcvo.getStatus()) {
            MessageReply reply = new MessageReply();
            reply.setError(Platform.operr("Syncing with VCenter[uuid:%s], please try again later.", self.getvCenterUuid()));
            bus.reply(msg, reply);
        } else {
            doHandleLocalMessage(msg);
        }
    }

    /**
     * Picks the handler by message class with instanceof, first match wins. Any class not listed
     * is logged and passed to HostBase's local handling.
     */
    private void doHandleLocalMessage(Message msg) {
        if (msg instanceof StopVmOnHypervisorMsg) {
            handle((StopVmOnHypervisorMsg) msg);
        } else if (msg instanceof StartVmOnHypervisorMsg) {
            handle((StartVmOnHypervisorMsg) msg);
        } else if (msg instanceof PauseVmOnHypervisorMsg) {
            handle((PauseVmOnHypervisorMsg) msg);
        } else if (msg instanceof ResumeVmOnHypervisorMsg) {
            handle((ResumeVmOnHypervisorMsg) msg);
        } else if (msg instanceof CreateVmOnHypervisorMsg) {
            handle((CreateVmOnHypervisorMsg) msg);
        } else if (msg instanceof UpdateVmOnHypervisorMsg) {
            handle((UpdateVmOnHypervisorMsg) msg);
        } else if (msg instanceof DestroyVmOnHypervisorMsg) {
            handle((DestroyVmOnHypervisorMsg) msg);
        } else if (msg instanceof MigrateVmOnHypervisorMsg) {
            handle((MigrateVmOnHypervisorMsg) msg);
        } else if (msg instanceof VmDirectlyDestroyOnHypervisorMsg) {
            handle((VmDirectlyDestroyOnHypervisorMsg) msg);
        } else if (msg instanceof CheckVmStateOnHypervisorMsg) {
            handle((CheckVmStateOnHypervisorMsg) msg);
        } else if (msg instanceof ESXGetVmVncSettingsMsg) {
            handle((ESXGetVmVncSettingsMsg) msg);
        } else if (msg instanceof GetVmConsoleAddressFromHostMsg) {
            handle((GetVmConsoleAddressFromHostMsg) msg);
        } else if (msg instanceof DetachNicFromVmOnHypervisorMsg) {
            handle((DetachNicFromVmOnHypervisorMsg) msg);
        } else if (msg instanceof VmAttachNicOnHypervisorMsg) {
            handle((VmAttachNicOnHypervisorMsg) msg);
        } else if (msg instanceof DetachVolumeFromVmOnHypervisorMsg) {
            handle((DetachVolumeFromVmOnHypervisorMsg) msg);
        } else if (msg instanceof AttachVolumeToVmOnHypervisorMsg) {
            handle((AttachVolumeToVmOnHypervisorMsg) msg);
        } else if (msg instanceof CheckNetworkPhysicalInterfaceMsg) {
            handle((CheckNetworkPhysicalInterfaceMsg) msg);
        } else if (msg instanceof CloneVmOnHypervisorMsg) {
            handle((CloneVmOnHypervisorMsg) msg);
        } else if (msg instanceof GetHostNetworkFactsMsg) {
            handle((GetHostNetworkFactsMsg) msg);
        } else if (msg instanceof UpdateVmPriorityMsg) {
            handle((UpdateVmPriorityMsg) msg);
        } else if (msg instanceof ESXCloneVmMsg) {
            handle((ESXCloneVmMsg) msg);
        } else if (msg instanceof CheckHostCapacityMsg) {
            handle((CheckHostCapacityMsg) msg);
        } else {
            logger.debug("[vc] got local message: " + msg);
            super.handleLocalMessage(msg);
        }
    }

    private void handle(CheckHostCapacityMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_2, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure13(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Replies at once with an empty reply that carries no error; the host's capacity is not read.
     */
    static final void handle_aroundBody12(ESXHost esx, CheckHostCapacityMsg msg, JoinPoint thisJoinPoint) {
        CheckHostCapacityReply reply = new CheckHostCapacityReply();
        esx.bus.reply(msg, reply);
    }


    /**
     * Scans only the VMs vCenter lists on this host and matches on the platform VM uuid the helper
     * reads from each VM. A VM whose config can't be read is logged and skipped, so one broken VM
     * doesn't end the scan. A failure getting the host or its VM list also yields null, the same
     * as not found.
     */
    private VirtualMachine findVmOnCurrentHost(String vmUuid) {
        try {
            for (VirtualMachine vm : getHost().getVms()) {
                try {
                    // Templates are never matched, even if they carry a platform uuid.
                    if (vm.getConfig().isTemplate()) {
                        continue;
                    }

                    String _vmUuid = VMwareHelper.getZstackVmUuid(vm);
                    if (_vmUuid != null && _vmUuid.equals(vmUuid)) {
                        return vm;
                    }
                } catch (Exception ex) {
                    logger.warn(String.format("[vc] get VM configure failed for %s: %s",
                            vmUuid, VMwareHelper.exStr(ex)));
                }
            }

            return null;
        } catch (Throwable ex) {
            logger.warn(String.format("[vc] failed to retrieve host[%s:%s] object: %s",
                    self.getName(), self.getMorval(), VMwareHelper.exStr(ex)));
            return null;
        }
    }

    /**
     * Searches this host first, then falls back to a search of the whole vCenter, so handlers
     * still find a VM that vCenter has placed on another host. Callers treat null as not found.
     */
    private VirtualMachine findVm(String vmUuid) {
        VirtualMachine vm = findVmOnCurrentHost(vmUuid);
        if (vm != null) {
            return vm;
        } else {
            return VMwareHelper.findVmWithZsUuid(getHost().getServerConnection().getServiceInstance(),
                    vmUuid, false);
        }
    }

    private void initializeVncSettings(String vmUuid, ReturnValueCompletion<VMwareHelper.VncSettings> completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_3, this, this, new Object[]{vmUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure15(new Object[]{this, vmUuid, completion, jp}), jp);
    }

    /**
     * Makes sure VNC is on for a VM on this host and returns its settings. Settings already
     * enabled are returned as they are. Otherwise a port is requested from the vCenter service,
     * the VM is reconfigured with that port and the VM's console password tag, and the settings
     * are read again once the task succeeds. Unlike findVm, only this host is searched.
     */
    static final void initializeVncSettings_aroundBody14(ESXHost esx, String vmUuid, ReturnValueCompletion completion, JoinPoint thisJoinPoint) {
        VirtualMachine vm = esx.findVmOnCurrentHost(vmUuid);
        if (vm == null) {
            completion.fail(Platform.operr("vmUuid [%s] not found in ESX host [%s]", vmUuid, esx.self.getUuid()));
            return;
        }

        VMwareHelper.VncSettings vs = VMwareHelper.getVncSettings(vm, esx.getHost());
        if (vs != null && vs.isEnabled()) {
            // vnc port already set
            completion.success(vs);
            return;
        }

        AllocateVncPortMsg vncPortMsg = new AllocateVncPortMsg();
        vncPortMsg.setHostUuid(esx.self.getUuid());
        vncPortMsg.setVCenterUuid(esx.self.getvCenterUuid());
        // Routes the port request to the service that owns this host's vCenter, keyed by the
        // vCenter uuid.
        esx.bus.makeTargetServiceIdByResourceUuid(vncPortMsg, "vcenter", esx.self.getvCenterUuid());
        esx.bus.send(vncPortMsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }

                AllocateVncPortReply vncPortReply = reply.castReply();
                String password = VmSystemTags.CONSOLE_PASSWORD.getTokenByResourceUuid(vmUuid,
                        VmSystemTags.CONSOLE_PASSWORD_TOKEN);
                try {
                    Task task = vm.reconfigVM_Task(esx.getVirtualMachineConfigSpecFromVncConfig(vncPortReply.getVncPort(), password));
                    // Any task status other than success fails the request. The VM keeps whatever
                    // VNC options it had before.
                    if (!Task.SUCCESS.equals(task.waitForTask())) {
                        completion.fail(Platform.operr("failed to enable VNC on VM [%s]", vmUuid));
                        return;
                    }

                    // Settings are read back from the VM rather than built from the allocated
                    // port, so the reply reflects what vCenter applied.
                    completion.success(VMwareHelper.getVncSettings(vm, esx.getHost()));
                } catch (Throwable ex) {
                    completion.fail(Platform.operr("failed to enable VNC on VM [%s]: %s", vmUuid, VMwareHelper.exStr(ex)));
                }
            }
        });
    }


    private void getVmStates(ReturnValueCompletion<Map<String, String>> completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_4, this, this, new Object[]{completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure17(new Object[]{this, completion, jp}), jp);
    }

    /**
     * Builds a map from platform VM uuid to state name for the non-template VMs on this host. VMs
     * without a platform uuid are left out. Any exception, including one from a single VM, fails
     * the whole query with the exception's message and returns no partial map.
     */
    static final void getVmStates_aroundBody16(ESXHost esx, ReturnValueCompletion completion, JoinPoint thisJoinPoint) {
        try {
            Map<String, String> states = new HashMap<>();
            for (VirtualMachine vm : esx.getHost().getVms()) {
                if (vm.getConfig().isTemplate()) {
                    continue;
                }

                String vmUuid = VMwareHelper.getZstackVmUuid(vm);
                if (vmUuid == null) {
                    continue;
                }

                VirtualMachinePowerState guestState = vm.getRuntime().getPowerState();
                // vCenter power states are mapped to platform states by the helper; the map stores
                // the state's name.
                VmInstanceState st = VMwareHelper.fromPowerState(guestState);
                states.put(vmUuid, st.toString());
            }

            completion.success(states);
        } catch (Throwable ex) {
            completion.fail(Platform.operr(ex.getMessage()));
        }
    }


    private void handle(CheckVmStateOnHypervisorMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_5, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure19(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Passes the state map through unchanged, or sets the error, and replies in both cases.
     */
    static final void handle_aroundBody18(ESXHost esx, CheckVmStateOnHypervisorMsg msg, JoinPoint thisJoinPoint) {
        CheckVmStateOnHypervisorReply reply = new CheckVmStateOnHypervisorReply();
        esx.getVmStates(new ReturnValueCompletion<Map<String, String>>(msg) {
            @Override
            public void success(Map<String, String> states) {
                reply.setStates(states);
                esx.bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                esx.bus.reply(msg, reply);
            }
        });
    }


    private void handle(final VmAttachNicOnHypervisorMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_6, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure21(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Attaches one NIC. It finds the VM on this host or elsewhere in vCenter, loads the NIC's L3
     * network, builds a NicConfig for it and asks the helper to add it. The reply carries only
     * success or the helper's error.
     */
    static final void handle_aroundBody20(ESXHost esx, VmAttachNicOnHypervisorMsg msg, JoinPoint thisJoinPoint) {
        final VmAttachNicOnHypervisorReply reply = new VmAttachNicOnHypervisorReply();
        String vmUuid = msg.getNicInventory().getVmInstanceUuid();
        VirtualMachine vm = esx.findVm(vmUuid);
        if (vm == null) {
            reply.setError(Platform.operr("VM not found: %s", vmUuid));
            esx.bus.reply(msg, reply);
            return;
        }

        // Single-element lists keep the L3 network and NIC aligned for buildNicConfig, which pairs
        // configs with L3 networks by index.
        List<String> l3uuids = Collections.singletonList(msg.getNicInventory().getL3NetworkUuid());
        List<VmNicInventory> vmNics = Collections.singletonList(msg.getNicInventory());
        List<L3NetworkVO> l3vos = Q.New(L3NetworkVO.class).in(ResourceVO_.uuid, l3uuids).list();
        List<L3NetworkInventory> l3invs = L3NetworkInventory.valueOf(l3vos);
        List<VMwareHelper.NicConfig> nics = esx.buildNicConfig(l3invs, vmNics, msg.getHostUuid());

        VMwareHelper.attachNicsToVm(vm, nics, new Completion(msg) {
            @Override
            public void success() {
                esx.bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode err) {
                reply.setError(err);
                esx.bus.reply(msg, reply);
            }
        });
    }


    private void handle(final DetachNicFromVmOnHypervisorMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_7, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure23(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Removes the given NIC from the VM. A VM that cannot be found anywhere in vCenter is an error
     * here, unlike destroy, which treats it as done.
     */
    static final void handle_aroundBody22(ESXHost esx, DetachNicFromVmOnHypervisorMsg msg, JoinPoint thisJoinPoint) {
        DetachNicFromVmOnHypervisorReply reply = new DetachNicFromVmOnHypervisorReply();
        VirtualMachine vm = esx.findVm(msg.getVmInstanceUuid());
        if (vm == null) {
            reply.setError(Platform.operr("VM not found: %s", msg.getVmInstanceUuid()));
            esx.bus.reply(msg, reply);
            return;
        }

        VMwareHelper.detachNicFromVm(vm, msg.getNic(), new Completion(msg) {
            @Override
            public void success() {
                esx.bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode err) {
                reply.setError(err);
                esx.bus.reply(msg, reply);
            }
        });
    }


    private void handle(DetachVolumeFromVmOnHypervisorMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_8, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure25(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The disk is identified to vCenter by the volume's stored install path, which is what the
     * helper detaches.
     */
    static final void handle_aroundBody24(ESXHost esx, DetachVolumeFromVmOnHypervisorMsg msg, JoinPoint thisJoinPoint) {
        DetachVolumeFromVmOnHypervisorReply reply = new DetachVolumeFromVmOnHypervisorReply();
        VirtualMachine vm = esx.findVm(msg.getVmInventory().getUuid());
        if (vm == null) {
            reply.setError(Platform.operr("VM not found: %s", msg.getVmInventory().getUuid()));
            esx.bus.reply(msg, reply);
            return;
        }

        VMwareHelper.detachVolumeFromVm(vm, msg.getInventory().getInstallPath(), new Completion(msg) {
            @Override
            public void success() {
                esx.bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                esx.bus.reply(msg, reply);
            }
        });
    }


    /**
     * After disks have been created, it records each volume's datastore path in the database and
     * then tags data volumes with the uuid vCenter reports for the disk at that path. Root volumes
     * and paths for which vCenter reports no uuid get no tag.
     */
    static void updateVolumeInstallPath(List<VolumeCreateStruct> vcs, ServiceInstance si) {
        for (VolumeCreateStruct s : vcs) {
            String installPath = VMwareHelper.buildDatadiskPath(s.getDatastoreName(), s.getVmName(), s.getUuid());

            // The update matches only rows still holding the NotInstantiated placeholder. A volume
            // whose path is already set changes zero rows and is never overwritten.
            SQL.New(VolumeVO.class).eq(ResourceVO_.uuid, s.getUuid())
                    .eq(VolumeAO_.installPath, VMwareVolumeInstallPath.NotInstantiated.toString())
                    .set(VolumeAO_.installPath, installPath).update();

            if (installPath.equals(VMwareVolumeInstallPath.NotInstantiated.toString())) {
                return;
            }

            VolumeType type = Q.New(VolumeVO.class).select(VolumeAO_.type).eq(ResourceVO_.uuid, s.getUuid()).findValue();
            if (type.equals(VolumeType.Root)) {
                return;
            }

            String vcVolUuid = VMwareHelper.getVCenterVolUuidByInstallPath(si, s.getUuid(), installPath);
            if (vcVolUuid == null) {
                return;
            }

            VCenterTagHelper.tagVCenterVolumeUuid(s.getUuid(), vcVolUuid);
        }
    }

    private void handle(final AttachVolumeToVmOnHypervisorMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_9, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure27(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Two paths, chosen by the volume's install path. A volume still at the NotInstantiated
     * placeholder has no disk yet, so one is created on the VM and its path recorded. Any other
     * path names an existing disk, which is attached as it is.
     */
    static final void handle_aroundBody26(ESXHost esx, AttachVolumeToVmOnHypervisorMsg msg, JoinPoint thisJoinPoint) {
        AttachVolumeToVmOnHypervisorReply reply = new AttachVolumeToVmOnHypervisorReply();

        final String vmUuid = msg.getVmInventory().getUuid();
        VirtualMachine vm = esx.findVm(vmUuid);
        if (vm == null) {
            reply.setError(Platform.operr("VM not found: %s", vmUuid));
            esx.bus.reply(msg, reply);
            return;
        }

        final String installPath = msg.getInventory().getInstallPath();
        if (installPath.equals(VMwareVolumeInstallPath.NotInstantiated.toString())) {
            final ServiceInstance si = vm.getServerConnection().getServiceInstance();
            // buildDataVolumeCreateStructs returns every uncreated data volume of the VM. The
            // filter keeps only the one named in this message, so other pending disks are not
            // created by this attach.
            List<VolumeCreateStruct> vcs = esx.buildDataVolumeCreateStructs(si, vm.getName(), vmUuid).stream().filter(
                    v -> v.getUuid().equals(msg.getInventory().getUuid())).collect(Collectors.toList());
            VMwareHelper.createVolumesToVm(vm, vcs, new Completion(msg) {
                @Override
                public void success() {
                    // Paths are recorded only after creation succeeds. On failure the volume keeps
                    // its placeholder, and a later attach will try to create it again.
                    updateVolumeInstallPath(vcs, si);
                    esx.bus.reply(msg, reply);
                }

                @Override
                public void fail(ErrorCode err) {
                    reply.setError(err);
                    esx.bus.reply(msg, reply);
                }
            });
        } else {
            VMwareHelper.attachVolumeToVm(vm, installPath, new Completion(msg) {
                @Override
                public void success() {
                    esx.bus.reply(msg, reply);
                }

                @Override
                public void fail(ErrorCode err) {
                    reply.setError(err);
                    esx.bus.reply(msg, reply);
                }
            });
        }

    }


    private void handle(final ESXGetVmVncSettingsMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_10, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure29(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Returns the VM's VNC settings, enabling VNC first when it is off. The reply carries either
     * the settings or the error.
     */
    static final void handle_aroundBody28(ESXHost esx, ESXGetVmVncSettingsMsg msg, JoinPoint thisJoinPoint) {
        ESXGetVmVncSettingsReply reply = new ESXGetVmVncSettingsReply();

        esx.initializeVncSettings(msg.getVmUuid(), new ReturnValueCompletion<VMwareHelper.VncSettings>(msg) {
            @Override
            public void success(VMwareHelper.VncSettings vncSettings) {
                reply.setVncSettings(vncSettings);
                esx.bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode err) {
                reply.setError(err);
                esx.bus.reply(msg, reply);
            }
        });
    }


    private void handle(final GetVmConsoleAddressFromHostMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_12, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure31(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The console address is this host's management IP plus the VNC port, with the protocol always
     * set to vnc. VNC is enabled first if the VM doesn't have it yet.
     */
    static final void handle_aroundBody30(ESXHost esx, GetVmConsoleAddressFromHostMsg msg, JoinPoint thisJoinPoint) {
        final GetVmConsoleAddressFromHostReply reply = new GetVmConsoleAddressFromHostReply();
        esx.initializeVncSettings(msg.getVmInstanceUuid(), new ReturnValueCompletion<VMwareHelper.VncSettings>(msg) {
            @Override
            public void success(VMwareHelper.VncSettings vncSettings) {
                reply.setProtocol("vnc");
                reply.setHostIp(esx.self.getManagementIp());
                reply.setPort(vncSettings.getPort());
                esx.bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode err) {
                reply.setError(err);
                esx.bus.reply(msg, reply);
            }
        });
    }


    private void handle(PauseVmOnHypervisorMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_13, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure33(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Suspends the VM and waits for the task. A VM already Paused gets a success reply without any
     * task. A failed task or an exception becomes the reply's error, and an interrupt is
     * re-flagged on the thread so its owner still sees it.
     */
    static final void handle_aroundBody32(ESXHost esx, PauseVmOnHypervisorMsg msg, JoinPoint thisJoinPoint) {
        PauseVmOnHypervisorReply reply = new PauseVmOnHypervisorReply();
        String vmUuid = msg.getVmInventory().getUuid();
        VirtualMachine vm = esx.findVm(vmUuid);
        if (vm == null) {
            reply.setError(Platform.operr("VM not found: %s", vmUuid));
            esx.bus.reply(msg, reply);
            return;
        }

        try {
            VmInstanceState guestState = VMwareHelper.fromPowerState(vm.getRuntime().getPowerState());
            if (guestState == VmInstanceState.Paused) {
                // already suspended
                esx.bus.reply(msg, reply);
                return;
            }

            Task t = vm.suspendVM_Task();
            String status = t.waitForTask();
            if (!status.equals(Task.SUCCESS)) {
                reply.setError(Platform.operr("failed to suspend VM, task status: %s",
                        t.getTaskInfo().getError().getLocalizedMessage()));
            }
        } catch (Throwable ex) {
            ErrorCode err = Platform.operr("failed to suspend VM [%s]: %s", vmUuid, VMwareHelper.exStr(ex));
            logger.warn(err.getDetails());
            reply.setError(err);
            if (ex instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        }

        esx.bus.reply(msg, reply);
    }


    private void handle(ResumeVmOnHypervisorMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_14, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure35(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Resume is a power-on with this host as the target, waited on to completion. A VM already
     * Running is answered at once. Failures become the reply's error, and an interrupt is
     * re-flagged as in pause.
     */
    static final void handle_aroundBody34(ESXHost esx, ResumeVmOnHypervisorMsg msg, JoinPoint thisJoinPoint) {
        ResumeVmOnHypervisorReply reply = new ResumeVmOnHypervisorReply();
        String vmUuid = msg.getVmInventory().getUuid();
        VirtualMachine vm = esx.findVm(vmUuid);
        if (vm == null) {
            reply.setError(Platform.operr("VM not found: %s", vmUuid));
            esx.bus.reply(msg, reply);
            return;
        }

        try {
            VmInstanceState guestState = VMwareHelper.fromPowerState(vm.getRuntime().getPowerState());
            if (guestState == VmInstanceState.Running) {
                esx.bus.reply(msg, reply);
                return;
            }

            Task t = vm.powerOnVM_Task(esx.getHost());
            String status = t.waitForTask();
            if (!status.equals(Task.SUCCESS)) {
                reply.setError(Platform.operr("failed to resume VM, task status: %s",
                        t.getTaskInfo().getError().getLocalizedMessage()));
            }
        } catch (Throwable ex) {
            ErrorCode err = Platform.operr("failed to resume VM [%s]: %s", vmUuid, VMwareHelper.exStr(ex));
            logger.warn(err.getDetails());
            reply.setError(err);
            if (ex instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        }

        esx.bus.reply(msg, reply);
    }


    /**
     * Waits for a power-off task, then checks the VM's power state, for at most three rounds,
     * stopping early once it reads poweredOff. Errors within a round are ignored, except that an
     * interrupt is re-flagged. A final read decides the outcome: any state other than poweredOff
     * throws.
     */
    private void waitVmShutDown(String vmUuid, Task task) throws Throwable {
        VirtualMachine vm;
        VirtualMachinePowerState guestState;
        for (int k = 0; k < 3; k++) {
            try {
                task.waitForTask();
                vm = findVm(vmUuid);
                guestState = vm.getRuntime().getPowerState();
                if (guestState == VirtualMachinePowerState.poweredOff) {
                    break;
                }
            } catch (Throwable e) {
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        // The final check runs even if the loop broke early, so the result always comes from a
        // fresh read.
        vm = findVm(vmUuid);
        guestState = vm.getRuntime().getPowerState();
        if (guestState != VirtualMachinePowerState.poweredOff) {
            throw new Throwable(String.format("failed to shutdown guest: %s", vmUuid));
        }
    }

    private void handle(StopVmOnHypervisorMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_15, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure37(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Stop has three outcomes. A VM already Stopped is answered at once. Type cold powers it off
     * hard. Any other type, null included, asks the guest to shut down and powers it off hard if
     * it is still on afterwards. Example: with a task timeout of 60, a guest that ignores the
     * request is polled about once a second, 60 times, before the hard power-off.
     */
    static final void handle_aroundBody36(ESXHost esx, StopVmOnHypervisorMsg msg, JoinPoint thisJoinPoint) {
        StopVmOnHypervisorReply reply = new StopVmOnHypervisorReply();
        String vmUuid = msg.getVmInventory().getUuid();
        VirtualMachine vm = esx.findVm(vmUuid);
        if (vm == null) {
            reply.setError(Platform.operr("VM not found: %s", vmUuid));
            esx.bus.reply(msg, reply);
            return;
        }

        try {
            VmInstanceState guestState = VMwareHelper.fromPowerState(vm.getRuntime().getPowerState());
            if (guestState == VmInstanceState.Stopped) {
                esx.bus.reply(msg, reply);
                return;
            }

            // Matched without regard to case, so COLD and Cold are also hard stops.
            if (msg.getType() != null && msg.getType().equalsIgnoreCase("cold")) {
                // send poweroff first and wait for task to finish
                Task task = vm.powerOffVM_Task();
                // waitVmShutDown throws if the VM is still on after its rounds; the outer catch
                // turns that into the reply's error.
                esx.waitVmShutDown(vmUuid, task);
            } else {
                try {
                    vm.shutdownGuest();
                    // shutdownGuest only asks the guest to shut down and does not wait for it: the
                    // power state is read once a second until the guest is off, up to the vCenter
                    // task timeout
                    for (long s = VCenterGlobalConfig.VCENTER_TASK_TIMEOUT.value(Long.class); s > 0
                            && vm.getRuntime().getPowerState() != VirtualMachinePowerState.poweredOff; s--) {
                        TimeUnit.SECONDS.sleep(1);
                    }
                } catch (Exception ex) {
                    // swallow Exception
                    logger.warn(String.format("failed to gracefully shutdown %s: %s", vmUuid, VMwareHelper.exStr(ex)));
                    if (ex instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                    }
                }

                // A guest that is still not powered off is powered off hard.
                VirtualMachinePowerState _guestState = vm.getRuntime().getPowerState();
                if (_guestState != VirtualMachinePowerState.poweredOff) {
                    // send poweroff first and wait for task
                    Task task = vm.powerOffVM_Task();
                    esx.waitVmShutDown(vmUuid, task);
                }
            }
        } catch (Throwable ex) {
            ErrorCode err = Platform.operr("failed to shutdown guest: %s, %s", vmUuid, VMwareHelper.exStr(ex));
            logger.warn(err.getDetails());
            reply.setError(err);

        }

        esx.bus.reply(msg, reply);
    }


    private void handle(VmDirectlyDestroyOnHypervisorMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_16, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure39(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Searches the whole vCenter for the VM and hands the search result and the uuid to the
     * helper. Whatever the helper reports is sent back as the reply.
     */
    static final void handle_aroundBody38(ESXHost esx, VmDirectlyDestroyOnHypervisorMsg msg, JoinPoint thisJoinPoint) {
        VmDirectlyDestroyOnHypervisorReply reply = new VmDirectlyDestroyOnHypervisorReply();
        VirtualMachine vm = VMwareHelper.findVmWithZsUuid(esx.getSI(), msg.getVmUuid(), false);
        VMwareHelper.destroyVmFromHost(vm, msg.getVmUuid(), new Completion(msg) {
            @Override
            public void success() {
                esx.bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                esx.bus.reply(msg, reply);
            }
        });
    }


    private void handle(DestroyVmOnHypervisorMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_17, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure41(new Object[]{this, msg, jp}), jp);
    }

    /**
     * A VM missing from vCenter is treated as already destroyed: a warning is logged and success
     * is returned. Otherwise the only action is the helper's doPowerOffVM, and its result becomes
     * the reply.
     */
    static final void handle_aroundBody40(ESXHost esx, DestroyVmOnHypervisorMsg msg, JoinPoint thisJoinPoint) {
        DestroyVmOnHypervisorReply reply = new DestroyVmOnHypervisorReply();
        String vmUuid = msg.getVmInventory().getUuid();
        VirtualMachine vm = esx.findVm(vmUuid);
        if (vm == null) {
            logger.warn(String.format("[vc] powerOff VM - VM [%s] not found", vmUuid));
            esx.bus.reply(msg, reply);
            return;
        }

        VMwareHelper.doPowerOffVM(vm, new Completion(msg) {
            @Override
            public void success() {
                esx.bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                esx.bus.reply(msg, reply);
            }
        });
    }


    // maps each L2 network uuid to the name of its device on the host
    private List<Pair<String, String>> l2interfacesFromUuids(String hostUuid, List<String> l2networks) {
        List<Pair<String, String>> res = new ArrayList<>();

        // A host-specific port-group label takes priority over the L2 network's physicalInterface
        // column. The result keeps input order and duplicates, with one pair per input uuid, which
        // buildNicConfig relies on for index pairing.
        for (String l2uuid : l2networks) {
            String deviceName;
            if (VCenterTagHelper.hostHasPortgroupLabel(hostUuid, l2uuid)) {
                Map<String, String> hostNetworkLabels = VCenterTagHelper.getHostNetworkLabels(hostUuid);
                deviceName = hostNetworkLabels.get(l2uuid);
            } else {
                deviceName = Q.New(L2NetworkVO.class).eq(ResourceVO_.uuid, l2uuid).select(L2NetworkAO_.physicalInterface).findValue();
            }

            res.add(new Pair<>(l2uuid, deviceName));
        }

        return res;
    }

    /**
     * Builds one NicConfig per L3 network, in the same order. Each names the L2 network and the
     * host device behind it, then takes MAC and driver type from the VM NIC on that L3 network.
     * Example: L3 networks [a, b] on L2 networks [x, x] give two configs, both on x's device, with
     * L3 uuids a and b and each NIC's own MAC.
     */
    final List<VMwareHelper.NicConfig> buildNicConfig(List<L3NetworkInventory> l3networks, List<VmNicInventory> vmNics, String hostUuid) {
        List<String> l2uuids = l3networks.stream().map(
                L3NetworkInventory::getL2NetworkUuid).collect(Collectors.toList());
        List<VMwareHelper.NicConfig> nics = new ArrayList<>();
        List<Pair<String, String>> nicResult = l2interfacesFromUuids(hostUuid, l2uuids);

        for (Pair<String, String> t : nicResult) {
            VMwareHelper.NicConfig cfg = new VMwareHelper.NicConfig();
            cfg.setL2uuid(t.first());
            cfg.setDeviceName(t.second());
            cfg.setHostUuid(hostUuid);
            nics.add(cfg);
        }

        // Each config takes the L3 uuid of the entry it was built from, so L3 networks that share
        // one L2 keep their own.
        for (int i = 0; i < nics.size(); i++) {
            // Relies on nics and l3networks having equal length and order, which holds because
            // l2interfacesFromUuids returns one pair per L2 uuid taken from l3networks.
            nics.get(i).setL3uuid(l3networks.get(i).getUuid());
        }

        for (VMwareHelper.NicConfig cfg : nics) {
            for (VmNicInventory inv : vmNics) {
                // When two NICs share an L3 network, a matching config ends up with the values of
                // the later NIC in vmNics.
                if (cfg.getL3uuid().equals(inv.getL3NetworkUuid())) {
                    cfg.setMacAddress(inv.getMac());
                    cfg.setDriverType(inv.getDriverType());
                }
            }
        }

        return nics;
    }

    /**
     * Disk paths are built from datastore names, so the reference value stored for primary storage
     * is turned into a name here.
     */
    private String getDataStoreName(ServerConnection conn, String morval) {
        Datastore ds = VMwareHelper.getDatastore(conn, morval);
        return ds.getName();
    }

    /**
     * Immutable pair of CPU count and memory size. Memory is in bytes, as shown by the division by
     * 1024 twice wherever it is written to vSphere in MB. Either value may be null when taken from
     * a VM inventory.
     */
    static class InstanceConfig {
        private final Integer cpuNum;
        private final Long memSize;

        InstanceConfig(Integer cpuNum, Long memSize) {
            this.cpuNum = cpuNum;
            this.memSize = memSize;
        }

        Integer getCpuNum() {
            return cpuNum;
        }

        Long getMemSize() {
            return memSize;
        }
    }

    /**
     * Assembles what the helper needs for a new VM. NIC configs come from the spec's L3 networks
     * and destination NICs. The data volumes are every volume of this VM still waiting to be
     * created. The VNC port and password are included, and CPU and memory come from the instance
     * config.
     */
    final VmCreateStruct buildVmCreateStruct(VmInstanceSpec vmSpec, String hostUuid, Integer vncPort, InstanceConfig instConfig) {
        List<VMwareHelper.NicConfig> nics = buildNicConfig(
                VmNicSpec.getL3NetworkInventoryOfSpec(vmSpec.getL3Networks()),
                vmSpec.getDestNics(), hostUuid);
        List<VolumeCreateStruct> dataVolumes = buildDataVolumeCreateStructs(getSI(),
                vmSpec.getVmInventory().getName(), vmSpec.getVmInventory().getUuid());

        VmCreateStruct vmCreateStruct = new VmCreateStruct();
        vmCreateStruct.setVncPort(vncPort);
        vmCreateStruct.setVncPassword(vmSpec.getConsolePassword());
        vmCreateStruct.setNics(nics);
        vmCreateStruct.setCpuNum(instConfig.getCpuNum());
        vmCreateStruct.setMemSize(instConfig.getMemSize());
        vmCreateStruct.setDataVolumes(dataVolumes);

        return vmCreateStruct;
    }

    /**
     * Combines the create struct with the template and this host into a vSphere config spec
     * through the helper.
     */
    final VirtualMachineConfigSpec getVirtualMachineConfigSpec(VirtualMachine template, String hostUuid,
                                                               VmInstanceSpec vmSpec, InstanceConfig instConfig, Integer vncPort) {
        VmCreateStruct vmCreateStruct = buildVmCreateStruct(vmSpec, hostUuid, vncPort, instConfig);
        return VMwareHelper.getVirtualMachineConfigSpec(template, getHost(), vmCreateStruct);
    }

    /**
     * A null port yields an empty spec, so a reconfigure with it leaves VNC alone. Otherwise the
     * VNC options, enabled with the given password and port, go into extraConfig.
     */
    final VirtualMachineConfigSpec getVirtualMachineConfigSpecFromVncConfig(Integer vncPort, String consolePassword) {
        VirtualMachineConfigSpec configSpec = new VirtualMachineConfigSpec();

        if (vncPort != null) {
            OptionValue[] opts = VMwareHelper.buildVncOptions(true, consolePassword, vncPort);
            configSpec.setExtraConfig(opts);
        }
        return configSpec;
    }

    /**
     * Selects the VM's data volumes still at the NotInstantiated placeholder, so a volume is never
     * created twice. Each is described as a persistent disk named after the volume, on the
     * datastore of its primary storage. An empty list means there is nothing to create.
     */
    final List<VolumeCreateStruct> buildDataVolumeCreateStructs(ServiceInstance si, String vmInstanceName, String vmUuid) {
        List<VolumeCreateStruct> res = new ArrayList<>();
        List<VolumeVO> dataVolumes = Q.New(VolumeVO.class).eq(VolumeAO_.vmInstanceUuid, vmUuid).eq(VolumeAO_.type, VolumeType.Data)
                .eq(VolumeAO_.installPath, VMwareVolumeInstallPath.NotInstantiated.toString()).list();
        for (VolumeVO volume : dataVolumes) {
            VolumeCreateStruct vcs = new VolumeCreateStruct();
            vcs.setDiskMode(VirtualDiskMode.persistent);
            vcs.setDiskSize(volume.getSize());
            vcs.setName(volume.getName());
            vcs.setVmName(vmInstanceName);
            vcs.setDescription(volume.getDescription());
            vcs.setUuid(volume.getUuid());

            // The primary storage record holds the datastore reference value, which
            // getDataStoreName resolves to a name through the given connection.
            String datastoreUuid = Q.New(VCenterPrimaryStorageVO.class)
                    .eq(ResourceVO_.uuid, volume.getPrimaryStorageUuid())
                    .select(VCenterPrimaryStorageVO_.datastore)
                    .findValue();
            vcs.setDatastoreName(getDataStoreName(si.getServerConnection(), datastoreUuid));
            res.add(vcs);
        }

        return res;
    }

    private void doCloneVm(final CloneVmOnHypervisorMsg msg, String uuid, final Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_18, this, this, new Object[]{msg, uuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure43(new Object[]{this, msg, uuid, completion, jp}), jp);
    }

    /**
     * Builds a VmInstanceSpec for the new VM record with the given uuid. It has one NIC spec per
     * source NIC's L3 network, the new root volume, no data volumes, NewCreate as the operation
     * and the source VM's console password. The destination host is whatever the new record holds,
     * which the clone handler sets to this host. The factory's clone chain then runs with the spec
     * under the VmInstanceSpec key.
     */
    static final void doCloneVm_aroundBody42(ESXHost esx, CloneVmOnHypervisorMsg msg, String uuid, Completion completion, JoinPoint thisJoinPoint) {
        VmInstanceInventory inv = VmInstanceInventory.valueOf(esx.dbf.findByUuid(uuid, VmInstanceVO.class));

        VmInstanceSpec spec = new VmInstanceSpec();
        List<VmNicSpec> nicSpecs = new ArrayList<>();
        for (VmNicInventory nic : msg.getVmInventory().getVmNics()) {
            L3NetworkInventory l3Inv = L3NetworkInventory.valueOf(esx.dbf.findByUuid(nic.getL3NetworkUuid(), L3NetworkVO.class));
            nicSpecs.add(new VmNicSpec(l3Inv));
        }

        spec.setVmInventory(inv);
        spec.setL3Networks(nicSpecs);
        spec.setDestRootVolume(inv.getRootVolume());
        spec.setDestDataVolumes(new ArrayList<>());
        spec.setCurrentVmOperation(VmInstanceConstant.VmOperation.NewCreate);
        spec.setConsolePassword(VmSystemTags.CONSOLE_PASSWORD.getTokenByResourceUuid(msg.getVmInventory().getUuid(),
                VmSystemTags.CONSOLE_PASSWORD_TOKEN));

        HostInventory host = HostInventory.valueOf(esx.dbf.findByUuid(inv.getHostUuid(), HostVO.class));
        spec.setDestHost(host);
        // The originating message rides in the spec, so the clone flows can reach the source VM
        // through it.
        spec.setMessage(msg);

        FlowChain chain = esx.getESXCloneVmWorkFlowChain();
        chain.setName(String.format("do-clone-vm-on-ESX-%s", esx.self.getUuid()));
        chain.getData().put(VmInstanceConstant.Params.VmInstanceSpec.toString(), spec);
        chain.done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                completion.success();
            }
        }).error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                completion.fail(errCode);
            }
        }).start();
    }


    /**
     * Copies placement, offering, sizing, platform and type from the source into a new unsaved
     * record with a fresh uuid and the next internal sequence number, in Starting state. Host and
     * root volume are left for the caller to set.
     */
    final VmInstanceVO buildVmFromSource(VmInstanceVO sourcevo, String name) {
        VmInstanceVO vmvo = new VmInstanceVO();
        vmvo.setUuid(Platform.getUuid());
        vmvo.setName(name);
        vmvo.setDescription("cloned from vm[uuid:" + sourcevo.getUuid() + "]");
        vmvo.setZoneUuid(sourcevo.getZoneUuid());
        vmvo.setClusterUuid(sourcevo.getClusterUuid());
        vmvo.setInternalId(dbf.generateSequenceNumber(VmInstanceSequenceNumberVO.class));
        vmvo.setInstanceOfferingUuid(sourcevo.getInstanceOfferingUuid());
        vmvo.setDefaultL3NetworkUuid(sourcevo.getDefaultL3NetworkUuid());
        vmvo.setType(sourcevo.getType());
        vmvo.setHypervisorType(sourcevo.getHypervisorType());
        vmvo.setCpuNum(sourcevo.getCpuNum());
        vmvo.setCpuSpeed(sourcevo.getCpuSpeed());
        vmvo.setMemorySize(sourcevo.getMemorySize());
        vmvo.setPlatform(sourcevo.getPlatform());
        vmvo.setAllocatorStrategy(sourcevo.getAllocatorStrategy());
        vmvo.setState(VmInstanceState.Starting);
        return vmvo;
    }

    /**
     * Copies the source root volume's size, format, type, status and state into a new unsaved
     * volume named after the new VM and bound to it. Primary storage is left for the caller to
     * set.
     */
    final VolumeVO buildVolumeFromSource(VolumeVO sourcevo, VmInstanceVO vmvo) {
        VolumeVO volvo = new VolumeVO();
        volvo.setUuid(Platform.getUuid());
        volvo.setName(String.format("ROOT-for-%s", vmvo.getName()));
        volvo.setVmInstanceUuid(vmvo.getUuid());
        volvo.setDiskOfferingUuid(sourcevo.getDiskOfferingUuid());
        volvo.setType(sourcevo.getType());
        volvo.setStatus(sourcevo.getStatus());
        volvo.setSize(sourcevo.getSize());
        volvo.setActualSize(sourcevo.getActualSize());
        volvo.setFormat(sourcevo.getFormat());
        volvo.setState(sourcevo.getState());
        return volvo;
    }

    private void handle(CloneVmOnHypervisorMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_19, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure45(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Creates the clone's records before any vCenter work: the VM on this host, then its root
     * volume on the source root volume's primary storage, then the link between them. This lets
     * doCloneVm load the VM and its root volume by uuid. On success it replies with an empty
     * reply. On failure it deletes the volume and then the VM record, replies with the error and
     * fails the chain.
     */
    static final void handle_aroundBody44(ESXHost esx, CloneVmOnHypervisorMsg msg, JoinPoint thisJoinPoint) {
        final String vmUuid = msg.getVmInventory().getUuid();
        VmInstanceVO sourcevo = esx.dbf.findByUuid(vmUuid, VmInstanceVO.class);
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName("Clone vm on ESX " + msg.getName());
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                VmInstanceVO vmvo = esx.buildVmFromSource(sourcevo, msg.getName());
                vmvo.setHostUuid(esx.self.getUuid());
                vmvo = esx.dbf.persistAndRefresh(vmvo);

                VolumeVO sourceRootVolume = esx.dbf.findByUuid(sourcevo.getRootVolumeUuid(), VolumeVO.class);
                VolumeVO volvo = esx.buildVolumeFromSource(sourceRootVolume, vmvo);
                volvo.setPrimaryStorageUuid(sourceRootVolume.getPrimaryStorageUuid());
                esx.dbf.persist(volvo);

                // The root volume must exist before the VM points to it, so the VM record is saved
                // first without a root volume and updated here.
                vmvo.setRootVolumeUuid(volvo.getUuid());
                esx.dbf.update(vmvo);

                esx.doCloneVm(msg, vmvo.getUuid(), new Completion(trigger) {
                    @Override
                    public void success() {
                        esx.bus.reply(msg, new MessageReply());
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        // the failed clone leaves no records: its root volume, then its VM
                        esx.dbf.remove(volvo);
                        esx.dbf.removeByPrimaryKey(volvo.getVmInstanceUuid(), VmInstanceVO.class);
                        MessageReply reply = new MessageReply();
                        reply.setError(errorCode);
                        esx.bus.reply(msg, reply);
                        trigger.fail(errorCode);
                    }
                });
            }
        }).start();
    }


    private void handle(GetHostNetworkFactsMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_20, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure47(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody46(ESXHost esx, GetHostNetworkFactsMsg msg, JoinPoint thisJoinPoint) {
        logger.info(String.format("[vc] getting network facts on ESX host [%s]", msg.getHostUuid()));

        GetHostNetworkFactsReply reply = new GetHostNetworkFactsReply();
        esx.bus.reply(msg, reply);
    }


    private void handle(ESXCloneVmMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_21, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure49(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Runs CloneVmFlow for the spec the message carries. The spec's message must be a
     * CloneVmOnHypervisorMsg, or the cast throws; its source VM record is loaded for the flow.
     * This handler sends no reply of its own.
     */
    static final void handle_aroundBody48(ESXHost esx, ESXCloneVmMsg msg, JoinPoint thisJoinPoint) {
        VmInstanceSpec vmSpec = msg.getVmSpec();
        CloneVmOnHypervisorMsg cmsg = (CloneVmOnHypervisorMsg)vmSpec.getMessage();
        VmInstanceVO sourcevo = esx.dbf.findByUuid(cmsg.getVmInventory().getUuid(), VmInstanceVO.class);
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName("ESX-clone-vm " + vmSpec.getVmInventory().getUuid());
        chain.then(new CloneVmFlow(esx, msg, vmSpec, sourcevo)).start();
    }


    private FlowChain getESXCloneVmWorkFlowChain() {
        return factory.getESXCloneVmWorkFlowChain();
    }

    private void handle(CreateVmOnHypervisorMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_23, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure51(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Creates a VM from an image template in three steps. First, allocate a VNC port from the
     * vCenter service into the data map. Next, run the ESXHost$20 step, given the destination host
     * record, the root volume's primary storage, the VM inventory and the message. Last, record
     * install paths for any data disks stored under newDataDisks. The single reply is sent from
     * the done or error handler.
     */
    static final void handle_aroundBody50(ESXHost esx, CreateVmOnHypervisorMsg msg, JoinPoint thisJoinPoint) {

        ImageInventory imageInventory = msg.getVmSpec().getImageSpec().getInventory();
        VmInstanceInventory vmInv = msg.getVmSpec().getVmInventory();

        logger.info("Creating VM instance from template: " + imageInventory.getName());
        ESXHostVO hvo = esx.dbf.findByUuid(msg.getVmSpec().getDestHost().getUuid(), ESXHostVO.class);
        VCenterPrimaryStorageVO psvo = esx.dbf.findByUuid(msg.getVmSpec().getDestRootVolume().getPrimaryStorageUuid(), VCenterPrimaryStorageVO.class);

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("create-esx-vm-" + vmInv.getName());
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                AllocateVncPortMsg vncPortMsg = new AllocateVncPortMsg();
                vncPortMsg.setHostUuid(hvo.getUuid());
                vncPortMsg.setVCenterUuid(hvo.getvCenterUuid());
                esx.bus.makeTargetServiceIdByResourceUuid(vncPortMsg, "vcenter", hvo.getvCenterUuid());
                esx.bus.send(vncPortMsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply reply) {
                        if (!reply.isSuccess()) {
                            trigger.fail(reply.getError());
                            return;
                        }

                        AllocateVncPortReply vncPortReply = reply.castReply();
                        // Stored for the later steps under vncPortName; a failed allocation fails
                        // the chain before any VM work.
                        data.put(vncPortName, vncPortReply.getVncPort());
                        trigger.next();
                    }
                });
            }
        }).then(new ESXHost$20(esx, hvo, psvo, vmInv, msg)).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Nothing stored under the key means no paths to record, and the chain moves on.
                List<VolumeCreateStruct> dataDisks = (List<VolumeCreateStruct>) data.get(newDataDisks);
                if (dataDisks != null) {
                    updateVolumeInstallPath(dataDisks, esx.getSI());
                }
                trigger.next();
            }
        });

        CreateVmOnHypervisorReply reply = new CreateVmOnHypervisorReply();
        chain.done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                esx.bus.reply(msg, reply);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                reply.setError(errCode);
                esx.bus.reply(msg, reply);
            }
        }).start();
    }


    private void handle(UpdateVmOnHypervisorMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_24, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure53(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Reconfigures CPU and memory of a VM found on this host only; a VM elsewhere in vCenter is
     * reported as not found. Fields left null in the spec stay unset in the config spec, so
     * vSphere leaves them as they are. Memory arrives in bytes: 4294967296 bytes becomes 4096 MB.
     */
    static final void handle_aroundBody52(ESXHost esx, UpdateVmOnHypervisorMsg msg, JoinPoint thisJoinPoint) {
        UpdateVmOnHypervisorReply reply = new UpdateVmOnHypervisorReply();
        UpdateVmInstanceSpec spec = msg.getSpec();
        String vmUuid = spec.getVmInstanceUuid();
        VirtualMachine vm = esx.findVmOnCurrentHost(vmUuid);
        if (vm == null) {
            reply.setError(Platform.operr("Failed to find vm[uuid=%s] in ESX host[uuid=%s]", vmUuid, msg.getHostUuid()));
            esx.bus.reply(msg, reply);
        } else {
            FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
            chain.setName("update-esx-vm-" + vmUuid);
            chain.then(new NoRollbackFlow() {
                @Override
                public void run(FlowTrigger trigger, Map data) {
                    try {
                        VirtualMachineConfigSpec configSpec = new VirtualMachineConfigSpec();
                        if (spec.getCpuNum() != null) {
                            configSpec.setNumCPUs(spec.getCpuNum());
                        }
                        if (spec.getMemorySize() != null) {
                            configSpec.setMemoryMB(spec.getMemorySize() / 1024 / 1024);
                        }

                        Task task = vm.reconfigVM_Task(configSpec);
                        if (!Task.SUCCESS.equals(task.waitForTask())) {
                            trigger.fail(Platform.operr("failed to update VM [%s]: %s", vmUuid,
                                    task.getTaskInfo().getError().getLocalizedMessage()));
                            return;
                        }

                        trigger.next();
                    } catch (Throwable ex) {
                        trigger.fail(Platform.operr("failed to update VM [%s]: %s", vmUuid, VMwareHelper.exStr(ex)));
                    }
                }
            });
            chain.done(new FlowDoneHandler(msg) {
                @Override
                public void handle(Map data) {
                    esx.bus.reply(msg, reply);
                }
            }).error(new FlowErrorHandler(msg) {
                @Override
                public void handle(ErrorCode errCode, Map data) {
                    reply.setError(errCode);
                    esx.bus.reply(msg, reply);
                }
            }).start();
        }
    }



    private void migrateVm(VmInstanceSpec vmSpec, InstanceConfig instConfig, HostSystem targetHost, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_25, this, this, new Object[]{vmSpec, instConfig, targetHost, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure55(new Object[]{this, vmSpec, instConfig, targetHost, completion, jp}), jp);
    }

    /**
     * Moves the VM to targetHost, into the resource pool of that host's compute resource, and asks
     * for the power state the inventory implies. An inventory state of Running requests poweredOn;
     * any other state requests poweredOff. The steps check this host's connection, find the VM
     * anywhere in vCenter, then run the migration task and wait for it.
     */
    static final void migrateVm_aroundBody54(ESXHost esx, VmInstanceSpec vmSpec, InstanceConfig instConfig, HostSystem targetHost, Completion completion, JoinPoint thisJoinPoint) {
        final String vmUuid = vmSpec.getVmInventory().getUuid();
        VirtualMachinePowerState vmPowerState = vmSpec.getVmInventory().getState().equals(VmInstanceState.Running.toString()) ?
                VirtualMachinePowerState.poweredOn : VirtualMachinePowerState.poweredOff;

        logger.info(String.format("[vc] migrating vm [%s] to host [%s]", vmUuid, esx.self.getUuid()));
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("migrate-esx-vm-to-host-"+targetHost.getName());
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Checked against this host's own HostSystem, not targetHost; a disconnected host
                // stops the chain before any vCenter lookup.
                if (!VMwareHelper.getVmwareHelper().isHostConnected(esx.getHost())) {
                    trigger.fail(Platform.operr("host is not connected"));
                    return;
                }

                trigger.next();
            }
        })
                .then(new NoRollbackFlow() {
                    @Override
                    public void run(FlowTrigger trigger, Map data) {
                        VirtualMachine vm = VMwareHelper.findVmWithZsUuid(esx.getSI(), vmUuid, false);
                        if (vm == null) {
                            trigger.fail(Platform.operr("VM not found: %s", vmUuid));
                            return;
                        }

                        try {
                            // The cast requires targetHost's parent to be a ComputeResource;
                            // otherwise the ClassCastException is caught below and fails the step.
                            Task task = vm.migrateVM_Task(((ComputeResource) targetHost.getParent()).getResourcePool(),
                                    targetHost, VirtualMachineMovePriority.defaultPriority, vmPowerState);
                            if (!Task.SUCCESS.equals(task.waitForTask())) {
                                trigger.fail(Platform.operr("failed to migrate VM [%s]: %s", vmUuid,
                                        task.getTaskInfo().getError().getLocalizedMessage()));
                                return;
                            }

                            trigger.next();
                        } catch (Throwable ex) {
                            trigger.fail(Platform.operr("failed to migrate VM [%s]: %s", vmUuid, VMwareHelper.exStr(ex)));
                        }
                    }
                });
        chain.done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                completion.success();
            }
        }).error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                completion.fail(errCode);
            }
        }).start();
    }


    /**
     * Takes CPU and memory from the VM itself when it has no instance offering, otherwise from the
     * offering record. An offering uuid with no matching record returns null, which callers must
     * check.
     */
    final InstanceConfig getVmInstanceConfig(VmInstanceInventory vmInstanceInventory) {
        String instanceOfferingUuid = vmInstanceInventory.getInstanceOfferingUuid();
        if (instanceOfferingUuid == null) {
            return new InstanceConfig(vmInstanceInventory.getCpuNum(), vmInstanceInventory.getMemorySize());
        }

        SimpleQuery q = dbf.createQuery(InstanceOfferingVO.class);
        q.add(ResourceVO_.uuid, SimpleQuery.Op.EQ, instanceOfferingUuid);
        q.select(InstanceOfferingAO_.cpuNum, InstanceOfferingAO_.memorySize);

        Tuple t = q.findTuple();
        if (t == null) {
            return null;
        }

        Integer cpuNum = t.get(0, Integer.class);
        Long memSize = t.get(1, Long.class);
        return new InstanceConfig(cpuNum, memSize);
    }

    /**
     * Start and migrate use the VM's own CPU and memory fields, not the instance offering's.
     */
    private InstanceConfig getVmStartConfig(VmInstanceInventory vm) {
        Integer cpuNum = vm.getCpuNum();
        Long memSize = vm.getMemorySize();
        return new InstanceConfig(cpuNum, memSize);
    }

    private void handle(StartVmOnHypervisorMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_26, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure57(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Starts a VM on this host. When the VM is here, the chain reuses an enabled VNC port or
     * allocates one. It then reconfigures VNC, CPU and memory and powers on, waiting for each
     * task. Finally it creates any data volumes still at the placeholder and records their paths.
     * Data disks are created only after power-on succeeds.
     */
    static final void handle_aroundBody56(ESXHost esx, StartVmOnHypervisorMsg msg, JoinPoint thisJoinPoint) {
        StartVmOnHypervisorReply reply = new StartVmOnHypervisorReply();
        VmInstanceSpec vmSpec = msg.getVmSpec();
        InstanceConfig instConfig = esx.getVmStartConfig(vmSpec.getVmInventory());
        String vmUuid = vmSpec.getVmInventory().getUuid();
        VirtualMachine vm = esx.findVmOnCurrentHost(vmUuid);
        if (vm == null) {
            // the VM is not on this host: move it here, then start it there as below
            esx.migrateVm(vmSpec, instConfig, esx.getHost(), new Completion(msg) {
                @Override
                public void success() {
                    // Re-dispatches the same message, so the lookup runs again on this host and
                    // the start proceeds from the top with fresh state.
                    esx.handle(msg);
                }

                @Override
                public void fail(ErrorCode err) {
                    reply.setError(err);
                    esx.bus.reply(msg, reply);
                }
            });

            return;
        }

        // Read once before the chain starts; the first step reuses the port when VNC is already
        // enabled.
        VMwareHelper.VncSettings vs = VMwareHelper.getVncSettings(vm, esx.getHost());

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("start-esx-vm-"+ vm.getName());
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                if (vs != null && vs.isEnabled()) {
                    data.put(vncPortName, vs.getPort());
                    trigger.next();
                    return;
                }

                AllocateVncPortMsg vncPortMsg = new AllocateVncPortMsg();
                vncPortMsg.setHostUuid(msg.getHostUuid());
                vncPortMsg.setVCenterUuid(esx.self.getvCenterUuid());
                esx.bus.makeTargetServiceIdByResourceUuid(vncPortMsg, "vcenter", esx.self.getvCenterUuid());
                esx.bus.send(vncPortMsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply vncReply) {
                        if (!vncReply.isSuccess()) {
                            trigger.fail(vncReply.getError());
                            return;
                        }

                        AllocateVncPortReply vncPortReply = vncReply.castReply();
                        data.put(vncPortName, vncPortReply.getVncPort());
                        trigger.next();
                    }
                });
            }
        });
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                try {
                    VirtualMachineConfigSpec configSpec = esx.getVirtualMachineConfigSpecFromVncConfig(
                            (Integer) data.get(vncPortName), vmSpec.getConsolePassword());
                    configSpec.setNumCPUs(instConfig.getCpuNum());
                    // Memory is in bytes here; for example 2147483648 becomes 2048 MB. A null
                    // memory size fails the unboxing, and the catch below turns that into a start
                    // failure.
                    configSpec.setMemoryMB(instConfig.getMemSize() / 1024 / 1024);

                    Task task = vm.reconfigVM_Task(configSpec);
                    if (!Task.SUCCESS.equals(task.waitForTask())) {
                        trigger.fail(Platform.operr("failed to configure VM [%s]: %s", vmUuid,
                                task.getTaskInfo().getError().getLocalizedMessage()));
                        return;
                    }

                    // Power-on happens only after the reconfigure task succeeds, so the VM starts
                    // with the new VNC, CPU and memory settings.
                    task = vm.powerOnVM_Task(esx.getHost());
                    if (!Task.SUCCESS.equals(task.waitForTask())) {
                        trigger.fail(Platform.operr("failed to start VM [%s]: %s", vmUuid,
                                task.getTaskInfo().getError().getLocalizedMessage()));
                        return;
                    }

                    trigger.next();
                } catch (Throwable ex) {
                    trigger.fail(Platform.operr("failed to start VM [%s]: %s", vmUuid, VMwareHelper.exStr(ex)));
                }
            }
        });
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                try {
                    ServiceInstance si = esx.getSI();
                    // The VM's platform uuid is read back from vCenter for the volume query rather
                    // than taken from the spec.
                    List<VolumeCreateStruct> vcs = esx.buildDataVolumeCreateStructs(si, vm.getName(),
                            VMwareHelper.getZstackVmUuid(vm));
                    if (vcs.isEmpty()) {
                        trigger.next();
                        return;
                    }

                    VMwareHelper.createVolumesToVm(vm, vcs, new Completion(trigger) {
                        @Override
                        public void success() {
                            // Paths are recorded only after the disks exist; a failed creation
                            // fails the start while the VM stays powered on.
                            updateVolumeInstallPath(vcs, si);
                            trigger.next();
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            trigger.fail(errorCode);
                        }
                    });
                } catch (Throwable ex) {
                    trigger.fail(Platform.operr("failed to create data volumes for VM [%s]: %s", vm.getName(),
                            VMwareHelper.exStr(ex)));
                }
            }
        });

        chain.done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                esx.bus.reply(msg, reply);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                reply.setError(errCode);
                esx.bus.reply(msg, reply);
            }
        }).start();
    }


    private void handle(final CheckNetworkPhysicalInterfaceMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_27, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure59(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Only logs; the reply carries no check result and no error.
     */
    static final void handle_aroundBody58(ESXHost esx, CheckNetworkPhysicalInterfaceMsg msg, JoinPoint thisJoinPoint) {
        logger.info(String.format("[vc] checking physical interface [%s] on ESX host [%s]",
                msg.getPhysicalInterface(),
                msg.getHostUuid()));
        CheckNetworkPhysicalInterfaceReply reply = new CheckNetworkPhysicalInterfaceReply();
        esx.bus.reply(msg, reply);
    }


    protected int getHostSyncLevel() {
        return 10;
    }

    private void handle(UpdateVmPriorityMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_28, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure61(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Answers with a not supported error in the reply type that belongs to the message.
     */
    static final void handle_aroundBody60(ESXHost esx, UpdateVmPriorityMsg msg, JoinPoint thisJoinPoint) {
        esx.bus.replyErrorByMessageType(msg, Platform.operr("not supported"));
    }


    private void handle(MigrateVmOnHypervisorMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_29, this, this, new Object[]{msg});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHost$AjcClosure63(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Rebuilds just enough of a VmInstanceSpec from the VM inventory for migrateVm: the
     * destination NICs, one NIC spec per NIC's L3 network, and the console password. The target
     * HostSystem is resolved over this host's vCenter connection from the destination host's ESX
     * record.
     */
    static final void handle_aroundBody62(ESXHost esx, MigrateVmOnHypervisorMsg msg, JoinPoint thisJoinPoint) {
        MigrateVmOnHypervisorReply reply = new MigrateVmOnHypervisorReply();
        InstanceConfig instConfig = esx.getVmStartConfig(msg.getVmInventory());
        VmInstanceSpec vmSpec = new VmInstanceSpec();
        vmSpec.setVmInventory(msg.getVmInventory());
        vmSpec.setDestNics(msg.getVmInventory().getVmNics());

        List<String> l3Uuids = msg.getVmInventory().getVmNics().stream()
                .map(VmNicInventory::getL3NetworkUuid).collect(Collectors.toList());
        List<VmNicSpec> nicSpecs = new ArrayList<>();
        for (String l3Uuid : l3Uuids) {
            L3NetworkInventory l3Inv = L3NetworkInventory.valueOf(esx.dbf.findByUuid(l3Uuid, L3NetworkVO.class));
            nicSpecs.add(new VmNicSpec(l3Inv));
        }
        vmSpec.setL3Networks(nicSpecs);

        vmSpec.setConsolePassword(VmSystemTags.CONSOLE_PASSWORD.getTokenByResourceUuid(msg.getVmInventory().getUuid(),
                VmSystemTags.CONSOLE_PASSWORD_TOKEN));

        HostSystem targetHost = esx.getHost(esx.getSI(), esx.dbf.findByUuid(msg.getDestHostInventory().getUuid(), ESXHostVO.class));
        esx.migrateVm(vmSpec, instConfig, targetHost, new Completion(msg) {
            @Override
            public void success() {
                esx.bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode err) {
                reply.setError(err);
                esx.bus.reply(msg, reply);
            }
        });
    }


    protected HostInventory getSelfInventory() {
        return HostInventory.valueOf(self);
    }

    /**
     * API messages go to API handling; all others go through the vCenter sync check in
     * handleLocalMessage before dispatch.
     */
    @MessageSafe
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    /**
     * Static join-point parts, one per advised method; each wrapper passes its own part to
     * Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;
    private static JoinPoint.StaticPart ajc$tjp_10;
    private static JoinPoint.StaticPart ajc$tjp_11;
    private static JoinPoint.StaticPart ajc$tjp_12;
    private static JoinPoint.StaticPart ajc$tjp_13;
    private static JoinPoint.StaticPart ajc$tjp_14;
    private static JoinPoint.StaticPart ajc$tjp_15;
    private static JoinPoint.StaticPart ajc$tjp_16;
    private static JoinPoint.StaticPart ajc$tjp_17;
    private static JoinPoint.StaticPart ajc$tjp_18;
    private static JoinPoint.StaticPart ajc$tjp_19;
    private static JoinPoint.StaticPart ajc$tjp_20;
    private static JoinPoint.StaticPart ajc$tjp_21;
    private static JoinPoint.StaticPart ajc$tjp_22;
    private static JoinPoint.StaticPart ajc$tjp_23;
    private static JoinPoint.StaticPart ajc$tjp_24;
    private static JoinPoint.StaticPart ajc$tjp_25;
    private static JoinPoint.StaticPart ajc$tjp_26;
    private static JoinPoint.StaticPart ajc$tjp_27;
    private static JoinPoint.StaticPart ajc$tjp_28;
    private static JoinPoint.StaticPart ajc$tjp_29;
    private static JoinPoint.StaticPart ajc$tjp_30;
    private static JoinPoint.StaticPart ajc$tjp_31;

    static {
        // Fills the static parts when the class is initialized, before any wrapper can use them.
        ajc$preClinit();
    }

    /**
     * Each part records a method-execution join point. It holds the method's modifier code (1
     * public, 2 private, 4 protected, matching the declarations), the method name, the declaring
     * type, the parameter types and names joined by colons, and the return type.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ESXHost.java", ESXHost.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "checkHostConnection", "org.fenlario.vmware.ESXHost", "Completion", "completion", "", "void"), 0);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "deleteTakeOverFlag", "org.fenlario.vmware.ESXHost", "Completion", "completion", "", "void"), 0);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.ESXHost", "CheckHostCapacityMsg", "msg", "", "void"), 0);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initializeVncSettings", "org.fenlario.vmware.ESXHost", "String:ReturnValueCompletion<VMwareHelper.VncSettings>", "vmUuid:completion", "", "void"), 0);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getVmStates", "org.fenlario.vmware.ESXHost", "ReturnValueCompletion<Map<String, String>>", "completion", "", "void"), 0);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.ESXHost", "CheckVmStateOnHypervisorMsg", "msg", "", "void"), 0);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.ESXHost", "VmAttachNicOnHypervisorMsg", "msg", "", "void"), 0);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.ESXHost", "DetachNicFromVmOnHypervisorMsg", "msg", "", "void"), 0);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.ESXHost", "DetachVolumeFromVmOnHypervisorMsg", "msg", "", "void"), 0);
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.ESXHost", "AttachVolumeToVmOnHypervisorMsg", "msg", "", "void"), 0);
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.ESXHost", "ESXGetVmVncSettingsMsg", "msg", "", "void"), 0);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "continueConnect", "org.fenlario.vmware.ESXHost", "Completion", "completion", "", "void"), 0);
        ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.ESXHost", "GetVmConsoleAddressFromHostMsg", "msg", "", "void"), 0);
        ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.ESXHost", "PauseVmOnHypervisorMsg", "msg", "", "void"), 0);
        ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.ESXHost", "ResumeVmOnHypervisorMsg", "msg", "", "void"), 0);
        ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.ESXHost", "StopVmOnHypervisorMsg", "msg", "", "void"), 0);
        ajc$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.ESXHost", "VmDirectlyDestroyOnHypervisorMsg", "msg", "", "void"), 0);
        ajc$tjp_17 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.ESXHost", "DestroyVmOnHypervisorMsg", "msg", "", "void"), 0);
        ajc$tjp_18 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doCloneVm", "org.fenlario.vmware.ESXHost", "CloneVmOnHypervisorMsg:String:Completion", "msg:uuid:completion", "", "void"), 0);
        ajc$tjp_19 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.ESXHost", "CloneVmOnHypervisorMsg", "msg", "", "void"), 0);
        ajc$tjp_20 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.ESXHost", "GetHostNetworkFactsMsg", "msg", "", "void"), 0);
        ajc$tjp_21 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.ESXHost", "ESXCloneVmMsg", "msg", "", "void"), 0);
        ajc$tjp_22 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "connectHook", "org.fenlario.vmware.ESXHost", "ConnectHostInfo:Completion", "info:complete", "", "void"), 0);
        ajc$tjp_23 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.ESXHost", "CreateVmOnHypervisorMsg", "msg", "", "void"), 0);
        ajc$tjp_24 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.ESXHost", "UpdateVmOnHypervisorMsg", "msg", "", "void"), 0);
        ajc$tjp_25 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "migrateVm", "org.fenlario.vmware.ESXHost", "VmInstanceSpec:InstanceConfig:HostSystem:Completion", "vmSpec:instConfig:targetHost:completion", "", "void"), 0);
        ajc$tjp_26 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.ESXHost", "StartVmOnHypervisorMsg", "msg", "", "void"), 0);
        ajc$tjp_27 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.ESXHost", "CheckNetworkPhysicalInterfaceMsg", "msg", "", "void"), 0);
        ajc$tjp_28 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.ESXHost", "UpdateVmPriorityMsg", "msg", "", "void"), 0);
        ajc$tjp_29 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.vmware.ESXHost", "MigrateVmOnHypervisorMsg", "msg", "", "void"), 0);
        ajc$tjp_30 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "updateOsHook", "org.fenlario.vmware.ESXHost", "UpdateHostOSMsg:Completion", "msg:completion", "", "void"), 0);
        ajc$tjp_31 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "pingHook", "org.fenlario.vmware.ESXHost", "Completion", "completion", "", "void"), 0);
    }
}
