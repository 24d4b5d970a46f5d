/*
 * A no-rollback workflow step that starts every clone recorded without error in the parent's
 * results, unless the clone strategy is JustCreate. run loops over those inventories with
 * While.all. Each iteration goes through startVm, which hands startVmBody to the AsyncSafeAspect
 * around advice. The body sends a StartVmInstanceMsg on the bus, and a bus callback receives the
 * reply. When all iterations finish, the loop's done callback, built in run with the trigger,
 * takes over.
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
import org.fenlario.header.vm.StartVmInstanceMsg;
import org.fenlario.header.vm.VmCreationStrategy;

class MevocoVmInstanceBase$13$13 extends NoRollbackFlow {
    /**
     * Fixed step name, unlike the stop step, which builds its name from the message in its
     * constructor.
     */
    String __name__ = "start-vm";
    /**
     * Enclosing object whose results supply the clones to start and whose vmBase.bus carries the
     * start messages.
     */
    final MevocoVmInstanceBase$13 parent;
    private final CloneVmInstanceMsg msg;
    /**
     * Built once by the static initializer, before any instance exists, so startVm always has a
     * static part to pass to Factory.makeJP.
     */
    private static JoinPoint.StaticPart startVmStaticPart;

    static {
        initJoinPoints();
    }

    MevocoVmInstanceBase$13$13(MevocoVmInstanceBase$13 parent, CloneVmInstanceMsg msg) {
        super();
        this.parent = parent;
        this.msg = msg;
    }

    /**
     * The whole step is skipped only when the message strategy equals the JustCreate name. A null
     * strategy does not match, so the step runs.
     */
    @Override
    public boolean skip(Map data) {
        return VmCreationStrategy.JustCreate.name().equals(msg.getStrategy());
    }

    /**
     * The completion passed to run is the loop's final callback and holds the trigger, so the flow
     * continues only after the last start reply has ended its iteration.
     */
    @Override
    public void run(FlowTrigger trigger, Map data) {
        new While<>(parent.results.getInventoriesWithoutError())
                .all((inv, completion) -> startVm(msg, inv, completion))
                .run(new MevocoVmInstanceBase$13$13$2(this, trigger, new AsyncBackup[0], trigger));
    }

    /**
     * msg, inv and completion become the join point arguments, and the same values sit in the
     * closure state, so the advice runs startVmBody with exactly what the loop passed.
     */
    private void startVm(CloneVmInstanceMsg msg, CloneVmInstanceInventory inv, WhileCompletion completion) {
        // runs the body through the AsyncSafeAspect around advice
        JoinPoint point = Factory.makeJP(startVmStaticPart, this, this, new Object[]{msg, inv, completion});
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new MevocoVmInstanceBase$13$13$AjcClosure1(new Object[]{this, msg, inv, completion, point}), point);
    }

    /**
     * Static body run through the closure. Because the method is static, flow supplies the
     * instance state.
     */
    static final void startVmBody(MevocoVmInstanceBase$13$13 flow, CloneVmInstanceMsg msg,
            CloneVmInstanceInventory inv, WhileCompletion completion, JoinPoint point) {
        StartVmInstanceMsg smsg = new StartVmInstanceMsg();
        // The start runs under the account of the session that sent the clone request.
        smsg.setAccountUuid(msg.getSession().getAccountUuid());
        smsg.setVmInstanceUuid(inv.getInventory().getUuid());
        // True for CreateStopped or CreatedPaused. Any other strategy, including a value outside
        // those names, gives false.
        smsg.setStartPaused(VmCreationStrategy.CreateStopped.name().equals(msg.getStrategy()) ||
                VmCreationStrategy.CreatedPaused.name().equals(msg.getStrategy()));
        // Sets the message's destination from the VM uuid before send, so the message goes to the
        // service for that instance.
        flow.parent.vmBase.bus.makeTargetServiceIdByResourceUuid(smsg, "vmInstance", inv.getInventory().getUuid());

        // startVmBody never calls completion.done itself, so each iteration ends only through the
        // reply callback.
        flow.parent.vmBase.bus.send(smsg,
                new MevocoVmInstanceBase$13$13$1(flow, completion, new AsyncBackup[0], smsg, inv, completion));
    }

    /**
     * Creates the Factory and the method-execution static part that startVm uses for every join
     * point.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MevocoVmInstanceBase.java", MevocoVmInstanceBase$13$13.class);
        startVmStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.compute.vm.MevocoVmInstanceBase$13$13",
                "org.fenlario.header.vm.CloneVmInstanceMsg:org.fenlario.header.vm.CloneVmInstanceInventory:org.fenlario.header.core.WhileCompletion",
                "arg0:inv:completion", "", "void"), 1517);
    }
}
