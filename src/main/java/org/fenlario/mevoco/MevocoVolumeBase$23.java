/*
 * A no-rollback step that runs only when the chain data flag needBlockStreamOnHypervisor is true.
 * It walks the request's snapshot jobs with While and calls MevocoVolumeBase.access$11 for each
 * job whose snapshot struct is full. Each job body runs inside AsyncSafeAspect through a join
 * point built per job. All jobs report into one ErrorCodeList, and MevocoVolumeBase$23$2 turns
 * that list into next or fail once the loop ends.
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
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;

class MevocoVolumeBase$23 extends NoRollbackFlow {
    String __name__ = "block-stream-if-full-snapshot-need";
    final MevocoVolumeBase outer;
    private final CreateVolumesSnapshotOverlayInnerMsg msg;
    /**
     * Describes the execution of lambda$0; it is set once by the static initializer and reused for
     * every job's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    MevocoVolumeBase$23(MevocoVolumeBase outer, CreateVolumesSnapshotOverlayInnerMsg msg) {
        this.outer = outer;
        this.msg = msg;
    }

    public boolean skip(Map data) {
        // A missing key unboxes null and throws NullPointerException, so an earlier step must put
        // this flag into the data.
        return !(Boolean)data.get("needBlockStreamOnHypervisor");
    }

    public void run(FlowTrigger trigger, Map data) {
        // A fresh list is made on each run, so errors from an earlier run never reach this run's
        // final check.
        ErrorCodeList errList = new ErrorCodeList();
        (new While(this.msg.getVolumeSnapshotJobs())).each((job, whileCompletion) -> handleJob(trigger, errList, (CreateVolumesSnapshotsJobStruct) job, whileCompletion))
                .run(new MevocoVolumeBase$23$2(this, trigger, new AsyncBackup[0], errList, trigger));
    }

    // runs the per-job body through AsyncSafeAspect
    private void handleJob(FlowTrigger trigger, ErrorCodeList errList, CreateVolumesSnapshotsJobStruct job, WhileCompletion whileCompletion) {
        // The args describe the call for the join point, while the state array built next also
        // carries this and the join point for the static body.
        Object[] args = new Object[]{trigger, errList, job, whileCompletion};
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, args);

        Object[] state = new Object[]{this, trigger, errList, job, whileCompletion, point};
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MevocoVolumeBase$23$AjcClosure1(state), point);
    }

    static final void lambda$0_aroundBody0(MevocoVolumeBase$23 flow, FlowTrigger trigger, ErrorCodeList errList, CreateVolumesSnapshotsJobStruct job, WhileCompletion whileCompletion, JoinPoint point) {
        // A job whose snapshot is not full needs no work, so its iteration ends at once without
        // touching errList.
        if (!job.getVolumeSnapshotStruct().isFullSnapshot()) {
            whileCompletion.done();
            return;
        }

        // The completion carries whileCompletion and errList, so the async result ends this
        // iteration and lands in the shared list.
        MevocoVolumeBase.access$11(flow.outer, job, new MevocoVolumeBase$23$1(flow, trigger, new AsyncBackup[0], whileCompletion, errList));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MevocoVolumeBase.java", MevocoVolumeBase$23.class);
        // Builds the method-execution signature for lambda$0 with its four parameter types, which
        // AsyncSafeAspect receives through ajc$tjp_0.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.mevoco.MevocoVolumeBase$23", "org.fenlario.header.core.workflow.FlowTrigger:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct:org.fenlario.header.core.WhileCompletion", "arg0:arg1:job:whileCompletion", "", "void"), 984);
    }
}
