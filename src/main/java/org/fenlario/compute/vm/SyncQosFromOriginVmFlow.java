/*
 * Workflow step that copies QoS settings from the source VM onto every clone that was created
 * without error. run() reloads the source VM once. It then iterates over the successful clone
 * inventories and sends one CloneVmSyncQosMsg per clone through sendSyncQos, which runs under the
 * AsyncSafeAspect advice. Each reply goes to SyncQosReplyCallBack, which records failures on the
 * clone and finishes that clone's step. When all clones are done, SyncQosDoneCompletion calls
 * trigger.next(). The step extends NoRollbackFlow, so no undo exists for QoS already applied.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.CloneVmSyncQosMsg;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;

class SyncQosFromOriginVmFlow extends NoRollbackFlow {
    /**
     * Built from the clone message's VM uuid. For example, a uuid of abc gives
     * sync-qos-from-origin-vm-abc.
     */
    String __name__;

    private final MevocoVmInstanceBase$13 outer;
    private final VmInstanceVO vivo;
    private final CloneVmInstanceMsg msg;
    /**
     * Static join-point descriptor used by sendSyncQos to build each JoinPoint. It is set once by
     * ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Must run before any instance calls sendSyncQos, otherwise makeJP would receive an unset
        // static part.
        ajc$preClinit();
    }

    SyncQosFromOriginVmFlow(final MevocoVmInstanceBase$13 outer, final CloneVmInstanceMsg msg, final VmInstanceVO vivo) {
        this.outer = outer;
        this.msg = msg;
        this.vivo = vivo;
        __name__ = String.format("sync-qos-from-origin-vm-%s", msg.getVmInstanceUuid());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Reloads the stored VM so every clone is synced from its current database state. One
        // snapshot is shared across all clones in this run.
        VmInstanceInventory origin = VmInstanceInventory.valueOf(outer.this$0.dbf.reload(vivo));

        // Clones that already carry an error are excluded. all() processes every remaining
        // inventory, and the final completion fires once each one has called done().
        new While<>(outer.results.getInventoriesWithoutError()).all((inventory, completion) -> {
            sendSyncQos(origin, msg, inventory, completion);
        }).run(new SyncQosDoneCompletion(trigger, new AsyncBackup[0], trigger));
    }

    // runs sendSyncQos_aroundBody0 through the AsyncSafeAspect around advice
    private void sendSyncQos(VmInstanceInventory origin, CloneVmInstanceMsg msg, CloneVmInstanceInventory inventory, WhileCompletion completion) {
        // These four values form the join-point argument list. The closure array below also
        // carries the flow in slot 0 and the join point in slot 5.
        Object[] args = new Object[4];
        args[0] = origin;
        args[1] = msg;
        args[2] = inventory;
        args[3] = completion;
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, args);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] closureArgs = new Object[6];
        closureArgs[0] = this;
        closureArgs[1] = origin;
        closureArgs[2] = msg;
        closureArgs[3] = inventory;
        closureArgs[4] = completion;
        closureArgs[5] = point;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new SyncQosFromOriginVmFlow$AjcClosure1(closureArgs),
                point);
    }

    static final void sendSyncQos_aroundBody0(SyncQosFromOriginVmFlow flow, VmInstanceInventory origin, CloneVmInstanceMsg msg,
            CloneVmInstanceInventory inventory, WhileCompletion completion, JoinPoint point) {
        CloneVmSyncQosMsg cvmsg = new CloneVmSyncQosMsg();
        cvmsg.setSrcVm(origin);
        // The target is the clone's uuid, while the source is the full reloaded VM inventory.
        cvmsg.setDstVmUuid(inventory.getInventory().getUuid());
        cvmsg.setFull(msg.isFull());

        // Routes the message to the local vmInstance service before sending.
        flow.outer.this$0.bus.makeLocalServiceId(cvmsg, "vmInstance");
        // The same WhileCompletion is the callback's AsyncBackup and the completion it finishes,
        // so this clone's step ends when the reply arrives.
        flow.outer.this$0.bus.send(cvmsg, new SyncQosReplyCallBack(completion, new AsyncBackup[0], inventory, completion));
    }

    private static void ajc$preClinit() {
        // Builds the single static part that ajc$tjp_0 holds for sendSyncQos join points.
        Factory factory = new Factory("MevocoVmInstanceBase.java", SyncQosFromOriginVmFlow.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.compute.vm.MevocoVmInstanceBase$13$17",
                "org.fenlario.header.vm.VmInstanceInventory:org.fenlario.header.vm.CloneVmInstanceMsg:org.fenlario.header.vm.CloneVmInstanceInventory:org.fenlario.header.core.WhileCompletion",
                "arg0:arg1:inventory:completion", "", "void"), 1787);
    }
}
