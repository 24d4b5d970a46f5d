/*
 * Cold-stops, one message per VM, each cloned VM that came back without error and is not already
 * Stopped, and fails the flow if any stop fails. run loops over the results with While. Each step,
 * stopVm, runs its body under AsyncSafeAspect via StopPausedVmFlowClosure1 and sends a
 * StopVmInstanceMsg whose StopVmCallBack records success or error and completes the step. One
 * ErrorCodeList created in run is shared by every callback and by StopVmDoneCompletion, which
 * reads it once the loop ends.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.StopVmInstanceMsg;
import org.fenlario.header.vm.StopVmType;
import org.fenlario.header.vm.VmInstanceState;

class StopPausedVmFlow extends NoRollbackFlow {
    String __name__;
    final CloneVmTask outer;
    /**
     * Static description of stopVm, set by ajc$preClinit when the class loads.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    StopPausedVmFlow(CloneVmTask outer, CloneVmInstanceMsg msg) {
        super();
        this.outer = outer;
        // The message supplies only the VM uuid for the flow name; for example, uuid abc gives
        // stop-paused-vm-abc.
        __name__ = String.format("stop-paused-vm-%s", msg.getVmInstanceUuid());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Created fresh on each run so that errors from an earlier run are not carried over;
        // StopVmDoneCompletion reads this list, not the one While passes it.
        ErrorCodeList errorCodes = new ErrorCodeList();

        // Depends on CloneVmCallBack having filled outer.results earlier in the chain.
        new While<>(outer.results.getInventoriesWithoutError())
                .all((vm, compl) -> stopVm(errorCodes, vm, compl))
                .run(new StopVmDoneCompletion(this, trigger, new AsyncBackup[0], errorCodes, trigger));
    }

    // Runs the stop body inside AsyncSafeAspect
    private void stopVm(ErrorCodeList errorCodes, CloneVmInstanceInventory vm, WhileCompletion compl) {
        Object[] args = new Object[3];
        args[0] = errorCodes;
        args[1] = vm;
        args[2] = compl;
        // The JoinPoint carries the three arguments for AsyncSafeAspect, while state also holds
        // the flow and the point itself for the closure.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, args);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] state = new Object[5];
        state[0] = this;
        state[1] = errorCodes;
        state[2] = vm;
        state[3] = compl;
        state[4] = point;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StopPausedVmFlowClosure1(state),
                point);
    }

    static final void stopVm_aroundBody0(StopPausedVmFlow flow, ErrorCodeList errorCodes,
            CloneVmInstanceInventory vm, WhileCompletion compl, JoinPoint point) {
        // A VM already in the Stopped state finishes its step at once without a message, compared
        // by state string. For example, if one of three clones is already Stopped, only two stop
        // messages are sent.
        if (vm.getInventory().getState().equals(VmInstanceState.Stopped.toString())) {
            compl.done();
            return;
        }

        String vmUuid = vm.getInventory().getUuid();
        StopVmInstanceMsg stopMsg = new StopVmInstanceMsg();
        stopMsg.setVmInstanceUuid(vmUuid);
        stopMsg.setGcOnFailure(true);
        stopMsg.setType(StopVmType.cold.toString());
        stopMsg.setStopHA(true);
        flow.outer.manager.bus.makeTargetServiceIdByResourceUuid(stopMsg, "vmInstance", vm.getInventory().getUuid());
        // compl is both the superclass backup and the step to complete; vm lets the callback
        // update that VM's state.
        flow.outer.manager.bus.send(stopMsg, new StopVmCallBack(flow, compl, new AsyncBackup[0], vm, errorCodes, compl));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MevocoManagerImpl.java", StopPausedVmFlow.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "stopVm", "org.fenlario.mevoco.StopPausedVmFlow",
                "org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.header.vm.CloneVmInstanceInventory:org.fenlario.header.core.WhileCompletion",
                "errorCodes:vm:compl", "", "void"), 2686);
    }
}
