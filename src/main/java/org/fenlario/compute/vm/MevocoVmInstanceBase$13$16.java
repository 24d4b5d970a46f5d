/*
 * A no-rollback workflow step that starts each cloned VM whose result has no error. skip decides
 * whether it runs at all, and run uses While.all to send one StartVmInstanceMsg per clone. Each
 * start body runs inside AsyncSafeAspect's around advice through a closure, and its reply callback
 * records the outcome on the clone inventory. The completion passed to While.run always calls
 * trigger.next.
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
import org.fenlario.header.vm.StartVmInstanceMsg;
import org.fenlario.header.vm.VmCreationStrategy;
import org.fenlario.header.vm.VmInstanceVO;

class MevocoVmInstanceBase$13$16 extends NoRollbackFlow {
    String __name__;
    /**
     * Enclosing flow instance; supplies volumeImages, results and the message bus.
     */
    final MevocoVmInstanceBase$13 outer;
    private final VmInstanceVO vivo;
    private final CloneVmInstanceMsg msg;
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    MevocoVmInstanceBase$13$16(MevocoVmInstanceBase$13 outer, CloneVmInstanceMsg msg, VmInstanceVO vivo) {
        this.outer = outer;
        this.msg = msg;
        this.vivo = vivo;
        // Flow name built from the source VM uuid.
        this.__name__ = String.format("start-cloning-vm-%s-after-attach-volume", msg.getVmInstanceUuid());
    }

    @Override
    public boolean skip(Map data) {
        if (ImagePlatform.Other.name().equals(outer.volumeImages.get(vivo.getRootVolumeUuid()).image.getPlatform())
                && !VmCreationStrategy.CreateStopped.toString().equals(msg.getStrategy())) {
            return false;
        }
        return true;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Starts every clone without an error; clones that failed earlier are not started.
        new While(outer.results.getInventoriesWithoutError())
                .all((inv, completion) -> startClonedVm(msg, (CloneVmInstanceInventory) inv, completion))
                .run(new MevocoVmInstanceBase$13$16$2(this, trigger, new AsyncBackup[0], trigger));
    }

    // runs the per-vm body through AsyncSafeAspect
    private void startClonedVm(CloneVmInstanceMsg msg, CloneVmInstanceInventory inv, WhileCompletion completion) {
        Object[] args = new Object[3];
        args[0] = msg;
        args[1] = inv;
        args[2] = completion;
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, args);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        // State layout, read back by MevocoVmInstanceBase$13$16$AjcClosure1: self, the three
        // arguments, then the join point.
        Object[] state = new Object[5];
        state[0] = this;
        state[1] = msg;
        state[2] = inv;
        state[3] = completion;
        state[4] = point;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MevocoVmInstanceBase$13$16$AjcClosure1(state), point);
    }

    static final void lambda$0_aroundBody0(MevocoVmInstanceBase$13$16 self, CloneVmInstanceMsg msg,
            CloneVmInstanceInventory inv, WhileCompletion completion, JoinPoint point) {
        StartVmInstanceMsg startVmInstanceMsg = new StartVmInstanceMsg();
        startVmInstanceMsg.setAccountUuid(msg.getSession().getAccountUuid());
        startVmInstanceMsg.setVmInstanceUuid(inv.getInventory().getUuid());
        // The VM starts paused when the strategy is CreateStopped or CreatedPaused; any other
        // strategy, or none, starts it normally.
        startVmInstanceMsg.setStartPaused((VmCreationStrategy.CreateStopped.name().equals(msg.getStrategy()) || VmCreationStrategy.CreatedPaused.name().equals(msg.getStrategy())));
        // Routes the message to the vmInstance service by the clone's uuid.
        self.outer.this$0.bus.makeTargetServiceIdByResourceUuid(startVmInstanceMsg, "vmInstance", inv.getInventory().getUuid());
        self.outer.this$0.bus.send(startVmInstanceMsg, new MevocoVmInstanceBase$13$16$1(self, completion,
                new AsyncBackup[0], startVmInstanceMsg, inv, completion));
    }

    /**
     * Describes lambda$0's signature; the parameter types follow the order of startClonedVm's args
     * array.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MevocoVmInstanceBase.java", MevocoVmInstanceBase$13$16.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.compute.vm.MevocoVmInstanceBase$13$16",
                "org.fenlario.header.vm.CloneVmInstanceMsg:org.fenlario.header.vm.CloneVmInstanceInventory:org.fenlario.header.core.WhileCompletion",
                "arg0:inv:completion", "", "void"), 1748);
    }
}
