/*
 * A no-rollback workflow step that sends a cold stop for each clone recorded without error. run
 * loops over those clones with While.all. Each iteration calls stopVm, which passes stopVmBody to
 * the AsyncSafeAspect around advice. The body sends a StopVmInstanceMsg whose reply goes to the
 * stop callback, which records the outcome on the clone and ends the iteration. The loop's done
 * callback then calls trigger.next.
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
import org.fenlario.header.image.ImagePlatform;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.StopVmInstanceMsg;
import org.fenlario.header.vm.StopVmType;
import org.fenlario.header.vm.VmInstanceVO;

/**
 * Cold-stops the cloned VMs when the root volume image platform is Other.
 */
class MevocoVmInstanceBase$13$14 extends NoRollbackFlow {
    /**
     * Set in the constructor from the source VM uuid. For example, uuid abc gives
     * stop-cloning-vm-abc-for-attach-volume.
     */
    String __name__;
    final MevocoVmInstanceBase$13 parent;
    /**
     * Source VM record. skip uses its root volume uuid to select the image whose platform is
     * checked.
     */
    private final VmInstanceVO vivo;
    private static JoinPoint.StaticPart stopVmStaticPart;

    static {
        initJoinPoints();
    }

    MevocoVmInstanceBase$13$14(MevocoVmInstanceBase$13 parent, CloneVmInstanceMsg msg, VmInstanceVO vivo) {
        super();
        this.parent = parent;
        this.vivo = vivo;
        __name__ = String.format("stop-cloning-vm-%s-for-attach-volume", msg.getVmInstanceUuid());
    }

    @Override
    public boolean skip(Map data) {
        // Any platform name other than Other skips the step, including a null platform, because
        // equals(null) is false.
        return !ImagePlatform.Other.name().equals(parent.volumeImages.get(vivo.getRootVolumeUuid()).image.getPlatform());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Same loop shape as the start step: every clone without error, one asynchronous stop
        // each, then the done callback holding the trigger.
        new While<>(parent.results.getInventoriesWithoutError())
                .all((inv, completion) -> stopVm(inv, completion))
                .run(new MevocoVmInstanceBase$13$14$2(this, trigger, new AsyncBackup[0], trigger));
    }

    /**
     * The join point arguments are inv and completion. The closure state also holds this and the
     * join point, in the order the closure reads them.
     */
    private void stopVm(CloneVmInstanceInventory inv, WhileCompletion completion) {
        // runs the body through the AsyncSafeAspect around advice
        JoinPoint point = Factory.makeJP(stopVmStaticPart, this, this, inv, completion);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new MevocoVmInstanceBase$13$14$AjcClosure1(new Object[]{this, inv, completion, point}), point);
    }

    static final void stopVmBody(MevocoVmInstanceBase$13$14 flow, CloneVmInstanceInventory inv,
            WhileCompletion completion, JoinPoint point) {
        String vmUuid = inv.getInventory().getUuid();
        StopVmInstanceMsg stop = new StopVmInstanceMsg();
        stop.setVmInstanceUuid(vmUuid);
        // The message asks for a cold stop, garbage collection if the stop fails, and a stop of
        // HA. Handling the reply is left to the callback.
        stop.setGcOnFailure(true);
        stop.setType(StopVmType.cold.toString());
        stop.setStopHA(true);
        // Routes by the VM's uuid so the message reaches the service handling that instance.
        flow.parent.vmBase.bus.makeTargetServiceIdByResourceUuid(stop, "vmInstance", inv.getInventory().getUuid());
        // As in the start step, the body leaves completion.done to the callback.
        flow.parent.vmBase.bus.send(stop,
                new MevocoVmInstanceBase$13$14$1(flow, completion, new AsyncBackup[0], inv, completion));
    }

    /**
     * Builds the static join point once, at class load.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MevocoVmInstanceBase.java", MevocoVmInstanceBase$13$14.class);
        stopVmStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.compute.vm.MevocoVmInstanceBase$13$14",
                "org.fenlario.header.vm.CloneVmInstanceInventory:org.fenlario.header.core.WhileCompletion",
                "inv:completion", "", "void"), 1560);
    }

}
