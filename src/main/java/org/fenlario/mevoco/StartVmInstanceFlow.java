/*
 * Starts each cloned VM that came out of a templated-VM creation without error, as a workflow step
 * that is skipped unless the request asked for the instant-start strategy. run walks chunk.results
 * in a While loop and sends each inventory through startVmInstance, which hands
 * startVmInstanceBody to the AsyncSafe around advice via StartVmInstanceFlowClosure. The body
 * sends one StartVmInstanceMsg per VM on the bus and signals that item's WhileCompletion from the
 * reply. Once every item has signalled, StartVmInstanceWhileDone moves the flow trigger on. The
 * join-point static part is built once, in the static initializer, and shared by all instances.
 */
package org.fenlario.mevoco;

import java.util.Map;
import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.APICreateVmInstanceFromTemplatedVmInstanceMsg;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.StartVmInstanceMsg;
import org.fenlario.header.vm.VmCreationStrategy;

class StartVmInstanceFlow extends NoRollbackFlow {
    String __name__ = "start-vm";

    final MevocoManagerImpl mevocoManager;
    private final APICreateVmInstanceFromTemplatedVmInstanceMsg msg;
    private final MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk;
    /**
     * Describes startVmInstance for the join points built in startVmInstance; the static block
     * sets it at class initialization, before any instance can call it.
     */
    private static JoinPoint.StaticPart startVmInstanceStaticPart;

    static {
        initStaticParts();
    }

    StartVmInstanceFlow(MevocoManagerImpl mevocoManager,
                        APICreateVmInstanceFromTemplatedVmInstanceMsg msg,
                        MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk) {
        this.mevocoManager = mevocoManager;
        this.msg = msg;
        this.chunk = chunk;
    }

    @Override
    public boolean skip(Map data) {
        // Returns true, so the step is skipped, whenever the strategy differs from InstantStart's
        // string form; a null strategy also skips, because Objects.equals treats null as unequal
        // to a non-null string.
        return !Objects.equals(msg.getStrategy(), VmCreationStrategy.InstantStart.toString());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // all() starts one send per error-free inventory, and the done callback fires only after
        // every item has called done; the trigger is passed both as the callback's backup and as
        // the trigger it advances.
        new While<>(chunk.results.getInventoriesWithoutError()).all((inv, whileCompletion) -> {
            startVmInstance(msg, inv, whileCompletion);
        }).run(new StartVmInstanceWhileDone(this, trigger, new AsyncBackup[0], trigger));
    }

    // runs startVmInstanceBody inside the AsyncSafe advice
    private void startVmInstance(APICreateVmInstanceFromTemplatedVmInstanceMsg msg, CloneVmInstanceInventory inv, WhileCompletion compl) {
        JoinPoint point = Factory.makeJP(startVmInstanceStaticPart, this, this, new Object[]{msg, inv, compl});
        // StartVmInstanceFlowClosure reads this array by position (flow, msg, inv, compl, point at
        // 0 to 4), so the order must not change.
        Object[] state = new Object[]{this, msg, inv, compl, point};
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new StartVmInstanceFlowClosure(state), point);
    }

    static final void startVmInstanceBody(StartVmInstanceFlow self, APICreateVmInstanceFromTemplatedVmInstanceMsg msg,
                                          CloneVmInstanceInventory inv, WhileCompletion compl, JoinPoint point) {
        StartVmInstanceMsg smsg = new StartVmInstanceMsg();
        smsg.setVmInstanceUuid(inv.getInventory().getUuid());
        // Every VM in the batch is started on the one host taken from the request.
        smsg.setHostUuid(msg.getHostUuid());
        // Sets the message's target service from the VM uuid; send relies on it, so this must come
        // first.
        self.mevocoManager.bus.makeTargetServiceIdByResourceUuid(smsg, "vmInstance", inv.getInventory().getUuid());
        self.mevocoManager.bus.send(smsg, new CloudBusCallBack(compl) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    MevocoManagerImpl.logger.debug(String.format("successfully started vm[%s]", inv.getInventory().getUuid()));
                    compl.done();
                } else {
                    // A failed start records its error and calls done, so the other starts are
                    // still awaited. The loop's completion still advances the trigger.
                    compl.addError(reply.getError());
                    compl.done();
                }
            }
        });
    }

    /**
     * Called once from the static block; the strings give startVmInstance's declaring type,
     * parameter types and names, and return type for the join point.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("MevocoManagerImpl.java", StartVmInstanceFlow.class);
        startVmInstanceStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "startVmInstance", "org.fenlario.mevoco.StartVmInstanceFlow",
                "org.fenlario.header.vm.APICreateVmInstanceFromTemplatedVmInstanceMsg:org.fenlario.header.vm.CloneVmInstanceInventory:org.fenlario.header.core.WhileCompletion",
                "msg:inv:compl", "", "void"), 2974);
    }
}
