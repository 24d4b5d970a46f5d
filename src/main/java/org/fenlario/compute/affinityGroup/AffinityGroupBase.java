/*
 * Handles the messages for one affinity group, held as the AffinityGroupVO row passed in.
 * handleMessage separates API messages from local ones, and each private handle method hands its
 * work to LogSafeAspect's around advice; the actual work sits in the static handle_aroundBodyN
 * methods, which take the instance as an argument. Adding a VM is idempotent and, under hard
 * policies, is checked against the hosts of the VMs already in the group. Removal and deletion
 * hard-delete AffinityGroupUsageVO rows. The bus and database facade come from the platform
 * component loader, and the four static join-point parts are built once when the class loads.
 */
package org.fenlario.compute.affinityGroup;

import java.sql.Timestamp;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.UpdateQuery;
import org.fenlario.header.affinitygroup.APIAddVmToAffinityGroupEvent;
import org.fenlario.header.affinitygroup.APIAddVmToAffinityGroupMsg;
import org.fenlario.header.affinitygroup.APIDeleteAffinityGroupEvent;
import org.fenlario.header.affinitygroup.APIDeleteAffinityGroupMsg;
import org.fenlario.header.affinitygroup.APIRemoveVmFromAffinityGroupEvent;
import org.fenlario.header.affinitygroup.APIRemoveVmFromAffinityGroupMsg;
import org.fenlario.header.affinitygroup.AffinityGroupDeletionMsg;
import org.fenlario.header.affinitygroup.AffinityGroupDeletionReply;
import org.fenlario.header.affinitygroup.AffinityGroupInventory;
import org.fenlario.header.affinitygroup.AffinityGroupPolicy;
import org.fenlario.header.affinitygroup.AffinityGroupUsageVO;
import org.fenlario.header.affinitygroup.AffinityGroupUsageVO_;
import org.fenlario.header.affinitygroup.AffinityGroupVO;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmInstanceVO_;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * One affinity group: handles the messages that name it (AffinityGroupMessage). Each handler runs
 * its body through the log-safe aspect, as the closures AjcClosure3..9 show.
 */
public class AffinityGroupBase {
    private static final CLogger logger = Utils.getLogger(AffinityGroupBase.class);

    /**
     * Snapshot of the group row given by the caller and never reloaded here, so the inventories
     * published after an add or remove are built from the row as it was at construction.
     */
    protected AffinityGroupVO self;
    protected CloudBus bus;
    protected DatabaseFacade dbf;

    /**
     * Static descriptions of the four handle methods, one per message type, filled by
     * initJoinPoints. Each call pairs one of them with this instance and the message to form the
     * join point handed to the aspect.
     */
    private static JoinPoint.StaticPart handleDeletionJoinPoint;
    private static JoinPoint.StaticPart handleAddVmJoinPoint;
    private static JoinPoint.StaticPart handleRemoveVmJoinPoint;
    private static JoinPoint.StaticPart handleApiDeleteJoinPoint;

    static {
        // Must run before any handler, because makeJP reads these parts; the static initializer
        // guarantees that order.
        initJoinPoints();
    }

    /**
     * Looks up only the two components. The caller must pass a row that exists, which
     * AffinityGroupManagerImpl.passThrough checks before building a base.
     */
    public AffinityGroupBase(AffinityGroupVO self) {
        this.self = self;
        this.bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        this.dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
    }

    /**
     * Sole entry point. API messages and internal ones go to separate dispatchers, and a type
     * neither of them knows goes to the bus as unknown.
     */
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    private void handleLocalMessage(Message msg) {
        if (msg instanceof AffinityGroupDeletionMsg) {
            handle((AffinityGroupDeletionMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APIAddVmToAffinityGroupMsg) {
            handle((APIAddVmToAffinityGroupMsg) msg);
        } else if (msg instanceof APIRemoveVmFromAffinityGroupMsg) {
            handle((APIRemoveVmFromAffinityGroupMsg) msg);
        } else if (msg instanceof APIDeleteAffinityGroupMsg) {
            handle((APIDeleteAffinityGroupMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Removes the group row and the rows of the VMs in it.
     */
    protected void deleteSelf() {
        // Usage rows are removed before the group row, so when both steps complete, no usage row
        // outlives its group.
        UpdateQuery.New(AffinityGroupUsageVO.class).eq(AffinityGroupUsageVO_.affinityGroupUuid, self.getUuid()).hardDelete();
        dbf.removeByPrimaryKey(self.getUuid(), AffinityGroupVO.class);
    }

    private void handle(AffinityGroupDeletionMsg msg) {
        // The join point uses this as both the this and the target object, with msg as the only
        // argument; the closure carries the same three values so the advice can run the body.
        JoinPoint point = Factory.makeJP(handleDeletionJoinPoint, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new AffinityGroupBase$AjcClosure3(new Object[]{this, msg, point}), point);
    }

    /**
     * Body of the internal deletion. It replies with an empty AffinityGroupDeletionReply only
     * after both deletes; an exception from either delete leaves the method before the reply is
     * sent.
     */
    static final void handle_aroundBody2(AffinityGroupBase base, AffinityGroupDeletionMsg msg, JoinPoint point) {
        base.deleteSelf();
        base.bus.reply(msg, new AffinityGroupDeletionReply());
    }

    private void handle(APIAddVmToAffinityGroupMsg msg) {
        JoinPoint point = Factory.makeJP(handleAddVmJoinPoint, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new AffinityGroupBase$AjcClosure5(new Object[]{this, msg, point}), point);
    }

    /**
     * A hard policy refuses a VM whose host breaks it: AFFINITYHARD wants every running VM of the
     * group on one host, ANTIHARD each on a host of its own. Soft policies only guide placement.
     */
    private ErrorCode checkHardPolicy(String vmUuid) {
        // Enum valueOf throws IllegalArgumentException if the stored policy string is not the name
        // of an AffinityGroupPolicy constant.
        AffinityGroupPolicy policy = AffinityGroupPolicy.valueOf(self.getPolicy());
        if (policy != AffinityGroupPolicy.AFFINITYHARD && policy != AffinityGroupPolicy.ANTIHARD) {
            return null;
        }
        String hostUuid = Q.New(VmInstanceVO.class).select(VmInstanceVO_.hostUuid).eq(VmInstanceVO_.uuid, vmUuid).findValue();
        // A VM with no recorded host is admitted without any host check.
        if (hostUuid == null) {
            return null;
        }
        List<String> vmUuids = Q.New(AffinityGroupUsageVO.class).select(AffinityGroupUsageVO_.resourceUuid)
                .eq(AffinityGroupUsageVO_.affinityGroupUuid, self.getUuid()).listValues();
        // The first member of a group has nothing to conflict with.
        if (vmUuids.isEmpty()) {
            return null;
        }
        // Members without a host are filtered out. Duplicates are kept, so two members on one host
        // list that host twice.
        List<String> hostUuids = Q.New(VmInstanceVO.class).select(VmInstanceVO_.hostUuid)
                .in(VmInstanceVO_.uuid, vmUuids).notNull(VmInstanceVO_.hostUuid).listValues();
        // Example: members on hosts [h1, h1] and a new VM on h2 fail AFFINITYHARD because h1
        // differs from h2; the same VM on h1 passes.
        if (policy == AffinityGroupPolicy.AFFINITYHARD && hostUuids.stream().anyMatch(h -> !h.equals(hostUuid))) {
            return Platform.operr("vm[uuid:%s] runs on host[uuid:%s], but the vms of affinity group[uuid:%s, policy:%s] run on host%s",
                    vmUuid, hostUuid, self.getUuid(), self.getPolicy(), hostUuids);
        }
        // Example: members on [h1, h2] and a new VM on h2 fail ANTIHARD; the same VM on h3 passes.
        if (policy == AffinityGroupPolicy.ANTIHARD && hostUuids.contains(hostUuid)) {
            return Platform.operr("vm[uuid:%s] runs on host[uuid:%s], where another vm of affinity group[uuid:%s, policy:%s] runs",
                    vmUuid, hostUuid, self.getUuid(), self.getPolicy());
        }
        return null;
    }

    /**
     * The membership check comes before the policy check, so re-adding a VM already in the group
     * succeeds even if the hosts now break a hard policy.
     */
    static final void handle_aroundBody4(AffinityGroupBase base, APIAddVmToAffinityGroupMsg msg, JoinPoint point) {
        APIAddVmToAffinityGroupEvent evt = new APIAddVmToAffinityGroupEvent(msg.getId());
        // On a duplicate add, the event is published with the group's inventory and no new row is
        // written, which makes the add idempotent.
        if (Q.New(AffinityGroupUsageVO.class).eq(AffinityGroupUsageVO_.affinityGroupUuid, base.self.getUuid())
                .eq(AffinityGroupUsageVO_.resourceUuid, msg.getUuid()).isExists()) {
            evt.setInventory(AffinityGroupInventory.valueOf(base.self));
            base.bus.publish(evt);
            return;
        }

        // msg.getUuid() is the VM's uuid here, the same value stored below as resourceUuid.
        ErrorCode err = base.checkHardPolicy(msg.getUuid());
        if (err != null) {
            evt.setError(err);
            base.bus.publish(evt);
            return;
        }

        // The new usage row gets its own uuid, and resourceType records the simple class name of
        // the VM entity.
        AffinityGroupUsageVO usage = new AffinityGroupUsageVO();
        usage.setUuid(Platform.getUuid());
        usage.setAffinityGroupUuid(base.self.getUuid());
        usage.setResourceUuid(msg.getUuid());
        usage.setResourceType(VmInstanceVO.class.getSimpleName());
        // Both dates take one instant, so a fresh row has equal create and last-op times.
        Timestamp now = new Timestamp(System.currentTimeMillis());
        usage.setCreateDate(now);
        usage.setLastOpDate(now);
        base.dbf.persist(usage);
        logger.debug(String.format("added vm[uuid:%s] to affinity group[uuid:%s]", msg.getUuid(), base.self.getUuid()));

        evt.setInventory(AffinityGroupInventory.valueOf(base.self));
        base.bus.publish(evt);
    }

    private void handle(APIRemoveVmFromAffinityGroupMsg msg) {
        JoinPoint point = Factory.makeJP(handleRemoveVmJoinPoint, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new AffinityGroupBase$AjcClosure7(new Object[]{this, msg, point}), point);
    }

    /**
     * Removing a VM that is not in the group deletes nothing and still publishes a success event
     * with the group's inventory.
     */
    static final void handle_aroundBody6(AffinityGroupBase base, APIRemoveVmFromAffinityGroupMsg msg, JoinPoint point) {
        APIRemoveVmFromAffinityGroupEvent evt = new APIRemoveVmFromAffinityGroupEvent(msg.getId());
        UpdateQuery.New(AffinityGroupUsageVO.class).eq(AffinityGroupUsageVO_.affinityGroupUuid, base.self.getUuid())
                .eq(AffinityGroupUsageVO_.resourceUuid, msg.getUuid()).hardDelete();
        evt.setInventory(AffinityGroupInventory.valueOf(base.self));
        base.bus.publish(evt);
    }

    private void handle(APIDeleteAffinityGroupMsg msg) {
        JoinPoint point = Factory.makeJP(handleApiDeleteJoinPoint, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new AffinityGroupBase$AjcClosure9(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody8(AffinityGroupBase base, APIDeleteAffinityGroupMsg msg, JoinPoint point) {
        // Removes the same rows as the internal deletion, but the result goes out as a published
        // API event instead of a reply.
        base.deleteSelf();
        base.bus.publish(new APIDeleteAffinityGroupEvent(msg.getId()));
    }

    /**
     * Builds one method-execution static part for each private handle method. The signature
     * strings give the modifier ("2" is the private bit of java.lang.reflect.Modifier), the name,
     * the declaring type, the parameter type and name, the exceptions and the return type.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("AffinityGroupBase.java", AffinityGroupBase.class);
        handleDeletionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                "org.fenlario.compute.affinityGroup.AffinityGroupBase", "org.fenlario.header.affinitygroup.AffinityGroupDeletionMsg", "msg", "", "void"), 0);
        handleAddVmJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                "org.fenlario.compute.affinityGroup.AffinityGroupBase", "org.fenlario.header.affinitygroup.APIAddVmToAffinityGroupMsg", "msg", "", "void"), 0);
        handleRemoveVmJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                "org.fenlario.compute.affinityGroup.AffinityGroupBase", "org.fenlario.header.affinitygroup.APIRemoveVmFromAffinityGroupMsg", "msg", "", "void"), 0);
        handleApiDeleteJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                "org.fenlario.compute.affinityGroup.AffinityGroupBase", "org.fenlario.header.affinitygroup.APIDeleteAffinityGroupMsg", "msg", "", "void"), 0);
    }
}
