/*
 * Handles the messages sent to one VM scheduling rule group, kept as self. Its bus, database,
 * thread and affinity-group services come from the component loader. handleMessage routes API
 * messages by type and handles the rollback message itself; anything else goes to the bus as
 * unknown. Delete and detach are queued as chain tasks right away. Add and update instead hand
 * LogSafeAspect a closure, and their handle_aroundBody methods do the queueing. Rollback runs
 * inline under LogSafeAspect, and attach checks and writes the ref row under AsyncSafeAspect.
 */
package org.fenlario.compute.vmscheduling;

import java.sql.Timestamp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.compute.affinityGroup.AffinityGroupManager;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.UpdateQuery;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vmscheduling.APIAddVmToVmSchedulingRuleGroupEvent;
import org.fenlario.header.vmscheduling.APIAddVmToVmSchedulingRuleGroupMsg;
import org.fenlario.header.vmscheduling.APIDeleteVmSchedulingRuleGroupMsg;
import org.fenlario.header.vmscheduling.APIDetachVmFromVmSchedulingRuleGroupMsg;
import org.fenlario.header.vmscheduling.APIUpdateVmSchedulingRuleGroupMsg;
import org.fenlario.header.vmscheduling.VmSchedulingRuleGroupRefVO;
import org.fenlario.header.vmscheduling.VmSchedulingRuleGroupRefVO_;
import org.fenlario.header.vmscheduling.VmSchedulingRuleGroupVO;
import org.fenlario.header.vmscheduling.VmSchedulingRuleRollbackMsg;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import java.util.Map;

/**
 * One VM scheduling rule group: handles the messages that name it. Changes to one group queue
 * on getSyncId() as chain tasks ($2 delete, $5 detach, $6 add, $7 update).
 */
public class VmSchedulingRuleGroupBase {
    static final CLogger logger = Utils.getLogger(VmSchedulingRuleGroupBase.class);

    /**
     * The group row this object was built with; its uuid feeds the sync id, the ref queries and
     * the error texts.
     */
    protected VmSchedulingRuleGroupVO self;
    /**
     * Each service is looked up once per instance, in the constructor.
     */
    protected CloudBus bus;
    protected DatabaseFacade dbf;
    protected ThreadFacade thdf;
    protected AffinityGroupManager agMgr;

    /**
     * Built once in the static block by initJoinPoints and reused on every call; each
     * aspect-wrapped handler pairs one of them with its own arguments.
     */
    private static JoinPoint.StaticPart handleRollbackJoinPoint;
    private static JoinPoint.StaticPart handleAddVmJoinPoint;
    private static JoinPoint.StaticPart attachVmJoinPoint;
    private static JoinPoint.StaticPart handleUpdateJoinPoint;

    static {
        initJoinPoints();
    }

    public VmSchedulingRuleGroupBase(VmSchedulingRuleGroupVO self) {
        this.self = self;
        this.bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        this.dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
        this.thdf = Platform.getComponentLoader().getComponent(ThreadFacade.class);
        this.agMgr = Platform.getComponentLoader().getComponent(AffinityGroupManager.class);
    }

    /**
     * Example: a group with uuid abc gives vm-scheduling-rule-group-abc, which $2 returns as its
     * sync signature.
     */
    String getSyncId() {
        return String.format("vm-scheduling-rule-group-%s", self.getUuid());
    }

    /**
     * API messages are checked first. A message that matches neither branch is passed to
     * bus.dealWithUnknownMessage.
     */
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else if (msg instanceof VmSchedulingRuleRollbackMsg) {
            handle((VmSchedulingRuleRollbackMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Picks the handler by the message's instanceof type, and any API message not listed here goes
     * to the bus as unknown.
     */
    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APIDeleteVmSchedulingRuleGroupMsg) {
            handle((APIDeleteVmSchedulingRuleGroupMsg) msg);
        } else if (msg instanceof APIAddVmToVmSchedulingRuleGroupMsg) {
            handle((APIAddVmToVmSchedulingRuleGroupMsg) msg);
        } else if (msg instanceof APIDetachVmFromVmSchedulingRuleGroupMsg) {
            handle((APIDetachVmFromVmSchedulingRuleGroupMsg) msg);
        } else if (msg instanceof APIUpdateVmSchedulingRuleGroupMsg) {
            handle((APIUpdateVmSchedulingRuleGroupMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Builds a join point that names this object as both this and target, with msg as the
     * argument. It then gives LogSafeAspect a closure holding this, msg and the point.
     */
    private void handle(VmSchedulingRuleRollbackMsg msg) {
        JoinPoint point = Factory.makeJP(handleRollbackJoinPoint, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new VmSchedulingRuleGroupBase$AjcClosure1(new Object[]{this, msg, point}), point);
    }

    /**
     * Drops the VM's ref to this group, and the affinity usage kept for it, as the detach does.
     */
    static final void handle_aroundBody0(VmSchedulingRuleGroupBase base, VmSchedulingRuleRollbackMsg msg, JoinPoint point) {
        // Affinity usage is removed by VM uuid alone, before the ref row. The ref delete matches
        // both the VM uuid and the group uuid, so the VM's refs to other groups stay. The empty
        // reply goes out after both steps with no error set, even when no row matched.
        base.agMgr.deleteAffinityGroupUsage(msg.getVmUuid());
        UpdateQuery.New(VmSchedulingRuleGroupRefVO.class).eq(VmSchedulingRuleGroupRefVO_.vmUuid, msg.getVmUuid())
                .eq(VmSchedulingRuleGroupRefVO_.vmGroupUuid, base.self.getUuid()).hardDelete();
        base.bus.reply(msg, new MessageReply());
    }

    /**
     * Unlike add and update, no join point is built here. The message goes into the task twice,
     * once as its async backup.
     */
    private void handle(APIDeleteVmSchedulingRuleGroupMsg msg) {
        thdf.chainSubmit(new VmSchedulingRuleGroupBase$2(this, msg, new AsyncBackup[0], msg));
    }

    /**
     * Runs the $1 flow: the rules naming this group go first, then the group row.
     */
    void deleteVmSchedulingRuleGroup(APIDeleteVmSchedulingRuleGroupMsg msg, Completion completion) {
        // The chain here has a single step. Its error handler passes the flow's error code to
        // completion.fail, and the same completion is also handed to the step.
        FlowChainBuilder.newShareFlowChain()
                .setName(String.format("delete-vm-scheduling-rule-group-%s", self.getUuid()))
                .then(new VmSchedulingRuleGroupBase$1(this, completion, msg))
                .error(new FlowErrorHandler(completion) {
                    @Override
                    public void handle(ErrorCode errCode, Map data) {
                        completion.fail(errCode);
                    }
                }).start();
    }

    private void handle(APIAddVmToVmSchedulingRuleGroupMsg msg) {
        JoinPoint point = Factory.makeJP(handleAddVmJoinPoint, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new VmSchedulingRuleGroupBase$AjcClosure11(new Object[]{this, msg, point}), point);
    }

    /**
     * The event is created before queueing, keyed by the message id, and handed to the task along
     * with the message.
     */
    static final void handle_aroundBody10(VmSchedulingRuleGroupBase base, APIAddVmToVmSchedulingRuleGroupMsg msg, JoinPoint point) {
        APIAddVmToVmSchedulingRuleGroupEvent evt = new APIAddVmToVmSchedulingRuleGroupEvent(msg.getId());
        base.thdf.chainSubmit(new VmSchedulingRuleGroupBase$6(base, msg, new AsyncBackup[0], msg, evt));
    }

    /**
     * The join point records both msg and completion, and the body runs through AsyncSafeAspect
     * rather than LogSafeAspect.
     */
    void attachVmToVmSchedulingRuleGroup(APIAddVmToVmSchedulingRuleGroupMsg msg, Completion completion) {
        JoinPoint point = Factory.makeJP(attachVmJoinPoint, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmSchedulingRuleGroupBase$AjcClosure13(new Object[]{this, msg, completion, point}), point);
    }

    /**
     * A VM is in a group once: a second attach of the same VM fails.
     */
    static final void attachVmToVmSchedulingRuleGroup_aroundBody12(VmSchedulingRuleGroupBase base, APIAddVmToVmSchedulingRuleGroupMsg msg,
                                                                  Completion completion, JoinPoint point) {
        // The duplicate check runs before the VM lookup. So a leftover ref for a VM that no longer
        // exists still fails as already in the group. Each failure returns before any write.
        if (Q.New(VmSchedulingRuleGroupRefVO.class).eq(VmSchedulingRuleGroupRefVO_.vmUuid, msg.getVmUuid())
                .eq(VmSchedulingRuleGroupRefVO_.vmGroupUuid, base.self.getUuid()).isExists()) {
            completion.fail(Platform.operr("vm[uuid:%s] is already in vm scheduling rule group[uuid:%s]",
                    msg.getVmUuid(), base.self.getUuid()));
            return;
        }
        if (!Q.New(VmInstanceVO.class).eq(org.fenlario.header.vm.VmInstanceVO_.uuid, msg.getVmUuid()).isExists()) {
            completion.fail(Platform.operr("unable to find vm[uuid:%s]", msg.getVmUuid()));
            return;
        }

        VmSchedulingRuleGroupRefVO ref = new VmSchedulingRuleGroupRefVO();
        ref.setVmUuid(msg.getVmUuid());
        ref.setVmGroupUuid(base.self.getUuid());
        // One timestamp serves as both the create date and the last-op date, so a new ref has the
        // two equal.
        Timestamp now = new Timestamp(System.currentTimeMillis());
        ref.setCreateDate(now);
        ref.setLastOpDate(now);
        // success is reached only after persist returns.
        base.dbf.persist(ref);
        completion.success();
    }

    /**
     * Detach is queued with no join point, passing the message as the backup, as delete does.
     */
    private void handle(APIDetachVmFromVmSchedulingRuleGroupMsg msg) {
        thdf.chainSubmit(new VmSchedulingRuleGroupBase$5(this, msg, new AsyncBackup[0], msg));
    }

    private void handle(APIUpdateVmSchedulingRuleGroupMsg msg) {
        JoinPoint point = Factory.makeJP(handleUpdateJoinPoint, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new VmSchedulingRuleGroupBase$AjcClosure15(new Object[]{this, msg, point}), point);
    }

    /**
     * Update is queued from inside the LogSafeAspect closure body, again with the message as the
     * backup and an empty backups array.
     */
    static final void handle_aroundBody14(VmSchedulingRuleGroupBase base, APIUpdateVmSchedulingRuleGroupMsg msg, JoinPoint point) {
        base.thdf.chainSubmit(new VmSchedulingRuleGroupBase$7(base, msg, new AsyncBackup[0], msg));
    }

    /**
     * Each static part describes a method-execution join point. Parameter types and names are
     * colon-separated in matching order, as in the attach signature with msg:completion.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("VmSchedulingRuleGroupBase.java", VmSchedulingRuleGroupBase.class);
        String cls = "org.fenlario.compute.vmscheduling.VmSchedulingRuleGroupBase";
        handleRollbackJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", cls,
                "org.fenlario.header.vmscheduling.VmSchedulingRuleRollbackMsg", "msg", "", "void"), 0);
        handleAddVmJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", cls,
                "org.fenlario.header.vmscheduling.APIAddVmToVmSchedulingRuleGroupMsg", "msg", "", "void"), 0);
        attachVmJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "attachVmToVmSchedulingRuleGroup", cls,
                "org.fenlario.header.vmscheduling.APIAddVmToVmSchedulingRuleGroupMsg:org.fenlario.header.core.Completion", "msg:completion", "", "void"), 0);
        handleUpdateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", cls,
                "org.fenlario.header.vmscheduling.APIUpdateVmSchedulingRuleGroupMsg", "msg", "", "void"), 0);
    }
}
