/*
 * Workflow step that asks the volume service to sync the actual size of every volume the clone
 * will copy. run walks the outer volumesToClone list with a While loop and sends one
 * SyncVolumeSizeMsg per volume. It hands one shared ErrorCodeList to each per-volume callback and
 * to the final completion, which then advances or fails the trigger. Each per-volume send is
 * routed through AsyncSafeAspect's around advice by way of a join point and a closure whose state
 * mirrors the method's parameters.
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
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.volume.SyncVolumeSizeMsg;
import org.fenlario.header.volume.VolumeVO;

class MevocoVmInstanceBase$13$4 extends NoRollbackFlow {
    /**
     * Static join-point descriptor that ajc$preClinit sets once in the static initializer. Every
     * syncVolumeSize call reuses it to build that call's own join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final MevocoVmInstanceBase$13 outer;
    final String __name__ = "calculate-all-volumes-actual-size";

    static {
        // This must run during class initialization, before any instance calls syncVolumeSize;
        // otherwise ajc$tjp_0 would still be null when the join point is made.
        ajc$preClinit();
    }

    MevocoVmInstanceBase$13$4(MevocoVmInstanceBase$13 outer) {
        this.outer = outer;
        super();
    }

    public void run(FlowTrigger trigger, Map data) {
        // A fresh list for each run, so errors from an earlier execution of this flow never carry
        // into a later one.
        ErrorCodeList errList = new ErrorCodeList();
        // The trigger is passed twice to the completion, once as its audit backup and once as the
        // trigger it will finish. run returns without waiting; the flow moves on only when the
        // completion fires.
        new While(this.outer.volumesToClone).step((volume, completion) -> syncVolumeSize(trigger, errList, (VolumeVO) volume, completion), 3).run(new MevocoVmInstanceBase$13$4$2(this, trigger, new AsyncBackup[0], errList, trigger));
    }

    private void syncVolumeSize(FlowTrigger trigger, ErrorCodeList errList, VolumeVO volume, WhileCompletion whileCompletion) {
        // the body runs under AsyncSafeAspect's around advice
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{trigger, errList, volume, whileCompletion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MevocoVmInstanceBase$13$4$AjcClosure1(new Object[]{this, trigger, errList, volume, whileCompletion, joinPoint}), joinPoint);
    }

    /**
     * The body that runs inside the around advice for one volume. It only builds and sends the
     * message; the loop item stays open until the callback works with whileCompletion.
     */
    static final void syncVolumeSizeBody(MevocoVmInstanceBase$13$4 outerThis, FlowTrigger trigger, ErrorCodeList errList, VolumeVO volume, WhileCompletion whileCompletion, JoinPoint thisJoinPoint) {
        SyncVolumeSizeMsg smsg = new SyncVolumeSizeMsg();
        smsg.setVolumeUuid(volume.getUuid());
        // Sent to the volume service on the node picked for the volume UUID.
        outerThis.outer.this$0.bus.makeTargetServiceIdByResourceUuid(smsg, "volume", volume.getUuid());
        // SyncVolumeSizeCallBack handles the reply and receives errList, the loop completion and
        // the sent message. This method returns right after the send, without waiting for the
        // reply.
        outerThis.outer.this$0.bus.send(smsg, new SyncVolumeSizeCallBack(outerThis, trigger, new AsyncBackup[0], errList, whileCompletion, smsg));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MevocoVmInstanceBase.java", MevocoVmInstanceBase$13$4.class);
        // The signature lists the four parameter types in the same order as the Object array built
        // in syncVolumeSize, so the join point's arguments line up with them.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.compute.vm.MevocoVmInstanceBase$13$4", "org.fenlario.header.core.workflow.FlowTrigger:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.header.volume.VolumeVO:org.fenlario.header.core.WhileCompletion", "arg0:arg1:volume:whileCompletion", "", "void"), 957);
    }
}
