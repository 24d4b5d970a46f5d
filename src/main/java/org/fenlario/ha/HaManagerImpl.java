/*
 * Keeps VM HA levels and HA strategy conditions, and keeps hosts and NeverStop VMs in step through
 * the HA service. API messages set, read or delete a VM's HA level and switch conditions, while
 * local messages make a host's agent add or remove VM fencer rules and set up, cancel, retry or
 * query its self-fencer. Each agent call is a KVMHostAsyncHttpCallMsg, routed to the host's
 * service and sent to one of the path constants. Self-fencer calls move the host's HostHaStateVO
 * rows around each call. A periodic scan restarts NeverStop VMs that are not running and VMs
 * queued after a failed HA, using the HaHypervisorFactory of each VM's hypervisor type.
 */
package org.fenlario.ha;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.UpdateQuery;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.ha.hostHastate.HostHaState;
import org.fenlario.ha.hostHastate.HostHaStateEvent;
import org.fenlario.ha.hostHastate.HostHaStateMachine;
import org.fenlario.ha.hostHastate.HostHaStateVO;
import org.fenlario.ha.hostHastate.HostHaStateVO_;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.CheckVmStateOnHypervisorMsg;
import org.fenlario.header.host.HostAfterConnectedExtensionPoint;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.vm.HaStartVmJudger;
import org.fenlario.header.vm.PostVmInstantiateResourceExtensionPoint;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.license.LicenseManager;
import org.fenlario.mevoco.MevocoGlobalConfig;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmInventory;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;

/**
 * The HA service: keeps the HA level of VMs (VmHaVO), the HA strategy conditions, the VM rules and
 * the self-fencers on the hosts, and brings NeverStop VMs back. Each handler runs its body through
 * the aspect its closure (HaManagerImpl$AjcClosureN) shows.
 */
public class HaManagerImpl extends AbstractService implements HostAfterConnectedExtensionPoint, PostVmInstantiateResourceExtensionPoint {
    static final CLogger logger = Utils.getLogger(HaManagerImpl.class);

    /**
     * getId builds the local id from this value. afterHostConnected routes its setup message here
     * by host uuid.
     */
    public static final String SERVICE_ID = "ha";

    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    ThreadFacade thdf;
    @Autowired
    PluginRegistry pluginRgty;

    /**
     * afterAcquireVirtualRouter uses it to apply the level found in the router's HA system tag.
     */
    final VmHAExecutor vmHAExecutor = new VmHAExecutor();
    final FencerManager fencerManager = new FencerManager();
    /**
     * Maps hypervisor type to its factory. start() fills it from the HaHypervisorFactory
     * extensions, and a later factory for the same type replaces an earlier one. Before start()
     * has run, getHaFactory finds nothing and no VM is started.
     */
    private final Map<String, HaHypervisorFactory> haFactories = new HashMap<>();
    /**
     * Holds VMs whose HA failed until the next NeverStop scan. Every access in this class locks
     * the list itself, and submitNeverStopVmGCJob keeps at most one entry per VM uuid.
     */
    private final List<VmInstanceInventory> neverStopVmsToRetry = new ArrayList<>();
    /**
     * These handles let stop() cancel the periodic tasks. selfFencerSyncTask stays null when no
     * LicenseManager component is loaded.
     */
    private Future<Void> neverStopVmScanTask;
    private Future<Void> selfFencerSyncTask;

    /**
     * Each field holds a static description of one method whose body runs through an aspect.
     * initJoinPoints fills all of them in the static initializer, before any instance can call
     * these methods.
     */
    private static JoinPoint.StaticPart afterAcquireVirtualRouterJoinPoint;
    private static JoinPoint.StaticPart handleRemoveVmFencerRuleJoinPoint;
    private static JoinPoint.StaticPart handleAddVmFencerRuleJoinPoint;
    private static JoinPoint.StaticPart handleCancelHeartbeatJoinPoint;
    private static JoinPoint.StaticPart handleSetupHeartbeatJoinPoint;
    private static JoinPoint.StaticPart handleUpdateStrategyJoinPoint;
    private static JoinPoint.StaticPart updateStrategyJoinPoint;
    private static JoinPoint.StaticPart handleGetLevelJoinPoint;
    private static JoinPoint.StaticPart handleDeleteLevelJoinPoint;
    private static JoinPoint.StaticPart handleSetLevelJoinPoint;
    private static JoinPoint.StaticPart getSupportedPrimaryStorageJoinPoint;
    private static JoinPoint.StaticPart syncHaVmListJoinPoint;
    private static JoinPoint.StaticPart access19JoinPoint;
    private static JoinPoint.StaticPart access21JoinPoint;

    static {
        initJoinPoints();
    }

    static CLogger _access$2_2() {
        return logger;
    }

    /** agent command: the VMs the host's self-fencer must (or must no longer) watch */
    public static class AddVmFencerRuleToHostCmd extends KVMAgentCommands.AgentCommand {
        public String hostUuid;
        public List<String> vmUuids;
    }

    /**
     * Agent command sent to REMOVE_VM_FENCER_RULE_PATH, with the same fields as the add command.
     * handle(RemoveVmFencerRuleFromHostMsg) copies both fields from its message.
     */
    public static class RemoveVmFencerRuleFromHostCmd extends KVMAgentCommands.AgentCommand {
        public String hostUuid;
        public List<String> vmUuids;
    }

    /** agent command: the NeverStop VMs of a host, that it starts again by itself after a fence */
    public static class SyncHaVmListCmd extends KVMAgentCommands.AgentCommand {
        public String hostUuid;
        public List<String> vmUuids;
    }

    /** agent command: sets up or cancels the self-fencer of a host on its primary storages */
    public static class SelfFencerCmd extends KVMAgentCommands.AgentCommand {
        public String hostUuid;
        public List<String> primaryStorageUuids;
    }

    /**
     * Each agent call here carries one path with its matching command. The add and remove paths
     * take the rule commands, SYNC_HA_VM_LIST_PATH takes SyncHaVmListCmd, and setup, cancel and
     * state take SelfFencerCmd.
     */
    public static final String ADD_VM_FENCER_RULE_PATH = "/ha/selffencer/vmrule/add";
    public static final String REMOVE_VM_FENCER_RULE_PATH = "/ha/selffencer/vmrule/remove";
    public static final String SYNC_HA_VM_LIST_PATH = "/ha/vmlist/sync";
    public static final String SETUP_SELF_FENCER_PATH = "/ha/selffencer/setup";
    public static final String CANCEL_SELF_FENCER_PATH = "/ha/selffencer/cancel";
    public static final String GET_SELF_FENCER_STATE_PATH = "/ha/selffencer/state";

    /** agent answer: the primary storages the host's self-fencer watches */
    public static class SelfFencerStateRsp extends KVMAgentCommands.AgentResponse {
        /**
         * A null list is read as empty by handle(GetFencerStateFromHostMsg), which then moves
         * every row of the host with syncNotExist.
         */
        public List<String> primaryStorageUuids;
    }

    /** what SelfFencerParamGenerator hands the host and its primary storages to */
    interface SelfFencerOperator {
        void operate(SelfFencerStruct param);
    }

    /**
     * Finds the primary storages of the host's cluster (in a read-only transaction, $1), then
     * hands them with the host to the operator ($3).
     */
    class SelfFencerParamGenerator {
        final HaManagerImpl this$0 = HaManagerImpl.this;
        /**
         * The operator is fixed at construction. getSelfFencerSupportedPrimaryStorage builds a
         * generator with a null operator because it only uses the query part.
         */
        final SelfFencerOperator operator;

        SelfFencerParamGenerator(SelfFencerOperator operator) {
            this.operator = operator;
        }

        void generate(HostInventory host) {
            List<PrimaryStorageInventory> ps;
            // A failed primary storage read is rethrown unchecked. generate then ends before the
            // operator runs, so no agent call is made and no state row changes.
            try {
                ps = new HaManagerImpl$SelfFencerParamGenerator$1(this, host.getClusterUuid()).call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            new HaManagerImpl$SelfFencerParamGenerator$3(this, host, ps).run();
        }
    }

    /**
     * Sends the self-fencer command of one host to its agent; the states of the host's
     * HostHaStateVO rows follow (HostHaStateMachine), one row per primary storage.
     */
    private void operateSelfFencer(SelfFencerStruct param, boolean setup, Completion completion) {
        HostInventory host = param.getHost();
        // The same uuid list names the rows to move and forms the command's storage list. The rows
        // of this call therefore match what the agent is told.
        List<String> psUuids = new ArrayList<>();
        for (PrimaryStorageInventory ps : param.getPrimaryStorage()) {
            psUuids.add(ps.getUuid());
        }
        // Rows move to setup or cancel before the command is sent, so they show the operation as
        // in progress while the agent works. A row missing so far is created. For example,
        // storages A and B give two rows, each moved by the same event.
        changeHostHaState(host.getUuid(), psUuids, setup ? HostHaStateEvent.setup : HostHaStateEvent.cancel);

        SelfFencerCmd cmd = new SelfFencerCmd();
        cmd.hostUuid = host.getUuid();
        cmd.primaryStorageUuids = psUuids;
        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setHostUuid(host.getUuid());
        msg.setPath(setup ? SETUP_SELF_FENCER_PATH : CANCEL_SELF_FENCER_PATH);
        msg.setCommand(cmd);
        // Routes the call to the host service instance that owns this host uuid.
        bus.makeTargetServiceIdByResourceUuid(msg, "host", host.getUuid());
        // The inner completion moves the rows first: to setupDone or cancelDone on success, and to
        // setupFail or cancelFail on failure. Only then does it pass the outcome to the caller's
        // completion, so the caller always sees updated rows.
        bus.send(msg, new HaManagerImpl$21(this, completion, new AsyncBackup[0], new Completion(completion) {
            @Override
            public void success() {
                changeHostHaState(host.getUuid(), psUuids, setup ? HostHaStateEvent.setupDone : HostHaStateEvent.cancelDone);
                completion.success();
            }

            @Override
            public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
                changeHostHaState(host.getUuid(), psUuids, setup ? HostHaStateEvent.setupFail : HostHaStateEvent.cancelFail);
                completion.fail(errorCode);
            }
        }));
    }

    /**
     * Applies one event to the row of each (host, storage) pair, with one lookup per storage. All
     * rows touched by one call share the same lastOpDate, and the next state comes only from
     * HostHaStateMachine.getState.
     */
    void changeHostHaState(String hostUuid, List<String> psUuids, HostHaStateEvent event) {
        Timestamp now = new Timestamp(System.currentTimeMillis());
        for (String psUuid : psUuids) {
            HostHaStateVO vo = Q.New(HostHaStateVO.class).eq(HostHaStateVO_.hostUuid, hostUuid)
                    .eq(HostHaStateVO_.primaryStorageUuid, psUuid).find();
            // This is the first operation on the pair. Its state is computed from
            // HostHaState.None, and the create and last-op dates are both set to now.
            if (vo == null) {
                vo = new HostHaStateVO();
                vo.setHostUuid(hostUuid);
                vo.setPrimaryStorageUuid(psUuid);
                vo.setState(HostHaStateMachine.getState(HostHaState.None, event));
                vo.setCreateDate(now);
                vo.setLastOpDate(now);
                dbf.persist(vo);
            } else {
                vo.setState(HostHaStateMachine.getState(vo.getState(), event));
                vo.setLastOpDate(now);
                dbf.update(vo);
            }
        }
    }

    /**
     * Operator that runs operateSelfFencer with setup=true. Its completion class is given the
     * host.
     */
    class SetupStorageHeartbeatFileAndGatewayPing implements SelfFencerOperator {
        final HaManagerImpl this$0 = HaManagerImpl.this;

        @Override
        public void operate(SelfFencerStruct param) {
            operateSelfFencer(param, true, new HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1(this, null, new AsyncBackup[0], param.getHost()));
        }
    }

    /**
     * Operator that runs operateSelfFencer with setup=false, so the rows move through the cancel
     * events.
     */
    class CancelStorageHeartbeatFileAndGatewayPing implements SelfFencerOperator {
        final HaManagerImpl this$0 = HaManagerImpl.this;

        @Override
        public void operate(SelfFencerStruct param) {
            operateSelfFencer(param, false, new HaManagerImpl$CancelStorageHeartbeatFileAndGatewayPing$1(this, null, new AsyncBackup[0], param.getHost()));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // API messages and internal messages go to separate dispatchers. A message that neither
        // one recognizes is passed to bus.dealWithUnknownMessage.
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APISetVmInstanceHaLevelMsg) {
            handle((APISetVmInstanceHaLevelMsg) msg);
        } else if (msg instanceof APIDeleteVmInstanceHaLevelMsg) {
            handle((APIDeleteVmInstanceHaLevelMsg) msg);
        } else if (msg instanceof APIGetVmInstanceHaLevelMsg) {
            handle((APIGetVmInstanceHaLevelMsg) msg);
        } else if (msg instanceof APIUpdateHaStrategyConditionMsg) {
            handle((APIUpdateHaStrategyConditionMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handleLocalMessage(Message msg) {
        // The two retry messages get their reply after the agent answers. The plain setup and
        // cancel messages get theirs as soon as the call has started.
        if (msg instanceof AddVmFencerRuleToHostMsg) {
            handle((AddVmFencerRuleToHostMsg) msg);
        } else if (msg instanceof RemoveVmFencerRuleFromHostMsg) {
            handle((RemoveVmFencerRuleFromHostMsg) msg);
        } else if (msg instanceof SetupStorageHeartbeatFileAndGatewayPingOnHostMsg) {
            handle((SetupStorageHeartbeatFileAndGatewayPingOnHostMsg) msg);
        } else if (msg instanceof CancelStorageHeartbeatFileAndGatewayPingOnHostMsg) {
            handle((CancelStorageHeartbeatFileAndGatewayPingOnHostMsg) msg);
        } else if (msg instanceof GetFencerStateFromHostMsg) {
            handle((GetFencerStateFromHostMsg) msg);
        } else if (msg instanceof RetrySetupSelfFencerOnHostMsg) {
            handle((RetrySetupSelfFencerOnHostMsg) msg);
        } else if (msg instanceof RetryCancelSelfFencerOnHostMsg) {
            handle((RetryCancelSelfFencerOnHostMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    // ---- virtual router: keeps the HA level its system tag asks for ----

    public void afterAcquireVirtualRouter(VirtualRouterVmInventory vr, Completion completion) {
        // The join point records the target and the arguments of this call. The closure carries
        // the same arguments so that the advice can run afterAcquireVirtualRouter_aroundBody0.
        JoinPoint point = Factory.makeJP(afterAcquireVirtualRouterJoinPoint, this, this, vr, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new HaManagerImpl$AjcClosure1(new Object[]{this, vr, completion, point}), point);
    }

    static final void afterAcquireVirtualRouter_aroundBody0(HaManagerImpl manager, VirtualRouterVmInventory vr, Completion completion, JoinPoint point) {
        String level = HaSystemTags.HA.getTokenByResourceUuid(vr.getUuid(), HaSystemTags.HA_TOKEN);
        // A router without an HA system tag finishes at once, with nothing changed.
        if (level == null) {
            completion.success();
            return;
        }
        // The level is applied before the host list is read, so the list can include the router
        // itself when its level is NeverStop.
        manager.vmHAExecutor.setHALevelForVM(vr.getUuid()).to(level).update();
        // A router that is not placed on a host has no agent to inform.
        if (vr.getHostUuid() == null) {
            completion.success();
            return;
        }
        // With HA off, the host still gets a call, carrying an empty list. For example, with one
        // NeverStop router and one OnHostFailure VM on the host, HA on sends [router uuid] and HA
        // off sends [].
        List<String> vmUuids = manager.isHaEnabled() ? manager.findAllHaVmListOnHost(vr.getHostUuid()) : Collections.emptyList();
        // access$21 sends the list through the same aspect as syncHaVmListOnHost. The completion
        // passed to it wraps the caller's completion.
        access$21(manager, vr.getHostUuid(), vmUuids, new HaManagerImpl$8(manager, completion, new AsyncBackup[0], completion));
    }

    // ---- VM fencer rules ----

    private void handle(RemoveVmFencerRuleFromHostMsg msg) {
        JoinPoint point = Factory.makeJP(handleRemoveVmFencerRuleJoinPoint, this, this, msg);
        // LogSafeAspect wraps eight of the handle methods; the fencer-state and retry handlers run
        // unwrapped. AsyncSafeAspect wraps the methods that finish through a completion.
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new HaManagerImpl$AjcClosure3(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody2(HaManagerImpl manager, RemoveVmFencerRuleFromHostMsg msg, JoinPoint point) {
        // The host and VM list go straight to the agent, without checking that the host still
        // exists.
        RemoveVmFencerRuleFromHostCmd cmd = new RemoveVmFencerRuleFromHostCmd();
        cmd.hostUuid = msg.getHostUuid();
        cmd.vmUuids = msg.getVmUuids();
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(msg.getHostUuid());
        kmsg.setPath(REMOVE_VM_FENCER_RULE_PATH);
        kmsg.setCommand(cmd);
        manager.bus.makeTargetServiceIdByResourceUuid(kmsg, "host", msg.getHostUuid());
        // HaManagerImpl$15 gets both the command and the message to answer.
        manager.bus.send(kmsg, new HaManagerImpl$15(manager, msg, new AsyncBackup[0], cmd, msg));
    }

    private void handle(AddVmFencerRuleToHostMsg msg) {
        JoinPoint point = Factory.makeJP(handleAddVmFencerRuleJoinPoint, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new HaManagerImpl$AjcClosure5(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody4(HaManagerImpl manager, AddVmFencerRuleToHostMsg msg, JoinPoint point) {
        // Same shape as the remove handler, but sent to ADD_VM_FENCER_RULE_PATH.
        AddVmFencerRuleToHostCmd cmd = new AddVmFencerRuleToHostCmd();
        cmd.hostUuid = msg.getHostUuid();
        cmd.vmUuids = msg.getVmUuids();
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(msg.getHostUuid());
        kmsg.setPath(ADD_VM_FENCER_RULE_PATH);
        kmsg.setCommand(cmd);
        manager.bus.makeTargetServiceIdByResourceUuid(kmsg, "host", msg.getHostUuid());
        // HaManagerImpl$16 gets both the command and the message to answer.
        manager.bus.send(kmsg, new HaManagerImpl$16(manager, msg, new AsyncBackup[0], cmd, msg));
    }

    // ---- self-fencers ----

    private void handle(CancelStorageHeartbeatFileAndGatewayPingOnHostMsg msg) {
        JoinPoint point = Factory.makeJP(handleCancelHeartbeatJoinPoint, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new HaManagerImpl$AjcClosure7(new Object[]{this, msg, point}), point);
    }

    /**
     * The cancel goes on in the background; its outcome is told by a notification on the host.
     */
    static final void handle_aroundBody6(HaManagerImpl manager, CancelStorageHeartbeatFileAndGatewayPingOnHostMsg msg, JoinPoint point) {
        // Only a host still in the database is handled. Otherwise the sender gets an error reply
        // and no state row changes.
        HostVO host = manager.dbf.findByUuid(msg.getHostUuid(), HostVO.class);
        if (host == null) {
            manager.bus.replyErrorByMessageType(msg, Platform.operr("unable to find host[uuid:%s]", msg.getHostUuid()));
            return;
        }
        // generate reads the cluster's storages and only starts the agent call, so the reply below
        // says nothing about the cancel's outcome.
        manager.new SelfFencerParamGenerator(manager.new CancelStorageHeartbeatFileAndGatewayPing()).generate(HostInventory.valueOf(host));
        manager.bus.reply(msg, new CancelStorageHeartbeatFileAndGatewayPingOnHostReply());
    }

    private void handle(SetupStorageHeartbeatFileAndGatewayPingOnHostMsg msg) {
        JoinPoint point = Factory.makeJP(handleSetupHeartbeatJoinPoint, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new HaManagerImpl$AjcClosure9(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody8(HaManagerImpl manager, SetupStorageHeartbeatFileAndGatewayPingOnHostMsg msg, JoinPoint point) {
        // A missing host gets an error reply, and no agent call is made.
        HostVO host = manager.dbf.findByUuid(msg.getHostUuid(), HostVO.class);
        if (host == null) {
            manager.bus.replyErrorByMessageType(msg, Platform.operr("unable to find host[uuid:%s]", msg.getHostUuid()));
            return;
        }
        // As with cancel, the setup only starts here. Its outcome reaches the HostHaStateVO rows
        // later, through operateSelfFencer's completion.
        manager.new SelfFencerParamGenerator(manager.new SetupStorageHeartbeatFileAndGatewayPing()).generate(HostInventory.valueOf(host));
        manager.bus.reply(msg, new SetupStorageHeartbeatFileAndGatewayPingOnHostReply());
    }

    /**
     * Asks the host's agent which primary storages its self-fencer watches; each HostHaStateVO row
     * of the host moves on syncExist or syncNotExist.
     */
    private void handle(GetFencerStateFromHostMsg msg) {
        // Unlike setup and cancel, this handler takes the host from the message inventory and does
        // not read it from the database.
        String hostUuid = msg.getHostInventory().getUuid();
        // No storage list is set, because the command only names the host being asked.
        SelfFencerCmd cmd = new SelfFencerCmd();
        cmd.hostUuid = hostUuid;
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(hostUuid);
        kmsg.setPath(GET_SELF_FENCER_STATE_PATH);
        kmsg.setCommand(cmd);
        bus.makeTargetServiceIdByResourceUuid(kmsg, "host", hostUuid);
        bus.send(kmsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                GetFencerStateFromHostReply r = new GetFencerStateFromHostReply();
                // On failure the rows are left as they are, and the agent's error goes back in the
                // reply.
                if (!reply.isSuccess()) {
                    r.setError(reply.getError());
                    bus.reply(msg, r);
                    return;
                }
                SelfFencerStateRsp rsp = ((KVMHostAsyncHttpCallReply) reply).toResponse(SelfFencerStateRsp.class);
                // A null answer counts as "watches nothing", so every row of the host moves with
                // syncNotExist.
                List<String> watched = rsp.primaryStorageUuids == null ? Collections.emptyList() : rsp.primaryStorageUuids;
                // Only rows already stored for the host are moved, and a watched storage without a
                // row gets none. For example, rows A and B with the answer [A, C] move A with
                // syncExist and B with syncNotExist, while C is ignored.
                for (HostHaStateVO vo : Q.New(HostHaStateVO.class).eq(HostHaStateVO_.hostUuid, hostUuid).<HostHaStateVO>list()) {
                    changeHostHaState(hostUuid, Collections.singletonList(vo.getPrimaryStorageUuid()),
                            watched.contains(vo.getPrimaryStorageUuid()) ? HostHaStateEvent.syncExist : HostHaStateEvent.syncNotExist);
                }
                bus.reply(msg, r);
            }
        });
    }

    /**
     * Builds the operator parameter from the given uuids instead of the cluster query in generate,
     * so a retry acts only on the storages it names. Uuids without a PrimaryStorageVO drop out,
     * and their rows are not moved.
     */
    private SelfFencerStruct selfFencerStruct(HostInventory host, List<String> psUuids) {
        SelfFencerStruct param = new SelfFencerStruct();
        param.setHost(host);
        param.setPrimaryStorage(Q.New(PrimaryStorageVO.class).in(ResourceVO_.uuid, psUuids).<PrimaryStorageVO>list()
                .stream().map(PrimaryStorageInventory::valueOf).collect(Collectors.toList()));
        return param;
    }

    private void handle(RetrySetupSelfFencerOnHostMsg msg) {
        // The reply waits for the agent and carries its error, if any, after operateSelfFencer has
        // moved the rows.
        operateSelfFencer(selfFencerStruct(msg.getHostInventory(), msg.getPrimaryStorageUuids()), true, new Completion(msg) {
            @Override
            public void success() {
                bus.reply(msg, new RetrySetupSelfFencerOnHostReply());
            }

            @Override
            public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
                RetrySetupSelfFencerOnHostReply r = new RetrySetupSelfFencerOnHostReply();
                r.setError(errorCode);
                bus.reply(msg, r);
            }
        });
    }

    private void handle(RetryCancelSelfFencerOnHostMsg msg) {
        // Same as the setup retry, but the rows move through the cancel events.
        operateSelfFencer(selfFencerStruct(msg.getHostInventory(), msg.getPrimaryStorageUuids()), false, new Completion(msg) {
            @Override
            public void success() {
                bus.reply(msg, new RetryCancelSelfFencerOnHostReply());
            }

            @Override
            public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
                RetryCancelSelfFencerOnHostReply r = new RetryCancelSelfFencerOnHostReply();
                r.setError(errorCode);
                bus.reply(msg, r);
            }
        });
    }

    /**
     * A connected host gets its self-fencer and the list of its NeverStop VMs.
     */
    @Override
    public void afterHostConnected(HostInventory host) {
        // With HA off, a connecting host gets neither its self-fencer nor its VM list.
        if (!isHaEnabled()) {
            return;
        }
        SetupStorageHeartbeatFileAndGatewayPingOnHostMsg msg = new SetupStorageHeartbeatFileAndGatewayPingOnHostMsg();
        msg.setHostUuid(host.getUuid());
        // The setup message goes to this service on the instance that owns the host, and has no
        // callback, so this method does not wait for it.
        bus.makeTargetServiceIdByResourceUuid(msg, SERVICE_ID, host.getUuid());
        bus.send(msg);
        // The list sync is queued separately and does not depend on the setup's outcome.
        syncHaVmListOnHost(host.getUuid());
    }

    /**
     * A VM that runs again is no longer inhibited: its temporary HA inhibit is lifted.
     */
    @Override
    public void postBeforeInstantiateVmResource(VmInstanceSpec spec) {
        // Clearing inhibitReason makes the VM a candidate for the NeverStop scan again, since the
        // scan skips rows that have a reason. For a VM with no VmHaVO row, this update touches
        // nothing.
        UpdateQuery.New(VmHaVO.class).eq(VmHaVO_.uuid, spec.getVmInventory().getUuid()).set(VmHaVO_.inhibitReason, null).update();
    }

    @Override
    public void postInstantiateVmResource(VmInstanceSpec spec, Completion completion) {
        // There is nothing to do after instantiation or release, so both completions finish at
        // once.
        completion.success();
    }

    @Override
    public void postReleaseVmResource(VmInstanceSpec spec, Completion completion) {
        completion.success();
    }

    // ---- HA strategy conditions ----

    private void handle(APIUpdateHaStrategyConditionMsg msg) {
        JoinPoint point = Factory.makeJP(handleUpdateStrategyJoinPoint, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new HaManagerImpl$AjcClosure11(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody10(HaManagerImpl manager, APIUpdateHaStrategyConditionMsg msg, JoinPoint point) {
        // Queued as a chain task; HaManagerImpl$17 gets the message it must answer.
        manager.thdf.chainSubmit(new HaManagerImpl$17(manager, msg, new AsyncBackup[0], msg));
    }

    private void updateHaStrategyCondition(String uuid, String state, ReturnValueCompletion<HaStrategyConditionInventory> completion) {
        JoinPoint point = Factory.makeJP(updateStrategyJoinPoint, this, this, new Object[]{uuid, state, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new HaManagerImpl$AjcClosure13(new Object[]{this, uuid, state, completion, point}), point);
    }

    static final void updateHaStrategyCondition_aroundBody12(HaManagerImpl manager, String uuid, String state,
                                                            ReturnValueCompletion completion, JoinPoint point) {
        // A missing condition fails the completion, and nothing is written.
        HaStrategyConditionVO vo = manager.dbf.findByUuid(uuid, HaStrategyConditionVO.class);
        if (vo == null) {
            completion.fail(Platform.operr("unable to find ha strategy condition[uuid:%s]", uuid));
            return;
        }
        // The state was limited to Enabled or Disabled by the API message. lastOpDate records the
        // time of this change.
        vo.setState(state);
        vo.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        // updateAndRefresh returns the stored row, so the inventory shows what the database holds
        // after the write.
        vo = manager.dbf.updateAndRefresh(vo);
        completion.success(HaStrategyConditionInventory.valueOf(vo));
    }

    /**
     * Static entry that takes the manager as an argument. It goes through AsyncSafeAspect and then
     * through updateHaStrategyCondition, which passes through the aspect again.
     */
    static void access$19(HaManagerImpl manager, String uuid, String state, ReturnValueCompletion completion) {
        JoinPoint point = Factory.makeJP(access19JoinPoint, null, null, new Object[]{manager, uuid, state, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new HaManagerImpl$AjcClosure25(new Object[]{manager, uuid, state, completion, point}), point);
    }

    static final void access$19_aroundBody24(HaManagerImpl manager, String uuid, String state, ReturnValueCompletion completion, JoinPoint point) {
        manager.updateHaStrategyCondition(uuid, state, completion);
    }

    // ---- HA levels ----

    private void handle(APIGetVmInstanceHaLevelMsg msg) {
        JoinPoint point = Factory.makeJP(handleGetLevelJoinPoint, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new HaManagerImpl$AjcClosure15(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody14(HaManagerImpl manager, APIGetVmInstanceHaLevelMsg msg, JoinPoint point) {
        APIGetVmInstanceHaLevelReply reply = new APIGetVmInstanceHaLevelReply();
        // A VM with no VmHaVO row gets a null level instead of an error. Otherwise the stored
        // level is returned as text.
        VmHaLevel level = Q.New(VmHaVO.class).select(VmHaVO_.haLevel).eq(VmHaVO_.uuid, msg.getUuid()).findValue();
        reply.setLevel(level == null ? null : level.toString());
        manager.bus.reply(msg, reply);
    }

    private void handle(APIDeleteVmInstanceHaLevelMsg msg) {
        JoinPoint point = Factory.makeJP(handleDeleteLevelJoinPoint, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new HaManagerImpl$AjcClosure17(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody16(HaManagerImpl manager, APIDeleteVmInstanceHaLevelMsg msg, JoinPoint point) {
        // The event is built with the request id before queueing. HaManagerImpl$18 gets both the
        // message and this event.
        APIDeleteVmInstanceHaLevelEvent evt = new APIDeleteVmInstanceHaLevelEvent(msg.getId());
        manager.thdf.chainSubmit(new HaManagerImpl$18(manager, msg, new AsyncBackup[0], msg, evt));
    }

    private void handle(APISetVmInstanceHaLevelMsg msg) {
        JoinPoint point = Factory.makeJP(handleSetLevelJoinPoint, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new HaManagerImpl$AjcClosure19(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody18(HaManagerImpl manager, APISetVmInstanceHaLevelMsg msg, JoinPoint point) {
        // The event is built with the request id before queueing. HaManagerImpl$19 gets both the
        // message and this event.
        APISetVmInstanceHaLevelEvent evt = new APISetVmInstanceHaLevelEvent(msg.getId());
        manager.thdf.chainSubmit(new HaManagerImpl$19(manager, msg, new AsyncBackup[0], msg, evt));
    }

    // ---- the NeverStop VM list of a host ----

    List<String> findAllHaVmListOnHost(String hostUuid) {
        // VM placement is read from VmInstanceVO, so the list follows the database and not what
        // actually runs on the host.
        List<String> vmUuids = Q.New(VmInstanceVO.class).select(ResourceVO_.uuid).eq(VmInstanceAO_.hostUuid, hostUuid).listValues();
        // A host with no VMs returns early, so the second query never gets an empty IN list.
        if (vmUuids.isEmpty()) {
            return Collections.emptyList();
        }
        // Only NeverStop rows are kept, and inhibitReason is not checked here. For example, vm1
        // (NeverStop), vm2 (OnHostFailure) and vm3 (no row) yield [vm1].
        return Q.New(VmHaVO.class).select(VmHaVO_.uuid).in(VmHaVO_.uuid, vmUuids).eq(VmHaVO_.haLevel, VmHaLevel.NeverStop).listValues();
    }

    void syncHaVmListOnHost(String hostUuid) {
        // Queued as chain task HaManagerImpl$20 with only the host uuid; no list is built in this
        // method.
        thdf.chainSubmit(new HaManagerImpl$20(this, null, new AsyncBackup[0], hostUuid));
    }

    private void syncHaVmListOnHost(String hostUuid, List<String> vmUuids, Completion completion) {
        JoinPoint point = Factory.makeJP(syncHaVmListJoinPoint, this, this, new Object[]{hostUuid, vmUuids, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new HaManagerImpl$AjcClosure23(new Object[]{this, hostUuid, vmUuids, completion, point}), point);
    }

    /**
     * The list is sent as given, empty or not, to the host's agent. HaManagerImpl$21 gets the
     * completion.
     */
    static final void syncHaVmListOnHost_aroundBody22(HaManagerImpl manager, String hostUuid, List vmUuids, Completion completion, JoinPoint point) {
        SyncHaVmListCmd cmd = new SyncHaVmListCmd();
        cmd.hostUuid = hostUuid;
        cmd.vmUuids = vmUuids;
        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setHostUuid(hostUuid);
        msg.setPath(SYNC_HA_VM_LIST_PATH);
        msg.setCommand(cmd);
        manager.bus.makeTargetServiceIdByResourceUuid(msg, "host", hostUuid);
        manager.bus.send(msg, new HaManagerImpl$21(manager, completion, new AsyncBackup[0], completion));
    }

    /**
     * Static entry called by afterAcquireVirtualRouter_aroundBody0 with the manager as a
     * parameter. Like access$19, it wraps a call that passes through the aspect again.
     */
    static void access$21(HaManagerImpl manager, String hostUuid, List vmUuids, Completion completion) {
        JoinPoint point = Factory.makeJP(access21JoinPoint, null, null, new Object[]{manager, hostUuid, vmUuids, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new HaManagerImpl$AjcClosure27(new Object[]{manager, hostUuid, vmUuids, completion, point}), point);
    }

    static final void access$21_aroundBody26(HaManagerImpl manager, String hostUuid, List vmUuids, Completion completion, JoinPoint point) {
        manager.syncHaVmListOnHost(hostUuid, vmUuids, completion);
    }

    /**
     * The primary storages of the host's cluster, read in a read-only transaction.
     */
    public List<PrimaryStorageInventory> getSelfFencerSupportedPrimaryStorage(HostInventory host) {
        // The query runs inside AnnotationTransactionAspect's transaction advice. The body returns
        // a raw List, so the cast here is unchecked.
        return (List<PrimaryStorageInventory>) AnnotationTransactionAspect.aspectOf().ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(
                this, new HaManagerImpl$AjcClosure21(new Object[]{this, host}), getSupportedPrimaryStorageJoinPoint);
    }

    static final List getSelfFencerSupportedPrimaryStorage_aroundBody20(HaManagerImpl manager, HostInventory host) {
        try {
            // The generator is built with a null operator because only its query is used, and no
            // operator is called here.
            return new HaManagerImpl$SelfFencerParamGenerator$1(manager.new SelfFencerParamGenerator(null), host.getClusterUuid()).call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---- bringing VMs back ----

    /**
     * HA acts only when its global config is on, the world is not paused and the licence is an
     * enterprise one (no licence module: no licence).
     */
    boolean isHaEnabled() {
        // The enable switch is checked first, then a licence component that is enterprise, then
        // the pause switch. For example, enable=true with an enterprise licence and pause=true
        // gives false.
        if (!HaGlobalConfig.ALL.value(Boolean.class)) {
            return false;
        }
        LicenseManager licenseMgr = Platform.getComponentLoader().getComponentNoExceptionWhenNotExisting(LicenseManager.class);
        if (licenseMgr == null || !licenseMgr.isEnterpriseLicense()) {
            return false;
        }
        return !MevocoGlobalConfig.PAUSE_THE_WORLD.value(Boolean.class);
    }

    /**
     * Without a factory for the VM's hypervisor type, the miss is logged, and if a tracker is
     * given it records an error and a failure step. Callers then start nothing.
     */
    private HaHypervisorFactory getHaFactory(VmInstanceInventory vm, VmHaTaskTracker tracker) {
        HaHypervisorFactory factory = haFactories.get(vm.getHypervisorType());
        if (factory == null) {
            String info = Platform.i18n("no HA worker for hypervisor type[%s] of vm[uuid:%s]", vm.getHypervisorType(), vm.getUuid());
            logger.warn(info);
            if (tracker != null) {
                tracker.error(Platform.operr(info));
                tracker.track(VmHaTaskTracker.Process.failure, info);
            }
        }
        return factory;
    }

    /**
     * Untracked start used for queued retries. Chain task HaManagerImpl$9 gets the VM, its factory
     * and true.
     */
    void doStartVm(VmInstanceInventory vm, String reason) {
        logger.debug(String.format("HA starts vm[uuid:%s]: %s", vm.getUuid(), reason));
        HaHypervisorFactory factory = getHaFactory(vm, null);
        if (factory != null) {
            thdf.chainSubmit(new HaManagerImpl$9(this, null, new AsyncBackup[0], vm, factory, true));
        }
    }

    /**
     * Tracked start used by the scan for stopped VMs. HaManagerImpl$14 also gets the tracker.
     */
    void doStartVm(VmInstanceInventory vm, String reason, VmHaTaskTracker tracker) {
        logger.debug(String.format("HA starts vm[uuid:%s]: %s", vm.getUuid(), reason));
        HaHypervisorFactory factory = getHaFactory(vm, tracker);
        if (factory != null) {
            thdf.chainSubmit(new HaManagerImpl$14(this, null, new AsyncBackup[0], vm, factory, tracker, true));
        }
    }

    /**
     * A VM whose HA failed is tried again by the next NeverStop scan.
     */
    void submitNeverStopVmGCJob(VmInstanceInventory vm) {
        // Removing first keeps one entry per uuid, holding the newest inventory. For example,
        // [vm1(old), vm2] plus vm1(new) gives [vm2, vm1(new)].
        synchronized (neverStopVmsToRetry) {
            neverStopVmsToRetry.removeIf(v -> v.getUuid().equals(vm.getUuid()));
            neverStopVmsToRetry.add(vm);
        }
    }

    /**
     * The NeverStop scan ($7): the VMs whose HA failed that still exist with level NeverStop (the
     * others leave the queue), and the NeverStop VMs that are not running and not inhibited. A VM
     * in Unknown state on a host is first checked there ($13); a stopped one is started.
     */
    void setGCJobForNeverStopHaVm() {
        // With HA off the queue is left untouched, so queued VMs wait for a scan with HA on.
        if (!isHaEnabled()) {
            return;
        }
        List<VmInstanceInventory> retries;
        // The queue is copied and emptied under its lock, so VMs submitted during the scan wait
        // for the next run. Entries that are not started below are not put back.
        synchronized (neverStopVmsToRetry) {
            retries = new ArrayList<>(neverStopVmsToRetry);
            neverStopVmsToRetry.clear();
        }
        // Candidates are NeverStop rows with no inhibit reason whose VM is not Running. An empty
        // uuid list skips the second query.
        List<String> vmUuids = Q.New(VmHaVO.class).select(VmHaVO_.uuid).eq(VmHaVO_.haLevel, VmHaLevel.NeverStop)
                .isNull(VmHaVO_.inhibitReason).listValues();
        List<VmInstanceVO> vms = vmUuids.isEmpty() ? Collections.emptyList()
                : Q.New(VmInstanceVO.class).in(ResourceVO_.uuid, vmUuids).notEq(VmInstanceAO_.state, VmInstanceState.Running).list();
        for (VmInstanceVO vo : vms) {
            VmInstanceInventory vm = VmInstanceInventory.valueOf(vo);
            // Each VM this loop reaches leaves the retry copy whether or not it is started. One
            // scan therefore never handles it in both loops.
            retries.removeIf(v -> v.getUuid().equals(vm.getUuid()));
            // anyMatch stops at the first judger that says yes; with no judgers, judged is false.
            boolean judged = pluginRgty.getExtensionList(HaStartVmJudger.class).stream().anyMatch(j -> j.whetherStartVm(vm));
            VmHaTaskTracker tracker = new VmHaTaskTracker(vm.getUuid());
            // A judged VM with a known host is first checked on its hypervisor, and
            // HaManagerImpl$13 handles the answer. A VM that is neither judged on a host nor
            // Stopped is left, and a later scan queries it again.
            if (judged && vm.getHostUuid() != null) {
                CheckVmStateOnHypervisorMsg msg = new CheckVmStateOnHypervisorMsg();
                msg.setHostUuid(vm.getHostUuid());
                msg.setVmInstanceUuids(Collections.singletonList(vm.getUuid()));
                bus.makeTargetServiceIdByResourceUuid(msg, "host", vm.getHostUuid());
                bus.send(msg, new HaManagerImpl$13(this, null, new AsyncBackup[0], vm.getUuid(), vm.getHostUuid(), vm, tracker));
            } else if (vo.getState() == VmInstanceState.Stopped) {
                tracker.track(VmHaTaskTracker.Process.starting, Platform.i18n("NeverStop vm is stopped, try to start it"));
                doStartVm(vm, "NeverStop vm is stopped", tracker);
            }
        }
        for (VmInstanceInventory vm : retries) {
            // The VM must still exist and still be NeverStop, since it may have been deleted or
            // changed after it was queued. A VM failing either check is dropped from the queue for
            // good.
            if (Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, vm.getUuid()).isExists()
                    && Q.New(VmHaVO.class).eq(VmHaVO_.uuid, vm.getUuid()).eq(VmHaVO_.haLevel, VmHaLevel.NeverStop).isExists()) {
                doStartVm(vm, "retry HA of the NeverStop vm");
            }
        }
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(SERVICE_ID);
    }

    @Override
    public boolean start() {
        // Factories are registered before the scan task is submitted, so the first scan can find
        // them.
        for (HaHypervisorFactory f : pluginRgty.getExtensionList(HaHypervisorFactory.class)) {
            haFactories.put(f.getHypervisorType(), f);
        }
        // The retry delay is read once here and passed to the scan task HaManagerImpl$7.
        neverStopVmScanTask = thdf.submitPeriodicTask(new HaManagerImpl$7(this, HaGlobalConfig.NEVER_STOP_VM_FAILURE_RETRY_DELAY.value(Long.class)));
        // The self-fencer sync task is only created when a LicenseManager component is loaded;
        // isHaEnabled is also false without one.
        if (Platform.getComponentLoader().getComponentNoExceptionWhenNotExisting(LicenseManager.class) != null) {
            selfFencerSyncTask = thdf.submitPeriodicTask(new HaSyncSelfFencerTask(HaGlobalConfig.SELF_FENCER_SYNC_INTERVAL.value(Integer.class)));
        }
        return true;
    }

    @Override
    public boolean stop() {
        // cancel(true) may interrupt a running task. The null checks cover stop before start and a
        // sync task that was never created.
        if (neverStopVmScanTask != null) {
            neverStopVmScanTask.cancel(true);
        }
        if (selfFencerSyncTask != null) {
            selfFencerSyncTask.cancel(true);
        }
        return true;
    }

    private static void initJoinPoints() {
        // Each entry lists the method's parameter types and names in declaration order and
        // describes that method to its aspect. A changed signature of a wrapped method needs its
        // entry here changed to match.
        Factory factory = new Factory("HaManagerImpl.java", HaManagerImpl.class);
        String cls = "org.fenlario.ha.HaManagerImpl";
        afterAcquireVirtualRouterJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "afterAcquireVirtualRouter", cls,
                "org.fenlario.network.service.virtualrouter.VirtualRouterVmInventory:org.fenlario.header.core.Completion", "vr:completion", "", "void"), 0);
        handleRemoveVmFencerRuleJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", cls,
                "org.fenlario.ha.RemoveVmFencerRuleFromHostMsg", "msg", "", "void"), 0);
        handleAddVmFencerRuleJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", cls,
                "org.fenlario.ha.AddVmFencerRuleToHostMsg", "msg", "", "void"), 0);
        handleCancelHeartbeatJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", cls,
                "org.fenlario.ha.CancelStorageHeartbeatFileAndGatewayPingOnHostMsg", "msg", "", "void"), 0);
        handleSetupHeartbeatJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", cls,
                "org.fenlario.ha.SetupStorageHeartbeatFileAndGatewayPingOnHostMsg", "msg", "", "void"), 0);
        handleUpdateStrategyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", cls,
                "org.fenlario.ha.APIUpdateHaStrategyConditionMsg", "msg", "", "void"), 0);
        updateStrategyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "updateHaStrategyCondition", cls,
                "java.lang.String:java.lang.String:org.fenlario.header.core.ReturnValueCompletion", "uuid:state:completion", "", "void"), 0);
        handleGetLevelJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", cls,
                "org.fenlario.ha.APIGetVmInstanceHaLevelMsg", "msg", "", "void"), 0);
        handleDeleteLevelJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", cls,
                "org.fenlario.ha.APIDeleteVmInstanceHaLevelMsg", "msg", "", "void"), 0);
        handleSetLevelJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", cls,
                "org.fenlario.ha.APISetVmInstanceHaLevelMsg", "msg", "", "void"), 0);
        getSupportedPrimaryStorageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getSelfFencerSupportedPrimaryStorage", cls,
                "org.fenlario.header.host.HostInventory", "host", "", "java.util.List"), 0);
        syncHaVmListJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "syncHaVmListOnHost", cls,
                "java.lang.String:java.util.List:org.fenlario.header.core.Completion", "hostUuid:vmUuids:completion", "", "void"), 0);
        access19JoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1008", "access$19", cls,
                cls + ":java.lang.String:java.lang.String:org.fenlario.header.core.ReturnValueCompletion", "manager:uuid:state:completion", "", "void"), 0);
        access21JoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1008", "access$21", cls,
                cls + ":java.lang.String:java.util.List:org.fenlario.header.core.Completion", "manager:hostUuid:vmUuids:completion", "", "void"), 0);
    }
}
