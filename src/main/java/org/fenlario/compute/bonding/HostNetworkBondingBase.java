/*
 * Serves one bonding row. handleMessage separates API from local messages, and each handler either
 * queues work with chainSubmit or runs a flow chain. The API update is turned into a local
 * UpdateBondingMsg sent over the bus, and its reply becomes the API event. Attach, detach, local
 * update and internal deletion are submitted as tasks built with this base, while API deletion
 * runs a simple flow chain of cascade steps. Spring's configurable aspect injects the dependencies
 * by type before the constructor body runs.
 */
package org.fenlario.compute.bonding;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.bonding.APIAttachNicToBondingEvent;
import org.fenlario.header.bonding.APIAttachNicToBondingMsg;
import org.fenlario.header.bonding.APIDeleteBondingEvent;
import org.fenlario.header.bonding.APIDeleteBondingMsg;
import org.fenlario.header.bonding.APIDetachNicFromBondingEvent;
import org.fenlario.header.bonding.APIDetachNicFromBondingMsg;
import org.fenlario.header.bonding.APIUpdateBondingEvent;
import org.fenlario.header.bonding.APIUpdateBondingMsg;
import org.fenlario.header.bonding.BondingDeletionMsg;
import org.fenlario.header.bonding.BondingDeletionReply;
import org.fenlario.header.bonding.UpdateBondingMsg;
import org.fenlario.header.bonding.UpdateBondingReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.host.NetworkInterfaceType;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceInventory;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Base object of one host network bonding: its API and local messages run here, each change of
 * the bonding queued on the bonding's own sync signature. Attaching or detaching slaves is first
 * applied on the host by the bonding backend of the message's type, then recorded.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class HostNetworkBondingBase {
    protected static final CLogger logger = Utils.getLogger(HostNetworkBondingBase.class);

    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected ThreadFacade thdf;
    @Autowired
    protected CascadeFacade casf;
    @Autowired
    protected HostNetworkBondingManager bondMgr;

    /**
     * Row given at construction. The handlers that change the bonding reload it by uuid, while
     * getSelfInventory and deleteBonding use this copy as it is.
     */
    protected HostNetworkBondingVO self;
    /**
     * Derived from the bonding uuid; for example, uuid abc gives "host-network-bonding-abc".
     */
    protected String syncThreadName;

    /**
     * Static parts for the two methods that go through an aspect, the API update handler and
     * detachNicFromBonding; they are built once in the static block.
     */
    private static JoinPoint.StaticPart handleUpdateBondingPart;
    private static JoinPoint.StaticPart detachNicFromBondingPart;

    static {
        Factory factory = new Factory("HostNetworkBondingBase.java", HostNetworkBondingBase.class);
        handleUpdateBondingPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                "org.fenlario.compute.bonding.HostNetworkBondingBase", "org.fenlario.header.bonding.APIUpdateBondingMsg",
                "msg", "", "void"), 0);
        // The detach signature joins both parameter types and both names with colons, matching the
        // two arguments later passed to makeJP.
        detachNicFromBondingPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "detachNicFromBonding",
                "org.fenlario.compute.bonding.HostNetworkBondingBase",
                "org.fenlario.header.bonding.APIDetachNicFromBondingMsg:org.fenlario.header.core.Completion",
                "msg:completion", "", "void"), 0);
    }

    /**
     * The before advice of Spring's configurable aspect runs first, so bus, dbf and the other
     * autowired fields are set before self is assigned, as preConstruction = true requires.
     */
    public HostNetworkBondingBase(HostNetworkBondingVO self) {
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        this.self = self;
        this.syncThreadName = String.format("host-network-bonding-%s", self.getUuid());
    }

    protected HostNetworkBondingInventory getSelfInventory() {
        return HostNetworkBondingInventory.valueOf(self);
    }

    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APIUpdateBondingMsg) {
            handle((APIUpdateBondingMsg) msg);
        } else if (msg instanceof APIAttachNicToBondingMsg) {
            handle((APIAttachNicToBondingMsg) msg);
        } else if (msg instanceof APIDetachNicFromBondingMsg) {
            handle((APIDetachNicFromBondingMsg) msg);
        } else if (msg instanceof APIDeleteBondingMsg) {
            handle((APIDeleteBondingMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handleLocalMessage(Message msg) {
        if (msg instanceof UpdateBondingMsg) {
            handle((UpdateBondingMsg) msg);
        } else if (msg instanceof BondingDeletionMsg) {
            handle((BondingDeletionMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(APIUpdateBondingMsg msg) {
        // Runs the body under LogSafeAspect's around advice; the closure carries this, msg and
        // point.
        JoinPoint point = Factory.makeJP(handleUpdateBondingPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new HostNetworkBondingBase$AjcClosure1(new Object[]{this, msg, point}), point);
    }

    /**
     * The API update goes through the local update message, so that it is queued with the other
     * changes of the bonding.
     */
    static final void handle_aroundBody0(HostNetworkBondingBase base, APIUpdateBondingMsg msg, JoinPoint point) {
        UpdateBondingMsg umsg = new UpdateBondingMsg();
        umsg.setUuid(msg.getBondingUuid());
        umsg.setDescription(msg.getDescription());
        // Computes the target service id from SERVICE_ID and the bonding uuid.
        base.bus.makeTargetServiceIdByResourceUuid(umsg, HostNetworkBondingManager.SERVICE_ID, msg.getBondingUuid());
        // The reply is handled later by UpdateBondingCallBack; this method returns right after
        // sending.
        base.bus.send(umsg, new UpdateBondingCallBack(base, msg));
    }

    /**
     * Turns the local reply into the API event: the error on failure, otherwise the inventory from
     * UpdateBondingReply. The cast is reached only on success.
     */
    private static class UpdateBondingCallBack extends CloudBusCallBack {
        private final HostNetworkBondingBase base;
        private final APIUpdateBondingMsg msg;

        UpdateBondingCallBack(HostNetworkBondingBase base, APIUpdateBondingMsg msg) {
            super(msg);
            this.base = base;
            this.msg = msg;
        }

        @Override
        public void run(MessageReply reply) {
            APIUpdateBondingEvent evt = new APIUpdateBondingEvent(msg.getId());
            if (!reply.isSuccess()) {
                evt.setError(reply.getError());
            } else {
                evt.setInventory(((UpdateBondingReply) reply).getInventory());
            }
            base.bus.publish(evt);
        }
    }

    private void handle(UpdateBondingMsg msg) {
        // Queues the update; the task is given this base, the message and an empty
        // UpdateBondingReply to fill.
        thdf.chainSubmit(new HostNetworkBondingBase$13(this, msg, new AsyncBackup[0], msg, new UpdateBondingReply()));
    }

    /**
     * Only the description is kept by the records; the host is not involved.
     */
    void updateBonding(UpdateBondingMsg msg, Completion completion) {
        // Reads the row anew instead of using self, so the change applies to the stored state.
        HostNetworkBondingVO vo = dbf.findByUuid(msg.getBondingUuid(), HostNetworkBondingVO.class);
        // A null description leaves the row untouched, and success is still reported.
        if (msg.getDescription() != null) {
            vo.setDescription(msg.getDescription());
            dbf.update(vo);
        }
        completion.success();
    }

    private void handle(APIAttachNicToBondingMsg msg) {
        APIAttachNicToBondingEvent event = new APIAttachNicToBondingEvent(msg.getId());
        // The event is created before queuing so that the task's completion can fill it in and
        // publish it.
        thdf.chainSubmit(new AttachNicChainTask(this, msg, msg, event));
    }

    void attachNicToBonding(APIAttachNicToBondingMsg msg, Completion completion) {
        // The bonding row and the named slave interfaces are loaded before the flow starts; a
        // slave uuid with no row is simply absent from the list.
        HostNetworkBondingVO bondingVO = dbf.findByUuid(msg.getBondingUuid(), HostNetworkBondingVO.class);
        List<HostNetworkInterfaceInventory> slaves = HostNetworkInterfaceInventory.valueOf(
                Q.New(HostNetworkInterfaceVO.class).in(ResourceVO_.uuid, msg.getSlaveUuids()).list());
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("attach-nic-to-bonding-%s", msg.getBondingUuid()));
        // Only AttachNicFlow receives the completion, and no done or error handler is set on this
        // chain, so the outcome is reported through the completion.
        chain.then(new AttachNicFlow(this, completion, msg, HostNetworkBondingInventory.valueOf(bondingVO), slaves, bondingVO));
        chain.start();
    }

    /**
     * Records the slaves as attached: each named interface gets this bonding's uuid, the
     * bondingSlave type and an active flag of true, with one update per row. Uuids with no row are
     * skipped.
     */
    void attachSlavesToBonding(HostNetworkBondingVO bondingVO, Set<String> slaveUuids) {
        List<HostNetworkInterfaceVO> vos = Q.New(HostNetworkInterfaceVO.class).in(ResourceVO_.uuid, slaveUuids).list();
        for (HostNetworkInterfaceVO vo : vos) {
            vo.setBondingUuid(bondingVO.getUuid());
            vo.setInterfaceType(NetworkInterfaceType.bondingSlave.toString());
            vo.setSlaveActive(true);
            dbf.update(vo);
        }
    }

    private void handle(APIDetachNicFromBondingMsg msg) {
        APIDetachNicFromBondingEvent event = new APIDetachNicFromBondingEvent(msg.getId());
        // Queued like the attach; the event is created here and handed to the task together with
        // the message.
        thdf.chainSubmit(new HostNetworkBondingBase$5(this, msg, new AsyncBackup[0], msg, event));
    }

    /**
     * Static forwarder that lets other classes of this package reach the private
     * detachNicFromBonding.
     */
    static void access$4(HostNetworkBondingBase base, APIDetachNicFromBondingMsg msg, Completion completion) {
        base.detachNicFromBonding(msg, completion);
    }

    private void detachNicFromBonding(APIDetachNicFromBondingMsg msg, Completion completion) {
        JoinPoint point = Factory.makeJP(detachNicFromBondingPart, this, this, msg, completion);
        // Runs the detach body under AsyncSafeAspect's around advice, whereas the attach path
        // starts its chain directly.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new HostNetworkBondingBase$AjcClosure11(new Object[]{this, msg, completion, point}), point);
    }

    /**
     * Same shape as attachNicToBonding: reload the bonding, load the slaves, then run one flow in
     * a share chain that reports through the completion.
     */
    static final void detachNicFromBonding_aroundBody10(HostNetworkBondingBase base, APIDetachNicFromBondingMsg msg,
                                                        Completion completion, JoinPoint point) {
        HostNetworkBondingVO bondingVO = base.dbf.findByUuid(msg.getBondingUuid(), HostNetworkBondingVO.class);
        List<HostNetworkInterfaceInventory> slaves = HostNetworkInterfaceInventory.valueOf(
                Q.New(HostNetworkInterfaceVO.class).in(ResourceVO_.uuid, msg.getSlaveUuids()).list());
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("detach-nic-from-bonding-%s", msg.getBondingUuid()));
        chain.then(new HostNetworkBondingBase$6(base, completion, msg, HostNetworkBondingInventory.valueOf(bondingVO), slaves, bondingVO));
        chain.start();
    }

    /**
     * Reverses attachSlavesToBonding field by field: the bonding uuid is cleared, the type goes
     * back to noMaster and the slave flag becomes false.
     */
    void detachSlavesFromBonding(HostNetworkBondingVO bondingVO, Set<String> slaveUuids) {
        List<HostNetworkInterfaceVO> vos = Q.New(HostNetworkInterfaceVO.class).in(ResourceVO_.uuid, slaveUuids).list();
        for (HostNetworkInterfaceVO vo : vos) {
            vo.setBondingUuid(null);
            vo.setInterfaceType(NetworkInterfaceType.noMaster.toString());
            vo.setSlaveActive(false);
            dbf.update(vo);
        }
    }

    /**
     * Deletion runs as a cascade from the bonding: check then delete, or a force delete, then the
     * clean-up.
     */
    private void handle(APIDeleteBondingMsg msg) {
        APIDeleteBondingEvent event = new APIDeleteBondingEvent(msg.getId());
        // The issuer names the bonding type for the cascade steps, and ctx holds only this
        // bonding's inventory, built from self.
        String issuer = HostNetworkBondingVO.class.getSimpleName();
        List<HostNetworkBondingInventory> ctx = Arrays.asList(getSelfInventory());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-bonding-%s", msg.getBondingUuid()));
        // Permissive mode adds two flows, $7 then $8, in that order; every other mode adds only
        // $9.
        if (msg.getDeletionMode() == APIDeleteMessage.DeletionMode.Permissive) {
            chain.then(new HostNetworkBondingBase$7(this, issuer, ctx));
            chain.then(new HostNetworkBondingBase$8(this, issuer, ctx));
        } else {
            chain.then(new HostNetworkBondingBase$9(this, issuer, ctx));
        }
        // The event object goes to both the done and the error handler, since only they set and
        // publish the API result.
        chain.done(new HostNetworkBondingBase$10(this, msg, new AsyncBackup[0], issuer, ctx, event));
        chain.error(new HostNetworkBondingBase$11(this, msg, new AsyncBackup[0], event));
        chain.start();
    }

    private void handle(BondingDeletionMsg msg) {
        // Internal deletion is queued like the other changes, with an empty BondingDeletionReply
        // to fill.
        thdf.chainSubmit(new HostNetworkBondingBase$14(this, msg, new AsyncBackup[0], msg, new BondingDeletionReply()));
    }

    /**
     * Passes self, not a reloaded row, to the single deletion flow; the outcome is reported
     * through the completion.
     */
    void deleteBonding(BondingDeletionMsg msg, Completion completion) {
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("delete-bonding-%s", msg.getBondingUuid()));
        chain.then(new HostNetworkBondingBase$12(this, completion, msg, self));
        chain.start();
    }
}
